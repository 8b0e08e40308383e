/*
 * Shows pending requests to join a group in a ListView, each row with the requester's avatar,
 * username and three buttons. The constructor copies the given entries into a private list, and
 * getView and remove both work on that copy. getView inflates a row or reuses a recycled one,
 * binds the entry at that position, and wires each button to a different listener callback that
 * carries the row position. remove deletes an entry and redraws the list, which rebinds every row
 * so the callbacks carry the new positions. The listener can be set at any time, because each
 * click reads the field when it happens.
 */
package com.peldero.cyzsportscard.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.peldero.cyzsportscard.R;
import com.peldero.cyzsportscard.listener.IKLHandleGroupApllyListener;
import com.peldero.cyzsportscard.module.model.KLApplyJionGroupKayouInfo;
import com.peldero.cyzsportscard.utils.GlideLoadUtils;

import java.util.ArrayList;
import java.util.List;

public class KLGroupApplyLvAdapter extends BaseAdapter {
    private Context context;
    /**
     * A private copy of the entries: later changes to the caller's list are not seen here, and a
     * null list passed to the constructor makes addAll throw NullPointerException.
     */
    private List<KLApplyJionGroupKayouInfo.DataBean.ApplyListBean> allDataList = new ArrayList<>();
    private final GlideLoadUtils glideLoadUtils;

    public KLGroupApplyLvAdapter(Context context, List<KLApplyJionGroupKayouInfo.DataBean.ApplyListBean> data) {
        this.context = context;
        allDataList.addAll(data);
        this.glideLoadUtils = GlideLoadUtils.getInstance();
    }

    @Override
    public int getCount() {
        // The list is created with the field and never reassigned, so in practice this returns its
        // size. With no entries it returns 0.
        return allDataList != null ? allDataList.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return allDataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift when remove takes out an earlier row.
        return position;
    }

    /**
     * Holds the holder of the row being bound. Each getView call sets it before any use.
     */
    private MyViewHolder vh;

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Inflating and looking up child views happen only for a new row. A recycled row gets its
        // holder back from the tag, so lookups are not repeated.
        if (convertView == null) {
            vh = new MyViewHolder();
            // Passing the parent with false gives the row the parent's layout params without
            // attaching it, which the ListView does itself.
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_rv_handle_apply_group, parent, false);
            vh.avatar_civ = convertView.findViewById(R.id.avatar_civ);
            vh.name_tv = convertView.findViewById(R.id.name_tv);
            vh.cancel_tv = convertView.findViewById(R.id.cancel_tv);
            vh.ok_tv = convertView.findViewById(R.id.ok_tv);
            vh.cancel_ibn = convertView.findViewById(R.id.cancel_ibn);
            convertView.setTag(vh);
        }else{
            vh = (MyViewHolder) convertView.getTag();
        }

        KLApplyJionGroupKayouInfo.DataBean.ApplyListBean applyListBean = allDataList.get(position);
        //加载头像
        if (glideLoadUtils!=null){
            glideLoadUtils
                    .glideLoad(context, applyListBean.getPic(), vh.avatar_civ, R.mipmap.avatar);
        }
        vh.name_tv.setText(applyListBean.getUsername());

        // The position is captured at bind time. After a remove, notifyDataSetChanged rebinds
        // rows, so the captured positions are refreshed.
        vh.ok_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (iklHandleGroupApllyListener!=null){
                    iklHandleGroupApllyListener.onAgree(position);
                }
            }
        });

        // This text button reports onRefuse, which is separate from the image button below.
        vh.cancel_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (iklHandleGroupApllyListener!=null){
                    iklHandleGroupApllyListener.onRefuse(position);
                }
            }
        });

        // The image button reports onCancel, a third action apart from agree and refuse.
        vh.cancel_ibn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (iklHandleGroupApllyListener!=null){
                    iklHandleGroupApllyListener.onCancel(position);
                }
            }
        });

        return convertView;
    }

    /*删除*/
    public KLApplyJionGroupKayouInfo.DataBean.ApplyListBean remove(int position) {
        KLApplyJionGroupKayouInfo.DataBean.ApplyListBean applyListBean = null;
        // Empty lists and out-of-range positions return null without refreshing. For example, with
        // 3 entries, position 3 or -1 gives null.
        if (allDataList!=null&&allDataList.size()>0&&(position>-1&&position<allDataList.size())){
            // Later entries shift down by one: removing index 0 of 3 moves the old index 2 to
            // index 1.
            applyListBean = allDataList.remove(position);
            //刷新列表
            notifyDataSetChanged();
        }
        return applyListBean;
    }

    /**
     * Caches the row's child views so they are found once per inflated row.
     */
    private class MyViewHolder{
        ImageView avatar_civ;
        TextView name_tv;
        TextView cancel_tv;
        TextView ok_tv;
        ImageButton cancel_ibn;
    }

    /**
     * While this is null, clicks on any of the three buttons do nothing.
     */
    private IKLHandleGroupApllyListener iklHandleGroupApllyListener;

    public void setIklHandleGroupApllyListener(IKLHandleGroupApllyListener iklHandleGroupApllyListener) {
        this.iklHandleGroupApllyListener = iklHandleGroupApllyListener;
    }
}
