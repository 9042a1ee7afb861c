/*
 * Splits a string at each occurrence of a literal separator string and returns the pieces as an
 * array; a null input gives null.
 */
package com.galrodex.util;

import java.util.Vector;

public class JStringUtil
{
    public static String[] split(String value,String separator)
    {
        if (value==null) return null;

        Vector temp=new Vector();
        
        while (true)
        {
            int p= value.indexOf(separator);
            if (p==-1) break;
            temp.addElement(value.substring(0,p));
            value = value.substring(p+separator.length(), value.length());
        }
                
        // Empty pieces between separators are kept, but an empty last piece is dropped: "a,,b,"
        // split on "," gives ["a", "", "b"].
        if( value!=null && !value.equals("")){
            temp.addElement(value);
        }
        
        String[] res=new String[temp.size()];
        
        temp.copyInto(res);
        
        return res;
    }
}
