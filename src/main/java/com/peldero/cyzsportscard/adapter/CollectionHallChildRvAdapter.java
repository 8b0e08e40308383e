/*
 * Binds a list of image URL strings into RecyclerView rows. Before each image loads through
 * GlideLoadUtils, the row's pic_iv is resized. The size depends on two settings. When
 * isPreciousCollectionHall is off, one fixed size is used. When it is on, itemType picks one of
 * several sizes. Both settings are read on every bind, so changing them affects only rows bound
 * afterwards.
 */
package com.peldero.cyzsportscard.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.peldero.cyzsportscard.R;
import com.peldero.cyzsportscard.utils.GlideLoadUtils;

import java.util.List;

public class CollectionHallChildRvAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    private final String TAG = "CollectionHallChildRvAdapter";
    private final GlideLoadUtils glideLoadUtils;
    /**
     * Defaults to 0, so a precious-hall adapter whose type was never set uses the qb_px_233 by
     * qb_px_311 size.
     */
    private int itemType;
    private boolean isPreciousCollectionHall;
    private Context context;

    public CollectionHallChildRvAdapter(Context context, int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
        this.context=context;
        glideLoadUtils=GlideLoadUtils.getInstance();
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public void setPreciousCollectionHall(boolean preciousCollectionHall) {
        isPreciousCollectionHall = preciousCollectionHall;
    }

    /**
     * Chains to the three-argument constructor first, so context and glideLoadUtils are set before
     * the flag.
     */
    public CollectionHallChildRvAdapter(Context context, int layoutResId, @Nullable List<String> data, boolean isPreciousCollectionHall) {
        this(context,layoutResId, data);
        this.isPreciousCollectionHall=isPreciousCollectionHall;
    }



    @Override
    protected void convert(BaseViewHolder helper, String item) {
        ImageView pic_iv = helper.itemView.findViewById(R.id.pic_iv);
        if (isPreciousCollectionHall){
            ViewGroup.LayoutParams layoutParams = pic_iv.getLayoutParams();
            int w,h;
            // Types 1 and 3 share one size, and types 2 and 4 share another. Any other value
            // leaves the layout params untouched, so a recycled view keeps whatever size it had
            // before.
            if (itemType==0){
                // getDimension returns pixels as a float, and the int cast drops the fraction.
                w= (int) context.getResources().getDimension(R.dimen.qb_px_233);
                h= (int) context.getResources().getDimension(R.dimen.qb_px_311);
                layoutParams.height=h;
                layoutParams.width=w;
                pic_iv.setLayoutParams(layoutParams);
            }else if (itemType==1){
                w= (int) context.getResources().getDimension(R.dimen.qb_px_169);
                h= (int) context.getResources().getDimension(R.dimen.qb_px_176);
                layoutParams.height=h;
                layoutParams.width=w;
                pic_iv.setLayoutParams(layoutParams);
            }else if (itemType==2){
                w= (int) context.getResources().getDimension(R.dimen.qb_px_113);
                h= (int) context.getResources().getDimension(R.dimen.qb_px_118);
                layoutParams.height=h;
                layoutParams.width=w;
                pic_iv.setLayoutParams(layoutParams);
            }else if (itemType==3){
                w= (int) context.getResources().getDimension(R.dimen.qb_px_169);
                h= (int) context.getResources().getDimension(R.dimen.qb_px_176);
                layoutParams.height=h;
                layoutParams.width=w;
                pic_iv.setLayoutParams(layoutParams);
            }else if (itemType==4){
                w= (int) context.getResources().getDimension(R.dimen.qb_px_113);
                h= (int) context.getResources().getDimension(R.dimen.qb_px_118);
                layoutParams.height=h;
                layoutParams.width=w;
                pic_iv.setLayoutParams(layoutParams);
            }
        }else {
            // The non-precious path ignores itemType completely.
            ViewGroup.LayoutParams layoutParams = pic_iv.getLayoutParams();
            int w= (int) context.getResources().getDimension(R.dimen.qb_px_156);
            int h= (int) context.getResources().getDimension(R.dimen.qb_px_162);
            layoutParams.height=h;
            layoutParams.width=w;
            pic_iv.setLayoutParams(layoutParams);
        }

        // Runs after the resize on every bind, passing the item string as the source and a default
        // mipmap as the last argument.
        glideLoadUtils.glideLoad(context,item,pic_iv,R.mipmap.n_tcup_cc_pic_icon);
    }
}
