/*
 * An immutable event pairing a video id with a state string. Both are fixed in the constructor and
 * not checked.
 */
package com.velvenia.neets.model.event;

public class SubscribeEvent {
    private String videoid;
    private String state;

    public SubscribeEvent(String videoid, String state) {
        this.videoid = videoid;
        this.state = state;
    }

    public String getVideoid() {
        return videoid;
    }

    public String getState() {
        return state;
    }
}
