/*
 * Grid adapter for chosen files given as path strings: each path gets a cell with its image and a
 * remove mark, and a trailing cell with the add_video_pic icon invites adding more. The adapter
 * keeps its own copy of the paths. The add cell is left out by getCount when the number of paths
 * equals MAX_SELECT_PIC_SIZE. Remove taps only report the position to IDeletePicListener, and
 * replaceAll copies in new paths and refreshes the grid.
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

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class CardCirclePicGvAdapter2 extends BaseAdapter {

    private Context context;

    private List<String> picList = new ArrayList<>();

    private IDeletePicListener deletePicListener;

    private int MAX_SELECT_PIC_SIZE;//最大选择数量

    public CardCirclePicGvAdapter2(Context context, List<String> picList, int MAX_SELECT_PIC_SIZE) {
        this.context = context;
        // The paths are copied into this adapter's own list, so later changes to the caller's list
        // do not affect it until replaceAll is called.
        this.picList.addAll(picList);
        this.MAX_SELECT_PIC_SIZE = MAX_SELECT_PIC_SIZE;
    }

    @Override
    public int getCount() {
        int size = 0;
        if (picList != null) {
            int listSize = picList.size();
            // With a limit of 1: 0 paths give 1 cell, which is the add cell, and 1 path gives
            // exactly 1 cell with no add cell. With a limit of 3 and 2 paths there are 3 cells and
            // index 2 is the add cell.
            if(listSize != MAX_SELECT_PIC_SIZE){
                size = picList.size() + 1;
            }else{
                size = MAX_SELECT_PIC_SIZE;
            }
        }
        return size;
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
        View view = View.inflate(context, R.layout.item_gv_pic_cc_publish, null);
        ImageView cacel_iv = view.findViewById(R.id.cacel_iv);
        ImageView pic_iv = view.findViewById(R.id.pic_iv);
        // Unlike the grid that uses LocalMedia, this cell never hides itself. Dropping the add
        // cell at the limit is handled by getCount instead.
        if(position == picList.size()){//最后一条数据显示对应的界面
            view.setVisibility(View.VISIBLE);
            cacel_iv.setVisibility(View.INVISIBLE);
            pic_iv.setImageResource(R.mipmap.add_video_pic);

        }else{
            cacel_iv.setVisibility(View.VISIBLE);
            if (context != null) {
                // Each item is a file path and is loaded as a File.
                Glide.with(context).load(new File(picList.get(position))).into(pic_iv);
            }
            //删除图片
            cacel_iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(deletePicListener != null){
                        deletePicListener.onDeletePic(position);
                    }
                }
            });
        }
        return view;
    }

    public void replaceAll(List<String> lists){
        if(lists != null){
            // Clearing and then adding keeps the same list object and copies the caller's entries
            // in. A null argument leaves the current paths in place.
            picList.clear();
            picList.addAll(lists);
            notifyDataSetChanged();
        }
    }

    /**
     * This does not call notifyDataSetChanged. The new limit only changes the cell count the next
     * time the grid asks for it.
     */
    public void setMaxSelectPicSize(int size){
        MAX_SELECT_PIC_SIZE = size;
    }

    public void setDeletePicListener(IDeletePicListener deletePicListener) {
        this.deletePicListener = deletePicListener;
    }
}
