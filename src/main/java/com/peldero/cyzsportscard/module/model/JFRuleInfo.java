/*
 * Declares only the nested DataItem, a read-only title and description pair; the outer class has
 * no fields.
 */
package com.peldero.cyzsportscard.module.model;

public class JFRuleInfo {


    public static class DataItem {

        private String description;
        private String title;

        public String getDescription() {
            return description;
        }

        public String getTitle() {
            return title;
        }
    }
}
