/*
 * Full-screen canvas that paints a header bar, a body image, a command bar and an optional popup,
 * and hands the body's content to a Dictionary built in initialize. The flags header, body and cmd
 * choose which parts the next paint draws. The header flag clears itself after one draw, so the
 * header is redrawn only after showHeader(true). The header height found while painting is passed
 * to the Dictionary and used as the body's top. The static layout values are written during paint
 * and are shared by every instance.
 */
package com.galrodex.view;

import com.galrodex.app.Dictionary;
import com.galrodex.global.JCanvas;
import com.galrodex.main.DictionaryMidlet;
import com.galrodex.preferences.Preferences;
import com.galrodex.app.control.Application;

import java.io.IOException;
import java.util.Hashtable;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class ApplicationCanvas extends Canvas implements Application 
{
	/*                   Global Variables             */
	private Dictionary dictionary;
	private String header_img = "/Bil_BG_Top.jpg";
	private String header_title  = "Dictionary";
	private String bt_str  = "/Bt_On.jpg";
	private String gprs_str  = "/Gprs_Active.jpg";
	private String body_str = "/BodyPane.jpg";
	/**
	 * Used in place of body_str when the preferences report a trial app.
	 */
	private String body_str_trail = "/BodyPane_trail.jpg";
	
	public Preferences pref;
	
	/**
	 * Height returned by createCommandBar, rewritten on each paint that draws the command bar.
	 */
	public static int CMD_POS=0;
	public static int BODY_POS = 0;
	/**
	 * Header height plus body image height, which is the y coordinate where the body ends.
	 */
	public static int BODY_SIZE;
	public static int TAB_HEIGHT;
	
	/**
	 * showSelectedTabContent only draws dictionary content when this is 0.
	 */
	protected int currentScreen;
	
	private int net_sig = 5;
	private int bat_sig = 5;
	
	/**
	 * Header height returned by createHeaderBar; it stays 0 until the first paint that draws the
	 * header.
	 */
	private int header_pos=0;
	private boolean header = true;
	private boolean cmd = true;
	private boolean body = true;
	
	/**
	 * Loaded and resized on the first body paint and reused after that, so changing body_str later
	 * has no effect once the image exists.
	 */
	private Image BODY_IMG = null;
	
	protected String leftCommnad = "Next";
	protected String rightCommand = "More";
	protected String middleCommand = "Search";
	
	private String cmd_text = "";
	
	public int test_cur_pos = 0;
	private int next_count = 1;
	private int cur_count = 1;
	protected int maths_cur_pos = 0;
	
	protected int barPos;
	
	/**
	 * Last Graphics passed to paint, which setDictionaryApp hands to the new Dictionary; it is
	 * null before the first paint.
	 */
	private Graphics g;
	protected boolean menuShow = false;
	protected boolean testMainMenu = true;
	
	public int testMainSel = 0;
	protected int testBarSel = 0;

	private final String popupImg;

	public static boolean TASK_FINISH;

	/*                   Global Variables             */
	
	/*                  Constructor                   */
	public ApplicationCanvas() 
	{
		popupImg = "/Popup.png";
		pref  = Preferences.getInstance();
		// initialize passes this to the Dictionary, so that object exists before any paint.
		initialize();
		setFullScreenMode(true);
		
	}
	/*                  Constructor                   */
	
	/*                 Initialize Methos              */
	protected void initialize()
    {
		TAB_HEIGHT = 0;
		dictionary = new Dictionary(this);
    }
	/*                 Initialize Methos              */
	
	/*                    Paint Method                */
	protected void paint(Graphics g)
	{
		this.g = g;
		dictionary.setGraphics(g);
		// Stays false unless every drawing step in the try block completes without an exception.
		TASK_FINISH = false;
		try
		{
			if(header)
			{
				// Background Image
				g.setColor(255, 255, 255);
				g.fillRect(0, 0, DictionaryMidlet.width, DictionaryMidlet.height);
				
				g.setColor(0,0,0);
				header_pos = DictionaryMidlet.getInstance().createHeaderBar(g,header_img,header_title,net_sig,bat_sig,bt_str,gprs_str);
				
				Image bil = Image.createImage("/dictionary_24.png");
				// Centres the icon vertically in the header: with header_pos 40 and a 24-pixel
				// icon, y is 8.
				g.drawImage(bil, 20, (header_pos/2) - (bil.getHeight()/2), 0);
			
				// The header is painted once, then skipped until showHeader(true) is called, for
				// example through showScreen or resetFields.
				header = false;
				setHeaderPositioin(header_pos);
			}
			if(body)
			{
				if(pref.isAppTrail())
				{
					body_str = body_str_trail;
				}
				BODY_POS = createBodyContent(g,header_pos,CMD_POS,body_str,"");	
			}
			//				Creation of Command Bar
			if(cmd)
				{
					g.setColor(0,0,0);
					CMD_POS = DictionaryMidlet.getInstance().createCommandBar(g,leftCommnad,rightCommand,middleCommand);
					
				}
			//				Creation of Command Bar
			if(popup)
			{
				// The popup is one-shot; setPopup(true) must be called again before each showing.
				showPopupMessage(g);
				popup = false;
			}
			TASK_FINISH = true;
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}
	/*                    Paint Method                */
	
	public void showHeader(boolean flag)
	{
		this.header = flag;
	}
	public void showBodyContent(boolean flag)
	{
		this.body = flag;
	}
	public void showCommandBar(boolean flag)
	{
		this.cmd = flag;
	}
	
	public void setNextCount(int count)
	{
		this.next_count = count;
	}
	
	public void setMoreCount(int count)
	{
		this.cur_count = count;
	}
	
	public int getNextCount()
	{
		return this.next_count;
	}
	
	public int getMoreCount()
	{
		return this.cur_count;
	}
	
	public void showScreen(boolean header, boolean body, boolean cmd)
	{
		showHeader(header);
		showBodyContent(body);
		showCommandBar(cmd);
		
	}
	
	private void showPopupMessage(final Graphics g)
	{
		try {
			JCanvas
					.showPopUpWindow(
							g,
							getPopupTitlle(),
							popupImg,
							getPopupMessage(),
							"",
							"OK");
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	public void setGraphics(Graphics g)
	{
		dictionary.setGraphics(g);
	}
	
	public Dictionary getDictionaryApp()
	{
		return dictionary;
	}
	
	public void initializeXMLData()
	{
	}
	
	/**
	 * Replaces the Dictionary and gives it the Graphics and header height from the last paint.
	 */
	public void setDictionaryApp()
	{
		if(dictionary != null)
			dictionary = null;
		dictionary = new Dictionary(this);
		dictionary.setGraphics(g);
		dictionary.setHeaderPos(header_pos);
	}
	
	/**
	 * paint and the key actions use dictionary, so initializeApplications or setDictionaryApp must
	 * run before the next repaint.
	 */
	public void resetAllApplications()
	{
		dictionary = null;
		testMainMenu = true;
		menuShow = false;
	}
	
	public void initializeApplications()
	{
		dictionary = new Dictionary(this);
	}
	
	protected void setHeaderPositioin(int pos)
	{
		dictionary.setHeaderPos(pos);
	}

	public String getCommand()
	{
		return cmd_text;
	}
	
	public void setCommand(String cmd_text)
	{
		this.cmd_text = cmd_text;
	}
	
	/*				Main Body Content				*/
	public int createBodyContent(Graphics g,int header_pos,int cmd_pos,String image_name,String title) throws Exception
	{
		final int len = DictionaryMidlet.width;
		
		if(BODY_IMG == null)
		{
			BODY_IMG = Image.createImage(image_name);		
			// Scales the image to the screen width and to the body height that the resizer
			// supplies.
			BODY_IMG = DictionaryMidlet.getResizer().resizeImage(BODY_IMG,len, DictionaryMidlet.getResizer().getBodyHeight());
		}
		final int BODY_RMAR = BODY_IMG.getWidth();
		
		BODY_SIZE = header_pos + BODY_IMG.getHeight();
		// The x position is the screen width minus the image width, which right-aligns the image;
		// it is 0 when the resize fills the width.
		g.drawImage(BODY_IMG, len - BODY_RMAR, header_pos, 0);
		BODY_POS=BODY_IMG.getHeight();
		
		// Tab content is drawn after the background image so that it appears on top of it.
		showSelectedTabContent(currentScreen);
		return BODY_IMG.getHeight();
	}
	
	/*				Main Body Content				*/
	
	private void showSelectedTabContent(int currentTab)
	{
		switch(currentTab)
		{
			// The Dictionary gets the current next and more counts, which the key actions in the
			// subclass change.
			case 0: getDictionaryApp().initialize(next_count,cur_count);
					break;
			default:
					break;
		}
	}
	
	/**
	 * The parameter order here is left, middle, right, while createCommandBar takes left, right,
	 * middle.
	 */
	public void setCommands(String left, String middle, String right)
	{
		leftCommnad = left;
		middleCommand = middle;
		rightCommand = right;
	}
	
	/**
	 * Restores all three parts, both counters, the command text and the default labels, then asks
	 * for a repaint.
	 */
	public void resetFields()
	{
		showScreen(true, true, true);
		next_count = 1;
		cur_count = 1;
		cmd_text = "";
		setCommands("Next", "Search", "More");			
		repaint();
	}
	
	protected void resetApplicationFields()
	{
		dictionary.resetFields();
	}
	
	public Hashtable getXmlHash()
	{
		return null;
	}
	
	private String popupTitlle;
	private String popupMessage;
	private boolean popup;

	public String getPopupTitlle() {
		return popupTitlle;
	}

	public void setPopupTitlle(String popupTitlle) {
		this.popupTitlle = popupTitlle;
	}

	public String getPopupMessage() {
		return popupMessage;
	}

	public void setPopupMessage(String popupMessage) {
		this.popupMessage = popupMessage;
	}

	public void setPopup(boolean popup) {
		this.popup = popup;
	}
}
