/*
 * Renders the replies under a hot comment, one styled line per reply: sender name, the reply word,
 * '@', the target name, then the text. Each row also shows the creation time and the sender's
 * avatar. The text is a SpannableString whose character ranges get a typeface, colours and a
 * clickable target name, all computed from the position of the '@'. A row tap, an avatar tap, a
 * name tap and a long press each report the row position to the IHotCommReplyListener set through
 * setiHotCommReplyListener. With no listener set, they do nothing.
 */
package com.peldero.cyzsportscard.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.peldero.cyzsportscard.R;
import com.peldero.cyzsportscard.listener.IHotCommReplyListener;
import com.peldero.cyzsportscard.module.model.CommentReplyInfo;
import com.peldero.cyzsportscard.utils.FontsUtil;
import com.peldero.cyzsportscard.utils.GlideLoadUtils;
import com.peldero.cyzsportscard.widget.MyLinkedMovementMethod;
import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.EnhancedQuickAdapter;

import java.util.List;

public class CCHotCommentLvAdapter extends EnhancedQuickAdapter<CommentReplyInfo> {
    private IHotCommReplyListener iHotCommReplyListener;
    /**
     * Starts at -1 until setUpperLevelPosition stores a value.
     */
    private int upperLevelPosition = -1;
    private final GlideLoadUtils glideLoadUtils;

    public CCHotCommentLvAdapter(Context context, int layoutResId, List<CommentReplyInfo> data) {
        super(context, layoutResId, data);
        glideLoadUtils = GlideLoadUtils.getInstance();
    }

    public void setUpperLevelPosition(int upperLevelPosition) {
        this.upperLevelPosition = upperLevelPosition;
    }


    @Override
    protected void convert(final BaseAdapterHelper helper, final CommentReplyInfo item, boolean selected) {
        View itemView = helper.getView();
        ImageView avatarIv = itemView.findViewById(R.id.reply_avatar_civ);
        TextView replyContentTv = itemView.findViewById(R.id.reply_content_tv);
        TextView timeTv = itemView.findViewById(R.id.time_tv);

        glideLoadUtils.glideLoad(context, item.getFromUserPic().toString(), avatarIv);
        String replyFrom = item.getFromUsername();
        String replyTo = item.getToUsername();
        String line = context.getString(R.string.reply);
        String at = "@";
        String comment = item.getComment();
        String time = item.getCreateTime();

        //小张回复@小王 哈哈哈  {图文混排}
        String result = replyFrom + line + at + replyTo + " " + comment;
        timeTv.setText(time);
        SpannableString spannableString = new SpannableString(result);
        // indexOf finds the first '@', so the ranges assume that neither the sender name nor the
        // reply word contains one.
        int firstSpan = result.indexOf(at);
        // secondSpan adds the target name length plus one for the '@' itself.
        int secondSpan = firstSpan + item.getToUsername().length() + 1;
        // The sender name and reply word, the range [0, firstSpan), get the custom typeface and
        // black colour.
        spannableString.setSpan(FontsUtil.getInstance(context).getMyCharTypefaceSpan(), 0, firstSpan, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(Color.BLACK), 0, firstSpan, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The clickable range covers the '@' plus the target name and reports the row position on
        // tap. updateDrawState recolours it and drops the default link underline.
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                if (null != iHotCommReplyListener) {
                    iHotCommReplyListener.onHotCommClickReplyCommentUserName(helper.getPosition());
                }
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(context.getResources().getColor(R.color.cc_blue));
                ds.setUnderlineText(false);
            }
        }, firstSpan, secondSpan, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.rule_blue)), firstSpan, secondSpan, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        // Everything after the target name, meaning the space and the comment text, is drawn deep
        // gray.
        spannableString.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.deep_gray)), secondSpan, result.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        // A ClickableSpan only receives taps when its TextView has a movement method, so without
        // this the target name would not respond.
        replyContentTv.setMovementMethod(MyLinkedMovementMethod.getInstance());
        replyContentTv.setText(spannableString);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (iHotCommReplyListener != null) {
                    iHotCommReplyListener.onHotCommReplyComment(helper.getPosition());
                }
            }
        });

        avatarIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (iHotCommReplyListener != null) {
                    iHotCommReplyListener.onHotCommClickReplyCommentAvatar(helper.getPosition());
                }
            }
        });

        itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (iHotCommReplyListener != null) {
                    iHotCommReplyListener.onHotCommDeleteReply(helper.getPosition());
                }
                // Returning true consumes the long press, so the row's click listener does not
                // also fire after it.
                return true;
            }
        });

    }

    public void setiHotCommReplyListener(IHotCommReplyListener iHotCommReplyListener) {
        this.iHotCommReplyListener = iHotCommReplyListener;
    }
}
