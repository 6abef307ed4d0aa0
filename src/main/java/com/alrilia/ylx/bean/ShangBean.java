/*
 * Holds a list of amounts, as strings, under the key "Money".
 */
package com.alrilia.ylx.bean;

import java.util.List;

public class ShangBean {

    private List<String> Money;

    public List<String> getMoney() {
        return Money;
    }
}
