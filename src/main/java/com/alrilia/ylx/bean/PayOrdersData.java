/*
 * Everything a pay screen needs for one order: the ids and names, the amount and the balance, a
 * list of options, and four share fields. Only the nested ListBean is Serializable, not the outer
 * class.
 */
package com.alrilia.ylx.bean;

import java.io.Serializable;
import java.util.List;

public class PayOrdersData {

    private String DOID;
    private String DPName;
    private String ByName;
    private String PhotoURL;
    private String Amount;
    /**
     * Amount and Balance are strings, so comparing them means parsing them first.
     */
    private String Balance;
    /**
     * Options read from the reply's "list" key; each one has its own sbmid, type name, money and
     * end time.
     */
    private List<ListBean> list;
    /**
     * These four fields use underscores, which match their JSON keys under Gson's default naming.
     */
    private String Share_Title;
    private String Share_Description;
    private String Share_IMG;
    private String Share_URL;

    public String getDOID() {
        return DOID;
    }

    public String getDPName() {
        return DPName;
    }

    public String getByName() {
        return ByName;
    }

    public String getPhotoURL() {
        return PhotoURL;
    }

    public String getAmount() {
        return Amount;
    }

    public String getBalance() {
        return Balance;
    }

    public List<ListBean> getList() {
        return list;
    }

    public String getShare_Title() {
        return Share_Title;
    }

    public String getShare_Description() {
        return Share_Description;
    }

    public String getShare_IMG() {
        return Share_IMG;
    }

    public String getShare_URL() {
        return Share_URL;
    }

    /**
     * Static and Serializable, so a single option can be passed on by itself in an Intent extra.
     */
    public static class ListBean implements Serializable {

        private String sbmid;
        private String type_name;
        private String type_money;
        private String end_time;

        public String getSbmid() {
            return sbmid;
        }

        public String getType_name() {
            return type_name;
        }

        public String getType_money() {
            return type_money;
        }

        public String getEnd_time() {
            return end_time;
        }
    }
}
