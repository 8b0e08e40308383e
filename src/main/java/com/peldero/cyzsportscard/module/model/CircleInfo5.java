/*
 * Groups four independent lists under one read-only DataBean. listInBars holds post entries as
 * CardCircleLvBean. matchBars and teamBars hold named entries, each with fans, id, nickName and
 * pic. newsInBars holds news items. Any list can be null or empty while the others are filled, so
 * each is checked on its own.
 */
package com.peldero.cyzsportscard.module.model;

import java.util.List;

public class CircleInfo5 {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<CardCircleLvBean> listInBars;
        private List<DataBean.MatchBarsBean> matchBars;
        private List<DataBean.NewsInBars> newsInBars;
        private List<DataBean.TeamBarsBean> teamBars;

        public List<CardCircleLvBean> getListInBars() {
            return listInBars;
        }

        public List<DataBean.MatchBarsBean> getMatchBars() {
            return matchBars;
        }

        public List<DataBean.NewsInBars> getNewsInBars() {
            return newsInBars;
        }

        public List<DataBean.TeamBarsBean> getTeamBars() {
            return teamBars;
        }

        /**
         * MatchBarsBean and TeamBarsBean declare identical fields but are distinct types, so code
         * that renders both must handle each type or copy values across.
         */
        public static class MatchBarsBean {

            private int fans;
            private int id;
            private String nickName;
            private String pic;

            public int getFans() {
                return fans;
            }

            public int getId() {
                return id;
            }

            public String getNickName() {
                return nickName;
            }

            public String getPic() {
                return pic;
            }
        }

        /**
         * totalCount is stored as given, and nothing here checks it against the size of the
         * newsInBars list or relates it to newsType.
         */
        public static class NewsInBars {

            private int newsType;
            private String pic;
            private String title;
            private int totalCount;

            public int getNewsType() {
                return newsType;
            }

            public String getPic() {
                return pic;
            }

            public String getTitle() {
                return title;
            }

            public int getTotalCount() {
                return totalCount;
            }
        }

        public static class TeamBarsBean {

            private int fans;
            private int id;
            private String nickName;
            private String pic;

            public int getFans() {
                return fans;
            }

            public int getId() {
                return id;
            }

            public String getNickName() {
                return nickName;
            }

            public String getPic() {
                return pic;
            }
        }
    }
}
