/*
 * A flat row for the cache list, holding a task's display fields, state and percent as copied by
 * BeanUtil. Changing the bean does not change the task.
 */
package com.velvenia.neets.http.m3u8;

import com.velvenia.neets.activity.detail.model.PlayAbleSourcesBean;

/**
 * One row of the cache tab, made from a task by BeanUtil.
 */
public class M3u8DownLoadBean {
    /**
     * The task's localId, which also names its folder under the download dir.
     */
    private String localID;
    private String itemId;
    private String itemName;
    private String itemType;
    private String resourceName;
    private PlayAbleSourcesBean.ResourceListBean resourceBean;
    /**
     * Uses the same state codes as M3U8Task.
     */
    private int state;
    /**
     * Percent from 0 to 100.
     */
    private int progress;

    public String getLocalID() {
        return localID;
    }

    public void setLocalID(String localID) {
        this.localID = localID;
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
}
