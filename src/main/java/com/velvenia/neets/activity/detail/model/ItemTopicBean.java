/*
 * Holds a topic's notes as parsed from the server, one NotesBean per note with its author, brief
 * text, image URLs and counters. likeCount and liked are the only fields with setters. A like or
 * unlike can therefore update a note in place and its row be redrawn without fetching again. Every
 * other field is read-only after parsing.
 */
package com.velvenia.neets.activity.detail.model;

import java.util.List;

public class ItemTopicBean {
    private List<NotesBean> notes;

    public List<NotesBean> getNotes() {
        return notes;
    }

    public static class NotesBean {
        private int id;
        private int topicId;
        private String title;
        private String topicName;
        private String avter;
        private String updateUserName;
        private String noteTime;
        private String briefContent;
        private List<String> imageList;
        private int likeCount;
        private int commentCount;
        /**
         * The liked state is an int flag, kept in step with likeCount through the two setters.
         */
        private int liked;

        public int getId() {
            return id;
        }

        public int getTopicId() {
            return topicId;
        }

        public String getTitle() {
            return title;
        }

        public String getTopicName() {
            return topicName;
        }

        public String getAvter() {
            return avter;
        }

        public String getUpdateUserName() {
            return updateUserName;
        }

        public String getNoteTime() {
            return noteTime;
        }

        public String getBriefContent() {
            return briefContent;
        }

        public List<String> getImageList() {
            return imageList;
        }

        public int getLikeCount() {
            return likeCount;
        }

        public void setLikeCount(int likeCount) {
            this.likeCount = likeCount;
        }

        public int getCommentCount() {
            return commentCount;
        }

        public int getLiked() {
            return liked;
        }

        public void setLiked(int liked) {
            this.liked = liked;
        }
    }
}
