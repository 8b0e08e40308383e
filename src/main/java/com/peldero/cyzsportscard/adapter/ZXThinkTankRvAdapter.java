/*
 * Binds think-tank entries to recycler rows: title, background picture, author avatar and name,
 * comment count, and a view count shown only to admins. The admin flag is read once, in the
 * constructor, from the application's current user. Each bind sets the plain title first.
 * addIconForTitle then downloads an icon in the background and, if the row still holds the same
 * item, swaps the title for a spannable with the icon in front.
 */
package com.peldero.cyzsportscard.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.peldero.cyzsportscard.MyApplication;
import com.peldero.cyzsportscard.R;
import com.peldero.cyzsportscard.module.model.ThinkTankInfo;
import com.peldero.cyzsportscard.module.model.UserInfo;
import com.peldero.cyzsportscard.utils.DensityUtil;
import com.peldero.cyzsportscard.utils.GlideLoadUtils;
import com.peldero.cyzsportscard.utils.StringUtils;
import com.peldero.cyzsportscard.widget.VerticalImageSpan2;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ZXThinkTankRvAdapter extends BaseQuickAdapter<ThinkTankInfo.DataBean, BaseViewHolder> {
    private final String TAG = "ZXThinkTankLvAdapter";
    private final GlideLoadUtils glideLoadUtils;
    private Context context;
    /**
     * Copy of the initial data; later changes to the adapter's own list do not reach it.
     */
    private List<ThinkTankInfo.DataBean> allDataList = new ArrayList<>();
    boolean isAdmin;//是否是管理员

    public ZXThinkTankRvAdapter(Context context, int layoutResId, List<ThinkTankInfo.DataBean> data) {
        super(layoutResId, data);
        this.context = context;
        glideLoadUtils = GlideLoadUtils.getInstance();
        this.allDataList.addAll(data);

        // Only an Activity context can reach the application here. With any other context, or if
        // the user, its data or its user object is null, isAdmin keeps its default false.
        if (context instanceof Activity) {
            MyApplication myApplication = (MyApplication) ((Activity) context).getApplication();
            UserInfo userInfo = myApplication.getUserInfo();
            if (userInfo != null && userInfo.getData() != null && userInfo.getData().getUser() != null) {
                isAdmin = userInfo.getData().getUser().getIsAdmin() == 1;
            }
        }
    }


    @Override
    protected void convert(BaseViewHolder helper, ThinkTankInfo.DataBean item) {
        View rootView = helper.itemView;

        TextView titleTv = rootView.findViewById(R.id.title_tv);
        ImageView picIv = (ImageView) rootView.findViewById(R.id.pic_iv);
        ImageView avatarCiv = (ImageView) rootView.findViewById(R.id.avatar_civ);

        // The plain title is set first, so the row keeps readable text if the icon fails or
        // arrives after the row has been rebound.
        helper.setText(R.id.title_tv, item.getTitle());
        addIconForTitle(titleTv, item.getTitle(),item.getTankImage());

        glideLoadUtils.glideLoad(context, item.getBackPic(), picIv, R.mipmap.default_pic_tcup);
        //博主头像
        glideLoadUtils.glideLoad(context, item.getUserPic(), avatarCiv, R.mipmap.avatar);
        helper.setText(R.id.autor_tv, item.getUsername());

        if (isAdmin) {
            helper.setVisible(R.id.see_count_tv, true);
            helper.setText(R.id.see_count_tv, StringUtils.formatNumberForCc(item.getViewCount()));//观看人数
        } else {
            helper.setVisible(R.id.see_count_tv, false);
        }



        int commCount = item.getCommCount();
        // Counts of zero or below show as the literal 0; only positive counts go through the
        // formatter.
        helper.setText(R.id.comment_count_tv, commCount > 0 ? StringUtils.formatNumberForCc(commCount) : "0");//评论数
    }

    /**
     * 动态设置TextView里面的drawableLeft
     */
    private void addIconForTitle(TextView tv, String title,String iconUrl) {
        try {
            final int width = DensityUtil.dip2px(context, 60);
            final int height = DensityUtil.dip2px(context, 22);
            // A fresh token is made on every bind. When a recycled TextView is rebound its tag
            // changes, so a late callback for the previous item fails the tag check and leaves the
            // new title alone.
            final Object requestToken = new Object();
            tv.setTag(requestToken);
            Glide.with(context)
                    .downloadOnly()
                    .load(iconUrl)
                    .listener(new RequestListener<File>() {
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<File> target, boolean isFirstResource) {
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(File resource, Object model, Target<File> target, DataSource dataSource, boolean isFirstResource) {

                            if (resource != null && tv.getTag() == requestToken) {
                                // A null drawable means the file could not be decoded, and the
                                // plain title stays.
                                BitmapDrawable drawable = (BitmapDrawable) BitmapDrawable.createFromPath(resource.getAbsolutePath());
                                if (drawable == null) {
                                    return false;
                                }
                                // Two leading spaces: the image span covers only index 0, and the
                                // second space stays as a gap before the title. For the title
                                // "Goal" the text is 6 chars, with the icon drawn over char 0.
                                SpannableString spanBuilder = new SpannableString("  " + title);
                                drawable.setBounds(0, 0, width, height);
                                spanBuilder.setSpan(new VerticalImageSpan2(drawable), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                tv.setText(spanBuilder);
                            }
                            // Returning false lets Glide go on to notify the preload target as
                            // usual.
                            return false;
                        }
                    }).preload();
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
        }


    }
}
