/*
 * Declares no fields; the outer class and its nested MasterBean are both empty.
 */
package com.alrilia.ylx.bean;

public class AlertPersonBean {

    public static class MasterBean {
    }
}
