package com.peldero.cyzsportscard.view.activity;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.peldero.cyzsportscard.R;
import com.peldero.cyzsportscard.adapter.CardCircleDetailCommentLvAdapter;
import com.peldero.cyzsportscard.adapter.ShowCardAppreciateRvAdapter2;
import com.peldero.cyzsportscard.listener.IAvatarListener;
import com.peldero.cyzsportscard.listener.IHotCommReplyListener;
import com.peldero.cyzsportscard.listener.IRechargeBeanOperateListener;
import com.peldero.cyzsportscard.listener.IReplyCommentListener;
import com.peldero.cyzsportscard.listener.IRequestResultCallBackListener;
import com.peldero.cyzsportscard.listener.ITouDouOperateListener;
import com.peldero.cyzsportscard.module.model.CCShowCardInfo;
import com.peldero.cyzsportscard.module.model.CircleDetailInfo;
import com.peldero.cyzsportscard.module.model.CommListBeanInfo;
import com.peldero.cyzsportscard.module.model.SCAppreciateInfo;
import com.peldero.cyzsportscard.module.model.UserInfo;
import com.peldero.cyzsportscard.utils.DateUtils;
import com.peldero.cyzsportscard.utils.GlideLoadUtils;
import com.peldero.cyzsportscard.utils.GsonUtils;
import com.peldero.cyzsportscard.utils.LevelUtils;
import com.peldero.cyzsportscard.utils.StringUtils;
import com.peldero.cyzsportscard.utils.ToastUtils;
import com.google.gson.Gson;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.request.base.Request;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shows the detail page of a show card: the circle detail, its comments and the zan state.
 */
public class NCCShowCardDetailActivity extends BaseActivity implements DialogInterface.OnCancelListener, IRequestResultCallBackListener, ITouDouOperateListener, IRechargeBeanOperateListener, IAvatarListener, IReplyCommentListener, IHotCommReplyListener, View.OnClickListener {

    private SmartRefreshLayout refreshLayout;
    private LinearLayout nodata_ll;
    private ImageView avatar_civ, zan_pic_iv, ball_pic_iv;
    private TextView focus_state_tv, nick_name_tv, publish_time_tv, level_tv, gov_icon_tv, circel_title_tv, circle_flag_tv, topic_name_tv, ball_name_tv, content_tv;
    private TextView zan_operate_tv, evalu_tv, share_count_tv, hot_comment_num_tv;
    private RecyclerView appreciate_rv;

    private LinearLayout reward_and_rank_ll, ball_type_ll, topic_type_ll;
    private View sc_pics_include, sc_votes_include, sc_pk_include, applycard_include;
    private LinearLayout bottom_operate_ll;
    private View hot_comm_layout;

    private TextView applycard_price_tv;
    private boolean isPreCollectionHall;//是否预收藏大厅

    private LinearLayout comment_nodata_ll;
    private ListView comment_listview;
    private CardCircleDetailCommentLvAdapter commentLvAdapter;
    private List<CommListBeanInfo> allDataList;

    private KProgressHUD kProgressHUD;
    private GlideLoadUtils glideLoadUtils;
    private int cardType;
    private int circleId;
    private int userId;
    private String token;
    private UserInfo userInfo;
    private CircleDetailInfo circleDetailInfo;
    private CommListBeanInfo ccHotCommentInfo;
    private boolean backIsNeedRefresh;
    private int pageNum;

    private ArrayList<String> imageList;
    private View divider_view;
    private boolean isPullDownRefresh;
    /**
     * Loads the circle detail and one page of comments for circleId at pageNum. If no user is
     * stored, no request is sent, so onFinish never runs and an open refresh indicator is not
     * closed here.
     */
    private void requestGetData(final boolean isShowDialog) {
        if (userInfo != null && userInfo.getData() != null && userInfo.getData().getUser() != null) {
            UserInfo.UserBean user = userInfo.getData().getUser();
            PostRequest request = OkGo.<String>post("https://app-server.example/api/circle/detail").tag(this)
                    .params("userId", user.getId())
                    .params("token", user.getSysToken())
                    .params("circleId", this.circleId)
                    .params("pageNum", pageNum);
            request.execute(new StringCallback() {
                @Override
                public void onStart(Request<String, ? extends Request> request) {
                    super.onStart(request);
                    // The HUD is shown only for dialog-backed loads and is never shown twice.
                    if (isShowDialog && kProgressHUD != null && !kProgressHUD.isShowing()) {
                        kProgressHUD.show();
                    }
                }

                @Override
                public void onSuccess(Response<String> response) {
                    String resultData = response.body();
                    try {
                        JSONObject jsonObject = new JSONObject(resultData);
                        String code = jsonObject.getString("code");
                        String msg = jsonObject.getString("msg");
                        if ("1".equals(code)) {
                            // The follow button is made visible on every successful load.
                            // setViewData hides it again on the user's own post.
                            focus_state_tv.setVisibility(View.VISIBLE);
                            Gson gson = GsonUtils.getInstance();
                            circleDetailInfo = gson.fromJson(resultData, CircleDetailInfo.class);
                            if (circleDetailInfo != null && circleDetailInfo.getData() != null) {
                                setViewData(circleDetailInfo.getData());
                                List<CommListBeanInfo> dataList = circleDetailInfo.getData().getCommList();
                                if (dataList != null) {//加载数据
                                    // A dialog-backed load or a pull-down refresh rebuilds the
                                    // list from scratch; any other call is a load-more page that
                                    // gets appended to allDataList.
                                    if (isShowDialog || isPullDownRefresh) {//初始化数据
                                        // On a refresh with an empty page, only the empty view is
                                        // shown. allDataList and the adapter keep their old items,
                                        // hidden behind it.
                                        if (dataList != null && dataList.size() > 0) {
                                            comment_nodata_ll.setVisibility(View.GONE);
                                            comment_listview.setVisibility(View.VISIBLE);
                                            allDataList.clear();
                                            // The hot comment, when requestHotCommentData has set
                                            // one, is always put at index 0, ahead of the regular
                                            // comments.
                                            if (ccHotCommentInfo != null) {
                                                allDataList.add(ccHotCommentInfo);
                                            }
                                            allDataList.addAll(dataList);
                                            if (commentLvAdapter == null) {
                                                commentLvAdapter = new CardCircleDetailCommentLvAdapter(context, R.layout.item_lv_card_circle_comment, allDataList, user.getId());
                                                commentLvAdapter.setiAvatarListener(NCCShowCardDetailActivity.this);
                                                commentLvAdapter.setReplyCommentListener(NCCShowCardDetailActivity.this);
                                                comment_listview.setAdapter(commentLvAdapter);
                                            } else {
                                                commentLvAdapter.replaceAll(allDataList);
                                            }
                                            // Nine is the assumed page size: a page of 9 or more
                                            // comments may have a successor, so load-more stays
                                            // on, and a shorter page turns it off. The load-more
                                            // branch applies the same rule.
                                            if (dataList.size() >= 9) {
                                                refreshLayout.setEnableLoadMore(true);
                                            } else {
                                                refreshLayout.setEnableLoadMore(false);
                                            }
                                        } else {
                                            comment_nodata_ll.setVisibility(View.VISIBLE);
                                            comment_listview.setVisibility(View.GONE);
                                        }
                                    } else {
                                        // A load-more page is appended, and the adapter is handed
                                        // the whole list. If no adapter exists yet, the items are
                                        // kept but not shown until the next refresh builds one.
                                        allDataList.addAll(dataList);
                                        if (commentLvAdapter != null) {
                                            commentLvAdapter.replaceAll(allDataList);
                                        }
                                        if (dataList.size() >= 9) {
                                            refreshLayout.setEnableLoadMore(true);
                                        } else {
                                            refreshLayout.setEnableLoadMore(false);
                                        }
                                    }

                                }
                            }
                        } else if ("-5".equals(code)) {
                            nodata_ll.setVisibility(View.VISIBLE);
                            refreshLayout.setVisibility(View.GONE);
                            bottom_operate_ll.setVisibility(View.GONE);
                            divider_view.setVisibility(View.GONE);
                            focus_state_tv.setVisibility(View.GONE);
                        } else {
                            ToastUtils.show(context, msg);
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
                    // This runs after both success and error. It always dismisses the HUD and
                    // closes whichever indicator isPullDownRefresh says is open, refresh or
                    // load-more.
                    kProgressHUD.dismiss();
                    if (isPullDownRefresh){
                        refreshLayout.finishRefresh();
                    }else {
                        refreshLayout.finishLoadMore();
                    }
                }
            });
        }
    }

    /**
     * Fetches the hot comment first, then chains into requestGetData(true). This way the hot
     * comment is known before the comment list is rebuilt, and that load takes the refresh branch.
     */
    private void requestHotCommentData(final boolean isShowDialog) {
        PostRequest request = OkGo.<String>post("https://app-server.example/api/circle/hot-comment").tag(this)
                .params("userId", userId)
                .params("token", token)
                .params("circleId", circleId);
        request.execute(new StringCallback() {
            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
                if (isShowDialog && kProgressHUD != null && !kProgressHUD.isShowing()) {
                    kProgressHUD.show();
                }
            }

            @Override
            public void onSuccess(Response<String> response) {
                String resultData = response.body();
                try {
                    JSONObject jsonObject = new JSONObject(resultData);
                    String code = jsonObject.getString("code");
                    if ("1".equals(code)) {

                        // A null data field hides the hot comment block. ccHotCommentInfo is not
                        // reset here.
                        if (!jsonObject.isNull("data")) {
                            JSONObject dataJson = jsonObject.getJSONObject("data");
                            Gson gson = GsonUtils.getInstance();
                            ccHotCommentInfo = gson.fromJson(dataJson.toString(), CommListBeanInfo.class);
                            // The hot comment is flagged with isHot 1 so it can be told apart from
                            // the regular comments that follow it in the same list.
                            ccHotCommentInfo.setIsHot(1);
                        } else {
                            hot_comm_layout.setVisibility(View.GONE);
                        }
                        requestGetData(true);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                kProgressHUD.dismiss();
            }

            @Override
            public void onFinish() {
                super.onFinish();

            }
        });

    }

    /**
     * These hold the latest like state and count after a successful toggle.
     */
    private int backZanCount;
    private int backIsLike;
    /**
     * One endpoint handles both like and unlike. Which one happened is taken from detailBean's
     * isLike before the call, not from the response.
     */
    private void requestZanOrCancel(final CircleDetailInfo.DataBean.DetailBean detailBean) {
        if (userInfo != null && userInfo.getData() != null && userInfo.getData().getUser() != null) {
            UserInfo.UserBean user = userInfo.getData().getUser();
            final PostRequest request = OkGo.<String>post("https://app-server.example/api/circle/thumbs-up")
                    .params("userId", user.getId())
                    .params("token", user.getSysToken())
                    .params("circleId", detailBean.getId())
                    .params("type", "1");
            request.execute(new StringCallback() {
                @Override
                public void onStart(Request<String, ? extends Request> request) {
                    super.onStart(request);
                    // Unlike the loads, a like toggle always shows the HUD.
                    if (kProgressHUD != null && !kProgressHUD.isShowing()) {
                        kProgressHUD.show();
                    }
                }

                @Override
                public void onSuccess(Response<String> response) {
                    String resultData = response.body();
                    try {
                        JSONObject jsonObject = new JSONObject(resultData);
                        String code = jsonObject.getString("code");
                        if ("1".equals(code)) {
                            // This is set for any successful response, even when isLike is neither
                            // 0 nor 1 and no state changes.
                            backIsNeedRefresh = true;
                            int isLike = detailBean.getIsLike();
                            // On a like, the screen shows the local count plus one, e.g. 12
                            // becomes 13. backZanCount takes the server's data value, and only
                            // when data is present.
                            if (isLike == 0) {
                                if (!jsonObject.isNull("data")) {
                                    backZanCount = jsonObject.optInt("data");
                                    backIsLike = 1;
                                }
                                detailBean.setIsLike(1);
                                detailBean.setCounts(detailBean.getCounts() + 1);
                                zan_operate_tv.setText("" + detailBean.getCounts());
                                zan_pic_iv.setBackgroundResource(R.mipmap.cc_zan_two);
                            } else if (isLike == 1) {
                                // On an unlike, the count is computed locally, e.g. 12 becomes 11,
                                // and that value is stored in backZanCount.
                                int zanCount = detailBean.getCounts() - 1;
                                backZanCount = zanCount;
                                backIsLike = 0;
                                detailBean.setIsLike(0);
                                detailBean.setCounts(zanCount);
                                zan_operate_tv.setText("" + detailBean.getCounts());
                                zan_pic_iv.setBackgroundResource(R.mipmap.cc_zan);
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

    /**
     * Sums the vote counts of all options, e.g. 3, 5 and 2 give 10. A null list gives 0.
     */
    private int totalVoteCount(List<CCShowCardInfo.DataBean.VoteBean> voteBeans) {
        int countVote = 0;
        if (voteBeans != null) {
            for (int i = 0; i < voteBeans.size(); i++) {
                countVote = countVote + voteBeans.get(i).getVoteCount();
            }
        }
        return countVote;
    }


    private void setViewData(CircleDetailInfo.DataBean data) {
        if (data != null) {
            CircleDetailInfo.DataBean.DetailBean detailBean = data.getDetail();

            if (detailBean != null) {
                int cardType = detailBean.getCardType();
                // The field cardType is shadowed here by the card type from the response. The
                // pre-collection hall always uses the picture layout, whatever the card type.
                if (isPreCollectionHall || cardType == 2) {
                    reward_and_rank_ll.setVisibility(View.VISIBLE);
                    sc_pics_include.setVisibility(View.VISIBLE);
                    sc_votes_include.setVisibility(View.GONE);
                    sc_pk_include.setVisibility(View.GONE);
                    String images = detailBean.getImages();
                    // A literal "null" string from the server counts as no value here, as it does
                    // for content, tags, cateName and tagName below.
                    if (!TextUtils.isEmpty(images) && !"null".equalsIgnoreCase(images)) {
                        // imageList is cleared only when there are images. With no images, the
                        // previous banner data stays.
                        imageList.clear();
                        // "a.jpg,b.jpg" gives two entries. A value without a comma becomes a
                        // single entry, and trailing empty parts from split are dropped.
                        if (images.contains(",")) {
                            String[] tempImages = images.split(",");
                            imageList.addAll(Arrays.asList(tempImages));
                        } else {
                            imageList.add(images);
                        }
                        if (imageList != null && imageList.size() > 0) {
                            setBannerData(imageList);
                        }
                    }
                    if (detailBean.getInfoType() == 5) {/*为申请卡*/
                        reward_and_rank_ll.setVisibility(View.GONE);
                        applycard_include.setVisibility(View.VISIBLE);
                        // expectPrice is stored in hundredths and shown with two decimals, e.g.
                        // 12345 is shown as 123.45.
                        applycard_price_tv.setText(StringUtils.formatPriceTo2Decimal(((double) detailBean.getExpectPrice() / 100)));
                    }
                } else if (cardType == 4) {//投票卡
                    reward_and_rank_ll.setVisibility(View.GONE);
                    setVoteViewData(detailBean);
                } else if (cardType == 3) {
                    reward_and_rank_ll.setVisibility(View.GONE);
                }
                // The follow button is hidden on the user's own post. When not following, it shows
                // the follow text in the selected state.
                if (userId == detailBean.getUserId()) {//自己
                    focus_state_tv.setVisibility(View.GONE);
                } else {
                    int isFocus = detailBean.getIsFocus();
                    if (isFocus == 0) {//未关注
                        focus_state_tv.setText(getString(R.string.add_foucs));
                        focus_state_tv.setSelected(true);
                    } else if (isFocus == 1) {//已关注
                        focus_state_tv.setText(getString(R.string.already_fouces));
                        focus_state_tv.setSelected(false);
                    }
                }
                glideLoadUtils.glideLoad(context, detailBean.getUserPic(), avatar_civ);
                nick_name_tv.setText(detailBean.getUsername());
                publish_time_tv.setText(detailBean.getCreateTime());
                int isHot = detailBean.getIsHot();//是否是热门标识。1热门，0非热门
                if (isHot == 1) {
                    addIconForTitle(circel_title_tv, detailBean.getTitle());
                } else {
                    circel_title_tv.setText(detailBean.getTitle());
                }
                circle_flag_tv.setText(detailBean.getBarsFlag());//圈子描述
                String tempContent = detailBean.getContent();
                if (TextUtils.isEmpty(tempContent) || "null".equalsIgnoreCase(tempContent)) {
                    content_tv.setVisibility(View.GONE);
                    content_tv.setText("");
                } else {
                    content_tv.setVisibility(View.VISIBLE);
                    content_tv.setText(detailBean.getContent());
                }

                String tags = detailBean.getTags();//欣赏风标签
                if (TextUtils.isEmpty(tags) || "null".equalsIgnoreCase(tags)) {
                    appreciate_rv.setVisibility(View.GONE);
                } else {
                    List<SCAppreciateInfo> scAppreciateInfoList = new ArrayList<>();
                    List<SCAppreciateInfo> tempList = convertAppreciateTags(tags);
                    scAppreciateInfoList.addAll(tempList);
                    appreciate_rv.setVisibility(View.VISIBLE);
                    // A five-column grid. A new layout manager and adapter are set on every load.
                    appreciate_rv.setLayoutManager(new GridLayoutManager(context, 5, GridLayoutManager.VERTICAL, false));
                    ShowCardAppreciateRvAdapter2 adapter2 = new ShowCardAppreciateRvAdapter2(context, scAppreciateInfoList);
                    appreciate_rv.setAdapter(adapter2);
                }
                // Vote cards show the official icon and a fixed vote label in place of the user
                // level and the ball category.
                if (cardType == 4) {//是投票卡
                    level_tv.setVisibility(View.GONE);
                    gov_icon_tv.setVisibility(View.VISIBLE);
                    ball_type_ll.setVisibility(View.VISIBLE);
                    ball_name_tv.setText(context.getString(R.string.n_vote));
                    ball_pic_iv.setBackgroundResource(R.mipmap.n_sc_vote_type_icon);
                } else {
                    String cateName = detailBean.getCateName();//球种名称
                    String cateImage = detailBean.getCateImage();//球种图片
                    if (TextUtils.isEmpty(cateName) || "null".equalsIgnoreCase(cateName)) {
                        ball_type_ll.setVisibility(View.GONE);
                        ball_name_tv.setText("");
                    } else {
                        ball_type_ll.setVisibility(View.VISIBLE);
                        ball_name_tv.setText(cateName);
                        glideLoadUtils.glideLoad(context, cateImage, ball_pic_iv, R.mipmap.default_pic_tcup);
                    }

                    level_tv.setVisibility(View.VISIBLE);
                    gov_icon_tv.setVisibility(View.GONE);
                    LevelUtils.setUserLevel(level_tv, detailBean.getLevel(), false);
                }
                String tagName = detailBean.getTagName();//话题名称
                if (TextUtils.isEmpty(tagName) || "null".equalsIgnoreCase(tagName)) {
                    topic_type_ll.setVisibility(View.GONE);
                    topic_name_tv.setVisibility(View.GONE);
                } else {
                    topic_type_ll.setVisibility(View.VISIBLE);
                    topic_name_tv.setText(tagName);
                }
                // Every "0" character in the resource text is replaced with the comment count,
                // e.g. 25 puts "25" in its place. Any other 0 in that text would be replaced too.
                String commentNumText = getText(R.string.all_comment).toString().replace("0", "" + detailBean.getCommCounts());
                hot_comment_num_tv.setText(commentNumText);


                int isZan = detailBean.getIsLike();
                if (isZan == 0) {
                    zan_pic_iv.setBackgroundResource(R.mipmap.cc_zan);
                } else if (isZan == 1) {
                    zan_pic_iv.setBackgroundResource(R.mipmap.cc_zan_two);
                }
                zan_operate_tv.setText("" + detailBean.getCounts());
                evalu_tv.setText("" + detailBean.getCommCounts());
                share_count_tv.setText("" + detailBean.getShareCount());
                //预收藏大厅状态
                changePreCollectionHallViewState(detailBean);

            }

        }
    }

    private void setVoteTimeViewData(TextView n_vote_join_times_tv, long endTime, int totalVote) {
        // An endTime above 0 means the vote is still running and shows the count with the end
        // time. Zero or a negative value is shown as ended.
        if (endTime > 0) {
            String endTimeStamp = DateUtils.formatMillToVote(endTime);
            n_vote_join_times_tv.setText(context.getString(R.string.n_vote_statistics, totalVote, endTimeStamp));
        } else {//已结束
            // Same replace rule as the comment count: each "0" in the join-count text becomes
            // totalVote.
            String currVoteNum = context.getString(R.string.n_vote_join_num).replace("0", "" + totalVote) + " " + context.getString(R.string.n_already_end);
            n_vote_join_times_tv.setText(currVoteNum);
        }
    }
}
