/*
 * Holds the parsed form of a JSON reply, with Gson filling each field from the key given in its
 * @SerializedName annotation. The top-level class carries the reply's status fields, one
 * ContentDTO under "content" and a list of DataDTO entries under "data". Each DataDTO pairs one
 * FirstRecordDTO with a list of BargainingRecordsDTO, so data runs from reply to entries to
 * records. No getter or setter checks, copies or converts anything, so every value is whatever
 * parsing produced or a caller last set.
 */
package com.peldero.cyzsportscard.module.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Fields declared with wrapper types such as Integer and Boolean stay null when their key is
 * missing or null in the JSON, so callers must null-check them before unboxing into int or
 * boolean.
 */
public class MyBargainingSaleInfo2 {


    /**
     * Gson matches on the annotation string, not the Java field name: fields can be renamed
     * freely, but each annotation value must equal the reply's key exactly, case included. A
     * mismatch raises no error and just leaves the field at its default.
     */
    @SerializedName("code")
    private Integer code;
    @SerializedName("info")
    private String info;
    @SerializedName("msg")
    private String msg;
    /**
     * content is a single object while data is a list; nothing here requires either key to be
     * present, and an absent key leaves the field null rather than an empty object.
     */
    @SerializedName("content")
    private ContentDTO content;
    /**
     * count and counted are read as separate keys; nothing in this class ties either of them to
     * the size of the data list.
     */
    @SerializedName("count")
    private Integer count;
    @SerializedName("counted")
    private Integer counted;
    /**
     * A reply without "success" leaves this null, so a test written as if (getSuccess()) would
     * throw NullPointerException when unboxing.
     */
    @SerializedName("success")
    private Boolean success;
    /**
     * Stays null, not an empty list, when "data" is missing; a JSON empty array gives an empty
     * list instead.
     */
    @SerializedName("data")
    private List<DataDTO> data;

    public Integer getCode() {
        return code;
    }

    public void setCode(Integer code) {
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

    public ContentDTO getContent() {
        return content;
    }

    public void setContent(ContentDTO content) {
        this.content = content;
    }

    public Integer getCount() {
        return count;
    }

    public void setCount(Integer count) {
        this.count = count;
    }

    public Integer getCounted() {
        return counted;
    }

    public void setCounted(Integer counted) {
        this.counted = counted;
    }

    public Boolean getSuccess() {
        return success;
    }

    public void setSuccess(Boolean success) {
        this.success = success;
    }

    /**
     * Returns the stored list itself, not a copy, so adding or removing entries through it changes
     * this reply object.
     */
    public List<DataDTO> getData() {
        return data;
    }

    /**
     * Keeps the caller's list reference as given, so later changes the caller makes to that list
     * show through getData.
     */
    public void setData(List<DataDTO> data) {
        this.data = data;
    }

    /**
     * Mirrors the "content" object. Its fields mix Integer, Double, String and plain Object types,
     * and each Object field takes whatever Java shape Gson builds for the JSON value it receives.
     */
    public static class ContentDTO {
        @SerializedName("bargainStatus")
        private Integer bargainStatus;
        @SerializedName("biddingUserId")
        private Object biddingUserId;
        @SerializedName("bubble")
        private String bubble;
        @SerializedName("cancelRemark")
        private Object cancelRemark;
        @SerializedName("cancelTime")
        private Object cancelTime;
        /**
         * Time values such as createTime are kept as the raw JSON strings. Nothing here parses
         * them, so their format is whatever the reply sent.
         */
        @SerializedName("createTime")
        private String createTime;
        /**
         * price and dollarPrice are Double, so a fractional amount such as 12.5 parses intact,
         * unlike the Integer fields.
         */
        @SerializedName("dollarPrice")
        private Double dollarPrice;
        @SerializedName("downTime")
        private String downTime;
        /**
         * freight is Integer. Gson accepts 10 or 10.0 here, but a fractional value such as 10.5
         * makes parsing of the whole reply fail, not just this field.
         */
        @SerializedName("freight")
        private Integer freight;
        @SerializedName("freightStatus")
        private Integer freightStatus;
        @SerializedName("id")
        private Integer id;
        /**
         * images and showImageUrl are separate String fields, each copied as sent; nothing here
         * derives one from the other.
         */
        @SerializedName("images")
        private String images;
        @SerializedName("isBargain")
        private Integer isBargain;
        @SerializedName("isStepOne")
        private Integer isStepOne;
        /**
         * miniAgreePrice and rejectPrice are Object, so a numeric price arrives as a Double and a
         * missing one as null; callers must check the type before casting.
         */
        @SerializedName("miniAgreePrice")
        private Object miniAgreePrice;
        @SerializedName("name")
        private String name;
        @SerializedName("nowTime")
        private String nowTime;
        /**
         * pledgeCash is Integer, unlike price, so it follows the same whole-number rule as
         * freight.
         */
        @SerializedName("pledgeCash")
        private Integer pledgeCash;
        @SerializedName("pledgeStatus")
        private Integer pledgeStatus;
        @SerializedName("price")
        private Double price;
        @SerializedName("rejectPrice")
        private Object rejectPrice;
        @SerializedName("released")
        private String released;
        @SerializedName("remark")
        private Object remark;
        @SerializedName("sellCategoryId")
        private Integer sellCategoryId;
        @SerializedName("sellCount")
        private Integer sellCount;
        @SerializedName("sellNo")
        private String sellNo;
        @SerializedName("shelvesTime")
        private String shelvesTime;
        /**
         * The JSON key itself is spelled "shipAdress". Keep the annotation string exactly as it
         * is, or the field stops being filled.
         */
        @SerializedName("shipAdress")
        private String shipAdress;
        @SerializedName("shortDesc")
        private String shortDesc;
        @SerializedName("showImageUrl")
        private String showImageUrl;
        @SerializedName("tradingChoose")
        private Integer tradingChoose;
        @SerializedName("tradingStatus")
        private Integer tradingStatus;
        @SerializedName("tradingType")
        private Integer tradingType;
        @SerializedName("tradingWay")
        private Object tradingWay;
        @SerializedName("type")
        private Object type;
        @SerializedName("upTime")
        private String upTime;
        @SerializedName("updateTime")
        private String updateTime;
        @SerializedName("userId")
        private Integer userId;
        @SerializedName("vendor")
        private Object vendor;
        @SerializedName("viewCount")
        private Integer viewCount;
        @SerializedName("wareStatus")
        private Integer wareStatus;

        public String getNowTime() {
            return nowTime;
        }

        public void setNowTime(String nowTime) {
            this.nowTime = nowTime;
        }

        public Integer getId() {
            return id;
        }

        public void setId(Integer id) {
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

        public Integer getUserId() {
            return userId;
        }

        public void setUserId(Integer userId) {
            this.userId = userId;
        }

        public Object getBiddingUserId() {
            return biddingUserId;
        }

        public void setBiddingUserId(Object biddingUserId) {
            this.biddingUserId = biddingUserId;
        }

        public Integer getSellCategoryId() {
            return sellCategoryId;
        }

        public void setSellCategoryId(Integer sellCategoryId) {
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

        public Double getPrice() {
            return price;
        }

        public void setPrice(Double price) {
            this.price = price;
        }

        public Double getDollarPrice() {
            return dollarPrice;
        }

        public void setDollarPrice(Double dollarPrice) {
            this.dollarPrice = dollarPrice;
        }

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

        public Integer getTradingType() {
            return tradingType;
        }

        public void setTradingType(Integer tradingType) {
            this.tradingType = tradingType;
        }

        public Integer getIsBargain() {
            return isBargain;
        }

        public void setIsBargain(Integer isBargain) {
            this.isBargain = isBargain;
        }

        public Integer getTradingStatus() {
            return tradingStatus;
        }

        public void setTradingStatus(Integer tradingStatus) {
            this.tradingStatus = tradingStatus;
        }

        public Object getCancelRemark() {
            return cancelRemark;
        }

        public void setCancelRemark(Object cancelRemark) {
            this.cancelRemark = cancelRemark;
        }

        public Integer getTradingChoose() {
            return tradingChoose;
        }

        public void setTradingChoose(Integer tradingChoose) {
            this.tradingChoose = tradingChoose;
        }

        public Integer getViewCount() {
            return viewCount;
        }

        public void setViewCount(Integer viewCount) {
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

        public Integer getFreight() {
            return freight;
        }

        public void setFreight(Integer freight) {
            this.freight = freight;
        }

        public String getShowImageUrl() {
            return showImageUrl;
        }

        public void setShowImageUrl(String showImageUrl) {
            this.showImageUrl = showImageUrl;
        }

        public Object getVendor() {
            return vendor;
        }

        public void setVendor(Object vendor) {
            this.vendor = vendor;
        }

        public String getBubble() {
            return bubble;
        }

        public void setBubble(String bubble) {
            this.bubble = bubble;
        }

        public String getReleased() {
            return released;
        }

        public void setReleased(String released) {
            this.released = released;
        }

        public String getShelvesTime() {
            return shelvesTime;
        }

        public void setShelvesTime(String shelvesTime) {
            this.shelvesTime = shelvesTime;
        }

        public Object getRejectPrice() {
            return rejectPrice;
        }

        public void setRejectPrice(Object rejectPrice) {
            this.rejectPrice = rejectPrice;
        }

        public Object getMiniAgreePrice() {
            return miniAgreePrice;
        }

        public void setMiniAgreePrice(Object miniAgreePrice) {
            this.miniAgreePrice = miniAgreePrice;
        }

        public Integer getSellCount() {
            return sellCount;
        }

        public void setSellCount(Integer sellCount) {
            this.sellCount = sellCount;
        }

        public Object getTradingWay() {
            return tradingWay;
        }

        public void setTradingWay(Object tradingWay) {
            this.tradingWay = tradingWay;
        }

        public Integer getIsStepOne() {
            return isStepOne;
        }

        public void setIsStepOne(Integer isStepOne) {
            this.isStepOne = isStepOne;
        }

        public Integer getBargainStatus() {
            return bargainStatus;
        }

        public void setBargainStatus(Integer bargainStatus) {
            this.bargainStatus = bargainStatus;
        }

        public Object getRemark() {
            return remark;
        }

        public void setRemark(Object remark) {
            this.remark = remark;
        }

        public Integer getWareStatus() {
            return wareStatus;
        }

        public void setWareStatus(Integer wareStatus) {
            this.wareStatus = wareStatus;
        }

        public Integer getFreightStatus() {
            return freightStatus;
        }

        public void setFreightStatus(Integer freightStatus) {
            this.freightStatus = freightStatus;
        }

        public Integer getPledgeStatus() {
            return pledgeStatus;
        }

        public void setPledgeStatus(Integer pledgeStatus) {
            this.pledgeStatus = pledgeStatus;
        }

        public Integer getPledgeCash() {
            return pledgeCash;
        }

        public void setPledgeCash(Integer pledgeCash) {
            this.pledgeCash = pledgeCash;
        }
    }

    /**
     * Pairs the entry's "firstRecord" object with its "bargainingRecords" list; each is null when
     * its key is absent.
     */
    public static class DataDTO {
        @SerializedName("firstRecord")
        private FirstRecordDTO firstRecord;
        @SerializedName("bargainingRecords")
        private List<BargainingRecordsDTO> bargainingRecords;

        public FirstRecordDTO getFirstRecord() {
            return firstRecord;
        }

        public void setFirstRecord(FirstRecordDTO firstRecord) {
            this.firstRecord = firstRecord;
        }

        /**
         * Like getData, returns the live list, so edits made through it change this entry.
         */
        public List<BargainingRecordsDTO> getBargainingRecords() {
            return bargainingRecords;
        }

        public void setBargainingRecords(List<BargainingRecordsDTO> bargainingRecords) {
            this.bargainingRecords = bargainingRecords;
        }

        /**
         * Uses the same JSON keys as BargainingRecordsDTO, but several of its fields have
         * different Java types. A value read from one class cannot always be moved to the other
         * unchanged.
         */
        public static class FirstRecordDTO {
            @SerializedName("id")
            private Integer id;
            @SerializedName("createTime")
            private String createTime;
            @SerializedName("updateTime")
            private String updateTime;
            @SerializedName("sellId")
            private Object sellId;
            @SerializedName("sellNo")
            private String sellNo;
            @SerializedName("userId")
            private Integer userId;
            @SerializedName("endTime")
            private String endTime;
            /**
             * biddingStatus is a String here but an Object in BargainingRecordsDTO. A numeric
             * status such as 3 still parses here, because Gson reads a number into a String field
             * as the text "3".
             */
            @SerializedName("biddingStatus")
            private String biddingStatus;
            /**
             * highestPrice is Integer here but Double in BargainingRecordsDTO. A fractional price
             * such as 99.5 parses there but makes parsing fail here.
             */
            @SerializedName("highestPrice")
            private Integer highestPrice;
            /**
             * rejectReason is Object here but String in BargainingRecordsDTO, so only there can it
             * be used as text without a type check.
             */
            @SerializedName("rejectReason")
            private Object rejectReason;
            @SerializedName("count")
            private Integer count;
            @SerializedName("userType")
            private Integer userType;
            @SerializedName("toUserId")
            private Object toUserId;
            @SerializedName("bargainingRecordId")
            private Object bargainingRecordId;
            @SerializedName("bargainingRecordUserId")
            private Object bargainingRecordUserId;
            @SerializedName("username")
            private String username;
            @SerializedName("pic")
            private String pic;
            /**
             * level and sellCounts are primitive int here, so a missing or null key leaves 0 and
             * getLevel never returns null. The same keys in BargainingRecordsDTO are Integer and
             * can be null.
             */
            @SerializedName("level")
            private int level;
            @SerializedName("sellCounts")
            private int sellCounts;

            public Integer getId() {
                return id;
            }

            public void setId(Integer id) {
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

            public Object getSellId() {
                return sellId;
            }

            public void setSellId(Object sellId) {
                this.sellId = sellId;
            }

            public String getSellNo() {
                return sellNo;
            }

            public void setSellNo(String sellNo) {
                this.sellNo = sellNo;
            }

            public Integer getUserId() {
                return userId;
            }

            public void setUserId(Integer userId) {
                this.userId = userId;
            }

            public String getEndTime() {
                return endTime;
            }

            public void setEndTime(String endTime) {
                this.endTime = endTime;
            }

            public String getBiddingStatus() {
                return biddingStatus;
            }

            public void setBiddingStatus(String biddingStatus) {
                this.biddingStatus = biddingStatus;
            }

            public Integer getHighestPrice() {
                return highestPrice;
            }

            public void setHighestPrice(Integer highestPrice) {
                this.highestPrice = highestPrice;
            }

            public Object getRejectReason() {
                return rejectReason;
            }

            public void setRejectReason(Object rejectReason) {
                this.rejectReason = rejectReason;
            }

            public Integer getCount() {
                return count;
            }

            public void setCount(Integer count) {
                this.count = count;
            }

            public Integer getUserType() {
                return userType;
            }

            public void setUserType(Integer userType) {
                this.userType = userType;
            }

            public Object getToUserId() {
                return toUserId;
            }

            public void setToUserId(Object toUserId) {
                this.toUserId = toUserId;
            }

            public Object getBargainingRecordId() {
                return bargainingRecordId;
            }

            public void setBargainingRecordId(Object bargainingRecordId) {
                this.bargainingRecordId = bargainingRecordId;
            }

            public Object getBargainingRecordUserId() {
                return bargainingRecordUserId;
            }

            public void setBargainingRecordUserId(Object bargainingRecordUserId) {
                this.bargainingRecordUserId = bargainingRecordUserId;
            }

            public String getUsername() {
                return username;
            }

            public void setUsername(String username) {
                this.username = username;
            }

            public String getPic() {
                return pic;
            }

            public void setPic(String pic) {
                this.pic = pic;
            }

            public int getLevel() {
                return level;
            }

            public void setLevel(int level) {
                this.level = level;
            }

            public int getSellCounts() {
                return sellCounts;
            }

            public void setSellCounts(int sellCounts) {
                this.sellCounts = sellCounts;
            }
        }

        /**
         * Describes one element of the "bargainingRecords" list; each element is parsed
         * independently, so one record may lack keys that another has.
         */
        public static class BargainingRecordsDTO {
            @SerializedName("id")
            private Integer id;
            @SerializedName("createTime")
            private String createTime;
            @SerializedName("updateTime")
            private String updateTime;
            @SerializedName("sellId")
            private Object sellId;
            @SerializedName("sellNo")
            private String sellNo;
            @SerializedName("userId")
            private Integer userId;
            @SerializedName("endTime")
            private String endTime;
            /**
             * Declared as Object, so a numeric status arrives as a Double (2 becomes 2.0) and a
             * string status as a String.
             */
            @SerializedName("biddingStatus")
            private Object biddingStatus;
            /**
             * Double here, so a fractional highest price such as 99.5 is kept as-is.
             */
            @SerializedName("highestPrice")
            private Double highestPrice;
            @SerializedName("rejectReason")
            private String rejectReason;
            @SerializedName("count")
            private Integer count;
            @SerializedName("userType")
            private Integer userType;
            @SerializedName("toUserId")
            private Object toUserId;
            @SerializedName("bargainingRecordId")
            private Object bargainingRecordId;
            @SerializedName("bargainingRecordUserId")
            private Object bargainingRecordUserId;
            @SerializedName("username")
            private String username;
            @SerializedName("pic")
            private String pic;
            /**
             * level and sellCounts are Integer here and stay null when the key is missing. int x =
             * getLevel() would then throw NullPointerException on unboxing.
             */
            @SerializedName("level")
            private Integer level;
            @SerializedName("sellCounts")
            private Integer sellCounts;

            public Integer getId() {
                return id;
            }

            public void setId(Integer id) {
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

            public Object getSellId() {
                return sellId;
            }

            public void setSellId(Object sellId) {
                this.sellId = sellId;
            }

            public String getSellNo() {
                return sellNo;
            }

            public void setSellNo(String sellNo) {
                this.sellNo = sellNo;
            }

            public Integer getUserId() {
                return userId;
            }

            public void setUserId(Integer userId) {
                this.userId = userId;
            }

            public String getEndTime() {
                return endTime;
            }

            public void setEndTime(String endTime) {
                this.endTime = endTime;
            }

            public Object getBiddingStatus() {
                return biddingStatus;
            }

            public void setBiddingStatus(Object biddingStatus) {
                this.biddingStatus = biddingStatus;
            }

            public Double getHighestPrice() {
                return highestPrice;
            }

            public void setHighestPrice(Double highestPrice) {
                this.highestPrice = highestPrice;
            }

            public String getRejectReason() {
                return rejectReason;
            }

            public void setRejectReason(String rejectReason) {
                this.rejectReason = rejectReason;
            }

            public Integer getCount() {
                return count;
            }

            public void setCount(Integer count) {
                this.count = count;
            }

            public Integer getUserType() {
                return userType;
            }

            public void setUserType(Integer userType) {
                this.userType = userType;
            }

            public Object getToUserId() {
                return toUserId;
            }

            public void setToUserId(Object toUserId) {
                this.toUserId = toUserId;
            }

            public Object getBargainingRecordId() {
                return bargainingRecordId;
            }

            public void setBargainingRecordId(Object bargainingRecordId) {
                this.bargainingRecordId = bargainingRecordId;
            }

            public Object getBargainingRecordUserId() {
                return bargainingRecordUserId;
            }

            public void setBargainingRecordUserId(Object bargainingRecordUserId) {
                this.bargainingRecordUserId = bargainingRecordUserId;
            }

            public String getUsername() {
                return username;
            }

            public void setUsername(String username) {
                this.username = username;
            }

            public String getPic() {
                return pic;
            }

            public void setPic(String pic) {
                this.pic = pic;
            }

            public Integer getLevel() {
                return level;
            }

            public void setLevel(Integer level) {
                this.level = level;
            }

            public Integer getSellCounts() {
                return sellCounts;
            }

            public void setSellCounts(Integer sellCounts) {
                this.sellCounts = sellCounts;
            }
        }
    }
}
