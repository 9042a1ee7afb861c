/*
 * Twelve shared system-face fonts, one for each pairing of style (plain, bold, italic, underlined)
 * with size (small, medium, large), all created once when the class loads. MIDP may return the
 * closest available font when a device lacks the exact combination, so measured widths and heights
 * can differ between devices.
 */
package com.galrodex.global;

import javax.microedition.lcdui.Font;

public class JFont {

	public final static Font SMALL_PLAIN 			= Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);
	public final static Font SMALL_BOLD  			= Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL);
	public final static Font SMALL_ITALIC			= Font.getFont(Font.FACE_SYSTEM, Font.STYLE_ITALIC, Font.SIZE_SMALL);
	public final static Font SMALL_UNDERLINED 		= Font.getFont(Font.FACE_SYSTEM, Font.STYLE_UNDERLINED, Font.SIZE_SMALL);

	public final static Font MEDIUM_PLAIN   		= Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_MEDIUM);
	public final static Font MEDIUM_BOLD    		= Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_MEDIUM);
	public final static Font MEDIUM_ITALIC			= Font.getFont(Font.FACE_SYSTEM, Font.STYLE_ITALIC, Font.SIZE_MEDIUM);
	public final static Font MEDIUM_UNDERLINED 		= Font.getFont(Font.FACE_SYSTEM, Font.STYLE_UNDERLINED, Font.SIZE_MEDIUM);

	public final static Font LARGE_PLAIN    		= Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_LARGE);
	public final static Font LARGE_BOLD     		= Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_LARGE);
	public final static Font LARGE_ITALIC			= Font.getFont(Font.FACE_SYSTEM, Font.STYLE_ITALIC, Font.SIZE_LARGE);
	public final static Font LARGE_UNDERLINED 		= Font.getFont(Font.FACE_SYSTEM, Font.STYLE_UNDERLINED, Font.SIZE_LARGE);

	/**
	 * The private constructor prevents instantiation, so the class is used only through its
	 * constants.
	 */
	private JFont() {
		super();
	}
}
