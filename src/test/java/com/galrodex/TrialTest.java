package com.galrodex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.galrodex.main.DictionaryMidlet;
import com.galrodex.preferences.Preferences;
import com.galrodex.store.JRecordStore;
import com.galrodex.view.ApplicationView;

import javax.microedition.rms.RecordStore;

import org.junit.Test;

public class TrialTest {

	@Test
	public void launchesAreCountedAndExpireOnlyPastTheLimitThenOnlyExitWorks() throws Exception {
		Emulator.start();
		Preferences pref = Preferences.getInstance();
		int limit = pref.getAppTrailLimit();
		// The splash screen counted the first launch.
		for (int launch = 2; launch <= limit + 1; launch++)
			assertFalse("launch " + launch, pref.validateApplication());
		assertTrue(pref.validateApplication());
		RecordStore store = JRecordStore.getInstance().openRecStore("trailApp");
		assertEquals(String.valueOf(limit + 1), JRecordStore.getInstance().getRecord(store, 1));

		// Started without the splash screen, the expired dictionary view takes only the right soft key.
		pref.setSplashScreen(false);
		ApplicationView view = new ApplicationView();
		assertTrue(((Boolean) Emulator.field(view, "appExpiry")).booleanValue());
		DictionaryMidlet.getInstance().setCurrentScreen(view);
		Emulator.settle();
		Emulator.key(-6);
		Emulator.key(-5);
		assertEquals(1, view.getNextCount());
		assertSame(view, Emulator.current());
		Object midlet = DictionaryMidlet.getInstance();
		// The press exits the MIDlet, so no release follows it; wait until the exit has happened.
		Emulator.display().keyPressed(-7);
		for (int i = 0; i < 250 && org.microemu.MIDletBridge.getCurrentMIDlet() == midlet; i++)
			Thread.sleep(20);
		assertNotSame(midlet, org.microemu.MIDletBridge.getCurrentMIDlet());
	}
}
