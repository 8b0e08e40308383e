/*
 * Collects the fields of one order evaluation, all supplied at construction: order id, message
 * text, star rating and the anonymous flag.
 */
package com.peldero.cyzsportscard.module.model;

public class EvaluateDto {
    private long orderId;//订单id
    private String message;//评论信息
    private int starLevel;//星级
    private int evaluType;//是否为匿名评论 0 --- 不是  1---是

    public EvaluateDto(long orderId, String message, int starLeve, int evaluType) {
        this.orderId = orderId;
        this.message = message;
        this.starLevel = starLeve;
        this.evaluType = evaluType;
    }

    public long getOrderId() {
        return orderId;
    }

    public void setOrderId(long orderId) {
        this.orderId = orderId;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * The accessors are spelled StarLeve while the field is starLevel. Field-based mappers see
     * starLevel, and bean-property mappers see starLeve.
     */
    public int getStarLeve() {
        return starLevel;
    }

    public void setStarLeve(int starLeve) {
        this.starLevel = starLeve;
    }

    public int getEvaluType() {
        return evaluType;
    }

    public void setEvaluType(int evaluType) {
        this.evaluType = evaluType;
    }
}
