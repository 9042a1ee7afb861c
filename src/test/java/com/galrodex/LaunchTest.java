/*
 * Starts the MIDlet and opens the dictionary from the splash screen with key -5. It then checks
 * the first word and its wrapped entry, and pauses and resumes the MIDlet.
 */
package com.galrodex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.galrodex.view.ApplicationView;
import com.galrodex.view.SplashScreen;

import java.util.Vector;

import org.junit.Test;
import org.microemu.MIDletBridge;

public class LaunchTest {

	@Test
	public void splashThenFireShowsFirstWordOfA() throws Exception {
		Emulator.start();
		assertTrue(Emulator.current() instanceof SplashScreen);

		Emulator.key(-5);

		ApplicationView view = (ApplicationView) Emulator.current();
		Object dictionary = view.getDictionaryApp();
		assertEquals("AARDVARK", Emulator.field(dictionary, "word"));
		Vector lines = (Vector) Emulator.field(dictionary, "wrapData");
		assertTrue(lines.size() > 3);
		// The wrapped lines run from the meaning, first, to the word type, last.
		assertTrue(lines.firstElement().toString().startsWith("Meaning : An African animal"));
		assertEquals("Type : noun", lines.lastElement());

		// Paused, as by an incoming call, and resumed, the MIDlet keeps its screen.
		MIDletBridge.getMIDletAccess().pauseApp();
		// After the resume the same view object must still be current, not a new one.
		MIDletBridge.getMIDletAccess().startApp();
		Emulator.settle();
		assertSame(view, Emulator.current());
	}
}
