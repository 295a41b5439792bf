/*
 * True only for a non-null string with at least one character. Whitespace counts.
 */
package com.velvenia.neets.util;

public class StringUtil {
    public static boolean isNotEmpty(String s) {
        return s != null && s.length() > 0;
    }
}
