package com.peldero.cyzsportscard.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.peldero.cyzsportscard.R;
import com.peldero.cyzsportscard.module.model.KLKayouInfo;
import com.peldero.cyzsportscard.utils.GlideLoadUtils;

import java.util.List;

/*
* 群组详情界面群成员头像列表
* */
public class KLGroupDetailAvatarRvAdapter extends BaseQuickAdapter<KLKayouInfo, BaseViewHolder> {


    /**
     * When true, the list also shows invite and remove action slots.
     */
    private boolean isGroupAdmin;
    private final GlideLoadUtils glideLoadUtils;

    public KLGroupDetailAvatarRvAdapter(int layoutResId, @Nullable List<KLKayouInfo> data) {
        super(layoutResId, data);
        glideLoadUtils = GlideLoadUtils.getInstance();
    }

    @Override
    protected void convert(BaseViewHolder helper, KLKayouInfo item) {
        View itemView = helper.itemView;
        ImageView avatar_civ = itemView.findViewById(R.id.avatar_civ);
        ImageView add_iv = itemView.findViewById(R.id.add_iv);
        ImageView reduce_iv = itemView.findViewById(R.id.reduce_iv);
        TextView name_tv = itemView.findViewById(R.id.name_tv);

        // Slots are matched against getItemCount(), not data.size(). For example, with 5 members,
        // index 6 shows remove, index 5 shows invite, and the rest show members.
        int adapterPosition = helper.getAdapterPosition();
        /*当前成员数据列表*/
        List<KLKayouInfo> data = getData();
        //对于管理员，成员列表添加+和-操作列
        if (isGroupAdmin){
            if (adapterPosition==getItemCount()-1){
                avatar_civ.setVisibility(View.INVISIBLE);
                add_iv.setVisibility(View.INVISIBLE);
                reduce_iv.setVisibility(View.VISIBLE);
                //名称
                helper.setVisible(R.id.name_tv, false);
                //添加点击事件
                addChildClickViewIds(R.id.reduce_iv);
            }else if(adapterPosition==getItemCount()-2){
                avatar_civ.setVisibility(View.INVISIBLE);
                add_iv.setVisibility(View.VISIBLE);
                reduce_iv.setVisibility(View.INVISIBLE);
                //名称
                helper.setVisible(R.id.name_tv, false);
                //添加点击事件
                addChildClickViewIds(R.id.add_iv);
            }else{
                /*不显示邀请和移除的功能*/
                avatar_civ.setVisibility(View.VISIBLE);
                add_iv.setVisibility(View.INVISIBLE);
                reduce_iv.setVisibility(View.INVISIBLE);
                //名称
                helper.setVisible(R.id.name_tv, true);
                //添加点击事件
                addChildClickViewIds(R.id.avatar_civ);
            }
        }else{
            /*不显示邀请和移除的功能*/
            avatar_civ.setVisibility(View.VISIBLE);
            add_iv.setVisibility(View.INVISIBLE);
            reduce_iv.setVisibility(View.INVISIBLE);
            //名称
            helper.setVisible(R.id.name_tv, true);
            //添加点击事件
            addChildClickViewIds(R.id.avatar_civ);
        }

        // The invite and remove slots have no member to show.
        if (item == null) {
            return;
        }
        if (glideLoadUtils!=null) {
            //头像
            glideLoadUtils
                    .glideLoad(getContext(), item.getPic(), avatar_civ, R.mipmap.avatar);
        }
        //昵称
        name_tv.setText(item.getName());
    }

    /**
     * The invite and remove slots lie beyond the members: they are bound as member rows, not taken
     * for the base adapter's load-more view.
     */
    @Override
    public int getItemViewType(int position) {
        return position < getData().size() ? super.getItemViewType(position) : getDefItemViewType(position);
    }

    /**
     * Null for the invite and remove slots, which have no member.
     */
    @Override
    public KLKayouInfo getItem(int position) {
        return getItemOrNull(position);
    }

    /**
     * For an admin the count is the member count plus two. For example, 5 members give 7 items.
     */
    @Override
    public int getItemCount() {
        //管理员有＋和－功能，要多显示两个item
        int itemCount;
        if (isGroupAdmin){
            itemCount = getData().size()+2;
        }else{
            itemCount = getData().size();
        }
        return itemCount;
    }

    /**
     * This does not refresh the list. The caller must notify for the new item count to take
     * effect.
     */
    public void setGroupAdmin(boolean groupAdmin) {
        isGroupAdmin = groupAdmin;
    }
}
