/*
 * Binds a list of card-circle posts into a ListView and picks one of seven row layouts from the
 * number of comma-separated image URLs a post carries: none, one, or two to six. getItemViewType
 * counts the URLs. getView then inflates or recycles the matching layout through a holder kept in
 * the row's tag, fills the text, avatar, pictures and like icon, and wires each clickable part to
 * the listener with the row's position. A selection mode, switched on by isShowCheckBox, shows a
 * toggle on each row that reads from checkPositionList. check, uncheck, checkAll and replaceAll
 * change that list and then call notifyDataSetChanged, so every visible row rebinds. Callers give
 * the data through the constructor or replaceAll and read the chosen positions back through
 * getCheckPositionList.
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

import com.peldero.cyzsportscard.R;
import com.peldero.cyzsportscard.listener.ICardCircleItemOperateListener;
import com.peldero.cyzsportscard.module.model.CardCircleLvBean;
import com.peldero.cyzsportscard.utils.GlideLoadUtils;
import com.peldero.cyzsportscard.utils.LevelUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Each row view owns one holder object stored in its tag, so findViewById runs only when a row is
 * first inflated. A recycled row always goes back to the branch of its own layout, because the
 * ListView only hands back views of the same view type.
 */
public class CCComplaintAreaLvAdapter extends BaseAdapter {
    /**
     * Used both to inflate every row layout and as the context for every image load.
     */
    private Context context;
    /**
     * Kept by reference from the constructor or replaceAll. It may be null, in which case getCount
     * reports 0 and no row is requested.
     */
    private List<CardCircleLvBean> allDataList;
    // 根据图片数量  分为以下几种item的类型
    private final int TOTAL_ITEM_COUNT = 7;

    /**
     * Type ids run from 0 to 6 with no gaps. The ListView requires every value from
     * getItemViewType to be below getViewTypeCount, so adding a layout needs a new id here and a
     * larger TOTAL_ITEM_COUNT.
     */
    private final int NO_PIC_ITEM_TYPE = 0;
    private final int ONE_ITEM_TYPE = 1;
    private final int TWO_ITEM_TYPE = 2;
    private final int THREE_ITEM_TYPE = 3;
    private final int FOUR_ITEM_TYPE = 4;
    private final int FIVE_ITEM_TYPE = 5;
    /**
     * Six is the highest image count with its own layout; a post with more URLs gets no dedicated
     * type here.
     */
    private final int SIX_ITEM_TYPE = 6;


    /**
     * The holders are instance fields, not locals. getView reassigns the field for the current
     * type on each call. The click listeners never read these fields, so each field only carries
     * the holder of the row being bound in the current call.
     */
    private NoPicViewHolder noPicViewHolder;
    private OneViewHolder oneVh;
    private TwoViewHolder twoVh;
    private ThreeViewHolder threeVh;
    private FourViewHolder fourVh;
    private FiveViewHolder fiveVh;
    private SixViewHolder sixVh;

    /**
     * Singleton loader fetched once in the constructor; every avatar and post picture goes through
     * its glideLoad overloads.
     */
    private GlideLoadUtils glideLoadUtils;
    // 用于记录选中了哪些item
    private List<Integer> checkPositionList = new ArrayList<>();

    /**
     * Receives every row action. Each click handler tests it for null, so rows still bind and
     * clicks are silently dropped until setListener is called.
     */
    private ICardCircleItemOperateListener listener;
    /**
     * Read on every bind of every layout. It starts false, so toggles stay hidden until
     * isShowCheckBox(true).
     */
    private boolean isShowCheckBox = false;

    /**
     * Neither copies nor checks the list; a null list is accepted and shows as an empty list.
     */
    public CCComplaintAreaLvAdapter(Context context, List<CardCircleLvBean> allDataList) {
        glideLoadUtils = GlideLoadUtils.getInstance();
        this.context = context;
        this.allDataList = allDataList;
    }

    /**
     * Tells the ListView how many recycle pools to keep. It must stay above the largest id
     * getItemViewType can return, or a row could be recycled into the wrong branch and fail the
     * holder cast.
     */
    @Override
    public int getViewTypeCount() {
        return TOTAL_ITEM_COUNT;
    }

    @Override
    public int getCount() {
        // The null test is needed because allDataList may be null. The ListView calls getItem,
        // getItemViewType and getView only for positions below this count.
        if (allDataList != null) return allDataList.size();
        return 0;
    }

    @Override
    public Object getItem(int position) {
        // Has no null or range check. It relies on getCount returning 0 for a null list, so it is
        // never reached in that case.
        return allDataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids do not follow a post across replaceAll or any
        // reorder of the list.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Every case follows the same order. It inflates and caches views for a fresh row or takes
        // the holder from the tag, binds the post's fields, sets the like icon, sets the selection
        // toggle, then replaces every click listener. Listeners are set again on each bind because
        // a recycled row may have shown another position; each captures this call's final position
        // parameter.
        int viewTypeComplaintCount = getItemViewType(position);
        switch (viewTypeComplaintCount) {
            // Posts whose images string is null or empty. Only this layout shows the post body, in
            // desc_tv.
            case NO_PIC_ITEM_TYPE: {
                if (convertView == null) {
                    noPicViewHolder = new NoPicViewHolder();
                    // Inflated with no parent, so the root element's layout attributes are not
                    // turned into layout params at this point.
                    convertView = View.inflate(context, R.layout.item_lv_cc_circle_complaint_no_pic_layout, null);
                    noPicViewHolder.avatar_civ = convertView.findViewById(R.id.avatar_civ);
                    noPicViewHolder.nick_name_tv = convertView.findViewById(R.id.nick_name_tv);
                    noPicViewHolder.level_tv = convertView.findViewById(R.id.level_tv);
                    noPicViewHolder.title_tv = convertView.findViewById(R.id.title_tv);
                    noPicViewHolder.publish_time_tv = convertView.findViewById(R.id.publish_time_tv);
                    noPicViewHolder.circle_flag_tv = convertView.findViewById(R.id.circle_flag_tv);
                    noPicViewHolder.desc_tv = convertView.findViewById(R.id.desc_tv);

                    noPicViewHolder.share_ibtn = convertView.findViewById(R.id.share_ibtn);
                    noPicViewHolder.evalu_rl = convertView.findViewById(R.id.evalu_rl);
                    noPicViewHolder.evalu_tv = convertView.findViewById(R.id.evalu_tv);
                    noPicViewHolder.zan_rl = convertView.findViewById(R.id.zan_rl);
                    noPicViewHolder.zan_pic_iv = convertView.findViewById(R.id.zan_pic_iv);
                    noPicViewHolder.zan_operate_tv = convertView.findViewById(R.id.zan_operate_tv);
                    noPicViewHolder.check_state_ibtn = convertView.findViewById(R.id.check_state_ibtn);
                    noPicViewHolder.share_count_tv = convertView.findViewById(R.id.share_count_tv);
                    // Storing the holder in the tag lets a later call with this convertView skip
                    // all the lookups above.
                    convertView.setTag(noPicViewHolder);
                } else {
                    noPicViewHolder = (NoPicViewHolder) convertView.getTag();
                }
                // Read directly from the list rather than through getItem; the ListView only asks
                // for positions below getCount, so the index is in range.
                CardCircleLvBean cardCircleLvBean = allDataList.get(position);
                String userPic = cardCircleLvBean.getUserPic();
                // Uses the three-argument loader overload; of all the branches, only the two-image
                // branch passes an extra resource.
                glideLoadUtils.glideLoad(context, userPic, noPicViewHolder.avatar_civ);
                noPicViewHolder.nick_name_tv.setText(cardCircleLvBean.getUsername());
                // The level is shown as plain text here, so level 5 becomes "LV5". The picture
                // layouts hand the level to LevelUtils.setUserLevel instead.
                noPicViewHolder.level_tv.setText("LV" + cardCircleLvBean.getLevel());
                noPicViewHolder.title_tv.setText(cardCircleLvBean.getTitle());
                noPicViewHolder.publish_time_tv.setText(cardCircleLvBean.getCreateTime());
                noPicViewHolder.desc_tv.setText(cardCircleLvBean.getContent());
                noPicViewHolder.circle_flag_tv.setText(cardCircleLvBean.getBarsFlag());
                // Each count is joined to "" so the int becomes text, for example 12 comments show
                // as "12". Passing the bare int would select TextView's resource-id overload of
                // setText.
                noPicViewHolder.evalu_tv.setText(cardCircleLvBean.getCommCounts() + "");
                noPicViewHolder.zan_operate_tv.setText(cardCircleLvBean.getCounts() + "");
                noPicViewHolder.share_count_tv.setText(cardCircleLvBean.getShareCount() + "");

                // 点赞状态
                int isLike = cardCircleLvBean.getIsLike();
                // Only 0 and 1 are mapped to icons. Any other value sets nothing, so a recycled
                // row keeps whatever like icon its last bind set.
                if (isLike == 0) noPicViewHolder.zan_pic_iv.setBackgroundResource(R.mipmap.cc_zan);
                else if (isLike == 1)
                    noPicViewHolder.zan_pic_iv.setBackgroundResource(R.mipmap.cc_zan_two);

                // The box is made INVISIBLE rather than GONE when hidden, so the row keeps the
                // same width whether or not selection mode is on. The checked or unchecked icon is
                // set on every bind while the boxes are shown.
                if (isShowCheckBox) {
                    noPicViewHolder.check_state_ibtn.setVisibility(View.VISIBLE);
                    // Selection is looked up by position in checkPositionList, so it follows the
                    // position and not the recycled view showing it.
                    if (checkPositionList != null) {
                        if (isCheck(position))
                            noPicViewHolder.check_state_ibtn.setBackgroundResource(R.mipmap.circle_pic_one);
                        else
                            noPicViewHolder.check_state_ibtn.setBackgroundResource(R.mipmap.circle_pic_two);
                    }
                } else {
                    noPicViewHolder.check_state_ibtn.setVisibility(View.INVISIBLE);
                }

                // A toggle only edits checkPositionList. check and uncheck both call
                // notifyDataSetChanged, so the icon changes on the rebind that follows, not in
                // this handler.
                noPicViewHolder.check_state_ibtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // position is the value captured when this row was last bound. Every
                        // rebind installs a fresh listener, so it always matches the post the row
                        // shows.
                        if (isCheck(position)) uncheck(position);
                        else check(position);
                    }
                });
                // The avatar passes the row's position to onKaYouInfo; the listener decides what
                // happens next.
                noPicViewHolder.avatar_civ.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (listener != null) {
                            listener.onKaYouInfo(position);
                        }
                    }
                });

                // The share button, comment area and like area each pass the same position to
                // their own listener method.
                noPicViewHolder.share_ibtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (listener != null) {
                            listener.onShare(position);
                        }
                    }
                });
                noPicViewHolder.evalu_rl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (listener != null) {
                            listener.onEvaluate(position);
                        }
                    }
                });
                noPicViewHolder.zan_rl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (listener != null) {
                            listener.onZan(position);
                        }
                    }
                });
                // A tap on any part of the row without its own listener reaches this handler and
                // opens onDetail. Child views with their own listeners consume their clicks first.
                convertView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (listener != null) {
                            listener.onDetail(position);
                        }
                    }
                });
                break;
            }
            // Single-image posts: the images string holds no comma, so the whole string is used as
            // one URL.
            case ONE_ITEM_TYPE: {
                if (convertView == null) {
                    oneVh = new OneViewHolder();
                    // Same inflate-and-tag pattern as the no-picture branch. This layout has a
                    // single pic_iv and no body text view.
                    convertView = View.inflate(context, R.layout.item_lv_cc_circle_complaint_one_layout, null);
                    oneVh.avatar_civ = convertView.findViewById(R.id.avatar_civ);
                    oneVh.nick_name_tv = convertView.findViewById(R.id.nick_name_tv);
                    oneVh.level_tv = convertView.findViewById(R.id.level_tv);
                    oneVh.publish_time_tv = convertView.findViewById(R.id.publish_time_tv);
                    oneVh.pic_iv = convertView.findViewById(R.id.pic_iv);
                    oneVh.title_tv = convertView.findViewById(R.id.title_tv);
                    oneVh.circle_flag_tv = convertView.findViewById(R.id.circle_flag_tv);

                    oneVh.share_ibtn = convertView.findViewById(R.id.share_ibtn);
                    oneVh.evalu_rl = convertView.findViewById(R.id.evalu_rl);
                    oneVh.evalu_tv = convertView.findViewById(R.id.evalu_tv);
                    oneVh.zan_rl = convertView.findViewById(R.id.zan_rl);
                    oneVh.zan_pic_iv = convertView.findViewById(R.id.zan_pic_iv);
                    oneVh.zan_operate_tv = convertView.findViewById(R.id.zan_operate_tv);
                    oneVh.check_state_ibtn = convertView.findViewById(R.id.check_state_ibtn);
                    oneVh.share_count_tv = convertView.findViewById(R.id.share_count_tv);
                    convertView.setTag(oneVh);
                } else {
                    oneVh = (OneViewHolder) convertView.getTag();
                }
                CardCircleLvBean cardCircleLvBean = allDataList.get(position);
                String userPic = cardCircleLvBean.getUserPic();
                glideLoadUtils.glideLoad(context, userPic, oneVh.avatar_civ);
                oneVh.nick_name_tv.setText(cardCircleLvBean.getUsername());
                // The level goes through LevelUtils here and in every picture layout, each time
                // with false as the third argument.
                LevelUtils.setUserLevel(oneVh.level_tv, cardCircleLvBean.getLevel(), false);
                oneVh.publish_time_tv.setText(cardCircleLvBean.getCreateTime());

                // The try/catch logs any exception from the loader under the tag CircleAdapter, so
                // the title, counts and listeners below are still bound.
                try {
                    String images = cardCircleLvBean.getImages();
                    // The whole string is passed as one URL. getItemViewType sent the post here
                    // only because the string holds no comma.
                    glideLoadUtils.glideLoad(context, images, oneVh.pic_iv);
                } catch (Exception e) {
                    Log.e("CircleAdapter", e.getMessage());
                }

                oneVh.title_tv.setText(cardCircleLvBean.getTitle());
                oneVh.circle_flag_tv.setText(cardCircleLvBean.getBarsFlag());
                oneVh.evalu_tv.setText(cardCircleLvBean.getCommCounts() + "");
                oneVh.zan_operate_tv.setText(cardCircleLvBean.getCounts() + "");
                oneVh.share_count_tv.setText(cardCircleLvBean.getShareCount() + "");

                // 点赞状态
                int isLike = cardCircleLvBean.getIsLike();
                // Same like-icon rule as every layout: 0 gives cc_zan, 1 gives cc_zan_two, and any
                // other value changes nothing.
                if (isLike == 0) oneVh.zan_pic_iv.setBackgroundResource(R.mipmap.cc_zan);
                else if (isLike == 1)
                    oneVh.zan_pic_iv.setBackgroundResource(R.mipmap.cc_zan_two);

                if (isShowCheckBox) {
                    oneVh.check_state_ibtn.setVisibility(View.VISIBLE);
                    if (checkPositionList != null) {
                        // circle_pic_one marks a checked position and circle_pic_two an unchecked
                        // one, as in every layout.
                        if (isCheck(position))
                            oneVh.check_state_ibtn.setBackgroundResource(R.mipmap.circle_pic_one);
                        else
                            oneVh.check_state_ibtn.setBackgroundResource(R.mipmap.circle_pic_two);
                    }
                } else {
                    oneVh.check_state_ibtn.setVisibility(View.INVISIBLE);
                }

                oneVh.check_state_ibtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (isCheck(position)) uncheck(position);
                        else check(position);
                    }
                });
                oneVh.avatar_civ.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (listener != null) {
                            listener.onKaYouInfo(position);
                        }
                    }
                });

                oneVh.share_ibtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (listener != null) {
                            listener.onShare(position);
                        }
                    }
                });
                oneVh.evalu_rl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (listener != null) {
                            listener.onEvaluate(position);
                        }
                    }
                });
                oneVh.zan_rl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (listener != null) {
                            listener.onZan(position);
                        }
                    }
                });
                // As in every branch, this row-level handler is replaced on each bind, so its
                // captured position is never stale.
                convertView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (listener != null) {
                            listener.onDetail(position);
                        }
                    }
                });
                break;
            }
            // Two-image posts: the string is split on commas, and the first two parts go to the
            // two image views.
            case TWO_ITEM_TYPE: {
                if (convertView == null) {
                    twoVh = new TwoViewHolder();
                    convertView = View.inflate(context, R.layout.item_lv_cc_circle_complaint_two_layout, null);
                    twoVh.avatar_civ = convertView.findViewById(R.id.avatar_civ);
                    twoVh.nick_name_tv = convertView.findViewById(R.id.nick_name_tv);
                    twoVh.level_tv = convertView.findViewById(R.id.level_tv);
                    twoVh.publish_time_tv = convertView.findViewById(R.id.publish_time_tv);
                    twoVh.one_pic_iv = convertView.findViewById(R.id.one_pic_iv);
                    twoVh.two_pic_iv = convertView.findViewById(R.id.two_pic_iv);
                    twoVh.title_tv = convertView.findViewById(R.id.title_tv);
                    twoVh.circle_flag_tv = convertView.findViewById(R.id.circle_flag_tv);

                    twoVh.share_ibtn = convertView.findViewById(R.id.share_ibtn);
                    twoVh.evalu_rl = convertView.findViewById(R.id.evalu_rl);
                    twoVh.evalu_tv = convertView.findViewById(R.id.evalu_tv);
                    twoVh.zan_rl = convertView.findViewById(R.id.zan_rl);
                    twoVh.zan_pic_iv = convertView.findViewById(R.id.zan_pic_iv);
                    twoVh.zan_operate_tv = convertView.findViewById(R.id.zan_operate_tv);
                    twoVh.check_state_ibtn = convertView.findViewById(R.id.check_state_ibtn);
                    twoVh.share_count_tv = convertView.findViewById(R.id.share_count_tv);
                    convertView.setTag(twoVh);
                } else {
                    twoVh = (TwoViewHolder) convertView.getTag();
                }
                CardCircleLvBean cardCircleLvBean = allDataList.get(position);
                String userPic = cardCircleLvBean.getUserPic();
                // Only this branch passes R.mipmap.avatar to the loader as an extra argument for
                // the avatar.
                glideLoadUtils.glideLoad(context, userPic, twoVh.avatar_civ, R.mipmap.avatar);
                twoVh.nick_name_tv.setText(cardCircleLvBean.getUsername());
                LevelUtils.setUserLevel(twoVh.level_tv, cardCircleLvBean.getLevel(), false);
                twoVh.publish_time_tv.setText(cardCircleLvBean.getCreateTime());

                // The try block also covers the split and the array reads. If either fails, the
                // exception is logged and the text fields below are still set.
                try {
                    String images = cardCircleLvBean.getImages();
                    // For "a.jpg,b.jpg", split gives [a.jpg, b.jpg]. getItemViewType picked this
                    // layout only when the split gave exactly 2 parts, so split[1] exists.
                    String[] split = images.split(",");
                    glideLoadUtils.glideLoad(context, split[0], twoVh.one_pic_iv);
                    glideLoadUtils.glideLoad(context, split[1], twoVh.two_pic_iv);
                } catch (Exception e) {
                    Log.e("CircleAdapter", e.getMessage());
                }

                twoVh.title_tv.setText(cardCircleLvBean.getTitle());
                twoVh.circle_flag_tv.setText(cardCircleLvBean.getBarsFlag());
                twoVh.evalu_tv.setText(cardCircleLvBean.getCommCounts() + "");
                twoVh.zan_operate_tv.setText(cardCircleLvBean.getCounts() + "");
                twoVh.share_count_tv.setText(cardCircleLvBean.getShareCount() + "");
                // 点赞状态
                int isLike = cardCircleLvBean.getIsLike();
                if (isLike == 0) twoVh.zan_pic_iv.setBackgroundResource(R.mipmap.cc_zan);
                else if (isLike == 1)
                    twoVh.zan_pic_iv.setBackgroundResource(R.mipmap.cc_zan_two);

                // Same selection display as the other layouts. The toggle is INVISIBLE rather than
                // GONE outside selection mode.
                if (isShowCheckBox) {
                    twoVh.check_state_ibtn.setVisibility(View.VISIBLE);
                    if (checkPositionList != null) {
                        if (isCheck(position))
                            twoVh.check_state_ibtn.setBackgroundResource(R.mipmap.circle_pic_one);
                        else
                            twoVh.check_state_ibtn.setBackgroundResource(R.mipmap.circle_pic_two);
                    }
                } else {
                    twoVh.check_state_ibtn.setVisibility(View.INVISIBLE);
                }

                twoVh.check_state_ibtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (isCheck(position)) uncheck(position);
                        else check(position);
                    }
                });
                twoVh.avatar_civ.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (listener != null) {
                            listener.onKaYouInfo(position);
                        }
                    }
                });

                twoVh.share_ibtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (listener != null) {
                            listener.onShare(position);
                        }
                    }
                });
                twoVh.evalu_rl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (listener != null) {
                            listener.onEvaluate(position);
                        }
                    }
                });
                twoVh.zan_rl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (listener != null) {
                            listener.onZan(position);
                        }
                    }
                });
                convertView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (listener != null) {
                            listener.onDetail(position);
                        }
                    }
                });
                break;
            }
            // Three-image posts. Unlike the one- and two-image branches, the image loads here are
            // guarded by a null and comma test instead of a try/catch.
            case THREE_ITEM_TYPE: {
                if (convertView == null) {
                    threeVh = new ThreeViewHolder();
                    convertView = View.inflate(context, R.layout.item_lv_cc_circle_complaint_three_layout, null);
                    threeVh.avatar_civ = convertView.findViewById(R.id.avatar_civ);
                    threeVh.nick_name_tv = convertView.findViewById(R.id.nick_name_tv);
                    threeVh.level_tv = convertView.findViewById(R.id.level_tv);
                    threeVh.publish_time_tv = convertView.findViewById(R.id.publish_time_tv);
                    threeVh.one_pic_iv = convertView.findViewById(R.id.one_pic_iv);
                    threeVh.two_pic_iv = convertView.findViewById(R.id.two_pic_iv);
                    threeVh.three_pic_iv = convertView.findViewById(R.id.three_pic_iv);
                    threeVh.title_tv = convertView.findViewById(R.id.title_tv);
                    threeVh.circle_flag_tv = convertView.findViewById(R.id.circle_flag_tv);

                    threeVh.share_ibtn = convertView.findViewById(R.id.share_ibtn);
                    threeVh.evalu_rl = convertView.findViewById(R.id.evalu_rl);
                    threeVh.evalu_tv = convertView.findViewById(R.id.evalu_tv);
                    threeVh.zan_rl = convertView.findViewById(R.id.zan_rl);
                    threeVh.zan_pic_iv = convertView.findViewById(R.id.zan_pic_iv);
                    threeVh.zan_operate_tv = convertView.findViewById(R.id.zan_operate_tv);
                    threeVh.check_state_ibtn = convertView.findViewById(R.id.check_state_ibtn);
                    threeVh.share_count_tv = convertView.findViewById(R.id.share_count_tv);
                    convertView.setTag(threeVh);
                } else {
                    threeVh = (ThreeViewHolder) convertView.getTag();
                }
                CardCircleLvBean cardCircleLvBean = allDataList.get(position);
                String userPic = cardCircleLvBean.getUserPic();
                // Avatar and level are bound before the images. In this branch and the larger
                // ones, the timestamp is set after the images.
                glideLoadUtils.glideLoad(context, userPic, threeVh.avatar_civ);
                threeVh.nick_name_tv.setText(cardCircleLvBean.getUsername());
                LevelUtils.setUserLevel(threeVh.level_tv, cardCircleLvBean.getLevel(), false);

                String images = cardCircleLvBean.getImages();
                // This repeats the test getItemViewType used to choose the branch. If it failed,
                // the loop would be skipped and the image views would keep whatever a recycled row
                // last loaded.
                if (images != null && images.contains(",")) {
                    String[] split = images.split(",");

                    // The loop maps part i to the i-th image view and ignores any index past the
                    // layout's slots, so extra parts never go out of bounds. For "a,b,c" it loads
                    // a, b and c into one_pic_iv, two_pic_iv and three_pic_iv.
                    for (int i = 0; i < split.length; i++) {
                        if (i == 0)
                            glideLoadUtils.glideLoad(context, split[0], threeVh.one_pic_iv);
                        else if (i == 1)
                            glideLoadUtils.glideLoad(context, split[1], threeVh.two_pic_iv);
                        else if (i == 2)
                            glideLoadUtils.glideLoad(context, split[2], threeVh.three_pic_iv);

                    }
                }

                threeVh.title_tv.setText(cardCircleLvBean.getTitle());
                threeVh.circle_flag_tv.setText(cardCircleLvBean.getBarsFlag());
                // The timestamp is set here, after the images, unlike the one- and two-image
                // branches where it follows the level.
                threeVh.publish_time_tv.setText(cardCircleLvBean.getCreateTime());
                threeVh.evalu_tv.setText(cardCircleLvBean.getCommCounts() + "");
                threeVh.zan_operate_tv.setText(cardCircleLvBean.getCounts() + "");
                threeVh.share_count_tv.setText(cardCircleLvBean.getShareCount() + "");

                // 点赞状态
                int isLike = cardCircleLvBean.getIsLike();
                if (isLike == 0) threeVh.zan_pic_iv.setBackgroundResource(R.mipmap.cc_zan);
                else if (isLike == 1)
                    threeVh.zan_pic_iv.setBackgroundResource(R.mipmap.cc_zan_two);

                if (isShowCheckBox) {
                    threeVh.check_state_ibtn.setVisibility(View.VISIBLE);
                    if (checkPositionList != null) {
                        if (isCheck(position))
                            threeVh.check_state_ibtn.setBackgroundResource(R.mipmap.circle_pic_one);
                        else
                            threeVh.check_state_ibtn.setBackgroundResource(R.mipmap.circle_pic_two);
                    }
                } else {
                    threeVh.check_state_ibtn.setVisibility(View.INVISIBLE);
                }

                // Toggles, avatar, share, comment, like and row clicks are wired exactly as in the
                // other layouts and report the same position.
                threeVh.check_state_ibtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (isCheck(position)) uncheck(position);
                        else check(position);
                    }
                });
                threeVh.avatar_civ.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (listener != null) {
                            listener.onKaYouInfo(position);
                        }
                    }
                });

                threeVh.share_ibtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (listener != null) {
                            listener.onShare(position);
                        }
                    }
                });
                threeVh.evalu_rl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (listener != null) {
                            listener.onEvaluate(position);
                        }
                    }
                });
                threeVh.zan_rl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (listener != null) {
                            listener.onZan(position);
                        }
                    }
                });
                convertView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (listener != null) {
                            listener.onDetail(position);
                        }
                    }
                });
                break;
            }
            // Four-image posts. This layout's timestamp view has the id publish_time2_tv, held in
            // the holder field publish_time_tv2, unlike every other layout.
            case FOUR_ITEM_TYPE: {

                if (convertView == null) {
                    fourVh = new FourViewHolder();
                    convertView = View.inflate(context, R.layout.item_lv_cc_circle_complaint_four_layout, null);
                    fourVh.avatar_civ = convertView.findViewById(R.id.avatar_civ);
                    fourVh.nick_name_tv = convertView.findViewById(R.id.nick_name_tv);
                    fourVh.level_tv = convertView.findViewById(R.id.level_tv);
                    // The id differs from the publish_time_tv used by the other layouts, so this
                    // lookup must stay in step with the four-image item XML.
                    fourVh.publish_time_tv2 = convertView.findViewById(R.id.publish_time2_tv);
                    fourVh.one_pic_iv = convertView.findViewById(R.id.one_pic_iv);
                    fourVh.two_pic_iv = convertView.findViewById(R.id.two_pic_iv);
                    fourVh.three_pic_iv = convertView.findViewById(R.id.three_pic_iv);
                    fourVh.four_pic_iv = convertView.findViewById(R.id.four_pic_iv);
                    fourVh.title_tv = convertView.findViewById(R.id.title_tv);
                    fourVh.circle_flag_tv = convertView.findViewById(R.id.circle_flag_tv);

                    fourVh.share_ibtn = convertView.findViewById(R.id.share_ibtn);
                    fourVh.evalu_rl = convertView.findViewById(R.id.evalu_rl);
                    fourVh.evalu_tv = convertView.findViewById(R.id.evalu_tv);
                    fourVh.zan_rl = convertView.findViewById(R.id.zan_rl);
                    fourVh.zan_pic_iv = convertView.findViewById(R.id.zan_pic_iv);
                    fourVh.zan_operate_tv = convertView.findViewById(R.id.zan_operate_tv);
                    fourVh.check_state_ibtn = convertView.findViewById(R.id.check_state_ibtn);
                    fourVh.share_count_tv = convertView.findViewById(R.id.share_count_tv);
                    convertView.setTag(fourVh);
                } else {
                    fourVh = (FourViewHolder) convertView.getTag();
                }
                CardCircleLvBean cardCircleLvBean = allDataList.get(position);
                String userPic = cardCircleLvBean.getUserPic();
                glideLoadUtils.glideLoad(context, userPic, fourVh.avatar_civ);
                fourVh.nick_name_tv.setText(cardCircleLvBean.getUsername());
                LevelUtils.setUserLevel(fourVh.level_tv, cardCircleLvBean.getLevel(), false);

                String images = cardCircleLvBean.getImages();
                // Same guard as the three-image branch. A four-part string always passes it, since
                // getItemViewType matched exactly 4 parts.
                if (images != null && images.contains(",")) {
                    String[] split = images.split(",");

                    // For "a,b,c,d" the loop runs i = 0 to 3 and fills one_pic_iv through
                    // four_pic_iv in order.
                    for (int i = 0; i < split.length; i++) {
                        if (i == 0)
                            glideLoadUtils.glideLoad(context, split[0], fourVh.one_pic_iv);
                        else if (i == 1)
                            glideLoadUtils.glideLoad(context, split[1], fourVh.two_pic_iv);
                        else if (i == 2)
                            glideLoadUtils.glideLoad(context, split[2], fourVh.three_pic_iv);
                        else if (i == 3)
                            glideLoadUtils.glideLoad(context, split[3], fourVh.four_pic_iv);

                    }
                }

                fourVh.title_tv.setText(cardCircleLvBean.getTitle());
                fourVh.circle_flag_tv.setText(cardCircleLvBean.getBarsFlag());
                // Uses the four-image layout's own timestamp field.
                fourVh.publish_time_tv2.setText(cardCircleLvBean.getCreateTime());
                fourVh.evalu_tv.setText(cardCircleLvBean.getCommCounts() + "");
                fourVh.zan_operate_tv.setText(cardCircleLvBean.getCounts() + "");
                fourVh.share_count_tv.setText(cardCircleLvBean.getShareCount() + "");

                // 点赞状态
                int isLike = cardCircleLvBean.getIsLike();
                if (isLike == 0) fourVh.zan_pic_iv.setBackgroundResource(R.mipmap.cc_zan);
                else if (isLike == 1)
                    fourVh.zan_pic_iv.setBackgroundResource(R.mipmap.cc_zan_two);

                // The selection toggle follows the same rules as every other layout.
                if (isShowCheckBox) {
                    fourVh.check_state_ibtn.setVisibility(View.VISIBLE);
                    if (checkPositionList != null) {
                        if (isCheck(position))
                            fourVh.check_state_ibtn.setBackgroundResource(R.mipmap.circle_pic_one);
                        else
                            fourVh.check_state_ibtn.setBackgroundResource(R.mipmap.circle_pic_two);
                    }
                } else {
                    fourVh.check_state_ibtn.setVisibility(View.INVISIBLE);
                }

                fourVh.check_state_ibtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (isCheck(position)) uncheck(position);
                        else check(position);
                    }
                });
                fourVh.avatar_civ.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (listener != null) {
                            listener.onKaYouInfo(position);
                        }
                    }
                });

                fourVh.share_ibtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (listener != null) {
                            listener.onShare(position);
                        }
                    }
                });
                fourVh.evalu_rl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (listener != null) {
                            listener.onEvaluate(position);
                        }
                    }
                });
                fourVh.zan_rl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (listener != null) {
                            listener.onZan(position);
                        }
                    }
                });
                convertView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (listener != null) {
                            listener.onDetail(position);
                        }
                    }
                });
                break;
            }
            // Five-image posts, bound the same way as the three- and four-image layouts but with
            // one more image view.
            case FIVE_ITEM_TYPE: {

                if (convertView == null) {
                    fiveVh = new FiveViewHolder();
                    convertView = View.inflate(context, R.layout.item_lv_cc_circle_complaint_five_layout, null);
                    fiveVh.avatar_civ = convertView.findViewById(R.id.avatar_civ);
                    fiveVh.nick_name_tv = convertView.findViewById(R.id.nick_name_tv);
                    fiveVh.level_tv = convertView.findViewById(R.id.level_tv);
                    fiveVh.publish_time_tv = convertView.findViewById(R.id.publish_time_tv);
                    fiveVh.one_pic_iv = convertView.findViewById(R.id.one_pic_iv);
                    fiveVh.two_pic_iv = convertView.findViewById(R.id.two_pic_iv);
                    fiveVh.three_pic_iv = convertView.findViewById(R.id.three_pic_iv);
                    fiveVh.four_pic_iv = convertView.findViewById(R.id.four_pic_iv);
                    fiveVh.five_pic_iv = convertView.findViewById(R.id.five_pic_iv);
                    fiveVh.title_tv = convertView.findViewById(R.id.title_tv);
                    fiveVh.circle_flag_tv = convertView.findViewById(R.id.circle_flag_tv);

                    fiveVh.share_ibtn = convertView.findViewById(R.id.share_ibtn);
                    fiveVh.evalu_rl = convertView.findViewById(R.id.evalu_rl);
                    fiveVh.evalu_tv = convertView.findViewById(R.id.evalu_tv);
                    fiveVh.zan_rl = convertView.findViewById(R.id.zan_rl);
                    fiveVh.zan_pic_iv = convertView.findViewById(R.id.zan_pic_iv);
                    fiveVh.zan_operate_tv = convertView.findViewById(R.id.zan_operate_tv);
                    fiveVh.check_state_ibtn = convertView.findViewById(R.id.check_state_ibtn);
                    fiveVh.share_count_tv = convertView.findViewById(R.id.share_count_tv);
                    convertView.setTag(fiveVh);
                } else {
                    fiveVh = (FiveViewHolder) convertView.getTag();
                }
                CardCircleLvBean cardCircleLvBean = allDataList.get(position);
                String userPic = cardCircleLvBean.getUserPic();
                glideLoadUtils.glideLoad(context, userPic, fiveVh.avatar_civ);
                fiveVh.nick_name_tv.setText(cardCircleLvBean.getUsername());
                LevelUtils.setUserLevel(fiveVh.level_tv, cardCircleLvBean.getLevel(), false);

                String images = cardCircleLvBean.getImages();
                if (images != null && images.contains(",")) {
                    String[] split = images.split(",");

                    // For "a,b,c,d,e" the loop runs i = 0 to 4 and fills one_pic_iv through
                    // five_pic_iv; the i == 4 branch exists only in this layout and the six-image
                    // one.
                    for (int i = 0; i < split.length; i++) {
                        if (i == 0)
                            glideLoadUtils.glideLoad(context, split[0], fiveVh.one_pic_iv);
                        else if (i == 1)
                            glideLoadUtils.glideLoad(context, split[1], fiveVh.two_pic_iv);
                        else if (i == 2)
                            glideLoadUtils.glideLoad(context, split[2], fiveVh.three_pic_iv);
                        else if (i == 3)
                            glideLoadUtils.glideLoad(context, split[3], fiveVh.four_pic_iv);
                        else if (i == 4)
                            glideLoadUtils.glideLoad(context, split[4], fiveVh.five_pic_iv);

                    }
                }

                fiveVh.title_tv.setText(cardCircleLvBean.getTitle());
                fiveVh.circle_flag_tv.setText(cardCircleLvBean.getBarsFlag());
                fiveVh.publish_time_tv.setText(cardCircleLvBean.getCreateTime());
                fiveVh.evalu_tv.setText(cardCircleLvBean.getCommCounts() + "");
                fiveVh.zan_operate_tv.setText(cardCircleLvBean.getCounts() + "");
                fiveVh.share_count_tv.setText(cardCircleLvBean.getShareCount() + "");
                // 点赞状态
                int isLike = cardCircleLvBean.getIsLike();
                if (isLike == 0) fiveVh.zan_pic_iv.setBackgroundResource(R.mipmap.cc_zan);
                else if (isLike == 1)
                    fiveVh.zan_pic_iv.setBackgroundResource(R.mipmap.cc_zan_two);

                // Selection toggle, bound the same way as in the other layouts.
                if (isShowCheckBox) {
                    fiveVh.check_state_ibtn.setVisibility(View.VISIBLE);
                    if (checkPositionList != null) {
                        if (isCheck(position))
                            fiveVh.check_state_ibtn.setBackgroundResource(R.mipmap.circle_pic_one);
                        else
                            fiveVh.check_state_ibtn.setBackgroundResource(R.mipmap.circle_pic_two);
                    }
                } else {
                    fiveVh.check_state_ibtn.setVisibility(View.INVISIBLE);
                }

                fiveVh.check_state_ibtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (isCheck(position)) uncheck(position);
                        else check(position);
                    }
                });
                fiveVh.avatar_civ.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (listener != null) {
                            listener.onKaYouInfo(position);
                        }
                    }
                });

                fiveVh.share_ibtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (listener != null) {
                            listener.onShare(position);
                        }
                    }
                });
                fiveVh.evalu_rl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (listener != null) {
                            listener.onEvaluate(position);
                        }
                    }
                });
                fiveVh.zan_rl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (listener != null) {
                            listener.onZan(position);
                        }
                    }
                });
                convertView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (listener != null) {
                            listener.onDetail(position);
                        }
                    }
                });
                break;
            }
            // Six-image posts, the largest layout. A post whose split gives more than six parts
            // never reaches this branch.
            case SIX_ITEM_TYPE: {

                if (convertView == null) {
                    sixVh = new SixViewHolder();
                    convertView = View.inflate(context, R.layout.item_lv_cc_circle_complaint_six_layout, null);
                    sixVh.avatar_civ = convertView.findViewById(R.id.avatar_civ);
                    sixVh.nick_name_tv = convertView.findViewById(R.id.nick_name_tv);
                    sixVh.level_tv = convertView.findViewById(R.id.level_tv);
                    sixVh.publish_time_tv = convertView.findViewById(R.id.publish_time_tv);
                    sixVh.one_pic_iv = convertView.findViewById(R.id.one_pic_iv);
                    sixVh.two_pic_iv = convertView.findViewById(R.id.two_pic_iv);
                    sixVh.three_pic_iv = convertView.findViewById(R.id.three_pic_iv);
                    sixVh.four_pic_iv = convertView.findViewById(R.id.four_pic_iv);
                    sixVh.five_pic_iv = convertView.findViewById(R.id.five_pic_iv);
                    sixVh.six_pic_iv = convertView.findViewById(R.id.six_pic_iv);
                    sixVh.title_tv = convertView.findViewById(R.id.title_tv);
                    sixVh.circle_flag_tv = convertView.findViewById(R.id.circle_flag_tv);

                    sixVh.share_ibtn = convertView.findViewById(R.id.share_ibtn);
                    sixVh.evalu_rl = convertView.findViewById(R.id.evalu_rl);
                    sixVh.evalu_tv = convertView.findViewById(R.id.evalu_tv);
                    sixVh.zan_rl = convertView.findViewById(R.id.zan_rl);
                    sixVh.zan_pic_iv = convertView.findViewById(R.id.zan_pic_iv);
                    sixVh.zan_operate_tv = convertView.findViewById(R.id.zan_operate_tv);
                    sixVh.check_state_ibtn = convertView.findViewById(R.id.check_state_ibtn);
                    sixVh.share_count_tv = convertView.findViewById(R.id.share_count_tv);
                    convertView.setTag(sixVh);
                } else {
                    sixVh = (SixViewHolder) convertView.getTag();
                }
                CardCircleLvBean cardCircleLvBean = allDataList.get(position);
                String userPic = cardCircleLvBean.getUserPic();
                glideLoadUtils.glideLoad(context, userPic, sixVh.avatar_civ);
                sixVh.nick_name_tv.setText(cardCircleLvBean.getUsername());
                LevelUtils.setUserLevel(sixVh.level_tv, cardCircleLvBean.getLevel(), false);

                String images = cardCircleLvBean.getImages();
                if (images != null && images.contains(",")) {
                    String[] split = images.split(",");

                    // For "a,b,c,d,e,f" the loop runs i = 0 to 5 and fills one_pic_iv through
                    // six_pic_iv in order.
                    for (int i = 0; i < split.length; i++) {
                        if (i == 0)
                            glideLoadUtils.glideLoad(context, split[0], sixVh.one_pic_iv);
                        else if (i == 1)
                            glideLoadUtils.glideLoad(context, split[1], sixVh.two_pic_iv);
                        else if (i == 2)
                            glideLoadUtils.glideLoad(context, split[2], sixVh.three_pic_iv);
                        else if (i == 3)
                            glideLoadUtils.glideLoad(context, split[3], sixVh.four_pic_iv);
                        else if (i == 4)
                            glideLoadUtils.glideLoad(context, split[4], sixVh.five_pic_iv);
                        else if (i == 5)
                            glideLoadUtils.glideLoad(context, split[5], sixVh.six_pic_iv);

                    }
                }

                sixVh.title_tv.setText(cardCircleLvBean.getTitle());
                sixVh.circle_flag_tv.setText(cardCircleLvBean.getBarsFlag());
                sixVh.publish_time_tv.setText(cardCircleLvBean.getCreateTime());
                sixVh.evalu_tv.setText(cardCircleLvBean.getCommCounts() + "");
                sixVh.zan_operate_tv.setText(cardCircleLvBean.getCounts() + "");
                sixVh.share_count_tv.setText(cardCircleLvBean.getShareCount() + "");
                // 点赞状态
                int isLike = cardCircleLvBean.getIsLike();
                if (isLike == 0) sixVh.zan_pic_iv.setBackgroundResource(R.mipmap.cc_zan);
                else if (isLike == 1)
                    sixVh.zan_pic_iv.setBackgroundResource(R.mipmap.cc_zan_two);

                // Selection toggle, bound the same way as in the other layouts.
                if (isShowCheckBox) {
                    sixVh.check_state_ibtn.setVisibility(View.VISIBLE);
                    if (checkPositionList != null) {
                        if (isCheck(position))
                            sixVh.check_state_ibtn.setBackgroundResource(R.mipmap.circle_pic_one);
                        else
                            sixVh.check_state_ibtn.setBackgroundResource(R.mipmap.circle_pic_two);
                    }
                } else {
                    sixVh.check_state_ibtn.setVisibility(View.INVISIBLE);
                }

                sixVh.check_state_ibtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (isCheck(position)) uncheck(position);
                        else check(position);
                    }
                });
                sixVh.avatar_civ.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (listener != null) {
                            listener.onKaYouInfo(position);
                        }
                    }
                });

                sixVh.share_ibtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (listener != null) {
                            listener.onShare(position);
                        }
                    }
                });
                sixVh.evalu_rl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (listener != null) {
                            listener.onEvaluate(position);
                        }
                    }
                });
                sixVh.zan_rl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (listener != null) {
                            listener.onZan(position);
                        }
                    }
                });
                // The last listener bound for every layout; it also receives taps on the row's
                // image views, which have no listeners of their own.
                convertView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (listener != null) {
                            listener.onDetail(position);
                        }
                    }
                });
                break;
            }
        }

        // convertView is either the recycled row passed in or the one just inflated by the branch
        // that ran. A branch always runs, because getItemViewType only yields values 0 to 6.
        return convertView;
    }

    /**
     * 根据位置获取其Item布局的类型
     */
    @Override
    public int getItemViewType(int position) {
        // Goes through getItem, so it assumes a valid position and a non-null list, both
        // guaranteed by getCount.
        Object item = getItem(position);
        if (item instanceof CardCircleLvBean) {
            CardCircleLvBean cardCircleLvBean = (CardCircleLvBean) item;
            String images = cardCircleLvBean.getImages();
            // TextUtils.isEmpty is true for both null and "", so either gives the no-picture type.
            if (TextUtils.isEmpty(images)) return NO_PIC_ITEM_TYPE;
            // With no comma, the string counts as one URL even if it is blank, such as " ".
            if (!images.contains(",")) return ONE_ITEM_TYPE;

            // 多图  分情况
            String[] split = images.split(",");
            if (split.length == 2) return TWO_ITEM_TYPE;
            else if (split.length == 3) return THREE_ITEM_TYPE;
            else if (split.length == 4) return FOUR_ITEM_TYPE;
            else if (split.length == 5) return FIVE_ITEM_TYPE;
            else if (split.length == 6) return SIX_ITEM_TYPE;
        }
        // Any count not matched above, such as 7 or more parts or the single part left by
        // "a.jpg,", falls through to BaseAdapter's default of 0. Such posts are drawn with the
        // no-picture layout.
        return super.getItemViewType(position);
    }

    /**
     * Views of the no-picture row; it is the only holder with desc_tv for the post body.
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
        ImageButton check_state_ibtn;
        TextView share_count_tv;
    }

    /**
     * Views of the single-image row; pic_iv receives the whole images string as one URL.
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
        ImageButton check_state_ibtn;
        TextView share_count_tv;
    }

    /**
     * Views of the two-image row; one_pic_iv and two_pic_iv take parts 0 and 1 of the split.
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
        ImageButton check_state_ibtn;
        TextView share_count_tv;
    }

    /**
     * Views of the three-image row, one image view per part in split order.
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
        ImageButton check_state_ibtn;
        TextView share_count_tv;
    }

    /**
     * Views of the four-image row; its timestamp field is named publish_time_tv2 to match the
     * layout's publish_time2_tv id.
     */
    private class FourViewHolder {
        ImageView avatar_civ;
        TextView nick_name_tv;
        TextView level_tv;
        TextView publish_time_tv2;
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
        ImageButton check_state_ibtn;
        TextView share_count_tv;
    }

    /**
     * Views of the five-image row, one image view per part in split order.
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
        ImageButton check_state_ibtn;
        TextView share_count_tv;
    }

    /**
     * Views of the six-image row; six_pic_iv takes part 5, the last slot any layout has.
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
        ImageButton check_state_ibtn;
        TextView share_count_tv;
    }

    /**
     * Swaps in a new list and drops all selections, because stored positions index into the old
     * list. A null argument is ignored entirely: the old data, the selection and the screen stay
     * as they were.
     */
    public void replaceAll(List<CardCircleLvBean> allDataList) {
        if (allDataList != null) {
            this.allDataList = allDataList;
            if (checkPositionList != null) checkPositionList.clear();
            notifyDataSetChanged();
        }
    }


    /**
     * Linear search of the boxed positions. contains compares with equals, so autoboxing the int
     * is enough here.
     */
    private boolean isCheck(int position) {
        if (checkPositionList.contains(position)) return true;
        return false;
    }

    /**
     * The row toggles call this only after isCheck returned false, and checkAll tests contains
     * first, so no position is stored twice. Each call rebinds every visible row.
     */
    private void check(int position) {
        checkPositionList.add(position);
        notifyDataSetChanged();
    }

    private void uncheck(int position) {
        // Integer.valueOf makes this call List.remove(Object), which removes the stored position
        // value. A bare int would call remove(int index) and delete whatever entry sits at that
        // index instead.
        checkPositionList.remove(Integer.valueOf(position));
        // Redraws even when the position was not in the list and nothing was removed.
        notifyDataSetChanged();
    }

    /**
     * Turning the mode on clears any earlier selection and redraws, so every toggle appears
     * unchecked. Turning it off neither clears the list nor redraws. Rows then hide their toggles
     * only on their next bind, and getCheckPositionList still returns the earlier picks.
     */
    public void isShowCheckBox(boolean isShowCheckBox) {
        this.isShowCheckBox = isShowCheckBox;
        if (isShowCheckBox) {
            if (checkPositionList != null && checkPositionList.size() > 0) {
                checkPositionList.clear();
            }
            notifyDataSetChanged();
        }
    }

    /**
     * Every index from 0 to size-1 that is not already checked is appended, so each position is
     * stored once and a single uncheck clears it. On an empty or null
     * list nothing is added, but the list is still redrawn.
     */
    public void checkAll() {
        if (allDataList != null && allDataList.size() > 0) {
            for (int i = 0; i < allDataList.size(); i++) {
                // With 3 rows and position 1 already checked, the loop adds 0 and 2 and leaves [1,
                // 0, 2]. Entries keep the order in which they were checked, not position order.
                if (!checkPositionList.contains(i)) checkPositionList.add(i);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Returns the adapter's own list, not a copy. It holds positions in the current data in the
     * order they were checked, and any change made by the caller shows in the toggles on the next
     * redraw.
     */
    public List<Integer> getCheckPositionList() {
        return checkPositionList;
    }

    /**
     * Can be called at any time. The handlers read this field at click time, so a new listener
     * takes effect without a redraw, and passing null disables all row actions.
     */
    public void setListener(ICardCircleItemOperateListener listener) {
        this.listener = listener;
    }
}
