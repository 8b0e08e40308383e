/*
 * Shows a paged, searchable list of circle posts in a pull-to-refresh ListView, and handles the
 * actions the list adapter reports back for each item: liking, voting, following, sharing, tipping
 * beans, previewing pictures and opening details. allDataList is the one in-memory copy of the
 * loaded posts. Item-level responses mostly change the entry at currClickPosition or at the
 * checked positions, then push the whole list into the adapter with replaceAll. That is why each
 * item callback sets currClickPosition before it starts a request whose response reads it. Batch
 * admin actions (push hot, delete, topping) are started from outside through public methods, and
 * their state changes are posted on EventBus as ShowCardOperateEventMsg.
 */
package com.peldero.cyzsportscard.view.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.peldero.cyzsportscard.EventBusMsg.ShowCardOperateEventMsg;
import com.peldero.cyzsportscard.R;
import com.peldero.cyzsportscard.adapter.NCircleShowCardLvAdatper2;
import com.peldero.cyzsportscard.listener.ITouDouOperateListener;
import com.peldero.cyzsportscard.listener.NIShowCardItemOperateListener2;
import com.peldero.cyzsportscard.module.model.CCShowCardInfo;
import com.peldero.cyzsportscard.module.model.SCAppreciateMsgInfo;
import com.peldero.cyzsportscard.utils.EventUtils;
import com.peldero.cyzsportscard.utils.GsonUtils;
import com.peldero.cyzsportscard.utils.KeyboardUtils;
import com.peldero.cyzsportscard.utils.ToastUtils;
import com.peldero.cyzsportscard.view.activity.NCCShowCardDetailActivity;
import com.peldero.cyzsportscard.view.activity.NMyKaDouRechargeActivity;
import com.peldero.cyzsportscard.view.activity.PCShowcardOrAlbumDynamicAct;
import com.peldero.cyzsportscard.view.activity.PreviewPicturesActivity;
import com.peldero.cyzsportscard.view.activity.ZiXunWebDetailActivity;
import com.example.zhouwei.library.CustomPopWindow;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.request.base.Request;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.simple.SimpleMultiListener;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The fragment implements the adapter's item-operation listener and the bean-tipping dialog's
 * listener, so both NCircleShowCardLvAdatper2 and CCToudouDialogFragment call back into this
 * class.
 */
public class ZXGovernmentFrag extends LazyLoadFragment implements NIShowCardItemOperateListener2, ITouDouOperateListener {


    /**
     * TAG serves as the log tag, as the analytics page name in onPause, and as the video tag
     * handed to the adapter. The scroll handler therefore only releases videos that were started
     * from this list.
     */
    private final String TAG = "ZXGovernmentFrag";
    private SmartRefreshLayout refreshLayout;
    private NCircleShowCardLvAdatper2 adatper;
    private ListView listview;
    /**
     * Search keyword. When it is non-empty, getListData adds it as searchParam, and goRefeshData
     * always shows the progress dialog.
     */
    private String word = "";
    private int searchType = -1;
    /**
     * One-based page index. It is reset to 1 on refresh and incremented before a load-more. A
     * failed load-more decrements it again, so the next attempt asks for the same page.
     */
    private int pageNo = 1;
    /**
     * Decides whether a list response replaces or appends, and which finish animation onFinish
     * ends. onFinish reads it at finish time, not at request time.
     */
    private boolean isPullDownRefresh = false;
    private LinearLayout nodata_ll;
    /**
     * Backing list of loaded posts. The adapter is built with this list, and each later change is
     * pushed in with replaceAll.
     */
    private List<CCShowCardInfo.DataBean> allDataList = new ArrayList();
    /**
     * Captured when page 1 is requested and sent unchanged with every later page, so all pages of
     * one listing carry the same timeMillis value.
     */
    private long currTimeMill = 0;
    /**
     * Adapter position of the item last acted on. Responses read it when they arrive, so a tap on
     * another item before a response returns points that response at the new item.
     */
    private int currClickPosition;
    /**
     * Shared by the share popup and the more-operations popup. It holds whichever was built last,
     * so the click listeners can dismiss it.
     */
    private CustomPopWindow popWindow;
    /**
     * Rebuilt each time the share popup opens. Both the copy-link path and goShare append
     * "&isShare=true" to it.
     */
    private String shareWebUrl = "";
    /**
     * Reused instance for the delete and topping events. sendPushHotEventBus and
     * setUserVisibleHint create their own messages instead.
     */
    private ShowCardOperateEventMsg scOperateEventMsg = new ShowCardOperateEventMsg();
    /**
     * Tag list supplied by doPushHotOperate. allCheckedPositionList holds indices into this list,
     * and both are read when building tagIds and tag names for a push.
     */
    private List<SCAppreciateMsgInfo> allAppreciateMsgList = new ArrayList();
    private List<Integer> allCheckedPositionList=new ArrayList();
    /**
     * Bean balance read from the user-info response and passed to the tipping dialog.
     */
    private double remainBeanNum;

    /**
     * Selects the admin edit that requestPushHotOrDelData performs: PUSH sends editType 1 and
     * DELETE sends editType 3.
     */
    private enum PushOrDelCardEnums {PUSH, DELETE, TOPPING}



    /**
     * Stores the keyword without loading. onActivityCreated performs the first load if it is
     * non-empty.
     */
    public void setWord(String word) {
        this.word = word;

    }

    public void setSearchType(int searchType) {
        this.searchType = searchType;
    }

    /**
     * Replaces the keyword and reloads from page 1 with the progress dialog.
     */
    public void search(String search) {
        this.word = search;
        goRefeshData(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.frag_zx_government_layout, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);


        // These views must be found before setViewListener runs, because it attaches listeners to
        // refreshLayout and listview.
        listview = view.findViewById(R.id.listview);
        nodata_ll = view.findViewById(R.id.nodata_ll);
        refreshLayout = view.findViewById(R.id.refreshLayout);

        setViewListener();

    }

    private void setViewListener() {


        // Cancelling the progress dialog cancels every OkGo request tagged with this fragment,
        // which covers the list request and the item-action requests that use tag(this).
        if (kProgressHUD != null) {
            kProgressHUD.setCancellable(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    OkGo.getInstance().cancelTag(ZXGovernmentFrag.this);
                }
            });
        }

        refreshLayout.setOnMultiListener(new SimpleMultiListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Pull-to-refresh restarts paging. goRefeshData repeats the reset and also clears
                // any checked items.
                pageNo = 1;
                isPullDownRefresh = true;
                goRefeshData(true);
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                // The page is advanced before the request. onError, or a non-"1" code, steps it
                // back.
                pageNo = pageNo + 1;
                isPullDownRefresh = false;
                // Passing false means no dialog. Together with isPullDownRefresh false, the
                // response is appended instead of replacing the list.
                getListData(false);
            }
        });


        // Releases the list's playing video once its row scrolls out of view.
        listview.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int i) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

                // One past the last visible index. For example, firstVisibleItem 4 and
                // visibleItemCount 3 give 7, so rows 4 to 6 are on screen.
                int lastVisibleItem = firstVisibleItem + visibleItemCount;

                // getPlayPosition is negative when no list video is playing, so nothing is checked
                // then.
                if (GSYVideoManager.instance().getPlayPosition() >= 0) {
                    //列表里播放的位置
                    int position = GSYVideoManager.instance().getPlayPosition();
                    // Only videos started with this list's tag are considered; the adapter
                    // receives it through setVideoTab(TAG).
                    if (GSYVideoManager.instance().getPlayTag().equals(TAG)) {
                        //当前播放的位置
                        if (listview.getHeaderViewsCount() > 0) {
                            // With a header, data positions sit one below list indices. For
                            // example, first 5 and count 3 give last 8, so data positions 4 to 7
                            // are visible and 3 or 8 triggers a release. Nothing is released while
                            // the header itself is at the top.
                            if (firstVisibleItem > 0 && (position < firstVisibleItem - 1 || position > lastVisibleItem - 1)) {
                                // While the player is full screen, a row scrolling away does not
                                // stop playback.
                                if (!GSYVideoManager.isFullState(getActivity())) {
                                    GSYVideoManager.releaseAllVideos();
                                    if (adatper != null) {
                                        // Rebinding lets the released row redraw without its
                                        // player.
                                        adatper.notifyDataSetChanged();
                                    }
                                }
                            }
                        } else {
                            //滑出去了上面或者下面就是否，和普通的list一样
                            if (position < firstVisibleItem || position > lastVisibleItem) {
                                if (!GSYVideoManager.isFullState(getActivity())) {
                                    GSYVideoManager.releaseAllVideos();
                                    if (adatper != null) {
                                        adatper.notifyDataSetChanged();
                                    }
                                }
                            }
                        }
                    }
                }

            }
        });
    }

    @Override
    protected void loadData() {
        goRefeshData(true);
    }

    @Override
    protected void tryLoadMemoryData() {

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // If a keyword was set before the view existed, the search result loads right away.
        super.onActivityCreated(savedInstanceState);
        if (!TextUtils.isEmpty(word)) {
            goRefeshData(true);
        }
    }

    /**
     * Resets paging and marks the load as a refresh so getListData replaces allDataList. Checked
     * positions are cleared so they do not point into the reloaded list.
     */
    private void goRefeshData(boolean isShowDialog) {
        pageNo = 1;
        isPullDownRefresh = true;
        if (adatper != null && adatper.isShowCheckBox() && adatper.getCheckPositionList().size() > 0) {
            adatper.clearAllChecked();
        }
        // With a keyword the dialog is always shown; only keyword-less refreshes use the
        // isShowDialog argument.
        if (!TextUtils.isEmpty(word)) {
            getListData(true);
        } else {
            getListData(isShowDialog);
        }
    }

    /**
     * Posts the list query for pageNo. The callback either replaces or appends allDataList,
     * enables load-more only after a full page of 10, and ends the matching refresh animation.
     */
    private void getListData(boolean isShowDialog) {
        PostRequest request = OkGo.<String>post("https://app.cardcircle.example/api/circle/get-circle-msgs").tag(this)
                .params("userId", userId)
                .params("token", token);

        // The timestamp is taken only for page 1, so later pages reuse the first page's value.
        if (pageNo == 1) {
            currTimeMill = System.currentTimeMillis();
        }
        request.params("timeMillis", currTimeMill);
        request.params("pageNo", pageNo);

        // The search filter is added only when a keyword is present, and it always uses searchType
        // 1.
        if (!TextUtils.isEmpty(word)) {
            request.params("searchParam", word);
            request.params("searchType", 1);
        }

        // Fixed filter values sent with every page.
        request.params("tagId", "");
        request.params("cateId", "");
        request.params("cardType", "");
        request.params("orderType", 2);
        request.params("isHot", "");
        request.params("infoType", 2);
        request.execute(new StringCallback() {
            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
                // isShowDialog is the argument captured by this callback, not a field.
                if (isShowDialog) {
                    if (!kProgressHUD.isShowing()) {
                        kProgressHUD.show();
                    }

                }
            }

            @Override
            public void onSuccess(Response<String> response) {
                String body = response.body();
                try {
                    // A body without "code" makes getString throw. The catch below then logs it,
                    // leaves the list untouched, and onFinish still closes the spinner.
                    JSONObject jsonObject = new JSONObject(body);
                    String code = jsonObject.getString("code");
                    if ("1".equals(code)) {
                        List<CCShowCardInfo.DataBean> dataList = new ArrayList();

                        // The same body is parsed a second time with Gson into the list model. A
                        // null result or null data leaves dataList empty.
                        CCShowCardInfo showCardInfo = GsonUtils.getInstance().fromJson(body, CCShowCardInfo.class);
                        if (showCardInfo != null && showCardInfo.getData() != null) {
                            dataList.addAll(showCardInfo.getData());
                        }
                        // Refreshes and dialog-driven loads replace the list, while load-more
                        // (false, false) appends to it.
                        if (isShowDialog || isPullDownRefresh) {
                            //下拉刷新或刷新内容
                            if (dataList.size() > 0) {
                                nodata_ll.setVisibility(View.GONE);
                                listview.setVisibility(View.VISIBLE);

                                allDataList.clear();
                                allDataList.addAll(dataList);
                                // The adapter is created on the first non-empty response,
                                // configured with this list's video tag and listener, and bound.
                                // Later loads reuse it through replaceAll.
                                if (adatper == null) {
                                    adatper = new NCircleShowCardLvAdatper2(context, allDataList);
                                    adatper.setVideoTab(TAG);
                                    adatper.setFromCommunity(true);
                                    adatper.setShowMoreOpetate(true);
                                    adatper.setListener(ZXGovernmentFrag.this);
                                    listview.setAdapter(adatper);
                                } else {
                                    adatper.replaceAll(allDataList);
                                }

                                // A page of 10 or more items means more may follow. For example, 7
                                // items disable load-more.
                                if (dataList.size() >= 10) {
                                    refreshLayout.setEnableLoadMore(true);
                                } else {
                                    refreshLayout.setEnableLoadMore(false);
                                }

                            } else {
                                nodata_ll.setVisibility(View.VISIBLE);
                                listview.setVisibility(View.GONE);
                            }

                            // Applies the same 10-item rule to an empty result too, so an empty
                            // refresh disables load-more.
                            if (dataList.size() >= 10) {
                                refreshLayout.setEnableLoadMore(true);
                            } else {
                                refreshLayout.setEnableLoadMore(false);
                            }
                        } else {
                            //上拉加载更多
                            allDataList.addAll(dataList);
                            if (adatper != null) {
                                adatper.replaceAll(allDataList);
                            }
                            // A short page is taken as the last page. A full page leaves load-more
                            // enabled.
                            if (dataList.size() < 10) {
                                refreshLayout.setEnableLoadMore(false);
                            }
                        }

                    } else {
                        // A server rejection during load-more undoes the page increment, so a
                        // retry asks for the same page.
                        if (!isPullDownRefresh) {
                            pageNo--;
                        }
                        // The server's message is shown; a missing "msg" throws and only lands in
                        // the catch.
                        String msg = jsonObject.getString("msg");
                        ToastUtils.show(context, msg);
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                // Network failure during load-more rolls the page back as well.
                if (!isPullDownRefresh) {
                    pageNo--;
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // The dialog is dismissed on every finish, whether or not it was shown.
                kProgressHUD.dismiss();
                // Ends the animation that matches the load kind, so the refresh header or footer
                // stops spinning.
                if (isPullDownRefresh) {
                    refreshLayout.finishRefresh();
                } else {
                    refreshLayout.finishLoadMore();
                }
            }
        });
    }

    /**
     * Maps an item to the share type string used in post share links. Card type 3 gives "7". Type
     * 4 gives "10" or "11" from the first vote's voteType 1 or 2, and "" for any other voteType.
     * Every other card type gives "3", and an out-of-range position gives "".
     */
    private String getShareCardType(int position) {
        String shareCardType = "";
        if (position > -1 && position < allDataList.size()) {
            CCShowCardInfo.DataBean commShowCard = allDataList.get(position);
            int cardType = commShowCard.getCardType();
            if (cardType == 3) {
                shareCardType = "7";
            } else if (cardType == 4) {
                List<CCShowCardInfo.DataBean.VoteBean> voteList = commShowCard.getVoteList();
                if (voteList != null && voteList.size() > 0) {
                    // Only the first vote entry decides the type.
                    CCShowCardInfo.DataBean.VoteBean voteBean = commShowCard.getVoteList().get(0);
                    int voteType = voteBean.getVoteType();
                    if (voteType == 1) {
                        shareCardType = "10";
                    } else if (voteType == 2) {
                        shareCardType = "11";
                    }
                }
            } else {
                shareCardType = "3";
            }

        }
        return shareCardType;
    }

    /**
     * The buttons are wired before the popup is built. It then opens full-width at the bottom,
     * anchored to refreshLayout.
     */
    private void showSharePopupwindow(int position) {
        View contentView = View.inflate(context, R.layout.popupwindow_share_layout, null);
        handelSharePopupwindowLogic(contentView, position);
        popWindow = new CustomPopWindow.PopupWindowBuilder(context)
                .setView(contentView)
                .enableBackgroundDark(true)
                .setOutsideTouchable(true)
                .setTouchable(true)
                .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .create();
        popWindow.showAtLocation(refreshLayout, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Builds shareWebUrl for the item and attaches one click listener to all six buttons. When the
     * position is out of range or the item is null, the buttons get no listener.
     */
    private void handelSharePopupwindowLogic(View contentView, int position) {
        // Cleared first so a link built for an earlier item is never reused.
        shareWebUrl = "";
        if (position > -1 && position < allDataList.size()) {
            String shareCardType = getShareCardType(position);
            CCShowCardInfo.DataBean dataBean = allDataList.get(position);
            if (dataBean != null) {
                int cardType = dataBean.getCardType();
                // News-type cards link to the news page. For example, url U, user 8 and news id 5
                // give U?userId=8&newsId=5, and the share link appends
                // &isShare=true&shareId=5&type=5&url= followed by that same string.
                if (isXinpOrHang(cardType)) {
                    CCShowCardInfo.TbNewsData tbNews = dataBean.getTbNews();
                    // A news card without a news record leaves shareWebUrl empty.
                    if (tbNews != null) {
                        int id = tbNews.getId();
                        String webUrl = tbNews.getUrl();
                        webUrl = webUrl + "?userId=" + userId + "&newsId=" + id;
                        shareWebUrl = webUrl + "&isShare=true" + "&shareId=" + id + "&type=5&url=" + webUrl;
                    }
                } else {
                    // Card type 3 uses the video share page with type 7; every other post uses the
                    // post page with the type from getShareCardType.
                    if (cardType == 3) {
                        shareWebUrl = "http://share.cardcircle.example/share/video/index.html?shareId=" + dataBean.getId() + "&type=7";
                    } else {
                        shareWebUrl = "http://share.cardcircle.example/post.html?circleId=" + dataBean.getId() + "&shareId=" + dataBean.getId() + "&type=" + shareCardType;
                    }
                }


                // Maps the tapped view to a platform. copy_link uses SHARE_MEDIA.MORE only as a
                // marker for the clipboard path, and cancel leaves the platform null so the tap
                // just closes the popup.
                View.OnClickListener listener = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        SHARE_MEDIA shareMeida = null;
                        switch (v.getId()) {
                            case R.id.friend_circel_share_ll:
                                shareMeida = SHARE_MEDIA.WEIXIN_CIRCLE;
                                break;
                            case R.id.wechat_share_ll:
                                shareMeida = SHARE_MEDIA.WEIXIN;
                                break;
                            case R.id.qq_share_ll:
                                shareMeida = SHARE_MEDIA.QQ;
                                break;
                            case R.id.webo_share_ll:
                                shareMeida = SHARE_MEDIA.SINA;
                                break;
                            case R.id.copy_link_ll:
                                shareMeida = SHARE_MEDIA.MORE;
                                break;
                            case R.id.cancel_btn:
                                break;
                        }

                        if (shareMeida == SHARE_MEDIA.MORE) {
                            ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                            // The copied text is shareWebUrl with "&isShare=true" added, the same
                            // suffix goShare appends.
                            ClipData mClipData = ClipData.newPlainText("Label", shareWebUrl + "&isShare=true");
                            cmb.setPrimaryClip(mClipData);
                            ToastUtils.show(context, context.getString(R.string.already_copy));
                        } else if (shareMeida != null) {
                            // Shares the card's own title and content. goShare adds the isShare
                            // suffix to the link.
                            goShare(shareMeida, dataBean.getTitle(), dataBean.getContent(), shareWebUrl);
                        }

                        // Every button, cancel included, closes the popup afterwards.
                        if (popWindow != null) {
                            popWindow.dissmiss();
                        }
                    }
                };

                // All six buttons share one listener and are told apart by view id.
                contentView.findViewById(R.id.wechat_share_ll).setOnClickListener(listener);
                contentView.findViewById(R.id.friend_circel_share_ll).setOnClickListener(listener);
                contentView.findViewById(R.id.qq_share_ll).setOnClickListener(listener);
                contentView.findViewById(R.id.webo_share_ll).setOnClickListener(listener);
                contentView.findViewById(R.id.copy_link_ll).setOnClickListener(listener);
                contentView.findViewById(R.id.cancel_btn).setOnClickListener(listener);
            }
        }
    }

    /**
     * Hides the progress dialog if it is showing. Any exception is logged instead of reaching the
     * share callback.
     */
    private void dismissDialog(SHARE_MEDIA shareMeida) {
        try {
            if (kProgressHUD != null && kProgressHUD.isShowing()) {
                kProgressHUD.dismiss();
            }
        } catch (Exception ex) {
            Log.e(TAG, ex.getMessage());
        }
    }

    /**
     * Builds a ShareAction for one platform. Weibo gets plain text plus images, and every other
     * platform gets a web card with title, thumbnail and description. A successful share also
     * reports the share count for the item at currClickPosition.
     */
    public void goShare(final SHARE_MEDIA shareMeida, String title, String content, String link) {

        ShareAction shareAction = new ShareAction(getActivity()).setPlatform(shareMeida).setCallback(new UMShareListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {
                // The progress dialog is shown only for the WeChat chat target.
                if (shareMeida == SHARE_MEDIA.WEIXIN) {
                    if (kProgressHUD != null && !kProgressHUD.isShowing()) {
                        kProgressHUD.show();
                    }
                }
            }

            @Override
            public void onResult(SHARE_MEDIA share_media) {
                // After a successful share the counter request runs. It reads currClickPosition,
                // which onShare set before the popup opened.
                dismissDialog(share_media);
                ToastUtils.show(context, getString(R.string.share_success));
                requestAddShareCount();
            }

            @Override
            public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                dismissDialog(share_media);
                ToastUtils.show(context, getString(R.string.share_failure));
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media) {
                dismissDialog(share_media);
                ToastUtils.show(context, getString(R.string.share_cancel));
            }
        });
        // Weibo receives the text "【app name】title", then a newline, then link&isShare=true.
        if (shareMeida == SHARE_MEDIA.SINA) {
            //分享内容
            String text = "【" + getString(R.string.app_name) + "】" + title;
            //分享链接
            String webUrl = link + "&isShare=true";
            text = text + "\n" + webUrl;

            // When the clicked card has no image, Weibo gets text only, while the web-card branch
            // falls back to the app icon.
            String imageUrl = getShareImageUrl();
            if (!TextUtils.isEmpty(imageUrl)) {
                UMImage umImage = new UMImage(context, imageUrl);
                umImage.compressStyle = UMImage.CompressStyle.SCALE; //大小压缩，默认为大小压缩，适合普通很大的图
                // Two media are attached: the app icon first, then the card's first image.
                shareAction.withMedias(new UMImage(context, R.mipmap.app_icon2), umImage);
            }
            shareAction.withText(text);
        } else {
            // Non-Weibo platforms share a web card that points at the link plus the isShare
            // suffix.
            UMWeb web = new UMWeb(link + "&isShare=true");
            web.setTitle(title);

            String imageUrl = getShareImageUrl();
            if (!TextUtils.isEmpty(imageUrl)) {
                UMImage umImage = new UMImage(context, imageUrl);
                umImage.compressStyle = UMImage.CompressStyle.SCALE; //大小压缩，默认为大小压缩，适合普通很大的图
                web.setThumb(umImage);
            } else {
                web.setThumb(new UMImage(context, R.mipmap.app_icon2));
            }

            web.setDescription(content);
            shareAction.withMedia(web);
        }

        // Nothing is sent until this call; the listener above then receives the outcome.
        shareAction.share();

    }

    /**
     * Returns the first image of the item at currClickPosition. For example, "a.jpg,b.jpg" gives
     * "a.jpg", and a single "a.jpg" is returned as is. Empty input, the literal "null" or any
     * exception give "".
     */
    private String getShareImageUrl() {
        String imageUrl = "";
        try {
            if (allDataList != null && allDataList.size() > 0) {
                CCShowCardInfo.DataBean curShowCardInfo = this.allDataList.get(currClickPosition);
                String images = curShowCardInfo.getImages();
                if (!TextUtils.isEmpty(images) && !"null".equalsIgnoreCase(images)) {
                    if (images.contains(",")) {
                        String[] imgArray = images.split(",");
                        if (imgArray != null && imgArray.length > 0) {
                            imageUrl = imgArray[0];
                        }
                    } else {
                        imageUrl = images;
                    }
                }
            }
        } catch (Exception ex) {
            Log.e(TAG, ex.getMessage());
        }

        return imageUrl;
    }

    /**
     * Reports a completed share. News-type cards post newsId to the news share counter, and other
     * cards post circleId to the circle share counter. On success the local shareCount goes up by
     * one.
     */
    private void requestAddShareCount() {
        PostRequest postRequest = null;
        int circleId = -1;
        int newsId = -1;
        int cardType = -1;
        if (currClickPosition > -1 && currClickPosition < allDataList.size()) {
            CCShowCardInfo.DataBean commShowCard = allDataList.get(currClickPosition);
            if (commShowCard != null) {
                cardType = commShowCard.getCardType();
                if (isXinpOrHang(cardType)) {
                    CCShowCardInfo.TbNewsData tbNews = commShowCard.getTbNews();
                    // A news-type card without a news record sends nothing.
                    if (tbNews == null) {
                        return;
                    }
                    newsId = tbNews.getId();
                    postRequest = OkGo.<String>post("https://app.cardcircle.example/api/news/share-count").tag(this);
                } else {
                    circleId = commShowCard.getId();
                    postRequest = OkGo.<String>post("https://app.cardcircle.example/api/circle/share-count").tag(this);
                }

                // Auth params common to both endpoints; the id param is chosen by the same type
                // test right after.
                postRequest.params("userId", userId).params("token", token);

                if (isXinpOrHang(cardType)) {
                    postRequest.params("newsId", newsId);
                } else {
                    postRequest.params("circleId", circleId);
                }

                postRequest.execute(new StringCallback() {
                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                        if (kProgressHUD != null && !kProgressHUD.isShowing()) {
                            kProgressHUD.dismiss();
                        }
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        String body = response.body();
                        try {
                            JSONObject jsonObject = new JSONObject(body);
                            String code = jsonObject.getString("code");
                            if ("1".equals(code)) {
                                // The local count is incremented rather than taken from the
                                // response. For example, 4 becomes 5, then the list is rebound.
                                CCShowCardInfo.DataBean commShowCard = allDataList.get(currClickPosition);
                                int shareCount = commShowCard.getShareCount();
                                commShowCard.setShareCount(shareCount + 1);
                                allDataList.set(currClickPosition, commShowCard);
                                if (adatper != null) {
                                    adatper.replaceAll(allDataList);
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
                        // The dialog is dismissed whether the request succeeded or failed.
                        kProgressHUD.dismiss();
                    }
                });
            }
        }
    }

    /**
     * Reports one video view for the given position. The request is tagged 79, not with this
     * fragment, so cancelTag(this) in onDestroy and in the dialog cancel does not stop it.
     */
    private void requestAddVideoBrowerNum(int position) {
        if (position > -1 && position < allDataList.size()) {
            CCShowCardInfo.DataBean commShowCard = this.allDataList.get(position);
            int circleId = commShowCard.getId();
            PostRequest request = OkGo.<String>post("https://app.cardcircle.example/api/circle/add-video-view").tag(79);
            request.params("userId", userId);
            request.params("token", token);
            request.params("circleId", circleId);
            request.execute(new StringCallback() {
                @Override
                public void onSuccess(Response<String> response) {
                    String body = response.body();
                    try {
                        JSONObject jsonObject = new JSONObject(body);
                        // optInt yields 0 when "code" is absent, which counts as failure here.
                        int code = jsonObject.optInt("code");
                        if (code == 1) {
                            // Uses the position passed in, not currClickPosition, and raises
                            // viewCount by one. For example, 20 becomes 21.
                            CCShowCardInfo.DataBean commShowCard = allDataList.get(position);
                            int curVideoViewCount = commShowCard.getViewCount();
                            int newVideoViewCount = curVideoViewCount + 1;
                            commShowCard.setViewCount(newVideoViewCount);
                            allDataList.set(position, commShowCard);
                            if (adatper != null) {
                                adatper.replaceAll(allDataList);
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
            });

        }
    }

    /**
     * One endpoint toggles the like, with type "1" fixed. The response's data field carries the
     * post's new like count.
     */
    private void requestZanOrCancel(int circleId) {
        PostRequest request = OkGo.<String>post("https://app.cardcircle.example/api/circle/thumbs-up").tag(this)
                .params("userId", userId)
                .params("token", token)
                .params("circleId", circleId)
                .params("type", "1");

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
                    JSONObject jsonObject = new JSONObject(body);
                    String code = jsonObject.getString("code");
                    if ("1".equals(code)) {
                        // optInt gives 0 if data is missing, and that 0 is then stored as the
                        // count.
                        int data = jsonObject.optInt("data");
                        // Flips the local like state and takes the server count. For example,
                        // isLike 0 with data 12 becomes isLike 1 with counts 12, and isLike 1 with
                        // data 11 becomes isLike 0 with counts 11.
                        if (currClickPosition != -1) {
                            CCShowCardInfo.DataBean curShowCardInfo = allDataList.get(currClickPosition);
                            int isLike = curShowCardInfo.getIsLike();
                            if (isLike == 0) {
                                curShowCardInfo.setIsLike(1);
                                curShowCardInfo.setCounts(data);

                                allDataList.set(currClickPosition, curShowCardInfo);
                                if (adatper != null) {
                                    adatper.replaceAll(allDataList);
                                }
                            } else if (isLike == 1) {
                                curShowCardInfo.setCounts(data);
                                curShowCardInfo.setIsLike(0);
                                allDataList.set(currClickPosition, curShowCardInfo);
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

    /**
     * Shows a bottom popup with a follow/unfollow action for the author of the given post. The
     * divider and the black-list entry are hidden.
     */
    private void showMoreOperatePopupWindow(int position) {
        KeyboardUtils.hideSoftInput(getActivity());
        View contentView = View.inflate(context, R.layout.popupwindow_focus_or_cancel_layout, null);
        TextView focusTv = contentView.findViewById(R.id.focus_tv);
        View focusDividerView = contentView.findViewById(R.id.focus_divider_view);
        TextView blackBillTv = contentView.findViewById(R.id.black_bill_tv);
        focusDividerView.setVisibility(View.GONE);
        blackBillTv.setVisibility(View.GONE);

        // isFocus and the author id are captured when the popup is built; the local userId shadows
        // the field here.
        CCShowCardInfo.DataBean commShowCard = allDataList.get(position);
        int isFocus = commShowCard.getIsFocus();
        int userId = commShowCard.getUserId();
        // The label reflects the captured state: 1 offers unfollow, anything else offers follow.
        if (isFocus == 1) {
            focusTv.setText(getString(R.string.cancel_foucs));
        } else {
            focusTv.setText(getString(R.string.add_foucs));
        }

        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup is closed before the chosen action runs.
                if (popWindow != null) {
                    popWindow.dissmiss();
                }
                switch (v.getId()) {
                    case R.id.focus_tv:
                        //点击关注或取消关注
                        if (position != -1) {
                            // Following runs immediately, while unfollowing first asks for
                            // confirmation.
                            if (isFocus == 0) {
                                requestAddFocus(userId);
                            } else if (isFocus == 1) {
                                showCancelFocusDialog(userId);
                            }
                        }

                        break;
                    case R.id.cancel_tv:
                        popWindow.dissmiss();
                        break;
                }
            }
        };
        contentView.findViewById(R.id.focus_tv).setOnClickListener(listener);
        contentView.findViewById(R.id.cancel_tv).setOnClickListener(listener);
        contentView.findViewById(R.id.black_bill_tv).setOnClickListener(listener);

        // Unlike the share popup, this one is focusable.
        popWindow = new CustomPopWindow.PopupWindowBuilder(context)
                .setView(contentView)
                .enableBackgroundDark(true)
                .setFocusable(true)
                .setOutsideTouchable(true)
                .setTouchable(true)
                .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .create();
        popWindow.showAtLocation(refreshLayout, Gravity.BOTTOM, 0, 0);
    }

    /**
     * "userId" carries the author being followed and "followerUid" the current user, the reverse
     * of most requests here.
     */
    private void requestAddFocus(int followUserId) {
        PostRequest request = OkGo.<String>post("https://app.cardcircle.example/api/fan/to-focus").tag(this)
                .params("userId", followUserId)
                .params("token", token)
                .params("followerUid", userId);

        request.execute(new StringCallback() {
            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
                if (kProgressHUD != null && !kProgressHUD.isShowing()) {
                    kProgressHUD.show();
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
            }

            @Override
            public void onSuccess(Response<String> response) {
                String body = response.body();
                try {
                    JSONObject jsonObject = new JSONObject(body);
                    String code = jsonObject.getString("code");
                    String msg = jsonObject.getString("msg");
                    if ("1".equals(code)) {
                        // On success the clicked post is marked followed, and then every loaded
                        // post by the same author is too.
                        if (currClickPosition != -1) {
                            CCShowCardInfo.DataBean curShowCardInfo = allDataList.get(currClickPosition);
                            curShowCardInfo.setIsFocus(1);
                            updateIsFocusDataState(1, followUserId);
                        }
                    }
                    // The server message is shown on success and failure alike.
                    ToastUtils.show(context, msg);
                } catch (JSONException e) {
                    Log.e(TAG, e.getMessage());
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                if (kProgressHUD != null) {
                    kProgressHUD.dismiss();
                }
            }
        });
    }

    /**
     * Confirmation dialog built from a custom layout. OK closes it and sends the unfollow request,
     * while cancel only closes it.
     */
    private void showCancelFocusDialog(int followUserId) {
        View commentEnableView = View.inflate(context, R.layout.dialog_cancel_focues_layout, null);
        TextView titleTv = (TextView) commentEnableView.findViewById(R.id.title_tv);
        TextView contentTv = (TextView) commentEnableView.findViewById(R.id.content_tv);
        TextView okTv = (TextView) commentEnableView.findViewById(R.id.ok_tv);
        TextView cancelTv = (TextView) commentEnableView.findViewById(R.id.cancel_tv);

        titleTv.setText(getString(R.string.n_confirm_cancel_focus));
        contentTv.setText("");
        okTv.setText(getString(R.string.comfirm));
        cancelTv.setText(getString(R.string.cacel));


        // show() runs before the window attributes are changed, because AlertDialog applies its
        // default window layout when shown, which would otherwise override them.
        AlertDialog alertDialog = new AlertDialog.Builder(context).setView(commentEnableView).create();
        alertDialog.show();
        Window dialogWindow = alertDialog.getWindow();
        // A transparent window background lets the custom layout's own background and corners
        // show.
        dialogWindow.setBackgroundDrawable(new ColorDrawable(getResources().getColor(android.R.color.transparent)));
        //这句代码可以设置宽高
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // Only the width is fixed, from a dimension resource; the height stays as the dialog lays
        // it out.
        lp.width = (int) (getResources().getDimension(R.dimen.qb_px_280));
        dialogWindow.setAttributes(lp);

        cancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });

        okTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //取消关注
                alertDialog.dismiss();
                requestCancelFocus(followUserId);
            }
        });
    }

    /**
     * Mirror of requestAddFocus against the cancel endpoint, with the same parameter roles. On
     * success the author's posts are marked with isFocus 0.
     */
    private void requestCancelFocus(int followUserId) {

        PostRequest request = OkGo.<String>post("https://app.cardcircle.example/api/fan/cancel-focus").tag(this)
                .params("userId", followUserId)
                .params("token", token)
                .params("followerUid", userId);

        request.execute(new StringCallback() {
            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
                if (kProgressHUD != null && !kProgressHUD.isShowing()) {
                    kProgressHUD.show();
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
            }

            @Override
            public void onSuccess(Response<String> response) {
                String body = response.body();
                try {
                    JSONObject jsonObject = new JSONObject(body);
                    String code = jsonObject.getString("code");
                    String msg = jsonObject.getString("msg");
                    if ("1".equals(code)) {
                        // Clears the state on the clicked post, then on every loaded post by that
                        // author.
                        if (currClickPosition != -1) {
                            CCShowCardInfo.DataBean curShowCardInfo = allDataList.get(currClickPosition);
                            curShowCardInfo.setIsFocus(0);
                            updateIsFocusDataState(0, followUserId);
                        }

                    }
                    ToastUtils.show(context, msg);
                } catch (JSONException e) {
                    Log.e(TAG, e.getMessage());
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                if (kProgressHUD != null) {
                    kProgressHUD.dismiss();
                }
            }
        });
    }

    /**
     * Linear scan over all loaded posts that sets isFocus on each one whose author equals the
     * given id. The parameter shadows the userId field.
     */
    private void updateIsFocusDataState(int isFocus, int userId) {
        if (allDataList != null) {
            for (int i = 0; i < allDataList.size(); i++) {
                int targetUserId = allDataList.get(i).getUserId();
                if (userId == targetUserId) {
                    allDataList.get(i).setIsFocus(isFocus);
                }
            }
        }
    }

    /**
     * Allows one vote per post. If any option already has userVoteStatus 1, a toast is shown and
     * no request is sent; otherwise the chosen option's id is posted.
     */
    private void excutePkVote(int position, int votePosition) {
        CCShowCardInfo.DataBean commShowCard = allDataList.get(position);
        List<CCShowCardInfo.DataBean.VoteBean> voteList = commShowCard.getVoteList();
        if (voteList != null && voteList.size() > 0) {
            CCShowCardInfo.DataBean.VoteBean voteBean = voteList.get(votePosition);
            boolean isAlreadyVote = isAlreadyVote(voteList);
            if (isAlreadyVote) {
                ToastUtils.show(context, getString(R.string.n_already_vote));
            } else {
                int voteId = voteBean.getId();
                requestPKVote(votePosition, commShowCard.getId(), voteId);
            }
        }
    }

    /**
     * Returns true as soon as any option shows the user's vote. A null list counts as not voted.
     */
    private boolean isAlreadyVote(List<CCShowCardInfo.DataBean.VoteBean> voteList) {

        //检查userId是否投票
        if (voteList == null) {
            return false;
        }
        for (int i = 0; i < voteList.size(); i++) {
            CCShowCardInfo.DataBean.VoteBean voteBean = voteList.get(i);
            int userVoteStatus = voteBean.getUserVoteStatus();
            if (userVoteStatus == 1) {//0是未投票 1是已投票
                return true;
            }
        }
        return false;


    }

    /**
     * Posts the vote. On success it marks the chosen option voted and raises its count locally.
     */
    private void requestPKVote(int votePosition, int circleId, int voteId) {
        PostRequest request = OkGo.<String>post("https://app.cardcircle.example/api/circle/initiate-vote").tag(this)
                .params("userId", userId)
                .params("token", token)
                .params("circleId", circleId)
                .params("voteId", voteId);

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
                    JSONObject jsonObject = new JSONObject(body);
                    // code is read as an int here, unlike the string comparison used by most other
                    // callbacks.
                    int code = jsonObject.getInt("code");
                    String msg = jsonObject.getString("msg");
                    if (code == 1) {
                        // Both the post position and the option position are bounds-checked before
                        // the update. For example, voteCount 4 becomes 5 with status 1.
                        if ((currClickPosition > -1 && currClickPosition < allDataList.size())) {
                            List<CCShowCardInfo.DataBean.VoteBean> voteList = allDataList.get(currClickPosition).getVoteList();
                            if (voteList != null && voteList.size() > 0) {
                                if (votePosition > -1 && votePosition < voteList.size()) {
                                    CCShowCardInfo.DataBean.VoteBean voteBean = allDataList.get(currClickPosition).getVoteList().get(votePosition);
                                    //0是未投票 1是已投票
                                    voteBean.setUserVoteStatus(1);
                                    int voteCount = voteBean.getVoteCount();
                                    voteCount = voteCount + 1;
                                    voteBean.setVoteCount(voteCount);
                                    adatper.replaceAll(allDataList);
                                }
                            }
                        }
                    }
                    // The server message is shown for success and failure.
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
     * Opens the detail screen for the tapped post. currClickPosition is stored before the checks,
     * so even an ignored tap changes the target of later responses.
     */
    @Override
    public void onDetail(int position) {
        currClickPosition = position;
        // Returns early when EventUtils.isFastClick() is false or no position was given.
        if (!EventUtils.isFastClick() || currClickPosition == -1) {
            return;
        }

        int cardType = allDataList.get(position).getCardType();

        //3:视频类型
        if (cardType == 3) {
            return;
        }

        // News-type cards open the web detail screen with a bundle under "data" and type 14. Other
        // posts open the post detail screen for result 134, which updateViewData applies.
        if (isXinpOrHang(cardType)) {
            CCShowCardInfo.TbNewsData tbNews = allDataList.get(position).getTbNews();
            if (tbNews != null) {
                Intent intent = new Intent(context, ZiXunWebDetailActivity.class);
                Bundle bundle = new Bundle();
                bundle.putInt("id", tbNews.getId());
                bundle.putString("title", tbNews.getTitle());
                bundle.putString("web_url", tbNews.getUrl());
                intent.putExtra("data", bundle);
                intent.putExtra("type", 14);
                startActivity(intent);
            }
        } else {
            int circleId = allDataList.get(position).getId();
            Intent mIntent = new Intent(context, NCCShowCardDetailActivity.class);
            mIntent.putExtra("id", circleId);
            mIntent.putExtra("card_type", cardType);
            startActivityForResult(mIntent, 134);
        }

    }

    @Override
    public void onShare(int position) {
        // onShare stores the position first, because getShareImageUrl and requestAddShareCount
        // read currClickPosition later.
        currClickPosition = position;
        showSharePopupwindow(currClickPosition);
    }

    @Override
    public void onZan(int position) {
        currClickPosition = position;
        // Only an empty list is guarded here. The like request for the post's id then updates
        // currClickPosition's entry.
        if (allDataList != null && allDataList.size() > 0) {
            CCShowCardInfo.DataBean commShowCard = allDataList.get(position);
            int circleId = commShowCard.getId();
            requestZanOrCancel(circleId);
        }
    }

    @Override
    public void onEvaluate(int position) {
        currClickPosition = position;
        if (position != -1) {
            CCShowCardInfo.DataBean commShowCard = allDataList.get(position);
            int circleId = commShowCard.getId();
            int cardType = commShowCard.getCardType();
            //3:视频类型
            if (cardType == 3) {
                if (position > -1 && position < allDataList.size()) {
                    CCKaBoEvaluateFragment evaluateFragment = new CCKaBoEvaluateFragment();
                    Bundle bundle = new Bundle();
                    bundle.putInt("id", commShowCard.getId());
                    bundle.putInt("count", commShowCard.getCommCounts());
                    bundle.putInt("user_id", userId);
                    bundle.putString("token", token);
                    bundle.putBoolean("my_kabo", true);
                    evaluateFragment.setArguments(bundle);
                    evaluateFragment.show(getChildFragmentManager(), "kaboEvaluteFragTag");
                }
            } else {
                Intent mIntent = new Intent(context, NCCShowCardDetailActivity.class);
                mIntent.putExtra("id", circleId);
                startActivityForResult(mIntent, 134);
            }

        }
    }

    @Override
    public void onTouDou(int position) {
        currClickPosition = position;
        int targetUserId = allDataList.get(position).getUserId();
        if (targetUserId == userId) {
            ToastUtils.show(context, getString(R.string.can_not_toudou_for_self));
        } else {
            getUserInfoData();
        }
    }

    @Override
    public void onTopicDetail(int postion) {

    }

    @Override
    public void onKaYouInfo(int position) {
        currClickPosition = position;
        if (position != -1) {
            int targetUserId = allDataList.get(position).getUserId();
            Intent intent = new Intent(context, PCShowcardOrAlbumDynamicAct.class);
            intent.putExtra("uid", targetUserId);
            intent.putExtra("type", 2);
            startActivity(intent);
        }

    }

    @Override
    public void onMoreOperate(int position) {
        currClickPosition = position;
        int targetUserId = allDataList.get(position).getUserId();
        if (targetUserId != userId) {
            if (position != -1) {
                showMoreOperatePopupWindow(currClickPosition);
            }
        }
    }

    @Override
    public void onPKOperate(int position, int votePosition) {
        currClickPosition = position;
        excutePkVote(position, votePosition);
    }

    @Override
    public void onVoteOptionOperate(int position, int votePosition) {
        currClickPosition = position;
        excutePkVote(position, votePosition);
    }

    @Override
    public void onSelectedItemCount(int position, int count, boolean isCheck) {
        currClickPosition = position;
        if (adatper != null) {
            if (adatper.isTopping()) {
                int isTop = allDataList.get(position).getIsTop();
                sendShowCardTopEventBus(isTop == 1 && isCheck);
            }
        }

        if (adatper != null) {
            if (adatper.isDelete()) {
                sendShowCardDelEventBus();
            }
        }

    }

    @Override
    public void onPKPicTextVote(int position, int votePosition) {
        currClickPosition = position;
        excutePkVote(position, votePosition);
    }

    @Override
    public void onMultiPicTextVote(int position, int votePosition) {
        currClickPosition = position;
        excutePkVote(position, votePosition);
    }

    @Override
    public void onClickPreviewPic(int adaperPositin, int index) {
        if (adaperPositin > -1 && adaperPositin < allDataList.size()) {
            String images = allDataList.get(adaperPositin).getImages();
            if (adatper != null) {
                ArrayList<String> strList = adatper.convert2ImageUrls(images);
                //展示图片
                Intent intent = new Intent(context, PreviewPicturesActivity.class);
                intent.putStringArrayListExtra("data", strList);
                intent.putExtra("position", index);
                startActivity(intent);
            }
        }
    }

    /**
     * Fetches the current user to read the bean balance from data.user.tcupCurrency, and only then
     * shows the tipping dialog. Missing keys throw JSONException, and no dialog appears.
     */
    private void getUserInfoData() {
        PostRequest request = OkGo.<String>post("https://app.cardcircle.example/api/user/get/info").tag(this)
                .params("userId", userId)
                .params("token", token);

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
                    JSONObject jsonObject = new JSONObject(body);
                    String code = jsonObject.getString("code");
                    if ("1".equals(code)) {
                        JSONObject data = jsonObject.getJSONObject("data");
                        JSONObject user = data.getJSONObject("user");
                        remainBeanNum = user.getDouble("tcupCurrency");
                        showToudouDialogFragment();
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

    /**
     * The dialog receives the balance, credentials and the circle id of the post at
     * currClickPosition. It reports back through onRewardBean or onRechargeBean.
     */
    private void showToudouDialogFragment() {
        if (currClickPosition > -1 && currClickPosition < allDataList.size()) {
            int circleId = allDataList.get(currClickPosition).getId();
            CCToudouDialogFragment touDouDialogFragment = new CCToudouDialogFragment();
            touDouDialogFragment.setTouDouOperateListener(this);
            Bundle bundle = new Bundle();
            bundle.putDouble("bean_count", remainBeanNum);
            bundle.putInt("user_id", userId);
            bundle.putString("token", token);
            bundle.putInt("id", circleId);
            touDouDialogFragment.setArguments(bundle);
            touDouDialogFragment.show(getChildFragmentManager(), "toudouDialogFragment");
        }
    }


    @Override
    public void onRewardBean(int bean) {
        requestRewardBean(bean);
    }

    @Override
    public void onRechargeBean() {
        goRechargeKadou();
    }

    /**
     * Tips the post at currClickPosition with the chosen number of beans. On success,
     * content.cardBean from the response replaces the post's bean total.
     */
    public void requestRewardBean(int count) {
        int circleId = allDataList.get(currClickPosition).getId();
        PostRequest request = OkGo.<String>post("https://app.cardcircle.example/api/circle/award-bean").tag(this)
                .params("userId", userId)
                .params("token", token)
                .params("cardBean", count)
                .params("circleId", circleId);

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
                    JSONObject jsonObject = new JSONObject(body);
                    String code = jsonObject.getString("code");
                    String msg = jsonObject.getString("msg");
                    if ("1".equals(code)) {
                        ToastUtils.show(context, msg);

                        // If the response has no content object, only the toast is shown and the
                        // post keeps its old total.
                        JSONObject data = jsonObject.optJSONObject("content");
                        if (data != null) {
                            int cardBean = data.optInt("cardBean");
                            CCShowCardInfo.DataBean commShowCard = allDataList.get(currClickPosition);
                            commShowCard.setCardBean(cardBean);
                            allDataList.set(currClickPosition, commShowCard);
                            if (adatper != null) {
                                adatper.replaceAll(allDataList);
                            }
                        }
                    } else {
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

    public void goRechargeKadou() {
        Intent mIntent = new Intent(context, NMyKaDouRechargeActivity.class);
        startActivity(mIntent);
    }

    /**
     * Only RESULT_OK is handled. Request 133 reloads the whole list, and 134 copies the counts
     * returned by the detail screen into the clicked post.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 133) {
            if (resultCode == Activity.RESULT_OK) {
                goRefeshData(true);
            }
        } else if (requestCode == 134) {
            if (resultCode == Activity.RESULT_OK) {
                if (data != null) {
                    updateViewData(data);
                }
            }
        }
    }

    /**
     * Each extra defaults to -1, meaning the detail screen did not send it, and only the values
     * that were sent overwrite the post. For example, back_comm_count 9 alone sets commCounts to 9
     * and leaves the rest unchanged.
     */
    private void updateViewData(Intent data) {
        if (data == null) {
            return;
        }
        if ((currClickPosition > -1 && currClickPosition < allDataList.size())) {
            int showCardShareCount = data.getIntExtra("back_share_count", -1);
            int showCardCommCount = data.getIntExtra("back_comm_count", -1);
            int showCardZanCount = data.getIntExtra("back_zan_count", -1);
            int isLike = data.getIntExtra("is_like", -1);
            int videoViewCount = data.getIntExtra("view_count", -1);
            int cardBean = data.getIntExtra("back_card_bean", -1);

            if (showCardShareCount != -1) {
                CCShowCardInfo.DataBean commShowCard = allDataList.get(currClickPosition);
                commShowCard.setShareCount(showCardShareCount);
                allDataList.set(currClickPosition, commShowCard);
            }

            if (showCardCommCount != -1) {
                CCShowCardInfo.DataBean commShowCard = allDataList.get(currClickPosition);
                commShowCard.setCommCounts(showCardCommCount);
                allDataList.set(currClickPosition, commShowCard);
            }

            if (showCardZanCount != -1) {
                CCShowCardInfo.DataBean commShowCard = allDataList.get(currClickPosition);
                commShowCard.setCounts(showCardZanCount);

                // isLike is applied only together with a returned like count.
                if (isLike != -1) {
                    commShowCard.setIsLike(isLike);
                }
                allDataList.set(currClickPosition, commShowCard);
            }

            if (videoViewCount != -1) {
                CCShowCardInfo.DataBean commShowCard = allDataList.get(currClickPosition);
                commShowCard.setViewCount(videoViewCount);
                allDataList.set(currClickPosition, commShowCard);
            }

            if (cardBean != -1) {
                CCShowCardInfo.DataBean commShowCard = allDataList.get(currClickPosition);
                commShowCard.setCardBean(cardBean);
                allDataList.set(currClickPosition, commShowCard);
            }

            // One rebind after all fields are applied.
            if (adatper != null) {
                adatper.replaceAll(allDataList);
            }
        }
    }

    /**
     * Posts operate type 4 on a fresh message after a successful push.
     */
    private void sendPushHotEventBus() {
        ShowCardOperateEventMsg scOperateEventMsg = new ShowCardOperateEventMsg();
        scOperateEventMsg.setOperateType(4);
        EventBus.getDefault().post(scOperateEventMsg);
    }

    /**
     * Posts operate type 1 with the adapter's current checked count, which is 0 before the adapter
     * exists.
     */
    private void sendShowCardDelEventBus() {
        int selectedItemCount = 0;
        if (adatper != null) {
            selectedItemCount = adatper.getCheckPositionList().size();
        }

        scOperateEventMsg.setOperateType(1);
        scOperateEventMsg.setSelectedItemCount(selectedItemCount);
        EventBus.getDefault().post(scOperateEventMsg);
    }

    /**
     * Type 3 marks the checked post as already topped, and type 2 marks it as not.
     * requestToppingOrCancel always sends type 2 after a change.
     */
    private void sendShowCardTopEventBus(boolean isTopTieZi) {
        if (scOperateEventMsg == null) {
            scOperateEventMsg = new ShowCardOperateEventMsg();
        }
        if (isTopTieZi) {
            scOperateEventMsg.setOperateType(3);
        } else {
            scOperateEventMsg.setOperateType(2);
        }
        EventBus.getDefault().post(scOperateEventMsg);
    }

    /**
     * Card types 5 and 6 are the ones whose link, id and share counter come from the news record
     * (tbNews) throughout this class.
     */
    private boolean isXinpOrHang(int cardType) {
        return cardType == 5 || cardType == 6;
    }

    /**
     * Forwards the checkbox-mode flags to the adapter. The call has no effect until the first
     * non-empty load has created it.
     */
    public void isShowCheckBox(boolean isDelete, boolean isTopping, boolean isShowOpetate, boolean isBackTop) {
        if (adatper != null) {
            adatper.isShowCheckBox(isDelete, isTopping, isShowOpetate, isBackTop);
        }
    }

    /**
     * Pushes the checked posts as hot. The caller's tag list and the checked tag positions are
     * copied into fields for building tagIds and tag names, and an empty tag selection stops with
     * a toast.
     */
    public void doPushHotOperate(List<SCAppreciateMsgInfo> allAppreciateMsgList, List<Integer> checkedPositionList) {

        if (checkedPositionList != null && checkedPositionList.size() == 0) {
            ToastUtils.show(context, getString(R.string.please_appreciate_item));
            return;
        }

       if(allAppreciateMsgList!=null){
           this.allAppreciateMsgList.clear();
           this.allAppreciateMsgList.addAll(allAppreciateMsgList);
       }

       this.allCheckedPositionList.clear();
       this.allCheckedPositionList.addAll(checkedPositionList);

        // At least one post must also be checked in the adapter.
        if (adatper != null && adatper.getCheckPositionList().size() > 0) {
            doPushOrDeleteCardLogic(PushOrDelCardEnums.PUSH);
        } else {
            ToastUtils.show(context, getString(R.string.select_push_hot_content));
        }

    }

    /**
     * Deletes the checked posts, or shows a toast if none are checked.
     */
    public void doDeleteOperate() {
        if (adatper != null && adatper.getCheckPositionList().size() > 0) {
            doPushOrDeleteCardLogic(PushOrDelCardEnums.DELETE);
        } else {
            ToastUtils.show(context, getString(R.string.select_delete_hot_content));
        }
    }

    /**
     * Resolves the checked posts to ids, and sends nothing when none fall inside the loaded list.
     */
    private void doPushOrDeleteCardLogic(PushOrDelCardEnums pushOrDelCardEnums) {
        if (allAppreciateMsgList != null) {
            List<String> ids = getSelectedItemIds();
            if (ids.size() > 0) {
                if (pushOrDelCardEnums == PushOrDelCardEnums.PUSH) {
                    //推荐
                    requestPushHotOrDelData(ids, PushOrDelCardEnums.PUSH);
                } else if (pushOrDelCardEnums == PushOrDelCardEnums.DELETE) {
                    //删除
                    requestPushHotOrDelData(ids, PushOrDelCardEnums.DELETE);
                }
            }
        }

    }

    /**
     * Toggles topping for the post at currClickPosition, the item last checked through
     * onSelectedItemCount, not for the whole checked list. isTop 1 cancels and anything else tops.
     */
    public void doToppingOperate() {

        if (adatper != null && adatper.getCheckPositionList().size() > 0) {
            CCShowCardInfo.DataBean commShowCard = allDataList.get(currClickPosition);
            int id = commShowCard.getId();
            int isTop = commShowCard.getIsTop();
            if (isTop == 1) {
                requestToppingOrCancel(id, false);
            } else {
                requestToppingOrCancel(id, true);
            }
        } else {
            ToastUtils.show(context, getString(R.string.select_tooping_tiezi));
        }
    }

    /**
     * Turns checked adapter positions into post id strings and skips any out of range. For
     * example, checked [0, 2] over ids 11, 15, 19 gives ["11", "19"].
     */
    private List<String> getSelectedItemIds() {
        List<String> ids = new ArrayList<>();
        if (allAppreciateMsgList != null) {
            List<Integer> checkPositionList = adatper.getCheckPositionList();
            if (checkPositionList != null && checkPositionList.size() > 0) {
                for (int i = 0; i < checkPositionList.size(); i++) {
                    int position = checkPositionList.get(i);
                    if (position >= 0 && position < allDataList.size()) {
                        CCShowCardInfo.DataBean commShowCard = allDataList.get(position);
                        int id = commShowCard.getId();
                        ids.add(String.valueOf(id));
                    }
                }
            }
        }

        return ids;

    }

    /**
     * Joins the ids of the checked tags with commas and no trailing comma. For example, positions
     * [1, 3] give "idAt1,idAt3".
     */
    private String getAppreciateMsgIds() {
        StringBuffer tagBuffer = new StringBuffer();
        if (allCheckedPositionList != null) {
            for (int i = 0; i < allCheckedPositionList.size(); i++) {
                int currPosition = allCheckedPositionList.get(i);

                int id = allAppreciateMsgList.get(currPosition).getId();
                tagBuffer.append(String.valueOf(id));
                if (i < allCheckedPositionList.size() - 1) {
                    tagBuffer.append(",");
                }
            }
        }
        return tagBuffer.toString();
    }

    /**
     * Same join over tag names. A successful push stores this string on each pushed post.
     */
    private String getAppreciateMsgTagNames() {
        StringBuffer tagBuffer = new StringBuffer();
        if (allCheckedPositionList != null) {
            for (int i = 0; i < allCheckedPositionList.size(); i++) {
                int currPosition = allCheckedPositionList.get(i);
                String tag = allAppreciateMsgList.get(currPosition).getTag();
                tagBuffer.append(tag);
                if (i < allCheckedPositionList.size() - 1) {
                    tagBuffer.append(",");
                }
            }
        }
        return tagBuffer.toString();
    }

    /**
     * 请求推荐或删除数据
     */
    private void requestPushHotOrDelData(List<String> circleIds, PushOrDelCardEnums pushEnums) {
        // The post ids are sent as a repeated URL parameter, while the other values go in the
        // request body.
        PostRequest request = OkGo.<String>post("https://app.cardcircle.example/api/circle/admin-edit").tag(this)
                .params("userId", userId)
                .params("token", token)
                .addUrlParams("ids", circleIds);

        if (pushEnums == PushOrDelCardEnums.PUSH) {
            // A push also sends tagIds, as "" when no ids were built.
            request.params("editType", 1);

            String tagIds = getAppreciateMsgIds();
            if (!TextUtils.isEmpty(tagIds)) {
                request.params("tagIds", tagIds);
            } else {
                request.params("tagIds", "");
            }
        } else if (pushEnums == PushOrDelCardEnums.DELETE) {
            request.params("editType", 3);
        }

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
                    JSONObject jsonObject = new JSONObject(body);
                    String code = jsonObject.getString("code");
                    String msg = jsonObject.getString("msg");
                    if ("1".equals(code)) {
                        // After a push, the checked posts are marked hot with the joined tag
                        // names, the list is rebound, and type 4 is broadcast.
                        if (pushEnums == PushOrDelCardEnums.PUSH) {
                            String appreciateMsgTagNames = getAppreciateMsgTagNames();
                            List<Integer> checkPositionList = adatper.getCheckPositionList();
                            for (int position : checkPositionList) {
                                CCShowCardInfo.DataBean commShowCard = allDataList.get(position);
                                commShowCard.setIsHot(1);
                                commShowCard.setTags(appreciateMsgTagNames);
                            }

                            adatper.replaceAll(allDataList);
                            //推送更新tab热点/首页数据
                            sendPushHotEventBus();
                        } else if (pushEnums == PushOrDelCardEnums.DELETE) {
                            // Deleted items are collected first and removed in one removeAll.
                            // Removing by index one at a time would shift the later checked
                            // positions; after removing 1, the item at 3 would sit at 2.
                            if (adatper != null) {
                                List<Integer> checkedPositionList = adatper.getCheckPositionList();
                                List<CCShowCardInfo.DataBean> removeDataList = new ArrayList();
                                for (int position : checkedPositionList) {
                                    if (position >= 0 && position < allDataList.size()) {
                                        CCShowCardInfo.DataBean dataBean = allDataList.get(position);
                                        removeDataList.add(dataBean);
                                    }
                                }
                                allDataList.removeAll(removeDataList);
                                adatper.replaceAll(allDataList);
                            }

                            // Posts the checked count again after the delete.
                            sendShowCardDelEventBus();
                        }
                    }

                    // The server message is shown whatever the outcome.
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

    /**
     * topFlag is 1 to top and 0 to cancel. On success a type 2 event is posted and the list
     * reloads, which also clears the checked items.
     */
    private void requestToppingOrCancel(int id, boolean isTop) {
        PostRequest postRequest = OkGo.<String>post("https://app.cardcircle.example/api/circle/topping").tag(this)
                .params("userId", userId)
                .params("token", token)
                .params("circleId", id)
                .params("topFlag", isTop ? 1 : 0);

        postRequest.execute(new StringCallback() {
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
                    JSONObject jsonObject = new JSONObject(body);
                    int code = jsonObject.getInt("code");
                    String msg = jsonObject.getString("msg");

                    if (code == 1) {
                        sendShowCardTopEventBus(false);
                        goRefeshData(true);
                    }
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

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (!isVisibleToUser) {
            if (GSYVideoManager.instance().isPlaying()) {
                GSYVideoManager.onPause();
                GSYVideoManager.releaseAllVideos();
            }
            ShowCardOperateEventMsg eventMsg = new ShowCardOperateEventMsg();
            eventMsg.setOperateType(5);
            EventBus.getDefault().post(eventMsg);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(TAG);
        GSYVideoManager.onPause();
    }

    @Override
    public void onDestroy() {
        OkGo.getInstance().cancelTag(this);//Activity/Fragment销毁时，取消网络请求
        // Released before super.onDestroy so no list video keeps playing after the fragment is
        // gone.
        GSYVideoManager.releaseAllVideos();
        super.onDestroy();
    }

}
