/*
 * Lists albums for a picker dialog in a RecyclerView, with row 0 always showing a create-album
 * tile. Rows from index 1 show cover, name, bare photo count and a public or private label taken
 * from the list entry at the same index. The adapter keeps its own copy of the list, replaceData
 * swaps and redraws it, and any tap, including one on the create tile, sends the adapter position
 * to IOnItemClickListener.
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

public class NAlbumListDialogRvAdapter extends RecyclerView.Adapter<NAlbumListDialogRvAdapter.MyViewHolder> {

    private Context context;

    /**
     * Private copy of the albums; index 0 is never rendered as an album because row 0 is the
     * create tile.
     */
    private List<KaYouAlbumInfo.DataBean.PhotosBean> allDataList  =   new ArrayList<>();

    private final GlideLoadUtils glideLoadUtils = GlideLoadUtils.getInstance();

    IOnItemClickListener onItemClickListener;


    public NAlbumListDialogRvAdapter(Context context, List<KaYouAlbumInfo.DataBean.PhotosBean> mAllDataList) {
        this.context = context;

        // A null list at construction leaves the adapter with no rows, not even the create tile.
        if (mAllDataList != null) {
            this.allDataList.addAll(mAllDataList);
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Inflated with a null parent, so the layout params on the item layout's root are not
        // applied by the RecyclerView.
        View view = View.inflate(context, R.layout.n_item_album_rv_layout, null);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {

        // Row 0 hides the album content and shows the create tile, whatever data sits at index 0
        // of the list.
        if (position == 0) {//create
            holder.create_album_rl.setVisibility(View.VISIBLE);
            holder.content_rl.setVisibility(View.GONE);

            // The create icon is set as the background of the same ImageView that album rows use
            // for the cover.
            holder.pic_iv.setBackgroundResource(R.mipmap.n_album_create);

        } else {
            holder.create_album_rl.setVisibility(View.GONE);
            holder.content_rl.setVisibility(View.VISIBLE);

            // Album rows read the entry at the same index, so list entry 1 fills row 1.
            final KaYouAlbumInfo.DataBean.PhotosBean photosBean = allDataList.get(position);

            if (glideLoadUtils != null) {
                glideLoadUtils.glideLoad(context, photosBean.getShowImageUrl(), holder.pic_iv, R.mipmap.default_pic_tcup);
            }

            holder.title_tv.setText(photosBean.getName());

            // Unlike the publish adapter, the count is shown as a bare number without a text
            // template.
            holder.photo_num_tv.setText(photosBean.getPhotoCount() + "");// 图片 张

            // Only 1 counts as public; any other value shows the private label.
            int isPrivacy = photosBean.getIsPrivacy();// 1公共，其他私密
            if (1 ==   isPrivacy) {
                holder.privacy_tv.setText(context.getString(R.string.album_public));
            } else {
                holder.privacy_tv.setText(context.getString(R.string.album_private));
            }
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    // The position is read at click time; a listener receiving 0 is getting the
                    // create tile.
                    onItemClickListener.onItemClick(holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // The row count equals the list size, so the create tile takes the place of entry 0 rather
        // than being added on top.
        return allDataList.size();
    }

    public void replaceData(List<KaYouAlbumInfo.DataBean.PhotosBean> mAllDataList) {
        if (mAllDataList != null) {
            allDataList.clear();
            allDataList.addAll(mAllDataList);
            // A null list is ignored and the current rows stay unchanged.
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
        RelativeLayout create_album_rl;
        RelativeLayout content_rl;

        public MyViewHolder(View itemView) {
            super(itemView);

            pic_iv  =   itemView.findViewById(R.id.pic_iv);
            title_tv    =   itemView.findViewById(R.id.title_tv);
            photo_num_tv    =   itemView.findViewById(R.id.photo_num_tv);
            privacy_tv  =   itemView.findViewById(R.id.privacy_tv);

            create_album_rl  =   itemView.findViewById(R.id.create_album_rl);
            content_rl  =   itemView.findViewById(R.id.content_rl);
        }

    }
}
