/*
 * Shows the logged-in user's fans in a pull-to-refresh list and lets the user follow a fan back or
 * stop following one. Every request goes through iMyFans with an integer tag: 10 loads the list,
 * 11 follows a fan and 14 cancels a follow. Results come back through onStart, onSuccess, onError
 * and onFinish, and each of these branches on that tag. Busy flags are set in onStart and cleared
 * in onFinish, so cancelling the progress HUD can cancel the request that is running. Follow and
 * cancel actions first record clickPosition, and a successful reply rewrites that row's type in
 * place before pushing the list back to the adapter.
 */
package com.peldero.cyzsportscard.view.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.peldero.cyzsportscard.R;
import com.peldero.cyzsportscard.adapter.MyFansAdater;
import com.peldero.cyzsportscard.impl.MyFansImpApi;
import com.peldero.cyzsportscard.listener.IMyFans;
import com.peldero.cyzsportscard.listener.IRequestResultCallBackListener;
import com.peldero.cyzsportscard.listener.MyFansGuanZhuListener;
import com.peldero.cyzsportscard.module.model.MyFansInfo;
import com.peldero.cyzsportscard.module.model.UserInfo;
import com.peldero.cyzsportscard.utils.DensityUtil;
import com.peldero.cyzsportscard.utils.GsonUtils;
import com.peldero.cyzsportscard.utils.ToastUtils;
import com.peldero.cyzsportscard.view.activity.PCShowcardOrAlbumDynamicAct;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 *    Description ：我的粉丝列表页
 */
public class NMyFansListFrag extends BaseFragment implements DialogInterface.OnCancelListener,
        IRequestResultCallBackListener, MyFansGuanZhuListener {
    /**
     * Used as the log tag for request errors and Gson parse failures.
     */
    private final String TAG = "MyFansListAct";
    private Activity context;
    private SmartRefreshLayout refreshLayout;
    private LinearLayout nodata_ll;
    private LinearLayout search_ll;
    private EditText search_et;
    private ListView listview;
    /**
     * An empty value means no searchParam is sent, so the full fan list is loaded.
     */
    private String word = "";//搜索关键字
    private MyFansAdater myFansAdater;
    private UserInfo userInfo;
    private MyFansInfo myFansInfo;
    /**
     * Content of the last successful list load. Positions from item clicks and from the adapter
     * index into this list.
     */
    private List<MyFansInfo.ContentBean> myFans;
    private IMyFans iMyFans;
    private KProgressHUD kProgressHUD;
    /**
     * Set in onStart for tag 10 and cleared in onFinish; onCancel reads it.
     */
    private boolean isRequestingMyFansListData;//是否正在请求粉丝数据
    private boolean isRequestingGuanzhuFan;//是否正在关注粉丝
    private boolean isRequestingCancelGuanzhu;//正在取消关注
    private AlertDialog alertDialog;
    private int userId;//用户id
    private String token = "";//用户token
    /**
     * Stays -1 until onGuanZhu or onCancelGuanZhu records the row, so the follow or cancel reply
     * can find which item to update.
     */
    private int clickPosition = -1;//选中的位置
    private boolean isNeedShowAlertDialog;//是否需要显示Dialog了
    /**
     * Set to true after a follow or cancel succeeds and changes a row's type.
     */
    private boolean isNeedRefreshPersonalCenterData;//是否需要刷新个人中心数据

    public NMyFansListFrag() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getActivity();
        // Passes this fragment as the callback, so replies reach
        // onStart/onSuccess/onError/onFinish below.
        iMyFans = new MyFansImpApi(this);
        userInfo = myApplication.getUserInfo();
        // Reuses the base class HUD. Registering this fragment as its cancel listener makes
        // dismissing it by the user call onCancel.
        kProgressHUD = super.kProgressHUD;
        kProgressHUD.setCancellable(this);
        // Caches userId and token. The list click handler compares each row against userId to skip
        // the user's own entry.
        initUserInfo();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.n_fr_my_fans_list_layout, container, false);
        return v;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initView ends in autoRefresh, so the first list load starts once the view exists.
        initView(view);
    }

    /**
     * 搜索内容
     *
     * @param content              搜索的关键字
     * @param isNeedSearchByKeyWrod 是否需要使用关键字搜索
     */
    public void goSearchByKeyWord(String content, boolean isNeedSearchByKeyWrod) {
        // Only the true branch reloads. The false branch only clears the word, so the next refresh
        // loads the unfiltered list.
        if (isNeedSearchByKeyWrod) {
            word = content;
            getMyFansListData();
        } else {
            word = "";
        }
    }

    /**
     * 初始化用户信息
     */
    private void initUserInfo() {
        // If any level of the user data is null, userId stays 0 and token stays empty.
        if (userInfo != null && userInfo.getData() != null && userInfo.getData().getUser() != null) {
            UserInfo.UserBean user = userInfo.getData().getUser();
            userId = user.getId();
            token = user.getSysToken();
        }
    }

    /**
     * 获取我的粉丝列表数据
     */
    private void getMyFansListData() {
        // Reads id and token fresh from userInfo instead of the cached fields. Nothing is sent
        // when the user data is incomplete, so the refresh spinner is not ended here.
        if (userInfo != null && userInfo.getData() != null && userInfo.getData().getUser() != null) {
            String userId = userInfo.getData().getUser().getId() + "";
            String token = userInfo.getData().getUser().getSysToken();
            Map<String, String> params = new HashMap<>();
            params.put("userId", userId);
            params.put("token", token);
            // With word = "abc" the params are userId, token and searchParam=abc. With an empty
            // word only the first two are sent.
            if (!TextUtils.isEmpty(word)) {
                params.put("searchParam", word);
            }
            iMyFans.requestGetMyFansData("https://app.fansclub.example/api/fan/my-fans", params, 10);
        }
    }

    /**
     * 请求关注我的粉丝
     *
     * @param fanUserId
     */
    private void requestGuanzuMyFan(String fanUserId) {
        // userId carries the fan being followed and followerUid the logged-in user. The reply is
        // handled under tag 11.
        if (userInfo != null) {
            String loginUserId = userInfo.getData().getUser().getId() + "";
            String loginToken = userInfo.getData().getUser().getSysToken();
            Map<String, String> params = new HashMap<>();
            params.put("userId", fanUserId);
            params.put("token", loginToken);
            params.put("followerUid", loginUserId);
            iMyFans.requestGuanZhuFan("https://app.fansclub.example/api/fan/to-focus", params, 11);
        }
    }

    private void initView(View v) {
        refreshLayout = (SmartRefreshLayout) v.findViewById(R.id.refresh);
        nodata_ll = (LinearLayout) v.findViewById(R.id.nodata_ll);
        search_ll = (LinearLayout) v.findViewById(R.id.search_ll);
        search_et = (EditText) v.findViewById(R.id.search_et);
        listview = (ListView) v.findViewById(R.id.listview);

        setViewListener();
    }

    private void setViewListener() {

        //ListView条目的点击事件
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Ignores clicks while no list is loaded. Tapping the row whose userId matches the
                // cached userId opens nothing.
                if (myFans != null && myFans.size() > 0) {
                    int targetUserId = myFans.get(position).getUserId();
                    if (targetUserId != userId) {//防止点击自己的头像
                        Intent intent = new Intent(context, PCShowcardOrAlbumDynamicAct.class);
                        intent.putExtra("uid", targetUserId);
                        startActivity(intent);
                    }
                }
            }
        });

        //刷新和加载更多
        refreshLayout.setEnableLoadMore(false);//是否允许加载更多
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                getMyFansListData();
            }
        });
        // Starts the refresh animation after 200 ms, which fires onRefresh and so
        // getMyFansListData.
        refreshLayout.autoRefresh(200);
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // The list load is checked first, so if both flags are set only tag 10 is cancelled.
        if (isRequestingMyFansListData) {
            OkGo.getInstance().cancelTag(10);
        } else if (isRequestingGuanzhuFan) {
            OkGo.getInstance().cancelTag(11);
        }
    }

    /**
     * 接口请求网络，请求头
     *
     * @param tag
     * @param request
     */
    @Override
    public void onStart(int tag, Request<String, ? extends Request> request) {
        // A list load (10) shows no HUD because the refresh layout shows its own indicator. A
        // follow (11) shows the HUD, and a cancel (14) sets the HUD label before showing it.
        if (tag == 10) {
            isRequestingMyFansListData = true;
        } else if (tag == 11) {
            isRequestingGuanzhuFan = true;
            kProgressHUD.show();
        } else if (tag == 14) {
            isRequestingCancelGuanzhu = true;
            kProgressHUD.setLabel(getString(R.string.dialog_canceling_guanzhu));
            kProgressHUD.show();
        }
    }

    /**
     * 网络请求成功
     *
     * @param tag
     * @param response
     */
    @Override
    public void onSuccess(int tag, Response<String> response) {
        // Every branch expects a JSON body whose "code" is "1" on success. A missing key throws
        // JSONException, which is only printed.
        String result = response.body();
        if (tag == 10) {
            try {
                JSONObject resultObj = new JSONObject(result);
                String code = resultObj.getString("code");
                if ("1".equals(code)) {
                    // The same body is parsed a second time with Gson into MyFansInfo. On a parse
                    // failure the result is null and the views are left unchanged.
                    myFansInfo = parseJsonData(result);
                    if (myFansInfo != null) {
                        myFans = myFansInfo.getContent();
                        if (myFans != null && myFans.size() > 0) {
                            search_ll.setVisibility(View.GONE);
                            nodata_ll.setVisibility(View.GONE);
                            listview.setVisibility(View.VISIBLE);
                            // The adapter is built on the first non-empty load and bound to this
                            // fragment's follow callbacks. Later loads reuse it through
                            // replaceAll.
                            if (myFansAdater == null) {
                                myFansAdater = new MyFansAdater(context, R.layout.n_item_lv_attention_and_focus_layout, myFans);
                                myFansAdater.setMyFansGuanZhuListener(this);
                                listview.setAdapter(myFansAdater);
                            } else {
                                listview.setAdapter(myFansAdater);
                                myFansAdater.replaceAll(myFans);
                            }
                        } else {
                            // An empty or null content list shows the no-data view instead of the
                            // list.
                            search_ll.setVisibility(View.GONE);
                            nodata_ll.setVisibility(View.VISIBLE);
                            listview.setVisibility(View.GONE);
                        }
                    }
                } else {
                    // For any code other than "1", the server's msg is shown as a toast.
                    String msg = resultObj.getString("msg");
                    ToastUtils.show(context, msg);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (tag == 11) {//关注粉丝
            try {
                JSONObject resultObj = new JSONObject(result);
                String code = resultObj.getString("code");
                String msg = resultObj.getString("msg");
                if ("1".equals(code)) {
                    JSONObject contentObj = resultObj.getJSONObject("content");
                    String fanType = contentObj.getString("fanType");
                    if ("2".equals(fanType)) {//相互关注
                        if (clickPosition != -1) {
                            // This is the same list object that myFans was assigned from on the
                            // last load.
                            List<MyFansInfo.ContentBean> contentList = myFansInfo.getContent();
                            MyFansInfo.ContentBean clickItem = contentList.get(clickPosition);
                            clickItem.setType(2);
                            contentList.set(clickPosition, clickItem);
                            myFansAdater.replaceAll(contentList);
                            isNeedRefreshPersonalCenterData = true;
                        }
                    }
                    System.out.println(resultObj);
                }
                ToastUtils.show(context, msg);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (tag == 14) {
            try {
                JSONObject resultObj = new JSONObject(result);
                String code = resultObj.getString("code");
                String msg = resultObj.getString("msg");
                if ("1".equals(code)) {
                    if (clickPosition != -1) {
                        MyFansInfo.ContentBean clickItem = myFans.get(clickPosition);
                        clickItem.setType(1);
                        myFans.set(clickPosition, clickItem);
                        myFansAdater.replaceAll(myFans);
                        isNeedRefreshPersonalCenterData = true;
                    }
                }
                ToastUtils.show(context, msg);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 网络请求失败
     *
     * @param tag
     * @param response
     */
    @Override
    public void onError(int tag, Response<String> response) {
        // Failures are only logged; String.valueOf turns a null exception message into "null".
        Log.i(TAG, String.valueOf(response.getException().getMessage()));
    }

    /**
     * 接口请求网络，请求尾
     *
     * @param tag
     */
    @Override
    public void onFinish(int tag) {
        // Clears the busy flag for the finished tag, then ends the refresh animation (10) or
        // dismisses the HUD (11 and 14).
        if (tag == 10) {
            isRequestingMyFansListData = false;
            refreshLayout.finishRefresh();
        } else if (tag == 11) {
            isRequestingGuanzhuFan = false;
            kProgressHUD.dismiss();
        } else if (tag == 14) {
            isRequestingCancelGuanzhu = false;
            kProgressHUD.dismiss();
        }
    }

    /**
     * 解析json数据
     *
     * @param json
     * @return
     */
    private MyFansInfo parseJsonData(String json) {
        // Returns null for any exception thrown while parsing, after logging its message.
        MyFansInfo result;
        try {
            result = GsonUtils.getInstance().fromJson(json, MyFansInfo.class);
        } catch (Exception e) {
            result = null;
            Log.e(TAG, e.getMessage());
        }
        return result;
    }

    /**
     * 关注粉丝
     *
     * @param position
     */
    @Override
    public void onGuanZhu(int position) {
        // The row is recorded before sending, because the reply handler under tag 11 needs it to
        // update the row.
        clickPosition = position;
        int fansUserId = myFansInfo.getContent().get(position).getUserId();
        requestGuanzuMyFan(fansUserId + "");
    }

    /**
     * 取消关注粉丝
     *
     * @param position
     */
    @Override
    public void onCancelGuanZhu(int position) {
        // Unlike a follow, a cancel waits for confirmation in the dialog before any request is
        // sent.
        clickPosition = position;
        showCancelFoucsDialog(position);
    }

    /**
     * 查看他人信息
     * @param position
     */
    @Override
    public void onSeeTaInfo(int position) {

    }

    /**
     * 显示取消我的关注弹窗
     */
    public void showCancelAttentionDialog(int position) {
        // Uses a standard two-button dialog kept in the alertDialog field. OK dismisses the dialog
        // and then sends the cancel request for position.
        alertDialog = new AlertDialog.Builder(context)
                .setTitle(getString(R.string.prompt))
                .setMessage(getString(R.string.confirm_cancel_attention))
                .setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        requestCancelAttention(position);
                    }
                })
                .setNegativeButton(getString(R.string.cacel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .create();
        alertDialog.show();
    }

    /**
     * 显示取消关注弹窗
     */
    private void showCancelFoucsDialog(int position) {
        // Builds a dialog from a custom layout with its content line hidden, so only the title and
        // the two buttons show.
        View v = View.inflate(context, R.layout.clear_cache_dialog_layout, null);
        TextView title_tv = v.findViewById(R.id.title_tv);
        TextView content_tv = v.findViewById(R.id.content_tv);
        TextView ok_tv = v.findViewById(R.id.ok_tv);
        TextView cancel_tv = v.findViewById(R.id.cancel_tv);

        //设置内容
        content_tv.setVisibility(View.GONE);
        title_tv.setText(getString(R.string.sure_cancel_foucs));
        ok_tv.setText(getString(R.string.ok));
        cancel_tv.setText(getString(R.string.cacel));

        AlertDialog alertDialog = new AlertDialog.Builder(context)
                .setView(v)
                .create();
        alertDialog.show();

        // The window exists once show() has run. A transparent background lets the layout's own
        // background show, and the width is set to 281dp converted to pixels.
        Window window = alertDialog.getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        //设置宽高
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = DensityUtil.dip2px(context,281);
        window.setAttributes(params);

        cancel_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });

        ok_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
                requestCancelAttention(position);
            }
        });
    }

    /**
     * 请求取消关注
     *
     * @param index
     */
    private void requestCancelAttention(int index) {
        // Nothing is sent for index -1 or before a non-empty list has loaded. The reply is handled
        // under tag 14.
        if (userInfo != null && index != -1 && myFans != null && myFans.size() > 0) {
            String targetUserId = myFans.get(index).getUserId() + "";
            UserInfo.UserBean user = userInfo.getData().getUser();
            Map<String, String> params = new HashMap<>();
            params.put("userId", targetUserId);
            params.put("token", user.getSysToken());
            params.put("followerUid", user.getId() + "");
            iMyFans.cancelMyAttention("https://app.fansclub.example/api/fan/cancel-focus", params, 14);
        }
    }
}
