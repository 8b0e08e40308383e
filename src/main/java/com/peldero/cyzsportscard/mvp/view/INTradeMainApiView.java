/*
 * Declares the callbacks a presenter uses to hand trade-home data to a view, mostly as lists of
 * model entries, with loading-dialog hooks inherited from IViewlistener.
 */
package com.peldero.cyzsportscard.mvp.view;

import com.peldero.cyzsportscard.module.model.NTradeHotSalerInfo;
import com.peldero.cyzsportscard.module.model.NTradeSpecialAreaInfo;
import com.peldero.cyzsportscard.module.model.TransCateTypeInfo;
import com.peldero.cyzsportscard.module.model.TransactionBannerInfo;
import com.peldero.cyzsportscard.module.model.TransactionCardInfo;

import java.util.List;

public interface INTradeMainApiView extends IViewlistener {

    void setListData(List<TransactionCardInfo> listData);

    void setBannerViewData(TransactionBannerInfo listData);

    void setSpecialAreaViewData(List<NTradeSpecialAreaInfo.DataBean> listData);

    /**
     * Takes the same TransactionBannerInfo type as setBannerViewData rather than a list.
     */
    void setCollaboratorViewData(TransactionBannerInfo listData);

    void setHotSalerViewData(List<NTradeHotSalerInfo.DataBean> listData);

    void setCardTypeViewData(List<TransCateTypeInfo.DataBean> listData);

    /**
     * Takes the same list type as setCardTypeViewData.
     */
    void setCardTypeViewDataThird(List<TransCateTypeInfo.DataBean> listData);

}
