/*
 * Stand-in for kXML 1's org.kxml.parser.ParseEvent, which no package registry serves. Only what
 * com.galrodex.main.KXmlHandler calls is here; XmlParser fills it from kXML 2.
 */
package org.kxml.parser;

public class ParseEvent {

	private final int type;
	private final String name;
	private final String text;

	ParseEvent(int type, String name, String text) {
		this.type = type;
		this.name = name;
		this.text = text;
	}

	/** XmlParser.END_DOCUMENT, END_TAG, START_TAG or TEXT. */
	public int getType() {
		return type;
	}

	/** The tag name of a start or end tag, else null. */
	public String getName() {
		return name;
	}

	/** The characters of a text event, else null. */
	public String getText() {
		return text;
	}
}
