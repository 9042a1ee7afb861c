package com.galrodex.messages;

import com.galrodex.util.StringTokenizer;

import java.io.InputStream;
import java.util.Hashtable;

public class JMessages {

    /**
     * Shared by all instances; each new instance adds to it and overwrites keys it reads again.
     */
    static Hashtable RESOURCE_BUNDLE = new Hashtable();

    /**
     * One entry per line; blank lines and lines starting with # are skipped, and each line is split
     * at its first = into key and value, so a value may be empty or hold = itself.
     */
    public JMessages() {
        String orgStr = readMessages();
        orgStr = orgStr.trim();
        StringTokenizer tksToken = new StringTokenizer(orgStr, "\n");

        while (tksToken.hasMoreElements()) {
            String rawStr = tksToken.nextToken();
            rawStr = rawStr.trim();
            if (!rawStr.equals("") && !rawStr.startsWith("#")) {
            	int equals = rawStr.indexOf('=');
            	RESOURCE_BUNDLE.put(rawStr.substring(0, equals).trim(), rawStr.substring(equals + 1).trim());
            }
        }
        tksToken = null;
    }

    private String readMessages() {
        // The name is relative to this class's package.
        InputStream is = this.getClass().getResourceAsStream("messages.properties");
        try {
            StringBuffer sb = new StringBuffer();
            int i;
            while ((i = is.read()) != -1) {
                // Each byte becomes one char, so only single-byte text is read as written.
                sb.append((char) i);
            }
            is.close();
            return sb.toString();
        } catch (Exception e) {
            System.out.println("Unable to create stream");
            return null;
        }
    }

    /**
     * Returns the message for the given key, or the key wrapped in '!' if it is missing.
     */
    public static String getString(String key) {
        try {
            // A missing key makes get return null, and the call on it lands in the catch, e.g.
            // "title" gives "!title!".
            return RESOURCE_BUNDLE.get(key.trim()).toString().trim();
        } catch (Exception e) {
            return '!' + key + '!';
        }
    }
}
