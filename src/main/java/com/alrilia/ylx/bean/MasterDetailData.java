/*
 * A master's page data: an int isFans flag plus a nested InfoBean with the profile fields. The
 * outer object holds InfoBean as a field, so JSON must nest the profile under the key "info".
 */
package com.alrilia.ylx.bean;

public class MasterDetailData {

    private int isFans;
    private InfoBean info;

    public int getIsFans() {
        return isFans;
    }

    public InfoBean getInfo() {
        return info;
    }

    /**
     * Static nested, so it can be created without an enclosing MasterDetailData.
     */
    public static class InfoBean {

        private String PhotoURL;
        private String ByName;
        private String Title;
        /**
         * MScore and Torder are strings while Rank is an int, so any arithmetic on the score must
         * parse it first.
         */
        private String MScore;
        private String Resume;
        private String Torder;
        private int Rank;

        public String getPhotoURL() {
            return PhotoURL;
        }

        public String getByName() {
            return ByName;
        }

        public String getTitle() {
            return Title;
        }

        public String getMScore() {
            return MScore;
        }

        public String getResume() {
            return Resume;
        }

        public String getTorder() {
            return Torder;
        }

        public int getRank() {
            return Rank;
        }
    }
}
