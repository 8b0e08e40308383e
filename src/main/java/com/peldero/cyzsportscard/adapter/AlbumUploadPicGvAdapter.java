/*
 * A grid adapter for picking photos: one cell per chosen picture plus a trailing add cell with a
 * camera icon, which is hidden once the maximum count is reached. Picture cells load their
 * compressed file and show a cancel icon. Clicking that icon reports the cell position to the
 * delete listener, and replaceAll swaps in a new list and refreshes the grid.
 */
package com.peldero.cyzsportscard.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.peldero.cyzsportscard.R;
import com.peldero.cyzsportscard.listener.IDeletePicListener;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.util.List;

public class AlbumUploadPicGvAdapter extends BaseAdapter{

    /**
     * The number of pictures at which the add cell is hidden.
     */
    private int  MAX_SELECT_PIC_SIZE;
    private Context context;
    private List<LocalMedia> picList;
    private IDeletePicListener deletePicListener;

    public AlbumUploadPicGvAdapter(Context context, List<LocalMedia> picList, int maxSelectPicSize) {
        this.context = context;
        this.picList = picList;
        MAX_SELECT_PIC_SIZE = maxSelectPicSize ;
    }

    @Override
    public int getCount() {
        // One extra cell is added for the add button, so 2 pictures give 3 cells; a null list
        // gives none.
        return picList != null ? picList.size() + 1 : 0;
    }

    @Override
    public Object getItem(int position) {
        return picList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Each call inflates its own view, so visibility and listeners set below never carry over
        // between cells.
        View view = View.inflate(context, R.layout.item_gv_pic_cc_publish,null);
        ImageView cacelIv = view.findViewById(R.id.cacel_iv);
        ImageView picIv = view.findViewById(R.id.pic_iv);
        // The position just past the last picture is the add cell. With a maximum of 9, position 9
        // becomes the add cell only when 9 pictures are chosen, and then it is hidden.
        if(position == picList.size()){
            if(position == MAX_SELECT_PIC_SIZE){
                view.setVisibility(View.GONE);
            }else{
                view.setVisibility(View.VISIBLE);
                // INVISIBLE rather than GONE keeps the cancel icon's space, so the add cell lays
                // out like a picture cell.
                cacelIv.setVisibility(View.INVISIBLE);
                picIv.setImageResource(R.mipmap.add_pic_camera);
            }
        }else{
            cacelIv.setVisibility(View.VISIBLE);

            if (context != null) {
                // Shows the compressed copy of the chosen media.
                Glide.with(context).load(new File(picList.get(position).getCompressPath())).into(picIv);
            }

            cacelIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(deletePicListener != null){
                        // position is the captured cell index, which is the same as the picture's
                        // index in picList.
                        deletePicListener.onDeletePic(position);
                    }
                }
            });
        }
        return view;
    }

    /**
     * 刷新数据
     */
    public void replaceAll(List<LocalMedia> list){
        if(list != null){
            // Keeps the caller's list itself, not a copy, so later edits to it show on the next
            // refresh.
            picList = list;
            notifyDataSetChanged();
        }
    }

    /**
     * 设置删除监听
     */
    public void setDeletePicListener(IDeletePicListener deletePicListener) {
        this.deletePicListener = deletePicListener;
    }
}
