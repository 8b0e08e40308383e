/*
 * Binds rows of users with an avatar, nickname, fan count and a single toggle button. The item's
 * black-bill flag decides the button's state: a flag of 1 shows a remove button, and any other
 * value shows an add button. Tapping the button reports that row's position to a listener set
 * through setiKaLiaoBlackBillListener. The listener is read at tap time, so it may be set after
 * rows are bound.
 */
package com.peldero.cyzsportscard.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.peldero.cyzsportscard.R;
import com.peldero.cyzsportscard.listener.IKaLiaoBlackBillListener;
import com.peldero.cyzsportscard.module.model.BlackBillInfo;
import com.peldero.cyzsportscard.utils.GlideLoadUtils;
import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.EnhancedQuickAdapter;

import java.util.List;

/**
 * 卡聊黑排行listview
 */
public class KaliaoBlackBillGvAdapter extends EnhancedQuickAdapter<BlackBillInfo.DataBean> {
    private final String TAG="KaliaoBlackBillGvAdapter";
    private final GlideLoadUtils glideLoadUtils;

    /**
     * May stay null. The click handlers check it before every call.
     */
    private IKaLiaoBlackBillListener iKaLiaoBlackBillListener;

    public KaliaoBlackBillGvAdapter(Context context, int layoutResId, List<BlackBillInfo.DataBean> data) {
        super(context, layoutResId,data);
        glideLoadUtils=GlideLoadUtils.getInstance();
    }

    @Override
    protected void convert(BaseAdapterHelper helper, BlackBillInfo.DataBean item, boolean isSelectedItem) {

        View view=helper.getView();
        ImageView avaterCiv=(ImageView)view.findViewById(R.id.avatar_civ);
        glideLoadUtils.glideLoad(context,item.getPic(),avaterCiv);
        helper.setText(R.id.nick_name_tv,item.getUsername());
        helper.setText(R.id.fans_num_tv,item.getFans()+context.getString(R.string.fans));
        TextView attentionStateTv=(TextView)view.findViewById(R.id.attention_state_tv);
        // Only the exact value 1 counts as on the list; 0 or any other value takes the add branch.
        if(1==item.getIsBlackBill()){
            attentionStateTv.setText(context.getText(R.string.remove));
            attentionStateTv.setBackground(context.getResources().getDrawable(R.drawable.already_guanzhu));
            attentionStateTv.setTextColor(context.getResources().getColor(R.color.black));
            // The listener is called when the button is tapped, not while the row is bound.
            final int removePosition=helper.getPosition();
            // A fresh click listener is set on each bind and replaces the previous one. A recycled
            // view therefore reports the position of the row it now shows, not the row it showed
            // before.
            attentionStateTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(iKaLiaoBlackBillListener!=null){
                        iKaLiaoBlackBillListener.onRemoveBlackBill(removePosition);
                    }
                }
            });

        }else{
            // Text, background and color are each set in both branches, so a reused view does not
            // keep the other state's look.
            helper.setText(R.id.attention_state_tv,context.getString(R.string.add));
            attentionStateTv.setBackground(context.getResources().getDrawable(R.drawable.guanzhu_shape));
            attentionStateTv.setTextColor(context.getResources().getColor(R.color.guanzhu_ta_color));
            final int addPosition=helper.getPosition();
            // Reports addPosition, the position captured when this row was bound.
            attentionStateTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(iKaLiaoBlackBillListener!=null){
                        iKaLiaoBlackBillListener.onAddBlackBill(addPosition);
                    }
                }
            });

        }

    }

    /**
     * With no listener set, a tap skips both callbacks.
     */
    public void setiKaLiaoBlackBillListener(IKaLiaoBlackBillListener iKaLiaoBlackBillListener) {
        this.iKaLiaoBlackBillListener = iKaLiaoBlackBillListener;
    }
}
