/*
 * Holds a read-only list under data, where each DataBean carries a name, a URL, an id, a short
 * description, an image, and start and end values.
 */
package com.peldero.cyzsportscard.module.model;

import java.util.List;

public class CCHuoDongInfo {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String adName;
        private String adverUrl;
        private int id;
        private String shortDesc;
        /**
         * startEvent and endEvent are plain Strings; nothing here parses them or checks that the
         * start comes before the end.
         */
        private String endEvent;
        private String interviewImage;
        private String startEvent;

        public String getAdName() {
            return adName;
        }

        public String getAdverUrl() {
            return adverUrl;
        }

        public int getId() {
            return id;
        }

        public String getShortDesc() {
            return shortDesc;
        }

        public String getEndEvent() {
            return endEvent;
        }

        public String getInterviewImage() {
            return interviewImage;
        }

        public String getStartEvent() {
            return startEvent;
        }
    }
}
