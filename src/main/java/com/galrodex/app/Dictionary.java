/*
 * Shows one dictionary entry at a time for a letter. It loads the letter's XML file into a
 * Hashtable whose keys are a tag name plus a word number, such as "word3" or "meaning3". Each
 * initialize call then paints the letter, the word and its wrapped meaning, sentence and type.
 * Repeated paints spell the word one letter per call, highlighting and voicing each letter and
 * then the whole word; curPos, textPos and textHigh hold that progress until resetFields clears
 * them. The word fields stay cached until reset clears them, and reaching a file's last word makes
 * initialize load the next file.
 */
package com.galrodex.app;

import com.galrodex.app.control.Application;
import com.galrodex.app.control.ApplicationBean;
import com.galrodex.global.JFont;
import com.galrodex.global.JPlayer;
import com.galrodex.main.DictionaryMidlet;
import com.galrodex.main.KXmlHandler;
import com.galrodex.preferences.Preferences;
import com.galrodex.util.LineEnumeration;
import com.galrodex.view.ApplicationCanvas;
import com.galrodex.view.ApplicationView;
import com.galrodex.view.application.ApplicationConstants;

import java.io.IOException;
import java.util.Hashtable;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.media.MediaException;

/**
* 
* This class is responsible for Dictionary application, reads the content from
* XML file and draws the content on the view according to the user navigation
* control.
*/

public class Dictionary extends ApplicationBean implements Application {

    /**
     * Parsed entries of the loaded file, keyed by tag name plus the 1-based word number, such as
     * "word1" or "audio4"; when it is null, initialize shows "Content not available".
     */
    private Hashtable alphaHash;

    private ApplicationCanvas appView = null;

    private int textLen = 0;

    /**
     * Index of the letter being spelled: -1 before the first showText call, and equal to textLen
     * on the call that plays the whole word.
     */
    private int curPos = -1;

    private String alphaText = "";

    /**
     * Pixel offset of the highlighted letter from the start of the drawn word; playAudio grows it.
     */
    private int textPos = 0;

    private boolean textHigh = false;

    private String alphaLetter = "";

    /**
     * Top y of the letter row. showLetter sets it, and showText, playAudio and showImage reuse it,
     * so showLetter must run first in each paint.
     */
    public int letter_yPos;

    private Image alpha_img;

    private KXmlHandler xmlHandler = new KXmlHandler();

    private String word;

    private String image;

    private String sound;

    private String sentence;

    private String meaning;

    private String type;

    private int cur_count;

    /**
     * Wrapped body lines for the current word, rebuilt on each initialize call; its size is the
     * scroll length.
     */
    private Vector wrapData = new Vector();

    /**
     * Number of lines that fitted and were drawn on the last paint.
     */
    public int menuCount;

    private Image downArrow;

    private Image upArrow;

    private Preferences pref = Preferences.getInstance();

    private String findWord = "";

    private Image progressImg;

    public boolean progress;

    public int let_count;

    /**
     * Keys stored per word; initialize divides the table size by it to get the number of words.
     */
    public int tag_size;

    /**
     * Part number of the file, as text, set before each parse; it is cleared whenever a letter or
     * a search starts afresh.
     */
    public static String FILE_SEARCH_LIMIT_STR = "";

    public static boolean FILE_SEARCH_LOOP = false;

    private int file_search_count;

    /**
     * setLetters must run before getWordContent, which indexes getLetters(), so that alphaHash
     * holds the first letter's words before the first initialize call.
     */
    public Dictionary(ApplicationCanvas appView) {
        let_count = 1;
        tag_size = 6;
        this.appView = appView;
        initializeImages();
        setLetters();
        getWordContent(let_count);
    }

    /**
     * Set the content for English dictionary and parse
     */
    public void getWordContent(int letCount) {
        // letCount is 1-based, so letter A (count 1) reads index 0. The same letter names both the
        // folder and the file, e.g. "englishXml/b/b". A new letter starts from its first file, so
        // the part number of the file read last is cleared.
        String letter = "" + getLetters()[letCount - 1];
        appView.setNextCount(findLetCount(letter));
        xmlHandler.setCurLetterCount(1);
        FILE_SEARCH_LIMIT_STR = "";
        xmlHandler.getParser(
                "englishXml/" + letter.toLowerCase() + "/"
                        + letter.toLowerCase(), false);
        alphaHash = xmlHandler.parseLetterXML("");

    }

    /**
     * Set word to find
     */
    public void setFindWord(String string) {
        this.findWord = string;
    }

    /**
     * Return letter count
     */
    public int findLetCount(String letter) {
        // Gives a letter's 1-based place by subtracting 64 from its upper-case code, so "a" and
        // "A" give 1 and "D" gives 4; an empty string leaves ch at 0 and gives -64.
        char ch = 0;
        letter = letter.toUpperCase();
        if (letter.length() > 0)
            ch = letter.charAt(0);
        return ch - 64;

    }

    public void print(String msg) {
        System.out.println(msg);
    }

    /**
     * search english Word
     */
    public void searchWordContent(String word) {
        // Null, empty and one-character words do nothing. For longer words, the first letter picks
        // the folder and file, and the second sets the handler's starting letter count.
        if (word != null && !word.equals("")) {
            FILE_SEARCH_LIMIT_STR = "";
            System.out.println("search word:" + word);
            if (word.length() >= 2) {
                // For "cat", count1 is 3, so the folder and file are "c", and count2 is 1, from
                // the "a".
                String ch1 = word.charAt(0) + "";
                int count1 = findLetCount(ch1);

                String letter = "" + getLetters()[count1 - 1];
                appView.setNextCount(count1);

                String ch2 = word.charAt(1) + "";
                int count2 = findLetCount(ch2);
                xmlHandler.setCurLetterCount(count2);
                System.out.println("count1-" + count1 + "\tcount2-" + count2);
                xmlHandler.getSearchParser(
                        "englishXml/" + letter.toLowerCase() + "/"
                                + letter.toLowerCase(), true);
                alphaHash = xmlHandler.parseLetterXML(word.toLowerCase());

                // Tries part files 1 up to FILE_SEARCH_LIMIT in turn and stops once the handler's
                // FINDWORD flag is set; alphaHash ends as the table from the last file parsed.
                for (int i = 1; i <= ApplicationConstants.FILE_SEARCH_LIMIT; i++) {
                    if (KXmlHandler.FINDWORD)
                        break;
                    file_search_count = i;
                    FILE_SEARCH_LIMIT_STR = file_search_count + "";
                    xmlHandler.getSearchParser(
                            "englishXml/" + letter.toLowerCase() + "/"
                                    + letter.toLowerCase(), true);
                    alphaHash = xmlHandler.parseLetterXML(word.toLowerCase());
                }

            }
        }
    }

    public void initialize(int letCount, int count) {
        try {
            // A pending progress request draws only the progress image on this paint and is used
            // up, so the next call draws the content.
            if (progress) {
                progress = false;
                int bodyPos = ApplicationCanvas.BODY_POS
                        - ApplicationCanvas.TAB_HEIGHT;
                // Scales the image to a square two thirds of the body height, so a 150 px body
                // gives 100 px, and centres it in the body.
                int progWidth = (int) (bodyPos / 1.5);
                progressImg = DictionaryMidlet.getResizer().resizeImage(
                        progressImg, progWidth, progWidth);
                int x = DictionaryMidlet.width / 2 - progressImg.getWidth() / 2;
                int y = getHeaderPos() + bodyPos / 2 - progressImg.getHeight() / 2;
                getGraphics().drawImage(progressImg, x, y, 0);
            } else {
                cur_count = count;
                String letter = "" + getLetters()[letCount - 1];

                let_count = letCount;
                if (alphaHash != null) {

                    // Each field is filled only while null, so the same word is redrawn on every
                    // paint until reset clears it. A missing word or meaning throws
                    // NullPointerException into the outer catch; a missing image, audio, sentence
                    // or type is logged and left null.
                    if (word == null) {
                        word = alphaHash.get("word" + count).toString().toUpperCase();
                    }

                    if (image == null) {
                        try {
                            image = alphaHash.get("image" + count).toString();
                        } catch (NullPointerException ex) {
                            System.out.println("IMage not found");
                        }
                    }

                    if (sound == null) {
                        try {
                            sound = alphaHash.get("audio" + count).toString();
                        } catch (NullPointerException ex) {
                            System.out.println("Audio not found");
                        }
                    }

                    if (meaning == null) {
                        meaning = alphaHash.get("meaning" + count).toString();
                    }

                    if (sentence == null) {
                        try {
                            sentence = alphaHash.get("sentence" + count).toString();
                        } catch (NullPointerException ex) {
                            System.out.println("Sentence not found");
                        }
                    }

                    if (type == null) {
                        try {
                            type = alphaHash.get("type" + count).toString();
                        } catch (NullPointerException ex) {
                            System.out.println("Type not found");
                        }
                    }

                    showLetter(letter);
                    // This local textPos is the y just below the word row, not the field of the
                    // same name that holds the highlight offset.
                    int textPos = showText(word, sound);
                    // Lines are rebuilt on each paint, in the order meaning, sentence, type.
                    wrapData.removeAllElements();
                    showMeaning(meaning);
                    if (sentence != null && !sentence.equals(""))
                        showSentence(sentence);
                    if (type != null)
                        showType(type);
                    showTextWrapContent(wrapData, textPos);

                    // True when count equals size / tag_size, the last word of the table. For
                    // example, 60 entries give 10 words, so showing word 10 loads the next file
                    // before the next More.
                    if (this.let_count != letCount
                            | (alphaHash.size() / tag_size) == count) {
                        FILE_SEARCH_LOOP = false;
                        // The part number of the file shown; it is "" when the handler has moved
                        // on to another file of the letter.
                        file_search_count = FILE_SEARCH_LIMIT_STR.equals("") ? 0
                                : Integer.parseInt(FILE_SEARCH_LIMIT_STR);
                        print("file_search_count :" + file_search_count);
                        print("KXmlHandler.FILE_NOT_FOUND :"
                                + KXmlHandler.FILE_NOT_FOUND);
                        // Moves to the next part while under FILE_SEARCH_LIMIT and the last file
                        // was found; for example, part 2 with a limit of 5 reads part 3 next.
                        // Otherwise the part is cleared and the handler moves on to its next
                        // letter count.
                        if (file_search_count < ApplicationConstants.FILE_SEARCH_LIMIT
                                && !KXmlHandler.FILE_NOT_FOUND) {
                            file_search_count++;
                            FILE_SEARCH_LIMIT_STR = file_search_count + "";
                        } else {
                            FILE_SEARCH_LIMIT_STR = "";
                            xmlHandler.setCurLetterCount(xmlHandler
                                    .getCurLetterCount() + 1);

                        }
                        String fileName = "englishXml/" + letter.toLowerCase() + "/"
                                + letter.toLowerCase();
                        xmlHandler.getParser(fileName, false);
                        alphaHash = xmlHandler.parseLetterXML("");
                        // More adds one, so the next More shows the first word of the new file.
                        appView.setMoreCount(0);

                    }
                } else {
                    showErrorMessage("Content not available");
                }

            }
        } catch (NullPointerException ex) {
            // Reached when a required key is missing from the table.
            showErrorMessage("Sorry, no results found");
            ex.printStackTrace();
        } catch (ArrayIndexOutOfBoundsException ex) {
            // Letter index out of range: go back to the first letter
            appView.setNextCount(1);
            appView.setMoreCount(1);
            appView.repaint();
            ex.printStackTrace();
        }
    }

    /**
     * Total number of wrapped lines, used as the scroll length.
     */
    public int getOptionsLength() {
        return wrapData.size();
    }

    /**
     * Show text wrap content
     */
    private void showTextWrapContent(Vector nameVector, int yPos) {
        // Draws lines from the scroll offset getOptionCount() onward, only while a line starts
        // more than 5 px above the body's bottom edge h, and counts them in menuCount.
        menuCount = 0;
        getGraphics().setColor(0, 0, 0);
        getGraphics().setFont(JFont.SMALL_BOLD);
        int xPos = 10;
        int yPosNext = yPos + 10;
        String currentFile;
        int size = nameVector.size();
        int h = getHeaderPos() + ApplicationCanvas.BODY_POS
                + ApplicationCanvas.TAB_HEIGHT;
        for (int i = getOptionCount(); i < size; i++) {
            if (h > yPosNext + 5) {
                currentFile = nameVector.elementAt(i).toString();
                getGraphics().drawString(currentFile, xPos, yPosNext,
                        Graphics.TOP | Graphics.LEFT);
                yPosNext += getGraphics().getFont().getHeight();
                menuCount++;
            }

        }

        // For example, 12 lines with offset 2 and 8 drawn leave 2 below, so scroll mode and the
        // down arrow turn on. This method never turns them off.
        if (size > getOptionCount() + menuCount) {
            this.setOptionsScroll(true);
            setShowDownArrow(true);
        }
        showIndicationArrows();
    }

    private void initializeImages() {
        // An IOException skips the images after the one that failed, leaving them null.
        try {
            downArrow = Image.createImage("/Arrow_down_normal.jpg");
            upArrow = Image.createImage("/Arrow_up_normal.jpg");
            progressImg = Image.createImage("/progress.png");
        } catch (IOException io) {
            io.printStackTrace();
        }
    }

    private void showIndicationArrows() {
        // Arrows are drawn only in scroll mode, centred across the screen.
        if (this.isOptionsScroll()) {
            if (isShowUpArrow()) {
                getGraphics().drawImage(
                        upArrow,
                        DictionaryMidlet.width / 2 - upArrow.getWidth() / 2,
                        ApplicationView.BODY_POS + getHeaderPos(),
                        0);
            }

            if (isShowDownArrow()) {
                getGraphics().drawImage(
                        downArrow,
                        DictionaryMidlet.width / 2 - downArrow.getWidth() / 2,
                        ApplicationView.BODY_POS + getHeaderPos(),
                        0);
            }
        }
    }

    /**
     * Show type details content
     */
    private void showType(String type2) {

        stringLineWrap("Type : " + type2);

    }

    /**
     * Show sentance details content
     */
    private void showSentence(String sentence2) {
        stringLineWrap("Sentence : " + sentence2);

    }

    /**
     * Show meaning of word
     */
    private void showMeaning(String meaning2) {
        // Each show method adds a labelled block to wrapData; nothing is drawn until
        // showTextWrapContent runs.
        stringLineWrap("Meaning : " + meaning2);

    }

    /**
     * handle Line wrap
     */
    private void stringLineWrap(String text) {
        // Lines are measured with the current font, which showText left as SMALL_BOLD. That is the
        // same font showTextWrapContent draws with, so these calls must follow showText. The lines
        // are drawn from x 10, so they keep 10 px clear of both edges.
        LineEnumeration lines = new LineEnumeration(getGraphics().getFont(),
                text, DictionaryMidlet.width - 20);

        while (lines.hasMoreElements()) {
            wrapData.addElement(lines.nextElement().toString());
        }

    }

    /**
     * Show letter
     */

    public void showLetter(String letter) {
        // The row sits 10 px below the tab bar and shows the letter in both cases, such as "B
        // b".
        letter_yPos = getHeaderPos() + ApplicationCanvas.TAB_HEIGHT + 10;
        getGraphics().setFont(JFont.MEDIUM_BOLD);
        getGraphics().setColor(0, 0, 0);

        alphaLetter = letter.toLowerCase();
        getGraphics().drawString(letter + "   " + alphaLetter, 10, letter_yPos,
                0);
    }

    /**
     * Show text
     */
    public int showText(String text, String sound) {

        // The SMALL_BOLD set here stays current for the measuring in stringLineWrap.
        getGraphics().setFont(JFont.SMALL_BOLD);
        getGraphics().setColor(0, 0, 0);

        // The word is right-aligned with a 15 px margin; playAudio uses the same start x to draw
        // each letter over it.
        getGraphics().drawString(text,
                DictionaryMidlet.width - getGraphics().getFont().stringWidth(text)
                        - 15, letter_yPos, 0);

        textLen = text.length();
        alphaText = text;
        // Each call steps one letter. For "CAT", calls one to three give curPos 0, 1 and 2 and
        // highlight C, A and T. The fourth call gives 3, equal to textLen, so the whole word's
        // sound plays when sound is on, then the else branch resets curPos to -1.
        curPos++;
        if (pref.isPlaySound() && sound != null) {
            if (textLen == curPos) {
                ApplicationView
                        .sleep(Preferences.getInstance().getEnglishSleep());
                JPlayer.getInstance().playFromResource(
                        "sounds/Alphabets/" + sound);
                ApplicationView
                        .sleep(Preferences.getInstance().getEnglishSleep());
                appView.repaint();
            }

        }
        if (textLen > curPos) {
            textHigh = true;
            if (pref.isHighlight() || pref.isPlaySound())
                playAudio();
        } else
            resetFields();
        // The y below the word row, where the wrapped lines begin.
        return letter_yPos + getGraphics().getFont().getHeight();

    }

    /**
     * Play Audio highlight equivalent text
     */
    private void playAudio() {
        // Draws the current letter in red over the black word, waits, plays that letter's own
        // file, such as "sounds/Alphabets/C.wav", then repaints, which leads to the next showText
        // step.
        getGraphics().setFont(JFont.SMALL_BOLD);
        getGraphics().setColor(255, 0, 0);
        if (textHigh) {
            char letter = alphaText.charAt(curPos);
            if (pref.isHighlight()) {
                // The offset stays 0 for the first letter and then grows by the width of the
                // letter before.
                if (curPos > 0)
                    textPos += getGraphics().getFont().charWidth(alphaText.charAt(curPos - 1));
                getGraphics().drawString(letter + "",
                        DictionaryMidlet.width - getGraphics().getFont().stringWidth(word)
                                - 15 + textPos, letter_yPos, 0);
            }

            ApplicationView.sleep(Preferences.getInstance().getEnglishSleep());
            if (pref.isPlaySound()) {
                JPlayer.getInstance().playFromResource(
                        "sounds/Alphabets/" + letter + ".wav");
            }
            appView.repaint();
        } else {
            getGraphics().drawString(
                    alphaLetter + "   " + alphaLetter.toLowerCase(), 10,
                    (int) (ApplicationView.BODY_SIZE / 2.5), 0);
        }
    }

    /**
     * Reset the application fields
     */
    public void resetFields() {
        // Clears only the spelling state; the cached word content stays until reset.
        try {
            // A MediaException is only logged, so the fields below are still cleared.
            JPlayer.getInstance().stopPlayer();
        } catch (MediaException e) {
            e.printStackTrace();
        }
        appView.showHeader(true);
        progress = false;
        curPos = -1;
        textLen = 0;
        textPos = 0;
        textHigh = false;
        alphaText = "";
    }

    /**
     * Reset the content
     */
    public void reset() {
        // Clears the cached entry so that the next initialize reads every field again for the new
        // count. It also returns the scroll to the top with only the down arrow on.
        progress = false;
        alpha_img = null;
        word = null;
        image = null;
        sound = null;
        meaning = null;
        sentence = null;
        type = null;
        findWord = "";
        setOptionCount(0);
        setShowDownArrow(true);
        setShowUpArrow(false);
    }

    public void setAlphaHash(Hashtable alphaHash) {
        this.alphaHash = alphaHash;
    }

    public void showProgress(boolean b) {
        // The next initialize reads and clears this flag.
        progress = b;
    }

    /**
     * Show image
     */
    public void showImage(String image) {

        // The image is loaded and scaled once, to its own width and a height of BODY_POS minus 70,
        // and kept until reset; if loading fails, nothing is drawn.
        if (alpha_img == null) {
            alpha_img = getImage("/Alphabets/" + image);
            if (alpha_img != null)
                alpha_img = DictionaryMidlet.getResizer().resizeImage(
                        alpha_img, alpha_img.getWidth(),
                        ApplicationView.BODY_POS - 70);
        }
        if (alpha_img != null)
            getGraphics().drawImage(
                    alpha_img,
                    DictionaryMidlet.width / 2 - alpha_img.getWidth() / 2,
                    letter_yPos + 20, 0);
    }

}
