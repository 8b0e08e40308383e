/*
 * Binds ThinkTankAuthorInfo.DataBean entries to rows showing an avatar and a name, and always
 * reports at least five rows so short lists are padded with placeholder rows using a fixed text
 * and image. The adapter keeps its own list, filled by the constructor and replaced by
 * replaceAllData. Row clicks go to the listener from setOnItemClickListener as the row's adapter
 * position.
 */
package com.peldero.cyzsportscard.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.peldero.cyzsportscard.R;
import com.peldero.cyzsportscard.listener.IOnItemClickListener;
import com.peldero.cyzsportscard.module.model.ThinkTankAuthorInfo;
import com.peldero.cyzsportscard.utils.GlideLoadUtils;

import java.util.ArrayList;
import java.util.List;

public class CCZXThinkTanHeaderkRvAdapter extends RecyclerView.Adapter<CCZXThinkTanHeaderkRvAdapter.MyViewHolder> {

    private Context context;
    /**
     * The adapter's own copy of the entries; later changes to the caller's list are not seen until
     * replaceAllData is called.
     */
    private List<ThinkTankAuthorInfo.DataBean> allDataList = new ArrayList<>();
    private IOnItemClickListener onItemClickListener;
    private final GlideLoadUtils glideLoadUtils;

    public CCZXThinkTanHeaderkRvAdapter(Context context, List<ThinkTankAuthorInfo.DataBean> dataList) {
        this.context = context;
        this.glideLoadUtils = GlideLoadUtils.getInstance();
        // The constructor needs a non-null list, since ArrayList.addAll throws
        // NullPointerException on null.
        allDataList.addAll(dataList);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.item_rv_header_zx_thinktank_layout, null);
        return new MyViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // Captured at bind time, so the click handler reports the position this row had when it
        // was bound.
        final int p = holder.getAdapterPosition();
        if (holder instanceof MyViewHolder) {
            // Positions at or past the data size come from the padding in getItemCount and take
            // the placeholder branch.
            if (position >= 0 && position < allDataList.size()) {
                ThinkTankAuthorInfo.DataBean dataBean = allDataList.get(position);
                String picUrl = dataBean.getUserPic();
                glideLoadUtils.glideLoad(context, picUrl, holder.picIV);
                holder.name_tv.setText(dataBean.getUserName());
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onItemClickListener != null) {
                            onItemClickListener.onItemClick(p);
                        }
                    }
                });
            } else {
                //占位
                holder.name_tv.setText(context.getString(R.string.temp_location_text));
                holder.picIV.setImageResource(R.mipmap.author_temp_location);
            }
        }
    }

    @Override
    public int getItemCount() {
        int count = 0;
        if (allDataList != null) {
            int realCount = allDataList.size();
            count = realCount;
            // Pads short lists up to five rows: with 3 entries fillCount is 2 and 5 is returned,
            // with 7 entries 7 is returned unchanged, and an empty list gives five placeholders.
            final int canShowCount = 5;
            if (count < canShowCount) {
                int fillCount = canShowCount - count;
                count += fillCount;

            }

        }
        return count;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView picIV;
        TextView name_tv;

        public MyViewHolder(View itemView) {
            super(itemView);
            picIV = itemView.findViewById(R.id.pic_iv);
            name_tv = itemView.findViewById(R.id.name_tv);
        }
    }

    public void replaceAllData(List<ThinkTankAuthorInfo.DataBean> dataList) {
        // A null list keeps the current entries but still refreshes every row.
        if (dataList != null) {
            allDataList.clear();
            allDataList.addAll(dataList);
        }
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(IOnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
