/*
 * Binds reply rows under a comment: avatar, formatted time, one styled text built as sender name,
 * reply word, "@", receiver name, a space and the comment, plus an optional comment image. Spans
 * colour the sender part, make the "@receiver" range clickable and grey the comment body. Row
 * clicks, avatar clicks, name clicks, long presses and image clicks go to
 * IReplyCommSecondListener. Every callback except the image one passes upperLevelPosition together
 * with the row position, so the caller must set upperLevelPosition for the parent comment before
 * these rows are used.
 */
package com.peldero.cyzsportscard.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.peldero.cyzsportscard.R;
import com.peldero.cyzsportscard.listener.IReplyCommSecondListener;
import com.peldero.cyzsportscard.module.model.CommentReplyInfo;
import com.peldero.cyzsportscard.utils.DateUtils;
import com.peldero.cyzsportscard.utils.FontsUtil;
import com.peldero.cyzsportscard.utils.GlideLoadUtils;
import com.peldero.cyzsportscard.widget.MyLinkedMovementMethod;
import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.EnhancedQuickAdapter;

import java.util.List;

/**
 * @Description: 回复评论的Adapter
 */

public class ReplyCommentLvAdapter extends EnhancedQuickAdapter<CommentReplyInfo> {

    /**
     * Passed as the first argument of the position-based callbacks; it stays -1 until
     * setUpperLevelPosition is called.
     */
    private int upperLevelPosition = -1;
    private int userId=-1;

    public void setUpperLevelPosition(int position) {
        upperLevelPosition = position;
    }

    //回复评论监听器
    private IReplyCommSecondListener iReplyCommSecondListener;

    public void setiReplyCommSecondListener(IReplyCommSecondListener iReplyCommSecondListener) {
        this.iReplyCommSecondListener = iReplyCommSecondListener;
    }

    private final GlideLoadUtils glideLoadUtils;

    public ReplyCommentLvAdapter(Context context, int layoutResId, List<CommentReplyInfo> data,int userId) {
        super(context, layoutResId, data);
        this.userId=userId;
        // The Glide helper is fetched once and used for the avatar and the comment image.
        glideLoadUtils = GlideLoadUtils.getInstance();
    }

    /**
     * Rebuilds the spans and all listeners on each bind, so nothing styled or attached from a
     * previous row carries over.
     */
    @Override
    protected void convert(final BaseAdapterHelper helper, final CommentReplyInfo b, boolean isSetPosition) {

        View contentView = helper.getView();

        ImageView replyAvatarImg = contentView.findViewById(R.id.reply_avatar_civ);
        final TextView replyCommentTv = contentView.findViewById(R.id.reply_content_tv);
        TextView timeTv = contentView.findViewById(R.id.time_tv);
        ImageView commImage = contentView.findViewById(R.id.comm_pic_iv);//评论的图片

        //获取发布评论用户的userPic
        glideLoadUtils.glideLoad(context, b.getFromUserPic().toString(), replyAvatarImg);
        // For example, sender "ab", a one-character reply word R, receiver "cd" and comment "hi"
        // give "abR@cd hi".
        String replayContent = b.getFromUsername() + context.getString(R.string.reply) + "@" +
                b.getToUsername() + " " + b.getComment();
        timeTv.setText(DateUtils.formatReplyTime(b.getCreateTime()));

        SpannableString spanString = new SpannableString(replayContent);

        //"@"的位置
        int fromNameEndIndex = replayContent.indexOf("@");
        //被回复的名字结束的位置
        int toNameEndIndex = fromNameEndIndex + b.getToUsername().length() + 1;

        // The font span and the black colour cover index 0 up to the first "@", which is the
        // sender name and the reply word.
        spanString.setSpan(FontsUtil.getInstance(context).getMyCharTypefaceSpan(), 0, fromNameEndIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        //回复者名字和“回复”显示黑色
        spanString.setSpan(new ForegroundColorSpan(Color.BLACK), 0, fromNameEndIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        //给回复用户名设置点击事件
        spanString.setSpan(new ClickableSpan() {
            // Tapping the range from "@" through the receiver name reports the parent and row
            // positions; in the example the range is [3, 6), which is "@cd".
            @Override
            public void onClick(View widget) {
                if (null != iReplyCommSecondListener) {
                    iReplyCommSecondListener.onClickReplyCommentUserName(upperLevelPosition, helper.getPosition());
                }
            }

            // Paints the clickable range in cc_blue with no underline, instead of the default link
            // look.
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(context.getResources().getColor(R.color.cc_blue));
                ds.setUnderlineText(false);
            }
        }, fromNameEndIndex, toNameEndIndex, Spannable.SPAN_INCLUSIVE_INCLUSIVE);

        //让用户名和评论内容显示不同颜色的字体
        spanString.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.rule_blue)),
                fromNameEndIndex, toNameEndIndex, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        // Everything from the end of the receiver name to the end of the text, " hi" at [6, 9) in
        // the example, is drawn in deep_gray.
        spanString.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.deep_gray)),
                toNameEndIndex, replayContent.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);

        //为用户名设置点击
        replyCommentTv.setMovementMethod(MyLinkedMovementMethod.getInstance());
        // The movement method is set just before the text so that taps can reach the ClickableSpan
        // in it.
        replyCommentTv.setText(spanString);

        //处理评论图片
        String isHavaImage = b.getIsHaveImage();
        // The image is shown only when the flag is exactly "1"; null, empty, "null" in any case
        // and any other value hide it.
        boolean tPic = !TextUtils.isEmpty(isHavaImage) && !"null".equalsIgnoreCase(isHavaImage);
        if (tPic) {
            if (b.getIsHaveImage().equals("1")) {
                commImage.setVisibility(View.VISIBLE);
                glideLoadUtils.glideLoad(context, b.getCommentImage(), commImage);
            } else {
                commImage.setVisibility(View.GONE);
            }
        } else {
            commImage.setVisibility(View.GONE);
        }

        // A tap anywhere on the row asks the listener to reply to this reply.
        contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != iReplyCommSecondListener) {
                    iReplyCommSecondListener.onReplyComment(upperLevelPosition, helper.getPosition());
                }
            }
        });

        // An avatar tap reports the same parent and row positions as the row tap, through a
        // separate callback.
        replyAvatarImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != iReplyCommSecondListener) {
                    iReplyCommSecondListener.onClickReplyCommentAvatar(upperLevelPosition, helper.getPosition());
                }
            }
        });

        //给回复字段监听
        replyCommentTv.setOnLongClickListener(new View.OnLongClickListener() {
            // Returning true consumes the long press, so the same gesture does not also dispatch a
            // click.
            @Override
            public boolean onLongClick(View v) {//长按删除回复
                if (null!=iReplyCommSecondListener){
                    iReplyCommSecondListener.onDeleteReply(upperLevelPosition,helper.getPosition());
                }
                return true;
            }
        });

        // The image tap passes the image URL rather than positions.
        commImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null!=iReplyCommSecondListener){
                    iReplyCommSecondListener.onClickReplyShowPreviewPic(b.getCommentImage());
                }

            }
        });

    }


}
