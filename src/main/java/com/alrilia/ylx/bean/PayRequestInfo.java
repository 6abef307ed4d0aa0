/*
 * Payment request fields, all set by the constructor except sbmid, which setSbmid adds afterwards.
 * There are no getters, so only reflective serialization such as Gson reads them.
 */
package com.alrilia.ylx.bean;

public class PayRequestInfo {

    private String channel;
    private String amount;
    private String orderNo;
    private String type;
    private String uid;
    private String token;
    private String sbmid;

    public PayRequestInfo(String channel, String amount, String orderNo, String type, String uid, String token) {
        this.channel = channel;
        this.amount = amount;
        this.orderNo = orderNo;
        this.type = type;
        this.uid = uid;
        this.token = token;
    }

    public void setSbmid(String sbmid) {
        this.sbmid = sbmid;
    }
}
