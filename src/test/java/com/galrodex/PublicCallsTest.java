/*
 * Calls the program's public helpers directly and checks their results: the view's popup, the
 * record-store wrapper, the image resizer, the drawing helpers, the settings lists, the message
 * table and wrapping by characters. Each test starts from a fresh dictionary view.
 */
package com.galrodex;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.galrodex.app.Dictionary;
import com.galrodex.app.control.ApplicationBean;
import com.galrodex.global.JCanvas;
import com.galrodex.global.JImageResizer;
import com.galrodex.main.DictionaryMidlet;
import com.galrodex.messages.JMessages;
import com.galrodex.preferences.Preferences;
import com.galrodex.store.JRecordStore;
import com.galrodex.view.ApplicationView;

import java.util.Arrays;
import java.util.Vector;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.rms.RecordStore;

import org.junit.Before;
import org.junit.Test;

public class PublicCallsTest {

	/**
	 * The popup's colour, looked for anywhere on the screen as last drawn.
	 */
	private static final int POPUP = 0xF4CCCC;

	@Before
	public void openDictionary() throws Exception {
		Emulator.openDictionary();
	}

	@Test
	public void thePopupIsDrawnOnceOverTheDictionaryView() throws Exception {
		// Without highlighting, a repaint draws the view once and asks for no other.
		Preferences.getInstance().setHighlight(false);
		ApplicationView view = (ApplicationView) Emulator.current();
		assertFalse(Emulator.shows(POPUP));
		view.setPopupTitlle("Note");
		view.setPopupMessage("first line;second line");
		view.setPopup(true);
		view.repaint();
		Emulator.settle();
		assertTrue(Emulator.shows(POPUP));
		// The popup shows after the first repaint but not after this one, so setPopup(true) yields
		// a single drawing.
		view.repaint();
		Emulator.settle();
		assertFalse(Emulator.shows(POPUP));
	}

	@Test
	public void recordsAreWrittenFoundReadAndDeletedAndStoresListed() throws Exception {
		JRecordStore records = JRecordStore.getInstance();
		RecordStore store = records.openRecStore("words");
		// A new store gives records ids from 1 in the order they are written, so apple is 1 and
		// banana 2, and updateRecord then replaces banana with cherry.
		records.writeRecord("apple", store);
		records.writeRecord("banana", store);
		records.updateRecord(2, "cherry", store);
		assertEquals("cherry", records.getRecord(store, 2));
		// isRecordExists and getRecordPosition match a record's text, and getRecordPosition gives
		// its id, or -1 when no record has that text.
		assertTrue(records.isRecordExists(store, "apple"));
		assertFalse(records.isRecordExists(store, "banana"));
		assertEquals(2, records.getRecordPosition(store, "cherry"));
		assertEquals(-1, records.getRecordPosition(store, "banana"));
		assertEquals("cherry", records.readRecords(store));
		records.deleteRecord(store, 1);
		assertEquals("", records.getRecord(store, 1));
		// The records after a deleted one are still found and read.
		assertTrue(records.isRecordExists(store, "cherry"));
		assertEquals(2, records.getRecordPosition(store, "cherry"));
		assertEquals("cherry", records.readRecords(store));
		records.closeRecStore(store);
		// getAllRecordTables lists store names, so the store is listed while it exists and is gone
		// once deleted.
		assertTrue(Arrays.asList(records.getAllRecordTables()).contains("words"));
		records.deleteRecStore("words");
		assertFalse(Arrays.asList(records.getAllRecordTables()).contains("words"));
	}

	@Test
	public void imagesAreResizedTransposedAndDoubled() {
		// 3 x 2: a b c / d e f
		int[] abcdef = { 0xFF000001, 0xFF000002, 0xFF000003, 0xFF000004, 0xFF000005, 0xFF000006 };
		// Pixel values 1 to 6, with the top byte opaque, make each pixel tell its source position:
		// a at (0,0) through f at (2,1).
		Image source = Image.createRGBImage(abcdef, 3, 2, false);
		JImageResizer resizer = DictionaryMidlet.getResizer();

		Image resized = resizer.resizeImage(source, 6, 4);
		assertEquals(6, resized.getWidth());
		assertEquals(4, resized.getHeight());
		// Scaled to twice each side, the bottom-right pixel (5,3) still comes from f, the source's
		// bottom-right.
		assertEquals(0xFF000006, Emulator.pixel(resized, 5, 3));

		Image transposed = resizer.ZoomIn(source);
		assertEquals(2, transposed.getWidth());
		assertEquals(3, transposed.getHeight());
		// ZoomIn swaps x and y: pixel (1,0) is source (0,1), which is d, and pixel (0,2) is source
		// (2,0), which is c.
		assertEquals(0xFF000004, Emulator.pixel(transposed, 1, 0));
		assertEquals(0xFF000003, Emulator.pixel(transposed, 0, 2));

		Image doubled = resizer.zoomImage(source);
		assertEquals(6, doubled.getWidth());
		assertEquals(4, doubled.getHeight());
		// zoomImage doubles each side, so pixel (3,3) is source (1,1), which is e, and (5,0) is
		// source (2,0), which is c.
		assertEquals(0xFF000005, Emulator.pixel(doubled, 3, 3));
		assertEquals(0xFF000003, Emulator.pixel(doubled, 5, 0));
	}

	@Test
	public void drawingHelpersPutTheirImagesInPlace() throws Exception {
		Image screen = Image.createImage(240, 320);
		Graphics g = screen.getGraphics();
		DictionaryMidlet midlet = DictionaryMidlet.getInstance();

		JCanvas.createProgressBar(g, 0, 110, 3); // bar at x 60, y 100; buttons at x 60..75
		assertTrue(Emulator.near(Emulator.pixel(screen, 100, 105), 0x999999));
		assertTrue(Emulator.near(Emulator.pixel(screen, 77, 105), 0x38761D));

		// Both bar helpers return 48, and the pixels checked at y 20, 300 and 317 show where each
		// bar was drawn.
		assertEquals(48, midlet.createCardHeaderBar(g, "/Bil_BG_Top.jpg"));
		assertTrue(Emulator.near(Emulator.pixel(screen, 120, 20), 0x9FC5E8));
		assertEquals(48, midlet.createCardCommandBar(g, "/commandBar.jpg", "/Arrow_up_normal.jpg", ""));
		assertTrue(Emulator.near(Emulator.pixel(screen, 120, 300), 0xCCCCCC));
		assertTrue(Emulator.near(Emulator.pixel(screen, 2, 317), 0x666666));

		// A word's picture, from /Alphabets/, is drawn below the word row.
		Dictionary dictionary = ((ApplicationView) Emulator.current()).getDictionaryApp();
		g.setColor(0, 0, 0);
		g.fillRect(0, 0, 240, 320);
		dictionary.setGraphics(g);
		dictionary.showImage("kangaroo.png");
		// The screen was filled black just before, so the pixel checked 21 below letter_yPos can
		// only have been drawn by showImage.
		assertTrue(Emulator.near(Emulator.pixel(screen, 120, dictionary.letter_yPos + 21), 0xFFFFFF));

		midlet.getDisplayAlertMessage("Saved", "The word is saved", Emulator.current());
		// settle() waits for the alert to become the current screen before its text is read.
		Emulator.settle();
		assertEquals("The word is saved", ((Alert) Emulator.current()).getString());
	}

	@Test
	public void settingsListsColoursAndCharacterWrapping() throws Exception {
		ApplicationBean bean = new ApplicationBean();
		assertArrayEquals(new int[] { 255, 0, 128 }, bean.getColorCodes("255,0,128"));
		// Input with fewer than three parts gives three zeros rather than failing.
		assertArrayEquals(new int[] { 0, 0, 0 }, bean.getColorCodes("1,2"));
		assertEquals(4, bean.getMathsMenuList().size());
		assertEquals("Jumble Word", bean.getEnglishTestMenuList().lastElement());
		assertEquals("Level - 1", bean.getTestLevelsMenuList().firstElement());

		Preferences pref = Preferences.getInstance();
		Vector titles = pref.getApplicationList();
		assertEquals(9, titles.size());
		assertEquals("Alphabets", titles.firstElement());
		assertEquals("Dictionary", titles.lastElement());
		assertEquals("Dictionary", pref.getDictionaryImages().get("header_title"));
		// Made in this package, JMessages reads com/galrodex/messages.properties of the tests.
		new JMessages() {
		};
		assertEquals("", JMessages.getString("test.empty"));
		assertEquals("a=b+c", JMessages.getString("test.formula"));
		assertEquals("read", JMessages.getString("test.last"));

		// This wraps by characters, not at spaces: 21 letters at width 100 break into 8, 8 and 5.
		Vector lines = ((ApplicationView) Emulator.current()).getStringWrapCharecters(100, "abcdefghijklmnopqrstu");
		assertEquals(Arrays.asList("abcdefgh", "ijklmnop", "qrstu"), lines);
	}
}
