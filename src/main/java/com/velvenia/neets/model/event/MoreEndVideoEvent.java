/*
 * An immutable event carrying one key string, fixed in the constructor.
 */
package com.velvenia.neets.model.event;

public class MoreEndVideoEvent {
    private String key;

    public MoreEndVideoEvent(String key) {
        this.key = key;
    }

    public String getKey() {
        return key;
    }
}
