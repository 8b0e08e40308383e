/*
 * Binds hot topic items: the poster image with a placeholder, the topic name, and the raw view and
 * discussion counts inserted into string resources.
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

import java.util.List;

/**
 * NCCHotTopicRvAdapter
 * 热门话题的适配器
 */
public class NCCHotTopicRvAdapter extends BaseQuickAdapter<NCCTopicInfo.DataBean.HotTopicsBean, BaseViewHolder> {
    private final String TAG = NCCHotTopicRvAdapter.class.getSimpleName();
    private final GlideLoadUtils glideLoadUtils;

    public NCCHotTopicRvAdapter(int layoutResId, List<NCCTopicInfo.DataBean.HotTopicsBean> data) {
        super(layoutResId, data);
        glideLoadUtils = GlideLoadUtils.getInstance();
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, NCCTopicInfo.DataBean.HotTopicsBean hotTopicsBean) {
        Context context = getContext();
        View itemView = baseViewHolder.itemView;
        ImageView pic_iv = itemView.findViewById(R.id.pic_iv);

        if (glideLoadUtils != null) {
            glideLoadUtils.glideLoad(context, hotTopicsBean.getUserPic(), pic_iv, R.mipmap.default_pic_tcup);
        }
        baseViewHolder.setText(R.id.title_tv, hotTopicsBean.getTopicName());

        String nBroweNum = context.getString(R.string.n_browse_num);  //浏览
        // Every "0" character in the resource text is replaced by the count's plain decimal form,
        // with no number formatting. For example, 1200 appears as "1200".
        baseViewHolder.setText(R.id.n_browse_num_tv, nBroweNum.replace("0", "" + hotTopicsBean.getViewCounts()));

        String nDiscussNum = context.getString(R.string.n_discuss_num);
        baseViewHolder.setText(R.id.n_discus_num_tv, nDiscussNum.replace("0", "" + hotTopicsBean.getCommCounts()));

    }
}
