/*
 * Read-only class details: title, MUID, name, photo URL and a view count. Under Gson's default
 * naming, each field name with its capitals is the JSON key it reads.
 */
package com.alrilia.ylx.bean;

public class MasterClassDetailsBean {

    private String Title;
    private String MUID;
    private String ByName;
    private String PhotoURL;
    private int LookNum;

    public String getTitle() {
        return Title;
    }

    public String getMUID() {
        return MUID;
    }

    public String getByName() {
        return ByName;
    }

    public String getPhotoURL() {
        return PhotoURL;
    }

    public int getLookNum() {
        return LookNum;
    }
}
