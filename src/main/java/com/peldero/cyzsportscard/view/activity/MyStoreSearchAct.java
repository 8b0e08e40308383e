/*
 * Searches the user's stock on the server and lists the matches in a swipe-menu list view, where a
 * left swipe offers a single delete action. getListData posts the current word and pageNum and
 * replaces allDataList with the returned page; the adapter holds that same list, so every change
 * is made to it in place and then pushed to the adapter. A new request is sent when the screen
 * opens, when the keyboard's search action is used, and when the cancel button clears the word.
 * Every request is tagged with the activity, so cancelling the progress dialog or starting a new
 * search aborts what is still running.
 */
package com.peldero.cyzsportscard.view.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuCreator;
import com.baoyz.swipemenulistview.SwipeMenuItem;
import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.peldero.cyzsportscard.R;
import com.peldero.cyzsportscard.adapter.MyStoreHouseLvAdapter;
import com.peldero.cyzsportscard.listener.IStoreOperateListener;
import com.peldero.cyzsportscard.module.model.MyStoreHouseInfo;
import com.peldero.cyzsportscard.utils.DensityUtil;
import com.peldero.cyzsportscard.utils.KeyboardUtils;
import com.peldero.cyzsportscard.utils.ToastUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.request.base.Request;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Function: 我的库存-搜索
 **/
public class MyStoreSearchAct extends BaseActivity implements DialogInterface.OnCancelListener,
        IStoreOperateListener {

    private final String TAG = MyStoreSearchAct.class.getSimpleName();
    private LinearLayout search_ll;
    private EditText search_et;
    private TextView title_tv;
    private ImageButton back_ibtn;
    private TextView right_operate_two_tv;
    private SmartRefreshLayout refreshLayout;
    private SwipeMenuListView swipeMenuListView;
    private LinearLayout nodata_ll;
    /**
     * Set to this activity in onCreate so that the anonymous listeners and network callbacks can
     * build toasts, intents and the adapter.
     */
    private Context context;
    /**
     * The search term sent as searchParam; an empty string means no filter and is sent as such.
     */
    private String word = "";
    private MyStoreHouseLvAdapter adapter;
    /**
     * Page sent to the server; goRefreshData resets it to 1 and load-more adds 1.
     */
    private int pageNum = 1;
    /**
     * Chooses in onFinish whether the refresh layout ends a refresh or a load-more.
     */
    private boolean isPullDownRefresh = false;
    /**
     * Set when a list request starts; the search action uses it to decide whether to cancel tagged
     * requests first.
     */
    private boolean isSearching;
    /**
     * The same list instance is given to the adapter, so it is cleared and refilled instead of
     * replaced, and list positions index straight into it.
     */
    private List<MyStoreHouseInfo> allDataList = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_store_search);
        context = this;
        // Making the activity the cancel listener routes a dismissal of the HUD to onCancel, which
        // drops every request tagged with this activity.
        kProgressHUD.setCancellable(this);
        initView();
        setSwipeMenuListView();
        //向服务器请求库存数据
        getListData(true);
    }

    private void initView() {
        swipeMenuListView = (SwipeMenuListView) findViewById(R.id.listview);
        nodata_ll = (LinearLayout) findViewById(R.id.nodata_ll);
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.refreshLayout);
        search_ll = (LinearLayout) findViewById(R.id.search_ll);
        search_et = (EditText) findViewById(R.id.search_et);
        title_tv = (TextView) findViewById(R.id.title_tv);
        back_ibtn = (ImageButton) findViewById(R.id.back_ibtn);
        //取消按钮
        right_operate_two_tv = (TextView) findViewById(R.id.right_operate_two_tv);
        // getDimension returns a float in pixels, and the cast truncates it to whole pixels before
        // it is used as padding on all four sides.
        int dimensionPixelSize = (int) getResources().getDimension(R.dimen.qb_px_4);
        right_operate_two_tv.setPadding(dimensionPixelSize,dimensionPixelSize,dimensionPixelSize,dimensionPixelSize);
        right_operate_two_tv.setText(getString(R.string.cancel));

        title_tv.setText(getString(R.string.my_store));

        setViewListener();
    }

    private void setSwipeMenuListView() {
        SwipeMenuCreator creator = new SwipeMenuCreator() {

            @Override
            public void create(SwipeMenu menu) {
                // The creator is called for each row's menu, so every row gets one item, which is
                // why the click handler only checks index 0.
                SwipeMenuItem deleteItem = new SwipeMenuItem(
                        getApplicationContext());
                // set item background
                deleteItem.setBackground(new ColorDrawable(Color.rgb(0xF9,
                        0x3F,0x25)));
                // set item width
                deleteItem.setWidth(DensityUtil.dip2px(context, 90));
                // set item title
                deleteItem.setTitle(getString(R.string.delete));
                // set item title font color and size
                deleteItem.setTitleColor(MyStoreSearchAct.this.getResources().getColor(R.color.white));
                // Sets the delete label's text size to 16.
                deleteItem.setTitleSize(16);
                // add to menu
                menu.addMenuItem(deleteItem);
            }
        };
        // set creator
        swipeMenuListView.setSwipeDirection(SwipeMenuListView.DIRECTION_LEFT);
        swipeMenuListView.setMenuCreator(creator);

        // listener item click event
        swipeMenuListView
                .setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
                        // delete
                        if (index == 0) {
                            // A delete is only sent while there is data, so a swipe on a stale or
                            // empty list sends no request.
                            if (allDataList != null && allDataList.size() > 0) {
                                //服务器上删除数据
                                requestDeleteStore(position);
                            }
                        }
                        // false : close the menu; true : not close the menu
                        return false;
                    }
                });
    }

    private void setViewListener() {
        back_ibtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Pull-to-refresh and load-more are both switched off here, so the two listeners below
        // only fire if these flags are turned on again.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                goRefreshData();
            }
        });
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The next page is requested without the dialog, and because getListData clears
                // allDataList first, that page replaces the shown items.
                pageNum += 1;
                isPullDownRefresh = false;
                getListData(false);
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
                String str = s.toString();
                // Typing only stores the word and switches to the cancel button; no request is
                // sent until the search action is used.
                if (!TextUtils.isEmpty(str)){
                    back_ibtn.setVisibility(View.GONE);
                    right_operate_two_tv.setVisibility(View.VISIBLE);
                    word = str;
                }else{
                    // Clearing the text empties the list and the adapter at once, but the list
                    // view stays visible and no reload is made.
                    word = "";
                    allDataList.clear();
                    if (adapter != null){
                        adapter.replaceAll(allDataList);
                    }
                }
            }
        });
        search_et.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cancel button turns focusability off, so a tap has to enable it again before
                // focus can return to the field.
                search_et.setFocusable(true);
                search_et.setFocusableInTouchMode(true);
                search_et.requestFocus();
                search_et.findFocus();
            }
        });
        search_et.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus){
                    back_ibtn.setVisibility(View.GONE);
                    right_operate_two_tv.setVisibility(View.VISIBLE);
                }
            }
        });
        search_et.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId==EditorInfo.IME_ACTION_SEARCH){
                    KeyboardUtils.hideSoftInput(MyStoreSearchAct.this);
                    String searchStr = search_et.getText().toString();
                    // An empty query shows a hint instead of sending a request, which keeps an
                    // unfiltered load from starting here.
                    if (TextUtils.isEmpty(searchStr)){
                        ToastUtils.show(context, getString(R.string.please_sm_search_word));
                    }else{
                        //查询数据
                        if (isSearching){
                            // Cancelling the earlier tagged request keeps an older response from
                            // overwriting the result of this search.
                            OkGo.getInstance().cancelTag(MyStoreSearchAct.this);
                        }
                        //向服务器请求库存数据
                        getListData(true);
                    }
                    // Returning true consumes the search action; any other editor action returns
                    // false and is handled as usual.
                    return true;
                }
                return false;
            }
        });
        right_operate_two_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The keyboard is hidden only when it is showing, and the search field is reset to
                // its idle state.
                if (KeyboardUtils.isSoftInputVisible(MyStoreSearchAct.this)){
                    KeyboardUtils.hideSoftInput(MyStoreSearchAct.this);
                }
                // Clearing word before goRefreshData makes the reload fetch page 1 with an empty
                // searchParam, which restores the unfiltered stock list.
                word = "";
                back_ibtn.setVisibility(View.VISIBLE);
                right_operate_two_tv.setVisibility(View.GONE);
                search_et.setText("");
                search_et.setFocusable(false);
                search_et.setFocusableInTouchMode(false);
                // 下拉刷新数据
                goRefreshData();
            }
        });
    }

    /**
     * 下拉刷新
     */
    private void goRefreshData() {
        // 下拉刷新
        pageNum = 1;
        // With this set, onFinish calls finishRefresh rather than finishLoadMore.
        isPullDownRefresh = true;
        getListData(true);
    }

    /**
     * 删除整条款式
     * @param position
     */
    private void requestDeleteStore(final int position) {
        // A position outside the list leaves sellId at -1, and that value is still sent to the
        // server.
        int sellId = -1;
        if (position > -1 && position < allDataList.size()){
            sellId = allDataList.get(position).getId();
        }
        // Tagging with the activity lets onCancel and a new search cancel this request as well.
        PostRequest request = OkGo.<String>post("https://api.example/api/sell/delete-store")
                .tag(this)
                .params("userId", userId)
                .params("token", token)
                .params("sellId", sellId);

        request.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String responseData = response.body();
                try {
                    JSONObject js = new JSONObject(responseData);
                    String code = js.getString("code");
                    String msg = js.getString("msg");
                    // On code "1" the row at the captured position is removed from the shared list
                    // and the adapter is refreshed. Any other code shows nothing, and the list
                    // stays as it is.
                    if("1".equals(code)){
                        allDataList.remove(position);
                        if (adapter != null){
                            adapter.replaceAll(allDataList);
                        }
                        ToastUtils.show(context, msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
                // The HUD is only shown if it is not already up, so a delete started during
                // another request does not stack dialogs.
                if (kProgressHUD != null && !kProgressHUD.isShowing()){
                    kProgressHUD.show();
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // The dismissal runs after success or error alike, so the HUD never stays up after
                // the request ends.
                kProgressHUD.dismiss();
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
            }
        });
    }

    private void getListData(final boolean isShowDialog) {
        PostRequest request = OkGo.<String>post("https://api.example/api/sell/sellDown-list")
                .tag(this)
                .params("userId", userId)
                .params("token", token)
                .params("pageNum", pageNum);
        // Both branches send searchParam, so the server always receives the key, with "" when
        // there is no filter.
        if (!TextUtils.isEmpty(word)){
            request.params("searchParam", word);
        }else{
            request.params("searchParam", "");
        }

        request.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String responseData = response.body();
                try {
                    JSONObject js = new JSONObject(responseData);
                    String code = js.getString("code");
                    if("1".equals(code)){
                        // The body is parsed a second time by parseJson, which checks the code
                        // itself and builds the items.
                        List<MyStoreHouseInfo> list = parseJson(responseData);
                        if (list != null && list.size() > 0){
                            nodata_ll.setVisibility(View.GONE);
                            swipeMenuListView.setVisibility(View.VISIBLE);
                            // Each successful non-empty page clears the list and fills it with the
                            // new items, so pages replace each other and never add up.
                            allDataList.clear();
                            allDataList.addAll(list);
                            // The adapter is created on the first non-empty result and attached
                            // with this activity as its operate listener; later results first stop
                            // the adapter's countdowns and then hand it the refilled list.
                            if (adapter == null){
                                adapter = new MyStoreHouseLvAdapter(context,
                                        R.layout.item_lv_mystorehouse,
                                        allDataList);
                                adapter.setStoreOperateListener(MyStoreSearchAct.this);
                                swipeMenuListView.setAdapter(adapter);
                            }else{
                                adapter.cancelAllCountDownTime();
                                adapter.replaceAll(allDataList);
                            }
                        }else{
                            // An empty page shows the no-data view and hides the list, but the
                            // items already in allDataList stay where they are.
                            nodata_ll.setVisibility(View.VISIBLE);
                            swipeMenuListView.setVisibility(View.GONE);
                        }
                    }else{
                        String msg = js.getString("msg");
                        ToastUtils.show(context, msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
                isSearching = true;
                // Load-more passes false, so only first loads and searches show the HUD.
                if (isShowDialog && !kProgressHUD.isShowing()){
                    kProgressHUD.show();
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // The HUD is dismissed whether or not it was shown, and the refresh layout is told
                // which gesture has ended.
                kProgressHUD.dismiss();
                if (isPullDownRefresh){
                    refreshLayout.finishRefresh();
                }else{
                    refreshLayout.finishLoadMore();
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                // Network failures show a generic toast; errors in the content come back through
                // onSuccess with a code other than "1".
                ToastUtils.show(context, getString(R.string.request_exception));
            }
        });
    }

    /**
     * Builds one MyStoreHouseInfo per element of the data array. The fields read with get* are
     * required, and if one is missing the JSONException ends the loop and only the items parsed
     * before it are returned. Example: with three elements where the second lacks "name", the list
     * holds just the first. Fields read with opt* default to 0 or "" when they are absent.
     */
    private List<MyStoreHouseInfo> parseJson(String responseData) {
        List<MyStoreHouseInfo> list = new ArrayList<>();
        try {
            JSONObject js = new JSONObject(responseData);
            String code = js.getString("code");
            // If the code is not "1" the list is returned empty, and the caller shows the no-data
            // view.
            if ("1".equals(code)){
                JSONArray dataJa = js.getJSONArray("data");
                for(int i=0; i<dataJa.length(); i++){
                    JSONObject idPriceJs = dataJa.getJSONObject(i);
                    int id = idPriceJs.getInt("id");
                    String name = idPriceJs.getString("name");
                    String shortDesc = idPriceJs.getString("shortDesc");
                    double price = idPriceJs.getDouble("price");
                    double dollarPrice = idPriceJs.getDouble("dollarPrice");
                    int tradingChoose = idPriceJs.optInt("tradingChoose");
                    int tradingType = idPriceJs.optInt("tradingType");
                    //交易状态
                    int tradingStatus = idPriceJs.optInt("tradingStatus");
                    //是否可还价议价
                    int isBargain = idPriceJs.optInt("isBargain");
                    //展示图
                    String showImageUrl = idPriceJs.getString("showImageUrl");
                    //交易方式
                    int tradingWay = idPriceJs.optInt("tradingWay");
                    //上架时间
                    String shelvesTime = idPriceJs.optString("shelvesTime");
                    // 库存状态
                    int wareStatus = idPriceJs.optInt("wareStatus");
                    // 寄售费状态
                    int pledgeStatus = idPriceJs.optInt("pledgeStatus");
                    // 寄售费金额
                    int pledgeCash = idPriceJs.optInt("pledgeCash");

                    MyStoreHouseInfo itemInfo = new MyStoreHouseInfo();
                    itemInfo.setId(id);
                    itemInfo.setName(name);
                    itemInfo.setShortDesc(shortDesc);
                    itemInfo.setPrice(price);
                    itemInfo.setDollarPrice(dollarPrice);
                    itemInfo.setTradingType(tradingType);
                    itemInfo.setTradingStatus(tradingStatus);
                    itemInfo.setIsBargain(isBargain);
                    itemInfo.setShowImageUrl(showImageUrl);
                    itemInfo.setTradingWay(tradingWay);
                    itemInfo.setShelvesTime(shelvesTime);
                    itemInfo.setTradingChoose(tradingChoose);
                    itemInfo.setWareStatus(wareStatus);
                    itemInfo.setPledgeCash(pledgeCash);
                    itemInfo.setPledgeStatus(pledgeStatus);
                    list.add(itemInfo);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return list;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // Cancels every request tagged with this activity, which covers both list loads and
        // deletes.
        OkGo.getInstance().cancelTag(this);
    }

    @Override
    public void onDetail(int position) {
        // The position is checked against the adapter's count before the shared list is read, and
        // the detail screen is then opened with the item's id under request code 130.
        if (position > -1 && position < adapter.getCount()){
            int sellId = allDataList.get(position).getId();
            Intent intent = new Intent(context, NTransCardDetailActivity2.class);
            intent.putExtra("id", sellId);
            startActivityForResult(intent, 130);
        }
    }

    @Override
    public void onCheckState(int position) {

    }
}
