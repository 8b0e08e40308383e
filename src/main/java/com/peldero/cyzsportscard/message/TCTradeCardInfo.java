/*
 * Holds one trade listing as a plain data object: the card's image and name, the seller's id, name
 * and picture, two prices, freight and pledge settings, and several int flags. The 18-argument
 * constructor is the only way to build one, and each setter can then change any field. Nothing is
 * validated, converted or derived, so callers must keep related fields, such as price and
 * dollarPrice or freight and freightStatus, consistent themselves.
 */
package com.peldero.cyzsportscard.message;

public class TCTradeCardInfo {
    private int id;
    private int tradingType;
    private String showImageUrl;
    private String name;
    //卡总数量
    private int userSellCounts;
    //单卡数量
    private int sellCount;
    private String userPic;
    private String userName;
    private double price;
    private double dollarPrice;
    private double freight;
    private int freightStatus;
    private int pledgeStatus;
    private double pledgeCash;
    private int userId;
    /**
     * Bargaining is stored here as an int flag, whereas NTradeBargainTypePriceInfo keeps the same
     * idea as a boolean, so values crossing between the two types need an explicit mapping.
     */
    private int isbargain;

    /**
     * The field this returns is declared further down the class, which Java allows because fields
     * are resolved independently of member order.
     */
    public int getTradingStatus() {
        return tradingStatus;
    }

    public void setTradingStatus(int tradingStatus) {
        this.tradingStatus = tradingStatus;
    }

    /**
     * Sits between methods but is an ordinary instance field, defaulting to 0 until the
     * constructor assigns it.
     */
    private int tradingStatus;

    /**
     * Arguments are taken strictly by position, and many neighbours share a type, for example
     * price, dollarPrice and freight (double) or freightStatus and pledgeStatus (int), so swapping
     * two of them still compiles and silently stores wrong values; tradingStatus comes before
     * tradingChoose even though the fields are declared the other way round.
     */
    public TCTradeCardInfo(int id, int tradingType, String showImageUrl, String name, int userSellCounts, int sellCount, String userPic, String userName, double price, double dollarPrice, double freight, int freightStatus, int pledgeStatus, double pledgeCash, int userId, int isbargain, int tradingStatus, int tradingChoose) {
        this.id = id;
        this.tradingType = tradingType;
        this.showImageUrl = showImageUrl;
        this.name = name;
        this.userSellCounts = userSellCounts;
        this.sellCount = sellCount;
        this.userPic = userPic;
        this.userName = userName;
        // The local price and dollarPrice are kept independently, and neither is computed from the
        // other.
        this.price = price;
        this.dollarPrice = dollarPrice;
        this.freight = freight;
        this.freightStatus = freightStatus;
        this.pledgeStatus = pledgeStatus;
        this.pledgeCash = pledgeCash;
        this.userId = userId;
        this.isbargain = isbargain;
        this.tradingStatus = tradingStatus;
        this.tradingChoose = tradingChoose;
    }

    /**
     * Declared after the constructor, yet the constructor's assignment to it is valid, since all
     * instance fields exist before any constructor body runs.
     */
    private int tradingChoose;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getTradingType() {
        return tradingType;
    }

    public void setTradingType(int tradingType) {
        this.tradingType = tradingType;
    }

    public String getShowImageUrl() {
        return showImageUrl;
    }

    public void setShowImageUrl(String showImageUrl) {
        this.showImageUrl = showImageUrl;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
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

    public String getUserPic() {
        return userPic;
    }

    public void setUserPic(String userPic) {
        this.userPic = userPic;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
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

    public double getFreight() {
        return freight;
    }

    public void setFreight(double freight) {
        this.freight = freight;
    }

    public int getFreightStatus() {
        return freightStatus;
    }

    public void setFreightStatus(int freightStatus) {
        this.freightStatus = freightStatus;
    }

    public int getPledgeStatus() {
        return pledgeStatus;
    }

    public void setPledgeStatus(int pledgeStatus) {
        this.pledgeStatus = pledgeStatus;
    }

    public double getPledgeCash() {
        return pledgeCash;
    }

    public void setPledgeCash(double pledgeCash) {
        this.pledgeCash = pledgeCash;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public int getIsbargain() {
        return isbargain;
    }

    public void setIsbargain(int isbargain) {
        this.isbargain = isbargain;
    }


    public int getTradingChoose() {
        return tradingChoose;
    }

    public void setTradingChoose(int tradingChoose) {
        this.tradingChoose = tradingChoose;
    }
}
