/*
 * Mutable share parameters. Only the title is given to the constructor; content, image path and
 * URL stay null until their setters are called.
 */
package com.alrilia.ylx.bean;

public class ShareParamsBean {

    private String title;
    private String content;
    /**
     * Despite the name, nothing here checks whether this holds a local path or a URL.
     */
    private String shareImagePath;
    private String shareUrl;

    public ShareParamsBean(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getShareImagePath() {
        return shareImagePath;
    }

    public void setShareImagePath(String shareImagePath) {
        this.shareImagePath = shareImagePath;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }
}
