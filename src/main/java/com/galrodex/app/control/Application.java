/*
 * Contract for screens that draw on a supplied Graphics, reset their fields and expose a
 * Hashtable.
 */
package com.galrodex.app.control;

import java.util.Hashtable;

import javax.microedition.lcdui.Graphics;

public interface Application {
	
	public void   setGraphics(Graphics g);
	public void   resetFields();
	public Hashtable getXmlHash();
	
	
}
