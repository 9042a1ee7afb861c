/*
 * Stand-in for kXML 1's org.kxml.parser.XmlParser, which no package registry serves. Only what
 * com.galrodex.main.KXmlHandler calls is here: the events it reads and peeks at. The parsing
 * itself is handed to kXML 2 (org.kxml2.io.KXmlParser); white space between tags is skipped.
 */
package org.kxml.parser;

import java.io.IOException;
import java.io.Reader;

import org.kxml2.io.KXmlParser;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class XmlParser {

	public static final int END_DOCUMENT = 8;
	public static final int END_TAG = 16;
	public static final int START_TAG = 64;
	public static final int TEXT = 128;

	private final KXmlParser parser = new KXmlParser();
	private ParseEvent peeked;

	/** The buffer size of kXML 1 is not needed: kXML 2 sizes its own buffer. */
	public XmlParser(Reader reader, int bufferSize) throws IOException {
		try {
			parser.setInput(reader);
		} catch (XmlPullParserException e) {
			throw new IOException(e.getMessage());
		}
	}

	/** Returns the next event and moves past it. */
	public ParseEvent read() throws IOException {
		ParseEvent event = peek();
		peeked = null;
		return event;
	}

	/** Returns the next event without moving past it. */
	public ParseEvent peek() throws IOException {
		try {
			while (peeked == null) {
				int type = parser.next();
				if (type == XmlPullParser.START_TAG)
					peeked = new ParseEvent(START_TAG, parser.getName(), null);
				else if (type == XmlPullParser.END_TAG)
					peeked = new ParseEvent(END_TAG, parser.getName(), null);
				else if (type == XmlPullParser.END_DOCUMENT)
					peeked = new ParseEvent(END_DOCUMENT, null, null);
				else if (type == XmlPullParser.TEXT && !parser.isWhitespace())
					peeked = new ParseEvent(TEXT, null, parser.getText());
			}
		} catch (XmlPullParserException e) {
			throw new IOException(e.getMessage());
		}
		return peeked;
	}
}
