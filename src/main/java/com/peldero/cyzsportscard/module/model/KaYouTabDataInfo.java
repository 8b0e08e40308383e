/*
 * Holds one listing entry of trade data: seller and shop details, prices in two currencies,
 * freight, trading mode flags and time strings. It has no annotations or logic, so any name-based
 * mapper must find keys equal to these field names. Every reading of the codes is left to callers.
 * Some flags are int and others String, which decides how they are compared.
 */
package com.peldero.cyzsportscard.module.model;

public class KaYouTabDataInfo {

    /**
     * nowTime and remainTime are kept as raw Strings; parsing and any countdown from them happen
     * outside this class.
     */
    private String nowTime;
    private int freightStatus;
    private String shopName;
    private int id;

    private int payerNum;//当前拍卖的卡主数量次数

    /**
     * tradingWay is an int code, unlike the String trading flags below, so it is compared with ==
     * against 0 or 1.
     */
    private int tradingWay;  //0-拍卖 1-一口价

    private int userSellCounts;
    private double freight;//运费
    /**
     * sellCount and userSellCounts are separate counts with no link kept between them here.
     */
    private int sellCount;
    /**
     * collProId, productId and id are three independent ints; none is derived from another here.
     */
    private int collProId;//产品编号
    private int productId;
    private String vendor;//生产公司 SportsCardNo
    /**
     * These four flags are Strings. A check such as tradingType == 0 won't compile, and == "0"
     * compares references, so use "0".equals(value), which also returns false rather than throwing
     * when the field is null.
     */
    private String tradingStatus;//交易状态 0-居间 1-担保
    private String tradingChoose;//0-线上履约  1-线下
    private String tradingType;// 0-线上交易 1-线下交易
    private String isBargain;//1-议价0-不议价
    /**
     * picUrl and avatarUrl are stored as given; no URL checking happens here.
     */
    private String picUrl;
    private String title;
    private String avatarUrl;
    private String nickName;
    /**
     * priceRMB and priceUSD are stored independently; nothing here converts one into the other or
     * keeps them consistent.
     */
    private double priceRMB;//人民币价格
    private double priceUSD;//美元价格
    private int cardState;

    private String remainTime;//剩余时间

    /**
     * Per the comment, 0 means collected. A new instance, whose int defaults to 0, therefore reads
     * as collected until a value is set.
     */
    private int collectType;//收藏类型 0-已收藏 1-未收藏
    /**
     * manufacture is a separate field from vendor; setting one does not change the other.
     */
    private String manufacture;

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

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getProductId() {
        return productId;
    }

    public void setProductId(int productId) {
        this.productId = productId;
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

    public double getFreight() {
        return freight;
    }

    public void setFreight(double freight) {
        this.freight = freight;
    }

    public int getSellCount() {
        return sellCount;
    }

    public void setSellCount(int sellCount) {
        this.sellCount = sellCount;
    }

    public int getCollProId() {
        return collProId;
    }

    public void setCollProId(int collProId) {
        this.collProId = collProId;
    }

    public String getVendor() {
        return vendor;
    }

    public void setVendor(String vendor) {
        this.vendor = vendor;
    }

    public String getTradingStatus() {
        return tradingStatus;
    }

    public void setTradingStatus(String tradingStatus) {
        this.tradingStatus = tradingStatus;
    }

    public String getTradingChoose() {
        return tradingChoose;
    }

    public void setTradingChoose(String tradingChoose) {
        this.tradingChoose = tradingChoose;
    }

    public String getTradingType() {
        return tradingType;
    }

    public void setTradingType(String tradingType) {
        this.tradingType = tradingType;
    }

    public String getIsBargain() {
        return isBargain;
    }

    public void setIsBargain(String isBargain) {
        this.isBargain = isBargain;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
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

    public int getCardState() {
        return cardState;
    }

    public void setCardState(int cardState) {
        this.cardState = cardState;
    }

    public String getRemainTime() {
        return remainTime;
    }

    public void setRemainTime(String remainTime) {
        this.remainTime = remainTime;
    }

    public int getCollectType() {
        return collectType;
    }

    public void setCollectType(int collectType) {
        this.collectType = collectType;
    }

    public String getManufacture() {
        return manufacture;
    }

    public void setManufacture(String manufacture) {
        this.manufacture = manufacture;
    }

    public int getPayerNum() {
        return payerNum;
    }

    public void setPayerNum(int payerNum) {
        this.payerNum = payerNum;
    }
}
