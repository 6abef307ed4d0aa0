/*
 * Declares no fields; the outer class and its nested ExampleBean are both empty.
 */
package com.alrilia.ylx.bean;

public class TcDetailsBean {

    public static class ExampleBean {
    }
}
