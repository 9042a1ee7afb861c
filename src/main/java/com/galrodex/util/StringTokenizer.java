package com.galrodex.util;

import java.util.Enumeration;
import java.util.NoSuchElementException;

/**
 * Splits on any single character of the delimiter string. Runs of delimiters count as one, and
 * leading or trailing delimiters never produce empty tokens.
 */
public class StringTokenizer implements Enumeration
{

	/** The string to be tokenized */
	private String inputText;
	
	/** The delimiters to separate tokens */
	private String delimiters;
	
	/** inputText as an array */
	private char[] inputChars;
	
	/** The current position in the string we're looking at */
	private int startPosition;
	
	/** Whether or not there are more tokens to be returned */
	private boolean hasMoreTokens;
	
	/**
	 * Constructor takes the string to be tokenized and a char delimeter
	 *
	 * @param src           the string to parse
	 * @param delimiter     the character to separate tokens
	 */
	public StringTokenizer (String src, char delimiter)
	{
	    this(src, String.valueOf(delimiter));
	}
	
	/**
	 * Constructor takes the string to be tokenized and a string delimeter
	 *
	 * @param src           the string to parse
	 * @param delimiters     the string composed of token delimiters
	 */
	public StringTokenizer (String src, String delimiters)
	{
	    reset(src, delimiters);
	}
	
	/** Just like Constructor, but allows an existing StringTokenizer to be
	 * reused on a new string.
	 */
	public void reset (String src, char delim)
	{
	    reset(src, String.valueOf(delim));
	}
	
	/** Just like Constructor, but allows an existing StringTokenizer to be
	 * reused on a new string.
	 */
	public void reset (String src, String delims)
	{
	    inputText = src;
	    delimiters = delims;
	    // A null src fails here with NullPointerException, before any state is usable.
	    inputChars = src.toCharArray();
	    startPosition = 0;
	
	    // Move the starting position to the beginning of the first token
	    updateTokenStartPosition(src, inputChars, delimiters);
	}
	
	/**
	 * Helper method.  Move the starting position forward until we're
	 * pointing at the beginning of the next token or we're at the end
	 * of the string.  Set the hasMoreTokens flag as necessary.
	 *
	 * @param   src the string to parse
	 * @param   inputChars the <code>char</code> value of src
	 * @param   delims string composed of separator characters
	 */
	protected void updateTokenStartPosition (String src, char[] inputChars, String delims)
	{
	    // There are no more tokens if we reach the end of the string
	    while (startPosition < inputChars.length)
	    {
	        if (delims.indexOf(inputChars[startPosition]) == -1)
	        {
	            hasMoreTokens = true;
	            return;
	        }
	        ++startPosition;
	    }
	
	    // If we got this far, we reached the end of the string
	    hasMoreTokens = false;
	}

	/**
	 *  Returns true if there are more tokens in the current string,
	 *  otherwise returns false
	 *  @return <code>true</code> if there are more tokens
	 */
	public boolean hasMoreTokens ()
	{
	    return hasMoreTokens;
	}
	
	/**
	 *  Returns the next token (without the delimiters) in the current string
	 *  or throws NoSuchElementException if there is no more string.
	 */
	public String nextToken ()
	{
	    if (! hasMoreTokens)
	    {
	        throw new NoSuchElementException();
	    }
	
	    // The token we'll return 
	    String returnToken;
	
	    // Keep walking to the right to find the next delimeter.  Keep in mind
	    // that we're pointing to our first character already.
	    int nextDelimeterPos = startPosition + 1;
	    int maxPosition = inputChars.length;
	    while (nextDelimeterPos < maxPosition)
	    {
	        if (delimiters.indexOf(inputChars[nextDelimeterPos])
	                != -1)
	        {
	            break;
	        }
	        ++nextDelimeterPos;
	    }
	
	    // If we reached the end (i.e., the next "delimiter" is the end of the
	    // string, then return the entire thing.
	    if (nextDelimeterPos >= maxPosition)
	    {
	        returnToken = inputText.substring(startPosition);
	
	        // Prepare for the next call
	        startPosition = (nextDelimeterPos + 1);
	        // startPosition is now past the array end, so this only clears hasMoreTokens.
	        updateTokenStartPosition(inputText, inputChars, delimiters);
	
	        return returnToken;
	    }
	
	    // We found a delimiter, so get the text upto that delimiter.
	    returnToken = inputText.substring(startPosition,
	            nextDelimeterPos);
	
	    // Prepare for the next call
	    startPosition = (nextDelimeterPos + 1);
	    // Skips the whole delimiter run after the token, so the next call starts on a token
	    // character or finds none left.
	    updateTokenStartPosition(inputText, inputChars, delimiters);
	
	    return returnToken;
	}
	
	
	/**
	 * Returns the number of tokens remaining in the current string.
	 *
	 * @return the number of tokens in the current string
	 */
	public int countTokens ()
	{
	    // The first token may not have a delimiter before it.
	    int tokenCount = 0;
	    int i = startPosition;
	    int maxPosition = inputChars.length;
	    // Starting with a delimiter means that, when nothing is left to scan, the final check adds
	    // no token. delimiters must not be empty or charAt(0) throws.
	    char currentChar = delimiters.charAt(0);
	    // Counting starts at startPosition, so tokens already returned are not included.
	    int lastDelimPosition = i - 1;
	
	    // Scan the "inputText" counting delimiters that close a token.
	    // "lastDelimPosition" is where we found the last delimiter
	    while (i < maxPosition)
	    {
	        currentChar = inputChars[i];
	        if (delimiters.indexOf(currentChar) > -1)
	        {
	            // A delimiter closes a token only if a non-delimiter lies between it and the
	            // previous delimiter: "ab,,c" counts "ab" here and "c" after the loop, 2 in all.
	            if (i > lastDelimPosition + 1)
	            {
	                tokenCount++;
	            }
	            lastDelimPosition = i;
	        }
	        i++;
	    }
	
	    // Get the last token only if we're ending on a regular character.
	    if (delimiters.indexOf(currentChar) == -1)
	    {
	        tokenCount++;
	    }
	    return tokenCount;
	}

	/**
	 * hasMoreElements method for java.util.Enumeration interface
	 */
	public boolean hasMoreElements ()
	{
		return hasMoreTokens();
	}

	/**
	 * nextElement method for java.util.Enumeration interface
	 */
	public Object nextElement ()
	{
		return nextToken();
	}
}
