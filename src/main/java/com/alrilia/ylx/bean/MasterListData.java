package com.alrilia.ylx.bean;

import java.util.List;

public class MasterListData {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {

        private String MUID;
        private String ByName;
        private String PhotoURL;
        private String Title;
        private String MScore;

        public String getMUID() {
            return MUID;
        }

        public String getByName() {
            return ByName;
        }

        public String getPhotoURL() {
            return PhotoURL;
        }

        public String getTitle() {
            return Title;
        }

        public String getMScore() {
            return MScore;
        }
    }
}
