package com.peldero.cyzsportscard.view.fragment;
import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.peldero.cyzsportscard.R;
import com.peldero.cyzsportscard.adapter.NCircleShowCardLvAdatper2;
import com.peldero.cyzsportscard.adapter.SCAppreciatePushHotRvAdapter;
import com.peldero.cyzsportscard.listener.IRechargeBeanOperateListener;
import com.peldero.cyzsportscard.listener.IRequestResultCallBackListener;
import com.peldero.cyzsportscard.listener.ISCCategoryItemClickListener;
import com.peldero.cyzsportscard.listener.ITouDouOperateListener;
import com.peldero.cyzsportscard.listener.ItemClickListener;
import com.peldero.cyzsportscard.listener.NIShowCardItemOperateListener2;
import com.peldero.cyzsportscard.module.model.CCShowCardInfo;
import com.peldero.cyzsportscard.module.model.CardBarTopicInfo;
import com.peldero.cyzsportscard.module.model.PCUserHomePageEventMsg;
import com.peldero.cyzsportscard.module.model.SCAppreciateMsgInfo;
import com.peldero.cyzsportscard.module.model.ShowCardTypeInfo;
import com.peldero.cyzsportscard.module.model.TopicSpokesmanInfo;
import com.peldero.cyzsportscard.module.model.UserInfo;
import com.peldero.cyzsportscard.utils.DateUtils;
import com.peldero.cyzsportscard.utils.GlideLoadUtils;
import com.peldero.cyzsportscard.utils.GsonUtils;
import com.peldero.cyzsportscard.utils.ToastUtils;
import com.google.gson.Gson;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.request.base.Request;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fragment for the show-card circle. It loads the topic speaker header, the user's publish state
 * and the push-hot tag list, and pushes, deletes or tops the cards the user has checked.
 */
public class NCCShowCardFragment extends LazyLoadFragment implements DialogInterface.OnCancelListener, NIShowCardItemOperateListener2, IRequestResultCallBackListener, ITouDouOperateListener, IRechargeBeanOperateListener, ItemClickListener, ISCCategoryItemClickListener, View.OnClickListener {

    /**
     * Picks the operation applied to the checked cards. doPushOrDeleteCardLogic acts only on PUSH
     * and DELETE.
     */
    private enum PushOrDelCardEnums {
        PUSH, DELETE, TOPPING //置顶
    }

    private NCircleShowCardLvAdatper2 adatper;
    private RecyclerView appreciate_rv;
    private String TAG = "NCCShowCardFragment";
    private int userId;
    private Context context;
    /**
     * Stays -1 until set. Only the value 2 sends DELETE to requestDeleteData; any other value
     * sends it through requestPushHotOrDelData.
     */
    private int operateType = -1;
    private UserInfo userInfo;
    private String token = "";
    /**
     * Stays -1 until getUserData succeeds. It then holds the user's isSelect, which is 0 when the
     * field is absent.
     */
    private int publishCardCircleState = -1; //发布晒卡圈时的可选状态
    private KProgressHUD kProgressHUD;
    /**
     * Backs the push-hot adapter. Positions from getAllCheckedPositionList index into this list,
     * so it must stay in the adapter's order.
     */
    private List<SCAppreciateMsgInfo> allAppreciateMsgList = new ArrayList<>();
    private SCAppreciatePushHotRvAdapter scAppreciatePushHotRvAdapter;
    /**
     * Positions from adatper.getCheckPositionList index into this list, so it must match the
     * adapter's order.
     */
    private List<CCShowCardInfo.DataBean> allDataList = new ArrayList<>();
    private LinearLayout push_root_ll;
    private TextView topping_ok_tv;
    private TopicSpokesmanInfo topicSpokesmanInfo;
    private GlideLoadUtils glideLoadUtils;
    /**
     * Set in onStart and cleared in onFinish, so it is true for the whole life of a request,
     * including one that fails.
     */
    private boolean isRequestingTopicSpokesmanData = false; //是否正在请求话题发言人的数据

    private TextView hdTopicNameTv, hdTopicContentTv;
    private ImageView hdTopicAvatar;
    private View topic_spokesman_layout; //话题发言人

    /**
     * 获取话题发言人
     * @param circleTagId
     */
    private void getTopicSpokesmanData(int circleTagId) {
        // Tagged with the fixed value 66 rather than this fragment. Cancelling by this fragment's
        // tag does not cancel this request.
        PostRequest postRequest = OkGo.<String>post("https://api.cardcircle.example/api/circle/circle-topic")
                .tag(66)
                .params("userId", userId, new boolean[0])
                .params("token", token, new boolean[0])
                .params("tagId", circleTagId, new boolean[0]);
        postRequest.execute(new StringCallback() {
            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
                isRequestingTopicSpokesmanData = true;
            }

            @Override
            public void onSuccess(Response<String> response) {
                String resultJson = response.body();
                try {
                    JSONObject jsonObject = new JSONObject(resultJson);
                    String code = jsonObject.getString("code");
                    // The code is compared as a string. Any code other than "1" leaves the speaker
                    // layout as it was.
                    if ("1".equals(code)) {
                        Gson gson = GsonUtils.getInstance();
                        topicSpokesmanInfo = gson.fromJson(resultJson, TopicSpokesmanInfo.class);
                        if (topicSpokesmanInfo != null && topicSpokesmanInfo.getData() != null && topicSpokesmanInfo.getData() != null) {
                            topic_spokesman_layout.setVisibility(View.VISIBLE);
                            setTopicSpokesmanViewData(topicSpokesmanInfo.getData());
                        } else {
                            topic_spokesman_layout.setVisibility(View.GONE);
                        }
                    }
                } catch (JSONException e) {
                    Log.e(TAG, e.getMessage());
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                isRequestingTopicSpokesmanData = false;
            }
        });
    }

    private void setTopicSpokesmanViewData(TopicSpokesmanInfo.DataBean topicSpokesmanInfo) {
        if (topicSpokesmanInfo != null) {
            hdTopicNameTv.setText(topicSpokesmanInfo.getUsername());
            if (glideLoadUtils != null) {
                glideLoadUtils.glideLoad(context, topicSpokesmanInfo.getPic(), hdTopicAvatar, R.mipmap.avatar);
            }
            // Concatenation turns any value into a String, and null content shows as "null".
            String content = "" + topicSpokesmanInfo.getContent();
            hdTopicContentTv.setText(content);
        }
    }

    /**
     * 获取第一条总的分类的数据
     */
    private ShowCardTypeInfo generalCategoryFirstData() {
        // -1 marks this locally built "all" entry. Both timestamps are set to now.
        ShowCardTypeInfo showCardTypeInfo = new ShowCardTypeInfo();
        showCardTypeInfo.setId(-1);
        showCardTypeInfo.setCateName(context.getString(R.string.fenlei_all));
        showCardTypeInfo.setCreateTime(DateUtils.formatMillsToDate(System.currentTimeMillis()));
        showCardTypeInfo.setIsDelete(0);
        showCardTypeInfo.setUpdateTime(DateUtils.formatMillsToDate(System.currentTimeMillis()));
        return showCardTypeInfo;
    }

    /**
     * 获取第一条总的话题的数据
     */
    private CardBarTopicInfo.DataBean.EventListBean generalTopicFirstData() throws Exception {
        CardBarTopicInfo.DataBean.EventListBean eventListBean = new CardBarTopicInfo.DataBean.EventListBean();
        eventListBean.setId(-1);
        eventListBean.setCreateTime(DateUtils.formatMillsToDate(System.currentTimeMillis()));
        eventListBean.setIsDel(0);
        eventListBean.setTag(context.getString(R.string.topic_all));
        eventListBean.setTagType(0);
        eventListBean.setUpdateTime(DateUtils.formatMillsToDate(System.currentTimeMillis()));
        return eventListBean;
    }

    /**
     * 解析晒卡（分类）的数据
     */
    private List<ShowCardTypeInfo> parseSCTypeJson(String json) {
        // Never null. Returns an empty list when the code isn't "1" or the JSON fails to parse.
        List<ShowCardTypeInfo> showCardTypeInfoList = new ArrayList<>();
        try {
            JSONObject jsonObject = new JSONObject(json);
            String code = jsonObject.getString("code");
            if ("1".equals(code)) {
                Gson gson = GsonUtils.getInstance();
                org.json.JSONArray jsonArray = jsonObject.getJSONArray("data");
                for (int i = 0; i < jsonArray.length(); i++) {
                    // Each element is turned back into text and mapped by Gson, one object per
                    // entry.
                    showCardTypeInfoList.add(gson.fromJson(jsonArray.getJSONObject(i).toString(), ShowCardTypeInfo.class));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return showCardTypeInfoList;
    }

    /**
     * 获取个人的数据
     */
    private void getUserData(final boolean isShowDialog) {
        PostRequest postRequest = OkGo.<String>post("https://api.cardcircle.example/api/user/get/info")
                .tag(this)
                .params("userId", userId, new boolean[0])
                .params("token", token, new boolean[0]);

        postRequest.execute(new StringCallback() {
            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
                if (isShowDialog && kProgressHUD != null) {
                    if (!kProgressHUD.isShowing()) {
                        kProgressHUD.show();
                    }
                }
            }

            @Override
            public void onSuccess(Response<String> response) {
                try {
                    //请求成功数据处理
                    String resultJson = response.body();
                    JSONObject jsonObject = new JSONObject(resultJson);
                    String code = jsonObject.getString("code");
                    if ("1".equals(code)) {
                        jsonObject = new JSONObject(resultJson);
                        JSONObject dataJsonObject = jsonObject.getJSONObject("data");
                        jsonObject = dataJsonObject.getJSONObject("user");
                        jsonObject.optInt("isAdmin");
                        // optInt gives 0 when isSelect is missing.
                        int isSelect = jsonObject.optInt("isSelect");
                        publishCardCircleState = isSelect; //表示发布晒卡圈的时的可选状态
                    } else {
                        String msg = jsonObject.getString("msg");
                        ToastUtils.show(context, msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                if (isShowDialog && kProgressHUD != null) {
                    kProgressHUD.dismiss();
                }
            }
        });
    }

    /**
     * 获取晒图数据
     */
    private void getAppreciateMsgData(final boolean isShowPushHotLayout) {
        // The flag controls both the progress HUD and whether push_root_ll is shown afterwards.
        PostRequest postRequest = OkGo.<String>post("https://api.cardcircle.example/api/circle/circle-tags")
                .tag(this)
                .params("userId", userId, new boolean[0])
                .params("token", token, new boolean[0]);
        postRequest.execute(new StringCallback() {
            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
                if (isShowPushHotLayout && kProgressHUD != null) {
                    if (!kProgressHUD.isShowing()) {
                        kProgressHUD.show();
                    }
                }
            }

            @Override
            public void onSuccess(Response<String> response) {
                String resultJson = response.body();
                try {
                    JSONObject jsonObject = new JSONObject(resultJson);
                    String code = jsonObject.getString("code");
                    if ("1".equals(code)) {
                        List<SCAppreciateMsgInfo> tempList = parseAppreciateJson(resultJson);
                        // An empty result keeps the previous list and adapter contents.
                        if (tempList != null && tempList.size() > 0) {
                            allAppreciateMsgList.clear();
                            allAppreciateMsgList.addAll(tempList);
                            if (allAppreciateMsgList.size() > 0) {
                                // The adapter is created on the first non-empty result. Later
                                // results replace its data.
                                if (scAppreciatePushHotRvAdapter == null) {
                                    scAppreciatePushHotRvAdapter = new SCAppreciatePushHotRvAdapter(R.layout.item_rv_sc_appreciate_push_hot_layout, allAppreciateMsgList);
                                    appreciate_rv.setAdapter(scAppreciatePushHotRvAdapter);
                                } else {
                                    scAppreciatePushHotRvAdapter.replaceData(allAppreciateMsgList);
                                }
                            }
                        }
                        // Visibility is applied even when no tags came back.
                        if (isShowPushHotLayout) {
                            push_root_ll.setVisibility(View.VISIBLE);
                        } else {
                            push_root_ll.setVisibility(View.GONE);
                        }
                    } else {
                        String msg = jsonObject.getString("msg");
                        ToastUtils.show(context, msg);
                    }
                } catch (JSONException e) {
                    Log.e(TAG, e.getMessage());
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                if (isShowPushHotLayout && kProgressHUD != null) {
                    kProgressHUD.dismiss();
                }
            }
        });
    }

    /**
     * 解析晒图数据
     */
    private List<SCAppreciateMsgInfo> parseAppreciateJson(String json) {
        // Any failure, including a missing "base" array, ends in the catch below, and the method
        // returns whatever was added so far.
        List<SCAppreciateMsgInfo> aList = new ArrayList<>();
        Gson gson = GsonUtils.getInstance();
        try {
            JSONObject jsonObject = new JSONObject(json);
            jsonObject = jsonObject.getJSONObject("data");
            org.json.JSONArray jsonArray = jsonObject.optJSONArray("base");

            for (int i = 0; i < jsonArray.length(); i++) {
                SCAppreciateMsgInfo appreciateMsgInfo = gson.fromJson(jsonArray.getJSONObject(i).toString(), SCAppreciateMsgInfo.class);
                aList.add(appreciateMsgInfo);
            }
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
        }
        return aList;
    }

    /**
     * 获取选中item的ids
     * @return
     */
    private List<String> getSelectedItemIds() {
        List<String> ids = new ArrayList<>();
        if (allAppreciateMsgList != null) {
            // Out-of-range positions are skipped, so the result can be shorter than the checked
            // count.
            List<Integer> positionList = adatper.getCheckPositionList();
            if (positionList != null && positionList.size() > 0) {
                for (int i = 0; i < positionList.size(); i++) {
                    int index = positionList.get(i).intValue();
                    if (index >= 0 && index < allDataList.size()) {
                        ids.add(String.valueOf(allDataList.get(index).getId()));
                    }
                }
            }
        }
        return ids;
    }

    /**
     * 执行推送或者删除晒单卡片的逻辑
     * @param pdEnums 操作类型
     */
    private void doPushOrDeleteCardLogic(PushOrDelCardEnums pdEnums) {
        // With no checked cards nothing is requested.
        if (allAppreciateMsgList != null) {
            List<String> ids = getSelectedItemIds();
            if (ids.size() > 0) {
                if (pdEnums == PushOrDelCardEnums.PUSH) {
                    requestPushHotOrDelData(ids, PushOrDelCardEnums.PUSH);
                } else if (pdEnums == PushOrDelCardEnums.DELETE) {
                    if (2 == operateType) {
                        requestDeleteData(ids);
                    } else {
                        requestPushHotOrDelData(ids, PushOrDelCardEnums.DELETE);
                    }
                }
            }
        }
    }

    /**
     * 置顶或取消置顶
     * @param topFlag 为true则置顶，false则取消置顶
     */
    private void requestToppingOrCancel(int circleId, boolean topFlag) {
        PostRequest postRequest = OkGo.<String>post("https://api.cardcircle.example/api/circle/topping")
                .tag(this)
                .params("userId", userId, new boolean[0])
                .params("token", token, new boolean[0])
                .params("circleId", circleId, new boolean[0])
                .params("topFlag", topFlag ? 1 : 0, new boolean[0]);
        postRequest.execute(new StringCallback() {
            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
                if (kProgressHUD != null) {
                    if (!kProgressHUD.isShowing()) {
                        kProgressHUD.show();
                    }
                }
            }

            @Override
            public void onSuccess(Response<String> response) {
                String resultJson = response.body();
                try {
                    JSONObject jsonObject = new JSONObject(resultJson);
                    // getInt also accepts a numeric string such as "1".
                    int code = jsonObject.getInt("code");
                    String msg = jsonObject.getString("msg");
                    if (code == 1) {
                        topping_ok_tv.setText(getText(R.string.n_topping)); //无论是否置顶，都显示置顶文字
                        goRefeshData(true);
                    }
                    // The server message is shown on success and on failure alike.
                    ToastUtils.show(context, msg);
                } catch (JSONException e) {
                    Log.e(TAG, e.getMessage());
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

    /**
     * 获取选中的晒图消息的id，并按照","分隔字符串
     * @return
     */
    private String getAppreciateMsgIds() {
        // Example: checked positions [0, 2] whose ids are 5 and 9 give "5,9". No separator follows
        // the last item.
        StringBuffer ids = new StringBuffer();
        if (scAppreciatePushHotRvAdapter != null) {
            List<Integer> positionList = scAppreciatePushHotRvAdapter.getAllCheckedPositionList();
            for (int i = 0; i < positionList.size(); i++) {
                int index = positionList.get(i).intValue();
                ids.append(String.valueOf(allAppreciateMsgList.get(index).getId()));
                if (i < positionList.size() - 1) {
                    ids.append(",");
                }
            }
        }
        return ids.toString();
    }

    /**
     * 获取选中的晒图消息的tag，并按照","分隔字符串
     * @return
     */
    private String getAppreciateMsgTagNames() {
        // Example: checked positions [0, 1] with tags "a" and "b" give "a,b". The order follows
        // the checked-position list.
        StringBuffer ids = new StringBuffer();
        if (scAppreciatePushHotRvAdapter != null) {
            List<Integer> positionList = scAppreciatePushHotRvAdapter.getAllCheckedPositionList();
            for (int i = 0; i < positionList.size(); i++) {
                int index = positionList.get(i).intValue();
                ids.append(allAppreciateMsgList.get(index).getTag());
                if (i < positionList.size() - 1) {
                    ids.append(",");
                }
            }
        }
        return ids.toString();
    }

    /**
     * 删除
     */
    private void requestDeleteData(List<String> ids ) {

        // Without a loaded user nothing is sent and no feedback is given. The request uses the
        // user's own id and sysToken, not the userId and token fields.
        if (userInfo == null || userInfo.getData() == null || userInfo.getData().getUser() == null) {
            return;
        }
        UserInfo.UserBean userBean = userInfo.getData().getUser();

        PostRequest postRequest = OkGo.<String>post("https://api.cardcircle.example/api/circle/delete")
                .tag(this)
                .params("userId", userBean.getId(), new boolean[0])
                .params("token", userBean.getSysToken(), new boolean[0])
                .addUrlParams("ids", ids);
        postRequest.execute(new StringCallback() {
            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
                if (kProgressHUD != null) {
                    if (!kProgressHUD.isShowing()) {
                        kProgressHUD.show();
                    }
                }
            }

            @Override
            public void onSuccess(Response<String> response) {
                String resultJson = response.body();
                try {
                    JSONObject jsonObject = new JSONObject(resultJson);
                    String code = jsonObject.getString("code");
                    if ("1".equals(code)) {
                        //刷新自己的界面数据
                        if (adatper != null) {
                            List<Integer> xiaList = adatper.getCheckPositionList();
                            // The items are collected first and removed together. Removing by
                            // index inside the loop would shift later positions: with 5 items and
                            // positions [1, 3], removing index 1 first would move the target at 3
                            // to index 2.
                            List<CCShowCardInfo.DataBean> removeList = new ArrayList<>();
                            for (int xishao : xiaList) {
                                if (xishao >= 0 && xishao < allDataList.size()) {
                                    removeList.add(allDataList.get(xishao));
                                }
                            }
                            allDataList.removeAll(removeList);
                            adatper.replaceAll(allDataList);
                        }
                        changeSelectedCountText();
                        // Once every card is gone, the delete layout is hidden and event 1 is
                        // posted for the user home page.
                        if (allDataList.size() == 0) {
                            showKaYouDeleteLayout(false);
                            EventBus.getDefault().post(new PCUserHomePageEventMsg(1));
                        }
                    } else {
                        String msg = jsonObject.getString("msg");
                        ToastUtils.show(context, msg);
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
                kProgressHUD.dismiss();
            }
        });
    }
}
