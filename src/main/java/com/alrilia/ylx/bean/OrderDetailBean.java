/*
 * An order's details: one OrderListItem plus a list of report tag strings. Both are Serializable,
 * so the whole object can travel in an Intent.
 */
package com.alrilia.ylx.bean;

import java.io.Serializable;
import java.util.List;

public class OrderDetailBean implements Serializable {

    private OrderListItem info;
    private List<String> reportTags;

    public OrderListItem getInfo() {
        return info;
    }

    public List<String> getReportTags() {
        return reportTags;
    }
}
