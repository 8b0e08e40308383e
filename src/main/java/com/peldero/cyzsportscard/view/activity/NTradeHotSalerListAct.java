/*
 * Shows a list of hot sellers under an advert banner. onCreate binds the views, wires the click
 * and refresh listeners, then sends two POST requests: one for banner adverts and one for the
 * seller list. Each response is checked for a success code, parsed with Gson, and copied into a
 * backing list that feeds the adapter or the banner. Pull-to-refresh sends both requests again.
 * Banner autoplay starts in onStart and stops in onStop, and onDestroy cancels any requests still
 * pending.
 */
package com.peldero.cyzsportscard.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.peldero.cyzsportscard.R;
import com.peldero.cyzsportscard.adapter.ImageAdapter;
import com.peldero.cyzsportscard.adapter.NTradeHotSalerSortRvAdapter;
import com.peldero.cyzsportscard.module.model.NTradeHotSalerInfo;
import com.peldero.cyzsportscard.module.model.TransactionBannerInfo;
import com.peldero.cyzsportscard.utils.GsonUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.request.base.Request;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.youth.banner.Banner;
import com.youth.banner.indicator.DrawableIndicator;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Only the back button uses this click handler; row and banner clicks have their own listeners,
 * set in setViewListener.
 */
public class NTradeHotSalerListAct  extends BaseActivity implements View.OnClickListener{

    private final String TAG="NTradeHotSalerListAct";

    private RelativeLayout top_nav_rl;
    private TextView title_tv;

    private SmartRefreshLayout refresh;

    private Context context;

    private RecyclerView hot_saler_rv;

    /**
     * The adapter and the row-click handler share this list. Each successful load clears and
     * refills it, so a click position points at the same entry that row shows.
     */
    private List<NTradeHotSalerInfo.DataBean> allHotSalerList =new ArrayList<>();

    private Banner banner;
    private DrawableIndicator indicator;
    /**
     * Kept in step with the banner pages, since setBannerData builds one image URL per entry in
     * this order; a banner click position therefore indexes this list directly.
     */
    private List<TransactionBannerInfo.DataBean> allBannerList =new ArrayList<>();

    private NTradeHotSalerSortRvAdapter nTradeHomeSalerRvAdatper;

    private RelativeLayout topNavRl;
    private ImageButton backIbtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_ntrade_hot_saler_list);
        // Set before initView, because the layout manager and the click intents need it.
        context=this;

        initView();

        getBannerData();
        // true here and false on refresh, but getHotSalerListData never reads the flag, so both
        // calls behave the same.
        getHotSalerListData(true);
    }

    private void initView(){
        top_nav_rl =(RelativeLayout)findViewById(R.id.top_nav_rl);
        title_tv=(TextView)findViewById(R.id.title_tv);
        refresh =(SmartRefreshLayout)findViewById(R.id.refresh);
        // Looks up the same view id as top_nav_rl.
        topNavRl =(RelativeLayout)findViewById(R.id.top_nav_rl);
        backIbtn=(ImageButton)findViewById(R.id.back_ibtn);
        hot_saler_rv=(RecyclerView)findViewById(R.id.recyclerview);
        banner=(Banner)findViewById(R.id.banner);
        indicator=(DrawableIndicator)findViewById(R.id.indicator);

        title_tv.setText(getString(R.string.hot_saler_title));

        hot_saler_rv.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL,false));
        // The adapter gets the row layout and a reference to the activity's own list.
        nTradeHomeSalerRvAdatper =new NTradeHotSalerSortRvAdapter(R.layout.n_item_rv_hot_saler_sort_layout,allHotSalerList);

        hot_saler_rv.setAdapter(nTradeHomeSalerRvAdatper);
        setViewListener();
    }

    private void setViewListener(){
        backIbtn.setOnClickListener(this);
        // Only pull-down refresh is offered; the seller request sends no paging parameters and
        // loads the whole list at once.
        refresh.setEnableLoadMore(false);//禁用加载更多
        refresh.setNestedScrollingEnabled(true);//嵌套滑动
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Both requests are sent again, but only the seller request calls finishRefresh,
                // so the spinner stops when the list call ends, whatever happens to the banner
                // call.
                getBannerData();
                getHotSalerListData(false);
            }
        });

        if (nTradeHomeSalerRvAdatper !=null) {
            // Only these two child views are registered, so only they reach the listener below;
            // taps on other parts of the row are not delivered to it.
            nTradeHomeSalerRvAdatper.addChildClickViewIds(R.id.pic_iv, R.id.go_kayou_page_tv);
            nTradeHomeSalerRvAdatper.setOnItemChildClickListener(new OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                    NTradeHotSalerInfo.DataBean item = allHotSalerList.get(position);
                    if (item == null) {
                        return;
                    }
                    switch (view.getId()) {
                        case R.id.pic_iv://头像=》该卖家的商品列表
                            Intent it2=new Intent(context, TransMoreSaleCardListAct3.class);
                            // The seller's user name becomes the search word, so the next screen
                            // lists cards that match that name.
                            it2.putExtra("word",item.getUserName());//根据用户名搜索商品
                            it2.putExtra("is_banner",true);
                            startActivity(it2);
                            break;
                        case R.id.go_kayou_page_tv://去P咖页
                            Intent it=new Intent(context, PCShowcardOrAlbumDynamicAct.class);
                            it.putExtra("uid",item.getUserId());//去P咖页
                            startActivity(it);
                            break;
                        default:
                            break;
                    }
                }
            });
        }

        //banner
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(Object data, int position) {
                // Adverts with an empty URL return early and do nothing when tapped.
                TransactionBannerInfo.DataBean item=allBannerList.get(position);
                if (TextUtils.isEmpty(item.getAdverUrl())) {
                    return;
                }
                Intent it=new Intent(context, WebviewShowDetailAct.class);
                it.putExtra("id",item.getId());
                it.putExtra("web_url",item.getAdverUrl());
                it.putExtra("title",item.getAdName());
                it.putExtra("desc",item.getShortDesc());
                // The detail screen receives the advert's id, URL, name and short description,
                // plus a fixed type of 3.
                it.putExtra("type", 3);
                startActivity(it);
            }
        });

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_ibtn:
                finish();
                break;
        }
    }

    private void getHotSalerListData(boolean isInit){
        // Tagging the request with the activity lets cancelTag in onDestroy drop it.
        PostRequest request = OkGo.post("https://tcapp.example/api/sell/hot-seller").tag(this)
                .params("userId", userId)
                .params("token", token);

        request.execute(new StringCallback() {
            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
                if (kProgressHUD != null) {
                    if (kProgressHUD != null) {
                        kProgressHUD.show();
                    }
                }
            }

            @Override
            public void onSuccess(Response<String> response) {
                String s= response.body();
                try {
                    JSONObject j = new JSONObject(s);
                    int code = j.getInt("code");
                    // Only an integer code of 1 counts as success; any other code leaves the
                    // current rows as they are. A missing code makes getInt throw, which is caught
                    // and logged below.
                    if (code == 1) {
                        NTradeHotSalerInfo info= GsonUtils.getInstance().fromJson(s,NTradeHotSalerInfo.class);
                        if(info!=null && info.getData() !=null){
                            // Clearing and then adding means an empty data array empties the list,
                            // while null data keeps the old rows.
                            allHotSalerList.clear();
                            allHotSalerList.addAll(info.getData());

                            if (nTradeHomeSalerRvAdatper !=null) {
                                nTradeHomeSalerRvAdatper.replaceData(allHotSalerList);
                            }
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

            @Override
            public void onFinish() {
                super.onFinish();
                // onFinish runs after both success and error, so the refresh indicator stops
                // either way.
                kProgressHUD.dismiss();
                refresh.finishRefresh();
            }
        });
    }

    private void getBannerData(){
        PostRequest request = OkGo.post("https://tcapp.example/api/sell/advert-list").tag(this)
                .params("userId", userId)
                .params("token", token)
                .params("advertType", 6);
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String s= response.body();
                try {
                    JSONObject j = new JSONObject(s);
                    // getString turns a numeric code into text, so both 1 and "1" pass the check
                    // below.
                    String code = j.getString("code");
                    if ("1".equals(code)) {
                        TransactionBannerInfo info= GsonUtils.getInstance().fromJson(s,TransactionBannerInfo.class);
                        if(info!=null && info.getData() !=null){
                            allBannerList.clear();
                            allBannerList.addAll(info.getData());
                            // Banner pages are rebuilt only when data is present.
                            setBannerData(allBannerList);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void setBannerData(List<TransactionBannerInfo.DataBean> dataBeanList){
        // A null or empty list returns without touching the banner, so the pages it already shows
        // stay.
        if(dataBeanList!=null)
        {
            if(dataBeanList.size()>0) {

                List<String> imgUrlList =new ArrayList<>();

                for(int i=0;i<dataBeanList.size();i++){
                    // One URL per entry, in the same order; for example, page 2 shows entry 2 of
                    // the list.
                    imgUrlList.add(dataBeanList.get(i).getImageUrl());
                }

                if (banner!=null){
                    // Autoplay is stopped before the adapter is swapped, then started again once
                    // the new pages are set.
                    banner.stop();
                }

                if(imgUrlList.size()>0){
                    banner.setAdapter(new ImageAdapter(imgUrlList));
                    //用哪种指示器
                    banner.setIndicator(indicator, false);
                    banner.start();
                }
            }
        }
    }

    @Override
    public void initImmersionBar() {
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.n_content_gray)
                .statusBarDarkFont(true)
                .navigationBarColor(android.R.color.white)
                .init();
    }

    @Override
    public void onStart() {
        super.onStart();
        initUserData();

        // Restarts autoplay only once adverts have loaded. On the first start the list is still
        // empty, so setBannerData starts the banner later.
        if(banner!=null && allBannerList.size()>0)
        {
            banner.start();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (banner!=null){
            // Autoplay stays paused while the screen is not visible.
            banner.stop();
        }
    }

    @Override
    protected void onDestroy() {
        // Pending requests are cancelled first, so their callbacks do not run against a destroyed
        // screen.
        OkGo.getInstance().cancelTag(this);
        //如果不再需要使用Banner，可按以下方式释放资源
        if (banner!=null){
            banner.destroy();
        }
        super.onDestroy();
    }
}
