/*
 * Binds one row per NSplitEvaluateInfo, showing a picture, a price, a description, a star rating,
 * a free-text comment and a two-column grid of preset comment phrases. The adapter keeps its own
 * list, allDataList, which is filled from the constructor data. Every listener made in convert
 * writes the user's edits into that list at the row position captured when the row was bound, and
 * getAllDataList hands the list out. A rating above 3 makes the row a good evaluation (type 1),
 * and any lower rating makes it a bad one (type 2). When the rating crosses that boundary, the
 * phrase grid is refilled from getEvaluateTypeData, whose result depends on setEvaluateType.
 * Picking a phrase fills the text field, and emptying the field clears the phrase selection.
 */
package com.peldero.cyzsportscard.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.peldero.cyzsportscard.R;
import com.peldero.cyzsportscard.module.model.NSplitEvaluateInfo;
import com.peldero.cyzsportscard.utils.EmojiFilter;
import com.peldero.cyzsportscard.utils.GlideLoadUtils;
import com.peldero.cyzsportscard.utils.StringUtils;
import com.peldero.cyzsportscard.utils.ToastUtils;
import com.peldero.cyzsportscard.widget.CommonItemDecoration;
import com.willy.ratingbar.BaseRatingBar;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class NTradeSplitEvaluateRvAdapter extends BaseQuickAdapter<NSplitEvaluateInfo, BaseViewHolder> {

    /**
     * 2 selects the buyer phrase arrays and 1 selects the seller arrays. It stays 0 until
     * setEvaluateType is called, and in that state getEvaluateTypeData returns an empty list.
     */
    private int evaluateType;
    private final GlideLoadUtils glideLoadUtils;
    // 分别保存评论的string资源数据
    private String[] buyerGoodEvaluateItems;
    private String[] buyerBadEvaluateItems;
    private String[] salerGoodEvaluateItems;
    private String[] salerBadEvaluateItems;
    // 所有的数据
    private List<NSplitEvaluateInfo> allDataList = new ArrayList<>();
    // 坏评 好评的分界点
    private final int BAD_OR_GOOD_MIDDLE_POINT = 3;

    /**
     * The four phrase arrays are read from resources once here. The data elements are copied by
     * reference into allDataList, and null data leaves it empty. The listeners index allDataList
     * by row position, so it must hold an element for every row that is bound.
     */
    public NTradeSplitEvaluateRvAdapter(Context context, int layoutResId, List<NSplitEvaluateInfo> data) {
        super(layoutResId, data);
        buyerGoodEvaluateItems = context.getResources().getStringArray(R.array.buyer_good_evluate_items);
        buyerBadEvaluateItems = context.getResources().getStringArray(R.array.buyer_bad_evaluate_items);
        salerGoodEvaluateItems = context.getResources().getStringArray(R.array.saler_good_evluate_items);
        salerBadEvaluateItems = context.getResources().getStringArray(R.array.saler_bad_evalate_items);
        if (data != null) {
            allDataList.addAll(data);
        }
        glideLoadUtils = GlideLoadUtils.getInstance();
    }


    @Override
    protected void convert(BaseViewHolder helper, NSplitEvaluateInfo item) {
        final Context mContext = getContext();
        // Captured once per bind. Every listener created below writes to allDataList at this
        // index, not at the row's later position.
        final int adapterPosition = helper.getAdapterPosition();
        View itemView = helper.itemView;
        ImageView picIv = itemView.findViewById(R.id.pic_iv);
        TextView price_tv = itemView.findViewById(R.id.price_tv);
        TextView desc_tv = itemView.findViewById(R.id.desc_tv);
        BaseRatingBar baseRatingBar = itemView.findViewById(R.id.baseratingbar);
        final EditText content_et = itemView.findViewById(R.id.content_et);
        final TextView evaluate_type_tv = itemView.findViewById(R.id.evaluate_type_tv);
        final RecyclerView evaluate_rv = itemView.findViewById(R.id.evaluate_rv);

        // Emoji are filtered out and input is capped at 100 characters. The watcher's toast at
        // length 100 depends on this cap.
        content_et.setFilters(new InputFilter[]{new EmojiFilter(), new InputFilter.LengthFilter(100)});

        GridLayoutManager layoutManager = new GridLayoutManager(mContext, 2, GridLayoutManager.VERTICAL, false);
        evaluate_rv.setLayoutManager(layoutManager);
        // Row views are reused, so the spacing decoration is added only the first time. Adding it
        // on every bind would stack the margins.
        if (evaluate_rv.getItemDecorationCount() == 0) {
            int margin = (int) mContext.getResources().getDimension(R.dimen.qb_px_10);
            evaluate_rv.addItemDecoration(new CommonItemDecoration(margin, margin));
        }
        int evaluateTypePosition = item.getEvaluateTypePosition();
        NEvaluateTypeRvAdapter nEvaluateTypeRvAdapter = null;
        List<String> nowEvaluItems = item.getEvaluateTypeNames();
        if (nowEvaluItems != null && nowEvaluItems.size() > 0) {
            // The nested adapter is cached in the view tag. A reused row then gets new data and a
            // new selection instead of a new adapter.
            Object tag = evaluate_rv.getTag();
            if (tag == null || !(tag instanceof NEvaluateTypeRvAdapter)) {
                nEvaluateTypeRvAdapter = new NEvaluateTypeRvAdapter(mContext, R.layout.n_item_rv_evalute_type_layout, nowEvaluItems);
                nEvaluateTypeRvAdapter.setCurrSelectedPositionn(evaluateTypePosition);
                evaluate_rv.setAdapter(nEvaluateTypeRvAdapter);
                evaluate_rv.setTag(nEvaluateTypeRvAdapter);
            } else {
                // 复用已有的适配器,刷新数据和选中项
                nEvaluateTypeRvAdapter = (NEvaluateTypeRvAdapter) tag;
                nEvaluateTypeRvAdapter.setNewData(nowEvaluItems);
                nEvaluateTypeRvAdapter.setCurrSelectedPositionn(evaluateTypePosition);
                evaluate_rv.setAdapter(nEvaluateTypeRvAdapter);
            }
        } else {
            // With no phrases the nested adapter is detached. The getAdapter checks in the
            // listeners then find nothing and skip their work.
            evaluate_rv.setAdapter(null);
        }


        desc_tv.setText(item.getDesc());
        if (glideLoadUtils != null) {
            glideLoadUtils.glideLoad(mContext, item.getPicUrl(), picIv);
        }
        // The price is divided by 100 and shown with two decimals, so 1999 is displayed as ¥19.99.
        price_tv.setText("¥" + StringUtils.formatPriceTo2Decimal((double) item.getPrice() / 100));
        baseRatingBar.setRating(item.getRating());
        // Only evaluType 1 shows the good label; any other value shows the bad label.
        evaluate_type_tv.setText(mContext.getString(item.getEvaluType() == 1 ? R.string.n_good_evaluate : R.string.n_bad_evaluate));
        // The previous watcher is kept under the content_et tag key. Removing it before setText
        // stops the old row's watcher from firing on this text and writing into another row's
        // element.
        Object oldWatcher = content_et.getTag(R.id.content_et);
        if (oldWatcher instanceof TextWatcher) {
            content_et.removeTextChangedListener((TextWatcher) oldWatcher);
        }
        // The bound text is set before the new watcher is added, so loading it does not trigger a
        // write-back or a clear.
        content_et.setText(item.getEvaluaContent());
        TextWatcher contentWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String s = editable.toString();
                if (!TextUtils.isEmpty(s)) {
                    // Because of the length filter the text never goes beyond 100 characters, so
                    // this toast appears when the field reaches the cap.
                    if (s.length() >= 100) {
                        ToastUtils.show(mContext, mContext.getString(R.string.trans_evaluate_limit));
                    }
                    // The content is stored with spaces removed, so "very good" is stored as
                    // "verygood", while the field keeps its spaces.
                    allDataList.get(adapterPosition).setEvaluaContent(s.replace(" ", ""));
                } else {
                    // An empty field sets the selected phrase to -1 and unchecks every phrase in
                    // the grid.
                    allDataList.get(adapterPosition).setEvaluateTypePosition(-1);
                    RecyclerView.Adapter adapter = evaluate_rv.getAdapter();
                    if (adapter instanceof NEvaluateTypeRvAdapter) {
                        ((NEvaluateTypeRvAdapter) adapter).clearAllCheck();
                    }
                }
            }
        };
        content_et.addTextChangedListener(contentWatcher);
        content_et.setTag(R.id.content_et, contentWatcher);
        // The click listener is set on every bind, so its closure always holds this row's position
        // and text field.
        if (nEvaluateTypeRvAdapter != null) {
            nEvaluateTypeRvAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    if (adapter instanceof NEvaluateTypeRvAdapter) {
                        NEvaluateTypeRvAdapter evaluateTypeRvAdapter = (NEvaluateTypeRvAdapter) adapter;
                        if (evaluateTypeRvAdapter != null) {
                            // Clicking a phrase that is already checked does nothing, so a
                            // selection cannot be toggled off by clicking it.
                            if (!evaluateTypeRvAdapter.isChecked(position)) {
                                // 选择项变化.将选择项赋值给评论人信息
                                evaluateTypeRvAdapter.check(position);
                                allDataList.get(adapterPosition).setEvaluateTypePosition(evaluateTypeRvAdapter.getCurrSelectedPositionn());
                                String s = allDataList.get(adapterPosition).getEvaluateTypeNames().get(position);
                                // setText fires the watcher, which stores the phrase without
                                // spaces. The next line then overwrites that value with the raw
                                // phrase, so this order matters.
                                content_et.setText(s);
                                allDataList.get(adapterPosition).setEvaluaContent(s);
                            }
                        }
                    }
                }
            });
        }


        baseRatingBar.setOnRatingChangeListener(new BaseRatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChange(BaseRatingBar baseRatingBar, float v, boolean b) {
                // The rating is truncated to an int, so 3.5 becomes 3 and counts as bad.
                int eval = (int) v;
                NSplitEvaluateInfo nSplitEvaluateInfo = allDataList.get(adapterPosition);
                int lastRating = nSplitEvaluateInfo.getLastRating();
                // 评论由好评--->坏评 或者 坏评--->好评 的变化,需要改变评论类型数据
                List<String> nowEvaluItems = null;
                int nowEvaluType = 2;
                // Ratings of 4 and 5 are good; ratings from 0 to 3 are bad.
                if (eval > BAD_OR_GOOD_MIDDLE_POINT) {
                    nowEvaluType = 1;
                    evaluate_type_tv.setText(mContext.getString(R.string.n_good_evaluate));
                    // The phrase list is swapped only when the rating crosses the boundary
                    // relative to lastRating. For example, going from 2 to 5 loads the good
                    // phrases, while going from 4 to 5 keeps the current list and its selection.
                    if (lastRating <= BAD_OR_GOOD_MIDDLE_POINT) {
                        nowEvaluItems = getEvaluateTypeData(true);
                        RecyclerView.Adapter adapter = evaluate_rv.getAdapter();
                        if (adapter instanceof NEvaluateTypeRvAdapter) {
                            NEvaluateTypeRvAdapter evaluateTypeRvAdapter = (NEvaluateTypeRvAdapter) adapter;
                            // The selection is cleared before the data is replaced, so the old
                            // checked index cannot point into the new list.
                            evaluateTypeRvAdapter.clearAllCheck();
                            evaluateTypeRvAdapter.replaceData(nowEvaluItems);
                        }
                    }
                } else {
                    nowEvaluType = 2;
                    evaluate_type_tv.setText(mContext.getString(R.string.n_bad_evaluate));
                    if (lastRating > BAD_OR_GOOD_MIDDLE_POINT) {
                        nowEvaluItems = getEvaluateTypeData(false);
                        RecyclerView.Adapter adapter = evaluate_rv.getAdapter();
                        if (adapter instanceof NEvaluateTypeRvAdapter) {
                            NEvaluateTypeRvAdapter evaluateTypeRvAdapter = (NEvaluateTypeRvAdapter) adapter;
                            evaluateTypeRvAdapter.clearAllCheck();
                            evaluateTypeRvAdapter.replaceData(nowEvaluItems);
                        }
                    }
                }
                // lastRating is set to the same value as rating, so the next change is compared
                // against this one.
                nSplitEvaluateInfo.setRating(eval);
                nSplitEvaluateInfo.setEvaluType(nowEvaluType);
                nSplitEvaluateInfo.setLastRating(eval);
                // The phrase names are replaced only when a swap happened; otherwise the item
                // keeps its current list.
                if (nowEvaluItems != null) {
                    nSplitEvaluateInfo.setEvaluateTypeNames(nowEvaluItems);
                }
                allDataList.set(adapterPosition, nSplitEvaluateInfo);
            }
        });
    }

    /**
     * 获取所有评论类型数据
     */
    private List<String> getEvaluateTypeData(boolean isGood) {
        // Each call returns a new mutable list. Any evaluateType other than 1 or 2 gives an empty
        // list.
        List<String> data = new ArrayList<>();
        // 2: 买家评论项, 1: 卖家评论项
        if (evaluateType == 2) {
            data.addAll(Arrays.asList(isGood ? buyerGoodEvaluateItems : buyerBadEvaluateItems));
        } else if (evaluateType == 1) {
            data.addAll(Arrays.asList(isGood ? salerGoodEvaluateItems : salerBadEvaluateItems));
        }
        return data;
    }

    public void setEvaluateType(int evaluateType) {
        this.evaluateType = evaluateType;
    }

    /**
     * 获取所有的评论数据
     */
    public List<NSplitEvaluateInfo> getAllDataList() {
        // The field itself is returned, not a copy, so callers see every edit made in the rows and
        // their own changes affect the adapter.
        return allDataList;
    }
}
