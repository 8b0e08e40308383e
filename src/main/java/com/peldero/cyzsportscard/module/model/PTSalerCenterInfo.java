/*
 * Models a list response. A status envelope holds code, info, msg, content, count, counted and
 * success, plus the two tallies waitCount and endCount, alongside a list of DataBean rows. Each
 * DataBean holds one group-sale listing as flat fields and implements MultiItemEntity, so a
 * multi-type list adapter can pick a row layout from getItemType, which derives it from
 * groupTeamsStatus. Many fields that are null in the sample are typed Object, so callers must
 * check the runtime type before casting. Getters return the stored references, not copies.
 */
package com.peldero.cyzsportscard.module.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class PTSalerCenterInfo {


    /**
     * code : 0
     * info :
     * msg :
     * content : null
     * data : [{"accountId":null,"accountName":"直播ID","accountPic":"镜子暗恋时间图片","bubble":null,"category":0,"currentNumber":0,"currentPrice":null,"dueTime":"2018-11-09 10:13:58","endTime":null,"freight":null,"frequency":null,"goodsImages":null,"groupNo":null,"groupSellNo":"GS529679057","groupTeamsStatus":0,"groupType":0,"id":1,"isMoney":null,"isResidueRandom":0,"isUploadComplete":0,"levelLimit":1,"limitNumber":null,"maxPrice":10000,"merchantId":1,"minPrice":0,"name":"拼团名字","nameListUri":null,"nowTime":null,"onSaleTime":"2018-10-31 10:13:58","playRule":null,"productImages":null,"purchaseUsers":null,"quantity":10000,"released":null,"remark":null,"salesCycle":0,"showImage":"展示图","soldOutTime":null,"specsType":null,"startTime":null,"tikTokQRCode":null,"title":"拼团标题","totalPrice":100,"unitPrice":0.01,"updateTime":"2018-11-14 10:01:55","userMsgs":null,"validStatus":"0","vendor":null,"weChatQRCode":null,"broadcastNumber":1,"broadcastStatus":"0"},{"accountId":null,"accountName":"直播ID","accountPic":"镜子暗恋时间图片","bubble":null,"category":0,"currentNumber":0,"currentPrice":null,"dueTime":"2018-11-09 10:17:50","endTime":null,"freight":null,"frequency":null,"goodsImages":null,"groupNo":null,"groupSellNo":"GS483627869","groupTeamsStatus":0,"groupType":0,"id":2,"isMoney":null,"isResidueRandom":0,"isUploadComplete":0,"levelLimit":1,"limitNumber":null,"maxPrice":10000,"merchantId":1,"minPrice":0,"name":"拼团名字","nameListUri":null,"nowTime":null,"onSaleTime":"2018-10-31 10:17:50","playRule":null,"productImages":null,"purchaseUsers":null,"quantity":10000,"released":null,"remark":null,"salesCycle":0,"showImage":"展示图","soldOutTime":null,"specsType":null,"startTime":null,"tikTokQRCode":null,"title":"拼团标题","totalPrice":100,"unitPrice":0.01,"updateTime":"2018-11-14 10:11:51","userMsgs":null,"validStatus":"0","vendor":null,"weChatQRCode":null,"broadcastNumber":2,"broadcastStatus":"0"}]
     * count : 0
     * counted : 0
     * success : true
     * waitCount：待发货数量
     * endCount：已结束数量
     */

    private int code;
    private String info;
    private String msg;
    /**
     * Typed Object, so whatever is assigned arrives untyped; the documented sample value is null,
     * which leaves the field null.
     */
    private Object content;
    /**
     * count and counted are two independent ints; nothing here relates them to each other or to
     * the size of data.
     */
    private int count;
    private int counted;
    /**
     * success and code are stored separately, and nothing in this class keeps the two consistent.
     */
    private boolean success;
    /**
     * Stays null, not empty, until set, so a response without a data key leaves it null and
     * iteration needs a guard.
     */
    private List<DataBean> data;
    /**
     * waitCount and endCount are extra totals beside count and counted; an int that is never
     * filled reads as 0, the same as a real zero.
     */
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

    public Object getContent() {
        return content;
    }

    public void setContent(Object content) {
        this.content = content;
    }

    /**
     * Returns the stored list itself, so adding or removing rows through the result changes this
     * response object.
     */
    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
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

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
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
     * One listing row: getters and setters over the response fields, plus getItemType, the only
     * method here that computes anything.
     */
    public static class DataBean implements MultiItemEntity {
        /**
         * accountId : null
         * accountName : 直播ID
         * accountPic : 镜子暗恋时间图片
         * bubble : null
         * category : 0
         * currentNumber : 0
         * currentPrice : null
         * dueTime : 2018-11-09 10:13:58
         * endTime : null
         * freight : null
         * frequency : null
         * goodsImages : null
         * groupNo : null
         * groupSellNo : GS529679057
         * groupTeamsStatus : 0
         * groupType : 0
         * id : 1
         * isMoney : null
         * isResidueRandom : 0
         * isUploadComplete : 0
         * levelLimit : 1
         * limitNumber : null
         * maxPrice : 10000.0
         * merchantId : 1
         * minPrice : 0.0
         * name : 拼团名字
         * nameListUri : null
         * nowTime : null
         * onSaleTime : 2018-10-31 10:13:58
         * playRule : null
         * productImages : null
         * purchaseUsers : null
         * quantity : 10000
         * released : null
         * remark : null
         * salesCycle : 0
         * showImage : 展示图
         * soldOutTime : null
         * specsType : null
         * startTime : null
         * tikTokQRCode : null
         * title : 拼团标题
         * totalPrice : 100
         * unitPrice : 0.01
         * updateTime : 2018-11-14 10:01:55
         * userMsgs : null
         * validStatus : 0
         * vendor : null
         * weChatQRCode : null
         * broadcastNumber : 1
         * broadcastStatus : 0
         */

        private Object accountId;
        /**
         * accountName and accountPic are Strings taken as given; no trimming or validation happens
         * in this class.
         */
        private String accountName; //直播ID
        private String accountPic; // 直播间二维码图片 镜子暗恋时间图片
        private Object bubble;
        private int category; //0 不收取手续费
        private int currentNumber; // 当前拼团人数
        /**
         * currentPrice and the other Object fields below keep whatever runtime type they were
         * given; a null in the response stays null, and any other value must be checked with
         * instanceof before a cast.
         */
        private Object currentPrice;
        /**
         * Time values such as dueTime, onSaleTime, nowTime and updateTime are kept as raw text;
         * nothing here parses them, so ordering or comparing times needs parsing by the caller.
         */
        private String dueTime; //拼团抽签时间
        private Object endTime;
        private Object freight;
        private Object frequency;
        private Object goodsImages;
        private Object groupNo;
        private String groupSellNo;
        /**
         * getItemType reads this value: 2, 3 and 4 pass straight through as item types, while 0, 1
         * and any other number outside 2 to 5 become type 5.
         */
        private int groupTeamsStatus; // (0: 全部 1:已结 2: 进行中 3:已满（待抽签）4:已抽签)已结束=已流拍，待抽签（组团时间到达截止时间，但是组团未满时称为待抽签），待发货，待收货,待评价，已评价，
        private int groupType; // 自治拼团 3经营拼团 团长利益最大化(时间、库存、价格可调整)
        private int id;
        /**
         * Typed Object rather than boolean, so a missing or null value stays null instead of
         * turning into false; test for null before casting to Boolean.
         */
        private Object isMoney; // 双券支付 true（是）,false（否）
        /**
         * isResidueRandom, isUploadComplete and levelLimit are plain ints, so a row that never
         * sets them reads 0 for each.
         */
        private int isResidueRandom; //是否是随机拼团中的，0表示不是， 1表示是
        private int isUploadComplete; // 是否填写过概览图
        private int levelLimit; // 会员等级限制
        private Object limitNumber;
        /**
         * maxPrice and minPrice are doubles, so a whole-number value such as 10000 reads back as
         * 10000.0.
         */
        private double maxPrice;
        private int merchantId;
        private double minPrice;
        private String name; //收藏名称
        private Object nameListUri;
        private String nowTime;
        private String onSaleTime; // 上架时间
        private Object playRule;
        private Object productImages;
        /**
         * purchaseUsers and userMsgs are Object-typed, so any list or map they hold reaches
         * callers untyped and needs a cast.
         */
        private Object purchaseUsers;
        private int quantity; // 收藏总数
        private Object released;
        private Object remark; // 签收留言
        private int salesCycle; // 拼团时长
        private String showImage; // 展示图
        private Object soldOutTime;
        private Object specsType;
        private Object startTime;
        /**
         * tikTokNo and weChatNo have no key in the documented sample; unless they are set they
         * stay null.
         */
        private Object tikTokNo;
        private Object tikTokQRCode;
        private String title;
        /**
         * totalPrice is an int and holds whole numbers only, while unitPrice is an Object, so the
         * 0.01 in the sample needs a cast from its runtime type before arithmetic.
         */
        private int totalPrice; // 总价
        private Object unitPrice;
        private String updateTime;
        private Object userMsgs;
        /**
         * A String, so compare it to "0" with equals rather than numerically; the same applies to
         * broadcastStatus.
         */
        private String validStatus;
        private Object vendor;
        private Object weChatNo;
        private Object weChatQRCode;

        public int getIsResidueRandom() {
            return isResidueRandom;
        }

        public void setIsResidueRandom(int isResidueRandom) {
            this.isResidueRandom = isResidueRandom;
        }

        /**
         * broadcastNumber, broadcastStatus, createTime and configurationId are declared between
         * accessors; where a field sits in the source does not affect the getters.
         */
        private int broadcastNumber;
        private String broadcastStatus; // 是否广播 0：否，1：是

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        /**
         * Returns the createTime field declared just below; the sample has no createTime key, so
         * it stays null unless it is set.
         */
        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        private String createTime;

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

        public Object getGroupNo() {
            return groupNo;
        }

        public void setGroupNo(Object groupNo) {
            this.groupNo = groupNo;
        }

        public int getMerchantId() {
            return merchantId;
        }

        public void setMerchantId(int merchantId) {
            this.merchantId = merchantId;
        }

        public int getCategory() {
            return category;
        }

        public void setCategory(int category) {
            this.category = category;
        }

        public Object getSpecsType() {
            return specsType;
        }

        public void setSpecsType(Object specsType) {
            this.specsType = specsType;
        }

        public int getGroupType() {
            return groupType;
        }

        public void setGroupType(int groupType) {
            this.groupType = groupType;
        }

        /**
         * An int, so a row that never receives configurationId reports 0, which cannot be told
         * apart from a real id of 0.
         */
        public int getConfigurationId() {
            return configurationId;
        }

        public void setConfigurationId(int configurationId) {
            this.configurationId = configurationId;
        }

        /**
         * 拼团配置表id
         */
        private int configurationId;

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

        public String getDueTime() {
            return dueTime;
        }

        public void setDueTime(String dueTime) {
            this.dueTime = dueTime;
        }

        /**
         * Hands back the untyped unitPrice as stored; callers choose the numeric type after an
         * instanceof check.
         */
        public Object getUnitPrice() {
            return unitPrice;
        }

        public void setUnitPrice(Object unitPrice) {
            this.unitPrice = unitPrice;
        }

        public int getTotalPrice() {
            return totalPrice;
        }

        public void setTotalPrice(int totalPrice) {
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

        public Object getRemark() {
            return remark;
        }

        public void setRemark(Object remark) {
            this.remark = remark;
        }

        public int getIsUploadComplete() {
            return isUploadComplete;
        }

        public void setIsUploadComplete(int isUploadComplete) {
            this.isUploadComplete = isUploadComplete;
        }

        public Object getIsMoney() {
            return isMoney;
        }

        public void setIsMoney(Object isMoney) {
            this.isMoney = isMoney;
        }

        public int getBroadcastNumber() {
            return broadcastNumber;
        }

        public void setBroadcastNumber(int broadcastNumber) {
            this.broadcastNumber = broadcastNumber;
        }

        public String getBroadcastStatus() {
            return broadcastStatus;
        }

        public void setBroadcastStatus(String broadcastStatus) {
            this.broadcastStatus = broadcastStatus;
        }

        public Object getStartTime() {
            return startTime;
        }

        public void setStartTime(Object startTime) {
            this.startTime = startTime;
        }

        public Object getEndTime() {
            return endTime;
        }

        public void setEndTime(Object endTime) {
            this.endTime = endTime;
        }

        public Object getLimitNumber() {
            return limitNumber;
        }

        public void setLimitNumber(Object limitNumber) {
            this.limitNumber = limitNumber;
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

        public Object getAccountId() {
            return accountId;
        }

        public void setAccountId(Object accountId) {
            this.accountId = accountId;
        }

        public Object getWeChatNo() {
            return weChatNo;
        }

        public void setWeChatNo(Object weChatNo) {
            this.weChatNo = weChatNo;
        }

        public Object getWeChatQRCode() {
            return weChatQRCode;
        }

        public void setWeChatQRCode(Object weChatQRCode) {
            this.weChatQRCode = weChatQRCode;
        }

        public Object getTikTokNo() {
            return tikTokNo;
        }

        public void setTikTokNo(Object tikTokNo) {
            this.tikTokNo = tikTokNo;
        }

        public Object getTikTokQRCode() {
            return tikTokQRCode;
        }

        public void setTikTokQRCode(Object tikTokQRCode) {
            this.tikTokQRCode = tikTokQRCode;
        }

        public Object getFrequency() {
            return frequency;
        }

        public void setFrequency(Object frequency) {
            this.frequency = frequency;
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

        public String getShowImage() {
            return showImage;
        }

        public void setShowImage(String showImage) {
            this.showImage = showImage;
        }

        public Object getGoodsImages() {
            return goodsImages;
        }

        public void setGoodsImages(Object goodsImages) {
            this.goodsImages = goodsImages;
        }

        public Object getProductImages() {
            return productImages;
        }

        public void setProductImages(Object productImages) {
            this.productImages = productImages;
        }

        public Object getVendor() {
            return vendor;
        }

        public void setVendor(Object vendor) {
            this.vendor = vendor;
        }

        public Object getBubble() {
            return bubble;
        }

        public void setBubble(Object bubble) {
            this.bubble = bubble;
        }

        public Object getReleased() {
            return released;
        }

        public void setReleased(Object released) {
            this.released = released;
        }

        public Object getPlayRule() {
            return playRule;
        }

        public void setPlayRule(Object playRule) {
            this.playRule = playRule;
        }

        public Object getFreight() {
            return freight;
        }

        public void setFreight(Object freight) {
            this.freight = freight;
        }

        public Object getNameListUri() {
            return nameListUri;
        }

        public void setNameListUri(Object nameListUri) {
            this.nameListUri = nameListUri;
        }

        public String getNowTime() {
            return nowTime;
        }

        public void setNowTime(String nowTime) {
            this.nowTime = nowTime;
        }

        public double getMaxPrice() {
            return maxPrice;
        }

        public void setMaxPrice(double maxPrice) {
            this.maxPrice = maxPrice;
        }

        public double getMinPrice() {
            return minPrice;
        }

        public void setMinPrice(double minPrice) {
            this.minPrice = minPrice;
        }

        public Object getCurrentPrice() {
            return currentPrice;
        }

        public void setCurrentPrice(Object currentPrice) {
            this.currentPrice = currentPrice;
        }

        public Object getUserMsgs() {
            return userMsgs;
        }

        public void setUserMsgs(Object userMsgs) {
            this.userMsgs = userMsgs;
        }

        public Object getPurchaseUsers() {
            return purchaseUsers;
        }

        public void setPurchaseUsers(Object purchaseUsers) {
            this.purchaseUsers = purchaseUsers;
        }

        /**
         * Maps groupTeamsStatus to an adapter item type. It returns the status unchanged when it
         * is 2, 3, 4 or 5, and returns 5 otherwise. For example, status 3 gives 3 and status 1
         * gives 5, so a row with status 0 or 1 shares the layout of a row with status 5.
         */
        @Override
        public int getItemType() {
            int itemType = getGroupTeamsStatus();
            if (itemType == 2 || itemType == 3 || itemType == 4 || itemType == 5) {
                return itemType;
            }
            // Fallback for every status outside 2 to 5, so the adapter only ever sees one of four
            // item types.
            return 5;
        }
    }
}
