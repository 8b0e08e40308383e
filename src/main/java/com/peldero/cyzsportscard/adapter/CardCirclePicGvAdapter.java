/*
 * Grid adapter for choosing pictures: each LocalMedia in the list gets a cell showing its
 * compressed file with a remove mark, and one extra trailing cell shows the camera icon for adding
 * more. The trailing cell is hidden once the number of pictures reaches MAX_SELECT_PIC_SIZE.
 * Tapping a remove mark only reports the position to IDeletePicListener. The list is changed
 * through replaceAll, which takes a new list and refreshes the grid.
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

public class CardCirclePicGvAdapter extends BaseAdapter {

    private Context context;

    private List<LocalMedia> picList;

    private IDeletePicListener deletePicListener;

    private int MAX_SELECT_PIC_SIZE;//最大选择数量

    public CardCirclePicGvAdapter(Context context, List<LocalMedia> picList, int MAX_SELECT_PIC_SIZE) {
        this.context = context;
        this.picList = picList;
        this.MAX_SELECT_PIC_SIZE = MAX_SELECT_PIC_SIZE;
    }

    @Override
    public int getCount() {
        // A null list gives 0 cells. Otherwise there is one cell per picture plus the trailing add
        // cell, so 2 pictures give 3 cells and index 2 is the add cell.
        int size = 0;
        if(picList != null){
            size = picList.size() + 1;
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
        // A new view is inflated on every call and convertView is ignored, so no listener or
        // visibility from an earlier position carries over.
        View view = View.inflate(context, R.layout.item_gv_pic_cc_publish, null);
        ImageView cacel_iv = view.findViewById(R.id.cacel_iv);
        ImageView pic_iv = view.findViewById(R.id.pic_iv);
        if(position == picList.size()){//最后一条数据显示对应的界面
            // With a limit of 9 and 9 pictures, position 9 is the add cell and equals the limit,
            // so it is made GONE even though getCount still counts it.
            if(position == MAX_SELECT_PIC_SIZE){//达到选择最大数隐藏
                view.setVisibility(View.GONE);
            }else{//未达到选择最大数显示
                view.setVisibility(View.VISIBLE);
                cacel_iv.setVisibility(View.INVISIBLE);
                pic_iv.setImageResource(R.mipmap.add_pic_camera);
            }
        }else{
            cacel_iv.setVisibility(View.VISIBLE);
            if (context != null) {
                // Loads from the compressed path of the LocalMedia, not its original path.
                Glide.with(context).load(new File(picList.get(position).getCompressPath())).into(pic_iv);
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

    public void replaceAll(List<LocalMedia> lists){
        if(lists != null){
            // The given list itself is kept, not copied, so later changes the caller makes to it
            // show up here after the next refresh. A null argument is ignored.
            this.picList = lists;
            notifyDataSetChanged();
        }
    }

    public void setDeletePicListener(IDeletePicListener deletePicListener) {
        this.deletePicListener = deletePicListener;
    }
}
