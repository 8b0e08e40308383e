/*
 * Binds child circles in a list row: avatar with a default placeholder, name, fan count, a flag
 * shown when sortType is 1, and a follow-status text. The status text and its color come from
 * barsFocus (0 add, 1 already followed). A click on it reports the row position to the listener as
 * an add-follow or cancel-follow request. The adapter does not change barsFocus itself.
 */
package com.peldero.cyzsportscard.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.peldero.cyzsportscard.R;
import com.peldero.cyzsportscard.listener.ICCCircleOperateListener;
import com.peldero.cyzsportscard.module.model.CCCircleChildInfo;
import com.peldero.cyzsportscard.utils.GlideLoadUtils;
import com.peldero.cyzsportscard.utils.StringUtils;
import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.EnhancedQuickAdapter;

import java.util.List;

/**
 * Description: 圈子子列表
 */

public class CCCircleChildLvAdatper extends EnhancedQuickAdapter<CCCircleChildInfo.DataBean> {

    /**
     * Shared loader instance, taken once in the constructor.
     */
    private final GlideLoadUtils glideLoadUtils;
    /**
     * Optional; while null, clicks on the status text do nothing.
     */
    private ICCCircleOperateListener circleOperateListener;

    public CCCircleChildLvAdatper(Context context, int layoutResId, List<CCCircleChildInfo.DataBean> data) {
        super(context, layoutResId, data);
        glideLoadUtils = GlideLoadUtils.getInstance();
    }

    @Override
    protected void convert(BaseAdapterHelper helper, final CCCircleChildInfo.DataBean item, boolean b) {
        View mainView = helper.getView();
        ImageView avatarCiv = mainView.findViewById(R.id.avatar_civ);
        TextView nameTv = mainView.findViewById(R.id.name_tv);
        TextView numTv = mainView.findViewById(R.id.num_tv);
        TextView foucsStateTv = mainView.findViewById(R.id.foucs_state_tv);
        ImageView flagIv = mainView.findViewById(R.id.flag_iv);
        // Falls back to the avatar image when the picture URL does not load.
        glideLoadUtils.glideLoad(context, item.getPic(), avatarCiv, R.mipmap.avatar);
        nameTv.setText(item.getName());
        // Uses the fans suffix string, not the focus-count suffix used by the grid adapters.
        numTv.setText(StringUtils.formatFansCount(item.getFans()) + context.getString(R.string.fans));
        //排序类型为1时显示标志
        if (item.getSortType() == 1) {
            flagIv.setVisibility(View.VISIBLE);
        } else {
            flagIv.setVisibility(View.GONE);
        }
        //已关注或者加关注
        foucsStateTv.setVisibility(View.GONE);
        // The status text is hidden just above for every row, yet its text and color are still set
        // from barsFocus. Any value other than 0 or 1 leaves the text and color left over from the
        // view's previous item.
        int op = item.getBarsFocus();//1已关注0加关注
        if (op == 0) {
            foucsStateTv.setText(context.getString(R.string.add_foucs));
            foucsStateTv.setTextColor(context.getResources().getColor(R.color.orange));
        } else if (op == 1) {
            foucsStateTv.setText(context.getString(R.string.already_fouces));
            foucsStateTv.setTextColor(context.getResources().getColor(R.color.light_gray_argb));
        }
        // The click reads barsFocus at click time, so a value other than 0 or 1 sends no callback.
        foucsStateTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int op = item.getBarsFocus();//1已关注0加关注
                if (op == 0) {
                    if (circleOperateListener != null) {
                        // The position is taken from the helper at click time, not captured when
                        // the row was bound.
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
