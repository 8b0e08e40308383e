/*
 * Shows the signed-in user's followed users in a pull-to-refresh list, with keyword search,
 * tapping a row to open another user's page, and follow or unfollow actions raised by the list
 * adapter. Each server call goes through an IMyAttention implementation tagged with an integer
 * code (13 list load, 14 unfollow, 11 follow). The callbacks onStart, onSuccess and onFinish
 * branch on that code to set busy flags, show or dismiss the progress HUD, and redraw the list.
 * currClickPosition is set by the adapter callbacks before a follow or unfollow request and read
 * again when the response arrives, so that the matching row can be changed in place.
 */
package com.peldero.cyzsportscard.view.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.peldero.cyzsportscard.R;
import com.peldero.cyzsportscard.adapter.MyAttentionAdapter;
import com.peldero.cyzsportscard.impl.MyAttentionImpApi;
import com.peldero.cyzsportscard.listener.IMyAttention;
import com.peldero.cyzsportscard.listener.IRequestResultCallBackListener;
import com.peldero.cyzsportscard.listener.MyAttentionListener;
import com.peldero.cyzsportscard.module.model.MyAttentionInfo;
import com.peldero.cyzsportscard.module.model.UserInfo;
import com.peldero.cyzsportscard.utils.DensityUtil;
import com.peldero.cyzsportscard.utils.GsonUtils;
import com.peldero.cyzsportscard.utils.KeyboardUtils;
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
 * Receives HUD cancellation, request lifecycle callbacks, and per-row follow and unfollow events
 * from the adapter.
 */
public class NMyAttentionListFrag extends BaseFragment implements DialogInterface.OnCancelListener, IRequestResultCallBackListener, MyAttentionListener {

    private final String TAG = "MyAttentionListAct";
    private Activity context;
    private IMyAttention iMyAttention;
    private SmartRefreshLayout refresh;
    private KProgressHUD kProgressHUD;
    private UserInfo userInfo;
    private int userId;
    private String token = "";
    /**
     * Replaced as a whole on each successful list load; positions passed back by the adapter index
     * into this list.
     */
    private List<MyAttentionInfo.ContentBean> myAttentionList;
    private MyAttentionAdapter myAttentionAdapter;
    private ListView listview;
    private EditText search_et;
    private String word = "";
    private LinearLayout nodata_ll;
    private ImageButton back_ibtn;
    private LinearLayout search_ll;
    /**
     * Set in onStart and cleared in onFinish so onCancel knows which tagged request to cancel.
     */
    private boolean isRequestingListData;
    private boolean isCancelingAttention;
    /**
     * -1 means no row has been chosen yet; both response handlers and requestCancelAttention skip
     * their work on -1.
     */
    private int currClickPosition = -1;
    private boolean isRequestingGuanZhu;
    private boolean isNeedShowAlertDialog;
    private AlertDialog alertDialog;
    private boolean isNeedRefreshPersonalCenterData;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getActivity();
        // The fragment is passed as the result listener, so every request's callbacks come back to
        // the methods below.
        iMyAttention = new MyAttentionImpApi(this);
        userInfo = myApplication.getUserInfo();
        // Reuses the base class HUD and registers this fragment as its cancel listener, so
        // cancelling the HUD runs onCancel.
        kProgressHUD = super.kProgressHUD;
        kProgressHUD.setCancellable(this);
        // If the user info or any nested part is null, userId stays 0 and token stays "".
        initUserInfo();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.n_fr_myatteion_list_layout, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
    }

    private void initUserInfo() {
        if (userInfo!=null &&userInfo.getData() != null && userInfo.getData().getUser() != null) {
            UserInfo.UserBean user = userInfo.getData().getUser();
            userId = user.getId();
            token = user.getSysToken();
        }
    }

    private void initView(View rootView) {
        refresh = rootView.findViewById(R.id.refresh);
        back_ibtn = rootView.findViewById(R.id.back_ibtn);
        search_ll = rootView.findViewById(R.id.search_ll);
        search_et = rootView.findViewById(R.id.search_et);
        listview = rootView.findViewById(R.id.listview);
        nodata_ll = rootView.findViewById(R.id.nodata_ll);
        setViewListener();
    }

    /**
     * With isNeedRefresh false, the stored keyword is cleared but no request is sent, so the
     * visible list keeps its current contents.
     */
    public void goSearchByKeyWord(String searchContent, boolean isNeedRefresh) {
        if (isNeedRefresh){
            word = searchContent;
            requestMyAttentionListData(word);
        }else {
            word = "";
        }
    }

    private void setViewListener() {
        search_et.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is handled; returning false for any other
                // action leaves it to the default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    KeyboardUtils.hideSoftInput(context);
                    word = search_et.getText().toString();
                    requestMyAttentionListData(word);
                    return true;
                }
                return false;
            }
        });

        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Guards against a tap before any data has loaded; a tap on the signed-in user's
                // own entry (row userId equal to userId) starts nothing.
                if (myAttentionList != null && myAttentionList.size() > 0) {
                    int pUserId = myAttentionList.get(position).getUserId();
                    if (pUserId != userId) {
                        // goto 对方用户动态详情页
                        Intent intent = new Intent(context, PCShowcardOrAlbumDynamicAct.class);
                        intent.putExtra("uid", pUserId);
                        startActivity(intent);
                    }
                }
            }
        });

        // The list request carries no page parameters, so only pull-to-refresh is enabled.
        refresh.setEnableLoadMore(false);
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Reads the search box text at the moment of the pull, not the stored word, so
                // typed but unsubmitted text is used too.
                String key = search_et.getText().toString();
                requestMyAttentionListData(key);
            }
        });
        // 初次开冷启动获取数据
        refresh.autoRefresh(200);
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // The else-if means that when both flags are set, only the list request (tag 13) is
        // cancelled.
        if (isRequestingListData) {
            OkGo.getInstance().cancelTag(13);
        } else if (isCancelingAttention) {
            OkGo.getInstance().cancelTag(14);
        }
    }

    private void requestMyAttentionListData(String keyWord) {
        // When the user info is incomplete, nothing is sent. The keyword is sent as given,
        // including an empty string.
        if (userInfo!=null &&userInfo.getData() != null && userInfo.getData().getUser() != null) {
            UserInfo.UserBean user = userInfo.getData().getUser();
            Map<String, String> map = new HashMap<>();
            map.put("userId", user.getId() + "");
            map.put("token", user.getSysToken());
            map.put("searchParam", keyWord);

            iMyAttention.getMyAttentionList("https://tcapp.example/api/fan/my-focus", map, 13);
        }
    }

    private void requestCancelAttention(int position) {
        // userId in the request is the followed user and followerUid is the signed-in user;
        // together they name the follow relation to remove.
        if (userInfo ==null || position == -1) return;
        MyAttentionInfo.ContentBean contentBean = myAttentionList.get(position);
        UserInfo.UserBean user = userInfo.getData().getUser();

        Map<String, String> map = new HashMap<>();
        map.put("userId", contentBean.getUserId() + "");
        map.put("token", user.getSysToken());
        map.put("followerUid", user.getId() + "");

        iMyAttention.cancelMyAttention("https://tcapp.example/api/fan/cancel-focus", map, 14);
    }

    @Override
    public void onStart(int requestCode, Request<String, ? extends Request> request) {
        // List loads do not show the HUD because the refresh layout shows its own indicator.
        // Unfollow and follow requests block with the HUD.
        if (requestCode == 13) {
            isRequestingListData = true;
        } else if (requestCode == 14) {
            isCancelingAttention = true;
            kProgressHUD.show();
        } else if (requestCode == 11) {
            isRequestingGuanZhu = true;
            kProgressHUD.show();
        }
    }

    @Override
    public void onSuccess(int requestCode, Response<String> response) {
        String jsonData = response.body();
        if (requestCode == 13) {
            try {
                JSONObject jsonObject = new JSONObject(jsonData);
                String code = jsonObject.getString("code");
                // Only code "1" is handled; any other code leaves the views unchanged and shows no
                // message.
                if ("1".equals(code)) {
                    MyAttentionInfo myAttentionInfo = parseJsonData(jsonData);
                    // The body is parsed a second time with Gson; a parse failure yields null and
                    // leaves the views unchanged.
                    if (myAttentionInfo != null) {
                        myAttentionList = myAttentionInfo.getContent();
                        if (myAttentionList != null && myAttentionList.size() > 0) {
                            // 列表显示
                            search_ll.setVisibility(View.GONE);
                            nodata_ll.setVisibility(View.GONE);
                            listview.setVisibility(View.VISIBLE);

                            // The adapter is built once with this fragment as its row listener;
                            // later loads reattach it and swap in the new list.
                            if (myAttentionAdapter == null) {
                                myAttentionAdapter = new MyAttentionAdapter(context, R.layout.n_item_lv_attention_and_focus_layout, myAttentionList);
                                myAttentionAdapter.setAttentionListener(this);
                                listview.setAdapter(myAttentionAdapter);
                            } else {
                                listview.setAdapter(myAttentionAdapter);
                                myAttentionAdapter.replaceAll(myAttentionList);
                            }

                        } else {
                            // 无数据显示
                            search_ll.setVisibility(View.GONE);
                            nodata_ll.setVisibility(View.VISIBLE);
                            listview.setVisibility(View.GONE);
                        }
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (requestCode == 14) {   // 取消关注
            try {
                JSONObject jsonObject = new JSONObject(jsonData);
                String code = jsonObject.getString("code");
                // Reading msg before checking code means a body without msg throws JSONException,
                // which is caught, so no row change and no toast happen.
                String msg = jsonObject.getString("msg");
                if ("1".equals(code)) {
                    // 取消关注成功
                    if (currClickPosition != -1) {
                        // The row chosen in cancleAttention is marked with attention state 0 and
                        // the whole list is redrawn; for example, confirming the unfollow on row 3
                        // sets row 3's attention state to 0.
                        MyAttentionInfo.ContentBean contentBean = myAttentionList.get(currClickPosition);
                        contentBean.setAttentionState(0);
                        myAttentionList.set(currClickPosition, contentBean);
                        myAttentionAdapter.replaceAll(myAttentionList);
                        isNeedRefreshPersonalCenterData = true;
                    }
                }
                ToastUtils.show(context, msg);
            } catch (JSONException e) {
                e.printStackTrace();
            }

        } else if (requestCode == 11) {

            try {
                JSONObject jsonObject = new JSONObject(jsonData);
                String code = jsonObject.getString("code");
                String msg = jsonObject.getString("msg");
                if ("1".equals(code)) {
                    // 关注成功
                    if (currClickPosition != -1) {
                        MyAttentionInfo.ContentBean contentBean = myAttentionList.get(currClickPosition);
                        // After marking the row as type 2, a refresh is also scheduled 200 ms
                        // later to reload the list from the server.
                        contentBean.setType(2);
                        myAttentionList.set(currClickPosition, contentBean);
                        myAttentionAdapter.replaceAll(myAttentionList);
                        isNeedRefreshPersonalCenterData = true;
                        refresh.autoRefresh(200);
                    }

                }
                // The server's message is shown whether the follow succeeded or not.
                ToastUtils.show(context, msg);
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }

    }

    @Override
    public void onError(int requestCode, Response<String> response) {
        // String.valueOf turns a null exception message into "null" for the log call.
        ToastUtils.show(context, getString(R.string.not_get_data));
        Log.e(TAG, String.valueOf(response.getException().getMessage()));
    }

    @Override
    public void onFinish(int requestCode) {
        // Clearing each flag here stops onCancel from targeting a request that has already ended.
        if (requestCode == 13) {
            isRequestingListData = false;
            refresh.finishRefresh();
        } else if (requestCode == 14) {   // 取消关注
            isCancelingAttention = false;
            kProgressHUD.dismiss();
        } else if (requestCode == 11) {    // 关注
            isRequestingGuanZhu = false;
            kProgressHUD.dismiss();
        }
    }

    /**
     * 解析服务器响应数据
     */
    private MyAttentionInfo parseJsonData(String jsonData) {
        // Returns null on any exception thrown while parsing, which callers treat as "no data".
        MyAttentionInfo myAttentionInfo = null;
        try {
            myAttentionInfo = GsonUtils.getInstance().fromJson(jsonData, MyAttentionInfo.class);
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
        }
        return myAttentionInfo;
    }

    @Override
    public void cancleAttention(int position) {
        // Records the row, then asks for confirmation; the unfollow request is sent only when the
        // user presses OK.
        this.currClickPosition = position;
        showCancelAttentionDialog(position);
    }

    @Override
    public void onAttention(int position) {
        this.currClickPosition = position;
        // Unlike unfollow, follow is sent at once with no confirmation dialog.
        MyAttentionInfo.ContentBean contentBean = myAttentionList.get(position);
        requestGuanzuMyFan(contentBean.getUserId() + "");
    }

    @Override
    public void onSeeKaYouInfo(int position) {
    }

    /**
     * 关注此用户
     */
    private void requestGuanzuMyFan(String fuserId) {
        // The followed user goes in userId and the signed-in user in followerUid, the same pairing
        // as the unfollow request.
        if (userInfo != null) {
            String myUserId = userInfo.getData().getUser().getId() + "";
            String token = userInfo.getData().getUser().getSysToken();

            Map<String, String> map = new HashMap<>();
            map.put("userId", fuserId);
            map.put("token", token);
            map.put("followerUid", myUserId);

            iMyAttention.requestGuanZhuFan("https://tcapp.example/api/fan/to-focus", map, 11);
        }
    }

    /**
     * Reuses a generic two-button dialog layout with its body text hidden, so only the question
     * and the two buttons show.
     */
    private void showCancelAttentionDialog(int position) {
        // 初始化对话框
        View view = View.inflate(context, R.layout.clear_cache_dialog_layout, null);
        TextView title_tv = view.findViewById(R.id.title_tv);
        TextView content_tv = view.findViewById(R.id.content_tv);
        TextView ok_tv = view.findViewById(R.id.ok_tv);
        TextView cancel_tv = view.findViewById(R.id.cancel_tv);

        content_tv.setVisibility(View.GONE);
        title_tv.setText(getString(R.string.sure_cancel_foucs));
        ok_tv.setText(getString(R.string.ok));
        cancel_tv.setText(getString(R.string.cacel));

        AlertDialog alertDialog = new AlertDialog.Builder(context)
                .setView(view)
                .create();
        alertDialog.show();

        Window window = alertDialog.getWindow();
        // The transparent window background lets the layout's own background show. The width is
        // fixed at 281 dp converted to pixels, applied after show().
        window.setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = DensityUtil.dip2px(context, 281);
        window.setAttributes(lp);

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
                // Uses the position captured when the dialog was built, not the current value of
                // currClickPosition.
                requestCancelAttention(position);
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        // Re-shows the confirmation for the last clicked row when onStop marked it as needing to
        // be shown again.
        if (alertDialog != null && !alertDialog.isShowing() && isNeedShowAlertDialog) {
            showCancelAttentionDialog(currClickPosition);
        }
    }

    @Override
    public void onStop() {
        // A dialog still showing is dismissed when the fragment stops, and the flag records that
        // it should come back in onStart.
        if (alertDialog != null && alertDialog.isShowing()) {
            alertDialog.dismiss();
            isNeedShowAlertDialog = true;
        }
        super.onStop();
    }
}
