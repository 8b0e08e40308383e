/*
 * Binds each card-show entry into a feed row: avatar, nickname, follow flag, level or badge,
 * label, publish time, category, title and a nested picture grid. The grid's layout manager and
 * spacing are picked from the picture count that getItemType reads from the same comma-separated
 * string that convert2ImageUrls splits into URLs. The nested CollectionHallChildRvAdapter is kept
 * in the child RecyclerView's tag, so a recycled row reuses it and only swaps its data. A
 * selection mode, switched by isShowCheckBox, swaps the refuse/agree area for a check button whose
 * icon comes from checkPositionList. Every public selection change except clearAllChecked(false)
 * ends with notifyDataSetChanged so all rows redraw.
 */
package com.peldero.cyzsportscard.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.peldero.cyzsportscard.R;
import com.peldero.cyzsportscard.listener.IPreCollectionHallPreviewPicListener;
import com.peldero.cyzsportscard.module.model.CCShowCardInfo;
import com.peldero.cyzsportscard.utils.GlideLoadUtils;
import com.peldero.cyzsportscard.utils.LevelUtils;
import com.peldero.cyzsportscard.widget.CommonItemDecoration;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * @Description:预藏
 */

public class PreCollectionHallAucitRvAdapter extends BaseQuickAdapter<CCShowCardInfo.DataBean, BaseViewHolder> {

    private final String TAG = PreCollectionHallAucitRvAdapter.class.getSimpleName();
    /**
     * 一张图片
     */
    protected final static int ONE_PIC_TYPE = 0;

    /**
     * 两张图片
     */
    protected final static int TWO_PICS_TYPE = 1;

    /**
     * 三张图片
     */
    protected final static int THREE_PICS_TYPE = 2;

    /**
     * 四张图片
     */
    protected final static int FOUR_PICS_TYPE = 3;

    /**
     * 大于四张的图片
     */
    protected final static int FIVE_UP_PICS_TYPE = 4;

    /**
     * Used for image loading, string and dimension lookups, and for building the child layout
     * managers and adapters.
     */
    private Context context;

    /**
     * Fetched once in the constructor; convert loads images only when it is non-null.
     */
    private final GlideLoadUtils glideLoadUtils;
    /**
     * Set through setPreviewPicListener; while it is null, picture clicks do nothing.
     */
    private IPreCollectionHallPreviewPicListener previewPicListener;

    /**
     * layoutId is handed to BaseQuickAdapter as the layout for every row, and data becomes the
     * adapter's list.
     */
    public PreCollectionHallAucitRvAdapter(Context context, int layoutId, List<CCShowCardInfo.DataBean> data) {
        super(layoutId, data);
        this.context = context;
        glideLoadUtils = GlideLoadUtils.getInstance();
    }

    /**
     * Runs for each row bind and looks every view up again with findViewById. The adapter position
     * captured at the start is used both by the picture click listener and by the check icon
     * lookup, so both refer to the row's index at bind time.
     */
    @Override
    protected void convert(BaseViewHolder holder, CCShowCardInfo.DataBean b) {
        //位置
        final int itemPosition = holder.getAdapterPosition();

        View contentView = holder.itemView;

        //图片
        RecyclerView childRv = contentView.findViewById(R.id.pic_rv);
        //头像
        ImageView avatarCirImg = contentView.findViewById(R.id.avatar_civ);
        //昵称
        TextView nickNameTv = contentView.findViewById(R.id.nick_name_tv);
        //是否关注
        TextView preFocusTv = contentView.findViewById(R.id.focus_state_flag_tv);
        //等级
        TextView levelTv = contentView.findViewById(R.id.level_tv);
        //标签类型
        TextView typeTv = contentView.findViewById(R.id.lable_type_tv);
        //发布时间
        TextView publishTimeTv = contentView.findViewById(R.id.publish_time_tv);
        //卡种
        LinearLayout contentLl = contentView.findViewById(R.id.ball_type_ll);
        //卡种图
        ImageView cardPic = contentView.findViewById(R.id.ball_pic_iv);
        //卡类
        TextView cardType = contentView.findViewById(R.id.ball_name_tv);
        //标题
        TextView titleTv = contentView.findViewById(R.id.title_tv);
        // These two views are the alternatives that the selection-mode block at the end of convert
        // shows or hides.
        ImageButton checkStateIbtn = contentView.findViewById(R.id.check_state_ibtn);
        ViewGroup refuseOrAgreeLl = contentView.findViewById(R.id.refuse_or_agree_ll);

        // Passes a placeholder resource with each image for the category picture and for the
        // avatar.
        if (null != glideLoadUtils) {
            //卡种图
            glideLoadUtils.glideLoad(context, b.getCateImage(), cardPic, R.mipmap.default_pic_tcup);
            //头像
            glideLoadUtils.glideLoad(context, b.getUserPic(), avatarCirImg, R.mipmap.n_tcup_cc_pic_icon);
        }
        //标题
        titleTv.setText(b.getTitle());
        //获取昵称
        nickNameTv.setText(b.getUsername());
        //是否关注
        int isFocus = b.getIsFocus();
        // Only the value 1 shows the follow flag; any other value hides it with GONE, so it takes
        // no space.
        preFocusTv.setVisibility(isFocus == 1 ? View.VISIBLE : View.GONE);
        //等级
        String userLevel = b.getLevel();
        int infoType = b.getInfoType();
        // infoType takes precedence over the level string; see handleLevelView.
        handleLevelView(levelTv, userLevel, infoType);
        //标签类型和发布时间
        typeTv.setText(context.getString(R.string.v3_precious_collection));
        // The create time is shown exactly as the model returns it, with no formatting.
        publishTimeTv.setText(b.getCreateTime());

        String content = b.getCateName();
        // The category counts as missing when it is null, empty or the literal text "null" in any
        // case, for example "NULL".
        boolean isExistContent = !TextUtils.isEmpty(content) && !"null".equalsIgnoreCase(content);
        if (isExistContent) {
            //内容
            contentLl.setVisibility(View.VISIBLE);
            cardType.setText(content);
        } else {
            contentLl.setVisibility(View.GONE);
            // Clearing the text keeps a recycled row from holding the previous row's category.
            cardType.setText("");
        }

        // The URL list and the layout type come from the same string; for example
        // "a.jpg,b.jpg,c.jpg" gives three URLs and THREE_PICS_TYPE.
        ArrayList<String> images = convert2ImageUrls(b.getImages());
        //解析出是包含多少张图
        int itemType = getItemType(b.getImages());
        // One picture gets a vertical list with zero spacing. Two pictures get two columns, three
        // get three columns, four get a two-by-two grid and five or more get three columns. Only
        // the four-plus cases pass the spacing as the second decoration argument as well.
        if (itemType == ONE_PIC_TYPE) {//一张图（直接设置）
            childRv.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
            // convert adds exactly one decoration per bind, so removing the one at index 0 first
            // keeps a recycled child list from piling up spacing on every rebind.
            if (childRv.getItemDecorationCount() > 0) {
                childRv.removeItemDecoration(childRv.getItemDecorationAt(0));
            }
            childRv.addItemDecoration(new CommonItemDecoration(0, 0));
        } else if (itemType == TWO_PICS_TYPE) {//两张图（直接设置）
            // Two pictures sit side by side, with qb_px_7 passed only as the first decoration
            // argument.
            childRv.setLayoutManager(new GridLayoutManager(context, 2, GridLayoutManager.VERTICAL, false));
            if (childRv.getItemDecorationCount() > 0) {
                childRv.removeItemDecoration(childRv.getItemDecorationAt(0));
            }
            //设置间距
            int horizontalItemSpace = (int) context.getResources().getDimension(R.dimen.qb_px_7);
            childRv.addItemDecoration(new CommonItemDecoration(horizontalItemSpace, 0));
        } else if (itemType == THREE_PICS_TYPE) {//三张图（直接设置）
            // Three pictures share one row of three columns, spaced by qb_px_5.
            childRv.setLayoutManager(new GridLayoutManager(context, 3, GridLayoutManager.VERTICAL, false));
            if (childRv.getItemDecorationCount() > 0) {
                childRv.removeItemDecoration(childRv.getItemDecorationAt(0));
            }
            int horizontalItemSpace = (int) context.getResources().getDimension(R.dimen.qb_px_5);
            childRv.addItemDecoration(new CommonItemDecoration(horizontalItemSpace, 0));
        } else if (itemType == FOUR_PICS_TYPE) {//四张图（直接设置）
            // Four pictures use two columns, so they fill two rows of two, and the spacing is
            // applied in both decoration arguments.
            childRv.setLayoutManager(new GridLayoutManager(context, 2, GridLayoutManager.VERTICAL, false));
            if (childRv.getItemDecorationCount() > 0) {
                childRv.removeItemDecoration(childRv.getItemDecorationAt(0));
            }
            int horizontalItemSpace = (int) context.getResources().getDimension(R.dimen.qb_px_7);
            childRv.addItemDecoration(new CommonItemDecoration(horizontalItemSpace,
                    horizontalItemSpace));
        } else if (itemType == FIVE_UP_PICS_TYPE) {//五张图及其以上（直接设置）
            // Five or more pictures use three columns; for example, seven pictures fill rows of 3,
            // 3 and 1.
            childRv.setLayoutManager(new GridLayoutManager(context, 3, GridLayoutManager.VERTICAL, false));
            if (childRv.getItemDecorationCount() > 0) {
                childRv.removeItemDecoration(childRv.getItemDecorationAt(0));
            }
            int horizontalItemSpace = (int) context.getResources().getDimension(R.dimen.qb_px_5);
            childRv.addItemDecoration(new CommonItemDecoration(horizontalItemSpace,
                    horizontalItemSpace));
        }

        CollectionHallChildRvAdapter childRvAdapter;
        // The tag holds the child adapter that an earlier bind stored on this recycled view.
        Object tag = childRv.getTag();
        //复用保存在tag中的Adapter
        if (tag != null && tag instanceof CollectionHallChildRvAdapter) {
            childRvAdapter = (CollectionHallChildRvAdapter) tag;
            // A reused adapter gets this row's type and the precious-collection flag, is
            // reattached, and then receives the new URL list through setNewInstance.
            childRvAdapter.setItemType(itemType);
            childRvAdapter.setPreciousCollectionHall(true);//预藏
            childRv.setAdapter(childRvAdapter);
            childRvAdapter.setNewInstance(images);
        } else {//如果没有设置过就新建
            // A new adapter gets true as its last constructor argument instead of the
            // setPreciousCollectionHall call made in the reuse branch.
            childRvAdapter = new CollectionHallChildRvAdapter(context, R.layout.v3_item_child_rv_collection_hall_layout, images,true);
            childRvAdapter.setItemType(itemType);
            childRv.setAdapter(childRvAdapter);
            // Storing the adapter in the tag sends the next bind of this view into the reuse
            // branch.
            childRv.setTag(childRvAdapter);//保存Adapter
        }
        // The listener is replaced on every bind, so a click reports this row's bind-time position
        // together with the tapped picture's index within its list.
        if (null != childRvAdapter) {
            childRvAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int clickPosition) {
                    if (null != previewPicListener) {
                        previewPicListener.onClickPreviewPic(itemPosition, clickPosition);
                    }
                }
            });
        }

        // 是否显示对号选择
        if (isShowCheckBox) {
            // In selection mode the refuse/agree area is removed and the check button is shown.
            refuseOrAgreeLl.setVisibility(View.GONE);
            checkStateIbtn.setVisibility(View.VISIBLE);

            // 判断是否选中
            if (!isCheck(itemPosition)) {
                // The icon depends only on whether this row's position appears in
                // checkPositionList.
                checkStateIbtn.setImageResource(R.mipmap.circle_pic_one);
            } else {
                checkStateIbtn.setImageResource(R.mipmap.n_circle_checked_orange);
            }
        } else {
            refuseOrAgreeLl.setVisibility(View.VISIBLE);
            // INVISIBLE keeps the button's space in the layout, unlike the GONE used for the
            // refuse/agree area.
            checkStateIbtn.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 处理等级显示
     *
     * @param levelTv
     * @param userLevel
     */
    private void handleLevelView(TextView levelTv, String userLevel,int infoType) {
        // infoType 1 shows a badge with its own background and the n_tc_gov text, and 2 hides the
        // view. Any other value hands the level string to LevelUtils.setUserLevel with false.
        // Branch 1 sets VISIBLE explicitly because a recycled view may have been hidden by branch
        // 2.
        if (infoType==1){
            levelTv.setVisibility(View.VISIBLE);
            levelTv.setBackgroundResource(R.drawable.cc_gov_bg_shpe);
            levelTv.setText(context. getText(R.string.n_tc_gov));
        }else if (infoType==2){
            levelTv.setVisibility(View.GONE);
        }else {
            LevelUtils.setUserLevel(levelTv, userLevel, false);
        }

    }

    /**
     * 解析后台传回来的字符串
     *
     * @param images
     * @return
     */
    public ArrayList<String> convert2ImageUrls(String images) {
        // A null or empty string yields an empty list. Java's split drops trailing empty pieces,
        // so "a,b," gives [a, b].
        ArrayList<String> temp = new ArrayList<>();

        if (!TextUtils.isEmpty(images)) {
            // Without a comma the whole string is one URL; for example "a.jpg" gives [a.jpg].
            if (images.contains(",")) {
                String[] strArray = images.split(",");
                // A string made only of commas, such as ",", splits into an empty array, so the
                // list stays empty.
                if (strArray.length > 0) {
                    temp.addAll(Arrays.asList(strArray));
                }
            } else {
                temp.add(images);
            }
        }
        return temp;
    }

    /**
     * 判断有多少张图片显示（一张.两张.三张.四张.五张.及以上）
     *
     * @param images
     * @return
     */
    private int getItemType(String images) {

        // A null, empty or comma-free string falls through to ONE_PIC_TYPE. With a comma, the
        // split length picks the type; for example "a.jpg," splits to length 1, giving
        // ONE_PIC_TYPE, and "," splits to length 0, which also falls through to ONE_PIC_TYPE.
        if (!TextUtils.isEmpty(images)) {
            if (images.contains(",")) {
                String[] urls = images.split(",");
                if (null != urls) {
                    int urlCount = urls.length;
                    if (urlCount == 1) {//如果包含","并且长度为一却代表着单图
                        return ONE_PIC_TYPE;
                    } else if (urlCount == 2) {//如果包含","并且长度为二代表着两图
                        return TWO_PICS_TYPE;
                    } else if (urlCount == 3) {
                        return THREE_PICS_TYPE;
                    } else if (urls.length == 4) {
                        return FOUR_PICS_TYPE;
                    } else if (urlCount > 4) {
                        return FIVE_UP_PICS_TYPE;
                    }
                }
            }
        }
        // This default covers no pictures, a single URL and a comma string that splits to nothing.
        return ONE_PIC_TYPE;
    }

    /**
     * convert reads this flag on each bind to choose between the check button and the refuse/agree
     * area.
     */
    private boolean isShowCheckBox = false;
    /**
     * Entries are adapter positions, so they refer to whichever items currently sit at those
     * indexes.
     */
    private List<Integer> checkPositionList = new ArrayList<>();
    // 是否显示勾选框
    public void isShowCheckBox(boolean isShowCheckBox) {
        // Entering or leaving selection mode drops every existing selection and redraws all rows.
        this.isShowCheckBox = isShowCheckBox;
        if (null != checkPositionList && checkPositionList.size() > 0) {
            checkPositionList.clear();
        }
        notifyDataSetChanged();
    }

    public boolean getIsShowCheckBox() {
        return isShowCheckBox;
    }

    /**
     * This version always redraws; the overload below lets a caller that refreshes on its own skip
     * the redraw.
     */
    public void clearAllChecked() {
        checkPositionList.clear();
        notifyDataSetChanged();
    }

    public void clearAllChecked(boolean isNotifyDataSetChanged) {
        checkPositionList.clear();
        if (isNotifyDataSetChanged) {
            notifyDataSetChanged();
        }
    }
    /**
     * 全选
     */
    public void checkAll() {
        // Replaces the selection with every index from 0 to size - 1; for example, three items
        // give [0, 1, 2]. Empty data leaves the list empty, but the adapter still redraws.
        List<CCShowCardInfo.DataBean> allList = getData();
        if (null!=checkPositionList){
            checkPositionList.clear();
        }
        if (null!=allList&&allList.size()>0){
            for (int i = 0; i < allList.size(); i++) {
                checkPositionList.add(i);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * 判断当前位置是否选中
     * @param position
     * @return
     */
    public boolean isCheck(int position) {
        // The int is boxed to Integer and compared by value against each stored position.
        if (checkPositionList.contains(position)) {
            return true;
        } else {
            return false;
        }
    }

    // 选中
    public void check(int position) {
        // Appends the position and redraws every row so its check icon updates.
        checkPositionList.add(position);
        notifyDataSetChanged();
    }
    // 取消选中
    public void uncheck(int position) {
        if (isCheck(position)) {
            // Integer.valueOf selects remove(Object) rather than remove(int index); for example,
            // uncheck(2) on [5, 2] removes the value 2 instead of the element at index 2.
            checkPositionList.remove(Integer.valueOf(position));
            notifyDataSetChanged();
        }
    }

    /**
     * 获取被选中的位置
     * @return
     */
    public List<Integer> getCheckPositionList() {
        // Returns the adapter's own list, so changes a caller makes to it change the selection
        // state directly.
        return checkPositionList;
    }

    public void setPreviewPicListener(IPreCollectionHallPreviewPicListener previewPicListener) {
        this.previewPicListener = previewPicListener;
    }
}
