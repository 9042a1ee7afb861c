/*
 * Checks the number, string and random helpers. NumbersToWords spells numbers from a caller's
 * table of words and splits them into parts with tally marks. StringTokenizer and
 * JStringUtil.split cut strings at delimiters, and JUtil gives bounded random integers and tally
 * marks.
 */
package com.galrodex;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import com.galrodex.global.NumbersToWords;
import com.galrodex.util.JStringUtil;
import com.galrodex.util.JUtil;
import com.galrodex.util.StringTokenizer;

import java.util.Hashtable;
import java.util.NoSuchElementException;
import java.util.Random;

import org.junit.Test;

public class UtilTest {

	private static final String[] UNITS = { "zero", "one", "two", "three", "four", "five", "six", "seven",
			"eight", "nine", "ten", "eleven", "twelve", "thirteen", "fourteen", "fifteen", "sixteen",
			"seventeen", "eighteen", "nineteen", "twenty" };

	private static final String[] TENS = { "thirty", "forty", "fifty", "sixty", "seventy", "eighty", "ninety" };

	private static String words(Hashtable table, int number) {
		// The words are joined with one or two spaces; only the words are compared.
		return NumbersToWords.getInstance(table).getNumbersToWordsText(number).trim().replaceAll(" +", " ");
	}

	@Test
	public void numbersOfEachRangeBecomeWordsFromTheCallersTableWithTheirTally() {
		// Keys are text plus the value: text0 to text20 for the units, text30 to text90 for the
		// tens, and text100, text1000 and text100000 for hundred, thousand and lakh.
		Hashtable table = new Hashtable();
		for (int i = 0; i < UNITS.length; i++)
			table.put("text" + i, UNITS[i]);
		for (int i = 0; i < TENS.length; i++)
			table.put("text" + (30 + 10 * i), TENS[i]);
		table.put("text100", "hundred");
		table.put("text1000", "thousand");
		table.put("text100000", "lakh");

		assertEquals("thirteen", words(table, 13));
		assertEquals("forty seven", words(table, 47));
		// Parts are joined with AND, so 250000 below reads two lakh AND fifty thousand.
		assertEquals("three hundred AND fifteen", words(table, 315));
		assertEquals("four thousand AND five hundred AND twenty one", words(table, 4521));
		assertEquals("two lakh AND fifty thousand", words(table, 250000));
		assertEquals("fifteen", NumbersToWords.getInstance().getNumbersToWordsText(table, 15));

		NumbersToWords numbers = NumbersToWords.getInstance(table);
		numbers.getNumbersToWordsText(47);
		// The tally form writes the tens as a number and the units as that many " |" marks, so 47
		// becomes 40 + and seven marks.
		assertEquals("40 +  | | | | | | |", numbers.getTallyString());
		numbers.getNumbersToWordsText(305);
		assertEquals("300 +  | | | | |", numbers.getTallyString());
		numbers.getNumbersToWordsText(4521);
		assertEquals("4000 + 500 + 20 +  |", numbers.getTallyString());
		// getNumbersToTally keeps the thousands as one number, so 47521 starts with 47000. When
		// the last digits are zero nothing follows, so 250000 is just 200000 + 50000.
		assertEquals("47000 + 500 + 20 +  |", numbers.getNumbersToTally(table, 47521));
		assertEquals("200000 + 50000", numbers.getNumbersToTally(table, 250000));
		assertEquals("300000 + 10 +  | | | | |", numbers.getNumbersToTally(table, 300015));
		assertEquals("40 +  | | | | | | |", numbers.getNumbersToTally(table, 47));
		assertEquals("300 +  | | | | |", numbers.getNumbersToTally(table, 305));
	}

	@Test
	public void tokensSkipRunsOfDelimitersAndSplitKeepsInnerEmptyPieces() {
		StringTokenizer tokens = new StringTokenizer(",ab,,c;d,", ",;");
		// Leading, doubled and trailing delimiters give no empty tokens, and countTokens counts
		// only the tokens not yet taken.
		assertEquals(3, tokens.countTokens());
		assertEquals("ab", tokens.nextToken());
		assertEquals(2, tokens.countTokens());
		assertEquals("c", tokens.nextElement());
		assertEquals("d", tokens.nextToken());
		assertFalse(tokens.hasMoreElements());
		try {
			tokens.nextToken();
			throw new AssertionError("a token past the end");
		} catch (NoSuchElementException expected) {
		}

		// split keeps the empty piece between two delimiters but drops the one after a trailing
		// delimiter, and a delimiter may be several characters long.
		assertArrayEquals(new String[] { "a", "", "b" }, JStringUtil.split("a,,b,", ","));
		assertArrayEquals(new String[] { "a", "b" }, JStringUtil.split("a::b", "::"));
		assertArrayEquals(new String[0], JStringUtil.split("", ","));
		assertNull(JStringUtil.split(null, ","));
	}

	/**
	 * A Random whose nextDouble always returns value, which makes getRandomInteger's pick fixed.
	 */
	private static Random fixed(final double value) {
		return new Random() {
			public double nextDouble() {
				return value;
			}
		};
	}

	@Test
	public void randomIntegersCoverTheClosedRangeAndTallyMarksCount() {
		// The lowest draw and a nearly highest draw give 1 and 6, so both ends of the closed range
		// can be returned.
		assertEquals(1, JUtil.getRandomInteger(1, 6, fixed(0.0)));
		assertEquals(6, JUtil.getRandomInteger(1, 6, fixed(0.9999)));
		try {
			JUtil.getRandomInteger(6, 1, new Random());
			throw new AssertionError("start past end");
		} catch (IllegalArgumentException expected) {
		}
		assertEquals(" | | |", JUtil.getTallyMark(3));
		assertEquals("", JUtil.getTallyMark(0));
	}
}
