/*
 * Shows a paged, pull-to-refresh list of articles, either the user's own or a general news list
 * depending on the "is_my_article" intent extra. Each row can be swiped left to delete it, opened
 * in a web view, or shared. getListData drives paging: pageNum and isPullDownRefresh decide
 * whether a response replaces allDataList or is appended to it, and the adapter is refreshed from
 * allDataList after every change. currClickPosition records the row last acted on, so later
 * EventBus count updates, share results and view or share increments know which entry to patch. A
 * successful delete sets backIsNeedRefreshData so that onDestroy posts a DiscoveryEventMsg, and
 * every request is tagged with the activity so cancelling the progress dialog cancels all of them.
 */
package com.peldero.cyzsportscard.view.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuCreator;
import com.baoyz.swipemenulistview.SwipeMenuItem;
import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.peldero.cyzsportscard.EventBusMsg.ArticleCountEventMsg;
import com.peldero.cyzsportscard.EventBusMsg.DiscoveryEventMsg;
import com.peldero.cyzsportscard.R;
import com.peldero.cyzsportscard.adapter.MyArticleAdapter;
import com.peldero.cyzsportscard.listener.IMyArticleOperateListener;
import com.peldero.cyzsportscard.module.model.MyArticleInfo;
import com.peldero.cyzsportscard.utils.DensityUtil;
import com.peldero.cyzsportscard.utils.GsonUtils;
import com.peldero.cyzsportscard.utils.ToastUtils;
import com.example.zhouwei.library.CustomPopWindow;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.request.base.Request;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * As a DialogInterface.OnCancelListener it is registered on kProgressHUD. As an
 * IMyArticleOperateListener it is handed to the adapter, which reports row actions by list
 * position.
 */
public class MyAricleListAct extends BaseActivity implements DialogInterface.OnCancelListener, IMyArticleOperateListener {

    private final String TAG = "MyAricleListAct";
    private RelativeLayout parent_view_rl;
    private ImageButton back_ibtn;
    private TextView title_tv;
    private LinearLayout nodata_ll;

    private SmartRefreshLayout refreshLayout;
    private SwipeMenuListView swipeMenuListView;

    /**
     * True when started with "is_my_article" set; it selects the request URL and whether newsType
     * is sent.
     */
    private boolean isFromMyArticle;//true:我的文章

    /**
     * Holds the rows shown. It is cleared and refilled on the first load or a refresh, appended to
     * on load-more, edited in place for counts and deletes, and passed to the adapter after each
     * change.
     */
    private List<MyArticleInfo.DataBean> allDataList=new ArrayList<>();
    private MyArticleAdapter myArticleAdapter;
    /**
     * Page index sent as pageNum, starting at 1. It is incremented before a load-more request and
     * decremented again if that request errors or returns a code other than "1", so the same page
     * is asked for next time.
     */
    private int pageNum=1;
    /**
     * True for a pull-down refresh and false for load-more; the initial load leaves it false.
     * Callbacks read it to choose between replacing and appending and between finishRefresh and
     * finishLoadMore.
     */
    private boolean isPullDownRefresh;

    /**
     * -1 means no row has been chosen yet; most readers check it against allDataList.size() before
     * indexing.
     */
    private int currClickPosition=-1;//当前点击注位置
    private CustomPopWindow popWindow;//分享时弹出的menu

    /**
     * Set only after the server confirms a delete; read once in onDestroy.
     */
    private boolean backIsNeedRefreshData;//按返回键时是否需要更新数据


    /**
     * Runs on the main thread for each ArticleCountEventMsg. operateType 1 patches the share
     * count, 2 the view count and 3 both; any other value changes nothing but still redraws. For
     * example, operateType 2 with seeCount 15 makes row currClickPosition show 15 views. The
     * bounds check drops messages that arrive while no row is selected (-1) or after the list
     * shrank.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateCountEventMsg(ArticleCountEventMsg msg) {
        if (msg != null&&currClickPosition>-1&&currClickPosition<allDataList.size()) {
            int operateType = msg.getOperateType();

            if (operateType==2){//只需更新观看数量
                //观看数量
                int seeCount = msg.getSeeCount();

                allDataList.get(currClickPosition).setViewCount(seeCount);
            }else if (operateType==1){//只需更新分享数量
                //分享数量
                int shareCount = msg.getShareCount();
                allDataList.get(currClickPosition).setShareCount(shareCount);

            }else if (operateType==3){//既需更新观看也需更新分享
                //观看数量
                int seeCount = msg.getSeeCount();

                //分享数量
                int shareCount = msg.getShareCount();
                allDataList.get(currClickPosition).setViewCount(seeCount);
                allDataList.get(currClickPosition).setShareCount(shareCount);
            }

            // The adapter stays null until the first non-empty page arrives.
            if (myArticleAdapter!=null){
                myArticleAdapter.replaceAll(allDataList);
            }
        }
    }


    /**
     * The order matters here. The HUD cancel listener and EventBus registration are set before the
     * first request, the intent flag is read before getListData picks its URL, and the views are
     * looked up before listeners and the swipe menu are attached. The first load passes showDialog
     * true, which the success callback treats like a refresh.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_aricle_list);

        // Cancelling the progress dialog calls onCancel, which cancels every request tagged with
        // this activity.
        kProgressHUD.setCancellable(MyAricleListAct.this);
        EventBus.getDefault().register(this);



        isFromMyArticle=getIntent().getBooleanExtra("is_my_article",false);
        initView();
        setSwipeMenuListView();//设置滑动删除
        getListData(true);
    }

    private void initView() {
        parent_view_rl = findViewById(R.id.parent_view_rl);
        back_ibtn = findViewById(R.id.back_ibtn);
        title_tv = findViewById(R.id.title_tv);
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.refreshLayout);
        swipeMenuListView = findViewById(R.id.listview);
        nodata_ll = findViewById(R.id.nodata_ll);

        title_tv.setText(getString(R.string.my_article));

        setViewListener();
    }

    private void setViewListener() {

        //返回键
        back_ibtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        //下拉刷新
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                goRefresh();
            }
        });

        //加载更多
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is advanced before the request and rolled back on failure. For example,
                // on page 3 a load-more sends pageNum 4, and a network error returns pageNum to 3.
                pageNum++;
                isPullDownRefresh=false;
                getListData(false);
            }
        });
    }

    /**
     * Restarts at page 1 with isPullDownRefresh true, so the response replaces the list instead of
     * extending it.
     */
    private void goRefresh() {
        pageNum=1;
        isPullDownRefresh=true;
        getListData(false);
    }

    /**
     * 设置滑动删除
     * 1.设置SwipeMenuCreator
     * 2.设置SwipeDirection
     * 3.设置menuCreator和mSwipeMenuItemClickListener
     */
    private void setSwipeMenuListView() {
        //step 1
        SwipeMenuCreator swipeMenuCreator = new SwipeMenuCreator() {
            // Builds a single item for every row, so the delete button always arrives as index 0
            // in the click listener. Its 90 dp width is converted to pixels for the current
            // screen.
            @Override
            public void create(SwipeMenu menu) {
                // create "delete" item
                SwipeMenuItem deleteItem = new SwipeMenuItem(
                        getApplicationContext());
                // set item background
                deleteItem.setBackground(new ColorDrawable(Color.rgb(0xF9, 63, 0x25)));
                // set item width
                deleteItem.setWidth(DensityUtil.dip2px(context, 90));
                //set a title
                deleteItem.setTitle(getString(R.string.delete));
                deleteItem.setTitleColor(getResources().getColor(R.color.white));
                deleteItem.setTitleSize(16);
                // add to menu
                menu.addMenuItem(deleteItem);
            }
        };

        // step 2
        swipeMenuListView.setSwipeDirection(SwipeMenuListView.DIRECTION_LEFT);

        // step 3
        swipeMenuListView.setMenuCreator(swipeMenuCreator);

        swipeMenuListView.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(final int position, SwipeMenu menu, int index) {
                if (index==0){//点击了删除菜单
                    // Skips the request when there are no rows to delete.
                    if (allDataList!=null&&allDataList.size()>0){
                        requestDeleteArticle(position);
                    }
                }
                return false;
            }
        });
    }

    /**
     * Both endpoints receive userId, token and pageNum; only the news-list one also gets newsType
     * 4. showDialog is true only for the first load and, together with isPullDownRefresh, decides
     * replace versus append. The HUD is shown in onStart whatever showDialog is.
     */
    private void getListData(boolean showDialog) {
        String url = null;
        if (isFromMyArticle){//我的文章
            url= "https://app-server.example/api/news/my-article";
        }else {
            url= "https://app-server.example/api/news/news-list";
        }


        // tag(this) is what lets onCancel cancel this request.
        PostRequest<String> stringPostRequest = OkGo.<String>post(url)
                .tag(this)
                .params("userId", userId)
                .params("token", token)
                .params("pageNum", pageNum);

        if (!isFromMyArticle){//此接口需要加入此参数
            stringPostRequest.params("newsType",4);
        }
                stringPostRequest.execute(new StringCallback() {
                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                        if (kProgressHUD!=null&&!kProgressHUD.isShowing()){
                            kProgressHUD.show();
                        }
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        String json = response.body();

                        try {
                            JSONObject jsonObject=new JSONObject(json);
                            String code = jsonObject.getString("code");
                            // Only code "1" counts as success. A JSONException, for example a body
                            // that is not JSON or has no "code", is only logged, and pageNum is
                            // not rolled back in that case.
                            if ("1".equals(code)){
                                MyArticleInfo myArticleInfo = GsonUtils.getInstance().fromJson(json, MyArticleInfo.class);
                                if (myArticleInfo!=null){
                                    List<MyArticleInfo.DataBean> data = myArticleInfo.getData();
                                    if (data!=null){
                                        // On the first load or a refresh, a non-empty page
                                        // replaces allDataList and hides the empty view. An empty
                                        // page shows the empty view and hides the list, but leaves
                                        // allDataList as it was.
                                        if (showDialog||isPullDownRefresh){//第一次进入或者下拉刷新
                                            if (data.size()>0){
                                                nodata_ll.setVisibility(View.GONE);
                                                swipeMenuListView.setVisibility(View.VISIBLE);
                                                allDataList.clear();
                                                allDataList.addAll(data);
                                                // The adapter is created once, with this activity as
                                                // its row-action listener, and is then reused
                                                // through replaceAll.
                                                if (myArticleAdapter==null){
                                                    myArticleAdapter=new MyArticleAdapter(MyAricleListAct.this.context,R.layout.item_my_article_layout,allDataList);
                                                    myArticleAdapter.setiMyArticleOperateListener(MyAricleListAct.this);
                                                    swipeMenuListView.setAdapter(myArticleAdapter);
                                                }else {
                                                    myArticleAdapter.replaceAll(allDataList);
                                                }
                                            }else {
                                                nodata_ll.setVisibility(View.VISIBLE);
                                                swipeMenuListView.setVisibility(View.GONE);
                                            }
                                        }else {//加载更多
                                            // Load-more only appends once an adapter exists, that
                                            // is after a non-empty first page.
                                            if (myArticleAdapter!=null){
                                                allDataList.addAll(data);
                                                myArticleAdapter.replaceAll(allDataList);
                                            }
                                        }


                                        // A full page is taken as 10 rows. With 10 or more rows
                                        // load-more stays enabled; with fewer, say 7, the page is
                                        // treated as the last one and load-more is disabled. A
                                        // later refresh re-evaluates this, so it can switch
                                        // load-more back on.
                                        if (data.size()>=10){
                                            refreshLayout.setEnableLoadMore(true);
                                        }else {
                                            refreshLayout.setEnableLoadMore(false);
                                        }

                                    }
                                }

                            }else if (!showDialog&&!isPullDownRefresh){
                                // A non-success code on load-more undoes the increment made in
                                // onLoadMore. The first load and refreshes always ask for page 1,
                                // so there is nothing to undo there.
                                pageNum--;
                            }
                        } catch (JSONException e) {
                            Log.e(TAG, e.getMessage());
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // Transport errors undo the load-more increment in the same way.
                        if (!showDialog&&!isPullDownRefresh){
                            pageNum--;
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        kProgressHUD.dismiss();
                        // The initial load has isPullDownRefresh false, so it ends through
                        // finishLoadMore.
                        if (isPullDownRefresh) {
                            refreshLayout.finishRefresh();
                        } else {
                            refreshLayout.finishLoadMore();
                        }
                    }
                });

    }


    /**
     * 根据id删除文章
     */
    private void requestDeleteArticle(int position) {
        // If position is out of range, the id sent stays -1.
        int deleteArticleId=-1;
        if (position>=0&&position<allDataList.size()){
            deleteArticleId = allDataList.get(position).getId();

        }

        OkGo.<String>post("https://app-server.example/api/news/delete-article")
                .tag(this)
                .params("userId",userId)
                .params("token",token)
                .params("id",deleteArticleId)
                .execute(new StringCallback() {
                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                        if (kProgressHUD!=null&&!kProgressHUD.isShowing()){
                            kProgressHUD.show();
                        }
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        String json = response.body();
                        try {
                            JSONObject jsonObject=new JSONObject(json);
                            String code = jsonObject.getString("code");
                            String msg = jsonObject.getString("msg");

                            if ("1".equals(code)){
                                backIsNeedRefreshData=true;//按返回键时，发广播更新列表
                                // The row is removed only after the server confirms. The bounds
                                // are checked again because the list can change while the request
                                // is in flight, for example when a refresh replaces it.
                                if (position>=0&&position<allDataList.size()){
                                    allDataList.remove(position);
                                    if (myArticleAdapter!=null){
                                        myArticleAdapter.replaceAll(allDataList);
                                    }
                                }
                            }
                            // The server's msg is shown both for success and for a rejected
                            // delete.
                            ToastUtils.show(context,msg);
                        } catch (JSONException e) {
                           Log.e(TAG,e.getMessage());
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
     * Bumps the view count locally before opening the detail page. The page receives the row id
     * and type 8 as extras. A later ArticleCountEventMsg for this row overwrites the count with
     * the value it carries.
     */
    @Override
    public void onDetail(int position) {
        currClickPosition=position;
        increaseSeeCount();
        MyArticleInfo.DataBean bean = allDataList.get(position);
        Intent intent=new Intent(context,WebviewShowDetailAct.class);
        intent.putExtra("web_url","https://share-server.example/share/article/index.html");
        intent.putExtra("id",bean.getId());
        intent.putExtra("type",8);
        startActivity(intent);
    }

    /**
     * Only records the row. The share popup and the share callbacks read currClickPosition to find
     * the article.
     */
    @Override
    public void onShare(int position) {
        currClickPosition=position;
    }

    @Override
    public void onZan(int position) {
        currClickPosition=position;

        if (position>=0&&position<allDataList.size()){
           allDataList.get(currClickPosition).getId();
        }
    }


    /**
     * Triggered when the progress dialog is cancelled. It cancels every OkGo request tagged with
     * this activity: list loads, deletes and share-count updates.
     */
    @Override
    public void onCancel(DialogInterface dialog) {
        OkGo.getInstance().cancelTag(this);
    }


    /**
     * 显示分享菜单
     */
    private void showSharePopupwindow() {
        // The buttons are wired before the popup is built. It is then shown full width at the
        // bottom, anchored to refreshLayout. currClickPosition must already be a valid index,
        // because the row is read directly.
        View view = View.inflate(context,R.layout.popupwindow_share_layout,null);

        handelSharePopupwindowLogic(view);

        popWindow = new CustomPopWindow.PopupWindowBuilder(context)
                .setView(view)
                .enableBackgroundDark(true) //弹出popWindow时，背景是否变暗
                .setOutsideTouchable(true)//点击外部是否关闭
                .setTouchable(true)//是否可以触摸
                .size(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT)
                .create();

        popWindow.showAtLocation(refreshLayout, Gravity.BOTTOM,0,0);
    }

    /**
     * 处理分享popupwindow内的逻辑
     * @param shareView
     */
    private void handelSharePopupwindowLogic(View shareView) {
        // The share link is built from the row id and type 8. For id 42 the query is
        // newsId=42&type=8, and "&isShare=true" is appended when the link is copied or shared.
        MyArticleInfo.DataBean bean = allDataList.get(currClickPosition);
        //type:8--->文章
        final String url="http://share-server.example/share/article/index.html"+"?newsId="+bean.getId()+"&type="+8;
        if (bean!=null){
            // One listener serves all six views. It switches on the clicked view's id and always
            // dismisses the popup afterwards, so cancel_btn falls into default and only closes it.
            View.OnClickListener onClickListener=new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    switch (v.getId()){
                        case R.id.copy_link_ll:
                            //复制到剪切板
                            ClipboardManager manager = (ClipboardManager)context.getSystemService(Context
                                    .CLIPBOARD_SERVICE);
                            ClipData mClipData = ClipData.newPlainText("Label", url+"&isShare=true");
                            // 将ClipData内容放到系统剪贴板里。
                            manager.setPrimaryClip(mClipData);
                            ToastUtils.show(context, context.getString(R.string.already_copy));
                            break;
                        case R.id.friend_circel_share_ll://微信朋友圈
                            // The article's author is used as the share title, and the subtitle is
                            // left empty.
                            goShare(SHARE_MEDIA.WEIXIN_CIRCLE, bean.getAuthor(), "", url);
                            break;
                        case R.id.qq_share_ll://QQ
                            goShare(SHARE_MEDIA.QQ, bean.getAuthor(), "", url);
                            break;
                        case R.id.webo_share_ll://微博
                            // SHARE_MEDIA.SINA is offered only when its app is installed;
                            // otherwise a long toast is shown and nothing is shared.
                            boolean installSina = UMShareAPI.get(context).isInstall(MyAricleListAct.this, SHARE_MEDIA.SINA);
                            if (!installSina) {
                                ToastUtils.showForLong(context,getString(R.string.uninstall_webo_app));
                            } else {
                                goShare(SHARE_MEDIA.SINA, bean.getAuthor(), "", url);
                            }
                            break;
                        case R.id.wechat_share_ll://微信
                            goShare(SHARE_MEDIA.WEIXIN, bean.getAuthor(), "", url);
                            break;
                        default://取消
                            break;
                    }
                    if (popWindow!=null){
                        popWindow.dissmiss();
                    }
                }
            };

            shareView.findViewById(R.id.wechat_share_ll).setOnClickListener(onClickListener);
            shareView.findViewById(R.id.friend_circel_share_ll).setOnClickListener(onClickListener);
            shareView.findViewById(R.id.qq_share_ll).setOnClickListener(onClickListener);
            shareView.findViewById(R.id.webo_share_ll).setOnClickListener(onClickListener);
            shareView.findViewById(R.id.copy_link_ll).setOnClickListener(onClickListener);
            shareView.findViewById(R.id.cancel_btn).setOnClickListener(onClickListener);
        }

    }


    /**
     * Hides the HUD if it is showing. Any exception from the dialog is logged and swallowed, so a
     * share callback never fails here.
     */
    private void dismissDialog(SHARE_MEDIA share_media) {
        try {
            if (kProgressHUD != null) {
                if (kProgressHUD.isShowing()) {
                    kProgressHUD.dismiss();
                }
            }
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
        }
    }


    /**
     * Builds and fires a ShareAction. Only SHARE_MEDIA.WEIXIN shows the HUD when the share starts,
     * while success, error and cancel all hide it and toast the outcome. On success the current
     * row's id is reported to the server, which in turn increments the local share count.
     */
    public void goShare(SHARE_MEDIA shareMedia, String title, String subTitle, final String url) {
        ShareAction shareAction = new ShareAction(this).setPlatform(shareMedia).setCallback(new UMShareListener() {
            @Override
            public void onStart(SHARE_MEDIA platform) {
                // Compares the shareMedia argument captured from goShare, not the callback's
                // platform.
                if (shareMedia == SHARE_MEDIA.WEIXIN) {
                    if (kProgressHUD != null) {
                        if (!kProgressHUD.isShowing())
                            kProgressHUD.show();
                    }
                }
            }

            @Override
            public void onResult(SHARE_MEDIA platform) {
                dismissDialog(platform);
                ToastUtils.show(context, getString(R.string.share_success));
                // currClickPosition is read when the result arrives, so it is bounds-checked in
                // case the list changed in the meantime.
                if (currClickPosition>-1&&currClickPosition<allDataList.size()) {
                    int shareId = allDataList.get(currClickPosition).getId();
                    //请求修改接口
                    requestAddShareCount(shareId);
                }
            }

            @Override
            public void onError(SHARE_MEDIA platform, Throwable t) {
                dismissDialog(platform);
                ToastUtils.show(context, getString(R.string.share_failure));
            }

            @Override
            public void onCancel(SHARE_MEDIA platform) {
                dismissDialog(platform);
                ToastUtils.show(context, getString(R.string.share_cancel));
            }
        });

        // Filled only for SHARE_MEDIA.SINA; every other platform gets a web card instead of text.
        String shareContent = "";

        /**
         * 如果是新浪
         */
        if (shareMedia == SHARE_MEDIA.SINA) {
            //分享到新浪时用到
            shareContent = "【" + getString(R.string.app_name) + "】" + title+"\n"+ url+"&isShare=true";
            // The SINA text is the app name in brackets, the title, a newline and the link with
            // "&isShare=true". When the url is non-empty, the app icon and an image built from the
            // url with SCALE compression are attached.
            if (!TextUtils.isEmpty(url)) {
                UMImage compressStyle = new UMImage(context, url);
                compressStyle.compressStyle = UMImage.CompressStyle.SCALE;
                UMImage image = new UMImage(context, R.mipmap.app_icon2);
                shareAction.withMedias(image, compressStyle);
            }
            shareAction.withText(shareContent);
        } else {
            // Every other platform gets a web card that links to the url plus "&isShare=true",
            // with the article title, the app icon as thumbnail and subTitle as description.
            UMWeb web = new UMWeb(url+ "&isShare=true");
            web.setTitle(title);//标题
            UMImage image = new UMImage(context, R.mipmap.app_icon2);
            web.setThumb(image);  //缩略图
            web.setDescription(subTitle);//描述

            shareAction.withMedia(web);
        }

        shareAction.share();
    }

    /**
     * 根据当前点击位置获取需要分享的图片URL
     *
     * @return
     */
    private String getShareImageUrl() {
        String picUrl = "";
        try {
            if (allDataList != null && allDataList.size() > 0) {
                picUrl = allDataList.get(currClickPosition).getPic();
            }
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
        }

        return picUrl;
    }


    /**
     * 分享成功后，自动加1
     * @param shareId
     */
    private void requestAddShareCount(int shareId) {
        // Posts the article id as newsId. Only code "1" increments the local share count. Errors
        // and other codes leave it unchanged without telling the user, and onFinish hides the HUD
        // in every case.
        OkGo.<String>post("https://app-server.example/api/news/share-count")
                .tag(this)
                .params("userId",userId)
                .params("token",token)
                .params("newsId",shareId)
                .execute(new StringCallback() {
                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                        if (kProgressHUD!=null&&!kProgressHUD.isShowing()){
                            kProgressHUD.dismiss();
                        }
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        String json = response.body();
                        try {
                            JSONObject jsonObject=new JSONObject(json);
                            String code = jsonObject.getString("code");
                            if ("1".equals(code)){
                                increaseShareCount();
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
     *分享数量加1
     */
    private void increaseShareCount(){
        // Uses currClickPosition at the time the response arrives. For example, a row with 5
        // shares shows 6. Setting the same object back and calling replaceAll redraws the list.
        if (currClickPosition>-1&&currClickPosition<allDataList.size()){
            MyArticleInfo.DataBean dataBean = allDataList.get(currClickPosition);
            dataBean.setShareCount(dataBean.getShareCount()+1);
            allDataList.set(currClickPosition,dataBean);
            if (myArticleAdapter!=null){
                myArticleAdapter.replaceAll(allDataList);
            }
        }
    }

    /**
     * 浏览量加1
     */
    private void increaseSeeCount(){
        // Called from onDetail before the detail page opens. For example, a row with 14 views
        // shows 15 until an ArticleCountEventMsg sets it.
        if (currClickPosition>-1&&currClickPosition<allDataList.size()){
            MyArticleInfo.DataBean dataBean = allDataList.get(currClickPosition);
            dataBean.setViewCount(dataBean.getViewCount()+1);
            allDataList.set(currClickPosition,dataBean);
            if (myArticleAdapter!=null){
                myArticleAdapter.replaceAll(allDataList);
            }
        }
    }


    /**
     * Unregisters from EventBus only when registered. It then posts DiscoveryEventMsg type 3 only
     * if at least one delete succeeded on this screen.
     */
    @Override
    protected void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

        if (backIsNeedRefreshData){
            EventBus.getDefault().post(new DiscoveryEventMsg(3,"更新数据"));
        }

        super.onDestroy();
    }
}
