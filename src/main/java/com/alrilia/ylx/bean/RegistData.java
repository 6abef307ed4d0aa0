package com.alrilia.ylx.bean;

public class RegistData {

    private String UID;
    private String UType;
    private String Token;
    private String NickName;
    private String PhotoURL;
    private String AddCredit;
    private String ShareCredit;
    private String Alert;

    public String getUID() {
        return UID;
    }

    public String getUType() {
        return UType;
    }

    public String getToken() {
        return Token;
    }

    public String getNickName() {
        return NickName;
    }

    public String getPhotoURL() {
        return PhotoURL;
    }

    public String getAddCredit() {
        return AddCredit;
    }

    public String getShareCredit() {
        return ShareCredit;
    }

    public String getAlert() {
        return Alert;
    }
}
