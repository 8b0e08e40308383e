/*
 * Binds comment rows for a detail page, each with an optional picture, an author line, a time, a
 * like state and a nested ListView of replies driven by a KaBoReplyCommentLvAdapter. Taps on a
 * comment go to an IReplyCommentListener or an IAvatarListener, together with the row's position.
 * The adapter is also the reply adapter's IReplyCommSecondListener. Reply taps come back here with
 * the comment's position and the reply's position, and are passed on to the same
 * IReplyCommentListener. Both listeners are optional, and when none is set a tap does nothing.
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
import com.peldero.cyzsportscard.utils.StringUtils;
import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.EnhancedQuickAdapter;

import java.util.List;

public class CCKaboDetailCommentLvAdapter extends EnhancedQuickAdapter<CommListBeanInfo> implements IReplyCommSecondListener {
    private final String TAG = "CardCircleDetailComment";

    private final GlideLoadUtils glideLoadUtils;

    /**
     * The -1 default is always replaced by the constructor's argument, and the value is handed to
     * every reply adapter this class creates.
     */
    private int userId = -1;
    private IReplyCommentListener replyCommentListener;
    private IAvatarListener iAvatarListener;

    public CCKaboDetailCommentLvAdapter(Context context, int layoutResId, List<CommListBeanInfo> data, int userId) {
        super(context, layoutResId, data);
        glideLoadUtils = GlideLoadUtils.getInstance();
        this.userId = userId;
    }

    /**
     * Runs for each shown row and looks up its views by id on every call. Each optional view gets
     * its visibility set in every branch, so nothing carries over from the comment the row showed
     * before.
     */
    @Override
    protected void convert(BaseAdapterHelper helper, final CommListBeanInfo itemDatas, boolean onScroll) {
        View view = helper.getView();
        TextView hot_comm_level_tv = (TextView) view.findViewById(R.id.hot_comm_level_tv);

        RelativeLayout finger_zan_rl = (RelativeLayout) view.findViewById(R.id.finger_zan_rl);
        final ImageView finger_zan_iv = (ImageView) view.findViewById(R.id.finger_zan_iv);
        final TextView zan_count_tv = (TextView) view.findViewById(R.id.zan_count_tv);
        ImageButton delete_comment_ibtn = (ImageButton) view.findViewById(R.id.delete_comment_ibtn);
        final ListView reply_content_lv = (ListView) view.findViewById(R.id.reply_content_lv);
        final ImageView hot_comm_avatar_civ = (ImageView) view.findViewById(R.id.hot_comm_avatar_civ);
        LinearLayout expand_state_ll = (LinearLayout) view.findViewById(R.id.expand_state_ll);
        TextView expand_or_close_tv = (TextView) view.findViewById(R.id.expand_or_close_tv);
        ImageView arrow_state_iv = (ImageView) view.findViewById(R.id.arrow_state_iv);
        final ImageView comm_pic_iv = (ImageView) view.findViewById(R.id.comm_pic_iv);

        String isHaveImage = itemDatas.getIsHaveImage();
        // The flag may arrive empty, null or as the text "null" in any letter case; all three hide
        // the picture, as does any value other than "1".
        if (!TextUtils.isEmpty(isHaveImage) && !"null".equalsIgnoreCase(isHaveImage)) {
            if (itemDatas.getIsHaveImage().equals("1")) {
                comm_pic_iv.setVisibility(View.VISIBLE);
                String commentImage = itemDatas.getCommentImage();
                glideLoadUtils.glideLoad(context, commentImage, comm_pic_iv);
            } else {
                comm_pic_iv.setVisibility(View.GONE);
            }
        } else {
            comm_pic_iv.setVisibility(View.GONE);
        }

        String userPic = itemDatas.getUserPic();

        glideLoadUtils.glideLoad(context, userPic, hot_comm_avatar_civ);
        String sellCounts = StringUtils.formatSellCount(itemDatas.getSellCounts());
        // The author line is the user name followed by the formatted sell count in parentheses.
        String curUser = itemDatas.getUsername() + "(" + sellCounts + ")";
        helper.setText(R.id.hot_comm_nick_name_tv, curUser);
        int level = itemDatas.getLevel();
        LevelUtils.setUserLevel(hot_comm_level_tv, level, false);
        helper.setText(R.id.hot_comm_content_tv, itemDatas.getCircleComm());

        final View short_divider_view = view.findViewById(R.id.short_divider_view);
        final View long_divider_view = view.findViewById(R.id.long_divider_view);

        String time = DateUtils.formatReplyTime(itemDatas.getCreateTime());
        helper.setText(R.id.hot_comm_fans_num_tv, time);


        int isThumpUp = itemDatas.getIsThumpUp();
        // Only 1 gives cc_zan_2; 0 and any other value give cc_zan.
        if (isThumpUp == 1) {
            finger_zan_iv.setImageResource(R.mipmap.cc_zan_2);
        } else {
            finger_zan_iv.setImageResource(R.mipmap.cc_zan);
        }
        // The like count is shown as a plain number, not through StringUtils.formatNumber.
        zan_count_tv.setText(String.valueOf(itemDatas.getLikeCount()));

        int userCommentId = itemDatas.getCommUserId();
        List<CommentReplyInfo> commentReplyInfos = itemDatas.getList();
        if (userCommentId == userId) {
            if (commentReplyInfos == null || commentReplyInfos.size() == 0) {
                delete_comment_ibtn.setVisibility(View.GONE);
            } else {
                delete_comment_ibtn.setVisibility(View.GONE);
            }
        } else {

            delete_comment_ibtn.setVisibility(View.GONE);

        }
        int replyCount = itemDatas.getReplyCount();
        // Every "0" character in the string resource is replaced with the count, so with a count
        // of 12 each "0" in the text becomes "12".
        if (replyCount > 3) {
            helper.setVisible(R.id.total_reply_count_tv, false);
            String totalReplyCount = context.getString(R.string.total_reply_count).replace("0", String.valueOf(replyCount));
            helper.setText(R.id.total_reply_count_tv, totalReplyCount);
        } else {
            helper.setVisible(R.id.total_reply_count_tv, false);
        }

        final List<CommentReplyInfo> dataBeans = itemDatas.getList();
        if (null != dataBeans && dataBeans.size() > 0) {
            reply_content_lv.setVisibility(View.VISIBLE);
            expand_state_ll.setVisibility(View.VISIBLE);
            // The nested adapter is kept as the reply ListView's tag, so a recycled row reuses it
            // instead of building a new one.
            Object tag = reply_content_lv.getTag();
            KaBoReplyCommentLvAdapter kaBoReplyCommentLvAdapter;
            if (null != tag && (tag instanceof KaBoReplyCommentLvAdapter)) {
                kaBoReplyCommentLvAdapter = (KaBoReplyCommentLvAdapter) tag;
                // The upper position and listener are set again on reuse, because the recycled
                // ListView may have served another comment whose position the reply callbacks
                // would otherwise report.
                kaBoReplyCommentLvAdapter.setUpperLevelPosition(helper.getPosition());
                kaBoReplyCommentLvAdapter.setiReplyCommSecondListener(this);
                reply_content_lv.setAdapter(kaBoReplyCommentLvAdapter);
                // A reused adapter gets this comment's replies through replaceAll, while a new one
                // gets them in its constructor.
                kaBoReplyCommentLvAdapter.replaceAll(dataBeans);
            } else {
                kaBoReplyCommentLvAdapter = new KaBoReplyCommentLvAdapter(context, R.layout.item_kabo_reply_layout, dataBeans, userId);
                kaBoReplyCommentLvAdapter.setUpperLevelPosition(helper.getPosition());
                kaBoReplyCommentLvAdapter.setiReplyCommSecondListener(this);
                reply_content_lv.setAdapter(kaBoReplyCommentLvAdapter);

            }
            reply_content_lv.setTag(kaBoReplyCommentLvAdapter);

        } else {
            // With no replies, both the list and the expand row are hidden.
            reply_content_lv.setVisibility(View.GONE);
            expand_state_ll.setVisibility(View.GONE);
        }

        if (helper.getPosition() == this.getCount() - 1) {
            short_divider_view.setVisibility(View.GONE);
            long_divider_view.setVisibility(View.GONE);
        } else {
            short_divider_view.setVisibility(View.GONE);
            long_divider_view.setVisibility(View.GONE);
        }

        // helper.getPosition() is read when the avatar is tapped, not when the row is bound.
        hot_comm_avatar_civ.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != iAvatarListener) {
                    iAvatarListener.onAvatarClickListener(helper.getPosition());
                }
            }
        });

        helper.setOnClickListener(R.id.hot_comm_content_tv, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != replyCommentListener) {
                    replyCommentListener.onReplyCommentUser(helper.getPosition());
                }
            }
        });

        helper.setOnClickListener(R.id.expand_state_ll, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != replyCommentListener) {
                    // The expand row asks the listener to show more replies for this comment.
                    replyCommentListener.onSeeMoreReply(helper.getPosition());
                }
            }
        });

        delete_comment_ibtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != replyCommentListener) {
                    replyCommentListener.onDeleteComment(helper.getPosition());
                }
            }
        });

        finger_zan_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != replyCommentListener) {
                    replyCommentListener.onZanOrCancel(helper.getPosition());
                }
            }
        });


        comm_pic_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (null != replyCommentListener) {
                    // The picture URL is read from the comment when tapped, and it is the same
                    // value loaded into comm_pic_iv above.
                    replyCommentListener.onShowPreviewPic(itemDatas.getCommentImage());
                }
            }
        });

    }


    /**
     * Called by the nested reply adapter; the two indexes are the comment row and the reply row
     * inside it, and they are passed on unchanged.
     */
    @Override
    public void onReplyComment(int upperLevelPosition, int lowerLevelPosition) {
        if (null != replyCommentListener) {
            replyCommentListener.onReplyComment(upperLevelPosition, lowerLevelPosition);
        }
    }

    @Override
    public void onDeleteReply(int upperLevelPosition, int lowerLevelPosition) {
        if (null != replyCommentListener) {
            replyCommentListener.onDeleteReply(upperLevelPosition, lowerLevelPosition);
        }
    }

    @Override
    public void onClickReplyCommentAvatar(int upperLevelPosition, int lowerLevelPosition) {
        if (null != replyCommentListener) {
            replyCommentListener.onClickReplyCommentAvatar(upperLevelPosition, lowerLevelPosition);
        }
    }

    @Override
    public void onClickReplyCommentUserName(int upperLevelPosition, int lowerLevelPosition) {
        if (null != replyCommentListener) {
            replyCommentListener.onClickReplyCommentUserName(upperLevelPosition, lowerLevelPosition);
        }
    }

    /**
     * Reply pictures use the same preview callback as comment pictures.
     */
    @Override
    public void onClickReplyShowPreviewPic(String pic) {
        if (null != replyCommentListener) {
            replyCommentListener.onShowPreviewPic(pic);
        }
    }

    /**
     * May be set after rows are bound, since the click handlers read this field only when tapped.
     */
    public void setReplyCommentListener(IReplyCommentListener replyCommentListener) {
        this.replyCommentListener = replyCommentListener;
    }

    public void setiAvatarListener(IAvatarListener iAvatarListener) {
        this.iAvatarListener = iAvatarListener;
    }
}
