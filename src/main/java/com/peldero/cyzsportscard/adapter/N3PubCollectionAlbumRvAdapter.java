/*
 * Shows album cards in a RecyclerView, each with cover image, name, photo count and a public or
 * private label. The adapter keeps its own copy of the albums; replaceData swaps that copy and
 * redraws. A tap on a card passes its current adapter position to IOnItemClickListener, and the
 * caller maps it back to an album.
 */
package com.peldero.cyzsportscard.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.peldero.cyzsportscard.R;
import com.peldero.cyzsportscard.listener.IOnItemClickListener;
import com.peldero.cyzsportscard.module.model.KaYouAlbumInfo;
import com.peldero.cyzsportscard.utils.GlideLoadUtils;

import java.util.ArrayList;
import java.util.List;

public class N3PubCollectionAlbumRvAdapter extends RecyclerView.Adapter<N3PubCollectionAlbumRvAdapter.MyViewHolder> {

    private Context context;

    /**
     * Private copy of the albums; later changes to the caller's list are not seen until
     * replaceData is called.
     */
    private List<KaYouAlbumInfo.DataBean.PhotosBean> allDataList  =   new ArrayList<>();

    private final GlideLoadUtils glideLoadUtils = GlideLoadUtils.getInstance();

    IOnItemClickListener onItemClickListener;


    public N3PubCollectionAlbumRvAdapter(Context context, List<KaYouAlbumInfo.DataBean.PhotosBean> mAllDataList) {
        this.context = context;

        // A null list at construction leaves the adapter empty.
        if (mAllDataList != null) {
            this.allDataList.addAll(mAllDataList);
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Inflated with a null parent, so the layout params on the item layout's root are not
        // applied by the RecyclerView.
        View view = View.inflate(context, R.layout.n3_item_rv_publish_collection_album_layout, null);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {

        final KaYouAlbumInfo.DataBean.PhotosBean photosBean = allDataList.get(position);

        if (glideLoadUtils != null) {
            // default_pic_tcup is passed as the image to use when loading the cover.
            glideLoadUtils.glideLoad(context, photosBean.getShowImageUrl(), holder.pic_iv, R.mipmap.default_pic_tcup);
        }

        holder.title_tv.setText(photosBean.getName());


        // Every "0" character in the count template is replaced by the count, so with 12 photos
        // each "0" becomes "12".
        String replace = context.getString(R.string.n_photo_num).replace("0", photosBean.getPhotoCount() + "");
        holder.photo_num_tv.setText(replace);// 图片 张

        // Only 1 counts as public; any other value, including 0, shows the private label.
        int isPrivacy = photosBean.getIsPrivacy();// 1公共，其他私密
        if (1 ==   isPrivacy) {
            holder.privacy_tv.setText(context.getString(R.string.album_public));
        } else {
            holder.privacy_tv.setText(context.getString(R.string.album_private));
        }


        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    // The position is read when the click happens, so a card that moved reports
                    // its new index; a card being removed can report RecyclerView.NO_POSITION
                    // (-1).
                    onItemClickListener.onItemClick(holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return allDataList.size();
    }

    public void replaceData(List<KaYouAlbumInfo.DataBean.PhotosBean> mAllDataList) {
        // A null list is ignored and the current albums stay on screen.
        if (mAllDataList != null) {
            allDataList.clear();
            allDataList.addAll(mAllDataList);
            notifyDataSetChanged();
        }
    }

    public void setOnItemClickListener(IOnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        ImageView pic_iv;
        TextView title_tv;
        TextView photo_num_tv;
        TextView privacy_tv;
        RelativeLayout content_rl;

        public MyViewHolder(View itemView) {
            super(itemView);

            pic_iv  =   itemView.findViewById(R.id.pic_iv);
            title_tv    =   itemView.findViewById(R.id.title_tv);
            photo_num_tv    =   itemView.findViewById(R.id.photo_num_tv);
            privacy_tv  =   itemView.findViewById(R.id.privacy_tv);

            content_rl  =   itemView.findViewById(R.id.content_rl);
        }

    }
}
