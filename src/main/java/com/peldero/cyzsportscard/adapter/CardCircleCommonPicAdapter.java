/*
 * Shows the images of one multi-image post as items in the nested RecyclerView, one item per URL,
 * each loaded through the shared image helper. The URL list is fixed when the adapter is
 * constructed, and the parent list adapter builds a new instance on every bind.
 */
package com.peldero.cyzsportscard.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.peldero.cyzsportscard.R;
import com.peldero.cyzsportscard.utils.GlideLoadUtils;

import java.util.List;

//卡片圈中一个布局中多张图片的布局
public class CardCircleCommonPicAdapter extends RecyclerView.Adapter<CardCircleCommonPicAdapter.MyViewHolder> {
    private Context context;
    private List<String> allPicList;
    private final GlideLoadUtils glideLoadUtils;

    public CardCircleCommonPicAdapter(Context context, List<String> allPicList) {
        glideLoadUtils = GlideLoadUtils.getInstance();
        this.context = context;
        this.allPicList = allPicList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_rv_multi_pic_layout,null);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // The image view is looked up again on each bind instead of read from the holder's pic_iv;
        // both come from R.id.pic_iv in the same item view.
        ImageView pic_iv = (ImageView) holder.itemView.findViewById(R.id.pic_iv);
        glideLoadUtils.glideLoad(context,allPicList.get(position),pic_iv);
    }

    @Override
    public int getItemCount() {
        // A null list shows no images.
        return (allPicList != null) ? allPicList.size() : 0;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder{
        ImageView pic_iv;
        public MyViewHolder(View itemView) {
            super(itemView);
            pic_iv = (ImageView) itemView.findViewById(R.id.pic_iv);
        }
    }
}
