/*
 * Shows the current user's fans in a GridView, with keyword search, pull-to-refresh, follow-back
 * and unfollow. Requests go through iMyFans with request codes 10 for the list, 11 for follow and
 * 14 for cancel-follow. This activity receives onStart, onSuccess, onError and onFinish for each
 * code and branches on it. The adapter reports button presses through onGuanZhu and
 * onCancelGuanZhu, which record clickPosition so the success handler can change that row's type to
 * 2 after a mutual follow or 1 after an unfollow. Both the back button and the hardware back key
 * finish with RESULT_OK.
 */
package com.peldero.cyzsportscard.view.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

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
import com.peldero.cyzsportscard.utils.KeyboardUtils;
import com.peldero.cyzsportscard.utils.ToastUtils;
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

public class MyFansListAct extends BaseActivity implements View.OnClickListener,
        DialogInterface.OnCancelListener,
        IRequestResultCallBackListener, MyFansGuanZhuListener {

    private SmartRefreshLayout refreshLayout;
    private LinearLayout nodata_ll;
    private ImageButton back_ibtn;
    private TextView title_tv;
    private LinearLayout search_ll;
    private EditText search_et;
    private GridView gridView;
    /**
     * The rows shown by the adapter, replaced on each successful list load. Its indices match grid
     * positions and clickPosition.
     */
    private List<MyFansInfo.ContentBean> myFans;
    private MyFansAdater myFansAdater;
    private final String TAG = "MyFansListAct";
    /**
     * Search keyword, sent as searchParam only when non-empty. It stays set across
     * pull-to-refresh, so refreshes keep the filter.
     */
    private String word = "";
    /**
     * Each request flag is set in onStart and cleared in onFinish for its request code. onCancel
     * reads the list and follow flags to choose which tag to cancel.
     */
    private boolean isRequestingMyFansListData;
    private boolean isRequestingGuanZhu;
    private boolean isRequestingCancelGuanzhu;
    private AlertDialog alertDialog;
    private UserInfo userInfo;
    /**
     * Copied from userInfo in initUserInfo. It stays 0 when no user is loaded, and the grid click
     * uses it to avoid opening the current user's own profile.
     */
    private int userId;
    private String token = "";
    private KProgressHUD kProgressHUD;
    private boolean isNeedShowAlertDialog;
    /**
     * Set to true when a follow or unfollow request succeeds.
     */
    private boolean isNeedRefreshPersonalCenterData;
    private IMyFans iMyFans;
    /**
     * The last parsed list response. onGuanZhu and the follow success handler index into its
     * content by position.
     */
    private MyFansInfo myFansInfo;
    /**
     * Stays -1 until a row's follow or unfollow button is pressed. Both success handlers skip the
     * row update while it is -1.
     */
    private int clickPosition = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_fans_list);

        iMyFans = new MyFansImpApi(this);
        userInfo = myApplication.getUserInfo();
        // Reuses the base activity's HUD so this class can show it and set its label.
        kProgressHUD = super.kProgressHUD;
        kProgressHUD.setCancellable(this);
        initUserInfo();
        initView();
    }

    private void initUserInfo() {
        if (userInfo != null && userInfo.getData() != null && userInfo.getData().getUser() != null) {
            UserInfo.UserBean user = userInfo.getData().getUser();
            userId = user.getId();
            token = user.getSysToken();
        }
    }

    /**
     * Builds the list request from the current user and the optional keyword, and sends nothing
     * when the user data is missing.
     */
    private void getMyFansListData() {
        if (userInfo != null && userInfo.getData() != null && userInfo.getData().getUser() != null) {
            String uid = userInfo.getData().getUser().getId() + "";
            String token = userInfo.getData().getUser().getSysToken();
            Map<String, String> map = new HashMap<>();
            map.put("userId", uid);
            map.put("token", token);
            if (!TextUtils.isEmpty(word)) {
                map.put("searchParam", word);
            }
            // Request code 10 identifies this call in the callbacks, and onCancel cancels tag 10
            // while it runs.
            iMyFans.requestGetMyFansData("https://api.example/api/fan/my-fans", map, 10);
        }
    }

    /**
     * The fan's id goes out as userId and the current user's id as followerUid.
     */
    private void requestGuanzuMyFan(String guanzhutaUserId) {
        if (userInfo != null) {
            String uid = userInfo.getData().getUser().getId() + "";
            String token = userInfo.getData().getUser().getSysToken();
            Map<String, String> map = new HashMap<>();
            map.put("userId", guanzhutaUserId);
            map.put("token", token);
            map.put("followerUid", uid);
            iMyFans.requestGuanZhuFan("https://api.example/api/fan/to-focus", map, 11);
        }
    }

    private void initView() {
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.refresh);
        nodata_ll = (LinearLayout) findViewById(R.id.nodata_ll);
        back_ibtn = (ImageButton) findViewById(R.id.back_ibtn);
        title_tv = (TextView) findViewById(R.id.title_tv);
        search_ll = (LinearLayout) findViewById(R.id.search_ll);
        search_et = (EditText) findViewById(R.id.search_et);
        gridView = (GridView) findViewById(R.id.gridview);
        title_tv.setText(getString(R.string.myfans));
        setViewListener();
    }

    private void setViewListener() {
        back_ibtn.setOnClickListener(this);
        search_et.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                switch (actionId) {
                    case EditorInfo.IME_ACTION_SEARCH: //  "search="搜索"
                        KeyboardUtils.hideSoftInput(MyFansListAct.this);
                        // The text is used as typed, so searching with an empty box removes the
                        // filter.
                        word = search_et.getText().toString();
                        getMyFansListData();
                        return true;
                }
                return false;
            }
        });
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Opens the tapped fan's profile, passing the id as "uid", unless the fan is the
                // current user.
                if (myFans != null && myFans.size() > 0) {
                    int userId = myFans.get(position).getUserId();
                    if (userId != MyFansListAct.this.userId) {
                        Intent intent = new Intent(context, PCShowcardOrAlbumDynamicAct.class);
                        intent.putExtra("uid", userId);
                        startActivity(intent);
                    }
                }
            }
        });

        // Only pull-to-refresh is enabled, because the whole list comes back in one response.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                getMyFansListData();
            }
        });
        // Triggers onRefresh after 200 ms. This performs the first list load.
        refreshLayout.autoRefresh(200);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_ibtn:
                setResult(RESULT_OK);
                finish();
                break;
        }
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // Only one tag is cancelled, and the list request takes precedence over the follow
        // request.
        if (isRequestingMyFansListData) {
            OkGo.getInstance().cancelTag(10);
        } else if (isRequestingGuanZhu) {
            OkGo.getInstance().cancelTag(11);
        }
    }

    @Override
    public void onSeeTaInfo(int position) {

    }

    @Override
    public void onStart(int requestCode, Request<String, ? extends Request> request) {
        // The list request shows no HUD because the refresh header already shows progress; follow
        // and cancel-follow show the HUD.
        if (requestCode == 10) {
            isRequestingMyFansListData = true;
        } else if (requestCode == 11) {
            isRequestingGuanZhu = true;
            kProgressHUD.show();
        } else if (requestCode == 14) {
            isRequestingCancelGuanzhu = true;
            kProgressHUD.setLabel(getString(R.string.dialog_canceling_guanzhu));
            kProgressHUD.show();
        }
    }

    @Override
    public void onSuccess(int requestCode, Response<String> response) {
        String json = response.body();
        if (requestCode == 10) {
            try {
                JSONObject jsonObject = new JSONObject(json);
                String code = jsonObject.getString("code");
                // getString turns a numeric code into text, so 1 and "1" both match.
                if ("1".equals(code)) {
                    myFansInfo = parseJsonData(json);
                    // A Gson failure yields null and leaves the views unchanged.
                    if (myFansInfo != null) {
                        myFans = myFansInfo.getContent();
                        if (myFans != null && myFans.size() > 0) {
                            search_ll.setVisibility(View.VISIBLE);
                            nodata_ll.setVisibility(View.GONE);
                            gridView.setVisibility(View.VISIBLE);
                            if (myFansAdater == null) {
                                myFansAdater = new MyFansAdater(context, R.layout.myfans_item_gv, myFans);
                                myFansAdater.setMyFansGuanZhuListener(this);
                                gridView.setAdapter(myFansAdater);
                            } else {
                                // After the first load, the existing adapter gets the new rows
                                // through replaceAll.
                                myFansAdater.replaceAll(myFans);
                            }
                        } else {
                            // An empty list hides the grid, and the search box too unless a filter is active.
                            search_ll.setVisibility(TextUtils.isEmpty(word) ? View.GONE : View.VISIBLE);
                            nodata_ll.setVisibility(View.VISIBLE);
                            gridView.setVisibility(View.GONE);
                        }
                    }
                } else {
                    String msg = jsonObject.getString("msg");
                    ToastUtils.show(context, msg);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (requestCode == 11) {
            try {
                JSONObject jsonObject = new JSONObject(json);
                String code = jsonObject.getString("code");
                String msg = jsonObject.getString("msg");
                if ("1".equals(code)) {
                    JSONObject contentObj = jsonObject.getJSONObject("content");
                    String fanType = contentObj.getString("fanType");
                    // Marks the tapped row as type 2 and rebinds the grid. The row comes from
                    // myFansInfo's content, the same list stored in myFans.
                    if ("2".equals(fanType) && clickPosition != -1) {//互相都关注了
                        List<MyFansInfo.ContentBean> contentList = myFansInfo.getContent();
                        MyFansInfo.ContentBean contentBean = contentList.get(clickPosition);
                        contentBean.setType(2);
                        contentList.set(clickPosition, contentBean);
                        myFansAdater.replaceAll(contentList);
                        isNeedRefreshPersonalCenterData = true;
                    }
                    System.out.println(jsonObject);
                }
                // The server message is shown whether or not the request succeeded.
                ToastUtils.show(context, msg);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (requestCode == 14) {
            try {
                JSONObject jsonObject = new JSONObject(json);
                String code = jsonObject.getString("code");
                String msg = jsonObject.getString("msg");
                // On success the row returns to type 1 and the grid is rebound.
                if ("1".equals(code) && clickPosition != -1) {
                    MyFansInfo.ContentBean contentBean = myFans.get(clickPosition);
                    contentBean.setType(1);
                    myFans.set(clickPosition, contentBean);
                    myFansAdater.replaceAll(myFans);
                    isNeedRefreshPersonalCenterData = true;
                }
                ToastUtils.show(context, msg);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onError(int requestCode, Response<String> response) {
        // Failures are only logged. String.valueOf prints "null" when the exception has no
        // message.
        Log.i(TAG, String.valueOf(response.getException().getMessage()));
    }

    @Override
    public void onFinish(int requestCode) {
        // Clears the matching flag and ends whichever progress indicator that request showed.
        if (requestCode == 10) {
            isRequestingMyFansListData = false;
            refreshLayout.finishRefresh();
        } else if (requestCode == 11) {
            isRequestingGuanZhu = false;
            kProgressHUD.dismiss();
        } else if (requestCode == 14) {
            isRequestingCancelGuanzhu = false;
            kProgressHUD.dismiss();
        }
    }

    /**
     * 解析我的粉丝数据
     *
     * @param json
     * @return
     */
    private MyFansInfo parseJsonData(String json) {
        // Returns null when Gson throws, and callers check for null before use.
        MyFansInfo myFansInfo = null;
        try {
            myFansInfo = GsonUtils.getInstance().fromJson(json, MyFansInfo.class);
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
        }
        return myFansInfo;
    }

    /**
     * 态度粉丝列表里的GridView点击事件回调
     *
     * @param position
     */
    @Override
    public void onGuanZhu(int position) {
        // Follow-back is sent right away without confirmation, using the fan id at the tapped
        // position.
        clickPosition = position;
        String guanzhutaUserId = myFansInfo.getContent().get(position).getUserId() + "";
        requestGuanzuMyFan(guanzhutaUserId);
    }

    /**
     * 态度粉丝列表里的GridView点击事件回调
     *
     * @param position
     */
    @Override
    public void onCancelGuanZhu(int position) {
        // Unfollowing first asks for confirmation; the request is sent only when the dialog's OK
        // is pressed.
        clickPosition = position;
        showCancelFoucsDialog(position);
    }

    /**
     * 展示取消关注的弹窗
     *
     * @param position
     */
    public void showCancelAttentionDialog(final int position) {
        // Builds a standard confirmation dialog whose positive button sends the cancel-follow
        // request for the given position.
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
                })
                .create();
        alertDialog.show();
    }

    /**
     * 显示取消关注的弹窗
     */
    private void showCancelFoucsDialog(final int position) {
        // Reuses a shared dialog layout, hiding its content line so only the title question shows.
        View rootView = View.inflate(context, R.layout.clear_cache_dialog_layout, null);
        TextView title_tv = rootView.findViewById(R.id.title_tv);
        TextView content_tv = rootView.findViewById(R.id.content_tv);
        TextView ok_tv = rootView.findViewById(R.id.ok_tv);
        TextView cancel_tv = rootView.findViewById(R.id.cancel_tv);
        content_tv.setVisibility(View.GONE);
        title_tv.setText(getString(R.string.sure_cancel_foucs));
        ok_tv.setText(getString(R.string.ok));
        cancel_tv.setText(getString(R.string.cacel));
        final AlertDialog alertDialog = new AlertDialog.Builder(context)
                .setView(rootView)
                .create();
        alertDialog.show();
        Window window = alertDialog.getWindow();
        //去掉Dialog默认的padding
        window.setBackgroundDrawableResource(android.R.color.transparent);
        //设置宽度
        WindowManager.LayoutParams lp = window.getAttributes();
        // A 281 dp width converted to pixels, for example 843 px at density 3.
        int dialogWith = DensityUtil.dip2px(context, 281);
        lp.width = dialogWith;
        window.setAttributes(lp);
        //设置弹窗的点击事件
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
                //请求取消关注
                requestCancelAttention(position);
            }
        });
    }

    /**
     * 取消我的粉丝的关注
     *
     * @param clickPosition
     */
    private void requestCancelAttention(int clickPosition) {
        // Sends nothing for an unset position or an empty list; otherwise the fan's id goes as
        // userId and the current user's id as followerUid.
        if (userInfo != null && clickPosition != -1 && myFans != null && myFans.size() > 0) {
            String guanzhutaUserId = myFans.get(clickPosition).getUserId() + "";
            UserInfo.UserBean user = userInfo.getData().getUser();
            Map<String, String> map = new HashMap<>();
            map.put("userId", guanzhutaUserId);
            map.put("token", user.getSysToken());
            map.put("followerUid", user.getId() + "");
            // Code 14 routes the reply to the cancel-follow branch of onSuccess.
            iMyFans.cancelMyAttention("https://api.example/api/fan/cancel-focus", map, 14);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware back key returns RESULT_OK, the same as the title bar's back button.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                setResult(RESULT_OK);
                finish();
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
