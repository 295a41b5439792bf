/*
 * A text template holding its content and an int named isFormat, both exposed only through
 * getters.
 */
package com.velvenia.jdd.bean;

public class TextTemplatesBean {
    private int isFormat;
    private String textContent;

    public int getIsFormat() {
        return isFormat;
    }

    public String getTextContent() {
        return textContent;
    }
}
