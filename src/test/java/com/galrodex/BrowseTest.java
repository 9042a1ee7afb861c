/*
 * Drives the dictionary view through the emulator's keys and command-bar taps, and checks which
 * word it shows. Next (key -6, or a tap in the left third) steps through the letters. More (key
 * -7, or a tap in the right third) steps through one letter's words. The down key (-2) and up key
 * (-1) page through a long entry. Each test starts from a fresh view on AARDVARK.
 */
package com.galrodex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.galrodex.app.Dictionary;
import com.galrodex.view.ApplicationView;

import java.util.Vector;

import org.junit.Before;
import org.junit.Test;

public class BrowseTest {

	/**
	 * The first word of each letter from B to Z, then AARDVARK again, as 26 presses of Next show
	 * them when starting from A.
	 */
	private static final String[] FIRST_WORDS = { "BALANCE", "CAMEL", "DANCE", "EAGLE", "FACE", "GAME",
			"HAMMER", "ICE", "JACKET", "KANGAROO", "LADDER", "MAGNET", "NAIL", "OAK", "PAINT", "QUEEN",
			"RABBIT", "SAIL", "TABLE", "UMBRELLA", "VALLEY", "WAGON", "XYLEM", "YACHT", "ZEBRA", "AARDVARK" };

	@Before
	public void openDictionary() throws Exception {
		Emulator.openDictionary();
		assertEquals("AARDVARK", Emulator.word());
	}

	private static Dictionary dictionary() {
		return ((ApplicationView) Emulator.current()).getDictionaryApp();
	}

	@Test
	public void nextWalksTheLettersAndWrapsToA() throws Exception {
		for (int i = 0; i < FIRST_WORDS.length; i++) {
			Emulator.key(-6);
			assertEquals(FIRST_WORDS[i], Emulator.word());
		}
	}

	@Test
	public void moreVisitsEveryWordOfTheLetterInFileOrderAndWraps() throws Exception {
		String[] words = { "AARDWOLF", "AAH", "ABACK", "ABACUS", "ABBEY", "AARDVARK", "AARDWOLF", "AAH", "ABACK" };
		for (int i = 0; i < words.length; i++) {
			// Even steps press the key and odd steps tap the label, so the sequence holds only if
			// both do the same.
			if (i % 2 == 0)
				Emulator.key(-7);
			else
				Emulator.tap(200, 300); // the More label in the command bar
			assertEquals(words[i], Emulator.word());
		}
	}

	@Test
	public void nextAfterMoreStartsTheLetterAtItsFirstFile() throws Exception {
		Emulator.key(-7);
		assertEquals("AARDWOLF", Emulator.word());
		Emulator.tap(40, 300); // the Next label
		assertEquals("BALANCE", Emulator.word());
		Emulator.key(-7);
		Emulator.key(-7);
		assertEquals("BEE", Emulator.word());
		Emulator.key(-6);
		assertEquals("CAMEL", Emulator.word());
	}

	@Test
	public void downShowsTheNextPageOfALongEntryAndUpGoesBackToTheTop() throws Exception {
		Emulator.key(-6);
		Dictionary dictionary = dictionary();
		Vector lines = (Vector) Emulator.field(dictionary, "wrapData");
		// menuCount is how many lines one page shows, and BALANCE's wrapped entry must take more
		// than that for a second page to exist.
		int page = dictionary.menuCount;
		assertTrue(lines.size() > page);
		assertTrue(dictionary.isShowDownArrow());

		Emulator.key(-2);
		assertEquals(page, dictionary.getOptionCount());
		assertTrue(dictionary.isShowUpArrow());

		Emulator.key(-1);
		assertEquals(0, dictionary.getOptionCount());
		assertTrue(dictionary.isShowDownArrow());
	}
}
