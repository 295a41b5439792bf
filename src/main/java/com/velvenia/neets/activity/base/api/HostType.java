/*
 * Fixed host categories, each paired with an integer code that getType returns.
 */
package com.velvenia.neets.activity.base.api;

public enum HostType {

    MAIN(1), COMMUNITY(2), UC(5), NEWS(6);
    private int type;

    HostType(int type) {
        this.type = type;
    }

    public int getType() {
        return this.type;
    }
}
