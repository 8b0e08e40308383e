/*
 * Shows the user's orders in a paged, searchable list and carries out the per-row actions that the
 * list adapter reports through IPCBuyStarCardOperateListener. getListData posts pageNum, orderType
 * and the search word. parseJson turns data.sellUserList into PCBuyOrSaleStarCardInfo rows, which
 * either replace allOrderDataList (first page) or are appended to it (load-more). Most row actions
 * first record currSelectPosition, and later network callbacks and onActivityResult patch the row
 * at that index in place and push the whole list back to the adapter. Several local changes set
 * backIsNeedRefresh so that myFinish returns RESULT_OK, and every request is tagged with the
 * activity so that destroying it or cancelling the progress HUD drops all pending calls.
 */
package com.peldero.cyzsportscard.view.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.peldero.cyzsportscard.R;
import com.peldero.cyzsportscard.adapter.PCBuyStarCardListViewAapter;
import com.peldero.cyzsportscard.listener.IPCBuyStarCardOperateListener;
import com.peldero.cyzsportscard.module.model.ConversationCardInfo;
import com.peldero.cyzsportscard.module.model.PCBuyOrSaleStarCardInfo;
import com.peldero.cyzsportscard.module.model.PCSaleCardWaitPayData;
import com.peldero.cyzsportscard.module.model.UserInfo;
import com.peldero.cyzsportscard.utils.DensityUtil;
import com.peldero.cyzsportscard.utils.GsonUtils;
import com.peldero.cyzsportscard.utils.KeyboardUtils;
import com.peldero.cyzsportscard.utils.ToastUtils;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.luck.lib.camerax.utils.DoubleUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.request.base.Request;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.xyzlf.custom.keyboardlib.IKeyboardListener;
import com.xyzlf.custom.keyboardlib.KeyboardDialog;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements the adapter's operation listener so each row button lands in one of the on* methods
 * below. It also implements OnCancelListener, so a user-cancelled progress HUD can abort the
 * requests.
 */
public class TransBuyAllOrderListActivity extends BaseActivity
    implements IPCBuyStarCardOperateListener, DialogInterface.OnCancelListener {

  private static final String TAG = "TransBuyAllOrderListAct";

  /**
   * Set to this activity in onCreate. It is used as the context for intents, dialogs, inflation
   * and toasts throughout.
   */
  private Context context;
  private ImageButton back_ibtn, right_operate_ibtn;
  private TextView title_tv;
  private EditText search_et;
  private TabLayout tablayout;
  private SmartRefreshLayout refreshLayout;
  private LinearLayout search_parent_ll, search_ll;
  private TextView search_decorate_tv;
  private RecyclerView recyclerview;
  private LinearLayout nodata_ll;

  /**
   * Page number sent to the server, starting at 1. Refresh and search reset it to 1, and load-more
   * raises it before requesting. A failed or rejected load-more lowers it again, so a failed
   * request for page 3 leaves it at 2 and the next swipe asks for page 3 again.
   */
  private int pageNum = 1;
  /**
   * Search text sent as searchParam. Every edit of search_et overwrites it, so any later request
   * (including a refresh) filters by whatever is currently typed, even before the search key is
   * pressed.
   */
  private String word = "";
  private UserInfo userInfo;
  /**
   * Backing list for the adapter. The adapter is built over this list and every later change is
   * pushed with replaceData(allOrderDataList), so a position passed to a row callback is an index
   * into this list.
   */
  private List<PCBuyOrSaleStarCardInfo> allOrderDataList = new ArrayList<>();
  private PCBuyStarCardListViewAapter adapter;
  /**
   * True only while the current request came from goRefreshData. onSuccess uses it (together with
   * isShowDialog) to choose replace over append, and onFinish uses it to choose which
   * SmartRefreshLayout animation to end. Load-more sets it back to false.
   */
  private boolean isPullDownRefresh;
  /**
   * The base activity's progress HUD, shared by every request on this screen; each request's
   * onFinish dismisses it.
   */
  private KProgressHUD kProgressHUD;

  /**
   * Sent as orderType with every list request and forwarded as the "type" extra to the detail
   * screen. The detail-opening paths return early if it is -1.
   */
  private int orderType = 5;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    // userInfo and the HUD must be set before initView installs listeners and before the first
    // getListData, because both are read there.
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_trans_buy_order_list);
    context = this;
    userInfo = myApplication.getUserInfo();
    kProgressHUD = super.kProgressHUD;
    // Registers this activity as the HUD's cancel listener, so cancelling the HUD reaches onCancel
    // and cancels every tagged request.
    kProgressHUD.setCancellable(this);
    initView();

    // The first load passes true, which shows the HUD and makes onSuccess replace the list rather
    // than append to it.
    getListData(true);
  }

  /**
   * Binds the views, gives the RecyclerView a vertical layout and a coloured divider, hides the
   * contact button and sets the title, then installs the listeners.
   */
  private void initView() {
    back_ibtn = (ImageButton) findViewById(R.id.back_ibtn);
    right_operate_ibtn = (ImageButton) findViewById(R.id.right_operate_ibtn);
    title_tv = (TextView) findViewById(R.id.title_tv);
    search_et = (EditText) findViewById(R.id.search_et);
    tablayout = (TabLayout) findViewById(R.id.tablayout);
    refreshLayout = (SmartRefreshLayout) findViewById(R.id.refreshLayout);
    search_parent_ll = (LinearLayout) findViewById(R.id.search_parent_ll);
    search_ll = (LinearLayout) findViewById(R.id.search_ll);
    search_decorate_tv = (TextView) findViewById(R.id.search_decorate_tv);
    recyclerview = (RecyclerView) findViewById(R.id.recyclerView);
    nodata_ll = (LinearLayout) findViewById(R.id.nodata_ll);

    // Divider height is read from a dimension resource as a float and truncated to whole pixels.
    RecyclerView.ItemDecoration divider = new HorizontalDividerItemDecoration.Builder(context)
        .size((int) getResources().getDimension(R.dimen.qb_px_10))
        .colorResId(R.color.content_bg_argb)
        .build();
    recyclerview.setLayoutManager(new LinearLayoutManager(context));
    recyclerview.addItemDecoration(divider);

    right_operate_ibtn.setVisibility(View.GONE);
    right_operate_ibtn.setBackgroundResource(R.mipmap.kaliao_contact_server);
    // The contact button gets an icon and a click handler that opens NTCServerActivity, but it is
    // hidden.
    title_tv.setText(getString(R.string.trans_all_order));

    setViewListener();
  }

  /**
   * Back goes through myFinish rather than finish, so a list changed here is reported to the
   * caller as RESULT_OK.
   */
  private void setViewListener() {
    searchListener();
    back_ibtn.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View view) {
        myFinish();
      }
    });
    right_operate_ibtn.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View view) {
        Intent intent = new Intent(context, NTCServerActivity.class);
        startActivity(intent);
      }
    });
    // Load-more starts disabled. onSuccess turns it on only after a page returns enough rows, so
    // swiping up cannot request page 2 before page 1 has loaded.
    refreshLayout.setEnableNestedScroll(true);
    refreshLayout.setEnableLoadMore(false);
    refreshLayout.setOnRefreshListener(new OnRefreshListener() {
      @Override public void onRefresh(RefreshLayout refreshLayout) {
        goRefreshData();
      }
    });
    refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
      @Override public void onLoadMore(RefreshLayout refreshLayout) {
        // The page is advanced before the request is sent. The callbacks step it back if the
        // request fails or the server rejects it, so pageNum always points at the last page
        // actually shown.
        pageNum += 1;
        isPullDownRefresh = false;

        getListData(false);
      }
    });
  }

  private void searchListener() {
    // Tapping the placeholder swaps it for the real search field. The parent is disabled so it no
    // longer takes clicks or focus, and then the field is focused and the keyboard opened.
    search_parent_ll.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View view) {
        search_ll.setVisibility(View.VISIBLE);
        search_decorate_tv.setVisibility(View.GONE);
        search_parent_ll.setClickable(false);
        search_parent_ll.setFocusable(false);
        search_parent_ll.setFocusableInTouchMode(false);

        search_et.setFocusable(true);
        search_et.setFocusableInTouchMode(true);
        search_et.requestFocus();
        KeyboardUtils.showSoftInput(TransBuyAllOrderListActivity.this);
      }
    });

    search_et.addTextChangedListener(new TextWatcher() {
      @Override public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
      }

      @Override public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
      }

      // Only clearing the field triggers a request. Non-empty text is just stored, while empty
      // text resets word and reloads page 1 as a pull refresh, so deleting the query brings back
      // the unfiltered list.
      @Override public void afterTextChanged(Editable editable) {
        String word = editable.toString();
        if (!TextUtils.isEmpty(word)) {
          TransBuyAllOrderListActivity.this.word = word;
        }else {
          TransBuyAllOrderListActivity.this.word = "";
          goRefreshData();
        }
      }
    });

    search_et.setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        // The keyboard's search action submits the query. Empty input only shows a hint toast.
        // Otherwise page 1 is fetched with the HUD, using word, which the text watcher has already
        // set. True is returned only for the search action, so other editor actions keep their
        // default handling.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
          KeyboardUtils.hideSoftInput(TransBuyAllOrderListActivity.this);

          String key = search_et.getText().toString();
          if (TextUtils.isEmpty(key)) {
            ToastUtils.show(context, getString(R.string.please_input_order));
          } else {
            pageNum = 1;
            getListData(true);
          }
          return true;
        }
        return false;
      }
    });
  }

  /**
   * Resets to page 1 and marks the request as a pull refresh. It is used by the refresh gesture
   * and by clearing the search text.
   */
  private void goRefreshData() {
    pageNum = 1;
    isPullDownRefresh = true;
    getListData(true);
  }

  /**
   * Posts one page request. isShowDialog both shows the HUD and, together with isPullDownRefresh,
   * tells onSuccess to replace rather than append. Nothing is sent when userInfo has no user bean.
   */
  private void getListData(final boolean isShowDialog) {
    if (userInfo != null && userInfo.getData() != null && userInfo.getData().getUser() != null) {
      UserInfo.UserBean userBean = userInfo.getData().getUser();
      PostRequest<String> postRequest = OkGo.<String>post("https://app.cardtrade.example/api/sellorder/sellOrder-list-new")
          .tag(this)
          .params("userId", userBean.getId())
          .params("token", userBean.getSysToken())
          .params("pageNum", pageNum)
          .params("userType", 2)
          .params("orderType",orderType)
          .params("isNewVersion",1);
      // searchParam is always sent, as an empty value when no search word is stored.
      if(!TextUtils.isEmpty(word)){
        postRequest.params("searchParam",word);
      }else {
        postRequest.params("searchParam","");
      }
      postRequest.execute(new
          StringCallback(){
            @Override public void onStart(Request<String, ? extends Request> request) {
              super.onStart(request);
              if (isShowDialog) kProgressHUD.show();
            }

            @Override public void onSuccess(Response<String> response) {
              String body = response.body();
              try {
                // A body that is not valid JSON, or one without a code, lands in the catch and
                // leaves the list and pageNum unchanged.
                JSONObject jsonObject = new JSONObject(body);
                String code = jsonObject.getString("code");
                // getString turns a numeric code into text, so both 1 and "1" match. Any other
                // code leaves the list unchanged and steps a load-more back to its page.
                if ("1".equals(code)) {
                  // parseJson never returns null; on a missing data or sellUserList key it returns
                  // an empty list, which on a first page shows the no-data view.
                  List<PCBuyOrSaleStarCardInfo> stars = parseJson(body);
                  if (stars != null) {
                    // Initial loads, searches and refreshes replace the list with the new page. A
                    // first page with no rows hides the RecyclerView and shows nodata_ll instead.
                    if (isShowDialog || isPullDownRefresh) {
                      if (stars.size() > 0) {
                        recyclerview.setVisibility(View.VISIBLE);
                        nodata_ll.setVisibility(View.GONE);

                        allOrderDataList.clear();
                        allOrderDataList.addAll(stars);

                        // The adapter is created on the first non-empty page, with this activity
                        // as its operation listener and the all-order flag set. Later loads reuse
                        // it through replaceData.
                        if (adapter == null) {
                          adapter = new PCBuyStarCardListViewAapter(context,
                              R.layout.n_pc_buy_star_card_item_lv, allOrderDataList);
                          adapter.setBuyStarCardOperateListener(TransBuyAllOrderListActivity.this);
                          adapter.setFromAllOrder(true);
                          recyclerview.setAdapter(adapter);
                        } else {
                          adapter.replaceData(allOrderDataList);
                        }
                      } else {
                        recyclerview.setVisibility(View.GONE);
                        nodata_ll.setVisibility(View.VISIBLE);
                      }
                    } else {
                      // Load-more appends the new rows to the existing ones. The adapter is
                      // refreshed with the full list even when the page was empty.
                      if (stars.size() > 0) {
                        allOrderDataList.addAll(stars);
                      }
                      if (adapter != null) {
                        adapter.replaceData(allOrderDataList);
                      }
                    }

                    // A page of 10 or more rows keeps load-more enabled. A page of 7 rows, for
                    // example, disables it, so paging stops after the first short page.
                    if (stars.size() >= 10) {
                      refreshLayout.setEnableLoadMore(true);
                    } else {
                      refreshLayout.setEnableLoadMore(false);
                    }
                  }
                } else if (!isShowDialog && !isPullDownRefresh) {
                  pageNum -= 1;
                }
              } catch (JSONException e) {
                e.printStackTrace();
              }
            }

            // A failed load-more steps back, so the next one asks for the same page again.
            @Override public void onError(Response<String> response) {
              super.onError(response);
              if (!isShowDialog && !isPullDownRefresh) {
                pageNum -= 1;
              }
            }

            // Runs after both success and error. A refresh ends the refresh animation; every other
            // request, including the initial load and a search, ends the load-more animation.
            @Override public void onFinish() {
              super.onFinish();
              kProgressHUD.dismiss();

              if (isPullDownRefresh) {
                refreshLayout.finishRefresh();
              } else {
                refreshLayout.finishLoadMore();
              }
            }
          });
    }
  }

  /**
   * Reads data.sellUserList item by item. The getX calls require their key and throw if it is
   * missing, while the optX calls fall back to 0, NaN or "". Any JSONException stops the loop and
   * returns the rows built so far, so one bad item truncates the page rather than losing it
   * entirely.
   */
  private List<PCBuyOrSaleStarCardInfo> parseJson(String body) {
    List<PCBuyOrSaleStarCardInfo> stars = new ArrayList<>();
    try {
      JSONObject jsonObject = new JSONObject(body);
      JSONObject dataObj = jsonObject.getJSONObject("data");
      JSONArray sellUserArray = dataObj.getJSONArray("sellUserList");

      // One shared Gson instance from GsonUtils is used for the nested detail items of every row.
      Gson gson = GsonUtils.getInstance();
      for (int i = 0; i < sellUserArray.length(); i++) {
        JSONObject object = sellUserArray.getJSONObject(i);
        // id, image, the names, the prices, sellOrderStatus, the order numbers, times, phones and
        // address fields are required. A row missing any of them ends parsing at that row.
        int id = object.getInt("id");
        int sellId = object.optInt("sellId");
        String pic_url = object.getString("image");
        String title = object.getString("sellName");
        String avatarUrl = object.getString("publishUserPic");
        String nickName = object.getString("publishUsername");
        int publishCount = object.optInt("publishCount");
        double price = object.getDouble("price");
        double dollarPrice = object.getDouble("dollarPrice");
        double totalPrices = object.getDouble("totalPrice");
        double yunfei = object.optDouble("freight");
        int state = object.getInt("sellOrderStatus");
        String sellOrderNo = object.getString("sellOrderNo");
        String sellNo = object.getString("sellNo");
        String logisticsCompany = object.getString("logisticsCompany");
        int publishUserId = object.getInt("publishUserId");
        String publishPhone = object.getString("publishPhone");
        String createTime = object.getString("createTime");
        String deliverTime = object.getString("deliverTime");
        int receiveLevel = object.optInt("receiveLevel");
        int publishLevel = object.optInt("publishLevel");
        String receivePhone = object.getString("receivePhone");
        String receiveAddr = object.getString("receiveAddr");
        String receiveName = object.getString("receiveName");
        String receiveUsername = object.getString("receiveUsername");
        int receiveUserId = object.optInt("receiveUserId");
        int isCumulate = object.optInt("isCumulate");
        int tradingWay = object.optInt("tradingWay");
        String aliName = object.optString("aliName");
        String aliAccount = object.optString("aliAccount");
        int totalCount = object.optInt("totalCount");
        int sellOrderType = object.optInt("sellOrderType");
        int freightStatus = object.optInt("freightStatus");

        String payTime = object.getString("payTime");
        int isDownPay = object.optInt("isDownPay");
        int complaintsStates = object.optInt("complaintsStates");
        String remark = object.optString("remark");
        String kajinAccountDate = object.optString("toAccountDate");

        // detailList is optional. When it is present and non-empty, its org.json text is re-parsed
        // into a Gson JsonArray so that Gson can bind each element to PCSaleCardWaitPayData by
        // field name.
        JSONArray detailListArray = object.optJSONArray("detailList");
        List<PCSaleCardWaitPayData> waitPayDataList = new ArrayList<>();
        if (detailListArray != null && detailListArray.length() > 0) {
          JsonParser parser = new JsonParser();
          JsonArray jsonArray = parser.parse(detailListArray.toString()).getAsJsonArray();
          for (JsonElement json : jsonArray) {
            PCSaleCardWaitPayData waitPayData = gson.fromJson(json, PCSaleCardWaitPayData.class);
            waitPayDataList.add(waitPayData);
          }
        }

        // Copies the parsed values onto a fresh model object. productNum is not in the response
        // and is set to 1 for every row.
        PCBuyOrSaleStarCardInfo pcBuyOrSaleStarCardInfo = new PCBuyOrSaleStarCardInfo();
        pcBuyOrSaleStarCardInfo.setId(id);
        pcBuyOrSaleStarCardInfo.setPicUrl(pic_url);
        pcBuyOrSaleStarCardInfo.setTitle(title);
        pcBuyOrSaleStarCardInfo.setNikeName(nickName);
        pcBuyOrSaleStarCardInfo.setAvatarUrl(avatarUrl);
        pcBuyOrSaleStarCardInfo.setPublishCount(publishCount);
        pcBuyOrSaleStarCardInfo.setPrice(price);
        pcBuyOrSaleStarCardInfo.setDollarPrice(dollarPrice);
        pcBuyOrSaleStarCardInfo.setTotalPrice(totalPrices);
        pcBuyOrSaleStarCardInfo.setYunfei(yunfei);
        pcBuyOrSaleStarCardInfo.setState(state);
        pcBuyOrSaleStarCardInfo.setSellOrderNo(sellOrderNo);
        pcBuyOrSaleStarCardInfo.setSellNo(sellNo);
        pcBuyOrSaleStarCardInfo.setPublishUserId(publishUserId);
        pcBuyOrSaleStarCardInfo.setProductNum(1);
        pcBuyOrSaleStarCardInfo.setLogisticsCompany(logisticsCompany);
        pcBuyOrSaleStarCardInfo.setPublishPhone(publishPhone);
        pcBuyOrSaleStarCardInfo.setReceivePhone(receivePhone);
        pcBuyOrSaleStarCardInfo.setCreateTime(createTime);
        pcBuyOrSaleStarCardInfo.setReceiveLevel(receiveLevel);
        pcBuyOrSaleStarCardInfo.setPublishLevel(publishLevel);
        pcBuyOrSaleStarCardInfo.setDeliverTime(deliverTime);
        pcBuyOrSaleStarCardInfo.setReceiveName(receiveName);
        pcBuyOrSaleStarCardInfo.setReceiveUserName(receiveUsername);
        pcBuyOrSaleStarCardInfo.setReceivePhone(receivePhone);
        pcBuyOrSaleStarCardInfo.setReceiveAddr(receiveAddr);
        pcBuyOrSaleStarCardInfo.setReceiveUserId(receiveUserId);
        pcBuyOrSaleStarCardInfo.setIsCumulate(isCumulate);
        pcBuyOrSaleStarCardInfo.setTradingWay(tradingWay);
        pcBuyOrSaleStarCardInfo.setAliName(aliName);
        pcBuyOrSaleStarCardInfo.setAliAccount(aliAccount);
        pcBuyOrSaleStarCardInfo.setSellId(sellId);
        pcBuyOrSaleStarCardInfo.setTotalCount(totalCount);
        pcBuyOrSaleStarCardInfo.setSellOrderType(sellOrderType);
        pcBuyOrSaleStarCardInfo.setPayTime(payTime);
        pcBuyOrSaleStarCardInfo.setIsDownPay(isDownPay);
        pcBuyOrSaleStarCardInfo.setDetailList(waitPayDataList);
        pcBuyOrSaleStarCardInfo.setFreightStatus(freightStatus);
        pcBuyOrSaleStarCardInfo.setComplaintsStates(complaintsStates);
        pcBuyOrSaleStarCardInfo.setRemark(remark);
        pcBuyOrSaleStarCardInfo.setKajinAccountDate(kajinAccountDate);
        stars.add(pcBuyOrSaleStarCardInfo);
      }
    } catch (JSONException e) {
      e.printStackTrace();
    }
    return stars;
  }

  /**
   * Index into allOrderDataList of the row the last action came from; it is -1 until an action is
   * taken. Request callbacks and onActivityResult index the list with it later, so the row must
   * still be at that position when they run.
   */
  private int currSelectPosition = -1;

  /**
   * Opens the detail screen for the row under request code 130. onActivityResult maps that
   * screen's result codes to new states for this same row.
   */
  @Override public void onDetail(int position) {
    if (position > -1 && position < allOrderDataList.size()) {
      currSelectPosition = position;

      PCBuyOrSaleStarCardInfo info = allOrderDataList.get(position);
      // A null row or an orderType of -1 ends the action after currSelectPosition has already been
      // updated.
      if (info == null || orderType == -1) return;
      Intent detail = new Intent(context, TransBuyCardOrderDetailAct.class);
      detail.putExtra("id", info.getId());
      detail.putExtra("type", orderType);
      startActivityForResult(detail, 130);
    }
  }

  /**
   * Opens the same detail screen as onDetail, but under request code 138, for which
   * onActivityResult only handles result 201.
   */
  @Override public void onGoPay(int position) {
    if (position > -1 && position < allOrderDataList.size()) {
      currSelectPosition = position;

      PCBuyOrSaleStarCardInfo info = allOrderDataList.get(position);
      if (info == null || orderType == -1) return;
      Intent detail = new Intent(context, TransBuyCardOrderDetailAct.class);
      detail.putExtra("id", info.getId());
      detail.putExtra("type", orderType);
      startActivityForResult(detail, 138);
    }
  }

  /**
   * Stores the row and asks for confirmation. The dialog's OK opens the detail screen for the row
   * at currSelectPosition.
   */
  @Override public void onOfflinePay(int position) {
    currSelectPosition = position;

    showConfirmOfflineDialog();
  }

  @Override public void onRevokeOrder(int position) {
    // A rapid second tap is dropped by DoubleUtils before the selection changes or a dialog opens.
    if (DoubleUtils.isFastDoubleClick()) return;

    currSelectPosition = position;
    if (position > -1 && position < allOrderDataList.size()) {
      // The order id is turned into text here because the dialog and requestRevokeOrder pass it on
      // as a String.
      String id = allOrderDataList.get(currSelectPosition).getId() + "";
      showRevokeOrderDialog(id);
    }
  }

  /**
   * isAvailbleDelay chooses between the confirmation dialog, which leads to the delay request, and
   * an information-only dialog that has no follow-up.
   */
  @Override public void onDelayDeliverTime(int position, boolean isAvailbleDelay) {
    currSelectPosition = position;

    if (position > -1 && position < allOrderDataList.size()) {
      if (isAvailbleDelay) {
        String id = allOrderDataList.get(position).getId() + "";
        showDelayDeliverTimeDialog(id);
      } else {
        showCannotDelayDeleverTimeDialog();
      }
    }
  }

  /**
   * Information-only dialog with a fixed width from a dimension resource; its single button just
   * dismisses it.
   */
  public void showCannotDelayDeleverTimeDialog() {
    View view = View.inflate(context, R.layout.dialog_cannot_delay_deliver_layout, null);
    TextView ok_tv = (TextView) view.findViewById(R.id.ok_tv);

    AlertDialog alertDialog = new AlertDialog.Builder(this).setView(view).create();
    alertDialog.show();

    Window dialogWindow = alertDialog.getWindow();
    WindowManager.LayoutParams lp = dialogWindow.getAttributes();
    lp.width = (int) (context.getResources().getDimension(R.dimen.qb_px_281));
    dialogWindow.setAttributes(lp);

    ok_tv.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View view) {
        alertDialog.dismiss();
      }
    });
  }

  /**
   * Two-button confirmation. Cancel only closes it, while OK closes it and then sends
   * requestDelayDeliverTime for the given order id.
   */
  public void showDelayDeliverTimeDialog(final String id) {
    View view = View.inflate(context, R.layout.dialog_delay_deliver_time_layout, null);
    TextView cancel_tv = (TextView) view.findViewById(R.id.cancel_tv);
    TextView ok_tv = (TextView) view.findViewById(R.id.ok_tv);

    AlertDialog alertDialog = new AlertDialog.Builder(this).setView(view).create();
    alertDialog.show();

    Window dialogWindow = alertDialog.getWindow();
    WindowManager.LayoutParams lp = dialogWindow.getAttributes();
    lp.width = (int) (context.getResources().getDimension(R.dimen.qb_px_281));
    dialogWindow.setAttributes(lp);

        cancel_tv.setOnClickListener(new View.OnClickListener() {
          @Override public void onClick(View view) {
            alertDialog.dismiss();
          }
        });
        ok_tv.setOnClickListener(new View.OnClickListener() {
          @Override public void onClick(View view) {
            alertDialog.dismiss();

            requestDelayDeliverTime(id);
          }
        });
      }

      /**
       * Posts the order id with the userId and token values used by these action requests.
       * Whatever the code, the server's msg is toasted and the list is left as it is. A body
       * without code or msg is only logged.
       */
      private void requestDelayDeliverTime (String id){
        PostRequest<String> request = OkGo.<String>post("https://app.cardtrade.example/api/sellorder/delay-confirmOrder").tag(this)
          .params("userId", userId)
          .params("token", token)
          .params("orderId", id);
      request.execute(new StringCallback() {
        @Override public void onStart(Request<String, ? extends Request> request) {
          super.onStart(request);
          // The HUD is shown only if it is not already showing, because it is shared with any
          // other request still running.
          if (kProgressHUD != null && !kProgressHUD.isShowing()) {
            kProgressHUD.show();
          }
        }

        @Override public void onSuccess(Response<String> response) {
          String body = response.body();
          try {
            JSONObject jsonObject = new JSONObject(body);
            jsonObject.getInt("code");
            String msg = jsonObject.getString("msg");
            ToastUtils.show(context, msg);
          } catch (JSONException e) {
            Log.e(TAG, e.getMessage());
          }
        }

        @Override public void onError(Response<String> response) {
          super.onError(response);
        }

        @Override public void onFinish() {
          super.onFinish();
          kProgressHUD.dismiss();
        }
      });
    }

    /**
     * Passes the whole row object as the "data" extra, so PCBuyOrSaleStarCardInfo has to be
     * Parcelable or Serializable. It waits on request code 128, and RESULT_OK there sets the row
     * to state 5.
     */
    @Override public void onEvaluate(int position) {

      if (position > -1 && position < allOrderDataList.size()) {
        currSelectPosition = position;
      } else {
        return;
      }

      PCBuyOrSaleStarCardInfo info = allOrderDataList.get(currSelectPosition);
      if (info == null) return;

      Intent intent = new Intent(context, NTradeMegerOrderEvaluateAct.class);
      intent.putExtra("data", info);
      intent.putExtra("type", 2);
      startActivityForResult(intent, 128);
    }

    /**
     * A row with a complaint on record (complaintsStates above 0) in state 1 or 2 gets the
     * cancel-complaint dialog. Any other row opens the complaint screen under request code 186.
     * For example, complaintsStates 1 with state 3 still opens the complaint screen.
     */
    @Override public void onComplaint(int position) {
      if (position > -1 && position < allOrderDataList.size()) {
        currSelectPosition = position;
      } else {
        return;
      }

      PCBuyOrSaleStarCardInfo info = allOrderDataList.get(currSelectPosition);
      if (info == null) return;

      int complaintsStates = info.getComplaintsStates();
      int id = info.getId();
      int state = info.getState();
      if (complaintsStates > 0 && (state == 1 || state == 2)) {
        showCancelComplaintDialog(id);
      } else {
        Intent intent = new Intent(context, TransComplaintActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("type", 1);
        startActivityForResult(intent, 186);
      }
    }

    /**
     * The confirmation dialog is wider than the others (qb_px_300). Only OK sends the undo
     * request.
     */
    private void showCancelComplaintDialog ( final int id){
      View view = View.inflate(context, R.layout.dialog_cancel_complaint_layout, null);
      TextView cancelTv = (TextView) view.findViewById(R.id.cancel_tv);
      TextView okTv = (TextView) view.findViewById(R.id.ok_tv);

      AlertDialog alertDialog = new AlertDialog.Builder(this).setView(view).create();
      alertDialog.show();

      Window dialogWindow = alertDialog.getWindow();
      WindowManager.LayoutParams lp = dialogWindow.getAttributes();
      lp.width = (int) (getResources().getDimension(R.dimen.qb_px_300));
      dialogWindow.setAttributes(lp);

      cancelTv.setOnClickListener(new View.OnClickListener() {
        @Override public void onClick(View view) {
          alertDialog.dismiss();
        }
      });
      okTv.setOnClickListener(new View.OnClickListener() {
        @Override public void onClick(View view) {
          alertDialog.dismiss();

          requestCancelComplaint(id);
        }
      });
    }

    /**
     * On code 1, the selected row's complaintsStates is reset to 0 locally without a reload, so
     * the next onComplaint on that row opens the complaint screen again. Other codes toast the
     * server's msg, and success shows no toast.
     */
    private void requestCancelComplaint ( final int id){
      PostRequest<String> request =
          OkGo.<String>post("https://app.cardtrade.example/api/sellorder/undo-complaints").tag(this)
              .params("userId", userId)
              .params("token", token)
              .params("orderId", id);
      request.execute(new StringCallback() {
        @Override public void onStart(Request<String, ? extends Request> request) {
          super.onStart(request);
          if (kProgressHUD != null && !kProgressHUD.isShowing()) {
            kProgressHUD.show();
          }
        }

        @Override public void onSuccess(Response<String> response) {
          String body = response.body();
          try {
            JSONObject jsonObject = new JSONObject(body);
            int code = jsonObject.getInt("code");
            String msg = jsonObject.getString("msg");
            if (1 == code) {

              if (currSelectPosition > -1 && currSelectPosition < allOrderDataList.size()) {
                PCBuyOrSaleStarCardInfo info = allOrderDataList.get(currSelectPosition);
                info.setComplaintsStates(0);

                if (adapter != null) {
                  adapter.replaceData(allOrderDataList);
                }
              }
            } else {
              ToastUtils.show(context, msg);
            }
          } catch (JSONException e) {
            Log.e(TAG, e.getMessage());
          }
        }

        @Override public void onError(Response<String> response) {
          super.onError(response);
        }

        @Override public void onFinish() {
          super.onFinish();
          kProgressHUD.dismiss();
        }
      });
    }

    /**
     * The reminder is sent at once, without a confirmation dialog.
     */
    @Override public void onRemindSendGoods(int position) {
      if (position > -1 && position < allOrderDataList.size()) {
        currSelectPosition = position;
        if (position != -1) {
          final PCBuyOrSaleStarCardInfo pcBuyOrSaleStarCardInfo = allOrderDataList.get(position);
          requestRemindSendGoods(pcBuyOrSaleStarCardInfo.getId());
        }
      } else {
        return;
      }
    }

    /**
     * Opens a chat with the row's publisher; the list itself is not changed.
     */
    @Override public void onContactSaler(int position) {
      if (position > -1 && position < allOrderDataList.size()) {
        currSelectPosition = position;
      } else {
        return;
      }
      PCBuyOrSaleStarCardInfo info = allOrderDataList.get(position);
      startPrivateChat(info);
    }

    @Override public void onChoiceItemClick(int position) {

    }

    /**
     * Starts a RongIM private conversation whose target id is the publisher's user id as text. The
     * bundle carries the card summary under "data" and the publisher's nickname under
     * "target_username".
     */
    private void startPrivateChat (PCBuyOrSaleStarCardInfo info){
      if (info != null) {
        ConversationCardInfo conversationCardInfo = convert2ConversationCardInfo(info);

        Bundle bundle = new Bundle();
        bundle.putSerializable("data", conversationCardInfo);
        String targetUserName = info.getNikeName();
        bundle.putString("target_username", targetUserName);
        RongIM.getInstance()
            .startConversation(context, Conversation.ConversationType.PRIVATE,
                info.getPublishUserId() + "", bundle);
      }
    }

    /**
     * Copies only the fields the chat card shows. A null info yields an empty
     * ConversationCardInfo. The level is turned into text, so publishLevel 3 becomes "3".
     */
    private ConversationCardInfo convert2ConversationCardInfo (PCBuyOrSaleStarCardInfo
    info){
      ConversationCardInfo conversationCardInfo = new ConversationCardInfo();
      if (info != null) {
        conversationCardInfo.setId(info.getId());
        conversationCardInfo.setCardPicUrl(info.getPicUrl());
        conversationCardInfo.setTitle(info.getTitle());
        conversationCardInfo.setAvatarUrl(info.getAvatarUrl());
        conversationCardInfo.setNickName(info.getNikeName());
        conversationCardInfo.setLevel(info.getPublishLevel() + "");
        conversationCardInfo.setPrice(info.getPrice());
      }

      return conversationCardInfo;
    }

    /**
     * Opens the logistics screen with the order id as text and the row's image, company, delivery
     * time, order type, account date and state. From this list, is_buyer is always true.
     */
    @Override public void onSeeLogitics(int position) {
      if (position > -1 && position < allOrderDataList.size()) {
        currSelectPosition = position;
      } else {
        return;
      }
      PCBuyOrSaleStarCardInfo info = allOrderDataList.get(position);
      if (info != null) {
        int id = info.getId();
        String picUrl = info.getPicUrl();
        Intent intent = new Intent(context, LogisticsDetailActivity.class);
        intent.putExtra("type", 1);
        intent.putExtra("id", id + "");
        intent.putExtra("image_url", picUrl);
        intent.putExtra("loginstics_name", info.getLogisticsCompany());
        intent.putExtra("deliverTime", info.getDeliverTime());
        intent.putExtra("sell_order_type", info.getSellOrderType());
        intent.putExtra("is_buyer", true);
        intent.putExtra("to_account_time", info.getKajinAccountDate());
        intent.putExtra("trading_state", info.getState());
        startActivity(intent);
      }
    }

    /**
     * Confirming receipt needs the pay password. It first fetches fresh user info, and getUserInfo
     * then chooses between the set-password prompt and the password keyboard.
     */
    @Override public void onConfirmReceiveGoods(int position) {
      if (position > -1 && position < allOrderDataList.size()) {
        currSelectPosition = position;
      } else {
        return;
      }
      int id = allOrderDataList.get(position).getId();
      if (id != -1) {
        getUserInfo(id);
      }
    }

    /**
     * Asks for confirmation before requestCumulate for the row's order id. An id of -1 does
     * nothing.
     */
    @Override public void onRequestCumulate(int position) {
      currSelectPosition = position;

      if (currSelectPosition != -1) {
        int id = allOrderDataList.get(currSelectPosition).getId();
        if (id != -1) {
          showConfirmCumulateDialog(id);
        }
      }
    }

    /**
     * Reuses the generic two-button layout with the offline-pay texts and a width of 281dp. OK
     * reopens the detail screen for currSelectPosition with trading_state 1 under request code
     * 138, so a 201 result from it sets the row to state 2.
     */
    private void showConfirmOfflineDialog () {
      View view = View.inflate(context, R.layout.clear_cache_dialog_layout, null);
      TextView title_tv = (TextView) view.findViewById(R.id.title_tv);
      TextView content_tv = (TextView) view.findViewById(R.id.content_tv);
      TextView ok_tv = (TextView) view.findViewById(R.id.ok_tv);
      TextView cancel_tv = (TextView) view.findViewById(R.id.cancel_tv);
      View bottom_divider_view = (View) view.findViewById(R.id.bottom_divider_view);

      title_tv.setText(getString(R.string.dialog_offline_pay_title));
      content_tv.setText(getString(R.string.dialog_offline_pay_msg));

      AlertDialog alertDialog = new AlertDialog.Builder(this).setView(view).create();
      alertDialog.show();
      Window dialogWindow = alertDialog.getWindow();
      WindowManager.LayoutParams lp = dialogWindow.getAttributes();
      lp.width = DensityUtil.dip2px(context, 281);
      dialogWindow.setAttributes(lp);

      ok_tv.setOnClickListener(new View.OnClickListener() {
        @Override public void onClick(View view) {
          alertDialog.dismiss();

          PCBuyOrSaleStarCardInfo info = allOrderDataList.get(currSelectPosition);
          if (info == null || orderType == -1) return;
          Intent detail = new Intent(context, TransBuyCardOrderDetailAct.class);
          detail.putExtra("id", info.getId());
          detail.putExtra("type", orderType);
          detail.putExtra("trading_state", 1);
          startActivityForResult(detail, 138);
        }
      });
      cancel_tv.setOnClickListener(new View.OnClickListener() {
        @Override public void onClick(View view) {
          alertDialog.dismiss();
        }
      });
    }

    /**
     * Both buttons resolve the revoke request: agree sends type 1 and refuse sends type 2. Each
     * one dismisses the dialog first.
     */
    private void showRevokeOrderDialog ( final String orderId){
      View view = View.inflate(context, R.layout.dialog_buyer_cancel_order_layout, null);
      TextView refuse_tv = (TextView) view.findViewById(R.id.refuse_tv);
      TextView agree_tv = (TextView) view.findViewById(R.id.agree_tv);

      AlertDialog alertDialog = new AlertDialog.Builder(this).setView(view).create();
      alertDialog.show();

      Window dialogWindow = alertDialog.getWindow();
      WindowManager.LayoutParams lp = dialogWindow.getAttributes();
      lp.width = (int) (context.getResources().getDimension(R.dimen.qb_px_281));
      dialogWindow.setAttributes(lp);

      agree_tv.setOnClickListener(new View.OnClickListener() {
        @Override public void onClick(View view) {
          alertDialog.dismiss();

          requestRevokeOrder(orderId, 1);
        }
      });
      refuse_tv.setOnClickListener(new View.OnClickListener() {
        @Override public void onClick(View view) {
          alertDialog.dismiss();

          requestRevokeOrder(orderId, 2);
        }
      });
    }

    /**
     * The type is sent as text. On code 1, the row at currSelectPosition is removed whichever type
     * was sent, and a list that becomes empty switches to the no-data view. Other codes change
     * nothing and show no message.
     */
    private void requestRevokeOrder ( String orderId,int type){
      PostRequest<String> request =
          OkGo.<String>post("https://app.cardtrade.example/api/sellorder/resolve-revokeOrder").tag(this)
              .params("userId", userId)
              .params("token", token)
              .params("orderId", orderId)
              .params("type", String.valueOf(type));
      request.execute(new StringCallback() {
        @Override public void onStart(Request<String, ? extends Request> request) {
          super.onStart(request);
          if (kProgressHUD != null && !kProgressHUD.isShowing()) {
            kProgressHUD.show();
          }
        }

        @Override public void onSuccess(Response<String> response) {
          String body = response.body();
          try {
            JSONObject jsonObject = new JSONObject(body);
            int code = jsonObject.getInt("code");
            if (code == 1) {
              allOrderDataList.remove(currSelectPosition);
              if (allOrderDataList.size() > 0) {
                if (adapter != null) {
                  adapter.replaceData(allOrderDataList);
                }
              } else {
                nodata_ll.setVisibility(View.VISIBLE);
                recyclerview.setVisibility(View.GONE);
                  }
                }
              } catch(JSONException e){
                Log.e(TAG, e.getMessage());
              }
            }

        @Override public void onError(Response<String> response) {
            super.onError(response);
          }

        @Override public void onFinish() {
            super.onFinish();
            kProgressHUD.dismiss();
          }
        });
    }

    /**
     * Uses the logged-in user bean directly and sends nothing without it. The server's msg is
     * toasted for any code, and a network error toasts the generic operate_error text.
     */
    private void requestRemindSendGoods ( int orderId){
      if (userInfo != null && userInfo.getData() != null && userInfo.getData().getUser() != null) {
        UserInfo.UserBean userBean = userInfo.getData().getUser();
        PostRequest<String> postRequest = OkGo.<String>post("https://app.cardtrade.example/api/sellorder/remind-delivery").tag(this)
            .params("userId", userBean.getId())
            .params("token", userBean.getSysToken())
            .params("orderId", orderId);

        postRequest.execute(new StringCallback() {
          @Override public void onStart(Request<String, ? extends Request> request) {
            super.onStart(request);
            if (kProgressHUD != null && !kProgressHUD.isShowing()) {
              kProgressHUD.show();
            }
          }

          @Override public void onSuccess(Response<String> response) {
            String body = response.body();
            try {
              JSONObject jsonObject = new JSONObject(body);
              String code = jsonObject.getString("code");
              String msg = jsonObject.getString("msg");
              if ("1".equals(code)) {
                ToastUtils.show(context, msg);
              } else {
                ToastUtils.show(context, msg);
              }
            } catch (JSONException e) {
              e.printStackTrace();
            }
          }

          @Override public void onError(Response<String> response) {
            super.onError(response);

            ToastUtils.show(context, getString(R.string.operate_error));
          }

          @Override public void onFinish() {
            super.onFinish();
            kProgressHUD.dismiss();
          }
        });
      }
    }

    /**
     * Last flag read by getUserInfo. Only "0" and "1" lead to a dialog.
     */
    private String isPayPassword = "";

    /**
     * Posts even when no user is loaded, using the default userId and token set just above. On
     * code 1, data.user.isPayPassword picks the next step. Any other value, or a rejected request,
     * ends with only the HUD dismissed.
     */
    private void getUserInfo ( final int id){
      int userId = 0;
      String token = "";
      if (userInfo != null && userInfo.getData() != null && userInfo.getData().getUser() != null) {
        UserInfo.UserBean userBean = userInfo.getData().getUser();
        userId = userBean.getId();
        token = userBean.getSysToken();
      }

      OkGo.<String>post("https://app.cardtrade.example/api/user/get/info").tag(this)
          .params("userId", userId)
          .params("token", token)
          .execute(new StringCallback() {
            @Override public void onStart(Request<String, ? extends Request> request) {
              super.onStart(request);
              if (kProgressHUD != null && !kProgressHUD.isShowing()) {
                kProgressHUD.show();
              }
            }

            @Override public void onSuccess(Response<String> response) {
              String body = response.body();
              try {
                JSONObject jsonObject = new JSONObject(body);
                String code = jsonObject.getString("code");
                if ("1".equals(code)) {

                  JSONObject dataObj = jsonObject.getJSONObject("data");
                  JSONObject userObj = dataObj.getJSONObject("user");

                  isPayPassword = userObj.getString("isPayPassword");// 是否设置支付密码； 0-否； 1-是；
                  // 如果没有设置支付密码，提示设置，有则弹出输入密码框

                  if ("0".equals(isPayPassword)) {
                    // 设置支付密码
                    showSettingPayPwdDialog();
                  } else if ("1".equals(isPayPassword)) {
                    // 输入支付密码
                    showInputPwdDialog(id);
                  }
                }
              } catch (JSONException e) {
                e.printStackTrace();
              }
            }

            @Override public void onError(Response<String> response) {
              super.onError(response);
            }

            @Override public void onFinish() {
              super.onFinish();
              kProgressHUD.dismiss();
            }
          });
    }

    /**
     * Relabels the shared trade dialog as a set-password prompt. Both close controls just dismiss
     * it. OK opens SettingPayPasswordAct under request code 139, which onActivityResult has no
     * branch for, so the user starts confirm-receipt again afterwards.
     */
    private void showSettingPayPwdDialog () {
      View input_pay_pwd_layout = LayoutInflater.from(context).inflate(R.layout.n_dialog_trade_common_layout,null);
      ImageButton cancel_ibtn = (ImageButton) input_pay_pwd_layout.findViewById(R.id.cancel_ibtn);
      ImageView pic_iv = (ImageView) input_pay_pwd_layout.findViewById(R.id.pic_iv);
      TextView title_tv = (TextView) input_pay_pwd_layout.findViewById(R.id.title_tv);
      TextView content_tv = (TextView) input_pay_pwd_layout.findViewById(R.id.content_tv);
      TextView cancel_tv = (TextView) input_pay_pwd_layout.findViewById(R.id.cancel_tv);
      TextView ok_tv = (TextView) input_pay_pwd_layout.findViewById(R.id.ok_tv);

      cancel_ibtn.setVisibility(View.VISIBLE);
      pic_iv.setBackgroundResource(R.mipmap.n_dilaog_set_pay_pwd);
      title_tv.setText(getString(R.string.n_please_set_pay_pwd));
      content_tv.setText(getText(R.string.n_not_set_pay_pwd));
      ok_tv.setText(getString(R.string.n_go_set_pwd));

      final AlertDialog alertDialog =
          new AlertDialog.Builder(this).setView(input_pay_pwd_layout).create();

      View.OnClickListener clickListener = new View.OnClickListener() {
        @Override public void onClick(View view) {
          int id = view.getId();
          if (id == R.id.cancel_ibtn || id == R.id.cancel_tv) {
            alertDialog.dismiss();
          } else if (id == R.id.ok_tv) {
            alertDialog.dismiss();

            Intent intent = new Intent(context, SettingPayPasswordAct.class);
            startActivityForResult(intent, 139);
          }
        }
      };
      cancel_ibtn.setOnClickListener(clickListener);
      cancel_tv.setOnClickListener(clickListener);
      ok_tv.setOnClickListener(clickListener);
      alertDialog.show();
      Window dialogWindow = alertDialog.getWindow();
      WindowManager.LayoutParams lp = dialogWindow.getAttributes();
      // The transparent window background lets the inflated layout's own background show, and the
      // width comes from a dimension resource once the dialog is showing.
      dialogWindow.setBackgroundDrawable(
          new ColorDrawable(getResources().getColor(android.R.color.transparent)));
      lp.width = (int) (getResources().getDimension(R.dimen.qb_px_295));
      dialogWindow.setAttributes(lp);
    }

    /**
     * Kept in a field so the confirm-receipt response can clear or dismiss the password keyboard
     * after the server answers.
     */
    private KeyboardDialog keyboardDialog;

    /**
     * Each completed password is sent as a confirm-receipt request for orderId. The keyboard stays
     * open until the response arrives, so a wrong password can be retyped in place. Forgetting the
     * password opens ForgetPayPwdAct and leaves the keyboard open.
     */
    private void showInputPwdDialog ( final int orderId){
      keyboardDialog = new KeyboardDialog(context);

      keyboardDialog.getWindow();

      keyboardDialog.setKeyboardLintener(new IKeyboardListener() {
        @Override public void onPasswordChange(String pwd) {
          Log.i(TAG, "onPasswordChange");
        }

        @Override public void onPasswordComplete(String pwd) {
          Log.i(TAG, "onPasswordComplete");

          requestComfirmReceiveGoods(orderId, pwd);
        }

        @Override public void onForgetPwd() {
          Intent intent = new Intent(context, ForgetPayPwdAct.class);
          startActivity(intent);
          Log.i(TAG, "onForgetPwd");
        }
      });
      keyboardDialog.show();
    }

    /**
     * Code 1 closes the keyboard, toasts msg and sets the selected row to state 4 locally. Code -2
     * clears the typed digits and opens showPayPwdErrorDialog over the keyboard. Any other code
     * closes the keyboard and toasts msg.
     */
    private void requestComfirmReceiveGoods ( int orderId, String payPassword){
      if (userInfo != null && userInfo.getData() != null && userInfo.getData().getUser() != null) {
        UserInfo.UserBean userBean = userInfo.getData().getUser();
        PostRequest<String> postRequest = OkGo.<String>post("https://app.cardtrade.example/api/sellorder/confirm-order").tag(this)
            .params("userId", userBean.getId())
            .params("token", userBean.getSysToken())
            .params("orderId", orderId)
            .params("payPassword", payPassword);

        postRequest.execute(new StringCallback() {
          @Override public void onStart(Request<String, ? extends Request> request) {
            super.onStart(request);
            if (kProgressHUD != null && !kProgressHUD.isShowing()) {
              kProgressHUD.show();
            }
          }

          @Override public void onSuccess(Response<String> response) {
            String body = response.body();
            try {
              JSONObject jsonObject = new JSONObject(body);
              String code = jsonObject.getString("code");
              String msg = jsonObject.getString("msg");
              if ("1".equals(code)) {
                if (keyboardDialog != null) {
                  keyboardDialog.dismiss();
                }
                ToastUtils.show(context, msg);

                if (currSelectPosition != -1) {
                  // Marks the list as changed so that myFinish reports RESULT_OK and the calling
                  // screen can reload.
                  backIsNeedRefresh = true;
                  PCBuyOrSaleStarCardInfo tranningSellInfo = allOrderDataList.get(currSelectPosition);
                  tranningSellInfo.setState(4);
                  allOrderDataList.set(currSelectPosition, tranningSellInfo);

                  if (adapter != null) {
                    adapter.replaceData(allOrderDataList);
                  }
                }
              } else if ("-2".equals(code)) {
                if (keyboardDialog != null && keyboardDialog.isShowing()) {
                  keyboardDialog.clearPwd();
                }

                showPayPwdErrorDialog();
              } else {
                if (keyboardDialog != null && keyboardDialog.isShowing()) {
                  keyboardDialog.dismiss();
                }

                ToastUtils.show(context, msg);
              }
            } catch (Exception e) {
              e.printStackTrace();
            }
          }

          @Override public void onError(Response<String> response) {
            super.onError(response);
            ToastUtils.show(context, getString(R.string.operate_error));
          }

          @Override public void onFinish() {
            super.onFinish();
            kProgressHUD.dismiss();
          }
        });
      }
    }

    /**
     * Relabels the shared trade dialog as a wrong-password prompt with the close icon and content
     * hidden. The left button becomes forget-password: it closes both dialogs and opens
     * ForgetPayPwdAct. The right button becomes try-again: it only clears the keyboard so the user
     * can retype.
     */
    private void showPayPwdErrorDialog () {
      View input_pay_pwd_layout = LayoutInflater.from(context).inflate(R.layout.n_dialog_trade_common_layout,null);
      ImageButton cancel_ibtn = (ImageButton) input_pay_pwd_layout.findViewById(R.id.cancel_ibtn);
      ImageView pic_iv = (ImageView) input_pay_pwd_layout.findViewById(R.id.pic_iv);
      TextView title_tv = (TextView) input_pay_pwd_layout.findViewById(R.id.title_tv);
      TextView content_tv = (TextView) input_pay_pwd_layout.findViewById(R.id.content_tv);
      TextView cancel_tv = (TextView) input_pay_pwd_layout.findViewById(R.id.cancel_tv);
      TextView ok_tv = (TextView) input_pay_pwd_layout.findViewById(R.id.ok_tv);

      cancel_ibtn.setVisibility(View.INVISIBLE);
      content_tv.setVisibility(View.INVISIBLE);
      cancel_tv.setTextColor(getResources().getColor(R.color.n_deep_black));

      pic_iv.setBackgroundResource(R.mipmap.n_dialog_pay_pwd_error);
      title_tv.setText(getString(R.string.n_pay_pwd_error));
      cancel_tv.setText(getString(R.string.n_forget_pwd));
      ok_tv.setText(getString(R.string.n_try_again));

      final AlertDialog alertDialog =
          new AlertDialog.Builder(this).setView(input_pay_pwd_layout).create();

      cancel_tv.setOnClickListener(new View.OnClickListener() {
        @Override public void onClick(View view) {
          alertDialog.dismiss();

          if (keyboardDialog != null && keyboardDialog.isShowing()) {
            keyboardDialog.dismiss();
          }

          Intent intent = new Intent(context, ForgetPayPwdAct.class);
          startActivity(intent);
        }
      });
      ok_tv.setOnClickListener(new View.OnClickListener() {
        @Override public void onClick(View view) {
          alertDialog.dismiss();

          if (keyboardDialog != null && keyboardDialog.isShowing()) {
            keyboardDialog.clearPwd();
          }
        }
      });
      alertDialog.show();
      Window dialogWindow = alertDialog.getWindow();
      WindowManager.LayoutParams lp = dialogWindow.getAttributes();
      dialogWindow.setBackgroundDrawable(
          new ColorDrawable(getResources().getColor(android.R.color.transparent)));
      lp.width = (int) (getResources().getDimension(R.dimen.qb_px_295));
      dialogWindow.setAttributes(lp);
    }

    /**
     * Uses the same generic layout as the offline-pay confirmation, with the content line forced
     * visible. OK sends requestCumulate for the given order id.
     */
    private void showConfirmCumulateDialog ( final int id){
      View view = View.inflate(context, R.layout.clear_cache_dialog_layout, null);
      TextView title_tv = (TextView) view.findViewById(R.id.title_tv);
      TextView content_tv = (TextView) view.findViewById(R.id.content_tv);
      TextView ok_tv = (TextView) view.findViewById(R.id.ok_tv);
      TextView cancel_tv = (TextView) view.findViewById(R.id.cancel_tv);
      View bottom_divider_view = (View) view.findViewById(R.id.bottom_divider_view);

      content_tv.setVisibility(View.VISIBLE);

      title_tv.setText(getString(R.string.dialog_confirm_cumulate));
      content_tv.setText(getString(R.string.dialog_confirm_cumulate_desc));

      AlertDialog alertDialog = new AlertDialog.Builder(this).setView(view).create();
      alertDialog.show();
      Window dialogWindow = alertDialog.getWindow();
      WindowManager.LayoutParams lp = dialogWindow.getAttributes();
      lp.width = DensityUtil.dip2px(context, 281);
      dialogWindow.setAttributes(lp);

      ok_tv.setOnClickListener(new View.OnClickListener() {
        @Override public void onClick(View view) {
          alertDialog.dismiss();

          requestCumulate(id);
        }
      });
      cancel_tv.setOnClickListener(new View.OnClickListener() {
        @Override public void onClick(View view) {
          alertDialog.dismiss();
        }
      });
    }

    /**
     * On code 1, flags the caller for refresh and sets isCumulate to 2 on the row at
     * currSelectPosition, which is not looked up by the id that was sent. Other codes toast the
     * server's msg.
     */
    private void requestCumulate ( final int id){
      if (userInfo != null && userInfo.getData() != null && userInfo.getData().getUser() != null) {
        UserInfo.UserBean userBean = userInfo.getData().getUser();
        PostRequest<String> postRequest =
            OkGo.<String>post("https://app.cardtrade.example/api/sellorder/cumulate-order").tag(this)
                .params("userId", userBean.getId())
                .params("token", userBean.getSysToken())
                .params("orderId", id);

        postRequest.execute(new StringCallback() {
          @Override public void onStart(Request<String, ? extends Request> request) {
            super.onStart(request);
            if (kProgressHUD != null && !kProgressHUD.isShowing()) {
              kProgressHUD.show();
            }
          }

          @Override public void onSuccess(Response<String> response) {
            String body = response.body();
            try {
              JSONObject jsonObject = new JSONObject(body);
              String code = jsonObject.getString("code");
              if ("1".equals(code)) {
                backIsNeedRefresh = true;
                PCBuyOrSaleStarCardInfo info = allOrderDataList.get(currSelectPosition);
                info.setIsCumulate(2);

                allOrderDataList.set(currSelectPosition, info);
                if (adapter != null) {
                  adapter.replaceData(allOrderDataList);
                }
              } else {
                String msg = jsonObject.getString("msg");
                ToastUtils.show(context, msg);
              }
            } catch (Exception e) {
              e.printStackTrace();
            }
          }

          @Override public void onError(Response<String> response) {
            super.onError(response);

            // The exception message may be null, and String.valueOf turns that into the text
            // "null" because Log.e rejects a null message.
            Log.e(TAG, String.valueOf(response.getException().getMessage()));
          }

          @Override public void onFinish() {
            super.onFinish();
            kProgressHUD.dismiss();
          }
        });
      }
    }

    /**
     * Set when a row's state or cumulate flag changes locally. myFinish then returns RESULT_OK so
     * the calling screen can reload.
     */
    private boolean backIsNeedRefresh;

    /**
     * Updates the row at currSelectPosition in place instead of reloading, based on the request
     * code the row action used. For request 130, results 201, 204 and 205 set states 2, 4 and 5,
     * 206 moves isCumulate from 1 to 2, and 10010 copies the complaint_states extra. Indexing or
     * null-adapter exceptions are logged, not thrown.
     */
    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
      super.onActivityResult(requestCode, resultCode, data);

      try {
        if (requestCode == 130) {
          if (resultCode == 201) {
            // 需要刷新界面
            backIsNeedRefresh = true;
            allOrderDataList.get(currSelectPosition).setState(2);
            adapter.replaceData(allOrderDataList);
          } else if (resultCode == 204) {
            // 需要刷新界面
            backIsNeedRefresh = true;
            allOrderDataList.get(currSelectPosition).setState(4);
            adapter.replaceData(allOrderDataList);
          } else if (resultCode == 205) {
            // 需要刷新界面
            backIsNeedRefresh = true;
            allOrderDataList.get(currSelectPosition).setState(5);
            adapter.replaceData(allOrderDataList);
          } else if (resultCode == 206) {
            // 需要刷新界面
            backIsNeedRefresh = true;
            PCBuyOrSaleStarCardInfo tranningSellInfo = allOrderDataList.get(currSelectPosition);
            // Only a cumulate flag of 1 is moved to 2; any other value is kept.
            if (tranningSellInfo.getIsCumulate() == 1) {
              tranningSellInfo.setIsCumulate(2);
            }
            allOrderDataList.set(currSelectPosition, tranningSellInfo);
            if (adapter != null) {
              adapter.replaceData(allOrderDataList);
            }
          } else if (resultCode == 10010) {
            // 投诉状态
            if (data != null) {
              // -1 is the default when the extra is missing, and in that case the row is not
              // touched.
              int type = data.getIntExtra("complaint_states", -1);
              if (type != -1) {
                if (currSelectPosition > -1 && currSelectPosition < allOrderDataList.size()) {
                  allOrderDataList.get(currSelectPosition).setComplaintsStates(type);
                  if (adapter != null) {
                    adapter.replaceData(allOrderDataList);
                  }
                }
              }
            }
          }
        } else if (requestCode == 138) {
          // Only 201 is handled for request 138, which comes from onGoPay or the offline-pay
          // dialog.
          if (resultCode == 201) {
            backIsNeedRefresh = true;
            allOrderDataList.get(currSelectPosition).setState(2);
            adapter.replaceData(allOrderDataList);
          }
        } else if (requestCode == 128) { // 评价
          // RESULT_OK from the evaluation screen sets the row to state 5 and flags the caller for
          // refresh.
          if (resultCode == Activity.RESULT_OK) {
            // 需要刷新界面
            backIsNeedRefresh = true;
            allOrderDataList.get(currSelectPosition).setState(5);
            adapter.replaceData(allOrderDataList);
          }
        }  else if (requestCode == 186) {
          // A complaint screen closed any other way changes nothing.
          if (resultCode != Activity.RESULT_OK) return;

          // A filed complaint sets complaintsStates to 1, so onComplaint on this row will offer
          // cancellation while the order is in state 1 or 2.
          if (currSelectPosition > -1 && currSelectPosition < allOrderDataList.size()) {
            allOrderDataList.get(currSelectPosition).setComplaintsStates(1);
            if (adapter != null) {
              adapter.replaceData(allOrderDataList);
            }
          }
        }
      } catch (Exception e) {
        Log.e(TAG, e.getMessage());
      }
    }

    /**
     * Without backIsNeedRefresh no result is set, so the caller receives the default
     * RESULT_CANCELED.
     */
    private void myFinish () {
      if (backIsNeedRefresh) {
        setResult(Activity.RESULT_OK);
      }

      finish();
    }

    @Override protected void onDestroy() {
      super.onDestroy();
      // Cancels every request tagged with this activity, so no callback touches views after
      // destruction.
      OkGo.getInstance().cancelTag(this);
    }

    @Override public void onCancel(DialogInterface dialog) {
      // Runs when the user cancels the progress HUD. Cancelling the tag aborts every pending
      // request from this screen, not only the one the HUD was shown for.
      OkGo.getInstance().cancelTag(this);
    }

    @Override public void onProlongReceiveGoods(int position) {

    }

    /**
     * The back key goes through myFinish so the refresh result is set before finishing. Other keys
     * keep their default handling.
     */
    @Override public boolean onKeyDown(int keyCode, KeyEvent event) {
      if (KeyEvent.KEYCODE_BACK == keyCode) {
        myFinish();
        return true;
      }
      return super.onKeyDown(keyCode, event);
    }
  }
