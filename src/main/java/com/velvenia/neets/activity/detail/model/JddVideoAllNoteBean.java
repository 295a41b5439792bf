/*
 * One page of video notes from the server; more tells whether another page exists.
 */
package com.velvenia.neets.activity.detail.model;

import java.util.List;

public class JddVideoAllNoteBean {
    private List<JddVideoNoteBean> list;
    private boolean more;

    public List<JddVideoNoteBean> getList() {
        return list;
    }

    public boolean isMore() {
        return more;
    }
}
