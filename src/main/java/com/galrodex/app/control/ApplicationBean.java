/*
 * Holds shared drawing and menu state for screens: a Graphics target, scroll-arrow flags, header
 * position, item, scroll and option counts, and test score counters, mostly through plain getters
 * and setters. Helper methods build fixed menu lists, parse comma-separated colour strings into
 * triples, load images from the jar with a memory-card fallback taken from Preferences, and draw a
 * centred red error message. setGraphics must be called before showErrorMessage, because drawing
 * goes through the stored Graphics. LETTERS is static, so every instance shares it, and it holds
 * zero chars until setLetters fills it.
 */
package com.galrodex.app.control;

import com.galrodex.global.JFont;
import com.galrodex.main.DictionaryMidlet;
import com.galrodex.preferences.Preferences;
import com.galrodex.util.StringTokenizer;
import com.galrodex.view.ApplicationCanvas;

import java.io.IOException;
import java.io.InputStream;
import java.util.Hashtable;
import java.util.Vector;

import javax.microedition.io.Connector;
import javax.microedition.io.file.FileConnection;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class ApplicationBean  {

	private Graphics graphics;
	private boolean showDownArrow;
	private boolean showUpArrow;
	private int headerPos;
	private int length;	
	private Hashtable xmlHash;
	private int itemCount;	
	private int scrollCount;	
	private boolean optionsScroll=false;
	private int optionCount;
	// Test Vars	
	private int menuSize;	
	private int cAnswers;
	private int wAnswers;
	private int hashTestLen;
	
	
	/**
	 * Shared by all instances and filled only by setLetters.
	 */
	public static char [] LETTERS = new char[26];
	private Preferences pref = Preferences.getInstance();
	
	
	public void showErrorMessage(String msg){
		getGraphics().setColor(255, 0, 0);
		getGraphics().setFont(JFont.MEDIUM_BOLD);
		// x centres the text: for example, a screen width of 240 and a message 100 px wide give
		// 120 - 50 = 70; y sits half of BODY_POS below the header.
		getGraphics().drawString(msg, DictionaryMidlet.width/2-getGraphics().getFont().stringWidth(msg)/2 , getHeaderPos()+ApplicationCanvas.BODY_POS/2, 0);
		
	}
	
	public void setLetters() {
		for (int i = 0; i < LETTERS.length; i++) {
			// Character codes 65 to 90, so index 0 holds 'A' and index 25 holds 'Z'.
			LETTERS[i] = (char) (65+i);
		}
	}
	
	public Vector getMathsMenuList() {
		Vector vector = new Vector();
		vector.addElement("Addition   +");
		vector.addElement("Subtraction   -");
		vector.addElement("Multiplication   x");
		vector.addElement("Division");
		return vector;
	}
	public Vector getEnglishTestMenuList() {
		Vector vector = new Vector();
		vector.addElement("Letter Sequence"); 
		vector.addElement("Missing Letter");
		vector.addElement("Jumble Word");
		return vector;
	}	
	
	public Vector getTestLevelsMenuList() {
		Vector vector = new Vector();
		vector.addElement("Level - 1"); 
		vector.addElement("Level - 2");
		vector.addElement("Level - 3");
		vector.addElement("Level - 4");
		return vector;
	}	
	
	public Image getImage(String src) {
		Image image = null;
		try {
			// The jar resource is tried first; the memory card is searched only when this throws
			// IOException.
			image = Image.createImage(src);
		} catch (IOException e) {
			System.out.println(src+ " resource not found in local system");
			if (pref.isAppMemoryAccess()) {
				try {
					// The path is built as card type + memory path + "/images" + src, so src needs
					// its own leading slash to form a separate path segment.
					FileConnection fc = (FileConnection) Connector.open(pref.getCardType()+pref.getMemoryPath()+"/images"+src);
					if (fc.exists()) {
						InputStream in = fc.openInputStream();
						image = Image.createImage(in);
						in.close();
					} else {
						System.out.println(src + " resource not found in Memory card");
					}
					fc.close();
				} catch (Exception e1) {
					System.out.println(src + " resource not found in Memory card");
				}
			}
		}
		// Stays null when both the jar and the card lookup fail, so callers must check it.
		return image; 
	}

	
	public int[] getColorCodes(String strCode) {		
		StringTokenizer oST  	= new StringTokenizer(strCode, ",");	
		int index				= 0;
		int [] colCodes			= new int[3];
		// Only input with exactly three tokens is parsed: "255,128,0" gives {255,128,0}, while
		// "255,128" gives {0,0,0}; a non-numeric token makes parseInt throw NumberFormatException.
		if (oST.countTokens() == 3) {
			while (oST.hasMoreTokens()) {
				colCodes[index++] = Integer.parseInt(oST.nextToken() );
			}
		}
		return colCodes;
	}
	
	
	public char[] getLetters() {
		// Returns the static array itself, so a caller that writes to it changes the letters for
		// every user.
		return LETTERS;
	}
	
	public boolean isOptionsScroll() {
		return optionsScroll;
	}

	public void setOptionsScroll(boolean optionsScroll) {
		this.optionsScroll = optionsScroll;
	}

	public int getOptionCount() {
		return optionCount;
	}

	public void setOptionCount(int optionCount) {
		this.optionCount = optionCount;
	}
	
	
	public int getScrollCount() {
		return scrollCount;
	}

	public void setScrollCount(int scrollCnt) {
		this.scrollCount = scrollCnt;
	}
	
	public int getItemCount() {
		return itemCount;
	}

	public void setItemCount(int itemCount) {
		this.itemCount = itemCount;
	}
	
	
	public Graphics getGraphics() {
		return graphics;
	}
	
	public void setGraphics(Graphics graphics) {
		this.graphics = graphics;
	}
	
	public Hashtable getXmlHash() {
		return xmlHash;
	}
	
	public void setXmlHash(Hashtable xmlHash) {
		this.xmlHash = xmlHash;
	}
	
	public boolean isShowDownArrow() {
		return showDownArrow;
	}
	public void setShowDownArrow(boolean showDownArrow) {
		this.showDownArrow = showDownArrow;
	}
	public boolean isShowUpArrow() {
		return showUpArrow;
	}
	public void setShowUpArrow(boolean showUpArrow) {
		this.showUpArrow = showUpArrow;
	}
	public int getHeaderPos() {
		return headerPos;
	}
	public void setHeaderPos(int headerPos) {
		this.headerPos = headerPos;
	}
	public int getLength() {
		return length;
	}
	public void setLength(int length) {
		this.length = length;
	}	
	
	public void setMenuSize(int menuSize) {
		this.menuSize = menuSize;
	}	

	public void setcAnswers(int cAnswers) {		
		this.cAnswers = cAnswers;
	}

	public void setwAnswers(int wAnswers) {
		this.wAnswers = wAnswers;
	}

	public int getHashTestLen() {
		return hashTestLen;
	}

	public void setHashTestLen(int hashTestLen) {
		this.hashTestLen = hashTestLen;
	}
	
	public int getMenuSize() {
		return this.menuSize;
	}
	
	

	public int getcAnswers() {
		return cAnswers;
	}

	public int getwAnswers() {
		return wAnswers;
	}
		
	

}
