/*
 * Models an envelope of status fields (code, info, msg, count, success, data) around a ContentBean
 * that groups a listing (SellTradingBean), a seller (SellUserBean) and an AutomaticBidding record.
 * Every class is a plain bean of private fields with getters and setters and no validation, so a
 * filled instance simply mirrors what was assigned. Because each nested class implements
 * Serializable, the whole graph can be written out with Java serialization, provided the
 * Object-typed fields hold serializable values. Nothing here links the fields to one another; for
 * example, success is not derived from code.
 */
package com.peldero.cyzsportscard.module.model;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM computes one from the class structure; adding or
 * removing fields changes it, and previously serialized instances will then fail to read back.
 */
public class TransDetailInfo implements Serializable {


    /**
     * code : 200
     * info :
     * msg :
     * content : {"sellTrading":{"cateName":"平流层系列","createTime":"2022-01-20 14:16:15","dollarPrice":0,"freightStatus":0,"id":2211,"isBargain":20,"name":"库里 ","price":3680,"released":"","sellCategoryId":9,"sellCount":"200","sellNo":"CYZ202201192299","shipAdress":"import","shortDesc":"预处理中","showImageUrl":"20220119/9bcd77ef4bba4126834c0de29dc375c3.png","tradeHomeItemStype":4,"tradingStatus":1,"tradingType":null,"upTime":"2022-01-20 12:00:11","userId":1000},"sellUser":{"cooperateImage":"","isCooperate":0,"starLevel":10,"isFocus":0,"upValue":3,"levelUpnum":5,"pic":"underholda/d7819e1a5b384851ba2607e441ec733c.jpg","userId":1000,"sellCounts":0,"level":1,"highPraise":0,"badReview":0,"complaints":0}}
     * data :
     * count : 0
     * success : true
     */

    private int code;
    /**
     * info and msg are separate Strings; neither is filled from the other.
     */
    private String info;
    private String msg;
    /**
     * Null until setContent is called; every read of the listing, seller or bidding data goes
     * through it, so a missing content means no nested data at all.
     */
    private ContentBean content;
    /**
     * Typed Object, so it takes any value; callers must cast it, and Java serialization of the
     * envelope fails with NotSerializableException if it holds a non-serializable object.
     */
    private Object data;
    /**
     * Defaults to 0 when never set; nothing here ties it to the size of content.
     */
    private int count;
    /**
     * Independent of code: setting code does not change success, and when never set they read 0
     * and false.
     */
    private boolean success;

    public int getCode() {
        return code;
    }

    /**
     * Stores only the number; success and msg keep whatever they held before.
     */
    public void setCode(int code) {
        this.code = code;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public ContentBean getContent() {
        return content;
    }

    /**
     * Keeps the given reference, so changes made later to that ContentBean are visible through
     * this envelope.
     */
    public void setContent(ContentBean content) {
        this.content = content;
    }

    /**
     * Returns the stored Object unchanged; the caller chooses the cast.
     */
    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    /**
     * Named isSuccess rather than getSuccess, following the JavaBeans convention for boolean
     * properties, so bean-based tools see a property named success.
     */
    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    /**
     * Groups the three parts of the payload; each stays null if not set, so readers should check
     * each one separately.
     */
    public static class ContentBean implements Serializable {
        /**
         * sellTrading : {"cateName":"平流层系列","createTime":"2022-01-20 14:16:15","dollarPrice":0,"freightStatus":0,"id":2211,"isBargain":20,"name":"库里 ","price":3680,"released":"","sellCategoryId":9,"sellCount":"200","sellNo":"CYZ202201192299","shipAdress":"import","shortDesc":"预处理中","showImageUrl":"20220119/9bcd77ef4bba4126834c0de29dc375c3.png","tradeHomeItemStype":4,"tradingStatus":1,"tradingType":null,"upTime":"2022-01-20 12:00:11","userId":1000}
         * sellUser : {"cooperateImage":"","isCooperate":0,"starLevel":10,"isFocus":0,"upValue":3,"levelUpnum":5,"pic":"underholda/d7819e1a5b384851ba2607e441ec733c.jpg","userId":1000,"sellCounts":0,"level":1,"highPraise":0,"badReview":0,"complaints":0}
         */

        private SellTradingBean sellTrading;
        private SellUserBean sellUser;
        /**
         * Stays null unless setAutomaticBidding is called, independently of sellTrading and
         * sellUser.
         */
        private AutomaticBidding automaticBidding;

        public SellTradingBean getSellTrading() {
            return sellTrading;
        }

        /**
         * Replaces the listing reference only; sellUser and automaticBidding are untouched.
         */
        public void setSellTrading(SellTradingBean sellTrading) {
            this.sellTrading = sellTrading;
        }

        public SellUserBean getSellUser() {
            return sellUser;
        }

        public void setSellUser(SellUserBean sellUser) {
            this.sellUser = sellUser;
        }

        public AutomaticBidding getAutomaticBidding() {
            return automaticBidding;
        }

        public void setAutomaticBidding(AutomaticBidding automaticBidding) {
            this.automaticBidding = automaticBidding;
        }

        /**
         * Seller profile bean; counters and flags are stored exactly as assigned, with no range
         * checks, so negative or oversized values pass through unchanged.
         */
        public static class SellUserBean implements Serializable {
            /**
             * cooperateImage :
             * isCooperate : 0
             * starLevel : 10.0
             * isFocus : 0
             * upValue : 3
             * levelUpnum : 5
             * pic : underholda/d7819e1a5b384851ba2607e441ec733c.jpg
             * userId : 1000
             * sellCounts : 0
             * level : 1
             * highPraise : 0
             * badReview : 0
             * complaints : 0
             */

            private String cooperateImage;
            /**
             * isCooperate is an int flag kept beside the cooperateImage String; setting one does
             * not change the other.
             */
            private int isCooperate;
            /**
             * A double, unlike the neighbouring int counters, so fractional levels are kept rather
             * than truncated.
             */
            private double starLevel;
            /**
             * An int flag, not a boolean; any integer is accepted.
             */
            private int isFocus;
            /**
             * upValue and levelUpnum are plain ints beside level, and no level-up is computed from
             * them here: for example, upValue 3 and levelUpnum 5 leave level at whatever was set.
             */
            private int upValue;
            private int levelUpnum;
            /**
             * Stored as given; this class does not build a full URL from it.
             */
            private String pic;
            private int userId;
            private String name;
            /**
             * An int here, while SellTradingBean has a String sellCount and an int userSellCounts;
             * all three are separate fields, and none is copied into another.
             */
            private int sellCounts;
            private int level;
            /**
             * highPraise, badReview and complaints are independent ints; no ratio or total is
             * computed from them in this class.
             */
            private int highPraise;
            private int badReview;
            private int complaints;

            public String getCooperateImage() {
                return cooperateImage;
            }

            public void setCooperateImage(String cooperateImage) {
                this.cooperateImage = cooperateImage;
            }

            public int getIsCooperate() {
                return isCooperate;
            }

            public void setIsCooperate(int isCooperate) {
                this.isCooperate = isCooperate;
            }

            public double getStarLevel() {
                return starLevel;
            }

            public void setStarLevel(double starLevel) {
                this.starLevel = starLevel;
            }

            public int getIsFocus() {
                return isFocus;
            }

            public void setIsFocus(int isFocus) {
                this.isFocus = isFocus;
            }

            public int getUpValue() {
                return upValue;
            }

            public void setUpValue(int upValue) {
                this.upValue = upValue;
            }

            public int getLevelUpnum() {
                return levelUpnum;
            }

            public void setLevelUpnum(int levelUpnum) {
                this.levelUpnum = levelUpnum;
            }

            public String getPic() {
                return pic;
            }

            public void setPic(String pic) {
                this.pic = pic;
            }

            public int getUserId() {
                return userId;
            }

            public void setUserId(int userId) {
                this.userId = userId;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public int getSellCounts() {
                return sellCounts;
            }

            public void setSellCounts(int sellCounts) {
                this.sellCounts = sellCounts;
            }

            public int getLevel() {
                return level;
            }

            public void setLevel(int level) {
                this.level = level;
            }

            public int getHighPraise() {
                return highPraise;
            }

            public void setHighPraise(int highPraise) {
                this.highPraise = highPraise;
            }

            public int getBadReview() {
                return badReview;
            }

            public void setBadReview(int badReview) {
                this.badReview = badReview;
            }

            public int getComplaints() {
                return complaints;
            }

            public void setComplaints(int complaints) {
                this.complaints = complaints;
            }
        }

        /**
         * Listing detail bean with the widest field set; it mixes numeric codes, money amounts
         * held as double and time values held as unparsed Strings, all passed through setters
         * without checks.
         */
        public static class SellTradingBean implements Serializable {
            /**
             * cateName : 平流层系列
             * createTime : 2022-01-20 14:16:15
             * dollarPrice : 0.0
             * freightStatus : 0
             * id : 2211
             * isBargain : 20
             * name : 库里
             * price : 3680.0
             * released :
             * sellCategoryId : 9
             * sellCount : 200
             * sellNo : CYZ202201192299
             * shipAdress : import
             * shortDesc : 预处理中
             * showImageUrl : 20220119/9bcd77ef4bba4126834c0de29dc375c3.png
             * tradeHomeItemStype : 4
             * tradingStatus : 1
             * tradingType : null
             * upTime : 2022-01-20 12:00:11
             * userId : 1000
             */

            private String cateName;
            private String createTime;
            /**
             * Held apart from price; no exchange rate is applied here, so each amount must be set
             * on its own.
             */
            private double dollarPrice;
            private int freightStatus;
            /**
             * Primitive int, so an unset id reads 0.
             */
            private int id;
            /**
             * An int here, although TradeHomeCardInfoV3 holds its isBargain as a String.
             */
            private int isBargain;
            private String name;
            private double price;
            private String released;
            private int sellCategoryId;
            /**
             * A String, unlike the int counters around it, so numeric use needs parsing: for
             * example, Integer.parseInt("200") gives 200 but throws NumberFormatException for null
             * or non-numeric text.
             */
            private String sellCount;
            private String sellNo;
            /**
             * The getter and setter use the same shipAdress spelling, so bean-based mapping sees a
             * property named shipAdress.
             */
            private String shipAdress;
            private String shortDesc;
            private String showImageUrl;
            /**
             * An int here, while TradeHomeCardInfoV3 keeps tradingStatus as a String.
             */
            private int tradingStatus;
            /**
             * A primitive int, so it can never be null and reads 0 when not set.
             */
            private int tradingType;
            /**
             * upTime, downTime, shelvesTime, nowTime, createTime and updateTime are all unparsed
             * Strings; this class never parses or compares them.
             */
            private String upTime;
            private int userId;
            /**
             * vendor (String) and vendorId (int) are separate fields; setting one does not update
             * the other.
             */
            private String vendor;
            /**
             * isChinese is an int while isGrade and isEncoded are Strings, so these flag-like
             * fields need different checks.
             */
            private int isChinese;
            private String isGrade;
            private String isEncoded;
            private String cardCode;
            private int flawType;
            private int userSellCounts;
            private String shelvesTime;
            private int autoCount;
            private String nowTime;


            /**
             * Stored as a double amount, with freightStatus kept separately; setting one does not
             * change the other.
             */
            private double freight;//运费
            private int tradingWay;
            /**
             * Being a primitive int, an unset value reads 0.
             */
            private int wareStatus;//商品下架状态 1-上架 0-官方下架
            /**
             * Initialised to -1 instead of 0, so an instance created with new reads -1, not 0,
             * until setVendorId is called.
             */
            private int vendorId=-1;

            /**
             * A single String; any splitting into several image paths is not done here.
             */
            private String images;
            /**
             * type, cancelRemark and cancelTime are typed Object, so they accept any value;
             * readers must cast them, and serializing the bean fails if one holds a
             * non-serializable object.
             */
            private Object type;
            private String downTime;
            /**
             * An int here, but a String in TradeHomeCardInfoV3.
             */
            private int tradingChoose;
            /**
             * Primitive int counter stored as given; nothing here increments it.
             */
            private int viewCount;

            /**
             * rejectPrice and miniAgreePrice are plain doubles; this class never compares them
             * with price or with each other, so no ordering between them is enforced.
             */
            private double rejectPrice;//拒绝价格
            private double miniAgreePrice;//最小接受价格
            private String bubble;
            private int teamId;
            private String updateTime;
            /**
             * Primitive int defaulting to 0 when never set; no separate flag tells an unset value
             * from an assigned 0.
             */
            private int biddingUserId;
            private Object cancelRemark;
            private Object cancelTime;
            private int pledgeStatus;//0-无质押 1-质押
            private int pledgeCash;//质押金

            public int getIsChinese() {
                return isChinese;
            }

            public void setIsChinese(int isChinese) {
                this.isChinese = isChinese;
            }

            public String getIsGrade() {
                return isGrade;
            }

            public void setIsGrade(String isGrade) {
                this.isGrade = isGrade;
            }

            public String getIsEncoded() {
                return isEncoded;
            }

            public void setIsEncoded(String isEncoded) {
                this.isEncoded = isEncoded;
            }

            public String getCardCode() {
                return cardCode;
            }

            public void setCardCode(String cardCode) {
                this.cardCode = cardCode;
            }

            public int getFlawType() {
                return flawType;
            }

            public void setFlawType(int flawType) {
                this.flawType = flawType;
            }

            public int getUserSellCounts() {
                return userSellCounts;
            }

            public void setUserSellCounts(int userSellCounts) {
                this.userSellCounts = userSellCounts;
            }

            public int getAutoCount() {
                return autoCount;
            }

            public void setAutoCount(int autoCount) {
                this.autoCount = autoCount;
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

            public int getWareStatus() {
                return wareStatus;
            }

            public void setWareStatus(int wareStatus) {
                this.wareStatus = wareStatus;
            }

            public int getTradingWay() {
                return tradingWay;
            }

            public void setTradingWay(int tradingWay) {
                this.tradingWay = tradingWay;
            }

            public int getVendorId() {
                return vendorId;
            }

            public void setVendorId(int vendorId) {
                this.vendorId = vendorId;
            }

            public String getCateName() {
                return cateName;
            }

            public void setCateName(String cateName) {
                this.cateName = cateName;
            }

            public double getRejectPrice() {
                return rejectPrice;
            }

            public void setRejectPrice(double rejectPrice) {
                this.rejectPrice = rejectPrice;
            }

            public double getMiniAgreePrice() {
                return miniAgreePrice;
            }

            public void setMiniAgreePrice(double miniAgreePrice) {
                this.miniAgreePrice = miniAgreePrice;
            }

            public String getShelvesTime() {
                return shelvesTime;
            }

            public void setShelvesTime(String shelvesTime) {
                this.shelvesTime = shelvesTime;
            }

            public String getSellCount() {
                return sellCount;
            }

            /**
             * Accepts the String as is, including null or text that is not a number.
             */
            public void setSellCount(String sellCount) {
                this.sellCount = sellCount;
            }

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

            public String getSellNo() {
                return sellNo;
            }

            public void setSellNo(String sellNo) {
                this.sellNo = sellNo;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public int getUserId() {
                return userId;
            }

            public void setUserId(int userId) {
                this.userId = userId;
            }

            public int getBiddingUserId() {
                return biddingUserId;
            }

            public void setBiddingUserId(int biddingUserId) {
                this.biddingUserId = biddingUserId;
            }

            public int getSellCategoryId() {
                return sellCategoryId;
            }

            public void setSellCategoryId(int sellCategoryId) {
                this.sellCategoryId = sellCategoryId;
            }

            public String getImages() {
                return images;
            }

            public void setImages(String images) {
                this.images = images;
            }

            public String getShortDesc() {
                return shortDesc;
            }

            public void setShortDesc(String shortDesc) {
                this.shortDesc = shortDesc;
            }

            public double getPrice() {
                return price;
            }

            public void setPrice(double price) {
                this.price = price;
            }

            public double getDollarPrice() {
                return dollarPrice;
            }

            public void setDollarPrice(double dollarPrice) {
                this.dollarPrice = dollarPrice;
            }

            /**
             * Returns the raw Object with no cast; callers must test its runtime type before use.
             */
            public Object getType() {
                return type;
            }

            public void setType(Object type) {
                this.type = type;
            }

            public String getUpTime() {
                return upTime;
            }

            public void setUpTime(String upTime) {
                this.upTime = upTime;
            }

            public String getDownTime() {
                return downTime;
            }

            public void setDownTime(String downTime) {
                this.downTime = downTime;
            }

            public int getTradingType() {
                return tradingType;
            }

            public void setTradingType(int tradingType) {
                this.tradingType = tradingType;
            }

            public int getIsBargain() {
                return isBargain;
            }

            public void setIsBargain(int isBargain) {
                this.isBargain = isBargain;
            }

            public int getTradingStatus() {
                return tradingStatus;
            }

            public void setTradingStatus(int tradingStatus) {
                this.tradingStatus = tradingStatus;
            }

            public Object getCancelRemark() {
                return cancelRemark;
            }

            public void setCancelRemark(Object cancelRemark) {
                this.cancelRemark = cancelRemark;
            }

            public int getTradingChoose() {
                return tradingChoose;
            }

            public void setTradingChoose(int tradingChoose) {
                this.tradingChoose = tradingChoose;
            }

            public int getViewCount() {
                return viewCount;
            }

            public void setViewCount(int viewCount) {
                this.viewCount = viewCount;
            }

            public String getShipAdress() {
                return shipAdress;
            }

            public void setShipAdress(String shipAdress) {
                this.shipAdress = shipAdress;
            }

            public Object getCancelTime() {
                return cancelTime;
            }

            public void setCancelTime(Object cancelTime) {
                this.cancelTime = cancelTime;
            }

            public double getFreight() {
                return freight;
            }

            public void setFreight(double freight) {
                this.freight = freight;
            }

            public String getShowImageUrl() {
                return showImageUrl;
            }

            public void setShowImageUrl(String showImageUrl) {
                this.showImageUrl = showImageUrl;
            }

            public String getVendor() {
                return vendor;
            }

            public void setVendor(String vendor) {
                this.vendor = vendor;
            }

            public String getBubble() {
                return bubble;
            }

            public void setBubble(String bubble) {
                this.bubble = bubble;
            }

            public int getTeamId() {
                return teamId;
            }

            public void setTeamId(int teamId) {
                this.teamId = teamId;
            }

            public String getReleased() {
                return released;
            }

            public void setReleased(String released) {
                this.released = released;
            }

            public int getPledgeStatus() {
                return pledgeStatus;
            }

            public void setPledgeStatus(int pledgeStatus) {
                this.pledgeStatus = pledgeStatus;
            }

            public int getPledgeCash() {
                return pledgeCash;
            }

            /**
             * Takes an int, unlike double money fields such as price and freight, so fractions
             * cannot be stored.
             */
            public void setPledgeCash(int pledgeCash) {
                this.pledgeCash = pledgeCash;
            }
        }

        /**
         * Automatic bidding record attached to the payload; its ids and flags are raw ints and its
         * times are unparsed Strings, all stored without checks.
         */
        public static class AutomaticBidding implements Serializable {

            /**
             * autoStatus : 0
             * id : 2
             * autoTime : 2021-08-19 14:58:29
             * userId : 130
             * isAnonymous : 0
             * autoType : 1
             * sellId : 1
             * createTime : 2021-08-19 14:58:29
             * biddingPrice : 6.0
             * sellNo : CYZ202107222747
             * updateTime : 2021-08-19 14:58:29
             */

            private int autoStatus;
            /**
             * This record's own id, distinct from sellId; both are primitive ints defaulting to 0.
             */
            private int id;
            private String autoTime;
            private int userId;
            /**
             * An int flag; any number is accepted.
             */
            private int isAnonymous;
            /**
             * An int code stored as given; this class defines no values for it.
             */
            private int autoType;
            /**
             * sellId (int) and sellNo (String) are separate fields; neither is derived from the
             * other or from SellTradingBean's id or sellNo.
             */
            private int sellId;
            private String createTime;
            /**
             * A double like the listing price; nothing here compares the two.
             */
            private double biddingPrice;
            private String sellNo;
            private String updateTime;
            /**
             * A String, like the other timestamps in this record; it is not compared with autoTime
             * in this class.
             */
            private String nowTime;

            public int getIsAnonymous() {
                return isAnonymous;
            }

            public void setIsAnonymous(int isAnonymous) {
                this.isAnonymous = isAnonymous;
            }

            public int getAutoType() {
                return autoType;
            }

            public void setAutoType(int autoType) {
                this.autoType = autoType;
            }

            public int getSellId() {
                return sellId;
            }

            public void setSellId(int sellId) {
                this.sellId = sellId;
            }

            public String getAutoTime() {
                return autoTime;
            }

            public void setAutoTime(String autoTime) {
                this.autoTime = autoTime;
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

            public int getUserId() {
                return userId;
            }

            public void setUserId(int userId) {
                this.userId = userId;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public int getAutoStatus() {
                return autoStatus;
            }

            public void setAutoStatus(int autoStatus) {
                this.autoStatus = autoStatus;
            }

            public double getBiddingPrice() {
                return biddingPrice;
            }

            public void setBiddingPrice(double biddingPrice) {
                this.biddingPrice = biddingPrice;
            }

            public String getSellNo() {
                return sellNo;
            }

            public void setSellNo(String sellNo) {
                this.sellNo = sellNo;
            }

            public String getNowTime() {
                return nowTime;
            }

            /**
             * Stores the String without parsing, so any format is accepted.
             */
            public void setNowTime(String nowTime) {
                this.nowTime = nowTime;
            }
        }
    }
}
