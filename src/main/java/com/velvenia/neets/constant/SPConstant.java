/*
 * Storage key strings, each equal to its field name, inlined into readers.
 */
package com.velvenia.neets.constant;

public class SPConstant {
    public static final String VIEWHISTORY = "VIEWHISTORY";
    public static final String viewtime = "viewtime";
    public static final String search_topic_history = "search_topic_history";
}
