/*
 * Feeds a ListView of video posts from its own copy of the data, with a hand-built view holder and
 * a video player in each row. getView fills a row from the post at that index, sets up the player
 * through initVideoPlayer, and passes each button tap to an ICCKaBoItemOperateListner as a row
 * index. A selection mode, switched by isShowCheckBox, shows a check button in each row, and the
 * check state lives in checkPositionList. check, uncheck, checkAll and replaceAll change that list
 * and redraw. The signed-in user's id is read once at construction and hides the more-operations
 * button on that user's own posts.
 */
package com.peldero.cyzsportscard.adapter;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.peldero.cyzsportscard.MyApplication;
import com.peldero.cyzsportscard.R;
import com.peldero.cyzsportscard.listener.ICCKaBoItemOperateListner;
import com.peldero.cyzsportscard.module.model.CCKaboInfo;
import com.peldero.cyzsportscard.module.model.UserInfo;
import com.peldero.cyzsportscard.utils.GlideLoadUtils;
import com.peldero.cyzsportscard.utils.LevelUtils;
import com.peldero.cyzsportscard.utils.StringUtils;
import com.peldero.cyzsportscard.video.SampleCoverVideo;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述: 卡博Fragment视频内容适配器
 */
public class CCKaBoLvAdapter extends BaseAdapter {
    /**
     * Play tag that initVideoPlayer sets on every row's player.
     */
    public static final String TAG = "CCKaBoLvAdapter";

    /**
     * The constructor and replaceAll copy the caller's items into this list, so later edits to the
     * caller's list are not seen until replaceAll is called again.
     */
    private List<CCKaboInfo.DataBean> allDataList = new ArrayList<>();
    private Context context;

    private final GlideLoadUtils glideLoadUtils;

    private ICCKaBoItemOperateListner listener;
    /**
     * Each getView call overwrites this field, so outside getView it holds the holder of whichever
     * row was bound last.
     */
    VideoViewHolder videoViewHolder;
    /**
     * Selection is kept as row indexes into allDataList, not as items. replaceAll clears this list,
     * since the indexes would point at other items of the new data.
     */
    private List<Integer> checkPositionList = new ArrayList<>();
    private boolean isShowCheckBox = false;
    /**
     * Stays 0 when initUserInfo finds no Activity, no MyApplication or no user, and then any row
     * whose getUserId() is 0 is treated as an own post.
     */
    private int userId;

    public CCKaBoLvAdapter(Context context, List<CCKaboInfo.DataBean> allDataList) {
        this.context = context;
        if (this.allDataList.size() > 0) {
            this.allDataList.clear();
        }
        // A null list gives an empty adapter instead of an exception.
        if (null != allDataList) {
            this.allDataList.addAll(allDataList);
        }
        glideLoadUtils = GlideLoadUtils.getInstance();

        // Must run after context is assigned, since it reads the application from it.
        initUserInfo();
    }

    private void initUserInfo() {

        // Only an Activity context can reach the Application here; any other context, or null,
        // leaves userId at 0.
        if (context != null && (context instanceof Activity)) {
            Application application = ((Activity) context).getApplication();
            if (application instanceof MyApplication) {
                UserInfo userInfo = ((MyApplication) application).getUserInfo();
                // Each step of the chain is checked, so a gap at any depth leaves userId unchanged
                // instead of throwing.
                if (userInfo != null && userInfo.getData() != null && userInfo.getData().getUser() != null) {
                    userId = userInfo.getData().getUser().getId();
                }
            }

        }
    }

    @Override
    public int getCount() {
        return allDataList.size();
    }

    @Override
    public Object getItem(int position) {
        return allDataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are row indexes, not stable item ids, so after replaceAll the same id can name
        // another post.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The row is inflated and its views looked up only for a new row; a recycled row brings
        // its holder back through the tag set below.
        if (null == convertView) {
            videoViewHolder = new VideoViewHolder();
            convertView = View.inflate(context, R.layout.item_cc_kabo_fragment, null);
            videoViewHolder.avatar_civ = convertView.findViewById(R.id.avatar_civ);
            videoViewHolder.nick_name_tv = convertView.findViewById(R.id.nick_name_tv);
            videoViewHolder.level_tv = convertView.findViewById(R.id.level_tv);
            videoViewHolder.publish_time_tv = convertView.findViewById(R.id.publish_time_tv);
            videoViewHolder.video_item_player = convertView.findViewById(R.id.video_item_player);
            videoViewHolder.title_tv = convertView.findViewById(R.id.title_tv);
            videoViewHolder.circle_flag_tv = convertView.findViewById(R.id.circle_flag_tv);
            videoViewHolder.share_ibtn = convertView.findViewById(R.id.share_ibtn);
            videoViewHolder.evalu_rl = convertView.findViewById(R.id.evalu_rl);
            videoViewHolder.evalu_tv = convertView.findViewById(R.id.evalu_tv);
            videoViewHolder.zan_rl = convertView.findViewById(R.id.zan_rl);
            videoViewHolder.zan_pic_iv = convertView.findViewById(R.id.zan_pic_iv);
            videoViewHolder.zan_operate_tv = convertView.findViewById(R.id.zan_operate_tv);
            videoViewHolder.check_state_ibtn = convertView.findViewById(R.id.check_state_ibtn);
            videoViewHolder.share_count_tv = convertView.findViewById(R.id.share_count_tv);
            videoViewHolder.see_count_tv = convertView.findViewById(R.id.see_count_tv);
            videoViewHolder.desc_tv = convertView.findViewById(R.id.desc_tv);
            videoViewHolder.more_operate_ibtn = convertView.findViewById(R.id.more_operate_ibtn);
            convertView.setTag(videoViewHolder);
        } else {
            videoViewHolder = (VideoViewHolder) convertView.getTag();
        }

        // Everything below is set again on each call, because a recycled row still shows the
        // previous post's values and listeners.
        final CCKaboInfo.DataBean dataBean = allDataList.get(position);
        glideLoadUtils.glideLoad(context, dataBean.getUserPic(), videoViewHolder.avatar_civ);
        videoViewHolder.nick_name_tv.setText(dataBean.getUsername());

        LevelUtils.setUserLevel(videoViewHolder.level_tv, dataBean.getLevel(), false);
        videoViewHolder.publish_time_tv.setText(dataBean.getCreateTime());

        // The player is configured on every bind, so a recycled player takes this post's URL,
        // cover, title and row index.
        initVideoPlayer(dataBean.getTitle(), dataBean.getVideo(), dataBean.getVideoImage(), videoViewHolder.video_item_player, position);

        videoViewHolder.title_tv.setText(dataBean.getTitle());

        videoViewHolder.desc_tv.setText(dataBean.getContent());

        videoViewHolder.evalu_tv.setText(StringUtils.formatNumber(dataBean.getCommCounts()));
        videoViewHolder.zan_operate_tv.setText(StringUtils.formatNumber(dataBean.getCounts()));
        videoViewHolder.share_count_tv.setText(StringUtils.formatNumber(dataBean.getShareCount()));
        videoViewHolder.see_count_tv.setText(StringUtils.formatNumber(dataBean.getViewCount()));

        int isLike = dataBean.getIsLike();
        // Only 0 and 1 set the background; any other value leaves the image from whatever post the
        // row showed before.
        switch (isLike) {
            case 0:// 未点赞

                videoViewHolder.zan_pic_iv.setBackgroundResource(R.mipmap.kabo_zan1);
                break;
            case 1:// 已点赞
                videoViewHolder.zan_pic_iv.setBackgroundResource(R.mipmap.kabo_zan2);
                break;

        }

        // Check state is looked up by index: with checkPositionList [2, 5], rows 2 and 5 get
        // circle_pic_one and every other row gets circle_pic_two.
        if (isShowCheckBox) {
            videoViewHolder.check_state_ibtn.setVisibility(View.VISIBLE);
            if (checkPositionList != null && checkPositionList.size() > 0) {
                boolean isCheck = isCheck(position);
                if (isCheck) {
                    videoViewHolder.check_state_ibtn.setBackgroundResource(R.mipmap.circle_pic_one);
                } else {
                    videoViewHolder.check_state_ibtn.setBackgroundResource(R.mipmap.circle_pic_two);
                }
            } else {
                videoViewHolder.check_state_ibtn.setBackgroundResource(R.mipmap.circle_pic_two);
            }
        } else {
            // INVISIBLE rather than GONE keeps the button's space, so the row layout is the same
            // in both modes.
            videoViewHolder.check_state_ibtn.setVisibility(View.INVISIBLE);
        }

        // Compares the signed-in id with the post's author id to hide extra operations on the
        // user's own posts.
        if (userId == dataBean.getUserId()) {
            videoViewHolder.more_operate_ibtn.setVisibility(View.INVISIBLE);
        } else {
            videoViewHolder.more_operate_ibtn.setVisibility(View.VISIBLE);
        }
        // Each listener captures this call's position and is replaced on every bind, so a recycled
        // row reports its current index.
        videoViewHolder.more_operate_ibtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onMoreOperate(position);
                }
            }
        });

        // Toggles the index in checkPositionList; check and uncheck both redraw the list, which
        // updates this button's image.
        videoViewHolder.check_state_ibtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean isCheck = isCheck(position);
                if (isCheck) {
                    uncheck(position);
                } else {
                    check(position);
                }
            }
        });

        videoViewHolder.avatar_civ.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onKaYouInfo(position);
                }
            }
        });


        videoViewHolder.share_ibtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onShare(position);
                }
            }
        });

        videoViewHolder.evalu_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onEvaluate(position);
                }
            }
        });

        videoViewHolder.zan_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onZan(position);
                }
            }
        });

        // A tap anywhere else on the row asks the listener for the detail of this post.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onDetail(position);
                }
            }
        });

        return convertView;
    }

    /**
     * Builds a new cover ImageView on each call and hands it, with the URL and title, to the
     * player; any exception during setup is caught and logged, and getView still returns the row.
     */
    private void initVideoPlayer(final String title, String url,
                                 String videoImage, final SampleCoverVideo video_player, final int position) {

        try {

            ImageView imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);

            if (context != null) {
                // Glide fills the ImageView asynchronously, so the view can be handed to the
                // player before its image arrives.
                Glide.with(context).load(videoImage).into(imageView);
            }

            //增加封面
            video_player.setThumbImageView(imageView);
            video_player.setUpLazy(url, true, null, null, title);

            //隐藏标题和返回键
            video_player.getTitleTextView().setVisibility(View.GONE);
            video_player.getBackButton().setVisibility(View.GONE);
            View startButton = video_player.getStartButton();
            if (startButton instanceof ImageView) {
                ((ImageView) startButton).setImageResource(R.mipmap.video_play);
            }

            //设置全屏按键功能
            video_player.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    video_player.startWindowFullscreen(context, false, true);
                }
            });

            //设置播放tag和播放位置
            video_player.setPlayTag(TAG);
            // The row index is stored in the player on each bind, so a reused player carries the
            // row it now shows.
            video_player.setPlayPosition(position);
            //是否根据视频尺寸，自动选择竖屏全屏或者横屏全屏，注意，这时候默认旋转无效

            video_player.setAutoFullWithSize(true);
            //音频焦点冲突时是否释放
            video_player.setReleaseWhenLossAudio(false);
            //全屏动画
            video_player.setShowFullAnimation(false);
            //禁用触摸手势

            video_player.setIsTouchWiget(false);
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
        }


    }

    /**
     * Child views of one row, kept as the row view's tag so findViewById runs only when a row is
     * inflated.
     */
    private class VideoViewHolder {

        ImageView avatar_civ;
        TextView nick_name_tv;
        TextView level_tv;
        TextView publish_time_tv;
        SampleCoverVideo video_item_player;
        TextView title_tv;
        TextView circle_flag_tv;
        ImageButton share_ibtn;
        RelativeLayout evalu_rl;
        TextView evalu_tv;
        RelativeLayout zan_rl;
        ImageView zan_pic_iv;
        TextView zan_operate_tv;
        ImageButton check_state_ibtn;
        TextView share_count_tv;
        TextView see_count_tv;
        TextView desc_tv;
        ImageButton more_operate_ibtn;

    }

    /**
     * A null list is ignored with no redraw; otherwise the data is replaced, the selection is
     * dropped and the list is redrawn.
     */
    public void replaceAll(List<CCKaboInfo.DataBean> dataList) {
        if (null != dataList) {
            allDataList.clear();
            allDataList.addAll(dataList);
            checkPositionList.clear();
            notifyDataSetChanged();
        }
    }

    private boolean isCheck(int position) {
        // contains boxes the int and compares by value, scanning the selected indexes one by one.
        if (checkPositionList.contains(position)) {
            return true;
        }
        return false;
    }

    private void check(int position) {
        // No duplicate check here; the click handler only calls check when isCheck returned false.
        checkPositionList.add(position);
        notifyDataSetChanged();
    }

    private void uncheck(int position) {
        // 按值移除，而非按下标
        checkPositionList.remove(Integer.valueOf(position));
        notifyDataSetChanged();
    }

    /**
     * Entering selection mode clears the old selection. Entering or leaving it redraws the rows.
     */
    public void isShowCheckBox(boolean isShowCheckBox) {
        this.isShowCheckBox = isShowCheckBox;
        if (isShowCheckBox) {
            if (checkPositionList != null && checkPositionList.size() > 0) {
                checkPositionList.clear();
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Adds each index of 0..size-1 not already present, without clearing first. For 3 items with
     * row 1 already checked, the list becomes [1, 0, 2].
     */
    public void checkAll() {
        if (allDataList != null && allDataList.size() > 0) {
            for (int i = 0; i < allDataList.size(); i++) {
                if (!checkPositionList.contains(i)) {
                    checkPositionList.add(i);
                }
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Returns the adapter's own list, not a copy, so the caller's changes alter the shown
     * selection at the next redraw.
     */
    public List<Integer> getCheckPositionList() {
        return checkPositionList;
    }

    public void setListener(ICCKaBoItemOperateListner listener) {
        // Null is accepted, and every listener call in getView is guarded by a null check.
        this.listener = listener;
    }
}
