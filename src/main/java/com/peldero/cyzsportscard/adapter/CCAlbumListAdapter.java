/*
 * Binds one album post row: avatar, name, time, photo count, and a horizontal RecyclerView showing
 * at most four thumbnails. The logged-in user's id is read once from MyApplication when the
 * adapter is built, and it decides whether the more-operations button is visible. Avatar, button
 * and thumbnail clicks all report the row position to ICCAlbumOperateListener, which may be null,
 * in which case clicks do nothing.
 */
package com.peldero.cyzsportscard.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.peldero.cyzsportscard.MyApplication;
import com.peldero.cyzsportscard.R;
import com.peldero.cyzsportscard.listener.ICCAlbumOperateListener;
import com.peldero.cyzsportscard.module.model.CCAlbumListInfo;
import com.peldero.cyzsportscard.module.model.UserInfo;
import com.peldero.cyzsportscard.utils.GlideLoadUtils;
import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.EnhancedQuickAdapter;
import com.yqritc.recyclerviewflexibledivider.VerticalDividerItemDecoration;

import java.util.List;

public class CCAlbumListAdapter extends EnhancedQuickAdapter<CCAlbumListInfo> {
    private ICCAlbumOperateListener iccAlbumOperateListener;
    /**
     * Stays 0 when the context is not an Activity or any part of the user info chain is null.
     */
    private int userId;
    private Context context;
    private final GlideLoadUtils glideLoadUtils;

    public CCAlbumListAdapter(Context context, int resource, List<CCAlbumListInfo> data) {
        super(context, resource, data);
        this.context = context;
        glideLoadUtils = GlideLoadUtils.getInstance();
        getUserInfo();
    }
    /**
     * Runs only from the constructor, so a later login or logout does not change userId for this
     * adapter.
     */
    private void getUserInfo() {
        if (context instanceof Activity) {
            // 获取用户信息
            MyApplication app = (MyApplication) (((Activity) context).getApplication());
            UserInfo userInfo = app.getUserInfo();
            if (userInfo != null) {
                if (userInfo.getData() != null) {
                    if (userInfo.getData().getUser() != null) {
                        userId = userInfo.getData().getUser().getId();    // 用户id
                    }
                }
            }
        }
    }

    @Override
    protected void convert(final BaseAdapterHelper helper, CCAlbumListInfo item, boolean selected) {
        View view = helper.getView();
        TextView levelTv = (TextView) view.findViewById(R.id.level_tv);
        RecyclerView picRv = (RecyclerView) view.findViewById(R.id.pic_rv);
        ImageView avatarCiv = (ImageView) view.findViewById(R.id.avatar_civ);
        ImageButton moreOperateIbtn = (ImageButton) view.findViewById(R.id.more_operate_ibtn);
        // A new LinearLayoutManager is installed on every bind, replacing any earlier one on the
        // recycled view.
        picRv.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        // The tag marks that the spacing decoration was already added; without it each rebind of a
        // recycled view would add another decoration and widen the gaps.
        if (picRv.getTag() == null) {
            VerticalDividerItemDecoration itemDecoration = new VerticalDividerItemDecoration.Builder(context)
                    .size((int) context.getResources().getDimension(R.dimen.qb_px_3))
                    .color(Color.TRANSPARENT)
                    .build();
            picRv.addItemDecoration(itemDecoration);
            picRv.setTag(itemDecoration);
        }
        //设置头像
        if (context != null) {
            glideLoadUtils.glideLoad(context, item.getUserPic(), avatarCiv,R.mipmap.default_pic_tcup);
        }
        helper.setText(R.id.nick_name_tv, item.getUserName());
        helper.setText(R.id.publish_time_tv, item.getTime());
        // Every "0" character in the resource text is replaced with the post's photo number, which
        // is shown independently of how many thumbnails appear.
        helper.setText(R.id.photo_num_tv,context.getString(R.string.album_upload_phont_num).replace("0",""+item.getPhotoNum()));
        List<String> photoUrls = item.getPhotoUrls();
        final CCAlbumChildListAdapter adapter;
        // Posts with more than four photos show the first four. For example, seven URLs give a
        // four-item subList view, while four or fewer URLs, or null, are passed on as they are.
        final int count = 4;
        if (photoUrls != null && photoUrls.size() > count) {
            List<String> list4PreViewPic = photoUrls.subList(0, count);
            adapter = new CCAlbumChildListAdapter(R.layout.item_lv_cc_album_child_layout, list4PreViewPic);
            picRv.setAdapter(adapter);
        } else {
            adapter = new CCAlbumChildListAdapter(R.layout.item_lv_cc_album_child_layout, photoUrls);
            picRv.setAdapter(adapter);
        }
        int blogUserId = item.getUserId();
        // The button is hidden but keeps its space for the user's own posts. It is shown for
        // everyone else's posts, and its click reports onFocusOrCancel.
        if (userId == blogUserId) {
            moreOperateIbtn.setVisibility(View.INVISIBLE);
        } else {
            moreOperateIbtn.setVisibility(View.VISIBLE);
        }
        moreOperateIbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (iccAlbumOperateListener != null) {
                    iccAlbumOperateListener.onFocusOrCancel(helper.getPosition());
                }
            }
        });
        // Tapping any thumbnail reports the row position, not the tapped thumbnail's index.
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (iccAlbumOperateListener != null) {
                    iccAlbumOperateListener.onAlbumDynamicClick(helper.getPosition());
                }
            }
        });
        avatarCiv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (iccAlbumOperateListener != null) {
                    iccAlbumOperateListener.onAvatarClick(helper.getPosition());
                }
            }
        });
    }

    public void setIccAlbumOperateListener(ICCAlbumOperateListener iccAlbumOperateListener) {
        this.iccAlbumOperateListener = iccAlbumOperateListener;
    }
}
