/*
 * Three content categories, each carrying a Chinese display title that getName returns.
 */
package com.velvenia.jdd.bean;

public enum MoviesType {
    dongman("动漫"),
    meiju("美剧"),
    hanju("韩剧");
    private String title;
    MoviesType(String title){
        this.title = title;
    }
    public String getName() {
        return title;
    }
}
