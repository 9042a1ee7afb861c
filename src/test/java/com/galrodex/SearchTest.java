package com.galrodex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.galrodex.global.JTextField;
import com.galrodex.view.ApplicationView;

import javax.microedition.lcdui.Canvas;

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
		// A second full paint draws the body and the search button again.
		((Canvas) Emulator.current()).repaint();
		Emulator.settle();
		assertTrue(Emulator.shows(0xFFFAE7));
		assertTrue(Emulator.shows(0x3D85C6));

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
		// The caret goes back to the end, and a letter typed with it moved left goes to the end
		// with it: backspace removes the last letter each time.
		Emulator.key(-3);
		Emulator.key(-4);
		Emulator.key(-8);
		assertEquals("ca", text());
		Emulator.key(-3);
		type("t");
		Emulator.key(-8);
		assertEquals("ca", text());

		Emulator.key(-7);
		assertSame(view, Emulator.current());
		assertEquals("AARDVARK", Emulator.word());
	}

	@Test
	public void submitFindsAWordInANumberedPartAndMoreGoesOnFromIt() throws Exception {
		type("candl");
		Emulator.key('3');
		Emulator.key('3');
		Emulator.key(-5); // the pending e is searched with the rest
		assertSame(view, Emulator.current());
		assertEquals("CANDLE", Emulator.word());
		Emulator.key(-7);
		assertEquals("CANOE", Emulator.word());
		Emulator.key(-7);
		assertEquals("COAT", Emulator.word());
	}

	@Test
	public void aWordNotInTheDataShowsTheNotFoundMessage() throws Exception {
		JTextField field = (JTextField) Emulator.current();
		type("cow");
		Emulator.key('2');
		Emulator.key(-8); // the pending a is removed
		assertFalse(Emulator.shows(0xFF0000));
		Emulator.tap(120, 300); // Submit
		assertEquals("cow", field.getText());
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
		JTextField field = (JTextField) Emulator.current();
		Emulator.key('2');
		Emulator.key(-8); // the letter pending in the empty field is removed
		type("b");
		Emulator.key(-5);
		assertEquals("b", field.getText());
		assertEquals("AARDVARK", Emulator.word());
		assertEquals(1, view.getNextCount());
	}
}
