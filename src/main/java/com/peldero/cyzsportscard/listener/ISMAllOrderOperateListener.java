package com.peldero.cyzsportscard.listener;

/**
 * Order-list callbacks, one per action, each taking only the order's int position; the inline
 * comments give each action's label, and onDetail alone has none.
 */
public interface ISMAllOrderOperateListener {

    void onConfirmReceive(int position); // 确认收货

    void onGoPay(int position); // 去支付

    void onDeleteOrder(int position); // 删除订单

    void onCancelOrder(int position); // 取消订单

    void onRebuy(int position);    //再次购买

    void onContactServer(int position);    //联系客服

    void onSeeLogistics(int position); // 查看物流

    void onSeeEvaluate(int position);   // 查看评价

    void onEvaluate(int position);   // 去评价

    void onRemindSendGoods(int position); // 提醒发货

    void onDetail(int position);
}
