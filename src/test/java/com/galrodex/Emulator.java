package com.galrodex;

import static org.junit.Assert.fail;

import com.galrodex.main.DictionaryMidlet;
import com.galrodex.preferences.Preferences;
import com.galrodex.view.ApplicationView;

import java.awt.image.BufferedImage;
import java.io.File;
import java.lang.reflect.Field;
import java.util.Collections;

import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Image;

import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;
import org.microemu.cldc.file.FileSystem;
import org.microemu.device.DeviceFactory;
import org.microemu.device.j2se.J2SEMutableImage;

/**
 * Test helper: runs the MIDlet in MicroEmulator headless inside the test JVM (in-memory record
 * stores, the 240x320 touch device) and drives it through its display, as the phone does.
 */
public final class Emulator {

	private Emulator() {
	}

	/** The phone's file system; the memory card is its root e, file:///e/. */
	public static final File CARD = new File("target/card/e");

	/** Starts the MIDlet once per JVM and waits for its first screen. */
	public static synchronized void start() throws Exception {
		if (DictionaryMidlet.getInstance() == null) {
			Headless.main(new String[] { "--device", "org/microemu/device/large/device.xml",
					"--appclassloader", "system", DictionaryMidlet.class.getName() });
			CARD.mkdirs();
			new FileSystem().registerImplementation(
					Collections.singletonMap(FileSystem.fsRootConfigProperty, CARD.getParent()));
		}
		for (int i = 0; i < 500 && current() == null; i++)
			Thread.sleep(20);
		settle();
	}

	/**
	 * Starts the MIDlet if need be and shows a fresh dictionary view, as Fire on the splash screen
	 * opens it; its letters are highlighted without a pause and not played.
	 */
	public static ApplicationView openDictionary() throws Exception {
		start();
		Preferences.getInstance().setPlaySound(false);
		Preferences.getInstance().setEnglishSleep(0);
		ApplicationView view = new ApplicationView();
		DictionaryMidlet.getInstance().setCurrentScreen(view);
		settle();
		return view;
	}

	/** The word the dictionary view shows. */
	public static String word() throws Exception {
		return (String) field(((ApplicationView) current()).getDictionaryApp(), "word");
	}

	public static DisplayAccess display() {
		return MIDletBridge.getMIDletAccess().getDisplayAccess();
	}

	public static Displayable current() {
		return MIDletBridge.getMIDletAccess() == null || display() == null ? null : display().getCurrent();
	}

	/** Presses and releases a key, then waits until the screen is drawn. */
	public static void key(int keyCode) throws Exception {
		display().keyPressed(keyCode);
		display().keyReleased(keyCode);
		settle();
	}

	/** Taps the screen at x, y, then waits until the screen is drawn. */
	public static void tap(int x, int y) throws Exception {
		display().pointerPressed(x, y);
		display().pointerReleased(x, y);
		settle();
	}

	/**
	 * Waits until the queued events, and those they queue (a new screen is shown, then painted),
	 * have run and, on the dictionary view, the word's letters have all been highlighted or played.
	 */
	public static void settle() throws Exception {
		for (int i = 0; i < 1000; i++) {
			for (int pass = 0; pass < 4; pass++)
				drain();
			Displayable view = current();
			Preferences pref = Preferences.getInstance();
			if (!(view instanceof ApplicationView) || !(pref.isHighlight() || pref.isPlaySound())
					|| ((Integer) field(((ApplicationView) view).getDictionaryApp(), "curPos")).intValue() == -1)
				return;
		}
		fail("the screen never settled");
	}

	private static void drain() throws InterruptedException {
		final Object marker = new Object();
		synchronized (marker) {
			display().getDisplay().callSerially(new Runnable() {
				public void run() {
					synchronized (marker) {
						marker.notifyAll();
					}
				}
			});
			marker.wait(5000);
		}
	}

	/**
	 * Tells whether a pixel of the screen, as last drawn, has about the colour rgb (0xRRGGBB).
	 */
	public static boolean shows(int rgb) {
		BufferedImage screen = (BufferedImage) ((J2SEMutableImage) DeviceFactory.getDevice().getDeviceDisplay()
				.getDisplayImage()).getImage();
		for (int x = 0; x < screen.getWidth(); x++)
			for (int y = 0; y < screen.getHeight(); y++)
				if (near(screen.getRGB(x, y), rgb))
					return true;
		return false;
	}

	/** Images are compressed, so each channel of a pixel may be off by a little. */
	public static boolean near(int pixel, int rgb) {
		for (int shift = 0; shift < 24; shift += 8)
			if (Math.abs((pixel >> shift & 0xFF) - (rgb >> shift & 0xFF)) >= 8)
				return false;
		return true;
	}

	/** The colour of a pixel of an image. */
	public static int pixel(Image image, int x, int y) {
		int[] rgb = new int[1];
		image.getRGB(rgb, 0, 1, x, y, 1, 1);
		return rgb[0];
	}

	/** Reads a field the program keeps private, from the object's class or a superclass. */
	public static Object field(Object target, String name) throws Exception {
		for (Class type = target.getClass(); type != null; type = type.getSuperclass()) {
			try {
				Field field = type.getDeclaredField(name);
				field.setAccessible(true);
				return field.get(target);
			} catch (NoSuchFieldException e) {
				// look in the superclass
			}
		}
		throw new NoSuchFieldException(name);
	}
}
