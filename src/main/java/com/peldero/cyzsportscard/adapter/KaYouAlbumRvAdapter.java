/*
 * Binds album tiles in a RecyclerView list, each showing a cover, name, update time, photo count
 * and privacy markers. The markers depend on whether the album belongs to the current user, whose
 * id is read once at construction from MyApplication. In edit mode each tile shows a check button.
 * Selections are kept as adapter positions in allCheckedList. The check, checkAll, unCheck and
 * unCheckAll methods change that list and refresh the list. getAllCheckListIds maps the stored
 * positions to photo ids through getData(), so the data must not shift between selecting and
 * reading the ids.
 */
package com.peldero.cyzsportscard.adapter;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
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

/**
 * 卡邮相册管理
 */

public class KaYouAlbumRvAdapter extends BaseQuickAdapter<KaYouAlbumInfo.DataBean.PhotosBean, BaseViewHolder> {

    /**
     * When true, every tile shows its check button; setEdit changes it and rebinds all rows.
     */
    private boolean isEdit = false;
    /**
     * Holds positions in getData(), not photo ids.
     */
    private List<Integer> allCheckedList = new ArrayList<>();//所有选中的 条目
    private Context context;

    private ICCAlbumManagerListener albumManagerListener;
    private final GlideLoadUtils glideLoadUtils;
    /**
     * Stays 0 unless initUserInfo finds a logged-in user.
     */
    private int userId;

    public KaYouAlbumRvAdapter(Context context, int layoutResId, List<KaYouAlbumInfo.DataBean.PhotosBean> data) {
        super(layoutResId, data);
        this.context = context;
        glideLoadUtils = GlideLoadUtils.getInstance();
        initUserInfo();
    }

    /**
     * 初始化用户信息
     */
    private void initUserInfo() {
        // Only an Activity context can reach the Application here, and that Application is cast to
        // MyApplication. With any other context, userId keeps its default.
        if (context != null && context instanceof Activity) {
            MyApplication myApplication = (MyApplication) ((Activity) context).getApplication();
            UserInfo userInfo = myApplication.getUserInfo();
            // Each level of the user info is checked, and a null at any level leaves userId
            // unchanged.
            if (userInfo != null && userInfo.getData() != null && userInfo.getData().getUser() != null) {
                this.userId = userInfo.getData().getUser().getId();
            }
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, KaYouAlbumInfo.DataBean.PhotosBean item) {
        // Shadows the context field; binding uses the adapter's own context.
        Context context = getContext();
        long updateTime = DateUtils.parseTimeToLong2(item.getUpdateTime());
        String updateTimeStr = DateUtils.formatMillsToYMDWhithHZ(updateTime);
        ImageView picIv = helper.itemView.findViewById(R.id.pic_iv);
        if (glideLoadUtils != null) {
            glideLoadUtils.glideLoad(context, item.getShowImageUrl(), picIv, R.mipmap.album_empty);
        }

        helper.setText(R.id.name_tv, item.getName());
        // Appends the R.string.update text right after the formatted date.
        helper.setText(R.id.time_tv, updateTimeStr + context.getString(R.string.update));

        // Appends the R.string.zhang text to the photo count.
        helper.setText(R.id.photo_num_tv, item.getPhotoCount() + context.getString(R.string.zhang));
        int isPrivacy = item.getIsPrivacy();
        // For the owner's own album, isPrivacy 1 shows the private icon and any other value shows
        // the public label; the mask is always hidden. For someone else's album, the public label
        // is hidden. A private album then shows both the mask and the private icon, and a public
        // one shows neither.
        if (item.getUserId() == userId) {//自己
            if (isPrivacy == 1) {
                helper.setVisible(R.id.album_private_iv, true);
                helper.setVisible(R.id.album_public_tv, false);
            } else {
                helper.setVisible(R.id.album_private_iv, false);
                helper.setVisible(R.id.album_public_tv, true);
            }
            helper.setVisible(R.id.album_privacy_mask_iv, false);
        } else {//不是自己
            helper.setVisible(R.id.album_public_tv, false);
            if (1 == isPrivacy) {
                helper.setVisible(R.id.album_privacy_mask_iv, true);
                helper.setVisible(R.id.album_private_iv, true);
            } else {
                helper.setVisible(R.id.album_private_iv, false);
                helper.setVisible(R.id.album_privacy_mask_iv, false);
            }
        }

        if (isEdit) {
            helper.setVisible(R.id.check_state_ibtn, true);
            // Matches the holder's current adapter position against the stored positions to pick
            // the red checked or unchecked background.
            if (allCheckedList.contains(helper.getAdapterPosition())) {
                helper.setBackgroundResource(R.id.check_state_ibtn, R.mipmap.red_check);
            } else {
                helper.setBackgroundResource(R.id.check_state_ibtn, R.mipmap.red_uncheck);
            }
        } else {
            helper.setVisible(R.id.check_state_ibtn, false);
        }
    }

    /**
     * 设置是否需要编辑
     *
     * @param isEdit
     */
    public void setEdit(boolean isEdit) {
        this.isEdit = isEdit;
        notifyDataSetChanged();
    }


    /**
     * 判断是否选中了
     *
     * @param position
     * @return
     */
    public boolean isChecked(int position) {
        // Same result as allCheckedList.contains(position).
        if (allCheckedList.contains(position)) {
            return true;
        }
        return false;
    }

    /**
     * 选中
     */
    public void check(int position) {
        // A position of -1 is ignored, and so is any other -1 passed to unCheck.
        if (position != -1) {
            allCheckedList.add(position);
            notifyDataSetChanged();
        }
    }

    /**
     * 全选
     */
    public void checkAll() {
        // Clearing first means each index appears once; with 3 albums the list becomes [0, 1, 2].
        allCheckedList.clear();
        List<KaYouAlbumInfo.DataBean.PhotosBean> mAllList = getData();
        int size = mAllList.size();
        for (int i = 0; i < size; i++) {
            allCheckedList.add(i);
        }
        notifyDataSetChanged();
    }

    /**
     * 清空存储
     */
    public void clearAllCheckList() {
        // Clears the selection without calling notifyDataSetChanged, so rows keep their check
        // marks until the next rebind.
        allCheckedList.clear();
    }

    /**
     * 取消全选
     */
    public void unCheckAll() {
        allCheckedList.clear();
        notifyDataSetChanged();
    }

    /**
     * 取消选中
     */
    public void unCheck(int position) {
        if (position != -1) {
            // Integer.valueOf makes remove() delete the value rather than the element at that
            // index. For example, unCheck(2) on [0, 2] leaves [0].
            allCheckedList.remove(Integer.valueOf(position));
            notifyDataSetChanged();
        }
    }

    /**
     * 获取所有选中条目的 photoID
     *
     * @return 返回选中条目photoId的集合
     */
    public List<String> getAllCheckListIds() {
        List<String> photoIdList = new ArrayList<>();
        for (int i = 0; i < allCheckedList.size(); i++) {
            int position = allCheckedList.get(i);
            // Each stored position is looked up in the current data, so it must still be a valid
            // index there.
            int photoId = getData().get(position).getId();
            photoIdList.add(String.valueOf(photoId));
        }
        return photoIdList;
    }

    /**
     * @return 返回选中条目的position集合
     */
    public List<Integer> getAllCheckedList() {
        // Returns the field itself, so the caller's changes alter the adapter's selection.
        return allCheckedList;
    }


    /**
     * 设置相册管理的监听
     *
     * @param albumManagerListener
     */
    public void setAlbumManagerListener(ICCAlbumManagerListener albumManagerListener) {
        this.albumManagerListener = albumManagerListener;
    }
}
