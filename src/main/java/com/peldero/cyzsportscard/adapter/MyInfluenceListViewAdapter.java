/*
 * Fills each row of an influence list with the reviewer's avatar, name and level, the order image,
 * title, number and price, and the message. How the row's rating bar is shown depends on
 * influType, which the owner sets through updataInfluType before the rows are bound. That single
 * value applies to every row of this adapter instance.
 */
package com.peldero.cyzsportscard.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.peldero.cyzsportscard.R;
import com.peldero.cyzsportscard.module.model.MyInfluenceInfo;
import com.peldero.cyzsportscard.utils.GlideLoadUtils;
import com.peldero.cyzsportscard.utils.LevelUtils;
import com.peldero.cyzsportscard.utils.StringUtils;
import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.EnhancedQuickAdapter;
import com.willy.ratingbar.BaseRatingBar;

import java.util.List;

public class MyInfluenceListViewAdapter extends EnhancedQuickAdapter<MyInfluenceInfo.DataBean> {

    //influType 1好评，2中差评，3投诉
    private int influType = -1;
    private final GlideLoadUtils glideLoadUtils;

    public MyInfluenceListViewAdapter(Context context, int layoutResId, List<MyInfluenceInfo.DataBean> data) {
        super(context, layoutResId, data);

        glideLoadUtils = GlideLoadUtils.getInstance();
    }

    @Override
    protected void convert(BaseAdapterHelper helper, MyInfluenceInfo.DataBean item, boolean isSelected) {
        View itemView = helper.getView();
        TextView levelTv = itemView.findViewById(R.id.level_tv);

        ImageView avatarCiv = itemView.findViewById(R.id.avatar_civ);
        ImageView picIv = itemView.findViewById(R.id.pic_iv);

        BaseRatingBar bar = (BaseRatingBar) itemView.findViewById(R.id.baseratingbar);
        glideLoadUtils.glideLoad(context, item.getUserPic(), avatarCiv);
        glideLoadUtils.glideLoad(context, item.getOrderImage(), picIv);

        helper.setText(R.id.message_tv, item.getMessage());
        helper.setText(R.id.nick_name_tv, item.getUserName());
        LevelUtils.setUserLevel(levelTv, item.getLevel(), false);

        helper.setText(R.id.title_tv, item.getOrderName());
        helper.setText(R.id.order_no_tv, item.getOrderNo());

        // The stored price is divided by 100.0 and then formatted by
        // StringUtils.formatPriceTo2Decimal, so a stored 1999 becomes "¥" followed by the
        // formatted 19.99.
        helper.setText(R.id.price_tv, "¥" + StringUtils.formatPriceTo2Decimal(item.getPrice()/100.0));

        float rating = (float)item.getStarLevel();

        //influType 1好评，2中差评，3投诉
        int type = influType;
        // Types 1 and 2 show the bar with the item's star level, and type 3 hides it. The default
        // of -1, or any other value, leaves the bar's visibility and rating as they were.
        if (1 == type) {
            handleRatingBar(bar, rating);
        } else if (2 == type) {
            handleRatingBar(bar, rating);

        } else if (3 == type) {
            bar.setVisibility(View.GONE);

        }

    }

    /**
     * Makes the bar visible again, since an earlier bind with type 3 may have hidden it. Any
     * rating of zero or below becomes 0, so a star level of -2 shows no stars.
     */
    private void handleRatingBar(BaseRatingBar bar, float rating) {
        bar.setVisibility(View.VISIBLE);
        if (rating > 0) {
            bar.setRating(rating);
        } else {
            bar.setRating(0);
        }
    }

    public void updataInfluType(int influType) {
        this.influType = influType;
    }
}
