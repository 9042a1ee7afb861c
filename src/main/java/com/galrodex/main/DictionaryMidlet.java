/*
 * Runs the dictionary as a MIDP application and supplies shared drawing helpers for its screens.
 * The constructor prepares fonts, the message holder and a full-screen canvas that is never shown.
 * startApp reads the screen size from that canvas into static fields, creates the image resizer
 * and publishes this instance for getInstance. On first start only, it shows the splash screen or
 * the main view according to the preferences. The static instance and resizer stay null until
 * startApp has run, so the bar-drawing helpers and getDisplayAlertMessage depend on it.
 */
package com.galrodex.main;

import com.galrodex.global.JImageResizer;
import com.galrodex.global.JPlayer;
import com.galrodex.messages.JMessages;
import com.galrodex.preferences.Preferences;
import com.galrodex.view.ApplicationView;
import com.galrodex.view.SplashScreen;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.media.MediaException;
import javax.microedition.midlet.MIDlet;
import javax.microedition.midlet.MIDletStateChangeException;

public class DictionaryMidlet extends MIDlet {
	/**
	 * Screen size taken from the full-screen canvas in startApp and read by every bar-drawing
	 * method.
	 */
	public static int width;
	public static int height;
	private Canvas dummyCanvas = null;
	private static DictionaryMidlet midlet = null;
	private Display display;
	private static JImageResizer resizer;
	
	protected JMessages message = null;
	
	private Font font_header = null;
	private Font font_cmd = null;
	
	
	public DictionaryMidlet(){
		initialize();
	}
	
	private void initialize(){
		font_header= Font.getFont(Font.FACE_PROPORTIONAL,Font.STYLE_BOLD,Font.SIZE_LARGE);
		font_cmd = Font.getFont(Font.FACE_PROPORTIONAL,Font.STYLE_BOLD,Font.SIZE_MEDIUM);
		
		message = new JMessages();
		dummyCanvas = new DummyCanvas(this);
	}
	
	protected void destroyApp(boolean unconditional) throws MIDletStateChangeException {
		try {
			JPlayer.getInstance().stopPlayer();
		} catch (MediaException e) {
			e.printStackTrace();
		}
	}

	protected void pauseApp() {

	}

	protected void startApp() throws MIDletStateChangeException {
		midlet = this;
		// Because the canvas is in full-screen mode, its size includes the area that would
		// otherwise go to title and command labels.
		width = dummyCanvas.getWidth();
		height = dummyCanvas.getHeight();
		System.out.println("Width :"+width+ "\tHeight :"+height);
		resizer = new JImageResizer();
		
		display = Display.getDisplay(this);
		// Resumed after a pause, the screen shown before stays as it was.
		if(display.getCurrent() != null)
			return;
		if(Preferences.getInstance().isSplashScreen())
		setCurrentScreen(new SplashScreen());
		else
		setCurrentScreen(new ApplicationView());
	}
	
	public static JImageResizer getResizer(){
		return resizer;
	}
	
	public static  DictionaryMidlet getInstance(){
		return midlet;
	}

	public Display getDisplay() {
		return display;
	}

	public void setDisplay(Display display) {
		this.display = display;
	}
	
	public void setCurrentScreen(Displayable displayable){
		display.setCurrent(displayable);
	}
	
	/**
	 * notifyDestroyed does not make the platform call destroyApp, so the player is stopped here
	 * first.
	 */
	public void exitMIDlet(){
		try {
			destroyApp(true);
		} catch (MIDletStateChangeException e) {
			e.printStackTrace();
		}
		notifyDestroyed();
	}
	
	public int getWidth(){
		return width;
	}
	public int getHeight(){
		return height;
	}
	
	/**
	 * Creates Header Bar with Heading text.
	 * @param graphics Application view's Graphics Object.
	 * @param imagePath path of the header bar image
	 * @param heading text drawn centred in the header bar
	 * @return height of the drawn header bar
	 */
	public int createHeaderBar(Graphics graphics,String imagePath,String heading,int x ,int y,
			String leftText,String rightText)throws Exception{
		
		Image image = null;	
		Image resizeImage = null;
			int textY  = 0;
			image = Image.createImage(imagePath);
			int originalHeight = image.getHeight();
			int textX = 0;
			
			// Screens taller than 250 pixels use the resizer's header height, and shorter ones
			// keep the image's own height; the width is always stretched to the screen. The
			// heading is centred both ways, so on a 240-pixel screen a 100-pixel heading starts at
			// x = 70.
			resizeImage = resizer.resizeImage(image, width,height > 250 ? resizer.getHeaderHeight(): originalHeight);
			graphics.drawImage(resizeImage, 0,0, 0);
			graphics.setFont(font_header);
			
			textX =(width/2)-(font_header.stringWidth(heading)/2);
			
			textY = resizeImage.getHeight()/2-font_header.getHeight()/2;
			graphics.drawString(heading, textX, textY, 0);		
		return resizeImage.getHeight();
	}
	
	public int createCommandBar(Graphics graphics,String leftText
			,String rightText,String centerText)throws Exception{
		Image image = null;	
		Image resizeImage = null;
			int textY  = 0;
			image = Image.createImage("/commandBar.jpg");
			int textX = 0;
			
			// The bar is drawn flush with the bottom edge, and its height is returned so callers
			// can keep content above it.
			resizeImage = resizer.resizeImage(image, width,resizer.getCommandHeight());
			graphics.drawImage(resizeImage, 0,height-resizeImage.getHeight(), 0);
				graphics.setFont(font_cmd);
		
		// Labels sit a fixed 30 pixels above the screen bottom: the left one at x 18, the right
		// one ending 20 pixels from the right edge, and the centre one centred. An empty string
		// skips a label, while a null one would throw on equals.
		if(!leftText.equals("")){
			textX = 18;
			textY = height-30;
			graphics.drawString(leftText, textX, textY, 0);
		}
		
		if(!rightText.equals("")){
			textX = (width-font_cmd.stringWidth(rightText))-20;
			textY = height-30;
			graphics.drawString(rightText, textX, textY, 0);
		}
		
		if(!centerText.equals("")){
			textX = (width/2)-(font_cmd.stringWidth(centerText)/2);
			textY = height-30;
			graphics.drawString(centerText, textX, textY, 0);
		}
		return  resizeImage.getHeight();
	}
	
	public int createCardHeaderBar(Graphics graphics,String imagePath
			)throws Exception{
		
		Image image = null;	
		Image resizeImage = null;
			image = Image.createImage(imagePath);
			
			// Unlike createHeaderBar, this always scales to the resizer's header height whatever
			// the screen height.
			resizeImage = resizer.resizeImage(image, width,resizer.getHeaderHeight());
			graphics.drawImage(resizeImage, 0,0, 0);
		return 
		resizeImage.getHeight();
	}
	
	public int createCardCommandBar(Graphics graphics,String imagePath
			,String leftImage,String rightImage)throws Exception{
		Image image = null;	
		Image resizeImage = null;
			int textY  = 0;
			image = Image.createImage(imagePath);
			int textX = 0;
			
			resizeImage = resizer.resizeImage(image, width,resizer.getCommandHeight());
			graphics.drawImage(resizeImage, 0,height-resizeImage.getHeight(), 0);
		
		// Corner images are drawn at their own size and bottom-aligned, the left one flush left
		// and the right one flush right.
		if(!leftImage.equals("")){
			image = Image.createImage(leftImage);
			textX = 0;
			textY = height-image.getHeight();
			graphics.drawImage(image, textX, textY, 0);
		}
		
		if(!rightImage.equals("")){
			image = Image.createImage(rightImage);
			textX = width - image.getWidth();
			textY = height-image.getHeight();
			graphics.drawImage(image, textX, textY, 0);
		}
		
		return  resizeImage.getHeight();
	}
	
	/**
	 * To Display Message to User for any type of Operations.
	 * @param title
	 * @param message
	 * @param displayable
	 */
	public void getDisplayAlertMessage(String title, String message, Displayable displayable) {
		// The alert stays until dismissed and then the given displayable is shown. It goes through
		// the static instance, so startApp must have run.
		Alert alert = new Alert(title, message, null, AlertType.INFO);
		midlet.getDisplay().setCurrent(alert, displayable);
		alert.setTimeout(Alert.FOREVER);
	}
	
	/**
	 * Exists only to measure the screen; paint draws nothing.
	 */
	private static class DummyCanvas extends Canvas {
		private final DictionaryMidlet owner;

		DummyCanvas(final DictionaryMidlet owner) {
			this.owner = owner;
			this.setFullScreenMode(true);
		}
		protected void paint(Graphics g){
			
		}
	}
}
