/*
 * A banner adapter that shows image URL strings, each inside a CardView with rounded corners and
 * an ImageView with a chosen scale type. The data passes through setBannerData, which copies it
 * into allDataList and hands that list to the banner. As a result, later edits to the caller's
 * list do not reach the banner until updateData is called. Corner radius and scale type are
 * applied only when a holder is created, so setPicCornerPx must be called before holders exist to
 * affect them.
 */
package com.peldero.cyzsportscard.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.peldero.cyzsportscard.R;
import com.peldero.cyzsportscard.utils.GlideLoadUtils;
import com.youth.banner.adapter.BannerAdapter;

import java.util.ArrayList;
import java.util.List;

public class ImageAdapter extends BannerAdapter<String, ImageAdapter.ImageHolder> {
    private ImageView.ScaleType scaleType = ImageView.ScaleType.CENTER_CROP;
    private List<String> allDataList = new ArrayList<>();
    private float pictureCornerPx;
    private final GlideLoadUtils glideLoadUtils;


    public ImageAdapter(List<String> data) {
        super(data);
        // Routes the data through setBannerData so the banner holds allDataList instead of the
        // caller's list.
        setBannerData(data);
        glideLoadUtils=GlideLoadUtils.getInstance();
    }

    public ImageAdapter(List<String> data, ImageView.ScaleType scaleType) {
        this(data);
        this.scaleType = scaleType;
    }

    public void updateData(List<String> datas) {
        setBannerData(datas);
        notifyDataSetChanged();
    }

    private void setBannerData(List<String> datas) {
        // Clearing before addAll replaces the contents rather than appending. A null list throws
        // at addAll.
        allDataList.clear();
        allDataList.addAll(datas);
        setDatas(allDataList);
    }


    @Override
    public ImageHolder onCreateHolder(ViewGroup parent, int viewType) {
        View inflaterView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_banner_layout, parent, false);
        ImageHolder mHolder = new ImageHolder(inflaterView);
        return mHolder;
    }

    @Override
    public void onBindView(ImageHolder holder, String data, int position, int size) {
        Context context = holder.imageView.getContext();

        if (glideLoadUtils!=null){
            glideLoadUtils.glideLoad(context, data, holder.imageView,false);
        }

    }

    /**
     * A non-static inner class, so the constructor can read the outer adapter's pictureCornerPx
     * and scaleType.
     */
    protected class ImageHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;
        public CardView cardview;

        public ImageHolder(View view) {
            super(view);
            this.imageView = (ImageView) view.findViewById(R.id.pic_iv);
            this.cardview = (CardView) view.findViewById(R.id.cardview);
            // The radius is set once per holder, so a later setPicCornerPx does not change
            // existing cards.
            this.cardview.setRadius(pictureCornerPx);
            this.imageView.setScaleType(scaleType);
        }

    }

    public void setPicCornerPx(float picCornerPx) {
        this.pictureCornerPx = picCornerPx;
    }
}
