/*
 * Shows ball-team entries as selectable chips with a title and price, and keeps the user's choice
 * in three id lists, one for each split kind (0, 1 and 2). convert reads the bean's sold and
 * can-select flags and the list for its split kind, then picks the selected, unselected or
 * greyed-out style. check2 and unCheck2 find the bean by id, update the list that matches its kind
 * and refresh the whole list when something changes. Selecting a kind-1 entry also clears any
 * chosen entries whose parent id equals it and marks them unselectable; unselecting it makes them
 * selectable again. getmSelectedItemIds joins the three lists into one new list for the caller.
 */
package com.peldero.cyzsportscard.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.peldero.cyzsportscard.R;
import com.peldero.cyzsportscard.module.model.PTBallTeamDialogInfo;
import com.peldero.cyzsportscard.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class PTBallTeamFragRvAdapter extends BaseQuickAdapter<PTBallTeamDialogInfo.BallTeamBean, BaseViewHolder> {
    private final String TAG = "PTBallTeamFragRvAdapter";
    private Context context;
    private List<Integer> selectedItemPositions = new ArrayList<>();
    // 用于存储已选择的项
    private List<Integer> mSelectedItemIds = new ArrayList<>();
    /**
     * Ids of selected entries with split kind 1. Selecting one of these disables every entry whose
     * parentId equals its id.
     */
    private List<Integer> mSelecItemSplitIds = new ArrayList<>();
    /**
     * Ids of selected entries with split kind 2. An id is removed from here when its parent kind-1
     * entry is selected.
     */
    private List<Integer> mSelecItemSplitChidIds = new ArrayList<>();

    /**
     * @param layoutResId The layout resource id of each item.
     */
    public PTBallTeamFragRvAdapter(Context context, int layoutResId, @Nullable List<PTBallTeamDialogInfo.BallTeamBean> data) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, PTBallTeamDialogInfo.BallTeamBean ballTeamBean) {
        int position = helper.getAdapterPosition();
        View itemView = helper.itemView;
        TextView titleTv = itemView.findViewById(R.id.title_tv);
        ImageView selectStateIv = itemView.findViewById(R.id.select_state_iv);
        // The price is held in cents and divided by 100 before formatting, so a price of 12345
        // becomes 123.45 and is shown after the title and "| ￥".
        helper.setText(R.id.title_tv, ballTeamBean.getTitle() + " | ￥" + StringUtils.formatPriceTo2Decimal(ballTeamBean.getPrice() / 100.0d));
        boolean isSold = ballTeamBean.isSold();
        int id = ballTeamBean.getId();
        int isSplit = ballTeamBean.getIsSplit(); // 0：不可拆分 1：可拆分  2：拆分子项
        // A sold or unselectable entry gets the unselected background with the sold text colour,
        // whether or not its id is in a selection list.
        if (!isSold && ballTeamBean.isCanSelected()) {
            // Each split kind is checked only against its own list, so an id stored under another
            // kind does not show as selected. A split value other than 0, 1 or 2 gets no styling
            // here.
            if (isSplit == 0) {
                if (mSelectedItemIds.contains(id)) {
                    titleTv.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.pt_ball_team_bg_selected_shape));
                    titleTv.setTextColor(context.getResources().getColor(R.color.go_pt_eable));
                    selectStateIv.setVisibility(View.VISIBLE);
                } else {
                    titleTv.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.pt_ball_team_bg_not_selected_sahpe));
                    titleTv.setTextColor(context.getResources().getColor(R.color.black));
                    selectStateIv.setVisibility(View.GONE);
                }
            } else if (isSplit == 1) {
                if (mSelecItemSplitIds.contains(id)) {
                    titleTv.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.pt_ball_team_bg_selected_shape));
                    titleTv.setTextColor(context.getResources().getColor(R.color.go_pt_eable));
                    selectStateIv.setVisibility(View.VISIBLE);
                } else {
                    titleTv.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.pt_ball_team_bg_not_selected_sahpe));
                    titleTv.setTextColor(context.getResources().getColor(R.color.black));
                    selectStateIv.setVisibility(View.GONE);
                }
            } else if (isSplit == 2) {
                if (mSelecItemSplitChidIds.contains(id)) {
                    titleTv.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.pt_ball_team_bg_selected_shape));
                    titleTv.setTextColor(context.getResources().getColor(R.color.go_pt_eable));
                    selectStateIv.setVisibility(View.VISIBLE);
                } else {
                    titleTv.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.pt_ball_team_bg_not_selected_sahpe));
                    titleTv.setTextColor(context.getResources().getColor(R.color.black));
                    selectStateIv.setVisibility(View.GONE);
                }
            }
        } else {
            titleTv.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.pt_ball_team_bg_not_selected_sahpe));
            titleTv.setTextColor(context.getResources().getColor(R.color.n_pt_sold));
            selectStateIv.setVisibility(View.GONE);
        }
    }

    /**
     * Linear scan over the current data that returns the index of the first bean with this id. It
     * returns -1 when no bean matches, and callers test for that before indexing.
     */
    private int getPositionById(int id) {
        for (int i = 0; i < getData().size(); i++) {
            if (getData().get(i).getId() == id) {
                return i;
            }
        }
        return -1; // 未找到
    }

    // 检查是否已选择
    public boolean isChecked2(int itemId) {
        // An id that is not in the data returns false.
        int currPosition = getPositionById(itemId);
        if (currPosition > -1) {
            // The list to check depends on the bean's own split kind, so an id counts as selected
            // only if it is stored in the list for that kind.
            int isSplit = getData().get(currPosition).getIsSplit();// 0：不可拆分 1：可拆分  2：拆分子项
            if (isSplit == 0) {
                if (mSelectedItemIds.contains(itemId)) {
                    return true;
                }
            } else if (isSplit == 1) {
                if (mSelecItemSplitIds.contains(itemId)) {
                    return true;
                }
            } else if (isSplit == 2) {
                if (mSelecItemSplitChidIds.contains(itemId)) {
                    return true;
                }
            }

        }

        return false;
    }

    // 选择项
    public void check2(int itemId) {
        // An id that is not in the data is ignored, and nothing is refreshed.
        int currPosition = getPositionById(itemId);
        if (currPosition > -1) {
            List<PTBallTeamDialogInfo.BallTeamBean> data = getData();
            PTBallTeamDialogInfo.BallTeamBean ballTeamBean = data.get(currPosition);
            int isSplit = ballTeamBean.getIsSplit();// 0：不可拆分 1：可拆分  2：拆分子项
            if (isSplit == 0) {
                // The isChecked2 guard stops duplicate ids from being added, and it skips the
                // refresh when the entry is already selected.
                if (!isChecked2(itemId)) {
                    mSelectedItemIds.add(itemId);
                    notifyDataSetChanged();
                }
            } else if (isSplit == 1) {
                if (!isChecked2(itemId)) {
                    mSelecItemSplitIds.add(itemId);
                    int ptTypeId = ballTeamBean.getId();
                    // Children are found by parentId equal to this entry's id. For example,
                    // selecting id 7 deselects and disables every bean whose parentId is 7,
                    // wherever it sits in the list.
                    for (int i = 0; i < data.size(); i++) {
                        if (data.get(i).getParentId() == ptTypeId) {
                            if (mSelecItemSplitChidIds.contains(data.get(i).getId())) {
                                // The cast to Integer makes remove work by value rather than by
                                // index.
                                mSelecItemSplitChidIds.remove((Integer) data.get(i).getId());
                            }
                            // getData() returns the same list as data, so the flag is changed on
                            // the bean that will be drawn.
                            getData().get(i).setCanSelected(false);
                        }
                    }
                    notifyDataSetChanged();

                }
            } else if (isSplit == 2) {
                if (!isChecked2(itemId)) {
                    mSelecItemSplitChidIds.add(itemId);
                    notifyDataSetChanged();
                }
            }
        }
    }

    // 取消选择项
    public void unCheck2(int itemId) {
        int currPosition = getPositionById(itemId);
        if (currPosition > -1) {
            List<PTBallTeamDialogInfo.BallTeamBean> data = getData();
            PTBallTeamDialogInfo.BallTeamBean ballTeamBean = data.get(currPosition);
            int isSplit = ballTeamBean.getIsSplit();// 0：不可拆分 1：可拆分  2：拆分子项
            if (isSplit == 0) {
                if (isChecked2(itemId)) {
                    mSelectedItemIds.remove((Integer) itemId);
                    notifyDataSetChanged();
                }
            } else if (isSplit == 1) {
                if (isChecked2(itemId)) {
                    mSelecItemSplitIds.remove((Integer) itemId);
                    int ptTypeId = ballTeamBean.getId();
                    // Children whose parentId matches are made selectable again, but their earlier
                    // selection is not put back because check2 removed it.
                    for (int i = 0; i < data.size(); i++) {
                        if (ptTypeId == data.get(i).getParentId()) {
                            if (!data.get(i).isCanSelected()) {
                                data.get(i).setCanSelected(true);
                            }
                        }
                    }
                    notifyDataSetChanged();
                }
            } else if (isSplit == 2) {
                // This checks the kind-2 list directly, which gives the same result as isChecked2
                // for this kind.
                if (mSelecItemSplitChidIds.contains(itemId)) {
                    mSelecItemSplitChidIds.remove((Integer) itemId);
                    notifyDataSetChanged();
                }
            }
        }
    }


    // 检查是否已售出
    public boolean isSold2(int itemId) {
        // An id that is not found returns false, so it reads as not sold.
        List<PTBallTeamDialogInfo.BallTeamBean> data = getData();
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).getId() == itemId) {
                return data.get(i).isSold();
            }
        }
        return false;
    }

    // 检查是否可选择
    public boolean isCanSelected(int itemId) {
        // The id must be in the data. Otherwise getPositionById returns -1 and get(-1) throws an
        // IndexOutOfBoundsException.
        int currPosition = getPositionById(itemId);
        return getData().get(currPosition).isCanSelected();
    }

    /**
     * A new list is built on each call with the kind-0 ids first, then kind-1, then kind-2, so
     * changes the caller makes do not reach the adapter's own lists.
     */
    public List<Integer> getmSelectedItemIds() {
        List<Integer> mSelecItemIdList = new ArrayList<>();
        mSelecItemIdList.addAll(mSelectedItemIds);
        mSelecItemIdList.addAll(mSelecItemSplitIds);
        mSelecItemIdList.addAll(mSelecItemSplitChidIds);
        return mSelecItemIdList;
    }
}
