/*
 * Holds a nickname and a photo URL, readable only through their getters.
 */
package com.alrilia.ylx.bean;

public class UserInfo {

    private String NickName;
    private String PhotoURL;

    public String getNickName() {
        return NickName;
    }

    public String getPhotoURL() {
        return PhotoURL;
    }
}
