/*
 * Shows a bottom-anchored dialog where the user picks teams from a group buy's remaining random
 * slots, sets a buy count for each, and then opens the order screen with those picks. Once the
 * activity exists, getListData posts a request and fills allDataList, which backs a three-column
 * grid. Tapping a team that has stock checks it, shows its icon and name in the bottom bar, and
 * loads any count already confirmed for it. The plus, minus and max buttons and typed input all
 * write inputCurrSelectGroupCount, and the plus, max and typed paths keep it within the checked
 * team's remaining count. Confirming merges the pick into alllSelectedGroupList by team id and
 * copies the count into the grid item; pull-to-refresh clears every pick before reloading.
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
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.peldero.cyzsportscard.R;
import com.peldero.cyzsportscard.adapter.PTRandomSelGroupRvAdapter;
import com.peldero.cyzsportscard.adapter.PTRandomSelGroupSelectedRvAdatper;
import com.peldero.cyzsportscard.databinding.FragPtRandomSelectGroupLayoutBinding;
import com.peldero.cyzsportscard.message.CustomShopMallPTMsg;
import com.peldero.cyzsportscard.module.model.PTDetailInfo;
import com.peldero.cyzsportscard.module.model.PTRandomSelGroupBeanInfo;
import com.peldero.cyzsportscard.module.model.PTRandomSelGroupSelectedInfo;
import com.peldero.cyzsportscard.utils.DecimalDigitsInputFilter;
import com.peldero.cyzsportscard.utils.DensityUtil;
import com.peldero.cyzsportscard.utils.GlideLoadUtils;
import com.peldero.cyzsportscard.utils.GsonUtils;
import com.peldero.cyzsportscard.utils.ToastUtils;
import com.peldero.cyzsportscard.view.activity.PTProuctDetailCardSecretListAct;
import com.peldero.cyzsportscard.view.activity.PTRandomGroupGenerateOrderAct;
import com.peldero.cyzsportscard.widget.CommonItemDecoration;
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
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 拼团可买的部分剩余的随机单
 */
public class PTRandomSelectGroupDialogFrag extends BaseDialogFragment{
    /**
     * Assigned in onCreateView. Every listener and network callback below reaches views through
     * it, so they assume the view has already been created.
     */
    private FragPtRandomSelectGroupLayoutBinding binding;
    private Context context;
    private GlideLoadUtils glideLoadUtils;
    private String TAG = "PTRandomSelectGroupDialogFrag";
    /**
     * Column count of the selected-picks grid, giving four picks per row.
     */
    private final int SELECTED_TEAM_SPANCOUNT = 4;
    // 接收的参数
    private int ptGroupId;
    private int shopId;
    private String shopName;

    // 所有的已选中的单Rv的适配器
    private PTRandomSelGroupSelectedRvAdatper groupSelectedRvAdatper;
    /**
     * Confirmed picks. addGroup2SelectedGroupList checks the team id before appending, so it holds
     * at most one entry per team. The selected adapter is built on this same list object, and the
     * list itself is put into the order intent.
     */
    private ArrayList<PTRandomSelGroupSelectedInfo> alllSelectedGroupList = new ArrayList<>();
    // 所有的可选的可买的单Rv的适配器
    private PTRandomSelGroupRvAdapter groupRvAdapter;
    /**
     * Teams returned by the server. Its indices match grid positions, so getSelectedPosition()
     * from the grid adapter is used directly as an index into this list. It is cleared and
     * refilled on each successful load that returns data.
     */
    private List<PTRandomSelGroupBeanInfo> allDataList = new ArrayList<>();
    private int lastSelectedGroupRvHeight = 0;
    /**
     * The count that the plus, minus, ok and go-buy buttons work with. changeBottomInputByCount
     * and the text watcher keep it in step with the count field. resetViewData sets it back to 0.
     */
    private int inputCurrSelectGroupCount = 0; // 每次手动输入的当前的选中的单的买的数量

    /**
     * Read only by sendMessage2ShoppingPTServer to build the product card. If it is null, no card
     * is sent.
     */
    private PTDetailInfo ptDetailInfo; // 商品详情中的数据封装


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getContext();
        glideLoadUtils = GlideLoadUtils.getInstance();
        // Reads the keys written by the two setMyArguments overloads. Without a bundle, the ids
        // stay 0 and shopName stays null.
        if (getArguments() != null) {
            ptGroupId = getArguments().getInt("group_id");
            shopId = getArguments().getInt("shop_id");
            shopName = getArguments().getString("shop_name");
            ptDetailInfo = (PTDetailInfo) getArguments().getSerializable("pt_detail_info");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with no parent. Size, gravity and background are set on the dialog window in
        // onStart instead.
        binding = FragPtRandomSelectGroupLayoutBinding.inflate(inflater);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Each adapter is created only once and kept across view recreation, so it stays bound to
        // the same list object the fields hold.
        if (groupSelectedRvAdatper == null) {
            groupSelectedRvAdatper = new PTRandomSelGroupSelectedRvAdatper(context, R.layout.item_rv_pt_random_group_selected_layout, alllSelectedGroupList);
        }
        binding.selectedGroupRv.setLayoutManager(new GridLayoutManager(context, SELECTED_TEAM_SPANCOUNT, GridLayoutManager.VERTICAL,false));
        binding.selectedGroupRv.addItemDecoration(new CommonItemDecoration(0, (int) getResources().getDimension(R.dimen.qb_px_4)));
        binding.selectedGroupRv.setAdapter(groupSelectedRvAdatper);
        // The selected-picks grid stays hidden until there is at least one pick. Every change to
        // the pick list repeats this visibility check.
        binding.selectedGroupRv.setVisibility(alllSelectedGroupList.size() > 0 ? View.VISIBLE : View.GONE);

        if (groupRvAdapter == null) {
            groupRvAdapter = new PTRandomSelGroupRvAdapter(context, R.layout.item_rv_pt_random_group_layout, allDataList);
        }
        // The available teams are shown three per row, with equal horizontal and vertical spacing.
        binding.groupRv.setLayoutManager(new GridLayoutManager(context, 3, GridLayoutManager.VERTICAL,false));
        binding.groupRv.addItemDecoration(new CommonItemDecoration((int) getResources().getDimension(R.dimen.qb_px_8),
                (int) getResources().getDimension(R.dimen.qb_px_8)));
        binding.groupRv.setAdapter(groupRvAdapter);

        binding.countBlet.setFilters(new InputFilter[]{new DecimalDigitsInputFilter(0,true,false)});
        // The count bar stays hidden until a team is tapped in the grid click listener.
        showOrHideBottomNumberView(false);

        setViewListener();
    }

    private void showOrHideBottomNumberView(boolean isShow) {
        binding.bottomNumberViewRl.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // First load, with the progress indicator. It runs after onViewCreated, so binding and the
        // grid adapter already exist when the response arrives.
        getListData(true);
    }

    /**
     * An index outside allDataList (for example -1 when nothing is checked) leaves the bottom bar
     * unchanged. Otherwise the bar shows that team's icon and name.
     */
    private void changeBottomGroupViewState(int currSelectGroupIndex){
        if (currSelectGroupIndex <= -1 || currSelectGroupIndex >= allDataList.size()) {
            return;
        }
        binding.groupIconIv.setVisibility(View.VISIBLE);
        binding.groupNameTv.setVisibility(View.VISIBLE);
        PTRandomSelGroupBeanInfo groupBeanInfo = allDataList.get(currSelectGroupIndex);
        // 加载球队的图标
        if (glideLoadUtils != null) {
            glideLoadUtils.glideLoad(context, groupBeanInfo.getGroupImage(), binding.groupIconIv);
        }
        binding.groupNameTv.setText(groupBeanInfo.getGroupName());

    }

    /**
     * Returns the dialog to its no-pick state before a refresh. Icon and name become INVISIBLE
     * rather than GONE, so the bottom bar keeps its layout.
     */
    private void resetViewData(){
        if (groupSelectedRvAdatper != null) {
            alllSelectedGroupList.clear();
            groupSelectedRvAdatper.replaceData(alllSelectedGroupList);
        }
        if (groupRvAdapter != null) {
            groupRvAdapter.clearAllCheck(true);
        }
        binding.selectedGroupRv.setVisibility(alllSelectedGroupList.size() > 0 ? View.VISIBLE : View.GONE);
        binding.groupIconIv.setVisibility(View.INVISIBLE);
        binding.groupNameTv.setVisibility(View.INVISIBLE);
        // setText fires the text watcher, which parses "0" and records 0; the next line sets the
        // same value directly.
        binding.countBlet.setText("0");
        inputCurrSelectGroupCount = 0;
    }

    /*
    * @param groupId 当前点击选中的那个团队的id
    * */
    private void changeBottomInputGroupCountByGroupId(int groupId){
        int currSelectCount = 0;
        // 判断 这个即将选中的 球队是否在已选中的球队中存在
        if (isAlreadyExisteSelectedGroup(groupId)) {
            int currentPosFrmSelected = getPositionFromSelectedGroupById(groupId);
            currSelectCount = alllSelectedGroupList.get(currentPosFrmSelected).getCount();
        }
        inputCurrSelectGroupCount = currSelectCount;
        binding.countBlet.setText(currSelectCount+"");
    }

    /**
     * Moves the field and the tracked count together. The setText call re-enters afterTextChanged
     * with the same number, which passes the cap check without changing it.
     */
    private void changeBottomInputByCount(int count) {
        inputCurrSelectGroupCount = count;
        binding.countBlet.setText(count+"");
    }

    private void setViewListener(){
        // 监听已选中球队列表的布局变化，高度超过上限时限制其高度
        binding.selectedGroupRv.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                int defaultSelectedGroupRvHeight = (int) getResources().getDimension(R.dimen.qb_px_90);
                int currHeight = binding.selectedGroupRv.getHeight();
                ViewGroup.LayoutParams params = binding.selectedGroupRv.getLayoutParams();
                if (currHeight > defaultSelectedGroupRvHeight){
                    params.height = defaultSelectedGroupRvHeight;
                    binding.selectedGroupRv.setLayoutParams(params);
                }

                lastSelectedGroupRvHeight = currHeight;
            }
        });
        // Only pull-to-refresh is enabled. A single request returns the whole team list.
        binding.refreshLayout.setEnableLoadMore(false);
        binding.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Picks are cleared before reloading so that none of them carries over into the
                // new list. The reload passes false because the refresh header already shows
                // progress.
                resetViewData();
                getListData(false);
            }
        });

        if (groupSelectedRvAdatper != null) {
            // 注册child view的点击事件
            groupSelectedRvAdatper.addChildClickViewIds(R.id.delete_iv);
            // RecyclerView的Item中的子控件（controls）点击事件
            groupSelectedRvAdatper.setOnItemChildClickListener(new OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                    int id = view.getId();
                    if (id == R.id.delete_iv) {
                        // Removes the pick at the tapped row, refreshes the picks grid, and hides
                        // the grid once it is empty.
                        PTRandomSelGroupSelectedInfo removedGroup = alllSelectedGroupList.remove(position);
                        if (groupSelectedRvAdatper != null) {
                            groupSelectedRvAdatper.replaceData(alllSelectedGroupList);
                            binding.selectedGroupRv.setVisibility(alllSelectedGroupList.size() > 0 ? View.VISIBLE : View.GONE);
                        }

                        // 对应修改剩余的总的列表的数据
                        int prm = getPositionFromAllGroupDataListById(removedGroup.getGroupId());
                        allDataList.get(prm).setWantBuyCount(0); // 对应把这个Item的同时修改即将要买的数量
                        if (prm == groupRvAdapter.getSelectedPosition()) {
                            groupRvAdapter.clearAllCheck(false);
                        }
                        if (groupRvAdapter != null) {
                            groupRvAdapter.replaceData(allDataList);
                        }
                    }
                }
            });
        }

        // 这是监听，某个团队的单选中的事件
        if (groupRvAdapter != null) {
            groupRvAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                    // Tapping the team that is already checked does nothing. The count bar becomes
                    // visible on any other tap, but the check moves only when the team has
                    // remaining stock.
                    if (!groupRvAdapter.isChecked(position)) {
                        showOrHideBottomNumberView(true);
                        PTRandomSelGroupBeanInfo groupBeanInfo = allDataList.get(position);
                        if (groupBeanInfo.getRemainCount() > 0) { // 剩余数量大于0的才可以点击选中，否则 单不可选
                            groupRvAdapter.check(position);

                            // 底部选中的View的属性改变
                            changeBottomGroupViewState(position);
                            // 底部的输入的数值改变
                            changeBottomInputGroupCountByGroupId(groupBeanInfo.getGroupId());
                        }
                    }
                }
            });
        }

        // 底部手动输入的编辑框的文字变化监听
        binding.countBlet.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                try {
                    String input = editable.toString();
                    if (!TextUtils.isEmpty(input)) {
                        // 当输入完成之后，光标一直之后编辑框最末尾
                        binding.countBlet.setSelection(editable.toString().length());

                        // Text that does not parse to an int, such as a value past the int range,
                        // throws and is caught below. In that case the tracked count is left
                        // unchanged.
                        int inputNum = Integer.parseInt(input);
                        // 记录手动输入的数量
                        inputCurrSelectGroupCount = inputNum;
                        if (groupRvAdapter != null) {
                            int selectPos = groupRvAdapter.getSelectedPosition();
                            if (selectPos >= 0) {
                                int remainCount = allDataList.get(selectPos).getRemainCount(); // 该单的剩余数
                                // Caps the count at the checked team's stock. Example: with 5
                                // remaining, typing 12 resets the field to 5 and shows a toast,
                                // and the nested call then re-enters with "5", which passes. If no
                                // team is checked, the number is still recorded but a prompt to
                                // pick a team is shown.
                                if (remainCount > 0 && inputNum > remainCount) {
                                    changeBottomInputByCount(remainCount);
                                    // The remaining count goes into the message by replacing each
                                    // character "0" in the resource text.
                                    ToastUtils.show(context, context.getString(R.string.random_group_max_buy_count).replace("0", ""+remainCount));
                                }
                            } else {
                                ToastUtils.show(context , getString(R.string.please_select_group));
                            }

                        }
                    }
                }
                catch (Exception e) {
                    Log.e(TAG, e.getMessage());
                }
            }
        });

        // One listener serves all eight buttons wired at the end of this method and tells them
        // apart by view id.
        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int id = view.getId();
                if (id == R.id.cancel_ibtn) { // 关闭弹框
                    dismiss();
                } else if (id == R.id.max_set_bltv) { // 点击最多可买
                    // Max sets the count to the checked team's full remaining stock.
                    if (groupRvAdapter != null) {
                        int selectPos = groupRvAdapter.getSelectedPosition();
                        if (selectPos >= 0) {
                            int remainCount = allDataList.get(selectPos).getRemainCount();
                            inputCurrSelectGroupCount = remainCount;
                            changeBottomInputByCount(inputCurrSelectGroupCount);
                        } else {
                            ToastUtils.show(context , getString(R.string.please_select_group));
                        }
                    }
                } else if (id == R.id.add_bltv) { // 点击➕号
                    int selectPos = groupRvAdapter.getSelectedPosition();
                    if (selectPos >= 0) {
                        int remainCount = allDataList.get(selectPos).getRemainCount();
                        // Plus increases the count only while it is below the stock. Example: with
                        // 3 remaining, a count of 3 stays 3.
                        if (inputCurrSelectGroupCount < remainCount) {
                            inputCurrSelectGroupCount++;
                            changeBottomInputByCount(inputCurrSelectGroupCount);
                        }
                    } else {
                        ToastUtils.show(context , getString(R.string.please_select_group));
                    }

                } else if (id == R.id.reduce_bltv) { // 点击➖号
                    int selectPos = groupRvAdapter.getSelectedPosition();
                    if (selectPos >= 0) {
                        // Minus stops at 1, so a count of 1 stays 1 and a count of 0 is not
                        // changed either.
                        if (inputCurrSelectGroupCount > 1) {
                            inputCurrSelectGroupCount--;
                            changeBottomInputByCount(inputCurrSelectGroupCount);
                        }
                    } else {
                        ToastUtils.show(context , getString(R.string.please_select_group));
                    }
                } else if (id == R.id.ok_bltv) { // 确认要买拼团中剩余的可买的随机单
                    // Confirming needs a checked team and field text that is neither empty nor
                    // exactly "0". The amount added is inputCurrSelectGroupCount, not the text
                    // itself, and it is checked again against the stock.
                    int selectPos = groupRvAdapter.getSelectedPosition(); // 当前选中的即将要买的球队的代号
                    if (selectPos < 0) {
                        ToastUtils.show(context, getString(R.string.please_select_group));
                        return;
                    }
                    String inputCountBuy = binding.countBlet.getText().toString();

                    if (TextUtils.isEmpty(inputCountBuy) || "0".equalsIgnoreCase(inputCountBuy)) {
                        ToastUtils.show(context, getString(R.string.pt_set_buy_count));
                        return;
                    }

                    int groupRemainCount = allDataList.get(selectPos).getRemainCount();
                    if (inputCurrSelectGroupCount > groupRemainCount) {
                        ToastUtils.show(context, getString(R.string.random_group_max_buy_count).replace("0", ""+groupRemainCount));
                    } else {
                        if (groupRvAdapter != null) {
                            int seltedPos = groupRvAdapter.getSelectedPosition();
                            // Merges the pick into the list by team id. A team confirmed again
                            // gets the new count in place of the old one; the two are not added
                            // together.
                            addGroup2SelectedGroupList(seltedPos,inputCurrSelectGroupCount);
                        }
                    }
                } else if (id == R.id.contact_kefu_ll) {
                    // The product card is queued before the private chat with the shop opens. The
                    // chat target is the shop id, and the bundle carries extras read by the
                    // conversation screen.
                    sendMessage2ShoppingPTServer();
                    // 跳转到商城的拼团客服
                    Bundle bundle = new Bundle();
                    bundle.putInt("type", 16);
                    bundle.putString("target_username", shopName);
                    RongIM.getInstance().startConversation(context, Conversation.ConversationType.PRIVATE, shopId+"", bundle);
                } else if (id == R.id.card_secret_ll) { // 点击跳转到卡密页面,这里的卡密页面，就是指当前正在进行的拼团要开的卡密列表
                    // 查看当前的是哪一个球队
                    int currSelectedPos = groupRvAdapter.getSelectedPosition();
                    if (currSelectedPos >= 0) {
                        Intent intent = new Intent(context, PTProuctDetailCardSecretListAct.class);
                        intent.putExtra("group_id", ptGroupId);
                        intent.putExtra("ball_team_id", allDataList.get(currSelectedPos).getGroupId());
                        intent.putExtra("is_pt_remain_group_random",true);
                        startActivity(intent);
                    } else {
                        ToastUtils.show(context , getString(R.string.please_select_group));
                    }

                } else if (id == R.id.go_buy_tv) { // 点击跳转到购买
                    // With existing picks, the list is sent as it stands; any unconfirmed count in
                    // the bottom bar is not added. With no picks, the checked team and its count
                    // become the single pick, after the same team and nonzero checks that the ok
                    // button uses.
                    if (alllSelectedGroupList.size() > 0) {
                        // 执行确定购买的逻辑
                        Intent intent = new Intent(context, PTRandomGroupGenerateOrderAct.class);
                        // The list is put in as a Serializable extra, which relies on the field's
                        // declared type staying ArrayList.
                        intent.putExtra("all_selected_list", alllSelectedGroupList);
                        intent.putExtra("group_id", ptGroupId);
                        startActivity(intent);
                        // The dialog closes after the order screen starts, so returning from it
                        // does not show the dialog again.
                        dismiss();
                    } else {
                        // 首先判断当前有没有选中的对应的单
                        int selectPos = groupRvAdapter.getSelectedPosition(); // 当前选中的即将要买的球队的代号
                        if (selectPos < 0) {
                            ToastUtils.show(context, getString(R.string.please_select_group));
                            return;
                        }
                        String inputCountBuy = binding.countBlet.getText().toString();

                        if (TextUtils.isEmpty(inputCountBuy) || "0".equalsIgnoreCase(inputCountBuy)) {
                            ToastUtils.show(context, getString(R.string.pt_set_buy_count));
                            return;
                        }
                        addGroup2SelectedGroupList(selectPos, inputCurrSelectGroupCount);
                        Intent intent = new Intent(context, PTRandomGroupGenerateOrderAct.class);
                        intent.putExtra("all_selected_list", alllSelectedGroupList);
                        intent.putExtra("group_id", ptGroupId);
                        startActivity(intent);
                        dismiss();
                    }
                }
            }
        };
        binding.cancelIbtn.setOnClickListener(clickListener);
        binding.addBltv.setOnClickListener(clickListener);
        binding.reduceBltv.setOnClickListener(clickListener);
        binding.maxSetBltv.setOnClickListener(clickListener);
        binding.okBltv.setOnClickListener(clickListener);
        binding.contactKefuLl.setOnClickListener(clickListener);
        binding.goBuyTv.setOnClickListener(clickListener);
        binding.cardSecretLl.setOnClickListener(clickListener);
    }

    // 点击联系客服跳转到聊天界面的时候，同时发送 商品的卡片 到对应的商家
    private void sendMessage2ShoppingPTServer() {

        // Sends nothing unless the detail info, its data and its price range are all present. The
        // send does not wait for a result, and success or failure is only logged in debug builds.
        if (ptDetailInfo != null && ptDetailInfo.getData() != null && ptDetailInfo.getContent() != null) {
            PTDetailInfo.DataDTO dataDTO = ptDetailInfo.getData();
            PTDetailInfo.GroupPriceScopeBean groupPriceScopeBean = ptDetailInfo.getContent();
            // Both prices default to 0 if the price range object is missing.
            double minPrice = 0, maxPrice = 0;
            if (groupPriceScopeBean != null) {
                minPrice = groupPriceScopeBean.getMinPrice();
                maxPrice = groupPriceScopeBean.getMaxPrice();
            }
            if (dataDTO != null) {
                // Uses the show image unless it is empty or the literal text "null", and falls
                // back to the goods images otherwise. The title on the next lines follows the same
                // rule, preferring the name and falling back to the title.
                String img = !TextUtils.isEmpty(dataDTO.getShowImage()) && !"null".equalsIgnoreCase(dataDTO.getShowImage()) ? dataDTO.getShowImage() : dataDTO.getGoodsImages(); // 缩略图
                String companyTitle = dataDTO.getTitle(); // 商品名

                String productTitle = dataDTO.getName();
                String productTitleExec = !TextUtils.isEmpty(productTitle) && !"null".equalsIgnoreCase(productTitle) ? productTitle : companyTitle; // 在详情界面显示的那个标题
                CustomShopMallPTMsg customShopMallPTMsg = new CustomShopMallPTMsg(img, dataDTO.getAccountName(), dataDTO.getAccountPic(),productTitleExec, dataDTO.getId(),
                        dataDTO.getGroupType(), dataDTO.getUnitPrice(), minPrice, maxPrice, dataDTO.getIsResidueRandom());
                // The message goes to the product's account id as a private conversation, which
                // can differ from the shop id used to open the chat.
                RongIM.getInstance().sendMessage(Conversation.ConversationType.PRIVATE,
                        dataDTO.getAccountId(), customShopMallPTMsg, "", "", new IRongCallback.ISendMessageCallback() {
                            @Override
                            public void onAttached(Message message) {
                            }

                            @Override
                            public void onSuccess(Message message) {
                                if (myApplication.isDebug()) {
                                    Log.e(TAG,"向商城拼团客服发送商品消息成功！");
                                }
                            }

                            @Override
                            public void onError(Message message, RongIMClient.ErrorCode errorCode) {
                                if (myApplication.isDebug()) {
                                    Log.e(TAG,"向商城拼团客服发送商品消息失败！"+errorCode);
                                }
                            }
                        });

            }
        }

    }

    /**
     * Adds or updates one pick for the team at selectPos. An existing pick gets the new count and
     * a fresh copy of the team's remaining stock. A new pick is appended with the team's id, name,
     * price, count and stock. In both cases the grid item's want-buy count is set to the same
     * number. Example: team 7 confirmed with 2 and then with 4 ends as a single entry with count
     * 4.
     */
    private void addGroup2SelectedGroupList(int selectPos,int pointCount) {
        if (groupRvAdapter != null) {
            PTRandomSelGroupBeanInfo groupBeanInfo = allDataList.get(selectPos);
            // 判断 这个即将选中的 球队是否在已选中的球队中存在
            if (isAlreadyExisteSelectedGroup(groupBeanInfo.getGroupId())) {
                // 如果存在就进行对应的 count的修改
                int currentPosFrmSelected = getPositionFromSelectedGroupById(groupBeanInfo.getGroupId());
                // Guards the index against the -1 that the lookup returns when the team is absent.
                if (currentPosFrmSelected > -1 && currentPosFrmSelected < alllSelectedGroupList.size()) {
                    alllSelectedGroupList.get(currentPosFrmSelected).setCount(pointCount);
                    alllSelectedGroupList.get(currentPosFrmSelected).setRemainCount(groupBeanInfo.getRemainCount());

                    if (groupSelectedRvAdatper != null) {
                        groupSelectedRvAdatper.replaceData(alllSelectedGroupList);
                        binding.selectedGroupRv.setVisibility(alllSelectedGroupList.size() > 0 ? View.VISIBLE : View.GONE);
                    }
                }
                // 同时修改可选列表对应的那个数据的即将要买的总数量
                changeWantBuyCountForAllDataList(selectPos, pointCount);
            } else {
                // 同时修改可选列表对应的那个数据的即将要买的总数量
                changeWantBuyCountForAllDataList(selectPos, pointCount);

                PTRandomSelGroupSelectedInfo selectedInfo = new PTRandomSelGroupSelectedInfo(groupBeanInfo.getGroupId(),
                        groupBeanInfo.getGroupName(), groupBeanInfo.getPrice(), pointCount, groupBeanInfo.getRemainCount());
                alllSelectedGroupList.add(selectedInfo);
                if (groupSelectedRvAdatper != null) {
                    groupSelectedRvAdatper.replaceData(alllSelectedGroupList);
                    binding.selectedGroupRv.setVisibility(alllSelectedGroupList.size() > 0 ? View.VISIBLE : View.GONE);
                }
            }

        }
    }

    /*
    * @description 已选中球队的数量修改后，同步修改所有可选球队列表中对应单的即将要买的数量
    *
    * @param changedPos 即将要修改的是哪一个索引的item
    * @param changedCount 修改后的数量
    * */
    private void changeWantBuyCountForAllDataList(int changedPos, int changedCount) {
        // Positions outside allDataList are ignored. A valid position has its want-buy count set,
        // and the whole list is handed back to the grid adapter so the item redraws.
        if (changedPos < 0 || changedPos >= allDataList.size()) {
            return;
        }
        allDataList.get(changedPos).setWantBuyCount(changedCount);
        if (groupRvAdapter != null) {
            groupRvAdapter.replaceData(allDataList);
        }
    }

    /*
    * @param currGroupId 即将要进来的球队的id
    * @return 返回 当前球队在列表中是否有存在
    * */
    private boolean isAlreadyExisteSelectedGroup(int currGroupId) {
        // Linear scan that stops at the first match. It returns false for an empty list.
        boolean hasExist = false;
        for (int i = 0; i < alllSelectedGroupList.size(); i++) {
            if (currGroupId == alllSelectedGroupList.get(i).getGroupId()) {
                hasExist = true;
                break;
            }
        }
        return hasExist;
    }

    /*
    * @param groupId 当前球队的id
    * */
    private int getPositionFromAllGroupDataListById(int groupId) {
        // Returns the index of the first team with this id, or -1 when none matches.
        int pos = -1;
        for (int i = 0; i < allDataList.size(); i++) {
            if (groupId == allDataList.get(i).getGroupId()) {
                pos = i;
                break;
            }
        }
        return pos;
    }

    /*
    * @param groupId 当前球队的id
    * */
    private int getPositionFromSelectedGroupById(int groupId) {
        // Returns the index of the first pick with this id, or -1 when none matches. Callers check
        // existence first with isAlreadyExisteSelectedGroup.
        int pos = -1;
        for (int i = 0; i < alllSelectedGroupList.size(); i++) {
            if (groupId == alllSelectedGroupList.get(i).getGroupId()) {
                pos = i;
                break;
            }
        }
        return pos;
    }


    /*
     * @description 向Fragment中传递数据
     * @param fragInfo 商品详情数据
     */
    public void setMyArguments(PTDetailInfo fragInfo) {
        // Stores the value both in the field and in the arguments bundle, because onCreate reads
        // it back from the bundle. Call this before the fragment is added, since setArguments is
        // refused once its state is saved.
        this.ptDetailInfo = fragInfo;
        if (getArguments() == null) setArguments(new Bundle());
        getArguments().putSerializable("pt_detail_info", fragInfo);
    }

    /**
     * Writes the three keys that onCreate reads. Both overloads share one bundle, so calling both
     * leaves all four keys in place.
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

    /*
    * @description 获取所有的数据列表
    * */
    private void getListData(boolean isInit){
        // isInit 是否需要打开菊花加载框
        OkGo.<String>post("https://tcapp.example/api/groupPurchase/getPurchaseTeamInfo")
                .tag(this)
                .params("userId",userId)
                .params("token", token)
                .params("groupId",ptGroupId)
                .execute(new StringCallback() {
                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                        // The indicator is shown only on the first load, and only if it is not
                        // already visible.
                        if (kProgressHUD != null && isInit) {
                            if (!kProgressHUD.isShowing()) kProgressHUD.show();
                        }
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        String responseStr = response.body();
                        try {
                            JSONObject mainObj = new JSONObject(responseStr);
                            int code = mainObj.optInt("code");
                            // A code of 1 means success. The data array is parsed with Gson into
                            // team beans. A non-empty result replaces allDataList, shows the grid
                            // and hides the empty view. An empty array leaves the previous list
                            // and views as they were.
                            if (code == 1) {
                                JSONArray datas = mainObj.optJSONArray("data");
                                PTRandomSelGroupBeanInfo[] arr = GsonUtils.getInstance().fromJson(datas.toString(), PTRandomSelGroupBeanInfo[].class);
                                if (arr != null && arr.length > 0) {
                                    binding.groupRv.setVisibility(View.VISIBLE);
                                    binding.nodataLl.setVisibility(View.GONE);
                                    allDataList.clear();
                                    allDataList.addAll(Arrays.asList(arr));
                                    if (groupRvAdapter != null) {
                                        groupRvAdapter.replaceData(allDataList);
                                    }
                                }

                            } else {
                                // getString throws JSONException when msg is missing, and that
                                // exception is logged by the catch below.
                                String msg = mainObj.getString("msg");
                                ToastUtils.showForLong(context, msg);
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
                        // onFinish comes after both success and error, so the refresh header and
                        // the indicator are closed on either path.
                        binding.refreshLayout.finishRefresh();
                        if (kProgressHUD != null) {
                            kProgressHUD.dismiss();
                        }
                    }
                });
    }

    @Override
    public void onStart() {
        // The transparent background and zero decor padding let the layout reach the window edges.
        // The dialog sits at the bottom, full width, at four fifths of the screen height.
        // Multiplying first keeps integer precision: a 2001-pixel screen gives 2001*4/5 = 1600.
        super.onStart();
        // 设置弹窗背景为透明效果、弹窗位置、弹窗大小（填满屏幕宽度）等
        Window window = getDialog().getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.getDecorView().setPadding(0,0,0,0);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.gravity = Gravity.BOTTOM;
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = DensityUtil.getSceenHeight(context) * 4 / 5;
        window.setAttributes(layoutParams);
    }

    @Override
    public void onDestroy() {
        // Cancels the pending list request tagged with this fragment, so its callbacks do not
        // touch binding after the fragment is destroyed.
        OkGo.getInstance().cancelTag(this);
        super.onDestroy();
    }
}
