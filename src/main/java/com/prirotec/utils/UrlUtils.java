/*
 * Decides whether typed text is an address to open or words to search. Null, blank or spaced text
 * never counts, a known scheme prefix always does, and anything else must match the platform's
 * WEB_URL pattern as a whole.
 */
package com.prirotec.utils;

import android.util.Patterns;

import java.util.Locale;

/**
 * Tells web addresses from search words.
 */
public class UrlUtils {

    private static final String[] SCHEMES = {"http://", "https://", "ftp://", "file://", "about:", "javascript:"};

    /**
     * True for text with a scheme (http://…, about:…) or in the form of a web address
     * (www.example.com, example.com/page, 10.0.0.1:8080); false for words with spaces.
     */
    public static boolean isUrl(String text) {
        if (text == null) {
            return false;
        }
        String value = text.trim();
        if (value.length() == 0 || value.contains(" ")) {
            return false;
        }
        String lower = value.toLowerCase(Locale.ROOT);
        for (String scheme : SCHEMES) {
            if (lower.startsWith(scheme)) {
                return true;
            }
        }
        // matches() requires the whole trimmed text to be an address, not merely contain one.
        return Patterns.WEB_URL.matcher(value).matches();
    }
}
