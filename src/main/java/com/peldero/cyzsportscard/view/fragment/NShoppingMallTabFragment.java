/*
 * Hosts the mall tab, switching between two child product lists with a radio group and managing
 * the search, player-entry and cart controls around them. whichTabType and mIsFirstEnterSM, set
 * from outside, decide which button switchTab checks. The radio listener then swaps the child
 * fragment and sets the player-entry and cart visibility. The cart badge is refreshed from a count
 * request on start and on each re-show, and the player entry depends on an isPlayer flag fetched
 * from the user-info request. Logging in from the cart button returns through request code 135,
 * which broadcasts a login event and reloads user info.
 */
package com.peldero.cyzsportscard.view.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.peldero.cyzsportscard.EventBusMsg.DanmuEventMsg;
import com.peldero.cyzsportscard.EventBusMsg.LoginSuccessEMsg;
import com.peldero.cyzsportscard.MyApplication;
import com.peldero.cyzsportscard.R;
import com.peldero.cyzsportscard.databinding.FragmentShoppingMallTabBinding;
import com.peldero.cyzsportscard.view.activity.Login;
import com.peldero.cyzsportscard.view.activity.SMAndPTSearchActivity;
import com.peldero.cyzsportscard.view.activity.SMPlayerProductListAct;
import com.peldero.cyzsportscard.view.activity.ShoppingCardListActivity;
import com.gyf.immersionbar.ImmersionBar;
import com.luck.picture.lib.utils.DoubleUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 功能描述：
 * 商城界面（tab-Fragment）
 */
public class NShoppingMallTabFragment extends BaseImmersionFragment {

    private final String TAG = "ShoppingMallTabFragment";
    private FragmentShoppingMallTabBinding bind;
    private Context context;
    private String[] tabTexts;//顶部Tab文字集合
    private MyApplication myApplication;

    /**
     * 2 selects the zg_rbtn tab in switchTab; any other value selects pt_rbtn.
     */
    private int whichTabType = 2;//哪个标签，2-周边
    /**
     * Only requestUserData sets this, to true when isPlayer is 1.
     */
    private boolean isHavePlayerPermission;//是否拥有球员卡购买权限
    /**
     * Both child fragments are created once in onCreate and reused on every switch.
     */
    private NShoppingMallFragment nShoppingMallFragment;//商品列表fragment
    private NPTProductListFragment nptProductListFragment;//普通商品卡列表fragment

    public void setWhichTab(int whichTab) {
        this.whichTabType = whichTab;
    }

    /**
     * switchTab does nothing while this is false, so a caller can keep the tab the user last
     * picked.
     */
    private boolean mIsFirstEnterSM = true;//首次进入商城界面

    public void setmIsFirstEnterSM(boolean isFirstEnterSM) {
        this.mIsFirstEnterSM = isFirstEnterSM;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getContext();
        myApplication = (MyApplication) getActivity().getApplication();
        tabTexts = getResources().getStringArray(R.array.sm_tab_titles);
        // Creates the child fragments before any view exists, so the radio listener always has
        // instances to swap in.
        initFragments();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        bind = FragmentShoppingMallTabBinding.inflate(inflater);
        return bind.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ViewGroup.LayoutParams ptRbtnLayoutParams = bind.ptRbtn.getLayoutParams();
        if (ptRbtnLayoutParams instanceof RadioGroup.LayoutParams) {
            ((RadioGroup.LayoutParams) ptRbtnLayoutParams).leftMargin = -(int) getResources().getDimension(R.dimen.qb_px_14);
            bind.ptRbtn.setLayoutParams(ptRbtnLayoutParams);
        }
        setViewListener();
        // Runs after the listener is attached, so the initial check also loads the first child
        // fragment.
        switchTab();
    }

    private void switchTab(){
        if (mIsFirstEnterSM){
            if (whichTabType == 2){
                // check is called only when the target is not already checked. The listener, which
                // replaces the child fragment, therefore runs only on a real change.
                if (!bind.zgRbtn.isChecked()){
                    bind.radioGroup.check(R.id.zg_rbtn);
                }
            } else {
                if (!bind.ptRbtn.isChecked()){
                    bind.radioGroup.check(R.id.pt_rbtn);
                }
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        initUserInfoData();
        requestShoppingCartCount();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // When the tab is shown again, the permission flag and the cart badge are refreshed and
        // the requested tab is applied again.
        if (!hidden) {
            requestUserData();
            requestShoppingCartCount();
            switchTab();
        }
        // Posted on both hide and show, carrying the hidden flag.
        EventBus.getDefault().post(new DanmuEventMsg(hidden));
    }
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        requestUserData();
    }

    private void setViewListener() {
        bind.backIbtn.setOnClickListener(v -> requireActivity().finish());
        bind.radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.pt_rbtn) {
                    showOrHidePlayerEnterView(false);
                    switchContent(nptProductListFragment);
                    showOrHideShopCartView();
                } else {
                    // Checking the zg tab shows the player entry at once when the permission is
                    // known. Otherwise the user-info request shows it later, if the user is a
                    // player and zg is still checked.
                    if (checkedId == R.id.zg_rbtn) {
                        //球员入口展示
                        if (isHavePlayerPermission) {
                            showOrHidePlayerEnterView(true);
                        } else {
                            requestUserData();
                        }
                        switchContent(nShoppingMallFragment);
                        showOrHideShopCartView();
                    }
                }
            }
        });
        bind.searchLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignores rapid repeat taps so a single search screen opens.
                if (DoubleUtils.isFastDoubleClick()) {
                    return;
                }
                Intent intent = new Intent(context, SMAndPTSearchActivity.class);
                if (bind.ptRbtn.isChecked()) {
                    intent.putExtra("type", 3);//普通商品卡
                } else {
                    // If neither button is checked, no "type" extra is sent.
                    if (bind.zgRbtn.isChecked()) {
                        intent.putExtra("type", 2);//周边
                    }
                }
                startActivity(intent);
            }
        });
        //球员入口
        bind.playerEnterBtv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, SMPlayerProductListAct.class);
                startActivity(intent);
            }
        });
        //购物车
        bind.shoppingCartRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!myApplication.isUserIsLogin()) {
                    jumpLogin();
                } else {
                    Intent intent = new Intent(context, ShoppingCardListActivity.class);
                    startActivity(intent);
                }
            }
        });
    }

    //-----------------------没有登录跳转到登录界面---------------------------------
    private void jumpLogin() {
        Intent intent = new Intent(context, Login.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("is_force_login", true);
        // Request code 135 is matched in onActivityResult.
        startActivityForResult(intent, 135);
    }

    private void showOrHideShopCartView() {
        if (bind.zgRbtn.isChecked()) {
            bind.shoppingCartRl.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE keeps the cart's space in the layout so the header does not shift between
            // tabs.
            bind.shoppingCartRl.setVisibility(View.INVISIBLE);
        }
    }
    private void initFragments() {
        nShoppingMallFragment = new NShoppingMallFragment();
        nptProductListFragment = new NPTProductListFragment();
    }
    //切換Fragment
    private void switchContent(Fragment fragment) {
        if (fragment == null) {
            return;
        }
        FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
        // replace removes the current child each time, so switching back re-adds the kept instance
        // and builds its view again.
        fragmentTransaction.replace(R.id.content_fl, fragment);
        fragmentTransaction.commit();
    }

    //-----------------------------------购物车中有多少商品数量---------------------------------------------
    private boolean isRequestingCartCount;

    private void requestShoppingCartCount() {
        // Uses the fixed tag 64 so onDestroy can cancel only this request.
        OkGo.<String>post("https://tcapp.cardshop.example/api/mallProductOrder/cartCount")
                .tag(64)
                .params("userId", userId)
                .params("token", token)
                .execute(new StringCallback() {
                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                        isRequestingCartCount = true;
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        String body = response.body();
                        try {
                            JSONObject jsonObject = new JSONObject(body);
                            // optInt yields 0 for a missing or non-numeric "data", which hides the
                            // badge.
                            final int counts = jsonObject.optInt("data");
                            if (counts > 0) {
                                bind.shoppingCartNumTv.setVisibility(View.VISIBLE);
                                // Counts above 99 show the corner_max string, e.g. 120 shows that
                                // string while 5 shows "5".
                                bind.shoppingCartNumTv.setText(counts > 99 ? getString(R.string.corner_max) : (counts + ""));
                            } else {
                                bind.shoppingCartNumTv.setVisibility(View.INVISIBLE);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        isRequestingCartCount = false;
                    }
                });
    }

    private void requestUserData() {
        //请求网络接口，获取是否有购买球员卡的入口
        OkGo.<String>post("https://tcapp.cardshop.example/api/user/get/info")
                .tag(this)
                .params("userId", userId)
                .params("token", token)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        final String body = response.body();
                        try {
                            JSONObject jsonObject = new JSONObject(body);
                            // getJSONObject throws if "data" or "user" is missing. The error is
                            // logged and the permission flag keeps its old value.
                            JSONObject dataObject = jsonObject.getJSONObject("data");
                            JSONObject userObject = dataObject.getJSONObject("user");
                            int isPlayer = userObject.optInt("isPlayer");
                            isHavePlayerPermission = (isPlayer == 1);

                            // The entry is only shown or hidden while zg is the checked tab.
                            if (bind.zgRbtn.isChecked()) {
                                showOrHidePlayerEnterView(isHavePlayerPermission);
                            }
                        } catch (JSONException e) {
                            Log.e(TAG, e.getMessage());
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                    }
                });
    }

    private void showOrHidePlayerEnterView(boolean visiable) {
        bind.playerEnterBtv.setVisibility(visiable ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Acts on request code 135 whatever the result code, posting the login event and reloading
        // user info.
        if (requestCode == 135) {
            LoginSuccessEMsg loginSuccessEMsg = new LoginSuccessEMsg(context, true);
            EventBus.getDefault().post(loginSuccessEMsg);
            initUserInfoData();
        }
    }

    @Override
    public void initImmersionBar() {
        // Keeps content clear of the system bars. It sets a light status bar with dark icons and a
        // white navigation bar.
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.backgroud_e7e7e7)
                .statusBarDarkFont(true)
                .navigationBarColor(R.color.white)
                .init();
    }
    //-----------------------------fragment生命周期-----------------------------------------
    @Override
    public void onDestroy() {
        //销毁时中断商品数量请求
        if (isRequestingCartCount) {
            // Cancels only while a count request is in flight, as tracked by
            // isRequestingCartCount.
            OkGo.getInstance().cancelTag(64);
        }
        super.onDestroy();
    }
}
