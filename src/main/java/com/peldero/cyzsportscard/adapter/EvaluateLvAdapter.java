/*
 * Binds EvaluateInfo.DataBean reviews into list rows. Each row gets an avatar loaded into a
 * CircleImageView, the nickname, the creation time, the comment text, and a level badge drawn by
 * LevelUtils. Every convert call fills the row from scratch, and the adapter keeps no state
 * besides the shared GlideLoadUtils instance.
 */
package com.peldero.cyzsportscard.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.peldero.cyzsportscard.R;
import com.peldero.cyzsportscard.module.model.EvaluateInfo;
import com.peldero.cyzsportscard.utils.GlideLoadUtils;
import com.peldero.cyzsportscard.utils.LevelUtils;
import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.EnhancedQuickAdapter;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class EvaluateLvAdapter extends EnhancedQuickAdapter<EvaluateInfo.DataBean> {

    private final GlideLoadUtils glideLoadUtils;

    public EvaluateLvAdapter(Context context, int listItemLayoutId, List<EvaluateInfo.DataBean> data) {
        super(context, listItemLayoutId, data);
        glideLoadUtils= GlideLoadUtils.getInstance();
    }

    @Override
    protected void convert(BaseAdapterHelper helper, EvaluateInfo.DataBean item, boolean b) {
        View contentView = helper.getView();
        CircleImageView avatar_civ = contentView.findViewById(R.id.avatar_civ);
        TextView level_tv = contentView.findViewById(R.id.level_tv);

        // context is the field inherited from the base adapter, which the constructor supplies.
        glideLoadUtils.glideLoad(context,item.getUrl(),avatar_civ);
        helper.setText(R.id.nick_name_tv,item.getUserName());

        // The int level is joined with an empty string because setUserLevel takes it as text.
        LevelUtils.setUserLevel(level_tv,item.getLevel()+"",false);
        helper.setText(R.id.date_tv,item.getCreateTime());
        helper.setText(R.id.content_tv,item.getCommentMessage());

    }
 }
