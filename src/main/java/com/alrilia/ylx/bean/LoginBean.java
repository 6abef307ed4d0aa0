/*
 * Holds a token plus a RegistData record under the key "list". Unlike most of these beans, both
 * fields have setters.
 */
package com.alrilia.ylx.bean;

public class LoginBean {

    private String token;
    private RegistData list;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public RegistData getList() {
        return list;
    }

    public void setList(RegistData list) {
        this.list = list;
    }
}
