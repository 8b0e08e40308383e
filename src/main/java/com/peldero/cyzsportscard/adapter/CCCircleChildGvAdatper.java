/*
 * Binds child circles in a grid cell: avatar, nickname, follower count and a follow-toggle icon.
 * barsFocus selects the icon: 0 shows add, 1 shows remove, and any other value hides it. A click
 * reads barsFocus again and reports the cell position to the listener as an add-follow or
 * cancel-follow request. The adapter itself never changes barsFocus, so the icon only changes when
 * the item data is updated and the list is redrawn.
 */
package com.peldero.cyzsportscard.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.peldero.cyzsportscard.R;
import com.peldero.cyzsportscard.listener.ICCCircleOperateListener;
import com.peldero.cyzsportscard.module.model.CCCircleChildInfo;
import com.peldero.cyzsportscard.utils.GlideLoadUtils;
import com.peldero.cyzsportscard.utils.StringUtils;
import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.EnhancedQuickAdapter;

import java.util.List;

public class CCCircleChildGvAdatper extends EnhancedQuickAdapter<CCCircleChildInfo.DataBean> {

    private GlideLoadUtils glideLoadUtils;
    /**
     * Optional; while null, icon clicks do nothing.
     */
    private ICCCircleOperateListener circleOperateListener;

    public CCCircleChildGvAdatper(Context context, int layoutResId, List<CCCircleChildInfo.DataBean> data) {
        super(context, layoutResId, data);
        glideLoadUtils = GlideLoadUtils.getInstance();
    }

    @Override
    protected void convert(BaseAdapterHelper helper, final CCCircleChildInfo.DataBean item, boolean b) {
        View mainView = helper.getView();
        ImageView avatarCiv = mainView.findViewById(R.id.avatar_civ);
        ImageView stateIv = mainView.findViewById(R.id.state_iv);
        glideLoadUtils.glideLoad(context, item.getPic(), avatarCiv);
        helper.setText(R.id.nick_name_tv, item.getNickName());
        helper.setText(R.id.num_tv, StringUtils.formatFansCount(item.getFans()) + context.getString(R.string.focus_number_desc));
        //1已关注0加关注
        int op = item.getBarsFocus();
        // Any barsFocus other than 0 or 1 uses INVISIBLE rather than GONE, so the icon's space in
        // the layout is kept.
        if (op == 0) {
            stateIv.setVisibility(View.VISIBLE);
            stateIv.setBackgroundResource(R.mipmap.cc_circle_add);
        } else if (op == 1) {
            stateIv.setVisibility(View.VISIBLE);
            stateIv.setBackgroundResource(R.mipmap.cc_circle_reduce);
        } else {
            stateIv.setVisibility(View.INVISIBLE);
        }
        // A new listener is set on each bind, replacing the one from the recycled view's previous
        // item.
        stateIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The state is read when the click happens, not when the row is bound; a value
                // other than 0 or 1 sends no callback.
                int op = item.getBarsFocus();
                if (op == 0) {
                    if (circleOperateListener != null) {
                        // helper.getPosition() is read at click time, so the callback gets the
                        // position the view holds when it is tapped.
                        circleOperateListener.onAddFoucs(helper.getPosition());
                    }
                } else if (1 == op) {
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
