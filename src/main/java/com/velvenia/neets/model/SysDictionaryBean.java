/*
 * A read-only name and code pair, filled only by reflective parsing.
 */
package com.velvenia.neets.model;

public class SysDictionaryBean {
    private String name;
    private String code;

    public String getName() {
        return name;
    }

    public String getCode() {
        return code;
    }
}
