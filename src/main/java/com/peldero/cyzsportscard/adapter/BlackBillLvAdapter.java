/*
 * A list adapter for blocked users. Each row shows the user's avatar, name and level badge, and a
 * tap on the state view hands the row position to IBlackBillListener.onRemoveBlackBill.
 */
package com.peldero.cyzsportscard.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.peldero.cyzsportscard.R;
import com.peldero.cyzsportscard.listener.IBlackBillListener;
import com.peldero.cyzsportscard.module.model.BlackBillInfo;
import com.peldero.cyzsportscard.utils.LevelUtils;
import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.EnhancedQuickAdapter;

import java.util.List;

public class BlackBillLvAdapter extends EnhancedQuickAdapter<BlackBillInfo.DataBean> {

    private IBlackBillListener iBlackBillListener;
    private Context context;

    public BlackBillLvAdapter(Context context, int layoutResId, List<BlackBillInfo.DataBean> data) {
        super(context, layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseAdapterHelper helper, final BlackBillInfo.DataBean item, boolean isSelected) {
        View itemView = helper.getView();
        ImageView itemAlbumPicSdv = itemView.findViewById(R.id.avatar_civ);
        TextView level_tv = itemView.findViewById(R.id.level_tv);
        // Glide needs a context; without one the avatar is not loaded. While the image loads,
        // default_pic_tcup is shown.
        if (context!=null){
            Glide.with(context)
                    .load(item.getPic())
                    .placeholder(R.mipmap.default_pic_tcup)
                    .into(itemAlbumPicSdv);
        }

        helper.setText(R.id.nick_name_tv,item.getUsername());
        LevelUtils.setUserLevel(level_tv,item.getLevel(),false);
        helper.setOnClickListener(R.id.state_tv, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(iBlackBillListener != null){
                    // The position is read from the helper at click time, not captured at bind, so
                    // it matches the row the view currently shows.
                    iBlackBillListener.onRemoveBlackBill(helper.getPosition());
                }
            }
        });
    }

    public void setiBlackBillListener(IBlackBillListener iBlackBillListener) {
        // Without a listener, taps on the state view do nothing.
        this.iBlackBillListener = iBlackBillListener;
    }
}
