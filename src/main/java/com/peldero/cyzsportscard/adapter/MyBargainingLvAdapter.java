/*
 * Binds each row of the seller's list of offers received. A row shows the card picture, title,
 * remaining time, bidder nickname and level, and the offered price, which is stored in hundredths
 * and shown with two decimals. The state decides the rest of the row. State 0 shows refuse and
 * agree buttons, whose clicks go to IMyBargainOperateListener with the row position. States 1 and
 * 2 hide the buttons and show a colored refused or agreed label.
 */
package com.peldero.cyzsportscard.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.peldero.cyzsportscard.R;
import com.peldero.cyzsportscard.listener.IMyBargainOperateListener;
import com.peldero.cyzsportscard.module.model.MyBargainingInfo;
import com.peldero.cyzsportscard.utils.GlideLoadUtils;
import com.peldero.cyzsportscard.utils.LevelUtils;
import com.peldero.cyzsportscard.utils.StringUtils;
import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.EnhancedQuickAdapter;

import java.util.List;

/**
 * One MyBargainingInfo fills each row, and all clicks are passed on to a single shared listener.
 */
public class MyBargainingLvAdapter extends EnhancedQuickAdapter<MyBargainingInfo> {
    private final GlideLoadUtils glideLoadUtils;
    private IMyBargainOperateListener myBargainOperateListener;
    public MyBargainingLvAdapter(Context context, int layout, List<MyBargainingInfo> data) {
        super(context, layout, data);
        glideLoadUtils = GlideLoadUtils.getInstance();
    }

    @Override
    protected void convert(final BaseAdapterHelper helper, MyBargainingInfo dataInfo, boolean b) {
        View convertView = helper.getView();
        TextView levelTv = convertView.findViewById(R.id.level_tv);
        ImageView picIv = convertView.findViewById(R.id.pic_iv);
        ImageView avatarCiv = convertView.findViewById(R.id.avatar_civ);
        glideLoadUtils.glideLoad(context, dataInfo.getPicUrl(), picIv);
        helper.setText(R.id.title_tv, dataInfo.getTitle());
        // The remaining time is shown as its raw value turned into a string, with no time
        // formatting.
        helper.setText(R.id.remain_time_tv, dataInfo.getRemainTime() + "");
        final double price = dataInfo.getPrice();

        glideLoadUtils.glideLoad(context, dataInfo.getPicUrl(), avatarCiv);
        helper.setText(R.id.nick_name_tv, dataInfo.getNickNane());

        // Formatting of the level badge is left to LevelUtils.
        LevelUtils.setUserLevel(levelTv,dataInfo.getLevel(),false);
        // The offer is stored in hundredths, so 5000 displays as 50.00.
        helper.setText(R.id.offer_price_tv, StringUtils.formatPriceTo2Decimal(dataInfo.getOfferPrice() / 100.0));

        LinearLayout refuseOrAgreeLl = convertView.findViewById(R.id.refuse_or_agree_ll);
        TextView stateTv = convertView.findViewById(R.id.state_tv);
        TextView refuseTv = convertView.findViewById(R.id.refuse_tv);
        TextView agreeTv = convertView.findViewById(R.id.agree_tv);
        // A state other than 0, 1 or 2 leaves the buttons' visibility and the state text and color
        // as the recycled view last had them.
        int state = dataInfo.getState();
        // In state 0 the state text is cleared. The listeners report the position the recycled
        // view holds at click time.
        if (0 == state) {
            refuseOrAgreeLl.setVisibility(View.VISIBLE);
            stateTv.setText("");
            refuseTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != myBargainOperateListener) {
                        myBargainOperateListener.onRefuse(helper.getPosition());
                    }
                }
            });
            agreeTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != myBargainOperateListener) {
                        myBargainOperateListener.onAgree(helper.getPosition());
                    }
                }
            });
        } else if (1 == state) {//Integer  0未回应 1拒绝 2同意
            // The click listeners stay attached, but hiding their layout makes them unreachable in
            // this state.
            refuseOrAgreeLl.setVisibility(View.GONE);
            stateTv.setText(context.getString(R.string.already_refuse));
            stateTv.setTextColor(context.getResources().getColor(R.color.red));
        } else if (2 == state) {
            refuseOrAgreeLl.setVisibility(View.GONE);
            stateTv.setText(context.getString(R.string.agree));
            stateTv.setTextColor(context.getResources().getColor(R.color.green_light));
        }
    }



    /**
     * The click handlers read this field at click time, so setting it after binding still takes
     * effect.
     */
    public void setMyBargainOperateListener(IMyBargainOperateListener myBargainOperateListener) {
        this.myBargainOperateListener = myBargainOperateListener;
    }
}
