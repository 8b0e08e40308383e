/*
 * Shows one user's profile page: a header of profile details and counters above three pager pages
 * (KaYouTaSaleCardFrag, NCCShowCardFragment, NKayouAlbumFragment), switched by a TabLayout whose
 * tab index is also the pager index. onCreate reads the target uid, builds the fragments, binds
 * views and listeners, then posts a profile request. Its response fills the header and is cached
 * in kyAlbumAndDynamicUserInfo; the follow and chat handlers do nothing until that cache is set.
 * When the uid equals the inherited userId the page is the viewer's own, with rating counters, an
 * edit-profile link and a manage toggle that shows or hides the selected fragment's delete layout.
 * Other users' pages offer follow, unfollow and a RongIM private chat, and blacklist changes go to
 * the server first and to RongIM only after the server replies with code "1".
 */
package com.peldero.cyzsportscard.view.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.peldero.cyzsportscard.R;
import com.peldero.cyzsportscard.adapter.PCSCOrAlbumDynamicVpAdapter;
import com.peldero.cyzsportscard.module.KYAlbumAndDynamicUserInfo;
import com.peldero.cyzsportscard.module.model.KayouInfo;
import com.peldero.cyzsportscard.module.model.PCUserHomePageEventMsg;
import com.peldero.cyzsportscard.module.model.UserInfo;
import com.peldero.cyzsportscard.utils.AlerDialogUtils;
import com.peldero.cyzsportscard.utils.DensityUtil;
import com.peldero.cyzsportscard.utils.GlideLoadUtils;
import com.peldero.cyzsportscard.utils.GsonUtils;
import com.peldero.cyzsportscard.utils.KeyboardUtils;
import com.peldero.cyzsportscard.utils.LevelUtils;
import com.peldero.cyzsportscard.utils.SPUtils;
import com.peldero.cyzsportscard.utils.SpannableStringUtils;
import com.peldero.cyzsportscard.utils.StringUtils;
import com.peldero.cyzsportscard.utils.ToastUtils;
import com.peldero.cyzsportscard.view.NKayouAlbumFragment;
import com.peldero.cyzsportscard.view.fragment.KaYouTaSaleCardFrag;
import com.peldero.cyzsportscard.view.fragment.NCCShowCardFragment;
import com.example.zhouwei.library.CustomPopWindow;
import com.google.android.material.tabs.TabLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.request.base.Request;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class PCShowcardOrAlbumDynamicAct extends BaseFragmentAct {

    private final String TAG = "PCSCOrAlbumDynamicAc";

    private ViewPager viewpager;
    /**
     * Pager pages in order. Page i is shown for tab i, so the add order in initFragment decides
     * which fragment tab positions 1 and 2 stand for in the manage, select and unselect handlers.
     */
    private List<Fragment> allFragments = new ArrayList<>();

    /**
     * Id of the user whose page is shown, read from the "uid" extra, with 0 when the extra is
     * absent. It is compared with userId, sent as otherUserId in the profile request and passed to
     * every fragment in its arguments.
     */
    private int uId;
    private int tieziOrShowCardType;    //纯卡圈还是相册动态
    /**
     * Tab to select on open, read from "pc_personal_tab". The default -1, or any index outside the
     * tab count, leaves the first tab selected.
     */
    private int tabTypePosition;
    private RadioGroup radio_group;
    private RadioButton tiezi_rbtn, showcard_rbtn;
    private ImageButton back_ibtn, more_operate_ibtn;
    private ImageView edit_type_iv, top_bg_iv, avatar_circle_iv, avatar_civ, cooperation_saler_icon_iv;
    private LinearLayout bad_evaluate_num_ll,
            focus_and_chat_ll, complaint_num_ll, allphoto_or_edit_ll, parent_ll;
    private RelativeLayout one_rl, top_bg_rl;
    private TextView nick_name_tv, level_tv, sign_name_tv, register_time_tv, edit_tv, all_album_tv, contact_ta_tv,
            fans_tv, focus_count_tv, total_publish_num_tv, ta_tras_tv, editor_user_info_tv;
    private CustomPopWindow popWindow;

    private NCCShowCardFragment ccShowCardFragment2;
    private GlideLoadUtils glideLoadUtils;
    /**
     * True from onStart to onFinish of the follow request. isRequestCancelFocus tracks the
     * unfollow request the same way.
     */
    private boolean isRequestingAddFocus;
    private boolean isRequestCancelFocus;
    /**
     * True when the page belongs to the viewer, that is when uId equals userId. It decides the
     * tab-title prefix, which header blocks are visible and which controls changeViewState shows.
     */
    private boolean isSelfTieziOrShowcard;
    private TabLayout tablayout;
    private String[] tabTexts;
    private NKayouAlbumFragment kaYouDynamicFragment;

    private ImageView is_auth_iv;

    private TextView focus_state_tv, manager_tv;

    private UserInfo userInfo;
    /**
     * Delete-mode flag for the manage toggle. manager_tv clicks flip it. Tab selection, the
     * event-bus message with operateType 1 and resetManagerDeleteState all set it back to false.
     */
    private boolean isDelCancelState = false;
    /**
     * Blacklist state of the popup's target. The RongIM status callback in
     * showMoreOperatePopupWindow writes it asynchronously, and a tap on black_bill_tv reads it to
     * choose between the remove request and the add request.
     */
    private boolean isBlackBill = false;

    private TextView complaint_num_tv, bad_evalute_num_tv, good_evaluate_num_tv, star_level_tv;
    /**
     * Profile returned by getKaYouData, and null until that request succeeds. Its isFocus is kept
     * equal to the follow button after a follow, an unfollow or a result for request code 162.
     */
    private KayouInfo.DataBean kyAlbumAndDynamicUserInfo;

    //设置接收界面响应事件
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshDataEventBus(PCUserHomePageEventMsg msg) {
        // Runs on the main thread because it touches manager_tv. Only operateType 1 is handled: it
        // leaves delete mode and restores the manage label. A null message or any other type is
        // ignored.
        if (msg != null) {
            int operateType = msg.getOperateType();
            if (operateType == 1) {
                resetDelOperateViewState();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pcshowcard_or_album_dynamic);
        userInfo = myApplication.getUserInfo();
        Intent intent = getIntent();
        // A missing uid extra gives 0, which is then sent to the server and to the fragments as
        // the target id.
        uId = intent.getIntExtra("uid", 0);
        glideLoadUtils = GlideLoadUtils.getInstance();
        tieziOrShowCardType = intent.getIntExtra("type", 2);
        tabTypePosition = intent.getIntExtra("pc_personal_tab", -1);
        tabTexts = this.getResources().getStringArray(R.array.n_kayou_page_tabs);
        // Computed once here. Every later own-page versus other-page branch reads this flag,
        // except onTabSelected, which compares uId and userId directly.
        isSelfTieziOrShowcard = userId == uId;

        // initFragment has to run before initView, because the pager adapter built in initView is
        // given allFragments. initView has to run before getKaYouData, so the header views that
        // its response callback fills are already bound.
        initFragment();
        initView();

        getKaYouData("" + uId);
        // Registered after initView, so resetDelOperateViewState always finds manager_tv bound.
        // onDestroy unregisters it.
        EventBus.getDefault().register(this);
    }

    /**
     * Binds the header views only. initView calls it first, because its visibility branch and
     * initTabs both use these fields.
     */
    private void initHeaderView() {
        top_bg_iv = findViewById(R.id.top_bg_iv);
        top_bg_rl = findViewById(R.id.top_bg_rl);
        avatar_civ = findViewById(R.id.avatar_civ);
        avatar_circle_iv = findViewById(R.id.avatar_circle_iv);
        cooperation_saler_icon_iv = findViewById(R.id.cooperation_saler_icon_iv);

        bad_evaluate_num_ll = findViewById(R.id.bad_evaluate_num_ll);
        complaint_num_ll = findViewById(R.id.complaint_num_ll);
        focus_and_chat_ll = findViewById(R.id.focus_and_chat_ll);
        contact_ta_tv = findViewById(R.id.contact_ta_tv);
        focus_state_tv = findViewById(R.id.focus_state_tv);

        nick_name_tv = findViewById(R.id.nick_name_tv);
        level_tv = findViewById(R.id.level_tv);
        register_time_tv = findViewById(R.id.register_time_tv);

        fans_tv = findViewById(R.id.fans_tv);
        focus_count_tv = findViewById(R.id.focus_count_tv);
        is_auth_iv = findViewById(R.id.is_auth_iv);
        sign_name_tv = findViewById(R.id.sign_name_tv);

        good_evaluate_num_tv = findViewById(R.id.good_evaluate_num_tv);
        bad_evalute_num_tv = findViewById(R.id.bad_evalute_num_tv);
        complaint_num_tv = findViewById(R.id.complaint_num_tv);
        star_level_tv = findViewById(R.id.star_level_tv);

        editor_user_info_tv = findViewById(R.id.editor_user_info_tv);

        radio_group = findViewById(R.id.radio_group);
        tiezi_rbtn = findViewById(R.id.tiezi_rbtn);
        showcard_rbtn = findViewById(R.id.showcard_rbtn);
        edit_type_iv = findViewById(R.id.edit_type_iv);
        allphoto_or_edit_ll = findViewById(R.id.allphoto_or_edit_ll);
        edit_tv = findViewById(R.id.edit_tv);
        more_operate_ibtn = findViewById(R.id.more_operate_ibtn);
        all_album_tv = findViewById(R.id.all_album_tv);
        total_publish_num_tv = findViewById(R.id.total_publish_num_tv);

        tablayout = findViewById(R.id.tablayout);
    }

    private void initView() {
        initHeaderView();
        parent_ll = findViewById(R.id.parent_ll);
        one_rl = findViewById(R.id.one_rl);
        back_ibtn = findViewById(R.id.back_ibtn);
        ta_tras_tv = findViewById(R.id.ta_tras_tv);
        viewpager = findViewById(R.id.viewpager);
        manager_tv = findViewById(R.id.manager_tv);
        // The three pages have at most two neighbours on one side, so a limit of 4 keeps every
        // fragment's view alive. That lets showKaYouDeleteLayout act on a page that is off screen.
        viewpager.setOffscreenPageLimit(4);
        PCSCOrAlbumDynamicVpAdapter ccShowCardContentVpAdapter = new PCSCOrAlbumDynamicVpAdapter(getSupportFragmentManager(), allFragments);
        viewpager.setAdapter(ccShowCardContentVpAdapter);

        // The own page shows the bad-evaluation and complaint counters and the edit-profile link,
        // and hides follow and chat. Another user's page does the reverse and also hides edit_tv.
        // ta_tras_tv is hidden in both branches; only its text differs.
        if (isSelfTieziOrShowcard) {
            //我自己看自己的卡圈相册
            bad_evaluate_num_ll.setVisibility(View.VISIBLE);
            complaint_num_ll.setVisibility(View.VISIBLE);
            focus_and_chat_ll.setVisibility(View.GONE);
            ta_tras_tv.setVisibility(View.GONE);
            editor_user_info_tv.setVisibility(View.VISIBLE);
            showcard_rbtn.setText(getString(R.string.my_card_circle));
            tiezi_rbtn.setText(getString(R.string.album_dynamic));
        } else {
            //别人的卡圈相册
            bad_evaluate_num_ll.setVisibility(View.GONE);
            complaint_num_ll.setVisibility(View.GONE);
            focus_and_chat_ll.setVisibility(View.VISIBLE);
            editor_user_info_tv.setVisibility(View.GONE);
            ta_tras_tv.setVisibility(View.GONE);
            edit_tv.setVisibility(View.GONE);
            ta_tras_tv.setText(getString(R.string.ta_trans));
            showcard_rbtn.setText(getString(R.string.ta_cardcircle));
            tiezi_rbtn.setText(getString(R.string.album_dynamic));
        }

        // Tabs are added before any selection listener exists, so TabLayout's automatic selection
        // of the first added tab triggers no callback. That is why initTabs styles tab 0 as
        // selected itself.
        initTabs();

        setViewListener();
        // Runs after setViewListener, so selecting the requested tab goes through onTabSelected,
        // which moves the pager and sets manager_tv. For example, an extra of 2 with three tabs
        // selects tab 2, while 5 or -1 is ignored.
        if (tabTypePosition > -1 && tabTypePosition < tablayout.getTabCount()) {
            tablayout.selectTab(tablayout.getTabAt(tabTypePosition));
        }
    }

    /**
     * Builds one custom view per entry of tabTexts. Only tab 0 gets the visible indicator, dark
     * text and a prefix of n_my on the own page or n_others otherwise. The other tabs show the
     * bare title in light gray until changeTabViewStates restyles them.
     */
    private void initTabs() {
        for (int i = 0; i < tabTexts.length; i++) {
            // Each tab needs its own inflated view, because changeTabViewStates later finds
            // name_tv and indicator_view inside tab.getCustomView().
            View customView = View.inflate(context, R.layout.n_trade_tab_common_layout, null);
            TextView name_tv = customView.findViewById(R.id.name_tv);
            View indicator_view = customView.findViewById(R.id.indicator_view);
            if (i == 0) {
                indicator_view.setVisibility(View.VISIBLE);
                name_tv.setTextColor(getResources().getColor(R.color.n_deep_black));
                if (isSelfTieziOrShowcard) {
                    name_tv.setText(getString(R.string.n_my) + tabTexts[i]);
                } else {
                    name_tv.setText(getString(R.string.n_others) + tabTexts[i]);
                }
            } else {
                indicator_view.setVisibility(View.INVISIBLE);
                name_tv.setTextColor(getResources().getColor(R.color.n_light_gray_b8bbc3));
                name_tv.setText(tabTexts[i]);
            }
            TabLayout.Tab tab = tablayout.newTab();
            tab.setCustomView(customView);
            tablayout.addTab(tab);
        }
    }

    /**
     * The list is cleared first, so a repeated call cannot append a second set of pages. The
     * card-circle and album fragments share one Bundle holding uid and operate_type 2, while the
     * first fragment gets the uid under kayou_userid. The add order fixes pages 0, 1 and 2.
     */
    private void initFragment() {
        allFragments.clear();
        Bundle bundle = new Bundle();
        bundle.putInt("uid", uId);
        bundle.putInt("operate_type", 2);
        KaYouTaSaleCardFrag kaYouTaSaleCardFrag = new KaYouTaSaleCardFrag();
        Bundle bundle1 = new Bundle();
        bundle1.putInt("kayou_userid", uId);
        kaYouTaSaleCardFrag.setArguments(bundle1);
        //卡友的卡圈fragment
        ccShowCardFragment2 = new NCCShowCardFragment();
        ccShowCardFragment2.setArguments(bundle);


        //相册动态
        kaYouDynamicFragment = new NKayouAlbumFragment();
        kaYouDynamicFragment.setArguments(bundle);

        allFragments.add(kaYouTaSaleCardFrag);
        allFragments.add(ccShowCardFragment2);
        allFragments.add(kaYouDynamicFragment);
    }

    /**
     * Leaves delete mode by resetting the flag and the label only; it does not call any fragment.
     * The event-bus handler uses it.
     */
    private void resetDelOperateViewState() {
        isDelCancelState = false;
        manager_tv.setText(getString(R.string.manager));
    }

    private void setViewListener() {
        back_ibtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        //编辑个人资料
        editor_user_info_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens profile editing. This link is visible only on the own page.
                startActivity(new Intent(context, NPersonalInfoActivity.class));
            }
        });

        // Flips delete mode and applies it to the selected tab's fragment: tab 1 drives
        // ccShowCardFragment2 and tab 2 drives kaYouDynamicFragment. In delete mode the label
        // reads cancel, otherwise manage. On any other tab only the flag changes.
        manager_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isDelCancelState = !isDelCancelState;
                int currentTabPosition = tablayout.getSelectedTabPosition();
                if (currentTabPosition == 1) {
                    //显示删除按钮
                    if (isDelCancelState) {
                        manager_tv.setText(getString(R.string.cancel));
                        if (ccShowCardFragment2 != null) {
                            ccShowCardFragment2.showKaYouDeleteLayout(true);
                        }

                    } else {
                        manager_tv.setText(getString(R.string.manager));
                        if (ccShowCardFragment2 != null) {
                            ccShowCardFragment2.showKaYouDeleteLayout(false);
                        }
                    }
                } else if (currentTabPosition == 2) {
                    if (isDelCancelState) {
                        manager_tv.setText(getString(R.string.cancel));
                        kaYouDynamicFragment.showKaYouDeleteLayout(true);
                    } else {
                        manager_tv.setText(getString(R.string.manager));
                        kaYouDynamicFragment.showKaYouDeleteLayout(false);
                    }
                }
            }
        });

        // Selecting a tab shows manager_tv only on the own page at tabs 1 and 2, and each time
        // starts in non-delete mode with the manage label. It then restyles the tab and moves the
        // pager to the same index, so tab i shows allFragments[i].
        tablayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int currentPosition = tablayout.getSelectedTabPosition();
                if (uId == userId) {
                    if (currentPosition == 1 || currentPosition == 2) {
                        manager_tv.setVisibility(View.VISIBLE);
                        isDelCancelState = false;
                        manager_tv.setText(getString(R.string.manager));
                    } else {
                        manager_tv.setVisibility(View.INVISIBLE);

                    }
                } else {
                    manager_tv.setVisibility(View.INVISIBLE);
                }

                changeTabViewStates(tab, true);
                viewpager.setCurrentItem(currentPosition);
            }

            // Leaving tab 1 or 2 hides that fragment's delete layout. A tab reached again
            // therefore matches the reset label that onTabSelected sets.
            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                //关闭编辑
                if (tab.getPosition() == 1) {
                    ccShowCardFragment2.showKaYouDeleteLayout(false);
                }
                if (tab.getPosition() == 2) {
                    kaYouDynamicFragment.showKaYouDeleteLayout(false);
                }
                changeTabViewStates(tab, false);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        // The radio pair moves the pager directly: showcard_rbtn goes to page 0 and tiezi_rbtn to
        // page 1. changeViewState then updates the header labels and sets the buttons' checked
        // states to match.
        radio_group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                if (checkedId == R.id.showcard_rbtn) {
                    edit_type_iv.setBackgroundResource(R.mipmap.showcard_black_pic);
                    viewpager.setCurrentItem(0);
                    changeViewState(false);
                } else if (checkedId == R.id.tiezi_rbtn) {
                    edit_type_iv.setBackgroundResource(R.mipmap.tiezi_black_pic);
                    if (viewpager != null) {
                        viewpager.setCurrentItem(1);
                    }
                    changeViewState(true);
                }
            }
        });

        focus_state_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The handler acts only after the profile has loaded. isFocus 0 follows at once, 1
                // first asks for confirmation in showCancelFoucsDialog, and other values do
                // nothing. The local userId shadows the inherited field and holds the profile
                // owner's id.
                if (kyAlbumAndDynamicUserInfo != null) {
                    int userId = kyAlbumAndDynamicUserInfo.getUserId();
                    int isFocus = kyAlbumAndDynamicUserInfo.getIsFocus();
                    if (isFocus == 0) {
                        //0:关注
                        requestAddFocus(userId);
                    } else if (isFocus == 1) {
                        //1:取消关注
                        showCancelFoucsDialog(userId);
                    }
                }
            }
        });

        //联系她
        contact_ta_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no cached login user the tap is ignored. If the viewer's push token is
                // empty or isValidation is not 1, requestUserInfo refreshes both values from the
                // server before deciding. Otherwise the chat opens at once, with the profile id as
                // a string and the profile name.
                if (userInfo == null || userInfo.getData() == null || userInfo.getData().getUser() == null) {
                    return;
                }
                UserInfo.UserBean user = userInfo.getData().getUser();
                String pushToken = user.getPushToken();
                int isValidation = user.getIsValidation();
                if (TextUtils.isEmpty(pushToken) || isValidation != 1) {
                    requestUserInfo();
                } else {
                    if (kyAlbumAndDynamicUserInfo != null) {
                        RongIM.getInstance().startPrivateChat(context, kyAlbumAndDynamicUserInfo.getUserId() + "", kyAlbumAndDynamicUserInfo.getName());
                    }
                }

            }
        });

    }

    /**
     * 请求user信息
     */
    private void requestUserInfo() {
        // Fetches the viewer's own user record. It copies the fresh pushToken and isValidation
        // into the application's UserInfo, saves that object as JSON under "user_json_data", and
        // then opens either the chat or the verification dialog.
        PostRequest<String> postRequest = OkGo.<String>post("https://api.example/api/user/get/info")
                .tag(this)
                .params("userId", userId)
                .params("token", token);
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
                String body = response.body();
                try {
                    JSONObject jsonObject = new JSONObject(body);
                    String code = jsonObject.getString("code");
                    // Any code other than "1" shows the server's msg as a toast. If data or user
                    // is missing, getJSONObject throws JSONException, which is only printed, so
                    // neither the chat nor the dialog follows.
                    if ("1".equals(code)) {
                        JSONObject jsonObject1 = new JSONObject(body);
                        JSONObject jsonObject2 = jsonObject1.getJSONObject("data");
                        if (jsonObject2 != null) {
                            JSONObject jsonObject3 = jsonObject2.getJSONObject("user");
                            String pushToken = jsonObject3.optString("pushToken", "");
                            int isValidation = jsonObject3.optInt("isValidation");
                            // The refreshed values are stored before the decision below, so a
                            // later tap on contact_ta_tv can open the chat directly without
                            // another request.
                            if (myApplication != null) {
                                UserInfo userInfo = myApplication.getUserInfo();
                                if (userInfo != null && userInfo.getData() != null && userInfo.getData().getUser() != null) {
                                    UserInfo.UserBean user = userInfo.getData().getUser();
                                    user.setIsValidation(isValidation);
                                    user.setPushToken(pushToken);
                                    if (userInfo != null) {
                                        com.google.gson.Gson gsonUtils = GsonUtils.getInstance();
                                        String s = gsonUtils.toJson(userInfo);
                                        SPUtils.put(context, "user_json_data", s);
                                    }
                                }
                            }


                            // Both conditions must hold here to block the chat. An empty token
                            // with isValidation 1, or a set token with isValidation 0, still opens
                            // the chat. Only an empty token together with isValidation 0 shows the
                            // verification dialog.
                            if (TextUtils.isEmpty(pushToken) && isValidation == 0) {
                                AlerDialogUtils.showGoAuthUseChatDialog(PCShowcardOrAlbumDynamicAct.this);
                            } else {
                                if (kyAlbumAndDynamicUserInfo != null) {
                                    RongIM.getInstance().startPrivateChat(context, kyAlbumAndDynamicUserInfo.getUserId() + "", kyAlbumAndDynamicUserInfo.getName());
                                }
                            }
                        }

                    } else {
                        String msg = jsonObject.getString("msg");
                        ToastUtils.show(context, msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFinish() {
                super.onFinish();
                kProgressHUD.dismiss();
            }
        });
    }

    /**
     * Restyles one tab's custom view. A selected tab takes its title from getSelectedTabPosition
     * with the n_my or n_others prefix, which inside onTabSelected is the new tab. An unselected
     * tab uses its own position, loses the prefix and is grayed. The tab is expected to carry the
     * custom view made in initTabs.
     */
    private void changeTabViewStates(TabLayout.Tab tab, boolean isSelected) {
        if (tab != null) {
            int currentPosition = tablayout.getSelectedTabPosition();
            View customView = tab.getCustomView();
            TextView name_tv = customView.findViewById(R.id.name_tv);
            View indicator_view = customView.findViewById(R.id.indicator_view);
            if (isSelected) {
                if (isSelfTieziOrShowcard) {
                    name_tv.setText(getString(R.string.n_my) + tabTexts[currentPosition]);
                } else {
                    name_tv.setText(getString(R.string.n_others) + tabTexts[currentPosition]);
                }
                indicator_view.setVisibility(View.VISIBLE);
                name_tv.setTextColor(getResources().getColor(R.color.n_deep_black));
            } else {
                name_tv.setText(tabTexts[tab.getPosition()]);
                indicator_view.setVisibility(View.INVISIBLE);
                name_tv.setTextColor(getResources().getColor(R.color.n_medium_black_7e7e8a));
            }
        }
    }

    /**
     * Sets the header for the radio choice. true shows the photo-count label and all_album_tv.
     * false shows the card-circle-count label, plus edit_tv on the own page or more_operate_ibtn
     * on another user's page. The buttons are checked to match either way.
     */
    private void changeViewState(boolean isTieZi) {
        if (isTieZi) {
            edit_type_iv.setBackgroundResource(R.mipmap.showcard_black_pic);
            total_publish_num_tv.setText(getString(R.string.totle_publish_photo_count));
            if (isSelfTieziOrShowcard) {
                //自己
                edit_tv.setVisibility(View.GONE);
                all_album_tv.setVisibility(View.VISIBLE);
                more_operate_ibtn.setVisibility(View.GONE);
            } else {
                //别人
                edit_tv.setVisibility(View.GONE);
                all_album_tv.setVisibility(View.VISIBLE);
                more_operate_ibtn.setVisibility(View.GONE);
            }
            tiezi_rbtn.setChecked(true);
            showcard_rbtn.setChecked(false);
        } else {
            edit_type_iv.setBackgroundResource(R.mipmap.showcard_black_pic);
            total_publish_num_tv.setText(getString(R.string.totle_publish_kaquan_count));
            if (isSelfTieziOrShowcard) {
                //自己
                edit_tv.setVisibility(View.VISIBLE);
                all_album_tv.setVisibility(View.GONE);
                more_operate_ibtn.setVisibility(View.GONE);
            } else {
                //别人
                edit_tv.setVisibility(View.GONE);
                all_album_tv.setVisibility(View.GONE);
                more_operate_ibtn.setVisibility(View.VISIBLE);
            }
            tiezi_rbtn.setChecked(false);
            showcard_rbtn.setChecked(true);
        }
    }

    /**
     * 获取卖家动态数据
     */
    private void getKaYouData(String otherUserId) {
        // Loads the target's profile, sending the viewer's userId and token plus otherUserId. Only
        // code "1" is parsed: Gson maps the whole body to KayouInfo, and when data is present it
        // is cached and rendered. Other codes, bad JSON and network failures leave the header as
        // laid out.
        PostRequest<String> postRequest = OkGo.<String>post("https://api.example/api/user/sellUser")
                .tag(this)
                .params("userId", userId)
                .params("token", token)
                .params("otherUserId", otherUserId);
        postRequest.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String body = response.body();
                try {
                    JSONObject jsonObject = new JSONObject(body);
                    String code = jsonObject.getString("code");
                    if ("1".equals(code)) {
                        com.google.gson.Gson gsonUtils = GsonUtils.getInstance();
                        KayouInfo kayouInfo = gsonUtils.fromJson(body, KayouInfo.class);
                        if (kayouInfo != null && kayouInfo.getData() != null) {
                            kyAlbumAndDynamicUserInfo = kayouInfo.getData();
                            setKayouDataView(kayouInfo.getData(), kayouInfo.getContent());
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Fills the header. content and dataBean are checked separately, so either block can be
     * skipped on null while the other still renders.
     */
    private void setKayouDataView(KayouInfo.DataBean dataBean, KayouInfo.Content content) {
        if (content != null) {
            int joinDays = content.getJoinDays();
            // String.replace swaps every "%" in the resource for the day count. For example,
            // joinDays 30 puts "30" wherever the template has "%".
            String likeRegisterTc = context.getString(R.string.n_register_tc_days).replace("%", "" + joinDays);
            register_time_tv.setText(likeRegisterTc);
        }
        if (dataBean != null) {
            // isCooperate 1 shows the partner badge. Any other value hides it as INVISIBLE, so its
            // space is kept.
            if (dataBean.getIsCooperate() == 1) {
                cooperation_saler_icon_iv.setVisibility(View.VISIBLE);
                glideLoadUtils.glideLoad(context, dataBean.getCooperateImage(), avatar_civ, R.mipmap.avatar);
            } else {
                cooperation_saler_icon_iv.setVisibility(View.INVISIBLE);
            }
            // pic feeds both the avatar, with R.mipmap.avatar as its fallback, and the top
            // background image.
            glideLoadUtils.glideLoad(context, dataBean.getPic(), avatar_civ, R.mipmap.avatar);
            glideLoadUtils.glideLoad(context, dataBean.getPic(), top_bg_iv);

            //昵称
            String name = dataBean.getName();
            int sellCounts = dataBean.getSellCounts();
            // With sellCounts 12 the text becomes "Name(12)". SpannableStringUtils then styles it
            // with a size argument of 14.
            String nameCard = name + "(" + sellCounts + ")";
            nick_name_tv.setText(SpannableStringUtils.changeSellCountTextColor(context, nameCard, 14));

            //等级
            LevelUtils.setUserLevel(level_tv, dataBean.getLevel(), true);

            //粉丝
            fans_tv.setText(getString(R.string.n_fans_count) + " " + dataBean.getFans());

            //关注
            focus_count_tv.setText(getString(R.string.n_focus_count) + " " + dataBean.getFocus());

            //个性签名
            String signature = dataBean.getSignature();
            // A null or empty signature, or the literal text "null" in any case such as "NULL",
            // shows the no_speak placeholder.
            if ("null".equalsIgnoreCase(signature) || TextUtils.isEmpty(signature)) {
                sign_name_tv.setText(getString(R.string.no_speak));
            } else {
                sign_name_tv.setText(signature);
            }
            int isFocus = dataBean.getIsFocus();
            // Sets the follow button from the loaded isFocus, using the same mapping as every
            // later change.
            changeFocusState(isFocus);
            //实名制
            if (dataBean.getIsValidation() == 1) {
                is_auth_iv.setVisibility(View.VISIBLE);
            } else {
                is_auth_iv.setVisibility(View.INVISIBLE);
            }

            //等级
            if (dataBean.getIsOfficial() == 1) {
                avatar_circle_iv.setVisibility(View.VISIBLE);
                LevelUtils.setGovServerLevel(level_tv);
            } else {
                avatar_circle_iv.setVisibility(View.INVISIBLE);
                LevelUtils.setUserLevel(level_tv, dataBean.getLevel(), true);
            }
            //星级
            double starLevel = dataBean.getStarLevel();
            // formatCreditStarNum turns the double rating into display text. The three counters
            // below are shown as plain integers.
            star_level_tv.setText(StringUtils.formatCreditStarNum(starLevel));

            //好评
            int highPraise = dataBean.getHighPraise();
            good_evaluate_num_tv.setText(highPraise + "");

            //差评
            int badReview = dataBean.getBadReview();
            bad_evalute_num_tv.setText(badReview + "");
            //投诉
            int complaints = dataBean.getComplaints();
            complaint_num_tv.setText(complaints + "");
        }
    }

    /**
     * 显示取消关注的dialog
     *
     * @param fansId
     */
    private void showCancelFoucsDialog(int fansId) {
        // Builds the confirmation dialog from a layout with title, content, ok and cancel views,
        // and hides the content line. After show(), the window gets a transparent background and a
        // width of 281 dp, converted to pixels by DensityUtil.
        View view = View.inflate(context, R.layout.clear_cache_dialog_layout, null);
        TextView title_tv = view.findViewById(R.id.title_tv);
        TextView content_tv = view.findViewById(R.id.content_tv);
        TextView ok_tv = view.findViewById(R.id.ok_tv);
        TextView cancel_tv = view.findViewById(R.id.cancel_tv);
        content_tv.setVisibility(View.GONE);
        title_tv.setText(getString(R.string.sure_cancel_foucs));
        ok_tv.setText(getString(R.string.ok));
        cancel_tv.setText(getString(R.string.cacel));
        AlertDialog alertDialog = new AlertDialog.Builder(context)
                .setView(view)
                .create();
        alertDialog.show();
        Window window = alertDialog.getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = DensityUtil.dip2px(context, 281);
        window.setAttributes(lp);

        cancel_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
            }
        });

        // Confirm closes the dialog first and then sends the unfollow request for fansId. Cancel
        // only closes it.
        ok_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
                requestCancelFocus(fansId);
            }
        });
    }

    /**
     * 加关注
     */
    private void requestAddFocus(int targetUserId) {
        // Follow request: the target goes as userId and the viewer as followerUid. On code "1" the
        // cache and the button switch to followed, and the server msg is shown as a toast whatever
        // the code. msg is read before the check, so a reply without msg throws JSONException,
        // which is only logged, and the state stays as it was.
        PostRequest<String> postRequest = OkGo.<String>post("https://api.example/api/fan/to-focus")
                .tag(105)
                .params("userId", targetUserId)
                .params("token", token)
                .params("followerUid", userId);
        postRequest.execute(new StringCallback() {
            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
                isRequestingAddFocus = true;
                if (kProgressHUD != null && !kProgressHUD.isShowing()) {
                    kProgressHUD.show();
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
            }

            @Override
            public void onSuccess(Response<String> response) {
                String body = response.body();
                try {
                    JSONObject jsonObject = new JSONObject(body);
                    String code = jsonObject.getString("code");
                    String msg = jsonObject.getString("msg");
                    if ("1".equals(code)) {
                        // The cache is non-null here, because the focus click checks it before
                        // calling this method.
                        kyAlbumAndDynamicUserInfo.setIsFocus(1);
                        changeFocusState(1);
                    }
                    ToastUtils.show(context, msg);
                } catch (JSONException e) {
                    Log.e(TAG, e.getMessage());
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                isRequestingAddFocus = false;
                if (kProgressHUD != null) {
                    kProgressHUD.dismiss();
                }
            }
        });
    }


    /**
     * 取消关注
     */
    private void requestCancelFocus(int targetUserId) {
        // Unfollow works like requestAddFocus. Success sets isFocus 0 on the cache and the button,
        // and the msg toast and the JSONException handling behave the same way.
        PostRequest<String> postRequest = OkGo.<String>post("https://api.example/api/fan/cancel-focus")
                .tag(106)
                .params("userId", targetUserId)
                .params("token", token)
                .params("followerUid", userId);
        postRequest.execute(new StringCallback() {
            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
                isRequestCancelFocus = true;
                if (kProgressHUD != null && !kProgressHUD.isShowing()) {
                    kProgressHUD.show();
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
            }

            @Override
            public void onSuccess(Response<String> response) {
                String body = response.body();
                try {
                    JSONObject jsonObject = new JSONObject(body);
                    String code = jsonObject.getString("code");
                    String msg = jsonObject.getString("msg");
                    if ("1".equals(code)) {
                        kyAlbumAndDynamicUserInfo.setIsFocus(0);
                        changeFocusState(0);
                    }
                    ToastUtils.show(context, msg);
                } catch (JSONException e) {
                    Log.e(TAG, e.getMessage());
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                isRequestCancelFocus = false;
                if (kProgressHUD != null) {
                    kProgressHUD.dismiss();
                }
            }
        });
    }

    /**
     * 更新关注状态
     *
     * @param isFocus
     */
    private void changeFocusState(int isFocus) {
        // 0 means not followed: the button is selected and offers to follow. Every other value
        // shows the already-followed text with the button unselected.
        if (isFocus == 0) {
            //0:关注
            focus_state_tv.setSelected(true);
            focus_state_tv.setText(getString(R.string.add_foucs));
        } else {
            focus_state_tv.setSelected(false);
            focus_state_tv.setText(getString(R.string.already_fouces));
        }
    }

    /**
     * 是否关注
     *
     * @param isFoucs
     * @param targetId
     */
    private void showMoreOperatePopupWindow(int isFoucs, String targetId, boolean isFocus) {
        // Builds a bottom popup for the target. isFocus false hides the follow row and its
        // divider; isFoucs 1 labels that row as unfollow, any other value as follow. The blacklist
        // label and isBlackBill come from an asynchronous RongIM query, so a tap before its
        // callback uses the previous isBlackBill, which starts false.
        KeyboardUtils.hideSoftInput(this);
        View focusView = View.inflate(context, R.layout.popupwindow_focus_or_cancel_layout, null);
        TextView focus_tv = focusView.findViewById(R.id.focus_tv);
        View focus_divider_view = focusView.findViewById(R.id.focus_divider_view);
        TextView black_bill_tv = focusView.findViewById(R.id.black_bill_tv);

        if (!isFocus) {
            focus_tv.setVisibility(View.GONE);
            focus_divider_view.setVisibility(View.GONE);
        }
        RongIM.getInstance().getBlacklistStatus(targetId, new RongIMClient.ResultCallback<RongIMClient.BlacklistStatus>() {
            @Override
            public void onSuccess(RongIMClient.BlacklistStatus blacklistStatus) {

                // Only IN_BLACK_LIST counts as blacklisted; every other status gets the add label.
                // A failed query leaves both the label and the flag unchanged.
                if (blacklistStatus == RongIMClient.BlacklistStatus.IN_BLACK_LIST) {
                    Log.d(TAG, "状态为黑名单");
                    black_bill_tv.setText(getString(R.string.remove_black_bill));
                    isBlackBill = true;
                } else {
                    Log.d(TAG, "状态为白名单");
                    black_bill_tv.setText(getString(R.string.add_black_bill));
                    isBlackBill = false;
                }
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {

            }
        });

        //0:表示可以加关注
        if (isFoucs == 1) {
            focus_tv.setText(getString(R.string.cancel_foucs));
        } else {
            focus_tv.setText(getString(R.string.add_foucs));
        }
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every tap dismisses the popup first. A tap on black_bill_tv then sends the
                // remove request when isBlackBill is true and the add request otherwise.
                if (popWindow != null) {
                    popWindow.dissmiss();
                }
                switch (v.getId()) {
                    case R.id.focus_tv:
                        break;
                    case R.id.cancel_tv:
                        popWindow.dissmiss();
                        break;
                    case R.id.black_bill_tv:
                        if (isBlackBill) {
                            Log.d(TAG, "状态为黑名单");
                            requestRemoveBlackBill(String.valueOf(targetId));
                        } else {
                            Log.d(TAG, "状态为白名单");
                            requestAddBlackBill(String.valueOf(targetId));
                        }
                        break;
                }
            }
        };

        focusView.findViewById(R.id.focus_tv).setOnClickListener(onClickListener);
        focusView.findViewById(R.id.cancel_tv).setOnClickListener(onClickListener);
        focusView.findViewById(R.id.black_bill_tv).setOnClickListener(onClickListener);
        // The popup is full width and as tall as its content. It dims the background, takes focus,
        // closes on an outside touch and is anchored to the bottom of parent_ll.
        popWindow = new CustomPopWindow.PopupWindowBuilder(context)
                .setView(focusView)
                .enableBackgroundDark(true)
                .setFocusable(true)
                .setOutsideTouchable(true)
                .setTouchable(true)
                .size(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
                .create();

        popWindow.showAtLocation(parent_ll, Gravity.BOTTOM, 0, 0);
    }


    /**
     * Sets textView to the remove or add blacklist label based on RongIM's status for targetId. An
     * empty id skips the query, and a failed query leaves the text unchanged.
     */
    private void getBlackListData(String targetId, TextView textView) {
        if (!TextUtils.isEmpty(targetId)) {
            RongIM.getInstance().getBlacklistStatus(targetId, new RongIMClient.ResultCallback<RongIMClient.BlacklistStatus>() {
                @Override
                public void onSuccess(RongIMClient.BlacklistStatus blacklistStatus) {

                    if (blacklistStatus == RongIMClient.BlacklistStatus.IN_BLACK_LIST) {
                        Log.d(TAG, "状态为黑名单");
                        textView.setText(getString(R.string.remove_black_bill));
                    } else {
                        Log.d(TAG, "状态为白名单");
                        textView.setText(getString(R.string.add_black_bill));
                    }
                }

                @Override
                public void onError(RongIMClient.ErrorCode errorCode) {

                }
            });
        }
    }

    /**
     * 移除黑名单
     */
    private void removeBlackBill(String targetId) {
        // Local RongIM step of unblocking, run only after the server accepts
        // requestRemoveBlackBill. It shows a success toast or the generic operate_error toast.
        RongIMClient.getInstance().removeFromBlacklist(targetId, new RongIMClient.OperationCallback() {
            @Override
            public void onSuccess() {
                ToastUtils.show(context, getString(R.string.already_remove_back_bill));
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                ToastUtils.show(context, getString(R.string.operate_error));
            }
        });
    }

    /**
     * 加入黑名单
     *
     * @param targetId
     */
    private void addBlackBill(String targetId) {
        // Local RongIM step of blocking, run only after the server accepts requestAddBlackBill,
        // with the same toast handling as removeBlackBill.
        RongIM.getInstance().addToBlacklist(targetId, new RongIMClient.OperationCallback() {
            @Override
            public void onSuccess() {
                ToastUtils.show(context, getString(R.string.already_add_back_bill));
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                ToastUtils.show(context, getString(R.string.operate_error));
            }
        });
    }

    /**
     *请求移除黑名单
     *
     * @param targetId
     */
    private void requestRemoveBlackBill(String targetId) {
        // Asks the server to unblock toUserId. On code "1" the RongIM blacklist is updated through
        // removeBlackBill; any other code shows the server's msg. The progress HUD is shown in
        // onStart and dismissed in onFinish, so it covers success and failure alike.
        PostRequest<String> postRequest = OkGo.<String>post("https://api.example/api/report/unblack")
                .tag(this)
                .params("userId", userId)
                .params("token", token)
                .params("toUserId", targetId);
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

                String body = response.body();
                try {
                    JSONObject jsonObject = new JSONObject(body);
                    String code = jsonObject.getString("code");
                    String msg = jsonObject.getString("msg");
                    if ("1".equals(code)) {
                        removeBlackBill(targetId);
                    } else {
                        ToastUtils.show(context, msg);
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
                if (kProgressHUD != null) {
                    kProgressHUD.dismiss();
                }
            }
        });
    }

    /**
     * 请求添加黑名单
     *
     * @param targetId
     */
    private void requestAddBlackBill(String targetId) {
        // Asks the server to block toUserId. On code "1" addBlackBill updates RongIM; otherwise
        // the server's msg is shown. A reply without code or msg only prints the JSONException.
        PostRequest<String> postRequest = OkGo.<String>post("https://api.example/api/report/black-user")
                .tag(this)
                .params("userId", userId)
                .params("token", token)
                .params("toUserId", targetId);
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
                String body = response.body();
                try {
                    JSONObject jsonObject = new JSONObject(body);
                    String code = jsonObject.getString("code");
                    String msg = jsonObject.getString("msg");
                    if ("1".equals(code)) {
                        addBlackBill(targetId);
                    } else {
                        ToastUtils.show(context, msg);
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
                if (kProgressHUD != null) {
                    kProgressHUD.dismiss();
                }
            }
        });
    }


    /**
     * 重置删除
     */
    public void resetManagerDeleteState() {
        // Public form of resetDelOperateViewState. It resets the label and the flag without
        // calling any fragment's showKaYouDeleteLayout.
        manager_tv.setText(getString(R.string.manager));
        isDelCancelState = false;
    }


    public void setHeaderViewData(KYAlbumAndDynamicUserInfo headerData) {
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 148 returns the pager to page 0. For 162, an OK result whose int "data"
        // extra is not -1 becomes the new follow state, written to the cache when it is loaded and
        // always to the button. -1 is the value used when the extra is absent.
        switch (requestCode) {
            case 148:
                if (viewpager != null) {
                    viewpager.setCurrentItem(0);
                }
                break;

            case 162:
                if (resultCode == Activity.RESULT_OK && data != null) {
                    int focusState = data.getIntExtra("data", -1);
                    if (focusState != -1) {
                        if (kyAlbumAndDynamicUserInfo != null) {
                            kyAlbumAndDynamicUserInfo.setIsFocus(focusState);
                        }
                        changeFocusState(focusState);
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void initImmersionBar() {
        // Configures this screen's system bars through ImmersionBar: a gray status bar with dark
        // font, a white navigation bar and content fitted below the system windows.
        ImmersionBar.with(this).flymeOSStatusBarFontColor(android.R.color.white).fitsSystemWindows(true)
                .statusBarColor(R.color.n_l_gray_F5F5F5).statusBarDarkFont(true).navigationBarColor(android.R.color.white).init();
    }

    @Override
    protected void onDestroy() {
        //反注册eventbus事件
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }
}
