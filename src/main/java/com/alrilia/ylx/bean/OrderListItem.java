/*
 * A Serializable order row that can be put in an Intent or a Bundle; OrderDetailBean holds one as
 * "info". All eight fields, including the amount, the time and the status, are strings.
 */
package com.alrilia.ylx.bean;

import java.io.Serializable;

public class OrderListItem implements Serializable {

    private String DOID;
    private String UID;
    private String MUID;
    private String ByName;
    private String ImageURL;
    /**
     * Amount, CreateTime and Status are strings, not numbers, dates or enums, so callers must
     * parse them before comparing or summing.
     */
    private String Amount;
    private String CreateTime;
    private String Status;

    public String getDOID() {
        return DOID;
    }

    public String getUID() {
        return UID;
    }

    public String getMUID() {
        return MUID;
    }

    public String getByName() {
        return ByName;
    }

    public String getImageURL() {
        return ImageURL;
    }

    public String getAmount() {
        return Amount;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public String getStatus() {
        return Status;
    }
}
