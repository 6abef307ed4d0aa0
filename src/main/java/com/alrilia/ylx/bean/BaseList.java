package com.alrilia.ylx.bean;

import java.util.List;

/**
 * A page of a list the backend answers.
 */
public class BaseList<T> {

    private List<T> list;

    public List<T> getList() {
        return list;
    }
}
