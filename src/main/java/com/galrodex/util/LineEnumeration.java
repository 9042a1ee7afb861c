package com.galrodex.util;

import java.util.Enumeration;
import java.util.NoSuchElementException;

import javax.microedition.lcdui.Font;

/**
 * Enumerates the lines of a text broken at spaces, so that each line fits the given width in the
 * given font. A word wider than a whole line is cut where the width runs out.
 */
public class LineEnumeration implements Enumeration
{
	private final Font font;
	private final String text;
	private final int width;
	private int position;

	public LineEnumeration(Font font, String text, int width)
	{
		this.font = font;
		this.text = text;
		this.width = width;
		skipSpaces();
	}

	private void skipSpaces()
	{
		while (position < text.length() && text.charAt(position) == ' ')
			position++;
	}

	public boolean hasMoreElements()
	{
		return position < text.length();
	}

	public Object nextElement()
	{
		if (!hasMoreElements())
			throw new NoSuchElementException();
		int end = position;
		int lastSpace = -1;
		// The line grows one character at a time while it still fits; one character always goes.
		while (end < text.length()
				&& (end == position || font.substringWidth(text, position, end + 1 - position) <= width))
		{
			if (text.charAt(end) == ' ')
				lastSpace = end;
			end++;
		}
		if (end < text.length() && text.charAt(end) != ' ' && lastSpace > position)
			end = lastSpace;
		String line = text.substring(position, end).trim();
		position = end;
		skipSpaces();
		return line;
	}
}
