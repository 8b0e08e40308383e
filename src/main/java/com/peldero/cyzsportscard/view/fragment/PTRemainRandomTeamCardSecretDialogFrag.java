/*
 * Shows a bottom-pinned dialog with the price and random team entries of one group, fetched by a
 * POST request. The group id and price come from setMyArguments, or from the arguments Bundle when
 * the fragment is recreated, and onCreate reads them. onViewCreated attaches the adapter to
 * allDataList, and onActivityCreated makes the first request; pull-to-refresh repeats the same
 * request. A response with code 1 is parsed into secretInfo, which fills the header texts and
 * refills the list in place, and onFinish stops the refresh animation whatever the outcome.
 * Requests are tagged with this fragment so onDestroy can cancel any still running.
 */
package com.peldero.cyzsportscard.view.fragment;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.peldero.cyzsportscard.R;
import com.peldero.cyzsportscard.adapter.PTRemainRanTeamCardSecrectRvAdapter;
import com.peldero.cyzsportscard.databinding.FragPtRemainRandomTeamCardSecretLayoutBinding;
import com.peldero.cyzsportscard.module.model.PTRemainTeamRandCardSecretInfo;
import com.peldero.cyzsportscard.utils.GsonUtils;
import com.peldero.cyzsportscard.utils.StringUtils;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.request.base.Request;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class PTRemainRandomTeamCardSecretDialogFrag extends BaseDialogFragment {

    private final String TAG = "PTRemainRandomTeamCardSecretDialogFrag";
    private FragPtRemainRandomTeamCardSecretLayoutBinding binding;
    private int groupId;
    /**
     * Price in hundredths; setViewData divides it by 100 before formatting.
     */
    private double mPrice;

    private PTRemainRanTeamCardSecrectRvAdapter adapter;

    /**
     * Same list object the adapter is built over; each successful load clears and refills it
     * instead of assigning a new list.
     */
    List<PTRemainTeamRandCardSecretInfo.DataDTO> allDataList = new ArrayList<>();
    /**
     * Last parsed response; it stays null until a code-1 response arrives, so setViewData skips
     * the team count before that.
     */
    private PTRemainTeamRandCardSecretInfo secretInfo;

    /**
     * Call before the dialog is shown. The values also go into the arguments Bundle, so a fragment
     * recreated by the system comes back with the same group and price.
     */
    public void setMyArguments(int groupId, double price) {
        this.groupId = groupId;
        this.mPrice = price;
        Bundle bundle = new Bundle();
        bundle.putInt("group_id", groupId);
        bundle.putDouble("price", price);
        setArguments(bundle);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the inherited context field, which the layout manager and adapter in onViewCreated
        // use.
        context = getActivity();
        // Restores the fields from the Bundle written by setMyArguments; a missing key reads as 0.
        if (getArguments() != null) {
            groupId = getArguments().getInt("group_id");
            mPrice = getArguments().getDouble("price");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Inflated without a parent; onStart sets the window size instead.
        binding = FragPtRemainRandomTeamCardSecretLayoutBinding.inflate(inflater);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view,
                              @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        binding.recyclerview.setLayoutManager(new LinearLayoutManager(context));
        adapter = new PTRemainRanTeamCardSecrectRvAdapter(context, R.layout.item_rv_remain_team_card_secret_layout, allDataList);
        binding.recyclerview.setAdapter(adapter);
        setViewListener();
    }

    private void setViewListener() {
        binding.closeIbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // The request carries no paging parameters, so only pull-down refresh is enabled.
        binding.refreshLayout.setEnableLoadMore(false);
        binding.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Passes false, so the progress HUD stays hidden during a pull refresh.
                getListData(false);
            }
        });
    }

    private void setViewData() {
        // For example, a stored price of 12345 reaches the formatter as 123.45.
        binding.priceTv.setText(StringUtils.formatPriceTo2Decimal(mPrice / 100d));

        if (null != secretInfo) {
            int count = secretInfo.getCount();
            String text = getString(R.string.team_total_number);
            // Every '0' character in the string resource is replaced, so with count 12 each '0'
            // becomes "12".
            String replaceText = text.replace("0", count + "");
            binding.totalTeamNumberTv.setText(replaceText);
        }

    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on each start: transparent background and zero decor padding let the layout reach
        // the edges, and the window becomes a full-width sheet at the bottom with a fixed height
        // taken from a dimension resource.
        Window window = getDialog().getWindow();
        window.setBackgroundDrawable(new ColorDrawable(0));
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.gravity = Gravity.BOTTOM;
        wlp.width = WindowManager.LayoutParams.MATCH_PARENT;
        int height = (int) getResources().getDimension(R.dimen.qb_px_486);
        wlp.height = height;
        window.setAttributes(wlp);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // First load happens here, after onCreateView, because onSuccess writes into binding.
        getListData(false);
    }

    private void getListData(boolean isShowDialog) {

        PostRequest<String> request =
                OkGo.<String>post("https://api.example/api/groupPurchase/getRandomTeamInfo")
                        .tag(this);

        // userId and token are inherited from BaseDialogFragment.
        request.params("userId", userId);
        request.params("token", token);
        request.params("groupId", groupId);
        request.execute(new StringCallback() {
            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
                // Both callers in this class pass false, so as written the HUD is never shown by
                // this request.
                if (isShowDialog
                        && kProgressHUD != null
                        && !kProgressHUD.isShowing()) {
                    kProgressHUD.show();
                }
            }

            @Override
            public void onSuccess(Response<String> response) {
                String data = response.body();
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    int code = jsonObject.optInt("code");
                    // Any other code leaves the header and list as they were; a body that isn't
                    // JSON ends in the catch below.
                    if (code == 1) {
                        Gson gson = GsonUtils.getInstance();
                        secretInfo = gson.fromJson(data, PTRemainTeamRandCardSecretInfo.class);
                        if (null != secretInfo) {
                            setViewData();
                            List<PTRemainTeamRandCardSecretInfo.DataDTO> dataList = secretInfo.getData();
                            // A null or empty list hides the RecyclerView and shows the no-data
                            // layout.
                            if (null != dataList
                                    && dataList.size() > 0) {
                                binding.recyclerview.setVisibility(View.VISIBLE);
                                binding.nodataLl.setVisibility(View.GONE);
                                allDataList.clear();
                                allDataList.addAll(dataList);
                                if (null != adapter) {
                                    adapter.replaceData(allDataList);
                                }

                            } else {
                                binding.recyclerview.setVisibility(View.GONE);
                                binding.nodataLl.setVisibility(View.VISIBLE);
                            }

                        }
                    }
                } catch (JSONException e) {
                    Log.e(TAG, e.getMessage());
                }

            }

            // Nothing beyond the default; cleanup is in onFinish, which runs after success or
            // error.
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Stops the refresh spinner started by a pull, whether or not the request
                // succeeded.
                binding.refreshLayout.finishRefresh();
                if (null != kProgressHUD) {
                    kProgressHUD.dismiss();
                }
            }
        });

    }

    @Override
    public void onDestroy() {
        // Cancels requests tagged in getListData, so their callbacks do not run against a
        // destroyed view.
        OkGo.getInstance().cancelTag(this);
        super.onDestroy();
    }
}
