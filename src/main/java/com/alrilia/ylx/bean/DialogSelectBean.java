/*
 * An immutable pair of an id and a label; ListDialog shows the name as a row and hands back the
 * whole bean.
 */
package com.alrilia.ylx.bean;

public class DialogSelectBean {

    private int id;
    private String name;

    public DialogSelectBean(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
