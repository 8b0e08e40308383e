/*
 * Fills each row of a list of articles and forwards two kinds of tap to a listener. The
 * quick-adapter base calls convert for each row it shows. convert writes the text fields, starts
 * two image loads and formats three counts. It then installs click handlers that report the row
 * position to whatever listener was set with setiMyArticleOperateListener.
 */
package com.peldero.cyzsportscard.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.peldero.cyzsportscard.R;
import com.peldero.cyzsportscard.listener.IMyArticleOperateListener;
import com.peldero.cyzsportscard.module.model.MyArticleInfo;
import com.peldero.cyzsportscard.utils.DateUtils;
import com.peldero.cyzsportscard.utils.GlideLoadUtils;
import com.peldero.cyzsportscard.utils.StringUtils;
import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.EnhancedQuickAdapter;

import java.util.List;

public class MyArticleAdapter extends EnhancedQuickAdapter<MyArticleInfo.DataBean> {

    /**
     * Loader instance taken once in the constructor. convert skips both image loads when it is
     * null.
     */
    private final GlideLoadUtils glideLoadUtils;
    private IMyArticleOperateListener iMyArticleOperateListener;

    public MyArticleAdapter(Context internalContext, int layoutResId, List<MyArticleInfo.DataBean> data) {
        super(internalContext, layoutResId, data);
        glideLoadUtils = GlideLoadUtils.getInstance();
    }

    @Override
    protected void convert(BaseAdapterHelper helper, MyArticleInfo.DataBean dataBean, boolean isDark) {
        // Final copy, so that the anonymous click handlers below can capture the helper.
        final BaseAdapterHelper finalHelper = helper;
        View view = helper.getView();
        ImageView picIv = view.findViewById(R.id.pic_iv);
        ImageView avatarCiv = view.findViewById(R.id.avatar_civ);
        helper.setText(R.id.title_tv, dataBean.getAuthor());
        helper.setText(R.id.content_tv, dataBean.getTitle());
        if (glideLoadUtils != null) {
            // Each load passes its own drawable resource along with the URL: a default picture for
            // the article image and an avatar for the user image.
            glideLoadUtils.glideLoad(context, dataBean.getPic(), picIv, R.mipmap.default_pic_tcup);
            glideLoadUtils.glideLoad(context, dataBean.getUserPic(), avatarCiv, R.mipmap.avatar);
        }

        helper.setText(R.id.nick_name_tv, dataBean.getUsername());
        helper.setText(R.id.time_tv, DateUtils.formartPublishArticleTime(dataBean.getCreateTime()));
        // The share, view and comment counts all go through the same number formatter before
        // display.
        helper.setText(R.id.share_count_tv, StringUtils.formatNumber(dataBean.getShareCount()));
        helper.setText(R.id.see_count_tv, StringUtils.formatNumber(dataBean.getViewCount()));
        helper.setText(R.id.comment_count_tv, StringUtils.formatNumber(dataBean.getCommCount()));

        // Tapping anywhere on the row asks for the detail of this row. The position is read when
        // the tap happens, not when the row was bound. Without a listener the tap does nothing.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (iMyArticleOperateListener != null) {
                    iMyArticleOperateListener.onDetail(finalHelper.getPosition());
                }
            }
        });
        // Only the share count text reports a share request. It is a separate target from the
        // whole-row tap above.
        helper.setOnClickListener(R.id.share_count_tv, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (iMyArticleOperateListener != null) {
                    iMyArticleOperateListener.onShare(finalHelper.getPosition());
                }
            }
        });
    }

    public void setiMyArticleOperateListener(IMyArticleOperateListener iMyArticleOperateListener) {
        this.iMyArticleOperateListener = iMyArticleOperateListener;
    }
}
