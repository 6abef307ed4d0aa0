/*
 * A list of master entries under the key "list". Each ListBean holds a name, a title and a score,
 * and the score is kept as a string.
 */
package com.alrilia.ylx.bean;

import java.util.List;

public class MasterListData {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {

        private String ByName;
        private String Title;
        private String MScore;

        public String getByName() {
            return ByName;
        }

        public String getTitle() {
            return Title;
        }

        public String getMScore() {
            return MScore;
        }
    }
}
