/*
 * Spells a positive int below one million in words taken from a caller-supplied Hashtable under
 * keys "text" plus the number. Beside the words it builds a tally that splits the number into
 * place values joined by " + ", ending in JUtil tally marks for the last digits.
 * getNumberToWordString splits off the largest place value and recurses on large counts and on
 * remainders above 20, writing the tally into the shared tallyText field as it goes. The public
 * entry points clear tallyText, convert, and copy the tally into tallyString.
 */
package com.galrodex.global;

import com.galrodex.util.JUtil;

import java.util.Hashtable;

public class NumbersToWords {

	private Hashtable numHash;
	private String tallyText = "";
	private String tallyString = "";
	private static NumbersToWords numbersToWords = null;
	
	private NumbersToWords(Hashtable numHash) {
		this.numHash = numHash;
	}
	
	private NumbersToWords(){
		
	}

	/**
	 * @param numHash the numHash to set
	 */
	public void setNumHash(Hashtable numHash) {
		this.numHash = numHash;
	}
	
	/**
	 * Each call makes a new instance and overwrites the static field; earlier instances keep their
	 * own table and tally.
	 */
	public static NumbersToWords getInstance(Hashtable numHash){
		numbersToWords = new NumbersToWords(numHash);
		return numbersToWords;
	}
	
	public static NumbersToWords getInstance(){
		numbersToWords = new NumbersToWords();
		return numbersToWords;
	}

	/**
	 * @return the tallyString
	 */
	public String getTallyString() {
		return tallyString;
	}

	/**
	 * @param tallyString the tallyString to set
	 */
	public void setTallyString(String tallyString) {
		this.tallyString = tallyString;
	}

	/**
	 * Numbers outside 1 to 999999 give an empty string and leave tallyText as it was. For 47, val
	 * is 40, so the words for 40 and 7 are joined by a space, and tallyText gains "40 + " and the
	 * mark for 7.
	 */
	public String getNumberToWordString(int number) {
		StringBuffer str = new StringBuffer();
		
		String units = "";
		
		int val = 0;
		int hundredThousands = 0;
		int belowThousand = 0;
		
		if(number > 0 && number < 100 ) {
			int tens = 10;
			val = (number / tens) * tens;
			units = (number % tens) >0? numHash.get("text"+(number % tens)).toString(): "";
			
			str.append(numHash.get("text"+(val)).toString()).append(" ").append(units);
			// Appends rather than resets; getNumbersToWordsText(int) and getNumbersToTally clear tallyText.
			tallyText = tallyText+val+((number % tens) >0?" + "+JUtil.getTallyMark((number % tens)):"");
		}
		else if(number >= 100 && number < 1000) {
			// For 347, recursion on 47 supplies its words and the tally "40 + " plus a mark, which
			// then becomes "300 + 40 + " plus the mark. For 215 the remainder is one table word
			// and the tally reads "200 + 10 + " plus the mark for 5.
			val = 100;
			int hundreds = number / val;
			int modJ = number % val;
			String cond = numHash.get("text"+(val)).toString() + (modJ > 0 ? " AND " : "");
			int val2;
			int jModValue=modJ;
			// modJ is zeroed after recursion so no single-word remainder follows the recursive
			// words.
			if(modJ > 20) {
				cond = cond + getNumberToWordString(modJ);
				modJ = 0;
			}
			
			if(jModValue > 10 && jModValue <= 20) {
				int tens = 10;
				jModValue = (jModValue/tens)*tens;
				val2 =( number % tens);
				tallyText = jModValue+(val2 >0?" + "+JUtil.getTallyMark(val2):"")+tallyText;
			}
			else if(jModValue <= 10) {
				tallyText = (modJ >0? JUtil.getTallyMark(modJ): "")+tallyText;
			}
			
			tallyText = hundreds*val+(jModValue >0?" + "+tallyText:tallyText);
			
			units = (modJ) >0? numHash.get("text"+(modJ)).toString(): "";
			str.append(numHash.get("text"+(hundreds)).toString()).append(" ").append(cond).append(units);
		}
		else if(number >= 1000 && number < 100000) {
			val = 1000;
			int thousands = number / val;
			belowThousand = number % val;
			String cond1 = "";
			// A thousands count above 20 is spelled by recursion, whose tally of the count is
			// dropped. The count is zeroed so no single-word prefix is added.
			if(thousands > 20) {
				String tally = tallyText;
				cond1 = getNumberToWordString(thousands);
				tallyText = tally;
				thousands = 0;
			}
			// For 45300 this gives the words for 45, the word for 1000, " AND ", then the words
			// for 300, with the tally "45000 + 300".
			cond1 = cond1 + " " + numHash.get("text"+(val)).toString();
			
			if(belowThousand > 0)
				cond1 = cond1 + " AND ";
			
			int jModValue =  belowThousand;
			if(belowThousand > 20) {
				String hundreds = getNumberToWordString(belowThousand);
				cond1 = cond1 + hundreds;
				belowThousand = 0;
			}
			
			if(jModValue > 10 && jModValue <= 20) {
				int tens = 10;
				int modVal = jModValue / tens;
				jModValue = modVal * tens ;
				int val2 = (number % tens);
				tallyText = jModValue+(val2 > 0? " + "+JUtil.getTallyMark(val2):"")+tallyText;
			}
			else if(jModValue <= 10) {
				tallyText = (belowThousand > 0 ? JUtil.getTallyMark(belowThousand):"")+tallyText;
			}
			
			// Uses number / val because thousands may have been zeroed above.
			tallyText = (number / val) * val+""+(jModValue >0?" + "+tallyText:tallyText);
			units = (belowThousand >0? numHash.get("text"+(belowThousand)).toString(): "");
			str.append((thousands >0? numHash.get("text"+(thousands)).toString(): "")).append(" ").append(cond1).append(units);
		}
		else if(number >= 100000 && number < 1000000) {
			val = 100000;
			hundredThousands = number / val;
			int v = number % val;
			String cond2 = "";
			
			if(hundredThousands > 20) {
				cond2 = getNumberToWordString(hundredThousands);
				hundredThousands = 0;
			}
			
			cond2 = cond2 + " " + numHash.get("text"+(val)).toString()+
			((v >0? " AND ": ""));
			
			int jModValue = v;
			if(v > 20) {
				String thouAndHundreds = getNumberToWordString(v);
				cond2 = cond2 + thouAndHundreds;
				v = 0;
			}
			if(jModValue > 10 && jModValue <= 20)
				tallyText = (v / 10) * 10+(v % 10 > 0? " + "+JUtil.getTallyMark(v % 10):"")+tallyText;
			else if(jModValue <= 10)
				tallyText = JUtil.getTallyMark(v)+tallyText;
			tallyText = (number / val) * val+""+(jModValue >0?" + "+tallyText:tallyText);
			units = (v >0? numHash.get("text"+(v)).toString(): "");
			str.append((hundredThousands >0? numHash.get("text"+(hundredThousands)).toString(): "")).append(" ").append(cond2).append(units);
		}
		return str.toString();
	}
	
	public String getNumbersToWordsText(Hashtable numHash,int number) {
		 setNumHash(numHash);
		return getNumbersToWordsText(number);
	}
	
	/**
	 * Numbers up to 20 are single table words: 13 gives the word for 13 and the tally "10 + " plus
	 * the mark for 3. tallyText is cleared first so each tally stands alone.
	 */
	public String getNumbersToWordsText(int number) {

		String numbersTowordsText = "";
		tallyText = "";

		if (number <= 10) {
			numbersTowordsText = numHash
					.get("text" + (number)).toString();
			
			tallyText = tallyText + JUtil.getTallyMark(number);
		} else if (number <= 20) {

			numbersTowordsText = numHash
					.get("text" + (number)).toString();
			
			int modNum = 10;
			int val = (number / modNum) * modNum;
			
			tallyText = tallyText+val+((number % modNum) >0?" + "+JUtil.getTallyMark((number % modNum)):"");
		} else {
			numbersTowordsText = getNumberToWordString(number);
		}
		setTallyString(tallyText);
		return numbersTowordsText;
	}

	/**
	 * Converts number and returns its tally, which is also stored in tallyString.
	 */
	public String getNumbersToTally(Hashtable numHash,int number) {
		setNumHash(numHash);
		tallyText = "";
		// Run only for its tally; the words are discarded, and numbers up to 20 also take this
		// path.
		getNumberToWordString(number);
		setTallyString(tallyText);
		return getTallyString();
	}
}
