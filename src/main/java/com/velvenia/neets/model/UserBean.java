/*
 * The stored login profile. SPUtils rebuilds it from JSON, and a user counts as logged in only
 * when login is true.
 */
package com.velvenia.neets.model;

public class UserBean {
    private boolean login;
    private String nickName;
    private String avatar;
    private String aliasId;

    public boolean isLogin() {
        return login;
    }

    public String getNickName() {
        return nickName;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getAliasId() {
        return aliasId;
    }
}
