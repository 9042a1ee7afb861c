/*
 * Prints, for j from 0 to 9, a control width of 6 + 24j and a height 16 larger, with their
 * difference; j = 2 gives 54, 70 and 16.
 */
package com.galrodex.main;

public class Demo{
	public static void main(String a[]){
		int length = 6;
		int cellWidth = 24;
		int cellHeight = 16;
		
		
		for(int j = 0;j<=9;j++){
			int controlWidth = length + j *cellWidth;
			int controlHeight = length + j *cellWidth + cellHeight;
			System.out.println(controlWidth+"\t"+controlHeight+" = "+(controlHeight-controlWidth));
		}
	}
	
	/**
	 * Returns the first character's code, or 0 for an empty string.
	 */
	public int findLetCount(String word){
		char letter='\0';
		if (word.length() > 0) {
			letter = word.charAt(0); // Return first Letter
		}
		return letter;
	}
	private void initializeQwertyKeyboard(){
		for(int j = 97 ; j < 123;j++){
			String letter = String.valueOf((char)j);
			String code = String.valueOf(j);
			System.out.println(letter+"\t"+code);
		}
	}
}
