/*
 * Wraps a ContentBean with a cardNo and username under getContent rather than getData. Both are
 * read-only strings and are null when unset.
 */
package com.peldero.cyzsportscard.module.model;

public class IDCardAuthResultInfo {

    private ContentBean content;

    public ContentBean getContent() {
        return content;
    }

    public static class ContentBean {

        private String cardNo;
        private String username;

        public String getCardNo() {
            return cardNo;
        }

        public String getUsername() {
            return username;
        }
    }
}
