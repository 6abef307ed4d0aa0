/*
 * A registration reply: UID, user type, token, two credit values and an alert. All six are
 * strings, and with no setters only reflective parsing fills them.
 */
package com.alrilia.ylx.bean;

public class RegistData {

    private String UID;
    private String UType;
    private String Token;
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
