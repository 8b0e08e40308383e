package com.peldero.cyzsportscard.view.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import cj.mobile.CJNativeExpress;
import cj.mobile.listener.CJNativeExpressListener;
import com.peldero.cyzsportscard.adapter.NCircleShowCardLvAdatper2;
import com.peldero.cyzsportscard.adapter.SCAppreciatePushHotRvAdapter;
import com.peldero.cyzsportscard.listener.IRechargeBeanOperateListener;
import com.peldero.cyzsportscard.listener.IRequestResultCallBackListener;
import com.peldero.cyzsportscard.listener.ISCCategoryItemClickListener;
import com.peldero.cyzsportscard.listener.ITouDouOperateListener;
import com.peldero.cyzsportscard.listener.ItemClickListener;
import com.peldero.cyzsportscard.listener.NIShowCardItemOperateListener2;
import com.peldero.cyzsportscard.module.model.CCShowCardInfo;
import com.peldero.cyzsportscard.module.model.ShowCardTypeInfo;
import com.peldero.cyzsportscard.module.model.TopicDetailEventMsg;
import com.peldero.cyzsportscard.module.model.UserInfo;
import com.peldero.cyzsportscard.utils.DensityUtil;
import com.peldero.cyzsportscard.utils.GsonUtils;
import com.peldero.cyzsportscard.utils.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.request.base.Request;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NCCShowCardFragment extends LazyLoadFragment implements View.OnClickListener, NIShowCardItemOperateListener2, IRequestResultCallBackListener, ITouDouOperateListener, IRechargeBeanOperateListener, ItemClickListener, ISCCategoryItemClickListener, DialogInterface.OnCancelListener {
    private String TAG = "NCCShowCardFragment";
    private Context context;
    private LinearLayout nodata_ll;
    private ListView listview;
    private SmartRefreshLayout refreshLayout;
    private boolean isOnlySeeFocus;
    /**
     * 排序类型：根据新旧排序或者热度排序
     * 1表示根据热度倒序排列；2表示根据新旧排序
     */
    private int orderType = 2;
    /**
     * 圈子类型：0表示圈子全部；1表示精华圈子;2表示最热圈子
     */
    private int circleType = 0;
    //排序类型
    private int sortType = 2;

    /**
     * 区分是卡片区还是关注区或者别人的关注。
     */
    private int operateType = -1;

    private int topicTagId = -1;
    private UserInfo userInfo;
    private List<ShowCardTypeInfo> allCardTypeList = new ArrayList<>();
    //记录4各个选中的位置
    private int[] filterPositions = new int[]{-1, -1, 0, 0};
    //存放内容类型
    private int[] contentTypes = new int[]{2, 3, 5, 6};
    //只存排序方式：①最新②最早③热度（当热度时，请求参数isHot=1
    private int[] sortTypes = new int[]{2, 1, 1};

    private NCircleShowCardLvAdatper2 adatper;
    private String mAdToggleFiled = "";//"1"表示显示
    private String token = "";
    private int pageNo = 1;
    private boolean isPullDownRefresh = false;
    private long currTimeMill = 0;

    private List<CCShowCardInfo.DataBean> allDataList = new ArrayList<>();
    List<CCShowCardInfo.DataBean> dataBeans = new ArrayList<>();

    private List<View> mAdViewList = new ArrayList<>();

    private boolean isLoadingAdData;
    private boolean isLoadingListData;

    private int currAdCount = 0;
    private int MAX_AD_COUNT = 2;
    private CJNativeExpress cjNativeExpress = new CJNativeExpress();
    private KProgressHUD kProgressHUD;

    private int userId;
    private int uid;

    private boolean mIsShowDialog;
    private SCAppreciatePushHotRvAdapter scAppreciatePushHotRvAdapter;

    private enum PushOrDelCardEnums {
        PUSH, DELETE, TOPPING
    }

    private String word;

    //    searchType 搜索类型:1跳转搜索/2直接搜索
    private int searchType;

    //请求置顶/热门/删除接口
    private void requestPushHotOrDelData(List<String> idList, PushOrDelCardEnums operateType) {
        idList.toArray(new String[idList.size()]).toString();
        PostRequest<String> params = OkGo.<String>post("http://app.example/api/circle/admin-edit").tag(this)
                .params("userId", userId)
                .params("token", token)
                .addUrlParams("ids", idList);
        if (operateType == PushOrDelCardEnums.PUSH) {
            params.params("editType", 1);
            String appreciateMsgIds = getAppreciateMsgIds();
            if (!TextUtils.isEmpty(appreciateMsgIds)) {
                params.params("tagIds", appreciateMsgIds);
            } else {
                params.params("tagIds", "");
            }
        } else if (operateType == PushOrDelCardEnums.DELETE) {
            params.params("editType", 3);
        }
        params.execute(new StringCallback() {
            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
                if (kProgressHUD != null && !kProgressHUD.isShowing()) {
                    kProgressHUD.show();
                }
            }

            @Override
            public void onSuccess(Response<String> response) {
                String json = response.body();
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    String code = jsonObject.getString("code");
                    String msg = jsonObject.getString("msg");
                    if ("1".equals(code)) {
                        if (operateType == PushOrDelCardEnums.PUSH) {
                            String appreciateMsgTagNames = getAppreciateMsgTagNames();
                            List<Integer> checkPositionList = adatper.getCheckPositionList();
                            for (int pos : checkPositionList) {
                                CCShowCardInfo.DataBean dataBean1 = allDataList.get(pos);
                                dataBean1.setIsHot(1);
                                dataBean1.setTags(appreciateMsgTagNames);

                            }
                            adatper.replaceAll(allDataList);
                            if (scAppreciatePushHotRvAdapter != null) {
                                scAppreciatePushHotRvAdapter.clearAllChecked();
                            }
                            sendPushHotEventBus();


                        } else if (operateType == PushOrDelCardEnums.DELETE) {
                            if (adatper != null) {
                                List<Integer> checkPositionList = adatper.getCheckPositionList();
                                List<CCShowCardInfo.DataBean> delDataList = new ArrayList<>();
                                for (int pos : checkPositionList) {
                                    if (pos >= 0 && pos < allDataList.size()) {
                                        CCShowCardInfo.DataBean dataBean1 = allDataList.get(pos);
                                        delDataList.add(dataBean1);
                                    }
                                }
                                allDataList.removeAll(delDataList);
                                adatper.replaceAll(allDataList);
                            }

                            sendShowCardDelEventBus();
                        }
                    }
                    ToastUtils.show(context, msg);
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
                kProgressHUD.dismiss();
            }
        });
    }

    private void getListData(final boolean isShowDialog) {
        String url;
        if (operateType == 1) {
            url = "http://app.example/api/circle/my-focus-new";//关注区
        } else if (operateType == 2) {
            url = "http://app.example/api/circle/other-list";//别人的关注
        } else if (operateType == 3) {
            url = "http://app.example/api/circle/get-circles";//新版社区
        } else {
            url = "http://app.example/api/circle/get-circle-msgs";//卡片区
        }
        if (userInfo == null || userInfo.getData() == null || userInfo.getData().getUser() == null) {
            return;
        }
        final UserInfo.UserBean loginUserBean = userInfo.getData().getUser();
        PostRequest<String> params = OkGo.<String>post(url)
                .tag(this)
                .params("userId", loginUserBean.getId())
                .params("token", loginUserBean.getSysToken());


        if (pageNo == 1) {
            currTimeMill = System.currentTimeMillis();
        }
        params.params("timeMillis", currTimeMill);

        if (operateType == 3) {
            params.params("pageNo", pageNo);
            params.params("tagId", topicTagId);
            if (orderType == 2) {//1热门；2新旧
                params.params("isHot", 0);
                params.params("orderType", 2);//最新
            } else if (orderType == 1) {
                params.params("isHot", 1);
                params.params("orderType", 2);
            }
        } else if (operateType == 2) {
            params.params("pageNum", pageNo);
            params.params("uid", uid);
            params.params("circleType", 2);

        } else if (operateType == 1) {
            params.params("pageNum", pageNo);
        } else {
            params.params("pageNo", pageNo);
            params.params("infoType", 3);
            if (!TextUtils.isEmpty(word)) {
                params.params("searchParam", word);
                params.params("searchType", searchType);
                params.params("orderType", 2);
            } else {
                if (topicTagId != -1) {//圈子索引
                    params.params("tagId", topicTagId);//圈子索引
                } else {
                    params.params("tagId", "");
                }

                int cardTypePostion = filterPositions[0];
                int infoTypePostion = filterPositions[1];
                int sortTypePostion = filterPositions[3];

                if (cardTypePostion > -1) {
                    ShowCardTypeInfo showCardTypeInfo = allCardTypeList.get(cardTypePostion);

                    int typeId = showCardTypeInfo.getId();
                    if (typeId > 0) {
                        params.params("cateId", typeId);//卡片分类id
                    } else {
                        params.params("cateId", "");//卡片分类id
                    }
                } else {
                    params.params("cateId", "");//卡片分类id
                }

                if (infoTypePostion > -1) {
                    int cardType = contentTypes[infoTypePostion];
                    params.params("cardType", cardType);//cardType 内容类型值 2 3 5 6
                } else {
                    params.params("cardType", "");//cardType 内容类型值 2 3 5 6
                }

                if (sortTypePostion > -1) {
                    int sortType1 = sortTypes[sortTypePostion];
                    if (sortTypePostion == 2) { //热度时，请求参数：isHot=1
                        params.params("isHot", 1);
                    } else {
                        sortType = sortType1;
                        params.params("orderType", sortType1);
                    }
                } else {
                    sortType = 2;
                    params.params("orderType", 2);
                }

                if (isOnlySeeFocus) {
                    params.params("flag", 1);//表示只看关注
                }
            }
        }

        params.execute(new StringCallback() {
            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
                isLoadingListData = true;

                mIsShowDialog = isShowDialog;
                if (isShowDialog && kProgressHUD != null && !kProgressHUD.isShowing()) {
                    kProgressHUD.show();
                }
            }

            @Override
            public void onSuccess(Response<String> response) {
                isLoadingListData = false;
                String json = response.body();
                try {

                    JSONObject jsonObject = new JSONObject(json);
                    String code = jsonObject.getString("code");
                    if ("1".equals(code)) {
                        dataBeans.clear();
                        Gson gson = GsonUtils.getInstance();
                        if (operateType == 2) {//别人的关注列表

                            JSONObject dataJsonObject = jsonObject.getJSONObject("data");
                            JSONObject userJsonObject = dataJsonObject.getJSONObject("user");
                            int isFocus = dataJsonObject.optInt("isFocus");
                            int totalCount = dataJsonObject.optInt("totalCount");
                            JSONArray circles = dataJsonObject.getJSONArray("circles");
                            JsonParser jsonParser = new JsonParser();
                            JsonElement jsonElement = jsonParser.parse(circles.toString());
                            if (jsonElement.isJsonArray()) {
                                JsonArray asJsonArray = jsonElement.getAsJsonArray();
                                for (JsonElement bean : asJsonArray) {
                                    CCShowCardInfo.DataBean dataBean = gson.fromJson(bean, CCShowCardInfo.DataBean.class);
                                    dataBeans.add(dataBean);
                                }
                            }
                        } else {
                            CCShowCardInfo cardInfo = gson.fromJson(json, CCShowCardInfo.class);

                            if (cardInfo != null && cardInfo.getData() != null) {
                                List<CCShowCardInfo.DataBean> data1 = cardInfo.getData();
                                dataBeans.addAll(data1);
                            }
                        }

                        if (isShowDialog || isPullDownRefresh) {
                            if (dataBeans.size() > 0) {
                                nodata_ll.setVisibility(View.GONE);
                                if (operateType == 3) {
                                    EventBus.getDefault().post(new TopicDetailEventMsg(2));
                                }
                                doInserAdViewToList(isLoadingListData, isLoadingAdData);
                            } else {
                                if (operateType == 3) {
                                    EventBus.getDefault().post(new TopicDetailEventMsg(1));
                                }
                                allDataList.clear();
                                if (adatper != null) {
                                    adatper.setOrderType(orderType);
                                    adatper.setCircleType(circleType);
                                    adatper.setSortType(sortType);
                                    adatper.replaceAll(allDataList);
                                }

                                nodata_ll.setVisibility(View.VISIBLE);
                            }
                            listview.smoothScrollToPositionFromTop(0, 0);
                        } else {
                            doInserAdViewToList(isLoadingListData, isLoadingAdData);
                        }

                        if (dataBeans.size() >= 10) {
                            refreshLayout.setEnableLoadMore(true);
                        } else {
                            refreshLayout.setEnableLoadMore(false);
                        }
                    } else {
                        String msg = jsonObject.getString("msg");
                        ToastUtils.show(context, msg);
                    }
                } catch (Exception e) {
                    Log.e(TAG, e.getMessage());
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                isLoadingListData = false;
                mIsShowDialog = false;
                kProgressHUD.dismiss();
                dismissListLoading();
            }

            @Override
            public void onFinish() {
                super.onFinish();
                isLoadingListData = false;
                mIsShowDialog = false;
                kProgressHUD.dismiss();
                dismissListLoading();
            }
        });

    }

    private synchronized void doInserAdViewToList(boolean isLoadingListData, boolean isLoadingAdData) {
        if (isLoadingListData || isLoadingAdData) {
            return;
        }

        if ("1".equals(mAdToggleFiled) && operateType == 4) {
            if (dataBeans.size() >= 10) {
                // an ad already placed at this position means the page was handled
                View view = dataBeans.size() > 10 ? dataBeans.get(10).getView() : null;
                if (view != null) {
                    return;
                }
                if (mAdViewList.size() >= 1) {
                    CCShowCardInfo.DataBean adDataBean1 = new CCShowCardInfo.DataBean();
                    adDataBean1.setView(mAdViewList.get(0));
                    adDataBean1.setShowOrHide(1);
                    adDataBean1.setCardType(CCShowCardInfo.DataBean.AD_ITEM_TYPE);
                    dataBeans.add(10, adDataBean1);
                }
            }

            if (dataBeans.size() >= 20) {
                View view = dataBeans.size() > 20 ? dataBeans.get(20).getView() : null;
                if (view != null) {
                    return;
                }
                if (mAdViewList.size() >= 2) {
                    CCShowCardInfo.DataBean adDataBean2 = new CCShowCardInfo.DataBean();
                    adDataBean2.setView(mAdViewList.get(1));
                    adDataBean2.setShowOrHide(1);
                    adDataBean2.setCardType(CCShowCardInfo.DataBean.AD_ITEM_TYPE);
                    dataBeans.add(adDataBean2);
                }
            }
        }


        if (mIsShowDialog || isPullDownRefresh) {
            allDataList.clear();
            allDataList.addAll(dataBeans);

            if (adatper == null) {
                adatper = new NCircleShowCardLvAdatper2(context, allDataList);
                adatper.setVideoTab(TAG);
                adatper.setFromCommunity(true);
                adatper.setShowMoreOpetate(true);
                adatper.setListener(this);
                adatper.setOrderType(orderType);
                adatper.setCircleType(circleType);
                adatper.setSortType(sortType);
                listview.setAdapter(adatper);
            } else {
                adatper.setOrderType(orderType);
                adatper.setCircleType(circleType);
                adatper.setSortType(sortType);
                adatper.replaceAll(allDataList);
            }
        } else {
            allDataList.addAll(dataBeans);
            if (adatper != null) {
                adatper.setOrderType(orderType);
                adatper.setCircleType(circleType);
                adatper.setSortType(sortType);
                adatper.replaceAll(allDataList);
            }
        }

        dismissListLoading();
    }

    private void dismissListLoading() {
        kProgressHUD.dismiss();
        if (isPullDownRefresh) {
            refreshLayout.finishRefresh();
        } else {
            refreshLayout.finishLoadMore();
        }
    }

    private void getNativeExpressAd() {
        isLoadingAdData = true;
        currAdCount++;

        cjNativeExpress.loadAd(context,
                DensityUtil.getSceenWidth(context), 0,
                "YOUR_NATIVE_EXPRESS_AD_ID", new CJNativeExpressListener() {
                    @Override
                    public void onError(String s, String s1) {//广告加载失败
                        if (currAdCount >= MAX_AD_COUNT) {
                            currAdCount = 0;
                            isLoadingAdData = false;
                            doInserAdViewToList(isLoadingListData, isLoadingAdData);
                        }
                    }

                    @Override
                    public void onClick(View view) {//广告点击

                    }

                    @Override
                    public void onClose(View view) {//广告关闭
                        for (int i = 0; i < allDataList.size(); i++) {
                            CCShowCardInfo.DataBean dataBean = allDataList.get(i);
                            View v1 = dataBean.getView();
                            if (v1 != null && v1 == view) {
                                allDataList.get(i).setShowOrHide(0);

                                if (adatper != null) {
                                    adatper.notifyDataSetChanged();
                                }
                                break;
                            }
                        }
                    }

                    @Override
                    public void loadSuccess(View view) {//广告加载成功
                        if (view != null) {
                            mAdViewList.add(view);
                        }

                        if (currAdCount >= MAX_AD_COUNT) {
                            currAdCount = 0;
                            isLoadingAdData = false;
                            doInserAdViewToList(isLoadingListData, isLoadingAdData);
                        } else {
                            getNativeExpressAd();
                        }
                    }


                    @Override
                    public void onShow(View view) {//广告曝光

                    }
                });
    }

}
