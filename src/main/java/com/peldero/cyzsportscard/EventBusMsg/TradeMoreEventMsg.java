/*
 * Bundles a trade-list action code with the data that action needs: a sort choice, a filter choice
 * or a list of failed positions. The nested TradeFilterBean gathers sale type, price, end-time,
 * team and series selections and three flags, while TradeSortBean holds a sort index and a label.
 * No constructor is declared, so callers build the object empty and fill only the parts their
 * action code uses, leaving the others null.
 */
package com.peldero.cyzsportscard.EventBusMsg;

import java.util.List;

/**
 * 大厅更多页，排序，筛选操作
 */

public class TradeMoreEventMsg {

    //1.交易排序 2.交易过滤.3 关闭过滤刷新 4.清空选中,5.批量竞拍结果
    public static final int TRADE_SORT = 1;

    public static final int TRADE_FILTER = 2;

    public static final int CLOSE_FILTER = 3;

    public static final int CLREAR_ALL_CHOICE = 4;

    public static final int CONTINUE_OFFER_PRICE = 5;

    /**
     * The value -1 marks that no action is set; the codes 1 to 5 above are the defined values.
     */
    private int operateType = -1;

    private TradeSortBean tradeSortBean;

    private TradeFilterBean tradeFilterBean;

    /**
     * Stores the caller's list reference as is and stays null until setFailurePositions is called.
     */
    private List<Integer> failurePositions;

    public int getOperateType() {
        return operateType;
    }

    public void setOperateType(int operateType) {
        this.operateType = operateType;
    }

    public TradeSortBean getTradeSortBean() {
        return tradeSortBean;
    }

    public void setTradeSortBean(TradeSortBean tradeSortBean) {
        this.tradeSortBean = tradeSortBean;
    }

    public TradeFilterBean getTradeFilterBean() {
        return tradeFilterBean;
    }

    public void setTradeFilterBean(TradeFilterBean tradeFilterBean) {
        this.tradeFilterBean = tradeFilterBean;
    }

    public List<Integer> getFailurePositions() {
        return failurePositions;
    }

    public void setFailurePositions(List<Integer> failurePositions) {
        this.failurePositions = failurePositions;
    }

    /**
     * Every selection here is optional: the price, end-time, team and series fields stay null and
     * the flags false until set, and tradeSaleType starts at -1.
     */
    public static class TradeFilterBean{

        /**
         * 交易类型
         */
        private int tradeSaleType = -1;

        /**
         * 价格范围筛选
         */
        private TradePriceFilterEventMsg priceFilterBean;

        /**
         * 时间范围筛选
         */
        private TradeEndTimeFilterEventMsg endTimeFilterBean;

        /**
         * The three flags default to false, so an unset flag and one set to false look the same.
         */
        private boolean isAuthorize = false;

        private boolean isSold = false;

        private boolean isEnd = false;

        /**
         * The caller supplies this value; nothing in this class counts the selections that are
         * set, so it has to be kept in step with the fields it describes.
         */
        private int conditionCount;

        private TradeTeamFilterEventMsg tradeFilterTeamEventMsg;

        private TradeSeriesFilterEventMsg seriesFilterEventMsg;

        public TradeSeriesFilterEventMsg getSeriesFilterEventMsg() {
            return seriesFilterEventMsg;
        }

        public void setSeriesFilterEventMsg(TradeSeriesFilterEventMsg seriesFilterEventMsg) {
            this.seriesFilterEventMsg = seriesFilterEventMsg;
        }

        public TradeTeamFilterEventMsg getTradeFilterTeamEventMsg() {
            return tradeFilterTeamEventMsg;
        }

        public void setTradeFilterTeamEventMsg(TradeTeamFilterEventMsg tradeFilterTeamEventMsg) {
            this.tradeFilterTeamEventMsg = tradeFilterTeamEventMsg;
        }

        public int getConditionCount() {
            return conditionCount;
        }

        public void setConditionCount(int conditionCount) {
            this.conditionCount = conditionCount;
        }

        public int getTradeSaleType() {
            return tradeSaleType;
        }

        public void setTradeSaleType(int tradeSaleType) {
            this.tradeSaleType = tradeSaleType;
        }

        public boolean isAuthorize() {
            return isAuthorize;
        }

        public void setAuthorize(boolean authorize) {
            isAuthorize = authorize;
        }

        public boolean isSold() {
            return isSold;
        }

        public void setSold(boolean sold) {
            isSold = sold;
        }

        public boolean isEnd() {
            return isEnd;
        }

        public void setEnd(boolean end) {
            isEnd = end;
        }

        public TradePriceFilterEventMsg getPriceFilterBean() {
            return priceFilterBean;
        }

        public void setPriceFilterBean(TradePriceFilterEventMsg priceFilterBean) {
            this.priceFilterBean = priceFilterBean;
        }

        public TradeEndTimeFilterEventMsg getEndTimeFilterBean() {
            return endTimeFilterBean;
        }

        public void setEndTimeFilterBean(TradeEndTimeFilterEventMsg endTimeFilterBean) {
            this.endTimeFilterBean = endTimeFilterBean;
        }

        @Override
        public String toString() {
            // Builds a one-line summary in which null selections print as "null", while the price
            // and end-time objects print in Object's default class-name-and-hash form because they
            // declare no toString. The team and series selections are not part of the output.
            return "TradeFilterBean{" +
                    "tradeSaleType=" + tradeSaleType +
                    ", priceFilterBean=" + priceFilterBean +
                    ", endTimeFilterBean=" + endTimeFilterBean +
                    ", isAuthorize=" + isAuthorize +
                    ", isSold=" + isSold +
                    ", isEnd=" + isEnd +
                    ", conditionCount=" + conditionCount +
                    '}';
        }
    }

    /**
     * Holds a sort option index, which starts at -1 until set, and a display label that stays null
     * until set.
     */
    public static class TradeSortBean{

        /**
         * 排序类型
         */
        private int  tradeSortTypePosition = -1;

        private String sortDesc;

        public String getSortDesc() {
            return sortDesc;
        }

        public void setSortDesc(String sortDesc) {
            this.sortDesc = sortDesc;
        }

        public int getTradeSortTypePosition() {
            return tradeSortTypePosition;
        }

        public void setTradeSortTypePosition(int tradeSortTypePosition) {
            this.tradeSortTypePosition = tradeSortTypePosition;
        }
    }

}
