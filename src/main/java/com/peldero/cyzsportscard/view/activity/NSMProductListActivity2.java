/*
 * Hosts the shopping mall fragment under a title bar with search and cart buttons, and keeps a
 * badge showing the server's cart count. The count is requested every time the activity starts and
 * again when an event with operate type 4 arrives on the main thread. Opening the cart needs
 * login; returning from the login screen broadcasts a login event and reloads user data. The count
 * request is tagged 64 and is cancelled on destroy while it is still running.
 */
package com.peldero.cyzsportscard.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import com.peldero.cyzsportscard.EventBusMsg.LoginSuccessEMsg;
import com.peldero.cyzsportscard.R;
import com.peldero.cyzsportscard.module.model.NSMProductEventMsg;
import com.peldero.cyzsportscard.view.fragment.NShoppingMallFragment;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class NSMProductListActivity2 extends BaseActivity {
    private final String TAG = "NSMProductListActivity2";
    private Context context;
    // ViewItem
    private ImageButton backIbtn;
    private TextView titleTv;
    private ImageButton searchIbtn;
    private RelativeLayout shoppingCartRl;
    private TextView shoppingCartNumTv;
    private FrameLayout content_fl;

    /**
     * True only between the count request's onStart and onFinish, so onDestroy cancels only a
     * request in progress.
     */
    private boolean isRequestingCartCount;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshDataEventBus(NSMProductEventMsg msg) {
        // Any other operate type, or a null message, is ignored.
        if (msg != null && msg.getOperateType() == 4) {
            requestShoppingCartCount();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nsmproduct_list2);
        context = this;
        initView();
        // On recreation the fragment manager restores the existing fragment, so adding another
        // would stack a duplicate.
        if (savedInstanceState == null) switchContent();
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start, so the badge updates when the user comes back from the cart or
        // other screens.
        requestShoppingCartCount();
    }

    private void switchContent() {
        NShoppingMallFragment fragment = new NShoppingMallFragment();
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(R.id.content_fl, fragment);
        transaction.commit();
    }

    private void initView() {
        backIbtn = (ImageButton) findViewById(R.id.back_ibtn);
        titleTv = (TextView) findViewById(R.id.title_tv);
        searchIbtn = (ImageButton) findViewById(R.id.search_ibtn);
        shoppingCartRl = (RelativeLayout) findViewById(R.id.shopping_cart_rl);
        shoppingCartNumTv = (TextView) findViewById(R.id.shopping_cart_num_tv);
        content_fl = (FrameLayout) findViewById(R.id.content_fl);
        titleTv.setText(getString(R.string.n_tc_shopmall));
        setViewlistener();
    }

    private void setViewlistener() {
        backIbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        searchIbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, SearchActivity.class);
                intent.putExtra("type", 2);
                startActivity(intent);
            }
        });
        shoppingCartRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Users who are not logged in go to login instead of the cart.
                if (!myApplication.isUserIsLogin()) {
                    jumpLogin();
                    return;
                }
                startActivity(new Intent(context, ShoppingCardListActivity.class));
            }
        });
    }


    private void jumpLogin() {
        Intent intent = new Intent(context, Login.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("is_force_login", true);
        // Its result is handled in onActivityResult under code 135.
        startActivityForResult(intent, 135);
    }

    // show shopping cart count
    private void requestShoppingCartCount() {
        // userId and token come from the base class; tag 64 is what onDestroy cancels.
        OkGo.<String>post("https://tcapp.example/api/mallProductOrder/cartCount")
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
                            int data = jsonObject.optInt("data");
                            data = jsonObject.optInt("data");
                            // A count above 99 shows the corner_max string and 1 to 99 shows the
                            // number, so 120 shows corner_max and 5 shows "5"; zero, a negative
                            // value or a missing field hides the badge.
                            if (data > 0) {
                                shoppingCartNumTv.setVisibility(View.VISIBLE);
                                if (data > 99) {
                                    shoppingCartNumTv.setText(getString(R.string.corner_max));
                                } else {
                                    shoppingCartNumTv.setText("" + data);
                                }
                            } else {
                                shoppingCartNumTv.setVisibility(View.INVISIBLE);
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
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Runs whatever the result code is, so cancelling login still posts the login event and
        // reloads user data.
        if (requestCode == 135) {
            LoginSuccessEMsg msg = new LoginSuccessEMsg(this, true);
            EventBus.getDefault().post(msg);
            initUserData();
        }
    }


    @Override
    protected void onDestroy() {
        // The check avoids unregistering twice if destruction happens more than once or
        // registration never occurred.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (isRequestingCartCount) {
            OkGo.getInstance().cancelTag(64);
        }
        super.onDestroy();
    }

}
