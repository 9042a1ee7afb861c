package com.galrodex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.galrodex.global.JTextField;
import com.galrodex.view.ApplicationView;

import org.junit.Before;
import org.junit.Test;

public class SearchTest {

	private ApplicationView view;

	@Before
	public void openSearchField() throws Exception {
		view = Emulator.openDictionary();
		Emulator.key(-5);
		assertTrue(Emulator.current() instanceof JTextField);
	}

	private static String text() {
		return ((JTextField) Emulator.current()).getText();
	}

	private static void type(String letters) throws Exception {
		for (int i = 0; i < letters.length(); i++)
			Emulator.key(letters.charAt(i));
	}

	@Test
	public void multiTapQwertyBackspaceAndBackLeaveWithoutSearching() throws Exception {
		Emulator.key('2');
		Emulator.key('2');
		Emulator.tap(120, 130); // key 2 of the touch keypad
		assertEquals("", text());
		Thread.sleep(1300);
		assertEquals("c", text());

		Emulator.key('2');
		Emulator.key('3'); // another key commits the pending a
		assertEquals("ca", text());
		Thread.sleep(1300);
		assertEquals("cad", text());
		Emulator.key(-8);
		type("t");
		assertEquals("cat", text());

		Emulator.key(-7);
		assertSame(view, Emulator.current());
		assertEquals("AARDVARK", Emulator.word());
	}

	@Test
	public void submitFindsAWordInANumberedPartAndMoreGoesOnFromIt() throws Exception {
		type("candle");
		Emulator.key(-5);
		assertSame(view, Emulator.current());
		assertEquals("CANDLE", Emulator.word());
		Emulator.key(-7);
		assertEquals("CANOE", Emulator.word());
		Emulator.key(-7);
		assertEquals("COAT", Emulator.word());
	}

	@Test
	public void aWordNotInTheDataShowsTheNotFoundMessage() throws Exception {
		type("cow");
		assertFalse(Emulator.shows(0xFF0000));
		Emulator.tap(120, 300); // Submit
		assertSame(view, Emulator.current());
		assertNull(Emulator.word());
		assertTrue(Emulator.shows(0xFF0000));
	}

	@Test
	public void emptyAndOneLetterInputChangeNothing() throws Exception {
		Emulator.key(-5);
		assertSame(view, Emulator.current());
		assertEquals("AARDVARK", Emulator.word());
		Emulator.key(-5);
		type("b");
		Emulator.key(-5);
		assertEquals("AARDVARK", Emulator.word());
		assertEquals(1, view.getNextCount());
	}
}
