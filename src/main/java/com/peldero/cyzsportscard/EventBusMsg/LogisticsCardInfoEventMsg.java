/*
 * Carries one card slot's shipping details: the slot id, an image URL, the carrier name, the
 * dispatch time as text and a sell-order type code. The single constructor sets all five fields,
 * and each has a plain getter and setter with no parsing or validation.
 */
package com.peldero.cyzsportscard.EventBusMsg;

/**
 * Description：物流 实体类；用于传递物流信息
 */

public class LogisticsCardInfoEventMsg {
    private int id;//卡位id
    private String imageUrl;//图片url
    private String logisticsName;//物流名称
    /**
     * Kept as an unparsed string, so its format is whatever the sender supplied.
     */
    private String deliverTime;//发货时间
    private int sellOrderType;//挂卖状态类型


    public LogisticsCardInfoEventMsg(int id, String imageUrl, String logisticsName, String deliverTime, int sellOrderType) {
        this.id = id;
        this.imageUrl = imageUrl;
        this.logisticsName = logisticsName;
        this.deliverTime = deliverTime;
        this.sellOrderType = sellOrderType;
    }


    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getLogisticsName() {
        return logisticsName;
    }

    public void setLogisticsName(String logisticsName) {
        this.logisticsName = logisticsName;
    }

    public String getDeliverTime() {
        return deliverTime;
    }

    public void setDeliverTime(String deliverTime) {
        this.deliverTime = deliverTime;
    }

    public int getSellOrderType() {
        return sellOrderType;
    }

    public void setSellOrderType(int sellOrderType) {
        this.sellOrderType = sellOrderType;
    }
}
