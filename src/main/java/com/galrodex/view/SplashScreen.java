/*
 * Welcome canvas that draws a title, a banner scaled to fit, two lines of text and a command bar
 * whose single middle command is Start or Exit. On a trial build the constructor checks the limit
 * and, if it has expired, shows an alert that stays up until dismissed. The fire key, or a tap on
 * the middle command, then either opens the main ApplicationView or exits the midlet. The command
 * bar height from the latest paint sets the banner size and the tap area.
 */
package com.galrodex.view;

import com.galrodex.global.JFont;
import com.galrodex.main.DictionaryMidlet;
import com.galrodex.preferences.Preferences;
import com.galrodex.util.JUtil;
import com.galrodex.view.application.ApplicationConstants;

import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class SplashScreen extends Canvas
{

	private int cmd_pos=0;
	/*				Global Variable				*/
	private final Preferences pref;
	private boolean appExpiry;
	/*				Global Variable				*/
	
	/*				Constructor				*/
	public SplashScreen()
	{
		pref  = Preferences.getInstance();
		setFullScreenMode(true);
		// The expiry result stays fixed for the life of this canvas; paint and keyPressed only
		// read it.
		if(pref.isAppTrail())
		{
			appExpiry = pref.validateApplication();
			if(appExpiry)
			{
				JUtil.showAlertMessage("Error","Trail Application limit expired",AlertType.ERROR,this,8000,true);
			}
		}
		
	}
	/*				Constructor				*/
	
	/*				Paint Method				*/
	protected void paint(Graphics g) 
	{
		g.setColor(255, 255, 255);
		g.fillRect(0, 0, DictionaryMidlet.width, DictionaryMidlet.height);
		
		g.setColor(0, 0, 0);
		
		
		
		// The command bar is drawn first because its height is needed to size the banner.
		cmd_pos = showCommandBar(g);
		
		try 
		{
			g.setFont(JFont.MEDIUM_BOLD);
			
			int title_x = DictionaryMidlet.width/2 - g.getFont().stringWidth(header_title)/2;
			int title_y = 10;
			g.drawString(header_title, title_x, title_y , 0);
			
			// The banner's top is 5 pixels below the title line.
			header_pos = title_y + g.getFont().getHeight() + 5;
			
			Image bil = Image.createImage("/welcome_alert_bar.jpg");
			// The banner fills the height left after the command bar, the title area and a
			// 30-pixel margin, which leaves room for the two text lines. For example, with a
			// height of 320, cmd_pos 40 and header_pos 31, the banner is 219 pixels tall.
			bil = DictionaryMidlet.getResizer().resizeImage(bil, DictionaryMidlet.width, (DictionaryMidlet.height - cmd_pos -  header_pos - 30));
			g.drawImage(bil, 0, header_pos, 0);
			
			int dictn_x = DictionaryMidlet.width/2 - g.getFont().stringWidth(desc)/2;
			int dictn_y = header_pos + bil.getHeight() + 5;
			g.drawString(desc, dictn_x, dictn_y , 0);
			
			int galroDex_x = DictionaryMidlet.width/2 - g.getFont().stringWidth(galrodex)/2;
			// The second text line sits one font height below the first.
			int galroDex_y = dictn_y + g.getFont().getHeight();
			g.drawString(galrodex, galroDex_x, galroDex_y, 0);
		} 
		catch (Exception e) 
		{
			e.printStackTrace();
		}
	}
	/*				Paint Method				*/
	
	/*				Command Bar				*/
	private int showCommandBar(Graphics g)
	{
		String left = "";
		String right = "";
		String middle = "";
		// The left and right commands stay empty, so the middle one is the only label.
		if(appExpiry)
		{
			middle = "Exit";
		}
		else
			middle = "Start";
		try 
		{
			cmd_pos = DictionaryMidlet.getInstance().createCommandBar(g,left,right,middle);
		} 
		catch (Exception e) 
		{
			e.printStackTrace();
		}
		return cmd_pos;
	}
	/*				Command Bar				*/

	/*              Keypressed Handeling                  */
	protected void keyPressed(int keyCode)
	{
		super.keyPressed(keyCode);
		if(keyCode == -5)
		{
			if(!appExpiry)
				DictionaryMidlet.getInstance().setCurrentScreen(new ApplicationView());
			else
				DictionaryMidlet.getInstance().exitMIDlet();
		}
	}
	/*              Keypressed Handeling                  */
	
	/*              Pointer Handling                  */
	
	protected void pointerPressed(int x, int y)
	{
		// Only the middle zone responds. Before the first paint, cmd_pos is 0, so the band starts
		// at TOUCH_CMD_YPOS1 itself.
		if(y > ApplicationConstants.TOUCH_CMD_YPOS1 - cmd_pos && y < ApplicationConstants.TOUCH_CMD_YPOS2)
		{
			if(x > ApplicationConstants.TOUCH_MIDDLE_CMD_XPOS1 && x < ApplicationConstants.TOUCH_MIDDLE_CMD_XPOS2)
			{
				this.keyPressed(-5);
			}
		}
	}
	
	protected void pointerReleased(int x, int y)
	{
		
	}
	
	/*              Pointer Handling                  */
	
	/*				Global Variables			*/
	private int header_pos = 0;
	private final String header_title = "Welcome !!!";
	private final String galrodex = "GALRODEX (TM)";
	private final String desc = "English Dictionary";
	
	/*				Global Variables			*/
	
}
