/*
 * Static drawing helpers for a progress bar and a popup anchored to the bottom of the screen.
 * createProgressBar draws a background image centred horizontally, then count + 1 button images,
 * each 5 px further right. showPopUpWindow stretches an image to the screen width through the
 * midlet's resizer, then draws a centred title, the content lines split on ';' and up to two
 * command labels.
 */
package com.galrodex.global;

import com.galrodex.main.DictionaryMidlet;
import com.galrodex.util.StringTokenizer;

import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class JCanvas {

	public static void createProgressBar(Graphics g, int xPos, int yPos,
			int count) throws IOException {

		Image bGround = Image.createImage("/ProgressBkg_Bar.jpg");
		int x = DictionaryMidlet.width / 2 - bGround.getWidth() / 2;
		// The vertical position is yPos + xPos - 10, so the xPos argument also shifts the bar
		// vertically.
		g.drawImage(bGround, x, yPos + xPos - 10, 0);
		int variance = 0;
		// The bound is inclusive: count 0 draws one button, and count 3 draws four at offsets 0,
		// 5, 10 and 15.
		for (int i = 0; i <= count; i++) {
			Image progressBtn = Image.createImage("/Progress_btn.jpg");
			variance = 5 * i;
			g.drawImage(progressBtn, x + variance, yPos + xPos - 10, 0);
		}
	}

	public static void showPopUpWindow(Graphics g, String title, String path,
			String content, String leftCmd, String cmd) throws IOException {
		int width = DictionaryMidlet.width;
		int height = DictionaryMidlet.height;
		Image oImage = Image.createImage(path);
		oImage = DictionaryMidlet.getResizer().resizeImage(oImage, width,
				oImage.getHeight());

		int x = 0;
		int y = 0;

		// popup image sits at the bottom of the screen
		y = y + (height - oImage.getHeight());
		g.drawImage(oImage, x, y, 0);
		y = y + 20;

		g.setFont(JFont.LARGE_BOLD);

		// The title is centred on the stretched image's width, which equals the screen width.
		x = oImage.getWidth() / 2 - g.getFont().stringWidth(title)
				/ 2;
		g.drawString(title, x, y, 0);
		y = y + 25 + g.getFont().getHeight();
		g.setFont(JFont.MEDIUM_BOLD);
		StringTokenizer ST= new StringTokenizer(content,";");
		// Each ';'-separated piece gets its own line, 25 px below the one before it.
		while(ST.hasMoreElements()){

		g.drawString(ST.nextToken(), 20, y, 0);
		y = y + 25;
		}
		// The command labels always sit 20 px above the screen bottom, however many content lines
		// were drawn.
		y = height - 20;

		// An empty string skips its label.
		if (!leftCmd.equals(""))
			g.drawString(leftCmd, 12, y, 0);

		if (!cmd.equals(""))
			g.drawString(cmd,
					oImage.getWidth() / 2 - g.getFont().stringWidth(cmd)
					/ 2 - 10, y, 0);

	}
}
