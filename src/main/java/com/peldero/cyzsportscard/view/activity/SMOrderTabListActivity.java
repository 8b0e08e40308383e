/*
 * Shows the product order records as tabs over a ViewPager and keeps a shopping-cart count badge
 * current. onCreate reads the "type", "jump" and "shop_order_type" extras, builds the views and
 * tabs, then attaches listeners; a jump of 13 immediately opens PayManagerAct on top.
 * shopOrderType 2 switches the title and tab titles and hides the cart, while any other value
 * shows the regular order title and the cart. addTabs puts a custom view on each tab, and
 * changeTabItemState restyles that view as the TabLayout listener reports selection changes. Each
 * onStart posts a cart-count request unless one is already running.
 */
package com.peldero.cyzsportscard.view.activity;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.peldero.cyzsportscard.R;
import com.peldero.cyzsportscard.adapter.SMOrderVPAdapter;
import com.google.android.material.tabs.TabLayout;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

import org.json.JSONObject;

/**
 * 商品订单记录列表页面活动
 */
public class SMOrderTabListActivity extends BaseFragmentAct implements View.OnClickListener {
    private ImageButton back_ibtn;
    private TextView title_tv;
    private TabLayout tablayout;
    private ViewPager viewpager;

    private SMOrderVPAdapter smOrderVPAdapter;
    private RelativeLayout shopping_cart_rl;
    private TextView shopping_cart_num_tv;
    /**
     * Set from onStart to onFinish of the cart-count request, so repeated onStart calls do not
     * stack requests.
     */
    private boolean isRequestingCartCount;
    /**
     * Tab to open, from the "type" extra, 0 when absent; -1 leaves no tab preselected and instead
     * styles the first tab as selected in addTabs.
     */
    private int typeTabPosition;
    /**
     * -1 when the extra is absent; only 13 has an effect.
     */
    private int jump;
    /**
     * 2 picks the JF title and sm_jf_order_tabs and hides the cart; the value is also passed to
     * SMOrderVPAdapter.
     */
    private int shopOrderType = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_smorder_tab_list);
        //        判断跳转逻辑
        Intent intent = getIntent();
        typeTabPosition = intent.getIntExtra("type", 0);
        jump = intent.getIntExtra("jump", -1);
        shopOrderType = intent.getIntExtra("shop_order_type", 1);

        // initView selects the starting tab before setViewListenr attaches the tab listener, which
        // is why initView styles that tab itself.
        initView();
        setViewListenr();
        if (jump != -1) {
            if (jump == 13) {
                Intent intent1 = new Intent(context, PayManagerAct.class);
                startActivity(intent1);

            }

        }
    }

    /**
     * 更新请求购物车商品数量
     */
    @Override
    protected void onStart() {
        super.onStart();
        // onStart also runs on return from another screen such as the cart, so the badge is
        // refreshed each time the page becomes visible.
        if (!isRequestingCartCount) {
            requestShoppingCartCount();

        }
    }

    private void initView() {
        back_ibtn = (ImageButton) findViewById(R.id.back_ibtn);
        title_tv = (TextView) findViewById(R.id.title_tv);
        tablayout = (TabLayout) findViewById(R.id.tablayout);
        viewpager = (ViewPager) findViewById(R.id.viewpager);
        shopping_cart_rl = (RelativeLayout) findViewById(R.id.shopping_cart_rl);
        shopping_cart_num_tv = (TextView) findViewById(R.id.shopping_cart_num_tv);
        if (shopOrderType == 2) {
            title_tv.setText(getString(R.string.JF_SHOP_ORDER_TITLE));
            shopping_cart_rl.setVisibility(View.INVISIBLE);
        } else {
            title_tv.setText(getString(R.string.zg_order_title));
            shopping_cart_rl.setVisibility(View.VISIBLE);
        }

        smOrderVPAdapter = new SMOrderVPAdapter(context, getSupportFragmentManager(),shopOrderType);
        viewpager.setAdapter(smOrderVPAdapter);
        // setupWithViewPager creates one tab per adapter page, so addTabs must run after it for
        // getTabAt(i) to return a tab.
        tablayout.setupWithViewPager(viewpager);
        addTabs();
        // An index outside the tabs, such as -1, or 5 with four tabs, skips selection and keeps
        // the TabLayout default.
        if (typeTabPosition > -1 && typeTabPosition < tablayout.getTabCount()) {
            TabLayout.Tab tab = tablayout.getTabAt(typeTabPosition);
            tab.select();
            changeTabItemState(true,tab);
        }
    }

    /**
     * 添加tab
     */
    private void addTabs() {
        // The chosen array is indexed by adapter position, so it needs at least getCount() entries
        // or titles[i] throws.
        final String[] titles;
        if (shopOrderType == 2) {
            titles = getResources().getStringArray(R.array.sm_jf_order_tabs);
        } else {
            titles = getResources().getStringArray(R.array.sm_order_tabs);

        }

        if (smOrderVPAdapter != null) {
            for (int i = 0; i < smOrderVPAdapter.getCount(); i++) {
                View inflate = View.inflate(context, R.layout.sm_tabitem_layout, null);
                View indicatorTab = inflate.findViewById(R.id.indicator_view2);
                ImageView arrow_pic_iv = (ImageView) inflate.findViewById(R.id.arrow_pic_iv);
                TextView tabitem_tv = (TextView) inflate.findViewById(R.id.tabitem_tv);
                arrow_pic_iv.setVisibility(View.GONE);
                // Only with typeTabPosition -1 does the first tab start bold; otherwise every tab
                // starts plain and initView styles the chosen one.
                if (i == 0) {
                    if (typeTabPosition == -1) {
                          tabitem_tv.setTextColor(getResources().getColor(R.color.black));
                        tabitem_tv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                        indicatorTab.setVisibility(View.VISIBLE);
                    } else {
                        tabitem_tv.setTextColor(getResources().getColor(R.color.deep_gray));
                        tabitem_tv.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                        indicatorTab.setVisibility(View.INVISIBLE);
                    }
                } else {
                    tabitem_tv.setTextColor(getResources().getColor(R.color.deep_gray));
                    tabitem_tv.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                    indicatorTab.setVisibility(View.INVISIBLE);
                }

                tabitem_tv.setText(titles[i]);
                // changeTabItemState later finds tabitem_tv and indicator_view2 inside this view.
                tablayout.getTabAt(i).setCustomView(inflate);
            }
        }

    }


    private void setViewListenr() {
        back_ibtn.setOnClickListener(this);
        shopping_cart_rl.setOnClickListener(this);
        shopping_cart_num_tv.setOnClickListener(this);
        tablayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                changeTabItemState(true,tab);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                changeTabItemState(false,tab);

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                System.out.println("onTabReselected：" + tab.getText());
            }
        });
    }

    /**
     * 改变tab被选中和未被选中的状态
     */
    private void changeTabItemState(boolean isselected,TabLayout.Tab tab) {

        // Depends on the custom view set in addTabs; a tab without one would make findViewById
        // fail on null.
        View customView = tab.getCustomView();
        TextView textView = (TextView) customView.findViewById(R.id.tabitem_tv);
        View indicatorTab = customView.findViewById(R.id.indicator_view2);
        if(isselected){
            textView.setTextColor(getResources().getColor(R.color.black));
            textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            indicatorTab.setVisibility(View.VISIBLE);
        } else {
            textView.setTextColor(getResources().getColor(R.color.deep_gray));
            textView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            indicatorTab.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 获取当前选中tab的下标值
     */
    public int getTabSelectedPosition() {
        // Returns -1 while the tab layout is not yet bound, that is, before initView runs.
        if (tablayout != null) {
            return tablayout.getSelectedTabPosition();
        }
        return -1;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_ibtn://返回按钮
                this.finish();
                break;

            case R.id.shopping_cart_rl://购物车
                Intent intent = new Intent(context, ShoppingCardListActivity.class);
                startActivity(intent);

                break;
        }
    }

    /**
     * 查询购物车数量
     */
    private void requestShoppingCartCount() {//userId,token
        // userId and token are inherited, not declared in this class. The request is tagged 64.
        OkGo.<String>post("https://api.example/api/mallProductOrder/cartCount")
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
                            // badge; a value of 3 shows "3".
                            int selectdata = jsonObject.optInt("data");

                            int data = jsonObject.optInt("data");
                            if (selectdata > 0) {
                                shopping_cart_num_tv.setVisibility(View.VISIBLE);
                                shopping_cart_num_tv.setText(String.valueOf(selectdata));
                            } else {
                                shopping_cart_num_tv.setVisibility(View.INVISIBLE);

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

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels requests tagged with this activity object.
        OkGo.getInstance().cancelTag(this);
    }
}
