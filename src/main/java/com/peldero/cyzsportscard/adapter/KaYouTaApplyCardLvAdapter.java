/*
 * Binds one ListView row per card post that a user has joined. Each row shows a picture, an
 * avatar, a nickname, a title, prices in RMB and USD, and the remaining time. Images load through
 * the shared GlideLoadUtils instance, using the context kept by EnhancedQuickAdapter.
 */
package com.peldero.cyzsportscard.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.peldero.cyzsportscard.R;
import com.peldero.cyzsportscard.module.model.KaYouTabDataInfo;
import com.peldero.cyzsportscard.utils.GlideLoadUtils;
import com.peldero.cyzsportscard.utils.StringUtils;
import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.EnhancedQuickAdapter;

import java.util.List;

/**
 * TA加入的卡帖 适配器
 */
public class KaYouTaApplyCardLvAdapter extends EnhancedQuickAdapter<KaYouTabDataInfo> {

    private final GlideLoadUtils glideLoadUtils;

    public KaYouTaApplyCardLvAdapter(Context context, int layoutResId, List<KaYouTabDataInfo> data) {
        super(context, layoutResId, data);
        glideLoadUtils = GlideLoadUtils.getInstance();
    }

    @Override
    protected void convert(BaseAdapterHelper helper, KaYouTabDataInfo item, boolean selected) {

        View itemView = helper.getView();
        ImageView picIv = itemView.findViewById(R.id.pic_iv);
        ImageView picFlagIv = itemView.findViewById(R.id.pic_flag_tv);
        ImageView avatarIv = itemView.findViewById(R.id.avatar_civ);
        TextView nickNameTv = itemView.findViewById(R.id.nick_name_tv);
        TextView titleTv = itemView.findViewById(R.id.title_tv);
        TextView priceRmbTv = itemView.findViewById(R.id.price_rmb_tv);
        TextView priceUsdTv = itemView.findViewById(R.id.price_usd_tv);
        TextView remainTimeTv = itemView.findViewById(R.id.remain_time_tv);

        // Uses the context handed to the EnhancedQuickAdapter constructor.
        glideLoadUtils.glideLoad(context, item.getPicUrl(), picIv);
        glideLoadUtils.glideLoad(context, item.getAvatarUrl(), avatarIv);

        nickNameTv.setText(item.getNickName());
        titleTv.setText(item.getTitle());

        // Prices are stored in hundredths of the unit, so a value of 1999 shows as "¥19.99" or
        // "$19.99".
        double rmb = item.getPriceRMB() / 100.00;
        double usd = item.getPriceUSD() / 100.00;
        priceRmbTv.setText("¥" + StringUtils.formatPriceTo2Decimal(rmb));
        priceUsdTv.setText("$" + StringUtils.formatPriceTo2Decimal(usd));

        // Concatenating with "" turns the remaining time into text as it is, with no unit or
        // formatting added.
        remainTimeTv.setText("" + item.getRemainTime());
    }
}
