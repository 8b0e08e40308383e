/*
 * Shows a bottom-anchored dialog with a circle's bean ranking: a header card for one user plus a
 * paged list of bean records, with each row opening that sender's dynamic page. The refresh layout
 * drives everything. Its refresh and load-more callbacks set pageNum and isPullDownRefresh, then
 * call getListData. That request's callback rebuilds the header, then either replaces or extends
 * allDataList, which is the adapter's backing list. Cancelling the dialog or the progress HUD
 * cancels every request tagged with this fragment.
 */
package com.peldero.cyzsportscard.view.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.peldero.cyzsportscard.R;
import com.peldero.cyzsportscard.adapter.CCShowCardRankLvAdatper;
import com.peldero.cyzsportscard.module.model.CCShowCardRankingInfo;
import com.peldero.cyzsportscard.module.model.UserInfo;
import com.peldero.cyzsportscard.utils.GlideLoadUtils;
import com.peldero.cyzsportscard.utils.GsonUtils;
import com.peldero.cyzsportscard.utils.LevelUtils;
import com.peldero.cyzsportscard.utils.StringUtils;
import com.peldero.cyzsportscard.view.activity.PCShowcardOrAlbumDynamicAct;
import com.google.gson.Gson;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 功能描述：
 * 社圈头豆榜
 */
public class NSCTouDouRankDialogFrag extends BaseDialogFragment {
    /**
     * Log tag string; no statement in this class reads it.
     */
    private final String TAG = "CCShowCardToudouRank";
    private ImageButton back_ibtn;//返回
    private TextView title_tv, nick_name_tv, level_tv, publish_time_tv, bean_num_tv;
    private ListView listview;
    private ImageView avatar_civ;
    private SmartRefreshLayout refreshLayout;
    private CCShowCardRankLvAdatper ccShowCardRankLvAdatper;
    private LinearLayout toudou_ll, nodata_ll;//空布局

    private int userId;
    private String token = "";
    /**
     * Page index sent to the server. Refresh resets it to 1 and load-more adds 1. A load-more that
     * fails or returns a non-"1" code subtracts 1 again.
     */
    private int pageNum = 1;//默认第一页
    /**
     * Chooses between replacing and appending the list in onSuccess, and between finishRefresh and
     * finishLoadMore in onFinish. It must be set before getListData runs.
     */
    private boolean isPullDownRefresh = false;
    /**
     * The adapter is built on this list, so a list position maps straight to an entry here for
     * item clicks.
     */
    private List<CCShowCardRankingInfo.DataBean.CircleBeanListBean> allDataList = new ArrayList<>();
    private UserInfo userInfo;
    private GlideLoadUtils glideLoadUtils;
    private KProgressHUD kProgressHUD;
    private CCShowCardRankingInfo ccShowCardRankingInfo;
    /**
     * Left at 0 when there are no arguments, or -1 when the arguments lack the "id" key.
     */
    private int circleId;// 社圈ID

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        glideLoadUtils = GlideLoadUtils.getInstance();
        kProgressHUD = super.kProgressHUD;
        // The fragment is the cancel listener, so cancelling the HUD reaches onCancel and aborts
        // the tagged requests.
        kProgressHUD.setCancellable(this);
        userInfo = myApplication.getUserInfo();
        Bundle args = getArguments();
        if (args != null) {
            circleId = args.getInt("id", -1);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.n_fr_sc_toudou_rank_layout, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
        setViewListener();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Assumes the dialog already exists. At this point the dialog window is fitted to the
        // bottom edge at full width, with a fixed height taken from the qb_px_400 dimension.
        Window window = getDialog().getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        View decorView = window.getDecorView();
        // Clears the decor view's default padding so the content can span the full width.
        decorView.setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.BOTTOM;
        //设置屏幕的宽度
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        Resources resources = getResources();
        float trends_h = resources.getDimension(R.dimen.qb_px_400);
        //设置dialog的高度
        params.height = (int) trends_h;
        window.setAttributes(params);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (refreshLayout != null) {
            // Starts the first load. It fires onRefresh, which sets pageNum to 1 and the refresh
            // flag before getListData runs.
            refreshLayout.autoRefresh();
        }
    }

    private void initView(View view) {
        back_ibtn = view.findViewById(R.id.back_ibtn);
        title_tv = view.findViewById(R.id.title_tv);
        nick_name_tv = view.findViewById(R.id.nick_name_tv);
        level_tv = view.findViewById(R.id.level_tv);
        publish_time_tv = view.findViewById(R.id.publish_time_tv);
        bean_num_tv = view.findViewById(R.id.bean_num_tv);
        avatar_civ = view.findViewById(R.id.avatar_civ);
        toudou_ll = view.findViewById(R.id.toudou_ll);
        refreshLayout = view.findViewById(R.id.refreshLayout);
        listview = view.findViewById(R.id.listview);
        nodata_ll = view.findViewById(R.id.nodata_ll);
    }

    private void setViewListener() {
        back_ibtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        //设置监听器
        refreshLayout.setEnableLoadMore(false);

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pageNum = 1;
                isPullDownRefresh = true;
                // Both callers pass false, so the HUD branch in onStart is skipped and a reload
                // goes through the isPullDownRefresh path.
                getListData(false);
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Advances to the next page. The error and non-success paths undo this step so the
                // page is not skipped.
                pageNum += 1;
                isPullDownRefresh = false;
                getListData(false);
            }
        });
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                CCShowCardRankingInfo.DataBean.CircleBeanListBean circleBeanListBean = allDataList.get(position);
                int fromUserId = circleBeanListBean.getFromUserId();
                Intent intent = new Intent(context, PCShowcardOrAlbumDynamicAct.class);
                // The sender's id from the tapped row is passed under "uid".
                intent.putExtra("uid", fromUserId);
                startActivity(intent);
            }
        });
    }

    private void setViewData() {
        // The header only changes when a user block is present; otherwise the previous header
        // stays.
        if (ccShowCardRankingInfo == null || ccShowCardRankingInfo.getData() == null || ccShowCardRankingInfo.getData().getUser() == null) {
            return;
        }
        CCShowCardRankingInfo.DataBean.UserBean userBean = ccShowCardRankingInfo.getData().getUser();
        glideLoadUtils.glideLoad(this, userBean.getPic(), avatar_civ, R.mipmap.avatar);
        // Shows the name with the sell count in brackets, e.g. name "A" with 3 sales becomes
        // "A(3)".
        nick_name_tv.setText(userBean.getName() + "(" + userBean.getSellCounts() + ")");
        LevelUtils.setUserLevel(level_tv, userBean.getLevel(), false);
        publish_time_tv.setText(StringUtils.formatFansCount(userBean.getFans()) + getString(R.string.fans));

        // The bean total comes from the data block, not from the user block.
        bean_num_tv.setText(StringUtils.formatBeanCount(ccShowCardRankingInfo.getData().getBeanCount()));
    }

    private void getListData(final boolean isShowDialog) {
        // Re-reads credentials on every call. Without a logged-in user, the last values are sent,
        // which start as 0 and "".
        if (userInfo != null && userInfo.getData() != null && userInfo.getData().getUser() != null) {
            UserInfo.UserBean userBean = userInfo.getData().getUser();
            userId = userBean.getId();
            token = userBean.getSysToken();
        }
        // Tagged with this fragment so that onCancel can abort it.
        OkGo.<String>post("https://tcapp.cardshop.example/api/circle/circleBean-list")
                .tag(this)
                .params("userId", userId)
                .params("token", token)
                .params("circleId", circleId)
                .params("pageNum", pageNum)
                .execute(new StringCallback() {
                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                        if (isShowDialog && kProgressHUD != null) {
                            if (!kProgressHUD.isShowing())
                                kProgressHUD.show();
                        }
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        String body = response.body();
                        try {
                            JSONObject jsonObject = new JSONObject(body);
                            // getString throws when "code" is missing. The catch then swallows it,
                            // and pageNum is not rolled back.
                            String code = jsonObject.getString("code");
                            if ("1".equals(code)) {
                                Gson gsonInstance = GsonUtils.getInstance();
                                ccShowCardRankingInfo = gsonInstance.fromJson(body, CCShowCardRankingInfo.class);
                                // A success response without a circleBeanList leaves the header,
                                // the list and pageNum unchanged.
                                if (ccShowCardRankingInfo != null && ccShowCardRankingInfo.getData() != null && ccShowCardRankingInfo.getData().getCircleBeanList() != null) {
                                    //头部UI
                                    setViewData();

                                    List<CCShowCardRankingInfo.DataBean.CircleBeanListBean> cardsBeanList = ccShowCardRankingInfo.getData().getCircleBeanList();
                                    // Reset path, taken for a refresh: the page replaces the whole
                                    // list.
                                    if ((isShowDialog) || (isPullDownRefresh)) {
                                        allDataList.clear();
                                        allDataList.addAll(cardsBeanList);
                                        if (cardsBeanList.size() > 0) {
                                            nodata_ll.setVisibility(View.GONE);
                                            listview.setVisibility(View.VISIBLE);
                                            // The adapter is created once, on the first non-empty
                                            // reset, and refreshed with replaceAll after that.
                                            if (ccShowCardRankLvAdatper == null) {
                                                ccShowCardRankLvAdatper = new CCShowCardRankLvAdatper(context, R.layout.item_lv_cc_showcard_toudou_ranking, allDataList);
                                                listview.setAdapter(ccShowCardRankLvAdatper);
                                            } else {
                                                ccShowCardRankLvAdatper.replaceAll(allDataList);
                                            }
                                            // A full page of 10 or more rows means more may exist.
                                            // For example, 10 rows turns load-more on, and a
                                            // following page of 4 turns it off.
                                            if (cardsBeanList.size() >= 10) {
                                                refreshLayout.setEnableLoadMore(true);
                                            } else {
                                                refreshLayout.setEnableLoadMore(false);
                                            }
                                        } else {
                                            // An empty reset shows the empty view and leaves the
                                            // load-more state as it was.
                                            nodata_ll.setVisibility(View.VISIBLE);
                                            listview.setVisibility(View.GONE);
                                        }

                                    } else {
                                        // Append path for load-more. The adapter already exists
                                        // here, because load-more is only enabled after a
                                        // non-empty reset created it.
                                        allDataList.addAll(cardsBeanList);
                                        ccShowCardRankLvAdatper.replaceAll(allDataList);
                                        if (cardsBeanList.size() >= 10) {
                                            refreshLayout.setEnableLoadMore(true);
                                        } else {
                                            refreshLayout.setEnableLoadMore(false);
                                        }
                                    }

                                }
                            } else if (!isShowDialog && !isPullDownRefresh) {
                                // The server refused a load-more, so pageNum steps back to the
                                // last page that loaded.
                                pageNum -= 1;
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    // A failed load-more steps back, so the next one asks for the same page again.
                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        if (!isShowDialog && !isPullDownRefresh) {
                            pageNum -= 1;
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // Dismissed on every outcome, whether or not it was shown.
                        kProgressHUD.dismiss();
                        // The flag set by the triggering callback decides which refresh-layout
                        // animation to stop.
                        if (isPullDownRefresh) {
                            refreshLayout.finishRefresh();
                        } else {
                            refreshLayout.finishLoadMore();
                        }
                    }
                });
    }

    @Override
    public void onCancel(@NonNull DialogInterface dialog) {
        //页面中断取消请求网络
        OkGo.getInstance().cancelTag(this);
    }
}
