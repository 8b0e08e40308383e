/*
 * Binds comment entries to rows that show an avatar, the comment text and, when enabled, an
 * @-prefixed target user name, in a list that can scroll endlessly. The adapter keeps its own copy
 * of the entries and reports a near-unbounded count whenever it has any. Each position is mapped
 * back onto the entries with a modulo, so they repeat in order. replaceAll swaps in new entries
 * and refreshes, while setShowTargetUserName only changes a flag that is read at bind time.
 */
package com.peldero.cyzsportscard.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.peldero.cyzsportscard.R;
import com.peldero.cyzsportscard.module.model.AlbumDanmuInfo;
import com.peldero.cyzsportscard.utils.GlideLoadUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Description:相册弹幕列表的adapter
 */
public class AlbumDanmuRvAdapter extends RecyclerView.Adapter<AlbumDanmuRvAdapter.ViewHolder> {

    private Context context;
    /**
     * The adapter's own list, filled by copying; a null dataList passed to the constructor throws
     * from addAll.
     */
    private List<AlbumDanmuInfo.DataBean> allDataList;
    private final GlideLoadUtils glideLoadUtils;
    /**
     * Read in onBindViewHolder. The setter does not notify, so a change shows only on rows bound
     * afterwards.
     */
    private boolean isShowTargetUserName;

    public AlbumDanmuRvAdapter(Context context, List<AlbumDanmuInfo.DataBean> dataList) {
        allDataList = new ArrayList<>();
        this.context = context;
        if (allDataList.size() > 0) {
            allDataList.clear();
        }
        allDataList.addAll(dataList);
        glideLoadUtils = GlideLoadUtils.getInstance();
    }

    @NonNull
    @Override
    public AlbumDanmuRvAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_rv_album_danmu_layout,parent,false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull AlbumDanmuRvAdapter.ViewHolder holder, int position) {
        // The position wraps onto the entries: with 3 entries, position 7 shows entry 1. The count
        // is non-zero only when the list has entries, so the modulo never divides by zero.
        AlbumDanmuInfo.DataBean dataBean = allDataList.get(position % allDataList.size());
        if (glideLoadUtils != null) {
            glideLoadUtils.glideLoad(context, dataBean.getPicOne(), holder.avatarIv, R.mipmap.avatar);
        }
        holder.contentTv.setText(dataBean.getComment());
        if(isShowTargetUserName) {
            holder.name_tv.setVisibility(View.VISIBLE);
            holder.name_tv.setText("@" + dataBean.getToUsername());
        }else{
            // The text is cleared as well, because holders are reused and may still carry an
            // earlier name.
            holder.name_tv.setVisibility(View.GONE);
            holder.name_tv.setText("");
        }
    }

    // 有数据时返回极大值，让列表循环滚动
    @Override
    public int getItemCount() {
        return allDataList.size() > 0 ? Integer.MAX_VALUE : 0;
    }

    /**
     * 刷新数据
     */
    public void replaceAll(List<AlbumDanmuInfo.DataBean> list){
        // A null list is ignored and the old entries stay; an empty one drops the count to 0 and
        // empties the view.
        if(list != null){
            allDataList.clear();
            allDataList.addAll(list);
            notifyDataSetChanged();
        }
    }

    @Override
    public void onViewAttachedToWindow(@NonNull ViewHolder holder) {
        super.onViewAttachedToWindow(holder);

    }

    /**
     * Looks up the three views once per inflated row.
     */
    class ViewHolder extends RecyclerView.ViewHolder {


        private ImageView avatarIv;
        private TextView contentTv;
        private TextView name_tv;

        public ViewHolder(View itemView) {
            super(itemView);
            avatarIv = itemView.findViewById(R.id.avatar_civ);
            contentTv = itemView.findViewById(R.id.content_tv);
            name_tv = itemView.findViewById(R.id.name_tv);
        }
    }

    public void setShowTargetUserName(boolean showTargetUserName) {
        isShowTargetUserName = showTargetUserName;
    }
}
