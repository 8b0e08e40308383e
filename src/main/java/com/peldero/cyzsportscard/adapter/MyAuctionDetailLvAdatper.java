/*
 * Fills each row of an auction detail list with an avatar, a display name, a time and a price,
 * showing the first row's price in red. convert chooses between the anonymous identity and the
 * real profile and masks the names of other sellers with high sale counts. It divides the price by
 * 100 and sends avatar taps to the listener set through setListDetailClickListener. Call setUserId
 * before rows bind, because masking compares each row's user with it.
 */
package com.peldero.cyzsportscard.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.peldero.cyzsportscard.R;
import com.peldero.cyzsportscard.listener.IAuctionBuyListDetailClickListener;
import com.peldero.cyzsportscard.module.model.MyAuctionDetailInfo;
import com.peldero.cyzsportscard.utils.GlideLoadUtils;
import com.peldero.cyzsportscard.utils.LevelUtils;
import com.peldero.cyzsportscard.utils.StringUtils;
import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.EnhancedQuickAdapter;

import java.util.List;

public class MyAuctionDetailLvAdatper extends EnhancedQuickAdapter<MyAuctionDetailInfo.ContentBean> {

    private IAuctionBuyListDetailClickListener listDetailClickListener;
    private final GlideLoadUtils glideLoadUtils;
    /**
     * Id of the viewing user. It stays 0 until setUserId is called, and rows whose user id equals
     * it are never masked.
     */
    private int userId;

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public MyAuctionDetailLvAdatper(Context internalContext, int layoutResId, List<MyAuctionDetailInfo.ContentBean> data) {
        super(internalContext, layoutResId, data);
        this.glideLoadUtils = GlideLoadUtils.getInstance();
    }

    @Override
    protected void convert(final BaseAdapterHelper helper, MyAuctionDetailInfo.ContentBean contentBean, boolean isDark) {
        View view = helper.getView();
        TextView levelTv = view.findViewById(R.id.level_tv);
        ImageView avatarIv = view.findViewById(R.id.avatar_civ);


        // An isAnonymous value of 1 shows the anonymous head picture and name and hides the level
        // badge with INVISIBLE, which keeps its space in the layout. Any other value shows the
        // real profile.
        if (contentBean.getIsAnonymous() == 1) {
            glideLoadUtils.glideLoad(context, contentBean.getHeadPic(), avatarIv);
            helper.setText(R.id.nick_name_tv, contentBean.getAnonymousName());
            levelTv.setVisibility(View.INVISIBLE);
        } else {
            glideLoadUtils.glideLoad(context, contentBean.getPic(), avatarIv);
            LevelUtils.setUserLevel(levelTv, contentBean.getLevel(), false);
            // Visibility is set back explicitly because a reused row may have been anonymous
            // before.
            levelTv.setVisibility(View.VISIBLE);
            String name = contentBean.getName();
            // Mask other sellers' names once they exceed 100 sales
            if (contentBean.getUserId() != userId && !TextUtils.isEmpty(name) && contentBean.getSellCounts() > 100) {
                // The first and last characters are kept around three asterisks. "Alice" becomes
                // "A***e", "Li" becomes "L***i", and a single "A" is repeated as "A***A".
                char[] chars = name.toCharArray();
                if (name.length() == 1) {
                    name = chars[0] + "***" + chars[0];
                } else if (name.length() == 2) {
                    name = chars[0] + "***" + chars[1];
                } else if (name.length() >= 3) {
                    name = chars[0] + "***" + chars[chars.length - 1];
                }
            }
            // The sale count is appended in parentheses, so a masked name with 150 sales reads
            // "A***e(150)".
            helper.setText(R.id.nick_name_tv, name + "(" + contentBean.getSellCounts() + ")");
        }

        helper.setText(R.id.time_tv, contentBean.getUpdateTime());
        // The sell price is divided by 100 before formatting, so 12345 is passed on as 123.45.
        helper.setText(R.id.price_tv, StringUtils.formatPriceTo2Decimal(contentBean.getSellPrice() / 100.00));
        int level = contentBean.getLevel();
        // The row at position 0 gets a red price and currency mark. Every other row is set back to
        // black, which matters because rows are reused.
        if (helper.getPosition() == 0) {
            helper.setTextColorRes(R.id.price_tv, R.color.red);
            helper.setTextColorRes(R.id.rmb_flag_tv, R.color.red);
        } else {
            helper.setTextColorRes(R.id.price_tv, R.color.black);
            helper.setTextColorRes(R.id.rmb_flag_tv, R.color.black);
        }
        if (avatarIv != null) {
            // Avatar taps report the position at the time of the tap. No handler is set when the
            // layout has no avatar view.
            avatarIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listDetailClickListener != null) {
                        listDetailClickListener.onAvatarClick(helper.getPosition());
                    }
                }
            });
        }

    }

    public void setListDetailClickListener(IAuctionBuyListDetailClickListener listDetailClickListener) {
        this.listDetailClickListener = listDetailClickListener;
    }
}
