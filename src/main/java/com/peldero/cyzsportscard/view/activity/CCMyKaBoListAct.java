/*
 * Shows the signed-in user's own posts as a paged, searchable list fetched from the app server,
 * and lets the user refresh, load more, delete, like, comment on and share items. onCreate reads
 * the is_search extra, sets up the header for search or normal mode, then loads page 1 through
 * getListData. Results go into allDataList, the one list handed to CCMyKaBoLvAdapter. Adapter item
 * callbacks store currClickPosition, which later network callbacks, the share popup and the
 * comment-count event all use to find the item to update. Inline video playback through
 * GSYVideoManager follows the activity lifecycle and is released when the playing row scrolls out
 * of view.
 */
package com.peldero.cyzsportscard.view.activity;

import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.peldero.cyzsportscard.EventBusMsg.CardCircelEventMsg;
import com.peldero.cyzsportscard.EventBusMsg.KaBoEventMsg;
import com.peldero.cyzsportscard.R;
import com.peldero.cyzsportscard.adapter.CCMyKaBoLvAdapter;
import com.peldero.cyzsportscard.listener.ICCMyKaBoItemOperateListener;
import com.peldero.cyzsportscard.module.model.CCMyKaBoEventMsg;
import com.peldero.cyzsportscard.module.model.CCMyKaBoInfo;
import com.peldero.cyzsportscard.utils.GsonUtils;
import com.peldero.cyzsportscard.utils.KeyboardUtils;
import com.peldero.cyzsportscard.utils.ToastUtils;
import com.peldero.cyzsportscard.view.activity.kabo.KaBoPublishVideoAct;
import com.peldero.cyzsportscard.view.fragment.CCKaBoEvaluateFragment;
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
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import io.github.inflationx.calligraphy3.CalligraphyUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 描述：我的卡脖展示界面
 */
public class CCMyKaBoListAct extends BaseActivity implements DialogInterface.OnCancelListener, View.OnClickListener, ICCMyKaBoItemOperateListener {
    /**
     * Log tag used when parse or share-image errors are logged.
     */
    private final String TAG = "CCMyKaBoListAct";
    private ImageButton back_ibtn;
    private ImageButton left_operat_ibtn;
    private EditText search_et;
    private ImageView avatar_civ;
    private TextView total_publish_num_tv;
    private TextView edit_tv;
    private LinearLayout nodata_ll;

    /**
     * Read once from the intent in onCreate. It picks the search-box header or the edit/publish
     * header in initView.
     */
    private boolean isSearch;
    /**
     * True from onStart to onFinish of a list request. The search action checks it to cancel the
     * running request before starting a new one.
     */
    private boolean isSearching;
    private LinearLayout parent_ll;
    private Context context;
    private LinearLayout search_ll;
    private TextView title_tv;
    private CustomPopWindow popWindow;
    private SmartRefreshLayout refreshLayout;
    private ListView listview;
    /**
     * Backing list for the list view. The adapter is built with this same instance and later given
     * it again through replaceAll. Positions from adapter callbacks index into it.
     */
    private List<CCMyKaBoInfo.DataBean.CirclesBean> allDataList = new ArrayList<>();
    private CCMyKaBoLvAdapter ccMyKaBoLvAdapter;
    /**
     * One-based page index. Load-more raises it before the request, a failed load-more lowers it
     * again, and goRefreshData resets it to 1.
     */
    private int pageNum = 1;
    /**
     * Chooses between replacing and appending in getListData and which refresh indicator to
     * finish. The first load leaves it false and relies on isFromInit instead.
     */
    private boolean isPullDownRefresh = false;
    /**
     * -1 until an item callback runs. After that it keeps the last clicked row, which asynchronous
     * callbacks read when their responses arrive.
     */
    private int currClickPosition = -1;
    /**
     * Sent as searchParam on every list request. An empty string asks for the unfiltered list.
     */
    private String word = "";
    private RelativeLayout edit_operate_rl;
    private TextView publishTv;
    private TextView cancel_tv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_c_c_my_ka_bo_list);
        context = this;
        // Cancelling the progress dialog calls onCancel, which cancels the requests tagged with
        // this activity.
        kProgressHUD.setCancellable(this);

        // Must be read before initView, which branches on it to set up the header.
        isSearch = getIntent().getBooleanExtra("is_search",false);

        initView();

        // Page 1 with isFromInit set, so the result replaces the list and the progress dialog is
        // shown.
        getListData(true);

    }

    private void initView() {
        parent_ll = (LinearLayout) findViewById(R.id.parent_ll);
        back_ibtn = (ImageButton) findViewById(R.id.back_ibtn);
        left_operat_ibtn = (ImageButton) findViewById(R.id.left_operat_ibtn);
        title_tv = (TextView) findViewById(R.id.title_tv);
        search_ll = (LinearLayout) findViewById(R.id.search_ll);
        search_et = (EditText) findViewById(R.id.search_et);
        publishTv = (TextView) findViewById(R.id.right_operate_two_tv);
        avatar_civ = (ImageView) findViewById(R.id.avatar_civ);
        total_publish_num_tv = (TextView) findViewById(R.id.total_publish_num_tv);
        edit_tv = (TextView) findViewById(R.id.edit_tv);
        cancel_tv = (TextView) findViewById(R.id.cancel_tv);
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.refreshLayout);
        listview = (ListView) findViewById(R.id.listview);
        nodata_ll = (LinearLayout) findViewById(R.id.nodata_ll);
        edit_operate_rl = (RelativeLayout) findViewById(R.id.edit_operate_rl);

        // Search mode hides the edit/delete bar and the publish button and shows the search box.
        // Normal mode does the reverse. The left button stays hidden in both branches.
        if(isSearch){
            edit_operate_rl.setVisibility(View.GONE);
            search_ll.setVisibility(View.VISIBLE);
            back_ibtn.setVisibility(View.VISIBLE);
            left_operat_ibtn.setVisibility(View.GONE);
            publishTv.setVisibility(View.GONE);

        }else{
            edit_operate_rl.setVisibility(View.VISIBLE);
            search_ll.setVisibility(View.GONE);
            back_ibtn.setVisibility(View.VISIBLE);
            left_operat_ibtn.setVisibility(View.GONE);
            left_operat_ibtn.setBackgroundResource(R.mipmap.cc_search);
            publishTv.setVisibility(View.VISIBLE);

            publishTv.setTextColor(getResources().getColor(R.color.black));
            // Applies the bundled font and removes the extra font padding so the publish label
            // lines up in the header.
            CalligraphyUtils.applyFontToTextView(context, publishTv, "fonts/SourceHanSansCN-Medium.ttf");
            publishTv.setIncludeFontPadding(false);

        }
        title_tv.setText(getString(R.string.my_kabo));
        publishTv.setText(getString(R.string.publish));

        // Listeners are attached only after every view above has been looked up.
        setViewListener();
    }

    private void setViewListener() {
        back_ibtn.setOnClickListener(this);
        left_operat_ibtn.setOnClickListener(this);
        publishTv.setOnClickListener(this);
        edit_tv.setOnClickListener(this);
        cancel_tv.setOnClickListener(this);

        // Pull-down first posts a count update to other subscribers, then reloads page 1 of this
        // list.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                //1、更新卡圈的总数
                EventBus.getDefault().post(new CardCircelEventMsg(2,"更新Count"));

                //2、刷新自己上传的卡脖列表
                goRefreshData();
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Advance the page before requesting it. For example, after pages 1 and 2 pageNum
                // becomes 3, and a failure sets it back to 2. Clearing isPullDownRefresh makes
                // onSuccess append and makes onFinish call finishLoadMore.
                pageNum++;
                isPullDownRefresh = false;
                getListData(false);
            }
        });

        listview.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            // Stops a video from this list once its row leaves the visible window. Without
            // headers, first 4 and visible 3 give endPosition 7, so a video at 2 is released and
            // one at 7 is kept. With headers the window shifts back by one: first 5 and visible 3
            // keep positions 4 to 7. When the first visible position is 0 the header branch never
            // releases.
            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                int firstPostion = firstVisibleItem;
                int endPosition = firstPostion + visibleItemCount;
                // A negative play position means nothing is playing.
                if (GSYVideoManager.instance().getPlayPosition() >= 0) {
                    //当前播放的位置
                    int position = GSYVideoManager.instance().getPlayPosition();
                    //对应的播放列表TAG
                    if (GSYVideoManager.instance().getPlayTag().equals("CCMyKaBoLvAdapter")) {
                        if(listview.getHeaderViewsCount() > 0 ){
                            if (firstPostion > 0 && (position < firstPostion - 1 || position > endPosition - 1)) {
                                // A video in full screen keeps playing even if its row has
                                // scrolled away.
                                if (!GSYVideoManager.isFullState(CCMyKaBoListAct.this)) {
                                    GSYVideoManager.releaseAllVideos();

                                    if(ccMyKaBoLvAdapter != null){
                                        // Redraws the rows so the released player shows its idle
                                        // state.
                                        ccMyKaBoLvAdapter.notifyDataSetChanged();
                                    }
                                }
                            }
                        }else{
                            if (position < firstPostion || position > endPosition) {
                                if (!GSYVideoManager.isFullState(CCMyKaBoListAct.this)) {
                                    GSYVideoManager.releaseAllVideos();

                                    if(ccMyKaBoLvAdapter != null){
                                        ccMyKaBoLvAdapter.notifyDataSetChanged();
                                    }
                                }
                            }
                        }


                    }
                }
            }
        });

        search_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Typed text is only stored here. The query runs on the IME search action.
                // Clearing the box resets the word and reloads from page 1 at once.
                String inputStr = s.toString();
                if(!TextUtils.isEmpty(inputStr)){
                    word = inputStr;
                }else{
                    word = "";
                    goRefreshData();
                }

            }
        });


        //输入回车执行搜索操作
        search_et.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the IME search action is consumed here. Other editor actions return false
                // and keep their default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {

                    //隐藏软件盘
                    KeyboardUtils.hideSoftInput(CCMyKaBoListAct.this);

                    // word was already set by the text watcher, so this check only guards against
                    // an empty box.
                    if (TextUtils.isEmpty(search_et.getText().toString())) {
                        ToastUtils.show(context, getString(R.string.please_sm_search_word));
                    } else {
                        // Cancels every request tagged with this activity, including a pending
                        // delete or share-count request, so an older list response does not arrive
                        // after the new search.
                        if (isSearching) {
                            OkGo.getInstance().cancelTag(CCMyKaBoListAct.this);
                        }
                        goRefreshData();
                    }
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Shared by pull-down, clearing the search box, the search action and a successful publish. It
     * restarts paging from page 1 and replaces the list.
     */
    private void goRefreshData() {
        pageNum = 1;
        isPullDownRefresh = true;
        getListData(true);
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // Requests sent without this tag, such as the like request, keep running.
        OkGo.getInstance().cancelTag(this);
    }

    @Override
    public void onClick(View v) {
        // edit_tv and cancel_tv swap visibility, so only one is on screen at a time, and each
        // switch toggles the adapter's delete controls.
        switch (v.getId()) {
            case R.id.back_ibtn:
                finish();
                break;

            case R.id.edit_tv://删除的编辑模式
                if(edit_tv.getVisibility() == View.VISIBLE){
                    cancel_tv.setVisibility(View.VISIBLE);
                    edit_tv.setVisibility(View.GONE);

                    if(ccMyKaBoLvAdapter != null){
                        ccMyKaBoLvAdapter.isShowDeleteOperate(true);
                    }
                }
                break;

            case R.id.cancel_tv://退出删除的编辑模式
                if(cancel_tv.getVisibility() == View.VISIBLE){
                    cancel_tv.setVisibility(View.GONE);
                    edit_tv.setVisibility(View.VISIBLE);

                    if(ccMyKaBoLvAdapter != null){
                        ccMyKaBoLvAdapter.isShowDeleteOperate(false);
                    }
                }
                break;

            case R.id.left_operat_ibtn://搜索的操作
                Intent intent1 = new Intent(context,CCMyKaBoListAct.class);
                intent1.putExtra("is_search",false);
                startActivity(intent1);
                break;

            // Request code 183 is matched in onActivityResult to reload after publishing.
            case R.id.right_operate_two_tv://发布视频
                Intent intent2 = new Intent(context,KaBoPublishVideoAct.class);
                startActivityForResult(intent2,183);
                break;

            default:
                break;
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from the publish screen reloads. Other results or request codes
        // are ignored.
        if(requestCode == 183 && resultCode == RESULT_OK){
            goRefreshData();
        }
    }

    @Override
    public void onShare(int currClickPosition) {
        // Must be stored before the popup is built, because handelSharePopupwindowLogic reads the
        // item at this position.
        this.currClickPosition = currClickPosition;
        showSharePopupwindow();
    }

    @Override
    public void onZan(int currClickPosition) {
        this.currClickPosition = currClickPosition;
        // Only a non-empty list is checked here. requestZanOrCancel reads currClickPosition again
        // in its success callback to update the same item.
        if (allDataList != null && allDataList.size() > 0) {
            CCMyKaBoInfo.DataBean.CirclesBean circlesBean = allDataList.get(currClickPosition);
            int articleId = circlesBean.getId();
            //赞或是取消赞
            requestZanOrCancel(articleId);
        }
    }

    @Override
    public void onEvaluate(int currClickPosition) {
        this.currClickPosition = currClickPosition;
        // Passes the post id, its comment count, the user credentials and the my_kabo flag to the
        // comment dialog. The changed count comes back through onMyKaboEventMsg, which uses the
        // stored position.
        if (currClickPosition > -1 && currClickPosition < allDataList.size()) {
            CCMyKaBoInfo.DataBean.CirclesBean circlesBean = allDataList.get(currClickPosition);
            Bundle bundle = new Bundle();
            bundle.putInt("id", circlesBean.getId());
            bundle.putInt("count", circlesBean.getCommCounts());
            bundle.putInt("user_id", userId);
            bundle.putString("token", token);
            bundle.putBoolean("my_kabo", true);

            CCKaBoEvaluateFragment ccKaBoEvaluateFragment = new CCKaBoEvaluateFragment();
            ccKaBoEvaluateFragment.setArguments(bundle);
            ccKaBoEvaluateFragment.show(getSupportFragmentManager(), "kaboEvaluteFragTag");
        }

    }

    @Override
    public void onKaYouInfo(int currClickPosition) {
        this.currClickPosition = currClickPosition;
        // Opens the profile screen for the item's author, using type 1 as the extra. Only -1 is
        // checked; the upper bound is not.
        if (currClickPosition != -1) {
            int id = allDataList.get(currClickPosition).getUserId();
            Intent intentToMyInfoActivity = new Intent(context, PCShowcardOrAlbumDynamicAct.class);
            intentToMyInfoActivity.putExtra("uid", id);
            intentToMyInfoActivity.putExtra("type", 1);
            startActivity(intentToMyInfoActivity);
        }
    }

    @Override
    public void onMoreOperate(int currClickPosition) {
        // Only records the position. No action follows here.
        this.currClickPosition = currClickPosition;
    }

    @Override
    public void onDetail(int currClickPosition) {
    }

    @Override
    public void onDelete(int currClickPosition) {
        this.currClickPosition = currClickPosition;
        // The bounds check keeps a stale position from reaching allDataList.get. Nothing is
        // deleted until the user confirms in the popup.
        if(currClickPosition > -1 && currClickPosition < allDataList.size()){
            CCMyKaBoInfo.DataBean.CirclesBean circlesBean = allDataList.get(currClickPosition);

            showChoicePicWayDialog(circlesBean.getId());
        }
    }

    /**
     * Bottom-sheet confirmation for a single delete. The popup is kept in popWindow so the delete
     * button can close it, and the one id is wrapped in a list because requestDeleteData takes a
     * list.
     */
    private void showChoicePicWayDialog(int id) {
        //隐藏软键盘
        KeyboardUtils.hideSoftInput(this);

        // 设置布局
        View contentView = View.inflate(context, R.layout.kabo_delete_layout, null);

        // Focusable, unlike the share popup, so it takes input while shown. Full width,
        // wrap-content height, with the background dimmed.
        popWindow = new CustomPopWindow.PopupWindowBuilder(context)
                .setView(contentView).enableBackgroundDark(true)
                .setFocusable(true)
                .setOutsideTouchable(true)
                .setTouchable(true)
                .size(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
                .create();

        // Anchored to the root layout and aligned to the bottom of the screen.
        popWindow.showAtLocation(parent_ll, Gravity.BOTTOM, 0, 0);

        //点击删除，关闭popwindow并请求删除
        TextView delete_tv = contentView.findViewById(R.id.delete_tv);
        delete_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popWindow.dissmiss();

                List<String> arrays = new ArrayList<>();
                arrays.add(id+"");

                requestDeleteData(arrays);

            }
        });
    }

    /**
     * Dialog-style delete confirmation that sends the same single-id list to requestDeleteData
     * once OK is pressed.
     */
    private void showDelAlbumDialog(int id) {
        View contentView = View.inflate(context, R.layout.clear_cache_dialog_layout, null);
        TextView title_tv = (TextView) contentView.findViewById(R.id.title_tv);
        TextView content_tv = (TextView) contentView.findViewById(R.id.content_tv);
        TextView ok_tv = (TextView) contentView.findViewById(R.id.ok_tv);
        TextView cancel_tv = (TextView) contentView.findViewById(R.id.cancel_tv);
        title_tv.setText(getString(R.string.sure_del_kabo));
        content_tv.setText(getString(R.string.del_kabo_desc));
        ok_tv.setText(getString(R.string.ok));
        cancel_tv.setText(getString(R.string.cacel));

        final AlertDialog dialog = new AlertDialog.Builder(this)
                .setView(contentView)
                .create();
        dialog.show();
        // The window is adjusted after show(). The background is made transparent so only the
        // custom layout is drawn, and the width is fixed from a dimension resource.
        Window window = dialog.getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        final WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = (int) getResources().getDimension(R.dimen.qb_px_281);
        window.setAttributes(attributes);

        cancel_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });


        ok_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                List<String> arrays = new ArrayList<>();
                arrays.add(id+"");

                requestDeleteData(arrays);
            }
        });
    }

    /**
     * 评论数变化的回调信息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMyKaboEventMsg(CCMyKaBoEventMsg ccMyKaBoEventMsg){

        // Runs on the main thread. Only operation type 1 is handled, and its count is written into
        // the item at currClickPosition, so that position must still point at the item whose
        // comments were opened.
        if(ccMyKaBoEventMsg != null){
            if(ccMyKaBoEventMsg.getOperatType() == 1){//更新评论数
                int commCount = ccMyKaBoEventMsg.getCommCount();
                if(currClickPosition > -1 && currClickPosition < allDataList.size()){
                    allDataList.get(currClickPosition).setCommCounts(commCount);

                    if(ccMyKaBoLvAdapter != null){
                        // replaceAll is given the same list instance so the adapter redraws with
                        // the new count.
                        ccMyKaBoLvAdapter.replaceAll(allDataList);
                    }
                }
            }


        }
    }

    /**
     * 删除卡圈列表数据
     * @param arrays
     */
    private void requestDeleteData(List<String> arrays) {
        // Item ids go as repeated URL parameters, while the credentials go as form parameters. The
        // tag makes the request cancellable from onCancel and from a new search.
        PostRequest postRequest = OkGo.post("https://app-server.example/api/circle/delete");
        postRequest.tag(this);
        postRequest.params("userId",userId);
        postRequest.params("token",token);
        postRequest.addUrlParams("ids",arrays);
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
                String responseContent = response.body();
                try{
                    JSONObject rootJo = new JSONObject(responseContent);
                    String code = rootJo.getString("code");
                    // Code "1" means success. Any other code shows the server's msg as a toast.
                    if("1".equals(code)){
                        int count = rootJo.optInt("content");
                        // Every "0" character in the string resource is replaced by the new count.
                        // For example, a template with a single 0 and a count of 12 shows 12 in
                        // its place.
                        total_publish_num_tv.setText(getString(R.string.total_publish_kabo_num).replace("0",String.valueOf(count)));

                        // Broadcasts the deleted ids so other subscribers can drop the same items.
                        EventBus.getDefault().post(new KaBoEventMsg(4,arrays, "删除卡播item"));

                        // Updates the local list instead of reloading. The row at
                        // currClickPosition is removed and the no-data view appears once the list
                        // is empty. Nothing changes locally if no adapter exists yet.
                        if(ccMyKaBoLvAdapter != null){
                            if(allDataList.size() > 0){
                                if(currClickPosition > -1 && currClickPosition < allDataList.size()){
                                    allDataList.remove(currClickPosition);
                                    ccMyKaBoLvAdapter.replaceAll(allDataList);
                                    if(allDataList.isEmpty()){
                                        //删除后无数据了
                                        listview.setVisibility(View.GONE);
                                        nodata_ll.setVisibility(View.VISIBLE);
                                    }
                                }
                            }else{
                                //无数据了
                                listview.setVisibility(View.GONE);
                                nodata_ll.setVisibility(View.VISIBLE);
                            }
                        }
                    }else{
                        String message = rootJo.getString("msg");
                        ToastUtils.show(context, message);
                    }
                }catch (JSONException e){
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
                // Runs after success and after error, so the progress dialog is always closed.
                kProgressHUD.dismiss();
            }
        });
    }

    private void requestZanOrCancel(int id) {
        // Sent without a tag, so cancelling the progress dialog or starting a new search does not
        // stop it.
        PostRequest postRequest = OkGo.post("https://app-server.example/api/circle/thumbs-up");
        postRequest.params("userId",userId);
        postRequest.params("token",token);
        postRequest.params("circleId",id);
        postRequest.params("type","1");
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
                String responseContent = response.body();
                try{
                    JSONObject rootJo = new JSONObject(responseContent);
                    String code = rootJo.getString("code");
                    // Only -1 is guarded. The item is then looked up by the stored position.
                    if("1".equals(code) && currClickPosition != -1){
                        // The server's "data" field becomes the item's like count.
                        int data_content_count = rootJo.optInt("data");

                        CCMyKaBoInfo.DataBean.CirclesBean circlesBean = allDataList.get(currClickPosition);

                        int isLike = circlesBean.getIsLike();
                        // The local like state flips from what it was before the request, 0 to 1
                        // or 1 to 0, with the count taken from the server. Any other isLike value
                        // leaves the item unchanged.
                        if(isLike == 0){
                            //0是没有点赞，1是点赞
                            circlesBean.setIsLike(1);
                            circlesBean.setCounts(data_content_count);

                            allDataList.set(currClickPosition,circlesBean);

                            if(ccMyKaBoLvAdapter != null){
                                ccMyKaBoLvAdapter.replaceAll(allDataList);
                            }
                        }else if(isLike == 1){

                            circlesBean.setCounts(data_content_count);
                            circlesBean.setIsLike(0);

                            allDataList.set(currClickPosition,circlesBean);
                            if(ccMyKaBoLvAdapter != null){
                                ccMyKaBoLvAdapter.replaceAll(allDataList);
                            }
                        }
                    }

                }catch (JSONException e){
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
     * Click listeners are wired before the popup is built, because they close it through the
     * popWindow field. It is not focusable and is anchored to the bottom of the refresh layout.
     */
    private void showSharePopupwindow() {
        // 设置布局
        View contentView = View.inflate(context, R.layout.popupwindow_share_layout, null);

        //设置popupwindow里面的控件
        handelSharePopupwindowLogic(contentView);

        popWindow = new CustomPopWindow.PopupWindowBuilder(context)
                .setView(contentView).enableBackgroundDark(true)
                .setOutsideTouchable(true)
                .setTouchable(true)
                .size(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
                .create();

        popWindow.showAtLocation(refreshLayout, Gravity.BOTTOM, 0, 0);
    }

    /**
     * 分享弹出框的点击事件
     */
    private void handelSharePopupwindowLogic(View view) {
        // The post id is used as both circleId and shareId in the share link. Each share path and
        // the copied link append an isShare=true parameter to it.
        CCMyKaBoInfo.DataBean.CirclesBean circlesBean = this.allDataList.get(currClickPosition);
        final String finalSendContent = "http://share-server.example/post.html" + "?circleId=" + circlesBean.getId() + "&shareId=" + circlesBean.getId() + "&type=4";

        if (circlesBean != null) {
            View.OnClickListener onClickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int id = v.getId();
                    switch (id) {

                        case R.id.wechat_share_ll:
                            goShare(SHARE_MEDIA.WEIXIN, circlesBean.getTitle(), circlesBean.getContent(), finalSendContent);
                            break;

                        case R.id.friend_circel_share_ll:
                            goShare(SHARE_MEDIA.WEIXIN_CIRCLE, circlesBean.getTitle(), circlesBean.getContent(), finalSendContent);
                            break;

                        case R.id.qq_share_ll:
                            goShare(SHARE_MEDIA.QQ, circlesBean.getTitle(), circlesBean.getContent(), finalSendContent);
                            break;

                        case R.id.webo_share_ll:
                            UMShareAPI mShareAPI = UMShareAPI.get(context);
                            // If Weibo is not installed, a toast is shown and the inner break
                            // leaves the switch. The popup is still closed below.
                            boolean installedWebo = mShareAPI.isInstall(CCMyKaBoListAct.this, SHARE_MEDIA.SINA);
                            if (!installedWebo) {
                                ToastUtils.showForLong(context, getString(R.string.uninstall_webo_app));
                                break;
                            } else {
                                goShare(SHARE_MEDIA.SINA, circlesBean.getTitle(), circlesBean.getContent(), finalSendContent);
                            }

                            break;

                        case R.id.copy_link_ll:
                            ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                            // 将文本内容放到系统剪贴板里
                            cm.setPrimaryClip(ClipData.newPlainText("Label", finalSendContent + "&isShare=true"));
                            ToastUtils.show(context, context.getString(R.string.already_copy));
                            break;

                        case R.id.cancel_btn:
                            break;
                        default:
                            break;
                    }

                    // Runs after every case, including cancel and the missing-Weibo path, so any
                    // tap closes the popup.
                    if (popWindow != null) {
                        popWindow.dissmiss();
                    }
                }
            };

            view.findViewById(R.id.wechat_share_ll).setOnClickListener(onClickListener);
            view.findViewById(R.id.friend_circel_share_ll).setOnClickListener(onClickListener);
            view.findViewById(R.id.qq_share_ll).setOnClickListener(onClickListener);
            view.findViewById(R.id.webo_share_ll).setOnClickListener(onClickListener);
            view.findViewById(R.id.copy_link_ll).setOnClickListener(onClickListener);
            view.findViewById(R.id.cancel_btn).setOnClickListener(onClickListener);
        }
    }

    /**
     * 隐藏进度蒙版
     *
     * @param platform
     */
    private void dismissDialog(SHARE_MEDIA platform) {
        //关闭蒙版
        try {
            // Hides the progress dialog only if it is showing. Any exception is logged so the
            // share callback can still show its toast.
            if (kProgressHUD != null && kProgressHUD.isShowing()) {
                kProgressHUD.dismiss();
            }
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
        }

    }


    /**
     * Shares one post to the given platform. The progress dialog is shown only when a WeChat share
     * starts, and success, error and cancel all hide it. Success also sends the share-count
     * request for the item at currClickPosition.
     */
    public void goShare(SHARE_MEDIA platform, String title,
                        String description, String sendUrl) {
        //确定要分享到哪儿
        final ShareAction sa = new ShareAction(this).setPlatform(platform).setCallback(new UMShareListener() {

            @Override//分享开始的回调
            public void onStart(SHARE_MEDIA media) {
                if (platform == SHARE_MEDIA.WEIXIN) {
                    if (kProgressHUD != null && !kProgressHUD.isShowing()) {
                        kProgressHUD.show();
                    }
                }
            }

            @Override
            public void onResult(SHARE_MEDIA media) {
                //关闭蒙版
                dismissDialog(media);
                ToastUtils.show(context, getString(R.string.share_success));

                if(currClickPosition > -1 && currClickPosition < allDataList.size()){
                    int id = allDataList.get(currClickPosition).getId();
                    //分享的次数统计
                    requestAddShareCount(id);
                }

            }

            @Override
            public void onError(SHARE_MEDIA media, Throwable t) {
                //关闭蒙版
                dismissDialog(media);
                ToastUtils.show(context, getString(R.string.share_failure));
            }

            @Override
            public void onCancel(SHARE_MEDIA media) {
                //关闭蒙版
                dismissDialog(media);
                ToastUtils.show(context, getString(R.string.share_cancel));
            }
        });

        // Weibo gets plain text: the app name in 【】, the title, a newline, then the link with
        // isShare=true. When a post image exists, the app icon and that network image are attached
        // as well.
        if (platform == SHARE_MEDIA.SINA) {//微博分享带图片的文字
            String imagePath = getShareImageUrl();
            final String sendContent = "【" + getString(R.string.app_name) + "】" + title + "\n" + sendUrl + "&isShare=true";
            if (!TextUtils.isEmpty(imagePath)) {
                UMImage image = new UMImage(context, imagePath);//网络图片
                // SCALE compression shrinks the network image before it is sent to Weibo.
                image.compressStyle = UMImage.CompressStyle.SCALE;
                sa.withMedias(new UMImage(context, R.mipmap.app_icon2), image);
            }
            sa.withText(sendContent);
        } else {
            //分享一个链接
            UMWeb web = new UMWeb(sendUrl + "&isShare=true");
            web.setTitle(title);//标题
            web.setThumb(new UMImage(context, R.mipmap.app_icon2));  //缩略图
            web.setDescription(description);//描述
            sa.withMedia(web);
        }

        sa.share();
    }

    /**
     * 获取分享图
     *
     * @return
     */
    private String getShareImageUrl() {
        // Returns the first entry of the comma-separated images field. For example, "a.jpg,b.jpg"
        // gives "a.jpg". An empty field, the literal text "null" or a lone "," (which splits into
        // zero parts) gives "". Any exception is logged and "" is returned.
        String imagePath = "";

        try {
            if (allDataList != null && allDataList.size() > 0) {
                CCMyKaBoInfo.DataBean.CirclesBean circlesBean = allDataList.get(currClickPosition);
                String images = circlesBean.getImages();
                if (!TextUtils.isEmpty(images) && !"null".equalsIgnoreCase(images)) {
                    if (images.contains(",")) {
                        String[] split = images.split(",");
                        if (split != null && split.length > 0) {
                            imagePath = split[0];
                        }
                    } else {
                        imagePath = images;
                    }

                }
            }
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
        }
        return imagePath;
    }

    /**
     * 网络请求增加分享的次数
     */
    private void  requestAddShareCount(int circleId) {
        // Tagged with the activity, so it is cancellable like the list and delete requests.
        PostRequest postRequest = OkGo.post("https://app-server.example/api/circle/share-count");
        postRequest.tag(this);//取消请求的时候使用
        postRequest.params("userId", userId);
        postRequest.params("token", token);
        postRequest.params("circleId", circleId);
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
                String responseContent = response.body();
                try {
                    JSONObject rootJo = new JSONObject(responseContent);
                    String code = rootJo.getString("code");//成功标志
                    // On success the local share count goes up by one. The server's reply body is
                    // not read for the count.
                    if ("1".equals(code)) {
                        CCMyKaBoInfo.DataBean.CirclesBean circlesBean = allDataList.get(currClickPosition);

                        int shareCount = circlesBean.getShareCount();
                        circlesBean.setShareCount(++shareCount);

                        // The item at currClickPosition is updated in place and the adapter is
                        // given the same list again.
                        allDataList.set(currClickPosition, circlesBean);

                        if (ccMyKaBoLvAdapter != null) {
                            ccMyKaBoLvAdapter.replaceAll(allDataList);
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

    /***
     * 获取我的卡脖列表数据
     */
    private void getListData(boolean isFromInit) {
        // Loads one page of the user's posts. isFromInit is true for every call except load-more,
        // so the first load, refresh, search and post-publish reloads all show the progress dialog
        // and replace the list. Load-more appends instead.
        PostRequest postRequest = OkGo.post("https://app-server.example/api/circle/my-list");

        postRequest.tag(this);//取消请求的时候使用
        postRequest.params("userId", userId);
        postRequest.params("token", token);
        postRequest.params("pageNum", pageNum);
        postRequest.params("searchParam", word);
        postRequest.params("circleType", 3);

        postRequest.execute(new StringCallback() {

            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
                // Marks a list request as in flight. onFinish clears it, and the search action
                // reads it.
                isSearching = true;
                if (isFromInit) {
                    if (kProgressHUD != null && !kProgressHUD.isShowing()) {
                        kProgressHUD.show();
                    }
                }

            }

            @Override
            public void onSuccess(Response<String> response) {
                String responseContent = response.body();
                try {
                    JSONObject rootJo = new JSONObject(responseContent);
                    String code = rootJo.getString("code");
                    // The body is parsed twice: a JSONObject reads the code, then Gson maps the
                    // whole body into CCMyKaBoInfo.
                    if ("1".equals(code)) {
                        CCMyKaBoInfo ccMyKaBoInfo = GsonUtils.getInstance().fromJson(responseContent, CCMyKaBoInfo.class);
                        if (ccMyKaBoInfo != null) {
                            if(ccMyKaBoInfo.getData() != null){
                                int videoCount = ccMyKaBoInfo.getData().getVideoCount();
                                // Shows the server's total video count in the same resource
                                // template that the delete response updates.
                                total_publish_num_tv.setText(getString(R.string.total_publish_kabo_num).replace("0",String.valueOf(videoCount)));

                                List<CCMyKaBoInfo.DataBean.CirclesBean> circlesBeans = ccMyKaBoInfo.getData().getCircles();
                                // Pull-down refresh, a search or the first load replaces the whole
                                // list. Load-more appends to it. An empty replacement page clears
                                // the list and shows the no-data view.
                                if (isPullDownRefresh || isFromInit) {
                                    if (circlesBeans.size() > 0) {
                                        listview.setVisibility(View.VISIBLE);
                                        nodata_ll.setVisibility(View.GONE);
                                        allDataList.clear();
                                        allDataList.addAll(circlesBeans);

                                        // The adapter is created on the first non-empty replacing
                                        // page and given allDataList itself, with this activity as
                                        // its item listener.
                                        if (ccMyKaBoLvAdapter == null) {
                                            ccMyKaBoLvAdapter = new CCMyKaBoLvAdapter(context, allDataList);
                                            ccMyKaBoLvAdapter.setListener(CCMyKaBoListAct.this);
                                            listview.setAdapter(ccMyKaBoLvAdapter);
                                        } else {
                                            ccMyKaBoLvAdapter.replaceAll(allDataList);
                                        }
                                    } else {
                                        allDataList.clear();
                                        if (ccMyKaBoLvAdapter != null) {
                                            ccMyKaBoLvAdapter.replaceAll(allDataList);
                                        }
                                        listview.setVisibility(View.GONE);
                                        nodata_ll.setVisibility(View.VISIBLE);
                                    }

                                } else {
                                    // Load-more pages are appended only once an adapter exists.
                                    if (ccMyKaBoLvAdapter != null) {
                                        allDataList.addAll(circlesBeans);
                                        ccMyKaBoLvAdapter.replaceAll(allDataList);
                                    }
                                }

                                // A full page of 10 or more items keeps load-more enabled. For
                                // example, a page of 7 items turns it off until the next replacing
                                // load.
                                if (circlesBeans.size() >= 10) {
                                    refreshLayout.setEnableLoadMore(true);
                                } else {
                                    refreshLayout.setEnableLoadMore(false);
                                }
                            }

                        }

                    } else if (!isFromInit && !isPullDownRefresh) {
                        // A non-success code on load-more steps the page back so the next attempt
                        // asks for the same page. A JSON parse error below is only logged and
                        // leaves pageNum as it is.
                        pageNum--;
                    }
                } catch (JSONException e) {
                    Log.e(TAG, e.getMessage());
                }

            }

            // A failed load-more steps back, so the next one asks for the same page again.
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                if (!isFromInit && !isPullDownRefresh) {
                    pageNum--;
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                isSearching = false;

                // Closes the progress dialog after every list request, including load-more, which
                // never showed it.
                kProgressHUD.dismiss();
                // Finishes the indicator that started the request: refresh for replacing loads,
                // load-more for appends.
                if (isPullDownRefresh || isFromInit) {
                    refreshLayout.finishRefresh();
                } else {
                    refreshLayout.finishLoadMore();
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        // The first back press leaves full-screen video. Only a later press finishes the activity.
        if (GSYVideoManager.backFromWindowFull(this)) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pauses and resumes inline playback together with the activity.
        GSYVideoManager.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        GSYVideoManager.onResume();
    }

    @Override
    protected void onDestroy() {
        // Releases all players before the activity is torn down.
        GSYVideoManager.releaseAllVideos();
        super.onDestroy();
    }
}
