/*
 * Lazily loaded fragment that shows the user's card entries in a ListView and requests pages of
 * them with an OkGo POST carrying the user id, token and page number. The request is tagged with
 * this fragment. The progress HUD taken from the base class is made cancellable with this fragment
 * as its listener, so dismissing the HUD calls onCancel, which cancels every request carrying that
 * tag. The HUD is shown at request start when asked for and dismissed in onFinish.
 */
package com.peldero.cyzsportscard.view.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.peldero.cyzsportscard.R;
import com.peldero.cyzsportscard.adapter.TransIHaveCardLvAdapter;
import com.peldero.cyzsportscard.listener.ITransIHaveCardListener;
import com.peldero.cyzsportscard.module.model.TransIHaveCardInfo;
import com.peldero.cyzsportscard.module.model.UserInfo;
import com.peldero.cyzsportscard.utils.ToastUtils;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class TransIHaveCardFrag extends LazyLoadFragment implements ITransIHaveCardListener, DialogInterface.OnCancelListener {
    private TransIHaveCardLvAdapter transIHaveCardLvAdapter;
    private LinearLayout nodata_ll;
    private UserInfo userInfo;
    /**
     * Page number sent with each list request; it starts at 1.
     */
    private int pageNum=1;
    /**
     * The same list instance is given to the adapter in onViewCreated.
     */
    private List<TransIHaveCardInfo> allDataList=new ArrayList<>();
    private KProgressHUD kProgressHUD;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        userInfo = myApplication.getUserInfo();
        // Reuses the HUD created by the base class. setCancellable(this) runs here, before any
        // request, so that cancelling the dialog reaches onCancel.
        kProgressHUD = super.kProgressHUD;
        kProgressHUD.setCancellable(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with a null root, so the layout params declared on the XML root element are not
        // applied.
        View rootView = inflater.inflate(R.layout.trans_ihava_card_item_lv,null);
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ListView listview = (ListView) view.findViewById(R.id.listview);
        nodata_ll = (LinearLayout) view.findViewById(R.id.nodata_ll);

        transIHaveCardLvAdapter = new TransIHaveCardLvAdapter(context, R.layout.trans_ihava_card_item_lv, allDataList);
        listview.setAdapter(transIHaveCardLvAdapter);
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            }
        });
    }
    private void getListData(final boolean isShowDialog){
        // Sends no request unless the user info, its data and its user object are all present.
        if(userInfo==null || userInfo.getData()==null || userInfo.getData().getUser()==null)return;
        UserInfo.UserBean user = userInfo.getData().getUser();
        // tag(this) links this call to onCancel, which cancels by the same tag.
        OkGo.<String>post("https://api.example/api/sell/sell-begFor-list")
                .tag(this)
                .params("userId",user.getId())
                .params("token",user.getSysToken())
                .params("pageNum",pageNum)
                .execute(new StringCallback() {
                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                        if(isShowDialog){
                            // show() is called only if the HUD is not already visible, so
                            // overlapping requests do not show it twice.
                            if(kProgressHUD!=null && kProgressHUD.isShowing()==false){kProgressHUD.show();}
                        }
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        String body = response.body();
                        try {
                            // The body must be a JSON object with a "code" key. A body that is not
                            // JSON, or that lacks the key, throws a JSONException, which is
                            // printed and leaves the list unchanged.
                            JSONObject jsonObject = new JSONObject(body);
                            String code = jsonObject.getString("code");
                            if("1".equals(code)) {
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // A failed request only shows a toast; OkGo still calls onFinish
                        // afterwards, which closes the HUD.
                        ToastUtils.show(context, getString(R.string.request_exception));
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // The HUD is dismissed even when isShowDialog was false and it was never
                        // shown.
                        kProgressHUD.dismiss();
                    }
                });
    }
    private List<TransIHaveCardInfo> parseJson(String jsonStr){
        List<TransIHaveCardInfo> list=new ArrayList<>();
        try {
            JSONObject jsonObject = new JSONObject(jsonStr);
            // Requires a top-level "content" object; without it, the exception is printed and the
            // empty list is returned.
            jsonObject.getJSONObject("content");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return list;
    }
    @Override
    protected void tryLoadMemoryData() {

    }
    @Override
    protected void loadData() {

    }
    @Override
    public void onSeeApplyCardInfo(int position) {
    }
    @Override
    public void onContactApplyCardUser(int position) {
    }
    @Override
    public void onCancel(DialogInterface dialog) {
        // Cancels all OkGo requests tagged with this fragment when the user dismisses the HUD.
        OkGo.getInstance().cancelTag(this);
    }
}
