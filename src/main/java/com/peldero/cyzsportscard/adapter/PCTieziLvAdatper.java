/*
 * Feeds a ListView with circle posts and picks one of eight row layouts for each post: a video, no
 * image, or one to six images. getItemViewType reads the post's video string and its
 * comma-separated image string to choose the layout. getView then inflates or recycles that
 * layout, fills it with text, counts and pictures through GlideLoadUtils, and wires every
 * clickable part to the ICardCircleItemOperateListener with the row position. The constructor
 * fills the adapter-owned list and replaceAll swaps it out. A position-based selection list is
 * toggled by check buttons that appear only on video rows while selection mode is on, and each
 * change redraws the rows through notifyDataSetChanged. The holder fields are shared by all rows
 * and hold meaning only inside a single getView call.
 */
package com.peldero.cyzsportscard.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.peldero.cyzsportscard.R;
import com.peldero.cyzsportscard.listener.ICardCircleItemOperateListener;
import com.peldero.cyzsportscard.module.model.PCTieziAndShowCardInfo;
import com.peldero.cyzsportscard.utils.GlideLoadUtils;
import com.peldero.cyzsportscard.utils.StringUtils;
import com.peldero.cyzsportscard.video.SampleCoverVideo;

import java.util.ArrayList;
import java.util.List;

public class PCTieziLvAdatper extends BaseAdapter {
    /**
     * Serves as the log tag in initVideoPlayer and also as the play tag given to every video
     * player, so the tag is the same for all video rows and only the play position set next to it
     * differs between them.
     */
    public static final String TAG = "PCTieziLvAdatper";

    /**
     * Context used to inflate every row layout, to start Glide loads, to build the thumbnail
     * ImageView for video rows and to open the player in fullscreen.
     */
    private Context context;
    /**
     * Stays null until setListener is called. Every click handler below checks it at the moment of
     * the click, not at bind time. A listener set after rows are drawn still receives their
     * clicks, and a null listener turns every click except the check button into a no-op.
     */
    private ICardCircleItemOperateListener listener;
    /**
     * Entries are added into this adapter-owned ArrayList rather than keeping the caller's list
     * object. Later changes the caller makes to its own list are therefore not seen until
     * replaceAll is called.
     */
    private List<PCTieziAndShowCardInfo.DataBean.CirclesBean> allDataList = new ArrayList<>();
    /**
     * ListView requires every value returned by getItemViewType to be at least 0 and below this
     * count. The eight type constants below run from 0 to 7, so adding a ninth layout means
     * raising this number too.
     */
    private final int TOTAL_ITEM_COUNT = 8;
    /**
     * Each type value is also the index of the recycling bucket that ListView keeps. For types 1
     * to 6 the value equals the number of image URLs the layout shows.
     */
    private final int NO_PIC_ITEM_TYPE = 0;
    private final int ONE_ITEM_TYPE = 1;
    private final int TWO_ITEM_TYPE = 2;
    private final int THREE_ITEM_TYPE = 3;
    private final int FOUR_ITEM_TYPE = 4;
    private final int FIVE_ITEM_TYPE = 5;
    private final int SIX_ITEM_TYPE = 6;
    /**
     * Highest type value, 7. It must stay below TOTAL_ITEM_COUNT.
     */
    private final int VIDEO_ITEM_TYPE = 7;

    /**
     * Fetched once through getInstance and reused for the avatar and every post picture in every
     * row.
     */
    private final GlideLoadUtils glideLoadUtils;

    /**
     * The list must not be null, because addAll is reached for every input. An empty list leaves
     * the adapter with zero rows until replaceAll brings data.
     */
    public PCTieziLvAdatper(Context context, List<PCTieziAndShowCardInfo.DataBean.CirclesBean> list) {
        this.context = context;
        glideLoadUtils = GlideLoadUtils.getInstance();

        if (list != null && list.size() > 0 && allDataList.size() > 0) {
            allDataList.clear();
        }
        allDataList.addAll(list);
    }

    @Override
    public int getCount() {
        // Reports the size of the adapter's own list. ListView calls getView for positions from 0
        // up to this value minus one.
        return allDataList != null ? allDataList.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // List.get throws IndexOutOfBoundsException outside 0 to getCount() minus one.
        // getItemViewType goes through this method, so it is bound by the same range.
        return allDataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position. After replaceAll the same id may belong to a different
        // post, so ids are not stable across data changes.
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // Tells ListView to keep one recycling pool for each of the eight layouts. This is what
        // lets getView cast a recycled convertView's tag to the holder class of the type it just
        // computed.
        return TOTAL_ITEM_COUNT;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view = null;
        // The type is computed before touching convertView. ListView only hands back a view
        // recycled from the same type's pool, so the holder cast in each else branch below matches
        // the layout that was inflated.
        int viewType = getItemViewType(position);

        switch (viewType) {
            case NO_PIC_ITEM_TYPE:
                // A null convertView means no recycled row of this type is available. The layout
                // is inflated with no parent, and each child is looked up once and stored in the
                // holder.
                if (convertView == null) {
                    //没有图片
                    noPicViewHolder = new NoPicViewHolder();
                    // Only the no-picture layout has a content text view, desc_tv. The picture and
                    // video layouts show only the title.
                    view = View.inflate(context, R.layout.item_lv_cc_circle_no_pic_layout, null);
                    noPicViewHolder.avatar_civ = (ImageView) view.findViewById(R.id.avatar_civ);
                    noPicViewHolder.nick_name_tv = (TextView) view.findViewById(R.id.nick_name_tv);
                    noPicViewHolder.level_tv = (TextView) view.findViewById(R.id.level_tv);
                    noPicViewHolder.title_tv = (TextView) view.findViewById(R.id.title_tv);
                    noPicViewHolder.publish_time_tv = (TextView) view.findViewById(R.id.publish_time_tv);
                    noPicViewHolder.circle_flag_tv = (TextView) view.findViewById(R.id.circle_flag_tv);
                    noPicViewHolder.desc_tv = (TextView) view.findViewById(R.id.desc_tv);

                    noPicViewHolder.share_ibtn = (ImageButton) view.findViewById(R.id.share_ibtn);
                    noPicViewHolder.evalu_rl = (RelativeLayout) view.findViewById(R.id.evalu_rl);
                    noPicViewHolder.evalu_tv = (TextView) view.findViewById(R.id.evalu_tv);
                    noPicViewHolder.zan_rl = (RelativeLayout) view.findViewById(R.id.zan_rl);
                    noPicViewHolder.zan_pic_iv = (ImageView) view.findViewById(R.id.zan_pic_iv);
                    noPicViewHolder.zan_operate_tv = (TextView) view.findViewById(R.id.zan_operate_tv);

                    noPicViewHolder.share_count_tv = (TextView) view.findViewById(R.id.share_count_tv);
                    noPicViewHolder.see_count_tv = (TextView) view.findViewById(R.id.see_count_tv);
                    // Storing the holder as the row's tag lets a later reuse of this view skip all
                    // the findViewById lookups above.
                    view.setTag(noPicViewHolder);
                } else {
                    view = convertView;
                    // The recycled view still shows the previous post's data. Every field below is
                    // rewritten, so nothing from the old post should remain, except where a branch
                    // leaves a view untouched.
                    noPicViewHolder = (NoPicViewHolder) view.getTag();
                }
                // The bean is read only after the holder for this row is ready, whether the row
                // was freshly inflated or recycled.
                PCTieziAndShowCardInfo.DataBean.CirclesBean noPicBean = allDataList.get(position);
                glideLoadUtils.glideLoad(context, noPicBean.getUserPic(), noPicViewHolder.avatar_civ);
                noPicViewHolder.nick_name_tv.setText(noPicBean.getUsername());
                // The level is joined after a fixed prefix, so a level of 12 shows as "LV12".
                noPicViewHolder.level_tv.setText("LV" + noPicBean.getLevel());
                noPicViewHolder.title_tv.setText(noPicBean.getTitle());
                noPicViewHolder.publish_time_tv.setText(noPicBean.getCreateTime());
                noPicViewHolder.desc_tv.setText(noPicBean.getContent());
                noPicViewHolder.circle_flag_tv.setText(noPicBean.getBarsFlag());

                // All four counters, comments, likes, shares and views, go through
                // StringUtils.formatNumber. Every layout formats them the same way.
                noPicViewHolder.evalu_tv.setText(StringUtils.formatNumber(noPicBean.getCommCounts()));
                noPicViewHolder.zan_operate_tv.setText(StringUtils.formatNumber(noPicBean.getCounts()));

                noPicViewHolder.share_count_tv.setText(StringUtils.formatNumber(noPicBean.getShareCount()));
                noPicViewHolder.see_count_tv.setText(StringUtils.formatNumber(noPicBean.getViewCount()));

                // Only 0 and 1 change the like icon: 0 shows cc_zan and 1 shows cc_zan_two. Any
                // other value leaves whatever icon the recycled row last had.
                int zan_state = noPicBean.getIsLike();
                if (zan_state == 0) {
                    //没有点赞
                    noPicViewHolder.zan_pic_iv.setBackgroundResource(R.mipmap.cc_zan);
                } else if (zan_state == 1) {
                    //点赞
                    noPicViewHolder.zan_pic_iv.setBackgroundResource(R.mipmap.cc_zan_two);
                }

                // New listeners are created on every bind and capture this call's final position.
                // A recycled row therefore reports the post it now shows, not the one it was first
                // inflated for.
                noPicViewHolder.avatar_civ.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onKaYouInfo(position);
                        }
                    }
                });
                noPicViewHolder.share_ibtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onShare(position);
                        }
                    }
                });
                noPicViewHolder.evalu_rl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onEvaluate(position);
                        }
                    }
                });
                noPicViewHolder.zan_rl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onZan(position);
                        }
                    }
                });
                // The whole row opens the detail. The avatar, share button, comment area and like
                // area have their own click listeners, so they take their own taps and a tap on
                // them does not also reach onDetail.
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onDetail(position);
                        }
                    }
                });
                break;
            // Chosen only when the image string is non-empty and has no comma, so the whole string
            // is used as the single picture URL.
            case ONE_ITEM_TYPE:
                if (convertView == null) {
                    //一张图片
                    oneVh = new OneViewHolder();
                    view = View.inflate(context, R.layout.item_lv_cc_circle_one_layout, null);
                    oneVh.avatar_civ = (ImageView) view.findViewById(R.id.avatar_civ);
                    oneVh.nick_name_tv = (TextView) view.findViewById(R.id.nick_name_tv);
                    oneVh.level_tv = (TextView) view.findViewById(R.id.level_tv);
                    oneVh.publish_time_tv = (TextView) view.findViewById(R.id.publish_time_tv);
                    oneVh.pic_iv = (ImageView) view.findViewById(R.id.pic_iv);
                    oneVh.title_tv = (TextView) view.findViewById(R.id.title_tv);
                    oneVh.circle_flag_tv = (TextView) view.findViewById(R.id.circle_flag_tv);

                    oneVh.share_ibtn = (ImageButton) view.findViewById(R.id.share_ibtn);
                    oneVh.evalu_rl = (RelativeLayout) view.findViewById(R.id.evalu_rl);
                    oneVh.evalu_tv = (TextView) view.findViewById(R.id.evalu_tv);
                    oneVh.zan_rl = (RelativeLayout) view.findViewById(R.id.zan_rl);
                    oneVh.zan_pic_iv = (ImageView) view.findViewById(R.id.zan_pic_iv);
                    oneVh.zan_operate_tv = (TextView) view.findViewById(R.id.zan_operate_tv);

                    oneVh.share_count_tv = (TextView) view.findViewById(R.id.share_count_tv);
                    oneVh.see_count_tv = (TextView) view.findViewById(R.id.see_count_tv);
                    view.setTag(oneVh);

                } else {
                    view = convertView;
                    oneVh = (OneViewHolder) view.getTag();
                }
                PCTieziAndShowCardInfo.DataBean.CirclesBean oneBean = allDataList.get(position);

                glideLoadUtils.glideLoad(context, oneBean.getUserPic(), oneVh.avatar_civ);
                oneVh.nick_name_tv.setText(oneBean.getUsername());
                oneVh.level_tv.setText("LV" + oneBean.getLevel());
                oneVh.publish_time_tv.setText(oneBean.getCreateTime());
                // Any exception from reading the images or starting the load is logged, and the
                // rest of the row is still filled.
                try {
                    String one_url = oneBean.getImages();
                    glideLoadUtils.glideLoad(context, one_url, oneVh.pic_iv);

                } catch (Exception e) {
                    // Logged under a fixed tag that differs from TAG, so these messages do not
                    // show up when filtering by this class's TAG.
                    Log.e("CircleAdapter", e.getMessage());
                }

                oneVh.title_tv.setText(oneBean.getTitle());
                oneVh.circle_flag_tv.setText(oneBean.getBarsFlag());

                oneVh.evalu_tv.setText(StringUtils.formatNumber(oneBean.getCommCounts()));
                oneVh.zan_operate_tv.setText(StringUtils.formatNumber(oneBean.getCounts()));

                oneVh.share_count_tv.setText(StringUtils.formatNumber(oneBean.getShareCount()));
                oneVh.see_count_tv.setText(StringUtils.formatNumber(oneBean.getViewCount()));

                int one_zan_state = oneBean.getIsLike();
                if (one_zan_state == 0) {
                    //没有点赞
                    oneVh.zan_pic_iv.setBackgroundResource(R.mipmap.cc_zan);
                } else if (one_zan_state == 1) {
                    //点赞
                    oneVh.zan_pic_iv.setBackgroundResource(R.mipmap.cc_zan_two);
                }

                oneVh.avatar_civ.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onKaYouInfo(position);
                        }
                    }
                });
                oneVh.share_ibtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onShare(position);
                        }
                    }
                });
                oneVh.evalu_rl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onEvaluate(position);
                        }
                    }
                });
                oneVh.zan_rl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onZan(position);
                        }
                    }
                });
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onDetail(position);
                        }
                    }
                });
                break;

            // Chosen only when splitting the image string on commas gives exactly two parts.
            case TWO_ITEM_TYPE:
                //两张图片
                if (convertView == null) {
                    twoVh = new TwoViewHolder();
                    view = View.inflate(context, R.layout.item_lv_cc_circle_two_layout, null);
                    twoVh.avatar_civ = (ImageView) view.findViewById(R.id.avatar_civ);
                    twoVh.nick_name_tv = (TextView) view.findViewById(R.id.nick_name_tv);
                    twoVh.level_tv = (TextView) view.findViewById(R.id.level_tv);
                    twoVh.publish_time_tv = (TextView) view.findViewById(R.id.publish_time_tv);
                    twoVh.one_pic_iv = (ImageView) view.findViewById(R.id.one_pic_iv);
                    twoVh.two_pic_iv = (ImageView) view.findViewById(R.id.two_pic_iv);
                    twoVh.title_tv = (TextView) view.findViewById(R.id.title_tv);
                    twoVh.circle_flag_tv = (TextView) view.findViewById(R.id.circle_flag_tv);

                    twoVh.share_ibtn = (ImageButton) view.findViewById(R.id.share_ibtn);
                    twoVh.evalu_rl = (RelativeLayout) view.findViewById(R.id.evalu_rl);
                    twoVh.evalu_tv = (TextView) view.findViewById(R.id.evalu_tv);
                    twoVh.zan_rl = (RelativeLayout) view.findViewById(R.id.zan_rl);
                    twoVh.zan_pic_iv = (ImageView) view.findViewById(R.id.zan_pic_iv);
                    twoVh.zan_operate_tv = (TextView) view.findViewById(R.id.zan_operate_tv);

                    twoVh.share_count_tv = (TextView) view.findViewById(R.id.share_count_tv);
                    twoVh.see_count_tv = (TextView) view.findViewById(R.id.see_count_tv);
                    view.setTag(twoVh);

                } else {
                    view = convertView;
                    twoVh = (TwoViewHolder) view.getTag();

                }

                PCTieziAndShowCardInfo.DataBean.CirclesBean twoBean = allDataList.get(position);

                glideLoadUtils.glideLoad(context, twoBean.getUserPic(), twoVh.avatar_civ);
                twoVh.nick_name_tv.setText(twoBean.getUsername());
                twoVh.level_tv.setText("LV" + twoBean.getLevel());
                twoVh.publish_time_tv.setText(twoBean.getCreateTime());

                try {
                    String one_url_one = twoBean.getImages();
                    // For an image string of "a.jpg,b.jpg" the split gives two entries, which go
                    // to the first and second picture views in that order.
                    String[] split = one_url_one.split(",");
                    glideLoadUtils.glideLoad(context, split[0], twoVh.one_pic_iv);
                    // Index 1 exists because getItemViewType picked this type only for a split
                    // length of 2. If the string did not split that way, the catch below logs the
                    // error and the pictures stay as they were.
                    glideLoadUtils.glideLoad(context, split[1], twoVh.two_pic_iv);

                } catch (Exception e) {
                    // The title, tag text, counters, like icon and click handlers are set after
                    // the catch, so they are bound even when the picture loads fail.
                    Log.e("CircleAdapter", e.getMessage());
                }

                twoVh.title_tv.setText(twoBean.getTitle());
                twoVh.circle_flag_tv.setText(twoBean.getBarsFlag());

                twoVh.evalu_tv.setText(StringUtils.formatNumber(twoBean.getCommCounts()));
                twoVh.zan_operate_tv.setText(StringUtils.formatNumber(twoBean.getCounts()));

                twoVh.share_count_tv.setText(StringUtils.formatNumber(twoBean.getShareCount()));
                twoVh.see_count_tv.setText(StringUtils.formatNumber(twoBean.getViewCount()));

                int two_zan_state = twoBean.getIsLike();
                if (two_zan_state == 0) {
                    //没有点赞
                    twoVh.zan_pic_iv.setBackgroundResource(R.mipmap.cc_zan);
                } else if (two_zan_state == 1) {
                    //点赞
                    twoVh.zan_pic_iv.setBackgroundResource(R.mipmap.cc_zan_two);
                }

                twoVh.avatar_civ.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onKaYouInfo(position);
                        }
                    }
                });
                twoVh.share_ibtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onShare(position);
                        }
                    }
                });
                twoVh.evalu_rl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onEvaluate(position);
                        }
                    }
                });
                twoVh.zan_rl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onZan(position);
                        }
                    }
                });
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onDetail(position);
                        }
                    }
                });
                break;

            // Chosen only when the image string splits into exactly three parts.
            case THREE_ITEM_TYPE://三张图片
                if (convertView == null) {
                    threeVh = new ThreeViewHolder();
                    view = View.inflate(context, R.layout.item_lv_cc_circle_three_layout, null);
                    threeVh.avatar_civ = (ImageView) view.findViewById(R.id.avatar_civ);
                    threeVh.nick_name_tv = (TextView) view.findViewById(R.id.nick_name_tv);
                    threeVh.level_tv = (TextView) view.findViewById(R.id.level_tv);
                    threeVh.publish_time_tv = (TextView) view.findViewById(R.id.publish_time_tv);
                    threeVh.one_pic_iv = (ImageView) view.findViewById(R.id.one_pic_iv);
                    threeVh.two_pic_iv = (ImageView) view.findViewById(R.id.two_pic_iv);
                    threeVh.three_pic_iv = (ImageView) view.findViewById(R.id.three_pic_iv);
                    threeVh.title_tv = (TextView) view.findViewById(R.id.title_tv);
                    threeVh.circle_flag_tv = (TextView) view.findViewById(R.id.circle_flag_tv);

                    threeVh.share_ibtn = (ImageButton) view.findViewById(R.id.share_ibtn);
                    threeVh.evalu_rl = (RelativeLayout) view.findViewById(R.id.evalu_rl);
                    threeVh.evalu_tv = (TextView) view.findViewById(R.id.evalu_tv);
                    threeVh.zan_rl = (RelativeLayout) view.findViewById(R.id.zan_rl);
                    threeVh.zan_pic_iv = (ImageView) view.findViewById(R.id.zan_pic_iv);
                    threeVh.zan_operate_tv = (TextView) view.findViewById(R.id.zan_operate_tv);

                    threeVh.share_count_tv = (TextView) view.findViewById(R.id.share_count_tv);
                    threeVh.see_count_tv = (TextView) view.findViewById(R.id.see_count_tv);
                    view.setTag(threeVh);

                } else {
                    view = convertView;
                    threeVh = (ThreeViewHolder) view.getTag();

                }

                PCTieziAndShowCardInfo.DataBean.CirclesBean threeBean = allDataList.get(position);

                glideLoadUtils.glideLoad(context, threeBean.getUserPic(), threeVh.avatar_civ);
                threeVh.nick_name_tv.setText(threeBean.getUsername());
                threeVh.level_tv.setText("LV" + threeBean.getLevel());

                String threeImages = threeBean.getImages();
                // The type already implies a non-null string with a comma. This check only guards
                // the split that follows.
                if (threeImages != null && threeImages.contains(",")) {
                    String[] split_images = threeImages.split(",");
                    // Each index is mapped to its own picture view. An image string of "a,b,c"
                    // fills the first, second and third slots, and any index past the last slot
                    // would be skipped.
                    for (int i = 0; i < split_images.length; i++) {
                        if (i == 0) {
                            glideLoadUtils.glideLoad(context, split_images[0], threeVh.one_pic_iv);
                        } else if (i == 1) {
                            glideLoadUtils.glideLoad(context, split_images[1], threeVh.two_pic_iv);
                        } else if (i == 2) {
                            glideLoadUtils.glideLoad(context, split_images[2], threeVh.three_pic_iv);
                        }
                    }
                }

                threeVh.title_tv.setText(threeBean.getTitle());
                threeVh.circle_flag_tv.setText(threeBean.getBarsFlag());
                // The publish time is set after the pictures here. The order does not matter,
                // because every view is written independently.
                threeVh.publish_time_tv.setText(threeBean.getCreateTime());

                threeVh.evalu_tv.setText(StringUtils.formatNumber(threeBean.getCommCounts()));
                threeVh.zan_operate_tv.setText(StringUtils.formatNumber(threeBean.getCounts()));
                threeVh.share_count_tv.setText(StringUtils.formatNumber(threeBean.getShareCount()));
                threeVh.see_count_tv.setText(StringUtils.formatNumber(threeBean.getViewCount()));

                int three_zan_state = threeBean.getIsLike();
                if (three_zan_state == 0) {
                    //没有点赞
                    threeVh.zan_pic_iv.setBackgroundResource(R.mipmap.cc_zan);
                } else if (three_zan_state == 1) {
                    //点赞
                    threeVh.zan_pic_iv.setBackgroundResource(R.mipmap.cc_zan_two);
                }

                threeVh.avatar_civ.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onKaYouInfo(position);
                        }
                    }
                });
                threeVh.share_ibtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onShare(position);
                        }
                    }
                });
                threeVh.evalu_rl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onEvaluate(position);
                        }
                    }
                });
                threeVh.zan_rl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onZan(position);
                        }
                    }
                });
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onDetail(position);
                        }
                    }
                });
                break;

            // Chosen only when the image string splits into exactly four parts.
            case FOUR_ITEM_TYPE:
                //四张图片
                if (convertView == null) {
                    fourVh = new FourViewHolder();
                    view = View.inflate(context, R.layout.item_lv_cc_circle_four_layout, null);
                    fourVh.avatar_civ = (ImageView) view.findViewById(R.id.avatar_civ);
                    fourVh.nick_name_tv = (TextView) view.findViewById(R.id.nick_name_tv);
                    fourVh.level_tv = (TextView) view.findViewById(R.id.level_tv);
                    fourVh.publish_time_tv = (TextView) view.findViewById(R.id.publish_time_tv);
                    fourVh.one_pic_iv = (ImageView) view.findViewById(R.id.one_pic_iv);
                    fourVh.two_pic_iv = (ImageView) view.findViewById(R.id.two_pic_iv);
                    fourVh.three_pic_iv = (ImageView) view.findViewById(R.id.three_pic_iv);
                    fourVh.four_pic_iv = (ImageView) view.findViewById(R.id.four_pic_iv);
                    fourVh.title_tv = (TextView) view.findViewById(R.id.title_tv);
                    fourVh.circle_flag_tv = (TextView) view.findViewById(R.id.circle_flag_tv);

                    fourVh.share_ibtn = (ImageButton) view.findViewById(R.id.share_ibtn);
                    fourVh.evalu_rl = (RelativeLayout) view.findViewById(R.id.evalu_rl);
                    fourVh.evalu_tv = (TextView) view.findViewById(R.id.evalu_tv);
                    fourVh.zan_rl = (RelativeLayout) view.findViewById(R.id.zan_rl);
                    fourVh.zan_pic_iv = (ImageView) view.findViewById(R.id.zan_pic_iv);
                    fourVh.zan_operate_tv = (TextView) view.findViewById(R.id.zan_operate_tv);

                    fourVh.share_count_tv = (TextView) view.findViewById(R.id.share_count_tv);
                    fourVh.see_count_tv = (TextView) view.findViewById(R.id.see_count_tv);
                    view.setTag(fourVh);

                } else {
                    view = convertView;
                    fourVh = (FourViewHolder) view.getTag();

                }

                PCTieziAndShowCardInfo.DataBean.CirclesBean fourBean = allDataList.get(position);

                glideLoadUtils.glideLoad(context, fourBean.getUserPic(), fourVh.avatar_civ);

                fourVh.nick_name_tv.setText(fourBean.getUsername());
                fourVh.level_tv.setText("LV" + fourBean.getLevel());

                String fourImages = fourBean.getImages();
                // The same guard as in the three-image branch. Since the type was chosen from a
                // four-part split, the loop fills all four slots.
                if (fourImages != null && fourImages.contains(",")) {
                    String[] split_images = fourImages.split(",");
                    // Index 0 goes to the first picture view, up to index 3 in the fourth. An
                    // image string of "a,b,c,d" fills every slot once.
                    for (int i = 0; i < split_images.length; i++) {
                        if (i == 0) {
                            glideLoadUtils.glideLoad(context, split_images[0], fourVh.one_pic_iv);
                        } else if (i == 1) {
                            glideLoadUtils.glideLoad(context, split_images[1], fourVh.two_pic_iv);
                        } else if (i == 2) {
                            glideLoadUtils.glideLoad(context, split_images[2], fourVh.three_pic_iv);
                        } else if (i == 3) {
                            glideLoadUtils.glideLoad(context, split_images[3], fourVh.four_pic_iv);
                        }
                    }
                }

                fourVh.title_tv.setText(fourBean.getTitle());
                fourVh.circle_flag_tv.setText(fourBean.getBarsFlag());
                fourVh.publish_time_tv.setText(fourBean.getCreateTime());

                fourVh.evalu_tv.setText(StringUtils.formatNumber(fourBean.getCommCounts()));
                fourVh.zan_operate_tv.setText(StringUtils.formatNumber(fourBean.getCounts()));
                fourVh.share_count_tv.setText(StringUtils.formatNumber(fourBean.getShareCount()));
                fourVh.see_count_tv.setText(StringUtils.formatNumber(fourBean.getViewCount()));

                int four_zan_state = fourBean.getIsLike();
                if (four_zan_state == 0) {
                    //没有点赞
                    fourVh.zan_pic_iv.setBackgroundResource(R.mipmap.cc_zan);
                } else if (four_zan_state == 1) {
                    //点赞
                    fourVh.zan_pic_iv.setBackgroundResource(R.mipmap.cc_zan_two);
                }

                fourVh.avatar_civ.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onKaYouInfo(position);
                        }
                    }
                });
                fourVh.share_ibtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onShare(position);
                        }
                    }
                });
                fourVh.evalu_rl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onEvaluate(position);
                        }
                    }
                });
                fourVh.zan_rl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onZan(position);
                        }
                    }
                });
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onDetail(position);
                        }
                    }
                });
                break;

            // Chosen only when the image string splits into exactly five parts.
            case FIVE_ITEM_TYPE:
                //五张图片
                if (convertView == null) {
                    fiveVh = new FiveViewHolder();
                    view = View.inflate(context, R.layout.item_lv_cc_circle_five_layout, null);
                    fiveVh.avatar_civ = (ImageView) view.findViewById(R.id.avatar_civ);
                    fiveVh.nick_name_tv = (TextView) view.findViewById(R.id.nick_name_tv);
                    fiveVh.level_tv = (TextView) view.findViewById(R.id.level_tv);
                    fiveVh.publish_time_tv = (TextView) view.findViewById(R.id.publish_time_tv);
                    fiveVh.one_pic_iv = (ImageView) view.findViewById(R.id.one_pic_iv);
                    fiveVh.two_pic_iv = (ImageView) view.findViewById(R.id.two_pic_iv);
                    fiveVh.three_pic_iv = (ImageView) view.findViewById(R.id.three_pic_iv);
                    fiveVh.four_pic_iv = (ImageView) view.findViewById(R.id.four_pic_iv);
                    fiveVh.five_pic_iv = (ImageView) view.findViewById(R.id.five_pic_iv);
                    fiveVh.title_tv = (TextView) view.findViewById(R.id.title_tv);
                    fiveVh.circle_flag_tv = (TextView) view.findViewById(R.id.circle_flag_tv);

                    fiveVh.share_ibtn = (ImageButton) view.findViewById(R.id.share_ibtn);
                    fiveVh.evalu_rl = (RelativeLayout) view.findViewById(R.id.evalu_rl);
                    fiveVh.evalu_tv = (TextView) view.findViewById(R.id.evalu_tv);
                    fiveVh.zan_rl = (RelativeLayout) view.findViewById(R.id.zan_rl);
                    fiveVh.zan_pic_iv = (ImageView) view.findViewById(R.id.zan_pic_iv);
                    fiveVh.zan_operate_tv = (TextView) view.findViewById(R.id.zan_operate_tv);

                    fiveVh.share_count_tv = (TextView) view.findViewById(R.id.share_count_tv);
                    fiveVh.see_count_tv = (TextView) view.findViewById(R.id.see_count_tv);
                    view.setTag(fiveVh);

                } else {
                    view = convertView;
                    fiveVh = (FiveViewHolder) view.getTag();

                }

                PCTieziAndShowCardInfo.DataBean.CirclesBean fiveBean = allDataList.get(position);

                glideLoadUtils.glideLoad(context, fiveBean.getUserPic(), fiveVh.avatar_civ);
                fiveVh.nick_name_tv.setText(fiveBean.getUsername());
                fiveVh.level_tv.setText("LV" + fiveBean.getLevel());

                String fiveImages = fiveBean.getImages();
                if (fiveImages != null && fiveImages.contains(",")) {
                    String[] split_images = fiveImages.split(",");
                    // Runs five times for a five-part string, loading each URL into the slot with
                    // the same index.
                    for (int i = 0; i < split_images.length; i++) {
                        if (i == 0) {
                            glideLoadUtils.glideLoad(context, split_images[0], fiveVh.one_pic_iv);
                        } else if (i == 1) {
                            glideLoadUtils.glideLoad(context, split_images[1], fiveVh.two_pic_iv);
                        } else if (i == 2) {
                            glideLoadUtils.glideLoad(context, split_images[2], fiveVh.three_pic_iv);
                        } else if (i == 3) {
                            glideLoadUtils.glideLoad(context, split_images[3], fiveVh.four_pic_iv);
                        } else if (i == 4) {
                            glideLoadUtils.glideLoad(context, split_images[4], fiveVh.five_pic_iv);
                        }
                    }
                }

                fiveVh.title_tv.setText(fiveBean.getTitle());
                fiveVh.circle_flag_tv.setText(fiveBean.getBarsFlag());
                fiveVh.publish_time_tv.setText(fiveBean.getCreateTime());

                fiveVh.evalu_tv.setText(StringUtils.formatNumber(fiveBean.getCommCounts()));
                fiveVh.zan_operate_tv.setText(StringUtils.formatNumber(fiveBean.getCounts()));

                fiveVh.share_count_tv.setText(StringUtils.formatNumber(fiveBean.getShareCount()));
                fiveVh.see_count_tv.setText(StringUtils.formatNumber(fiveBean.getViewCount()));

                int five_zan_state = fiveBean.getIsLike();
                if (five_zan_state == 0) {
                    //没有点赞
                    fiveVh.zan_pic_iv.setBackgroundResource(R.mipmap.cc_zan);
                } else if (five_zan_state == 1) {
                    //点赞
                    fiveVh.zan_pic_iv.setBackgroundResource(R.mipmap.cc_zan_two);
                }

                fiveVh.avatar_civ.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onKaYouInfo(position);
                        }
                    }
                });
                fiveVh.share_ibtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onShare(position);
                        }
                    }
                });
                fiveVh.evalu_rl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onEvaluate(position);
                        }
                    }
                });
                fiveVh.zan_rl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onZan(position);
                        }
                    }
                });
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onDetail(position);
                        }
                    }
                });
                break;

            // Chosen only when the image string splits into exactly six parts. That is the most
            // pictures any layout has.
            case SIX_ITEM_TYPE:
                //六张图片
                if (convertView == null) {
                    sixVh = new SixViewHolder();
                    view = View.inflate(context, R.layout.item_lv_cc_circle_six_layout, null);
                    sixVh.avatar_civ = (ImageView) view.findViewById(R.id.avatar_civ);
                    sixVh.nick_name_tv = (TextView) view.findViewById(R.id.nick_name_tv);
                    sixVh.level_tv = (TextView) view.findViewById(R.id.level_tv);
                    sixVh.publish_time_tv = (TextView) view.findViewById(R.id.publish_time_tv);
                    sixVh.one_pic_iv = (ImageView) view.findViewById(R.id.one_pic_iv);
                    sixVh.two_pic_iv = (ImageView) view.findViewById(R.id.two_pic_iv);
                    sixVh.three_pic_iv = (ImageView) view.findViewById(R.id.three_pic_iv);
                    sixVh.four_pic_iv = (ImageView) view.findViewById(R.id.four_pic_iv);
                    sixVh.five_pic_iv = (ImageView) view.findViewById(R.id.five_pic_iv);
                    sixVh.six_pic_iv = (ImageView) view.findViewById(R.id.six_pic_iv);
                    sixVh.title_tv = (TextView) view.findViewById(R.id.title_tv);
                    sixVh.circle_flag_tv = (TextView) view.findViewById(R.id.circle_flag_tv);

                    sixVh.share_ibtn = (ImageButton) view.findViewById(R.id.share_ibtn);
                    sixVh.evalu_rl = (RelativeLayout) view.findViewById(R.id.evalu_rl);
                    sixVh.evalu_tv = (TextView) view.findViewById(R.id.evalu_tv);
                    sixVh.zan_rl = (RelativeLayout) view.findViewById(R.id.zan_rl);
                    sixVh.zan_pic_iv = (ImageView) view.findViewById(R.id.zan_pic_iv);
                    sixVh.zan_operate_tv = (TextView) view.findViewById(R.id.zan_operate_tv);

                    sixVh.share_count_tv = (TextView) view.findViewById(R.id.share_count_tv);
                    sixVh.see_count_tv = (TextView) view.findViewById(R.id.see_count_tv);
                    view.setTag(sixVh);

                } else {
                    view = convertView;
                    sixVh = (SixViewHolder) view.getTag();

                }

                PCTieziAndShowCardInfo.DataBean.CirclesBean sixBean = allDataList.get(position);

                glideLoadUtils.glideLoad(context, sixBean.getUserPic(), sixVh.avatar_civ);

                sixVh.nick_name_tv.setText(sixBean.getUsername());
                sixVh.level_tv.setText("LV" + sixBean.getLevel());

                String sixImages = sixBean.getImages();
                if (sixImages != null && sixImages.contains(",")) {
                    String[] split_images = sixImages.split(",");
                    // Runs six times for a six-part string. A post with seven or more URLs never
                    // reaches this branch, because getItemViewType falls back to type 0 for it.
                    for (int i = 0; i < split_images.length; i++) {
                        if (i == 0) {
                            glideLoadUtils.glideLoad(context, split_images[0], sixVh.one_pic_iv);
                        } else if (i == 1) {
                            glideLoadUtils.glideLoad(context, split_images[1], sixVh.two_pic_iv);
                        } else if (i == 2) {
                            glideLoadUtils.glideLoad(context, split_images[2], sixVh.three_pic_iv);
                        } else if (i == 3) {
                            glideLoadUtils.glideLoad(context, split_images[3], sixVh.four_pic_iv);
                        } else if (i == 4) {
                            glideLoadUtils.glideLoad(context, split_images[4], sixVh.five_pic_iv);
                        } else if (i == 5) {
                            glideLoadUtils.glideLoad(context, split_images[5], sixVh.six_pic_iv);
                        }
                    }
                }

                sixVh.title_tv.setText(sixBean.getTitle());
                sixVh.circle_flag_tv.setText(sixBean.getBarsFlag());
                sixVh.publish_time_tv.setText(sixBean.getCreateTime());

                sixVh.evalu_tv.setText(StringUtils.formatNumber(sixBean.getCommCounts()));
                sixVh.zan_operate_tv.setText(StringUtils.formatNumber(sixBean.getCounts()));

                sixVh.share_count_tv.setText(StringUtils.formatNumber(sixBean.getShareCount()));
                sixVh.see_count_tv.setText(StringUtils.formatNumber(sixBean.getViewCount()));

                int six_zan_state = sixBean.getIsLike();
                if (six_zan_state == 0) {
                    //没有点赞
                    sixVh.zan_pic_iv.setBackgroundResource(R.mipmap.cc_zan);
                } else if (six_zan_state == 1) {
                    //点赞
                    sixVh.zan_pic_iv.setBackgroundResource(R.mipmap.cc_zan_two);
                }

                sixVh.avatar_civ.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onKaYouInfo(position);
                        }
                    }
                });
                sixVh.share_ibtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onShare(position);
                        }
                    }
                });
                sixVh.evalu_rl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onEvaluate(position);
                        }
                    }
                });
                sixVh.zan_rl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onZan(position);
                        }
                    }
                });
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onDetail(position);
                        }
                    }
                });
                break;

            // Chosen whenever the post's video string is non-empty, whatever its image string
            // holds.
            case VIDEO_ITEM_TYPE:
                //视频
                if (convertView == null) {
                    videoViewHolder = new VideoViewHolder();
                    view = View.inflate(context, R.layout.item_lv_cc_circle_video_layout, null);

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
                    // Only the video layout has a check button, so selection can only be shown and
                    // toggled on video rows.
                    videoViewHolder.check_state_ibtn = (ImageButton) view.findViewById(R.id.check_state_ibtn);

                    videoViewHolder.share_count_tv = (TextView) view.findViewById(R.id.share_count_tv);
                    videoViewHolder.see_count_tv = (TextView) view.findViewById(R.id.see_count_tv);
                    view.setTag(videoViewHolder);

                } else {
                    view = convertView;
                    videoViewHolder = (VideoViewHolder) view.getTag();

                }

                PCTieziAndShowCardInfo.DataBean.CirclesBean videoBean = allDataList.get(position);

                glideLoadUtils.glideLoad(context, videoBean.getUserPic(), videoViewHolder.avatar_civ);
                videoViewHolder.nick_name_tv.setText(videoBean.getUsername());
                videoViewHolder.level_tv.setText("LV" + videoBean.getLevel());
                videoViewHolder.publish_time_tv.setText(videoBean.getCreateTime());

                // Called on every bind, including recycled rows, so the player is set up again
                // with the current post's title, video URL, cover image and position.
                initVideoPlayer(videoBean.getTitle(),
                        videoBean.getVideo(),
                        videoBean.getVideoImage(),
                        videoViewHolder.video_item_player,
                        position);

                videoViewHolder.title_tv.setText(videoBean.getTitle());
                videoViewHolder.circle_flag_tv.setText(videoBean.getBarsFlag());

                videoViewHolder.evalu_tv.setText(StringUtils.formatNumber(videoBean.getCommCounts()));
                videoViewHolder.zan_operate_tv.setText(StringUtils.formatNumber(videoBean.getCounts()));

                videoViewHolder.share_count_tv.setText(StringUtils.formatNumber(videoBean.getShareCount()));
                videoViewHolder.see_count_tv.setText(StringUtils.formatNumber(videoBean.getViewCount()));

                int video_zan_state = videoBean.getIsLike();
                if (video_zan_state == 0) {
                    //没有点赞
                    videoViewHolder.zan_pic_iv.setBackgroundResource(R.mipmap.cc_zan);
                } else if (video_zan_state == 1) {
                    //点赞
                    videoViewHolder.zan_pic_iv.setBackgroundResource(R.mipmap.cc_zan_two);
                }

                // In selection mode the button is shown and its icon shows whether this position
                // is in checkPositionList. circle_pic_one marks a selected row and circle_pic_two
                // an unselected one.
                if (isShowCheckBox) {
                    videoViewHolder.check_state_ibtn.setVisibility(View.VISIBLE);

                    // The checked or unchecked background is set on every bind in selection mode.
                    if (checkPositionList != null) {
                        if (isCheck(position)) {
                            videoViewHolder.check_state_ibtn.setBackgroundResource(R.mipmap.circle_pic_one);
                        } else {
                            videoViewHolder.check_state_ibtn.setBackgroundResource(R.mipmap.circle_pic_two);
                        }
                    }

                } else {
                    // INVISIBLE rather than GONE keeps the button's space in the layout, so rows
                    // do not shift when selection mode is switched on or off.
                    videoViewHolder.check_state_ibtn.setVisibility(View.INVISIBLE);
                }

                // This handler does not depend on the listener, because selection state lives only
                // in this adapter. check and uncheck both call notifyDataSetChanged, so the row
                // rebinds and the icon logic above shows the new state.
                videoViewHolder.check_state_ibtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (isCheck(position)) {
                            //已选中
                            uncheck(position);
                        } else {
                            //未选中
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
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onDetail(position);
                        }
                    }
                });
                break;

            // Returns whatever view ListView passed for reuse. Every value getItemViewType
            // produces, 0 to 7, has its own case above.
            default:
                view = convertView;
                break;
        }

        // The returned view already has its holder tag set, either here or on the earlier bind
        // that inflated it.
        return view;
    }

    /**
     * Sets up one row's player: its cover image, source, chrome, fullscreen action and play
     * position. An exception anywhere inside is caught and logged, so a failed setup never breaks
     * the list.
     */
    private void initVideoPlayer(String title, String url, String videoImage, final SampleCoverVideo video, int position) {
        //初始化视频播放器
        try {
            //视频帧图片
            ImageView imageView = new ImageView(context);
            // A new thumbnail ImageView is built on every call and replaces the one from the row's
            // previous bind. CENTER_CROP fills the cover area without stretching the frame.
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);

            if (context != null) {
                // Glide loads the cover image from videoImage into the new thumbnail view.
                Glide.with(context).load(videoImage).into(imageView);
            }

            // The thumbnail is attached before setUpLazy, so the player has a cover for this post
            // as soon as it is set up.
            video.setThumbImageView(imageView);

            // Given the video URL and the post title. The title text view is hidden just below, so
            // the title does not show on the player itself.
            video.setUpLazy(url, true, null, null, title);

            //不显示标题
            video.getTitleTextView().setVisibility(View.GONE);

            //不显示返回按钮
            video.getBackButton().setVisibility(View.GONE);

            // The play icon is replaced only when the start button is an ImageView. For any other
            // view type the icon is left as it is.
            View starButton = video.getStartButton();
            if (starButton instanceof ImageView) {
                ((ImageView) starButton).setImageResource(R.mipmap.video_play);
            }

            //设置全屏按钮功能
            video.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens fullscreen with the adapter's context. The button is hooked to this
                    // call on every bind.
                    video.startWindowFullscreen(context, false, true);
                }
            });

            //view播放器唯一ID，注意不可以重复（不然容易出现重复播放问题）
            video.setPlayTag(TAG);
            // All rows share TAG as their play tag, so this position is the part that tells one
            // row's player from another's.
            video.setPlayPosition(position);
            video.setAutoFullWithSize(false);
            video.setReleaseWhenLossAudio(false);
            video.setShowFullAnimation(false);
            // Each player is configured with these four setters on every bind, so a recycled row
            // ends up with the same settings as a fresh one.
            video.setIsTouchWiget(false);

        } catch (Exception e) {
            // Logged under TAG. The row keeps whatever text and counts getView sets after this
            // call returns.
            Log.e(TAG, e.getMessage());
        }


    }

    /**
     * One holder reference per layout, held as adapter fields rather than locals. Each getView
     * call assigns the matching one before reading it, so a value left from an earlier call has no
     * meaning afterwards.
     */
    private NoPicViewHolder noPicViewHolder;
    private OneViewHolder oneVh;
    private TwoViewHolder twoVh;
    private ThreeViewHolder threeVh;
    private FourViewHolder fourVh;
    private FiveViewHolder fiveVh;
    private SixViewHolder sixVh;
    private VideoViewHolder videoViewHolder;

    @Override
    public int getItemViewType(int position) {
        // Goes through getItem, so the position must be in range or List.get throws.
        Object item = getItem(position);

        // Holds for every non-null entry, since the list only stores CirclesBean. A null entry
        // falls to the else branch and gets type 0.
        if (item instanceof PCTieziAndShowCardInfo.DataBean.CirclesBean) {
            PCTieziAndShowCardInfo.DataBean.CirclesBean circlesBean = (PCTieziAndShowCardInfo.DataBean.CirclesBean) item;
            String images = circlesBean.getImages();
            String video = circlesBean.getVideo();

            // Video comes first. A post with both a video URL and images gets the video layout,
            // and its images are not shown.
            if (!TextUtils.isEmpty(video)) {

                return VIDEO_ITEM_TYPE;

            } else {
                // TextUtils.isEmpty treats null and "" alike, so a post whose images are missing
                // or blank gets the no-picture layout.
                if (TextUtils.isEmpty(images)) {
                    return NO_PIC_ITEM_TYPE;
                } else if (!images.contains(",")) {
                    return ONE_ITEM_TYPE;
                } else {
                    // The number of split parts picks the layout. "a,b,c" splits into three parts
                    // and gives type 3.
                    String[] split_images = images.split(",");
                    if (split_images.length == 2) {
                        return TWO_ITEM_TYPE;
                    } else if (split_images.length == 3) {
                        return THREE_ITEM_TYPE;
                    } else if (split_images.length == 4) {
                        return FOUR_ITEM_TYPE;
                    } else if (split_images.length == 5) {
                        return FIVE_ITEM_TYPE;
                    } else if (split_images.length == 6) {
                        // Six parts is the highest count matched. Anything longer falls through to
                        // the default at the end.
                        return SIX_ITEM_TYPE;
                    }
                }


            }


        } else {

            // The BaseAdapter default used here returns 0, which is the no-picture layout.
            return super.getItemViewType(position);
        }

        // Reached when the split length is 1 or above 6. "a,b,c,d,e,f,g" has seven parts, and "a,"
        // splits to just ["a"] because String.split drops trailing empty parts. Both return 0, so
        // those posts use the no-picture layout.
        return super.getItemViewType(position);
    }

    /**
     * Holds row positions, not posts, so an entry only means something for the current list.
     * replaceAll clears it whenever the data is swapped, and it is also cleared whenever selection
     * mode is switched on.
     */
    private List<Integer> checkPositionList = new ArrayList<>();
    /**
     * While true, video rows show their check button. It starts false, so no check buttons are
     * shown until isShowCheckBox(true) is called.
     */
    private boolean isShowCheckBox = false;

    private boolean isCheck(int position) {
        // contains compares boxed Integers by value. With [2, 5] stored, isCheck(5) is true and
        // isCheck(3) is false.
        if (checkPositionList.contains(position)) {
            return true;
        } else {
            return false;
        }
    }

    private void check(int position) {
        // Adds without checking for duplicates. The only caller is the toggle handler, which calls
        // it only when the position is not already present.
        checkPositionList.add(position);
        notifyDataSetChanged();
    }

    private void uncheck(int position) {
        // 按值移除，而不是按下标
        checkPositionList.remove(Integer.valueOf(position));
        notifyDataSetChanged();
    }

    public void isShowCheckBox(boolean isShow) {
        // Switching the mode off only stores the flag and does not redraw. Visible rows hide their
        // check buttons the next time they are bound. The selected positions are kept until the
        // mode is switched on again.
        this.isShowCheckBox = isShow;
        if (isShowCheckBox) {
            // Entering selection mode always starts with nothing selected, so a previous selection
            // never carries into a new one.
            if (checkPositionList != null && checkPositionList.size() > 0) {
                checkPositionList.clear();
            }
            // Redraws so every visible video row shows its check button in the unselected state.
            notifyDataSetChanged();
        }
    }

    /**
     * A null list leaves the data and the selection untouched. An empty list clears both and the
     * ListView is told the rows are gone.
     */
    public void replaceAll(List<PCTieziAndShowCardInfo.DataBean.CirclesBean> allDataList) {
        // The parameter has the same name as the field, so the field is reached through this.
        if (allDataList != null) {
            // The old positions refer to the old list, so they are dropped before the new data
            // arrives.
            if (checkPositionList != null) {
                checkPositionList.clear();
            }
            // The adapter's own list is emptied first and the new entries are added into it. The
            // caller's list object is not kept, so later changes to it are not seen.
            this.allDataList.clear();

            if (allDataList != null && allDataList.size() > 0) {
                this.allDataList.addAll(allDataList);
            }
            // Tells the ListView to ask for the count and the rows again, which also re-runs
            // getItemViewType for every visible position.
            notifyDataSetChanged();
        }
    }

    /**
     * Replaces any earlier listener. Passing null turns off every row callback except the check
     * button toggle, because each handler tests for null.
     */
    public void setListener(ICardCircleItemOperateListener iCirclePublishListener) {
        this.listener = iCirclePublishListener;
    }

    /**
     * Filled once when the no-picture layout is inflated, then stored as that row's tag. It is the
     * only holder with desc_tv for the post content.
     */
    private class NoPicViewHolder {
        ImageView avatar_civ;
        TextView nick_name_tv;
        TextView level_tv;
        TextView title_tv;
        TextView publish_time_tv;
        TextView circle_flag_tv;
        TextView desc_tv;
        ImageButton share_ibtn;
        RelativeLayout evalu_rl;
        TextView evalu_tv;
        RelativeLayout zan_rl;
        ImageView zan_pic_iv;
        TextView zan_operate_tv;
        TextView share_count_tv;
        TextView see_count_tv;
    }

    /**
     * Filled when the one-picture layout is inflated. pic_iv receives the whole image string as
     * its URL.
     */
    private class OneViewHolder {
        ImageView avatar_civ;
        TextView nick_name_tv;
        TextView level_tv;
        TextView publish_time_tv;
        ImageView pic_iv;
        TextView title_tv;
        TextView circle_flag_tv;
        ImageButton share_ibtn;
        RelativeLayout evalu_rl;
        TextView evalu_tv;
        RelativeLayout zan_rl;
        ImageView zan_pic_iv;
        TextView zan_operate_tv;

        TextView share_count_tv;
        TextView see_count_tv;
    }

    /**
     * Filled when the two-picture layout is inflated. The two picture views take split entries 0
     * and 1.
     */
    private class TwoViewHolder {
        ImageView avatar_civ;
        TextView nick_name_tv;
        TextView level_tv;
        TextView publish_time_tv;
        ImageView one_pic_iv;
        ImageView two_pic_iv;
        TextView title_tv;
        TextView circle_flag_tv;
        ImageButton share_ibtn;
        RelativeLayout evalu_rl;
        TextView evalu_tv;
        RelativeLayout zan_rl;
        ImageView zan_pic_iv;
        TextView zan_operate_tv;

        TextView share_count_tv;
        TextView see_count_tv;
    }

    /**
     * Filled when the three-picture layout is inflated. The picture views are filled in split
     * order.
     */
    private class ThreeViewHolder {
        ImageView avatar_civ;
        TextView nick_name_tv;
        TextView level_tv;
        TextView publish_time_tv;
        ImageView one_pic_iv;
        ImageView two_pic_iv;
        ImageView three_pic_iv;
        TextView title_tv;
        TextView circle_flag_tv;
        ImageButton share_ibtn;
        RelativeLayout evalu_rl;
        TextView evalu_tv;
        RelativeLayout zan_rl;
        ImageView zan_pic_iv;
        TextView zan_operate_tv;

        TextView share_count_tv;
        TextView see_count_tv;
    }

    /**
     * Filled when the four-picture layout is inflated. The views one_pic_iv through four_pic_iv
     * take split entries 0 to 3.
     */
    private class FourViewHolder {
        ImageView avatar_civ;
        TextView nick_name_tv;
        TextView level_tv;
        TextView publish_time_tv;
        ImageView one_pic_iv;
        ImageView two_pic_iv;
        ImageView three_pic_iv;
        ImageView four_pic_iv;
        TextView title_tv;
        TextView circle_flag_tv;
        ImageButton share_ibtn;
        RelativeLayout evalu_rl;
        TextView evalu_tv;
        RelativeLayout zan_rl;
        ImageView zan_pic_iv;
        TextView zan_operate_tv;

        TextView share_count_tv;
        TextView see_count_tv;
    }

    /**
     * Filled when the five-picture layout is inflated. The views one_pic_iv through five_pic_iv
     * take split entries 0 to 4.
     */
    private class FiveViewHolder {
        ImageView avatar_civ;
        TextView nick_name_tv;
        TextView level_tv;
        TextView publish_time_tv;
        ImageView one_pic_iv;
        ImageView two_pic_iv;
        ImageView three_pic_iv;
        ImageView four_pic_iv;
        ImageView five_pic_iv;
        TextView title_tv;
        TextView circle_flag_tv;
        ImageButton share_ibtn;
        RelativeLayout evalu_rl;
        TextView evalu_tv;
        RelativeLayout zan_rl;
        ImageView zan_pic_iv;
        TextView zan_operate_tv;

        TextView share_count_tv;
        TextView see_count_tv;
    }

    /**
     * Filled when the six-picture layout is inflated. This is the largest image layout, with split
     * entries 0 to 5.
     */
    private class SixViewHolder {
        ImageView avatar_civ;
        TextView nick_name_tv;
        TextView level_tv;
        TextView publish_time_tv;
        ImageView one_pic_iv;
        ImageView two_pic_iv;
        ImageView three_pic_iv;
        ImageView four_pic_iv;
        ImageView five_pic_iv;
        ImageView six_pic_iv;
        TextView title_tv;
        TextView circle_flag_tv;

        ImageButton share_ibtn;
        RelativeLayout evalu_rl;
        TextView evalu_tv;
        RelativeLayout zan_rl;
        ImageView zan_pic_iv;
        TextView zan_operate_tv;

        TextView share_count_tv;
        TextView see_count_tv;
    }

    /**
     * Filled when the video layout is inflated. It is the only holder with a player and a check
     * button, which is why selection mode only affects video rows.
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
    }
}
