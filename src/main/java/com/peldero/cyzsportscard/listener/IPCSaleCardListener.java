package com.peldero.cyzsportscard.listener;

/**
 * Order callbacks for the selling side, each taking only the item position; several names mirror
 * IPCBuyStarCardOperateListener, but the two types are unrelated.
 */
public interface IPCSaleCardListener {

    void onChoiceItemClick(int position);


    void onSeeLogitics(int position);

    void onContactBuyer(int position);

    void onConfirmReceiveMoney(int position);

    void onModifyFreight(int position);

    // "订单审核失败"
    void onOrderCheckState(int position);

    // "买家待付款"
    void onRemindBuyer(int position);

    // "填写发货单"
    void onFillInSendGoodsOrder(int position);

    // "投诉买家"
    void onComplaintBuyer(int position);

    // "撤销订单"
    void onRevokeOrder(int position);


    void onEvaluate(int position);

    void onDetail(int position);
}
