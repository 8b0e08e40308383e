/*
 * Binds each top-level comment of a card-circle post into a list row: avatar, nickname, level
 * badge, text, optional picture, reply time, like icon and count, hot badge, and up to three
 * nested replies shown through a ReplyCommentLvAdapter held by an inner ListView. Clicks on a row
 * are passed to the IReplyCommentListener with the row position, read at click time. The adapter
 * registers itself as the IReplyCommSecondListener of every nested reply adapter, so reply-level
 * events come back through the onReply and onClick methods below and are relayed to that same
 * listener. The userId passed to the constructor decides whether the delete button appears.
 */
package com.peldero.cyzsportscard.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.peldero.cyzsportscard.R;
import com.peldero.cyzsportscard.listener.IAvatarListener;
import com.peldero.cyzsportscard.listener.IReplyCommSecondListener;
import com.peldero.cyzsportscard.listener.IReplyCommentListener;
import com.peldero.cyzsportscard.module.model.CommListBeanInfo;
import com.peldero.cyzsportscard.module.model.CommentReplyInfo;
import com.peldero.cyzsportscard.utils.DateUtils;
import com.peldero.cyzsportscard.utils.GlideLoadUtils;
import com.peldero.cyzsportscard.utils.LevelUtils;
import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.EnhancedQuickAdapter;

import java.util.List;

public class CardCircleDetailCommentLvAdapter extends EnhancedQuickAdapter<CommListBeanInfo> implements IReplyCommSecondListener {

    private final String TAG = "CardCircleDetailComment";

    /**
     * Viewer id compared against each comment's author id. It is overwritten by the constructor,
     * so the -1 default only applies before construction finishes.
     */
    private int userId = -1;

    private IReplyCommentListener replyCommentListener;

    /**
     * Shared loader instance fetched once and reused for every avatar and comment picture.
     */
    private final GlideLoadUtils glideLoadUtils;

    private IAvatarListener iAvatarListener;

    public void setiAvatarListener(IAvatarListener iAvatarListener) {
        this.iAvatarListener = iAvatarListener;
    }

    public void setReplyCommentListener(IReplyCommentListener replyCommentListener) {
        this.replyCommentListener = replyCommentListener;
    }

    public CardCircleDetailCommentLvAdapter(Context context, int layoutResId, List<CommListBeanInfo> data, int userId){
        super(context, layoutResId, data);
        glideLoadUtils = GlideLoadUtils.getInstance();
        this.userId = userId;
    }
    @Override
    protected void convert(final BaseAdapterHelper helper, CommListBeanInfo item, boolean isOpen) {
        View view = helper.getView();
        TextView hot_comm_level_tv = (TextView)view.findViewById(R.id.hot_comm_level_tv);
        RelativeLayout finger_zan_rl = (RelativeLayout)view.findViewById(R.id.finger_zan_rl);
        ImageView finger_zan_iv = (ImageView)view.findViewById(R.id.finger_zan_iv);
        TextView zan_count_tv = (TextView)view.findViewById(R.id.zan_count_tv);
        ImageButton delete_comment_ibtn = (ImageButton) view.findViewById(R.id.delete_comment_ibtn);
        ListView reply_content_lv = view.findViewById(R.id.reply_content_lv);
        ImageView avatar_iv = (ImageView)view.findViewById(R.id.hot_comm_avatar_civ);

        ImageView hot_comment_iv = (ImageView)view.findViewById(R.id.hot_comment_iv);
        ImageView comm_pic_iv = (ImageView)view.findViewById(R.id.comm_pic_iv);
        glideLoadUtils.glideLoad(context, item.getUserPic(), avatar_iv);
        //吐槽热榜
        helper.setText(R.id.hot_comm_nick_name_tv, item.getUsername());
        // The false flag is passed through to LevelUtils unchanged.
        LevelUtils.setUserLevel(hot_comm_level_tv, item.getLevel(), false);
        helper.setText(R.id.hot_comm_content_tv, item.getCircleComm());
        String isHaveImage = item.getIsHaveImage();
        // The picture is shown only when the flag is exactly "1". Empty, the literal text "null"
        // in any case, or any other value hides the picture with GONE, so the row takes no space
        // for it.
        if(!TextUtils.isEmpty(isHaveImage) && !"null".equalsIgnoreCase(isHaveImage) && item.getIsHaveImage().equals("1")){
            comm_pic_iv.setVisibility(View.VISIBLE);
            glideLoadUtils.glideLoad(context, item.getCommentImage(), comm_pic_iv);
        }else{
            comm_pic_iv.setVisibility(View.GONE);
        }
        View short_divider_view = (View) view.findViewById(R.id.short_divider_view);
        View long_divider_view = view.findViewById(R.id.long_divider_view);
        helper.setText(R.id.hot_comm_fans_num_tv, DateUtils.formatReplyTime(item.getCreateTime()));

        int thumpUp = item.getIsThumpUp();//是否点赞0未点1点赞
        // Any value other than 1 shows the not-liked icon.
        if(thumpUp == 1){
            finger_zan_iv.setImageResource(R.mipmap.finger_zan_two);
        }else{
            finger_zan_iv.setImageResource(R.mipmap.finger_zan_one);
        }
        int isHot = item.getIsHot();//是否为热榜评论 ：0否 1 是
        if(isHot == 1){//热榜
            hot_comment_iv.setVisibility(View.VISIBLE);
        }else{
            hot_comment_iv.setVisibility(View.GONE);
        }

        int likeCount = item.getLikeCount();//点赞数
        zan_count_tv.setText(String.valueOf(likeCount));

        int commUserId = item.getCommUserId();//评论人ID
        List<CommentReplyInfo> infos = item.getList();

        // The delete button shows only when the viewer wrote the comment and the comment has no
        // replies. INVISIBLE rather than GONE keeps its space in the row, so the layout does not
        // shift between rows.
        if(commUserId == userId){
            if(infos != null && infos.size() != 0){//有回复的评论，隐藏删除按钮
                delete_comment_ibtn.setVisibility(View.INVISIBLE);
            }else{
                delete_comment_ibtn.setVisibility(View.VISIBLE);
            }
        }else{
            delete_comment_ibtn.setVisibility(View.INVISIBLE);
        }

        /** 回复的评论 **/
        int replyCount = item.getReplyCount();
        // With replyCount 5, the "see more" text is shown and carries 5. With replyCount 3 or less
        // it is hidden, because every reply already fits in the three-row preview.
        if (replyCount > 3) {
            helper.setVisible(R.id.total_reply_count_tv, true);
            // Every '0' character in the total_reply_count string is replaced, so any other zero
            // in that text would also become the count.
            String seeMoreReplyContent = context.getString(R.string.total_reply_count).replace("0", String.valueOf(replyCount));
            helper.setText(R.id.total_reply_count_tv, seeMoreReplyContent);
        } else {
            helper.setVisible(R.id.total_reply_count_tv, false);

        }
        // This is the same list read into infos above. It is cut with subList, which gives a view
        // of the first three entries and not a copy.
        List<CommentReplyInfo> lists = item.getList();
        if (lists != null && lists.size() > 0) {

            // If the sublist call throws, the error is logged and the full list is used unchanged.
            try {
                if (lists.size() > 3){
                    lists = lists.subList(0, 3);
                }
            } catch (Exception e) {
                Log.e(TAG, e.getMessage());
            }
            reply_content_lv.setVisibility(View.VISIBLE);
            // The nested adapter is stored in the inner ListView's tag, so a recycled row reuses
            // it instead of building a new one. The upper position and the listener are set again
            // on every bind because the recycled row may now show a different comment.
            Object tag = reply_content_lv.getTag();
            ReplyCommentLvAdapter adapter;
            if (tag != null && tag instanceof ReplyCommentLvAdapter) {
                adapter = (ReplyCommentLvAdapter)tag;
                adapter.setUpperLevelPosition(helper.getPosition());
                adapter.setiReplyCommSecondListener(this);
                reply_content_lv.setAdapter(adapter);
                // The replies are swapped in after the adapter is attached, which refreshes the
                // reused adapter with this comment's replies.
                adapter.replaceAll(lists);

            }else{
                adapter = new ReplyCommentLvAdapter(context, R.layout.item_tiezi_reply_layout, lists, userId);
                adapter.setUpperLevelPosition(helper.getPosition());
                adapter.setiReplyCommSecondListener(this);
                reply_content_lv.setAdapter(adapter);
            }
            reply_content_lv.setTag(adapter);

        } else {
            reply_content_lv.setVisibility(View.GONE);
        }


        // Only the last row gets the long divider. For example, with 4 comments the row at
        // position 3 shows the long one and rows 0 to 2 show the short one.
        if(helper.getPosition() == getCount() -1){
            short_divider_view.setVisibility(View.GONE);
            long_divider_view.setVisibility(View.VISIBLE);
        }else{
            short_divider_view.setVisibility(View.VISIBLE);
            long_divider_view.setVisibility(View.GONE);
        }
        // Click listeners are created again on every bind. They call helper.getPosition() when the
        // click happens, not when the row is bound.
        avatar_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(iAvatarListener != null){
                    iAvatarListener.onAvatarClickListener(helper.getPosition());
                }
            }
        });
        //评论回复
        helper.setOnClickListener(R.id.hot_comm_content_tv, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(replyCommentListener != null){
                    replyCommentListener.onReplyCommentUser(helper.getPosition());
                }
            }
        });
        //查看更多回复
        helper.setOnClickListener(R.id.total_reply_count_tv, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(replyCommentListener != null){
                    replyCommentListener.onSeeMoreReply(helper.getPosition());
                }
            }
        });
        delete_comment_ibtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(replyCommentListener != null){
                    replyCommentListener.onDeleteComment(helper.getPosition());
                }
            }
        });
        finger_zan_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(replyCommentListener != null){
                    replyCommentListener.onZanOrCancel(helper.getPosition());
                }
            }
        });
        comm_pic_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(replyCommentListener != null){
                    // This sends the picture address of the comment that was bound to this row.
                    replyCommentListener.onShowPreviewPic(item.getCommentImage());
                }
            }
        });
    }

    /**
     * This and the methods below relay events from the nested reply adapters to
     * replyCommentListener with their arguments unchanged. Nothing happens while no listener is
     * set.
     */
    @Override
    public void onReplyComment(int position, int pos) {
        if(replyCommentListener != null){
            replyCommentListener.onReplyComment(position, pos);
        }
    }

    @Override
    public void onDeleteReply(int position, int pos) {
        if(replyCommentListener != null){
            replyCommentListener.onDeleteReply(position, pos);
        }
    }

    @Override
    public void onClickReplyCommentAvatar(int position, int pos) {
        if(replyCommentListener != null){
            replyCommentListener.onClickReplyCommentAvatar(position, pos);
        }
    }

    @Override
    public void onClickReplyCommentUserName(int position, int pos) {
        if(replyCommentListener != null){
            replyCommentListener.onClickReplyCommentUserName(position, pos);
        }
    }

    /**
     * A reply's picture preview goes to the same onShowPreviewPic callback as a top-level
     * comment's picture.
     */
    @Override
    public void onClickReplyShowPreviewPic(String previewPic) {
        if(replyCommentListener != null){
            replyCommentListener.onShowPreviewPic(previewPic);
        }
    }
}
