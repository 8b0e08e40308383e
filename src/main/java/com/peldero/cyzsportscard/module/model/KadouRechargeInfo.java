/*
 * Serializable list of recharge options, each with a price, id and count, so the whole object can
 * be passed wherever Java serialization is required.
 */
package com.peldero.cyzsportscard.module.model;

import java.io.Serializable;
import java.util.List;

public class KadouRechargeInfo implements Serializable {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * This class must stay Serializable too, or serializing the outer object fails at runtime with
     * a NotSerializableException.
     */
    public static class DataBean implements Serializable {

        private int cardPrice;
        private int id;
        private int cardNum;

        public int getCardPrice() {
            return cardPrice;
        }

        public int getId() {
            return id;
        }

        public int getCardNum() {
            return cardNum;
        }
    }
}
