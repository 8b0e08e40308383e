package com.peldero.cyzsportscard.view.fragment;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.peldero.cyzsportscard.MainActivity;
import com.peldero.cyzsportscard.R;
import com.peldero.cyzsportscard.constants.MyConstants;
import com.peldero.cyzsportscard.databinding.V3PersonalCenterFragment2LayoutBinding;
import com.peldero.cyzsportscard.listener.IUnreadNumListener;
import com.peldero.cyzsportscard.module.model.PersonalInfo;
import com.peldero.cyzsportscard.module.model.UserInfo;
import com.peldero.cyzsportscard.utils.GlideLoadUtils;
import com.peldero.cyzsportscard.utils.GsonUtils;
import com.peldero.cyzsportscard.utils.LevelUtils;
import com.peldero.cyzsportscard.utils.SPUtils;
import com.peldero.cyzsportscard.utils.StringUtils;
import com.peldero.cyzsportscard.utils.ToastUtils;
import com.peldero.cyzsportscard.view.activity.JiFenShopListActivity;
import com.peldero.cyzsportscard.view.activity.KLConversationListActV3;
import com.peldero.cyzsportscard.view.activity.MyCollectionListAct;
import com.peldero.cyzsportscard.view.activity.MyCouponTabActivity;
import com.peldero.cyzsportscard.view.activity.MyInfluenceListAct;
import com.peldero.cyzsportscard.view.activity.MyKaDouActivity;
import com.peldero.cyzsportscard.view.activity.MyPreciousCollectionHallActV3;
import com.peldero.cyzsportscard.view.activity.NMyFansAndAttentionTabAct;
import com.peldero.cyzsportscard.view.activity.NMyKaJinActivity;
import com.peldero.cyzsportscard.view.activity.NSettingActivity;
import com.peldero.cyzsportscard.view.activity.NSystemMsgListActivity;
import com.peldero.cyzsportscard.view.activity.NTCServerActivity;
import com.peldero.cyzsportscard.view.activity.NTradeDisputeTabActivity;
import com.peldero.cyzsportscard.view.activity.PCBuyStarCardActivity;
import com.peldero.cyzsportscard.view.activity.PCJiFenSignActivity2;
import com.peldero.cyzsportscard.view.activity.PCMyJiFenActivity;
import com.peldero.cyzsportscard.view.activity.PCSaleStarCardActivity2;
import com.peldero.cyzsportscard.view.activity.PCShowCardOrAlbumTabAct;
import com.peldero.cyzsportscard.view.activity.PCShowcardOrAlbumDynamicAct;
import com.peldero.cyzsportscard.view.activity.PTMyCouponListAct;
import com.peldero.cyzsportscard.view.activity.PTOrderTabListActivity;
import com.peldero.cyzsportscard.view.activity.SMOrderTabListActivity;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import org.json.JSONObject;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.OnShowRationale;
import permissions.dispatcher.PermissionRequest;

/**
 * 个人中心 (MainActivity's "me" tab): the profile header with level and counts, the unread
 * counts of chats and system messages, and a row for each of the user's screens. The user data
 * is fetched again each time the tab is shown.
 */
public class NPersonalCenterFragment extends BaseFragment implements View.OnClickListener {

    private static final String TAG = "NPersonalCenterFragment";

    private V3PersonalCenterFragment2LayoutBinding binding;
    private IUnreadNumListener iUnreadNumListener;
    /**
     * The latest user data from the server; null until the first answer.
     */
    private UserInfo.UserBean user;
    private PersonalInfo personalInfo;
    private AlertDialog openPermissionDialog;

    public void setiUnreadNumListener(IUnreadNumListener iUnreadNumListener) {
        this.iUnreadNumListener = iUnreadNumListener;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = V3PersonalCenterFragment2LayoutBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        View[] rows = {binding.avatarFl, binding.personalInfoRl, binding.nickNameLl, binding.settingIbtn,
                binding.settingBlackIbtn, binding.signLl, binding.jfChildRl, binding.jfShopRl, binding.guanzhuLl,
                binding.myFocusRl, binding.collectionLl, binding.influnceLl, binding.myAlbumLl,
                binding.myCardCircleLl, binding.myPreciousCollectionLl, binding.buyStarCardRl,
                binding.sellStarCardRl, binding.tradeDisputeRl, binding.shopMallOrderLl, binding.smWaitPayLl,
                binding.smWaitSendLl, binding.smSendFinishedLl, binding.smOrderFinishedLl, binding.myPingouLl,
                binding.ptWaitPayLl, binding.ptPaidLl, binding.ptWaitSendLl, binding.ptSendFinishedLl,
                binding.myKadouRl, binding.myKajinRl, binding.myCouponRl, binding.myLogisticsCouponRl,
                binding.myChatLl, binding.sysMsgRl, binding.pcContactServerRl, binding.phoneLl};
        for (View row : rows) {
            row.setOnClickListener(this);
        }
        binding.refresh.setEnableLoadMore(false);
        binding.refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                refreshData();
            }
        });
        binding.phoneNumberTv.setText(getString(R.string.server_phone_number));
        // The user kept from the login stands in until the user info answer comes.
        personalInfo = GsonUtils.getInstance().fromJson((String) SPUtils.get(context, "user_json_data", ""), PersonalInfo.class);
        showUser(myApplication.getUserInfo() == null || myApplication.getUserInfo().getData() == null
                ? null : myApplication.getUserInfo().getData().getUser());
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!isHidden()) {
            refreshData();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            refreshData();
        }
    }

    private void refreshData() {
        initUserInfoData();
        showUnreadCounts();
        requestUserInfo();
    }

    /**
     * 获取个人信息
     */
    private void requestUserInfo() {
        OkGo.<String>post("https://app.example/api/user/get/info")
                .tag(TAG)
                .params("userId", userId)
                .params("token", token)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String body = response.body();
                        try {
                            JSONObject jsonObject = new JSONObject(body);
                            if ("1".equals(jsonObject.getString("code"))) {
                                Gson gson = GsonUtils.getInstance();
                                personalInfo = gson.fromJson(body, PersonalInfo.class);
                                UserInfo userInfo = gson.fromJson(body, UserInfo.class);
                                showUser(userInfo == null || userInfo.getData() == null ? null : userInfo.getData().getUser());
                            } else {
                                ToastUtils.show(context, jsonObject.optString("msg"));
                            }
                        } catch (Exception e) {
                            Log.e(TAG, "" + e.getMessage());
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        ToastUtils.show(context, getString(R.string.dialog_request_error));
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        if (binding != null) {
                            binding.refresh.finishRefresh();
                        }
                    }
                });
    }

    private void showUser(UserInfo.UserBean user) {
        if (user == null || binding == null) {
            return;
        }
        this.user = user;
        GlideLoadUtils.getInstance().glideLoad(this, user.getPic(), binding.avatarCiv);
        binding.nickNameTv.setText(user.getName());
        LevelUtils.setUserLevel(binding.levelTv, user.getLevel(), true);
        binding.starLevelTv.setText(StringUtils.formatCreditStarNum(user.getStarLevel()));
        binding.upValueTv.setText(String.valueOf(user.getLevelUpnum()));
        binding.isAuthIv.setVisibility(user.getIsValidation() == 1 ? View.VISIBLE : View.GONE);
        binding.cooperationSalerIconIv.setVisibility(user.getIsCumulate() == 1 ? View.VISIBLE : View.GONE);
        binding.guanzhuNumTv.setText(String.valueOf(user.getFocus()));
        binding.collectionNumTv.setText(String.valueOf(user.getCollections()));
        binding.jfNumTv.setText(StringUtils.formatNumber(user.getPoints()));
        binding.myKajinTv.setText(StringUtils.formatPriceTo2Decimal(user.getBalance() / 100));
    }

    /**
     * Unread chats (private and group) and system messages; MainActivity recounts its badge too.
     */
    private void showUnreadCounts() {
        if (binding == null) {
            return;
        }
        setUnreadNum(binding.kaliaoUnreadNumTv, RongIMClient.getInstance().getTotalUnreadCount(
                Conversation.ConversationType.PRIVATE, Conversation.ConversationType.GROUP));
        int sysUnread = RongIMClient.getInstance().getTotalUnreadCount(Conversation.ConversationType.SYSTEM);
        setUnreadNum(binding.sysUnreadNumTv, sysUnread);
        binding.sysMsgReadStateIv.setVisibility(sysUnread > 0 ? View.VISIBLE : View.GONE);
        // The two customer-service accounts TCServerUtils chats with.
        int serverUnread = 0;
        for (Conversation conversation : RongIMClient.getInstance().getConversationList(Conversation.ConversationType.PRIVATE)) {
            if ("39064".equals(conversation.getTargetId()) || "39065".equals(conversation.getTargetId())) {
                serverUnread += conversation.getUnreadMessageCount();
            }
        }
        setUnreadNum(binding.contactUnredNumTv, serverUnread);
        if (iUnreadNumListener != null) {
            iUnreadNumListener.getUnreadMsgCount();
        }
    }

    private void setUnreadNum(TextView textView, int count) {
        textView.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
        textView.setText(count > 99 ? "99+" : String.valueOf(count));
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        Intent intent = null;
        if (id == R.id.avatar_fl || id == R.id.personal_info_rl || id == R.id.nick_name_ll) {
            intent = new Intent(context, PCShowcardOrAlbumDynamicAct.class);
            intent.putExtra("uid", userId);
        } else if (id == R.id.setting_ibtn || id == R.id.setting_black_ibtn) {
            intent = new Intent(context, NSettingActivity.class);
            intent.putExtra("data", personalInfo);
        } else if (id == R.id.sign_ll) {
            intent = new Intent(context, PCJiFenSignActivity2.class);
        } else if (id == R.id.jf_child_rl) {
            intent = new Intent(context, PCMyJiFenActivity.class);
        } else if (id == R.id.jf_shop_rl) {
            intent = new Intent(context, JiFenShopListActivity.class);
        } else if (id == R.id.guanzhu_ll || id == R.id.my_focus_rl) {
            intent = new Intent(context, NMyFansAndAttentionTabAct.class);
            // 2 opens the follows tab, 1 the fans tab.
            intent.putExtra("type", id == R.id.guanzhu_ll ? 2 : 1);
        } else if (id == R.id.collection_ll) {
            intent = new Intent(context, MyCollectionListAct.class);
        } else if (id == R.id.influnce_ll) {
            intent = new Intent(context, MyInfluenceListAct.class);
        } else if (id == R.id.my_album_ll || id == R.id.my_card_circle_ll) {
            intent = new Intent(context, PCShowCardOrAlbumTabAct.class);
            intent.putExtra("uid", userId);
            // 1 shows the album dynamics, 2 the show cards.
            intent.putExtra("type", id == R.id.my_album_ll ? 1 : 2);
        } else if (id == R.id.my_precious_collection_ll) {
            intent = new Intent(context, MyPreciousCollectionHallActV3.class);
        } else if (id == R.id.buy_star_card_rl) {
            intent = new Intent(context, PCBuyStarCardActivity.class);
            if (user != null) {
                intent.putExtra("is_super_permission", user.getIsAdmin());
                intent.putExtra("is_cumulate", user.getIsCumulate());
            }
        } else if (id == R.id.sell_star_card_rl) {
            intent = new Intent(context, PCSaleStarCardActivity2.class);
        } else if (id == R.id.trade_dispute_rl) {
            intent = new Intent(context, NTradeDisputeTabActivity.class);
        } else if (id == R.id.shop_mall_order_ll || id == R.id.sm_wait_pay_ll || id == R.id.sm_wait_send_ll
                || id == R.id.sm_send_finished_ll || id == R.id.sm_order_finished_ll) {
            intent = new Intent(context, SMOrderTabListActivity.class);
            // The tabs: all, wait pay, wait send, sent, finished.
            int[] rowIds = {R.id.shop_mall_order_ll, R.id.sm_wait_pay_ll, R.id.sm_wait_send_ll,
                    R.id.sm_send_finished_ll, R.id.sm_order_finished_ll};
            intent.putExtra("type", indexOf(rowIds, id));
        } else if (id == R.id.my_pingou_ll || id == R.id.pt_wait_pay_ll || id == R.id.pt_paid_ll
                || id == R.id.pt_wait_send_ll || id == R.id.pt_send_finished_ll) {
            intent = new Intent(context, PTOrderTabListActivity.class);
            // The tabs: all, wait pay, paid (grouping), wait send, sent.
            int[] rowIds = {R.id.my_pingou_ll, R.id.pt_wait_pay_ll, R.id.pt_paid_ll, R.id.pt_wait_send_ll,
                    R.id.pt_send_finished_ll};
            intent.putExtra("pt_tab_position", indexOf(rowIds, id));
            if (personalInfo != null && personalInfo.getData() != null && personalInfo.getData().getUser() != null) {
                intent.putExtra(MyConstants.IntentKeys.IS_MERCHANT, personalInfo.getData().getUser().getIsShop());
            }
        } else if (id == R.id.my_kadou_rl) {
            intent = new Intent(context, MyKaDouActivity.class);
        } else if (id == R.id.my_kajin_rl) {
            intent = new Intent(context, NMyKaJinActivity.class);
            if (user != null) {
                intent.putExtra("data", user.getBalance());
                intent.putExtra("freeze_cash", user.getFreezeCash());
            }
        } else if (id == R.id.my_coupon_rl) {
            intent = new Intent(context, MyCouponTabActivity.class);
        } else if (id == R.id.my_logistics_coupon_rl) {
            intent = new Intent(context, PTMyCouponListAct.class);
        } else if (id == R.id.my_chat_ll) {
            intent = new Intent(context, KLConversationListActV3.class);
        } else if (id == R.id.sys_msg_rl) {
            intent = new Intent(context, NSystemMsgListActivity.class);
        } else if (id == R.id.pc_contact_server_rl) {
            intent = new Intent(context, NTCServerActivity.class);
            intent.putExtra("nick_name", user == null ? "" : user.getName());
        } else if (id == R.id.phone_ll) {
            NPersonalCenterFragmentPermissionsDispatcher.showCallPhoneDialogWithPermissionCheck(this, requireActivity());
        }
        if (intent != null) {
            startActivity(intent);
        }
    }

    private static int indexOf(int[] ids, int id) {
        for (int i = 0; i < ids.length; i++) {
            if (ids[i] == id) {
                return i;
            }
        }
        return 0;
    }

    /**
     * The service hot-line dialog is MainActivity's.
     */
    @NeedsPermission(Manifest.permission.CALL_PHONE)
    public void showCallPhoneDialog(Activity perCenterFrgActivity) {
        if (perCenterFrgActivity instanceof MainActivity) {
            ((MainActivity) perCenterFrgActivity).showCallPhoneDialog(perCenterFrgActivity);
        }
    }

    @OnShowRationale(Manifest.permission.CALL_PHONE)
    public void showCallPhonePermissionRatinal(final PermissionRequest request) {
        new AlertDialog.Builder(context)
                .setTitle(getString(R.string.prompt))
                .setMessage(getString(R.string.app_name) + getString(R.string.need_call_phone_permission))
                .setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        request.proceed();
                    }
                })
                .setNegativeButton(getString(R.string.cacel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        request.cancel();
                    }
                }).create().show();
    }

    @OnPermissionDenied(Manifest.permission.CALL_PHONE)
    public void callPhonePermissionDenide() {
        ToastUtils.show(context, getString(R.string.call_phone_permission_denide));
    }

    /**
     * "Never ask again": the app's settings page is where the permission can still be given.
     */
    @OnNeverAskAgain(Manifest.permission.CALL_PHONE)
    public void callPhonePermissionNeverAskAgain() {
        openPermissionDialog = new AlertDialog.Builder(context)
                .setTitle(getString(R.string.need_perssion))
                .setMessage(getString(R.string.need_callphone_perssion_desc))
                .setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        intent.setData(Uri.fromParts("package", context.getPackageName(), null));
                        startActivity(intent);
                    }
                })
                .setNegativeButton(getString(R.string.cacel), null).create();
        openPermissionDialog.show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        NPersonalCenterFragmentPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    @Override
    public void onDestroyView() {
        OkGo.getInstance().cancelTag(TAG);
        if (openPermissionDialog != null && openPermissionDialog.isShowing()) {
            openPermissionDialog.dismiss();
        }
        binding = null;
        super.onDestroyView();
    }
}
