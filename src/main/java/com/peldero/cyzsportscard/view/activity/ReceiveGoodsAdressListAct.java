/*
 * Shows the signed-in user's delivery addresses in a list. When opened with type 7, a tap on a row
 * returns that address's id to the caller. onCreate reads the title and type extras, builds the
 * views, then fetches the list through ReceiveAddressImlApi under request code 7. The onStart,
 * onSuccess and onFinish callbacks show the progress HUD, fill either the list or the empty view,
 * and hide the HUD. Adding (request 107) or editing (request 108) an address opens
 * ReceiveAddressAct, and coming back from either reloads the list. The last parsed response stays
 * in receiveAddressInfo, and row taps and edit callbacks index into it.
 */
package com.peldero.cyzsportscard.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.peldero.cyzsportscard.R;
import com.peldero.cyzsportscard.adapter.ReceiveGoodsAddrAdapter;
import com.peldero.cyzsportscard.impl.ReceiveAddressImlApi;
import com.peldero.cyzsportscard.listener.IReceiveGoodsAddrEditListener;
import com.peldero.cyzsportscard.listener.IRequestResultCallBackListener;
import com.peldero.cyzsportscard.module.model.ReceiveAddressInfo;
import com.peldero.cyzsportscard.module.model.UserInfo;
import com.peldero.cyzsportscard.utils.GsonUtils;
import com.peldero.cyzsportscard.utils.ToastUtils;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ReceiveGoodsAdressListAct extends BaseActivity implements View.OnClickListener, IRequestResultCallBackListener, IReceiveGoodsAddrEditListener {

    private final String TAG = ReceiveGoodsAdressListAct.class.getSimpleName();
    private ImageButton back_ibtn;
    private TextView title_tv;
    private ListView listview;
    private LinearLayout nodata_ll;
    private Button add_address_btn;

    private KProgressHUD kProgressHUD;
    private ReceiveAddressImlApi receiveAddressImlApi;
    private UserInfo userInfo;

    /**
     * title falls back to the n_addr_manage string when empty; type is -1 when the extra is
     * missing, and only the value 7 turns row taps into a selection.
     */
    private String title;
    private int type;
    /**
     * Last successful list response, null until the first reply with code "1". Row positions are
     * looked up in its data list, which is the same list last handed to the adapter.
     */
    private ReceiveAddressInfo receiveAddressInfo;
    /**
     * Built on the first non-empty response and refilled later with replaceAll, so the edit
     * listener and the ListView binding are set up only once.
     */
    private ReceiveGoodsAddrAdapter receiveGoodsAddrAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_receive_goods_adress_list);

        // Uses the HUD prepared by BaseActivity; onStart and onFinish both go through this
        // reference.
        kProgressHUD = super.kProgressHUD;
        receiveAddressImlApi = new ReceiveAddressImlApi(ReceiveGoodsAdressListAct.this);
        userInfo = myApplication.getUserInfo();

        Intent intent = getIntent();
        title = intent.getStringExtra("title");
        type = intent.getIntExtra("type", -1);
        initView();
        getAddressListData();
    }

    private void initView() {
        back_ibtn = (ImageButton) findViewById(R.id.back_ibtn);
        title_tv = (TextView) findViewById(R.id.title_tv);
        listview = (ListView) findViewById(R.id.listview);
        nodata_ll = (LinearLayout) findViewById(R.id.nodata_ll);
        add_address_btn = (Button) findViewById(R.id.add_address_btn);

        if (!TextUtils.isEmpty(title)) {
            title_tv.setText(title);
        } else {
            title_tv.setText(getString(R.string.n_addr_manage));
        }

        back_ibtn.setOnClickListener(ReceiveGoodsAdressListAct.this);
        add_address_btn.setOnClickListener(ReceiveGoodsAdressListAct.this);

        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A tap ends the screen only in selection mode (type 7); otherwise taps do
                // nothing. The chosen id goes back as an int extra "id" with RESULT_OK.
                if (type == 7) {
                    if (receiveAddressInfo != null
                            && receiveAddressInfo.getData() != null) {
                        List<ReceiveAddressInfo.DataBean> dataBeanList = receiveAddressInfo.getData();

                        if (dataBeanList.size() > 0) {
                            int id2 = dataBeanList.get(position).getId();
                            Intent intent = new Intent();
                            intent.putExtra("id", id2);
                            setResult(RESULT_OK, intent);
                            finish();
                        }
                    }
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_ibtn:
                finish();
                break;
            case R.id.add_address_btn:
                Intent intent = new Intent(context, ReceiveAddressAct.class);
                // type 5 marks a new address, and request code 107 makes onActivityResult reload
                // the list afterwards.
                intent.putExtra("type", 5);
                startActivityForResult(intent, 107);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The add (107) and edit (108) screens both trigger a reload, and resultCode is not
        // checked, so even a cancelled screen refetches the list.
        switch (requestCode) {
            case 107:
                getAddressListData();
                break;
            case 108:
                getAddressListData();
                break;
            default:
                break;
        }
    }

    /**
     * 获取地址列表
     */
    private void getAddressListData() {
        // Without a user bean nothing is requested, so the list and empty view keep their layout
        // state and no HUD appears.
        if (userInfo != null
                && userInfo.getData() != null
                && userInfo.getData().getUser() != null) {
            UserInfo.UserBean userBean = userInfo.getData().getUser();
            Map<String, String> params = new HashMap<>();
            params.put("userId", "" + userBean.getId());
            // The query sends the user id and an empty "id", e.g. userId "42" and id "".
            params.put("id", "");

            // Request code 7 is what onStart, onSuccess and onFinish switch on to recognise this
            // call.
            receiveAddressImlApi.getReceiveAddressListData("https://api.example/api/address/get-adress",
                    params, 7);
        }
    }

    @Override
    public void onStart(int requestCode, Request<String, ? extends Request> request) {
        switch (requestCode) {
            case 7:
                // The isShowing check stops a reload that overlaps another from showing the HUD a
                // second time.
                if (kProgressHUD != null && !kProgressHUD.isShowing()) {
                    kProgressHUD.show();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onSuccess(int requestCode, Response<String> response) {
        switch (requestCode) {
            case 7:
                String result = response.body().toString();
                Log.i(TAG, result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String resultCode = jsonObject.getString("code");
                    // Only code "1" updates the screen; any other code leaves the previous list or
                    // empty view as it was, with no message.
                    if ("1".equals(resultCode)) {
                        receiveAddressInfo = GsonUtils.getInstance().fromJson(result, ReceiveAddressInfo.class);
                        if (receiveAddressInfo != null) {
                            List<ReceiveAddressInfo.DataBean> dataBeanList = receiveAddressInfo.getData();
                            // A null or empty data list switches to the no-data view; otherwise
                            // the list is shown and the adapter is created or refilled.
                            if (dataBeanList != null
                                    && dataBeanList.size() > 0) {
                                listview.setVisibility(View.VISIBLE);
                                nodata_ll.setVisibility(View.GONE);
                                if (receiveGoodsAddrAdapter == null) {
                                    receiveGoodsAddrAdapter = new ReceiveGoodsAddrAdapter(context, R.layout.receive_goods_addr_item_lv, dataBeanList);
                                    receiveGoodsAddrAdapter.setReceiveGoodsAddrEditListener(ReceiveGoodsAdressListAct.this);
                                    listview.setAdapter(receiveGoodsAddrAdapter);
                                } else {
                                    receiveGoodsAddrAdapter.replaceAll(dataBeanList);
                                }
                            } else {
                                listview.setVisibility(View.GONE);
                                nodata_ll.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                } catch (JSONException e) {
                    // A body that isn't JSON or lacks "code" ends up here and shows the
                    // not_get_data toast, while the earlier list contents stay.
                    e.printStackTrace();
                    ToastUtils.show(context, getString(R.string.not_get_data));
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onError(int requestCode, Response<String> response) {
        // Failures are only logged; the HUD is still dismissed in onFinish.
        String errorMsg = response.getException().getMessage();
        Log.e(TAG, String.valueOf(errorMsg));
    }

    @Override
    public void onFinish(int requestCode) {
        switch (requestCode) {
            case 7:
                // Pairs with the show in onStart for request 7.
                kProgressHUD.dismiss();
                break;
            default:
                break;
        }
    }

    @Override
    public void onEditAdress(int position) {
        // The adapter passes a row position, which is used as an index into the last parsed list,
        // so it has to match the list the adapter was given.
        if (receiveAddressInfo != null) {
            List<ReceiveAddressInfo.DataBean> dataBeanList = receiveAddressInfo.getData();
            if (dataBeanList != null
                    && dataBeanList.size() > 0) {
                Intent intent = new Intent(context, ReceiveAddressAct.class);
                // Unlike the selection result, the id is sent here as a String, with type 6
                // instead of the 5 used for adding.
                intent.putExtra("id", "" + dataBeanList.get(position).getId());
                intent.putExtra("type", 6);
                startActivityForResult(intent, 108);
            }
        }
    }
}
