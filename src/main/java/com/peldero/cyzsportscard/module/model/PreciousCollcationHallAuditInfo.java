/*
 * Pairs a count with a list of collection entries whose element type, CCShowCardInfo.DataBean, is
 * reused from another model. auditCount is stored on its own and is never derived from
 * collectionList.size(), so the two can differ.
 */
package com.peldero.cyzsportscard.module.model;

import java.util.List;

public class PreciousCollcationHallAuditInfo {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private int auditCount;
        /**
         * Null, not empty, when absent, so callers must check before iterating.
         */
        private List<CCShowCardInfo.DataBean> collectionList;

        public int getAuditCount() {
            return auditCount;
        }

        public void setAuditCount(int auditCount) {
            this.auditCount = auditCount;
        }

        public List<CCShowCardInfo.DataBean> getCollectionList() {
            return collectionList;
        }
    }
}
