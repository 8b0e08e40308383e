/*
 * Lists articles for an author page, where each row shows a title with a downloaded icon in front
 * of it, a background picture and the creation date. Whether the signed-in user is an admin is
 * read once, in the constructor, from the application's user info. Admins also see view and
 * comment counts with the date aligned right; other users get the counts hidden and the date
 * aligned left. Glide fetches the title icon as a file rather than into a view, and a token set on
 * the TextView at each bind stops a late download from landing on a recycled row.
 */
package com.peldero.cyzsportscard.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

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
import com.peldero.cyzsportscard.utils.DateUtils;
import com.peldero.cyzsportscard.utils.DensityUtil;
import com.peldero.cyzsportscard.utils.GlideLoadUtils;
import com.peldero.cyzsportscard.utils.StringUtils;
import com.peldero.cyzsportscard.widget.VerticalImageSpan2;

import java.io.File;
import java.util.List;

public class ThinkTankAuthorPageRvAdapter extends BaseQuickAdapter<ThinkTankInfo.DataBean, BaseViewHolder> {

    private final String TAG = "ThinkTankAuthorPageRvAdapter";
    private Context context;
    private final GlideLoadUtils glideLoadUtils;
    /**
     * False unless the context is an Activity and its user record has isAdmin equal to 1.
     */
    private boolean isAdmin;


    public ThinkTankAuthorPageRvAdapter(Context context, int layoutResId, @Nullable List<ThinkTankInfo.DataBean> data) {
        super(layoutResId, data);

        this.context = context;
        glideLoadUtils = GlideLoadUtils.getInstance();

        // The user info is held by the application object, reached here through the Activity. Any
        // other kind of Context leaves isAdmin false.
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            MyApplication myApplication = (MyApplication) activity.getApplication();
            UserInfo userInfo = myApplication.getUserInfo();
            if (userInfo != null && userInfo.getData() != null && userInfo.getData().getUser() != null) {
                this.isAdmin = userInfo.getData().getUser().getIsAdmin() == 1;
            }
        }

    }

    @Override
    protected void convert(BaseViewHolder helper, ThinkTankInfo.DataBean item) {

        View itemView = helper.itemView;

        TextView titleTv = itemView.findViewById(R.id.title_tv);
        ImageView picIv = itemView.findViewById(R.id.pic_iv);
        TextView dateTv = itemView.findViewById(R.id.date_tv);

        // The plain title is set first so the row shows text at once; addIconForTitle may replace
        // it later with the version that has the icon.
        helper.setText(R.id.title_tv, item.getTitle());

        //为标题添加图标
        addIconForTitle(titleTv, item.getTitle(), item.getTankImage());

        glideLoadUtils.glideLoad(context, item.getBackPic(), picIv, R.mipmap.default_pic_tcup);

        if (isAdmin) {//管理员

            // setGone with false makes the view visible, and with true hides it.
            helper.setGone(R.id.see_count_tv, false);
            //设置浏览数量
            helper.setText(R.id.see_count_tv, StringUtils.formatNumberForCc(item.getViewCount()));

            helper.setGone(R.id.comment_count_tv, false);
            //设置评论数量
            int popularity = item.getCommCount();
            // A count of zero or below shows as 0 instead of going through the number formatter.
            String commCountStr = popularity > 0 ? StringUtils.formatNumberForCc(popularity) : "0";
            helper.setText(R.id.comment_count_tv, commCountStr);

            //设置时间视图为居右显示
            dateTv.setGravity(Gravity.RIGHT);

        } else {//非管理员

            // Hiding both counts for other users keeps their rows to the title, picture and date.
            helper.setGone(R.id.see_count_tv, true);

            helper.setGone(R.id.comment_count_tv, true);

            //设置时间视图为居左显示
            dateTv.setGravity(Gravity.LEFT);
        }

        //设置时间
        String yearFormat = DateUtils.formatMillsToYMD2(DateUtils.parseTimeToLong2(item.getCreateTime()));
        // createTime is a string; it is parsed to milliseconds and then formatted as a date for
        // date_tv.
        helper.setText(R.id.date_tv, yearFormat);
    }

    /**
     * 给标题增加图标
     *
     * @param textView  标题视图
     * @param str       标题
     * @param tankImage 图标链接
     */
    private void addIconForTitle(final TextView textView, final String str, String tankImage) {

        //先下载图片
        try {
            // The icon is drawn 60 by 22 dp, converted to pixels for the screen density.
            final int width = DensityUtil.dip2px(context, 60);
            final int height = DensityUtil.dip2px(context, 22);
            // A new token is made at each bind and stored as a tag keyed by the title id, so the
            // callback can check that the view still belongs to this request.
            final Object token = new Object();
            textView.setTag(R.id.title_tv, token);

            Glide.with(context)
                    .downloadOnly()
                    .load(tankImage)
                    .listener(new RequestListener<File>() {

                        BitmapDrawable heatmapDrawable;

                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<File> target, boolean isFirstResource) {
                            // A failed download leaves the plain title already set.
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(File resource, Object model, Target<File> target, DataSource dataSource, boolean isFirstResource) {

                            // If the holder was bound to another item in the meantime, its tag
                            // holds a newer token and this result is dropped.
                            if (resource != null && textView.getTag(R.id.title_tv) == token) {
                                //获取下载下来的图片资源
                                heatmapDrawable = (BitmapDrawable) BitmapDrawable.createFromPath(resource.getAbsolutePath());
                                if (heatmapDrawable == null) {
                                    // A file that cannot be decoded as a bitmap leaves the plain
                                    // title.
                                    return false;
                                }
                                //创建带有图片的字符串
                                SpannableString spannableString = new SpannableString("  " + str);
                                //设置图片大小及起始位置
                                heatmapDrawable.setBounds(0, 0, width, height);
                                VerticalImageSpan2 imageSpan = new VerticalImageSpan2(heatmapDrawable);
                                spannableString.setSpan(imageSpan, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                textView.setText(spannableString);
                            }
                            // Returning false lets Glide carry on with its own handling.
                            return false;
                        }
                    })
                    .preload();

        } catch (Exception e) {
            // Any failure while setting up the request is only logged, and the row keeps the plain
            // title.
            Log.e(TAG, e.getMessage());
        }


    }
}
