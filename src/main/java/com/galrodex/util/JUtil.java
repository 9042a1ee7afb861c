/*
 * Static helpers that draw a random integer from an inclusive range, build a row of tally marks,
 * and show an alert over a canvas. The alert is shown through the midlet's display, which then
 * returns to the given canvas.
 */
package com.galrodex.util;

import com.galrodex.main.DictionaryMidlet;

import java.util.Random;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Canvas;

public class JUtil
{
	public static int getRandomInteger(long start, long end, Random rnd)
	{
	  if ( start > end )
	  {
	    throw new IllegalArgumentException("Start cannot exceed End.");
	  }
	  //get the range, casting to long to avoid overflow problems
	  long range = end - start + 1;
	  // compute a fraction of the range, 0 <= frac < range
	  long fraction = (long)(range * rnd.nextDouble());
	  return (int)(fraction + start); 
	}
	public static String getTallyMark(long marks)
	{
	  StringBuffer tallyMark = new StringBuffer();
	  for ( int i = 0; i < marks; ++i )
	  {
	    // Each mark adds two characters, so marks 3 gives " | | |"; zero or a negative count gives
	    // "".
	    tallyMark.append(" |");
	  }

	  return tallyMark.toString();
	}
	public static void showAlertMessage(String title,String msg,AlertType type,Canvas screen,int time,boolean command)
	{
		Alert alert = new Alert(title,msg,null, type);
		// With command true, the alert stays until dismissed and time is ignored; otherwise it
		// closes after time milliseconds.
		if(command)
		{
			alert.setTimeout(Alert.FOREVER);
			alert.addCommand(Alert.DISMISS_COMMAND);
		}
		else
		{
			alert.setTimeout(time);		
		}
		DictionaryMidlet.getInstance().getDisplay().setCurrent(alert,screen);
	}

}
