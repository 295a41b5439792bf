/*
 * Event-name keys whose values equal their field names; matching is by string content, so code
 * that types the same text by hand matches these just as well.
 */
package com.velvenia.neets.constant;

public class RxEvent {
    public static final String cancelCollectDrama ="cancelCollectDrama";
    public static final String collectDrama ="collectDrama";
    public static final String login ="login";
    public static final String logout ="logout";
    public static final String changeUserInfo ="changeUserInfo";
    public static final String refresh_watch_logs ="refresh_watch_logs";
    public static final String refreshNote ="refreshNote";
    public static final String likeNote ="likeNote";
    public static final String deleteNote ="deleteNote";
    public static final String refresh_search_topic_history ="refresh_search_topic_history";
    public static final String cancleLikeNote ="cancleLikeNote";
    /**
     * The value repeats the field name's spelling exactly, so code matching on it must use this
     * field or that exact text.
     */
    public static final String refresh_downloaad_position ="refresh_downloaad_position";
}
