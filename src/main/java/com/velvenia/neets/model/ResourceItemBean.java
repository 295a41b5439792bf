/*
 * A read-only page of episodes. The fields are private with getters only, so only reflective JSON
 * parsing fills them. Entries share the ResourceListBean type with a task's resourceBean, so one
 * can be stored on a task directly. Absent fields stay null, 0 or false.
 */
package com.velvenia.neets.model;

import com.velvenia.neets.activity.detail.model.PlayAbleSourcesBean;

import java.util.List;

/**
 * 资源页的一页剧集
 */
public class ResourceItemBean {
    private List<PlayAbleSourcesBean.ResourceListBean> list;
    private String title;
    private String itemType;
    private int total;
    private String sourceName;
    private boolean more;

    public List<PlayAbleSourcesBean.ResourceListBean> getList() {
        return list;
    }

    public String getTitle() {
        return title;
    }

    public String getItemType() {
        return itemType;
    }

    public int getTotal() {
        return total;
    }

    public String getSourceName() {
        return sourceName;
    }

    public boolean isMore() {
        return more;
    }
}
