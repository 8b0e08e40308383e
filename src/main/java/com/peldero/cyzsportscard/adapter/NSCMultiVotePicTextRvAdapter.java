/*
 * Renders one option of a picture-and-text vote: its image, label, vote count, a progress bar for
 * its share of all votes, and one of three action states. The total comes from setAraguments. Each
 * row's action state depends on the whole list, because once any option holds the user's vote,
 * every other option shows the not-votable control. Rows are bound one at a time, so a change in
 * the total or in any vote status needs the whole list bound again to stay consistent.
 */
package com.peldero.cyzsportscard.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.peldero.cyzsportscard.R;
import com.peldero.cyzsportscard.module.model.CCShowCardInfo;
import com.peldero.cyzsportscard.utils.GlideLoadUtils;

import java.util.List;

public class NSCMultiVotePicTextRvAdapter extends BaseQuickAdapter<CCShowCardInfo.DataBean.VoteBean, BaseViewHolder> {
    private final GlideLoadUtils glideLoadUtils;
    private int voteTotalCount;
    private Context context;

    public NSCMultiVotePicTextRvAdapter(Context context, int layoutResId, @Nullable List<CCShowCardInfo.DataBean.VoteBean> data) {
        super(layoutResId, data);
        this.context = context;
        glideLoadUtils = GlideLoadUtils.getInstance();
    }

    @Override
    protected void convert(BaseViewHolder helper, CCShowCardInfo.DataBean.VoteBean item) {
        int adapterPosition = helper.getAdapterPosition();
        View itemView = helper.itemView;
        View divier_view = itemView.findViewById(R.id.divier_view);
        ImageView pic_iv = (ImageView) itemView.findViewById(R.id.pic_iv);
        ProgressBar progress_pb = (ProgressBar) itemView.findViewById(R.id.progress_pb);
        TextView vote_option_tv = (TextView) itemView.findViewById(R.id.vote_option_tv);
        TextView vote_count_tv = (TextView) itemView.findViewById(R.id.vote_count_tv);

        TextView go_vote_btv = (TextView) itemView.findViewById(R.id.go_vote_btv);
        TextView cannot_vote_btv = (TextView) itemView.findViewById(R.id.cannot_vote_btv);
        LinearLayout already_vote_bll = (LinearLayout) itemView.findViewById(R.id.already_vote_bll);

        int voteCount = item.getVoteCount();
        int percentVaue = 0;
        // The percentage uses integer division and truncates, so 1 vote out of 3 gives 33. A total
        // of 0, which is the default before setAraguments is called, leaves every bar at 0 and
        // avoids a division by zero.
        if (voteTotalCount > 0) {
            percentVaue = voteCount * 100 / voteTotalCount;
        }

        if (glideLoadUtils != null) {
            glideLoadUtils.glideLoad(context, item.getVoteImage(), pic_iv, R.mipmap.default_pic_tcup);
        }
        vote_option_tv.setText(item.getVoteContent());
        vote_count_tv.setText(item.getVoteCount() + context.getString(R.string.n_vote_count));
        progress_pb.setProgress(percentVaue);

        //判断当前选项是否已投票
        int userVoteStatus = item.getUserVoteStatus();
        // A status of 1 marks the option the user voted for. Each branch sets all three controls,
        // so a recycled row never shows two states at once.
        if (userVoteStatus == 1) {
            go_vote_btv.setVisibility(View.GONE);
            cannot_vote_btv.setVisibility(View.GONE);
            already_vote_bll.setVisibility(View.VISIBLE);
        } else {
            //判断其他是否已经投票
            boolean isVoted = isExistAlreadyVote();
            // If another option already holds the vote, this one shows the disabled control. If no
            // option holds a vote, every row shows the vote button.
            if (isVoted) {
                go_vote_btv.setVisibility(View.GONE);
                cannot_vote_btv.setVisibility(View.VISIBLE);
                already_vote_bll.setVisibility(View.GONE);
            } else {
                go_vote_btv.setVisibility(View.VISIBLE);
                cannot_vote_btv.setVisibility(View.GONE);
                already_vote_bll.setVisibility(View.GONE);
            }
        }

        //最后一个条目隐藏分割线
        if (adapterPosition == getData().size() - 1) {
            divier_view.setVisibility(View.INVISIBLE);
        } else {
            divier_view.setVisibility(View.VISIBLE);
        }

    }

    //初始化参数
    public void setAraguments(int voteTotalCount) {
        this.voteTotalCount = voteTotalCount;
    }

    /**
     * 判断是否已经投票
     */
    private boolean isExistAlreadyVote() {
        // Scans the list and stops at the first item with a vote status of 1. A null or empty list
        // gives false. It runs once per bound row, so binding n rows can cost n full scans.
        boolean isExist = false;
        List<CCShowCardInfo.DataBean.VoteBean> data = getData();
        if (data != null) {
            for (int i = 0; i < data.size(); i++) {
                CCShowCardInfo.DataBean.VoteBean voteBean = data.get(i);
                if (voteBean.getUserVoteStatus()==1) {
                    isExist = true;
                    break;
                }
            }
        }
        return isExist;
    }
}
