/*
 * Shows one user's profile page: a header with avatar, counts, level and signature, above a
 * two-page pager with an album fragment and a dynamic fragment. onCreate reads the viewed user's
 * id, builds both fragments with that id, then wires the pager, custom tabs and click listeners.
 * The header is filled only when setTopViewData is called with user info. The follow and unfollow
 * requests update the cached info and redraw the header through that same method. A follow change
 * or a created album sets a flag, and myFinish reports it to the caller as an is_focus result when
 * the page closes.
 */
package com.peldero.cyzsportscard.view.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.peldero.cyzsportscard.R;
import com.peldero.cyzsportscard.adapter.KYAlbumAndDynamicVpAdapter;
import com.peldero.cyzsportscard.module.KYAlbumAndDynamicUserInfo;
import com.peldero.cyzsportscard.utils.DensityUtil;
import com.peldero.cyzsportscard.utils.GlideLoadUtils;
import com.peldero.cyzsportscard.utils.LevelUtils;
import com.peldero.cyzsportscard.utils.SpannableStringUtils;
import com.peldero.cyzsportscard.utils.ToastUtils;
import com.peldero.cyzsportscard.view.fragment.KaYouDynamicFragment;
import com.peldero.cyzsportscard.view.fragment.kaYouAlbumFragmeng;
import com.google.android.material.tabs.TabLayout;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.request.base.Request;

import io.rong.imkit.RongIM;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One activity acts as both the tab and click listener. Comparing uId with the inherited userId
 * decides whether this is the viewer's own page, and that choice controls the follow, chat and
 * create-album controls.
 */
public class KaYouAlbumHomePageAct extends BaseActivity implements View.OnClickListener {
    //TAG
    private final String TAG = KaYouAlbumHomePageAct.class.getSimpleName();
    //返回
    private ImageButton back_ibtn;
    //标题
    private TextView title_tv;
    //右侧操作按钮
    private TextView right_operate_two_tv;
    //用户信息
    //头像
    private ImageView avatar_civ;
    /**
     * Ring over the avatar; setTopViewData shows it only when isOfficial is 1 and otherwise hides
     * it with INVISIBLE, so it keeps its space.
     */
    private ImageView avatar_circle_iv;
    /**
     * Photo, follow and fan counts, written as plain numbers by setTopViewData.
     */
    private TextView photo_num_tv;
    private TextView guanzhu_num_tv;
    private TextView fans_num_tv;
    private TextView nick_name_tv;
    private TextView level_tv;
    private TextView sign_name_tv;
    //加联系他
    private LinearLayout contact_ta_and_focus_ll;
    /**
     * Opens a private chat with the viewed user, but only after the user info has arrived.
     */
    private TextView contact_ta_tv;
    //加关注
    private TextView focus_state_tv;

    //TabLayout
    private TabLayout tablayout;
    //标题
    private String[] tabTitles;
    //图片
    private int[] tabSelectedPics;
    /**
     * Both icon arrays are indexed by tab position and hold two entries each, matching the two
     * fragments in the pager.
     */
    private int[] tabUnSelectedPics;

    //ViewPager
    private ViewPager viewpager;

    /**
     * Bottom create-album bar; showOrHideCreateAlbumView shows it only on the viewer's own page
     * while the first tab is selected.
     */
    private RelativeLayout bottom_operate_rl;
    private LinearLayout create_album_ll;
    private TextView create_album_tv;
    //最大创建数量
    private final int MAX_CREATE_ALBUM_COUNT = 6;
    //GlideLoad
    private GlideLoadUtils glideLoadUtils;
    /**
     * Order matters: index 0 is the album fragment and index 1 the dynamic fragment, and
     * onActivityResult relies on index 0 being the album.
     */
    private List<Fragment> allFragments = new ArrayList<>();

    //KProgressHUD
    private KProgressHUD kProgressHUD;
    /**
     * Id of the user whose page is shown; it is 0 when the starting intent carries no "uid" extra.
     */
    private int uId;//查看用户id

    //关注是否刷新关注状态标志
    private boolean backIsNeedRrefreshFocus;
    //关注的状态
    private int backIsFocus = -1;

    /**
     * Cached header data. It stays null until setTopViewData gets non-null info, and the chat and
     * follow clicks do nothing until then.
     */
    private KYAlbumAndDynamicUserInfo kyAlbumAndDynamicUserInfo;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ka_you_album_home_page);
        context = this;

        // Reuses the progress HUD held by the base class, so the callbacks below show and dismiss
        // that same instance.
        kProgressHUD = super.kProgressHUD;

        glideLoadUtils = GlideLoadUtils.getInstance();
        // addTab creates one tab per title, so this array must line up with the two icon arrays
        // and the two fragments.
        tabTitles = getResources().getStringArray(R.array.tab_kayou_home_items);
        tabSelectedPics = new int[]{R.mipmap.tab_album_check,R.mipmap.tab_dynamic_check};
        tabUnSelectedPics = new int[]{R.mipmap.tab_album_uncheck,R.mipmap.tab_dynamic_uncheck};

        Intent intent = getIntent();
        // Read before initFragment because both fragments receive this id in their arguments.
        uId = intent.getIntExtra("uid",0);

        // Fragments are built first because initView hands the allFragments list straight to the
        // pager adapter.
        initFragment();
        initView();
    }

    @Override
    protected void onStart() {
        super.onStart();

    }

    /**
     * 初始化Fragment
     */
    private void initFragment() {
        // Clearing first means a repeated call leaves exactly two fragments instead of appending
        // duplicates.
        allFragments.clear();
        Bundle bundle = new Bundle();
        // One Bundle is shared as the arguments of both fragments, so both see the same uid.
        bundle.putInt("uid",uId);
        kaYouAlbumFragmeng kaYouPCFragment = new kaYouAlbumFragmeng();
        kaYouPCFragment.setArguments(bundle);
        KaYouDynamicFragment kaYouDynamicFragment = new KaYouDynamicFragment();
        kaYouDynamicFragment.setArguments(bundle);
        allFragments.add(kaYouPCFragment);
        allFragments.add(kaYouDynamicFragment);
    }

    /**
     * 初始化View
     */
    private void initView() {
        back_ibtn = (ImageButton) findViewById(R.id.back_ibtn);
        title_tv = (TextView) findViewById(R.id.title_tv);
        right_operate_two_tv = (TextView) findViewById(R.id.right_operate_two_tv);
        //用户信息
        //头像
        avatar_civ = (ImageView) findViewById(R.id.avatar_civ);
        avatar_circle_iv = (ImageView) findViewById(R.id.avatar_circle_iv);
        photo_num_tv = (TextView) findViewById(R.id.photo_num_tv);
        guanzhu_num_tv = (TextView) findViewById(R.id.guanzhu_num_tv);
        fans_num_tv = (TextView) findViewById(R.id.fans_num_tv);
        nick_name_tv = (TextView) findViewById(R.id.nick_name_tv);
        level_tv = (TextView) findViewById(R.id.level_tv);
        sign_name_tv = (TextView) findViewById(R.id.sign_name_tv);
        //加联系他
        contact_ta_and_focus_ll = (LinearLayout) findViewById(R.id.contact_ta_and_focus_ll);
        contact_ta_tv = (TextView) findViewById(R.id.contact_ta_tv);
        //加关注
        focus_state_tv = (TextView) findViewById(R.id.focus_state_tv);
        //TabLayout
        tablayout = (TabLayout) findViewById(R.id.tablayout);
        //ViewPager
        viewpager = (ViewPager) findViewById(R.id.viewpager);
        //创建相册
        bottom_operate_rl = (RelativeLayout) findViewById(R.id.bottom_operate_rl);
        create_album_ll = (LinearLayout) findViewById(R.id.create_album_ll);
        create_album_tv = (TextView) findViewById(R.id.create_album_tv);
        TextView album_count_desc_tv = (TextView) findViewById(R.id.album_count_desc_tv);

        title_tv.setText(getString(R.string.album_home_page_title));
        //右侧操作按钮设置可见
        right_operate_two_tv.setVisibility(View.VISIBLE);
        right_operate_two_tv.setTextColor(getResources().getColor(R.color.cc_blue));
        //ViewPager设置
        viewpager.setOffscreenPageLimit(1);
        viewpager.setAdapter(new KYAlbumAndDynamicVpAdapter(getSupportFragmentManager(), allFragments));
        // Links the tabs to the pager; addTab later replaces the tabs this creates with custom
        // icon-and-title views.
        tablayout.setupWithViewPager(viewpager);

        //如果是自己就隐藏加关注和联系他
        if (uId == userId) {
            //加联系他
            contact_ta_and_focus_ll.setVisibility(View.GONE);
            // Own page: the follow and chat row is hidden and the right button gets the
            // own-homepage label. Another user's page gets the other label below.
            right_operate_two_tv.setText(getString(R.string.my_homepage));
        } else {
            //加联系他显示
            contact_ta_and_focus_ll.setVisibility(View.VISIBLE);
            right_operate_two_tv.setText(getString(R.string.ta_home));
        }

        //底部布局显示隐藏
        showOrHideCreateAlbumView();

        //设置View的点击监听器
        setViewListener();

        // Replaces the tabs with custom views. The first tab starts with its selected look and the
        // second with its unselected look.
        addTab();

        // Applies the margins for the tab selected at startup, the same way the tab listener does
        // on each switch.
        changeVPMargain();
    }


    /**
     * 设置监听器
     */
    private void setViewListener() {
        back_ibtn.setOnClickListener(this);
        right_operate_two_tv.setOnClickListener(this);
        contact_ta_tv.setOnClickListener(this);
        focus_state_tv.setOnClickListener(this);
        create_album_ll.setOnClickListener(this);


        // Each tab switch restyles both the old and the new tab, then recomputes the bottom bar
        // and the pager margins for the new position.
        tablayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                changeTabItemState(tab, true);
                //底部布局显示隐藏
                showOrHideCreateAlbumView();
                changeVPMargain();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                changeTabItemState(tab, false);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    //底部布局显示隐藏
    private void showOrHideCreateAlbumView() {
        // Example: viewer 5 on page 5 with tab 0 selected shows the bar; on tab 1, or on page 7
        // with any tab, the bar is gone.
        if (uId == userId) {
            if (tablayout.getSelectedTabPosition() == 0) {
                bottom_operate_rl.setVisibility(View.VISIBLE);
            } else {
                bottom_operate_rl.setVisibility(View.GONE);
            }
        } else {
            bottom_operate_rl.setVisibility(View.GONE);
        }
    }


    /**
     * 点击事件处理
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_ibtn:
                // Goes through myFinish rather than finish so that any follow or album change is
                // passed back to the caller.
                myFinish();
                break;
            case R.id.create_album_ll:
                // Asks the server first whether another album may be created; this screen itself
                // does not count albums.
                requestCreateCondiion();
                break;
            case R.id.right_operate_two_tv:
                //跳转至主页
                Intent intent = new Intent(context, PCShowcardOrAlbumDynamicAct.class);
                // CLEAR_TOP: if that activity is already in the task, the activities above it are
                // closed and it is reused, instead of stacking another copy.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("type", 1);
                intent.putExtra("uid", uId);
                startActivity(intent);
                break;
            case R.id.contact_ta_tv:
                //联系他
                if (kyAlbumAndDynamicUserInfo != null) {
                    int id = kyAlbumAndDynamicUserInfo.getId();
                    String name = kyAlbumAndDynamicUserInfo.getName();
                    // The chat target id is sent as a string, so id 42 becomes "42". The cached
                    // name is shown as the conversation title.
                    RongIM.getInstance().startPrivateChat(context, id + "", name);
                }
                break;
            case R.id.focus_state_tv:

                if (kyAlbumAndDynamicUserInfo != null) {
                    // Only 0 (starts a follow request) and 1 (asks to confirm an unfollow) act;
                    // any other value makes the tap do nothing.
                    int isFocus = kyAlbumAndDynamicUserInfo.getIsFocus();//1已经关注 0未关注
                    int id = kyAlbumAndDynamicUserInfo.getId();
                    if (isFocus == 0) {
                        //加关注
                        requestAddFocus(id);
                    } else if (isFocus == 1) {
                        //取消关注
                        showCancelFoucsDialog(id);
                    }
                }


                break;
        }
    }


    /**
     * 设置Tabs
     */
    private void addTab() {
        // Removes the default tabs added by setupWithViewPager, so the pager ends up with only the
        // custom tabs.
        if (tablayout.getTabCount() > 0) {
            tablayout.removeAllTabs();
        }

        // Icons and colours are set only for positions 0 and 1. A third title would get a tab with
        // neither set and would also be outside the icon arrays in changeTabItemState.
        for (int i = 0; i < tabTitles.length; i++) {
            View tapItemView = View.inflate(context, R.layout.tab_kayou_pagehome_layout, null);
            ImageView tab_pic_iv = (ImageView) tapItemView.findViewById(R.id.tab_pic_iv);
            TextView tab_title_tv = (TextView) tapItemView.findViewById(R.id.tab_title_tv);
            //第一个默认选择
            if (i == 0) {
                tab_pic_iv.setBackgroundResource(tabSelectedPics[i]);
                tab_title_tv.setTextColor(getResources().getColor(R.color.black));
            } else if (i == 1) {
                tab_pic_iv.setBackgroundResource(tabUnSelectedPics[i]);
                tab_title_tv.setTextColor(getResources().getColor(R.color.medium_light_gray));
            }

            tab_title_tv.setText(tabTitles[i]);
            TabLayout.Tab tab = tablayout.newTab();
            tab.setCustomView(tapItemView);
            tablayout.addTab(tab);
        }
    }


    /**
     * Works on the custom view set in addTab and uses the tab position to pick the icon, so
     * position 1 deselected shows tabUnSelectedPics[1] in grey.
     */
    private void changeTabItemState(TabLayout.Tab tab, boolean seleted) {
        View customView = tab.getCustomView();
        ImageView tab_pic_iv = (ImageView) customView.findViewById(R.id.tab_pic_iv);
        TextView tab_title_tv = (TextView) customView.findViewById(R.id.tab_title_tv);
        int position = tab.getPosition();
        if (seleted) {
            tab_pic_iv.setBackgroundResource(tabSelectedPics[position]);
            tab_title_tv.setTextColor(getResources().getColor(R.color.black));
        } else {
            tab_pic_iv.setBackgroundResource(tabUnSelectedPics[position]);
            tab_title_tv.setTextColor(getResources().getColor(R.color.medium_light_gray));
        }
    }

    /**
     * The album tab gets side margins from a dimension resource, and any other tab gets zero, so
     * the dynamic page spans the full width.
     */
    private void changeVPMargain() {
        if(viewpager != null){
            if (tablayout.getSelectedTabPosition() == 0) {
                CoordinatorLayout.LayoutParams  layoutParams = (CoordinatorLayout.LayoutParams ) viewpager.getLayoutParams();
                // getDimension returns pixels as a float and the cast truncates, so 24.6 px
                // becomes 24.
                layoutParams.leftMargin = (int) getResources().getDimension(R.dimen.qb_px_24);
                layoutParams.rightMargin = (int) getResources().getDimension(R.dimen.qb_px_24);
                // Setting the params again is what applies the changed margins to the layout.
                viewpager.setLayoutParams(layoutParams);
            } else {
                CoordinatorLayout.LayoutParams  layoutParams = (CoordinatorLayout.LayoutParams ) viewpager.getLayoutParams();
                layoutParams.leftMargin = 0;
                layoutParams.rightMargin = 0;
                viewpager.setLayoutParams(layoutParams);
            }
        }

    }

    /**
     * Public entry for filling the header. Non-null info is cached, and the follow callbacks and
     * onActivityResult call this again with the same object after changing its focus state.
     */
    public void setTopViewData(KYAlbumAndDynamicUserInfo kyAlbumAndDynamicUserInfo) {
        if (kyAlbumAndDynamicUserInfo != null) {
            this.kyAlbumAndDynamicUserInfo = kyAlbumAndDynamicUserInfo;
            glideLoadUtils.glideLoad(context, kyAlbumAndDynamicUserInfo.getPic(), avatar_civ, R.mipmap.avatar);
            // Name and sell count are joined in brackets, for example "name(12)"; the helper
            // recolours the count part at size 14.
            String nameStr = kyAlbumAndDynamicUserInfo.getName() + "(" + kyAlbumAndDynamicUserInfo.getSellCounts() + ")";
            nick_name_tv.setText(SpannableStringUtils.changeSellCountTextColor(context, nameStr, 14));
            // Sets the level here; the official check below sets level_tv again, either to the
            // official style or to the same user level.
            LevelUtils.setUserLevel(level_tv, kyAlbumAndDynamicUserInfo.getLevel(), true);

            sign_name_tv.setText(kyAlbumAndDynamicUserInfo.getSignature());

            // The follow button is styled only on other users' pages; on the own page its row is
            // hidden.
            if (userId != uId) {
                changeFocusState(kyAlbumAndDynamicUserInfo.getIsFocus());
            }

        }
        photo_num_tv.setText(String.valueOf(kyAlbumAndDynamicUserInfo.getPhotoCounts()));
        guanzhu_num_tv.setText(String.valueOf(kyAlbumAndDynamicUserInfo.getFocus()));
        fans_num_tv.setText(String.valueOf(kyAlbumAndDynamicUserInfo.getFans()));

        // When isOfficial is 1, the avatar ring appears and the level text switches to the
        // official style; any other value hides the ring.
        if (kyAlbumAndDynamicUserInfo.getIsOfficial() == 1) {
            avatar_circle_iv.setVisibility(View.VISIBLE);
            LevelUtils.setGovServerLevel(level_tv);
        } else {
            avatar_circle_iv.setVisibility(View.INVISIBLE);
            LevelUtils.setUserLevel(level_tv, kyAlbumAndDynamicUserInfo.getLevel(), true);
        }
    }

    /**
     * 1 shows the grey already-followed look and 0 the red add-follow look; any other value leaves
     * the button as it was.
     */
    private void changeFocusState(int isFocus) {
        if (isFocus == 1) {
            focus_state_tv.setTextColor(getResources().getColor(R.color.light_gray_argb));
            focus_state_tv.setText(getString(R.string.already_fouces));
            focus_state_tv.setBackgroundDrawable(getResources().getDrawable(R.drawable.frame_light_gray_solide_transaction));
        } else if (isFocus == 0) {
            focus_state_tv.setTextColor(getResources().getColor(R.color.white));
            focus_state_tv.setText(getString(R.string.add_foucs));
            focus_state_tv.setBackgroundDrawable(getResources().getDrawable(R.drawable.frame_red_solid_red_shape));
        }
    }

    /**
     * Confirmation dialog before unfollowing. The content line is hidden, so only the title
     * question and the two buttons show.
     */
    private void showCancelFoucsDialog(final int id) {
        View clearDialogView = View.inflate(context, R.layout.clear_cache_dialog_layout, null);
        TextView title_tv = (TextView) clearDialogView.findViewById(R.id.title_tv);
        TextView content_tv = (TextView) clearDialogView.findViewById(R.id.content_tv);
        TextView ok_tv = (TextView) clearDialogView.findViewById(R.id.ok_tv);
        TextView cancel_tv = (TextView) clearDialogView.findViewById(R.id.cancel_tv);
        content_tv.setVisibility(View.GONE);
        title_tv.setText(getString(R.string.sure_cancel_foucs));
        ok_tv.setText(getString(R.string.ok));
        cancel_tv.setText(getString(R.string.cacel));

        // The window background and width are set after show(), on the dialog's live window. The
        // transparent background lets the layout's own frame show.
        final AlertDialog clearDialog = new AlertDialog.Builder(context).setView(clearDialogView).create();
        clearDialog.show();
        Window dialogWindow = clearDialog.getWindow();
        /*设置window背景*/
        dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);
        /*设置window大小*/
        WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();
        layoutParams.width = DensityUtil.dip2px(context, 281);
        dialogWindow.setAttributes(layoutParams);

        cancel_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clearDialog.dismiss();
            }
        });
        ok_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is closed before the request starts, so the progress HUD is not shown
                // on top of it.
                clearDialog.dismiss();

                requestCancelFocus(id);
            }
        });
    }

    /**
     * 添加关注
     */
    private void requestAddFocus(int userId1) {
        // userId is the followed user and followerUid the viewer. Tagging with this lets onDestroy
        // cancel the request through cancelTag.
        PostRequest<String> addFocus = OkGo.<String>post("https://app.example/api/fan/to-focus")
                .tag(this)
                .params("userId", userId1)
                .params("token", token)
                .params("followerUid", userId);
        addFocus.execute(new StringCallback() {
            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
                // Shows the HUD only if it is not already showing, so overlapping requests do not
                // show it twice.
                if (kProgressHUD != null) {
                    if (!kProgressHUD.isShowing()) {
                        kProgressHUD.show();
                    }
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

            @Override
            public void onSuccess(Response<String> response) {
                String body = response.body();
                try {
                    JSONObject jsonObject = new JSONObject(body);

                    // Success is the string "1". A missing code makes getString throw, the error
                    // is logged, and no state changes.
                    String code = jsonObject.getString("code");

                    if ("1".equals(code)) {
                        //修改标志
                        backIsNeedRrefreshFocus = true;
                        backIsFocus = 1;
                        //如果成功
                        if (kyAlbumAndDynamicUserInfo != null) {
                            //更新关注状态
                            kyAlbumAndDynamicUserInfo.setIsFocus(1);
                            // Redraws the header with the updated cache, so the follow button
                            // switches to its followed look.
                            setTopViewData(kyAlbumAndDynamicUserInfo);
                        }
                    }
                } catch (JSONException e) {
                    Log.e(TAG, e.getMessage());
                }
            }
        });

    }

    /**
     * 取消关注
     */
    private void requestCancelFocus(int userId1) {
        PostRequest<String> cancelFocus = OkGo.<String>post("https://app.example/api/fan/cancel-focus")
                .tag(this)
                .params("userId", userId1)
                .params("token", token)
                .params("followerUid", userId);
        cancelFocus.execute(new StringCallback() {
            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
                if (kProgressHUD != null) {
                    if (!kProgressHUD.isShowing()) {
                        kProgressHUD.show();
                    }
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

            @Override
            public void onSuccess(Response<String> response) {
                String body = response.body();
                try {
                    JSONObject jsonObject = new JSONObject(body);

                    String code = jsonObject.getString("code");

                    if ("1".equals(code)) {
                        //修改标志
                        backIsNeedRrefreshFocus = true;
                        // Unfollow success records 0, so closing the page now returns is_focus 0
                        // to the caller.
                        backIsFocus = 0;
                        //如果成功
                        if (kyAlbumAndDynamicUserInfo != null) {
                            //更新关注状态
                            kyAlbumAndDynamicUserInfo.setIsFocus(0);
                            setTopViewData(kyAlbumAndDynamicUserInfo);
                        }
                    }
                } catch (JSONException e) {
                    Log.e(TAG, e.getMessage());
                }
            }
        });

    }

    /**
     * 请求创建相册条件
     */
    public void requestCreateCondiion() {
        //创建相册请求
        PostRequest<String> recommendVideoLists = OkGo.<String>post("https://app.example/api/photo/condition")
                .tag(this)
                .params("userId", userId)
                .params("token", token);

        // The HUD shown in onStart is dismissed in onFinish, which runs after onSuccess or
        // onError.
        recommendVideoLists.execute(new StringCallback() {
            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
                if (kProgressHUD != null) {
                    if (!kProgressHUD.isShowing()) {
                        kProgressHUD.show();
                    }
                }
            }

            @Override
            public void onSuccess(Response<String> response) {
                String body = response.body();
                try {
                    JSONObject jsonObject = new JSONObject(body);

                    String code = jsonObject.getString("code");
                    // msg is read before code is checked, so a reply without msg throws before
                    // either branch runs, and nothing is shown.
                    String msg = jsonObject.getString("msg");

                    if ("1".equals(code)) {

                        String data = jsonObject.getString("data");

                        // data is compared as a string, so only the text "true" opens the upload
                        // screen; any other value shows the server message instead.
                        if ("true".equals(data)) {
                            //如果没超过上限，直接跳转至创建相册界面
                            Intent intent = new Intent(context, CCAlbumUploadPhotoAct2.class);
                            intent.putExtra("type", 2);
                            // Request code 167 brings the result back to onActivityResult, which
                            // refreshes the album list.
                            startActivityForResult(intent, 167);
                        } else {
                            //如果超过上限提示
                            ToastUtils.show(context, msg);
                        }
                    } else {
                        //提示错误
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
                kProgressHUD.dismiss();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 167 is the album creation started above; 168 and 171 carry an is_focus value back and
        // are handled the same way.
        if (requestCode == 167) {
            //创建相册返回
            if (resultCode == RESULT_OK) {
                //刷新列表
                int selectedTabPosition = tablayout.getSelectedTabPosition();
                // The album list is refreshed only if the album tab is still selected; otherwise
                // only the flag below is set.
                if (selectedTabPosition == 0) {

                    Fragment fragment = allFragments.get(selectedTabPosition);
                    if (fragment instanceof kaYouAlbumFragmeng) {
                        kaYouAlbumFragmeng kaYouAlbumFragmeng = (kaYouAlbumFragmeng) fragment;
                        //刷新数据
                        kaYouAlbumFragmeng.goRefreshListData();
                    }
                }
                //返回时需要通知上一个页面
                backIsNeedRrefreshFocus = true;

            }
        } else if (requestCode == 168) {
            if (resultCode == RESULT_OK && data != null) {
                //获取返回数据中关注状态
                int is_focus = data.getIntExtra("is_focus", -1);
                if (is_focus != -1) {
                    if (kyAlbumAndDynamicUserInfo != null) {
                        //更新关注状态
                        kyAlbumAndDynamicUserInfo.setIsFocus(is_focus);
                        setTopViewData(kyAlbumAndDynamicUserInfo);
                    }
                }
            }
        } else if (requestCode == 171) {
            if (resultCode == RESULT_OK && data != null) {
                //获取返回数据中关注状态
                int is_focus = data.getIntExtra("is_focus", -1);
                if(is_focus != -1){
                    if (kyAlbumAndDynamicUserInfo != null) {
                        //更新关注状态
                        kyAlbumAndDynamicUserInfo.setIsFocus(is_focus);
                        setTopViewData(kyAlbumAndDynamicUserInfo);
                    }
                }
            }
        }
    }


    //销毁界面
    private void myFinish() {
        //如果状态有变化，要返回数据给上一个页面
        if (backIsNeedRrefreshFocus) {
            // A result is set only after a change; otherwise finish runs with no result data set
            // here.
            Intent data = new Intent();
            data.putExtra("is_focus", backIsFocus);
            setResult(RESULT_OK, data);
        }
        finish();
    }

    /**
     * 监听键盘事件
     */
    @Override
    public boolean onKeyDown(final int keyCode, KeyEvent event) {
        switch (keyCode) {
            // The back key goes through myFinish, and returning true stops the default back
            // handling from finishing the page again.
            case KeyEvent.KEYCODE_BACK://点击了退出键
                myFinish();
                return true;
            case KeyEvent.KEYCODE_MENU://点击了menu键
                break;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Requests tagged with this activity are cancelled before super.onDestroy, so their callbacks
     * stop once the page is destroyed.
     */
    @Override
    protected void onDestroy() {
        //取消请求
        OkGo.getInstance().cancelTag(this);
        super.onDestroy();
    }
}
