/*
 * A film entry with public fields for direct parsing. opState is the only field with a setter, so
 * the follow state can be changed in place after parsing.
 */
package com.velvenia.neets.model;

/**
 * 分类页影片；opState "1" 已追剧
 */
public class Video {
    public String id;
    public String title;
    public String pic;
    public String updateInfo;
    public String opState;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getPic() {
        return pic;
    }

    public String getUpdateInfo() {
        return updateInfo;
    }

    public String getOpState() {
        return opState;
    }

    public void setOpState(String opState) {
        this.opState = opState;
    }
}
