package com.peldero.cyzsportscard.view.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.peldero.cyzsportscard.R;
import com.peldero.cyzsportscard.adapter.MyBargainDetailLvAdapter;
import com.peldero.cyzsportscard.listener.IMyBargainSaleListener;
import com.peldero.cyzsportscard.module.model.MyBargainingSaleInfo;
import com.peldero.cyzsportscard.module.model.UserInfo;
import com.peldero.cyzsportscard.utils.DateUtils;
import com.peldero.cyzsportscard.utils.DensityUtil;
import com.peldero.cyzsportscard.utils.EmojiFilter;
import com.peldero.cyzsportscard.utils.GlideLoadUtils;
import com.peldero.cyzsportscard.utils.GsonUtils;
import com.peldero.cyzsportscard.utils.KeyboardUtils;
import com.peldero.cyzsportscard.utils.StringUtils;
import com.peldero.cyzsportscard.utils.ToastUtils;
import com.example.zhouwei.library.CustomPopWindow;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.request.base.Request;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MyBargainingSaleDetailListAct extends BaseActivity implements IMyBargainSaleListener,
        DialogInterface.OnCancelListener
{

    private RelativeLayout parent_rl;
    private ImageButton back_ibtn;
    private TextView title_tv;
    private SmartRefreshLayout refreshLayout;
    private ListView listView;
    private LinearLayout nodata_ll;
    private LinearLayout bottom_operate_ll;//底部操作项


    private View headerView;
    ////////////region 头部视图
    private ImageView pic_iv;
    private ImageView state_flag_iv;//状态标签
    private TextView header_title_tv;//名称
    private TextView remain_tv;//剩余时间
    private TextView price_rmb_tv;//售价RMB
    private TextView price_usd_tv;//售价USD
    private TextView bargain_count_tv;//已有XX人竞价
    private TextView down_shelf_tv;//下架按钮
    ////////////endregion 头部视图

    private GlideLoadUtils glideLoadUtils;
    private UserInfo userInfo;
    private KProgressHUD kProgressHUD;
    private MyBargainDetailLvAdapter adapter;
    private MyBargainingSaleInfo.DataBean info;

    List<MyBargainingSaleInfo.DataBean.BargainingRecordsBean> allDataList = new ArrayList<>();

    private int sellId;
    private boolean downShelfBackRefresh;

    //竞价
    private CustomPopWindow popWindow;
    private CountDownTimer countDownTimer;
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_bargaining_detail_list);
        glideLoadUtils = GlideLoadUtils.getInstance();
        userInfo = myApplication.getUserInfo();
        kProgressHUD = super.kProgressHUD;
        kProgressHUD.setCancellable(this);

        sellId = getIntent().getIntExtra("id", -1);
        initHeaderView();
        initView();
        getData(sellId);
    }

    private void initHeaderView()
    {
        headerView = View.inflate(context, R.layout.header_lv_mybargaining_sale, null);
        pic_iv = headerView.findViewById(R.id.pic_iv);
        state_flag_iv = headerView.findViewById(R.id.state_flag_iv);
        header_title_tv = headerView.findViewById(R.id.title_tv);
        remain_tv = headerView.findViewById(R.id.remain_tv);
        price_rmb_tv = headerView.findViewById(R.id.price_rmb_tv);
        price_usd_tv = headerView.findViewById(R.id.price_usd_tv);
        bargain_count_tv = headerView.findViewById(R.id.bargain_count_tv);
        down_shelf_tv = headerView.findViewById(R.id.down_shelf_tv);

        headerView.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                MyBargainingSaleInfo.DataBean.SellTradingBean sellTrading = info.getSellTrading();
                if (sellTrading == null)
                {
                    return;
                }
                int id = sellTrading.getId();
                Intent intent = new Intent(context, NTransCardDetailActivity2.class);
                intent.putExtra("id", id);
                intent.putExtra("which", 2);
                startActivityForResult(intent, 130);
            }
        });
        down_shelf_tv.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if (info == null)
                {
                    return;
                }
                if (info.getSellTrading() != null)
                {
                    int id = info.getSellTrading().getId();
                    showDownShelfDialog(id);
                }
            }
        });
    }

    private void initView()
    {
        parent_rl = (RelativeLayout) findViewById(R.id.parent_rl);
        back_ibtn = (ImageButton) findViewById(R.id.back_ibtn);
        title_tv = (TextView) findViewById(R.id.title_tv);

        refreshLayout = (SmartRefreshLayout) findViewById(R.id.refreshLayout);
        listView = (ListView) findViewById(R.id.listview);

        nodata_ll = (LinearLayout) findViewById(R.id.nodata_ll);
        bottom_operate_ll = (LinearLayout) findViewById(R.id.bottom_operate_ll);

        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener()
        {
            @Override
            public void onRefresh(RefreshLayout refreshlayout)
            {
                getData(sellId);
            }
        });


        bottom_operate_ll.setVisibility(View.GONE);
        title_tv.setText(getString(R.string.yijia_detail_title));
        back_ibtn.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                myFinish();
            }
        });
    }

    private long networkStartTime;
    private long networkEndTime;
    private long networkConsumeTime;

    private void getData(int sellId)
    {
        PostRequest<String> postRequest = OkGo.<String>post("https://api.example/api/sell/bargaining-details")
                .tag(this)//
                .params("userId", userId)//
                .params("token", token)//
                .params("sellId", sellId);
        postRequest.execute(new StringCallback()
        {
            @Override
            public void onStart(Request<String, ? extends Request> request)
            {
                super.onStart(request);
                networkStartTime = System.currentTimeMillis();
                if (kProgressHUD != null)
                {
                    if (!kProgressHUD.isShowing())
                    {
                        kProgressHUD.show();
                    }
                }
            }

            @Override
            public void onSuccess(Response<String> response)
            {
                networkEndTime = System.currentTimeMillis();
                networkConsumeTime = networkEndTime - networkStartTime;
                String body = response.body();
                try
                {
                    JSONObject jsonObject = new JSONObject(body);
                    String code = jsonObject.getString("code");
                    if ("1".equals(code))
                    {
                        JSONObject data = jsonObject.optJSONObject("data");
                        Gson mGson = GsonUtils.getInstance();
                        info = mGson.fromJson(data.toString(), MyBargainingSaleInfo.DataBean.class);
                        if (info != null)
                        {
                            setViewData();
                        }

                        if (info != null)
                        {
                            if (info.getBargainingRecords() == null)
                            {
                                return;
                            }
                            List<MyBargainingSaleInfo.DataBean.BargainingRecordsBean> bargainingRecords =
                                    info.getBargainingRecords();
                            if (bargainingRecords != null)
                            {
                                if (bargainingRecords.size() > 0)
                                {
                                    nodata_ll.setVisibility(View.GONE);
                                    allDataList.clear();
                                    allDataList.addAll  (bargainingRecords);
                                    if (adapter == null)
                                    {
                                        adapter = new MyBargainDetailLvAdapter(context, allDataList);
                                        adapter.setiMyBargainSaleListener(MyBargainingSaleDetailListAct.this);
                                        listView.setAdapter(adapter);
                                        if(listView.getHeaderViewsCount() > 0)
                                        {
                                            listView.removeHeaderView(headerView);
                                        }
                                        listView.addHeaderView(headerView);
                                    }
                                    else
                                    {
                                        adapter.replaceAll(bargainingRecords);
                                    }
                                }
                                else
                                {
                                    nodata_ll.setVisibility(View.VISIBLE);
                                }
                            }
                        }
                    }
                }
                catch (JSONException e)
                {
                    Log.e(TAG, e.getMessage());
                }
            }

            @Override
            public void onError(Response<String> response)
            {
                super.onError(response);
            }

            @Override
            public void onFinish()
            {
                super.onFinish();
                networkConsumeTime = 0;
                refreshLayout.finishRefresh();
                if (kProgressHUD != null)
                {
                    kProgressHUD.dismiss();
                }
            }
        });
    }

    private void setViewData()
    {
        if (info == null)
        {
            return;
        }
        MyBargainingSaleInfo.DataBean.SellTradingBean sellTrading = info.getSellTrading();
        if (sellTrading != null)
        {
            String showImageUrl = sellTrading.getShowImageUrl();
            glideLoadUtils.glideLoad(context, showImageUrl, pic_iv);

            int tradingWay = sellTrading.getTradingWay();
            header_title_tv.setText(sellTrading.getName());
            double price = (double) sellTrading.getPrice() / 100;
            price_rmb_tv.setText(StringUtils.formatPriceTo2Decimal(price));
            price_usd_tv.setText("" + sellTrading.getDollarPrice());

            int isBargain = sellTrading.getIsBargain();
            if (1 == isBargain)//可竞价
            {
                bargain_count_tv.setText(sellTrading.getSellCount() + " " + context.getString(R.string.bargain_count));
                state_flag_iv.setVisibility(View.VISIBLE);
                state_flag_iv.setBackgroundResource(R.mipmap.keyijia_ht);
            }
            else if (0 == isBargain)//不可竞价
            {
                bargain_count_tv.setText(context.getString(R.string.can_not_yijia));
                state_flag_iv.setVisibility(View.INVISIBLE);
            }

            int tradingStatus = sellTrading.getTradingStatus();
            if (tradingStatus == 0)//待上架
            {
                bargain_count_tv.setText(context.getString(R.string.wait_shelves));
                bargain_count_tv.setTextColor(context.getResources().getColor(R.color.orange));//字体颜色设置为橙色
                state_flag_iv.setVisibility(View.VISIBLE);
                state_flag_iv.setBackgroundResource(R.mipmap.wait_up_shelf);

                String shelvesTime = sellTrading.getShelvesTime();

                String shelvesTimeFormat = "";
                long milliSeconds = DateUtils.parseTimeToLong2(shelvesTime);
                shelvesTimeFormat = DateUtils.formatMillsToMDHM(milliSeconds);

                remain_tv.setText(context.getString(R.string.shelves_time) + shelvesTimeFormat);

                downShelfViewState(sellTrading.getSellCount());
            }
            else if (1 == tradingStatus)
            {
                String downTime = sellTrading.getDownTime();
                if (!TextUtils.isEmpty(downTime))
                {
                    if (countDownTimer != null)
                    {
                        countDownTimer.cancel();
                    }
                    startCountDownTime(downTime, sellTrading.getNowTime(), remain_tv);
                }

                downShelfViewState(sellTrading.getSellCount());
            }
            else if (2 == tradingStatus)//已完成
            {
                remain_tv.setText(context.getString(R.string.already_finish));
                down_shelf_tv.setVisibility(View.GONE);
            }
            else if (3 == tradingStatus)//已结束
            {
                remain_tv.setText(context.getString(R.string.already_end));
                down_shelf_tv.setVisibility(View.GONE);
            }
        }
        if (adapter == null)
        {
            adapter = new MyBargainDetailLvAdapter(context, allDataList);
            adapter.setiMyBargainSaleListener(MyBargainingSaleDetailListAct.this);
            listView.setAdapter(adapter);
            if(listView.getHeaderViewsCount() > 0)
            {
                listView.removeHeaderView(headerView);
            }
            listView.addHeaderView(headerView);
        }
    }

    /**
     * 下架按钮的显示与否
     */
    private void downShelfViewState(int sellCount)
    {
        if (sellCount == 0)//竞价 次数为0次
        {
            down_shelf_tv.setVisibility(View.VISIBLE);
            bargain_count_tv.setVisibility(View.GONE);
        }
        else
        {
            down_shelf_tv.setVisibility(View.GONE);
            bargain_count_tv.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 开始倒计时
     *
     * @param startTime 倒计时时间（就是下架时间）
     * @param nowTime   服务器当前时间
     */
    private void startCountDownTime(String startTime, String nowTime, TextView remain_tv)
    {
        long downTimeMillis = DateUtils.parseTimeToLong2(startTime);
        long nowTimeMillis = System.currentTimeMillis();
        if (!TextUtils.isEmpty(nowTime))
        {
            nowTimeMillis = DateUtils.parseTimeToLong2(nowTime);
        }
        long millisInFuture = downTimeMillis - nowTimeMillis;

        if (downTimeMillis > nowTimeMillis)
        {
            if (millisInFuture > 0)
            {
                //通过CountDownTimer 来实现
                countDownTimer = new CountDownTimer(millisInFuture, 1 * 1000)
                {
                    public void onTick(long millisUntilFinished)
                    {
                        String formartTimestamp = DateUtils.formartTimestamp(millisUntilFinished);
                        remain_tv.setText(getString(R.string.remain) + formartTimestamp);
                    }

                    public void onFinish()
                    {
                        remain_tv.setText(getString(R.string.remain) + "00:00:00");
                    }
                }.start();
            }
            else
            {//过期了
                remain_tv.setText(context.getString(R.string.remain) + "00:00:00");
            }
        }
        else
        {//过期了
            remain_tv.setText(context.getString(R.string.remain) + "00:00:00");
        }
    }


    /**
     * 同意或拒绝购买
     *
     * @param agreeOrRefuseType 0,不同意 1，同意
     */
    private void showAgreeOrRefuseDialog(final int agreeOrRefuseType, final int position)
    {
        View clear_dialog_layout = View.inflate(context, R.layout.clear_cache_dialog_layout, null);
        TextView title_tv = (TextView) clear_dialog_layout.findViewById(R.id.title_tv);
        TextView content_tv = (TextView) clear_dialog_layout.findViewById(R.id.content_tv);
        final TextView ok_tv = (TextView) clear_dialog_layout.findViewById(R.id.ok_tv);
        TextView cancel_tv = (TextView) clear_dialog_layout.findViewById(R.id.cancel_tv);
        ok_tv.setText(getString(R.string.ok));
        cancel_tv.setText(getString(R.string.cacel));

        if (agreeOrRefuseType == 1)
        {
            title_tv.setText(getString(R.string.dialog_agree_bargaining));
        }
        else if (agreeOrRefuseType == 0)
        {
            title_tv.setText(getString(R.string.dialog_refuse_bargaining));
        }
        content_tv.setVisibility(View.GONE);

        final AlertDialog alertDialog = new AlertDialog.Builder(this).setView(clear_dialog_layout).create();
        alertDialog.show();
        Window window = alertDialog.getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);//设置此句后矩形
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = DensityUtil.dip2px(context, 281f);//设置dialog的宽度
        window.setAttributes(attributes);

        //添加点击事件
        cancel_tv.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                alertDialog.dismiss();
            }
        });
        ok_tv.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                alertDialog.dismiss();
                try
                {
                    MyBargainingSaleInfo.DataBean.BargainingRecordsBean bean = allDataList.get(position);
                    int recordId = bean.getId();
                    String sellNo = bean.getSellNo();
                    if (agreeOrRefuseType == 1)
                    {//1表示同意
                        requestAgreeOrRefuse(sellNo, String.valueOf(1), recordId);
                    }
                    else if (agreeOrRefuseType == 0)
                    {
                        //0 拒绝
                        requestAgreeOrRefuse(sellNo, String.valueOf(0), recordId);
                    }
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
            }
        });
    }

    //拒绝拍卖理由
    private String rejectReason = "";

    /**
     * 显示输入拒绝理由的popupwindow
     */
    private void showRejectReasonPopupWindow(final int position)
    {
        KeyboardUtils.showSoftInput(this);
        View contentView = View.inflate(context, R.layout.popupwindow_seller_huijia, null);
        handleLogic(contentView, position);

        popWindow = new CustomPopWindow.PopupWindowBuilder(context).setView(contentView)//显示的布局，
                .enableBackgroundDark(true)//弹出popWindow时，背景是否变暗
                .setFocusable(true)
                .setOutsideTouchable(true)
                .setTouchable(true)
                .setOnDissmissListener(new PopupWindow.OnDismissListener()
                {//pop窗口消失监听
                    @Override
                    public void onDismiss()
                    {
                        if (KeyboardUtils.isSoftInputVisible(MyBargainingSaleDetailListAct.this))
                        {
                            KeyboardUtils.hideSoftInput(MyBargainingSaleDetailListAct.this);
                        }
                    }
                }).size(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT).create();//创建PopupWindow
        PopupWindow popupWindow = popWindow.getPopupWindow();
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        popWindow.showAtLocation(parent_rl, Gravity.BOTTOM, 0, 0);
    }

    private void handleLogic(View contentView, final int position)
    {
        KeyboardUtils.showSoftInput(this);
        final EditText content_et = (EditText) contentView.findViewById(R.id.content_et);
        Button cancel_btn = (Button) contentView.findViewById(R.id.cancel_btn);
        final Button send_btn = (Button) contentView.findViewById(R.id.send_btn);
        final EditText huijia_et = (EditText) contentView.findViewById(R.id.huijia_et);

        content_et.setHint(getString(R.string.please_input_rejuct_reason));

        content_et.setFilters(new InputFilter[]{new InputFilter.LengthFilter(100), new EmojiFilter()});
        content_et.addTextChangedListener(new TextWatcher()
        {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after)
            {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {
            }

            @Override
            public void afterTextChanged(Editable s)
            {
                String inputString = s.toString();
                if (!TextUtils.isEmpty(inputString))
                {
                    if (inputString.length() >= 100)
                    {
                        ToastUtils.show(context, getString(R.string.rejuct_limit_desc));
                    }
                    send_btn.setEnabled(true);
                }
                else
                {
                    send_btn.setEnabled(true);
                }
            }
        });

        View.OnClickListener onClickListener = new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if (popWindow != null)
                {
                    popWindow.dissmiss();
                }
                switch (v.getId())
                {
                    case R.id.cancel_btn:
                        KeyboardUtils.hideSoftInput(MyBargainingSaleDetailListAct.this);
                        break;
                    case R.id.send_btn:
                        try
                        {
                            String inputContent = content_et.getText().toString();
                            KeyboardUtils.hideSoftInput(MyBargainingSaleDetailListAct.this);
                            rejectReason = inputContent;
                            MyBargainingSaleInfo.DataBean.BargainingRecordsBean bean = allDataList.get(position);
                            int recordId = bean.getId();
                            String sellNo = bean.getSellNo();
                            requestAgreeOrRefuse(sellNo, String.valueOf(0), recordId);
                            huijiaPrice = huijia_et.getText().toString();

                        }
                        catch (Exception e)
                        {
                            e.printStackTrace();
                        }
                        break;
                }
            }
        };
        cancel_btn.setOnClickListener(onClickListener);
        send_btn.setOnClickListener(onClickListener);
    }

    /**
     * 显示下架对话框
     *
     * @param sellId
     */
    private void showDownShelfDialog(final int sellId)
    {
        View clear_dialog_layout = View.inflate(context, R.layout.clear_cache_dialog_layout, null);
        TextView title_tv = (TextView) clear_dialog_layout.findViewById(R.id.title_tv);
        TextView content_tv = (TextView) clear_dialog_layout.findViewById(R.id.content_tv);
        final TextView ok_tv = (TextView) clear_dialog_layout.findViewById(R.id.ok_tv);
        TextView cancel_tv = (TextView) clear_dialog_layout.findViewById(R.id.cancel_tv);
        content_tv.setVisibility(View.GONE);
        title_tv.setText(getString(R.string.sure_down_shelf));
        ok_tv.setText(getString(R.string.ok));
        cancel_tv.setText(getString(R.string.cacel));

        final AlertDialog alertDialog = new AlertDialog.Builder(context).setView(clear_dialog_layout).create();
        alertDialog.show();
        Window window = alertDialog.getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);//设置此句后矩形
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = DensityUtil.dip2px(context, 281f);//设置dialog的宽度
        window.setAttributes(attributes);

        //添加点击事件
        cancel_tv.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                alertDialog.dismiss();
            }
        });
        ok_tv.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                alertDialog.dismiss();
                requestDownShelf(sellId);
            }
        });
    }

    /**
     * 下架
     */
    private void requestDownShelf(int sellId)
    {
        if (userInfo == null
                || userInfo.getData() == null
                || userInfo.getData().getUser() == null)
        {
            return;
        }
        UserInfo.UserBean user = userInfo.getData().getUser();
        PostRequest<String> postRequest = OkGo.<String>post("https://api.example/api/sell/down")
                .tag(this)//
                .params("userId", user.getId())//
                .params("token", user.getSysToken())//
                .params("sellId", sellId);//
        postRequest.execute(new StringCallback()
        {
            @Override
            public void onStart(Request<String, ? extends Request> request)
            {
                super.onStart(request);
                if (kProgressHUD != null)
                {
                    if (!kProgressHUD.isShowing())
                    {
                        kProgressHUD.show();
                    }
                }
            }

            @Override
            public void onSuccess(Response<String> response)
            {
                String body = response.body();
                try
                {
                    JSONObject jsonObject = new JSONObject(body);
                    String code = jsonObject.getString("code");
                    String msg = jsonObject.getString("msg");
                    if ("1".equals(code))
                    {
                        ToastUtils.show(context, msg);
                        setResult(160);
                        finish();
                    }
                    else
                    {
                        ToastUtils.show(context, msg);
                    }
                }
                catch (JSONException e)
                {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Response<String> response)
            {
                super.onError(response);
            }

            @Override
            public void onFinish()
            {
                super.onFinish();
                kProgressHUD.dismiss();
            }
        });
    }

    /**
     * 回价
     *
     * @param sellNo
     * @param highestPrice
     * @throws Exception
     */
    private void requestCommitPrice(String sellNo, String highestPrice) throws Exception
    {
        if (userInfo == null
                || userInfo.getData() == null
                || userInfo.getData().getUser() == null)
        {
            return;
        }
        UserInfo.UserBean user = userInfo.getData().getUser();
        int userId = info.getBargainingRecords().get(currClickPosition).getUserId();
        PostRequest<String> postRequest = OkGo.<String>post("https://api.example/api/sell/bargaining-commit")
                .tag(this)//
                .params("userId", user.getId())//
                .params("token", user.getSysToken())//
                .params("sellNo", sellNo)//
                .params("highestPrice", highestPrice)//
                .params("userType", "2")//
                .params("toUserId", userId);//
        postRequest.execute(new StringCallback()
        {
            @Override
            public void onStart(Request<String, ? extends Request> request)
            {
                super.onStart(request);
                if (kProgressHUD != null)
                {
                    if (!kProgressHUD.isShowing())
                    {
                        kProgressHUD.show();
                    }
                }
            }

            @Override
            public void onSuccess(Response<String> response)
            {
                String body = response.body();
                try
                {
                    JSONObject jsonObject = new JSONObject(body);
                    String code = jsonObject.getString("code");
                    String msg = jsonObject.getString("msg");
                    if ("1".equals(code))
                    {
                        getData(sellId);
                    }
                    else
                    {
                        kProgressHUD.dismiss();
                        ToastUtils.show(context, msg);
                    }
                }
                catch (JSONException e)
                {
                    e.printStackTrace();
                    kProgressHUD.dismiss();
                }
            }

            @Override
            public void onError(Response<String> response)
            {
                super.onError(response);
                kProgressHUD.dismiss();
            }

            @Override
            public void onFinish()
            {
                super.onFinish();
            }
        });
    }

    private boolean backIsNeedRefreshData;

    /**
     * 同意拒绝出价
     *
     * @param sellNo
     * @param biddingStatus 0：不同意；1：同意
     */
    private void requestAgreeOrRefuse(String sellNo, final String biddingStatus, final int recordId)
    {
        if (userInfo == null
                || userInfo.getData() == null
                || userInfo.getData().getUser() == null)
        {
            return;
        }
        UserInfo.UserBean user = userInfo.getData().getUser();
        PostRequest<String> postRequest = OkGo.<String>post("https://api.example/api/sell/is-agree")
                .tag(this)//
                .params("userId", user.getId())//
                .params("token", user.getSysToken())//
                .params("sellNo", sellNo)//
                .params("biddingStatus", biddingStatus)//
                .params("id", recordId);//

        if ("0".equals(biddingStatus))
        {
            postRequest.params("rejectReason", rejectReason);//拒绝理由
        }

        postRequest.execute(new StringCallback()
        {
            @Override
            public void onStart(Request<String, ? extends Request> request)
            {
                super.onStart(request);
                kProgressHUD.show();
            }

            @Override
            public void onFinish()
            {
                super.onFinish();
                if ("0".equals(biddingStatus))
                {
                    handleHuiJia();
                }
                else
                {
                    kProgressHUD.dismiss();
                }
            }

            @Override
            public void onSuccess(Response<String> response)
            {
                String body = response.body();
                try
                {
                    JSONObject jsonObject = new JSONObject(body);
                    String code = jsonObject.getString("code");
                    String msg = jsonObject.getString("msg");
                    if ("1".equals(code))
                    {
                        if ("0".equals(biddingStatus))
                        {
                            backIsNeedRefreshData = true;

                            if (info != null && info.getBargainingRecords() != null)
                            {
                                info.getBargainingRecords().get(currClickPosition).setBiddingStatus("0");
                            }
                            if (currClickPosition != -1)//拒绝之后去修改数据源
                            {
                                allDataList.get(currClickPosition).setBiddingStatus("0");
                                if (adapter != null)
                                {
                                    adapter.replaceAll(allDataList);
                                }
                            }
                        }
                        else if ("1".equals(biddingStatus))//同意成功之后意味着交易就成功了，直接跳出即可
                        {
                            backIsNeedRefreshData = true;
                            ToastUtils.show(context, msg);
                            setResult(RESULT_OK);
                            finish();
                        }
                    }
                    else
                    {
                        backIsNeedRefreshData = false;
                        ToastUtils.show(context, msg);
                    }
                }
                catch (JSONException e)
                {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Response<String> response)
            {
                super.onError(response);
            }
        });
    }

    private void handleHuiJia()
    {
        try
        {
            if (!TextUtils.isEmpty(huijiaPrice))
            {
                double huiJiaAmount = Double.parseDouble(huijiaPrice);
                if (huiJiaAmount < 0)
                {
                    ToastUtils.show(context, getString(R.string.price_need_dayu_zero));
                    return;
                }
                if (info != null)
                {
                    requestCommitPrice(info.getSellTrading().getSellNo(),
                            String.valueOf(huiJiaAmount));
                }
            }
            else
            {
                if (kProgressHUD != null)
                {
                    if (kProgressHUD.isShowing())
                    {
                        kProgressHUD.dismiss();
                    }
                }
            }
        }
        catch (Exception e)
        {
            Log.e(TAG, e.getMessage());
        }
    }

    private String huijiaPrice = "";
    private final String TAG = "MyBargaingSaleList";
    private int currClickPosition = -1;

    @Override
    public void onAgree(int position)//同意某一项竞价
    {
        currClickPosition = position;
        MyBargainingSaleInfo.DataBean
                .BargainingRecordsBean item = allDataList.get(position);
        if (item == null)
        {
            return;
        }
        showAgreeOrRefuseDialog(1, position);
    }

    @Override
    public void onRefuse(int position)//不同意某一项竞价，同时可以输入回价
    {
        currClickPosition = position;
        MyBargainingSaleInfo.DataBean
                .BargainingRecordsBean item = allDataList.get(position);
        if (item == null)
        {
            return;
        }
        showRejectReasonPopupWindow(position);
    }

    @Override
    public void onCancel(DialogInterface dialog)
    {
        OkGo.getInstance().cancelTag(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 130 && resultCode == RESULT_CANCELED)
        {
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    public void initImmersionBar()
    {
        ImmersionBar.with(this)
                .fitsSystemWindows(false)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true, 0.1f)
                .navigationBarColor(android.R.color.white)
                .init();
    }

    private void myFinish()
    {
        if (backIsNeedRefreshData)
        {
            setResult(RESULT_OK);
        }
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        if (keyCode == KeyEvent.KEYCODE_BACK)
        {
            myFinish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy()
    {
        if (countDownTimer != null)
        {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }
}
