/*
 * Question-and-answer content in two parts: commons, a flat list of name and answer pairs, and
 * selfHelps, named groups with an image, each holding its own question list. Every class is
 * Serializable, so a whole reply or any nested part can go into a Bundle, and a nested class
 * without Serializable would make that fail.
 */
package com.peldero.cyzsportscard.module.TCServerModel;

import java.io.Serializable;
import java.util.List;

public class TCServerQuestionInfo implements Serializable {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {

        /**
         * Both lists stay null, not empty, when not filled.
         */
        private List<DataBean.CommonsBean> commons;
        private List<DataBean.SelfHelpsBean> selfHelps;

        public List<DataBean.CommonsBean> getCommons() {
            return commons;
        }

        public List<DataBean.SelfHelpsBean> getSelfHelps() {
            return selfHelps;
        }

        public static class CommonsBean implements Serializable {

            private String name;
            private String answer;

            public String getName() {
                return name;
            }

            public String getAnswer() {
                return answer;
            }
        }

        public static class SelfHelpsBean implements Serializable {

            private String name;
            private String image;
            /**
             * QuestionListBean has the same name and answer fields as CommonsBean but is a
             * separate type, one list per group.
             */
            private List<DataBean.SelfHelpsBean.QuestionListBean> questionList;

            public String getName() {
                return name;
            }

            public String getImage() {
                return image;
            }

            public List<DataBean.SelfHelpsBean.QuestionListBean> getQuestionList() {
                return questionList;
            }

            public static class QuestionListBean implements Serializable {

                private String answer;
                private String name;

                public String getAnswer() {
                    return answer;
                }

                public String getName() {
                    return name;
                }
            }
        }
    }
}
