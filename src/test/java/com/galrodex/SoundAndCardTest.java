package com.galrodex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.galrodex.app.control.ApplicationBean;
import com.galrodex.global.JPlayer;
import com.galrodex.main.KXmlHandler;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileWriter;
import java.util.Hashtable;

import javax.imageio.ImageIO;
import javax.microedition.lcdui.Image;
import javax.microedition.media.Player;

import org.junit.Test;

public class SoundAndCardTest {

	@Test
	public void aLetterClipIsPlayedAndReleasedAtItsEnd() throws Exception {
		Emulator.start();
		Player player = JPlayer.getInstance().playFromResource("sounds/Alphabets/A.wav");
		assertNotNull(player);
		for (int i = 0; i < 100 && JPlayer.getInstance().getFPhonePlayer() != null; i++)
			Thread.sleep(20);
		assertNull(JPlayer.getInstance().getFPhonePlayer());
	}

	@Test
	public void whatTheJarLacksIsReadFromTheMemoryCard() throws Exception {
		Emulator.start();
		File picture = new File(Emulator.CARD, "galrodex/images/Alphabets/kite.png");
		picture.getParentFile().mkdirs();
		ImageIO.write(new BufferedImage(12, 7, BufferedImage.TYPE_INT_RGB), "png", picture);
		Image image = new ApplicationBean().getImage("/Alphabets/kite.png");
		assertEquals(12, image.getWidth());

		File xml = new File(Emulator.CARD, "galrodex/xml/englishXml/k/ki.xml");
		xml.getParentFile().mkdirs();
		FileWriter out = new FileWriter(xml);
		out.write("<dictionary><letter><word>kite</word><image>kite.png</image><audio>kite.wav</audio>"
				+ "<meaning>A toy that flies in the wind.</meaning><sentence>The kite rose high.</sentence>"
				+ "<type>noun</type></letter></dictionary>");
		out.close();
		Hashtable words = new KXmlHandler().parseXML("englishXml/k/ki.xml", 1, true, "");
		assertEquals("kite", words.get("word1"));
		assertEquals("noun", words.get("type1"));
	}
}
