/*
 * Wraps a response-style record made of status fields, four counters, a price-range object and a
 * detail object, and every part is plain storage with accessors. GroupPriceScopeBean holds a
 * minimum price, a maximum price and a count. DataDTO holds the detail record, including a list of
 * PTUserBean entries, one per purchase record. Most DataDTO string fields start as an empty string
 * and its numeric fields as zero, so a DataDTO built with new reads those as empty rather than
 * null, but several fields have no initializer and start null. Each setter stores what it is
 * given, with no checks.
 */
package com.peldero.cyzsportscard.module.model;

import java.io.Serializable;
import java.util.List;

/**
 * 拼团状态
 * */
public class PTDetailInfo implements Serializable {

    /**
     * code, info and msg are stored independently; nothing here derives success from code or fills
     * msg from info.
     */
    private int code;
    private String info;
    private String msg;
    /**
     * content and data stay null until set, so on a new instance a chained call such as
     * getData().getTitle() throws NullPointerException.
     */
    private GroupPriceScopeBean content;
    private DataDTO data;
    /**
     * count, counted, waitCount and endCount are independent ints, and no relation between them,
     * such as counted not exceeding count, is kept here.
     */
    private int count;
    private int counted;
    /**
     * A boxed Boolean, so it has three states; writing if (x.getSuccess()) while it is null
     * unboxes and throws NullPointerException, while Boolean.TRUE.equals(x.getSuccess()) treats
     * null as false.
     */
    private Boolean success;
    private int waitCount;
    private int endCount;

    public int getCode() {
        return code;
    }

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

    public GroupPriceScopeBean getContent() {
        return content;
    }

    public void setContent(GroupPriceScopeBean content) {
        this.content = content;
    }

    public DataDTO getData() {
        return data;
    }

    public void setData(DataDTO data) {
        this.data = data;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getCounted() {
        return counted;
    }

    public void setCounted(int counted) {
        this.counted = counted;
    }

    /**
     * Returns the box as stored, including null when success was never set.
     */
    public Boolean getSuccess() {
        return success;
    }

    public void setSuccess(Boolean success) {
        this.success = success;
    }

    public int getWaitCount() {
        return waitCount;
    }

    public void setWaitCount(int waitCount) {
        this.waitCount = waitCount;
    }

    public int getEndCount() {
        return endCount;
    }

    public void setEndCount(int endCount) {
        this.endCount = endCount;
    }

    /**
     * Price range plus a count, with min and max stored separately; nothing orders them or checks
     * noPayCount against anything.
     */
    public static class GroupPriceScopeBean implements Serializable{

        private double minPrice;
        private double maxPrice;
        private int noPayCount;

        public int getNoPayCount() {
            return noPayCount;
        }

        public void setNoPayCount(int noPayCount) {
            this.noPayCount = noPayCount;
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

    /**
     * Detail record whose field initializers give a freshly constructed instance empty strings and
     * zeros. The exceptions are soldOutTime, groupNo, exquisiteRemark, activityDescription,
     * groupRemark, showImage and purchaseUsers, which start null.
     */
    public static class DataDTO implements Serializable {
        private int id = 0;
        private String createTime = "";
        private String updateTime = "";
        private String groupSellNo = "";
        private int merchantId = 0;
        private int groupType = 0;
        private int configurationId = 0;
        private String onSaleTime = "";
        /**
         * Unlike onSaleTime, this field has no initializer, so it starts null and needs a null
         * check before any String method is called on it.
         */
        private String soldOutTime;
        /**
         * unitPrice, totalPrice and quantity are kept apart and never multiplied here: with
         * unitPrice 20 and quantity 5, totalPrice stays at whatever was last set, 0 on a new
         * instance, rather than 100.
         */
        private double unitPrice = 0;
        private double totalPrice = 0;
        private int quantity = 0;
        /**
         * currentNumber and quantity are independent, and nothing caps currentNumber at quantity
         * or stops it going negative.
         */
        private int currentNumber = 0;
        private int levelLimit = 0;
        /**
         * The accessors follow this spelling as getSalesCycl and setSalesCycl, so renaming the
         * field means renaming them too.
         */
        private int salesCycl = 0;
        private int groupTeamsStatus = 0;
        /**
         * validStatus is a String while groupTeamsStatus is an int, so checks on it must use
         * equals, since == compares references.
         */
        private String validStatus = "";
        private String remark = "";
        private String accountName = "";
        private String accountPic = "";
        private String accountId = "";
        /**
         * The social account numbers and QR-code fields are plain Strings that default to "", so
         * an unset value reads as empty, not null.
         */
        private String weChatNo = "";
        private String weChatQRCode = "";
        private String tikTokNo = "";
        private String tikTokQRCode = "";
        private String name = "";
        private String title = "";
        private String goodsImages = "";
        private String productImages = "";
        private String vendor = "";
        private String bubble = "";
        private String released = "";
        private String playRule = "";
        /**
         * Freight is a double defaulting to 0, stored separately from unitPrice and totalPrice and
         * never added into either here.
         */
        private double freight = 0;
        private String nameListUri = "";
        private String nowTime = "";
        /**
         * Has no initializer, so unlike groupSellNo it starts null.
         */
        private String groupNo;
        private String dueTime = "";
        private int frequency = 0;
        /**
         * These two ints have no initializer but still start at 0, the same value the explicit = 0
         * gives the other int fields.
         */
        private int residueRandomStatus;
        private int isResidueRandom;
        private int fans = 0;
        /**
         * These four Strings have no initializer, so they read as null until set.
         */
        private String exquisiteRemark;
        private String activityDescription;
        private String groupRemark;
        private String showImage;
        /**
         * Stays null until set, so iterating it on a new instance throws NullPointerException
         * unless it is checked first.
         */
        private List<PTUserBean> purchaseUsers;

        public int getResidueRandomStatus() {
            return residueRandomStatus;
        }

        public void setResidueRandomStatus(int residueRandomStatus) {
            this.residueRandomStatus = residueRandomStatus;
        }

        public int getIsResidueRandom() {
            return isResidueRandom;
        }

        public void setIsResidueRandom(int isResidueRandom) {
            this.isResidueRandom = isResidueRandom;
        }

        public int getFans() {
            return fans;
        }

        public void setFans(int fans) {
            this.fans = fans;
        }

        public String getExquisiteRemark() {
            return exquisiteRemark;
        }

        public void setExquisiteRemark(String exquisiteRemark) {
            this.exquisiteRemark = exquisiteRemark;
        }

        public String getActivityDescription() {
            return activityDescription;
        }

        public void setActivityDescription(String activityDescription) {
            this.activityDescription = activityDescription;
        }

        public String getGroupRemark() {
            return groupRemark;
        }

        public void setGroupRemark(String groupRemark) {
            this.groupRemark = groupRemark;
        }

        public String getGroupNo() {
            return groupNo;
        }

        public void setGroupNo(String groupNo) {
            this.groupNo = groupNo;
        }

        public String getShowImage() {
            return showImage;
        }

        public void setShowImage(String showImage) {
            this.showImage = showImage;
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

        public String getSoldOutTime() {
            return soldOutTime;
        }

        public void setSoldOutTime(String soldOutTime) {
            this.soldOutTime = soldOutTime;
        }

        public double getUnitPrice() {
            return unitPrice;
        }

        public void setUnitPrice(double unitPrice) {
            this.unitPrice = unitPrice;
        }

        public double getTotalPrice() {
            return totalPrice;
        }

        public void setTotalPrice(double totalPrice) {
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

        public int getSalesCycl() {
            return salesCycl;
        }

        public void setSalesCycl(int salesCycl) {
            this.salesCycl = salesCycl;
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

        public String getAccountId() {
            return accountId;
        }

        public void setAccountId(String accountId) {
            this.accountId = accountId;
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

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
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

        public double getFreight() {
            return freight;
        }

        public void setFreight(double freight) {
            this.freight = freight;
        }

        public String getNameListUri() {
            return nameListUri;
        }

        public void setNameListUri(String nameListUri) {
            this.nameListUri = nameListUri;
        }

        public String getNowTime() {
            return nowTime;
        }

        public void setNowTime(String nowTime) {
            this.nowTime = nowTime;
        }

        /**
         * Returns the stored list itself, so a caller that adds or removes entries changes this
         * object's list directly.
         */
        public List<PTUserBean> getPurchaseUsers() {
            return purchaseUsers;
        }

        /**
         * Keeps the caller's list reference rather than copying it.
         */
        public void setPurchaseUsers(List<PTUserBean> purchaseUsers) {
            this.purchaseUsers = purchaseUsers;
        }

        public String getDueTime() {
            return dueTime;
        }

        public void setDueTime(String dueTime) {
            this.dueTime = dueTime;
        }

        public int getFrequency() {
            return frequency;
        }

        public void setFrequency(int frequency) {
            this.frequency = frequency;
        }
    }

    /**
     * One purchase record inside DataDTO's purchaseUsers list: a group id, a quantity, the buyer's
     * name and picture, a time string, a bubble string and an anonymity marker.
     */
    public static class PTUserBean implements Serializable {

        private int groupId;
        private int purchaseQuantity;
        private String purchaseUserName;
        private String purchaseUserPic;
        private String purchaseTime;
        /**
         * This bubble is separate from DataDTO's bubble field, and nothing here copies one into
         * the other.
         */
        private String bubble;
        /**
         * An int rather than a boolean, explicitly starting at 0; any integer can be set, and
         * readers decide what each value means.
         */
        private int isAnonymous = 0;

        public int getIsAnonymous() {
            return isAnonymous;
        }

        public void setIsAnonymous(int isAnonymous) {
            this.isAnonymous = isAnonymous;
        }

        public String getBubble() {
            return bubble;
        }

        public void setBubble(String bubble) {
            this.bubble = bubble;
        }

        public int getPurchaseQuantity() {
            return purchaseQuantity;
        }

        public void setPurchaseQuantity(int purchaseQuantity) {
            this.purchaseQuantity = purchaseQuantity;
        }

        public String getPurchaseTime() {
            return purchaseTime;
        }

        public void setPurchaseTime(String purchaseTime) {
            this.purchaseTime = purchaseTime;
        }

        public String getPurchaseUserName() {
            return purchaseUserName;
        }

        public void setPurchaseUserName(String purchaseUserName) {
            this.purchaseUserName = purchaseUserName;
        }

        public int getGroupId() {
            return groupId;
        }

        public void setGroupId(int groupId) {
            this.groupId = groupId;
        }

        public String getPurchaseUserPic() {
            return purchaseUserPic;
        }

        public void setPurchaseUserPic(String purchaseUserPic) {
            this.purchaseUserPic = purchaseUserPic;
        }
    }
}
