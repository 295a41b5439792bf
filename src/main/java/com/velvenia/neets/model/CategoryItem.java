/*
 * One selectable value in a row. color is its only setter, so the highlight is the one field
 * changed after parsing.
 */
package com.velvenia.neets.model;

/**
 * 分类值；color 为选中高亮
 */
public class CategoryItem {
    public String name;
    public String value;
    public boolean color;

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }

    public boolean isColor() {
        return color;
    }

    public void setColor(boolean color) {
        this.color = color;
    }
}
