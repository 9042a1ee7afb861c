/*
 * Checks sound playback and reading from the memory card. A letter clip releases its player when
 * it ends, and a picture and a dictionary file the JAR lacks are read from the card directory. The
 * XML handler names files by a letter count, goes past missing files, and still reads files when
 * card access is off.
 */
package com.galrodex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.galrodex.app.control.ApplicationBean;
import com.galrodex.global.JPlayer;
import com.galrodex.main.KXmlHandler;
import com.galrodex.preferences.Preferences;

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
		// Polls for up to 2 seconds, 100 tries of 20 ms, for the player to be released once the
		// clip has ended.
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
		// Only the card's file is 12 pixels wide, so the width shows where the image was read
		// from.
		assertEquals(12, image.getWidth());

		File xml = new File(Emulator.CARD, "galrodex/xml/englishXml/k/ki.xml");
		xml.getParentFile().mkdirs();
		FileWriter out = new FileWriter(xml);
		out.write("<dictionary><letter><word>kite</word><image>kite.png</image><audio>kite.wav</audio>"
				+ "<meaning>A toy that flies in the wind.</meaning><sentence>The kite rose high.</sentence>"
				+ "<type>noun</type></letter></dictionary>");
		out.close();
		Hashtable words = new KXmlHandler().parseXML("englishXml/k/ki.xml", 1, true, "");
		// parseXML keys each field by its tag name and the word's number, so the first word's
		// fields are word1 and type1.
		assertEquals("kite", words.get("word1"));
		assertEquals("noun", words.get("type1"));
	}

	@Test(timeout = 20000)
	public void theHandlerGoesOnPastMissingFilesAndReadsTheLettersFileFromTheCard() throws Exception {
		Emulator.openDictionary(); // the dictionary sets the letters the handler names files by
		File xml = new File(Emulator.CARD, "galrodex/xml/englishXml/x/xz.xml");
		xml.getParentFile().mkdirs();
		FileWriter out = new FileWriter(xml);
		out.write("<dictionary><letter><word>xenon</word><meaning>A gas.</meaning></letter></dictionary>");
		out.close();
		KXmlHandler handler = new KXmlHandler();
		handler.setCurLetterCount(26);
		// With a count of 26, the prefix englishXml/x/x names xz.xml, the file written above.
		handler.getParser("englishXml/x/x", false);
		assertEquals("xenon", handler.parseLetterXML("").get("word1"));
		// Reading the file leaves the count as it was set.
		assertEquals(26, handler.getCurLetterCount());

		// No ac.xml: the search goes on through the letters to aa.xml.
		handler.setCurLetterCount(3);
		handler.getSearchParser("englishXml/a/a", false);
		assertEquals("aardvark", handler.parseLetterXML("").get("word1"));

		// Without the card, a missing file gives nothing, and the next file is read all the same.
		Preferences.getInstance().setAppMemoryAccess(false);
		try {
			assertNull(handler.parseXML("englishXml/k/kz.xml", 1, false, ""));
			handler.parseXML("englishXml/a/aa.xml", 1, false, "");
			assertEquals("AARDVARK", handler.getVectorData().firstElement());
		} finally {
			// Preferences is one shared instance, so card access is turned back on even when an
			// assertion fails; otherwise later tests would run without it.
			Preferences.getInstance().setAppMemoryAccess(true);
		}
	}
}
