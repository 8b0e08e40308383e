/*
 * Fills rows of the weekly ranking list, where row order gives the rank. The first three rows show
 * a badge image and hide the number, while later rows hide the badge and show position plus one.
 * Sell count and level arrive as strings, and empty, null or literal "null" values are replaced by
 * 0 before they are shown. Each row also shows the avatar, the fan count and the total bean count.
 */
package com.peldero.cyzsportscard.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.peldero.cyzsportscard.R;
import com.peldero.cyzsportscard.module.model.ShowCardTopRankingInfo;
import com.peldero.cyzsportscard.utils.GlideLoadUtils;
import com.peldero.cyzsportscard.utils.LevelUtils;
import com.peldero.cyzsportscard.utils.StringUtils;
import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.EnhancedQuickAdapter;

import java.util.List;

/**
 * @描述 秀卡周榜 适配器
 */
public class CCShowCardWeekRankLvAdatper extends EnhancedQuickAdapter<ShowCardTopRankingInfo.DataBean> {

    private final GlideLoadUtils glideLoadUtils;

    public CCShowCardWeekRankLvAdatper(Context context, int layoutResId, List<ShowCardTopRankingInfo.DataBean> items) {
        super(context, layoutResId, items);

        glideLoadUtils = GlideLoadUtils.getInstance();
    }

    @Override
    protected void convert(BaseAdapterHelper helper, ShowCardTopRankingInfo.DataBean item, boolean isSelected) {
        View mItemView = helper.getView();

        TextView levelTv = (TextView) mItemView.findViewById(R.id.level_tv);
        ImageView avatarCiv = (ImageView) mItemView.findViewById(R.id.avatar_civ);
        int position = helper.getPosition();
        // Each of the top three positions gets its own badge image, top1 to top3, set as the
        // background of toudou_top_iv.
        if (position == 0) {
            helper.setVisible(R.id.toudou_top_iv, true);
            helper.setVisible(R.id.randing_tv, false);
            helper.setBackgroundRes(R.id.toudou_top_iv, R.mipmap.top1_toudou);
        } else if (position == 1) {
            helper.setVisible(R.id.toudou_top_iv, true);
            helper.setVisible(R.id.randing_tv, false);
            helper.setBackgroundRes(R.id.toudou_top_iv, R.mipmap.top2_toudou);
        } else if (position == 2) {
            helper.setVisible(R.id.toudou_top_iv, true);
            helper.setVisible(R.id.randing_tv, false);
            helper.setBackgroundRes(R.id.toudou_top_iv, R.mipmap.top3_toudou);
        } else {
            // Both views are set on every bind, so a reused row that was in the top three loses
            // its badge here.
            helper.setVisible(R.id.toudou_top_iv, false);
            helper.setVisible(R.id.randing_tv, true);
            // Shows position plus one, so position 3 reads "4".
            helper.setText(R.id.randing_tv, String.valueOf(helper.getPosition() + 1));
        }

        glideLoadUtils.glideLoad(context, item.getUserPic(), avatarCiv);
        String sellCounts = item.getSellCounts();
        // TextUtils.isEmpty covers both null and "", and equalsIgnoreCase also catches the text
        // "null" in any case; all three show "(0)".
        if (!TextUtils.isEmpty(sellCounts) && !"null".equalsIgnoreCase(sellCounts)) {
            helper.setText(R.id.nick_name_tv, item.getUsername() + "(" + item.getSellCounts() + ")");
        } else {
            helper.setText(R.id.nick_name_tv, item.getUsername() + "(" + "0" + ")");
        }
        String level = item.getLevel();
        // The same checks apply to the level; a missing level is shown as level 0 instead of being
        // parsed.
        if (!TextUtils.isEmpty(level) && !"null".equalsIgnoreCase(level)) {
            LevelUtils.setUserLevel(levelTv, Integer.parseInt(level), false);
        } else {
            LevelUtils.setUserLevel(levelTv, 0, false);
        }
        helper.setText(R.id.publish_time_tv, StringUtils.formatFansCount(item.getFans()) + context.getString(R.string.fans));
        // Uses the weekly total bean count followed by the bean string resource.
        helper.setText(R.id.bean_num_tv, item.getTotalBean() + context.getString(R.string.kadou));
    }
}
