/*
 * Shows a paged list of circle posts (circleType 1) for the signed-in user, or for the uid of a
 * PCTieziAndShowCardTabAct2 host, and lets the user like posts or open them. getListData posts the
 * current pageNum through OkGo and parses the reply with Gson into allDataList, which backs
 * PCTieziLvAdatper. A load that shows the dialog, or a pull-down refresh, replaces the list; any
 * other load appends to it. A page of 10 or more items tells refreshDataListener that more can be
 * loaded. Adapter callbacks record currClickPosition, and the like response uses that index to
 * flip the item's isLike.
 */
package com.peldero.cyzsportscard.view.fragment;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.peldero.cyzsportscard.R;
import com.peldero.cyzsportscard.adapter.PCTieziLvAdatper;
import com.peldero.cyzsportscard.listener.ICardCircleItemOperateListener;
import com.peldero.cyzsportscard.listener.IRefreshDataListener;
import com.peldero.cyzsportscard.module.model.PCTieziAndShowCardInfo;
import com.peldero.cyzsportscard.module.model.UserInfo;
import com.peldero.cyzsportscard.utils.GsonUtils;
import com.peldero.cyzsportscard.utils.ToastUtils;
import com.peldero.cyzsportscard.view.activity.CCShowCardDetailActivity;
import com.peldero.cyzsportscard.view.activity.CardCircelPublishActivity;
import com.peldero.cyzsportscard.view.activity.CardCircleDetailActivity;
import com.peldero.cyzsportscard.view.activity.PCShowcardOrAlbumDynamicAct;
import com.peldero.cyzsportscard.view.activity.PCTieziAndShowCardTabAct2;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.request.base.Request;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class PCTieziFragment extends LazyLoadFragment implements DialogInterface.OnCancelListener, ICardCircleItemOperateListener {
    private UserInfo userInfo;
    private String token = "";
    /**
     * Stays 0 unless initUserInfo finds a full userInfo → data → user chain; onKaYouInfo compares
     * post authors against it.
     */
    private int userId;
    /**
     * Starts at 1 and changes through refreshData. A reload from onActivityResult or
     * tryLoadMemoryData resets it to 1.
     */
    private int pageNum = 1;
    /**
     * Only refreshData sets this, and every later load keeps the last value. It selects replace or
     * append in onSuccess and whether onFinish calls onFinishRefresh or onFinishLoadMore.
     */
    private boolean isPullDownRefresh = false;
    private KProgressHUD kProgressHUD;
    /**
     * The adapter is built on this same list, and every position passed to the item callbacks is
     * an index into it.
     */
    private List<PCTieziAndShowCardInfo.DataBean.CirclesBean> allDataList = new ArrayList<>();

    private ListView listview;
    private LinearLayout nodata_ll;
    private PCTieziLvAdatper adatper;
    private ImageButton new_showcard_itn;
    private Activity activity;
    /**
     * Every item callback writes this. The like response reads it only when the reply arrives, so
     * it acts on the item clicked most recently.
     */
    private int currClickPosition=-1;//当前操作的位置
    /**
     * Set by the host through setRefreshDataListener; every use checks it for null first.
     */
    private IRefreshDataListener refreshDataListener;//数据刷新监听器

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Takes the HUD built by the base class so this fragment can register itself as the HUD's
        // cancel listener; cancelling the HUD then reaches onCancel.
        kProgressHUD = super.kProgressHUD;
        kProgressHUD.setCancellable(this);
        //初始化用户信息
        userInfo = myApplication.getUserInfo();
        activity = getActivity();
        initUserInfo();

    }

    /**
     * 初始化用户信息
     */
    private void initUserInfo() {
        if (userInfo != null) {
            UserInfo.DataBean data = userInfo.getData();
            if (data != null) {
                UserInfo.UserBean user = userInfo.getData().getUser();
                if (user != null) {
                    userId = user.getId();
                    token = user.getSysToken();
                }
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // With a null root, the layout's own root layout params are not resolved against the
        // container.
        return inflater.inflate(R.layout.fr_pc_tiezi_and_showcard, null);

    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        listview = (ListView) view.findViewById(R.id.listview);
        nodata_ll = (LinearLayout) view.findViewById(R.id.nodata_ll);

        new_showcard_itn = (ImageButton) view.findViewById(R.id.new_showcard_itn);
        new_showcard_itn.setBackgroundResource(R.mipmap.cc_new);//设置新建晒卡按钮背景
        new_showcard_itn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //点击新建晒卡
                Intent showCardIntent = new Intent(context, CardCircelPublishActivity.class);
                showCardIntent.putExtra("type", 2);
                // onActivityResult reloads page 1 for request code 133 whatever result the publish
                // screen returns.
                startActivityForResult(showCardIntent, 133);
            }
        });
    }

    @Override
    protected void loadData() {
        //显示进度条
        getListData(true);
    }

    @Override
    protected void tryLoadMemoryData() {
        //显示进度条
        pageNum = 1;
        getListData(true);
    }


    /**
     * isShowDialog controls the HUD and also forces the replace branch. No request is made when
     * the user chain is incomplete, so onFinish never runs and the refresh listener is not told to
     * stop.
     */
    private void getListData(final boolean isShowDialog) {
        if (userInfo != null) {
            UserInfo.DataBean data = userInfo.getData();
            if (data != null) {
                UserInfo.UserBean user = userInfo.getData().getUser();
                if (user != null) {
                    // Tagged with this fragment so onCancel and onDestroy can cancel it through
                    // cancelTag.
                    PostRequest<String> request = OkGo.<String>post("https://service.example/api/circle/other-list")
                            .tag(this)
                            .params("userId", user.getId())
                            .params("token", user.getSysToken())
                            .params("pageNum", pageNum)
                            .params("circleType", 1);
                    // Adds uid only in this host, so the server can return that user's posts
                    // rather than the caller's own.
                    if (activity instanceof PCTieziAndShowCardTabAct2) {
                        PCTieziAndShowCardTabAct2 act2 = (PCTieziAndShowCardTabAct2) this.activity;
                        request.params("uid", act2.getUid());
                    }
                    request.execute(new StringCallback() {


                        @Override
                        public void onStart(Request<String, ? extends Request> request) {
                            super.onStart(request);
                            // The HUD is shown only when asked, but onFinish dismisses it on every
                            // load.
                            if (isShowDialog) {
                                if (kProgressHUD != null && !kProgressHUD.isShowing()) {
                                    kProgressHUD.show();
                                }

                            }
                        }

                        @Override
                        public void onSuccess(Response<String> response) {
                            String body = response.body();
                            // A reply with code "1" is parsed; any other code shows the server's
                            // msg as a toast. Missing keys, bad JSON or a Gson failure fall into
                            // the catch, and nothing is shown.
                            try {
                                JSONObject obj = new JSONObject(body);
                                String code = obj.getString("code");
                                if ("1".equals(code)) {
                                    PCTieziAndShowCardInfo info = GsonUtils.getInstance().fromJson(body, PCTieziAndShowCardInfo.class);
                                    if (activity instanceof PCTieziAndShowCardTabAct2 && info != null) {
                                        info.getData();
                                    }
                                    if (info != null) {
                                        PCTieziAndShowCardInfo.DataBean data = info.getData();
                                        if (data != null) {
                                            final List<PCTieziAndShowCardInfo.DataBean.CirclesBean> allInfoList = data.getCircles();
                                            if (allInfoList != null) {
                                                if (isShowDialog || isPullDownRefresh) {
                                                    //首次加载或下拉刷新情况下，替换数据
                                                    if (allInfoList.size() > 0) {

                                                        nodata_ll.setVisibility(View.GONE);
                                                        listview.setVisibility(View.VISIBLE);
                                                        allDataList.clear();
                                                        allDataList.addAll(allInfoList);
                                                        // The adapter is built on the first non-empty
                                                        // replace page; later pages go through replaceAll.
                                                        if (adatper == null) {
                                                            adatper = new PCTieziLvAdatper(context, allDataList);
                                                            adatper.setListener(PCTieziFragment.this);
                                                            listview.setAdapter(adatper);
                                                        } else {
                                                            adatper.replaceAll(allDataList);
                                                        }
                                                        //判断是否可以继续加载更多
                                                        if (allInfoList.size() >= 10) {
                                                            if (refreshDataListener != null) {
                                                                refreshDataListener.setIsCanLoadMore(true);
                                                            }
                                                        } else {
                                                            if (refreshDataListener != null) {
                                                                refreshDataListener.setIsCanLoadMore(false);
                                                            }
                                                        }
                                                    } else {
                                                        nodata_ll.setVisibility(View.VISIBLE);
                                                        listview.setVisibility(View.GONE);
                                                    }
                                                } else {
                                                    // Appends the page after the items already loaded.
                                                    // The adapter is refreshed only if an earlier
                                                    // replace page has created it.
                                                    allDataList.addAll(allInfoList);
                                                    if (adatper != null) {
                                                        adatper.replaceAll(allDataList);
                                                    }
                                                    if (allInfoList.size() >= 10) {
                                                        if (refreshDataListener != null) {
                                                            refreshDataListener.setIsCanLoadMore(true);
                                                        }
                                                    } else {
                                                        if (refreshDataListener != null) {
                                                            refreshDataListener.setIsCanLoadMore(false);
                                                        }
                                                    }
                                                }

                                            }
                                        }


                                    }
                                } else {
                                    String msg = obj.getString("msg");
                                    ToastUtils.show(context, msg);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onError(Response<String> response) {
                            // No message is shown on a network failure; onFinish still runs and
                            // stops the HUD and the refresh indicator.
                            super.onError(response);


                        }

                        @Override
                        public void onFinish() {
                            super.onFinish();

                            kProgressHUD.dismiss();

                            if (isPullDownRefresh) {
                                if (refreshDataListener != null) {
                                    refreshDataListener.onFinishRefresh();
                                }
                            } else {
                                if (refreshDataListener != null) {
                                    refreshDataListener.onFinishLoadMore();
                                }
                            }

                        }
                    });

                }
            }
        }
    }

    /**
     * 点赞或者取消点赞
     */
    private void requestZanOrCancel(int cardCircleId) {
        if (userInfo != null) {
            UserInfo.DataBean data = userInfo.getData();
            if (data != null) {
                UserInfo.UserBean user = userInfo.getData().getUser();
                if (user != null) {
                    PostRequest<String> request = OkGo.<String>post("https://service.example/api/circle/thumbs-up")
                            .tag(this)
                            .params("userId", user.getId())
                            .params("token", user.getSysToken())
                            .params("circleId", cardCircleId);

                    request.execute(new StringCallback() {

                        @Override
                        public void onStart(Request<String, ? extends Request> request) {
                            super.onStart(request);
                            if (kProgressHUD != null && !kProgressHUD.isShowing()) {
                                kProgressHUD.show();
                            }
                        }

                        @Override
                        public void onSuccess(Response<String> response) {
                            String body = response.body();
                            try {
                                JSONObject obj = new JSONObject(body);
                                String code = obj.getString("code");
                                if ("1".equals(code)) {


                                    // -1 means no item has been clicked yet, so no local item is
                                    // changed.
                                    if (currClickPosition != -1) {
                                        PCTieziAndShowCardInfo.DataBean.CirclesBean circlesBean = allDataList.get(currClickPosition);
                                        // Only the values 0 and 1 are flipped; any other value
                                        // leaves the item untouched.
                                        int isLike = circlesBean.getIsLike();
                                        if (isLike == 0) {
                                            circlesBean.setIsLike(1);
                                            allDataList.set(currClickPosition, circlesBean);
                                            if (adatper != null) {
                                                adatper.replaceAll(allDataList);
                                            }
                                        } else if (isLike == 1) {
                                            circlesBean.setIsLike(0);
                                            allDataList.set(currClickPosition, circlesBean);
                                            adatper.replaceAll(allDataList);
                                        }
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

                            kProgressHUD.dismiss();

                        }
                    });

                }
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 133 reloads after any publish result, 134 reloads only on RESULT_OK, and other request
        // codes are ignored. Each reload starts again at page 1 with the replace branch.
        switch (requestCode) {
            case 133:
                //发布晒卡返回后，进行刷新
                pageNum = 1;
                getListData(true);
                break;
            case 134:
                //卡圈详情
                if (resultCode == Activity.RESULT_OK) {
                    pageNum = 1;
                    getListData(true);

                }
                break;

        }

    }

    @Override
    public void onCancel(DialogInterface dialog) {
        OkGo.getInstance().cancelTag(this);

    }

    @Override
    public void onDetail(int position) {
        currClickPosition=position;

        if (position != -1) {
            PCTieziAndShowCardInfo.DataBean.CirclesBean circlesBean = allDataList.get(position);
            int circleId = circlesBean.getId();
            Intent detailIntent = new Intent(context, CCShowCardDetailActivity.class);
            detailIntent.putExtra("id", circleId);
            detailIntent.putExtra("title", getString(R.string.show_card));

            startActivity(detailIntent);
        }
    }

    @Override
    public void onShare(int position) {
        currClickPosition=position;
    }

    @Override
    public void onZan(int position) {
        currClickPosition=position;

        if (allDataList != null && allDataList.size() > 0) {
            PCTieziAndShowCardInfo.DataBean.CirclesBean circlesBean = allDataList.get(position);
            int id = circlesBean.getId();
            requestZanOrCancel(id);
        }
    }

    @Override
    public void onEvaluate(int position) {
        currClickPosition=position;

        if (position != -1) {
            PCTieziAndShowCardInfo.DataBean.CirclesBean circlesBean = allDataList.get(position);
            int circleId = circlesBean.getId();
            Intent detailIntent = new Intent(context, CardCircleDetailActivity.class);
            detailIntent.putExtra("id", circleId);
            detailIntent.putExtra("title", getString(R.string.foucs_title));
            startActivityForResult(detailIntent, 134);
        }
    }

    @Override
    public void onKaYouInfo(int position) {
        currClickPosition=position;
        if (position != -1) {
            PCTieziAndShowCardInfo.DataBean.CirclesBean circlesBean = allDataList.get(position);
            // This local variable hides the field. The comparison with this.userId stops the
            // user's own posts from opening a profile.
            int userId = circlesBean.getUserId();
            if (userId != this.userId) {
                //如果不是自己的话，才跳转阁楼
                Intent aboutUsIntent = new Intent(context, PCShowcardOrAlbumDynamicAct.class);
                aboutUsIntent.putExtra("uid", userId);
                startActivity(aboutUsIntent);
            }
        }
    }

    /**
     * Entry point for the host's refresh controls. Missing keys read as false, and pageNum
     * defaults to 1. For example, {false, true, 1} replaces the list without the HUD and ends with
     * onFinishRefresh. {false, false, 2} appends page 2 and ends with onFinishLoadMore. A null
     * bundle does nothing.
     */
    public void refreshData(Bundle bundle) {
        if (bundle != null) {
            boolean isShowDialog = bundle.getBoolean("isShowDialog");
            isPullDownRefresh = bundle.getBoolean("isPullDownRefresh");
            pageNum=bundle.getInt("pageNum",1);
            getListData(isShowDialog);
        }
    }

    @Override
    public void onDestroy() {
        // Cancels pending list and like requests tagged with this fragment before the fragment is
        // torn down.
        OkGo.getInstance().cancelTag(this);
        super.onDestroy();
    }

    /**
     * May be called at any time; passing null stops all load-more and finish callbacks.
     */
    public void setRefreshDataListener(IRefreshDataListener refreshDataListener) {
        this.refreshDataListener = refreshDataListener;
    }
}
