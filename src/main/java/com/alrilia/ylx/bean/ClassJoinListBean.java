/*
 * Holds a single nickname, which only reflective parsing can set.
 */
package com.alrilia.ylx.bean;

public class ClassJoinListBean {

    private String NickName;

    public String getNickName() {
        return NickName;
    }
}
