/*
 * A persisted download job: what to fetch, which folder it uses and how far it got. Gson saves
 * every field by name, so renaming a field loses that value when older saved files are read. The
 * downloader changes state and progress from its worker thread.
 */
package com.velvenia.neets.http.m3u8;

import com.velvenia.neets.activity.detail.model.PlayAbleSourcesBean;

/**
 * One cache task; saved as JSON in its folder by FileWandR.
 * States: 1 waiting, 2 downloading, 3 done, 4 failed, 5 paused, 7 no segments.
 */
public class M3U8Task {
    /**
     * The playlist address. Relative segment paths resolve against it, and url-based cancel
     * matches on it.
     */
    private String url;
    /**
     * Names the task folder and its .msg and .m3u8 files, and is the identity used for the
     * duplicate check.
     */
    private String localId;
    private String itemId;
    private String itemName;
    private String itemType;
    private String resourceName;
    private PlayAbleSourcesBean.ResourceListBean resourceBean;
    /**
     * The downloader sets 1 when queued, 2 when started, 3 on success, 4 on error and 5 on pause.
     */
    private int state;
    /**
     * Percent of segments written, 0 to 100.
     */
    private int progress;
    /**
     * Index of the first segment the downloader fetches. 0 downloads all of them.
     */
    private int currentP;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getLocalId() {
        return localId;
    }

    public void setLocalId(String localId) {
        this.localId = localId;
    }

    public String getItemId() {
        return itemId;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public String getItemType() {
        return itemType;
    }

    public void setItemType(String itemType) {
        this.itemType = itemType;
    }

    public String getResourceName() {
        return resourceName;
    }

    public void setResourceName(String resourceName) {
        this.resourceName = resourceName;
    }

    public PlayAbleSourcesBean.ResourceListBean getResourceBean() {
        return resourceBean;
    }

    public void setResourceBean(PlayAbleSourcesBean.ResourceListBean resourceBean) {
        this.resourceBean = resourceBean;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public int getCurrentP() {
        return currentP;
    }

    public void setCurrentP(int currentP) {
        this.currentP = currentP;
    }
}
