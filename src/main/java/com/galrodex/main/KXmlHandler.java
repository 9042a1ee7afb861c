/*
 * Loads dictionary XML, one file per letter of ApplicationBean.LETTERS, and turns the entries
 * inside <letter> tags into a Hashtable of tag texts or a Vector of upper-cased words. getParser
 * or getSearchParser first resets the shared results and picks a file, trying a bundled resource
 * and then the memory card, and leaves an XmlParser in the parser field. parseLetterXML or
 * parseXML then drains that parser once and drops it. parseXML can also open a named file itself
 * when no parser is waiting. The letter position, the search counter and the public static
 * FINDWORD and FILE_NOT_FOUND flags carry state between these calls.
 */
package com.galrodex.main;

import com.galrodex.app.Dictionary;
import com.galrodex.app.control.ApplicationBean;
import com.galrodex.preferences.Preferences;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Hashtable;
import java.util.Vector;

import javax.microedition.io.Connector;
import javax.microedition.io.file.FileConnection;

import org.kxml.parser.ParseEvent;
import org.kxml.parser.XmlParser;

public class KXmlHandler {

	private XmlParser parser = null;
    /**
     * Results keyed by tag name plus a number, shared by every parse method; cleared when a file
     * is opened and set to null when parsing fails.
     */
    private Hashtable hashData = new Hashtable();
    /**
     * Upper-cased texts of word tags, filled only by parseWordTag.
     */
    private Vector vecData = new Vector(); 
    int cur_pos = 0;
    /**
     * 1-based position in ApplicationBean.LETTERS, so 1 picks the first letter; curLetterCount
     * keeps it within 1 to 26.
     */
    private int cur_letter_count = 1;
    private boolean find_word_flag;
    /**
     * Key suffix for parseFindWordTag; reset to 1 when a file is opened and raised after each
     * letter that held a match.
     */
    private int searchCount=1;
    /**
     * Set once parseFindWordTag meets the searched word, and reset at the start of parseLetterXML.
     */
    public static boolean FINDWORD=false;
    /**
     * True after getParser found the current letter's file neither as a resource nor on the card.
     */
    public static boolean FILE_NOT_FOUND = false;
    
	public Vector getVectorData() {
		return vecData;
	}

	/**
	 * Opens the file for the current letter, e.g. letter 3 with limit "2" gives filename +
	 * "c2.xml". With searchFile false, each missing resource moves on to the next letter and retries;
	 * with searchFile true the first miss ends the search and no parser is built here.
	 */
	public void getParser(String filename,boolean searchFile) {
		try {
			boolean is_file_exists=true;
			searchCount=1;
			if (hashData == null) 
				hashData = new Hashtable();
			else
				hashData.clear();
			
			if(vecData != null){
				vecData.removeAllElements();
			}
			cur_pos = 0;
			InputStreamReader reader = null;
			while(is_file_exists){
				System.out.println("cur_letter_count: "+cur_letter_count);
				// Turns the 1-based counter into an array index, so a count of 3 reads LETTERS[2].
				String letter = (ApplicationBean.LETTERS[cur_letter_count-1]+"").toLowerCase();
				
				String fileName = letter+Dictionary.FILE_SEARCH_LIMIT_STR+".xml";
				try{
					System.out.println(filename+fileName);
					// getResourceAsStream gives null for a missing resource and InputStreamReader
					// rejects null with an exception, so a miss lands in the catch below.
					reader = new InputStreamReader(this.getClass().getResourceAsStream(filename+fileName));
					is_file_exists=false;
					
					// With an empty suffix and looping on, a successful open already moves the
					// counter, so the next call opens the following letter.
					if(Dictionary.FILE_SEARCH_LIMIT_STR.equals("") && Dictionary.FILE_SEARCH_LOOP){
						curLetterCount();
					}
					FILE_NOT_FOUND = false;
				}catch(Exception ex){
					if(searchFile){
						// Leaves reader null, so no parser is built and the parse methods return
						// null.
						break;
					}
					ex.printStackTrace();
					Preferences pref = Preferences.getInstance();			
					if (pref.isAppMemoryAccess()) {				
						try{
							// The card path is card type, memory path and "/xml/", followed by the
							// same name tried as a resource.
							FileConnection file = (FileConnection) Connector.open(pref.getCardType() + pref.getMemoryPath() + "/xml/" + filename + fileName);
							
							if(file.exists()){
								InputStream is = file.openInputStream();
								reader = new InputStreamReader(is);
								// Found on the card, the file ends the search as a resource does.
								is_file_exists=false;
							}
							else{
								System.out.println(filename+fileName+" resource not found in Memory card");
							}
							file.close();
						}catch(Exception e){
							vecData = null;
							System.out.println(filename+fileName+" resource not found in Memory card");
						}
					}
					else{
						vecData = null;
					}	
					// A file found on neither is missing, and the search moves on.
					FILE_NOT_FOUND = is_file_exists;
					if(is_file_exists){
						// Clearing the suffix makes the retry ask for the bare next letter, e.g.
						// "d.xml" after "c2.xml" was missing.
						Dictionary.FILE_SEARCH_LIMIT_STR = "";
						curLetterCount();
					}
				}
			}
			
			if (reader != null)
				parser = new XmlParser(reader, 5000);
		} catch (IOException ex) {
		}
	}
	
	/**
	 * Opens the letter file as getParser does, but keeps the suffix across retries, never advances
	 * on success and leaves FILE_NOT_FOUND alone; with searchFile false a miss tries the next
	 * letter with the same suffix.
	 */
	public void getSearchParser(String filename,boolean searchFile) {
		try {
			boolean is_file_exists=true;
			searchCount=1;
			if (hashData == null) 
				hashData = new Hashtable();
			else
				hashData.clear();
			
			if(vecData != null){
				vecData.removeAllElements();
			}
			cur_pos = 0;
			InputStreamReader reader = null;
			while(is_file_exists){
				System.out.println("cur_letter_count: "+cur_letter_count);
				String letter = (ApplicationBean.LETTERS[cur_letter_count-1]+"").toLowerCase();
				
				String fileName = letter+Dictionary.FILE_SEARCH_LIMIT_STR+".xml";
				try{
					System.out.println(filename+fileName);
					reader = new InputStreamReader(this.getClass().getResourceAsStream(filename+fileName));
					is_file_exists=false;
				}catch(Exception ex){
					if(searchFile){
						break;
					}
					ex.printStackTrace();
					Preferences pref = Preferences.getInstance();			
					if (pref.isAppMemoryAccess()) {				
						try{
							FileConnection file = (FileConnection) Connector.open(pref.getCardType() + pref.getMemoryPath() + "/xml/" + filename + fileName);
							
							if(file.exists()){
								InputStream is = file.openInputStream();
								reader = new InputStreamReader(is);
								is_file_exists=false;
							}
							else{
								System.out.println(filename+fileName+" resource not found in Memory card");
							}
							file.close();
						}catch(Exception e){
							vecData = null;
							System.out.println(filename+fileName+" resource not found in Memory card");
						}
					}
					else{
						vecData = null;
					}	
					// A file found on neither moves the search on to the next letter.
					if(is_file_exists)
						curLetterCount();
				}
			}
			
			if (reader != null)
				parser = new XmlParser(reader, 5000);
		} catch (IOException ex) {
		}
	}
	private void curLetterCount(){
		// Wraps after the 26th letter: 26 becomes 1, and any lower value goes up by one.
		if(cur_letter_count < 26){
			cur_letter_count++;
		}else{
			cur_letter_count = 1;
		}
	}
	
	public void setCurLetterCount(int cur_letter){
		cur_letter_count = cur_letter;
	}
	
	public int getCurLetterCount(){
		return cur_letter_count;
	}
	/**
	 * Reads the whole prepared document, numbering <letter> tags from 1; with an empty Findword
	 * each letter's tags are stored under tag name plus letter number, otherwise only letters
	 * holding the word are kept. Returns null when no parser was prepared, and also after a read
	 * error or running out of memory; the parser is dropped in every case, so each opened file is
	 * read once.
	 */
	public Hashtable parseLetterXML(String Findword) 
	{	
		if (parser != null) {
			try {
				int cur_letter = 0;
				ParseEvent event = null;
				String tagName = null;
				// find_word_flag is reset only here, once per document, so after the first
				// matching letter parseFindWordTag records every later letter too, each under the
				// next searchCount.
				find_word_flag=false;
				FINDWORD=false;
				while ((event = parser.read()).getType() != XmlParser.END_DOCUMENT) {
					if (event.getType() == XmlParser.START_TAG) {
						tagName = event.getName();
							if (tagName != null && tagName.equals("letter")) {
						         cur_letter++;
						         if(Findword.equals("")){
						        	 parseTag(parser, cur_letter);
						         }else{
							        parseFindWordTag(parser,Findword,cur_letter);
						    	 }
					       }
						tagName = null;
					}
					event = null;
				}
			} catch (IOException ex) {
				hashData = null;
				System.out.println("XML Parsing Error: " + ex);
				ex.printStackTrace();

			} catch (OutOfMemoryError err) {
				hashData = null;
				System.out.println("Out of memory Error: " + err);
				err.printStackTrace();
			} finally {
				parser = null;
			}
			return hashData;

		} else {
			return null;
		}

	}
	
/**
 * Uses a parser left by getParser or getSearchParser; if there is none, it resets the results and
 * opens filename as given, as a resource or from the card, returning null if neither gives a
 * reader. letter_flag true sends letters to parseTag with a bound one past in_cur_letter, and
 * false sends words to vecData with a bound fifteen past it.
 */
public Hashtable parseXML(String filename,int in_cur_letter,boolean letter_flag, String Findword) 
{	
	try {
		int cur_letter = 0;
		int file_letter = 0;
		int findLimit=1;
		int cur_letter_flag=0;
		ParseEvent event = null;
		String tagName = null;
		if(letter_flag){
			findLimit=1;
		}else{
			findLimit=15;
		}
		// A prepared parser's results were already cleared by the method that built it, so they
		// are left as they are.
		if (parser == null) {
			if (hashData == null) 
				hashData = new Hashtable();
			else
				hashData.clear();
			
			if (vecData == null) 
				vecData = new Vector();
			else
				vecData.removeAllElements();
			cur_pos = 0;
			InputStreamReader reader = null;
			try{
				
				reader = new InputStreamReader(this.getClass().getResourceAsStream(filename));
			}catch(Exception ex){
				ex.printStackTrace();
				Preferences pref = Preferences.getInstance();			
				if (pref.isAppMemoryAccess()) {				
					try{
						FileConnection file = (FileConnection) Connector.open(pref.getCardType() + pref.getMemoryPath() + "/xml/" + filename);
						
						if(file.exists()){
							InputStream is = file.openInputStream();
							reader = new InputStreamReader(is);
						}
						else{
							System.out.println(filename+" resource not found in Memory card");
						}
						file.close();
					}catch(Exception e){
						hashData = null;
						vecData = null;
						System.out.println(filename+" resource not found in Memory card");
						return null;
					}
				}
				else{
					hashData = null;
					vecData = null;
				}	
					
			}
			if (reader == null)
				return null;
			parser = new XmlParser(reader, 5000);
		} 
		// Child tags of letters that no sub-parser consumes are read here and ignored, since only
		// start tags named letter count.
		while ((event = parser.read()).getType() != XmlParser.END_DOCUMENT) {
			if (event.getType() == XmlParser.START_TAG) {
				tagName = event.getName();
					if (tagName != null && tagName.equals("letter")) {
				         cur_letter++;
				         if(!Findword.equals("")){
				        	 
				        	 if(hashData.size()>0)
				        		 cur_letter_flag=1;
				        	 
				        	 // Only letters numbered below in_cur_letter + findLimit are searched,
				        	 // and the flag is cleared per letter so each one records only after
				        	 // its own match.
				        	 if(in_cur_letter+findLimit>cur_letter){
				        		 find_word_flag=false;
				        		 parseFindWordTag(parser,Findword,cur_letter);
				        	 }
				        	 
				         }else{ 
				        	 // stop once the requested range of letters has been read
				        	 if(in_cur_letter+findLimit<=cur_letter){
								event = null;
								parser = null;
								tagName = null;
								break;
					        }
				        	 
				        	 // Every letter before the bound is read, starting from the first:
				        	 // in_cur_letter 5 with letter_flag false gives a bound of 20, so
				        	 // letters 1 to 19 are parsed and letter 20 ends the read.
				        	 if(letter_flag){
				        		 parseTag(parser, cur_letter);
				        	 }else{
					        	 parseWordTag(parser);
				        	 }
				    	 }
				       }
					tagName = null;
			}
			event = null;
		}
	} catch (IOException ex) {
		hashData = null;
		System.out.println("XML Parsing Error: " + ex);
		ex.printStackTrace();

	} catch (OutOfMemoryError err) {
		hashData = null;
		System.out.println("Out of memory Error: " + err);
		err.printStackTrace();
	} finally {
		parser = null;
	}
	return hashData;

	

}

	/**
	 * Reads one letter's body and stops at its end tag without consuming it. The event after each
	 * start tag is taken as its text, and only word tags add to vecData.
	 */
	private void parseWordTag(XmlParser parser) throws IOException {
		ParseEvent event = null;
		while ((event = parser.peek()).getType() != XmlParser.END_DOCUMENT) {
			String name = event.getName();
			int type = event.getType();
			if (type == XmlParser.END_TAG && name.equals("letter")) {
				event = null;
				name = null;
				return;
			}
			event = parser.read();
			if (type == XmlParser.START_TAG) {
				String text = null;
				event = parser.read();
				if (event.getType() == XmlParser.TEXT) {
					text = event.getText();
					if (name.equals("word")) {
						vecData.addElement(text.toUpperCase());
					}
				}
				text = null;
			}
			event = null;
			name = null;
		}
	}
	
	/**
	 * Entries before the matching word tag are not kept; from it on, each tag's text is stored
	 * under tag name plus searchCount, with "" when the next event has no text. With searchCount 1
	 * the match is stored as "word1", and the end of the letter raises the count to 2.
	 */
	private void parseFindWordTag(XmlParser parser, String word, int cur_letter) throws IOException {
		
		ParseEvent event = null;
		
		
		while ((event = parser.peek()).getType() != XmlParser.END_DOCUMENT) {
			String name = event.getName();
			int type = event.getType();
			if (type == XmlParser.END_TAG && name.equals("letter")) {
				event = null;
				name = null;
				if(find_word_flag){
					searchCount++;
				}
				return;
			}
			event = parser.read();
			if (type == XmlParser.START_TAG) {
				String text = null;
				event = parser.read();
				text = event.getText();
				if(text!=null){
					// The compare ignores case, so "apple" matches a word text "Apple", but the
					// tag itself must be named word.
					if(text.equalsIgnoreCase(word)&&(name.equals("word"))){
						find_word_flag=true;
						FINDWORD=true;
					}
					if(find_word_flag){
						System.out.println("in KXML : " +name+searchCount+" - "+text);
						hashData.put(name+searchCount,text==null?"" : text);
					}
					
				}else if(find_word_flag)
				hashData.put(name+searchCount,text==null?"" : text);
				
				text = null;
			}
			event = null;
			name = null;
		}
	}

	/**
	 * Stores each tag of one letter under tag name plus letter number, e.g. the word tag of the
	 * third letter as "word3"; a tag without text gets "", and a repeated tag name in one letter
	 * overwrites the earlier value.
	 */
	private void parseTag(XmlParser parser, int cur_letter) throws IOException {
		ParseEvent event = null;
		while ((event = parser.peek()).getType() != XmlParser.END_DOCUMENT) {
			String name = event.getName();
			int type = event.getType();
			if (type == XmlParser.END_TAG && name.equals("letter")) {
				event = null;
				name = null;
				return;
			}
			event = parser.read();
			if (type == XmlParser.START_TAG) {
				String text = null;
				event = parser.read();
				text = event.getText();
				hashData.put(name+cur_letter,text==null?"" : text);
				
				text = null;
			}
			event = null;
			name = null;
		}
	}
}
