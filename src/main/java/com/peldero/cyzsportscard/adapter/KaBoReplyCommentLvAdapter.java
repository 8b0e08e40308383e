/*
 * Binds the second-level replies under one comment in a ListView. Each row shows the replier's
 * avatar, nickname, reply text, formatted time and an optional picture. Row clicks, avatar taps,
 * long presses and picture taps go to an IReplyCommSecondListener. The first three also pass
 * upperLevelPosition, the parent comment's index, and the row's position. The caller sets the
 * listener and parent index through setters. Both are read when a click happens, so values set
 * after binding still take effect.
 */
package com.peldero.cyzsportscard.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.peldero.cyzsportscard.R;
import com.peldero.cyzsportscard.listener.IReplyCommSecondListener;
import com.peldero.cyzsportscard.module.model.CommentReplyInfo;
import com.peldero.cyzsportscard.utils.DateUtils;
import com.peldero.cyzsportscard.utils.GlideLoadUtils;
import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.EnhancedQuickAdapter;

import java.util.List;

public class KaBoReplyCommentLvAdapter extends EnhancedQuickAdapter<CommentReplyInfo> {

    /**
     * Parent comment index, sent as the first argument of the click, avatar and long-press
     * callbacks. It stays -1 until setUpperLevelPosition is called.
     */
    private int upperLevelPosition = -1;
    private int userId = -1;
    private final GlideLoadUtils glideLoadUtils;
    /**
     * Null until setiReplyCommSecondListener is called; every handler checks for null, so taps
     * before then do nothing.
     */
    private IReplyCommSecondListener iReplyCommSecondListener;

    public KaBoReplyCommentLvAdapter(Context context, int layoutResId, List<CommentReplyInfo> data, int userId) {
        super(context, layoutResId, data);
        glideLoadUtils = GlideLoadUtils.getInstance();
        this.userId = userId;
    }

    /**
     * 设置回复该回复是在第几个评论的回复
     *
     * @param upperLevelPosition
     */
    public void setUpperLevelPosition(int upperLevelPosition) {
        this.upperLevelPosition = upperLevelPosition;
    }

    @Override
    protected void convert(final BaseAdapterHelper helper, final CommentReplyInfo item, boolean selected) {
        View itemView = helper.getView();
        ImageView replyAvatarCiv = itemView.findViewById(R.id.reply_avatar_civ);
        TextView nickNameTv = itemView.findViewById(R.id.nick_name_tv);
        TextView replyContentTv = itemView.findViewById(R.id.reply_content_tv);
        TextView timeTv = itemView.findViewById(R.id.time_tv);
        ImageView commPicIv = itemView.findViewById(R.id.comm_pic_iv);

        //加载头像
        glideLoadUtils.glideLoad(context, item.getFromUserPic().toString(), replyAvatarCiv);

        String text1 = item.getFromUsername();
        String text2 = context.getString(R.string.reply);
        String text3 = item.getToUsername();
        String text4 = item.getComment();
        timeTv.setText(DateUtils.formatReplyTime(item.getCreateTime()));

        nickNameTv.setText(item.getFromUsername());
        replyContentTv.setText(item.getComment());

        //判断评论是否有图片
        String isHaveImage = item.getIsHaveImage();
        // The picture is shown only when isHaveImage is non-empty, is not the text "null" in any
        // letter case, and equals "1". For example, "0", "" or "NULL" all hide it. Hiding in every
        // other branch clears a picture left on a reused row view.
        if (!TextUtils.isEmpty(isHaveImage) && !"null".equalsIgnoreCase(isHaveImage)) {
            if (item.getIsHaveImage().equals("1")) {
                commPicIv.setVisibility(View.VISIBLE);
                glideLoadUtils.glideLoad(context, item.getCommentImage(), commPicIv);
            } else {
                commPicIv.setVisibility(View.GONE);
            }
        } else {
            commPicIv.setVisibility(View.GONE);
        }

        // Listeners are set again on every bind, replacing those of a reused view.
        // helper.getPosition() is read inside the handler, at click time.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (iReplyCommSecondListener != null) {
                    iReplyCommSecondListener.onReplyComment(upperLevelPosition, helper.getPosition());
                }
            }
        });

        replyAvatarCiv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (iReplyCommSecondListener != null) {
                    iReplyCommSecondListener.onClickReplyCommentAvatar(upperLevelPosition, helper.getPosition());
                }
            }
        });

        itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (iReplyCommSecondListener != null) {
                    iReplyCommSecondListener.onDeleteReply(upperLevelPosition, helper.getPosition());
                }
                // Returning true consumes the long press, so Android does not also fire the row's
                // click listener.
                return true;
            }
        });
        commPicIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (iReplyCommSecondListener != null) {
                    // Passes the reply's image URL, so the listener can show that picture.
                    iReplyCommSecondListener.onClickReplyShowPreviewPic(item.getCommentImage());
                }
            }
        });
    }

    /**
     * 设置回复评论第二层的监听器
     *
     * @param iReplyCommSecondListener
     */
    public void setiReplyCommSecondListener(IReplyCommSecondListener iReplyCommSecondListener) {
        this.iReplyCommSecondListener = iReplyCommSecondListener;
    }
}
