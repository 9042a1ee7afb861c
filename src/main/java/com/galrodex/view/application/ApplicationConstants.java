package com.galrodex.view.application;

/**
 * Fixed values of the application: how many numbered parts may follow a dictionary file, and the
 * touch bands of the command bar on the 240x320 screen. The bar's top edge is TOUCH_CMD_YPOS1 less
 * the command bar height, which the callers subtract; its three labels sit in the screen thirds.
 */
public interface ApplicationConstants {

	/** ca.xml may be followed by ca1.xml .. ca3.xml */
	public static final int FILE_SEARCH_LIMIT = 3;

	public static final int TOUCH_CMD_YPOS1 = 320;
	public static final int TOUCH_CMD_YPOS2 = 320;

	public static final int TOUCH_LEFT_CMD_XPOS1 = 0;
	public static final int TOUCH_LEFT_CMD_XPOS2 = 80;

	public static final int TOUCH_MIDDLE_CMD_XPOS1 = 80;
	public static final int TOUCH_MIDDLE_CMD_XPOS2 = 160;

	public static final int TOUCH_RIGHT_CMD_XPOS1 = 160;
	public static final int TOUCH_RIGHT_CMD_XPOS2 = 240;
}
