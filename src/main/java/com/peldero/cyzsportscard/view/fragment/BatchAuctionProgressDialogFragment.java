/*
 * Submits one bidding request for each selected sale, all at the same price and anonymity setting,
 * and shows live progress followed by a success and failure summary. setMyArguments must be called
 * before onActivityCreated, because the requests are sent from there, one per index of the two
 * parallel lists and without waiting for each other. Each response callback adds to the success or
 * failure tally under the fragment's lock. finishSubmitAuction then moves the bar and, once every
 * response is counted, switches to the completion view. The close and continue buttons post an
 * EventBus event whose type depends on whether the host is MyAuctioningListAct. Requests are
 * tagged with the fragment and cancelled on dismiss and destroy.
 */
package com.peldero.cyzsportscard.view.fragment;

import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.peldero.cyzsportscard.EventBusMsg.TradeBuyAuctionEventMsg;
import com.peldero.cyzsportscard.EventBusMsg.TradeMoreEventMsg;
import com.peldero.cyzsportscard.R;
import com.peldero.cyzsportscard.view.activity.MyAuctioningListAct;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.request.base.Request;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class BatchAuctionProgressDialogFragment extends BaseDialogFragment {

    private final String TAG = "BatchAuctionProgressDialogF";

    private Context context;
    private CardView cardview;//根布局
    private ImageButton close_progress_ibtn;//关闭按钮
    private ImageView complete_anim_iv;//完成后的动画图片
    private TextView curr_progress_tv;//当前进度提示
    private TextView total_count_tv;//总数量提示
    private TextView desc_tv;//进行中和已完成的文字提示
    private ProgressBar progress_pb;//进度条
    private ImageView progress_icon_iv;//进度图标
    /**
     * Card heights in pixels, read in onCreate: the card starts at the minimum and grows to the
     * maximum when the batch completes.
     */
    private int layoutMinHeight, layoutMaxHeight;

    private LinearLayout bottom_layout_ll;//进度完成后的下方布局
    private TextView success_count_tv;//成功数量
    private TextView failure_count_tv;//失败数量
    private View divider_view;//分割线
    private LinearLayout result_ll;//成功 失败布局
    private TextView continue_offer_price_tv;//继续出价

    private boolean isAnonymous;

    private ViewTreeObserver.OnGlobalLayoutListener onGlobalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {

        }
    };

    /**
     * The counters are only incremented inside synchronized methods, and their sum is compared
     * with sellIds.size() to detect that every request has answered.
     */
    private volatile int failureCount;//失败的数量
    private volatile int successCount;//成功的数量
    /**
     * sellIds and selectedPositions are parallel lists: the sale at index i belongs to the list
     * position at index i, and requests are only sent when both lists have the same size.
     */
    private ArrayList<Integer> sellIds;
    private ArrayList<Integer> selectedPositions;
    /**
     * Price sent with every sale in the batch; it defaults to 0.0 when the bundle has no value.
     */
    private double money;
    /**
     * Positions whose request failed; this list is attached to the continue-bidding event so the
     * host knows which items to retry.
     */
    private List<Integer> failurePositionList = Collections.synchronizedList(new ArrayList<>());//失败item时的position
    private List<Integer> successPositionList = Collections.synchronizedList(new ArrayList<>());//成功item时的position

    /**
     * Set before the batch is sent and cleared once all responses are counted, so a second
     * onActivityCreated on this instance does not send the requests again.
     */
    private volatile boolean isSubmitingAuction = false;//是否在提交竞价


    public BatchAuctionProgressDialogFragment() {


    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getContext();
        // Dimensions are truncated to whole pixels for use as layout heights.
        layoutMinHeight = (int) getResources().getDimension(R.dimen.qb_px_148);
        layoutMaxHeight = (int) getResources().getDimension(R.dimen.qb_px_208);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.batch_auction_progress_layout, container);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        cardview = (CardView) view.findViewById(R.id.cardview);
        close_progress_ibtn = (ImageButton) view.findViewById(R.id.close_progress_ibtn);
        complete_anim_iv = (ImageView) view.findViewById(R.id.complete_anim_iv);
        curr_progress_tv = (TextView) view.findViewById(R.id.curr_progress_tv);
        total_count_tv = (TextView) view.findViewById(R.id.total_count_tv);
        desc_tv = (TextView) view.findViewById(R.id.desc_tv);
        progress_pb = (ProgressBar) view.findViewById(R.id.progress_pb);
        progress_icon_iv = (ImageView) view.findViewById(R.id.progress_icon_iv);
        bottom_layout_ll = (LinearLayout) view.findViewById(R.id.bottom_layout_ll);
        success_count_tv = (TextView) view.findViewById(R.id.success_count_tv);
        failure_count_tv = (TextView) view.findViewById(R.id.failure_count_tv);
        RelativeLayout progress_layout_rl = (RelativeLayout) view.findViewById(R.id.progress_layout_rl);

        divider_view = view.findViewById(R.id.divider_view);
        result_ll = (LinearLayout) view.findViewById(R.id.result_ll);
        continue_offer_price_tv = (TextView) view.findViewById(R.id.continue_offer_price_tv);


        // The result area stays hidden and the card stays short until finishSubmitAuction sees
        // every response.
        divider_view.setVisibility(View.GONE);
        bottom_layout_ll.setVisibility(View.GONE);

        changeRootLayoutHeight(layoutMinHeight);
        // The bar's maximum is the number of sales, so each answered request advances it by one.
        // This is skipped if setMyArguments was never called.
        if (sellIds != null) {
            progress_pb.setMax(sellIds.size());
            total_count_tv.setText("" + sellIds.size());
        }


        progress_layout_rl.getViewTreeObserver().addOnGlobalLayoutListener(onGlobalLayoutListener);
        // Close dismisses the dialog, then posts event code 2 when hosted by MyAuctioningListAct,
        // otherwise a TradeMoreEventMsg with operate type 4.
        close_progress_ibtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                FragmentActivity lifecycleActivity = getActivity();
                if (lifecycleActivity instanceof MyAuctioningListAct) {
                    TradeBuyAuctionEventMsg tradeBuyAuctionEventMsg = new TradeBuyAuctionEventMsg(2);
                    EventBus.getDefault().post(tradeBuyAuctionEventMsg);
                } else {
                    TradeMoreEventMsg tradeMoreEventMsg = new TradeMoreEventMsg();
                    tradeMoreEventMsg.setOperateType(4);
                    EventBus.getDefault().post(tradeMoreEventMsg);
                }


            }
        });


        // Continue posts code 3 or operate type 5 together with the failed positions, then
        // dismisses. The button is only visible when at least one request failed.
        continue_offer_price_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FragmentActivity lifecycleActivity = getActivity();
                if (lifecycleActivity instanceof MyAuctioningListAct) {
                    TradeBuyAuctionEventMsg tradeBuyAuctionEventMsg = new TradeBuyAuctionEventMsg(3);
                    tradeBuyAuctionEventMsg.setFailurePositions(failurePositionList);
                    EventBus.getDefault().post(tradeBuyAuctionEventMsg);
                } else {
                    TradeMoreEventMsg tradeMoreEventMsg = new TradeMoreEventMsg();
                    tradeMoreEventMsg.setOperateType(5);
                    tradeMoreEventMsg.setFailurePositions(failurePositionList);
                    EventBus.getDefault().post(tradeMoreEventMsg);

                }


                dismiss();
            }
        });
    }


    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);

        // Cancels the requests tagged with this fragment, so responses that arrive after closing
        // are not processed by these callbacks.
        OkGo.getInstance().cancelTag(this);


    }

    /**
     * setLayoutParams is called again after changing the height so the card is laid out with the
     * new value.
     */
    private void changeRootLayoutHeight(int height) {
        ViewGroup.LayoutParams layoutParams = cardview.getLayoutParams();
        layoutParams.height = height;
        cardview.setLayoutParams(layoutParams);
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Example: sellIds [11, 12, 13] with positions [0, 4, 7] sends three requests, (11, 0),
        // (12, 4) and (13, 7), each at the same money value. If the sizes differ or either list is
        // null, nothing is sent.
        if (selectedPositions != null && sellIds != null
                && selectedPositions.size() == sellIds.size()) {
            if (!isSubmitingAuction) {
                // The flag is raised before the loop so that it is already set when the first
                // response arrives.
                changeIsSubmitingAuction(true);
                for (int i = 0; i < sellIds.size(); i++) {
                    Integer sellId = sellIds.get(i);
                    Integer position = selectedPositions.get(i);
                    requestSumibtJingJia(sellId, position, money);
                }
            }
        }


    }


    @Override
    public void onStart() {
        super.onStart();
        // The dialog's window exists by onStart, so the size and background are applied here
        // rather than in onCreateView.
        setDialogParams();
    }


    //设置dialog 属性
    private void setDialogParams() {
        Dialog dialog = getDialog();
        Window dialogWindow = dialog.getWindow();
        // A fully transparent background and zero decor padding leave only the card visible, at
        // exactly the width taken from the dimension.
        dialogWindow.setBackgroundDrawable(new ColorDrawable(0));
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();
        layoutParams.gravity = Gravity.CENTER;//设置dialog居中显示
        layoutParams.width = (int) getResources().getDimension(R.dimen.qb_px_295);
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;

        dialogWindow.setAttributes(layoutParams);


        if (getDialog() != null) {
            // Touches outside the dialog do not close it, so it stays up while the requests are
            // running.
            getDialog().setCanceledOnTouchOutside(false);
        }


    }

    /**
     * 批量竞价失败个数
     */
    private synchronized void batchAutionFailureAdd(Integer position) {
        failureCount += 1;
        failurePositionList.add(position);
    }


    /**
     * 批量竞价成功个数
     */
    private synchronized void batchAuctionSuccessAdd(Integer position) {
        successCount += 1;
        successPositionList.add(position);
    }

    /**
     * 改变正在提交竞价的状态
     */
    private synchronized void changeIsSubmitingAuction(boolean isSubmiting) {
        isSubmitingAuction = isSubmiting;
    }


    /**
     * 竞价提交一条
     */
    private void requestSumibtJingJia(int sellId, Integer selectedPosition, double sellPrice) {
        // The request is tagged with the fragment so cancelTag can cancel it. It carries the user
        // credentials from the base class, the sale id, the price, a batch flag of 1 and an
        // anonymity flag of 1 or 0.
        PostRequest<String> postRequest = OkGo.<String>post("https://app.example/api/sell/sell-bidding-batch")
                .tag(this)
                .params("userId", userId,
                        new boolean[]{}).params("token", token,
                        new boolean[]{}).params("sellId", sellId,
                        new boolean[]{}).params("sellPrice", sellPrice,
                        new boolean[]{})
                .params("isBatchBidding", 1,
                        new boolean[]{});
        if (isAnonymous) {
            postRequest.params("isAnonymous", 1,
                    new boolean[]{});
        } else {
            postRequest.params("isAnonymous", 0,
                    new boolean[]{});
        }


        // onSuccess counts a success only when the JSON field code reads "1". Any other code, or a
        // body that cannot be parsed, counts as a failure, and onError also counts a failure.
        // onFinish follows either outcome for each request.
        postRequest.execute(new StringCallback() {
            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
            }

            @Override
            public void onSuccess(Response<String> response) {

                String bodyStr = response.body();
                try {
                    JSONObject jsonObject = new JSONObject(bodyStr);
                    String code = jsonObject.optString("code");
                    if ("1".equals(code)) {
                        batchAuctionSuccessAdd(selectedPosition);
                    } else {
                        batchAutionFailureAdd(selectedPosition);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    batchAutionFailureAdd(selectedPosition);
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                batchAutionFailureAdd(selectedPosition);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                finishSubmitAuction();
            }
        });


    }

    /**
     * Example with three sales: after two responses the view shows 2 of 3. The third response
     * brings the sum to 3, which clears the submitting flag and shows the completion view. The sum
     * reaches the size only once, so the completion view is shown once.
     */
    private synchronized void finishSubmitAuction() {
        int currProgress = failureCount + successCount;//当前进度
        changeProgress(currProgress, sellIds.size());
        if (currProgress == sellIds.size()) {
            changeIsSubmitingAuction(false);
            showCompleteViewState();
        }
    }


    /**
     * 完成后的UI状态
     */
    private void showCompleteViewState() {
        // Retrying is only offered when at least one position failed.
        if (failurePositionList.size() > 0) {
            continue_offer_price_tv.setVisibility(View.VISIBLE);
        } else {
            continue_offer_price_tv.setVisibility(View.GONE);
        }
        close_progress_ibtn.setVisibility(View.VISIBLE);
        complete_anim_iv.setVisibility(View.VISIBLE);
        // Once the completion GIF is ready it is set to a single loop and started. Returning false
        // lets Glide still place the drawable into the view.
        Glide.with(this)
                .asGif()
                .load(R.drawable.batch_auction_complete)
                .listener(new RequestListener<GifDrawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<GifDrawable> target, boolean isFirstResource) {
                        //失败回调
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(GifDrawable resource, Object model, Target<GifDrawable> target, DataSource dataSource, boolean isFirstResource) {
                        //成功监听
                        resource.setLoopCount(1);
                        resource.start();
                        return false;
                    }
                })
                .into(complete_anim_iv);

        AnimationSet animSet = new AnimationSet(true);
        //从1到0的淡出过程
        AlphaAnimation animation1 = new AlphaAnimation(1.0f, 0.0f);
        animation1.setDuration(300);
        animation1.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The description switches to the completion text when the fade-out animation
                // ends.
                desc_tv.setText(getString(R.string.batch_auction_complete_desc));
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        //淡入,当动画完成后保持结束时的状态
        AlphaAnimation animation = new AlphaAnimation(0.0f, 1.0f);
        // fillAfter keeps the fade-in's end alpha after the set finishes.
        animation.setFillAfter(true);
        animation.setDuration(300);
        animSet.addAnimation(animation1);
        animSet.addAnimation(animation);
        //动画开始
        desc_tv.startAnimation(animSet);


        divider_view.setVisibility(View.VISIBLE);
        bottom_layout_ll.setVisibility(View.VISIBLE);
        // The final tallies are shown as text beside the expanding card.
        failure_count_tv.setText("" + failureCount);
        success_count_tv.setText("" + successCount);
        startExpandAnim(cardview, layoutMinHeight, layoutMaxHeight);
    }


    //改变 高度
    private void startExpandAnim(final View view, int start, int end) {
        // Each animation frame sets the view's height to the current interpolated integer, growing
        // it from start to end over 350 ms.
        ValueAnimator anim = ValueAnimator.ofInt(start, end);
        anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                int value = (int) valueAnimator.getAnimatedValue();
                ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                layoutParams.height = value;
                view.setLayoutParams(layoutParams);
            }
        });
        anim.setDuration(350);
        anim.start();
    }

    /**
     * 改变进度
     */
    private synchronized void changeProgress(int currProgress, int totalCount) {
        // The total is read from sellIds rather than from the totalCount argument, which gives the
        // same value when called from finishSubmitAuction.
        curr_progress_tv.setText("" + currProgress);
        total_count_tv.setText("" + sellIds.size());
        progress_pb.setProgress(currProgress);

        int progressPbWdith = (int) getResources().getDimension(R.dimen.qb_px_263);
        int progressIconWdith = (int) getResources().getDimension(R.dimen.qb_px_18);

        // The icon tracks the end of the filled bar: bar width times progress divided by total,
        // minus half the icon width so the icon is centred. Example: a 300 px bar, a 20 px icon
        // and 2 of 3 done gives 300*2/3 = 200, and 200 - 10 = 190 px.
        int progressIconLeftMargin = (progressPbWdith * progress_pb.getProgress()) / totalCount;

        ViewGroup.LayoutParams layoutParams = progress_icon_iv.getLayoutParams();
        // The margin is only changed when the icon sits in a RelativeLayout; otherwise the icon
        // keeps its position.
        if (layoutParams instanceof RelativeLayout.LayoutParams) {
            //设置进度图标的左边距
            ((RelativeLayout.LayoutParams) layoutParams).leftMargin = progressIconLeftMargin - progressIconWdith / 2;
            progress_icon_iv.setLayoutParams(layoutParams);
        }
    }

    /**
     * 获取传入的参数
     */
    public void setMyArguments(Bundle bundle) {
        // A null bundle leaves earlier values in place. Missing keys give null lists, a price of
        // 0.0 and non-anonymous bidding.
        if (bundle != null) {
            sellIds = bundle.getIntegerArrayList("sell_ids");
            selectedPositions = bundle.getIntegerArrayList("positions");
            money = bundle.getDouble("money", 0.0);
            isAnonymous = bundle.getBoolean("is_anonymous", false);
        }
    }


    @Override
    public void onStop() {
        super.onStop();

    }

    @Override
    public void onDestroy() {
        // Pending requests are also cancelled here, in case the fragment is destroyed without
        // onDismiss having run.
        OkGo.getInstance().cancelTag(this);
        super.onDestroy();
    }

}
