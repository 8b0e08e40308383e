/*
 * Shows another user's trading profile. It reads the "id" extra, fetches that user's data, fills
 * the header views, hosts two fragment pages under tabs, and lets the viewer chat with, follow,
 * unfollow or open the card circle of that user. onCreate runs initFragment before initView
 * because the pager adapter is built from fragmentList. getKaYouData stores the parsed result in
 * kayouInfo, which every click handler reads. Follow and unfollow go through iMyFans with request
 * types 11 and 14, and this activity, as listener, toggles in-flight flags, the progress HUD and
 * the follow button. myFinish hands the final follow state back to the caller.
 */
package com.peldero.cyzsportscard.view.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.peldero.cyzsportscard.R;
import com.peldero.cyzsportscard.adapter.KaYouZhuYeVPAdpter;
import com.peldero.cyzsportscard.impl.MyFansImpApi;
import com.peldero.cyzsportscard.listener.IMyFans;
import com.peldero.cyzsportscard.listener.IRequestResultCallBackListener;
import com.peldero.cyzsportscard.module.model.KayouInfo;
import com.peldero.cyzsportscard.module.model.UserInfo;
import com.peldero.cyzsportscard.utils.DensityUtil;
import com.peldero.cyzsportscard.utils.GlideLoadUtils;
import com.peldero.cyzsportscard.utils.GsonUtils;
import com.peldero.cyzsportscard.utils.LevelUtils;
import com.peldero.cyzsportscard.utils.SpannableStringUtils;
import com.peldero.cyzsportscard.utils.ToastUtils;
import com.peldero.cyzsportscard.view.fragment.KaYouTaApplyCardFrag;
import com.peldero.cyzsportscard.view.fragment.KaYouTaSaleCardFrag;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.request.base.Request;

import io.rong.imkit.RongIM;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class KaYouInformationActivity extends BaseFragmentAct implements View.OnClickListener, IRequestResultCallBackListener, DialogInterface.OnCancelListener {
    private final String TAG = "KaYouInformationAct";
    private TextView title_tv;
    private TextView right_operate_two_tv;
    private TextView nick_name_tv;
    private TextView level_tv;
    private TextView contact_ta_tv;
    private TextView guanzhu_ta_tv;
    private TextView deal_num_tv;
    private TextView good_evaluate_num_tv;
    private TextView bad_evalute_num_tv;
    private TextView complaint_num_tv;
    private TextView star_level_tv;
    private TextView sign_name_tv;
    private ImageView avatar_civ;
    private ViewPager viewpager;
    private ImageButton back_ibtn;
    private ViewGroup top_nav_layout;
    private TabLayout tablayout;
    private ImageButton right_operate_ibtn;
    private String[] titleTabs;
    private GlideLoadUtils glideLoadUtils;
    private UserInfo userInfo;
    /**
     * Stays null until a profile fetch returns code "1"; until then the chat, follow and
     * card-circle clicks do nothing.
     */
    private KayouInfo kayouInfo;
    /**
     * Index order is page order: the sale-card fragment at 0 and the apply-card fragment at 1.
     */
    private List<Fragment> fragmentList = new ArrayList<>();
    private IMyFans iMyFans;
    /**
     * Holds -1 when the intent has no "id" extra; in that case no fetch is made and the header
     * keeps its layout defaults.
     */
    private int kayouId;
    private ImageView avatar_circle_iv;
    private ImageView is_auth_iv;
    private LinearLayout star_level_ll;
    private AlertDialog alertDialog;
    private KProgressHUD kProgressHUD;
    private boolean isRequestingGuanzu = false;//是否在请求关注
    private boolean isRequestingCancelGuanzu = false;//是否在请求取消关注
    private boolean backIsNeedRefreshData = false;//返回值带回去是否需要刷新数据
    private int backIsFocus = -1;//返回的时候带回去的关注状态 -1 未操作 0 未关注 1 关注中

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ka_you_information);
        glideLoadUtils = GlideLoadUtils.getInstance();
        // The HUD comes from the base class. Passing this to setCancellable makes onCancel below
        // run when the user dismisses the HUD, which aborts the running follow or unfollow
        // request.
        kProgressHUD = super.kProgressHUD;
        kProgressHUD.setCancellable(this);
        titleTabs = getResources().getStringArray(R.array.kayou_tabs);
        userInfo = myApplication.getUserInfo();
        iMyFans = new MyFansImpApi(this);
        // The id is turned into a string and sent as otherUserId in the profile request.
        kayouId = getIntent().getIntExtra("id", -1);
        initFragment();
        initView();
        setViewListenr();
        if (kayouId != -1) {
            getKaYouData(kayouId + "");
        }
    }

    private void initFragment() {
        // Clearing first keeps the list at exactly two fragments if this is ever called again.
        if (fragmentList != null && fragmentList.size() > 0) {
            fragmentList.clear();
        }
        KaYouTaSaleCardFrag kaYouTaSaleCardFrag = new KaYouTaSaleCardFrag();
        KaYouTaApplyCardFrag kaYouTaApplyCardFrag = new KaYouTaApplyCardFrag();
        fragmentList.add(kaYouTaSaleCardFrag);
        fragmentList.add(kaYouTaApplyCardFrag);
    }

    private void initView() {
        top_nav_layout = findViewById(R.id.top_nav_layout);
        back_ibtn = findViewById(R.id.back_ibtn);
        title_tv = findViewById(R.id.title_tv);
        right_operate_two_tv = findViewById(R.id.right_operate_two_tv);
        right_operate_ibtn = findViewById(R.id.right_operate_ibtn);
        avatar_civ = findViewById(R.id.avatar_civ);
        nick_name_tv = findViewById(R.id.nick_name_tv);
        level_tv = findViewById(R.id.level_tv);
        contact_ta_tv = findViewById(R.id.contact_ta_tv);
        guanzhu_ta_tv = findViewById(R.id.guanzhu_ta_tv);
        deal_num_tv = findViewById(R.id.deal_num_tv);
        good_evaluate_num_tv = findViewById(R.id.good_evaluate_num_tv);
        bad_evalute_num_tv = findViewById(R.id.bad_evalute_num_tv);
        complaint_num_tv = findViewById(R.id.complaint_num_tv);
        star_level_tv = findViewById(R.id.star_level_tv);
        tablayout = findViewById(R.id.tablayout);
        viewpager = findViewById(R.id.viewpager);
        is_auth_iv = findViewById(R.id.is_auth_iv);
        star_level_ll = findViewById(R.id.star_level_ll);
        sign_name_tv = findViewById(R.id.sign_name_tv);
        avatar_circle_iv = findViewById(R.id.avatar_circle_iv);
        //导航栏 start
        back_ibtn.setBackgroundColor(getResources().getColor(android.R.color.transparent));
        back_ibtn.setImageResource(R.mipmap.back_white);
        // The padding is read from a dimension resource in pixels and applied equally on all four
        // sides of the back button.
        int padding = (int) getResources().getDimension(R.dimen.qb_px_6);
        back_ibtn.setPadding(padding, padding, padding, padding);
        title_tv.setTextColor(getResources().getColor(R.color.white));
        right_operate_two_tv.setTextColor(Color.parseColor("#86B7BF"));
        title_tv.setVisibility(View.GONE);
        right_operate_ibtn.setVisibility(View.GONE);
        right_operate_two_tv.setVisibility(View.VISIBLE);
        right_operate_two_tv.setText(getString(R.string.ta_cardcircle));
        // The cast requires the nav bar's parent to be a LinearLayout. The status bar height is
        // added to the existing margin because initImmersionBar makes the status bar transparent,
        // so content would otherwise sit under it.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) top_nav_layout.getLayoutParams();
        layoutParams.topMargin += ImmersionBar.getStatusBarHeight(this);
        top_nav_layout.setLayoutParams(layoutParams);
        //导航栏 over

        viewpager.setOffscreenPageLimit(1);
        viewpager.setAdapter(new KaYouZhuYeVPAdpter(context, getSupportFragmentManager(), fragmentList));
        // setupWithViewPager builds the tabs from the adapter, so tab count follows fragmentList
        // size.
        tablayout.setupWithViewPager(viewpager);
    }

    private void setViewListenr() {
        back_ibtn.setOnClickListener(this);
        // All three callbacks are empty, so selecting a tab changes no styling here.
        tablayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        contact_ta_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Needs a loaded profile; the chat partner is the profile's userId as a string,
                // shown under the profile name.
                if (kayouInfo != null && kayouInfo.getData() != null) {
                    KayouInfo.DataBean data = kayouInfo.getData();
                    int otherId = data.getUserId();
                    String name = data.getName();
                    RongIM.getInstance().startPrivateChat(context, otherId + "", name);
                }
            }
        });
        guanzhu_ta_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (kayouInfo != null && kayouInfo.getData() != null) {
                    KayouInfo.DataBean data = kayouInfo.getData();
                    // isFocus 0 sends a follow request at once, 1 asks for confirmation before
                    // unfollowing, and any other value is ignored.
                    int isFocus = data.getIsFocus();
                    int otherId = data.getUserId();
                    if (0 == isFocus) {
                        //点击关注时，需要传递 token,userId,followerUid
                        //其中userId 代表的是被关注人Id，其实就是咱们卡友Id
                        //followerUid 代表的就是登录用户Id
                        requestGuanzuMyFan(otherId + "");
                    } else if (1 == isFocus) {
                        showCancelFoucsDialog(otherId);
                    }
                }
            }
        });
        right_operate_two_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (kayouInfo != null && kayouInfo.getData() != null) {
                    int otherId = kayouInfo.getData().getUserId();
                    Intent intent = new Intent(context, PCShowcardOrAlbumDynamicAct.class);
                    // CLEAR_TOP means that if the card-circle screen is already in the task, the
                    // activities above it are removed rather than a second copy being stacked.
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.putExtra("uid", otherId);
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * 取消关注
     *
     * @param fansId
     */
    public void showCancelAttentionDialog(final String fansId) {
        // The dialog is kept in the alertDialog field. The positive button dismisses it and then
        // sends the unfollow for fansId; the negative button only dismisses it.
        alertDialog = new AlertDialog.Builder(this).setTitle(getString(R.string.prompt)).setMessage(getString(R.string.confirm_cancel_attention)).
                setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        //请求取消
                        dialog.dismiss();
                        requestCancelAttention(fansId);
                    }
                }).
                setNegativeButton(getString(R.string.cacel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).create();
        alertDialog.show();
    }

    /**
     * Builds a custom-layout confirmation whose content line is hidden. The window background is
     * made transparent so the layout's own shape shows, and the width is fixed at 281 dp converted
     * to pixels.
     */
    private void showCancelFoucsDialog(final int myFansId) {
        View clearCacheLayout = View.inflate(context, R.layout.clear_cache_dialog_layout, null);
        TextView title_tv = clearCacheLayout.findViewById(R.id.title_tv);
        TextView content_tv = clearCacheLayout.findViewById(R.id.content_tv);
        TextView ok_tv = clearCacheLayout.findViewById(R.id.ok_tv);
        TextView cancel_tv = clearCacheLayout.findViewById(R.id.cancel_tv);
        content_tv.setVisibility(View.GONE);
        title_tv.setText(getString(R.string.sure_cancel_foucs));
        ok_tv.setText(getString(R.string.ok));
        cancel_tv.setText(getString(R.string.cacel));
        final AlertDialog alertDialog = new AlertDialog.Builder(context).setView(clearCacheLayout).create();
        alertDialog.show();
        Window window = alertDialog.getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = (int) DensityUtil.dip2px(context, 281);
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
                alertDialog.dismiss();
                // The int id becomes the userId parameter of the unfollow request.
                requestCancelAttention(myFansId + "");
            }
        });
    }

    /**
     * Adds one plain text tab per entry of the kayou_tabs string array.
     */
    private void addTab() {
        for (int i = 0; i < titleTabs.length; i++) {
            TabLayout.Tab tab = tablayout.newTab();
            tab.setText(titleTabs[i]);
            tablayout.addTab(tab);
        }
    }

    /**
     * Requires a tab to already exist at every index up to titleTabs.length, or getTabAt returns
     * null. Tab 0 is styled black and the others light gray, all at 17sp.
     */
    private void addTabs() {
        for (int i = 0; i < titleTabs.length; i++) {
            View view = View.inflate(context, R.layout.sm_tabitem_layout, null);
            View indicator_view2 = view.findViewById(R.id.indicator_view2);
            ImageView arrow_pic_iv = view.findViewById(R.id.arrow_pic_iv);
            TextView tabitem_tv = view.findViewById(R.id.tabitem_tv);
            arrow_pic_iv.setVisibility(View.GONE);
            indicator_view2.setVisibility(View.GONE);
            if (i == 0) {
                tabitem_tv.setTextColor(getResources().getColor(R.color.black));
                tabitem_tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
            } else {
                tabitem_tv.setTextColor(getResources().getColor(R.color.light_gray_argb));
                tabitem_tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
            }
            tabitem_tv.setText(titleTabs[i]);
            tablayout.getTabAt(i).setCustomView(view);
        }
    }

    /**
     * Depends on the custom view set by addTabs; a tab without one makes getCustomView return
     * null.
     */
    private void changeTabItemState(boolean isSelected, TabLayout.Tab tab) {
        View tabCustomView = tab.getCustomView();
        TextView tabitem_tv = tabCustomView.findViewById(R.id.tabitem_tv);
        if (isSelected) {
            tabitem_tv.setTextColor(getResources().getColor(R.color.black));
            tabitem_tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        } else {
            tabitem_tv.setTextColor(getResources().getColor(R.color.light_gray_argb));
            tabitem_tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        }
    }


    @Override
    public void onClick(View v) {
        // Only the back button is registered with this listener.
        switch (v.getId()) {
            case R.id.back_ibtn:
                myFinish();
                break;
        }
    }

    private void getKaYouData(String id) {
        // Runs only for a logged-in user with non-null data and user objects; otherwise nothing is
        // fetched. Tagging with this ties the request to this activity for OkGo tag cancellation.
        if (userInfo != null && userInfo.getData() != null && userInfo.getData().getUser() != null) {
            UserInfo.UserBean user = userInfo.getData().getUser();
            PostRequest<String> request = OkGo.<String>post("https://api.example/api/user/sellUser")
                    .tag(this)
                    .params("userId", user.getId())             //用户id
                    .params("token", user.getSysToken())        //sysToken
                    .params("otherUserId", id);                   //卡家用户Id
            request.execute(new StringCallback() {
                @Override
                public void onSuccess(Response<String> response) {
                    String result = response.body();
                    //拿到卡友个人信息
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        String code = jsonObject.getString("code");
                        // Only code "1" updates kayouInfo and the views. Other codes are ignored
                        // silently, and malformed JSON is just printed.
                        if ("1".equals(code)) {
                            Gson gson = GsonUtils.getInstance();
                            kayouInfo = gson.fromJson(result, KayouInfo.class);
                            if (kayouInfo != null && kayouInfo.getData() != null) {
                                setViewData(kayouInfo);
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    /**
     * 关注卡友,这个卡友其实就是他人
     *
     * @param otherUserId
     */
    private void requestGuanzuMyFan(String otherUserId) {
        // Only userInfo is null-checked, so getData and getUser must be non-null here. The profile
        // user is sent as userId and the logged-in user as followerUid.
        if (userInfo != null) {
            String followerUid = userInfo.getData().getUser().getId() + "";
            String sysToken = userInfo.getData().getUser().getSysToken();
            Map<String, String> paramsMap = new HashMap<>();
            paramsMap.put("userId", otherUserId);
            paramsMap.put("token", sysToken);
            paramsMap.put("followerUid", followerUid);
            // Request type 11 is the value onStart, onSuccess and onFinish branch on to recognise
            // a follow.
            iMyFans.requestGuanZhuFan("https://api.example/api/fan/to-focus", paramsMap, 11);
        }
    }

    /**
     * 取消关注卡友
     *
     * @param otherUserId
     */
    private void requestCancelAttention(String otherUserId) {
        if (userInfo != null && userInfo.getData() != null) {
            UserInfo.UserBean user = userInfo.getData().getUser();
            // The call is made only after the profile has loaded, even though the id comes in as a
            // parameter.
            if (kayouInfo != null && kayouInfo.getData() != null) {
                Map<String, String> map = new HashMap<>();
                map.put("userId", otherUserId);
                map.put("token", user.getSysToken());
                map.put("followerUid", user.getId() + "");
                // Request type 14 marks the unfollow in the callback methods.
                iMyFans.cancelMyAttention("https://api.example/api/fan/cancel-focus", map, 14);
            }
        }
    }

    private void setViewData(KayouInfo kayouInfo) {
        // Everything runs inside one NullPointerException catch, so a null field stops all view
        // updates after that point and leaves later views at their previous values.
        try {
            KayouInfo.DataBean data = kayouInfo.getData();
            String pic = data.getPic();
            glideLoadUtils.glideLoad(this, pic, avatar_civ);
            //设置卖出数量
            int sellCounts = data.getSellCounts();
            String name = data.getName();
            // For example, name "Tom" with sellCounts 12 gives "Tom(12)" before
            // SpannableStringUtils styles it.
            String sb = name + "(" + sellCounts + ")";
            CharSequence changeSellCountTextColor = SpannableStringUtils.changeSellCountTextColor(context, sb, 14);
            nick_name_tv.setText(changeSellCountTextColor);

            // 如果自己进入自己的店铺，联系ta和关注ta隐藏
            // 否则，显示出来
            if (userInfo != null && userInfo.getData() != null && userInfo.getData().getUser() != null) {
                int id = userInfo.getData().getUser().getId();
                int paramId = data.getUserId();
                // Viewing your own profile hides chat and follow with INVISIBLE, so they keep
                // their space in the layout.
                if (id == paramId) {
                    contact_ta_tv.setVisibility(View.INVISIBLE);
                    guanzhu_ta_tv.setVisibility(View.INVISIBLE);
                } else {
                    contact_ta_tv.setVisibility(View.VISIBLE);
                    guanzhu_ta_tv.setVisibility(View.VISIBLE);
                }
            }

            //关注状态
            int isFocus = kayouInfo.getData().getIsFocus();
            // When isFocus is neither 0 nor 1, the button keeps its layout appearance.
            if (0 == isFocus) {
                guanzhu_ta_tv.setText(getString(R.string.add_foucs));
                guanzhu_ta_tv.setTextColor(getResources().getColor(R.color.white));
                guanzhu_ta_tv.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.frame_red_solid_red_shape));
            } else if (1 == isFocus) {
                guanzhu_ta_tv.setText(getString(R.string.already_attended));
                guanzhu_ta_tv.setTextColor(getResources().getColor(R.color.deep_gray));
                guanzhu_ta_tv.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.frame_light_gray_white_solide));
            }
            double starLevel = data.getStarLevel();
            if (starLevel > 0) {
                star_level_ll.setVisibility(View.VISIBLE);
                // RoundingMode.DOWN truncates toward zero: 4.87 becomes "4.8" and 4.99 becomes
                // "4.9", then the score suffix is appended. A level of 0 or below hides the whole
                // row.
                DecimalFormat decimalFormat = new DecimalFormat("0.0");
                decimalFormat.setRoundingMode(RoundingMode.DOWN);
                star_level_tv.setText(decimalFormat.format(starLevel) + getString(R.string.score));
            } else {
                star_level_ll.setVisibility(View.GONE);
            }
            int isValidation = data.getIsValidation();
            if (isValidation == 1) {
                is_auth_iv.setVisibility(View.VISIBLE);
            } else {
                is_auth_iv.setVisibility(View.GONE);
            }
            deal_num_tv.setText(sellCounts + "");//交易笔数
            good_evaluate_num_tv.setText(data.getHighPraise() + "");//好评笔数
            bad_evalute_num_tv.setText(data.getBadReview() + "");//差评
            complaint_num_tv.setText(data.getComplaints() + "");//投诉
            String signature = data.getSignature();
            // A literal "null" string, ignoring case, is treated like an empty signature and shows
            // the placeholder.
            if (!"null".equalsIgnoreCase(signature) && !TextUtils.isEmpty(signature)) {
                sign_name_tv.setText(signature);
            } else {
                sign_name_tv.setText(getString(R.string.no_speak));
            }

            int isOfficial = data.getIsOfficial();//是否为平台卡家认证    1:平台卡家认证
            // Official accounts show the circle overlay and the platform level badge. Others hide
            // the overlay with INVISIBLE and show their numeric level.
            if (isOfficial == 1) { //设置等级图标
                avatar_circle_iv.setVisibility(View.VISIBLE);
                LevelUtils.setGovServerLevel(level_tv);
            } else {
                avatar_circle_iv.setVisibility(View.INVISIBLE);
                int level = data.getLevel();
                LevelUtils.setUserLevel(level_tv, level, true);
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onStart(int requestType, Request<String, ? extends Request> request) {
        // The in-flight flag set here is what onCancel checks. Only the unfollow sets a label, so
        // the follow shows the HUD with whatever label it last had.
        if (requestType == 11) {
            isRequestingGuanzu = true;
            kProgressHUD.show();
        } else if (requestType == 14) {
            isRequestingCancelGuanzu = true;
            kProgressHUD.setLabel(getString(R.string.dialog_canceling_guanzhu));
            kProgressHUD.show();
        }
    }

    @Override
    public void onSuccess(int requestType, Response<String> response) {
        String result = response.body();
        // On code "1", the button restyles, kayouInfo's isFocus flips so the next click takes the
        // other branch, and the return result is armed. The server msg is toasted whatever the
        // code.
        if (requestType == 11) {
            try {
                JSONObject jsonObject = new JSONObject(result);
                String code = jsonObject.getString("code");
                String msg = jsonObject.getString("msg");
                if ("1".equals(code)) {
                    backIsNeedRefreshData = true;
                    guanzhu_ta_tv.setText(getString(R.string.already_attended));
                    guanzhu_ta_tv.setTextColor(getResources().getColor(R.color.deep_gray));
                    guanzhu_ta_tv.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.frame_light_gray_white_solide));
                    kayouInfo.getData().setIsFocus(1);
                    backIsFocus = 1;
                }
                ToastUtils.show(context, msg);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (requestType == 14) {
            try {
                JSONObject jsonObject = new JSONObject(result);
                String code = jsonObject.getString("code");
                String msg = jsonObject.getString("msg");
                if ("1".equals(code)) {
                    backIsNeedRefreshData = true;
                    // The unfollowed style here (red text, white shape) differs from the red solid
                    // style that setViewData uses for isFocus 0.
                    guanzhu_ta_tv.setText(getString(R.string.guanzhu_ta));
                    guanzhu_ta_tv.setTextColor(getResources().getColor(R.color.red));
                    guanzhu_ta_tv.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.frame_red_white_solid_shape));
                    kayouInfo.getData().setIsFocus(0);
                    backIsFocus = 0;
                }
                ToastUtils.show(context, msg);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onError(int requestType, Response<String> response) {
        // Only logs the exception message; the user sees no toast for a failed request.
        String text = response.getException().getMessage();
        Log.e(TAG, String.valueOf(text));
    }

    @Override
    public void onFinish(int requestType) {
        // Clears the flag set in onStart so onCancel no longer targets this request type, and
        // hides the HUD.
        if (requestType == 11) {
            isRequestingGuanzu = false;
            kProgressHUD.dismiss();
        } else if (requestType == 14) {
            isRequestingCancelGuanzu = false;
            kProgressHUD.dismiss();
        }
    }

    public int getKayouId() {
        // Returns -1 when the screen was opened without an "id" extra.
        return kayouId;
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {
        // Only one request is cancelled, and follow is checked first if both flags are somehow
        // set.
        if (isRequestingGuanzu) {
            OkGo.getInstance().cancelTag(11);
        } else if (isRequestingCancelGuanzu) {
            OkGo.getInstance().cancelTag(14);
        }
    }

    @Override
    public void initImmersionBar() {
        // Gives a transparent status bar with light icons, matching the white back arrow and the
        // top margin added in initView.
        ImmersionBar.with(this)
                .flymeOSStatusBarFontColor(R.color.white) //修改flyme OS状态栏字体颜色
                .transparentStatusBar()
                .statusBarDarkFont(false)
                .navigationBarColor(android.R.color.white)
                .init();
    }

    private void myFinish() {
        // After at least one successful follow change, the caller gets RESULT_OK with "data" set
        // to 0 or 1. Otherwise no result is set, and the caller sees the default cancelled result.
        if (backIsNeedRefreshData) {
            Intent intent = new Intent();
            intent.putExtra("data", backIsFocus);
            setResult(RESULT_OK, intent);
            finish();
        } else {
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is routed through myFinish so the result is attached, and returning true
        // stops the default handling from finishing the activity a second time.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            myFinish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
