/*
 * Shows the user's coupons in a bottom sheet two thirds of the screen tall and hands the chosen
 * one back to the order screen that opened it. Arguments read in onCreate choose between the
 * group-purchase request and the general coupon request, and the same isFromPt flag later decides
 * which coupon type survives filtering. Opening the dialog starts a refresh, getListData fetches
 * and filters the list into allDataList, and the adapter keeps the selected position that the
 * confirm button reads. Pending requests are tagged with the fragment and cancelled in onDestroy.
 */
package com.peldero.cyzsportscard.view.fragment;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.peldero.cyzsportscard.EventBusMsg.PTCouponEventMsg;
import com.peldero.cyzsportscard.R;
import com.peldero.cyzsportscard.adapter.CouponRvDialoFragAdapter;
import com.peldero.cyzsportscard.module.model.MyCouponInfo;
import com.peldero.cyzsportscard.utils.GsonUtils;
import com.peldero.cyzsportscard.view.activity.PTGenerateOrderAct;
import com.peldero.cyzsportscard.view.activity.PTRandomGroupGenerateOrderAct;
import com.peldero.cyzsportscard.view.activity.PTRandomRemainGroupGennerOrderAct;
import com.peldero.cyzsportscard.view.activity.PTZuDuiGenerateOrderAct;
import com.peldero.cyzsportscard.view.activity.SMFillInOrderActivity;
import com.peldero.cyzsportscard.view.activity.ShoppingCardListActivity;
import com.peldero.cyzsportscard.widget.CommonItemDecoration;
import com.google.gson.Gson;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CouponListDialogFragment extends BaseDialogFragment {

    private final String TAG = "CouponListDialogFragment";
    private Context context;
    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerview;
    private TextView use_condition_desc_tv;
    private ImageButton cancel_ibtn;
    private KProgressHUD kProgressHUD;
    private LinearLayout nodata_ll;
    private TextView confirm_tv;
    private CouponRvDialoFragAdapter adapter;
    /**
     * The adapter is built over this same list. Each response clears it or appends to it, and
     * confirm indexes into it using the adapter's selected position.
     */
    private List<MyCouponInfo> allDataList = new ArrayList<>();
    private int pageNum = 1;
    /**
     * Set by the refresh listener and never cleared. Once a refresh has run, every later response
     * replaces the list instead of appending to it.
     */
    private boolean isPullDownRefresh = false;
    /**
     * userId and token are sent with every coupon request.
     */
    private int userId = 0;
    private String token = "";
    /**
     * When false, taps on items leave the selection unchanged. The selection restored from
     * lastSelectedId still applies.
     */
    private boolean isCanUseCoupons;
    /**
     * Coupon id chosen on an earlier open, or -1 when the bundle has none. It is used after each
     * load to re-select that coupon.
     */
    private int lastSelectedId;


    //PT参数
    private boolean isFromPt;
    /**
     * These are filled only when isFromPt is true; otherwise they keep Java defaults (0 and null).
     */
    private int ptGroupId;
    private String groupNo;
    private int merchantId;
    private double orderPrice;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getActivity();
        // getArguments() is dereferenced without a null check, so the dialog must be created with
        // an argument bundle.
        Bundle bundle = getArguments();
        userId = bundle.getInt("user_id", 0);
        token = bundle.getString("token", "");
        isCanUseCoupons = bundle.getBoolean("is_can_coupons", false);
        lastSelectedId = bundle.getInt("last_selected_id", -1);
        isFromPt = bundle.getBoolean("is_from_pt", false);
        // Group-purchase fields are read only for that flow, and getListData sends them with the
        // group coupon request.
        if (isFromPt) {
            ptGroupId = bundle.getInt("group_id", -1);
            groupNo = bundle.getString("pt_group_no");
            merchantId = bundle.getInt("merchant_id", -1);
            orderPrice = bundle.getDouble("price", 0);
        }
        intKProgressHUD();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs after the dialog window exists. The transparent drawable replaces the default
        // dialog background, and the window is anchored to the bottom at full width.
        Window window = getDialog().getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.BOTTOM;

        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        // Multiplying before dividing keeps integer precision. A 1920 px tall display gives 1920 *
        // 2 / 3 = 1280 px, whereas 2 / 3 alone would be 0.
        params.height = dm.heightPixels * 2 / 3;

        window.setAttributes(params);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_coupon_list_layout, null);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        cancel_ibtn = view.findViewById(R.id.cancel_ibtn);
        refreshLayout = view.findViewById(R.id.refreshLayout);
        recyclerview = view.findViewById(R.id.recyclerview);
        use_condition_desc_tv = view.findViewById(R.id.use_condition_desc_tv);
        nodata_ll = view.findViewById(R.id.nodata_ll);
        confirm_tv = view.findViewById(R.id.confirm_tv);


        recyclerview.setLayoutManager(new LinearLayoutManager(context));
        CommonItemDecoration decoration = new CommonItemDecoration(0, (int) getResources().getDimension(R.dimen.qb_px_10));
        recyclerview.addItemDecoration(decoration);

        // The adapter receives allDataList itself, so later changes to that list are what it
        // displays.
        adapter = new CouponRvDialoFragAdapter(context, R.layout.item_rv_pt_sm_general_order_use_coupon_layout, allDataList);
        adapter.setCanUseCoupons(isCanUseCoupons);
        recyclerview.setAdapter(adapter);
        // INVISIBLE rather than GONE keeps the description's space in the group-purchase layout.
        use_condition_desc_tv.setVisibility(isFromPt ? View.INVISIBLE : View.VISIBLE);
        // Only pull-to-refresh is enabled, and no page number is sent with the request, so each
        // load fetches the whole list.
        refreshLayout.setEnableLoadMore(false);
        setViewListener();
    }

    private void setViewListener() {
        cancel_ibtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        // Every refresh, including the automatic one started in onActivityCreated, comes through
        // here and reloads the list.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                pageNum = 1;
                isPullDownRefresh = true;
                getListData(false);
            }
        });
        if (adapter != null) {
            adapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // A tap toggles the selection: a checked coupon is unchecked, and any other
                    // coupon is checked through the adapter, which holds the position that confirm
                    // reads.
                    if (isCanUseCoupons) {
                        if (CouponListDialogFragment.this.adapter.isChecked(position)) {
                            CouponListDialogFragment.this.adapter.unCheck(position);
                        } else {
                            CouponListDialogFragment.this.adapter.unCheck(position);
                            CouponListDialogFragment.this.adapter.check(position);
                        }
                    }
                }
            });
        }

        confirm_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FragmentActivity activity = getActivity();
                if (adapter != null) {
                    // A position outside allDataList counts as no selection. This includes -1,
                    // which is what a previous id that wasn't found gives.
                    int selectedPosition = adapter.getSelectedPosition();
                    if (selectedPosition > -1 && selectedPosition < allDataList.size()) {//选中
                        MyCouponInfo couponInfo = allDataList.get(selectedPosition);
                        // The result goes back according to the host activity. The fill-in-order
                        // and cart screens are called directly, and the four group-purchase order
                        // screens receive an EventBus message. Any other host gets nothing.
                        if (activity instanceof SMFillInOrderActivity) {
                            ((SMFillInOrderActivity) activity).updateSelectedCouponData(couponInfo);
                        }else if (activity instanceof PTGenerateOrderAct
                                || activity instanceof PTZuDuiGenerateOrderAct
                                || activity instanceof PTRandomGroupGenerateOrderAct
                                || activity instanceof PTRandomRemainGroupGennerOrderAct){
                            // Message kind 1 carries the coupon's use type, id, coupon price,
                            // limit price and title, so subscribers receive the values without
                            // looking the coupon up.
                            PTCouponEventMsg msg = new PTCouponEventMsg(1,couponInfo.getUseType(),
                                    couponInfo.getId(),couponInfo.getCouponsPrice(),
                                    couponInfo.getLimitPrice(),couponInfo.getTitle());
                            EventBus.getDefault().post(msg);
                        }else if(activity instanceof ShoppingCardListActivity){
                            ((ShoppingCardListActivity)activity).updateSelectedCouponData(couponInfo);
                        }
                    } else {//无选中
                        if (activity instanceof SMFillInOrderActivity) {
                            ((SMFillInOrderActivity) activity).updateSelectedCouponData(null);
                        }else if (activity instanceof PTGenerateOrderAct
                                || activity instanceof PTZuDuiGenerateOrderAct
                                || activity instanceof PTRandomGroupGenerateOrderAct
                                || activity instanceof PTRandomRemainGroupGennerOrderAct){
                            // Kind 2 carries no coupon and is posted when confirm is pressed with
                            // no valid selection.
                            PTCouponEventMsg msg = new PTCouponEventMsg(2);
                           EventBus.getDefault().post(msg);
                        }else if(activity instanceof ShoppingCardListActivity){
                            ((ShoppingCardListActivity)activity).updateSelectedCouponData(null);
                        }
                    }
                }
                // Dismisses in every case. If adapter is null, nothing is sent back first.
                dismiss();
            }
        });
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // autoRefresh starts the refresh animation and fires the refresh listener, which performs
        // the first load. refreshLayout is null only if the view was never created.
        if (refreshLayout != null) {
            refreshLayout.autoRefresh();
        }
    }

    private void intKProgressHUD() {
        kProgressHUD = KProgressHUD.create(context)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setCancellable(true)
                .setAnimationSpeed(1)
                .setDimAmount(0.1f);
    }

    /**
     * Fetches the coupon list for the current flow. The filtered results replace the list when
     * isShow or isPullDownRefresh is true; otherwise they are appended.
     */
    private void getListData(final boolean isShow) {
        // isFromPt picks the endpoint. The request is tagged with this fragment so onDestroy can
        // cancel it.
        PostRequest request = OkGo.<String>post(isFromPt?"https://shop.example/api/groupPurchase/getGroupCoupons":"https://shop.example/api/coupons/list")
                .tag(this).params("userId", userId)
                .params("token", token);
        // Group-purchase requests add the group, merchant and order price. The general request
        // sends isUse=0 instead.
        if (isFromPt) {
            request.params("groupId", ptGroupId)
                    .params("groupNo", groupNo)
                    .params("merchantId", merchantId)
                    .params("orderPrice", orderPrice);
        }else{
            request.params("isUse", 0);
        }

        request.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String body = response.body();
                try {
                    JSONObject jsonObject = new JSONObject(body);
                    // Only code 1 counts as success. Any other code shows the no-data view.
                    int code = jsonObject.getInt("code");
                    if (code == 1) {
                        // parseJson reads the body again to get the data array. A missing code or
                        // data field throws JSONException, which is only logged, so the previous
                        // list and visibility stay in place.
                        List<MyCouponInfo> list = parseJson(body);
                        if (list != null && list.size() > 0) {
                            if (isShow || isPullDownRefresh) {
                                allDataList.clear();
                                allDataList.addAll(filter(list));
                                if (adapter != null) {
                                    // Selection is restored after allDataList is rebuilt, because
                                    // the lookup searches that list. With lastSelectedId 57 and
                                    // ids [12, 57] the position is 1; an id absent from the new
                                    // list gives -1.
                                    adapter.setSelectedPosition(getPositionByLastSelectedId(lastSelectedId));
                                    adapter.replaceData(allDataList);
                                }

                                // Filtering can leave nothing even when the server returned items,
                                // so emptiness is checked after filtering.
                                if (allDataList.size() > 0) {
                                    recyclerview.setVisibility(View.VISIBLE);
                                    nodata_ll.setVisibility(View.GONE);
                                } else {
                                    recyclerview.setVisibility(View.GONE);
                                    nodata_ll.setVisibility(View.VISIBLE);
                                }
                            } else {
                                allDataList.addAll(filter(list));
                                if (adapter != null) {
                                    adapter.replaceData(allDataList);
                                }
                            }
                        } else {//数据为空;
                            // An empty data array shows the no-data view. allDataList and the
                            // adapter are left as they were.
                            recyclerview.setVisibility(View.GONE);
                            nodata_ll.setVisibility(View.VISIBLE);
                        }
                    } else {
                        recyclerview.setVisibility(View.GONE);
                        nodata_ll.setVisibility(View.VISIBLE);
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
                // Runs after success or error, so the refresh animation always stops.
                refreshLayout.finishRefresh();
            }
        });
    }

    /**
     * 按来源过滤优惠券：PT取type为2的，其他取type为1的
     */
    private List<MyCouponInfo> filter(List<MyCouponInfo> list) {
        // Builds a new list. Server items of types [1, 2, 2] give two coupons in the group flow
        // and one otherwise. Null or empty input returns an empty list, never null.
        List<MyCouponInfo> list1 = new ArrayList<>();
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                MyCouponInfo myCouponInfo = list.get(i);
                if (isFromPt) {
                    if (myCouponInfo.getType() == 2) {
                        list1.add(myCouponInfo);
                    }
                }else {
                    if (myCouponInfo.getType() == 1) {
                        list1.add(myCouponInfo);
                    }
                }
            }
        }
        return list1;
    }

    //根据上次选中的id，从list数据中查找相应的position
    private int getPositionByLastSelectedId(int lastSelectedId) {
        // Returns the first matching index, or -1 when no coupon has that id, which covers the
        // default lastSelectedId of -1.
        int pos = -1;
        for (int i = 0; i < allDataList.size(); i++) {
            if (allDataList.get(i).getId() == lastSelectedId) {
                pos = i;
                break;
            }
        }
        return pos;
    }

    private List<MyCouponInfo> parseJson(String jsonStr) throws JSONException {
        // Each element of data is converted back to a string and mapped onto MyCouponInfo with the
        // shared Gson instance. Server order is kept.
        Gson gson = GsonUtils.getInstance();
        List<MyCouponInfo> list = new ArrayList<>();
        JSONObject jsonObject = new JSONObject(jsonStr);
        JSONArray jsonArray = jsonObject.getJSONArray("data");
        for (int i = 0; i < jsonArray.length(); i++) {
            MyCouponInfo couponInfo = gson.fromJson(jsonArray.getJSONObject(i).toString(), MyCouponInfo.class);
            list.add(couponInfo);
        }
        return list;
    }

    @Override
    public void onDestroy() {
        // Cancels any request still tagged with this fragment, so its callback does not run
        // against views after destruction.
        OkGo.getInstance().cancelTag(this);
        super.onDestroy();
    }
}
