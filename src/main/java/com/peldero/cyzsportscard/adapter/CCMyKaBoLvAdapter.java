/*
 * Shows the user's own circle posts in a list: each row has author info, a lazily set up video
 * player, counters, a like icon, an optional check button and an optional delete area. getView
 * builds or reuses a VideoViewHolder, fills it from the post at that position, and wires every
 * click to ICCMyKaBoItemOperateListener with the row position, except the check button, which
 * toggles checkPositionList itself and redraws the list. Check state is kept as positions in
 * checkPositionList; replaceAll and turning check mode on clear it, while checkAll fills it with
 * every position. The mode flags isShowCheckBox and isShowDeleteOperate only change visibility,
 * and each setter refreshes all rows.
 */
package com.peldero.cyzsportscard.adapter;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.peldero.cyzsportscard.R;
import com.peldero.cyzsportscard.listener.ICCMyKaBoItemOperateListener;
import com.peldero.cyzsportscard.module.model.CCMyKaBoInfo;
import com.peldero.cyzsportscard.utils.GlideLoadUtils;
import com.peldero.cyzsportscard.utils.LevelUtils;
import com.peldero.cyzsportscard.utils.StringUtils;
import com.peldero.cyzsportscard.video.SampleCoverVideo;

import java.util.ArrayList;
import java.util.List;

/**
 * @描述 我的卡剖 适配器
 */
public class CCMyKaBoLvAdapter extends BaseAdapter {

    /**
     * Used both as the log tag and as the play tag given to each row's video player.
     */
    public final static String TAG = "CCMyKaBoLvAdapter";
    private Context context;
    /**
     * Filled only by copying, in the constructor and in replaceAll, so the caller's list can
     * change without affecting rows until replaceAll is called.
     */
    private List<CCMyKaBoInfo.DataBean.CirclesBean> allDataList = new ArrayList<>();
    private final GlideLoadUtils glideLoadUtils;
    /**
     * Row positions whose check button is on; getView reads it through isCheck and checkAll adds
     * every index 0 to size-1.
     */
    private List<Integer> checkPositionList = new ArrayList<>();
    private boolean isShowCheckBox = false;
    private boolean isShowDeleteOperate; // 是否显示删除框
    private ICCMyKaBoItemOperateListener listener;
    /**
     * Holds the holder of the row being bound; getView reassigns it at the start of every call
     * before any use.
     */
    VideoViewHolder videoViewHolder;

    /**
     * A null dataList gives an empty adapter with a count of 0 instead of failing.
     */
    public CCMyKaBoLvAdapter(Context context, List<CCMyKaBoInfo.DataBean.CirclesBean> dataList) {
        this.context = context;

        if (allDataList.size() > 0) {
            allDataList.clear();
        }

        if (dataList != null) {
            allDataList.addAll(dataList);
        }

        glideLoadUtils = GlideLoadUtils.getInstance();
    }

    @Override
    public int getCount() {
        return allDataList.size();
    }

    @Override
    public Object getItem(int i) {
        return allDataList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so ids follow row order, not post identity.
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        // A new row view is inflated and its child views looked up once; reused rows get the
        // holder back from the view tag.
        if (view == null) {
            videoViewHolder = new VideoViewHolder();
            view = View.inflate(context, R.layout.item_cc_mykabo_layout, null);
            videoViewHolder.avatar_civ = (ImageView) view.findViewById(R.id.avatar_civ);
            videoViewHolder.nick_name_tv = (TextView) view.findViewById(R.id.nick_name_tv);
            videoViewHolder.level_tv = (TextView) view.findViewById(R.id.level_tv);
            videoViewHolder.publish_time_tv = (TextView) view.findViewById(R.id.publish_time_tv);
            videoViewHolder.video_item_player = (SampleCoverVideo) view.findViewById(R.id.video_item_player);
            videoViewHolder.title_tv = (TextView) view.findViewById(R.id.title_tv);
            videoViewHolder.circle_flag_tv = (TextView) view.findViewById(R.id.circle_flag_tv);
            videoViewHolder.share_ibtn = (ImageButton) view.findViewById(R.id.share_ibtn);
            videoViewHolder.evalu_rl = (RelativeLayout) view.findViewById(R.id.evalu_rl);
            videoViewHolder.evalu_tv = (TextView) view.findViewById(R.id.evalu_tv);
            videoViewHolder.zan_rl = (RelativeLayout) view.findViewById(R.id.zan_rl);
            videoViewHolder.zan_pic_iv = (ImageView) view.findViewById(R.id.zan_pic_iv);
            videoViewHolder.zan_operate_tv = (TextView) view.findViewById(R.id.zan_operate_tv);
            videoViewHolder.check_state_ibtn = (ImageButton) view.findViewById(R.id.check_state_ibtn);
            videoViewHolder.share_count_tv = (TextView) view.findViewById(R.id.share_count_tv);
            videoViewHolder.see_count_tv = (TextView) view.findViewById(R.id.see_count_tv);
            videoViewHolder.desc_tv = (TextView) view.findViewById(R.id.desc_tv);
            videoViewHolder.delete_ll = (LinearLayout) view.findViewById(R.id.delete_ll);
            view.setTag(videoViewHolder);
        } else {
            videoViewHolder = (VideoViewHolder) view.getTag();
        }
        CCMyKaBoInfo.DataBean.CirclesBean circlesBean = allDataList.get(position);

        glideLoadUtils.glideLoad(context, circlesBean.getUserPic(), videoViewHolder.avatar_civ);
        videoViewHolder.nick_name_tv.setText(circlesBean.getUsername());
        LevelUtils.setUserLevel(videoViewHolder.level_tv, circlesBean.getLevel(), false);
        videoViewHolder.publish_time_tv.setText(circlesBean.getCreateTime());
        // Runs on every bind, so a reused row's player is set up again with this post's video,
        // cover and position.
        initVideoPlayer(circlesBean.getTitle(), circlesBean.getVideo(), circlesBean.getVideoImage(), videoViewHolder.video_item_player, position);
        videoViewHolder.title_tv.setText(circlesBean.getTitle());
        videoViewHolder.desc_tv.setText(circlesBean.getContent());

        videoViewHolder.evalu_tv.setText(StringUtils.formatNumber(circlesBean.getCommCounts()));
        videoViewHolder.zan_operate_tv.setText(StringUtils.formatNumber(circlesBean.getCounts()));
        videoViewHolder.share_count_tv.setText(StringUtils.formatNumber(circlesBean.getShareCount()));
        videoViewHolder.see_count_tv.setText(StringUtils.formatNumber(circlesBean.getViewCount()));
        // 0未点赞，1点赞
        int isLike = circlesBean.getIsLike();
        // Only 0 and 1 pick an icon; any other value leaves whatever background the reused row had
        // before.
        if (isLike == 0) {
            videoViewHolder.zan_pic_iv.setBackgroundResource(R.mipmap.kabo_zan1);
        } else if (isLike == 1) {
            videoViewHolder.zan_pic_iv.setBackgroundResource(R.mipmap.kabo_zan2);
        }

        // In check mode the button shows circle_pic_one for checked rows and circle_pic_two for
        // the rest.
        if (isShowCheckBox) {
            videoViewHolder.check_state_ibtn.setVisibility(View.VISIBLE);
            // The check icon is set on every bind while check mode is on.
            if (checkPositionList != null) {
                if (isCheck(position)) {
                    videoViewHolder.check_state_ibtn.setBackgroundResource(R.mipmap.circle_pic_one);
                } else {
                    videoViewHolder.check_state_ibtn.setBackgroundResource(R.mipmap.circle_pic_two);
                }
            }
        } else {
            // INVISIBLE keeps the button's space, so rows do not shift when check mode is toggled.
            videoViewHolder.check_state_ibtn.setVisibility(View.INVISIBLE);
        }

        if (isShowDeleteOperate) {
            videoViewHolder.delete_ll.setVisibility(View.VISIBLE);
        } else {
            videoViewHolder.delete_ll.setVisibility(View.INVISIBLE);
        }

        // Toggles this row in checkPositionList and redraws the list; the listener is not told
        // about check changes.
        videoViewHolder.check_state_ibtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is the final parameter captured at bind time, so the click acts on the
                // row as last bound.
                if (isCheck(position)) {
                    uncheck(position);
                } else {
                    check(position);
                }
            }
        });

        // Only reports the position; removing the post and calling replaceAll is left to the
        // listener side.
        videoViewHolder.delete_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onDelete(position);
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
        // A click anywhere else in the row opens the post detail through onDetail.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onDetail(position);
                }
            }
        });

        return view;
    }

    /**
     * Caches the child views of one row so reused rows skip the findViewById lookups.
     */
    private class VideoViewHolder {
        ImageView avatar_civ;
        TextView nick_name_tv, level_tv, publish_time_tv;
        SampleCoverVideo video_item_player;
        TextView title_tv, circle_flag_tv;
        ImageButton share_ibtn;
        RelativeLayout evalu_rl;
        TextView evalu_tv;
        RelativeLayout zan_rl;
        ImageView zan_pic_iv;
        TextView zan_operate_tv;
        TextView share_count_tv, see_count_tv;
        ImageButton check_state_ibtn;
        TextView desc_tv;
        LinearLayout delete_ll;
    }

    /**
     * 初始化视频播放器
     *
     * @param title
     * @param url
     * @param imgUrl
     * @param player
     * @param position
     */
    private void initVideoPlayer(final String title, final String url, final String imgUrl, final SampleCoverVideo player, final int position) {
        try {
            // A new cover ImageView is made on every call; Glide loads imgUrl into it, and the
            // load is skipped when context is null.
            ImageView imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            if (context != null) {
                Glide.with(context).load(imgUrl).into(imageView);
            }

            player.setThumbImageView(imageView);
            // setUpLazy gives the player the URL and title; the title view is hidden right after,
            // so the title is not shown in the row.
            player.setUpLazy(url, true, null, null, title);

            player.getTitleTextView().setVisibility(View.GONE);
            player.getBackButton().setVisibility(View.GONE);
            // The start button is given the app's play icon only when it is an ImageView; other
            // view types keep their own look.
            View startButton = player.getStartButton();
            if (startButton instanceof ImageView) {
                ImageView startButtonIv = (ImageView) startButton;
                startButtonIv.setImageResource(R.mipmap.video_play);
            }

            // Replaces the player's fullscreen click handling with a direct call to
            // startWindowFullscreen.
            player.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //直接横屏 boolean状态:  是否旋转屏幕, 是否需要全屏隐藏状态栏
                    player.startWindowFullscreen(context, false, true);
                }
            });

            // The tag and row position are set on each player so the rows of this list can be told
            // apart.
            player.setPlayTag(TAG);
            player.setPlayPosition(position);
            player.setAutoFullWithSize(true);
            player.setReleaseWhenLossAudio(false);
            player.setShowFullAnimation(false);
            player.setIsTouchWiget(false);
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
        }
    }

    /**
     * A null list is ignored. Checked positions are cleared, since they would point at other items
     * of the new data.
     */
    public void replaceAll(List<CCMyKaBoInfo.DataBean.CirclesBean> replaces) {
        if (replaces != null) {
            allDataList.clear();
            allDataList.addAll(replaces);
            checkPositionList.clear();

            notifyDataSetChanged();
        }
    }

    /**
     * Changes only the delete area's visibility; checked positions stay as they are.
     */
    public void isShowDeleteOperate(boolean status) {
        this.isShowDeleteOperate = status;
        notifyDataSetChanged();
    }

    private boolean isCheck(int position) {
        if (checkPositionList.contains(position)) {
            return true;
        }
        return false;
    }

    /**
     * Called only from the check button when isCheck was false, so the click path does not add the
     * same position twice.
     */
    private void check(int position) {
        checkPositionList.add(position);
        notifyDataSetChanged();
    }

    private void uncheck(int position) {
        // Integer.valueOf makes this remove(Object), deleting the value; for [5, 2], uncheck(2)
        // removes the 2, not the item at index 2.
        checkPositionList.remove(Integer.valueOf(position));
        notifyDataSetChanged();
    }

    /**
     * Only enabling clears earlier selections. Enabling and disabling both refresh the rows.
     */
    public void isShowCheckBox(boolean status) {
        this.isShowCheckBox = status;

        if (status) {
            if (checkPositionList != null && checkPositionList.size() > 0) {
                checkPositionList.clear();
            }
        }

        notifyDataSetChanged();
    }

    /**
     * Appends positions 0 to size-1 without clearing first. A position that was already checked
     * is not added again; with 3 rows and row 1 checked, the list becomes [1, 0, 2].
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
     * Returns the adapter's own list, so changes by the caller show up on the next redraw.
     */
    public List<Integer> getCheckPositionList() {
        return checkPositionList;
    }

    public void setListener(ICCMyKaBoItemOperateListener listener) {
        this.listener = listener;
    }
}
