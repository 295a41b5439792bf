/*
 * Copies a download task's display fields, state and percent into a cache-tab row. The playlist
 * url and segment position are not carried over.
 */
package com.velvenia.neets.http.m3u8;

public class BeanUtil {

    /**
     * Builds a new bean on each call. Later task changes need another conversion to show.
     */
    public static M3u8DownLoadBean m3Task2M3u8Down(M3U8Task task) {
        M3u8DownLoadBean bean = new M3u8DownLoadBean();
        bean.setLocalID(task.getLocalId());
        bean.setItemId(task.getItemId());
        bean.setItemName(task.getItemName());
        bean.setItemType(task.getItemType());
        bean.setResourceName(task.getResourceName());
        bean.setResourceBean(task.getResourceBean());
        bean.setState(task.getState());
        bean.setProgress(task.getProgress());
        return bean;
    }
}
