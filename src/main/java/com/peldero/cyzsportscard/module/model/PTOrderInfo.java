/*
 * Holds one order's data as mutable fields, each with its own getter and setter pair. No method
 * reads or changes any field other than its own, so nothing here is computed, checked or kept in
 * step, and the setters may be called in any order. Most fields start as 0 or an empty string, so
 * a partly filled order still returns those defaults. The fields without an initializer (the first
 * group and broadcastStatus) read 0 if they are ints and null if they are Strings or Lists until
 * set.
 */
package com.peldero.cyzsportscard.module.model;

import java.util.List;

/**
 * Declares no constructor, so only the implicit no-argument one exists and every value has to be
 * supplied through the setters after construction.
 */
public class PTOrderInfo {
   private int isResidueRandom;
    /**
     * Unlike most String fields here, this one has no "" default, so its getter returns null until
     * a setter runs, and code comparing it cannot assume a non-null value.
     */
    private String isAccuumulate;
    private int groupTeamsStatus;
    private int broadcastNumber;
    private int isLottery;
    /**
     * The element type is a nested class of NPTCardSecreteInfo, so this class depends on that
     * type's shape. The list stays null until setCardMsgs is called.
     */
    private List<NPTCardSecreteInfo.CardMsgBean> cardMsgs;//卡密
    /**
     * Held apart from cardMsgs with a different element type of the same outer class. The two
     * lists are never combined or checked against each other here, and cardNOs keeps a third,
     * single String.
     */
    private List<NPTCardSecreteInfo.DataBean> cardNoList;//卡密
    /**
     * Starts as null, while the similar image field further down starts as "", so the two differ
     * when unset.
     */
    private String showImage;

    public int getIsResidueRandom() {
        return isResidueRandom;
    }

    public void setIsResidueRandom(int isResidueRandom) {
        this.isResidueRandom = isResidueRandom;
    }

    public String getIsAccuumulate() {
        return isAccuumulate;
    }

    public void setIsAccuumulate(String isAccuumulate) {
        this.isAccuumulate = isAccuumulate;
    }

    public int getGroupTeamsStatus() {
        return groupTeamsStatus;
    }

    public void setGroupTeamsStatus(int groupTeamsStatus) {
        this.groupTeamsStatus = groupTeamsStatus;
    }

    public int getBroadcastNumber() {
        return broadcastNumber;
    }

    public void setBroadcastNumber(int broadcastNumber) {
        this.broadcastNumber = broadcastNumber;
    }

    public List<NPTCardSecreteInfo.CardMsgBean> getCardMsgs() {
        return cardMsgs;
    }

    /**
     * Stores the caller's list reference itself rather than a copy. Later changes the caller makes
     * to that list show through getCardMsgs, and changes made through the getter's result reach
     * the caller's list.
     */
    public void setCardMsgs(List<NPTCardSecreteInfo.CardMsgBean> cardMsgs) {
        this.cardMsgs = cardMsgs;
    }

    public List<NPTCardSecreteInfo.DataBean> getCardNoList() {
        return cardNoList;
    }

    /**
     * Keeps the same shared list reference as setCardMsgs does, with no copy in either direction.
     */
    public void setCardNoList(List<NPTCardSecreteInfo.DataBean> cardNoList) {
        this.cardNoList = cardNoList;
    }

    /**
     * These accessors sit above the field they use, which Java allows. The value is 0 until set
     * because the field has no initializer.
     */
    public int getBroadcastStatus() {
        return broadcastStatus;
    }

    public void setBroadcastStatus(int broadcastStatus) {
        this.broadcastStatus = broadcastStatus;
    }

    private int broadcastStatus;



    /**
     * The fields from here on carry explicit defaults of 0 or "", so their getters return non-null
     * values unless a setter was passed null. No setter rejects null or checks ranges.
     */
    private int id = 0;
    private String createTime = "";
    private String updateTime="";
    private String groupOrderNo="";
    private int groupId=0;
    private String groupName="";
    private int merchantId=0;
    private int groupType=0;
    private int groupOrderStatus=0;
    private int userId=0;
    /**
     * Money is held as double, so decimal amounts are binary approximations: 0.1 + 0.2 evaluates
     * to 0.30000000000000004. Exact sums or equality tests need rounding by whoever uses these
     * values.
     */
    private double unitPrice=0;
    /**
     * Not derived from unitPrice, purchaseQuantity or freight, since each is set on its own. For
     * example, unitPrice 10.0 with purchaseQuantity 3 leaves totalPrice at whatever was last set,
     * 0.0 by default.
     */
    private double totalPrice=0;
    private int purchaseQuantity=0;
    private String shipAddress="";
    /**
     * The dates and times in this class, such as shipDate, payDate, dueTime and nowDate, are plain
     * Strings stored exactly as given. Nothing here parses, formats or compares them, so their
     * format is whatever the setter received.
     */
    private String shipDate="";
    private String threePayNo="";
    private String image="";
    private String fromWay="";//支付方式
    private String payDate="";
    private String dueTime="";
    private double freight=0;//运费
    private String receivePhone="";
    private String receiveAddress="";
    private String receiveName="";
    private String remarkMsg="";
    private String logisticsCompany="";
    private String logisticsFlag="";
    private String logisticsId="";
    private String overTime="";
    private String refundTime="";
    private String cancleTime="";
    private String deliveryTime="";//发货时间
    private int isUpload =0;
    private String validStatus="";
    /**
     * Set like any other field rather than read from the system clock by this class, so the value
     * a reader treats as the current time is the one last passed to setNowDate.
     */
    private String nowDate="";//当前时间

    /**
     * Separate from merchantId, and no code here keeps the two ints consistent.
     */
    private int merchantUserId=0;//商家
    private String accountName="";
    private String accountPic="";

    /**
     * A single String kept beside the two card lists; this class never derives it from them or
     * splits it into them.
     */
    private String cardNOs="";//卡密

    private String onSaleTime="";
    private String soldOutTime="";
    /**
     * quantity, currentNumber and purchaseQuantity are independent ints with no enforced relation,
     * so currentNumber may exceed quantity without any error here.
     */
    private int quantity=0;
    private int currentNumber=0;
    private int groupConfigurationId=0;
    /**
     * Stored as any int, because the class does not limit it to 0 and 1.
     */
    private int isDelivery=0;//是否需要发货

    public String getShowImage() {
        return showImage;
    }

    public void setShowImage(String showImage) {
        this.showImage = showImage;
    }

    public int getIsDelivery() {
        return isDelivery;
    }

    public void setIsDelivery(int isDelivery) {
        this.isDelivery = isDelivery;
    }
    public int getGroupConfigurationId() {
        return groupConfigurationId;
    }

    public void setGroupConfigurationId(int groupConfigurationId) {
        this.groupConfigurationId = groupConfigurationId;
    }

    public int getCurrentNumber() {
        return currentNumber;
    }

    public void setCurrentNumber(int currentNumber) {
        this.currentNumber = currentNumber;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public String getCardNOs() {
        return cardNOs;
    }

    /**
     * Stores the String as given, and nothing here splits it or checks its contents.
     */
    public void setCardNOs(String cardNOs) {
        this.cardNOs = cardNOs;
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

    public int getMerchantUserId() {
        return merchantUserId;
    }

    public void setMerchantUserId(int merchantUserId) {
        this.merchantUserId = merchantUserId;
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

    public String getNowDate() {
        return nowDate;
    }

    public void setNowDate(String nowDate) {
        this.nowDate = nowDate;
    }

    public String getValidStatus() {
        return validStatus;
    }

    public void setValidStatus(String validStatus) {
        this.validStatus = validStatus;
    }


    public int getIsUpload() {
        return isUpload;
    }

    public void setIsUpload(int isUpload) {
        this.isUpload = isUpload;
    }

    public int getId() {
        return id;
    }

    /**
     * Performs no check, so zero, negative and duplicate ids are all accepted. Because 0 is also
     * the default, an unset id and an id of 0 look the same.
     */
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

    public String getGroupOrderNo() {
        return groupOrderNo;
    }

    public void setGroupOrderNo(String groupOrderNo) {
        this.groupOrderNo = groupOrderNo;
    }

    public int getGroupId() {
        return groupId;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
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

    public int getGroupOrderStatus() {
        return groupOrderStatus;
    }

    /**
     * Any int is stored, and the class defines no set of valid statuses, so each number's meaning
     * is decided outside this class.
     */
    public void setGroupOrderStatus(int groupOrderStatus) {
        this.groupOrderStatus = groupOrderStatus;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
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

    public int getPurchaseQuantity() {
        return purchaseQuantity;
    }

    public void setPurchaseQuantity(int purchaseQuantity) {
        this.purchaseQuantity = purchaseQuantity;
    }

    public String getShipAddress() {
        return shipAddress;
    }

    public void setShipAddress(String shipAddress) {
        this.shipAddress = shipAddress;
    }

    public String getShipDate() {
        return shipDate;
    }

    public void setShipDate(String shipDate) {
        this.shipDate = shipDate;
    }

    public String getThreePayNo() {
        return threePayNo;
    }

    public void setThreePayNo(String threePayNo) {
        this.threePayNo = threePayNo;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getFromWay() {
        return fromWay;
    }

    public void setFromWay(String fromWay) {
        this.fromWay = fromWay;
    }

    public String getPayDate() {
        return payDate;
    }

    public void setPayDate(String payDate) {
        this.payDate = payDate;
    }

    public String getDueTime() {
        return dueTime;
    }

    public void setDueTime(String dueTime) {
        this.dueTime = dueTime;
    }

    public double getFreight() {
        return freight;
    }

    public void setFreight(double freight) {
        this.freight = freight;
    }

    public String getReceivePhone() {
        return receivePhone;
    }

    public void setReceivePhone(String receivePhone) {
        this.receivePhone = receivePhone;
    }

    public String getReceiveAddress() {
        return receiveAddress;
    }

    public void setReceiveAddress(String receiveAddress) {
        this.receiveAddress = receiveAddress;
    }

    public String getReceiveName() {
        return receiveName;
    }

    public void setReceiveName(String receiveName) {
        this.receiveName = receiveName;
    }

    public String getRemarkMsg() {
        return remarkMsg;
    }

    public void setRemarkMsg(String remarkMsg) {
        this.remarkMsg = remarkMsg;
    }

    public String getLogisticsCompany() {
        return logisticsCompany;
    }

    public void setLogisticsCompany(String logisticsCompany) {
        this.logisticsCompany = logisticsCompany;
    }

    public String getLogisticsFlag() {
        return logisticsFlag;
    }

    public void setLogisticsFlag(String logisticsFlag) {
        this.logisticsFlag = logisticsFlag;
    }

    public String getLogisticsId() {
        return logisticsId;
    }

    public void setLogisticsId(String logisticsId) {
        this.logisticsId = logisticsId;
    }

    public String getOverTime() {
        return overTime;
    }

    public void setOverTime(String overTime) {
        this.overTime = overTime;
    }

    public String getRefundTime() {
        return refundTime;
    }

    public void setRefundTime(String refundTime) {
        this.refundTime = refundTime;
    }

    public String getCancleTime() {
        return cancleTime;
    }

    public void setCancleTime(String cancleTime) {
        this.cancleTime = cancleTime;
    }

    public String getDeliveryTime() {
        return deliveryTime;
    }

    public void setDeliveryTime(String deliveryTime) {
        this.deliveryTime = deliveryTime;
    }

    /**
     * The field this reads is declared near the top of the class. Member order has no effect on
     * behaviour.
     */
    public int getIsLottery() {
        return isLottery;
    }

    public void setIsLottery(int isLottery) {
        this.isLottery = isLottery;
    }
}
