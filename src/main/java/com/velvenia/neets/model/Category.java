/*
 * One row of filter values. Its getters return the public fields unchanged, and lists is null when
 * the parsed JSON lacks it.
 */
package com.velvenia.neets.model;

import java.util.ArrayList;

/**
 * 一行分类（fastjson 解析，字段公开）
 */
public class Category {
    public String param;
    public String name;
    public ArrayList<CategoryItem> lists;

    public String getParam() {
        return param;
    }

    public String getName() {
        return name;
    }

    public ArrayList<CategoryItem> getLists() {
        return lists;
    }
}
