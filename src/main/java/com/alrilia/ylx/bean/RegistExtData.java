/*
 * A Serializable record of AddCredit, ShareCredit and Alert, the same three fields RegistData has.
 * Unlike RegistData it has setters, so it can be filled in code and passed in an Intent.
 */
package com.alrilia.ylx.bean;

import java.io.Serializable;

public class RegistExtData implements Serializable {

    private String AddCredit;
    private String ShareCredit;
    private String Alert;

    public String getAddCredit() {
        return AddCredit;
    }

    public void setAddCredit(String AddCredit) {
        this.AddCredit = AddCredit;
    }

    public String getShareCredit() {
        return ShareCredit;
    }

    public void setShareCredit(String ShareCredit) {
        this.ShareCredit = ShareCredit;
    }

    public String getAlert() {
        return Alert;
    }

    public void setAlert(String Alert) {
        this.Alert = Alert;
    }
}
