/*
 * Holds one page of watch history, as returned by WatchLogsModel: the entries plus a more flag.
 * Each entry carries an item type and id, a title, a poster URL, the last resource name and the
 * watch time.
 */
package com.velvenia.jdd.bean;

import java.util.List;

public class WatchLogsBean {
    private List<ListBean> list;
    private boolean more;

    public List<ListBean> getList() {
        return list;
    }

    public boolean isMore() {
        return more;
    }

    /**
     * WatchLogsAdapter shows only the title, resourceName and watchTime; the other fields reach
     * whoever handles the tap.
     */
    public static class ListBean {
        private int itemType;
        private String itemId;
        private String title;
        private String posterUrl;
        private String resourceName;
        private String watchTime;

        public int getItemType() {
            return itemType;
        }

        public String getItemId() {
            return itemId;
        }

        public String getTitle() {
            return title;
        }

        public String getPosterUrl() {
            return posterUrl;
        }

        public String getResourceName() {
            return resourceName;
        }

        public String getWatchTime() {
            return watchTime;
        }
    }
}
