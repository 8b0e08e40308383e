/*
 * Feeds a ListView of circle posts from an internal list of CardCircleLvBean, picking one of eight
 * row layouts per item: no picture, one to six pictures, or video. getItemViewType chooses the
 * layout from the item's video field and its comma-separated image string. getView inflates or
 * reuses a row, caches its child views in a holder stored as the view tag, fills in text, counts
 * and images, and wires the clicks. Clicks on the avatar, share, comment, like and row body pass
 * the row position to an optional ICardCircleItemOperateListener. A selection mode, switched by
 * isShowCheckBox, keeps selected row positions in checkPositionList; check, uncheck, checkAll and
 * replaceAll change that list and then call notifyDataSetChanged so every visible row redraws its
 * check icon.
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
import com.peldero.cyzsportscard.module.model.CardCircleLvBean;
import com.peldero.cyzsportscard.utils.GlideLoadUtils;
import com.peldero.cyzsportscard.utils.StringUtils;
import com.peldero.cyzsportscard.video.SampleCoverVideo;

import java.util.ArrayList;
import java.util.List;

/**
 * A BaseAdapter with several view types. ListView recycles a row only into a slot of the same
 * type, so getViewTypeCount and getItemViewType must agree with the eight cases in getView for
 * each cast of convertView.getTag() to succeed.
 */
public class CircleFragLvAdatper extends BaseAdapter{
	
    /**
     * Serves two purposes: the log tag for failures in initVideoPlayer, and the play tag given to
     * every video player in this list.
     */
    public static final String TAG = "CircleFragLvAdatper";
	
	/**
	 * The adapter's own list, created in the constructor and refilled only by replaceAll.
	 * Positions passed to listeners and stored in checkPositionList are indexes into this list, so
	 * they are only meaningful until the next replaceAll.
	 */
	private List<CardCircleLvBean> allDataList;
	
	/**
	 * Used to inflate row layouts, to load images through glideLoadUtils and Glide, and to start
	 * the fullscreen video window.
	 */
	private Context context;
	
	// 总共的item view 的数量
    private final int TOTAL_ITEM_COUNT = 8;

    /**
     * The type ids form the chain 0 to 7, one per layout. getView switches on the literal numbers
     * 0 to 7 rather than on these names, so renumbering a constant also means changing its case
     * label.
     */
    private final int NO_PIC_ITEM_TYPE = 0;
    private final int ONE_ITEM_TYPE = NO_PIC_ITEM_TYPE + 1;
    private final int TWO_ITEM_TYPE = ONE_ITEM_TYPE + 1;
    private final int THREE_ITEM_TYPE = TWO_ITEM_TYPE + 1;
    private final int FOUR_ITEM_TYPE = THREE_ITEM_TYPE + 1;
    private final int FIVE_ITEM_TYPE = FOUR_ITEM_TYPE + 1;
    private final int SIX_ITEM_TYPE = FIVE_ITEM_TYPE + 1;
    /**
     * Resolves to 7, the highest id, which keeps every type strictly below TOTAL_ITEM_COUNT (8) as
     * ListView requires.
     */
    private final int VIDEO_ITEM_TYPE = SIX_ITEM_TYPE + 1;
    
	/**
	 * Each of these holder fields is reassigned on every getView call for its type, either to a
	 * new holder or to the one read from the reused row's tag. They hold no per-row state between
	 * calls; each one only points at the row currently being bound.
	 */
	private NoPicViewHolder noPicViewHolder;
	private OneViewHolder oneVh;
	private TwoViewHolder twoVh;
	private ThreeViewHolder threeVh;
	private FourViewHolder fourVh;
	private FiveViewHolder fiveVh;
	private SixViewHolder sixVh;
	private VideoViewHolder videoViewHolder;
	
	//根据位置(position)保存当前所有被选中的checkbox
    private List<Integer> checkPositionList = new ArrayList<Integer>();
    
    //是否显示checkbox
    private boolean isShowCheckBox = false;
    
    /**
     * One shared loader, taken from GlideLoadUtils.getInstance() at construction, used for avatars
     * and post pictures. Video covers are loaded directly with Glide in initVideoPlayer instead.
     */
    private final GlideLoadUtils glideLoadUtils;
    
    /**
     * Stays null until setListener is called. Every click handler checks it first, so clicks
     * before that point do nothing.
     */
    private ICardCircleItemOperateListener listener;
	
    /**
     * Copies the entries of the given list into a fresh ArrayList, so later add or remove calls on
     * the caller's list do not change what the adapter shows; only replaceAll does. The list
     * argument must be non-null, because ArrayList.addAll throws on null.
     */
    public CircleFragLvAdatper(Context context, List<CardCircleLvBean> list) {
    	this.glideLoadUtils = GlideLoadUtils.getInstance();
    	this.context = context;
    	this.allDataList = new ArrayList<>();
    	this.allDataList.clear();
    	this.allDataList.addAll(list);
	}
	
	@Override
	public int getCount() {
		// allDataList is set in the constructor and never reassigned, so the null branch returning
		// 0 does not arise with the code shown. An empty list gives 0 rows.
		return allDataList != null ? allDataList.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		// Returns the bean at that index with no bounds check. getItemViewType relies on this
		// method, so an index outside the list throws there before any row is built.
		return allDataList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The row position doubles as the id, so ids are not stable across replaceAll; the same
		// index may name a different post afterwards.
		return position;
	}

	/**
	 * Builds or rebinds one row. For each type, a null convertView means a new layout is inflated,
	 * its child views are looked up once into a holder, and the holder is stored as the tag.
	 * Otherwise the holder is read back from the tag. The bean's fields are then written into the
	 * views, and click listeners are set again with this call's position, so a recycled row never
	 * reports the position of the item it last showed.
	 */
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
        // Calling getItemViewType here instead of reading a stored value keeps the branch and the
        // holder cast in step with what ListView used to choose convertView.
        int type = getItemViewType(position);
        switch (type) {
            // Type 0: text-only posts and any item whose type falls back to 0. Its layout is the
            // only one holding desc_tv, so the bean's content text is shown only in this layout.
            case 0:
                // A null convertView means ListView has no spare row of this type, so the layout
                // is inflated without a parent and each child view is looked up once.
                if (null == convertView) {
                	noPicViewHolder = new NoPicViewHolder();
                    convertView = View.inflate(context, R.layout.item_lv_cc_circle_no_pic_layout, null);
                    // 头像
                    noPicViewHolder.avatar_civ = convertView.findViewById(R.id.avatar_civ);
                    // 用户名字
                    noPicViewHolder.nick_name_tv = convertView.findViewById(R.id.nick_name_tv);
                    
                    // 等级
                    noPicViewHolder.level_tv = convertView.findViewById(R.id.level_tv);
                    
                    //标题
                    noPicViewHolder.title_tv = convertView.findViewById(R.id.title_tv);
                    
                    //发布时间
                    noPicViewHolder.publish_time_tv = convertView.findViewById(R.id.publish_time_tv);
                    
                    //圈子分类
                    noPicViewHolder.circle_flag_tv = convertView.findViewById(R.id.circle_flag_tv);
                    
                    //描述
                    noPicViewHolder.desc_tv = convertView.findViewById(R.id.desc_tv);
                    
                    //分享
                    noPicViewHolder.share_ibtn = convertView.findViewById(R.id.share_ibtn);
                    
                    // 评论container
                    noPicViewHolder.evalu_rl = convertView.findViewById(R.id.evalu_rl);
                    
                    //评论数量
                    noPicViewHolder.evalu_tv = convertView.findViewById(R.id.evalu_tv);
                    
                    //点赞container
                    noPicViewHolder.zan_rl = convertView.findViewById(R.id.zan_rl);
                    
                    //点赞图片
                    noPicViewHolder.zan_pic_iv = convertView.findViewById(R.id.zan_pic_iv);
                    
                    //点赞数量
                    noPicViewHolder.zan_operate_tv = convertView.findViewById(R.id.zan_operate_tv);
                    
                    //浏览量
                    noPicViewHolder.see_count_tv = convertView.findViewById(R.id.see_count_tv);
                    
                    //选择状态
                    noPicViewHolder.check_state_ibtn = convertView.findViewById(R.id.check_state_ibtn);
                    
                    //分享量
                    noPicViewHolder.share_count_tv = convertView.findViewById(R.id.share_count_tv);
                    // Storing the holder as the tag is what lets later calls skip the findViewById
                    // lookups when ListView hands this row back as convertView.
                    convertView.setTag(noPicViewHolder);
                } else {
                	// The cast is sound only because ListView passes a convertView created for the
                	// same view type, so a tag set in case 0 is always a NoPicViewHolder.
                	noPicViewHolder = (NoPicViewHolder) convertView.getTag();
                }

                // Binding starts here and runs on both new and recycled rows, so every field must
                // be written again or the old row's value would remain.
                CardCircleLvBean noPicBean = allDataList.get(position);
                // 头像
                glideLoadUtils.glideLoad(context, noPicBean.getUserPic(), noPicViewHolder.avatar_civ);
                // 用户名字
                noPicViewHolder.nick_name_tv.setText(noPicBean.getUsername());
                
                // 等级
                noPicViewHolder.level_tv.setText("LV"+noPicBean.getLevel());
                
                //标题
                noPicViewHolder.title_tv.setText(noPicBean.getTitle());
                
                //发布时间
                noPicViewHolder.publish_time_tv.setText(noPicBean.getCreateTime());
                
                //描述
                noPicViewHolder.desc_tv.setText(noPicBean.getContent());
                
                //圈子分类
                noPicViewHolder.circle_flag_tv.setText(noPicBean.getBarsFlag());
                
                //评论数量
                noPicViewHolder.evalu_tv.setText(StringUtils.formatNumber(noPicBean.getCommCounts()));
                
                //点赞数量
                noPicViewHolder.zan_operate_tv.setText(StringUtils.formatNumber(noPicBean.getCounts()));
                
                //浏览量
                noPicViewHolder.see_count_tv.setText(StringUtils.formatNumber(noPicBean.getViewCount()));
                
                //分享量
                noPicViewHolder.share_count_tv.setText(StringUtils.formatNumber(noPicBean.getShareCount()));
                
                //0:没有点赞1：有点赞
                int noPic_isLike = noPicBean.getIsLike();
                // Only 0 and 1 change the like icon. Any other value leaves whatever background
                // the reused row already had.
                if(noPic_isLike == 0) {
                	noPicViewHolder.zan_pic_iv.setBackgroundResource(R.mipmap.cc_zan);
            	}else if(noPic_isLike == 1) {
            		noPicViewHolder.zan_pic_iv.setBackgroundResource(R.mipmap.cc_zan_two);
            	}
                
                //控制CheckBox的显示和隐藏
    	        if (isShowCheckBox) {
    	        	// When selection mode is on, the checked or unchecked icon is set on every
    	        	// bind.
    	        	noPicViewHolder.check_state_ibtn.setVisibility(View.VISIBLE);
                    //绑定数据
                    if (checkPositionList != null) {
                        // isCheck scans checkPositionList for this position; circle_pic_one marks
                        // a selected row and circle_pic_two an unselected one.
                        if (isCheck(position)) {
                        	noPicViewHolder.check_state_ibtn.setBackgroundResource(R.mipmap.circle_pic_one);
                        } else {
                        	noPicViewHolder.check_state_ibtn.setBackgroundResource(R.mipmap.circle_pic_two);
                        }
                    }
                } else {
                	// INVISIBLE rather than GONE keeps the button's space in the layout, so rows
                	// do not shift when selection mode is switched on or off.
                	noPicViewHolder.check_state_ibtn.setVisibility(View.INVISIBLE);
                }

                
                //设置CheckBox的选中状态
                noPicViewHolder.check_state_ibtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Toggles the row in checkPositionList. The listener is set even when the
                        // button is hidden, but an invisible view does not receive taps. check and
                        // uncheck both refresh the whole list, which redraws the icon from the new
                        // state.
                        if (isCheck(position)) {
                            uncheck(position);
                        } else {
                            check(position);
                        }
                    }
                });

                // 点击头像回调
                noPicViewHolder.avatar_civ.setOnClickListener(new View.OnClickListener() {
                    
                	@Override
                    public void onClick(View v) {
                        // The listener is read when the click happens, not when the row is bound,
                        // so a listener set after binding still receives clicks.
                        if (null != listener) {
                            listener.onKaYouInfo(position);
                        }
                    }
                });
                
        		
        		//点击分享
        		noPicViewHolder.share_ibtn.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						if (null != listener) {
                            listener.onShare(position);
                        }
					}
				});
                // 点击评论
        		noPicViewHolder.evalu_rl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (null != listener) {
                            listener.onEvaluate(position);
                        }
                    }
                });
        		// 点击点赞
        		noPicViewHolder.zan_rl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (null != listener) {
                            listener.onZan(position);
                        }
                    }
                });
        		// A click on the row body opens the detail for the post. Taps on the avatar,
        		// share, comment, like and check controls go to their own listeners instead of
        		// this one.
        		convertView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (null != listener) {
                            listener.onDetail(position);
                        }
                    }
                });
                // Each case ends with break so that control reaches the single return of
                // convertView.
                break;
            // Type 1: a single image, which getItemViewType chooses when the image string is
            // non-empty and has no comma.
            case 1:
                if (null == convertView) {
                	oneVh = new OneViewHolder();
                	// Each type inflates its own layout resource. A holder's fields must match ids
                	// in that layout, or findViewById returns null for that field.
                	convertView = View.inflate(context, R.layout.item_lv_cc_circle_one_layout, null);
                    // 头像
                	oneVh.avatar_civ = convertView.findViewById(R.id.avatar_civ);
                    // 用户名字
                	oneVh.nick_name_tv = convertView.findViewById(R.id.nick_name_tv);
                	
                    // 等级
                	oneVh.level_tv = convertView.findViewById(R.id.level_tv);
                	
                	//发布时间
                	oneVh.publish_time_tv = convertView.findViewById(R.id.publish_time_tv);
                	
                	//图片
                	oneVh.pic_iv = convertView.findViewById(R.id.pic_iv);
                	//标题
                	oneVh.title_tv = convertView.findViewById(R.id.title_tv);
                	//圈子分类
                	oneVh.circle_flag_tv = convertView.findViewById(R.id.circle_flag_tv);
                	//分享
                	oneVh.share_ibtn = convertView.findViewById(R.id.share_ibtn);
                	
                    //评论container
                	oneVh.evalu_rl = convertView.findViewById(R.id.evalu_rl);
                    //评论数量
                	oneVh.evalu_tv = convertView.findViewById(R.id.evalu_tv);
                    //点赞container
                	oneVh.zan_rl = convertView.findViewById(R.id.zan_rl);
                    //点赞图片
                	oneVh.zan_pic_iv = convertView.findViewById(R.id.zan_pic_iv);
                    //点赞量
                	oneVh.zan_operate_tv = convertView.findViewById(R.id.zan_operate_tv);
                    //选择状态
                	oneVh.check_state_ibtn = convertView.findViewById(R.id.check_state_ibtn);
                    //分享量
                	oneVh.share_count_tv = convertView.findViewById(R.id.share_count_tv);
                    //浏览量
                	oneVh.see_count_tv = convertView.findViewById(R.id.see_count_tv);
                    convertView.setTag(oneVh);
                } else {
                	// The holder is read back from the tag on the same terms as type 0: ListView
                	// reuses only a row that was created for type 1.
                	oneVh = (OneViewHolder) convertView.getTag();
                }

            	// The same binding steps as the no-picture row, minus the description, plus the
            	// single picture.
            	CardCircleLvBean oneBean = allDataList.get(position);
                // 头像
            	glideLoadUtils.glideLoad(context, oneBean.getUserPic(), oneVh.avatar_civ);
                // 用户名字
            	oneVh.nick_name_tv.setText(oneBean.getUsername());
                
                // 等级
            	oneVh.level_tv.setText("LV" + oneBean.getLevel());
                
            	//发布时间
            	oneVh.publish_time_tv.setText(oneBean.getCreateTime());
            	
            	// Any exception thrown while loading the picture is caught and logged, so the rest
            	// of the row is still bound.
            	try {
                	//图片
                    String imageUrls = oneBean.getImages();
                    // For type 1 the whole image string contains no comma, so it is passed to the
                    // loader as one URL without splitting.
                    glideLoadUtils.glideLoad(context, imageUrls, oneVh.pic_iv);
            	} catch (Exception e) {
            		// The log uses the fixed text CircleAdapter as its tag, not the class TAG
            		// constant.
            		Log.e("CircleAdapter",e.getMessage());
				}
            	//标题
            	oneVh.title_tv.setText(oneBean.getTitle());
                //圈子分类
            	oneVh.circle_flag_tv.setText(oneBean.getBarsFlag());
                
            	// 评论量
            	oneVh.evalu_tv.setText(StringUtils.formatNumber(oneBean.getCommCounts()));
                // 点赞量
            	oneVh.zan_operate_tv.setText(StringUtils.formatNumber(oneBean.getCounts()));
            	
            	// Shares use the same number formatting as comments, likes and views; each count
            	// goes through StringUtils.formatNumber before display.
            	oneVh.share_count_tv.setText(StringUtils.formatNumber(oneBean.getShareCount()));
                
            	//浏览量
            	oneVh.see_count_tv.setText(StringUtils.formatNumber(oneBean.getViewCount()));
                //0:没有点赞1：有点赞
                int isLike = oneBean.getIsLike();
                // The like icon rule is the same as in every other row type: 0 shows cc_zan, 1
                // shows cc_zan_two.
                if(isLike == 0) {
                	oneVh.zan_pic_iv.setBackgroundResource(R.mipmap.cc_zan);
            	}else if(isLike == 1) {
            		oneVh.zan_pic_iv.setBackgroundResource(R.mipmap.cc_zan_two);
            	}
                
                //控制CheckBox的显示和隐藏
    	        if (isShowCheckBox) {
    	        	oneVh.check_state_ibtn.setVisibility(View.VISIBLE);
                    //绑定数据
                    if (checkPositionList != null) {
                        if (isCheck(position)) {
                        	oneVh.check_state_ibtn.setBackgroundResource(R.mipmap.circle_pic_one);
                        } else {
                        	oneVh.check_state_ibtn.setBackgroundResource(R.mipmap.circle_pic_two);
                        }
                    }
                } else {
                	// Outside selection mode the check button keeps its layout space but is not
                	// drawn.
                	oneVh.check_state_ibtn.setVisibility(View.INVISIBLE);
                }

                
                //设置CheckBox的选中状态
                oneVh.check_state_ibtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (isCheck(position)) {
                            uncheck(position);
                        } else {
                            check(position);
                        }
                    }
                });

                // 点击头像回调
                oneVh.avatar_civ.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (null != listener) {
                            listener.onKaYouInfo(position);
                        }
                    }
                });
                
        		
        		//点击分享
                oneVh.share_ibtn.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						if (null != listener) {
                            listener.onShare(position);
                        }
					}
				});
                // 点击评论
                oneVh.evalu_rl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (null != listener) {
                            listener.onEvaluate(position);
                        }
                    }
                });
        		// 点击点赞
                oneVh.zan_rl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (null != listener) {
                            listener.onZan(position);
                        }
                    }
                });
                // Row click, as in every other type, hands this call's position to onDetail.
                convertView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (null != listener) {
                            listener.onDetail(position);
                        }
                    }
                });
                break;
            // Type 2: exactly two images, known from the comma split made in getItemViewType.
            case 2:
                if (null == convertView) {
                	twoVh = new TwoViewHolder();
                	// The two-image layout adds one_pic_iv and two_pic_iv in place of the single
                	// pic_iv.
                	convertView = View.inflate(context, R.layout.item_lv_cc_circle_two_layout, null);
                    // 头像
                	twoVh.avatar_civ = convertView.findViewById(R.id.avatar_civ);
                    // 用户名字
                	twoVh.nick_name_tv = convertView.findViewById(R.id.nick_name_tv);
                	
                    // 等级
                	twoVh.level_tv = convertView.findViewById(R.id.level_tv);
                	//发布时间
                	twoVh.publish_time_tv = convertView.findViewById(R.id.publish_time_tv);
                	// 图片1
                	twoVh.one_pic_iv = convertView.findViewById(R.id.one_pic_iv);
                	// 图片2
                	twoVh.two_pic_iv = convertView.findViewById(R.id.two_pic_iv);
                	//标题
                	twoVh.title_tv = convertView.findViewById(R.id.title_tv);
                	//圈子分类
                	twoVh.circle_flag_tv = convertView.findViewById(R.id.circle_flag_tv);
                	//分享
                	twoVh.share_ibtn = convertView.findViewById(R.id.share_ibtn);
                    //评论container
                	twoVh.evalu_rl = convertView.findViewById(R.id.evalu_rl);
                    //评论数量
                	twoVh.evalu_tv = convertView.findViewById(R.id.evalu_tv);
                    //点赞container
                	twoVh.zan_rl = convertView.findViewById(R.id.zan_rl);
                    //点赞图片
                	twoVh.zan_pic_iv = convertView.findViewById(R.id.zan_pic_iv);
                    //点赞量
                	twoVh.zan_operate_tv = convertView.findViewById(R.id.zan_operate_tv);
                    //选择状态
                	twoVh.check_state_ibtn = convertView.findViewById(R.id.check_state_ibtn);
                    //分享量
                	twoVh.share_count_tv = convertView.findViewById(R.id.share_count_tv);
                    //浏览量
                	twoVh.see_count_tv = convertView.findViewById(R.id.see_count_tv);
                	
                	convertView.setTag(twoVh);
                } else {
                	twoVh = (TwoViewHolder) convertView.getTag();
                }

                CardCircleLvBean twoBean = allDataList.get(position);
                // 头像
                glideLoadUtils.glideLoad(context, twoBean.getUserPic(), twoVh.avatar_civ);
                // 用户名字
                twoVh.nick_name_tv.setText(twoBean.getUsername());
                
                // 等级
                twoVh.level_tv.setText("LV" + twoBean.getLevel());
                
            	//发布时间
                twoVh.publish_time_tv.setText(twoBean.getCreateTime());
            	
            	// The split and both loads share one try block. An exception in the first load
            	// therefore also skips the second; either way it is logged and binding goes on.
            	try {
                	//图片
                    String imageUrls1 = twoBean.getImages();
                    // Type 2 is chosen only when this split yields exactly two parts, so indexes 0
                    // and 1 both exist. For example, "a.jpg,b.jpg" becomes ["a.jpg", "b.jpg"].
                    String[] split = imageUrls1.split(",");
                    glideLoadUtils.glideLoad(context, split[0], twoVh.one_pic_iv);
                    // The second picture is loaded only after the first load call returns without
                    // throwing.
                    glideLoadUtils.glideLoad(context, split[1], twoVh.two_pic_iv);
            	} catch (Exception e) {
            		Log.e("CircleAdapter",e.getMessage());
				}
            	//标题
            	twoVh.title_tv.setText(twoBean.getTitle());
                //圈子分类
            	twoVh.circle_flag_tv.setText(twoBean.getBarsFlag());
                
            	// 评论量
            	twoVh.evalu_tv.setText(StringUtils.formatNumber(twoBean.getCommCounts()));
                // 点赞量
            	twoVh.zan_operate_tv.setText(StringUtils.formatNumber(twoBean.getCounts()));
            	
            	twoVh.share_count_tv.setText(StringUtils.formatNumber(twoBean.getShareCount()));
            	
            	//浏览量
            	twoVh.see_count_tv.setText(StringUtils.formatNumber(twoBean.getViewCount()));
                //0:没有点赞1：有点赞
                int isLike1 = twoBean.getIsLike();
                // Any value other than 0 or 1 leaves the like icon untouched, as in the other
                // types.
                if(isLike1 == 0) {
                	twoVh.zan_pic_iv.setBackgroundResource(R.mipmap.cc_zan);
            	}else if(isLike1 == 1) {
            		twoVh.zan_pic_iv.setBackgroundResource(R.mipmap.cc_zan_two);
            	}
                
                //控制CheckBox的显示和隐藏
    	        if (isShowCheckBox) {
    	        	twoVh.check_state_ibtn.setVisibility(View.VISIBLE);
                    //绑定数据
                    if (checkPositionList != null) {
                        if (isCheck(position)) {
                        	twoVh.check_state_ibtn.setBackgroundResource(R.mipmap.circle_pic_one);
                        } else {
                        	twoVh.check_state_ibtn.setBackgroundResource(R.mipmap.circle_pic_two);
                        }
                    }
                } else {
                	twoVh.check_state_ibtn.setVisibility(View.INVISIBLE);
                }

                
                //设置CheckBox的选中状态
                twoVh.check_state_ibtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (isCheck(position)) {
                            uncheck(position);
                        } else {
                            check(position);
                        }
                    }
                });

                // 点击头像回调
                twoVh.avatar_civ.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (null != listener) {
                            listener.onKaYouInfo(position);
                        }
                    }
                });
                
        		
        		//点击分享
                twoVh.share_ibtn.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						if (null != listener) {
                            listener.onShare(position);
                        }
					}
				});
                // 点击评论
                twoVh.evalu_rl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (null != listener) {
                            listener.onEvaluate(position);
                        }
                    }
                });
        		// 点击点赞
                twoVh.zan_rl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (null != listener) {
                            listener.onZan(position);
                        }
                    }
                });
                
                convertView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (null != listener) {
                            listener.onDetail(position);
                        }
                    }
                });
                break;
            // Type 3: three images. The pictures are filled by a loop over the split rather than
            // by a try block.
            case 3:
                if (null == convertView) {
                	threeVh = new ThreeViewHolder();
                	// The three-image layout holds one_pic_iv to three_pic_iv.
                	convertView = View.inflate(context, R.layout.item_lv_cc_circle_three_layout, null);
                    // 头像
                	threeVh.avatar_civ = convertView.findViewById(R.id.avatar_civ);
                    // 用户名字
                	threeVh.nick_name_tv = convertView.findViewById(R.id.nick_name_tv);
                	
                    // 等级
                	threeVh.level_tv = convertView.findViewById(R.id.level_tv);
                	//发布时间
                	threeVh.publish_time_tv = convertView.findViewById(R.id.publish_time_tv);
                	
                	// 图片1
                	threeVh.one_pic_iv = convertView.findViewById(R.id.one_pic_iv);
                	// 图片2
                	threeVh.two_pic_iv = convertView.findViewById(R.id.two_pic_iv);
                	// 图片3
                	threeVh.three_pic_iv = convertView.findViewById(R.id.three_pic_iv);
                	//标题
                	threeVh.title_tv = convertView.findViewById(R.id.title_tv);
                	//圈子分类
                	threeVh.circle_flag_tv = convertView.findViewById(R.id.circle_flag_tv);
                	//分享
                	threeVh.share_ibtn = convertView.findViewById(R.id.share_ibtn);
                	
                    //评论container
                	threeVh.evalu_rl = convertView.findViewById(R.id.evalu_rl);
                    //评论数量
                	threeVh.evalu_tv = convertView.findViewById(R.id.evalu_tv);
                    //点赞container
                	threeVh.zan_rl = convertView.findViewById(R.id.zan_rl);
                    //点赞图片
                	threeVh.zan_pic_iv = convertView.findViewById(R.id.zan_pic_iv);
                    //点赞量
                	threeVh.zan_operate_tv = convertView.findViewById(R.id.zan_operate_tv);
                    //选择状态
                	threeVh.check_state_ibtn = convertView.findViewById(R.id.check_state_ibtn);
                    //分享量
                	threeVh.share_count_tv = convertView.findViewById(R.id.share_count_tv);
                    //浏览量
                	threeVh.see_count_tv = convertView.findViewById(R.id.see_count_tv);
                	
                	convertView.setTag(threeVh);
                } else {
                	threeVh = (ThreeViewHolder) convertView.getTag();
                }

            	// The publish time is bound after the title and category here, unlike types 1 and
            	// 2, but order among these setText calls has no effect on the result.
            	CardCircleLvBean threeBean = allDataList.get(position);
                // 头像
            	glideLoadUtils.glideLoad(context, threeBean.getUserPic(), threeVh.avatar_civ);
                // 用户名字
            	threeVh.nick_name_tv.setText(threeBean.getUsername());
                
                // 等级
            	threeVh.level_tv.setText("LV" + threeBean.getLevel());
                
            	//图片
            	String imageUrls2 = threeBean.getImages();
            	// For a type 3 row the string always contains a comma, so this check always
            	// passes. A null or comma-free string skips the picture loads and leaves the
            	// previous images in a reused row.
            	if (imageUrls2 != null && imageUrls2.contains(",")) {
					String[] split2 = imageUrls2.split(",");
					// The loop visits each split index, and the if chain sends index 0, 1 and 2 to
					// the three slots. Any index above 2 matches no branch and is ignored, so the
					// slots never receive more than three loads.
					for (int j = 0; j < split2.length; j++) {
						if (j == 0) {
							glideLoadUtils.glideLoad(context, split2[0], threeVh.one_pic_iv);
						}else if(j == 1) {
							glideLoadUtils.glideLoad(context, split2[1], threeVh.two_pic_iv);
						}else if(j == 2) {
							glideLoadUtils.glideLoad(context, split2[2], threeVh.three_pic_iv);
						}
					}
            	}
            	//标题
            	threeVh.title_tv.setText(threeBean.getTitle());
                //圈子分类
            	threeVh.circle_flag_tv.setText(threeBean.getBarsFlag());
            	//发布时间
            	threeVh.publish_time_tv.setText(threeBean.getCreateTime());
            	//评论量
            	threeVh.evalu_tv.setText(StringUtils.formatNumber(threeBean.getCommCounts()));
                //点赞量
            	threeVh.zan_operate_tv.setText(StringUtils.formatNumber(threeBean.getCounts()));
            	
            	threeVh.share_count_tv.setText(StringUtils.formatNumber(threeBean.getShareCount()));
            	//浏览量
            	threeVh.see_count_tv.setText(StringUtils.formatNumber(threeBean.getViewCount()));
                //0:没有点赞1：有点赞
                int isLike2 = threeBean.getIsLike();
                // Like state is read from getIsLike with the same 0 and 1 rule.
                if(isLike2 == 0) {
                	threeVh.zan_pic_iv.setBackgroundResource(R.mipmap.cc_zan);
            	}else if(isLike2 == 1) {
            		threeVh.zan_pic_iv.setBackgroundResource(R.mipmap.cc_zan_two);
            	}
                
                //控制CheckBox的显示和隐藏
    	        if (isShowCheckBox) {
    	        	threeVh.check_state_ibtn.setVisibility(View.VISIBLE);
                    //绑定数据
                    if (checkPositionList != null) {
                        if (isCheck(position)) {
                        	threeVh.check_state_ibtn.setBackgroundResource(R.mipmap.circle_pic_one);
                        } else {
                        	threeVh.check_state_ibtn.setBackgroundResource(R.mipmap.circle_pic_two);
                        }
                    }
                } else {
                	// Hidden check buttons still keep the row's layout stable.
                	threeVh.check_state_ibtn.setVisibility(View.INVISIBLE);
                }

                
                //设置CheckBox的选中状态
                threeVh.check_state_ibtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (isCheck(position)) {
                            uncheck(position);
                        } else {
                            check(position);
                        }
                    }
                });

                // 点击头像回调
                threeVh.avatar_civ.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (null != listener) {
                            listener.onKaYouInfo(position);
                        }
                    }
                });
                
        		
        		//点击分享
                threeVh.share_ibtn.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						if (null != listener) {
                            listener.onShare(position);
                        }
					}
				});
                // 点击评论
                threeVh.evalu_rl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (null != listener) {
                            listener.onEvaluate(position);
                        }
                    }
                });
        		// 点击点赞
                threeVh.zan_rl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (null != listener) {
                            listener.onZan(position);
                        }
                    }
                });
                convertView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (null != listener) {
                            listener.onDetail(position);
                        }
                    }
                });
                break;
            // Type 4: four images, loaded into one_pic_iv through four_pic_iv.
            case 4:
                if (null == convertView) {
                	fourVh = new FourViewHolder();
                	// Inflating uses View.inflate with a null parent, so the root view gets
                	// default layout params when ListView attaches it.
                	convertView = View.inflate(context, R.layout.item_lv_cc_circle_four_layout, null);
                    // 头像
                	fourVh.avatar_civ = convertView.findViewById(R.id.avatar_civ);
                    // 用户名字
                	fourVh.nick_name_tv = convertView.findViewById(R.id.nick_name_tv);
                	
                    // 等级
                	fourVh.level_tv = convertView.findViewById(R.id.level_tv);
                	
                	//发布时间
                	fourVh.publish_time_tv = convertView.findViewById(R.id.publish_time_tv);
                	
                	// 图片1
                	fourVh.one_pic_iv = convertView.findViewById(R.id.one_pic_iv);
                	// 图片2
                	fourVh.two_pic_iv = convertView.findViewById(R.id.two_pic_iv);
                	// 图片3
                	fourVh.three_pic_iv = convertView.findViewById(R.id.three_pic_iv);
                	// 图片4
                	fourVh.four_pic_iv = convertView.findViewById(R.id.four_pic_iv);
                	//标题
                	fourVh.title_tv = convertView.findViewById(R.id.title_tv);
                	//圈子分类
                	fourVh.circle_flag_tv = convertView.findViewById(R.id.circle_flag_tv);
                	//分享
                	fourVh.share_ibtn = convertView.findViewById(R.id.share_ibtn);
                	
                    //评论container
                	fourVh.evalu_rl = convertView.findViewById(R.id.evalu_rl);
                    //评论数量
                	fourVh.evalu_tv = convertView.findViewById(R.id.evalu_tv);
                    //点赞container
                	fourVh.zan_rl = convertView.findViewById(R.id.zan_rl);
                    //点赞图片
                	fourVh.zan_pic_iv = convertView.findViewById(R.id.zan_pic_iv);
                    //点赞量
                	fourVh.zan_operate_tv = convertView.findViewById(R.id.zan_operate_tv);
                    //选择状态
                	fourVh.check_state_ibtn = convertView.findViewById(R.id.check_state_ibtn);
                    //分享量
                	fourVh.share_count_tv = convertView.findViewById(R.id.share_count_tv);
                    //浏览量
                	fourVh.see_count_tv = convertView.findViewById(R.id.see_count_tv);
                	convertView.setTag(fourVh);
                } else {
                	fourVh = (FourViewHolder) convertView.getTag();
                }

            	// Binding order for type 4 matches type 3: avatar, name, level, pictures, then
            	// text and counts.
            	CardCircleLvBean fourBean = allDataList.get(position);
                // 头像
            	glideLoadUtils.glideLoad(context, fourBean.getUserPic(), fourVh.avatar_civ);
                // 用户名字
            	fourVh.nick_name_tv.setText(fourBean.getUsername());
                
                // 等级
            	fourVh.level_tv.setText("LV" + fourBean.getLevel());
                
            	//图片
            	String imageUrls3 = fourBean.getImages();
            	// Always true for a type 4 row, because getItemViewType only returns 4 when the
            	// split has exactly four parts.
            	if (imageUrls3 != null && imageUrls3.contains(",")) {
	            	String[] split3 = imageUrls3.split(",");
	            	// With exactly four parts, indexes 0 to 3 each hit one branch. For example,
	            	// "a,b,c,d" loads a into one_pic_iv and d into four_pic_iv.
	            	for (int i = 0; i < split3.length; i++) {
	            		if (i == 0) {
	            			glideLoadUtils.glideLoad(context, split3[0], fourVh.one_pic_iv);
						}else if(i == 1) {
							glideLoadUtils.glideLoad(context, split3[1], fourVh.two_pic_iv);
						}else if(i == 2) {
							glideLoadUtils.glideLoad(context, split3[2], fourVh.three_pic_iv);
						}else if(i == 3) {
							glideLoadUtils.glideLoad(context, split3[3], fourVh.four_pic_iv);
						}
					}
            	}
            	
            	//标题
            	fourVh.title_tv.setText(fourBean.getTitle());
                //圈子分类
            	fourVh.circle_flag_tv.setText(fourBean.getBarsFlag());
            	
            	//发布时间
            	fourVh.publish_time_tv.setText(fourBean.getCreateTime());
            	
            	//评论量
            	fourVh.evalu_tv.setText(StringUtils.formatNumber(fourBean.getCommCounts()));
                //点赞量
            	fourVh.zan_operate_tv.setText(StringUtils.formatNumber(fourBean.getCounts()));
            	
            	fourVh.share_count_tv.setText(StringUtils.formatNumber(fourBean.getShareCount()));
            	//浏览量
            	fourVh.see_count_tv.setText(StringUtils.formatNumber(fourBean.getViewCount()));
                //0:没有点赞1：有点赞
                int isLike3 = fourBean.getIsLike();
                // Like icon chosen from 0 or 1 only.
                if(isLike3 == 0) {
                	fourVh.zan_pic_iv.setBackgroundResource(R.mipmap.cc_zan);
            	}else if(isLike3 == 1) {
            		fourVh.zan_pic_iv.setBackgroundResource(R.mipmap.cc_zan_two);
            	}
                
                //控制CheckBox的显示和隐藏
    	        if (isShowCheckBox) {
    	        	fourVh.check_state_ibtn.setVisibility(View.VISIBLE);
                    //绑定数据
                    if (checkPositionList != null) {
                        if (isCheck(position)) {
                        	fourVh.check_state_ibtn.setBackgroundResource(R.mipmap.circle_pic_one);
                        } else {
                        	fourVh.check_state_ibtn.setBackgroundResource(R.mipmap.circle_pic_two);
                        }
                    }
                } else {
                	// INVISIBLE again keeps spacing equal inside and outside selection mode.
                	fourVh.check_state_ibtn.setVisibility(View.INVISIBLE);
                }

                
                //设置CheckBox的选中状态
                fourVh.check_state_ibtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (isCheck(position)) {
                            uncheck(position);
                        } else {
                            check(position);
                        }
                    }
                });

                // 点击头像回调
                fourVh.avatar_civ.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (null != listener) {
                            listener.onKaYouInfo(position);
                        }
                    }
                });
                
        		
        		//点击分享
                fourVh.share_ibtn.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						if (null != listener) {
                            listener.onShare(position);
                        }
					}
				});
                // 点击评论
                fourVh.evalu_rl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (null != listener) {
                            listener.onEvaluate(position);
                        }
                    }
                });
        		// 点击点赞
                fourVh.zan_rl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (null != listener) {
                            listener.onZan(position);
                        }
                    }
                });
                convertView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (null != listener) {
                            listener.onDetail(position);
                        }
                    }
                });
                break;
            // Type 5: five images.
            case 5:
                if (null == convertView) {
                	fiveVh = new FiveViewHolder();
                	// The five-image layout adds five_pic_iv to the four slots of type 4.
                	convertView = View.inflate(context, R.layout.item_lv_cc_circle_five_layout, null);
                    // 头像
                	fiveVh.avatar_civ = convertView.findViewById(R.id.avatar_civ);
                    // 用户名字
                	fiveVh.nick_name_tv = convertView.findViewById(R.id.nick_name_tv);
                	
                    // 等级
                	fiveVh.level_tv = convertView.findViewById(R.id.level_tv);
                	
                	//发布时间
                	fiveVh.publish_time_tv = convertView.findViewById(R.id.publish_time_tv);
                	
                	// 图片1
                	fiveVh.one_pic_iv = convertView.findViewById(R.id.one_pic_iv);
                	// 图片2
                	fiveVh.two_pic_iv = convertView.findViewById(R.id.two_pic_iv);
                	// 图片3
                	fiveVh.three_pic_iv = convertView.findViewById(R.id.three_pic_iv);
                	// 图片4
                	fiveVh.four_pic_iv = convertView.findViewById(R.id.four_pic_iv);
                	// 图片5
                	fiveVh.five_pic_iv = convertView.findViewById(R.id.five_pic_iv);
                	//标题
                	fiveVh.title_tv = convertView.findViewById(R.id.title_tv);
                	//圈子分类
                	fiveVh.circle_flag_tv = convertView.findViewById(R.id.circle_flag_tv);
                	//分享
                	fiveVh.share_ibtn = convertView.findViewById(R.id.share_ibtn);
                	
                    //评论container
                	fiveVh.evalu_rl = convertView.findViewById(R.id.evalu_rl);
                    //评论数量
                	fiveVh.evalu_tv = convertView.findViewById(R.id.evalu_tv);
                    //点赞container
                	fiveVh.zan_rl = convertView.findViewById(R.id.zan_rl);
                    //点赞图片
                	fiveVh.zan_pic_iv = convertView.findViewById(R.id.zan_pic_iv);
                    //点赞量
                	fiveVh.zan_operate_tv = convertView.findViewById(R.id.zan_operate_tv);
                    //选择状态
                	fiveVh.check_state_ibtn = convertView.findViewById(R.id.check_state_ibtn);
                    //分享量
                	fiveVh.share_count_tv = convertView.findViewById(R.id.share_count_tv);
                    //浏览量
                	fiveVh.see_count_tv = convertView.findViewById(R.id.see_count_tv);
                	convertView.setTag(fiveVh);
                } else {
                	fiveVh = (FiveViewHolder) convertView.getTag();
                }

            	// The bean comes from the same index that decided the type, so its image string
            	// still splits into five parts unless the list changed between the two calls.
            	CardCircleLvBean fiveBean = allDataList.get(position);
                // 头像
                glideLoadUtils.glideLoad(context, fiveBean.getUserPic(), fiveVh.avatar_civ);
                // 用户名字
                fiveVh.nick_name_tv.setText(fiveBean.getUsername());
                
                // 等级
                fiveVh.level_tv.setText("LV" + fiveBean.getLevel());
                
                //图片
                String imageUrls4 = fiveBean.getImages();
                // Five parts always include commas, so the guarded block runs for every type 5
                // row.
                if (imageUrls4 != null && imageUrls4.contains(",")) {
	            	String[] split4 = imageUrls4.split(",");
	            	// Indexes 0 to 4 map in order to one_pic_iv through five_pic_iv; for example,
	            	// the fifth URL goes to five_pic_iv.
	            	for (int i = 0; i < split4.length; i++) {
	            		if (i == 0) {
	            			glideLoadUtils.glideLoad(context, split4[0], fiveVh.one_pic_iv);
						}else if(i == 1) {
							glideLoadUtils.glideLoad(context, split4[1], fiveVh.two_pic_iv);
						}else if(i == 2) {
							glideLoadUtils.glideLoad(context, split4[2], fiveVh.three_pic_iv);
						}else if(i == 3) {
							glideLoadUtils.glideLoad(context, split4[3], fiveVh.four_pic_iv);
						}else if(i == 4) {
							glideLoadUtils.glideLoad(context, split4[4], fiveVh.five_pic_iv);
						}
					}
                }
                
                //标题
                fiveVh.title_tv.setText(fiveBean.getTitle());
                //圈子分类
                fiveVh.circle_flag_tv.setText(fiveBean.getBarsFlag());
                
                //发布时间
                fiveVh.publish_time_tv.setText(fiveBean.getCreateTime());
                
                // 评论量
                fiveVh.evalu_tv.setText(StringUtils.formatNumber(fiveBean.getCommCounts()));
                // 点赞量
                fiveVh.zan_operate_tv.setText(StringUtils.formatNumber(fiveBean.getCounts()));
            	
                fiveVh.share_count_tv.setText(StringUtils.formatNumber(fiveBean.getShareCount()));
            	//浏览量
                fiveVh.see_count_tv.setText(StringUtils.formatNumber(fiveBean.getViewCount()));
                //0:没有点赞1：有点赞
                int isLike4 = fiveBean.getIsLike();
                // The same like icon rule as the other row types.
                if(isLike4 == 0) {
                	fiveVh.zan_pic_iv.setBackgroundResource(R.mipmap.cc_zan);
            	}else if(isLike4 == 1) {
            		fiveVh.zan_pic_iv.setBackgroundResource(R.mipmap.cc_zan_two);
            	}
                
                //控制CheckBox的显示和隐藏
    	        if (isShowCheckBox) {
    	        	fiveVh.check_state_ibtn.setVisibility(View.VISIBLE);
                    //绑定数据
                    if (checkPositionList != null) {
                        if (isCheck(position)) {
                        	fiveVh.check_state_ibtn.setBackgroundResource(R.mipmap.circle_pic_one);
                        } else {
                        	fiveVh.check_state_ibtn.setBackgroundResource(R.mipmap.circle_pic_two);
                        }
                    }
                } else {
                	// Outside selection mode the check control is hidden but still takes up space.
                	fiveVh.check_state_ibtn.setVisibility(View.INVISIBLE);
                }

                
                //设置CheckBox的选中状态
                fiveVh.check_state_ibtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (isCheck(position)) {
                            uncheck(position);
                        } else {
                            check(position);
                        }
                    }
                });

                // 点击头像回调
                fiveVh.avatar_civ.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (null != listener) {
                            listener.onKaYouInfo(position);
                        }
                    }
                });
                
        		
        		//点击分享
                fiveVh.share_ibtn.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						if (null != listener) {
                            listener.onShare(position);
                        }
					}
				});
                // 点击评论
                fiveVh.evalu_rl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (null != listener) {
                            listener.onEvaluate(position);
                        }
                    }
                });
        		// 点击点赞
                fiveVh.zan_rl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (null != listener) {
                            listener.onZan(position);
                        }
                    }
                });
                convertView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (null != listener) {
                            listener.onDetail(position);
                        }
                    }
                });
                break;
            // Type 6: six images, the most that any picture layout holds.
            case 6:
                if (null == convertView) {
                	sixVh = new SixViewHolder();
                	// The six-image layout adds six_pic_iv.
                	convertView = View.inflate(context, R.layout.item_lv_cc_circle_six_layout, null);
                    // 头像
                	sixVh.avatar_civ = convertView.findViewById(R.id.avatar_civ);
                    // 用户名字
                	sixVh.nick_name_tv = convertView.findViewById(R.id.nick_name_tv);
                	
                    // 等级
                	sixVh.level_tv = convertView.findViewById(R.id.level_tv);
                	
                	//发布时间
                	sixVh.publish_time_tv = convertView.findViewById(R.id.publish_time_tv);
                	
                	// 图片1
                	sixVh.one_pic_iv = convertView.findViewById(R.id.one_pic_iv);
                	// 图片2
                	sixVh.two_pic_iv = convertView.findViewById(R.id.two_pic_iv);
                	// 图片3
                	sixVh.three_pic_iv = convertView.findViewById(R.id.three_pic_iv);
                	// 图片4
                	sixVh.four_pic_iv = convertView.findViewById(R.id.four_pic_iv);
                	// 图片5
                	sixVh.five_pic_iv = convertView.findViewById(R.id.five_pic_iv);
                	// 图片6
                	sixVh.six_pic_iv = convertView.findViewById(R.id.six_pic_iv);
                	//标题
                	sixVh.title_tv = convertView.findViewById(R.id.title_tv);
                	//圈子分类
                	sixVh.circle_flag_tv = convertView.findViewById(R.id.circle_flag_tv);
                	//分享
                	sixVh.share_ibtn = convertView.findViewById(R.id.share_ibtn);
                	
                    //评论container
                	sixVh.evalu_rl = convertView.findViewById(R.id.evalu_rl);
                    //评论数量
                	sixVh.evalu_tv = convertView.findViewById(R.id.evalu_tv);
                    //点赞container
                	sixVh.zan_rl = convertView.findViewById(R.id.zan_rl);
                    //点赞图片
                	sixVh.zan_pic_iv = convertView.findViewById(R.id.zan_pic_iv);
                    //点赞量
                	sixVh.zan_operate_tv = convertView.findViewById(R.id.zan_operate_tv);
                    //选择状态
                	sixVh.check_state_ibtn = convertView.findViewById(R.id.check_state_ibtn);
                    //分享量
                	sixVh.share_count_tv = convertView.findViewById(R.id.share_count_tv);
                    //浏览量
                	sixVh.see_count_tv = convertView.findViewById(R.id.see_count_tv);
                	convertView.setTag(sixVh);
                } else {
                	sixVh = (SixViewHolder) convertView.getTag();
                }

            	// Bound with the same order of steps as types 4 and 5.
            	CardCircleLvBean sixBean = allDataList.get(position);
                // 头像
            	glideLoadUtils.glideLoad(context, sixBean.getUserPic(), sixVh.avatar_civ);
                // 用户名字
            	sixVh.nick_name_tv.setText(sixBean.getUsername());
                
                // 等级
            	sixVh.level_tv.setText("LV" + sixBean.getLevel());
                
            	//图片
            	String imageUrls5 = sixBean.getImages();
            	// Always true for type 6, since six parts require five commas.
            	if (imageUrls5 != null && imageUrls5.contains(",")) {
	            	String[] split5 = imageUrls5.split(",");
	            	// Indexes 0 to 5 each fill one slot. Items with seven or more URLs never reach
	            	// this case, because getItemViewType gives them type 0.
	            	for (int i = 0; i < split5.length; i++) {
	            		if (i == 0) {
	            			glideLoadUtils.glideLoad(context, split5[0], sixVh.one_pic_iv);
						}else if(i == 1) {
							glideLoadUtils.glideLoad(context, split5[1], sixVh.two_pic_iv);
						}else if(i == 2) {
							glideLoadUtils.glideLoad(context, split5[2], sixVh.three_pic_iv);
						}else if(i == 3) {
							glideLoadUtils.glideLoad(context, split5[3], sixVh.four_pic_iv);
						}else if(i == 4) {
							glideLoadUtils.glideLoad(context, split5[4], sixVh.five_pic_iv);
						}else if(i == 5) {
							glideLoadUtils.glideLoad(context, split5[5], sixVh.six_pic_iv);
						}
					}
            	}
                
                //标题
            	sixVh.title_tv.setText(sixBean.getTitle());
                //圈子分类
            	sixVh.circle_flag_tv.setText(sixBean.getBarsFlag());
                
            	//发布时间
            	sixVh.publish_time_tv.setText(sixBean.getCreateTime());
            	
                // 评论量
            	sixVh.evalu_tv.setText(StringUtils.formatNumber(sixBean.getCommCounts()));
                // 点赞量
            	sixVh.zan_operate_tv.setText(StringUtils.formatNumber(sixBean.getCounts()));
            	
            	sixVh.share_count_tv.setText(StringUtils.formatNumber(sixBean.getShareCount()));
            	//浏览量
            	sixVh.see_count_tv.setText(StringUtils.formatNumber(sixBean.getViewCount()));
                //0:没有点赞1：有点赞
                int isLike5 = sixBean.getIsLike();
                // Like icon chosen by the 0 or 1 rule.
                if(isLike5 == 0) {
                	sixVh.zan_pic_iv.setBackgroundResource(R.mipmap.cc_zan);
            	}else if(isLike5 == 1) {
            		sixVh.zan_pic_iv.setBackgroundResource(R.mipmap.cc_zan_two);
            	}
                
                //控制CheckBox的显示和隐藏
    	        if (isShowCheckBox) {
    	        	sixVh.check_state_ibtn.setVisibility(View.VISIBLE);
                    //绑定数据
                    if (checkPositionList != null) {
                        if (isCheck(position)) {
                        	sixVh.check_state_ibtn.setBackgroundResource(R.mipmap.circle_pic_one);
                        } else {
                        	sixVh.check_state_ibtn.setBackgroundResource(R.mipmap.circle_pic_two);
                        }
                    }
                } else {
                	// Hidden while selection mode is off.
                	sixVh.check_state_ibtn.setVisibility(View.INVISIBLE);
                }

                
                //设置CheckBox的选中状态
                sixVh.check_state_ibtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (isCheck(position)) {
                            uncheck(position);
                        } else {
                            check(position);
                        }
                    }
                });

                // 点击头像回调
                sixVh.avatar_civ.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (null != listener) {
                            listener.onKaYouInfo(position);
                        }
                    }
                });
                
        		
        		//点击分享
                sixVh.share_ibtn.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						if (null != listener) {
                            listener.onShare(position);
                        }
					}
				});
                // 点击评论
                sixVh.evalu_rl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (null != listener) {
                            listener.onEvaluate(position);
                        }
                    }
                });
        		// 点击点赞
                sixVh.zan_rl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (null != listener) {
                            listener.onZan(position);
                        }
                    }
                });
                convertView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (null != listener) {
                            listener.onDetail(position);
                        }
                    }
                });
                break;
                
            // Type 7: any item whose video field is non-empty, whatever its image string holds.
            case 7:
                if (null == convertView) {
                	videoViewHolder = new VideoViewHolder();
                	// The video layout replaces the picture slots with a SampleCoverVideo player.
                	convertView = View.inflate(context, R.layout.item_lv_cc_circle_video_layout, null);
                    // 头像
                	videoViewHolder.avatar_civ = convertView.findViewById(R.id.avatar_civ);
                    // 用户名字
                	videoViewHolder.nick_name_tv = convertView.findViewById(R.id.nick_name_tv);
                	
                    // 等级
                	videoViewHolder.level_tv = convertView.findViewById(R.id.level_tv);
                	
                	//发布时间
                	videoViewHolder.publish_time_tv = convertView.findViewById(R.id.publish_time_tv);
                	
                	//视频item
                	videoViewHolder.video_item_player = convertView.findViewById(R.id.video_item_player);
                	
                	//标题
                	videoViewHolder.title_tv = convertView.findViewById(R.id.title_tv);
                	//圈子分类
                	videoViewHolder.circle_flag_tv = convertView.findViewById(R.id.circle_flag_tv);
                	//分享
                	videoViewHolder.share_ibtn = convertView.findViewById(R.id.share_ibtn);
                	
                    //评论container
                	videoViewHolder.evalu_rl = convertView.findViewById(R.id.evalu_rl);
                    //评论数量
                	videoViewHolder.evalu_tv = convertView.findViewById(R.id.evalu_tv);
                    //点赞container
                	videoViewHolder.zan_rl = convertView.findViewById(R.id.zan_rl);
                    //点赞图片
                	videoViewHolder.zan_pic_iv = convertView.findViewById(R.id.zan_pic_iv);
                    //点赞量
                	videoViewHolder.zan_operate_tv = convertView.findViewById(R.id.zan_operate_tv);
                    //选择状态
                	videoViewHolder.check_state_ibtn = convertView.findViewById(R.id.check_state_ibtn);
                    //分享量
                	videoViewHolder.share_count_tv = convertView.findViewById(R.id.share_count_tv);
                    //浏览量
                	videoViewHolder.see_count_tv = convertView.findViewById(R.id.see_count_tv);
                	convertView.setTag(videoViewHolder);
                } else {
                	videoViewHolder = (VideoViewHolder) convertView.getTag();
                }

                // After the user info is bound, initVideoPlayer configures the player with this
                // bean's title, video URL, cover URL and the row position, before the remaining
                // text and counts are set.
                CardCircleLvBean videoBean = allDataList.get(position);
                // 头像
                glideLoadUtils.glideLoad(context, videoBean.getUserPic(), videoViewHolder.avatar_civ);
                // 用户名字
                videoViewHolder.nick_name_tv.setText(videoBean.getUsername());
                
                // 等级
                videoViewHolder.level_tv.setText("LV"+videoBean.getLevel());
                
            	//发布时间
                videoViewHolder.publish_time_tv.setText(videoBean.getCreateTime());

                // 初始化视频播放器
                initVideoPlayer(videoBean.getTitle(),videoBean.getVideo(), videoBean.getVideoImage(),videoViewHolder.video_item_player, position);

                //标题
                videoViewHolder.title_tv.setText(videoBean.getTitle());
                //圈子分类
                videoViewHolder.circle_flag_tv.setText(videoBean.getBarsFlag());
                
                //评论数量
                videoViewHolder.evalu_tv.setText(StringUtils.formatNumber(videoBean.getCommCounts()));
                
                //点赞数量
                videoViewHolder.zan_operate_tv.setText(StringUtils.formatNumber(videoBean.getCounts()));
                
            	//分享量
                videoViewHolder.share_count_tv.setText(StringUtils.formatNumber(videoBean.getShareCount()));
            	
                //浏览量
                videoViewHolder.see_count_tv.setText(StringUtils.formatNumber(videoBean.getViewCount()));
                //0:没有点赞1：有点赞
                int video_isLike = videoBean.getIsLike();
                // Like icon rule, the same as in the picture rows.
                if(video_isLike == 0) {
                	videoViewHolder.zan_pic_iv.setBackgroundResource(R.mipmap.cc_zan);
            	}else if(video_isLike == 1) {
            		videoViewHolder.zan_pic_iv.setBackgroundResource(R.mipmap.cc_zan_two);
            	}
                
                //控制CheckBox的显示和隐藏
    	        if (isShowCheckBox) {
    	        	videoViewHolder.check_state_ibtn.setVisibility(View.VISIBLE);
                    //绑定数据
                    if (checkPositionList != null) {
                        if (isCheck(position)) {
                        	videoViewHolder.check_state_ibtn.setBackgroundResource(R.mipmap.circle_pic_one);
                        } else {
                        	videoViewHolder.check_state_ibtn.setBackgroundResource(R.mipmap.circle_pic_two);
                        }
                    }
                } else {
                	// The check button hides the same way as in the other layouts.
                	videoViewHolder.check_state_ibtn.setVisibility(View.INVISIBLE);
                }

                
                //设置CheckBox的选中状态
                videoViewHolder.check_state_ibtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (isCheck(position)) {
                            uncheck(position);
                        } else {
                            check(position);
                        }
                    }
                });

                // 点击头像回调
                videoViewHolder.avatar_civ.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (null != listener) {
                            listener.onKaYouInfo(position);
                        }
                    }
                });
                
        		
        		//点击分享
                videoViewHolder.share_ibtn.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						if (null != listener) {
                            listener.onShare(position);
                        }
					}
				});
                // 点击评论
                videoViewHolder.evalu_rl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (null != listener) {
                            listener.onEvaluate(position);
                        }
                    }
                });
        		// 点击点赞
                videoViewHolder.zan_rl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (null != listener) {
                            listener.onZan(position);
                        }
                    }
                });
                convertView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (null != listener) {
                            listener.onDetail(position);
                        }
                    }
                });
                break;
                
            // Never reached as the code stands: getItemViewType only returns values 0 to 7, and
            // each one has a case. If it were reached, convertView would be returned as received,
            // possibly null.
            default:
                break;
                }
		// Each case assigns a non-null view to convertView, so ListView always receives a row.
		return convertView;
	}
	
    /**
    * 初始化视频配置
    */
	private void initVideoPlayer(final String title, String video, String imUrl, final SampleCoverVideo sampleCoverVideo, final int position) {
		// Runs on every bind of a video row, including recycled ones. Any exception while setting
		// up the player is caught and logged under TAG, so the rest of the row still binds.
		try {
            //增加封面
            ImageView imageView = new ImageView(context);
            // CENTER_CROP fills the cover area and trims the overflow instead of leaving bars.
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // The null check comes after context has already been passed to the ImageView
            // constructor, so it only guards the Glide call.
            if(context != null) {
                Glide.with(context).load(imUrl).into(imageView);
            }
            // A new cover ImageView is built each time and set on the player, replacing the
            // previous row's cover.
            sampleCoverVideo.setThumbImageView(imageView);

            //设置视频地址和title
            sampleCoverVideo.setUpLazy(video, true, null, null, title);

            //隐藏标题
            sampleCoverVideo.getTitleTextView().setVisibility(View.GONE);

            //隐藏返回按键
            sampleCoverVideo.getBackButton().setVisibility(View.GONE);
            //设置播放按钮
            View startButton = sampleCoverVideo.getStartButton();
            // The start button is typed only as View, so the custom play icon is applied only when
            // it is actually an ImageView.
            if (startButton instanceof ImageView) {
                ImageView imageView2 = (ImageView) startButton;
                imageView2.setImageResource(R.mipmap.video_play);
            }

            //全屏按钮
            sampleCoverVideo.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the fullscreen window with the two boolean flags false and true; the
                    // fullscreen button is rewired on each bind, so it always targets this row's
                    // player.
                    sampleCoverVideo.startWindowFullscreen(context, false, true);
                }
            });

            //视频列表点击位置
            sampleCoverVideo.setPlayTag(TAG);
            // The play tag TAG and this row's position are set together on each bind, so a
            // recycled player carries the position of the item it now shows.
            sampleCoverVideo.setPlayPosition(position);
            sampleCoverVideo.setAutoFullWithSize(true);
            sampleCoverVideo.setReleaseWhenLossAudio(false);
            sampleCoverVideo.setShowFullAnimation(false);
            //关闭触摸手势
            sampleCoverVideo.setIsTouchWiget(false);
		} catch (Exception e) {
			// e.getMessage() is logged without the stack trace.
			Log.e(TAG,e.getMessage());
		}
	}

	// 总共的类型
    @Override
    public int getViewTypeCount() {
        // Returns 8, one slot for each type id 0 to 7. ListView needs every value from
        // getItemViewType to be below this count.
        return TOTAL_ITEM_COUNT;
    }

    // 根据位置获取 item view 类型
    @Override
    public int getItemViewType(int position) {
        //直接根据数据格式判断：
    	Object item = getItem(position);
        // Every non-null element of allDataList passes this test. A null element skips all the
        // checks and gets the fallback type.
        if (item instanceof CardCircleLvBean) {
        	CardCircleLvBean data = (CardCircleLvBean) item;
            String imageUrls = data.getImages();
            String video = data.getVideo();
            // Video wins over images. For example, an item with a video and images "a,b" still
            // gets VIDEO_ITEM_TYPE (7).
            if(!TextUtils.isEmpty(video)){
            	return VIDEO_ITEM_TYPE;
            }
            // TextUtils.isEmpty treats both null and "" as empty, so both give the no-picture
            // layout.
            if(TextUtils.isEmpty(imageUrls)){
            	//没有图片
                return NO_PIC_ITEM_TYPE;
            }else{
            	//有图片
                if(!imageUrls.contains(",")){
                	//一张图片
                    return ONE_ITEM_TYPE;
                }else{
                	//多张图片
                	String[] split = imageUrls.split(",");
                	// String.split drops trailing empty strings. For example, "a,b," splits to two
                	// parts and gives TWO_ITEM_TYPE, while "a,,b" gives three parts with an empty
                	// middle URL.
                	if(split.length == 2) {
                		//2张图片
                		return TWO_ITEM_TYPE;
                	}else if(split.length == 3) {
                		//3张图片
                		return THREE_ITEM_TYPE;
                	}else if(split.length == 4) {
                		//4张图片
                		return FOUR_ITEM_TYPE;
                	}else if(split.length == 5) {
                		//5张图片
                		return FIVE_ITEM_TYPE;
                	}else if(split.length == 6) {
                		//6张图片
                		return SIX_ITEM_TYPE;
                	}
                }
            }
        }

        // Reached for a null element, or for a comma list with seven or more parts. BaseAdapter's
        // default returns 0, so such items use the no-picture layout; for example, seven URLs show
        // no pictures.
        return super.getItemViewType(position);
    }
    
    /**
     * Swaps in a new data set. A null list is ignored and changes nothing, not even the selection.
     */
    public void replaceAll(List<CardCircleLvBean> list){
    	if(list != null){
    		this.allDataList.clear();
    		this.allDataList.addAll(list);
    		// Selected positions index the old list, so they are cleared before the refresh;
    		// otherwise they would mark unrelated posts in the new data.
    		if(checkPositionList != null){
    			checkPositionList.clear();
    		}
    		// One refresh after the list and the selection both change, so ListView calls
    		// getItemViewType and getView against the new state.
    		notifyDataSetChanged();
    	}
    }
    
    /**
     * 查看当前项是否checked
     */
    private boolean isCheck(int position)
    {
        // contains compares by equals, so the int position is boxed and matched by value. The scan
        // is linear in the number of selected rows.
        if (checkPositionList.contains(position))
        {
            return true;
        }
        return false;
    }

    /**
     * 选中position对应的CheckBox
     */
    private void check(int position)
    {
        // Called only from the toggle when isCheck is false, so that path never stores a position
        // twice. The refresh then redraws every visible row's icon.
        checkPositionList.add(position);
        notifyDataSetChanged();
    }

    /**
     * 取消选中position对应的CheckBox
     */
    private void uncheck(int position)
    {
        // Integer.valueOf makes this remove(Object), which deletes the value. remove(int) would
        // delete by index instead; for example, with [2, 5], unchecking position 5 must remove the
        // value 5, not the element at index 5.
        checkPositionList.remove(Integer.valueOf(position));
        notifyDataSetChanged();
    }

    /******************************以下是公开方法*****************************************/

    /**
     * 显示CheckBox (可以随时隐藏显示)
     */
    public void isShowCheckBox(boolean isShow) {
        // Switching the mode off only stores the flag: it neither clears the selection nor
        // refreshes, so rows hide their check buttons only on their next bind.
        this.isShowCheckBox = isShow;
        
        // Switching the mode on always starts from an empty selection and redraws, so icons from
        // an earlier round do not reappear.
        if (isShow) {
            // 显示选择：清空已经选择的数量
            if (null != checkPositionList && checkPositionList.size() > 0) {
                checkPositionList.clear();
            }
            // 刷新
            notifyDataSetChanged();
        }
    }

    /**
     * 选择全部
     */
    public void checkAll() {
        // The selection is cleared before indices 0 to size-1 are added, so no position appears
        // twice. An empty data list adds nothing but still refreshes.
        if (null != allDataList && allDataList.size() > 0) {
            checkPositionList.clear();
            for (int i = 0; i < allDataList.size(); i++) {
                // For example, four items give [0, 1, 2, 3].
                checkPositionList.add(i);
            }
        }
        // 刷新
        notifyDataSetChanged();
    }

    /**
     * 获取所有选中项的位置
     */
    public List<Integer> getCheckPositionList() {
        // Returns the adapter's own list, not a copy. Callers that change it change the selection,
        // and the visible rows will not show the change until the next refresh.
        return checkPositionList;
    }

    
    /*****************************以下是8个viewholder*****************************************/
    private class NoPicViewHolder{
    	// 头像
        ImageView avatar_civ;
        // 用户名字
        TextView nick_name_tv;
        
        // 等级
        TextView level_tv;
        
        //标题
        TextView title_tv;
        
        //发布时间
        TextView publish_time_tv;
        
        //圈子分类
        TextView circle_flag_tv;
        
        //描述
        TextView desc_tv;
        
        //分享
        ImageButton share_ibtn;
        
        // 评论container
        RelativeLayout evalu_rl;
        
        //评论数量
        TextView evalu_tv;
        
        //点赞container
        RelativeLayout zan_rl;
        
        //点赞图片
        ImageView zan_pic_iv;
        
        //点赞数量
        TextView zan_operate_tv;
        
        //浏览量
        TextView see_count_tv;
        
        //选择状态
        ImageButton check_state_ibtn;
        
        //分享量
        TextView share_count_tv;
    }

    /**
     * Holds the views of the single-image row, looked up once when the row is inflated and reused
     * when ListView recycles it.
     */
    private class OneViewHolder{
    	// 头像
        ImageView avatar_civ;
        // 用户名字
        TextView nick_name_tv;
        
        // 等级
        TextView level_tv;
        
        //发布时间
        TextView publish_time_tv;
        
        //图片
        ImageView pic_iv;
        
        //标题
        TextView title_tv;
        
        //圈子分类
        TextView circle_flag_tv;
        
        //分享
        ImageButton share_ibtn;
        
        // 评论container
        RelativeLayout evalu_rl;
        
        //评论数量
        TextView evalu_tv;
        
        //点赞container
        RelativeLayout zan_rl;
        
        //点赞图片
        ImageView zan_pic_iv;
        
        //点赞数量
        TextView zan_operate_tv;
        
        //浏览量
        TextView see_count_tv;
        
        //选择状态
        ImageButton check_state_ibtn;
        
        //分享量
        TextView share_count_tv;
    }
    
    /**
     * Holder for the two-image row; one_pic_iv and two_pic_iv receive split parts 0 and 1.
     */
    private class TwoViewHolder{
    	// 头像
        ImageView avatar_civ;
        // 用户名字
        TextView nick_name_tv;
        
        // 等级
        TextView level_tv;
        //发布时间
        TextView publish_time_tv;
        
        // 图片1
        ImageView one_pic_iv;
        // 图片2
        ImageView two_pic_iv;
        //标题
        TextView title_tv;
        //圈子分类
        TextView circle_flag_tv;
        
        //分享
        ImageButton share_ibtn;
        
        // 评论container
        RelativeLayout evalu_rl;
        
        //评论数量
        TextView evalu_tv;
        
        //点赞container
        RelativeLayout zan_rl;
        
        //点赞图片
        ImageView zan_pic_iv;
        
        //点赞量
        TextView zan_operate_tv;
        
        //选择状态
        ImageButton check_state_ibtn;
        
        //分享量
        TextView share_count_tv;
        
        //浏览量
        TextView see_count_tv;
    }
    
    /**
     * Holder for the three-image row, with one picture view per split part.
     */
    private class ThreeViewHolder{
    	// 头像
        ImageView avatar_civ;
        // 用户名字
        TextView nick_name_tv;
        
        // 等级
        TextView level_tv;
        
        // 图片1
        ImageView one_pic_iv;
        // 图片2
        ImageView two_pic_iv;
        // 图片3
        ImageView three_pic_iv;
        //标题
        TextView title_tv;
        //圈子分类
        TextView circle_flag_tv;
        //发布时间
        TextView publish_time_tv;
        
        //分享
        ImageButton share_ibtn;
        
        // 评论container
        RelativeLayout evalu_rl;
        
        //评论数量
        TextView evalu_tv;
        
        //点赞container
        RelativeLayout zan_rl;
        
        //点赞图片
        ImageView zan_pic_iv;
        
        //点赞量
        TextView zan_operate_tv;
        
        //选择状态
        ImageButton check_state_ibtn;
        
        //分享量
        TextView share_count_tv;
        
        //浏览量
        TextView see_count_tv;
    }
    
    /**
     * Holder for the four-image row.
     */
    private class FourViewHolder{
    	// 头像
        ImageView avatar_civ;
        // 用户名字
        TextView nick_name_tv;
        
        // 等级
        TextView level_tv;
        
        //发布时间
        TextView publish_time_tv;
        
        // 图片1
        ImageView one_pic_iv;
        // 图片2
        ImageView two_pic_iv;
        // 图片3
        ImageView three_pic_iv;
        // 图片4
        ImageView four_pic_iv;
        //标题
        TextView title_tv;
        //圈子分类
        TextView circle_flag_tv;
        
        //分享
        ImageButton share_ibtn;
        
        // 评论container
        RelativeLayout evalu_rl;
        
        //评论数量
        TextView evalu_tv;
        
        //点赞container
        RelativeLayout zan_rl;
        
        //点赞图片
        ImageView zan_pic_iv;
        
        //点赞量
        TextView zan_operate_tv;
        
        //选择状态
        ImageButton check_state_ibtn;
        
        //分享量
        TextView share_count_tv;
        
        //浏览量
        TextView see_count_tv;
    }
    
    /**
     * Holder for the five-image row.
     */
    private class FiveViewHolder{
    	// 头像
        ImageView avatar_civ;
        // 用户名字
        TextView nick_name_tv;
        
        // 等级
        TextView level_tv;
        
      //发布时间
        TextView publish_time_tv;
        
        // 图片1
        ImageView one_pic_iv;
        // 图片2
        ImageView two_pic_iv;
        // 图片3
        ImageView three_pic_iv;
        // 图片4
        ImageView four_pic_iv;
        // 图片5
        ImageView five_pic_iv;
        //标题
        TextView title_tv;
        //圈子分类
        TextView circle_flag_tv;
        
        //分享
        ImageButton share_ibtn;
        
        // 评论container
        RelativeLayout evalu_rl;
        
        //评论数量
        TextView evalu_tv;
        
        //点赞container
        RelativeLayout zan_rl;
        
        //点赞图片
        ImageView zan_pic_iv;
        
        //点赞量
        TextView zan_operate_tv;
        
        //选择状态
        ImageButton check_state_ibtn;
        
        //分享量
        TextView share_count_tv;
        
        //浏览量
        TextView see_count_tv;
    }
    
    /**
     * Holder for the six-image row, the largest picture layout.
     */
    private class SixViewHolder{
    	// 头像
        ImageView avatar_civ;
        // 用户名字
        TextView nick_name_tv;
        
        // 等级
        TextView level_tv;
        
        //发布时间
        TextView publish_time_tv;
        
        // 图片1
        ImageView one_pic_iv;
        // 图片2
        ImageView two_pic_iv;
        // 图片3
        ImageView three_pic_iv;
        // 图片4
        ImageView four_pic_iv;
        // 图片5
        ImageView five_pic_iv;
        // 图片6
        ImageView six_pic_iv;
        //标题
        TextView title_tv;
        //圈子分类
        TextView circle_flag_tv;
        
        //分享
        ImageButton share_ibtn;
        
        // 评论container
        RelativeLayout evalu_rl;
        
        //评论数量
        TextView evalu_tv;
        
        //点赞container
        RelativeLayout zan_rl;
        
        //点赞图片
        ImageView zan_pic_iv;
        
        //点赞数量
        TextView zan_operate_tv;
        
        //选择状态
        ImageButton check_state_ibtn;
        
        //分享量
        TextView share_count_tv;
        
        //浏览量
        TextView see_count_tv;
    }
    
    /**
     * Holder for the video row. In place of picture views it keeps a SampleCoverVideo, which
     * initVideoPlayer configures on each bind.
     */
    private class VideoViewHolder{
    	// 头像
        ImageView avatar_civ;
        // 用户名字
        TextView nick_name_tv;
        
        // 等级
        TextView level_tv;
        
        //发布时间
        TextView publish_time_tv;
        
        //视频item
        SampleCoverVideo video_item_player;
        //标题
        TextView title_tv;
        //圈子分类
        TextView circle_flag_tv;
        
        //分享
        ImageButton share_ibtn;
        
        // 评论container
        RelativeLayout evalu_rl;
        
        //评论数量
        TextView evalu_tv;
        
        //点赞container
        RelativeLayout zan_rl;
        
        //点赞图片
        ImageView zan_pic_iv;
        
        //点赞数量
        TextView zan_operate_tv;
        
        //选择状态
        ImageButton check_state_ibtn;
        
        //分享量
        TextView share_count_tv;
        
        //浏览量
        TextView see_count_tv;
    }
    
    /**
	 * 点击回调监听
	 */
	public void setListener(ICardCircleItemOperateListener listener) {
		// Takes effect for clicks made after this call, including clicks on rows bound earlier,
		// because each handler reads the field when it runs.
		this.listener = listener;
	}
    
}
