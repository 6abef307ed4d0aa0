/*
 * Holds only a Name field, exposed through its getter.
 */
package com.alrilia.ylx.bean;

public class MainSearchBean {

    private String Name;

    public String getName() {
        return Name;
    }
}
