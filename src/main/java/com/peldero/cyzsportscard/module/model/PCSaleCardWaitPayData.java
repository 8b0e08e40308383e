/*
 * Holds one sale-card order record as plain fields, with a getter and a setter for each field, and
 * does no computing or checking of its own. Values go in only through the setters and come back
 * unchanged through the getters. Nothing links one field to another, so related values such as the
 * prices and the status flags stay consistent only if the caller sets them that way. Because it
 * implements Serializable with no custom logic, its Java serialized form is tied to the class's
 * fields and members, so renaming, retyping or removing a field stops older serialized instances
 * from reading back.
 */
package com.peldero.cyzsportscard.module.model;

import java.io.Serializable;

public class PCSaleCardWaitPayData implements Serializable {

    /**
     * id and sellId are separate ints, and nothing here requires them to match or differ; both
     * read 0 on a new instance until set.
     */
    private int id;
    private int sellId;
    /**
     * Times are kept as raw Strings, so no parsing happens here and the format is whatever the
     * caller stored; comparing two of them as strings orders them correctly only if that format
     * sorts lexically.
     */
    private String createTime;
    private String updateTime;
    private String sellNo;
    private String sellName;
    private String sellOrderNo;
    /**
     * Fields typed Object keep any value or null exactly as given, so a reader must check the
     * runtime type before casting, or a ClassCastException follows.
     */
    private Object sellOrderDetialNos;
    private Object payOrderNo;
    private int publishUserId;
    private int receiveUserId;
    private String shortDesc;
    private String image;
    /**
     * Prices are binary doubles, so a value such as 0.1 is not held exactly and sums can drift;
     * for example 0.1 + 0.2 gives 0.30000000000000004, which matters if prices are added or
     * compared for equality.
     */
    private double dollarPrice;
    /**
     * Status and type codes are plain ints with no range check here, so any integer the caller
     * sets is kept; their meaning is decided by the code that reads them.
     */
    private int sellOrderStatus;
    private int tradingChoose;
    private int isFirstType;
    private int sellOrderType;
    /**
     * The accessor names follow this field's spelling (getShipAdress, setShipAdress), so renaming
     * the field means renaming those methods and every caller.
     */
    private String shipAdress;
    private Object fromWay;
    private Object cancelTime;
    private Object publishPhone;
    private String receivePhone;
    private String receiveAddr;
    private String receiveName;
    private Object orderComm;
    private Object overTime;
    private Object deliverTime;
    private Object logisticsCompany;
    private Object logisticsFlag;
    private Object logisticsId;
    private Object payTime;
    /**
     * The is* markers are ints rather than booleans, so they start at 0 on a new instance and can
     * hold any integer, not just 0 and 1.
     */
    private int isDelete;
    /**
     * Spelled with a lower-case l, and its accessors match that spelling as getIslimit and
     * setIslimit.
     */
    private int islimit;
    private int isDelivery;
    private int isNopay;
    private int isHaveMoney;
    private int isComplaints;
    private int isCumulate;
    private Object cumulateStatus;
    private Object cumulateTime;
    private Object tradingWay;
    /**
     * The publishing user's picture, level and name are stored as independent Strings and start
     * null until set.
     */
    private String publishUserPic;
    private String publishLevel;
    private String publishUsername;
    private int sellParentId;
    /**
     * price, totalPrice and freight are stored separately, and totalPrice is never derived from
     * the other two: after setPrice(10) and setFreight(5) on a new instance, getTotalPrice() still
     * returns 0 until setTotalPrice is called.
     */
    private double price;
    private double totalPrice;
    private double freight;

    public String getPublishUserPic() {
        return publishUserPic;
    }

    public void setPublishUserPic(String publishUserPic) {
        this.publishUserPic = publishUserPic;
    }

    public String getPublishUsername() {
        return publishUsername;
    }

    public void setPublishUsername(String publishUsername) {
        this.publishUsername = publishUsername;
    }

    public String getPublishLevel() {
        return publishLevel;
    }

    public void setPublishLevel(String publishLevel) {
        this.publishLevel = publishLevel;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getSellId() {
        return sellId;
    }

    public void setSellId(int sellId) {
        this.sellId = sellId;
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

    public String getSellName() {
        return sellName;
    }

    public void setSellName(String sellName) {
        this.sellName = sellName;
    }

    public String getSellOrderNo() {
        return sellOrderNo;
    }

    public void setSellOrderNo(String sellOrderNo) {
        this.sellOrderNo = sellOrderNo;
    }

    public Object getSellOrderDetialNos() {
        return sellOrderDetialNos;
    }

    public void setSellOrderDetialNos(Object sellOrderDetialNos) {
        this.sellOrderDetialNos = sellOrderDetialNos;
    }

    public Object getPayOrderNo() {
        return payOrderNo;
    }

    public void setPayOrderNo(Object payOrderNo) {
        this.payOrderNo = payOrderNo;
    }

    public int getPublishUserId() {
        return publishUserId;
    }

    public void setPublishUserId(int publishUserId) {
        this.publishUserId = publishUserId;
    }

    public int getReceiveUserId() {
        return receiveUserId;
    }

    public void setReceiveUserId(int receiveUserId) {
        this.receiveUserId = receiveUserId;
    }

    public String getShortDesc() {
        return shortDesc;
    }

    public void setShortDesc(String shortDesc) {
        this.shortDesc = shortDesc;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public double getDollarPrice() {
        return dollarPrice;
    }

    public void setDollarPrice(double dollarPrice) {
        this.dollarPrice = dollarPrice;
    }

    public int getSellOrderStatus() {
        return sellOrderStatus;
    }

    public void setSellOrderStatus(int sellOrderStatus) {
        this.sellOrderStatus = sellOrderStatus;
    }

    public int getTradingChoose() {
        return tradingChoose;
    }

    public void setTradingChoose(int tradingChoose) {
        this.tradingChoose = tradingChoose;
    }

    public int getIsFirstType() {
        return isFirstType;
    }

    public void setIsFirstType(int isFirstType) {
        this.isFirstType = isFirstType;
    }

    public int getSellOrderType() {
        return sellOrderType;
    }

    public void setSellOrderType(int sellOrderType) {
        this.sellOrderType = sellOrderType;
    }

    public String getShipAdress() {
        return shipAdress;
    }

    public void setShipAdress(String shipAdress) {
        this.shipAdress = shipAdress;
    }

    public Object getFromWay() {
        return fromWay;
    }

    public void setFromWay(Object fromWay) {
        this.fromWay = fromWay;
    }

    public Object getCancelTime() {
        return cancelTime;
    }

    public void setCancelTime(Object cancelTime) {
        this.cancelTime = cancelTime;
    }

    public Object getPublishPhone() {
        return publishPhone;
    }

    public void setPublishPhone(Object publishPhone) {
        this.publishPhone = publishPhone;
    }

    public String getReceivePhone() {
        return receivePhone;
    }

    public void setReceivePhone(String receivePhone) {
        this.receivePhone = receivePhone;
    }

    public String getReceiveAddr() {
        return receiveAddr;
    }

    public void setReceiveAddr(String receiveAddr) {
        this.receiveAddr = receiveAddr;
    }

    public String getReceiveName() {
        return receiveName;
    }

    public void setReceiveName(String receiveName) {
        this.receiveName = receiveName;
    }

    public Object getOrderComm() {
        return orderComm;
    }

    public void setOrderComm(Object orderComm) {
        this.orderComm = orderComm;
    }

    public Object getOverTime() {
        return overTime;
    }

    public void setOverTime(Object overTime) {
        this.overTime = overTime;
    }

    public Object getDeliverTime() {
        return deliverTime;
    }

    public void setDeliverTime(Object deliverTime) {
        this.deliverTime = deliverTime;
    }

    public Object getLogisticsCompany() {
        return logisticsCompany;
    }

    public void setLogisticsCompany(Object logisticsCompany) {
        this.logisticsCompany = logisticsCompany;
    }

    public Object getLogisticsFlag() {
        return logisticsFlag;
    }

    public void setLogisticsFlag(Object logisticsFlag) {
        this.logisticsFlag = logisticsFlag;
    }

    public Object getLogisticsId() {
        return logisticsId;
    }

    public void setLogisticsId(Object logisticsId) {
        this.logisticsId = logisticsId;
    }

    public Object getPayTime() {
        return payTime;
    }

    public void setPayTime(Object payTime) {
        this.payTime = payTime;
    }

    public int getIsDelete() {
        return isDelete;
    }

    public void setIsDelete(int isDelete) {
        this.isDelete = isDelete;
    }

    public int getIslimit() {
        return islimit;
    }

    public void setIslimit(int islimit) {
        this.islimit = islimit;
    }

    public int getIsDelivery() {
        return isDelivery;
    }

    public void setIsDelivery(int isDelivery) {
        this.isDelivery = isDelivery;
    }

    public int getIsNopay() {
        return isNopay;
    }

    public void setIsNopay(int isNopay) {
        this.isNopay = isNopay;
    }

    public int getIsHaveMoney() {
        return isHaveMoney;
    }

    public void setIsHaveMoney(int isHaveMoney) {
        this.isHaveMoney = isHaveMoney;
    }

    public int getIsComplaints() {
        return isComplaints;
    }

    public void setIsComplaints(int isComplaints) {
        this.isComplaints = isComplaints;
    }

    public int getIsCumulate() {
        return isCumulate;
    }

    public void setIsCumulate(int isCumulate) {
        this.isCumulate = isCumulate;
    }

    public Object getCumulateStatus() {
        return cumulateStatus;
    }

    public void setCumulateStatus(Object cumulateStatus) {
        this.cumulateStatus = cumulateStatus;
    }

    public Object getCumulateTime() {
        return cumulateTime;
    }

    public void setCumulateTime(Object cumulateTime) {
        this.cumulateTime = cumulateTime;
    }

    public Object getTradingWay() {
        return tradingWay;
    }

    public void setTradingWay(Object tradingWay) {
        this.tradingWay = tradingWay;
    }

    public int getSellParentId() {
        return sellParentId;
    }

    public void setSellParentId(int sellParentId) {
        this.sellParentId = sellParentId;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public double getFreight() {
        return freight;
    }

    public void setFreight(double freight) {
        this.freight = freight;
    }

    /**
     * Returns only the stored total, with no recalculation from price or freight.
     */
    public double getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(double totalPrice) {
        this.totalPrice = totalPrice;
    }
}
