/*
 * Holds one card listing row and tells a multi-item list adapter which row layout to use. Plain
 * getters and setters carry listing, seller, price, pledge and freight fields with no checks or
 * conversions. The only logic is getItemType, which reads tradeHomeItemStype (a value that can
 * only be written through its setter) and maps it onto one of the two public view-type constants.
 * The nested SpecialPerforMsg holder stays null until it is set.
 */
package com.peldero.cyzsportscard.module.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

//交易市场列表
public class TradeHomeCardInfoV3 implements MultiItemEntity {


    /**
     * View type that getItemType returns for every stored tradeHomeItemStype other than 4,
     * including the default 0 of an object whose setter was never called.
     */
    public static final int TRADE_HOME_COMMON = 3;

    /**
     * View type that getItemType returns only when tradeHomeItemStype is exactly 4; the constant's
     * value equals that raw value, so the special row keeps the number it arrived with.
     */
    public static final int TRADE_HOME_SPECAIL = 4;

    private int id;
    private String picUrl;
    private String avatarUrl;
    private String nickName;
    private String title;
    /**
     * Kept beside priceUSD as a separate double; the class never converts one into the other, so
     * each must be set on its own.
     */
    private double priceRMB;//人民币
    private double priceUSD;//美金
    private String time;
    private int type;//0新鉴定 1二次转售 2正常竞拍
    private int pledgeCash;//0-无质押金 1-有质押金

    private int pledgeStatus;//0-无质押 1-质押
    private int flawType;
    private int tradingType;//1-普通 2-捡漏
    private int tradingWay;

    private int userSellCounts; //用户卖出数

    /**
     * An int here, whereas SellTradingBean.sellCount in TransDetailInfo is a String.
     */
    private int sellCount;
    private double freight;//运费
    /**
     * tradingChoose, isBargain and tradingStatus are Strings in this list model, while
     * SellTradingBean in TransDetailInfo holds the same-named fields as int, so values moving
     * between the two need converting.
     */
    private String tradingChoose;
    private String isBargain;
    private String tradingStatus;
    /**
     * Kept as an unparsed String, like time; nothing here parses or compares it.
     */
    private String nowTime;
    private int freightStatus;
    private int publishUserId;
    private int sellCategoryId;
    /**
     * Null until setSpecialPerforMsg is called; getSpecialPerforMsg returns it as is, so readers
     * must handle null.
     */
    private SpecialPerforMsg  specialPerforMsg;

    public SpecialPerforMsg getSpecialPerforMsg() {
        return specialPerforMsg;
    }

    /**
     * Stores the reference itself, so later changes to the passed object show through this
     * listing.
     */
    public void setSpecialPerforMsg(SpecialPerforMsg specialPerforMsg) {
        this.specialPerforMsg = specialPerforMsg;
    }

    public int getPublishUserId() {
        return publishUserId;
    }

    public void setPublishUserId(int publishUserId) {
        this.publishUserId = publishUserId;
    }

    public int getSellCategoryId() {
        return sellCategoryId;
    }

    public void setSellCategoryId(int sellCategoryId) {
        this.sellCategoryId = sellCategoryId;
    }

    public String getNowTime() {
        return nowTime;
    }

    public void setNowTime(String nowTime) {
        this.nowTime = nowTime;
    }

    public int getFreightStatus() {
        return freightStatus;
    }

    public void setFreightStatus(int freightStatus) {
        this.freightStatus = freightStatus;
    }

    public int getTradingType() {
        return tradingType;
    }

    public void setTradingType(int tradingType) {
        this.tradingType = tradingType;
    }

    public int getTradingWay() {
        return tradingWay;
    }

    public void setTradingWay(int tradingWay) {
        this.tradingWay = tradingWay;
    }

    public int getUserSellCounts() {
        return userSellCounts;
    }

    public void setUserSellCounts(int userSellCounts) {
        this.userSellCounts = userSellCounts;
    }

    public int getSellCount() {
        return sellCount;
    }

    public void setSellCount(int sellCount) {
        this.sellCount = sellCount;
    }

    public double getFreight() {
        return freight;
    }

    public void setFreight(double freight) {
        this.freight = freight;
    }

    public String getTradingChoose() {
        return tradingChoose;
    }

    public void setTradingChoose(String tradingChoose) {
        this.tradingChoose = tradingChoose;
    }

    public String getIsBargain() {
        return isBargain;
    }

    public void setIsBargain(String isBargain) {
        this.isBargain = isBargain;
    }

    public String getTradingStatus() {
        return tradingStatus;
    }

    public void setTradingStatus(String tradingStatus) {
        this.tradingStatus = tradingStatus;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public double getPriceRMB() {
        return priceRMB;
    }

    public void setPriceRMB(double priceRMB) {
        this.priceRMB = priceRMB;
    }

    public double getPriceUSD() {
        return priceUSD;
    }

    public void setPriceUSD(double priceUSD) {
        this.priceUSD = priceUSD;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getPledgeCash() {
        return pledgeCash;
    }

    public void setPledgeCash(int pledgeCash) {
        this.pledgeCash = pledgeCash;
    }

    public int getPledgeStatus() {
        return pledgeStatus;
    }

    public void setPledgeStatus(int pledgeStatus) {
        this.pledgeStatus = pledgeStatus;
    }

    public int getFlawType() {
        return flawType;
    }

    public void setFlawType(int flawType) {
        this.flawType = flawType;
    }

    /**
     * Has a setter but no getter; getItemType is its only reader, and its default 0 yields
     * TRADE_HOME_COMMON.
     */
    private int tradeHomeItemStype;

    public void setTradeHomeItemStype(int tradeHomeItemStype) {
        this.tradeHomeItemStype = tradeHomeItemStype;
    }

    /**
     * Chooses the row type by exact match: for example, tradeHomeItemStype 4 returns
     * TRADE_HOME_SPECAIL (4), while 3, 5 or 0 all return TRADE_HOME_COMMON (3). The test compares
     * against the literal 4 rather than the constant, so changing TRADE_HOME_SPECAIL alone changes
     * the returned number but not which input selects it.
     */
    @Override
    public int getItemType() {
        if(tradeHomeItemStype == 4) {
            return TRADE_HOME_SPECAIL;
        } else {
            return TRADE_HOME_COMMON;
        }
    }

    /**
     * Plain holder nested in the listing as specialPerforMsg; it has no logic, and its int fields
     * are stored as raw numbers without validation.
     */
    public static class SpecialPerforMsg {

        /**
         * id : 0
         * createTime : string
         * updateTime : string
         * configType : 0
         * classifyType : 0
         * classifyName : string
         * parentId : 0
         * classifyImage : string
         * isDel : 0
         * userId : 0
         * specialSessionName : string
         * isChinese : 0
         */

        private int id;
        /**
         * Timestamps are kept as Strings and never parsed in this class.
         */
        private String createTime;
        private String updateTime;
        private int configType;
        private int classifyType;
        private String classifyName;
        private int parentId;
        private String classifyImage;
        /**
         * isDel and isChinese are plain ints; this class gives no meaning to their values and
         * accepts any number.
         */
        private int isDel;
        private int userId;
        private String specialSessionName;
        private int isChinese;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }

        public int getConfigType() {
            return configType;
        }

        public void setConfigType(int configType) {
            this.configType = configType;
        }

        public int getClassifyType() {
            return classifyType;
        }

        public void setClassifyType(int classifyType) {
            this.classifyType = classifyType;
        }

        public String getClassifyName() {
            return classifyName;
        }

        public void setClassifyName(String classifyName) {
            this.classifyName = classifyName;
        }

        public int getParentId() {
            return parentId;
        }

        public void setParentId(int parentId) {
            this.parentId = parentId;
        }

        public String getClassifyImage() {
            return classifyImage;
        }

        public void setClassifyImage(String classifyImage) {
            this.classifyImage = classifyImage;
        }

        public int getIsDel() {
            return isDel;
        }

        public void setIsDel(int isDel) {
            this.isDel = isDel;
        }

        public int getUserId() {
            return userId;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        public String getSpecialSessionName() {
            return specialSessionName;
        }

        public void setSpecialSessionName(String specialSessionName) {
            this.specialSessionName = specialSessionName;
        }

        public int getIsChinese() {
            return isChinese;
        }

        public void setIsChinese(int isChinese) {
            this.isChinese = isChinese;
        }
    }
}
