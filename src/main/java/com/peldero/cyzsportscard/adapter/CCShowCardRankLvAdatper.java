/*
 * Fills rows of a sales ranking list, where the row position gives the rank. The first three rows
 * show their rank in series_number_tv, each with its own color; later rows hide it and show
 * position plus one in randing_tv. Each row also shows the avatar, the name with the sell count,
 * the level, the fan count and the card bean total.
 */
package com.peldero.cyzsportscard.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.peldero.cyzsportscard.R;
import com.peldero.cyzsportscard.module.model.CCShowCardRankingInfo;
import com.peldero.cyzsportscard.utils.GlideLoadUtils;
import com.peldero.cyzsportscard.utils.LevelUtils;
import com.peldero.cyzsportscard.utils.StringUtils;
import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.EnhancedQuickAdapter;

import java.util.List;

public class CCShowCardRankLvAdatper extends EnhancedQuickAdapter<CCShowCardRankingInfo.DataBean.CircleBeanListBean> {

    private final GlideLoadUtils glideLoadUtils;

    public CCShowCardRankLvAdatper(Context context, int layoutResId, List<CCShowCardRankingInfo.DataBean.CircleBeanListBean> items) {
        super(context, layoutResId, items);
        glideLoadUtils = GlideLoadUtils.getInstance();
    }

    @Override
    protected void convert(BaseAdapterHelper helper, CCShowCardRankingInfo.DataBean.CircleBeanListBean item, boolean isSelected) {
        View mItemView = helper.getView();

        TextView levelTv = (TextView) mItemView.findViewById(R.id.level_tv);
        ImageView avatarIv = (ImageView) mItemView.findViewById(R.id.avatar_civ);

        TextView seriesNumberTv = (TextView) mItemView.findViewById(R.id.series_number_tv);
        // Rank comes only from row order, so the list must already be sorted; position 0 shows "1"
        // in red.
        int position = helper.getPosition();
        if (position == 0) {
            helper.setVisible(R.id.randing_tv, false);
            seriesNumberTv.setVisibility(View.VISIBLE);
            seriesNumberTv.setText("1");
            seriesNumberTv.setTextColor(context.getResources().getColor(R.color.n_red_ff523b));
        } else if (position == 1) {
            helper.setVisible(R.id.randing_tv, false);
            seriesNumberTv.setVisibility(View.VISIBLE);
            seriesNumberTv.setText("2");
            seriesNumberTv.setTextColor(context.getResources().getColor(R.color.n_orange_ff8c4a));
        } else if (position == 2) {
            helper.setVisible(R.id.randing_tv, false);
            seriesNumberTv.setVisibility(View.VISIBLE);
            seriesNumberTv.setText("3");
            seriesNumberTv.setTextColor(context.getResources().getColor(R.color.n_orange_fea202));
        } else {
            helper.setVisible(R.id.randing_tv, true);
            // Rows from the fourth on show position plus one, so position 7 reads "8".
            helper.setText(R.id.randing_tv, String.valueOf(helper.getPosition() + 1));
            // INVISIBLE keeps the number's space, so names line up with the top three rows.
            seriesNumberTv.setVisibility(View.INVISIBLE);
        }

        glideLoadUtils.glideLoad(context, item.getUserPic(), avatarIv);
        // The sell count is appended in brackets, so a name with 12 sales reads "name(12)".
        helper.setText(R.id.nick_name_tv, item.getUsername() + "(" + item.getSellCounts() + ")");
        try {
            // A level that is not a number makes parseInt throw; the exception is caught and
            // printed, and the level view keeps whatever a reused row showed before.
            LevelUtils.setUserLevel(levelTv, Integer.parseInt(item.getLevel()), false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The fan count is formatted by StringUtils.formatFansCount and followed by the fans
        // string resource.
        helper.setText(R.id.publish_time_tv, StringUtils.formatFansCount(item.getFans()) + context.getString(R.string.fans));
        helper.setText(R.id.bean_num_tv, item.getCardBean() + context.getString(R.string.kadou));
    }
}
