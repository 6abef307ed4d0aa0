package com.alrilia.ylx.bean;

import java.util.List;

/**
 * The order shares the backend lists: who shared which order, and what they wrote.
 */
public class IndexBean {

    private List<ShareBean> list;

    public List<ShareBean> getList() {
        return list;
    }

    public static class ShareBean {

        private String NickName;
        private String DPName;
        private String Content;

        public String getNickName() {
            return NickName;
        }

        public String getDPName() {
            return DPName;
        }

        public String getContent() {
            return Content;
        }
    }
}
