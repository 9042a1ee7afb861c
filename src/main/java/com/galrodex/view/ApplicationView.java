/*
 * Adds input handling to the painted canvas. Soft keys, arrow keys and the fire key each run an
 * action chosen by currentScreen, and only screen 0 does anything, by acting on the Dictionary.
 * Taps in the command bar area are turned into the matching key codes. On a trial build whose
 * limit has expired, the constructor shows an alert, leaves only an Exit label and sets
 * currentScreen to -1, so every action falls to the default branch except the right soft key,
 * which exits.
 */
package com.galrodex.view;

import com.galrodex.global.JTextField;
import com.galrodex.main.DictionaryMidlet;
import com.galrodex.util.JUtil;
import com.galrodex.util.LineEnumeration;
import com.galrodex.view.application.ApplicationConstants;

import java.util.Vector;

import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Graphics;

public class ApplicationView extends ApplicationCanvas {
	private boolean appExpiry = false;
	private final String TRAIL_EXP = "Trail Application limit expired";
	
	/*				Constructor				*/
	public ApplicationView()
	{
		// The trial check runs here only when the preferences report no splash screen and a trial
		// app.
		if(!pref.isSplashScreen() && pref.isAppTrail())
		{
			appExpiry = pref.validateApplication();
			if(appExpiry)
			{
				JUtil.showAlertMessage("Error",TRAIL_EXP,AlertType.ERROR,this ,8000,true);
				// The arguments are left, middle, right, so "Exit" lands on the right soft key,
				// which keyPressed handles while appExpiry is set.
				this.setCommands("", "", "Exit");
				currentScreen = -1;
			}
		}
	}
	
	/*				Constructor				*/
	
	/*					Paint Method 							*/
	protected void paint(Graphics g)
	{
		// The expiry text is drawn after the normal screen, on top of it, each time paint runs.
		super.paint(g);
		
		if(appExpiry)
		{
			// The message is wrapped to the screen width less 5 pixels, using the current font.
			LineEnumeration enumLines = new LineEnumeration(g.getFont(),TRAIL_EXP, DictionaryMidlet.width - 5);
			while (enumLines.hasMoreElements() )
			{
			    g.drawString(enumLines.nextElement().toString(), 10, DictionaryMidlet.height/2 - 20, 0);
			}
		}
	}
	
	/*					Paint Method 							*/
	
	/*                    Search Implementation                   */
	public void searchWord(String word) {
		// Clears the Dictionary, restores every part of the screen and the default labels, and
		// starts the more count at 1 before loading the word's content.
		getDictionaryApp().reset();
		getDictionaryApp().resetFields();
		showScreen(true, true, true);		
		setCommands("Next", "Search", "More");
		System.out.println(word);
		setMoreCount(1);
		getDictionaryApp().searchWordContent(word);
		repaint();
	}
	/*                    Search Implementation                   */
	
	/*                    Keypressed Handeling                    */
	protected void keyPressed(int keyCode)
	{
		super.keyPressed(keyCode);
		if(keyCode == -6)		// Left Soft Key
		{
			this.setCommand("next");
			setNextCommandAction(currentScreen);
		}
		else if(keyCode == -7)	// Right Soft Key
		{
			// After expiry, the right soft key exits instead of running the more action.
			if(appExpiry)
			{
				DictionaryMidlet.getInstance().exitMIDlet();
			}
			else
			{
				this.setCommand("more");
				setMoreCommandAction(currentScreen);
			}
		}
		else if(keyCode == -2)	// Down Key
		{
			setDownCommandAction(currentScreen);
		}
		else if(keyCode == -1)	// Up Key
		{
			setUpCommandAction(currentScreen);
		}
		else if(keyCode == -5)									// Fire Key
		{
			setSelectCommandAction(currentScreen);
		}
	}
	/*                    Keypressed Handeling                    */
	
	/*                     Pointer Handling                       */
	
	protected void pointerPressed(int x, int y)
	{
	}
	
	protected void pointerReleased(int x, int y)
	{
		// A tap counts only inside the command bar's vertical band. The middle zone is tested
		// first, so where zones overlap the tap is treated as the fire key.
		if(y > ApplicationConstants.TOUCH_CMD_YPOS1 - CMD_POS && y < ApplicationConstants.TOUCH_CMD_YPOS2)
		{
			if(x > ApplicationConstants.TOUCH_MIDDLE_CMD_XPOS1 && x < ApplicationConstants.TOUCH_MIDDLE_CMD_XPOS2)
			{
				this.keyPressed(-5);
			}
			else if(x > ApplicationConstants.TOUCH_LEFT_CMD_XPOS1 && x < ApplicationConstants.TOUCH_LEFT_CMD_XPOS2)
			{
				this.keyPressed(-6);
			}
			else if(x > ApplicationConstants.TOUCH_RIGHT_CMD_XPOS1 && x < ApplicationConstants.TOUCH_RIGHT_CMD_XPOS2)
			{
				this.keyPressed(-7);
			}
		}
	}
	protected void pointerDragged(int x, int y) {
		System.out.println(x+"\t"+y);
		
		if(y >  DictionaryMidlet.height/3 && y < DictionaryMidlet.height/1.5)
		{
		}
		
		if(y > DictionaryMidlet.height/1.5 && y < DictionaryMidlet.height/3)
		{
		}
	}
	/*                     Pointer Handling                       */
	
	/*					Command Action Methods					*/
	
	private void setUpCommandAction(int currentScreen) {
		switch(currentScreen)	//	Currently on which screen, for key press
		{
			case 0:
					// Scrolling back up always returns to the first option and swaps which arrow
					// is shown.
					if(getDictionaryApp().getOptionCount() > 0)
					{
						if(getDictionaryApp().isShowUpArrow())
						{
							getDictionaryApp().setOptionCount(0);
							getDictionaryApp().setOptionsScroll(true);
							getDictionaryApp().setShowDownArrow(true);
							getDictionaryApp().setShowUpArrow(false);
							this.repaint();
						}
					}
					break;
			default:
					break;
		}
	}
	
	private void setDownCommandAction(int currentScreen) {
		switch(currentScreen)	// Currently on which screen, for key press
		{
			case 0:
					// The list moves down by one menuCount page only if options remain past the
					// current page. For example, with 12 options, menuCount 5 and count 0, the
					// count becomes 5 and the down arrow hides, so the next move has to be up.
					if(getDictionaryApp().getOptionsLength() > (getDictionaryApp().getOptionCount()+getDictionaryApp().menuCount))
					{
						if(getDictionaryApp().isShowDownArrow())
						{
							getDictionaryApp().setOptionCount(getDictionaryApp().getOptionCount() + getDictionaryApp().menuCount);
							getDictionaryApp().setOptionsScroll(true);
							getDictionaryApp().setShowDownArrow(false);
							getDictionaryApp().setShowUpArrow(true);
							this.repaint();
						}
					}
					break;
			default:
					break;
		}
	}
	
	private void setSelectCommandAction(int currentScreen) {
		switch(currentScreen)
		{
			case 0:
					// Progress is shown and repainted before the search field replaces this
					// canvas; searchWord later repaints with the results.
					getDictionaryApp().showProgress(true);
					repaint();
					JTextField searchField = new JTextField(this,"","",15);
					DictionaryMidlet.getInstance().setCurrentScreen(searchField);
					break;
			default:
					break;
		}
	}
	
	private void setNextCommandAction(int currentScreen) {
		switch(currentScreen)	// Currently on which screen, for key press
		{
			case 0:
					getDictionaryApp().resetFields();
					getDictionaryApp().reset();
					// The next count cycles through 1 to the number of letters: with 26 letters it
					// goes from 25 to 26, then from 26 back to 1.
					if(getNextCount() < getDictionaryApp().getLetters().length)
					{
						setNextCount(getNextCount() + 1);
					}
					else
					{
						setNextCount(1);
					}
						setMoreCount(1);
						// Clearing the alpha hash makes getWordContent build the entry for the new
						// letter instead of reusing the old one.
						getDictionaryApp().setAlphaHash(null);
						getDictionaryApp().getWordContent(getNextCount());
						this.repaint();
					break;
			
			default:
					break;
		}
	}
	
	private void setMoreCommandAction(int currentScreen) {
		switch(currentScreen)
		{
			case 0:
						// When the right label reads "Home", the whole screen goes back to its
						// defaults; otherwise the more count goes up and paint passes it to the
						// Dictionary.
						if(this.rightCommand.equalsIgnoreCase("Home"))
						{
							getDictionaryApp().reset();
							getDictionaryApp().setAlphaHash(null);
							resetFields();
						}
						else
						{
							getDictionaryApp().resetFields();
							getDictionaryApp().reset();
							setMoreCount(getMoreCount() + 1);
							this.repaint();
						}
					break;
			default:
					break;
		}
	}
	
	/*					Command Action Methods					*/
	
	/*                    	Char Wrap String                   */
	/**
	 * Splits the string into lines that fit the given width,
	 * assuming every character is 12 pixels wide.
	 */
	public Vector getStringWrapCharecters(int screenWidth, String inputString) {
		Vector result = new Vector();

		char[] charArray = inputString.toCharArray();
		int fontWidth = 12;

		int width = charArray.length * fontWidth;
		String linestring = "";

		// A string exactly as wide as the screen goes through the loop but still comes out as one
		// line, and an empty string gives one empty line.
		if (screenWidth > width) {
			result.addElement(new String(charArray));
		} else {
			int l = 0;
			for (int i = 0; i < charArray.length; i++)
			{
				// A character that would make the line wider than screenWidth starts the next line:
				// with screenWidth 100 each line gets 8 characters.
				if (screenWidth >= (l + 1) * fontWidth) 
				{
					linestring = linestring + "" + charArray[i];
					l++;
				} 
				else
				{
					l = 1;
					result.addElement(linestring);
					linestring = "" + charArray[i];
				}
			}
			result.addElement(linestring);
		}
		return result;
	}
	/*                    	Char Wrap String                   */
	
	/*	Sleep Method*/
	public static void sleep(long sec) 
	{
		try 
		{
			// Thread.sleep takes milliseconds, so sec is a count of milliseconds.
			Thread.sleep(sec);
		} 
		catch (InterruptedException e) 
		{
			e.printStackTrace();
		}
	}
	/*	Sleep Method*/
}
