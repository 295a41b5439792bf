/*
 * One download slot with an id and the name of the resource in it; DownloadPositionAdapter reads
 * only the name.
 */
package com.velvenia.jdd.bean;

/**
 * 一个缓存位：resourceName 为空时空闲
 */
public class DownloadPositionListBean {
    private String id;
    private String resourceName;

    public String getId() {
        return id;
    }

    public String getResourceName() {
        return resourceName;
    }
}
