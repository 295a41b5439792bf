/*
 * Holds one playback line of a video as parsed from the server: its name, id and an integer type,
 * readable only through getters.
 */
package com.velvenia.neets.activity.detail.model;

public class AllSourceBean {
    private String lineName;
    private String lineId;
    private int lineType;

    public String getLineName() {
        return lineName;
    }

    public String getLineId() {
        return lineId;
    }

    public int getLineType() {
        return lineType;
    }
}
