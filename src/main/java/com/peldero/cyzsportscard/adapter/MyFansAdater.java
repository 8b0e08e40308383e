/*
 * Binds fan entries to the rows of an adapter-view list and makes each row's follow-state label
 * act as a button. convert loads the avatar, then shows the name and the fan count followed by a
 * localized suffix. It picks the label from the item's type. A click on the label passes the row
 * position to the MyFansGuanZhuListener set through setMyFansGuanZhuListener.
 */
package com.peldero.cyzsportscard.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.peldero.cyzsportscard.R;
import com.peldero.cyzsportscard.listener.MyFansGuanZhuListener;
import com.peldero.cyzsportscard.module.model.MyFansInfo;
import com.peldero.cyzsportscard.utils.GlideLoadUtils;
import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.EnhancedQuickAdapter;

import java.util.List;

public class MyFansAdater extends EnhancedQuickAdapter<MyFansInfo.ContentBean> {

    private final GlideLoadUtils glideLoadUtils;
    /**
     * Optional field; while it is null, taps on the follow label do nothing.
     */
    private MyFansGuanZhuListener myFansGuanZhuListener;

    public MyFansAdater(Context context, int layoutResId, List<MyFansInfo.ContentBean> data) {
        super(context, layoutResId, data);

        glideLoadUtils = GlideLoadUtils.getInstance();
    }

    @Override
    protected void convert(final BaseAdapterHelper helper, MyFansInfo.ContentBean item, boolean isSelected) {
        View itemView = helper.getView();

        ImageView avatarCiv = (ImageView) itemView.findViewById(R.id.avatar_civ);
        glideLoadUtils.glideLoad(context, item.getPic(), avatarCiv);

        helper.setText(R.id.nick_name_tv, item.getName());
        helper.setText(R.id.fans_num_tv, item.getFans() + context.getString(R.string.fans));

        final TextView attentionStateTv = itemView.findViewById(R.id.attention_state_tv);
        // Type 1 gives a selected label whose tap reports onGuanZhu. Type 2 gives the
        // already-attended text, unselected, whose tap reports onCancelGuanZhu. Any other type
        // leaves the label's text, selected state and click handler as they were.
        final int type = item.getType();
        if (1 == type) {
            attentionStateTv.setText(context.getText(R.string.guanzhu_ta));
            attentionStateTv.setSelected(true);

            attentionStateTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != myFansGuanZhuListener){
                        // The position is read from the helper when the click happens, not when
                        // the row is bound.
                        myFansGuanZhuListener.onGuanZhu(helper.getPosition());
                    }
                }
            });
        } else if (2 == type) {
            helper.setText(R.id.attention_state_tv, context.getString(R.string.already_attended));
            attentionStateTv.setSelected(false);

            attentionStateTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != myFansGuanZhuListener){
                        myFansGuanZhuListener.onCancelGuanZhu(helper.getPosition());
                    }
                }
            });
        }

    }

    public void setMyFansGuanZhuListener(MyFansGuanZhuListener myFansGuanZhuListener){
        this.myFansGuanZhuListener = myFansGuanZhuListener;
    }
}
