/*
 * Fills user search result rows with an avatar, nickname, fan count and a follow button. The
 * button's text, background and colour come from the item's follow state. Taps on the button are
 * forwarded with the row position to the circle operate listener, as either add-follow or
 * cancel-follow, depending on the state read at tap time.
 */
package com.peldero.cyzsportscard.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.peldero.cyzsportscard.R;
import com.peldero.cyzsportscard.listener.ICCCircleOperateListener;
import com.peldero.cyzsportscard.module.CCFocusAndShowCardSearchInfo;
import com.peldero.cyzsportscard.utils.GlideLoadUtils;
import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.EnhancedQuickAdapter;

import java.util.List;

public class CCFocusAndShowCardSearchAdapter extends EnhancedQuickAdapter<CCFocusAndShowCardSearchInfo.DataBean> {

    private final GlideLoadUtils glideLoadUtils;
    private ICCCircleOperateListener circleOperateListener;

    public CCFocusAndShowCardSearchAdapter(Context context, int layoutResId, List<CCFocusAndShowCardSearchInfo.DataBean> data) {
        super(context, layoutResId, data);
        glideLoadUtils = GlideLoadUtils.getInstance();
    }

    @Override
    protected void convert(final BaseAdapterHelper helper, final CCFocusAndShowCardSearchInfo.DataBean item, boolean selected) {
        final View itemView = helper.getView();
        ImageView avatarIv = itemView.findViewById(R.id.avatar_civ);
        glideLoadUtils.glideLoad(context, item.getUserPic(), avatarIv, R.mipmap.avatar);
        helper.setText(R.id.nick_name_tv, item.getUsername());
        // The fan label is the count followed directly by the localized fans suffix.
        helper.setText(R.id.fans_num_tv, item.getFans() + context.getString(R.string.fans));

        TextView attentionStateTv = itemView.findViewById(R.id.attention_state_tv);
        int isFocus = item.getIsFocus();
        // Visibility is reset first because rows are reused, and a previous item may have left the
        // button invisible.
        attentionStateTv.setVisibility(View.VISIBLE);
        //是否关注  0关注  1 已关注
        if (0 == isFocus) {
            attentionStateTv.setText(context.getText(R.string.guanzhu_ta));
            attentionStateTv.setBackground(context.getResources().getDrawable(R.drawable.guanzhu_shape));
            attentionStateTv.setTextColor(context.getResources().getColor(R.color.guanzhu_ta_color));
        } else if (1 == isFocus) {
            helper.setText(R.id.attention_state_tv, context.getString(R.string.already_attended));
            attentionStateTv.setBackground(context.getResources().getDrawable(R.drawable.already_guanzhu));
            attentionStateTv.setTextColor(context.getResources().getColor(R.color.black));
        } else {
            // Any state other than 0 or 1 hides the button but keeps its space, because INVISIBLE
            // is used rather than GONE.
            attentionStateTv.setVisibility(View.INVISIBLE);
        }
        attentionStateTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The state is read again from the item when tapped, so a change made to the item
                // after binding decides the action. Other states do nothing.
                int isFocusStr = item.getIsFocus();
                if (0 == isFocusStr) {
                    if (circleOperateListener != null) {
                        circleOperateListener.onAddFoucs(helper.getPosition());
                    }
                } else if (1 == isFocusStr) {
                    if (circleOperateListener != null) {
                        circleOperateListener.onCancelFoucs(helper.getPosition());
                    }
                }
            }
        });
    }

    public void setCircleOperateListener(ICCCircleOperateListener circleOperateListener) {
        this.circleOperateListener = circleOperateListener;
    }
}
