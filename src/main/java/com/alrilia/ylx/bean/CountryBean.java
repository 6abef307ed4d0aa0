/*
 * A country's name and dialing code, as AreaNumSelect lists them.
 */
package com.alrilia.ylx.bean;

public class CountryBean {

    private String Name;
    private String Code;

    public String getName() {
        return Name;
    }

    public String getCode() {
        return Code;
    }
}
