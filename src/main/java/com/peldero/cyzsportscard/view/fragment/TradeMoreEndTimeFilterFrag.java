/*
 * Lets the user narrow a trade list by end time, either by checking one preset range in a
 * horizontal list or by entering a custom low and high date through a date-only picker dialog. The
 * preset labels come from string arrays, chosen by the sub-tab type that setSoldId stores before
 * the view is built. The two inputs exclude each other: entering a date cancels any preset check,
 * and a preset can only be toggled while both date fields are empty. Pressing OK validates the
 * dates with check and posts a TradeEndTimeFilterEventMsg on the default EventBus. A message
 * handed to updateViewData is held and written back into the views when view state is restored.
 */
package com.peldero.cyzsportscard.view.fragment;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.peldero.cyzsportscard.EventBusMsg.TradeEndTimeFilterEventMsg;
import com.peldero.cyzsportscard.R;
import com.peldero.cyzsportscard.adapter.TradeMoreEndTimeScopesRvAdatper;
import com.peldero.cyzsportscard.utils.DateUtils;
import com.peldero.cyzsportscard.utils.ToastUtils;
import com.peldero.cyzsportscard.widget.CommonItemDecoration;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

/**
 * 更多筛选界面里面的出价时间范围的选择
 */
public class TradeMoreEndTimeFilterFrag extends BaseFragment {
    private final String TAG = TradeMoreEndTimeFilterFrag.class.getSimpleName();

    private Context context;
    private RecyclerView recyclerview;
    /**
     * Preset labels backing the adapter; the OK handler reads the label at the adapter's current
     * position from this list, so both must hold the same entries.
     */
    private List<String> allDataList = new ArrayList<>();
    /**
     * Created once and kept when the view is recreated; later onViewCreated calls attach it to the
     * new RecyclerView and refill it.
     */
    private TradeMoreEndTimeScopesRvAdatper endTimeScopesRvAdatper;
    private TextView reset_tv;
    private EditText lowest_time_et;
    private EditText highest_time_et;
    private TextView ok_tv;
    private TimePickerView pvTime;
    //在数据还原的时候使用
    private TradeEndTimeFilterEventMsg tempEndTimeFilterEventMsg;
    /**
     * Sub-tab type; only the value 10 switches onViewCreated to the alternate preset array, and
     * the default 2 takes the standard one.
     */
    private int currSubTabType = 2;

    /**
     * Fills the list with the standard presets; onViewCreated clears and refills it anyway, so
     * this content only matters before the first view is built.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this.getActivity();
        if (allDataList.size() > 0) {
            allDataList.clear();
        }
        //在初次打开这个界面的时候 先写死
        String[] strings = getResources().getStringArray(R.array.trade_endtime_filter_scopes);
        List<String> subList = Arrays.asList(strings);
        allDataList.addAll(subList);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_trade_more_end_time_filter, container, false);
    }

    /**
     * Binds the views, sets up the horizontal list and picks the preset array by currSubTabType,
     * so setSoldId has an effect only if it is called before this runs. Both branches leave the
     * adapter non-null, which the listener setup and initFilter rely on.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recyclerview = view.findViewById(R.id.recyclerview);
        reset_tv = view.findViewById(R.id.reset_tv);
        lowest_time_et = view.findViewById(R.id.lowest_time_et);
        highest_time_et = view.findViewById(R.id.highest_time_et);
        ok_tv = view.findViewById(R.id.ok_tv);

        LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        recyclerview.setLayoutManager(layoutManager);
        recyclerview.addItemDecoration(new CommonItemDecoration((int) getResources().getDimension(R.dimen.qb_px_18), 0));
        //在出售已结束的时候 时间范围有点不同
        if (currSubTabType == 10) {
            // Clearing first keeps the list from doubling when the view is recreated, since the
            // field outlives the view.
            if (allDataList.size() > 0) {
                allDataList.clear();
            }
            String[] strings = getResources().getStringArray(R.array.trade_endtime_filter_scopes_been);
            List<String> subList = Arrays.asList(strings);
            allDataList.addAll(subList);
            //处理出售里面的各种情况
            if (endTimeScopesRvAdatper == null) {
                endTimeScopesRvAdatper = new TradeMoreEndTimeScopesRvAdatper(R.layout.item_trans_more_endtime_filter_layout, allDataList);
                recyclerview.setAdapter(endTimeScopesRvAdatper);
            } else {
                // On a recreated view the existing adapter is attached again and handed the
                // freshly loaded labels.
                recyclerview.setAdapter(endTimeScopesRvAdatper);
                endTimeScopesRvAdatper.replaceData(allDataList);
            }
        } else {
            if (allDataList.size() > 0) {
                allDataList.clear();
            }
            String[] strings = getResources().getStringArray(R.array.trade_endtime_filter_scopes);
            List<String> subList = Arrays.asList(strings);
            allDataList.addAll(subList);
            //标准情况 在交易 我的交易 我的出价情况下 如果是出售 情况有所区别
            if (endTimeScopesRvAdatper == null) {
                endTimeScopesRvAdatper = new TradeMoreEndTimeScopesRvAdatper(R.layout.item_trans_more_endtime_filter_layout, allDataList);
                recyclerview.setAdapter(endTimeScopesRvAdatper);
            } else {
                recyclerview.setAdapter(endTimeScopesRvAdatper);
                endTimeScopesRvAdatper.replaceData(allDataList);
            }
        }
        setViewlistener();
    }

    /**
     * Stores the sub-tab type; it only changes the preset list the next time onViewCreated runs,
     * and passing 10 selects the alternate array.
     */
    public void setSoldId(int currSubTabType) {
        this.currSubTabType = currSubTabType;
    }

    /**
     * Clears the preset check and both date fields; the null checks let it run before the view has
     * been created.
     */
    public void resetViewState() {
        if (endTimeScopesRvAdatper != null) {
            endTimeScopesRvAdatper.cancelCheck();
        }
        if (lowest_time_et != null) {
            lowest_time_et.setText("");
        }

        if (highest_time_et != null) {
            highest_time_et.setText("");
        }
    }

    /**
     * 取消时间范围选中的状态
     */
    private void cancelTimeScopeCheck() {
        if (endTimeScopesRvAdatper != null) {
            endTimeScopesRvAdatper.cancelCheck();
        }
    }

    /**
     * Tells showTimePicker which date field the chosen or cleared date goes into.
     */
    private enum LowOrHighEnums {
        LOWEST,
        HIGHEST
    }

    /**
     * Wires all user interaction; it must run after onViewCreated binds the views, since it
     * dereferences each of them.
     */
    private void setViewlistener() {
        reset_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the date fields are cleared here; a checked preset stays checked.
                lowest_time_et.setText("");
                highest_time_et.setText("");
            }
        });

        //主要是cancel时间范围的选择状态
        lowest_time_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Only non-empty text cancels the preset, so emptying a field through reset or the
                // picker's clear button leaves the preset state untouched.
                if (!TextUtils.isEmpty(editable.toString())) {
                    cancelTimeScopeCheck();
                }
            }
        });

        //主要是cancel时间范围的选择状态
        highest_time_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (!TextUtils.isEmpty(editable.toString())) {
                    cancelTimeScopeCheck();
                }
            }
        });

        if (endTimeScopesRvAdatper != null) {
            endTimeScopesRvAdatper.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    //如果自定义的最高时间与最低时间已经被输入，则不允许点击这里的选择
                    String lowestTimeStr = lowest_time_et.getText().toString();
                    String highestTimeStr = highest_time_et.getText().toString();
                    // Presets toggle only while both custom fields are empty; clicking a checked
                    // item unchecks it, clicking any other item checks it.
                    if (TextUtils.isEmpty(lowestTimeStr) && TextUtils.isEmpty(highestTimeStr)) {
                        //要进行check与uncheck
                        if (endTimeScopesRvAdatper.isChecked(position)) {
                            endTimeScopesRvAdatper.uncheck(position);
                        } else {
                            endTimeScopesRvAdatper.check(position);
                        }
                    } else {
                        ToastUtils.showForLong(context, TradeMoreEndTimeFilterFrag.this.getString(R.string.please_reset_input_time_scope));
                    }
                }
            });
        }

        //设置选择框
        lowest_time_et.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The shown text is parsed back to millis so the picker reopens on the date
                // already entered; an empty field opens it on today.
                String lowestTimeStr = lowest_time_et.getText().toString();
                if (!TextUtils.isEmpty(lowestTimeStr)) {
                    long mills = DateUtils.parseYMD2Mills(lowestTimeStr);
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTimeInMillis(mills);
                    showTimePicker(calendar, LowOrHighEnums.LOWEST);
                } else {
                    showTimePicker(Calendar.getInstance(), LowOrHighEnums.LOWEST);
                }
            }
        });

        highest_time_et.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String hightestTimeStr = highest_time_et.getText().toString();
                if (!TextUtils.isEmpty(hightestTimeStr)) {
                    long mills = DateUtils.parseYMD2Mills(hightestTimeStr);
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTimeInMillis(mills);
                    showTimePicker(calendar, LowOrHighEnums.HIGHEST);
                } else {
                    showTimePicker(Calendar.getInstance(), LowOrHighEnums.HIGHEST);
                }
            }
        });
        ok_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // check shows its own toast and returns false on bad input, in which case nothing
                // is posted.
                if (check()) {
                    TradeEndTimeFilterEventMsg endTimeFilterEventMsg = new TradeEndTimeFilterEventMsg();
                    String lowestTimeStr = lowest_time_et.getText().toString();
                    String hightestTimeStr = highest_time_et.getText().toString();
                    //说明在这里进行了时间范围的设置
                    if (!TextUtils.isEmpty(lowestTimeStr) && !TextUtils.isEmpty(hightestTimeStr)) {
                        endTimeFilterEventMsg.setOperateType(2);
                        endTimeFilterEventMsg.setLowestEndTime(DateUtils.parseYMD2Mills(lowestTimeStr));
                        endTimeFilterEventMsg.setHighestEndTime(DateUtils.parseYMD2Mills(hightestTimeStr));
                        endTimeFilterEventMsg.setLowestTimeUnit(TimeUnit.MILLISECONDS);
                        endTimeFilterEventMsg.setHighestTimeUnit(TimeUnit.MILLISECONDS);
                    } else {
                        if (endTimeScopesRvAdatper != null) {
                            // Otherwise the preset path sets operate type 1 with index and label,
                            // but only when the adapter's position lies inside the list; with both
                            // fields empty and no valid position, the message is posted without
                            // these fields being set.
                            int currPosition = endTimeScopesRvAdatper.getCurrPosition();
                            if (currPosition > -1 && currPosition < allDataList.size()) {
                                String currDesc = allDataList.get(currPosition);
                                endTimeFilterEventMsg.setOperateType(1);
                                endTimeFilterEventMsg.setCurrPotion(currPosition);
                                endTimeFilterEventMsg.setCurrEndTimeDesc(currDesc);
                            }
                        }
                    }
                    EventBus.getDefault().post(endTimeFilterEventMsg);
                }
            }
        });
    }

    /**
     * Cancels the preset check and posts a cleared filter with both times zero, position -1 and an
     * empty label. The operate type is set to 2 first and then overwritten, so the posted message
     * carries type 1.
     */
    public void resetEndTime() {
        cancelTimeScopeCheck();
        TradeEndTimeFilterEventMsg endTimeFilterEventMsg = new TradeEndTimeFilterEventMsg();
        endTimeFilterEventMsg.setOperateType(2);
        endTimeFilterEventMsg.setLowestEndTime(0L);
        endTimeFilterEventMsg.setHighestEndTime(0L);
        endTimeFilterEventMsg.setLowestTimeUnit(TimeUnit.MILLISECONDS);
        endTimeFilterEventMsg.setHighestTimeUnit(TimeUnit.MILLISECONDS);

        endTimeFilterEventMsg.setOperateType(1);
        endTimeFilterEventMsg.setCurrPotion(-1);
        endTimeFilterEventMsg.setCurrEndTimeDesc("");
        EventBus.getDefault().post(endTimeFilterEventMsg);
    }

    /**
     * Returns true when both fields are empty or both hold dates with the low one strictly
     * earlier. A single filled field, or a low date not before the high one, shows a toast and
     * returns false; for example, the same date in both fields parses to equal millis and is
     * rejected.
     */
    private boolean check() {
        boolean flag = false;
        String lowestTimeStr = lowest_time_et.getText().toString();
        String hightestTimeStr = highest_time_et.getText().toString();
        if (!TextUtils.isEmpty(hightestTimeStr) && TextUtils.isEmpty(lowestTimeStr)) {
            ToastUtils.show(context, getString(R.string.please_input_lowest_time));
            flag = false;
            return flag;
        }
        if (!TextUtils.isEmpty(lowestTimeStr) && TextUtils.isEmpty(hightestTimeStr)) {
            ToastUtils.show(context, getString(R.string.please_input_hightest_time));
            flag = false;
            return flag;
        }
        if (!TextUtils.isEmpty(lowestTimeStr) && !TextUtils.isEmpty(hightestTimeStr)) {
            long lowestMills = DateUtils.parseYMD2Mills(lowestTimeStr);
            long hightestMills = DateUtils.parseYMD2Mills(hightestTimeStr);
            if (lowestMills >= hightestMills) {
                ToastUtils.show(context, getString(R.string.input_time_scope_error));
                flag = false;
                return flag;
            }
        }
        flag = true;
        return flag;
    }

    /**
     * 更新界面ui数据
     *
     * @param tradeEndTimeFilterEventMsg
     */
    public void updateViewData(TradeEndTimeFilterEventMsg tradeEndTimeFilterEventMsg) {
        // Only stores the message; it reaches the views in initFilter when onViewStateRestored
        // runs, so a call made after that shows nothing until the view is restored again.
        this.tempEndTimeFilterEventMsg = tradeEndTimeFilterEventMsg;
    }

    /**
     * Runs after onViewCreated, so the adapter, fields and text watchers are in place before
     * initFilter applies the stored message.
     */
    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        initFilter();
    }

    /**
     * Does nothing without a stored message. A position above -1 is checked again in the adapter,
     * and each time above zero is formatted into its field while zero or less empties it.
     */
    private void initFilter() {
        if (tempEndTimeFilterEventMsg != null) {
            int currPotion = tempEndTimeFilterEventMsg.getCurrPotion();
            long lowestEndTime = tempEndTimeFilterEventMsg.getLowestEndTime();
            long highestEndTime = tempEndTimeFilterEventMsg.getHighestEndTime();

            if (currPotion > -1) {
                endTimeScopesRvAdatper.setCurrPosition(currPotion);
                endTimeScopesRvAdatper.notifyDataSetChanged();
            }
            // Setting non-empty text fires the watchers, which call cancelCheck, so when a message
            // carries both a position and times the preset check restored just above is cancelled
            // here.
            if (lowestEndTime > 0) {
                String lowestEndTimeStr = DateUtils.formatMillsToYMD2(lowestEndTime);
                if (lowest_time_et != null) {
                    lowest_time_et.setText(lowestEndTimeStr);
                }
            } else {
                if (lowest_time_et != null) {
                    lowest_time_et.setText("");
                }
            }

            if (highestEndTime > 0) {
                String highestEndTimeStr = DateUtils.formatMillsToYMD2(highestEndTime);
                if (highest_time_et != null) {
                    highest_time_et.setText(highestEndTimeStr);
                }
            } else {
                if (highest_time_et != null) {
                    highest_time_et.setText("");
                }
            }

        }
    }

    /**
     * 时间选择滚动
     */
    private void showTimePicker(Calendar calendar, LowOrHighEnums lowOrHighEnums) {
        // A null calendar falls back to now.
        if (calendar == null) {
            calendar = Calendar.getInstance();
        }
        Calendar endCalendar = Calendar.getInstance();
        endCalendar.set(Calendar.DATE, endCalendar.get(Calendar.DATE) + 30);

        // A new picker is built on every call and only year, month and day columns are shown. The
        // chosen date is written with formatMillsToYMD2 and later read back with parseYMD2Mills,
        // so the two formats must agree. The cancel button, labelled as clearing, empties the
        // target field rather than just closing.
        pvTime = new TimePickerBuilder(context, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                long timeStampe = date.getTime();
                String timeTxt = DateUtils.formatMillsToYMD2(timeStampe);
                if (lowOrHighEnums == LowOrHighEnums.LOWEST) {
                    lowest_time_et.setText(timeTxt);
                } else {
                    if (lowOrHighEnums == LowOrHighEnums.HIGHEST) {
                        highest_time_et.setText(timeTxt);
                    }
                }
            }
        }).setDate(calendar)
                .setSubmitColor(getResources().getColor(R.color.black)).setSubmitText(getString(R.string.ok)).setCancelText(getString(R.string.clear_time)).setCancelColor(getResources().getColor(R.color.black))
                .setTimeSelectChangeListener(new OnTimeSelectChangeListener() {
                    @Override
                    public void onTimeSelectChanged(Date date) {
                        Log.i("pvTime", "onTimeSelectChanged");
                    }
                }).setType(new boolean[]{true, true, true, false, false, false}).isDialog(true).addOnCancelClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (lowOrHighEnums == LowOrHighEnums.LOWEST) {
                            lowest_time_et.setText("");
                        } else {
                            if (lowOrHighEnums == LowOrHighEnums.HIGHEST) {
                                highest_time_et.setText("");
                            }
                        }
                    }
                }).build();

        // In dialog mode the picker content is pinned full width to the bottom, slides in with the
        // picker animation and dims the background only lightly.
        Dialog mDialog = pvTime.getDialog();
        if (mDialog != null) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
            params.leftMargin = 0;
            params.rightMargin = 0;
            pvTime.getDialogContainerLayout().setLayoutParams(params);
            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
                dialogWindow.setDimAmount(0.1f);
            }
        }
        pvTime.show();
    }


}
