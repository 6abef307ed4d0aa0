package com.alrilia.ylx.bean;

/**
 * A post of the interaction bar.
 */
public class YCQBannerBean {

    private String Title;
    private String Content;

    public String getTitle() {
        return Title;
    }

    public String getContent() {
        return Content;
    }
}
