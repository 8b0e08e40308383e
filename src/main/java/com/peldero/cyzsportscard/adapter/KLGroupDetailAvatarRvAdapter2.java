/*
 * Shows the member avatars in a group's detail screen, followed by extra action slots past the
 * last member. The count is members plus one, or plus two when setGroupAdmin(true) was given. Each
 * slot is laid out by comparing the logged-in user's id, read once at construction, with the owner
 * id of the bean from setGroupChatBean. For the owner, the last slot removes and the one before it
 * adds. Otherwise the last slot adds. Member taps report onAvatarClick. Neither setter notifies
 * the list, so call them before replaseAllData or before the first layout.
 */
package com.peldero.cyzsportscard.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.peldero.cyzsportscard.MyApplication;
import com.peldero.cyzsportscard.R;
import com.peldero.cyzsportscard.listener.IKLGroupDetailOperateListener;
import com.peldero.cyzsportscard.module.model.KLGroupDetailInfo;
import com.peldero.cyzsportscard.module.model.KLKayouInfo;
import com.peldero.cyzsportscard.module.model.UserInfo;
import com.peldero.cyzsportscard.utils.GlideLoadUtils;

import java.util.ArrayList;
import java.util.List;

/*
 * 群组详情界面群成员头像列表
 * */
public class KLGroupDetailAvatarRvAdapter2 extends RecyclerView.Adapter<KLGroupDetailAvatarRvAdapter2.MyViewHolder> {

    private Context context;
    private List<KLKayouInfo> allDataList = new ArrayList<>();
    private IKLGroupDetailOperateListener iGoupDetailOperateListener;
    private boolean isGroupAdmin;
    private GlideLoadUtils glideLoadUtils;
    /**
     * The logged-in user's id, filled once by getUserId. It stays 0 if the context is not an
     * Activity or the user data is missing.
     */
    private int userId;
    /**
     * While this is null, onBindViewHolder sets no visibility and no click listeners. Only the
     * crown and the member data are bound.
     */
    private KLGroupDetailInfo.DataBean.GroupChatBean groupChatBean;

    public KLGroupDetailAvatarRvAdapter2(Context context, List<KLKayouInfo> data) {
        this.context = context;
        this.glideLoadUtils = GlideLoadUtils.getInstance();
        if (data != null) {
            allDataList.clear();
            allDataList.addAll(data);
        }
        // Runs only here, so a later change of logged-in user is not picked up by this adapter.
        getUserId();
    }

    private void getUserId() {
        // The cast assumes the Activity's application is MyApplication. Any other application
        // class throws ClassCastException.
        if (context != null && context instanceof Activity) {
            UserInfo userInfo = ((MyApplication) ((Activity) context).getApplication()).getUserInfo();
            if (userInfo != null && userInfo.getData() != null && userInfo.getData().getUser() != null) {
                userId = userInfo.getData().getUser().getId();
            }
        }
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.item_rv_kl_group_detail_avatar, parent, false);
        return new MyViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, final int adapterPosition) {
        ImageView avatar_civ = holder.avatar_civ;
        ImageView add_iv = holder.add_iv;
        ImageView reduce_iv = holder.reduce_iv;
        ImageView groud_master_icon_iv = holder.groud_master_icon_iv;
        TextView name_tv = holder.name_tv;
        // This local holds the owner id and hides the field. It stays -1 without a bean, so the
        // crown check below then matches only a member whose id is -1.
        int userId = -1;
        if (groupChatBean != null) {
            userId = groupChatBean.getUserId();
            int itemCount = getItemCount();
            // Owner layout, for example with 4 members and admin set: the count is 6, position 5
            // is remove, position 4 is add, and positions 0 to 3 are members.
            if (this.userId == userId) {
                if (adapterPosition == itemCount - 1) {
                    avatar_civ.setVisibility(View.INVISIBLE);
                    add_iv.setVisibility(View.INVISIBLE);
                    reduce_iv.setVisibility(View.VISIBLE);
                    name_tv.setVisibility(View.INVISIBLE);
                    // The callback gets the slot position, not a member index.
                    reduce_iv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (iGoupDetailOperateListener != null) {
                                iGoupDetailOperateListener.onReduce(adapterPosition);
                            }
                        }
                    });
                } else if (adapterPosition == itemCount - 2) {
                    avatar_civ.setVisibility(View.INVISIBLE);
                    add_iv.setVisibility(View.VISIBLE);
                    reduce_iv.setVisibility(View.INVISIBLE);
                    name_tv.setVisibility(View.INVISIBLE);
                    // Reports onAdd with this slot's position.
                    add_iv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (iGoupDetailOperateListener != null) {
                                iGoupDetailOperateListener.onAdd(adapterPosition);
                            }
                        }
                    });
                } else {
                    //不显示邀请和移除的功能
                    avatar_civ.setVisibility(View.VISIBLE);
                    add_iv.setVisibility(View.INVISIBLE);
                    reduce_iv.setVisibility(View.INVISIBLE);
                    name_tv.setVisibility(View.VISIBLE);
                    // Member rows in the owner layout report taps on the avatar with their
                    // position.
                    avatar_civ.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (iGoupDetailOperateListener != null) {
                                iGoupDetailOperateListener.onAvatarClick(adapterPosition);
                            }
                        }
                    });
                }

            } else {
                // The crown is hidden first, but the check after this block decides it again on
                // every bind.
                groud_master_icon_iv.setVisibility(View.GONE);
                // Non-owner layout with admin unset, for example 4 members: the count is 5,
                // position 4 is the add slot, and positions 0 to 3 are members.
                if (adapterPosition == itemCount - 1) {
                    // GONE takes the avatar and name out of the layout for the add slot. INVISIBLE
                    // would keep their space.
                    avatar_civ.setVisibility(View.GONE);
                    add_iv.setVisibility(View.VISIBLE);
                    reduce_iv.setVisibility(View.INVISIBLE);
                    name_tv.setVisibility(View.GONE);
                } else {
                    //不显示邀请和移除的功能
                    avatar_civ.setVisibility(View.VISIBLE);
                    add_iv.setVisibility(View.INVISIBLE);
                    reduce_iv.setVisibility(View.INVISIBLE);
                    name_tv.setVisibility(View.VISIBLE);
                }
                // Both listeners are set on every row of this branch, with the row's position
                // passed to the callback.
                add_iv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (iGoupDetailOperateListener != null) {
                            iGoupDetailOperateListener.onAdd(adapterPosition);
                        }
                    }
                });
                avatar_civ.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (iGoupDetailOperateListener != null) {
                            iGoupDetailOperateListener.onAvatarClick(adapterPosition);
                        }
                    }
                });

            }
        }

        // The crown shows only on member rows whose id equals the owner id. It runs on every bind,
        // so recycled holders and slot rows are reset.
        if ((adapterPosition >= 0 && adapterPosition < allDataList.size()) && userId == allDataList.get(adapterPosition).getId()) {
            groud_master_icon_iv.setVisibility(View.VISIBLE);
        } else {
            groud_master_icon_iv.setVisibility(View.GONE);
        }

        // Slot positions past the member list skip data binding, because they have no member.
        if (adapterPosition >= 0 && adapterPosition < allDataList.size()) {
            KLKayouInfo klKayouInfo = allDataList.get(adapterPosition);
            if (glideLoadUtils != null) {
                //头像
                glideLoadUtils
                        .glideLoad(context, klKayouInfo.getPic(), avatar_civ, R.mipmap.avatar);
            }
            //昵称
            name_tv.setText(klKayouInfo.getName());
        }

    }

    @Override
    public int getItemCount() {
        //管理员有＋和－功能，要多显示两个item
        if (allDataList != null) {
            // The count is members plus one slot, plus one more for admins. For example, 4 members
            // gives 6 for an admin and 5 otherwise, and an empty list still gives 1 or 2 slots.
            int itemCount = allDataList.size() + 1;
            if (isGroupAdmin) {
                itemCount += 1;
            }
            return itemCount;
        } else {
            return 0;
        }
    }

    /**
     * A null list is ignored and leaves the current members. Otherwise the members are replaced by
     * a copy and every row is rebound.
     */
    public void replaseAllData(List<KLKayouInfo> data) {
        if (data != null) {
            allDataList.clear();
            allDataList.addAll(data);
            notifyDataSetChanged();
        }
    }

    /**
     * No refresh happens here. The new owner id shows on the next bind.
     */
    public void setGroupChatBean(KLGroupDetailInfo.DataBean.GroupChatBean groupChatBean) {
        this.groupChatBean = groupChatBean;
    }

    /**
     * This changes getItemCount, but nothing is notified until replaseAllData or another notify
     * call.
     */
    public void setGroupAdmin(boolean groupAdmin) {
        isGroupAdmin = groupAdmin;
    }

    /*item的ViewHolder*/
    class MyViewHolder extends RecyclerView.ViewHolder {

        ImageView avatar_civ;
        ImageView add_iv;
        ImageView reduce_iv;
        ImageView groud_master_icon_iv;
        TextView name_tv;

        /**
         * Finds the child views once per inflated row, and onBindViewHolder reuses them.
         */
        public MyViewHolder(View itemView) {
            super(itemView);
            avatar_civ = itemView.findViewById(R.id.avatar_civ);
            add_iv = itemView.findViewById(R.id.add_iv);
            reduce_iv = itemView.findViewById(R.id.reduce_iv);
            groud_master_icon_iv = itemView.findViewById(R.id.groud_master_icon_iv);
            name_tv = itemView.findViewById(R.id.name_tv);
        }
    }

    /**
     * While this is null, taps on avatars and on the add and remove slots do nothing.
     */
    public void setiGoupDetailOperateListener(IKLGroupDetailOperateListener iGoupDetailOperateListener) {
        this.iGoupDetailOperateListener = iGoupDetailOperateListener;
    }
}
