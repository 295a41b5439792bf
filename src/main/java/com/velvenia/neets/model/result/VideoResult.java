/*
 * Wrapper whose public list holds one response's videos, or null.
 */
package com.velvenia.neets.model.result;

import com.velvenia.neets.model.Video;

import java.util.List;

public class VideoResult {
    public List<Video> list;

    public List<Video> getList() {
        return list;
    }
}
