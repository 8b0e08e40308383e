/*
 * Fills each row of a list of followed users with an avatar, a name, a follower count and a follow
 * toggle. convert reads the row's attention state, where 0 means not followed and 1 means
 * followed. It gives the toggle matching text, a selection state and a click handler. The handlers
 * report the row position to the listener set through setAttentionListener.
 */
package com.peldero.cyzsportscard.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.peldero.cyzsportscard.R;
import com.peldero.cyzsportscard.listener.MyAttentionListener;
import com.peldero.cyzsportscard.module.model.MyAttentionInfo;
import com.peldero.cyzsportscard.utils.GlideLoadUtils;
import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.EnhancedQuickAdapter;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class MyAttentionAdapter extends EnhancedQuickAdapter<MyAttentionInfo.ContentBean> {

    private final GlideLoadUtils glideLoadUtils;
    private MyAttentionListener attentionListener;

    public MyAttentionAdapter(Context internalContext, int layoutResId, List<MyAttentionInfo.ContentBean> data) {
        super(internalContext, layoutResId, data);
        // Loader obtained once and reused for every row's avatar.
        this.glideLoadUtils = GlideLoadUtils.getInstance();
    }

    @Override
    protected void convert(final BaseAdapterHelper helper, MyAttentionInfo.ContentBean contentBean, boolean isDark) {
        View view = helper.getView();
        CircleImageView avatarCiv = view.findViewById(R.id.avatar_civ);
        TextView attentionStateTv = view.findViewById(R.id.attention_state_tv);
        glideLoadUtils.glideLoad(context, contentBean.getPic(), avatarCiv);
        helper.setText(R.id.nick_name_tv, contentBean.getName());
        // The follower count is joined directly to the string resource with no space added, for
        // example 12 followed by the resource text.
        helper.setText(R.id.fans_num_tv, contentBean.getFans() + context.getString(R.string.fans));
        // Only 0 and 1 are handled. Any other value leaves the toggle's text, selection and
        // listener as a reused row last had them.
        int attentionState = contentBean.getAttentionState();
        if (attentionState == 0) {//0 未关注  1 已关注
            attentionStateTv.setText(context.getText(R.string.guanzhu_ta));
            // Selected is true only in this not-followed case and is set to false in the followed
            // case.
            attentionStateTv.setSelected(true);
            // A new listener replaces any left by a recycled row, so each tap matches the state
            // just bound. Here a tap asks to follow the user at this position.
            attentionStateTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (attentionListener != null) {
                        attentionListener.onAttention(helper.getPosition());
                    }
                }
            });
        } else if (attentionState == 1) {
            helper.setText(R.id.attention_state_tv, context.getString(R.string.already_attended));
            attentionStateTv.setSelected(false);
            attentionStateTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (attentionListener != null) {//取消关注
                        attentionListener.cancleAttention(helper.getPosition());
                    }
                }
            });
        }
    }

    public void setAttentionListener(MyAttentionListener attentionListener) {
        this.attentionListener = attentionListener;
    }
}
