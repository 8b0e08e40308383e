/*
 * A bottom-sheet dialog lets the user pick a count from a product's remaining random group pieces
 * and go on to checkout, or contact the shop. A pull-to-refresh posts the group id with the user's
 * credentials, then rebuilds the shared list from the response. When pieces remain, it pre-selects
 * the first entry with a count of 1. The count is held in inputCurrSelectGroupCount, which the
 * edit box, the plus, minus and max buttons and the per-item wantBuyCount all keep in step, capped
 * by the selected entry's residue number. The setMyArguments overloads must be called before the
 * dialog is shown, so that onCreate can read the values back from the arguments bundle.
 */
package com.peldero.cyzsportscard.view.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.peldero.cyzsportscard.R;
import com.peldero.cyzsportscard.adapter.PTRandomSelGroupRvAdapter;
import com.peldero.cyzsportscard.databinding.FragPtRandomRemainGroupLayoutBinding;
import com.peldero.cyzsportscard.message.CustomShopMallPTMsg;
import com.peldero.cyzsportscard.module.model.PTDetailInfo;
import com.peldero.cyzsportscard.module.model.PTRandomSelGroupBeanInfo;
import com.peldero.cyzsportscard.module.model.RemainTeamBean;
import com.peldero.cyzsportscard.utils.DecimalDigitsInputFilter;
import com.peldero.cyzsportscard.utils.DensityUtil;
import com.peldero.cyzsportscard.utils.GlideLoadUtils;
import com.peldero.cyzsportscard.utils.GsonUtils;
import com.peldero.cyzsportscard.utils.ToastUtils;
import com.peldero.cyzsportscard.view.activity.PTProuctDetailCardSecretListAct;
import com.peldero.cyzsportscard.view.activity.PTRandomRemainGroupGennerOrderAct;
import com.peldero.cyzsportscard.widget.CommonItemDecoration;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import io.rong.imkit.RongIM;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * PT详情页-随机-累计拼团的弹窗：选择拼团进行购买
 */

public class PTRandomRemainGroupDialogFrag extends BaseDialogFragment {

    private final String TAG = "PTRandomRemainGroupDialogFrag";
    private FragPtRandomRemainGroupLayoutBinding binding;
    private Context context;
    private PTDetailInfo ptDetailInfo;
    private PTRandomSelGroupRvAdapter groupRvAdapter;
    /**
     * Backing list shared with the adapter by reference; after a successful load it holds one
     * entry, built from the response's content object, so position 0 is the only selectable item.
     */
    private List<PTRandomSelGroupBeanInfo> allDataList = new ArrayList<>();
    /**
     * Group id sent with each list request and forwarded to the card-secret list screen; it is 0
     * when no arguments were set.
     */
    private int ptGroupId;
    private int shopId;
    private String shopName;
    private GlideLoadUtils glideLoadUtils;
    /**
     * Every path that changes the count goes through changeBottomInputByCount or the text watcher,
     * and it is the value handed to the order screen on purchase.
     */
    private int inputCurrSelectGroupCount = 0;//输入框辅助记录当前选择的拼团的数量

    /**
     * Writes the values both to fields and to the arguments bundle, so they survive the fragment
     * being recreated, when onCreate restores them from the bundle.
     */
    public void setMyArguments(int ptGroupId, int shopId, String shopName) {
        this.ptGroupId = ptGroupId;
        this.shopId = shopId;
        this.shopName = shopName;
        if (getArguments() == null) setArguments(new Bundle());
        getArguments().putInt("group_id", ptGroupId);
        getArguments().putInt("shop_id", shopId);
        getArguments().putString("shop_name", shopName);
    }

    /**
     * Detail data is kept as a Serializable argument; without it the buy button does nothing and
     * no product message is sent to the shop.
     */
    public void setMyArguments(PTDetailInfo ptDetailInfo) {
        this.ptDetailInfo = ptDetailInfo;
        if (getArguments() == null) setArguments(new Bundle());
        getArguments().putSerializable("pt_detail_info", ptDetailInfo);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getContext();
        glideLoadUtils = GlideLoadUtils.getInstance();
        // Each overload fills only its own keys, so the other keys read back as 0 or null here;
        // both overloads must be called for every action to work.
        if (getArguments() != null) {
            ptGroupId = getArguments().getInt("group_id");
            shopId = getArguments().getInt("shop_id");
            shopName = getArguments().getString("shop_name");
            ptDetailInfo = (PTDetailInfo) getArguments().getSerializable("pt_detail_info");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflating without the container is fine here, because onStart sizes and places the
        // dialog window itself.
        binding = FragPtRandomRemainGroupLayoutBinding.inflate(inflater);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The adapter is created once and reused when the view is rebuilt, so it keeps pointing at
        // the same allDataList instance.
        if (groupRvAdapter == null) {
            groupRvAdapter = new PTRandomSelGroupRvAdapter(context, R.layout.item_rv_pt_random_group_layout, allDataList);

        }
        // Switches the shared adapter into the remaining-group display mode used by this dialog.
        groupRvAdapter.setPTRandomRemainGroup(true);
        // Three-column vertical grid, with the same qb_px_8 spacing applied in both directions by
        // the item decoration.
        binding.groupRv.setLayoutManager(new GridLayoutManager(context, 3, RecyclerView.VERTICAL, false));
        binding.groupRv.addItemDecoration(new CommonItemDecoration((int) getResources().getDimension(R.dimen.qb_px_8), (int) getResources().getDimension(R.dimen.qb_px_8)));
        binding.groupRv.setAdapter(groupRvAdapter);
        // Limits the edit box to whole-number input through the project's decimal filter,
        // configured with 0 decimal digits, so Integer.parseInt in the watcher normally gets
        // digits only.
        binding.countBlet.setFilters(new InputFilter[]{new DecimalDigitsInputFilter(0, true, false)});
        setViewListener();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // autoRefresh runs the refresh listener registered in setViewListener during
        // onViewCreated, so the first load resets the selection and then calls getListData.
        if (null != binding.refreshLayout) {
            binding.refreshLayout.autoRefresh();
        }
    }

    /**
     * 获取账号剩余拼图信息数据
     *
     * @param isLoadMore
     */
    private void getListData(boolean isLoadMore) {
        // Requests are tagged with this fragment, so onDestroy can cancel them; the isLoadMore
        // flag is not used, since load-more is disabled and each call replaces the list.
        OkGo.<String>post("https://app.example/api/groupPurchase/getPurchaseTeamInfo")
                .tag(this)
                .params("userId", userId)
                .params("token", token)
                .params("groupId", ptGroupId)
                .execute(new StringCallback() {
                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        String body = response.body();

                        try {
                            JSONObject jsonObject = new JSONObject(body);
                            int code = jsonObject.optInt("code");
                            // A code of 1 means success; any other code shows the server's msg
                            // text as a long toast and leaves the list untouched.
                            if (code == 1) {
                                JSONObject content = jsonObject.optJSONObject("content");
                                // The top-level data array only decides whether the list is
                                // rebuilt; the entry that is displayed comes from the content
                                // object.
                                JSONArray dataArray = jsonObject.optJSONArray("data");
                                Gson gson = GsonUtils.getInstance();
                                // If data is missing, dataArray is null and toString throws a
                                // NullPointerException, which the JSONException catch below does
                                // not handle.
                                PTRandomSelGroupBeanInfo[] selGroupBeanInfo = gson.fromJson(dataArray.toString(), PTRandomSelGroupBeanInfo[].class);

                                // An empty array leaves the old list and selection in place, and
                                // the no-data view is not shown here.
                                if (null != selGroupBeanInfo && selGroupBeanInfo.length > 0) {
                                    binding.groupRv.setVisibility(View.VISIBLE);
                                    binding.nodataLl.setVisibility(View.GONE);
                                    // The list is cleared before the new entry is added, so
                                    // repeated refreshes never pile up duplicates.
                                    allDataList.clear();
                                    RemainTeamBean remainTeamBean = null;
                                    if (content != null) {
                                        remainTeamBean = gson.fromJson(content.toString(), RemainTeamBean.class);
                                        PTRandomSelGroupBeanInfo bean = new PTRandomSelGroupBeanInfo();
                                        bean.setRemainTeamBean(remainTeamBean);
                                        allDataList.add(bean);
                                    }
                                    if (null != groupRvAdapter) {
                                        if (null != remainTeamBean) {
                                            // Example: a residue of 5 selects position 0, sets the
                                            // box to 1 and sets that entry's wantBuyCount to 1, so
                                            // Buy is enabled right away.
                                            int residueNumber = remainTeamBean.getResidueNumber();//随机拼图的剩余数量 >0 则默认选中
                                            if (residueNumber > 0) {
                                                groupRvAdapter.check(0);
                                                inputCurrSelectGroupCount = 1;
                                                changeBottomInputByCount(inputCurrSelectGroupCount);
                                                //默认选中第一个填写一个的时候的数量
                                                int selectPos = 0;
                                                changeRemainWantBuyCountForAllDataList(selectPos, inputCurrSelectGroupCount);
                                            } else {
                                                // With no pieces left, the selection is cleared and
                                                // both the box and the entry's wantBuyCount drop to
                                                // 0, so Buy shows the select-and-set-quantity toast.
                                                groupRvAdapter.clearAllCheck(false);
                                                inputCurrSelectGroupCount = 0;
                                                changeBottomInputByCount(inputCurrSelectGroupCount);
                                                changeRemainWantBuyCountForAllDataList(0, inputCurrSelectGroupCount);
                                            }
                                        }
                                        // Pushes the rebuilt list, with its wantBuyCount values,
                                        // to the adapter in a single update after the selection is
                                        // decided.
                                        groupRvAdapter.replaceData(allDataList);
                                    }
                                }
                            } else {
                                // getString throws JSONException if msg is absent; the catch only
                                // logs it, so no toast appears.
                                String msg = jsonObject.getString("msg");
                                ToastUtils.showForLong(context, msg);
                            }
                        } catch (JSONException e) {
                            // Parse failures are only logged, and the previous list stays on
                            // screen.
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
                        // Runs after success and after error alike, so the pull-to-refresh spinner
                        // always stops.
                        binding.refreshLayout.finishRefresh();

                    }
                });


    }

    @Override
    public void onStart() {
        super.onStart();
        // Window layout is applied in onStart because the dialog window exists by then; the
        // transparent background and zero padding let the layout reach the screen edges.
        Window window = getDialog().getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.gravity = Gravity.BOTTOM;//显示在底部
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        // Multiplying before dividing keeps integer precision: on a 2000 px screen this gives 2000
        // * 3 / 5 = 1200 px, the dialog's height.
        layoutParams.height = DensityUtil.getSceenHeight(context) * 3 / 5;
        window.setAttributes(layoutParams);
    }

    private void setViewListener() {
        // Load-more stays off because each request returns the whole set.
        binding.refreshLayout.setEnableLoadMore(false);
        binding.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                //下拉刷新的时候设置成未选择状态
                resetViewData();
                // The reset runs before the request, so the count is 0 until the response chooses
                // a new default selection.
                getListData(false);
            }
        });
        binding.countBlet.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                try {
                    String str = editable.toString();
                    // Empty text and "0" are ignored, so the "0" written by resetViewData does not
                    // trigger the please-select toast.
                    if (!TextUtils.isEmpty(str) && !"0".equals(str)) {
                        // Keeps the cursor at the end after programmatic setText calls from the
                        // buttons.
                        binding.countBlet.setSelection(editable.toString().length());

                        int inputCrrntCount = Integer.parseInt(str);
                        if (null != groupRvAdapter) {
                            int selectedPosition = groupRvAdapter.getSelectedPosition();
                            if (selectedPosition >= 0) {
                                // The adapter's selected position indexes allDataList directly, so
                                // the two must stay in the same order.
                                PTRandomSelGroupBeanInfo ptRandomSelGroupBeanInfo = allDataList.get(selectedPosition);
                                int residueNumber = ptRandomSelGroupBeanInfo.getRemainTeamBean().getResidueNumber();
                                // With no remaining pieces, the typed value is ignored and no
                                // entry is updated.
                                if (residueNumber <= 0) {
                                    return;
                                }

                                // Example: a residue of 3 and a typed 7 resets the box to 3; that
                                // setText runs this watcher again with 3, which takes the else
                                // branch and stores 3 as the count.
                                if (inputCrrntCount > residueNumber) {
                                    //直接设置成最大值
                                    changeBottomInputByCount(residueNumber);
                                    // The clamped value is written to the entry right away, so the
                                    // list matches the box even before the re-entrant watcher call
                                    // runs.
                                    ptRandomSelGroupBeanInfo.setWantBuyCount(residueNumber);
                                    // String.replace swaps every "0" character in the resource
                                    // text for the residue number, so the toast shows the actual
                                    // cap.
                                    ToastUtils.show(context, context.getString(R.string.random_group_max_buy_count).replace("0", residueNumber + ""));
                                    groupRvAdapter.replaceData(allDataList);

                                } else {
                                    // The typed value becomes the shared count, so the plus and
                                    // minus buttons continue from what the user typed.
                                    inputCurrSelectGroupCount = inputCrrntCount;
                                    ptRandomSelGroupBeanInfo.setWantBuyCount(inputCrrntCount);
                                    groupRvAdapter.replaceData(allDataList);
                                }
                            } else {
                                // Typing a count with nothing selected only shows a toast; the
                                // count field is not updated.
                                ToastUtils.show(context, getString(R.string.please_select_group));
                            }
                        }

                    }

                } catch (Exception e) {
                    Log.e(TAG, e.getMessage());
                }
            }
        });


        // One listener serves every clickable view and branches on the view id; the add, minus,
        // secret and contact branches use groupRvAdapter without a null check, so they rely on
        // onViewCreated having created it.
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final int id = v.getId();
                if (id == R.id.cancel_ibtn) {
                    dismiss();
                } else if (id == R.id.max_set_bltv) {//最大值
                    if (null != groupRvAdapter) {
                        int selectedPosition = groupRvAdapter.getSelectedPosition();
                        if (selectedPosition >= 0) {
                            PTRandomSelGroupBeanInfo ptRandomSelGroupBeanInfo = allDataList.get(selectedPosition);
                            int residueNumber = ptRandomSelGroupBeanInfo.getRemainTeamBean().getResidueNumber();
                            // Max uses the residue as is, so a residue of 0 sets the count and the
                            // entry's wantBuyCount to 0.
                            inputCurrSelectGroupCount = residueNumber;
                            changeBottomInputByCount(inputCurrSelectGroupCount);
                            changeRemainWantBuyCountForAllDataList(selectedPosition, inputCurrSelectGroupCount);
                        } else {
                            ToastUtils.show(context, getString(R.string.please_select_group));
                        }
                    }
                } else if (id == R.id.add_bltv) {//加
                    int selectedPosition = groupRvAdapter.getSelectedPosition();
                    if (selectedPosition >= 0) {
                        PTRandomSelGroupBeanInfo ptRandomSelGroupBeanInfo = allDataList.get(selectedPosition);
                        int residueNumber = ptRandomSelGroupBeanInfo.getRemainTeamBean().getResidueNumber();
                        // Example: with a residue of 4 and a count of 4, a further plus shows the
                        // remaining-count toast instead of going to 5.
                        if (inputCurrSelectGroupCount < residueNumber) {//小于组的剩余数量才能添加
                            inputCurrSelectGroupCount++;
                            changeBottomInputByCount(inputCurrSelectGroupCount);
                            changeRemainWantBuyCountForAllDataList(selectedPosition, inputCurrSelectGroupCount);
                        } else {
                            ToastUtils.show(context, getString(R.string.pt_remain_count_toast));
                        }
                    } else {
                        ToastUtils.show(context, getString(R.string.please_select_group));
                    }
                } else if (id == R.id.reduce_bltv) {//减
                    int selectedPosition = groupRvAdapter.getSelectedPosition();
                    if (selectedPosition >= 0) {
                        // The minus button never goes below 1; the count reaches 0 only through a
                        // refresh, the no-residue path or max with a zero residue.
                        if (inputCurrSelectGroupCount > 1) {
                            inputCurrSelectGroupCount--;
                            changeBottomInputByCount(inputCurrSelectGroupCount);
                            changeRemainWantBuyCountForAllDataList(selectedPosition, inputCurrSelectGroupCount);
                        }
                    } else {
                        ToastUtils.show(context, getString(R.string.please_select_group));
                    }
                } else if (id == R.id.card_secret_ll) {
                    int selectedPosition = groupRvAdapter.getSelectedPosition();
                    if (selectedPosition >= 0) {
                        // Opens the card-secret list for the selected entry, passing both the
                        // outer group id and the entry's own group id, with the remaining-random
                        // flag set.
                        PTRandomSelGroupBeanInfo bean = allDataList.get(selectedPosition);
                        Intent intent = new Intent(context, PTProuctDetailCardSecretListAct.class);
                        intent.putExtra("group_id", ptGroupId);
                        intent.putExtra("ball_team_id", bean.getGroupId());
                        intent.putExtra("is_pt_remain_group_random", true);//剩余拼表
                        startActivity(intent);
                    } else {
                        ToastUtils.show(context, getString(R.string.please_select_group));
                    }
                } else if (id == R.id.contact_kefu_ll) {
                    // The product card is sent to the seller account first, then a private
                    // conversation with the shop id is opened, with type 16 and the shop name in
                    // the bundle.
                    sendMessage2ShoppingPTServer();
                    Bundle bundle = new Bundle();
                    bundle.putInt("type", 16);//商城拼团的会话类型
                    bundle.putString("target_username", shopName);
                    RongIM.getInstance().startConversation(context, Conversation.ConversationType.PRIVATE, shopId + "", bundle);

                } else if (id == R.id.go_buy_tv) {//去购买 生成订单页面
                    // Buying needs the detail data passed through setMyArguments; without it the
                    // click is silently ignored.
                    if (null == ptDetailInfo || null == ptDetailInfo.getData()) {
                        return;
                    }
                    if (allDataList.isEmpty()) {
                        ToastUtils.show(context, getString(R.string.please_select_group_set_buy_number));
                        return;
                    }
                    // Only the first entry is checked, which matches the single entry built from
                    // content in getListData.
                    PTRandomSelGroupBeanInfo selGroupBeanInfo = allDataList.get(0);
                    int wantBuyCount = selGroupBeanInfo.getWantBuyCount();//打包的拼图是否选择剩余拼团的数量
                    RemainTeamBean remainTeamBean = selGroupBeanInfo.getRemainTeamBean();
                    if (wantBuyCount > 0) {
                        // The entry's wantBuyCount gates the action, but the order screen gets the
                        // shared inputCurrSelectGroupCount; the dialog closes only when checkout
                        // actually starts.
                        jumpGenerOrderAct(ptDetailInfo.getData(), remainTeamBean, inputCurrSelectGroupCount);
                        dismiss();
                    } else {
                        ToastUtils.show(context, getString(R.string.please_select_group_set_buy_number));
                    }
                }

            }
        };
        // The remaining-detail view shares this listener, but its id matches no branch, so clicks
        // on it do nothing.
        binding.randomRemainDetailRl.setOnClickListener(onClickListener);
        binding.cancelIbtn.setOnClickListener(onClickListener);
        binding.addBltv.setOnClickListener(onClickListener);
        binding.reduceBltv.setOnClickListener(onClickListener);
        binding.maxSetBltv.setOnClickListener(onClickListener);
        binding.contactKefuLl.setOnClickListener(onClickListener);
        binding.goBuyTv.setOnClickListener(onClickListener);
        binding.cardSecretLl.setOnClickListener(onClickListener);

    }

    /**
     * 生成拼团订单页面
     *
     * @param dataDTO
     */
    private void jumpGenerOrderAct(PTDetailInfo.DataDTO dataDTO, RemainTeamBean remainTeamBean, int wantBuyCount) {
        // A null detail object means no screen opens; the counts go as extras, so the passed
        // objects must stay serializable or parcelable for the Intent.
        if (null != dataDTO) {
            Intent intent = new Intent(context, PTRandomRemainGroupGennerOrderAct.class);
            intent.putExtra("data", dataDTO);//pt商品详情的传递的参数
            intent.putExtra("remain_random_data", remainTeamBean);//剩余组的数据关系数据
            intent.putExtra("want_buy_count", wantBuyCount);//用户选择的购买的剩余组的数量
            startActivity(intent);
        }

    }

    /**
     * 发送消息给pt客服号，进行分发: 商城pt
     */
    private void sendMessage2ShoppingPTServer() {
        // Returns early unless detail, data and the price-range content all exist, so the later
        // null checks always pass here.
        if (null == ptDetailInfo || null == ptDetailInfo.getData() || null == ptDetailInfo.getContent()) {
            return;
        }
        PTDetailInfo.DataDTO data = ptDetailInfo.getData();
        PTDetailInfo.GroupPriceScopeBean content = ptDetailInfo.getContent();
        double minPrice = 0;
        double maxPrice = 0;
        if (null != content) {
            minPrice = content.getMinPrice();//最小价格
            maxPrice = content.getMaxPrice();//最大价格
        }
        if (data != null) {
            String showImage;
            // An empty image or the literal text "null" falls back to the goods images field.
            if (TextUtils.isEmpty(data.getShowImage()) || "null".equalsIgnoreCase(data.getShowImage())) {
                showImage = data.getGoodsImages();
            } else {
                showImage = data.getShowImage();//商品主图
            }
            String goodsTitle = data.getTitle();
            String goodsSubTitle = data.getName();
            // The subtitle falls back to the title when the name is empty or is the text "null".
            if (TextUtils.isEmpty(goodsSubTitle) || "null".equalsIgnoreCase(goodsSubTitle)) {
                goodsSubTitle = goodsTitle;
            }
            // The argument order must match the message class's constructor, as the numbered notes
            // show; the last flag says whether this is a remaining-random group.
            CustomShopMallPTMsg pocketBoxPurchaseConversationMsg =
                    new CustomShopMallPTMsg(
                            showImage,//1主图
                            data.getAccountName(),//2卖家昵称
                            data.getAccountPic(),//3卖家logo
                            goodsSubTitle,//4商品子标题
                            data.getId(),//5拼团id
                            data.getGroupType(),//6拼团类型
                            data.getUnitPrice(),//7拼团的单价
                            minPrice,//8最小价格
                            maxPrice,//9最大价格
                            data.getIsResidueRandom());//10是否累拼

            // Sent as a private message to the seller account id, with empty push content and push
            // data.
            RongIM.getInstance().sendMessage(
                    Conversation.ConversationType.PRIVATE,
                    data.getAccountId(),
                    pocketBoxPurchaseConversationMsg,
                    "",
                    "",
                    new IRongCallback.ISendMessageCallback() {
                        @Override
                        public void onAttached(Message message) {

                        }

                        @Override
                        public void onSuccess(Message message) {
                            // Send results are only logged, and only in debug builds; the
                            // conversation opens whether or not the send succeeds.
                            if (myApplication.isDebug()) {
                                Log.e(TAG, "向商城拼团客服发送商品消息成功！");
                            }
                        }

                        @Override
                        public void onError(Message message, RongIMClient.ErrorCode errorCode) {
                            if (myApplication.isDebug()) {
                                Log.e(TAG, "向商城拼团客服发送商品消息失败！" + errorCode);
                            }
                        }
                    });
        }
    }

    /**
     * 更改输入框的内容
     *
     * @param wantCount
     */
    private void changeBottomInputByCount(int wantCount) {
        // Stores the count before setText, because setText runs the text watcher at once, which
        // reads the selection and reassigns the same positive value.
        this.inputCurrSelectGroupCount = wantCount;
        binding.countBlet.setText(wantCount + "");


    }

    /**
     * 改变被选中的要求购买的个数
     */
    private void changeRemainWantBuyCountForAllDataList(int selectPos, int wantCount) {
        // Positions outside the list, including -1 for no selection, are ignored, so neither the
        // entry nor the adapter changes.
        if (selectPos > -1 && selectPos < allDataList.size()) {
            PTRandomSelGroupBeanInfo selGroupBeanInfo = allDataList.get(selectPos);
            selGroupBeanInfo.setWantBuyCount(wantCount);
            if (null != groupRvAdapter) {
                // The adapter gets the same list instance, so it shows the updated wantBuyCount.
                groupRvAdapter.replaceData(allDataList);
            }
        }
    }

    /**
     * 下拉刷新的时候 重置视图数据
     */
    private void resetViewData() {
        if (null != groupRvAdapter) {
            // The true flag is passed to the adapter's clear; getListData passes false for the
            // no-residue case.
            groupRvAdapter.clearAllCheck(true);
        }
        // Writing "0" goes through the text watcher, which skips that value, so only the field
        // below resets the count.
        binding.countBlet.setText("0");
        inputCurrSelectGroupCount = 0;
    }

    /**
     * 改变底部拼团显示的视图的状态
     */
    private void changeBottomGroupViewState(int selectPos) {
        // Loads the selected entry's image and name into the bottom group views; an out-of-range
        // position leaves them unchanged.
        if (selectPos > -1 && selectPos < allDataList.size()) {
            PTRandomSelGroupBeanInfo selGroupBeanInfo = allDataList.get(selectPos);
            if (null != glideLoadUtils) {
                glideLoadUtils.glideLoad(context, selGroupBeanInfo.getGroupImage(), binding.groupIconIv);
            }
            binding.groupNameTv.setText(selGroupBeanInfo.getGroupName());
        }
    }

    @Override
    public void onDestroy() {
        // Cancelling this fragment's tagged requests stops the network callbacks, which use
        // binding and context, from running after the dialog is destroyed.
        OkGo.getInstance().cancelTag(this);
        super.onDestroy();

    }
}
