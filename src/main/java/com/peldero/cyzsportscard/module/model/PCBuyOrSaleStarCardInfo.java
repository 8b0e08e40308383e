/*
 * Mutable record of one whole card sell or buy order: the listing (title, picture, prices), the
 * publishing and receiving users with their levels, counts and contacts, shipping and payment
 * details, revoke, pledge and complaint state, and a detailList of line items. Almost every field
 * has a getter and a setter with no logic between them. Any consistency between related fields,
 * such as totalPrice against price and yunfei, is left to whoever fills the object. The class is
 * Serializable, so an instance can be written whole through Java serialization, nested list
 * included.
 */
package com.peldero.cyzsportscard.module.model;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class shape. Adding, removing
 * or retyping a field changes it, and bytes written under the old shape then fail to read with
 * InvalidClassException.
 */
public class PCBuyOrSaleStarCardInfo implements Serializable {

    private String picUrl;
    private String title;
    /**
     * price, totalPrice, yunfei and dollarPrice are doubles, so arithmetic on them carries binary
     * rounding; pledgeCash, by contrast, is an int.
     */
    private double price;
    private String avatarUrl;
    /**
     * sellOrderType, state and the other int codes below have no values defined in this class;
     * each reads 0 until set.
     */
    private int sellOrderType;
    private int id;
    /**
     * Separate from avatarUrl, publishUsername and receiveUserName; setting one name or picture
     * field never updates another.
     */
    private String nikeName;
    private int state;
    /**
     * Every time and date field in this class is a String, stored and returned without parsing.
     * Comparing two of them, such as nowTime against overTime, needs parsing by the caller.
     */
    private String createTime;
    private String deliverTime;
    private double dollarPrice;
    private String logisticsCompany;
    private int productNum;
    /**
     * publishLevel, publishUserId, publishCount, publishPhone, publishUserPic and publishUsername
     * describe one party, and the receive-prefixed fields mirror them for the other. Nothing here
     * keeps the two sets apart or in step.
     */
    private int publishLevel;
    private int publishUserId;
    private int receiveLevel;
    private String receivePhone;
    private String sellOrderNo;
    private double totalPrice;
    private double yunfei;
    private int complaintsStates;
    /**
     * Serializing this object also serializes this list and its elements, so the list and
     * PCSaleCardWaitPayData must both be serializable, or writeObject throws
     * NotSerializableException. A null list serializes without error.
     */
    private List<PCSaleCardWaitPayData> detailList;
    private String receiveAddr;
    private String receiveName;
    /**
     * sellId, sellNo and sellOrderNo are three separate identifiers, one int and two Strings; none
     * is derived from another.
     */
    private int sellId;
    /**
     * freightStatus and complaintsStates are status ints separate from state; the order's overall
     * state is not derived from them here.
     */
    private int freightStatus;
    private int isCumulate;
    private int receiveUserId;
    private String receiveUserName;
    private int tradingWay;
    private int isDownPay;
    private String payTime;
    /**
     * publishCount, receiveCount and productNum are independent counts; nothing here keeps them
     * equal to the size of detailList.
     */
    private int publishCount;
    private int receiveCount;
    private String remark;
    private String sellNo;
    /**
     * revokeStatus, revokeType, revokeReason and revokeTime are independent fields; setting
     * revokeStatus does not fill or clear the others.
     */
    private int revokeStatus;
    /**
     * pledgeCash is an int, so unlike the double prices it holds whole amounts only.
     */
    private int pledgeCash;
    private int pledgeStatus;
    private int revokeType;
    private String publishPhone;
    private String revokeReason;
    private String kajinAccountDate;
    private String aliAccount;
    private String aliName;
    /**
     * isEvaluate, isShow, isCumulate and isDownPay are ints, not booleans, so a caller must
     * compare them against a code rather than test them directly.
     */
    private int isEvaluate;
    private String overTime;
    private int totalCount;
    private String cancelTime;
    private int isShow;
    private String nowTime;
    private String toAccountDate;
    /**
     * shipAdress is a separate field from receiveAddr; setting one leaves the other untouched.
     */
    private String shipAdress;
    private String revokeTime;
    private String receivePic;
    private String publishUserPic;
    private String publishUsername;

    public String getPicUrl() {
        return picUrl;
    }

    /**
     * Setters store values as given, with no null or range check, so null strings and negative
     * numbers are accepted.
     */
    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public int getSellOrderType() {
        return sellOrderType;
    }

    public void setSellOrderType(int sellOrderType) {
        this.sellOrderType = sellOrderType;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getNikeName() {
        return nikeName;
    }

    public void setNikeName(String nikeName) {
        this.nikeName = nikeName;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getDeliverTime() {
        return deliverTime;
    }

    public void setDeliverTime(String deliverTime) {
        this.deliverTime = deliverTime;
    }

    public void setDollarPrice(double dollarPrice) {
        this.dollarPrice = dollarPrice;
    }

    public String getLogisticsCompany() {
        return logisticsCompany;
    }

    public void setLogisticsCompany(String logisticsCompany) {
        this.logisticsCompany = logisticsCompany;
    }

    public void setProductNum(int productNum) {
        this.productNum = productNum;
    }

    public int getPublishLevel() {
        return publishLevel;
    }

    public void setPublishLevel(int publishLevel) {
        this.publishLevel = publishLevel;
    }

    public int getPublishUserId() {
        return publishUserId;
    }

    public void setPublishUserId(int publishUserId) {
        this.publishUserId = publishUserId;
    }

    public int getReceiveLevel() {
        return receiveLevel;
    }

    public void setReceiveLevel(int receiveLevel) {
        this.receiveLevel = receiveLevel;
    }

    public String getReceivePhone() {
        return receivePhone;
    }

    public void setReceivePhone(String receivePhone) {
        this.receivePhone = receivePhone;
    }

    public String getSellOrderNo() {
        return sellOrderNo;
    }

    public void setSellOrderNo(String sellOrderNo) {
        this.sellOrderNo = sellOrderNo;
    }

    public double getTotalPrice() {
        return totalPrice;
    }

    /**
     * Stores the given total as is; it is not checked against price, yunfei or detailList.
     */
    public void setTotalPrice(double totalPrice) {
        this.totalPrice = totalPrice;
    }

    public double getYunfei() {
        return yunfei;
    }

    public void setYunfei(double yunfei) {
        this.yunfei = yunfei;
    }

    public int getComplaintsStates() {
        return complaintsStates;
    }

    public void setComplaintsStates(int complaintsStates) {
        this.complaintsStates = complaintsStates;
    }

    /**
     * Returns the stored list itself, so adding to or removing from it changes this order's line
     * items.
     */
    public List<PCSaleCardWaitPayData> getDetailList() {
        return detailList;
    }

    /**
     * Keeps the caller's list reference rather than a copy, so later changes the caller makes to
     * that list show up here.
     */
    public void setDetailList(List<PCSaleCardWaitPayData> detailList) {
        this.detailList = detailList;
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

    public int getSellId() {
        return sellId;
    }

    public void setSellId(int sellId) {
        this.sellId = sellId;
    }

    public int getFreightStatus() {
        return freightStatus;
    }

    public void setFreightStatus(int freightStatus) {
        this.freightStatus = freightStatus;
    }

    public int getIsCumulate() {
        return isCumulate;
    }

    public void setIsCumulate(int isCumulate) {
        this.isCumulate = isCumulate;
    }

    public int getReceiveUserId() {
        return receiveUserId;
    }

    public void setReceiveUserId(int receiveUserId) {
        this.receiveUserId = receiveUserId;
    }

    public String getReceiveUserName() {
        return receiveUserName;
    }

    public void setReceiveUserName(String receiveUserName) {
        this.receiveUserName = receiveUserName;
    }

    public int getTradingWay() {
        return tradingWay;
    }

    public void setTradingWay(int tradingWay) {
        this.tradingWay = tradingWay;
    }

    public int getIsDownPay() {
        return isDownPay;
    }

    public void setIsDownPay(int isDownPay) {
        this.isDownPay = isDownPay;
    }

    public String getPayTime() {
        return payTime;
    }

    public void setPayTime(String payTime) {
        this.payTime = payTime;
    }

    public int getPublishCount() {
        return publishCount;
    }

    public void setPublishCount(int publishCount) {
        this.publishCount = publishCount;
    }

    public int getReceiveCount() {
        return receiveCount;
    }

    public void setReceiveCount(int receiveCount) {
        this.receiveCount = receiveCount;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getSellNo() {
        return sellNo;
    }

    public void setSellNo(String sellNo) {
        this.sellNo = sellNo;
    }

    public int getRevokeStatus() {
        return revokeStatus;
    }

    public void setRevokeStatus(int revokeStatus) {
        this.revokeStatus = revokeStatus;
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

    public int getRevokeType() {
        return revokeType;
    }

    public void setRevokeType(int revokeType) {
        this.revokeType = revokeType;
    }

    /**
     * publishPhone and receivePhone are kept as Strings, so leading zeros and symbols survive.
     */
    public String getPublishPhone() {
        return publishPhone;
    }

    public void setPublishPhone(String publishPhone) {
        this.publishPhone = publishPhone;
    }

    public String getRevokeReason() {
        return revokeReason;
    }

    public void setRevokeReason(String revokeReason) {
        this.revokeReason = revokeReason;
    }

    public String getKajinAccountDate() {
        return kajinAccountDate;
    }

    public void setKajinAccountDate(String kajinAccountDate) {
        this.kajinAccountDate = kajinAccountDate;
    }

    public String getAliAccount() {
        return aliAccount;
    }

    public void setAliAccount(String aliAccount) {
        this.aliAccount = aliAccount;
    }

    public String getAliName() {
        return aliName;
    }

    public void setAliName(String aliName) {
        this.aliName = aliName;
    }

    public int getIsEvaluate() {
        return isEvaluate;
    }

    public void setIsEvaluate(int isEvaluate) {
        this.isEvaluate = isEvaluate;
    }

    public String getOverTime() {
        return overTime;
    }

    public void setOverTime(String overTime) {
        this.overTime = overTime;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public String getCancelTime() {
        return cancelTime;
    }

    public void setCancelTime(String cancelTime) {
        this.cancelTime = cancelTime;
    }

    public int getIsShow() {
        return isShow;
    }

    public void setIsShow(int isShow) {
        this.isShow = isShow;
    }

    public String getNowTime() {
        return nowTime;
    }

    public void setNowTime(String nowTime) {
        this.nowTime = nowTime;
    }

    public String getToAccountDate() {
        return toAccountDate;
    }

    public void setToAccountDate(String toAccountDate) {
        this.toAccountDate = toAccountDate;
    }

    public String getShipAdress() {
        return shipAdress;
    }

    public void setShipAdress(String shipAdress) {
        this.shipAdress = shipAdress;
    }

    public String getRevokeTime() {
        return revokeTime;
    }

    public void setRevokeTime(String revokeTime) {
        this.revokeTime = revokeTime;
    }

    public String getReceivePic() {
        return receivePic;
    }

    public void setReceivePic(String receivePic) {
        this.receivePic = receivePic;
    }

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
}
