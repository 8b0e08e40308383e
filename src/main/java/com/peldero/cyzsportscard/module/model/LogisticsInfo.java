/*
 * Wraps one shipment lookup: a logistic code and a list of trace points, each holding a station
 * text and a time text.
 */
package com.peldero.cyzsportscard.module.model;

import java.util.List;

public class LogisticsInfo {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String logisticCode;
        /**
         * Entries stay in the order they were received, because this class neither sorts nor
         * deduplicates them. The list is null if absent.
         */
        private List<DataBean.TracesBean> traces;

        public String getLogisticCode() {
            return logisticCode;
        }

        public List<DataBean.TracesBean> getTraces() {
            return traces;
        }

        public static class TracesBean {

            private String acceptStation;
            private String acceptTime;

            public String getAcceptStation() {
                return acceptStation;
            }

            public String getAcceptTime() {
                return acceptTime;
            }
        }
    }
}
