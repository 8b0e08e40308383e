/*
 * Binds history topic items: the poster image, loaded with a placeholder, the topic name, and the
 * view and discussion counts. Each count is formatted by StringUtils.formatNumber and inserted
 * into a string resource.
 */
package com.peldero.cyzsportscard.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.peldero.cyzsportscard.R;
import com.peldero.cyzsportscard.module.model.NCCTopicInfo;
import com.peldero.cyzsportscard.utils.GlideLoadUtils;
import com.peldero.cyzsportscard.utils.StringUtils;

import java.util.List;

/**
 * NCCHistoryTopicRvAdapter
 * 历史话题的适配器
 */
public class NCCHistoryTopicRvAdapter extends BaseQuickAdapter<NCCTopicInfo.DataBean.HistoryTopicsBean, BaseViewHolder> {

    private final String TAG = NCCHistoryTopicRvAdapter.class.getSimpleName();
    private final GlideLoadUtils glideLoadUtils;

    public NCCHistoryTopicRvAdapter(int layoutResId, List<NCCTopicInfo.DataBean.HistoryTopicsBean> data) {
        super(layoutResId, data);
        glideLoadUtils = GlideLoadUtils.getInstance();
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, NCCTopicInfo.DataBean.HistoryTopicsBean historyTopicsBean) {
        Context context = getContext();

        View itemView = baseViewHolder.itemView;
        ImageView pic_iv = itemView.findViewById(R.id.pic_iv);

        if(glideLoadUtils != null){
            glideLoadUtils.glideLoad(context,historyTopicsBean.getUserPic(),pic_iv,R.mipmap.default_pic_tcup);
        }
        baseViewHolder.setText(R.id.title_tv,historyTopicsBean.getTopicName());

        String n_browse_num = context.getString(R.string.n_browse_num);
        // Every "0" character in the resource text is replaced by the formatted view count, so the
        // resource's zero works as the slot for the number. The discussion count below follows the
        // same rule.
        baseViewHolder.setText(R.id.n_browse_num_tv, n_browse_num.replace("0", StringUtils.formatNumber(historyTopicsBean.getViewCounts())));  //浏览

        String n_discuss_num =  context.getString(R.string.n_discuss_num);
        baseViewHolder.setText(R.id.n_discus_num_tv, n_discuss_num.replace("0", StringUtils.formatNumber(historyTopicsBean.getCommCounts())));  //讨论

    }

}
