/*
 * Fills list rows for scheduled entries with a title, a prefixed QQ value, the formatted start
 * time, a logo bitmap used as the row background and a copy button that puts the QQ value on the
 * clipboard. Entries whose start is still ahead get a red marker and a per-second countdown, and
 * past ones get a green marker and a state label. Each countdown is tagged onto its row's time_tv
 * so rebinding that view cancels the old timer, and every timer is also kept in a list that
 * cancelAllCountDownTimer stops at once.
 */
package com.peldero.cyzsportscard.adapter;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.peldero.cyzsportscard.R;
import com.peldero.cyzsportscard.module.model.CCZhiboInfo;
import com.peldero.cyzsportscard.utils.DateUtils;
import com.peldero.cyzsportscard.utils.GlideLoadUtils;
import com.peldero.cyzsportscard.utils.ToastUtils;
import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.EnhancedQuickAdapter;

import java.util.ArrayList;
import java.util.List;

public class CCZhiboLvAdatper extends EnhancedQuickAdapter<CCZhiboInfo.DataBean> {
    private final GlideLoadUtils glideLoadUtils;
    /**
     * Holds every timer started by convert, including ones already cancelled on rebind; it is
     * emptied only by cancelAllCountDownTimer.
     */
    private List<CountDownTimer> countDownTimerList = new ArrayList<>();

    public CCZhiboLvAdatper(Context context, int layoutResId, List<CCZhiboInfo.DataBean> data) {
        super(context, layoutResId, data);
        glideLoadUtils = GlideLoadUtils.getInstance();
    }

    @Override
    protected void convert(final BaseAdapterHelper helper, CCZhiboInfo.DataBean item, boolean isScrolling) {

        View itemView = helper.getView();
        final RelativeLayout backgroud_rl = itemView.findViewById(R.id.backgroud_rl);
        final ImageView load_iv = itemView.findViewById(R.id.load_iv);
        TextView copy_tv = itemView.findViewById(R.id.copy_tv);
        TextView time_tv = itemView.findViewById(R.id.time_tv);
        View left_state_view = itemView.findViewById(R.id.left_state_view);
        helper.setText(R.id.name_tv, item.getTitle());
        helper.setText(R.id.qq_tv, context.getString(R.string.zhibo_qq) + item.getQq());
        long showLongTime = DateUtils.parseTimeToLong2(item.getShowTime());
        // Positive while the start is still ahead: a start 10 minutes from now gives about 600000
        // ms, which becomes the countdown length.
        long diffTime = showLongTime - System.currentTimeMillis();
        helper.setText(R.id.time_tv, DateUtils.formatMillsToYMDHM(showLongTime) + context.getString(R.string.start));

        // The logo is only requested when the context is an Activity that is not destroyed;
        // otherwise load_iv and the background stay as they are.
        if (context != null && context instanceof Activity) {
            if (!((Activity) context).isDestroyed()) {
                Glide.with(context).asBitmap().load(item.getLogoUrl())
                        .into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                // The loading image is hidden only once a bitmap arrives.
                                load_iv.setVisibility(View.GONE);
                                backgroud_rl.setBackground(new BitmapDrawable(resource));
                            }
                        });
            }
        }
        // A recycled row view can still carry the timer of the entry it showed before; cancelling
        // it keeps that timer from writing into this entry's countdown.
        Object tag = time_tv.getTag();
        if (tag != null && tag instanceof CountDownTimer) {
            CountDownTimer countDownTimer = (CountDownTimer) tag;
            countDownTimer.cancel();

        }
        if (diffTime > 0) {//未开始
            //倒计时到开始时间
            CountDownTimer countDownTimer = new CountDownTimer(diffTime, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    String timeStr = DateUtils.formartTimestamp2(millisUntilFinished);
                    helper.setText(R.id.downtime_tv, timeStr);
                }

                @Override
                public void onFinish() {
                    helper.setText(R.id.downtime_tv, "00:00:00");
                }
            };
            countDownTimer.start();
            countDownTimerList.add(countDownTimer);
            time_tv.setTag(countDownTimer);
            left_state_view.setBackgroundColor(context.getResources().getColor(R.color.zhibo_red));
            helper.setVisible(R.id.downtime_ll, true);
            helper.setVisible(R.id.state_tv, false);
            copy_tv.setSelected(true);//处理复制复用问题
        } else {
            left_state_view.setBackgroundColor(context.getResources().getColor(R.color.zhibo_green));
            helper.setVisible(R.id.downtime_ll, false);
            helper.setVisible(R.id.state_tv, true);
            copy_tv.setSelected(false);
        }
        helper.setOnClickListener(R.id.copy_tv, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                // Copies the bare QQ value, without the prefix shown in qq_tv.
                ClipData mClipData = ClipData.newPlainText("Label", item.getQq());
                cm.setPrimaryClip(mClipData);
                ToastUtils.show(context,context.getString(R.string.already_copy_qq));
            }
        });
    }

    /**
     * Cancels every tracked timer and empties the list; with no timers it does nothing.
     */
    public void cancelAllCountDownTimer() {
        if (countDownTimerList.size() > 0) {
            for (int i = 0; i < countDownTimerList.size(); i++) {
                countDownTimerList.get(i).cancel();
            }
            countDownTimerList.clear();
        }
    }
}
