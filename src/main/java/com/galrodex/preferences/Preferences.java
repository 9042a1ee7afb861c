/*
 * Holds the application's settings as one shared object, filled once from the message bundle when
 * the class is first loaded. After that, callers read or change them only in memory through
 * getters and setters. validateApplication keeps a use counter in the "trailApp" record store and
 * reports whether it has passed appTrailLimit. Its other methods build fresh lists of section
 * titles and tab image prefixes, plus one map per section with a header image, a header title and
 * a body image; only the title differs between sections.
 */
package com.galrodex.preferences;

import com.galrodex.messages.JMessages;
import com.galrodex.store.JRecordStore;

import java.util.Hashtable;
import java.util.Vector;

import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreNotOpenException;

/**
----------------------------------------------------------------------
Class Name:     Preferences
Functionality:  Preferences used this class. common class. 

----------------------------------------------------------------------
 */
public class Preferences {

    /**
     * Number of "app.N" message keys that getApplicationList reads, starting from "app.1".
     */
    private int appSize=0;
    
    private boolean alphaSound;
    
    private boolean numberSound;
    
    private int alphaSleep;
    
    private int englishSleep;
    
    private int dicSleep;
    
    private int shapesSleep;
    
    private int colorsSleep;
    
    private int numbersSleep;
    
    private boolean appTrail;
    
    /**
     * Count that validateApplication compares the stored use counter against; the result turns
     * true only once the counter is strictly greater than this.
     */
    private int appTrailLimit;
    
    private String memoryPath;
    
    /**
     * Holds the value of a system property whose name is itself read from the message bundle. It
     * is null when the platform defines no such property.
     */
    private String cardType;
    
    private boolean appMemoryAccess;
    
    private boolean playSound;
    
    private boolean highlight;
    
    private boolean splashScreen;
    
    /**
     * Created eagerly when the class is loaded, so initialize runs exactly once. An exception
     * thrown while parsing a setting surfaces as a failure of class initialization, not from
     * getInstance.
     */
    private static final Preferences instance = new Preferences();
    
    private Preferences(){
        initialize();
    }
    
    public static Preferences getInstance(){
        return instance;
    }
    
    /**
     * Function used for read the pre-defined content 
     * from the application messages.
     */
    private void initialize(){
    	// Each numeric setting goes through Integer.parseInt, so a message value that is not a
    	// plain integer throws NumberFormatException and stops the rest of the settings from
    	// loading.
    	this.appSize=Integer.parseInt(JMessages.getString("app.size"));
    	this.setAppSize(appSize);
    	// Flags are true only for "yes" in any letter case; every other value, such as "true" or
    	// "1", gives false.
    	this.alphaSound = JMessages.getString("alpha.sound").equalsIgnoreCase("yes");
    	this.numberSound = JMessages.getString("number.sound").equalsIgnoreCase("yes");
    	this.alphaSleep = Integer.parseInt(JMessages.getString("alpha.sleep"));
    	this.englishSleep = Integer.parseInt(JMessages.getString("english.sleep"));
    	this.dicSleep = Integer.parseInt(JMessages.getString("dictionary.sleep"));
    	this.shapesSleep = Integer.parseInt(JMessages.getString("shapes.sleep"));
    	this.colorsSleep = Integer.parseInt(JMessages.getString("colors.sleep"));
    	this.numbersSleep = Integer.parseInt(JMessages.getString("numbers.sleep"));
    	this.appTrail = JMessages.getString("app.trail").equalsIgnoreCase("yes");
    	this.appTrailLimit = Integer.parseInt(JMessages.getString("app.trail.limit"));
    	this.memoryPath = JMessages.getString("app.memoryPath");
    	// The message value is used as a property name passed to System.getProperty, not as the
    	// card type itself.
    	this.cardType = System.getProperty(JMessages.getString("app.cartType"));
    	this.appMemoryAccess = JMessages.getString("app.memory.access").equalsIgnoreCase("yes");
    	this.highlight = JMessages.getString("app.highlight").equalsIgnoreCase("yes");
    	this.playSound = JMessages.getString("app.audio").equalsIgnoreCase("yes");
    	this.splashScreen = JMessages.getString("app.splashScreen").equalsIgnoreCase("yes");    	
    }
    
    /**
     * Function used for validate the trail version.
     * @return boolean
     */
    public boolean validateApplication(){
    	// Stays false unless the stored counter is found to exceed the limit; the first run, and
    	// every run at or under the limit, returns false.
    	boolean status = false;
    	JRecordStore record = JRecordStore.getInstance();
    	RecordStore recordStore = record.openRecStore("trailApp");
    	int i=0;
    	
    	try {    		
			// A store with no records means this is the first call, so the else branch seeds the
			// counter.
			if(recordStore.getNumRecords() > 0) {
				System.out.println("Rec Len : "+recordStore.getNumRecords());
				// Record id 1 is the counter, because it is the first record ever added to this
				// store.
				i = Integer.parseInt(record.getRecord(recordStore,1));
				System.out.println("Limit : "+i);
				// Example with a limit of 3: calls two to four read 1, 2 and 3 and store 2, 3 and
				// 4. The fifth call reads 4, which is greater than 3, so it returns true.
				if(i>instance.getAppTrailLimit()){
					status = true;
				}else{
					// The counter is only increased while at or under the limit, so once the limit
					// is passed the stored value stays fixed at limit + 1.
					record.updateRecord(1, String.valueOf(i+1), recordStore);
				}
			}else {
				// Here i is still 0, so the first run stores "1".
				record.writeRecord(String.valueOf(i+1), recordStore);
			}
			// The store is closed only on this path; the catch below only prints the stack trace.
			record.closeRecStore(recordStore);
		} catch (RecordStoreNotOpenException e) {
			e.printStackTrace();
		}
    	return status;
    }
    
    /**
     * Function used for load application icons list.
     * @return Vector
     */
    public Vector getApplicationList(){
    	Vector list = new Vector();
    	// For an appSize of 3 the list holds the values of "app.1", "app.2" and "app.3", in that
    	// order. An appSize of 0 or less gives an empty Vector.
    	for(int i=0;i<appSize;i++) {
    		list.addElement(JMessages.getString("app."+(i+1)));
    	}
    	return list;
    }
    
    /**
     * Function used for load application icons.
     * @return Vector
     */
    public Vector getTabbedImages(){
    	// Builds a new Vector on each call, with nine fixed prefixes in a fixed order. The order
    	// is not the same as the "app.N" numbering used by the section title methods.
    	Vector list = new Vector();
    	list.addElement("/Shapes_");
    	list.addElement("/VisualReasoning_");
    	list.addElement("/Alphabets_");
    	list.addElement("/English_");
    	list.addElement("/Dictionary_");
    	list.addElement("/Numbers_");
    	list.addElement("/maths_");
    	list.addElement("/Tables_");
    	list.addElement("/Colors_");
    	return list;
    }
    
    /**
     * Function used for get images of the alphabet section.
     * @return Hashtable
     */
    public Hashtable getAlphaImages(){
    	// All nine section methods return a new map with the same three keys and the same two
    	// image paths; only the "app.N" key for header_title changes.
    	Hashtable images = new Hashtable();
		images.put("header_img","/Bil_BG_Top.jpg");
		images.put("header_title",JMessages.getString("app.1"));
		images.put("details_img","/BodyPane.jpg");
		return images;
    }
    
    /**
     * Function used for get images of the number section.
     * @return Hashtable
     */
    public Hashtable getNumImages(){
    	Hashtable images = new Hashtable();
		images.put("header_img","/Bil_BG_Top.jpg");
		images.put("header_title",JMessages.getString("app.2"));
		images.put("details_img","/BodyPane.jpg");
		return images;
    }
    
    /**
     * Function used for get images of the math section.
     * @return Hashtable
     */
    public Hashtable getMathsImages(){
    	Hashtable images = new Hashtable();
		images.put("header_img","/Bil_BG_Top.jpg");
		images.put("header_title",JMessages.getString("app.3"));
		images.put("details_img","/BodyPane.jpg");
		return images;
    }
    
    /**
     * Function used for get images of the english section.
     * @return Hashtable
     */
    public Hashtable getEnglishImages(){
    	Hashtable images = new Hashtable();
		images.put("header_img","/Bil_BG_Top.jpg");
		images.put("header_title",JMessages.getString("app.4"));
		images.put("details_img","/BodyPane.jpg");
		return images;
    }
    
    /**
     * Function used for get images of the dictionary section.
     * @return Hashtable
     */
    public Hashtable getDictionaryImages(){
    	Hashtable images = new Hashtable();
		images.put("header_img","/Bil_BG_Top.jpg");
		// The dictionary title is read from "app.9", even though dictionary is fifth in
		// getTabbedImages.
		images.put("header_title",JMessages.getString("app.9"));
		images.put("details_img","/BodyPane.jpg");
		return images;
    }
    
    /**
     * Function used for get images of the visual reasoning section.
     * @return Hashtable
     */
    public Hashtable getVReasonImages(){
    	Hashtable images = new Hashtable();
		images.put("header_img","/Bil_BG_Top.jpg");
		images.put("header_title",JMessages.getString("app.5"));
		images.put("details_img","/BodyPane.jpg");
		return images;
    }
    
    /**
     * Function used for get images of the tables section.
     * @return Hashtable
     */
    public Hashtable getTablesImages(){
    	Hashtable images = new Hashtable();
		images.put("header_img","/Bil_BG_Top.jpg");
		images.put("header_title",JMessages.getString("app.6"));
		images.put("details_img","/BodyPane.jpg");
		return images;
    }
    
    /**
     * Function used for get images of the colors section.
     * @return Hashtable
     */
    public Hashtable getColorsImages(){
    	Hashtable images = new Hashtable();
		images.put("header_img","/Bil_BG_Top.jpg");
		images.put("header_title",JMessages.getString("app.7"));
		images.put("details_img","/BodyPane.jpg");
		return images;
    }
    
    /**
     * Function used for get images of the shapes section.
     * @return Hashtable
     */
    public Hashtable getShapesImages(){
    	Hashtable images = new Hashtable();
		images.put("header_img","/Bil_BG_Top.jpg");
		images.put("header_title",JMessages.getString("app.8"));
		images.put("details_img","/BodyPane.jpg");
		return images;
    }
    
    
    public int getAppSize() {
		return appSize;
	}

	/**
	 * Changes only the in-memory count, which the next getApplicationList call uses; nothing is
	 * written back to the message bundle.
	 */
	public void setAppSize(int appSize) {
		this.appSize = appSize;
	}
    
    public boolean isAppMemoryAccess() {
		return appMemoryAccess;
	}

	public void setAppMemoryAccess(boolean appMemoryAccess) {
		this.appMemoryAccess = appMemoryAccess;
	}

	public String getCardType() {
		return cardType;
	}

	public void setCardType(String cardType) {
		this.cardType = cardType;
	}

	public String getMemoryPath() {
		return memoryPath;
	}

	public void setMemoryPath(String memoryPath) {
		this.memoryPath = memoryPath;
	}

	public boolean isAlphaSound() {
		return alphaSound;
	}

	public void setAlphaSound(boolean alphaSound) {
		this.alphaSound = alphaSound;
	}

	public boolean isNumberSound() {
		return numberSound;
	}

	public void setNumberSound(boolean numberSound) {
		this.numberSound = numberSound;
	}

	public int getAlphaSleep() {
		return alphaSleep;
	}

	public void setAlphaSleep(int alphaSleep) {
		this.alphaSleep = alphaSleep;
	}

	public int getEnglishSleep() {
		return englishSleep;
	}

	public void setEnglishSleep(int englishSleep) {
		this.englishSleep = englishSleep;
	}

	public int getDicSleep() {
		return dicSleep;
	}

	public void setDicSleep(int dicSleep) {
		this.dicSleep = dicSleep;
	}

	public int getShapesSleep() {
		return shapesSleep;
	}

	public void setShapesSleep(int shapesSleep) {
		this.shapesSleep = shapesSleep;
	}

	public int getColorsSleep() {
		return colorsSleep;
	}

	public void setColorsSleep(int colorsSleep) {
		this.colorsSleep = colorsSleep;
	}

	public int getNumbersSleep() {
		return numbersSleep;
	}

	public void setNumbersSleep(int numbersSleep) {
		this.numbersSleep = numbersSleep;
	}

	public boolean isAppTrail() {
		return appTrail;
	}

	public void setAppTrail(boolean appTrail) {
		this.appTrail = appTrail;
	}

	public int getAppTrailLimit() {
		return appTrailLimit;
	}

	/**
	 * Takes effect on the next validateApplication call, because that method reads the limit on
	 * every call.
	 */
	public void setAppTrailLimit(int appTrailLimit) {
		this.appTrailLimit = appTrailLimit;
	}

	public boolean isSplashScreen() {
		return splashScreen;
	}

	public void setSplashScreen(boolean splashScreen) {
		this.splashScreen = splashScreen;
	}

	public boolean isPlaySound() {
		return playSound;
	}

	public void setPlaySound(boolean playSound) {
		this.playSound = playSound;
	}

	public boolean isHighlight() {
		return highlight;
	}

	public void setHighlight(boolean highlight) {
		this.highlight = highlight;
	}

	
}
