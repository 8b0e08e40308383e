package com.peldero.cyzsportscard.mvp.model;

/**
 * The trade home page's data requests; each answer goes to the page's INTradeMainApiView.
 */
public interface INTradeMainApi {

    /** 顶部轮播图 */
    void getBannerData();

    /** 卡牌分类 */
    void getCardTypeData();

    /** 热销榜单 */
    void getHotSalerListData();

    /** 特色专区 */
    void getSpeciaAreaList();

    /** 列表数据 */
    void getListData(boolean isShowDialog, int sellType, int orderType, int pageNum);
}
