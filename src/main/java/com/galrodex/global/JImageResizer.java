/*
 * Derives screen-area heights from percentage settings and provides pixel-level image transforms.
 * The constructor reads headerBar, cmdBar and bodyBar from JMessages as integer percentages and
 * converts them to pixel heights using the midlet's screen height. On screens 250 px tall or
 * shorter, the command area gets five more points and the body five fewer. resizeImage scales with
 * nearest-neighbour sampling in two passes, columns then rows, through an intermediate image.
 * zoomImage doubles both dimensions by repeating each pixel.
 */
package com.galrodex.global;

import com.galrodex.main.DictionaryMidlet;
import com.galrodex.messages.JMessages;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class JImageResizer {

	
	/**
	 * Pixel heights computed from the bar percentages below.
	 */
	private int headerHeight;
	private int commandHeight;
	private int bodyHeight;
	public static String cmdImage= "";
	
	
	/**
	 * Percentages of screen height, as read from JMessages.
	 */
	private int headerBar;
	private int bodyBar;
	private int cmdBar;
	
	public int getBodyBar() {
		return bodyBar;
	}

	public void setBodyBar(int bodyBar) {
		this.bodyBar = bodyBar;
	}

	public int getHeaderBar() {
		return headerBar;
	}

	public void setHeaderBar(int headerBar) {
		this.headerBar = headerBar;
	}

	public int getCmdBar() {
		return cmdBar;
	}

	public void setCmdBar(int cmdBar) {
		this.cmdBar = cmdBar;
	}

	public JImageResizer() {
		
		// parseInt throws NumberFormatException for a non-numeric value, which makes construction
		// fail.
		int x= Integer.parseInt(JMessages.getString("headerBar"));
		setHeaderBar(x);
		
		x= Integer.parseInt(JMessages.getString("cmdBar"));
		setCmdBar(x);
		
		x= Integer.parseInt(JMessages.getString("bodyBar"));
		setBodyBar(x);
		
		setHeaderHeight(getPercentageInHeight(getHeaderBar()));
		// For example, a height of 220 with cmdBar 10 uses 15% and gives 33 px; a screen taller
		// than 250 uses the configured value unchanged.
		setCommandHeight(getPercentageInHeight((DictionaryMidlet.height > 250)?getCmdBar():getCmdBar()+5));
		setBodyHeight(getPercentageInHeight((DictionaryMidlet.height > 250)?getBodyBar():getBodyBar()-5));
		// Each construction resets the shared static cmdImage.
		cmdImage = "";
	}
	
	public int getPercentageInHeight(int x){
		
		// Integer arithmetic truncates: a height of 320 with x 12 gives 3840 / 100 = 38.
		return (DictionaryMidlet.height* x)/100;
		
	}
	
	
	public Image resizeImage(Image srcImg, int newImageW, int newImageH) {
		int srcImgWidth = srcImg.getWidth();
		int srcImgHeight = srcImg.getHeight();

		// The first pass changes only the width and keeps the source height.
		Image temp = Image.createImage(newImageW, srcImgHeight);
		Graphics gc = temp.getGraphics();

		// 16.16 fixed-point step through the source columns
		int xratio = ((srcImgWidth << 16) / newImageW);
		// Starting half a step in samples the centres of source pixels. Shrinking 100 px to 50
		// gives xratio = 2 << 16, so column 0 takes source column 1 and column 1 takes source
		// column 3.
		int accPosition = xratio / 2;

		for (int col = 0; col < newImageW; ++col) {
			// The clip limits each draw to one destination column, and the image offset places the
			// chosen source column there.
			gc.setClip(col, 0, 1, srcImgHeight);
			gc.drawImage(srcImg, col - (accPosition >> 16), 0,
					Graphics.LEFT | Graphics.TOP);
			accPosition += xratio;
		}

		Image result = Image.createImage(newImageW, newImageH);
		gc = result.getGraphics();

		// The second pass samples rows of the intermediate image in the same way, so the final
		// width is already correct.
		int yratio = ((srcImgHeight << 16) / newImageH);
		accPosition = yratio / 2;

		for (int row = 0; row < newImageH; ++row) {
			gc.setClip(0, row, newImageW, 1);
			gc.drawImage(temp, 0, row - (accPosition >> 16),
					Graphics.LEFT | Graphics.TOP);
			accPosition += yratio;
		}
		return result; // resize image
	}
	
	// Transposes the image pixels (width and height swapped)
	public Image ZoomIn(Image srcImg) {
		    
        int oldWidth  = 0;
        int oldHeight = 0;
        Image newImg=null;
        int[] nData=null;
        try 
        {
            oldWidth = srcImg.getWidth();
            oldHeight = srcImg.getHeight();
            newImg=Image.createImage(oldHeight,oldWidth);  
            
            // getRGB fills the array row by row, so the pixel at (x, y) sits at index y * oldWidth
            // + x.
            int oData[]=new int[oldWidth*oldHeight];
            nData=new int[oldWidth*oldHeight];
           
            
           srcImg.getRGB(oData,0,oldWidth,0,0,oldWidth,oldHeight);
         
         int index = 0;
         int temp[][] = new int[oldHeight][oldWidth];
         
         for (int j=0;j<oldHeight;j++)
         {
         	for (int k =0;k<oldWidth;k++)
         	{
         		temp[j][k] = oData[index++];
         	}
         }

         index = 0;
    
         // Output row j is source column j, so the source pixel at (x, y) ends up at (y, x) and
         // the result is oldHeight wide and oldWidth tall.
         for (int j=0;j<oldWidth;j++)
         {
         	for (int k =0;k<oldHeight;k++)
         	{
         		nData[index++] = temp[k][j];
         	}
         }
         newImg.getGraphics();
         }
        catch (Exception ex)
        {
        }
    	// The final true flag makes the alpha byte of each pixel count when the image is created.
    	return Image.createRGBImage(nData, oldHeight, oldWidth, true);
	}
	

	
	  // Doubles the image in both directions by pixel repetition
	  public Image zoomImage(Image srcImg) {
		    
        int oldWidth  = 0;
        int oldHeight = 0;
        Image newImg=null;
        int[] nData=null;
        try 
        {
            oldWidth = srcImg.getWidth();
            oldHeight = srcImg.getHeight();
            newImg=Image.createImage(2*oldWidth,2*oldHeight);  
            
            int oData[]=new int[oldWidth*oldHeight];
            nData=new int[(2*oldWidth)*(2*oldHeight)];
            
           srcImg.getRGB(oData,0,oldWidth,0,0,oldWidth,oldHeight);
         
         int index = 0;

         // i and j step over the output in twos, and each source pixel fills a 2x2 block. A 2x1
         // source gives a 4x2 output, with pixel 0 written to indices 0, 1, 4 and 5.
         for(int i=0; i < oldHeight << 1; i+=2)
			 {
			    for(int j=0; j < oldWidth << 1; j+=2)
			    {
			        nData[i * (oldWidth << 1) + j] = oData[index];
			        nData[(i+1) * (oldWidth << 1) + j] = oData[index];
			        nData[i * (oldWidth << 1) + j + 1] = oData[index];
			        nData[(i+1) * (oldWidth << 1) + j + 1] = oData[index];
			        index++;
			    }
			 }
         newImg.getGraphics();
        }
        catch (Exception ex)
        {
        }
    	return Image.createRGBImage(nData, oldWidth <<1, oldHeight <<1, true);
	}

	public int getHeaderHeight() {
		return headerHeight;
	}

	public void setHeaderHeight(int headerHeight) {
		this.headerHeight = headerHeight;
	}

	public int getCommandHeight() {
		return commandHeight;
	}

	public void setCommandHeight(int commandHeight) {
		this.commandHeight = commandHeight;
	}

	public int getBodyHeight() {
		return bodyHeight;
	}

	public void setBodyHeight(int bodyHeight) {
		this.bodyHeight = bodyHeight;
	}
	   
	
}
