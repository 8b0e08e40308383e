/*
 * Shows a ranking of users, each row with an avatar, a name and a bean total, followed by one
 * footer row with a fixed image. getItemCount adds a footer slot to the data size, and
 * getItemViewType marks the slot at index size as the footer. onCreateViewHolder and
 * onBindViewHolder then pick the layout and holder by that type. Both kinds of row report taps to
 * the same ItemClickListener with their position, so a listener can tell the footer apart because
 * its position equals the data size.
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
import com.peldero.cyzsportscard.listener.ItemClickListener;
import com.peldero.cyzsportscard.module.model.ShowCardTopRankingInfo;
import com.peldero.cyzsportscard.utils.GlideLoadUtils;

import java.util.ArrayList;
import java.util.List;

public class ShowCardTopRankingRvAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    /**
     * The adapter's own copy of the ranking rows; the footer has no entry in it.
     */
    private List<ShowCardTopRankingInfo.DataBean> allDataList = new ArrayList<>();
    /**
     * View-type codes returned by getItemViewType and checked when creating and binding holders.
     */
    private final int DEFAULT_ITEM_TYPE = 0;
    private final int FOOTER_ITEM_TYPE = 1;
    private final GlideLoadUtils glideLoadUtils;

    public ShowCardTopRankingRvAdapter(Context context, List<ShowCardTopRankingInfo.DataBean> allDataList) {
        glideLoadUtils = GlideLoadUtils.getInstance();
        this.context = context;
        // Null or empty input leaves the list empty, and then only the footer is shown.
        if (allDataList != null && allDataList.size() > 0) {
            this.allDataList.addAll(allDataList);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == FOOTER_ITEM_TYPE) {
            View view = LayoutInflater.from(context).inflate(R.layout.footer_rv_showcard_top, parent, false);
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            System.out.println("高度：" + layoutParams.height);
            return new FootViewHolder(view);
        } else {
            View view = LayoutInflater.from(context).inflate(R.layout.item_rv_showcard_top_ranking, parent, false);
            return new MyViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The type is worked out again here so that no data row is read at the footer's index,
        // which is one past the last element.
        int type = getItemViewType(position);
        if (type == DEFAULT_ITEM_TYPE) {
            ShowCardTopRankingInfo.DataBean dataBean = allDataList.get(position);
            if (holder instanceof MyViewHolder) {
                MyViewHolder viewHolder = (MyViewHolder) holder;

                // Appending an empty string turns the total into text, so setText gets a string
                // rather than the number itself.
                viewHolder.bean_num_tv.setText(dataBean.getTotalBean() + "");
                viewHolder.user_name_tv.setText(dataBean.getUsername());
                // Loads the avatar through the shared helper and passes the default avatar
                // resource along with the URL.
                glideLoadUtils.glideLoad(context, dataBean.getUserPic(), viewHolder.user_pic_civ, R.mipmap.avatar);

                viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (itemClickListener != null) {
                            itemClickListener.onItemClick(position);
                        }
                    }
                });
            }
        } else if (type == FOOTER_ITEM_TYPE) {
            if (holder instanceof FootViewHolder) {
                FootViewHolder sca_viewHolder = (FootViewHolder) holder;
                sca_viewHolder.pic.setBackgroundResource(R.mipmap.click_me);

                sca_viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (itemClickListener != null) {
                            // The footer reports its own position, which equals the data size: 5
                            // for five users.
                            itemClickListener.onItemClick(position);
                        }
                    }
                });
            }
        }
    }

    @Override
    public int getItemCount() {
        // Data rows plus one footer. Five users give 6 items, and an empty list still gives 1, so
        // the footer stays visible.
        if (allDataList != null) {
            if (allDataList.size() > 0) {
                return allDataList.size() + 1;
            } else {
                return 1;
            }
        }
        return 0;
    }

    @Override
    public int getItemViewType(int position) {
        // With 5 users, positions 0 to 4 are data rows and position 5 is the footer. With no
        // users, position 0 is the footer.
        if (allDataList.size() > 0) {
            if (position == allDataList.size()) {
                return FOOTER_ITEM_TYPE;
            }
            return DEFAULT_ITEM_TYPE;
        }
        return FOOTER_ITEM_TYPE;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        ImageView user_pic_civ;

        TextView bean_num_tv;

        TextView user_name_tv;

        public MyViewHolder(View itemView) {
            super(itemView);

            user_pic_civ = (ImageView) itemView.findViewById(R.id.user_pic_civ);
            bean_num_tv = (TextView) itemView.findViewById(R.id.bean_num_tv);
            user_name_tv = (TextView) itemView.findViewById(R.id.user_name_tv);
        }
    }

    class FootViewHolder extends RecyclerView.ViewHolder {

        ImageView pic;

        public FootViewHolder(View itemView) {
            super(itemView);

            pic = (ImageView) itemView.findViewById(R.id.click_me_iv);
        }
    }

    public void replaceAll(List<ShowCardTopRankingInfo.DataBean> allDataList) {
        // Unlike the constructor, this accepts an empty list, which clears the rows and leaves
        // just the footer. Null is ignored.
        if (allDataList != null) {
            this.allDataList.clear();
            this.allDataList.addAll(allDataList);
            notifyDataSetChanged();
        }
    }

    private ItemClickListener itemClickListener;

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

}
