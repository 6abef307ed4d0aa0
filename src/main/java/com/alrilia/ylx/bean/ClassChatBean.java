/*
 * A read-only chat entry with a nickname, text content and an audio time. With no setters, its
 * fields can only be filled reflectively, as Gson does.
 */
package com.alrilia.ylx.bean;

public class ClassChatBean {

    private String NickName;
    private String Content;
    private int AudioTime;

    public String getNickName() {
        return NickName;
    }

    public String getContent() {
        return Content;
    }

    public int getAudioTime() {
        return AudioTime;
    }
}
