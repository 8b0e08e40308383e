/*
 * Binds recommended-user rows in a RecyclerView list, with each row showing the user's avatar,
 * name and a fan-count badge. The avatar is loaded through the GlideLoadUtils singleton that the
 * constructor stores. The badge's visibility is set on every bind. Its size is changed only when
 * the count is positive and the badge sits in a RelativeLayout.
 */
package com.peldero.cyzsportscard.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.peldero.cyzsportscard.R;
import com.peldero.cyzsportscard.module.model.CCFocusRankingInfo;
import com.peldero.cyzsportscard.utils.GlideLoadUtils;

import java.util.List;

/**
 * 卡猎中推荐用户
 * 用户
 */
public class KLRecommendUserRvAdapter extends BaseQuickAdapter<CCFocusRankingInfo, BaseViewHolder> {

    /**
     * Taken once from GlideLoadUtils.getInstance() in the constructor and shared by every bind.
     */
    private final GlideLoadUtils glideLoadUtils;

    public KLRecommendUserRvAdapter(int layoutResId, List<CCFocusRankingInfo> data) {
        super(layoutResId, data);
        glideLoadUtils = GlideLoadUtils.getInstance();
    }

    @Override
    protected void convert(BaseViewHolder helper, CCFocusRankingInfo item) {
        Context context = getContext();
        ImageView avatarCiv = helper.itemView.findViewById(R.id.avatar_civ);
        if (glideLoadUtils != null) {
            glideLoadUtils.glideLoad(context, item.getUserPic(), avatarCiv, R.mipmap.avatar);
        }
        int fans = item.getFans();
        // The count badge shows when fans is above zero; for zero or negative counts it is hidden, so
        // a recycled row shows no count of another user.
        if (fans > 0) {
            helper.setVisible(R.id.count_tv, true);
            helper.setText(R.id.count_tv, String.valueOf(fans));
            TextView countTv = helper.itemView.findViewById(R.id.count_tv);
            ViewGroup.LayoutParams layoutParams = countTv.getLayoutParams();
            // The badge is resized only under a RelativeLayout parent; under any other parent it
            // keeps the size from the layout file.
            if (layoutParams instanceof RelativeLayout.LayoutParams) {
                RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) layoutParams;
                int width = 0;
                int height = 0;
                // One-digit counts get a square badge and larger counts a wider pill. For example,
                // fans 7 gives qb_px_13 by qb_px_13, while fans 25 gives qb_px_20 wide by qb_px_13
                // high.
                if (fans < 10) {
                    width = (int) context.getResources().getDimension(R.dimen.qb_px_13);
                    height = width;
                } else {
                    width = (int) context.getResources().getDimension(R.dimen.qb_px_20);
                    height = (int) context.getResources().getDimension(R.dimen.qb_px_13);
                }
                layoutParams2.width = width;
                layoutParams2.height = height;
                // Setting the params back on the view makes it lay out again at the new size;
                // editing the fields alone would not.
                countTv.setLayoutParams(layoutParams2);
            }
        } else {
            helper.setVisible(R.id.count_tv, false);
        }
        // The name is written on every bind, whether the badge is shown or hidden.
        helper.setText(R.id.name_tv, item.getUserName());
    }
}
