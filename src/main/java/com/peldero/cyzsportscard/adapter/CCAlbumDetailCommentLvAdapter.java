/*
 * Binds one comment row in a ListView: the optional attached picture, avatar, nickname, level,
 * text, time, like state, and a delete button shown only to the comment's author. Each row also
 * holds a nested ListView of up to three replies, and when the reply count exceeds three a
 * total-count label appears. The nested ReplyCommentLvAdapter is kept in the nested ListView's tag
 * so a recycled row reuses it. This adapter registers itself as that nested adapter's
 * IReplyCommSecondListener and forwards each reply event to the single IReplyCommentListener.
 * Every click reports the row position read at click time.
 */
package com.peldero.cyzsportscard.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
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

/**
 * 热评
 */
public class CCAlbumDetailCommentLvAdapter extends EnhancedQuickAdapter<CommListBeanInfo> implements IReplyCommSecondListener {
    private final String TAG = "CardCircleDetailComment";
    /**
     * Id of the logged-in user, compared with each comment's author id; the constructor always
     * overwrites the -1 default.
     */
    private int userId = -1;
    private IReplyCommentListener replyCommentListener;
    private IAvatarListener iAvatarListener;
    private final GlideLoadUtils glideLoadUtils;

    /**
     * The caller supplies userId, so this adapter never looks up the logged-in user itself.
     */
    public CCAlbumDetailCommentLvAdapter(Context context, int layoutResId, List<CommListBeanInfo> data, int userId) {
        super(context, layoutResId, data);
        glideLoadUtils = GlideLoadUtils.getInstance();
        this.userId = userId;
    }

    @Override
    protected void convert(final BaseAdapterHelper helper, final CommListBeanInfo item, final boolean selected) {
        View view = helper.getView();
        TextView levelTv = (TextView) view.findViewById(R.id.hot_comm_level_tv);
        RelativeLayout fingerZanRl = (RelativeLayout) view.findViewById(R.id.finger_zan_rl);
        ImageView fingerZanIv = (ImageView) view.findViewById(R.id.finger_zan_iv);
        TextView zanCountTv = (TextView) view.findViewById(R.id.zan_count_tv);
        ImageButton deleteCommentIbtn = (ImageButton) view.findViewById(R.id.delete_comment_ibtn);
        ListView replyContentLv = (ListView) view.findViewById(R.id.reply_content_lv);
        ImageView hotCommAvatarCiv = (ImageView) view.findViewById(R.id.hot_comm_avatar_civ);
        LinearLayout expandStateLl = (LinearLayout) view.findViewById(R.id.expand_state_ll);  //展开状态
        TextView expandOrCloseTv = (TextView) view.findViewById(R.id.expand_or_close_tv);
        ImageView arrowStateIv = (ImageView) view.findViewById(R.id.arrow_state_iv);
        ImageView commPicIv = (ImageView) view.findViewById(R.id.comm_pic_iv);
        /**是否有图片*/
        String isHaveImage = item.getIsHaveImage();
        // Null, empty and the literal text "null" in any letter case all count as no picture;
        // among the other values only "1" shows it, so "0" or "2" hide the picture view.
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
        // 评论用户的头像
        glideLoadUtils.glideLoad(context, item.getUserPic(), hotCommAvatarCiv);
        // 昵称
        helper.setText(R.id.hot_comm_nick_name_tv, item.getUsername());
        // 等级
        int level = item.getLevel();
        LevelUtils.setUserLevel(levelTv, level, false);
        // 评论内容
        helper.setText(R.id.hot_comm_content_tv, item.getCircleComm());
        View shortDividerView = view.findViewById(R.id.short_divider_view);
        View longDividerView = view.findViewById(R.id.long_divider_view);
        // 评论时间
        helper.setText(R.id.hot_comm_fans_num_tv, DateUtils.formatReplyTime(item.getCreateTime()));
        // The filled icon is used only when the flag equals 1; any other value shows the unfilled
        // icon.
        if (item.getIsThumpUp() == 1) {
            fingerZanIv.setImageResource(R.mipmap.cc_zan_2);
        } else {
            fingerZanIv.setImageResource(R.mipmap.cc_zan);
        }
        zanCountTv.setText(String.valueOf(item.getLikeCount()));
        int commUserId = item.getCommUserId();
        List<CommentReplyInfo> list = item.getList();
        // The delete button is shown only for the user's own comment with no replies. If that
        // comment has replies, INVISIBLE keeps its layout space but hides it. For other users'
        // comments GONE removes it entirely.
        if (commUserId == userId) { //登录用户与评论用户是同一个人
            if (list == null || list.size() == 0) {
                deleteCommentIbtn.setVisibility(View.VISIBLE);
            } else {
                deleteCommentIbtn.setVisibility(View.INVISIBLE);
            }
        } else {
            deleteCommentIbtn.setVisibility(View.GONE);
        }
        /**总的回复条数*/
        int replyCount = item.getReplyCount();
        // The count comes from the server field, not from the list size. For example, a replyCount
        // of 5 shows the label, while the nested list below still shows three replies.
        if (replyCount > 3) {
            helper.setVisible(R.id.total_reply_count_tv, true);
            // replace substitutes the count for every "0" character in the resource text, so the
            // resource's wording decides where the number appears.
            helper.setText(R.id.total_reply_count_tv, context.getString(R.string.total_reply_count).replace("0", String.valueOf(replyCount)));
        } else {
            helper.setVisible(R.id.total_reply_count_tv, false);
        }
        List<CommentReplyInfo> replyList = item.getList();
        /**评论回复lv*/
        if (replyList != null && replyList.size() > 0) {
            replyContentLv.setVisibility(View.VISIBLE);
            // Only the first three replies are shown, matching the threshold above; subList is a
            // view over the item's list, not a new list.
            if (replyList.size() > 3) {
                replyList = replyList.subList(0, 3);
            }
            // Recycled row views keep the nested adapter in the tag. Reusing it avoids building a
            // new adapter on every bind, but it must be re-pointed at this row's position and
            // data.
            Object tag = replyContentLv.getTag();
            ReplyCommentLvAdapter replyCommentLvAdapter;
            if (tag != null && tag instanceof ReplyCommentLvAdapter) {
                replyCommentLvAdapter = (ReplyCommentLvAdapter) tag;
                // The recycled adapter may still hold an earlier row's position, so the position
                // is reset before replies can report it back through the listener.
                replyCommentLvAdapter.setUpperLevelPosition(helper.getPosition());
                replyCommentLvAdapter.setiReplyCommSecondListener(this);
                replyContentLv.setAdapter(replyCommentLvAdapter);
                replyCommentLvAdapter.replaceAll(replyList);
            } else {
                replyCommentLvAdapter = new ReplyCommentLvAdapter(context, R.layout.item_tiezi_reply_layout, replyList, userId);
                replyCommentLvAdapter.setUpperLevelPosition(helper.getPosition());
                replyCommentLvAdapter.setiReplyCommSecondListener(this);
                replyContentLv.setAdapter(replyCommentLvAdapter);
            }
            // Storing the adapter here is what lets the reuse branch find it on the next bind of
            // this view.
            replyContentLv.setTag(replyCommentLvAdapter);
        } else {
            replyContentLv.setVisibility(View.GONE);
        }
        // Both branches hide both dividers, so no row shows them whatever its position.
        if (helper.getPosition() == getCount() - 1) {
            shortDividerView.setVisibility(View.GONE);
            longDividerView.setVisibility(View.GONE);
        } else {
            shortDividerView.setVisibility(View.GONE);
            longDividerView.setVisibility(View.GONE);
        }
        hotCommAvatarCiv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (iAvatarListener != null) {
                    // helper.getPosition() is read when the click happens, so the reported
                    // position follows the row the view is bound to at that moment.
                    iAvatarListener.onAvatarClickListener(helper.getPosition());
                }
            }
        });
        helper.setOnClickListener(R.id.hot_comm_content_tv, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (replyCommentListener != null) {
                    replyCommentListener.onReplyCommentUser(helper.getPosition());
                }
            }
        });
        helper.setOnClickListener(R.id.total_reply_count_tv, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (replyCommentListener != null) {
                    replyCommentListener.onSeeMoreReply(helper.getPosition());
                }
            }
        });
        deleteCommentIbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (replyCommentListener != null) {
                    replyCommentListener.onDeleteComment(helper.getPosition());
                }
            }
        });
        fingerZanIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (replyCommentListener != null) {
                    replyCommentListener.onZanOrCancel(helper.getPosition());
                }
            }
        });
        commPicIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (replyCommentListener != null) {
                    // The URL comes from the item captured at bind time, not from a position
                    // lookup.
                    replyCommentListener.onShowPreviewPic(item.getCommentImage());
                }
            }
        });
    }

    /**
     * The next five methods receive events from the nested reply adapters. Each forwards the event
     * unchanged to replyCommentListener, with the parent comment position and the reply position,
     * and does nothing if no listener is set.
     */
    @Override
    public void onReplyComment(int upperLevelPosition, int position) {
        if (replyCommentListener != null) {
            replyCommentListener.onReplyComment(upperLevelPosition, position);
        }
    }

    @Override
    public void onDeleteReply(int upperLevelPosition, int position) {
        if (replyCommentListener != null) {
            replyCommentListener.onDeleteReply(upperLevelPosition, position);
        }
    }

    @Override
    public void onClickReplyCommentAvatar(int upperLevelPosition, int position) {
        if (replyCommentListener != null) {
            replyCommentListener.onClickReplyCommentAvatar(upperLevelPosition, position);
        }
    }

    @Override
    public void onClickReplyCommentUserName(int upperLevelPosition, int position) {
        if (replyCommentListener != null) {
            replyCommentListener.onClickReplyCommentUserName(upperLevelPosition, position);
        }
    }

    /**
     * Reply picture taps go to the same onShowPreviewPic handler as a comment's own picture.
     */
    @Override
    public void onClickReplyShowPreviewPic(String previewPicUrl) {
        if (replyCommentListener != null) {
            replyCommentListener.onShowPreviewPic(previewPicUrl);
        }
    }

    /**
     * Handles every comment and reply action except avatar taps on the comment itself; it may be
     * set before or after binding because each click reads the field at click time.
     */
    public void setReplyCommentListener(IReplyCommentListener replyCommentListener) {
        this.replyCommentListener = replyCommentListener;
    }

    public void setiAvatarListener(IAvatarListener iAvatarListener) {
        this.iAvatarListener = iAvatarListener;
    }

}
