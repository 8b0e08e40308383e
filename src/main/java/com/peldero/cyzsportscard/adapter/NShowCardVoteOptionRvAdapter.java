/*
 * Draws each vote option as a progress bar proportional to its share of all votes, with its label
 * and raw count. The option the current user chose is highlighted in red. The total used for the
 * share is supplied through setAraguments, together with two user ids.
 */
package com.peldero.cyzsportscard.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.peldero.cyzsportscard.R;
import com.peldero.cyzsportscard.module.model.CCShowCardInfo;

import java.util.List;

public class NShowCardVoteOptionRvAdapter extends BaseQuickAdapter<CCShowCardInfo.DataBean.VoteBean, BaseViewHolder> {
    private int voteTotalCount;
    private int loginUserId;
    private int pulbishUserId;
    private boolean isFromeScDetail;

    public NShowCardVoteOptionRvAdapter(int layoutResId, @Nullable List<CCShowCardInfo.DataBean.VoteBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CCShowCardInfo.DataBean.VoteBean item) {
        Context mContext = getContext();
        View itemView = helper.itemView;
        ProgressBar up_value_pb = (ProgressBar) itemView.findViewById(R.id.up_value_pb);
        TextView vote_option_tv = (TextView) itemView.findViewById(R.id.vote_option_tv);
        TextView vote_count_tv = (TextView) itemView.findViewById(R.id.vote_count_tv);

        int voteCount = item.getVoteCount();
        int upPercent;
        // The integer percentage truncates, so 7 votes out of 9 gives 77. A total of 0, as before
        // setAraguments is called, shows every bar empty and avoids a division by zero.
        if (voteTotalCount > 0) {
            upPercent = voteCount * 100 / voteTotalCount;
        } else {
            upPercent = 0;
        }
        up_value_pb.setProgress(upPercent);
        vote_option_tv.setText(item.getVoteContent());
        vote_count_tv.setText(String.valueOf(item.getVoteCount()));

        int userVoteStatus = item.getUserVoteStatus();
        // A status of 1 switches both text colours and the progress drawable to the selected
        // style. The else branch restores the unselected style so that recycled rows do not keep
        // the red.
        if (userVoteStatus == 1) {
            vote_option_tv.setTextColor(mContext.getResources().getColor(R.color.n_red_ff523b));
            vote_count_tv.setTextColor(mContext.getResources().getColor(R.color.n_red_ff523b));
            up_value_pb.setProgressDrawable(mContext.getResources().getDrawable(R.drawable.n_vote_progress_pb_selected_layerlist));
        } else {
            vote_option_tv.setTextColor(mContext.getResources().getColor(R.color.n_medium_black_7e7e8a));
            vote_count_tv.setTextColor(mContext.getResources().getColor(R.color.n_medium_black_7e7e8a));
            up_value_pb.setProgressDrawable(mContext.getResources().getDrawable(R.drawable.n_vote_progress_pb_unselected_laylist));
        }
    }

    //初始化参数
    public void setAraguments(int voteTotalCount, int loginUserId, int pulbishUserId) {
        this.voteTotalCount = voteTotalCount;
        this.loginUserId = loginUserId;
        this.pulbishUserId = pulbishUserId;
    }
}
