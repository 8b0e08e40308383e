/*
 * Shows special-area banner images in two fixed arrangements, chosen by the isInternal flag. Each
 * arrangement gives the first few positions their own pixel sizes from dimension resources. The
 * internal style covers positions 0 to 2, using the left image large and positions 1 and 2 stacked
 * top and bottom. The external style covers positions 0 to 3 with alternating wide and narrow
 * sizes. convert sets the size for the row's position first and then loads the image through
 * GlideLoadUtils.
 */
package com.peldero.cyzsportscard.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.peldero.cyzsportscard.R;
import com.peldero.cyzsportscard.module.model.NTradeSpecialAreaInfo;
import com.peldero.cyzsportscard.utils.GlideLoadUtils;

import java.util.List;

public class NTradeSpecailRvAdapter extends BaseQuickAdapter<NTradeSpecialAreaInfo.DataBean, BaseViewHolder> {

    private final String TAG = "NTradeSpecailRvAdapter";

    private final GlideLoadUtils glideLoadUtils;
    private Context context;

    /**
     * Read on every bind, so setInternal should be called before the rows are bound. It does not
     * trigger a redraw by itself.
     */
    private boolean isInternal = true;//默认加载内部特色专区样式
    //false为外部特色专区样式

    public NTradeSpecailRvAdapter(Context context, int layoutResId, @Nullable List<NTradeSpecialAreaInfo.DataBean> data) {
        super(layoutResId, data);
        this.context = context;
        glideLoadUtils = GlideLoadUtils.getInstance();
    }

    /**
     * 设定加载内部特色专区样式还是外部特色专区样式
     *
     * @param b
     */
    public void setInternal(boolean b) {
        isInternal = b;
    }

    @Override
    protected void convert(BaseViewHolder helper, NTradeSpecialAreaInfo.DataBean item) {

        // The position chooses the size. Rows past the handled positions keep whatever layout
        // params their view already has, including sizes set while the view was recycled from
        // another position.
        int adapterPosition = helper.getAdapterPosition();
        View rootView = helper.itemView;
        ImageView pic_iv = rootView.findViewById(R.id.pic_iv);

        if (isInternal) {//内部特色专区样式

            if (adapterPosition == 0) {

                ViewGroup.LayoutParams layoutParams = pic_iv.getLayoutParams();

                // Position 0 is only resized when the image sits in a LinearLayout, since the
                // right margin needs LinearLayout.LayoutParams. In any other parent it keeps its
                // inflated size.
                if (layoutParams instanceof LinearLayout.LayoutParams) {

                    // getDimension returns a float in pixels, and the cast truncates the
                    // fractional part.
                    layoutParams.width = (int) (context.getResources().getDimension(R.dimen.qb_px_179));
                    layoutParams.height = (int) (context.getResources().getDimension(R.dimen.qb_px_178));
                    ((LinearLayout.LayoutParams) layoutParams).rightMargin = (int) (context.getResources().getDimension(R.dimen.qb_px_8));

                    // Setting the params again makes the view request a new layout with the
                    // changed size.
                    pic_iv.setLayoutParams(layoutParams);

                }

            } else if (adapterPosition == 1) {

                ViewGroup.LayoutParams layoutParams = pic_iv.getLayoutParams();

                // Unlike positions 0 and 2, width and height are set for any parent type here.
                // Only the TOP gravity depends on a LinearLayout parent.
                layoutParams.width = (int) (context.getResources().getDimension(R.dimen.qb_px_164));
                layoutParams.height = (int) (context.getResources().getDimension(R.dimen.qb_px_86));

                if (layoutParams instanceof LinearLayout.LayoutParams) {
                    ((LinearLayout.LayoutParams) layoutParams).gravity = Gravity.TOP;
                }

                pic_iv.setLayoutParams(layoutParams);

            } else if (adapterPosition == 2) {

                ViewGroup.LayoutParams layoutParams = pic_iv.getLayoutParams();

                // Position 2 mirrors position 1 with BOTTOM gravity, so the two small images line
                // up against the top and bottom of the large one. Here the size is also only
                // applied inside a LinearLayout.
                if (layoutParams instanceof LinearLayout.LayoutParams) {

                    layoutParams.width = (int) (context.getResources().getDimension(R.dimen.qb_px_164));
                    layoutParams.height = (int) (context.getResources().getDimension(R.dimen.qb_px_86));
                    ((LinearLayout.LayoutParams) layoutParams).gravity = Gravity.BOTTOM;

                    pic_iv.setLayoutParams(layoutParams);

                }

            }

        } else {//外部特色专区样式

            if (adapterPosition == 0) {

                // External style: positions 0 and 3 use height qb_px_100, while positions 1 and 2
                // use qb_px_73. Widths alternate between qb_px_179 and qb_px_165, giving a
                // staggered two-by-two layout.
                ViewGroup.LayoutParams layoutParams = pic_iv.getLayoutParams();

                layoutParams.width = (int) (context.getResources().getDimension(R.dimen.qb_px_179));
                layoutParams.height = (int) (context.getResources().getDimension(R.dimen.qb_px_100));

                pic_iv.setLayoutParams(layoutParams);

            } else if (adapterPosition == 1) {

                ViewGroup.LayoutParams layoutParams = pic_iv.getLayoutParams();

                layoutParams.width = (int) (context.getResources().getDimension(R.dimen.qb_px_165));
                layoutParams.height = (int) (context.getResources().getDimension(R.dimen.qb_px_73));

                pic_iv.setLayoutParams(layoutParams);

            } else if (adapterPosition == 2) {

                ViewGroup.LayoutParams layoutParams = pic_iv.getLayoutParams();

                layoutParams.width = (int) (context.getResources().getDimension(R.dimen.qb_px_179));
                layoutParams.height = (int) (context.getResources().getDimension(R.dimen.qb_px_73));

                pic_iv.setLayoutParams(layoutParams);

            } else if (adapterPosition == 3) {

                ViewGroup.LayoutParams layoutParams = pic_iv.getLayoutParams();

                layoutParams.width = (int) (context.getResources().getDimension(R.dimen.qb_px_165));
                layoutParams.height = (int) (context.getResources().getDimension(R.dimen.qb_px_100));

                pic_iv.setLayoutParams(layoutParams);

            }

        }

        /**
         * 加载图片
         */
        if (glideLoadUtils != null) {
            // The image loads after sizing, so the loader targets a view that already has its
            // final layout params.
            glideLoadUtils.glideLoad(context, item.getImage(), pic_iv);
        }

    }
}
