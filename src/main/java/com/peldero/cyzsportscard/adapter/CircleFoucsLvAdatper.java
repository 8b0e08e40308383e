/*
 * Binds a list of circle posts to a ListView and picks one of eight row layouts for each item: no
 * picture, one to six pictures, or video. getItemViewType reads each item's images and video
 * strings to choose the type. getView then inflates or reuses a row of that type, fills it through
 * a per-type view holder stored as the row's tag, and passes taps on the avatar, share, comment,
 * like and whole row to the listener as position indexes. Video rows also set up a lazily loading
 * player and can show a selection button, whose state is kept as a list of selected positions.
 * replaceAll, isShowCheckBox and checkAll change the data or the selection, then refresh the list.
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
import com.peldero.cyzsportscard.module.model.CircleFoucsInfo;
import com.peldero.cyzsportscard.utils.GlideLoadUtils;
import com.peldero.cyzsportscard.utils.StringUtils;
import com.peldero.cyzsportscard.video.SampleCoverVideo;

import java.util.ArrayList;
import java.util.List;

/**
 * Extends BaseAdapter directly, so row recycling depends on getViewTypeCount and getItemViewType
 * agreeing: every type id returned must be below the count of 8.
 */
public class CircleFoucsLvAdatper extends BaseAdapter {

  /**
   * Serves as the log tag in initVideoPlayer and as the play tag given to each video player.
   */
  public static final String TAG = "CircleFoucsLvAdatper";
  /**
   * Used to inflate rows, load images and open the player's full-screen window; the adapter holds
   * it for its whole life.
   */
  private Context context;
  /**
   * Holds the caller's list itself rather than a copy. It may be null, which getCount treats as
   * empty, and replaceAll swaps it for another list.
   */
  private List<CircleFoucsInfo.DataBean> allDataList;
  /**
   * Stays null until setListener is called; each handler that calls it checks for null first, so
   * taps before then do nothing.
   */
  private ICardCircleItemOperateListener listener;

  //item的最大数
  private final int TOTAL_ITEM_COUNT = 8;
  //八个类型的标识
  private final int NO_PIC_ITEM_TYPE = 0;
  /**
   * Type ids run from 0 to 7 with no gaps: 0 for no images, 1 to 6 for the number of
   * comma-separated image URLs, and 7 for video. ListView requires each id to be below
   * getViewTypeCount, which returns 8.
   */
  private final int ONE_ITEM_TYPE = 1;
  private final int TWO_ITEM_TYPE = 2;
  private final int THREE_ITEM_TYPE = 3;
  private final int FOUR_ITEM_TYPE = 4;
  private final int FIVE_ITEM_TYPE = 5;
  private final int SIX_ITEM_TYPE = 6;
  private final int VIDEO_ITEM_TYPE = 7;

  public CircleFoucsLvAdatper(Context context,
      List<CircleFoucsInfo.DataBean> allDataList) {
    this.context = context;
    this.allDataList = allDataList;
  }

  /**
   * Must cover every id getItemViewType can return. The ListView keeps a separate recycle pool per
   * type, so a reused row always has the layout its type inflated.
   */
  @Override public int getViewTypeCount() {
    return TOTAL_ITEM_COUNT;
  }

  /**
   * A null list counts as zero rows, so the ListView never asks for an item.
   */
  @Override public int getCount() {
    if (allDataList != null) return allDataList.size();
    return 0;
  }

  /**
   * Does no null or range check of its own; getItemViewType and the ListView only call it with
   * positions below getCount.
   */
  @Override public Object getItem(int i) {
    return allDataList.get(i);
  }

  /**
   * Uses the position as the id, so ids follow a row's place in the list and change when
   * replaceAll loads different data.
   */
  @Override public long getItemId(int i) {
    return i;
  }

  /**
   * These holder fields are overwritten on every getView call and only hold the holder of the row
   * being bound at that moment; the holder that stays with a row is the one stored as its tag.
   */
  private NoPicViewHolder noPicViewHolder;

  private OneViewHolder oneVh;

  private TwoViewHolder twoVh;

  private ThreeViewHolder threeVh;

  private FourViewHolder fourVh;

  private FiveViewHolder fiveVh;

  private SixViewHolder sixVh;

  private VideoViewHolder videoViewHolder;

  /**
   * Holds the positions of selected video rows as boxed Integers. check is only reached when
   * isCheck was false, and checkAll skips positions already present, so these paths add no
   * duplicates. Because positions are stored rather than items, the list is cleared whenever the
   * data is replaced.
   */
  private List<Integer> checkPositionList = new ArrayList<>();

  /**
   * Builds or reuses the row for position i. A null view means a fresh row: the type's layout is
   * inflated, its child views are looked up once and kept in a holder set as the tag. A non-null
   * view comes from the pool of the same type, so its tag can be cast straight to that holder.
   * After that, every text, image, like icon and click handler is bound again from the item,
   * because a reused row still shows the previous item's content.
   */
  @Override public View getView(final int i, View view, ViewGroup viewGroup) {
    // The type picks the layout and also decides which holder class a reused row's tag holds; if
    // they disagreed, the cast of the tag would fail.
    int itemType = getItemViewType(i);
    switch (itemType) {
      //无图
      case NO_PIC_ITEM_TYPE:
        if (view == null) {
          noPicViewHolder = new NoPicViewHolder();
          view = View.inflate(context, R.layout.item_lv_cc_circle_no_pic_layout, null);

          noPicViewHolder.avatar_civ = (ImageView) view.findViewById(R.id.avatar_civ);//用户头像
          noPicViewHolder.nick_name_tv = (TextView) view.findViewById(R.id.nick_name_tv);//用户昵称
          noPicViewHolder.level_tv = (TextView) view.findViewById(R.id.level_tv);//用户等级
          noPicViewHolder.title_tv = (TextView) view.findViewById(R.id.title_tv);//标题
          noPicViewHolder.publish_time_tv = (TextView) view.findViewById(R.id.publish_time_tv);//发布时间
          noPicViewHolder.circle_flag_tv = (TextView) view.findViewById(R.id.circle_flag_tv);//圈子标识
          noPicViewHolder.desc_tv = (TextView) view.findViewById(R.id.desc_tv);//内容
          noPicViewHolder.share_ibtn = (ImageButton) view.findViewById(R.id.share_ibtn);//分享
          noPicViewHolder.share_count_tv = (TextView) view.findViewById(R.id.share_count_tv);//分享数量
          noPicViewHolder.evalu_rl = (RelativeLayout) view.findViewById(R.id.evalu_rl);//评论
          noPicViewHolder.evalu_tv = (TextView) view.findViewById(R.id.evalu_tv);//评论数量
          noPicViewHolder.zan_rl = (RelativeLayout) view.findViewById(R.id.zan_rl);//赞
          noPicViewHolder.zan_pic_iv = (ImageView) view.findViewById(R.id.zan_pic_iv);//赞图标
          noPicViewHolder.zan_operate_tv = (TextView) view.findViewById(R.id.zan_operate_tv);//赞数量
          noPicViewHolder.see_count_tv = (TextView) view.findViewById(R.id.see_count_tv);//浏览数量

          // Keeping the holder in the tag lets later reuse of this row skip the findViewById
          // lookups.
          view.setTag(noPicViewHolder);
        } else {
          noPicViewHolder = (NoPicViewHolder) view.getTag();
        }
        // Read from the current list on each bind, so data swapped in by replaceAll appears after
        // the refresh.
        final CircleFoucsInfo.DataBean noPicdata = allDataList.get(i);

        // Images load through the shared GlideLoadUtils instance in glideLoadUtils, which is set
        // when the adapter is created.
        glideLoadUtils.glideLoad(context, noPicdata.getUserPic(),
            noPicViewHolder.avatar_civ);
        noPicViewHolder.nick_name_tv.setText(noPicdata.getUsername());
        // Shows the level with a fixed prefix; a level of 3 appears as LV3.
        noPicViewHolder.level_tv.setText("LV" + noPicdata.getLevel());
        noPicViewHolder.title_tv.setText(noPicdata.getTitle());
        noPicViewHolder.publish_time_tv.setText(noPicdata.getCreateTime());
        noPicViewHolder.desc_tv.setText(noPicdata.getContent());
        noPicViewHolder.circle_flag_tv.setText(noPicdata.getBarsFlag());
        noPicViewHolder.share_count_tv.setText(StringUtils.formatNumber(noPicdata.getShareCount()));
        noPicViewHolder.evalu_tv.setText(StringUtils.formatNumber(noPicdata.getCommCounts()));
        noPicViewHolder.zan_operate_tv.setText(StringUtils.formatNumber(noPicdata.getCounts()));
        noPicViewHolder.see_count_tv.setText(StringUtils.formatNumber(noPicdata.getViewCount()));

        // A value of 0 selects the plain like icon and 1 the second icon. Any other value sets
        // nothing, so a reused row keeps the background its previous item left.
        int isLike = noPicdata.getIsLike();
        switch (isLike){
          case 0:
            noPicViewHolder.zan_pic_iv.setBackgroundResource(R.mipmap.cc_zan);
            break;
          case 1:
            noPicViewHolder.zan_pic_iv.setBackgroundResource(R.mipmap.cc_zan_two);
            break;
        }
        //头像点击事件
        noPicViewHolder.avatar_civ.setOnClickListener(new View.OnClickListener() {
          @Override public void onClick(View view) {
            // Handlers are set again on every bind because they capture i; without that, a
            // recycled row would report the position it showed before.
            if (listener != null) listener.onKaYouInfo(i);
          }
        });
        //分享点击事件
        noPicViewHolder.share_ibtn.setOnClickListener(new View.OnClickListener() {
          @Override public void onClick(View view) {
            // The listener gets only the position and must look up the item itself, for example
            // through getItem.
            if (listener != null) listener.onShare(i);
          }
        });
        //评论点击事件
        noPicViewHolder.evalu_rl.setOnClickListener(new View.OnClickListener() {
          @Override public void onClick(View view) {
            // Comment, like and share taps all pass the same position i, so the listener tells
            // them apart only by which method is called.
            if (listener != null) listener.onEvaluate(i);
          }
        });
        //赞点击事件
        noPicViewHolder.zan_rl.setOnClickListener(new View.OnClickListener() {
          @Override public void onClick(View view) {
            if (listener != null) listener.onZan(i);
          }
        });

        //item点击事件
        view.setOnClickListener(new View.OnClickListener() {
          @Override public void onClick(View view) {
            // A tap on any part of the row that no child handler takes opens the detail for
            // position i.
            if (listener != null) listener.onDetail(i);
          }
        });
        break;
      //一张图片
      case ONE_ITEM_TYPE:
        if (view == null) {
          oneVh = new OneViewHolder();
          view = View.inflate(context, R.layout.item_lv_cc_circle_one_layout, null);

          oneVh.avatar_civ = (ImageView) view.findViewById(R.id.avatar_civ);//用户头像
          oneVh.nick_name_tv = (TextView) view.findViewById(R.id.nick_name_tv);//用户昵称
          oneVh.level_tv = (TextView) view.findViewById(R.id.level_tv);//用户等级
          oneVh.publish_time_tv = (TextView) view.findViewById(R.id.publish_time_tv);//发布时间
          // The only picture slot in a type 1 row.
          oneVh.pic_iv = (ImageView) view.findViewById(R.id.pic_iv);
          oneVh.title_tv = (TextView) view.findViewById(R.id.title_tv);//标题
          oneVh.circle_flag_tv = (TextView) view.findViewById(R.id.circle_flag_tv);//圈子标识
          oneVh.share_ibtn = (ImageButton) view.findViewById(R.id.share_ibtn);//分享
          oneVh.share_count_tv = (TextView) view.findViewById(R.id.share_count_tv);//分享数量
          oneVh.evalu_rl = (RelativeLayout) view.findViewById(R.id.evalu_rl);//评论
          oneVh.evalu_tv = (TextView) view.findViewById(R.id.evalu_tv);//评论数量
          oneVh.zan_rl = (RelativeLayout) view.findViewById(R.id.zan_rl);//赞
          oneVh.zan_pic_iv = (ImageView) view.findViewById(R.id.zan_pic_iv);//赞图标
          oneVh.zan_operate_tv = (TextView) view.findViewById(R.id.zan_operate_tv);//赞数量
          oneVh.see_count_tv = (TextView) view.findViewById(R.id.see_count_tv);//浏览数量

          view.setTag(oneVh);
        } else {
          oneVh = (OneViewHolder) view.getTag();
        }
        final CircleFoucsInfo.DataBean onedata = allDataList.get(i);
        glideLoadUtils.glideLoad(context, onedata.getUserPic(), oneVh.avatar_civ);
        oneVh.nick_name_tv.setText(onedata.getUsername());
        oneVh.level_tv.setText("LV" + onedata.getLevel());
        oneVh.publish_time_tv.setText(onedata.getCreateTime());
        // Type 1 is chosen only when the images string has no comma, so the whole string is used
        // as one URL.
        try {
          String imagesString = onedata.getImages();

          glideLoadUtils.glideLoad(context, imagesString, oneVh.pic_iv);
        } catch (Exception e) {
          // Logs a failure while loading the picture; the rest of the row is still bound.
          Log.e("CircleAdapter", e.getMessage());
        }
        oneVh.title_tv.setText(onedata.getTitle());
        oneVh.circle_flag_tv.setText(onedata.getBarsFlag());
        oneVh.share_count_tv.setText(StringUtils.formatNumber(onedata.getShareCount()));
        oneVh.evalu_tv.setText(StringUtils.formatNumber(onedata.getCommCounts()));
        oneVh.zan_operate_tv.setText(StringUtils.formatNumber(onedata.getCounts()));
        oneVh.see_count_tv.setText(StringUtils.formatNumber(onedata.getViewCount()));

        int isLike1 = onedata.getIsLike();
        switch (isLike1){
          case 0:
            oneVh.zan_pic_iv.setBackgroundResource(R.mipmap.cc_zan);
            break;
          case 1:
            oneVh.zan_pic_iv.setBackgroundResource(R.mipmap.cc_zan_two);
            break;
        }

        //头像点击事件
        oneVh.avatar_civ.setOnClickListener(new View.OnClickListener() {
          @Override public void onClick(View view) {
            if (listener != null) listener.onKaYouInfo(i);
          }
        });
        //分享点击事件
        oneVh.share_ibtn.setOnClickListener(new View.OnClickListener() {
          @Override public void onClick(View view) {
            if (listener != null) listener.onShare(i);
          }
        });
        //评论点击事件
        oneVh.evalu_rl.setOnClickListener(new View.OnClickListener() {
          @Override public void onClick(View view) {
            if (listener != null) listener.onEvaluate(i);
          }
        });
        //赞点击事件
        oneVh.zan_rl.setOnClickListener(new View.OnClickListener() {
          @Override public void onClick(View view) {
            if (listener != null) listener.onZan(i);
          }
        });

        //item点击事件
        view.setOnClickListener(new View.OnClickListener() {
          @Override public void onClick(View view) {
            if (listener != null) listener.onDetail(i);
          }
        });
        break;
      //两张图片
      case TWO_ITEM_TYPE:
        if (view == null) {
          twoVh = new TwoViewHolder();
          // Two-picture rows follow the same create-or-reuse steps as the other types, with
          // one_pic_iv and two_pic_iv as the picture slots.
          view = View.inflate(context, R.layout.item_lv_cc_circle_two_layout, null);

          twoVh.avatar_civ = (ImageView) view.findViewById(R.id.avatar_civ);//用户头像
          twoVh.nick_name_tv = (TextView) view.findViewById(R.id.nick_name_tv);//用户昵称
          twoVh.level_tv = (TextView) view.findViewById(R.id.level_tv);//用户等级
          twoVh.publish_time_tv = (TextView) view.findViewById(R.id.publish_time_tv);//发布时间
          twoVh.one_pic_iv = (ImageView) view.findViewById(R.id.one_pic_iv);
          twoVh.two_pic_iv = (ImageView) view.findViewById(R.id.two_pic_iv);
          twoVh.title_tv = (TextView) view.findViewById(R.id.title_tv);//标题
          twoVh.circle_flag_tv = (TextView) view.findViewById(R.id.circle_flag_tv);//圈子标识
          twoVh.share_ibtn = (ImageButton) view.findViewById(R.id.share_ibtn);//分享
          twoVh.evalu_rl = (RelativeLayout) view.findViewById(R.id.evalu_rl);//评论
          twoVh.evalu_tv = (TextView) view.findViewById(R.id.evalu_tv);//评论数量
          twoVh.zan_rl = (RelativeLayout) view.findViewById(R.id.zan_rl);//赞
          twoVh.zan_pic_iv = (ImageView) view.findViewById(R.id.zan_pic_iv);//赞图标
          twoVh.zan_operate_tv = (TextView) view.findViewById(R.id.zan_operate_tv);//赞数量
          twoVh.see_count_tv = (TextView) view.findViewById(R.id.see_count_tv);//浏览数量
          twoVh.share_count_tv = (TextView) view.findViewById(R.id.share_count_tv);//分享数量

          view.setTag(twoVh);
        } else {
          twoVh = (TwoViewHolder) view.getTag();
        }
        final CircleFoucsInfo.DataBean twodata = allDataList.get(i);

        glideLoadUtils.glideLoad(context, twodata.getUserPic(), twoVh.avatar_civ);
        twoVh.nick_name_tv.setText(twodata.getUsername());
        twoVh.level_tv.setText("LV" + twodata.getLevel());
        twoVh.publish_time_tv.setText(twodata.getCreateTime());
        try {
          // Type 2 is chosen only when splitting on commas gives exactly two parts, so indexes 0
          // and 1 exist. For example, "a.jpg,b.jpg" puts a.jpg in the first slot and b.jpg in the
          // second.
          String[] imagesString = twodata.getImages().split(",");

          glideLoadUtils.glideLoad(context, imagesString[0], twoVh.one_pic_iv);
          glideLoadUtils.glideLoad(context, imagesString[1], twoVh.two_pic_iv);
        } catch (Exception e) {
          // Logs any exception from splitting or loading, so the fields below are still bound.
          Log.e("CircleAdapter", e.getMessage());
        }
        twoVh.title_tv.setText(twodata.getTitle());
        twoVh.circle_flag_tv.setText(twodata.getBarsFlag());
        twoVh.share_count_tv.setText(StringUtils.formatNumber(twodata.getShareCount()));
        twoVh.evalu_tv.setText(StringUtils.formatNumber(twodata.getCommCounts()));
        twoVh.zan_operate_tv.setText(StringUtils.formatNumber(twodata.getCounts()));
        twoVh.see_count_tv.setText(StringUtils.formatNumber(twodata.getViewCount()));

        int isLike2 = twodata.getIsLike();
        switch (isLike2){
          case 0:
            twoVh.zan_pic_iv.setBackgroundResource(R.mipmap.cc_zan);
            break;
          case 1:
            twoVh.zan_pic_iv.setBackgroundResource(R.mipmap.cc_zan_two);
            break;
        }

        //头像点击事件
        twoVh.avatar_civ.setOnClickListener(new View.OnClickListener() {
          @Override public void onClick(View view) {
            if (listener != null) listener.onKaYouInfo(i);
          }
        });
        //分享点击事件
        twoVh.share_ibtn.setOnClickListener(new View.OnClickListener() {
          @Override public void onClick(View view) {
            if (listener != null) listener.onShare(i);
          }
        });
        //评论点击事件
        twoVh.evalu_rl.setOnClickListener(new View.OnClickListener() {
          @Override public void onClick(View view) {
            if (listener != null) listener.onEvaluate(i);
          }
        });
        //赞点击事件
        twoVh.zan_rl.setOnClickListener(new View.OnClickListener() {
          @Override public void onClick(View view) {
            if (listener != null) listener.onZan(i);
          }
        });

        //item点击事件
        view.setOnClickListener(new View.OnClickListener() {
          @Override public void onClick(View view) {
            if (listener != null) listener.onDetail(i);
          }
        });
        break;
      //三张图片
      case THREE_ITEM_TYPE:
        if (view == null) {
          threeVh = new ThreeViewHolder();
          // Uses the three-picture layout; only its holder class and the number of picture slots
          // differ from the two-picture case.
          view = View.inflate(context, R.layout.item_lv_cc_circle_three_layout, null);

          threeVh.avatar_civ = (ImageView) view.findViewById(R.id.avatar_civ);//用户头像
          threeVh.nick_name_tv = (TextView) view.findViewById(R.id.nick_name_tv);//用户昵称
          threeVh.level_tv = (TextView) view.findViewById(R.id.level_tv);//用户等级
          threeVh.publish_time_tv = (TextView) view.findViewById(R.id.publish_time_tv);//发布时间
          threeVh.one_pic_iv = (ImageView) view.findViewById(R.id.one_pic_iv);
          threeVh.two_pic_iv = (ImageView) view.findViewById(R.id.two_pic_iv);
          threeVh.three_pic_iv = (ImageView) view.findViewById(R.id.three_pic_iv);
          threeVh.title_tv = (TextView) view.findViewById(R.id.title_tv);//标题
          threeVh.circle_flag_tv = (TextView) view.findViewById(R.id.circle_flag_tv);//圈子标识
          threeVh.share_ibtn = (ImageButton) view.findViewById(R.id.share_ibtn);//分享
          threeVh.evalu_rl = (RelativeLayout) view.findViewById(R.id.evalu_rl);//评论
          threeVh.evalu_tv = (TextView) view.findViewById(R.id.evalu_tv);//评论数量
          threeVh.zan_rl = (RelativeLayout) view.findViewById(R.id.zan_rl);//赞
          threeVh.zan_pic_iv = (ImageView) view.findViewById(R.id.zan_pic_iv);//赞图标
          threeVh.zan_operate_tv = (TextView) view.findViewById(R.id.zan_operate_tv);//赞数量
          threeVh.see_count_tv = (TextView) view.findViewById(R.id.see_count_tv);//浏览数量
          threeVh.share_count_tv = (TextView) view.findViewById(R.id.share_count_tv);//分享数量

          view.setTag(threeVh);
        } else {
          threeVh = (ThreeViewHolder) view.getTag();
        }
        final CircleFoucsInfo.DataBean threedata = allDataList.get(i);

        glideLoadUtils.glideLoad(context, threedata.getUserPic(), threeVh.avatar_civ);
        threeVh.nick_name_tv.setText(threedata.getUsername());
        threeVh.level_tv.setText("LV" + threedata.getLevel());
        String threeImg = threedata.getImages();
        // Both checks already hold for any item typed 3 by getItemViewType, since that type
        // requires a comma in a non-null string.
        if (threeImg != null) if (threeImg.contains(",")) {
          String[] strings = threeImg.split(",");
          // Each index goes to its matching slot. For "a,b,c", index 0 fills the first image view,
          // 1 the second and 2 the third. Type 3 means exactly three parts, so every slot is
          // filled on each bind.
          for (int j = 0; j < strings.length; j++) {
            if (j == 0) {
              glideLoadUtils.glideLoad(context, strings[0], threeVh.one_pic_iv);
            } else if (j == 1) {
              glideLoadUtils.glideLoad(context, strings[1], threeVh.two_pic_iv);
            } else if (j == 2) {
              glideLoadUtils.glideLoad(context, strings[2], threeVh.three_pic_iv);
            }
          }
        }
        threeVh.title_tv.setText(threedata.getTitle());
        threeVh.circle_flag_tv.setText(threedata.getBarsFlag());
        // Setting the publish time after the pictures has no effect on the result; each field is
        // bound on its own.
        threeVh.publish_time_tv.setText(threedata.getCreateTime());
        threeVh.share_count_tv.setText(StringUtils.formatNumber(threedata.getShareCount()));
        threeVh.evalu_tv.setText(StringUtils.formatNumber(threedata.getCommCounts()));
        threeVh.zan_operate_tv.setText(StringUtils.formatNumber(threedata.getCounts()));
        threeVh.see_count_tv.setText(StringUtils.formatNumber(threedata.getViewCount()));

        int isLike3 = threedata.getIsLike();
        switch (isLike3){
          case 0:
            threeVh.zan_pic_iv.setBackgroundResource(R.mipmap.cc_zan);
            break;
          case 1:
            threeVh.zan_pic_iv.setBackgroundResource(R.mipmap.cc_zan_two);
            break;
        }

        //头像点击事件
        threeVh.avatar_civ.setOnClickListener(new View.OnClickListener() {
          @Override public void onClick(View view) {
            if (listener != null) listener.onKaYouInfo(i);
          }
        });
        //分享点击事件
        threeVh.share_ibtn.setOnClickListener(new View.OnClickListener() {
          @Override public void onClick(View view) {
            if (listener != null) listener.onShare(i);
          }
        });
        //评论点击事件
        threeVh.evalu_rl.setOnClickListener(new View.OnClickListener() {
          @Override public void onClick(View view) {
            if (listener != null) listener.onEvaluate(i);
          }
        });
        //赞点击事件
        threeVh.zan_rl.setOnClickListener(new View.OnClickListener() {
          @Override public void onClick(View view) {
            if (listener != null) listener.onZan(i);
          }
        });

        //item点击事件
        view.setOnClickListener(new View.OnClickListener() {
          @Override public void onClick(View view) {
            if (listener != null) listener.onDetail(i);
          }
        });
        break;
      //四张图片
      case FOUR_ITEM_TYPE:
        if (view == null) {
          fourVh = new FourViewHolder();
          // Uses the four-picture layout, with slots one_pic_iv through four_pic_iv.
          view = View.inflate(context, R.layout.item_lv_cc_circle_four_layout, null);

          fourVh.avatar_civ = (ImageView) view.findViewById(R.id.avatar_civ);//用户头像
          fourVh.nick_name_tv = (TextView) view.findViewById(R.id.nick_name_tv);//用户昵称
          fourVh.level_tv = (TextView) view.findViewById(R.id.level_tv);//用户等级
          fourVh.publish_time_tv = (TextView) view.findViewById(R.id.publish_time_tv);//发布时间
          fourVh.one_pic_iv = (ImageView) view.findViewById(R.id.one_pic_iv);
          fourVh.two_pic_iv = (ImageView) view.findViewById(R.id.two_pic_iv);
          fourVh.three_pic_iv = (ImageView) view.findViewById(R.id.three_pic_iv);
          fourVh.four_pic_iv = (ImageView) view.findViewById(R.id.four_pic_iv);
          fourVh.title_tv = (TextView) view.findViewById(R.id.title_tv);//标题
          fourVh.circle_flag_tv = (TextView) view.findViewById(R.id.circle_flag_tv);//圈子标识
          fourVh.share_ibtn = (ImageButton) view.findViewById(R.id.share_ibtn);//分享
          fourVh.evalu_rl = (RelativeLayout) view.findViewById(R.id.evalu_rl);//评论
          fourVh.evalu_tv = (TextView) view.findViewById(R.id.evalu_tv);//评论数量
          fourVh.zan_rl = (RelativeLayout) view.findViewById(R.id.zan_rl);//赞
          fourVh.zan_pic_iv = (ImageView) view.findViewById(R.id.zan_pic_iv);//赞图标
          fourVh.zan_operate_tv = (TextView) view.findViewById(R.id.zan_operate_tv);//赞数量
          fourVh.see_count_tv = (TextView) view.findViewById(R.id.see_count_tv);//浏览数量
          fourVh.share_count_tv = (TextView) view.findViewById(R.id.share_count_tv);//分享数量

          view.setTag(fourVh);
        } else {
          fourVh = (FourViewHolder) view.getTag();
        }
        final CircleFoucsInfo.DataBean fourdata = allDataList.get(i);

        glideLoadUtils.glideLoad(context, fourdata.getUserPic(), fourVh.avatar_civ);
        fourVh.nick_name_tv.setText(fourdata.getUsername());
        fourVh.level_tv.setText("LV" + fourdata.getLevel());
        String fourImg = fourdata.getImages();
        if (fourImg != null) if (fourImg.contains(",")) {
          String[] strings = fourImg.split(",");
          // An item of type 4 always splits into exactly four parts, so this loop fills the four
          // slots in order, and the later slots of the chain are never reached.
          for (int j = 0; j < strings.length; j++) {
            if (j == 0) {
              glideLoadUtils.glideLoad(context, strings[0], fourVh.one_pic_iv);
            } else if (j == 1) {
              glideLoadUtils.glideLoad(context, strings[1], fourVh.two_pic_iv);
            } else if (j == 2) {
              glideLoadUtils.glideLoad(context, strings[2], fourVh.three_pic_iv);
            } else if (j == 3) {
              glideLoadUtils.glideLoad(context, strings[3], fourVh.four_pic_iv);
            }
          }
        }
        fourVh.title_tv.setText(fourdata.getTitle());
        fourVh.circle_flag_tv.setText(fourdata.getBarsFlag());
        fourVh.publish_time_tv.setText(fourdata.getCreateTime());
        fourVh.share_count_tv.setText(StringUtils.formatNumber(fourdata.getShareCount()));
        fourVh.evalu_tv.setText(StringUtils.formatNumber(fourdata.getCommCounts()));
        fourVh.zan_operate_tv.setText(StringUtils.formatNumber(fourdata.getCounts()));
        fourVh.see_count_tv.setText(StringUtils.formatNumber(fourdata.getViewCount()));

        int isLike4 = fourdata.getIsLike();
        switch (isLike4){
          case 0:
            fourVh.zan_pic_iv.setBackgroundResource(R.mipmap.cc_zan);
            break;
          case 1:
            fourVh.zan_pic_iv.setBackgroundResource(R.mipmap.cc_zan_two);
            break;
        }

        //头像点击事件
        fourVh.avatar_civ.setOnClickListener(new View.OnClickListener() {
          @Override public void onClick(View view) {
            if (listener != null) listener.onKaYouInfo(i);
          }
        });
        //分享点击事件
        fourVh.share_ibtn.setOnClickListener(new View.OnClickListener() {
          @Override public void onClick(View view) {
            if (listener != null) listener.onShare(i);
          }
        });
        //评论点击事件
        fourVh.evalu_rl.setOnClickListener(new View.OnClickListener() {
          @Override public void onClick(View view) {
            if (listener != null) listener.onEvaluate(i);
          }
        });
        //赞点击事件
        fourVh.zan_rl.setOnClickListener(new View.OnClickListener() {
          @Override public void onClick(View view) {
            if (listener != null) listener.onZan(i);
          }
        });

        //item点击事件
        view.setOnClickListener(new View.OnClickListener() {
          @Override public void onClick(View view) {
            if (listener != null) listener.onDetail(i);
          }
        });
        break;
      //五张图片
      case FIVE_ITEM_TYPE:
        if (view == null) {
          fiveVh = new FiveViewHolder();
          // Uses the five-picture layout, with slots one_pic_iv through five_pic_iv.
          view = View.inflate(context, R.layout.item_lv_cc_circle_five_layout, null);

          fiveVh.avatar_civ = (ImageView) view.findViewById(R.id.avatar_civ);//用户头像
          fiveVh.nick_name_tv = (TextView) view.findViewById(R.id.nick_name_tv);//用户昵称
          fiveVh.level_tv = (TextView) view.findViewById(R.id.level_tv);//用户等级
          fiveVh.publish_time_tv = (TextView) view.findViewById(R.id.publish_time_tv);//发布时间
          fiveVh.one_pic_iv = (ImageView) view.findViewById(R.id.one_pic_iv);
          fiveVh.two_pic_iv = (ImageView) view.findViewById(R.id.two_pic_iv);
          fiveVh.three_pic_iv = (ImageView) view.findViewById(R.id.three_pic_iv);
          fiveVh.four_pic_iv = (ImageView) view.findViewById(R.id.four_pic_iv);
          fiveVh.five_pic_iv = (ImageView) view.findViewById(R.id.five_pic_iv);
          fiveVh.title_tv = (TextView) view.findViewById(R.id.title_tv);//标题
          fiveVh.circle_flag_tv = (TextView) view.findViewById(R.id.circle_flag_tv);//圈子标识
          fiveVh.share_ibtn = (ImageButton) view.findViewById(R.id.share_ibtn);//分享
          fiveVh.evalu_rl = (RelativeLayout) view.findViewById(R.id.evalu_rl);//评论
          fiveVh.evalu_tv = (TextView) view.findViewById(R.id.evalu_tv);//评论数量
          fiveVh.zan_rl = (RelativeLayout) view.findViewById(R.id.zan_rl);//赞
          fiveVh.zan_pic_iv = (ImageView) view.findViewById(R.id.zan_pic_iv);//赞图标
          fiveVh.zan_operate_tv = (TextView) view.findViewById(R.id.zan_operate_tv);//赞数量
          fiveVh.see_count_tv = (TextView) view.findViewById(R.id.see_count_tv);//浏览数量
          fiveVh.share_count_tv = (TextView) view.findViewById(R.id.share_count_tv);//分享数量

          view.setTag(fiveVh);
        } else {
          fiveVh = (FiveViewHolder) view.getTag();
        }
        final CircleFoucsInfo.DataBean fivedata = allDataList.get(i);

        glideLoadUtils.glideLoad(context, fivedata.getUserPic(), fiveVh.avatar_civ);
        fiveVh.nick_name_tv.setText(fivedata.getUsername());
        fiveVh.level_tv.setText("LV" + fivedata.getLevel());
        String fiveImg = fivedata.getImages();
        if (fiveImg != null) if (fiveImg.contains(",")) {
          String[] strings = fiveImg.split(",");
          // For "a,b,c,d,e", the loop sends a to one_pic_iv through e to five_pic_iv; type 5
          // guarantees exactly five parts.
          for (int j = 0; j < strings.length; j++) {
            if (j == 0) {
              glideLoadUtils.glideLoad(context, strings[0], fiveVh.one_pic_iv);
            } else if (j == 1) {
              glideLoadUtils.glideLoad(context, strings[1], fiveVh.two_pic_iv);
            } else if (j == 2) {
              glideLoadUtils.glideLoad(context, strings[2], fiveVh.three_pic_iv);
            } else if (j == 3) {
              glideLoadUtils.glideLoad(context, strings[3], fiveVh.four_pic_iv);
            } else if (j == 4) {
              glideLoadUtils.glideLoad(context, strings[4], fiveVh.five_pic_iv);
            }
          }
        }
        fiveVh.title_tv.setText(fivedata.getTitle());
        fiveVh.circle_flag_tv.setText(fivedata.getBarsFlag());
        fiveVh.publish_time_tv.setText(fivedata.getCreateTime());
        fiveVh.share_count_tv.setText(StringUtils.formatNumber(fivedata.getShareCount()));
        fiveVh.evalu_tv.setText(StringUtils.formatNumber(fivedata.getCommCounts()));
        fiveVh.zan_operate_tv.setText(StringUtils.formatNumber(fivedata.getCounts()));
        fiveVh.see_count_tv.setText(StringUtils.formatNumber(fivedata.getViewCount()));

        int isLike5 = fivedata.getIsLike();
        switch (isLike5){
          case 0:
            fiveVh.zan_pic_iv.setBackgroundResource(R.mipmap.cc_zan);
            break;
          case 1:
            fiveVh.zan_pic_iv.setBackgroundResource(R.mipmap.cc_zan_two);
            break;
        }

        //头像点击事件
        fiveVh.avatar_civ.setOnClickListener(new View.OnClickListener() {
          @Override public void onClick(View view) {
            if (listener != null) listener.onKaYouInfo(i);
          }
        });
        //分享点击事件
        fiveVh.share_ibtn.setOnClickListener(new View.OnClickListener() {
          @Override public void onClick(View view) {
            if (listener != null) listener.onShare(i);
          }
        });
        //评论点击事件
        fiveVh.evalu_rl.setOnClickListener(new View.OnClickListener() {
          @Override public void onClick(View view) {
            if (listener != null) listener.onEvaluate(i);
          }
        });
        //赞点击事件
        fiveVh.zan_rl.setOnClickListener(new View.OnClickListener() {
          @Override public void onClick(View view) {
            if (listener != null) listener.onZan(i);
          }
        });

        //item点击事件
        view.setOnClickListener(new View.OnClickListener() {
          @Override public void onClick(View view) {
            if (listener != null) listener.onDetail(i);
          }
        });
        break;
      //六张图片
      case SIX_ITEM_TYPE:
        if (view == null) {
          sixVh = new SixViewHolder();
          // Six pictures is the largest count with its own layout. Items with more URLs never
          // reach this branch because getItemViewType gives them type 0.
          view = View.inflate(context, R.layout.item_lv_cc_circle_six_layout, null);

          sixVh.avatar_civ = (ImageView) view.findViewById(R.id.avatar_civ);//用户头像
          sixVh.nick_name_tv = (TextView) view.findViewById(R.id.nick_name_tv);//用户昵称
          sixVh.level_tv = (TextView) view.findViewById(R.id.level_tv);//用户等级
          sixVh.publish_time_tv = (TextView) view.findViewById(R.id.publish_time_tv);//发布时间
          sixVh.one_pic_iv = (ImageView) view.findViewById(R.id.one_pic_iv);
          sixVh.two_pic_iv = (ImageView) view.findViewById(R.id.two_pic_iv);
          sixVh.three_pic_iv = (ImageView) view.findViewById(R.id.three_pic_iv);
          sixVh.four_pic_iv = (ImageView) view.findViewById(R.id.four_pic_iv);
          sixVh.five_pic_iv = (ImageView) view.findViewById(R.id.five_pic_iv);
          sixVh.six_pic_iv = (ImageView) view.findViewById(R.id.six_pic_iv);
          sixVh.title_tv = (TextView) view.findViewById(R.id.title_tv);//标题
          sixVh.circle_flag_tv = (TextView) view.findViewById(R.id.circle_flag_tv);//圈子标识
          sixVh.share_ibtn = (ImageButton) view.findViewById(R.id.share_ibtn);//分享
          sixVh.evalu_rl = (RelativeLayout) view.findViewById(R.id.evalu_rl);//评论
          sixVh.evalu_tv = (TextView) view.findViewById(R.id.evalu_tv);//评论数量
          sixVh.zan_rl = (RelativeLayout) view.findViewById(R.id.zan_rl);//赞
          sixVh.zan_pic_iv = (ImageView) view.findViewById(R.id.zan_pic_iv);//赞图标
          sixVh.zan_operate_tv = (TextView) view.findViewById(R.id.zan_operate_tv);//赞数量
          sixVh.see_count_tv = (TextView) view.findViewById(R.id.see_count_tv);//浏览数量
          sixVh.share_count_tv = (TextView) view.findViewById(R.id.share_count_tv);//分享数量

          view.setTag(sixVh);
        } else {
          sixVh = (SixViewHolder) view.getTag();
        }
        final CircleFoucsInfo.DataBean sixdata = allDataList.get(i);

        glideLoadUtils.glideLoad(context, sixdata.getUserPic(), sixVh.avatar_civ);
        sixVh.nick_name_tv.setText(sixdata.getUsername());
        sixVh.level_tv.setText("LV" + sixdata.getLevel());
        String sixImg = sixdata.getImages();
        if (sixImg != null) if (sixImg.contains(",")) {
          String[] strings = sixImg.split(",");
          // Fills all six slots in order; type 6 means the split gives exactly six parts.
          for (int j = 0; j < strings.length; j++) {
            if (j == 0) {
              glideLoadUtils.glideLoad(context, strings[0], sixVh.one_pic_iv);
            } else if (j == 1) {
              glideLoadUtils.glideLoad(context, strings[1], sixVh.two_pic_iv);
            } else if (j == 2) {
              glideLoadUtils.glideLoad(context, strings[2], sixVh.three_pic_iv);
            } else if (j == 3) {
              glideLoadUtils.glideLoad(context, strings[3], sixVh.four_pic_iv);
            } else if (j == 4) {
              glideLoadUtils.glideLoad(context, strings[4], sixVh.five_pic_iv);
            } else if (j == 5) {
              glideLoadUtils.glideLoad(context, strings[5], sixVh.six_pic_iv);
            }
          }
        }
        sixVh.title_tv.setText(sixdata.getTitle());
        sixVh.circle_flag_tv.setText(sixdata.getBarsFlag());
        sixVh.publish_time_tv.setText(sixdata.getCreateTime());
        sixVh.share_count_tv.setText(StringUtils.formatNumber(sixdata.getShareCount()));
        sixVh.evalu_tv.setText(StringUtils.formatNumber(sixdata.getCommCounts()));
        sixVh.zan_operate_tv.setText(StringUtils.formatNumber(sixdata.getCounts()));
        sixVh.see_count_tv.setText(StringUtils.formatNumber(sixdata.getViewCount()));

        int isLike6 = sixdata.getIsLike();
        switch (isLike6){
          case 0:
            sixVh.zan_pic_iv.setBackgroundResource(R.mipmap.cc_zan);
            break;
          case 1:
            sixVh.zan_pic_iv.setBackgroundResource(R.mipmap.cc_zan_two);
            break;
        }

        //头像点击事件
        sixVh.avatar_civ.setOnClickListener(new View.OnClickListener() {
          @Override public void onClick(View view) {
            if (listener != null) listener.onKaYouInfo(i);
          }
        });
        //分享点击事件
        sixVh.share_ibtn.setOnClickListener(new View.OnClickListener() {
          @Override public void onClick(View view) {
            if (listener != null) listener.onShare(i);
          }
        });
        //评论点击事件
        sixVh.evalu_rl.setOnClickListener(new View.OnClickListener() {
          @Override public void onClick(View view) {
            if (listener != null) listener.onEvaluate(i);
          }
        });
        //赞点击事件
        sixVh.zan_rl.setOnClickListener(new View.OnClickListener() {
          @Override public void onClick(View view) {
            if (listener != null) listener.onZan(i);
          }
        });

        //item点击事件
        view.setOnClickListener(new View.OnClickListener() {
          @Override public void onClick(View view) {
            if (listener != null) listener.onDetail(i);
          }
        });
        break;
      //视频
      case VIDEO_ITEM_TYPE:
        if (view == null) {
          videoViewHolder = new VideoViewHolder();
          // Video rows have a player and a selection button instead of picture slots, and bind no
          // content text.
          view = View.inflate(context, R.layout.item_lv_cc_circle_video_layout, null);

          videoViewHolder.avatar_civ = (ImageView) view.findViewById(R.id.avatar_civ);//用户头像
          videoViewHolder.nick_name_tv = (TextView) view.findViewById(R.id.nick_name_tv);//用户昵称
          videoViewHolder.level_tv = (TextView) view.findViewById(R.id.level_tv);//用户等级
          videoViewHolder.publish_time_tv = (TextView) view.findViewById(R.id.publish_time_tv);//发布时间
          // The player stays with the row, so a reused row reuses the same player object, which
          // initVideoPlayer then sets up again for the new item.
          videoViewHolder.video_item_player = (SampleCoverVideo) view.findViewById(R.id.video_item_player);
          videoViewHolder.title_tv = (TextView) view.findViewById(R.id.title_tv);//标题
          videoViewHolder.circle_flag_tv = (TextView) view.findViewById(R.id.circle_flag_tv);//圈子标识
          videoViewHolder.share_ibtn = (ImageButton) view.findViewById(R.id.share_ibtn);//分享
          videoViewHolder.evalu_rl = (RelativeLayout) view.findViewById(R.id.evalu_rl);//评论
          videoViewHolder.evalu_tv = (TextView) view.findViewById(R.id.evalu_tv);//评论数量
          videoViewHolder.zan_rl = (RelativeLayout) view.findViewById(R.id.zan_rl);//赞
          videoViewHolder.zan_pic_iv = (ImageView) view.findViewById(R.id.zan_pic_iv);//赞图标
          videoViewHolder.zan_operate_tv = (TextView) view.findViewById(R.id.zan_operate_tv);//赞数量
          videoViewHolder.check_state_ibtn = (ImageButton) view.findViewById(R.id.check_state_ibtn);//是否选择
          videoViewHolder.share_count_tv = (TextView) view.findViewById(R.id.share_count_tv);//分享数量
          videoViewHolder.see_count_tv = (TextView) view.findViewById(R.id.see_count_tv);//浏览次数

          view.setTag(videoViewHolder);
        } else {
          videoViewHolder = (VideoViewHolder) view.getTag();
        }
        final CircleFoucsInfo.DataBean videoData = allDataList.get(i);

        glideLoadUtils.glideLoad(context, videoData.getUserPic(), videoViewHolder.avatar_civ);
        videoViewHolder.nick_name_tv.setText(videoData.getUsername());
        videoViewHolder.level_tv.setText("LV" + videoData.getLevel());
        videoViewHolder.publish_time_tv.setText(videoData.getCreateTime());
        // Called on every bind, so a reused row's player is pointed at the current item's title,
        // video URL, cover and position.
        this.initVideoPlayer(videoData.getTitle(), videoData.getVideo(),
            videoData.getVideoImage(), videoViewHolder.video_item_player, i);
        videoViewHolder.title_tv.setText(videoData.getTitle());
        videoViewHolder.circle_flag_tv.setText(videoData.getBarsFlag());
        videoViewHolder.evalu_tv.setText(StringUtils.formatNumber(videoData.getCommCounts()));
        videoViewHolder.zan_operate_tv.setText(StringUtils.formatNumber(videoData.getCounts()));
        videoViewHolder.share_count_tv.setText(StringUtils.formatNumber(videoData.getShareCount()));
        videoViewHolder.see_count_tv.setText(StringUtils.formatNumber(videoData.getViewCount()));

        int isLike7 = videoData.getIsLike();
        switch (isLike7){
          case 0:
            videoViewHolder.zan_pic_iv.setBackgroundResource(R.mipmap.cc_zan);
            break;
          case 1:
            videoViewHolder.zan_pic_iv.setBackgroundResource(R.mipmap.cc_zan_two);
            break;
        }

        // The selection button appears only while selection mode is on, and that flag is set
        // through isShowCheckBox.
        if (isShowCheckBox) {
          videoViewHolder.check_state_ibtn.setVisibility(View.VISIBLE);
          // Each bind sets one of the two icons, so the button never keeps the background that a
          // previously bound row left on it.
          if (checkPositionList != null) {
            // Rows whose position is in checkPositionList get circle_pic_one and all others get
            // circle_pic_two.
            if (isCheck(i)) {
              videoViewHolder.check_state_ibtn.setBackgroundResource(R.mipmap.circle_pic_one);
            } else {
              videoViewHolder.check_state_ibtn.setBackgroundResource(R.mipmap.circle_pic_two);
            }
          }
        } else {
          // INVISIBLE, unlike GONE, keeps the button's space, so the row layout does not shift
          // when selection mode changes.
          videoViewHolder.check_state_ibtn.setVisibility(View.INVISIBLE);
        }

        //是否选择按钮点击事件
        videoViewHolder.check_state_ibtn.setOnClickListener(new View.OnClickListener() {
          @Override public void onClick(View view) {
            // A tap changes checkPositionList and refreshes the whole list; the new icon comes
            // from the rebind, not from a change to the button here.
            if (isCheck(i)) {
              uncheck(i);
            } else {
              check(i);
            }
          }
        });

        //头像点击事件
        videoViewHolder.avatar_civ.setOnClickListener(new View.OnClickListener() {
          @Override public void onClick(View view) {
            if (listener != null) listener.onKaYouInfo(i);
          }
        });
        //分享点击事件
        videoViewHolder.share_ibtn.setOnClickListener(new View.OnClickListener() {
          @Override public void onClick(View view) {
            if (listener != null) listener.onShare(i);
          }
        });
        //评论点击事件
        videoViewHolder.evalu_rl.setOnClickListener(new View.OnClickListener() {
          @Override public void onClick(View view) {
            if (listener != null) listener.onEvaluate(i);
          }
        });
        //赞点击事件
        videoViewHolder.zan_rl.setOnClickListener(new View.OnClickListener() {
          @Override public void onClick(View view) {
            if (listener != null) listener.onZan(i);
          }
        });

        //item点击事件
        view.setOnClickListener(new View.OnClickListener() {
          @Override public void onClick(View view) {
            if (listener != null) listener.onDetail(i);
          }
        });
        break;
    }
    // Every id getItemViewType can return has a case above, so by this point the row has always
    // been inflated or reused and bound.
    return view;
  }

  //封装视频加载
  private void initVideoPlayer(String title, String videoUrl, String videoImageUrl,
      final SampleCoverVideo player, final int position) {
    // Sets up a new or recycled player for one item: a fresh cover view, lazy setup of the URL,
    // hidden title and back button, a custom play icon, a full-screen handler, and the play tag
    // and position. The whole body is wrapped so that any exception is logged and the row still
    // shows.
    try {
      //增加封面
      ImageView imageView = new ImageView(context);
      // CENTER_CROP fills the cover area and crops the picture's edges rather than leaving empty
      // bars.
      imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);

      if (context != null) {
        // A new cover view is made on each bind, and Glide loads the cover URL into it
        // asynchronously, so the cover may appear after the row is shown.
        Glide.with(context).load(videoImageUrl).into(imageView);
      }
      // Replaces any cover a reused player still had with the cover for the current item.
      player.setThumbImageView(imageView);

      //设置播放URL
      player.setUpLazy(videoUrl, true, null, null, title);
      //隐藏title
      player.getTitleTextView().setVisibility(View.GONE);
      //隐藏返回键
      player.getBackButton().setVisibility(View.GONE);
      //设置播放按钮图标
      View startButton = player.getStartButton();
      // Only an ImageView start button can take the custom play icon; any other kind keeps its own
      // look.
      if (startButton instanceof ImageView) {
        ((ImageView) startButton).setImageResource(R.mipmap.video_play);
      }
      //设置全屏按键功能
      player.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
        @Override public void onClick(View v) {
          // The handler uses this row's player, which is final so the anonymous class can capture
          // it, and the handler is replaced on the next bind.
          player.startWindowFullscreen(context, false, true);
        }
      });
      //防止错位设置
      player.setPlayTag(TAG);
      // Tag and position together tell which row owns the player, and the position is refreshed on
      // every bind so a recycled player names its current row.
      player.setPlayPosition(position);

      //快速全屏的时候状态栏和ActionBar是否存在
      player.setAutoFullWithSize(false);

      //音频焦点冲突时是否释放
      player.setReleaseWhenLossAudio(false);

      //全屏动画
      player.setShowFullAnimation(false);

      //是否可以滑动调整
      player.setIsTouchWiget(false);
    } catch (Exception e) {
      // Logs the exception under TAG and leaves the player with whatever setup ran before the
      // failure.
      Log.e(TAG, e.getMessage());
    }
  }

  /**
   * Although declared here, this field initializer runs before the constructor body, like all
   * field initializers, so getView can use it from the first call.
   */
  private GlideLoadUtils glideLoadUtils = GlideLoadUtils.getInstance();

  /**
   * Video takes priority: an item with a non-empty video string is type 7 whatever its images are.
   * Otherwise an empty or null images string gives 0, a string without commas gives 1, and one
   * that splits into 2 to 6 parts gives that count; for example, "a,b,c,d" gives 4. Any other part
   * count falls through to the base class.
   */
  @Override public int getItemViewType(int position) {
    Object item = getItem(position);
    // getItem returns Object, so this check guards the cast; an object of any other type gets the
    // base type.
    if (item instanceof CircleFoucsInfo.DataBean) {
      CircleFoucsInfo.DataBean data = (CircleFoucsInfo.DataBean) item;
      String images = data.getImages();
      String videos = data.getVideo();
      if (!TextUtils.isEmpty(videos)) {
        //视频
        return VIDEO_ITEM_TYPE;
      }
      // TextUtils.isEmpty is true for both null and "", so either one gives the no-picture layout.
      if (TextUtils.isEmpty(images)) {
        return NO_PIC_ITEM_TYPE;
      } else if (!images.contains(",")) {
        return ONE_ITEM_TYPE;
      } else {
        // String.split drops trailing empty parts. So "a,b," splits into two parts and uses the
        // two-picture layout, while "a," splits into one part and matches no branch below.
        String[] strings = images.split(",");
        if (strings.length == 2) {
          return TWO_ITEM_TYPE;
        } else if (strings.length == 3) {
          return THREE_ITEM_TYPE;
        } else if (strings.length == 4) {
          return FOUR_ITEM_TYPE;
        } else if (strings.length == 5) {
          return FIVE_ITEM_TYPE;
        } else if (strings.length == 6) {
          return SIX_ITEM_TYPE;
        }
      }
    }
    // For BaseAdapter this returns 0, the no-picture type. Items with seven or more URLs, or a
    // comma string that splits into one part, end up here and show without pictures.
    return super.getItemViewType(position);
  }

  /**
   * Swaps in a new list and refreshes the view; a null argument is ignored and leaves the current
   * data and selection as they were.
   */
  public void replaceAll(List<CircleFoucsInfo.DataBean> dataList) {
    if (dataList != null) {
      this.allDataList = dataList;
      if (checkPositionList != null) {
        // Selection is stored by position, so old positions would point at different items in the
        // new list; they are dropped.
        checkPositionList.clear();
      }
      this.notifyDataSetChanged();
    }
  }

  //判断是否被选择
  private boolean isCheck(int position) {
    // contains autoboxes the int and compares by value, so position 5 matches any stored Integer
    // 5.
    if (checkPositionList.contains(position)) {
      return true;
    } else {
      return false;
    }
  }

  //选中
  private void check(int position) {
    // Only reached when isCheck was false; the refresh binds the rows again so the selected icon
    // appears.
    checkPositionList.add(position);
    notifyDataSetChanged();
  }

  //取消
  private void uncheck(int position) {
    // Integer.valueOf makes this call remove(Object), which deletes the value. With [2, 0, 1],
    // uncheck(2) leaves [0, 1], whereas remove(int) with 2 would delete index 2 and leave [2, 0].
    checkPositionList.remove(Integer.valueOf(position));
    notifyDataSetChanged();
  }

  //是否显示选择框
  private boolean isShowCheckBox = false;

  /**
   * Turning selection mode on clears earlier selections and refreshes, so the buttons appear
   * unchecked. Turning it off only sets the flag without a refresh, so each button hides when its
   * row is next bound, and the selected positions are kept.
   */
  public void isShowCheckBox(boolean isShow) {
    this.isShowCheckBox = isShow;
    if (isShow) {
      if (checkPositionList != null && checkPositionList.size() > 0) {
        checkPositionList.clear();
      }
      this.notifyDataSetChanged();
    }
  }

  //全选
  public void checkAll() {
    // Appends every index from 0 to size-1 that is not already selected. For example, with 3
    // items and position 1 already selected the list becomes [1, 0, 2].
    if (allDataList != null && allDataList.size() > 0) {
      for (int i = 0; i < allDataList.size(); i++) {
        if (!checkPositionList.contains(i)) checkPositionList.add(i);
      }
    }
    // The refresh runs even when the list is null or empty, so the visible rows always match the
    // selection.
    this.notifyDataSetChanged();
  }

  /**
   * Holder for type 0 rows. It is the only holder with desc_tv, which shows the post's content
   * text.
   */
  private class NoPicViewHolder {
    ImageView avatar_civ;
    TextView nick_name_tv;
    TextView level_tv;
    TextView title_tv;
    TextView desc_tv;
    TextView publish_time_tv;
    TextView circle_flag_tv;
    ImageButton share_ibtn;
    TextView share_count_tv;
    RelativeLayout evalu_rl;
    TextView evalu_tv;
    RelativeLayout zan_rl;
    ImageView zan_pic_iv;
    TextView zan_operate_tv;
    TextView see_count_tv;
  }

  /**
   * Holder for type 1 rows, with pic_iv as its single picture view.
   */
  private class OneViewHolder {
    ImageView avatar_civ;
    TextView nick_name_tv;
    TextView level_tv;
    TextView title_tv;
    ImageView pic_iv;
    TextView publish_time_tv;
    TextView circle_flag_tv;
    ImageButton share_ibtn;
    TextView share_count_tv;
    RelativeLayout evalu_rl;
    TextView evalu_tv;
    RelativeLayout zan_rl;
    ImageView zan_pic_iv;
    TextView zan_operate_tv;
    TextView see_count_tv;
  }

  /**
   * Holder for type 2 rows, with two picture views that are filled from split index 0 and index 1.
   */
  private class TwoViewHolder {
    ImageView avatar_civ;
    TextView nick_name_tv;
    TextView level_tv;
    TextView title_tv;
    ImageView one_pic_iv;
    ImageView two_pic_iv;
    TextView publish_time_tv;
    TextView share_count_tv;
    TextView circle_flag_tv;
    ImageButton share_ibtn;
    RelativeLayout evalu_rl;
    TextView evalu_tv;
    RelativeLayout zan_rl;
    ImageView zan_pic_iv;
    TextView zan_operate_tv;
    TextView see_count_tv;
  }

  /**
   * Holder for type 3 rows, with three picture views that are filled in split order.
   */
  private class ThreeViewHolder {
    ImageView avatar_civ;
    TextView nick_name_tv;
    TextView level_tv;
    TextView title_tv;
    ImageView one_pic_iv;
    ImageView two_pic_iv;
    ImageView three_pic_iv;
    TextView publish_time_tv;
    TextView share_count_tv;
    TextView circle_flag_tv;
    ImageButton share_ibtn;
    RelativeLayout evalu_rl;
    TextView evalu_tv;
    RelativeLayout zan_rl;
    ImageView zan_pic_iv;
    TextView zan_operate_tv;
    TextView see_count_tv;
  }

  /**
   * Holder for type 4 rows, with four picture views that are filled in split order.
   */
  private class FourViewHolder {
    ImageView avatar_civ;
    TextView nick_name_tv;
    TextView level_tv;
    TextView title_tv;
    ImageView one_pic_iv;
    ImageView two_pic_iv;
    ImageView three_pic_iv;
    ImageView four_pic_iv;
    TextView publish_time_tv;
    TextView share_count_tv;
    TextView circle_flag_tv;
    ImageButton share_ibtn;
    RelativeLayout evalu_rl;
    TextView evalu_tv;
    RelativeLayout zan_rl;
    ImageView zan_pic_iv;
    TextView zan_operate_tv;
    TextView see_count_tv;
  }

  /**
   * Holder for type 5 rows, with five picture views that are filled in split order.
   */
  private class FiveViewHolder {
    ImageView avatar_civ;
    TextView nick_name_tv;
    TextView level_tv;
    TextView title_tv;
    ImageView one_pic_iv;
    ImageView two_pic_iv;
    ImageView three_pic_iv;
    ImageView four_pic_iv;
    ImageView five_pic_iv;
    TextView publish_time_tv;
    TextView share_count_tv;
    TextView circle_flag_tv;
    ImageButton share_ibtn;
    RelativeLayout evalu_rl;
    TextView evalu_tv;
    RelativeLayout zan_rl;
    ImageView zan_pic_iv;
    TextView zan_operate_tv;
    TextView see_count_tv;
  }

  /**
   * Holder for type 6 rows, with six picture views, the most any layout has.
   */
  private class SixViewHolder {
    ImageView avatar_civ;
    TextView nick_name_tv;
    TextView level_tv;
    TextView title_tv;
    ImageView one_pic_iv;
    ImageView two_pic_iv;
    ImageView three_pic_iv;
    ImageView four_pic_iv;
    ImageView five_pic_iv;
    ImageView six_pic_iv;
    TextView publish_time_tv;
    TextView share_count_tv;
    TextView circle_flag_tv;
    ImageButton share_ibtn;
    RelativeLayout evalu_rl;
    TextView evalu_tv;
    RelativeLayout zan_rl;
    ImageView zan_pic_iv;
    TextView zan_operate_tv;
    TextView see_count_tv;
  }

  /**
   * Holder for type 7 rows: it has the video player and the selection button, and no picture slots
   * or content text.
   */
  private class VideoViewHolder {
    ImageView avatar_civ;
    TextView nick_name_tv;
    TextView level_tv;
    TextView publish_time_tv;
    //封面视频
    SampleCoverVideo video_item_player;
    TextView title_tv;
    TextView circle_flag_tv;
    ImageButton share_ibtn;
    RelativeLayout evalu_rl;
    TextView evalu_tv;
    RelativeLayout zan_rl;
    ImageView zan_pic_iv;
    TextView zan_operate_tv;
    //是否选择
    ImageButton check_state_ibtn;
    TextView share_count_tv;
    TextView see_count_tv;
  }

  /**
   * Can be set or replaced at any time. The handlers read this field when a tap happens, so the
   * newest listener receives later taps, and passing null silences them.
   */
  public void setListener(ICardCircleItemOperateListener listener) {
    this.listener = listener;
  }
}
