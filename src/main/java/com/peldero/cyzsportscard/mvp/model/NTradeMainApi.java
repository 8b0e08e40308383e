/*
 * Fetches the trade home screen's data over HTTP with OkGo and hands each parsed result to the
 * view passed in at construction. Each public getter posts one request under a numeric tag; the
 * one-argument card-type getter posts two. Each request sets a matching in-flight flag in onStart
 * and clears it in onFinish, and cancelRequest and cancelAllRequest read those flags so they
 * cancel only tags that are running. A response is used only when its JSON field code equals "1";
 * it is then mapped with Gson or, for the trade list, parsed by parseJson. multiItemOperateType,
 * set by the five-argument getListData, changes how parseJson styles list items.
 */
package com.peldero.cyzsportscard.mvp.model;

import android.app.Application;
import android.util.Log;

import com.peldero.cyzsportscard.module.model.NTradeHotSalerInfo;
import com.peldero.cyzsportscard.module.model.NTradeSpecialAreaInfo;
import com.peldero.cyzsportscard.module.model.TransCateTypeInfo;
import com.peldero.cyzsportscard.module.model.TransactionBannerInfo;
import com.peldero.cyzsportscard.module.model.TransactionCardInfo;
import com.peldero.cyzsportscard.mvp.view.INTradeMainApiView;
import com.peldero.cyzsportscard.utils.GsonUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.request.base.Request;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The in-flight flags are written from OkGo callbacks and read by the cancel methods, while the
 * three network time fields are only touched by getListData.
 */
public class NTradeMainApi extends NBaseApi implements INTradeMainApi {

    /** 日志标识 */
    private final String TAG = "NTradeMainApi";
    /** 内部持有的v层实例 */
    private INTradeMainApiView iNTradeMainApiView;

    /** 网络访问开始时间 */
    private long networkStartTime;
    /** 网络访问结束时间 */
    private long networkEndTime;
    /** 访问网络耗时 */
    private long networkConsumeTime;
    /** 轮播图片:正在请求网络数据 */
    private boolean isBannerRequesting;
    /** 卡牌分类:正在请求网络数据 */
    private boolean isCardTypeRequesting;
    /** 热销榜单:正在请求网络数据 */
    private boolean isHotSalerRequesting;
    /** 特色专区:正在请求网络数据 */
    private boolean isSpecialAreaRequesting;
    /** 合作机构图片:正在请求网络数据 */
    private boolean isCollaboratorRequesting = false;
    /** 列表数据:正在请求网络的数据 */
    private boolean isRequestListData;
    /** 多样式操作类型 */
    private int multiItemOperateType = -1;


    /**
     *
     * @param application 当前v层页面的上下文对应的Application
     * @param iNTradeMainApiView 接收数据的v层实例
     */
    public NTradeMainApi(Application application, INTradeMainApiView iNTradeMainApiView) {
        // getUserId and getToken, sent by most requests below, are inherited rather than defined
        // here.
        super(application);
        // Kept for the object's lifetime; every result reaches it asynchronously, after this
        // constructor and the calling getter have returned.
        this.iNTradeMainApiView = iNTradeMainApiView;
    }

    /** ------------ 获取顶部轮播图 ------------ */
    /** 获取顶部轮播图，默认参数为1 */
    @Override
    public void getBannerData() {
        // Language value 1 makes requestBannerData send advertType 7.
        requestBannerData(1);
    }

    /** 请求顶部轮播图数据 */
    public void getBannerData(int currentLangue) {
        // Only 1 and 2 add an advertType; any other value sends the request without one.
        requestBannerData(currentLangue);
    }
    /** 请求顶部轮播图数据 */
    private void requestBannerData(int currentLangue) {
        // The numeric tag set last is the one cancelRequest(50) and cancelAllRequest cancel by.
        PostRequest postRequest = OkGo.<String>post("https://trade.example/api/sell/advert-list")
                .tag(this)
                .params("userId", getUserId())
                .params("token", getToken())
                .tag(50);
        // Maps the language value to the advert type: 1 sends 7, 2 sends 8.
        if (currentLangue == 1) {
            postRequest.params("advertType", 7);
        } else if (currentLangue == 2) {
            postRequest.params("advertType", 8);
        }
        // Runs asynchronously; this method returns before any callback fires.
        postRequest.execute(new StringCallback() {
            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
                // While this is true, the cancel methods will cancel tag 50.
                isBannerRequesting = true;
            }
            @Override
            public void onSuccess(Response<String> response) {
                String resposeData = response.body();
                try {
                    JSONObject dataJsonObject = new JSONObject(resposeData);
                    // getString throws JSONException when code is missing, which lands in the
                    // catch and drops the response.
                    String code = dataJsonObject.getString("code");
                    if ("1".equals(code)) {
                        // The whole body, not just its data field, is mapped onto
                        // TransactionBannerInfo.
                        TransactionBannerInfo info = GsonUtils.getInstance().fromJson(
                                resposeData, TransactionBannerInfo.class);
                        if (iNTradeMainApiView != null) {
                            iNTradeMainApiView.setBannerViewData(info);
                        }
                    }
                } catch (JSONException e) {
                    // Parse failures are only printed; the view gets no call and keeps what it
                    // showed before.
                    e.printStackTrace();
                }
            }
            @Override
            public void onFinish() {
                super.onFinish();
                // onFinish follows both success and error, so the flag is cleared on either path.
                isBannerRequesting = false;
            }
        });
    }

    /** ============ 卡牌分类 ============ */
    /** 获取卡牌分类 */
    @Override
    public void getCardTypeData() {
        // Requests only the category list; the one-argument overload also fetches the trading
        // list.
        requestCardTypeData(1);
    }
    /** 获取卡牌分类及交易分类 */
    public void getCardTypeData(int isChinese) {
        // Both requests are in flight at once and can arrive in either order; each feeds a
        // different view method.
        requestCardTypeData(isChinese);
        requestCardTradingData(isChinese);
    }
    /** 请求卡牌分类网络数据 */
    private void requestCardTypeData(int isChinese) {
        // Shares tag 45 with requestCardTradingData, so cancelling tag 45 cancels both requests.
        OkGo.<String>post("https://trade.example/api/sell/trading-category-list")
                .tag(45)
                .params("userId", getUserId())
                .params("token", getToken())
                .params("cateType", 1)
                .params("flag", isChinese)
                .params("isSell", 1)
                .execute(new StringCallback() {
                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                        isCardTypeRequesting = true;
                    }
                    @Override
                    public void onSuccess(Response<String> response) {
                        String resposeData = response.body();
                        try {
                            JSONObject dataJsonObject = new JSONObject(resposeData);
                            String code = dataJsonObject.getString("code");
                            if ("1".equals(code)) {
                                TransCateTypeInfo info = GsonUtils.getInstance().fromJson(
                                        resposeData, TransCateTypeInfo.class);
                                // Null info or null data skips delivery; an empty list is still
                                // passed on.
                                if (info != null && info.getData() != null) {
                                    List<TransCateTypeInfo.DataBean> cardTypeList
                                            = info.getData();
                                    iNTradeMainApiView.setCardTypeViewData(cardTypeList);
                                }
                            }
                        } catch (Exception e) {
                            // Catches Exception, so Gson mapping errors are swallowed here as well
                            // as JSON errors.
                            e.printStackTrace();
                        }
                    }
                    @Override
                    public void onError(Response<String> response) {
                        // An error only runs the superclass handler; no view method is called.
                        super.onError(response);
                    }
                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // This flag is shared with requestCardTradingData, so whichever of the two
                        // finishes first sets it to false.
                        isCardTypeRequesting = false;
                    }
                });
    }
    /** 请求卡牌交易分类网络数据 */
    private void requestCardTradingData(int isChinese) {
        // Sends the same parameters as requestCardTypeData; only the endpoint and the receiving
        // view method differ.
        OkGo.<String>post("https://trade.example/api/sell/trading-team-list")
                .tag(45)
                .params("userId", getUserId())
                .params("token", getToken())
                .params("cateType", 1)
                .params("flag", isChinese)
                .params("isSell", 1)
                .execute(new StringCallback() {
                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                        isCardTypeRequesting = true;
                    }
                    @Override
                    public void onSuccess(Response<String> response) {
                        String resposeData = response.body();
                        try {
                            JSONObject dataJsonObject = new JSONObject(resposeData);
                            String code = dataJsonObject.getString("code");
                            if ("1".equals(code)) {
                                TransCateTypeInfo info = GsonUtils.getInstance().fromJson(
                                        resposeData, TransCateTypeInfo.class);
                                if (info != null && info.getData() != null) {
                                    List<TransCateTypeInfo.DataBean> cardTypeList
                                            = info.getData();
                                    // Delivered to setCardTypeViewDataThird, so the view can tell
                                    // this list from the category list.
                                    iNTradeMainApiView.setCardTypeViewDataThird(cardTypeList);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                    }
                    @Override
                    public void onFinish() {
                        super.onFinish();
                        isCardTypeRequesting = false;
                    }
                });
    }

    /** ============ 合作机构,广告位 ============ */
    /** 获取合作机构,广告位 */
    public void getCollaboratorListData(int isChinese) {
        // Here flag is fixed at 0 and the language goes in isChinese, whereas the card and
        // special-area requests send the language as flag.
        OkGo.<String>post("https://trade.example/api/sell/cooperate-adverts")
                .tag(this)
                .params("userId", getUserId())
                .params("token", getToken())
                .params("flag", 0)
                .params("isChinese", isChinese)
                .tag(82)
                .execute(new StringCallback() {
                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                        isCollaboratorRequesting = true;
                    }
                    @Override
                    public void onSuccess(Response<String> response) {
                        String resposeData = response.body();
                        try {
                            JSONObject dataJsonObject = new JSONObject(resposeData);
                            String code = dataJsonObject.getString("code");
                            if ("1".equals(code)) {
                                // Reuses the banner model, since the result is delivered as the
                                // same kind of advert list.
                                TransactionBannerInfo info = GsonUtils.getInstance().fromJson(
                                        resposeData, TransactionBannerInfo.class);
                                if (iNTradeMainApiView != null) {
                                    iNTradeMainApiView.setCollaboratorViewData(info);
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // Clearing the flag keeps cancelRequest(82) from cancelling a request that
                        // has already ended.
                        isCollaboratorRequesting = false;
                    }
                });
    }

    /** ============ 热销榜单 ============ */
    @Override
    public void getHotSalerListData() {
        // Sends no language parameter; tag 77 is the one the cancel methods use for this list.
        OkGo.<String>post("https://trade.example/api/sell/hot-seller")
                .tag(this)
                .params("userId", getUserId())
                .params("token", getToken())
                .tag(77)
                .execute(new StringCallback() {
                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                        isHotSalerRequesting = true;
                    }
                    @Override
                    public void onSuccess(Response<String> response) {
                        String resposeData = response.body();
                        try {
                            JSONObject dataJsonObject = new JSONObject(resposeData);
                            // getInt accepts a numeric code or a numeric string, and appending an
                            // empty string turns 1 into "1" for the comparison.
                            String code = dataJsonObject.getInt("code") + "";
                            if (code.equals("1")) {
                                NTradeHotSalerInfo info = GsonUtils.getInstance()
                                        .fromJson(resposeData, NTradeHotSalerInfo.class);
                                if (info != null && info.getData() != null) {
                                    List<NTradeHotSalerInfo.DataBean> dataList = info.getData();
                                    if (iNTradeMainApiView != null) {
                                        iNTradeMainApiView.setHotSalerViewData(dataList);
                                    }
                                }
                            }
                        } catch (Exception e) {
                            // Catches Exception and logs only the message under TAG, so the view
                            // gets no call on failure.
                            Log.e(TAG, e.getMessage());
                        }
                    }
                    @Override
                    public void onFinish() {
                        super.onFinish();
                        isHotSalerRequesting = false;
                    }
                });
    }

    /** ============ 新版特色专区数据 ============ */
    /** 获取新版特色专区数据 */
    @Override
    public void getSpeciaAreaList() {
        // Defaults the language value to 1, like getBannerData.
        requestSpecialAreaList(1);
    }
    /** 获取新版特色专区数据 */
    public void getSpecailAreaList(int isChinese) {
        requestSpecialAreaList(isChinese);
    }
    /** 请求特色专区数据 */
    public void requestSpecialAreaList(int isChinese) {
        // Tag 78 is what the cancel methods use for this request; the language is sent as flag.
        OkGo.<String>post("https://trade.example/api/sell/special-new-area")
                .tag(78)
                .params("userId", getUserId())
                .params("token", getToken())
                .params("flag", isChinese)
                .execute(new StringCallback() {
                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                        isSpecialAreaRequesting = true;
                    }
                    @Override
                    public void onSuccess(Response<String> response) {
                        String resposeData = response.body();
                        try {
                            JSONObject dataJsonObject = new JSONObject(resposeData);
                            String code = dataJsonObject.getInt("code") + "";
                            if (code.equals("1")) {
                                NTradeSpecialAreaInfo info = GsonUtils.getInstance()
                                        .fromJson(resposeData, NTradeSpecialAreaInfo.class);
                                if (info != null && info.getData() != null) {
                                    List<NTradeSpecialAreaInfo.DataBean> dataList = info.getData();
                                    if (iNTradeMainApiView != null) {
                                        iNTradeMainApiView.setSpecialAreaViewData(dataList);
                                    }
                                }
                            }
                        } catch (JSONException e) {
                            // Only JSONException is caught here, so the view gets no call when
                            // parsing fails.
                            Log.e(TAG, e.getMessage());
                        }
                    }
                    @Override
                    public void onFinish() {
                        super.onFinish();
                        isSpecialAreaRequesting = false;
                    }
                });
    }

    /** ============ 列表数据 ============ */
    /**
     * 动态刷新数据
     * @param isShowDialog 是否显示加载框
     * @param sellType 买卖类型
     * @param orderType 排序类型
     * @param pageNum 刷新或者加载页码
     */
    @Override
    public void getListData(final boolean isShowDialog, final int sellType, final int orderType, final int pageNum) {
        // Sends no userId or token, and fixes cateId to -1 and sellStatus to 0; only sell type,
        // order and page vary.
        OkGo.<String>post("https://trade.example/api/sell/trade-closing")
                .params("sellType", sellType)
                .params("pageNum", pageNum)
                .params("cateId", -1)
                .params("orderType", orderType)
                .params("sellStatus", 0)
                .tag(48)
                .execute(new StringCallback() {
                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                        // The start time is taken when the request starts, so the measured time
                        // includes queueing in OkGo.
                        networkStartTime = System.currentTimeMillis();
                        isRequestListData = true;
                        // The dialog is shown only on request, but onFinish dismisses it either
                        // way.
                        if (isShowDialog) {
                            if (iNTradeMainApiView != null) {
                                iNTradeMainApiView.showLoadingDialog();
                            }
                        }
                    }
                    @Override
                    public void onSuccess(Response<String> response) {
                        networkEndTime = System.currentTimeMillis();
                        // Measured only on success; for example, a start of 1000 and an end of
                        // 1350 give 350 ms.
                        networkConsumeTime = networkEndTime - networkStartTime;
                        String resposeData = response.body();
                        try {
                            JSONObject dataJsonObject = new JSONObject(resposeData);
                            String code = dataJsonObject.getString("code");
                            if ("1".equals(code)) {
                                // parseJson reads the body a second time, and the value of
                                // multiItemOperateType at this moment decides how items are
                                // styled.
                                List<TransactionCardInfo> cardInfoList = parseJson(resposeData);
                                if (iNTradeMainApiView != null) {
                                    iNTradeMainApiView.setListData(cardInfoList);
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                    }
                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // Reset here, so the consumed time holds a value only between onSuccess
                        // and onFinish.
                        networkConsumeTime = 0l;
                        isRequestListData = false;
                        if (iNTradeMainApiView != null) {
                            // Called even when isShowDialog was false, so the view's dismiss must
                            // tolerate having no dialog showing.
                            iNTradeMainApiView.dismissLoadingDialog();
                        }
                    }
                });
    }
    /** 设置多样式操作类型后请求列表数据 */
    public void getListData(final boolean isShowDialog, final int sellType, final int orderType, final int pageNum, int multiItemOperateType) {
        // The value stays on the object, so later four-argument calls keep this styling until it
        // is set again.
        this.multiItemOperateType = multiItemOperateType;
        getListData(isShowDialog, sellType, orderType, pageNum);
    }
    /** 解析列表数据 */
    public List<TransactionCardInfo> parseJson(String resposeData) {
        // The list is created outside the try, so a parse failure returns the items already added
        // instead of null.
        List<TransactionCardInfo> cardInfoList = new ArrayList<>();
        try {
            JSONObject dataJsonObject = new JSONObject(resposeData);
            // A missing data array throws here and leaves the list empty.
            JSONArray data = dataJsonObject.getJSONArray("data");
            for (int i = 0; i < data.length(); i++) {
                JSONObject jsonObject = data.getJSONObject(i);
                // getInt and getString throw on a missing key and end the loop; if item 2 of 5
                // lacks userName, only items 0 and 1 are returned.
                int id = jsonObject.getInt("id");
                String picUrl = jsonObject.getString("showImageUrl");
                String nickName = jsonObject.getString("userName");
                String avatarUrl = jsonObject.getString("userPic");
                String title = jsonObject.getString("name");
                String time = jsonObject.getString("downTime");
                double priceRMB = jsonObject.getDouble("price");
                // optDouble yields NaN for a missing key, while the optInt fields below yield 0.
                double priceUSD = jsonObject.optDouble("dollarPrice");
                double freight = jsonObject.optDouble("freight");// 邮费
                int sellCount = jsonObject.optInt("sellCount");// 销售数量
                int userSellCounts = jsonObject.optInt("userSellCounts");// 用户卖出过的数量
                String tradingStatus = jsonObject.getString("tradingStatus");
                String tradingChoose = jsonObject.getString("tradingChoose");
                String isBargain = jsonObject.getString("isBargain");
                int tradingWay = jsonObject.optInt("tradingWay");// 交易方式
                String nowTime = jsonObject.optString("nowTime");
                int tradingType = jsonObject.optInt("tradingType");// 交易类型
                int freightStatus = jsonObject.optInt("freightStatus");// 是否包邮
                int pledgeStatus = jsonObject.optInt("pledgeStatus");// 是否需要押金
                int pledgeCash = jsonObject.optInt("pledgeCash", 0);// 押金金额
                TransactionCardInfo cardInfo = new TransactionCardInfo();
                cardInfo.setId(id);
                cardInfo.setPicUrl(picUrl);
                cardInfo.setNickName(nickName);
                cardInfo.setAvatarUrl(avatarUrl);
                cardInfo.setTitle(title);
                cardInfo.setTime(time);
                cardInfo.setPriceRMB(priceRMB);
                cardInfo.setPriceUSD(priceUSD);
                cardInfo.setTradingStatus(tradingStatus);
                cardInfo.setTradingChoose(tradingChoose);
                cardInfo.setIsBargain(isBargain);
                cardInfo.setFreight(freight);
                cardInfo.setSellCount(sellCount);
                cardInfo.setUserSellCounts(userSellCounts);
                cardInfo.setTradingWay(tradingWay);
                cardInfo.setTradingType(tradingType);
                cardInfo.setFreightStatus(freightStatus);
                cardInfo.setNowTime(nowTime);
                cardInfo.setPledgeCash(pledgeCash);
                cardInfo.setPledgeStatus(pledgeStatus);
                // Every parsed item gets type 0.
                cardInfo.setType(0);
                // A value of -1 means unset; any value from 0 up enables style 101, with the first
                // item getting 4 and the rest 3, so three items give 4, 3, 3.
                if (multiItemOperateType > -1) {
                    // 首条与其余条目使用不同的样式
                    cardInfo.setTradeHomeItemStype(101, i == 0 ? 4 : 3);
                }
                cardInfoList.add(cardInfo);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return cardInfoList;
    }

    /** 取消指定请求 */
    public void cancelRequest(int type) {
        // Each branch cancels only while its flag is set, and an unknown type does nothing;
        // cancelRequest(45) cancels both card requests, since they share that tag.
        if (type == 50) {
            // 轮播图
            if (isBannerRequesting) {
                // cancelTag cancels every request that carries this tag, not just the latest one.
                OkGo.getInstance().cancelTag(50);
            }
        } else if (type == 45) {
            if (isCardTypeRequesting) {
                OkGo.getInstance().cancelTag(45);
            }
        } else if (type == 77) {
            if (isHotSalerRequesting) {
                OkGo.getInstance().cancelTag(77);
            }
        } else if (type == 78) {
            if (isSpecialAreaRequesting) {
                OkGo.getInstance().cancelTag(78);
            }
        } else if (type == 48) {
            if (isRequestListData) {
                OkGo.getInstance().cancelTag(48);
            }
        } else if (type == 82) {
            if (isCollaboratorRequesting) {
                OkGo.getInstance().cancelTag(82);
            }
        }
    }
    /** 取消所有请求 */
    public void cancelAllRequest() {
        // 轮播图
        if (isBannerRequesting) {
            // Each flag is checked on its own, so only the requests still running are cancelled
            // and idle ones are skipped.
            OkGo.getInstance().cancelTag(50);
        }
        // 卡牌分类
        if (isCardTypeRequesting) {
            OkGo.getInstance().cancelTag(45);
        }
        // 热销榜单
        if (isHotSalerRequesting) {
            OkGo.getInstance().cancelTag(77);
        }
        // 特色专区
        if (isSpecialAreaRequesting) {
            OkGo.getInstance().cancelTag(78);
        }
        // 列表
        if (isRequestListData) {
            OkGo.getInstance().cancelTag(48);
        }
        // 合作机构图片
        if (isCollaboratorRequesting) {
            // Tag 82 belongs to getCollaboratorListData, the last of the six tags this class uses.
            OkGo.getInstance().cancelTag(82);
        }
    }

}
