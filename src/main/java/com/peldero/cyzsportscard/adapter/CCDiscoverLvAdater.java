/*
 * Feeds a ListView with discovery entries in three row layouts, chosen from each entry's news
 * type: culture cards, new-product rows, and article rows with author details. The adapter keeps
 * its own copy of the list and replaces it wholesale through replaceAllData. getItemViewType maps
 * news types to the three row kinds, so a recycled view always comes back with the matching holder
 * in its tag. Each layout fills a title, an image, a date and the share, view and comment counts.
 * Titles pass through addIconForTitle, which prefixes an icon for the type. Only article rows
 * report share taps, through the listener set by setDiscoveryOperateListener.
 */
package com.peldero.cyzsportscard.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.peldero.cyzsportscard.R;
import com.peldero.cyzsportscard.listener.IDiscoveryOperateListener;
import com.peldero.cyzsportscard.module.model.CCDiscoverInfo;
import com.peldero.cyzsportscard.utils.DateUtils;
import com.peldero.cyzsportscard.utils.StringUtils;
import com.peldero.cyzsportscard.widget.VerticalImageSpan2;

import java.util.ArrayList;
import java.util.List;

/**
 * Desc : 发现的adater
 */
public class CCDiscoverLvAdater extends BaseAdapter {

    /**
     * Number of row layouts. ListView requires every value returned by getItemViewType to lie in
     * 0..2 for this count.
     */
    private final int TOTAL_ITEM_COUNT = 3;
    private final int DEFAULT_ITEM_TYPE = 0;
    private final int CULTURE_ITEM_TYPE = 1;
    private final int ARTICLE_ITEM_TYPE = 2;

    private Context context;
    private List<CCDiscoverInfo.DataBean> allDataList = new ArrayList<>();
    private IDiscoveryOperateListener discoveryOperateListener;

    /**
     * Copies the given entries into the adapter's own list, so later changes to the caller's list
     * don't show until replaceAllData is called. The argument must not be null, because
     * ArrayList.addAll throws on null.
     */
    public CCDiscoverLvAdater(Context context, List<CCDiscoverInfo.DataBean> allDataList) {
        this.context = context;
        this.allDataList.clear();
        this.allDataList.addAll(allDataList);
    }

    @Override
    public int getCount() {
        // Both branches yield the list size, so an empty list gives 0 rows.
        return allDataList.size() > 0 ? allDataList.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return allDataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return TOTAL_ITEM_COUNT;
    }

    /**
     * A null list is ignored and the current rows stay. Otherwise the rows are replaced and the
     * ListView redraws.
     */
    public void replaceAllData(List<CCDiscoverInfo.DataBean> data) {
        if (data != null) {
            allDataList.clear();
            allDataList.addAll(data);
            CCDiscoverLvAdater.this.notifyDataSetChanged();
        }
    }

    /**
     * These holder fields are shared across getView calls. Each call reassigns the one for its row
     * type before use, so they only ever hold the most recently bound row's holder.
     */
    private CultureViewHolder cVh;
    private DefaultViewHolder dVh;
    private ArticleViewHolder artVh;

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The row kind decides both the layout that is inflated and the holder type stored in the
        // tag. A convertView handed back by ListView has the same view type, so the tag cast
        // matches.
        int itemViewType = getItemViewType(position);
        if (itemViewType == CULTURE_ITEM_TYPE) {
            if (convertView == null) {
                cVh = new CultureViewHolder();
                convertView = View.inflate(context, R.layout.item_lv_card_culture, null);
                cVh.title_tv = convertView.findViewById(R.id.title_tv);
                cVh.pic_iv = convertView.findViewById(R.id.pic_iv);
                cVh.culture_flag_tv = convertView.findViewById(R.id.culture_flag_tv);
                cVh.date_tv = convertView.findViewById(R.id.date_tv);
                cVh.share_count_tv = convertView.findViewById(R.id.share_count_tv);
                cVh.see_count_tv = convertView.findViewById(R.id.see_count_tv);
                cVh.comment_count_tv = convertView.findViewById(R.id.comment_count_tv);
                cVh.divider = convertView.findViewById(R.id.divider);
                convertView.setTag(cVh);
            } else {
                cVh = (CultureViewHolder) convertView.getTag();
            }
            CCDiscoverInfo.DataBean cci = allDataList.get(position);
            if (null != context) {
                Glide.with(context).load(cci.getPic()).into(cVh.pic_iv);
            }
            // The culture flag label is hidden on every culture row.
            cVh.culture_flag_tv.setVisibility(View.GONE);
            // The createTime string is parsed to milliseconds and then reformatted as a
            // year-month-day date for the date label.
            long resultTime = DateUtils.parseTimeToLong2(cci.getCreateTime());
            String result = DateUtils.formatMillsToYMD2(resultTime);
            if (null != context) {
                Glide.with(context).load(cci.getBackPic()).into(cVh.pic_iv);
            }
            // Example: an entry with news type 3 lands in this branch, because getItemViewType
            // falls back to culture, and it gets the market icon. Type 1 gets no icon and shows
            // plain text.
            addIconForTitle(cVh.title_tv, cci.getTitle(), cci.getNewsType());

            cVh.date_tv.setText(result);
            cVh.share_count_tv.setText(StringUtils.formatNumber(cci.getShareCount()));
            cVh.see_count_tv.setText(StringUtils.formatNumber(cci.getViewCount()));
            cVh.comment_count_tv.setText(StringUtils.formatNumber(cci.getCommCount()));
        } else if (itemViewType == DEFAULT_ITEM_TYPE) {
            if (convertView == null) {
                dVh = new DefaultViewHolder();
                convertView = View.inflate(context, R.layout.item_lv_xinping, null);
                dVh.title_tv = convertView.findViewById(R.id.title_tv);
                dVh.pic_iv = convertView.findViewById(R.id.pic_iv);
                dVh.flag_tv = convertView.findViewById(R.id.flag_tv);
                dVh.date_tv = convertView.findViewById(R.id.date_tv);
                dVh.share_count_tv = convertView.findViewById(R.id.share_count_tv);
                dVh.see_count_tv = convertView.findViewById(R.id.see_count_tv);
                dVh.comment_count_tv = convertView.findViewById(R.id.comment_count_tv);
                dVh.divider = convertView.findViewById(R.id.divider);
                convertView.setTag(dVh);
            } else {
                dVh = (DefaultViewHolder) convertView.getTag();
            }
            CCDiscoverInfo.DataBean ccid = allDataList.get(position);
            if (null != context) {
                // New-product rows load the back picture into the image, not pic.
                Glide.with(context).load(ccid.getBackPic()).into(dVh.pic_iv);
            }
            long resultTime2 = DateUtils.parseTimeToLong2(ccid.getCreateTime());
            String result2 = DateUtils.formatMillsToYMD2(resultTime2);
            addIconForTitle(dVh.title_tv, ccid.getTitle(), ccid.getNewsType());
            dVh.date_tv.setText(result2);
            dVh.share_count_tv.setText(StringUtils.formatNumber(ccid.getShareCount()));
            dVh.see_count_tv.setText(StringUtils.formatNumber(ccid.getViewCount()));
            dVh.comment_count_tv.setText(StringUtils.formatNumber(ccid.getCommCount()));
        } else if (itemViewType == ARTICLE_ITEM_TYPE) {//itemviewype = 2
            if (convertView == null) {
                artVh = new ArticleViewHolder();
                convertView = View.inflate(context, R.layout.item_my_article_layout, null);
                artVh.title_tv = convertView.findViewById(R.id.title_tv);
                artVh.pic_iv = convertView.findViewById(R.id.pic_iv);
                artVh.avatar_civ = convertView.findViewById(R.id.avatar_civ);
                artVh.nick_name_tv = convertView.findViewById(R.id.nick_name_tv);
                artVh.time_tv = convertView.findViewById(R.id.time_tv);
                artVh.share_count_tv = convertView.findViewById(R.id.share_count_tv);
                artVh.see_count_tv = convertView.findViewById(R.id.see_count_tv);
                artVh.comment_count_tv = convertView.findViewById(R.id.comment_count_tv);
                convertView.setTag(artVh);
            } else {
                artVh = (ArticleViewHolder) convertView.getTag();
            }
            CCDiscoverInfo.DataBean articleInfo = allDataList.get(position);
            addIconForTitle(artVh.title_tv, articleInfo.getTitle(), articleInfo.getNewsType());
            if (null != context) {
                Glide.with(context).load(articleInfo.getPic()).into(artVh.pic_iv);
                Glide.with(context).load(articleInfo.getUserPic()).into(artVh.avatar_civ);
            }
            // Article rows use a publish-time format rather than the year-month-day date used by
            // the other two layouts.
            String timeStr = DateUtils.formartPublishArticleTime(articleInfo.getCreateTime());
            artVh.time_tv.setText(timeStr);
            artVh.nick_name_tv.setText(articleInfo.getUsername());
            artVh.share_count_tv.setText(StringUtils.formatNumber(articleInfo.getShareCount()));
            artVh.see_count_tv.setText(StringUtils.formatNumber(articleInfo.getViewCount()));
            artVh.comment_count_tv.setText(StringUtils.formatNumber(articleInfo.getCommCount()));

            // A new listener is attached on each bind, so the captured position is the row's
            // current one. The tap is dropped when no listener is set.
            artVh.share_count_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (discoveryOperateListener != null) {
                        discoveryOperateListener.onShare(position);
                    }
                }
            });
        }

        return convertView;
    }

    @Override
    public int getItemViewType(int position) {
        // Example: news type 2 maps to DEFAULT_ITEM_TYPE (0) and 4 maps to ARTICLE_ITEM_TYPE (2).
        // Type 1, and any other value such as 0 or 3, maps to CULTURE_ITEM_TYPE (1).
        int newsType = allDataList.get(position).getNewsType();
        if (newsType == 1) {
            return CULTURE_ITEM_TYPE;
        } else if (newsType == 2) {//新品
            return DEFAULT_ITEM_TYPE;
        } else if (newsType == 4) {//文章
            return ARTICLE_ITEM_TYPE;
        } else {
            return CULTURE_ITEM_TYPE;
        }
    }

    private class CultureViewHolder {
        TextView title_tv;
        ImageView pic_iv;
        TextView culture_flag_tv;
        TextView date_tv;
        TextView share_count_tv;
        TextView see_count_tv;
        TextView comment_count_tv;
        View divider;
    }

    private class DefaultViewHolder {
        TextView title_tv;
        ImageView pic_iv;
        TextView flag_tv;
        TextView date_tv;
        TextView share_count_tv;
        TextView see_count_tv;
        TextView comment_count_tv;
        View divider;
    }

    private class ArticleViewHolder {
        TextView title_tv;
        ImageView pic_iv;
        ImageView avatar_civ;
        TextView nick_name_tv;
        TextView time_tv;
        TextView share_count_tv;
        TextView see_count_tv;
        TextView comment_count_tv;
    }

    /**
     * Callers pass the entry's news type here. Types 0, 2, 3 and 4 each pick an icon, and any
     * other value, including 1, leaves the title as plain text.
     */
    private void addIconForTitle(TextView title_tv, String title, int itemviewType) {
        Drawable drawable = null;
        if (itemviewType == 0) {
            drawable = context.getResources().getDrawable(R.mipmap.fans_visit_text_icon);
        } else if (itemviewType == 2) {
            drawable = context.getResources().getDrawable(R.mipmap.xinping_text_icon);
        } else if (itemviewType == 3) {
            drawable = context.getResources().getDrawable(R.mipmap.hangqing_icon);
        } else if (itemviewType == 4) {//文章
            drawable = context.getResources().getDrawable(R.mipmap.article_text_icon);
        }
        if (drawable != null) {
            // The title gets two leading spaces: the first character is replaced by the icon span,
            // and the second separates the icon from the title.
            SpannableString spannableString = new SpannableString("  " + title);
            // ImageSpan draws using the drawable's bounds, which start empty, so without this call
            // the icon would take no space.
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());//这里一定要设置
            //绘制一个居中对齐的ImageSpan
            VerticalImageSpan2 image = new VerticalImageSpan2(drawable);
            // The span covers only index 0, the first space. EXCLUSIVE_EXCLUSIVE keeps it from
            // growing if text is inserted at its edges.
            spannableString.setSpan(image, 0, 1, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
            title_tv.setText(spannableString);

        } else {
            title_tv.setText(title);
        }
    }

    public void setDiscoveryOperateListener(IDiscoveryOperateListener discoveryOperateListener) {
        this.discoveryOperateListener = discoveryOperateListener;
    }
}
