/*
 * Binds photo album cards showing the cover, owner avatar and name, album name, update date, photo
 * count, and comment and like counts. Checked items are kept as a list of adapter positions.
 * checkAll skips position 0 when the logged-in user's id, read once at construction, equals the id
 * given to setKayouUserId. getAllCheckListIds maps the checked positions to album ids as strings.
 * Most selection changes call notifyDataSetChanged.
 */
package com.peldero.cyzsportscard.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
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
 * NCCAlbumRvAdapter
 * 卡有相册列表的适配器
 */
public class NCCAlbumRvAdapter extends BaseQuickAdapter<KaYouAlbumInfo.DataBean.PhotosBean, BaseViewHolder> {

    private Context context;
    private boolean isEdit = false;
    private List<Integer> allCheckedList;
    private GlideLoadUtils glideLoadUtils;
    /**
     * Compared with userId in checkAll; it stays 0 until setKayouUserId is called.
     */
    private int kayouUserId;
    /**
     * Stays 0 when the context is not an Activity or any level of the user info is null. In that
     * case an unset kayouUserId also equals it, so checkAll skips item 0.
     */
    private int userId;

    public void setKayouUserId(int kayouUserId) {
        this.kayouUserId = kayouUserId;
    }


    public NCCAlbumRvAdapter(Context ctx, int layoutResId, List<KaYouAlbumInfo.DataBean.PhotosBean> data) {
        super(layoutResId, data);
        allCheckedList = new ArrayList<>();
        context = ctx;
        glideLoadUtils = GlideLoadUtils.getInstance();
        initUserInfo();
    }

    private void initUserInfo() {
        if (context != null && context instanceof Activity) {
            // Casts the Application to MyApplication, so the Activity must belong to that
            // application class.
            UserInfo userInfo = ((MyApplication) ((Activity) context).getApplication()).getUserInfo();
            if (userInfo != null) {
                if (userInfo.getData() != null) {
                    if (userInfo.getData().getUser() != null) {
                        userId = userInfo.getData().getUser().getId();
                    }
                }
            }
        }
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, KaYouAlbumInfo.DataBean.PhotosBean photosBean) {
        // The update time string is parsed to milliseconds, then formatted again for the time
        // label.
        long dateLong = DateUtils.parseTimeToLong2(photosBean.getUpdateTime());
        String formatMillsToYMDWhithHZ = DateUtils.formatMillsToYMDWhithHZ(dateLong);

        View iv = baseViewHolder.itemView;
        ImageView pic_iv = iv.findViewById(R.id.pic_iv);
        ImageView avatar_civ = iv.findViewById(R.id.avatar_civ);
        ImageView zan_pic_iv = iv.findViewById(R.id.zan_pic_iv);

        if (glideLoadUtils != null) {
            glideLoadUtils.glideLoad(getContext(), photosBean.getShowImageUrl(), pic_iv, R.mipmap.album_empty);
            glideLoadUtils.glideLoad(getContext(), photosBean.getPic(), avatar_civ, R.mipmap.avatar);
        }

        baseViewHolder.setText(R.id.nick_name_tv, photosBean.getUsername());
        baseViewHolder.setText(R.id.name_tv, photosBean.getName());
        baseViewHolder.setText(R.id.time_tv, formatMillsToYMDWhithHZ + getContext().getString(R.string.update));

        StringBuilder photoNumSb = new StringBuilder();
        photoNumSb.append(photosBean.getPhotoCount()).append(getContext().getString(R.string.zhang));
        String zzStr = photoNumSb.toString();
        baseViewHolder.setText(R.id.photo_num_tv, zzStr);

        int commentCounts = photosBean.getCommentCounts();
        int zanCount = photosBean.getCounts();

        // A value of 1 shows the liked icon; any other value shows the plain one.
        if (photosBean.getIsThumbsUp() == 1) {
            zan_pic_iv.setBackgroundResource(R.mipmap.cc_zan_2);
        } else {
            zan_pic_iv.setBackgroundResource(R.mipmap.cc_zan);
        }

        // A count of zero or less shows the label text instead of a number; the same holds for
        // likes on the next line.
        baseViewHolder.setText(R.id.evalu_tv, commentCounts > 0 ? String.valueOf(commentCounts) : context.getString(R.string.n_cc_comment));
        baseViewHolder.setText(R.id.zan_operate_tv, zanCount > 0 ? String.valueOf(zanCount) : context.getString(R.string.n_cc_zan));

    }

    public void isShowCheckBox(boolean isEdit) {
        this.isEdit = isEdit;
        notifyDataSetChanged();
    }

    public boolean isChecked(int position) {
        if (allCheckedList.contains(position)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * -1, the value RecyclerView reports for no position, is ignored. Any other position is
     * appended and the list is rebound.
     */
    public void check(int position) {
        if (position != -1) {
            allCheckedList.add(position);
            notifyDataSetChanged();
        }

    }

    public void checkAll() {
        // Rebuilds the selection from scratch. With 5 items and matching ids, the result is [1, 2,
        // 3, 4]; otherwise it is [0, 1, 2, 3, 4].
        allCheckedList.clear();
        List<KaYouAlbumInfo.DataBean.PhotosBean> data = getData();
        for (int i = 0; i < data.size(); i++) {
            if (i == 0 && userId == kayouUserId) {
                continue;
            }
            allCheckedList.add(i);
        }
        notifyDataSetChanged();
    }

    public void clearAllCheckList() {
        allCheckedList.clear();
        notifyDataSetChanged();
    }

    public void clearAllCheckListNoRefresh() {
        // Clears the selection without a rebind, so checked states on screen persist until the
        // next refresh.
        allCheckedList.clear();
    }


    public void unCheckAll() {
        allCheckedList.clear();
        notifyDataSetChanged();
    }

    public void unCheck(int position) {
        if (position != -1) {
            // The Integer cast selects List.remove(Object), which removes the value and not the
            // element at that index. For [1, 4], unCheck(1) leaves [4], whereas remove(int) would
            // remove index 1 and leave [1].
            allCheckedList.remove((Integer) position);
            notifyDataSetChanged();
        }
    }

    public List<String> getAllCheckListIds() {
        List<String> allList = new ArrayList<>();
        // Ids come out in the order the positions were checked, and each position must still be a
        // valid index into getData.
        for (int i = 0; i < allCheckedList.size(); i++) {
            int pos = allCheckedList.get(i);
            int cid = getData().get(pos).getId();
            allList.add(String.valueOf(cid));
        }
        return allList;
    }

    public List<Integer> getAllCheckedList() {
        // Returns the live list, so callers that change it alter the selection without a refresh.
        return allCheckedList;
    }

    private ICCAlbumManagerListener albumManagerListener;

    public void setAlbumManagerListener(ICCAlbumManagerListener albumManagerListener) {
        this.albumManagerListener = albumManagerListener;
    }
}
