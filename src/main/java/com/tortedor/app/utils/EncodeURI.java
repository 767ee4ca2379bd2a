/*
 * Percent-encodes a string in the style of JavaScript's encodeURIComponent: every character
 * outside ALLOWED_CHARS is converted to UTF-8 bytes, each written as %XX in uppercase hex.
 */
package com.tortedor.app.utils;

import java.io.UnsupportedEncodingException;

public class EncodeURI {
    
    public static final String ALLOWED_CHARS = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ" + "0123456789-_.!~*'()";
    
    public static String encodeURIComponent(String orgi_uri){
        // Null, empty and whitespace-only strings come back unchanged, so "  " is not encoded to
        // "%20%20".
        if(orgi_uri == null || orgi_uri.equals("") || orgi_uri.trim().equals("")){
            return orgi_uri;
        }
        
        final int len = orgi_uri.length();
        java.lang.StringBuilder encodeUri = new StringBuilder(len * 3);
        
        String c;
        
        try {
            // Steps by code point, so a surrogate pair is encoded as one character; for example,
            // "a é" becomes "a%20%C3%A9".
            for(int i = 0; i < len; i += c.length()){
                c = orgi_uri.substring(i, i + Character.charCount(orgi_uri.codePointAt(i)));
                if (ALLOWED_CHARS.indexOf(c) == -1) {
                    encodeUri.append(getHex(c.getBytes("utf-8")));
                } else {
                    encodeUri.append(c);
                }
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return orgi_uri;
        }
        return encodeUri.toString();
    }


    private static String getHex(byte[] buf){
        StringBuilder o = new StringBuilder(buf.length * 3);
        
        for (int i = 0; i < buf.length; i++) {
            // Masking with 0xff turns the signed byte into 0–255, so bytes above 0x7F do not print
            // as negative. Values under 0x10 get a leading zero, so 10 becomes "%0A".
            int n = ((int) buf[i]) & 0xff;
            o.append("%");
            if (n < 0x10) {
                o.append("0");
            }
            o.append(Long.toString((long) n, 16).toUpperCase());
        }
        return o.toString();
    }

}
