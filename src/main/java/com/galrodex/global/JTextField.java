/*
 * Full-screen search box for a phone keypad or touch screen, where digit keys type multi-tap
 * style: each press of the same key cycles through its row in keyPad, and a one-second timer
 * commits the letter shown. Hardware keys arrive in keyReleased, and taps in pointerReleased,
 * which maps them onto the drawn keypad or command bar and replays them as key codes. Both feed
 * doKeyProcess. The committed text lives in searchStr and the cycling letter in appendChar, while
 * the caret is kept both as an index (arrowMove) and as a pixel x (boxPos), which each edit
 * updates together. Submit passes the text to the parent ApplicationView's searchWord and switches
 * back to it; cancel resets the parent's fields and switches back.
 */
package com.galrodex.global;

import com.galrodex.main.DictionaryMidlet;
import com.galrodex.view.ApplicationView;
import com.galrodex.view.application.ApplicationConstants;

import java.io.IOException;
import java.util.Hashtable;
import java.util.Timer;
import java.util.TimerTask;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class JTextField extends Canvas
{
	  private Canvas mainCanvas;
	  private String header_img = "/Bil_BG_Top.jpg";
	  private String header_title = "Search";
	  private String alert_str="/BodyPane.jpg";
	  /**
	   * Letter drawn after the text but not yet in searchStr while a multi-tap key is still
	   * cycling; empty when nothing is pending.
	   */
	  private String appendChar = "";
	  /**
	   * Returned by createCommandBar; pointerReleased uses it to set the top of the command touch
	   * band.
	   */
	  private int CMD_POS;
	  /**
	   * Returned by createHeaderBar and used as the top edge of the body image.
	   */
	  private int header_pos;

	  private int boxWidth;
	  private int boxHeight = 30;

	  private int width;
	  private int height;

	  private int box_xpos;
	  private int box_ypos;

	  /**
	   * Caret x in pixels: box_xpos plus the width of the text before the caret. It is drawn 5 px
	   * further right to match the text inset.
	   */
	  private int boxPos;

	  /**
	   * Caret index into searchStr, from 0 to its length.
	   */
	  private int arrowMove;

	  /**
	   * Last digit key pressed, used by numKeyAction to tell a new key from a repeat.
	   */
	  private int charKeyPos;
	  private int maxSize;
	  /**
	   * Index, in the current key's row, of the letter the next press shows; wraps to 0 after the
	   * row's last entry.
	   */
	  private int keyCount;
	  /**
	   * With prevkeyCount, locates the pending letter as keyPad[prevNumKey][prevkeyCount], so it
	   * can be committed when another key or backspace interrupts the cycle.
	   */
	  private int prevNumKey = 1;
	  private int prevkeyCount = 0;
	  private StringBuffer searchStr = new StringBuffer(); 
	  
	  private final int BACKSPACE_KEY = -8;
	  private final int SPACE_KEY = 32; // Space Key.  
	  private final int LETTER_START = 48; // '0' Key Starts with 48.  
	  private final int LEFT_KEY = -3;
	  private final int RIGHT_KEY = -4;
	  private final int SELECT_KEY = -5;	  
	  private final int CANCEL_KEY = -7;
	  
	  public static final int ANY = 0;
	  public static final int UPPER_CASE = 1;
	  public static final int NUMERIC = 2;
	  
	  private Image searchBtn;
	  private Image BODY_IMG = null;
	  private Image img_virtualkeyboard = null;
	  
	  private Font font;
	  private Timer timer;
	  private NumKeyTimerTask numKeyTask;
	  
	  private char[] keyCharList;
	  /**
	   * True while no multi-tap letter is pending; cancelTimer clears it and finishedTask sets it.
	   */
	  private boolean finishTask = true;
	  /**
	   * Set on the first submit so that a second select does not search again.
	   */
	  private boolean running = false;
	  private boolean virtualKeyboard=true;
	  private boolean backspacekey=false;

	  /**
	   * Row index is the digit key, and each row ends with the digit itself, so pressing 2 four
	   * times shows a, b, c, then 2. Row 0 holds symbols and also serves the space key.
	   */
	  private final char[][] keyPad = new char[][]{{'_', '-', '*', '+', '=', '0'}, {'1'}, {'a', 'b', 'c','2'},
		{'d', 'e', 'f', '3'}, {'g', 'h', 'i', '4'}, {'j', 'k', 'l', '5'}, {'m', 'n', 'o', '6'}, 
		{'p', 'q', 'r', 's', '7'}, {'t', 'u', 'v', '8'}, {'w', 'x', 'y', 'z', '9'}};
	  
	  private Hashtable qwertykeyPad = new Hashtable();
	  /**
	   * Top of the virtual keyboard image, set on first paint; both touch maps measure their rows
	   * from it.
	   */
	  private int keyboard_Ypos;


	  /**
	   * The size is read after full-screen mode is set. On a 240x320 screen, boxWidth is 160,
	   * box_xpos is 40 and box_ypos is 145, though the first paint moves box_ypos above the
	   * keyboard. The caret starts at the end of init_str.
	   */
	  public JTextField(Canvas parentScreen,String hint_txt,String init_str,int maxSize)
	  {
		this.mainCanvas = parentScreen;
	    setFullScreenMode(true);
	    this.searchStr.append(init_str);
	    this.maxSize = maxSize;
	    this.arrowMove = this.searchStr.length();    
	    this.width = getWidth();
	    this.height = getHeight();
	    this.boxWidth = (int) (this.width / 1.5);
	    this.box_xpos = (this.width / 2 - this.boxWidth / 2);
	    this.box_ypos = (this.height / 2 - this.boxHeight / 2);	    
	    initializeResources();
	  }
	  private void initializeResources()
	  {
		  // The task made here is not scheduled; startTimer replaces both before any letter is
		  // timed.
		  timer = new Timer();
		  numKeyTask = new NumKeyTimerTask(this);
		  initializeQwertyKeyboard();
		  try{
			  searchBtn = Image.createImage("/quick_search_btn.png");
		  }catch(IOException ie){
			  ie.printStackTrace();
		  }
	  } 
	  
	  private void initializeQwertyKeyboard()
	  {
		  // Codes 97 to 122 are 'a' to 'z', so "a" maps to "97". Space and backspace map to 32 and
		  // 8, the codes doKeyProcess takes as space and backspace.
		  for ( int intCode  = 97 ; intCode  < 123 ; intCode ++) {// qwertys characters
			  String key  = String.valueOf((char) intCode);
			  qwertykeyPad.put(key,String.valueOf(intCode));
		  }
		  qwertykeyPad.put("space",String.valueOf(SPACE_KEY));// space key
		  qwertykeyPad.put("backspace",String.valueOf(8));// backspace key
	  }

	  protected void paint(Graphics g)
	  {
	    g.setColor(255, 255, 255);
	    // Clears the whole screen, then draws the header, command bar and body in that order,
	    // since the first two return the positions the body and touch bands need.
	    g.fillRect(0, 0, DictionaryMidlet.width, DictionaryMidlet.height);
	    g.setColor(0, 0, 0);
	    try
	    {
	      this.header_pos = DictionaryMidlet.getInstance().createHeaderBar(g, this.header_img, this.header_title, 0, 0, "", "");	      
	      CMD_POS = DictionaryMidlet.getInstance().createCommandBar(g, "", "Back", "Submit");
	      createAlertBar(g,this.header_pos,this.CMD_POS,this.alert_str,"");
	    }catch (Exception ae){
	      // A failure such as a missing image is printed, and the rest of that paint is skipped.
	      ae.printStackTrace();
	    }
	  }
	  
	  /**
	   * The body image and keyboard image are loaded on the first paint, while BODY_IMG and font
	   * are still null; every paint draws them, the search button and the text box.
	   */
	  private void createAlertBar(Graphics graphics, int header_pos, int CMD_POS, String resource, String callConfirmationText) throws Exception
	  { 
	    int width = DictionaryMidlet.width;
	       
	    graphics.setFont(JFont.MEDIUM_BOLD);
	    if (BODY_IMG == null)
	    {
	    	BODY_IMG = Image.createImage(alert_str);
	    	BODY_IMG = DictionaryMidlet.getResizer().resizeImage(BODY_IMG, width, DictionaryMidlet.getResizer().getBodyHeight());
	    }
	    // Right-aligns the body image against the screen width.
	    int bodyX = width -BODY_IMG.getWidth();
	    int bodyY = this.header_pos;
	    graphics.drawImage(BODY_IMG, bodyX, bodyY, 0);
	    
	    if(this.font == null)
	    {
	    	// getFont returns the font just set. font is only assigned here, so the caret
	    	// arithmetic in the key handlers needs one paint to have run first.
	    	this.font = graphics.getFont();
	    	if(virtualKeyboard){	    		
	    		img_virtualkeyboard = Image.createImage("/Touchvirtual-keyboard.jpg");
	    		// Puts the keyboard's bottom 15 px below the body's bottom and the text box 10 px
	    		// above the keyboard, replacing the centred y from the constructor.
	    		keyboard_Ypos =  header_pos+BODY_IMG.getHeight()-img_virtualkeyboard.getHeight()+15;
		    	this.box_ypos =  (keyboard_Ypos - this.boxHeight)-10;
	    	}
	      this.boxPos = (this.box_xpos + this.font.stringWidth(this.searchStr.toString()));
	    }
	    if(virtualKeyboard) graphics.drawImage(img_virtualkeyboard,0,keyboard_Ypos,0);
	    graphics.drawImage(searchBtn, this.box_xpos + this.boxWidth+3, this.box_ypos + (this.boxHeight / 2 - searchBtn.getHeight() / 2), 0);

	    // Centres a line of the font in the box, shifted 2 px down.
	    int textBoxY = this.box_ypos + this.boxHeight / 2 - this.font.getHeight() / 2 + 2;
	    graphics.drawRoundRect(this.box_xpos, this.box_ypos, this.boxWidth, this.boxHeight, 6, 6);
	    graphics.setColor(255, 255, 255);
	    // The border is drawn in black first, then the inside is filled white 1 px in so the
	    // border stays visible, and black is restored for the text and caret.
	    graphics.fillRoundRect(this.box_xpos+1, this.box_ypos+1, this.boxWidth-1, this.boxHeight-1, 6, 6);
	    graphics.setColor(0, 0, 0);
	    // trim affects only what is drawn, not searchStr.
	    graphics.drawString((this.searchStr + this.appendChar).trim(), this.box_xpos + 5, textBoxY, 0);
	    graphics.fillRect(this.boxPos + 5, this.box_ypos+3, 1, this.boxHeight -5);
	  }

	  protected void keyReleased(int keyCode)
	  {
	    super.keyReleased(keyCode);	        	    
	    if (doKeyProcess(keyCode, super.getKeyName(keyCode))) {
	      // Only the box is repainted, since edits change only text and caret; submit and cancel
	      // return false and switch screens instead.
	      repaint(this.box_xpos, this.box_ypos, this.boxWidth, this.boxHeight);
	    }
	  }
	  
	  protected void pointerPressed(int x, int y) {} 
	  
	  protected void pointerDragged(int x, int y) {} 
	  
	  /**
	   * Maps a tap on the keypad image to a key code: three rows of digits 1 to 9 and a fourth of
	   * space and backspace, or -1000 for a miss. The second row spans keyboardY+52 to
	   * keyboardY+90 exclusive, so y = keyboardY+60 with x = 100 gives 53, the '5' key; the few
	   * pixels between bands or columns give -1000.
	   */
	  private int getTouchKeyCode(int x, int y){
		  int keyCode = -1000;
		  
		  int maxRowHeight = 34, gap = 9;
		  int keyWidth = 74;
		  int keyboardY =  keyboard_Ypos;

	      System.out.println(y+"\t"+keyboardY) ; 

		  if((y > keyboardY && y < keyboardY+maxRowHeight+gap+4)){ // 1st row 		 
              if((x > 4 && x < 5+keyWidth)){
            	  keyCode = 49;//'1'
              }else if((x > 82 && x < 83+keyWidth)){
            	  keyCode = 50; //'2'
              }else if((x > 159 && x < 160+keyWidth)){
            	  keyCode = 51; //'3' 
              }
		  }else if((y > keyboardY+(1*maxRowHeight)+(2*gap) && y < keyboardY+(2*maxRowHeight)+(2*gap)+4)){ // for 2nd row 			  
              if((x > 4 && x < 5+keyWidth)){
            	  keyCode = 52;//'4'
              }else if((x > 82 && x < 83+keyWidth)){
            	  keyCode = 53; //'5'
              }else if((x > 159 && x < 160+keyWidth)){
            	  keyCode = 54; //'6' 
              }
		  }else if((y > keyboardY+(2*maxRowHeight)+(3*gap) && y < keyboardY+(3*maxRowHeight)+(3*gap)+4)){ // for 3rd row 			 
              if((x > 4 && x < 5+keyWidth)){
            	  keyCode = 55;//'7'
              }else if((x > 82 && x < 83+keyWidth)){
            	  keyCode = 56; //'8'
              }else if((x > 160 && x < 160+keyWidth)){
            	  keyCode = 57; //'9' 
              }
		  }else if((y > keyboardY+(3*maxRowHeight)+(4*gap) && y < keyboardY+(4*maxRowHeight)+(4*gap)+4)){ // for 4th row			 
              if((x > 4 && x < 155)){
            	  keyCode = SPACE_KEY;
              }else if((x > 159 && x < 234)){
            	  keyCode = BACKSPACE_KEY;
              }
		  }
		  return keyCode;
	  }
	  
	  /**
	   * Same scheme for a QWERTY layout, returning the letter, "space" or "backspace" (the keys of
	   * qwertykeyPad), or an empty string for a miss or the shift key. Bands start 8 px below
	   * keyboard_Ypos, 25 px tall with 10 px gaps, so the second row spans keyboardY+35 to
	   * keyboardY+60.
	   */
	  private String getTouchKeyChar(int x, int y){
		  String ch="";
		  
		  int maxRowHeight = 25, gap = 10;
		  int keyWidth = 18;
		  int keyboardY =  keyboard_Ypos+8;

	      System.out.println(y+"\t"+keyboardY) ; 

		  if((y > keyboardY && y < keyboardY+maxRowHeight)){ // first row			  
              if((x > 4 && x < 4+keyWidth)){
            	  ch = "q";
              }else if((x > 27 && x < 27+keyWidth)){
            	  ch = "w";
              }else if((x > 50 && x < 50+keyWidth)){
            	  ch = "e";
              }else if((x > 74 && x < 74+keyWidth)){
            	  ch = "r";
              }else if((x > 98 && x < 98+keyWidth)){
            	  ch = "t";
              }else if((x > 121 && x < 121+keyWidth)){
            	  ch = "y";
              }else if((x > 147 && x < 147+keyWidth)){
            	  ch = "u";
              }else if((x > 169 && x < 169+keyWidth)){
            	  ch = "i";
              }else if((x > 193 && x < 193+keyWidth)){
            	  ch = "o";
              }else if((x > 216 && x < 216+keyWidth)){
            	  ch = "p";
              }
		  }else if((y > keyboardY+(1*maxRowHeight)+gap && y < keyboardY+(2*maxRowHeight)+gap)){ // second row			  
              if((x > 15 && x < 15+keyWidth)){
            	  ch = "a";
              }else if((x > 39 && x < 39+keyWidth)){
            	  ch = "s";
              }else if((x > 62 && x < 62+keyWidth)){
            	  ch = "d";
              }else if((x > 86 && x < 86+keyWidth)){
            	  ch = "f";
              }else if((x > 109 && x < 109+keyWidth)){
            	  ch = "g";
              }else if((x > 133 && x < 133+keyWidth)){
            	  ch = "h";
              }else if((x > 157 && x < 157+keyWidth)){
            	  ch = "j";
              }else if((x > 181 && x < 181+keyWidth)){
            	  ch = "k";
              }else if((x > 204 && x < 204+keyWidth)){
            	  ch = "l";
              }
		  }else if((y > keyboardY+(2*maxRowHeight)+(2*gap) && y < keyboardY+(3*maxRowHeight)+(2*gap))){ // third row			  
              if((x > 6 && x < 33)){
            	  // shift key: no character
              }else if((x > 39 && x < 58)){
            	  ch = "z";
              }else if((x > 63 && x < 83)){
            	  ch = "x";
              }else if((x > 86 && x < 106)){
            	  ch = "c";
              }else if((x > 109 && x < 130)){
            	  ch = "v";
              }else if((x > 134 && x < 152)){
            	  ch = "b";
              }else if((x > 157 && x < 176)){
            	  ch = "n";
              }else if((x > 181 && x < 199)){
            	  ch = "m";
              }else if((x > 209 && x < 235)){
            	  ch = "backspace";
              }
		  }else if((y > keyboardY+(3*maxRowHeight)+(3*gap) && y < keyboardY+(4*maxRowHeight)+(3*gap))){ // fourth row			 
              if((x > 62 && x < 175)){
            	  ch = "space";
              }
	      } 
		  return ch;
	  }
	  
	  protected void pointerReleased(int x, int y)
	  {	
		  // A keypad tap is replayed through keyReleased, so touch and keys share one path.
		  int touchKeyCode = getTouchKeyCode( x,  y);
		  if(touchKeyCode != -1000){
			  keyReleased(touchKeyCode);
		  }
		  // The command band is checked separately: the middle command acts as select and the
		  // right as cancel.
		  if ((y > ApplicationConstants.TOUCH_CMD_YPOS1 - CMD_POS && y < ApplicationConstants.TOUCH_CMD_YPOS2)) 
		  {
		      if ((x > ApplicationConstants.TOUCH_MIDDLE_CMD_XPOS1 && x < ApplicationConstants.TOUCH_MIDDLE_CMD_XPOS2)) 
		      {
		    	  	keyReleased(SELECT_KEY);	
		      } 
		      else if ((x > ApplicationConstants.TOUCH_LEFT_CMD_XPOS1 && x < ApplicationConstants.TOUCH_LEFT_CMD_XPOS2)) 
		      {
		    	  // left command has no action
		      } 
		      else if ((x > ApplicationConstants.TOUCH_RIGHT_CMD_XPOS1 && x < ApplicationConstants.TOUCH_RIGHT_CMD_XPOS2)) 
		      {
		    	  keyReleased(CANCEL_KEY);
		      }
		  }
	  }
	  
	  /**
	   * Returns true when the text or caret changed and the box needs repainting.
	   */
	  private boolean doKeyProcess(int keyCode, String keyName)
	  { 
	    boolean flag = false;
	    // Folds the positive codes 8, 3, 4, 5 and 7 into the negative constants, so each form
	    // reaches one case.
	    if ((keyCode == 8) || (keyCode == BACKSPACE_KEY)) {
	      keyCode = BACKSPACE_KEY;
	    }else if ((keyCode == 3) || (keyCode == LEFT_KEY)) {
	      keyCode = LEFT_KEY;
	    }
	    else if ((keyCode == 4) || (keyCode == RIGHT_KEY)) {
	      keyCode = RIGHT_KEY;
	    }
	    else if ((keyCode == 5) || (keyCode == SELECT_KEY)) {
	      keyCode = SELECT_KEY;
	    }
	    else if ((keyCode == 7) || (keyCode == CANCEL_KEY)) {
	      keyCode = CANCEL_KEY;
	    }
	    switch (keyCode)
	    {
	    case SPACE_KEY: 
	      // Space uses the symbol row 0, so it types '_' first and '-' on a repeat.
	      numKeyAction(0);
	      flag = true;
	      break;
	    case 48: 
	      numKeyAction(0);
	      flag = true;
	      break;
	    case 49: 
	      numKeyAction(1);
	      flag = true;
	      break;
	    case 50: 
	      numKeyAction(2);
	      flag = true;
	      break;
	    case 51: 
	      numKeyAction(3);
	      flag = true;
	      break;
	    case 52: 
	      numKeyAction(4);
	      flag = true;
	      break;
	    case 53: 
	      numKeyAction(5);
	      flag = true;
	      break;
	    case 54: 
	      numKeyAction(6);
	      flag = true;
	      break;
	    case 55: 

	      numKeyAction(7);
	      flag = true;
	      break;
	    case 56: 
	      numKeyAction(8);
	      flag = true;
	      break;
	    case 57: 
	      numKeyAction(9);
	      flag = true;
	      break;
	    case LEFT_KEY: 
	      flag = true;
	      leftArrowAction();
	      break;
	    case RIGHT_KEY: 
	      flag = true;
	      rightArrowAction();
	      break;
	    case BACKSPACE_KEY: 
	      backSpaceAction();
	      flag = true;
	      break;
	    case SELECT_KEY: 
    	  if(!running)
    	  {
    		  // running stays set afterwards, and flag stays false because the screen is being
    		  // left.
    		  flag=false;
    		  running = true;
    		  // Submit pressed or tapped: a letter still pending is committed, so the search
    		  // includes it; the field is left, so its timer is stopped.
    		  if(!finishTask) finishedTask();
    		  cancelTimer();
		      ApplicationView appView = (ApplicationView) mainCanvas;
		      appView.searchWord(getText());
		      DictionaryMidlet.getInstance().setCurrentScreen(appView);
    	  }
	      break;
	    case CANCEL_KEY: 
	    	cancelTimer();
	    	ApplicationView appView = (ApplicationView) mainCanvas;
	    	appView.getDictionaryApp().resetFields();
	    	DictionaryMidlet.getInstance().setCurrentScreen(appView);
	      break;
	    default: 
	      // Other keys insert their key name, but insertString ignores names longer than one
	      // character. At maxSize nothing is inserted and false is returned.
	      if (this.searchStr.length() < this.maxSize) {
	    	  insertString(keyName);
	    	  flag = true;
	      }
	    }
	    return flag;
	  }

	  /**
	   * Two quick presses of 2 on an empty field: the first shows 'a' and sets keyCount to 1; the
	   * second cancels the timer, shows keyCharList[1] = 'b' and sets keyCount to 2. A second
	   * later, finishedTask appends 'b'. Pressing 3 instead of waiting commits 'b' at once and
	   * shows 'd'.
	   */
	  private void numKeyAction(int num)
	  {
	    boolean isNewkey = false;
	    // Switching keys commits the letter the previous key showed, unless a backspace came last,
	    // and the new key starts at its first letter.
	    if (num != this.prevNumKey)
	    { 
	      if ((!this.finishTask)&&(!backspacekey))
	      {
	        this.keyCharList = this.keyPad[this.prevNumKey];
	        this.appendChar = String.valueOf(this.keyCharList[this.prevkeyCount]);
	        insertString(this.appendChar);
	        this.appendChar = "";
	      }
	      this.keyCount = 0;
	    }
	    // Stops the pending commit; the timer restarts below, so the letter is committed one
	    // second after the last press.
	    cancelTimer();
	   
	    if (this.charKeyPos != num)
	    {
	      this.charKeyPos = num;
	      isNewkey = true;
	    }
	    if (num < this.keyPad.length)
	    { 
	      this.keyCharList = this.keyPad[num];
	      this.prevNumKey = num;
	      // Records which letter is now pending before keyCount moves on.
	      this.prevkeyCount = this.keyCount;    
	      backspacekey=false;
	      startTimer();

	      this.appendChar = String.valueOf(this.keyCharList[this.keyCount]);
	      if ((isNewkey) && (this.finishTask))  finishedTask();

	      // The caret is placed after the pending letter, where that letter will be committed.
	      this.boxPos = this.box_xpos + this.font.stringWidth(this.searchStr + this.appendChar);

	      if (this.keyCount == this.keyCharList.length - 1) this.keyCount = 0; else
	        this.keyCount += 1;
	    }
	    else
	    {
	      System.out.println("Invalid number pressed");
	    }
	  }
	  
	  private void cancelTimer()
	  {
	    // A cancelled Timer or TimerTask cannot be scheduled again, so both are dropped and
	    // startTimer builds new ones. Clearing finishTask marks a letter as pending for
	    // numKeyAction, which calls this just before showing one.
	    if (this.numKeyTask != null) this.numKeyTask.cancel();
	    if (this.timer != null) this.timer.cancel();
	    this.numKeyTask = null;
	    this.timer = null;
	    this.finishTask = false;
	  }
	  
	  private void startTimer()
	  {
	    if (this.numKeyTask != null) this.numKeyTask = null;
	    if (this.timer != null) this.timer = null;
	    this.numKeyTask = new NumKeyTimerTask(this);
	    this.timer = new Timer();
	    // Fires once, after 1000 ms, on the timer's own thread, where NumKeyTimerTask commits the
	    // pending letter.
	    this.timer.schedule(this.numKeyTask, 1000);
	  }
	  
	  /**
	   * Always appends at the end of the text, wherever arrowMove points, and moves the caret to
	   * the end.
	   */
	  private void insertString(String str)
	  {
	    // A single character is appended; an empty appendChar or a longer key name leaves the text
	    // unchanged.
	    if (str.length() == 1)
	    {
	      this.searchStr.append(str);
	      this.arrowMove = this.searchStr.length();
	      this.boxPos = (this.box_xpos + this.font.stringWidth(this.searchStr.toString()));
	    }
	  }
	  
	  private void backSpaceAction()
	  {
	    // Acts when there is text or a pending letter.
	    if (this.searchStr.length() > 0 || !this.finishTask)
	    {
	    	// The pending multi-tap letter is committed first, so backspace removes the letter
	    	// just typed, and nothing is left pending.
	    	if ((!this.finishTask)&&(!backspacekey))
		      {
		    	// Cancelling first keeps the timer from committing the same letter a second time.
		    	cancelTimer();		        
		        this.keyCharList = this.keyPad[this.prevNumKey];
		        this.appendChar = String.valueOf(this.keyCharList[this.prevkeyCount]);
		        insertString(this.appendChar);
		        this.appendChar = "";
		        this.finishTask = true;
		      }
	      // With the caret after text, the character before it is removed. For "cat" with the
	      // caret at 3, the caret moves to 2, boxPos drops by the width of 't' and index 2 is
	      // deleted, giving "ca". At index 0 the caret snaps to the box start and the first
	      // character is deleted.
	      if (this.arrowMove > 0)
	      {
	        this.arrowMove -= 1;

	        this.boxPos -= this.font.charWidth(this.searchStr.charAt(this.arrowMove));
	      }
	      else
	      {
	        this.boxPos = this.box_xpos;
	      }
	      this.searchStr.deleteCharAt(this.arrowMove);
	    }
	    else
	    {
	      // Empty field with nothing pending: the text is left as it is.
	      this.searchStr.append("");
	    }	    
	    backspacekey=true;
	    // The next digit press then starts at its row's first letter.
	    this.keyCount=0;
	  }
	  
	  private void leftArrowAction()
	  {
	    // Moves the index back one and the pixel caret back by the width of the character passed;
	    // at index 0 the pixel caret is re-anchored to the box start.
	    if (this.arrowMove > 0)
	    {
	      this.arrowMove -= 1;
	      this.boxPos -= this.font.charWidth(this.searchStr.charAt(this.arrowMove));
	    }
	    else
	    {
	      this.boxPos = this.box_xpos;
	    }
	  }
	  
	  private void rightArrowAction()
	  {
	    // Moves right one character up to the end of the text; at the end the caret snaps to it.
	    if (this.arrowMove < this.searchStr.length())
	    {
	      this.boxPos += this.font.charWidth(this.searchStr.charAt(this.arrowMove));
	      this.arrowMove += 1;
	    }
	    else
	    {
	      this.boxPos = (this.box_xpos + this.font.stringWidth(this.searchStr.toString()));
	    }
	  }
	  
	  private void finishedTask()
	  {
	    // Commits the pending letter; called by NumKeyTimerTask after a second without a press,
	    // and by doKeyProcess on submit.
	    this.finishTask = true;
	    insertString(this.appendChar);
	    this.appendChar = "";
	    this.keyCount = 0;
	    System.out.println("Task Finished");
	  }
	  
	  public String getText()
	  {
	    // Committed text only: a letter still cycling in appendChar is left out, which is why
	    // submit commits it first.
	    return this.searchStr.toString();
	  }
	  
	  public void setText(String searchStr)
	  {
	    this.searchStr.delete(0, this.searchStr.length());
	    this.searchStr.append(searchStr);
	  }
	  
	  /**
	   * Holds the field it commits for; a new one is built for each start, because a cancelled
	   * task cannot be rescheduled.
	   */
	  private static class NumKeyTimerTask extends TimerTask
	  {
	    private final JTextField textField;
	    
	    private NumKeyTimerTask(JTextField textField)
	    {
	      this.textField = textField;
	    }
	    
	    public final void run()
	    {
	      this.textField.finishedTask();
	    }	    
	  }
}
