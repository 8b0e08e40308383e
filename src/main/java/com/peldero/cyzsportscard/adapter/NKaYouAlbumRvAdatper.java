/*
 * Backs an album grid with two item types. Type 0 binds an album card with cover, update time,
 * photo count, privacy, comment count and like count. Type 1 uses the create-album layout and
 * binds nothing. In edit mode, set by isShowCheckBox, the privacy icon gives way to a check mark,
 * and the selection is kept as adapter positions in allCheckedList. getAllCheckListIds maps those
 * positions back to album ids through getData, so they must still match the data list when it is
 * called. The logged-in user's id is read once at construction and compared with kayouUserId in
 * checkAll.
 */
package com.peldero.cyzsportscard.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.peldero.cyzsportscard.MyApplication;
import com.peldero.cyzsportscard.R;
import com.peldero.cyzsportscard.listener.ICCAlbumManagerListener;
import com.peldero.cyzsportscard.module.model.KaYouAlbumInfo;
import com.peldero.cyzsportscard.module.model.UserInfo;
import com.peldero.cyzsportscard.utils.DateUtils;
import com.peldero.cyzsportscard.utils.GlideLoadUtils;

import java.util.ArrayList;
import java.util.List;

public class NKaYouAlbumRvAdatper extends BaseMultiItemQuickAdapter<KaYouAlbumInfo.DataBean.PhotosBean, BaseViewHolder> {

    private boolean isEdit = false;
    /**
     * Selected adapter positions, not album ids; getAllCheckListIds turns them into ids.
     */
    private List<Integer> allCheckedList = new ArrayList<Integer>();

    private Context context;
    private GlideLoadUtils glideLoadUtils;
    /**
     * Stays 0 when the context is not an Activity or any level of the stored user info is null.
     */
    private int userId;
    private int kayouUserId;
    private ICCAlbumManagerListener albumManagerListener;

    public NKaYouAlbumRvAdatper(Context context, List<KaYouAlbumInfo.DataBean.PhotosBean> data) {
        super(data);
        this.context = context;
        glideLoadUtils = GlideLoadUtils.getInstance();
        initUserInfo();
        addItemType(0, R.layout.n_item_rv_cc_album_manager_layout);
        addItemType(1, R.layout.n_item_rv_cc_album_create_layout);
    }

    public void setKayouUserId(int kayouUserId) {
        this.kayouUserId = kayouUserId;
    }

    /**
     * Walks application, user info, data and user, stopping at the first null. The cast requires
     * the Activity's Application to be MyApplication.
     */
    private void initUserInfo() {
        if (context == null) {
            return;
        }
        if (context instanceof Activity) {
            MyApplication myApplication = (MyApplication) ((Activity) context).getApplication();
            UserInfo userInfo = myApplication.getUserInfo();
            if (userInfo == null) {
                return;
            }
            if (userInfo.getData() == null) {
                return;
            }
            if (userInfo.getData().getUser() == null) {
                return;
            }
            userId = userInfo.getData().getUser().getId();
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, KaYouAlbumInfo.DataBean.PhotosBean item) {
        int adapterPosition = helper.getAdapterPosition();
        // The item type comes from BaseMultiItemQuickAdapter for this position and chooses which
        // layout was inflated.
        int itemViewType = getItemViewType(adapterPosition);

        switch (itemViewType) {
            case 0:
                // Parses the update time into milliseconds and reformats it for display; the
                // localized update string is appended after it.
                long l1 = DateUtils.parseTimeToLong2(item.getUpdateTime());
                String format1 = DateUtils.formatMillsToYMDWhithHZ(l1);
                View itemView = helper.itemView;

                ImageView pic_iv = itemView.findViewById(R.id.pic_iv);
                ImageView zan_pic_iv = itemView.findViewById(R.id.zan_pic_iv);
                if (glideLoadUtils != null) {
                    glideLoadUtils.glideLoad(getContext(), item.getShowImageUrl(), pic_iv, R.mipmap.album_empty);
                }

                helper.setText(R.id.name_tv, item.getName());
                helper.setText(R.id.time_tv, format1 + getContext().getString(R.string.update));
                helper.setText(R.id.photo_num_tv, String.valueOf(item.getPhotoCount()) + getContext().getString(R.string.zhang));
                int isPrivacy = item.getIsPrivacy();
                item.getUserId();

                // Only the value 1 means private, shown with an orange label; any other value is
                // shown as public in grey.
                if (isPrivacy == 1) {
                    helper.setText(R.id.album_public_tv, context.getString(R.string.album_private));
                    helper.setTextColor(R.id.album_public_tv, context.getResources().getColor(R.color.n_orange_ff8c4a));
                } else {
                    helper.setText(R.id.album_public_tv, context.getString(R.string.album_public));
                    helper.setTextColor(R.id.album_public_tv, context.getResources().getColor(R.color.n_medium_black_7e7e8a));
                }

                // In edit mode the check icon reflects whether this position is in allCheckedList.
                // Outside edit mode the check icon is hidden and the privacy icon shows only for
                // private albums.
                if (isEdit) {
                    helper.setVisible(R.id.album_private_iv, false);
                    helper.setVisible(R.id.check_state_iv, true);
                    if (allCheckedList.contains(helper.getAdapterPosition())) {
                        helper.setImageResource(R.id.check_state_iv, R.mipmap.n_circle_checked_orange);
                    } else {
                        helper.setImageResource(R.id.check_state_iv, R.mipmap.n_circle_unchecked2);
                    }
                } else {
                    helper.setVisible(R.id.check_state_iv, false);
                    if (isPrivacy == 1) {
                        helper.setVisible(R.id.album_private_iv, true);
                    } else {
                        helper.setVisible(R.id.album_private_iv, false);
                    }


                }

                int commentCounts = item.getCommentCounts();
                int counts = item.getCounts();

                if (item.getIsThumbsUp() == 1) {//已点赞
                    zan_pic_iv.setBackgroundResource(R.mipmap.cc_zan_2);
                } else {
                    zan_pic_iv.setBackgroundResource(R.mipmap.cc_zan);
                }

                // Counts of zero or less show the label text instead of a number: 0 comments shows
                // the n_cc_comment string, while 5 shows "5". Likes work the same way.
                helper.setText(R.id.evalu_tv, commentCounts > 0 ? String.valueOf(commentCounts) : context.getString(R.string.n_cc_comment));
                helper.setText(R.id.zan_operate_tv, counts > 0 ? String.valueOf(counts) : context.getString(R.string.n_cc_zan));

                break;
            case 1:
                break;
        }


    }

    /**
     * Switches edit mode and rebinds every row; the current selection is left as it is.
     */
    public void isShowCheckBox(boolean isEdit) {
        this.isEdit = isEdit;
        notifyDataSetChanged();
    }


    public boolean isChecked(int childPosition) {
        if (allCheckedList.contains(childPosition)) {
            return true;
        } else {
            return false;
        }
    }

    public void check(int childPosition) {
        // -1, the value for no adapter position, is ignored.
        if (childPosition != -1) {
            allCheckedList.add(childPosition);
            notifyDataSetChanged();
        }
    }

    /**
     * Rebuilds the selection from scratch over every data index, except that index 0 is skipped
     * when userId equals kayouUserId. With four items, an own album gives [1,2,3] and another
     * user's gives [0,1,2,3].
     */
    public void checkAll() {
        if (allCheckedList != null) {
            allCheckedList.clear();
        }
        List<KaYouAlbumInfo.DataBean.PhotosBean> data = getData();
        for (int i = 0; i < data.size(); i++) {
            if (i == 0) {
                if (userId != kayouUserId) {//本人的话，需要剔除第一个
                    allCheckedList.add(i);
                }
            } else {
                allCheckedList.add(i);
            }
        }
        notifyDataSetChanged();
    }

    public void clearAllCheckList() {
        if (allCheckedList != null) {
            allCheckedList.clear();
        }
        notifyDataSetChanged();
    }


    /**
     * Same clearing as clearAllCheckList, but without a rebind, so rows keep their old check marks
     * until they are next bound.
     */
    public void clearAllCheckListNoRefresh() {
        if (allCheckedList != null) {
            allCheckedList.clear();
        }
    }

    public void unCheckAll() {
        if (allCheckedList != null) {
            allCheckedList.clear();
        }
        notifyDataSetChanged();
    }

    public void unCheck(int childPosition) {
        if (childPosition != -1) {
            // The Integer cast selects remove(Object), so the value is removed rather than the
            // element at that index. For [3,5], unCheck(5) removes 5, whereas remove(int) would
            // index past the end.
            allCheckedList.remove((Integer) childPosition);
            notifyDataSetChanged();
        }
    }

    /**
     * Maps each stored position, in selection order, to the id of getData().get(position) as a
     * string. A position beyond the data size throws IndexOutOfBoundsException.
     */
    public List<String> getAllCheckListIds() {
        List<String> ids = new ArrayList<String>();
        for (int i = 0; i < allCheckedList.size(); i++) {
            int position = allCheckedList.get(i);
            ids.add(String.valueOf(getData().get(position).getId()));
        }
        return ids;
    }


    /**
     * Returns the live selection list, so changes made through it affect what convert and
     * getAllCheckListIds see.
     */
    public List<Integer> getAllCheckedList() {
        return allCheckedList;
    }

    public void setAlbumManagerListener(ICCAlbumManagerListener albumManagerListener) {
        this.albumManagerListener = albumManagerListener;
    }
}
