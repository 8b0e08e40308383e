/*
 * Holds a content list of entries, each with a name, user id, fans count, picture, attention state
 * and type. The attention state can be both read and written, so a caller can change it in place.
 */
package com.peldero.cyzsportscard.module.model;

import java.util.List;

public class MyAttentionInfo {

    private List<ContentBean> content;

    public List<ContentBean> getContent() {
        return content;
    }

    public static class ContentBean {

        private String name;
        private int userId;
        private int fans;
        private String pic;
        private int attentionState;
        private int type;

        public String getName() {
            return name;
        }

        public int getUserId() {
            return userId;
        }

        public int getFans() {
            return fans;
        }

        public String getPic() {
            return pic;
        }

        public int getAttentionState() {
            return attentionState;
        }

        /**
         * Accepts any int; this method checks no allowed values.
         */
        public void setAttentionState(int attentionState) {
            this.attentionState = attentionState;
        }

        public void setType(int type) {
            this.type = type;
        }
    }
}
