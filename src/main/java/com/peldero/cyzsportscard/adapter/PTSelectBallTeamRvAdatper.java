/*
 * Binds team rows. Each row shows a team icon with a small default image, the team name, and a
 * FlexboxLayout holding one chip per entry in the row's ball-team list. The chips are rebuilt on
 * every bind by addItemToFlexbox.
 */
package com.peldero.cyzsportscard.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.peldero.cyzsportscard.R;
import com.peldero.cyzsportscard.module.model.PTSeletedBallTeanmInfo;
import com.peldero.cyzsportscard.utils.GlideLoadUtils;
import com.google.android.flexbox.FlexboxLayout;

import java.util.List;

public class PTSelectBallTeamRvAdatper extends BaseQuickAdapter<PTSeletedBallTeanmInfo, BaseViewHolder> {

    private final String TAG = "PTSelectBallTeamRvAdatper";
    private Context context;
    private final GlideLoadUtils glideLoadUtils;

    public PTSelectBallTeamRvAdatper(Context context, int layoutResId, List<PTSeletedBallTeanmInfo> data) {
        super(layoutResId, data);
        this.context = context;
        glideLoadUtils = GlideLoadUtils.getInstance();
    }

    @Override
    protected void convert(BaseViewHolder helper, PTSeletedBallTeanmInfo seletedBallTeanmInfo) {
        View view = helper.itemView;
        ImageView logoIv = view.findViewById(R.id.pic_iv);
        TextView nameTv = view.findViewById(R.id.name_tv);
        FlexboxLayout flexboxLayout = view.findViewById(R.id.flexbox);

        glideLoadUtils.glideLoad(context, seletedBallTeanmInfo.getBallTeamIcon(), logoIv, R.mipmap.default_small_tcup);
        nameTv.setText(seletedBallTeanmInfo.getBallTeanmName());

         addItemToFlexbox(flexboxLayout, seletedBallTeanmInfo.getBallTeamBeanList());
    }

    /**
     * Existing chips are removed first because a recycled row still holds the previous row's
     * chips. A null list leaves the layout empty.
     */
    private void addItemToFlexbox(FlexboxLayout linearcontainer, List<PTSeletedBallTeanmInfo.BallTeamBean> mtypeList){
        if(linearcontainer != null){
            linearcontainer.removeAllViews();
        }
        if(mtypeList != null && linearcontainer != null){
            for (int i = 0; i < mtypeList.size(); i++) {

                // Inflated without a parent; the addView below attaches it to the flexbox.
                View childView = View.inflate(context, R.layout.child_view_flexbox_pt_select_ballteam_layout, null);
                TextView mNameTv = childView.findViewById(R.id.title_tv);

                PTSeletedBallTeanmInfo.BallTeamBean ballTeamBean = mtypeList.get(i);

                // The price is appended as getPrice returns it, with no division by 100, giving
                // chip text of the form "title | ￥price".
                String showPrice = "￥"+ ballTeamBean.getPrice();
                String nameStr = ballTeamBean.getTitle() + " | " + showPrice;

                mNameTv.setText(nameStr);

                linearcontainer.addView(childView);
            }
        }
    }

}
