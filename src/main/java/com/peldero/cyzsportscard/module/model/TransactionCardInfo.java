/*
 * Holds one tradable card listing for display: seller, price, freight and trading fields, plus two
 * values a multi-item list adapter uses to pick a row layout. Nearly every member is a plain
 * getter or setter. The only logic is getItemType, which chooses between the list/grid style and
 * the home-screen style according to multiItemOperateType. Call setListOrGridStyle with
 * TRADE_LIST_OR_GRIDE_TYPE to make the list/grid style count, or setTradeHomeItemStype to supply
 * the home style, before the item reaches an adapter.
 */
package com.peldero.cyzsportscard.module.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * 交易卡片信息实体类
 */
public class TransactionCardInfo implements MultiItemEntity {

    /**
     * View types that getItemType returns in list/grid mode. Their values 1 and 2 differ from the
     * home types 3 and 4, so all four can be registered on one adapter without a clash.
     */
    public static final int LIST_STYLE_ITEM = 1;
    public static final int GRID_STYLE_ITEM = 2;

    /**
     * Home-screen view types. TRADE_HOME_COMMON is also the initial multiItemOperateType, and
     * getItemType only tests that field against 100, so any value other than 100 selects
     * tradeHomeItemStype.
     */
    public static final int TRADE_HOME_COMMON = 3;//普通状态
    public static final int TRADE_HOME_SPECAIL = 4;//特殊状态正在交易

    /**
     * Mode values for multiItemOperateType: 100 makes getItemType return listOrGridStyle. Nothing
     * here tests for 101, so it acts like any other value that is not 100.
     */
    public static final int TRADE_LIST_OR_GRIDE_TYPE = 100;//跳转列表及宫格
    public static final int TRADE_HOME_TYPE = 101;//发布搜索更多

    //正在交易等
    private String isBargain;

    private String tradingStatus;

    //商品id
    private int id;
    private String picUrl; //商品图片
    private String avatarUrl; //用户头像
    private String nickName; //用户名称

    private String title; //商品标题
    private double priceRMB;//商品价格
    private double priceUSD;//商品原始价格
    private String time; //商品发布时间
    private int type;//商品类型
    private int pledgeStatus;

    /**
     * Starts as LIST_STYLE_ITEM but is only returned once the mode is 100. tradeHomeItemStype
     * starts at 0, which matches no constant.
     */
    private int listOrGridStyle = LIST_STYLE_ITEM;

    //用来区分层次的一个参数
    private int multiItemOperateType = TRADE_HOME_COMMON;


    //首页所用参数
    private int tradeHomeItemStype;

    private int pledgeCash;

    private double freight;
    private int sellCount;
    private String tradingChoose;
    private int userSellCounts;
    private int tradingType;
    private int tradingWay;
    private int freightStatus;
    private String nowTime;
    private int flawType;
    private int sellCategoryId;//需要从新款进入的类型id
    private int publishUserId;//发布用户id


    public int getPublishUserId() {
        return publishUserId;
    }

    public void setPublishUserId(int publishUserId) {
        this.publishUserId = publishUserId;
    }

    public int getSellCategoryId() {
        return sellCategoryId;
    }

    public void setSellCategoryId(int sellCategoryId) {
        this.sellCategoryId = sellCategoryId;
    }

    public int getFlawType() {
        return flawType;
    }

    public void setFlawType(int flawType) {
        this.flawType = flawType;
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

    public int getTradingType() {
        return tradingType;
    }

    public void setTradingType(int tradingType) {
        this.tradingType = tradingType;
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

    public int getSellCount() {
        return sellCount;
    }

    public void setSellCount(int sellCount) {
        this.sellCount = sellCount;
    }

    public double getFreight() {
        return freight;
    }

    public void setFreight(double freight) {
        this.freight = freight;
    }

    public String getTradingChoose() {
        return tradingChoose;
    }

    public void setTradingChoose(String tradingChoose) {
        this.tradingChoose = tradingChoose;
    }

    public String getIsBargain() {
        return isBargain;
    }

    public void setIsBargain(String isBargain) {
        this.isBargain = isBargain;
    }

    public String getTradingStatus() {
        return tradingStatus;
    }

    public void setTradingStatus(String tradingStatus) {
        this.tradingStatus = tradingStatus;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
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

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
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

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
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

    /**
     * Sets mode and style together. Example: passing (TRADE_LIST_OR_GRIDE_TYPE, GRID_STYLE_ITEM)
     * makes getItemType return 2. Passing (TRADE_HOME_TYPE, GRID_STYLE_ITEM) stores the style, but
     * getItemType then returns tradeHomeItemStype.
     */
    public void setListOrGridStyle(int itemType, int listOrGridStyle) {
        this.multiItemOperateType = itemType;
        this.listOrGridStyle = listOrGridStyle;
    }

    //列表宫格使用
    public void setListOrGridStyle(int listOrGridStyle) {
        // Changes only the style and leaves the mode as it was, so it affects getItemType only
        // after an earlier call has set the mode to 100.
        this.listOrGridStyle = listOrGridStyle;
    }

    /**
     * getItemType returns this value whenever the mode is not 100. Example: on a fresh item,
     * passing TRADE_HOME_SPECAIL as the second argument makes getItemType return 4.
     */
    public void setTradeHomeItemStype(int itemType, int tradeHomeItemStype) {
        this.tradeHomeItemStype = tradeHomeItemStype;

    }

    @Override
    public int getItemType() {
        // The library's multi-item adapter reads this to choose each row's layout. Mode 100 yields
        // listOrGridStyle (1 or 2); any other mode yields tradeHomeItemStype. An item with nothing
        // set yields 0.
        return multiItemOperateType == TRADE_LIST_OR_GRIDE_TYPE ? listOrGridStyle : tradeHomeItemStype;
    }
}
