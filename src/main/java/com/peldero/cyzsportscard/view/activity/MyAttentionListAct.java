/*
 * Shows the signed-in user's followed users in a pull-to-refresh grid with a search box, and lets
 * the user unfollow or re-follow each entry. Every request goes through IMyAttention with a
 * numeric id: 13 for the list, 14 for unfollow and 11 for follow. The onStart, onSuccess and
 * onFinish callbacks switch on that id to set busy flags, show or hide the progress HUD, and
 * update the shared myAttentionList and its adapter. Adapter buttons call cancleAttention or
 * onAttention, which store currClickPosition before any request so the success handler knows which
 * row to change. The unfollow confirmation dialog is dismissed in onStop and rebuilt in onStart.
 */
package com.peldero.cyzsportscard.view.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.peldero.cyzsportscard.R;
import com.peldero.cyzsportscard.adapter.MyAttentionAdapter;
import com.peldero.cyzsportscard.impl.MyAttentionImpApi;
import com.peldero.cyzsportscard.listener.IMyAttention;
import com.peldero.cyzsportscard.listener.IRequestResultCallBackListener;
import com.peldero.cyzsportscard.listener.MyAttentionListener;
import com.peldero.cyzsportscard.module.model.MyAttentionInfo;
import com.peldero.cyzsportscard.module.model.UserInfo;
import com.peldero.cyzsportscard.utils.GsonUtils;
import com.peldero.cyzsportscard.utils.KeyboardUtils;
import com.peldero.cyzsportscard.utils.ToastUtils;
import com.google.gson.Gson;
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
 * 我的关注
 */
public class MyAttentionListAct extends BaseActivity implements View.OnClickListener, DialogInterface.OnCancelListener, IRequestResultCallBackListener, MyAttentionListener {
    private SmartRefreshLayout refresh;
    private ImageButton back_ibtn;
    private TextView title_tv;
    private LinearLayout search_ll;
    private EditText search_et;
    private GridView gridView;
    private LinearLayout nodata_ll;

    /**
     * Taken from BaseActivity in onCreate; cancelling it is routed to onCancel, which drops the
     * request in flight.
     */
    private KProgressHUD kProgressHUD;
    private AlertDialog alertDialog;

    private final String TAG = "MyAttentionListAct";
    private IMyAttention iMyAttention;
    private UserInfo userInfo;  //用户信息
    private MyAttentionAdapter myAttentionAdapter;  //适配器
    private List<MyAttentionInfo.ContentBean> myAttentionList;
    /**
     * All three busy flags are set in onStart(id, request) and cleared in onFinish(id) for ids 13,
     * 14 and 11.
     */
    private boolean isRequestingListData;   //是否正在请求我的关注列表
    private boolean isCancelingAttention;   //是否正在取消关注请求数据
    private boolean isRequestingGuanZhu;    //是否正在发起关注请求
    /**
     * Stays "" and userId stays 0 unless initUserInfo finds a complete user record.
     */
    private String token = "";
    /**
     * Compared against the tapped entry's user id so tapping yourself opens nothing.
     */
    private int userId;
    /**
     * -1 means no row is chosen. It is set by the adapter callbacks and read by the success
     * handlers for ids 14 and 11 and by onStart when the dialog is shown again.
     */
    private int currClickPosition = -1;  //当前点击的position
    /**
     * Set only by onStop when it closes a visible dialog; onStart clears it after reshowing.
     */
    private boolean isNeedShowAlertDialog;  //是否需要重新显示取消关注弹窗
    private boolean isNeedRefreshPersonalCenterData;    //是否需要刷新个人中心数据

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_attention_list);
        iMyAttention = new MyAttentionImpApi(this);
        userInfo = myApplication.getUserInfo();
        // setCancellable(this) makes a user cancel of the HUD call onCancel below.
        kProgressHUD = super.kProgressHUD;
        kProgressHUD.setCancellable(this);
        // Runs before initView so userId is filled before any grid tap can compare against it.
        initUserInfo();
        initView();

    }

    private void initUserInfo() {
        // Every link of the chain is checked; if any is null both fields keep their defaults.
        if (userInfo != null && userInfo.getData() != null && userInfo.getData().getUser() != null) {
            UserInfo.UserBean user = userInfo.getData().getUser();
            userId = user.getId();
            token = user.getSysToken();
        }
    }


    private void initView() {
        refresh = findViewById(R.id.refresh);
        back_ibtn = findViewById(R.id.back_ibtn);
        title_tv = findViewById(R.id.title_tv);
        search_ll = findViewById(R.id.search_ll);
        search_et = findViewById(R.id.search_et);
        gridView = findViewById(R.id.gridview);
        nodata_ll = findViewById(R.id.nodata_ll);
        title_tv.setText(getString(R.string.my_guanzu));

        // Also starts the first list load through autoRefresh.
        setViewListener();

    }

    /**
     * 设置View监听器
     */
    private void setViewListener() {
        back_ibtn.setOnClickListener(this);

        //搜索
        search_et.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is handled and consumed; other actions return
                // false so the default handling still runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    //隐藏软键盘
                    KeyboardUtils.hideSoftInput(MyAttentionListAct.this);
                    // The raw text, even when empty, is sent as searchParam; an empty value is
                    // what the initial load sends as well.
                    String content = search_et.getText().toString();
                    requestMyAttentionListData(content);
                    return true;
                }
                return false;
            }
        });

        //点击gridView条目
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes myAttentionList directly, which matches the grid because
                // the adapter is built from and refreshed with that same list.
                if (myAttentionList != null && myAttentionList.size() > 0) {
                    //跳转到个人详情
                    int uid = myAttentionList.get(position).getUserId();
                    // Tapping your own entry does nothing.
                    if (uid != userId) {
                        Intent intent = new Intent(context, PCShowcardOrAlbumDynamicAct.class);
                        intent.putExtra("uid", uid);
                        startActivity(intent);
                    }

                }

            }
        });

        //刷新
        refresh.setEnableLoadMore(false);   //禁用加载更多功能
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                String content = search_et.getText().toString();
                requestMyAttentionListData(content);
            }
        });
        // Starts the refresh animation after 200 ms, which calls the listener above and so makes
        // the first list request.
        refresh.autoRefresh(200);

    }

    @Override
    public void onClick(View view) {
        // Only back_ibtn is registered with this listener. It returns RESULT_OK like the hardware
        // back key.
        switch (view.getId()) {
            case R.id.back_ibtn:
                setResult(RESULT_OK);
                finish();
                break;
        }
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // The list request takes precedence. The cancelled tag is the same number passed as the id
        // when the request was made, 13 or 14.
        if (isRequestingListData) {
            OkGo.getInstance().cancelTag(13);
        } else if (isCancelingAttention) {
            //取消请求
            OkGo.getInstance().cancelTag(14);
        }
    }

    /**
     * 请求我的关注
     */
    private void requestMyAttentionListData(String content) {
        // If no user is loaded, nothing is sent and the refresh header is never finished by
        // onFinish.
        if (userInfo != null && userInfo.getData() != null && userInfo.getData().getUser() != null) {
            UserInfo.UserBean user = userInfo.getData().getUser();
            Map<String, String> params = new HashMap<>();
            params.put("userId", "" + user.getId());
            params.put("token", user.getSysToken());
            params.put("searchParam", content);
            iMyAttention.getMyAttentionList("https://tcapp.example/api/fan/my-focus", params, 13);
        }
    }


    /**
     * 请求取消关注
     */
    private void requestCancelAttention(int position) {
        if (userInfo != null && position != -1) {
            // The row is read at request time; the success handler reads it again through
            // currClickPosition.
            MyAttentionInfo.ContentBean contentBean = myAttentionList.get(position);
            UserInfo.UserBean user = userInfo.getData().getUser();
            Map<String, String> params = new HashMap<>();
            // userId carries the followed user's id and followerUid the current user's, the same
            // layout as the follow request.
            params.put("userId", "" + contentBean.getUserId());
            params.put("token", user.getSysToken());
            params.put("followerUid", "" + user.getId());
            iMyAttention.cancelMyAttention("https://tcapp.example/api/fan/cancel-focus", params, 14);
        }


    }

    @Override
    public void onStart(int id, Request<String, ? extends Request> request) {
        // The list request shows no HUD because the refresh header already shows progress.
        switch (id) {
            case 13:
                isRequestingListData = true;
                break;
            case 14:
                isCancelingAttention = true;
                kProgressHUD.show();
                break;
            case 11:
                isRequestingGuanZhu = true;
                kProgressHUD.show();
                break;
        }
    }

    @Override
    public void onSuccess(int id, Response<String> response) {
        String result = response.body();
        switch (id) {
            case 13:
                try {
                    JSONObject obj = new JSONObject(result);
                    String repCode = obj.getString("code");
                    // Any code other than "1" leaves the views unchanged; a missing "code" key
                    // throws and is logged below.
                    if ("1".equals(repCode)) {
                        // The body is parsed a second time into the model. A Gson failure returns
                        // null, which also leaves the views as they were.
                        MyAttentionInfo myAttentionInfo = parseJsonData(result);
                        if (myAttentionInfo != null) {
                            myAttentionList = myAttentionInfo.getContent();

                            // A non-empty list shows the grid and search bar and hides the empty
                            // view.
                            if (myAttentionList != null && myAttentionList.size() > 0) {
                                search_ll.setVisibility(View.VISIBLE);
                                nodata_ll.setVisibility(View.GONE);
                                gridView.setVisibility(View.VISIBLE);

                                // The adapter is created once and registers this activity for its
                                // item buttons; later loads only replace its data.
                                if (myAttentionAdapter == null) {
                                    myAttentionAdapter = new MyAttentionAdapter(context, R.layout.myattention_item_gv, myAttentionList);
                                    myAttentionAdapter.setAttentionListener(this);
                                    gridView.setAdapter(myAttentionAdapter);
                                } else {
                                    myAttentionAdapter.replaceAll(myAttentionList);
                                }

                            } else {
                                // An empty result hides the search bar unless search text is
                                // present, so a search that matches nothing can still be cleared.
                                search_ll.setVisibility(search_et.getText().length() > 0 ? View.VISIBLE : View.GONE);
                                nodata_ll.setVisibility(View.VISIBLE);
                                gridView.setVisibility(View.GONE);
                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;

            case 14:
                //取消关注
                try {
                    JSONObject obj = new JSONObject(result);
                    String code = obj.getString("code");
                    String msg = obj.getString("msg");
                    if ("1".equals(code)) {
                        //取消关注成功
                        if (currClickPosition != -1) {
                            MyAttentionInfo.ContentBean contentBean = myAttentionList.get(currClickPosition);
                            contentBean.setAttentionState(0);
                            // set puts back the same object already changed above; replaceAll then
                            // redraws the grid.
                            myAttentionList.set(currClickPosition, contentBean);

                            myAttentionAdapter.replaceAll(myAttentionList);

                            //刷新我的个人中心关注列表
                            isNeedRefreshPersonalCenterData = true;
                        }

                    }
                    // The server message is shown whether or not the code was "1". A missing "msg"
                    // key throws before the toast, so nothing is shown.
                    ToastUtils.show(context, msg);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;

            case 11:
                //发起关注处理
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String code = jsonObject.getString("code");
                    String msg = jsonObject.getString("msg");
                    if ("1".equals(code)) {
                        //关注成功，改变状态
                        if (currClickPosition != -1) {
                            MyAttentionInfo.ContentBean contentBean = myAttentionList.get(currClickPosition);
                            // Marks the row with type 2, then reloads the whole list after 200 ms
                            // so the server state replaces the local edit.
                            contentBean.setType(2);
                            myAttentionList.set(currClickPosition, contentBean);

                            myAttentionAdapter.replaceAll(myAttentionList);

                            isNeedRefreshPersonalCenterData = true;
                            refresh.autoRefresh(200);
                        }
                    }

                    ToastUtils.show(context, msg);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    @Override
    public void onError(int id, Response<String> response) {
        // Shown for every id. The busy flags and HUD are reset only in onFinish.
        ToastUtils.show(context, getString(R.string.not_get_data));
        Log.e(TAG, String.valueOf(response.getException().getMessage()));
    }

    @Override
    public void onFinish(int id) {
        switch (id) {
            case 13:
                isRequestingListData = false;
                // Stops the refresh header whatever the outcome of the list request.
                refresh.finishRefresh();
                break;
            case 14:
                isCancelingAttention = false;
                kProgressHUD.dismiss();
                break;
            case 11:
                isRequestingGuanZhu = false;
                kProgressHUD.dismiss();
                break;
        }
    }


    /**
     * 解析json
     */
    private MyAttentionInfo parseJsonData(String json) {
        // Returns null on any exception, including malformed JSON. The caller treats null as
        // "change nothing".
        MyAttentionInfo info = null;
        try {
            Gson gson = GsonUtils.getInstance();
            info = gson.fromJson(json, MyAttentionInfo.class);

        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
        }
        return info;
    }

    /**
     * 取消关注
     */
    @Override
    public void cancleAttention(int position) {
        // The position is stored before the dialog opens, so the id 14 success handler and a
        // dialog reshown by onStart both use the same row.
        this.currClickPosition = position;
        showCancelAttentionDialog(position);

    }

    /**
     * 发起关注
     */
    @Override
    public void onAttention(int position) {
        this.currClickPosition = position;
        // The user id goes out as a string. The request is sent at once, with no confirmation.
        String f_uid = "" + myAttentionList.get(position).getUserId();
        requestGuanzuMyFan(f_uid);
    }

    /**
     * 请求关注粉丝
     *
     * @param f_uid 被关注者的id
     */
    private void requestGuanzuMyFan(String f_uid) {
        // Only userInfo is checked here. getData() and getUser() are called directly.
        if (userInfo != null) {
            String followerUid = "" + userInfo.getData().getUser().getId();
            String sysToken = userInfo.getData().getUser().getSysToken();
            Map<String, String> params = new HashMap<>();
            // userId is the user to follow and followerUid is the current user.
            params.put("userId", f_uid);
            params.put("token", sysToken);
            params.put("followerUid", followerUid);
            iMyAttention.requestGuanZhuFan("https://tcapp.example/api/fan/to-focus", params, 11);

        }

    }

    @Override
    public void onSeeKaYouInfo(int position) {

    }

    /**
     * 显示取消关注dialog
     */
    public void showCancelAttentionDialog(int position) {
        // Each call builds a new dialog and replaces the field, so onStart and onStop always act
        // on the latest one. The positive button captures this call's position.
        alertDialog = new AlertDialog.Builder(this)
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
                }).create();
        alertDialog.show();
    }


    @Override
    protected void onStart() {
        super.onStart();
        // Reshows only a dialog that onStop closed, using the stored currClickPosition.
        if (alertDialog != null && alertDialog.isShowing() == false) {
            //再次显示弹窗
            if (isNeedShowAlertDialog) {
                isNeedShowAlertDialog = false;
                showCancelAttentionDialog(currClickPosition);
            }
        }
    }

    @Override
    protected void onStop() {
        // A showing dialog is closed while the page is hidden and flagged so onStart can rebuild
        // it.
        if (alertDialog != null && alertDialog.isShowing()) {
            //页面不可见时关闭弹窗，重新可见时再显示
            alertDialog.dismiss();
            isNeedShowAlertDialog = true;
        }
        super.onStop();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware back key finishes with RESULT_OK, matching back_ibtn, and consumes the
        // event. Other keys go to the default handling.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                setResult(RESULT_OK);
                finish();
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
