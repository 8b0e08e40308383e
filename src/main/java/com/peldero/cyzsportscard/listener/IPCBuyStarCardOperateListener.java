package com.peldero.cyzsportscard.listener;

/**
 * Buyer-side order actions, one callback per action, each taking the item position;
 * onDelayDeliverTime is the only one with an extra argument.
 */
public interface IPCBuyStarCardOperateListener {

    //选项按钮点击
    void onChoiceItemClick(int position);

    // 查看物流
    void onSeeLogitics(int position);

    // 联系卖家
    void onContactSaler(int position);

    // 提醒发货
    void onRemindSendGoods(int position);

    // 延长收货时间
    void onProlongReceiveGoods(int position);

    // 立即付款
    void onGoPay(int position);

    // 撤销订单
    void onRevokeOrder(int position);

    // 确认收货
    void onConfirmReceiveGoods(int position);

    // 投诉
    void onComplaint(int position);

    /**
     * Unlike its siblings, this also receives the boolean isDelay, so one method serves both
     * values.
     */
    void onDelayDeliverTime(int position,boolean isDelay);

    /**
     * Offline payment action, keyed only by the item position like the others.
     */
    void onOfflinePay(int position);

    // 去评价
    void onEvaluate(int position);

    void onRequestCumulate(int position);

    void onDetail(int position);

}
