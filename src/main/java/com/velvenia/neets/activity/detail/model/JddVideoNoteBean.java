/*
 * Holds one note on a video as parsed from the server: author name and id, time, title, full
 * content and like state. likeCount and liked are the only mutable fields, so a like toggle can
 * update the note in place.
 */
package com.velvenia.neets.activity.detail.model;

public class JddVideoNoteBean {
    private int id;
    private String avter;
    private String updateUserName;
    /**
     * The author's user id, kept separate from the display name in updateUserName.
     */
    private String updateUserId;
    private String noteTime;
    private String title;
    private String content;
    private int likeCount;
    private int liked;

    public int getId() {
        return id;
    }

    public String getAvter() {
        return avter;
    }

    public String getUpdateUserName() {
        return updateUserName;
    }

    public String getUpdateUserId() {
        return updateUserId;
    }

    public String getNoteTime() {
        return noteTime;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    public int getLiked() {
        return liked;
    }

    public void setLiked(int liked) {
        this.liked = liked;
    }
}
