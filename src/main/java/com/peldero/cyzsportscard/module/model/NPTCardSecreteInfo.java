/*
 * Holds a parsed response whose data list gives, for each entry, a card number and an isOneLottery
 * flag. CardMsgBean separately carries a card's number, image URL, series name and isSpecial flag.
 * Every field is private with a getter and no setter, so the values can only come from
 * deserialization.
 */
package com.peldero.cyzsportscard.module.model;

import java.io.Serializable;
import java.util.List;

public class NPTCardSecreteInfo {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class CardMsgBean implements Serializable {

        private String cardNo;
        private String imageUrl;
        private int isSpecial;
        private String seriesName;

        public String getCardNo() {
            return cardNo;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public int getIsSpecial() {
            return isSpecial;
        }

        public String getSeriesName() {
            return seriesName;
        }
    }

    public static class DataBean {

        private String cardNo;
        private int isOneLottery;

        public String getCardNo() {
            return cardNo;
        }

        public int getIsOneLottery() {
            return isOneLottery;
        }
    }
}
