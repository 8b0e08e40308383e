/*
 * Holds a result made of the fields code, info, msg, success and content, several counters, and a
 * list of DataDTO entries carrying prices, times, images and text. The int and boolean fields of
 * the outer class keep primitive storage but expose boxed Integer and Boolean accessors, and
 * DataDTO does the same for its unit and total price with Double. Values are therefore boxed on
 * the way out and unboxed on the way in. Each setter stores its argument and each getter returns
 * it, and nothing is computed across fields.
 */
package com.peldero.cyzsportscard.module.model;

import java.util.List;

public class PTProductInfo {


    /**
     * Stored as int although its accessors use Integer. setCode(null) throws NullPointerException
     * when the argument is unboxed, and getCode never returns null, giving 0 when unset.
     */
    private int code;
    private String info;
    private String msg;
    /**
     * Typed as Object, so it can hold any value. Readers must check its runtime type before
     * casting, and it is null until set.
     */
    private Object content;
    /**
     * Null until setData is called, and setData keeps the caller's list reference rather than a
     * copy.
     */
    private List<DataDTO> data;
    /**
     * count, counted, waitCount and endCount are independent ints, and none is derived from the
     * size of data. A list of 5 entries can therefore sit beside a count of 0.
     */
    private int count;
    private int counted;
    /**
     * Defaults to false. setSuccess(null) throws NullPointerException on unboxing, and getSuccess
     * never returns null.
     */
    private boolean success;
    private int waitCount;
    private int endCount;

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

    public Object getContent() {
        return content;
    }

    public void setContent(Object content) {
        this.content = content;
    }

    public List<DataDTO> getData() {
        return data;
    }

    public void setData(List<DataDTO> data) {
        this.data = data;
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

    public Integer getWaitCount() {
        return waitCount;
    }

    public void setWaitCount(Integer waitCount) {
        this.waitCount = waitCount;
    }

    public Integer getEndCount() {
        return endCount;
    }

    public void setEndCount(Integer endCount) {
        this.endCount = endCount;
    }

    /**
     * Static nested, so an instance needs no enclosing PTProductInfo and can be created as new
     * PTProductInfo.DataDTO().
     */
    public static class DataDTO {

        /**
         * These two Strings have no initializer and read null until set, unlike the "" defaults
         * further down.
         */
        private String name;
        private String showImage;
        private int isResidueRandom;

        /**
         * No check keeps minPrice at or below maxPrice, and neither is tied to unitPrice or
         * totalPrice.
         */
        private double minPrice;
        private double maxPrice;

        /**
         * Overloads setUnitPrice(Double) further down. A primitive argument such as 9.5 selects
         * this version, and a Double object selects the other. Both write the same field, except
         * that the Double version throws NullPointerException on null.
         */
        public void setUnitPrice(double unitPrice) {
            this.unitPrice = unitPrice;
        }

        /**
         * Pairs with setTotalPrice(Double) in the same way. A double literal lands here, and a
         * null Double fails when the other overload unboxes it.
         */
        public void setTotalPrice(double totalPrice) {
            this.totalPrice = totalPrice;
        }

        public int getIsResidueRandom() {
            return isResidueRandom;
        }

        public void setIsResidueRandom(int isResidueRandom) {
            this.isResidueRandom = isResidueRandom;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getShowImage() {
            return showImage;
        }

        public void setShowImage(String showImage) {
            this.showImage = showImage;
        }
        /**
         * These fields start at 0, 0.0 or "", so their getters return those values until set.
         */
        private int id = 0;
        private String createTime = "";
        private String updateTime="";
        private String groupSellNo="";
        private int merchantId=0;
        private int groupType=0;
        private int configurationId=0;
        private String onSaleTime="";
        /**
         * Typed as Object while onSaleTime is a String. It starts as an empty String, but
         * setSoldOutTime accepts any object, so a reader cannot assume a String and should check
         * the type before casting.
         */
        private Object soldOutTime="";
        private double unitPrice=0;
        private double totalPrice=0.0;
        /**
         * quantity, currentNumber, levelLimit and salesCycle are independent ints with no range or
         * ordering enforced here.
         */
        private int quantity=0;
        private int currentNumber=0;
        private int levelLimit=0;
        private int salesCycle=0;
        private int groupTeamsStatus=0;
        private String validStatus="";
        private String remark="";
        private String accountName="";
        private String accountPic="";
        private String weChatNo="";
        private String weChatQRCode="";
        private String tikTokNo="";
        private String tikTokQRCode="";
        private String title="";
        /**
         * goodsImages and productImages are each held as one String, which this class stores as
         * given and does not parse.
         */
        private String goodsImages="";
        private String productImages="";
        private String vendor="";
        private String bubble="";
        private String released="";
        private String playRule="";
        /**
         * Stored as one String; nothing here counts or splits it.
         */
        private String purchaseUsers="";
        /**
         * dueTime and nowTime are Strings that this class never parses or compares, so any
         * countdown between them has to be worked out by the reader.
         */
        private String dueTime="";
        private String nowTime="";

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

        public String getGroupSellNo() {
            return groupSellNo;
        }

        public void setGroupSellNo(String groupSellNo) {
            this.groupSellNo = groupSellNo;
        }

        public int getMerchantId() {
            return merchantId;
        }

        public void setMerchantId(int merchantId) {
            this.merchantId = merchantId;
        }

        public int getGroupType() {
            return groupType;
        }

        public void setGroupType(int groupType) {
            this.groupType = groupType;
        }

        public int getConfigurationId() {
            return configurationId;
        }

        public void setConfigurationId(int configurationId) {
            this.configurationId = configurationId;
        }

        public String getOnSaleTime() {
            return onSaleTime;
        }

        public void setOnSaleTime(String onSaleTime) {
            this.onSaleTime = onSaleTime;
        }

        public Object getSoldOutTime() {
            return soldOutTime;
        }

        public void setSoldOutTime(Object soldOutTime) {
            this.soldOutTime = soldOutTime;
        }

        /**
         * Boxes the primitive field, so the result is never null and is 0.0 when unset.
         */
        public Double getUnitPrice() {
            return unitPrice;
        }

        /**
         * Auto-unboxes the argument, so passing null throws NullPointerException and leaves the
         * stored value unchanged.
         */
        public void setUnitPrice(Double unitPrice) {
            this.unitPrice = unitPrice;
        }

        public Double getTotalPrice() {
            return totalPrice;
        }

        /**
         * Same unboxing rule as setUnitPrice(Double): a null argument throws before the field is
         * written.
         */
        public void setTotalPrice(Double totalPrice) {
            this.totalPrice = totalPrice;
        }

        public int getQuantity() {
            return quantity;
        }

        public void setQuantity(int quantity) {
            this.quantity = quantity;
        }

        public int getCurrentNumber() {
            return currentNumber;
        }

        public void setCurrentNumber(int currentNumber) {
            this.currentNumber = currentNumber;
        }

        public int getLevelLimit() {
            return levelLimit;
        }

        public void setLevelLimit(int levelLimit) {
            this.levelLimit = levelLimit;
        }

        public int getSalesCycle() {
            return salesCycle;
        }

        public void setSalesCycle(int salesCycle) {
            this.salesCycle = salesCycle;
        }

        public int getGroupTeamsStatus() {
            return groupTeamsStatus;
        }

        public void setGroupTeamsStatus(int groupTeamsStatus) {
            this.groupTeamsStatus = groupTeamsStatus;
        }

        public String getValidStatus() {
            return validStatus;
        }

        public void setValidStatus(String validStatus) {
            this.validStatus = validStatus;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getAccountName() {
            return accountName;
        }

        public void setAccountName(String accountName) {
            this.accountName = accountName;
        }

        public String getAccountPic() {
            return accountPic;
        }

        public void setAccountPic(String accountPic) {
            this.accountPic = accountPic;
        }

        public String getWeChatNo() {
            return weChatNo;
        }

        public void setWeChatNo(String weChatNo) {
            this.weChatNo = weChatNo;
        }

        public String getWeChatQRCode() {
            return weChatQRCode;
        }

        public void setWeChatQRCode(String weChatQRCode) {
            this.weChatQRCode = weChatQRCode;
        }

        public String getTikTokNo() {
            return tikTokNo;
        }

        public void setTikTokNo(String tikTokNo) {
            this.tikTokNo = tikTokNo;
        }

        public String getTikTokQRCode() {
            return tikTokQRCode;
        }

        public void setTikTokQRCode(String tikTokQRCode) {
            this.tikTokQRCode = tikTokQRCode;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getGoodsImages() {
            return goodsImages;
        }

        public void setGoodsImages(String goodsImages) {
            this.goodsImages = goodsImages;
        }

        public String getProductImages() {
            return productImages;
        }

        public void setProductImages(String productImages) {
            this.productImages = productImages;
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

        public String getReleased() {
            return released;
        }

        public void setReleased(String released) {
            this.released = released;
        }

        public String getPlayRule() {
            return playRule;
        }

        public void setPlayRule(String playRule) {
            this.playRule = playRule;
        }

        public String getPurchaseUsers() {
            return purchaseUsers;
        }

        public void setPurchaseUsers(String purchaseUsers) {
            this.purchaseUsers = purchaseUsers;
        }

        public String getDueTime() {
            return dueTime;
        }

        public void setDueTime(String dueTime) {
            this.dueTime = dueTime;
        }

        public String getNowTime() {
            return nowTime;
        }

        public void setNowTime(String nowTime) {
            this.nowTime = nowTime;
        }

        public double getMinPrice() {
            return minPrice;
        }

        public void setMinPrice(double minPrice) {
            this.minPrice = minPrice;
        }

        public double getMaxPrice() {
            return maxPrice;
        }

        public void setMaxPrice(double maxPrice) {
            this.maxPrice = maxPrice;
        }
    }
}
