/*
 * Shows the upload records of one photo album as a paged list, with upload, edit and multi-select
 * delete for the album's owner, and like and comment counters for other viewers. onCreate reads
 * the launch bundle and builds the views. It then loads the list directly or, when opened from a
 * system message, first fetches the album detail to fill in the owner, name, cover and privacy.
 * Pull-to-refresh, upload results and deletions go through goRefreshListData, which replaces the
 * list from page 1; load-more appends the next page. Both paths end in getListData, which fills
 * contentBean with the album counters and allDataList with the records shared with the adapter.
 * Like toggles and comment-count events received over EventBus update contentBean and are
 * re-posted with the launching list position. The list, detail and like requests carry this
 * activity as their OkGo tag and are cancelled in onDestroy, where the EventBus registration is
 * also dropped.
 */
package com.peldero.cyzsportscard.view.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.peldero.cyzsportscard.EventBusMsg.NCCAlbumEventMsg;
import com.peldero.cyzsportscard.EventBusMsg.NPhotosManagerEventMsg;
import com.peldero.cyzsportscard.R;
import com.peldero.cyzsportscard.adapter.NAlbumRecordRvAdapter;
import com.peldero.cyzsportscard.databinding.ActivityNAlbumPhotosListManagerBinding;
import com.peldero.cyzsportscard.listener.IOnClickAlbumRecordListener;
import com.peldero.cyzsportscard.module.model.CCAlbumDetailInfo;
import com.peldero.cyzsportscard.module.model.NAlbumRecordsInfo;
import com.peldero.cyzsportscard.utils.DensityUtil;
import com.peldero.cyzsportscard.utils.GsonUtils;
import com.peldero.cyzsportscard.utils.ToastUtils;
import com.peldero.cyzsportscard.view.fragment.CCAlbumEvaluateFragment;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.request.base.Request;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class NAlbumPhotosListManagerAct extends BaseActivity implements View.OnClickListener, IOnClickAlbumRecordListener {

    /**
     * Log tag used when a JSON response fails to parse.
     */
    private final String TAG = NAlbumPhotosListManagerAct.class.getSimpleName();
    private Context context;
    private ActivityNAlbumPhotosListManagerBinding binding;
    /**
     * Launch extras kept whole so the modify screen receives the same bundle; while it is null,
     * every field below keeps its Java default.
     */
    private Bundle bundle;
    /**
     * 1-based page index sent to the record endpoint. goRefreshListData resets it to 1 and
     * load-more increments it before the request. A failed load-more rolls it back, so the next
     * attempt asks for the same page again.
     */
    private int pageNum = 1;
    private int albumId;
    private String albumName;
    private String albumPic;
    /**
     * Privacy flag taken from the bundle, the album detail or an operateType 1 event, and
     * forwarded to the upload screen.
     */
    private int albumPriacy;
    /**
     * Album owner id, compared with the logged-in userId to decide which toolbar is shown and sent
     * as "uid" when the list is requested.
     */
    private int uId;
    private boolean isFromeUserMainPage;
    private AlertDialog alertDialog;
    private NAlbumRecordRvAdapter nAlbumRecordRvAdapter;
    /**
     * True for page-1 loads and false for load-more. getListData uses it with isAll to choose
     * between replacing and appending, and again in onFinish to end the matching refresh or
     * load-more animation.
     */
    private boolean isPullDownRefresh = false;
    /**
     * Reused buffer for the image URLs handed to the preview screen.
     */
    private ArrayList<String> allPicList = new ArrayList<>();
    /**
     * Every loaded record in page order. The adapter is built on this list and refreshed with it,
     * so an adapter position indexes it directly.
     */
    private LinkedList<NAlbumRecordsInfo.DataBean> allDataList = new LinkedList<>();
    /**
     * Album-level counters from the latest successful list response. It stays null until then, so
     * like clicks and comment-count events are ignored before the first load.
     */
    private NAlbumRecordsInfo.ContentBean contentBean;
    /**
     * This album's position in the screen that opened it; -1 when the bundle lacks it. It is
     * attached to every counter event this activity posts.
     */
    private int clickedAlbumItemPosition;
    private boolean isSysMsgClickPage;

    //====eventBus回调====
    @Subscribe(threadMode = org.greenrobot.eventbus.ThreadMode.MAIN)
    public void onRefreshDataEventBus(NPhotosManagerEventMsg msg) {
        // operateType 1 changes only the in-memory privacy flag; operateType 2 carries a new
        // comment count for this album.
        if (msg != null) {
            int operateType = msg.getOperateType();
            if (operateType == 1) {
                albumPriacy = msg.getAlbumPrivacy();
            } else if (operateType == 2) {
                if (contentBean != null) {
                    int commentCount = msg.getCommentCount();
                    contentBean.setCommentCounts(commentCount);
                    changeCommAndZanViewCount();

                    // Re-posts the count only when the launching position is known, so the event
                    // can be matched to that item.
                    if(clickedAlbumItemPosition>-1) {
                        EventBus.getDefault().post(new NCCAlbumEventMsg(NCCAlbumEventMsg.COMMENT_COUNT_REFRESH, clickedAlbumItemPosition, commentCount));
                    }
                }
            }
        }
    }
    //====eventBus回调====

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        // Extras arrive wrapped in a Bundle stored under the key "bundle", not as top-level intent
        // extras.
        bundle = getIntent().getBundleExtra("bundle");
        if (bundle != null) {
            uId = bundle.getInt("uid", -1);
            albumId = bundle.getInt("album_id", -1);
            albumName = bundle.getString("albumName", "");
            albumPic = bundle.getString("album_pic", "");
            albumPriacy = bundle.getInt("album_privacy", -1);
            isFromeUserMainPage = bundle.getBoolean("is_from_user_main_page", false);
            isSysMsgClickPage = bundle.getBoolean("is_from_sys_msg_click", false);
            clickedAlbumItemPosition = bundle.getInt("position", -1);
        }
        // Views must exist before any request starts, because every callback writes into binding.
        initView();
        // A system-message launch supplies little more than the album id, so the detail request
        // runs first and itself sets the title and starts the list load.
        if (isSysMsgClickPage) {
            getAlbumDetailData(true);
        } else {
            changeTitleTvText(albumName);
            goRefreshListData();
        }
        // Registered after the first request is started; events are delivered on the main thread,
        // where the views are touched.
        EventBus.getDefault().register(this);//注册
    }

    private void initView() {
        // All later view access goes through this binding.
        binding = ActivityNAlbumPhotosListManagerBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Separates records with a gray divider whose height is the qb_px_10 dimension.
        HorizontalDividerItemDecoration divider = new HorizontalDividerItemDecoration.Builder(context)
                        .size((int) getResources().getDimension(R.dimen.qb_px_10))
                .colorResId(R.color.n_content_gray).build();
        binding.recyclerview.setLayoutManager(new LinearLayoutManager(context));
        binding.recyclerview.addItemDecoration(divider);

        // Owner controls appear only when the screen was opened from a user main page and the
        // album owner equals the logged-in user, for example uId 7 and userId 7. Every other case
        // shows the comment and like bar instead.
        if (isFromeUserMainPage && uId == userId) {
            binding.uploadTv.setVisibility(View.VISIBLE);
            binding.deleteAndManageAlbumLl.setVisibility(View.VISIBLE);
            binding.albumEvaluteLl.setVisibility(View.GONE);
        } else {
            binding.uploadTv.setVisibility(View.GONE);
            binding.deleteAndManageAlbumLl.setVisibility(View.GONE);
            binding.albumEvaluteLl.setVisibility(View.VISIBLE);
        }

        setViewListener();
    }

    private void changeTitleTvText(String albumName) {
        binding.titleTv.setText(albumName);
    }

    private void setViewListener() {
        binding.backIbtn.setOnClickListener(this);
        binding.uploadTv.setOnClickListener(this);
        binding.modifyAlbumLl.setOnClickListener(this);
        binding.managerLl.setOnClickListener(this);
        binding.deleteAlbumLl.setOnClickListener(this);
        binding.cancelTv.setOnClickListener(this);
        binding.evaluRl.setOnClickListener(this);
        binding.zanRl.setOnClickListener(this);

        // Load-more stays off until getListData finds at least 18 records loaded.
        binding.refreshLayout.setEnableLoadMore(false);
        binding.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                goRefreshListData();
            }
        });
        binding.refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is advanced before the request; getListData undoes it if the page
                // fails.
                pageNum++;
                isPullDownRefresh = false;
                getListData(false);
            }
        });
    }

    @Override
    public void onClickAlbumRecordItem(int position, int whichSonPic) {
        if (nAlbumRecordRvAdapter != null) {
            // The position indexes allDataList, which is the adapter's own list, so it points at
            // the tapped record.
            String nwImages = allDataList.get(position).getImages();

            List<String> list = nAlbumRecordRvAdapter.getImages(nwImages);
            // A record with no image list opens nothing.
            if (list != null && list.size() > 0) {
                allPicList.clear();
                allPicList.addAll(list);

                Intent intent = new Intent(context, PreviewPicturesActivity.class);
                intent.putStringArrayListExtra("data", allPicList);
                // whichSonPic picks which of the record's images the preview opens on.
                intent.putExtra("position", whichSonPic);
                startActivity(intent);
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_ibtn:
                finish();
                break;
            case R.id.upload_tv:
                Intent uploadIntent = new Intent(context, NCCAlbumUploadPhotoAct.class);
                uploadIntent.putExtra("album_id", albumId);
                uploadIntent.putExtra("albumName", albumName);
                uploadIntent.putExtra("album_privacy", albumPriacy);
                uploadIntent.putExtra("album_pic", albumPic);
                // Request code 165 is matched in onActivityResult, which reloads the list on
                // return whatever the result code.
                startActivityForResult(uploadIntent, 165);
                break;
            case R.id.modify_album_ll:
                Intent intent = new Intent(context, NAlbumModifyActivity.class);
                if (bundle != null) {
                    intent.putExtra("bundle", bundle);
                }
                startActivity(intent);
                break;
            case R.id.manager_ll:
                // Manage mode is offered only when records are loaded. It swaps the owner toolbar
                // for cancel and delete and shows a checkbox on each item.
                if (allDataList.size() > 0) {
                    binding.cancelTv.setVisibility(View.VISIBLE);
                    binding.uploadTv.setVisibility(View.GONE);
                    binding.modifyAlbumLl.setVisibility(View.GONE);
                    binding.managerLl.setVisibility(View.GONE);
                    binding.deleteAlbumLl.setVisibility(View.VISIBLE);

                    if (nAlbumRecordRvAdapter != null) {
                        nAlbumRecordRvAdapter.showCheckBox(true);
                    }
                } else {
                    ToastUtils.show(context, getString(R.string.no_manage_album));
                }
                break;
            case R.id.delete_album_ll:
                if (nAlbumRecordRvAdapter != null) {
                    List<String> allPicUrls = nAlbumRecordRvAdapter.getAllCheckedPicUrls();
                    // Selected image URLs must go through the confirmation dialog before any
                    // delete request is sent.
                    if (allPicUrls.size() > 0) {
                        showDeltePicsDialog(allPicUrls);
                    } else {
                        ToastUtils.show(context, "请选择要删除的图片！");
                    }
                }
                break;
            case R.id.cancel_tv:
                // Restores the owner toolbar and clears selections before the checkboxes are
                // hidden, so the next manage session starts with nothing checked.
                binding.uploadTv.setVisibility(View.VISIBLE);
                binding.cancelTv.setVisibility(View.INVISIBLE);
                binding.modifyAlbumLl.setVisibility(View.VISIBLE);
                binding.managerLl.setVisibility(View.VISIBLE);
                binding.deleteAlbumLl.setVisibility(View.GONE);
                if (nAlbumRecordRvAdapter != null) {
                    nAlbumRecordRvAdapter.clearAllCheckedNoNotify();
                    nAlbumRecordRvAdapter.showCheckBox(false);
                }
                break;
            case R.id.evalu_rl:
                // This local bundle shadows the field. The comment sheet gets the album id, the
                // current comment count (left out while contentBean is null), the viewer
                // credentials and the owner id.
                Bundle bundle=new Bundle();
                bundle.putInt("id", albumId);
                if(contentBean!=null) {
                    bundle.putInt("count", contentBean.getCommentCounts());
                }
                bundle.putInt("user_id",userId);
                bundle.putString("token",token);
                bundle.putInt("tiezi_user_id",uId);
                bundle.putBoolean("my_kabo",true);

                CCAlbumEvaluateFragment fragment = new CCAlbumEvaluateFragment();
                fragment.setArguments(bundle);
                fragment.show(getSupportFragmentManager(), "albumEvalFragTag");
                break;
            case R.id.zan_rl:
                // Likes wait for contentBean, because the response handler reads and flips its
                // like state.
                if (contentBean != null) {
                    requestZanOrCancel(albumId);
                }
                break;
        }
    }

    //点赞或取消点赞
    private void requestZanOrCancel(int dataId) {
        // The request carries no like or unlike direction. The response handler decides the new
        // state by flipping the current isThumbsUp.
        OkGo.<String>post("https://api.example/api/photo/album-thumbs")
                .tag(this)
                .params("userId", userId)
                .params("token", token)
                .params("id", dataId)
                .params("type", "1")
                .execute(new StringCallback() {
                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                        if (kProgressHUD != null && !kProgressHUD.isShowing()) {
                            kProgressHUD.show();
                        }
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        String json = response.body();
                        try {
                            JSONObject jsonObject = new JSONObject(json);
                            String code = jsonObject.getString("code");
                            if ("1".equals(code)) {
                                // Example: not liked with 4 likes becomes liked with 5; liked with
                                // 0 likes becomes unliked with the count held at 0 by the clamp
                                // below.
                                int isThumbsUp = contentBean.getIsThumbsUp();//0 未点赞   1 已点赞
                                if (isThumbsUp == 0) {
                                    int count = contentBean.getCounts();//点赞数量
                                    count++;
                                    contentBean.setIsThumbsUp(1);
                                    contentBean.setCounts(count);
                                    changeCommAndZanViewCount();

                                    // Posts the new count and like state with the launching
                                    // position so the same album can be updated elsewhere.
                                    EventBus.getDefault().post(new NCCAlbumEventMsg(NCCAlbumEventMsg.ZAN_COUNT_REFRESH, clickedAlbumItemPosition, count, 1));
                                } else if (isThumbsUp == 1) {
                                    int count = contentBean.getCounts();//点赞数量
                                    count--;
                                    if (count < 0) {
                                        count = 0;
                                    }
                                    contentBean.setIsThumbsUp(0);
                                    contentBean.setCounts(count);
                                    changeCommAndZanViewCount();

                                    EventBus.getDefault().post(new NCCAlbumEventMsg(NCCAlbumEventMsg.ZAN_COUNT_REFRESH, clickedAlbumItemPosition, count, 0));
                                }
                            } else {
                                // Any code other than "1" leaves the local state untouched and
                                // shows the server message.
                                String msg = jsonObject.getString("msg");
                                ToastUtils.show(NAlbumPhotosListManagerAct.this.context, msg);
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

    private void requestDeletePhoto(List<String> allPicUrls) {
        // Sends the album id as photoId and each selected URL as a repeated "images" query
        // parameter.
        OkGo.<String>post("https://api.example/api/photo/photo-delete").
                params("userId", userId).//用户id
                        params("token", token).//token
                        params("photoId", albumId).//图册id
                        addUrlParams("images", allPicUrls).//图片地址
                        execute(new StringCallback() {
                            @Override
                            public void onStart(Request<String, ? extends Request> request) {
                                super.onStart(request);
                                if (kProgressHUD != null && !kProgressHUD.isShowing()) {
                                    kProgressHUD.show();
                                }
                            }

                            @Override
                            public void onSuccess(Response<String> response) {
                                String json = response.body();
                                try {
                                    JSONObject jsonObject = new JSONObject(json);
                                    String code = jsonObject.getString("code");
                                    String msg = jsonObject.getString("msg");

                                    // On success, selections are cleared and page 1 is reloaded;
                                    // the server message is shown whether the delete succeeded or
                                    // not.
                                    if ("1".equals(code)) {
                                        if (nAlbumRecordRvAdapter != null) {
                                            nAlbumRecordRvAdapter.clearAllCheckNoRefresh();
                                        }
                                        goRefreshListData();
                                    }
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
                                if (kProgressHUD != null) {
                                    kProgressHUD.dismiss();
                                }
                            }
                        });
    }

    /**
     * Shared entry for every full reload: pull-to-refresh, return from upload, after a delete and
     * after the album detail arrives.
     */
    private void goRefreshListData() {
        pageNum = 1;
        isPullDownRefresh = true;
        getListData(true);
    }

    private void changeCommAndZanViewCount() {
        if (contentBean != null) {
            int commentCounts = contentBean.getCommentCounts();
            int zanCounts = contentBean.getCounts();
            int isThumbsUp = contentBean.getIsThumbsUp();

            // The like icon follows isThumbsUp; any value other than 1 shows the unliked icon.
            if (isThumbsUp == 1) {
                binding.zanPicIv.setBackgroundResource(R.mipmap.cc_zan_2);
            } else {
                binding.zanPicIv.setBackgroundResource(R.mipmap.cc_zan);
            }

            // Counts above zero are shown as numbers. A zero count shows the placeholder label
            // instead, for example the comment label when there are 0 comments.
            binding.evaluTv.setText(commentCounts > 0 ? String.valueOf(commentCounts) : context.getString(R.string.n_cc_comment));
            binding.zanOperateTv.setText(zanCounts > 0 ? String.valueOf(zanCounts) : context.getString(R.string.n_cc_zan));
        }
    }

    /**
     * 根据动态分页请求
     */
    private void getListData(boolean isAll) {
        // isAll is true only when called from goRefreshListData; load-more passes false. The
        // callbacks pick the replace or append path, and the rollback, from isAll together with
        // isPullDownRefresh.
        OkGo.<String>post("https://api.example/api/photo/photo-record").
                tag(this).
                        params("userId", userId).
                        params("token", token).
                        params("pageNum", pageNum).
                        params("photoId", albumId).
                        params("uid", uId).
                        execute(new StringCallback() {
                            @Override
                            public void onStart(Request<String, ? extends Request> request) {
                                super.onStart(request);
                                if (kProgressHUD != null && !kProgressHUD.isShowing()) {
                                    kProgressHUD.show();
                                }
                            }

                            @Override
                            public void onSuccess(Response<String> response) {
                                String json = response.body();
                                try {
                                    JSONObject jsonObject = new JSONObject(json);
                                    String code = jsonObject.getString("code");

                                    // Only code "1" responses are mapped to the model; a response
                                    // with no data list changes nothing, including the load-more
                                    // switch.
                                    if ("1".equals(code)) {
                                        NAlbumRecordsInfo info = GsonUtils.getInstance().fromJson(json, NAlbumRecordsInfo.class);
                                        if (info != null && info.getData() != null) {
                                            // The album counters are replaced on every successful
                                            // page, load-more pages included.
                                            contentBean = info.getContent();
                                            if (contentBean != null) {
                                                changeCommAndZanViewCount();
                                            }

                                            List<NAlbumRecordsInfo.DataBean> data = info.getData();

                                            // Replace path. An empty first page shows the no-data
                                            // layout in place of the list.
                                            if(isAll||isPullDownRefresh) {
                                                if (data.size() > 0) {
                                                    binding.recyclerview.setVisibility(View.VISIBLE);
                                                    binding.nodataLl.setVisibility(View.GONE);
                                                    allDataList.clear();
                                                    allDataList.addAll(data);

                                                    // The adapter is created on the first non-empty page
                                                    // and keeps a reference to allDataList.
                                                    if (nAlbumRecordRvAdapter == null) {
                                                        nAlbumRecordRvAdapter = new NAlbumRecordRvAdapter(R.layout.n_item_rv_child_ablum_record_layout, allDataList);
                                                        nAlbumRecordRvAdapter.setiOnClickAlbumRecordListener(NAlbumPhotosListManagerAct.this);
                                                        binding.recyclerview.setAdapter(nAlbumRecordRvAdapter);
                                                    } else {
                                                        // Selections are dropped before the data is swapped,
                                                        // so checked state cannot carry over to different
                                                        // records.
                                                        nAlbumRecordRvAdapter.clearAllCheckedNoNotify();
                                                        nAlbumRecordRvAdapter.replaceData(allDataList);
                                                    }
                                                } else {
                                                    binding.recyclerview.setVisibility(View.GONE);
                                                    binding.nodataLl.setVisibility(View.VISIBLE);
                                                }
                                            } else{
                                                // Append path. A page that arrives before any
                                                // adapter exists is not added.
                                                if (nAlbumRecordRvAdapter != null) {
                                                    allDataList.addAll(data);
                                                    nAlbumRecordRvAdapter.replaceData(allDataList);
                                                }
                                            }

                                            //判断是否还有下一页数据
                                            //已加载的条数达到 18 条时才开启加载更多
                                            if (allDataList != null && allDataList.size() >= (3 * 6)) {
                                                binding.refreshLayout.setEnableLoadMore(true);
                                            } else {
                                                binding.refreshLayout.setEnableLoadMore(false);
                                            }
                                        }
                                    } else if (!isAll && !isPullDownRefresh) {
                                        pageNum -= 1;
                                    }
                                } catch (JSONException e) {
                                    Log.e(TAG, e.getMessage());
                                }
                            }

                            @Override
                            public void onError(Response<String> response) {
                                super.onError(response);
                                // A network failure on a load-more page rolls pageNum back the
                                // same way.
                                if (!isAll && !isPullDownRefresh) {
                                    pageNum -= 1;
                                }
                            }

                            @Override
                            public void onFinish() {
                                super.onFinish();
                                if (kProgressHUD != null) {
                                    kProgressHUD.dismiss();
                                }

                                // Ends whichever indicator the current mode started.
                                if (isPullDownRefresh) {
                                    binding.refreshLayout.finishRefresh();
                                } else {
                                    binding.refreshLayout.finishLoadMore();
                                }
                            }
                        });
    }

    /**
     * 删除图片数据的Dialog
     */
    private void showDeltePicsDialog(List<String> allPicUrls) {
        // The confirmation uses a custom layout inside a plain AlertDialog.
        View view = View.inflate(context, R.layout.n_dialog_del_pic_layout, null);
        TextView title_tv = view.findViewById(R.id.title_tv);
        TextView content_tv = view.findViewById(R.id.content_tv);
        TextView cancel_tv = view.findViewById(R.id.cancel_tv);
        TextView ok_tv = view.findViewById(R.id.ok_tv);

        // Every "0" character in the template string is replaced by the selection size, e.g. 3
        // when three images are checked.
        title_tv.setText(getString(R.string.n_album_del_pic_num).replace("0", "" + allPicUrls.size()));
        ok_tv.setText(getString(R.string.confirm));
        cancel_tv.setText(getString(R.string.n_just_consider));

        alertDialog = new AlertDialog.Builder(context)
                .setView(view)
                .create();
        alertDialog.show();
        Window window = alertDialog.getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        // Fixes the dialog width at 295dp converted to pixels, applied to the window after show().
        attributes.width = DensityUtil.dip2px(context, 295);
        window.setAttributes(attributes);

        cancel_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });

        ok_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is closed first; the same URL list is then sent to the delete
                // request.
                alertDialog.dismiss();
                requestDeletePhoto(allPicUrls);
            }
        });
    }

    /**
     * 从系统消息进入时首先获取图册详情
     */
    private void getAlbumDetailData(boolean isAll) {
        // Fetches the album's owner, name, cover and privacy for launches that only carry the
        // album id.
        OkGo.<String>post("https://api.example/api/photo/detail")
                .tag(this)
                .params("userId", userId)
                .params("token", token)
                .params("pageNum", pageNum)
                .params("photoId", albumId)
                .execute(new StringCallback() {
                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                        if (kProgressHUD != null && !kProgressHUD.isShowing()) {
                            kProgressHUD.show();
                        }
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        String json = response.body();
                        try {
                            JSONObject jsonObject = new JSONObject(json);
                            String code = jsonObject.getString("code");

                            // On success the fields are filled, the title is set and the list load
                            // starts. The progress indicator stays up until that list request's
                            // onFinish dismisses it.
                            if ("1".equals(code)) {
                                CCAlbumDetailInfo info = GsonUtils.getInstance().fromJson(json, CCAlbumDetailInfo.class);
                                if (info != null) {
                                    CCAlbumDetailInfo.DataBean dataBean = info.getData();
                                    if (dataBean != null) {
                                        uId = dataBean.getUserId();
                                        albumName = dataBean.getName();
                                        albumPic = dataBean.getShowImageUrl();
                                        albumPriacy = dataBean.getIsPrivacy();

                                        changeTitleTvText(albumName);
                                        goRefreshListData();
                                    }
                                }
                            } else {
                                // On a failing code or a network error, the indicator is dismissed
                                // here because no list load follows.
                                if (kProgressHUD != null && kProgressHUD.isShowing()) {
                                    kProgressHUD.dismiss();
                                }
                            }
                        } catch (JSONException e) {
                            Log.e(TAG, e.getMessage());
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        if (kProgressHUD != null && kProgressHUD.isShowing()) {
                            kProgressHUD.dismiss();
                        }
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 165 is the request code used to start the upload screen, so any return from it reloads
        // page 1.
        if (requestCode == 165) {
            goRefreshListData();
        }
    }

    @Override
    protected void onDestroy() {
        // The registration check keeps unregister from running for an activity that is not
        // registered.
        if (EventBus.getDefault().isRegistered(this)) {//取消注册
            EventBus.getDefault().unregister(this);
        }
        // Cancels every OkGo request tagged with this activity, so their callbacks do not touch
        // views after the activity is destroyed.
        OkGo.getInstance().cancelTag(this);
        super.onDestroy();
    }
}
