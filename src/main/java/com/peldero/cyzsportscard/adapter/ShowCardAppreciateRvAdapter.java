/*
 * Shows SCAppreciateInfo items in a RecyclerView through BaseMultiItemQuickAdapter. Type 1 shows
 * the item's name in the two-layout, and type 2 shows a fixed image in the message layout.
 */
package com.peldero.cyzsportscard.adapter;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.peldero.cyzsportscard.R;
import com.peldero.cyzsportscard.module.model.SCAppreciateInfo;

import java.util.List;

public class ShowCardAppreciateRvAdapter extends BaseMultiItemQuickAdapter<SCAppreciateInfo, BaseViewHolder> {


    public ShowCardAppreciateRvAdapter(List<SCAppreciateInfo> data) {
        super(data);
        // The layout is picked by the type each item reports, so items must report 1 or 2.
        addItemType(1, R.layout.sc_appreciate_two_layout);
        addItemType(2, R.layout.sc_appreciate_msg_one_layout);
    }

    @Override
    protected void convert(BaseViewHolder helper, SCAppreciateInfo item) {
        int type = helper.getItemViewType();
        switch (type) {
            // Type 2 ignores the item's data and always sets the same background.
            case 2:
                helper.setBackgroundResource(R.id.pic_iv, R.mipmap.appreciate_msg);
                break;
            case 1:
                helper.setText(R.id.name_tv, item.getName());
                break;
        }
    }

}
