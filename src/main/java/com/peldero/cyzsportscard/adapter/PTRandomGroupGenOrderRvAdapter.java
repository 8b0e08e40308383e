/*
 * Renders the groups chosen for an order, each with an editable purchase count. Every edit is
 * checked against the item's remaining stock, corrected in the field when needed, and reported as
 * position and count to the CalculatePriceListener set by setListener. The field's current watcher
 * is kept in the EditText tag, so a recycled row removes the previous item's watcher before
 * binding new data. Without a listener, edits are only corrected in the field and never reported.
 */
package com.peldero.cyzsportscard.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.widget.EditText;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.peldero.cyzsportscard.R;
import com.peldero.cyzsportscard.listener.CalculatePriceListener;
import com.peldero.cyzsportscard.listener.MyTextWatcher;
import com.peldero.cyzsportscard.module.model.PTRandomSelGroupSelectedInfo;
import com.peldero.cyzsportscard.utils.StringUtils;
import com.peldero.cyzsportscard.utils.ToastUtils;

import java.util.List;

public class PTRandomGroupGenOrderRvAdapter extends BaseQuickAdapter<PTRandomSelGroupSelectedInfo, BaseViewHolder> {
    private Context context;
    private CalculatePriceListener listener;
    private final String TAG = "PTRandomGroupGenOrderRvAdapter";

    public PTRandomGroupGenOrderRvAdapter(Context context, @LayoutRes int layoutResId, @Nullable List<PTRandomSelGroupSelectedInfo> data) {
        super(layoutResId, data);
        this.context = context;
    }

    //在adapter中若遇到EditText复用引起的数据闪烁或数据不一致问题，处理方式就是根据position动态的给EditText添加TextChangedListener
    @Override
    protected void convert(BaseViewHolder helper, PTRandomSelGroupSelectedInfo item) {
        int adapterPosition = helper.getAdapterPosition();
        EditText number_et = helper.itemView.findViewById(R.id.number_et);
        Object tag = number_et.getTag();
        // The old watcher must go before the setText below, or that setText would fire the
        // previous item's watcher and report this row's count against the wrong position. Because
        // the new watcher is added only at the end, binding the initial count reports nothing.
        if (tag != null && tag instanceof MyTextWatcher) {
            number_et.removeTextChangedListener((TextWatcher) tag);
        }

        helper.setText(R.id.group_name_tv, item.getGroupName());
        // The price is divided by 100 before formatting, so 1250 becomes 12.5.
        String formatPrice = StringUtils.formatPriceTo2Decimal((double) item.getPrice() / 100);
        // The formatted price is put into the string resource in place of its "0" character.
        helper.setText(R.id.price_tv, context.getString(R.string.random_group_price).replace("0", formatPrice));
        helper.setText(R.id.number_et, String.valueOf(item.getCount()));

        MyTextWatcher mMyTextWatcher = new MyTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                try {
                    String numberStr = editable.toString();
                    if (!TextUtils.isEmpty(numberStr)) {
                        number_et.setSelection(editable.toString().length());//光标移动到最右侧
                        // Text that is not a number, or is beyond int range, throws here; the
                        // catch below only logs it, so that edit is not reported.
                        int num = Integer.parseInt(numberStr);
                        Log.i(TAG, adapterPosition + " ;num-----------> " + num);
                        // A lone "0" is raised to the minimum of 1. The setText re-runs this
                        // still-attached watcher with "1", which then takes the normal branch.
                        if ("0".equals(numberStr + "")) {
                            number_et.setText("1");
                            if (listener != null) {
                                listener.onCalculateTotalTeamPrice(adapterPosition, 1);
                            }
                        } else {
                            int remainCount = item.getRemainCount();
                            // Counts above stock are clamped: typing 12 with remainCount 5 sets
                            // the field to 5, reports 5 and shows the max-count toast.
                            if (num <= remainCount) {
                                if (listener != null) {
                                    listener.onCalculateTotalTeamPrice(adapterPosition, num);
                                }
                            } else {
                                number_et.setText(remainCount + "");
                                if (listener != null) {
                                    listener.onCalculateTotalTeamPrice(adapterPosition, remainCount);
                                }
                                ToastUtils.show(context, context.getString(R.string.random_group_max_buy_count).replace("0", remainCount + ""));
                            }
                        }
                    } else {
                        //为空 直接为1
                        Log.i(TAG, adapterPosition + " ;无输入改为-----------> 1");
                        // Only the reported count becomes 1; the field itself stays empty.
                        if (listener != null) {
                            listener.onCalculateTotalTeamPrice(adapterPosition, 1);
                        }
                    }
                } catch (Exception e) {
                    Log.e(TAG, e.getMessage());
                }
            }
        };

        number_et.addTextChangedListener(mMyTextWatcher);
        // The tag is how the next convert call on this recycled view finds and removes this
        // watcher.
        number_et.setTag(mMyTextWatcher);
    }

    public void setListener(CalculatePriceListener listener) {
        this.listener = listener;
    }
}
