/*
 * Holds only an order id, DOID, read through its getter.
 */
package com.alrilia.ylx.bean;

public class OrdersBean {

    private String DOID;

    public String getDOID() {
        return DOID;
    }
}
