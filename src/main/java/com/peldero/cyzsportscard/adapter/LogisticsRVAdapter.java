/*
 * Shows a list of logistics trace entries in a RecyclerView, one row per entry with its accept
 * time and accept station. Every row uses the same layout and holder. The list is set in the
 * constructor and can later be swapped through replaceAll, which redraws all rows.
 */
package com.peldero.cyzsportscard.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.peldero.cyzsportscard.R;
import com.peldero.cyzsportscard.module.model.LogisticsInfo;

import java.util.List;

public class LogisticsRVAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final int HEAD_TYPE = 1;
    private final int CONTENT_TYPE = 2;
    private Context context;
    private List<LogisticsInfo.DataBean.TracesBean> tracesBeanList;

    public LogisticsRVAdapter(Context context, List<LogisticsInfo.DataBean.TracesBean> tracesBeanList) {
        this.context = context;
        this.tracesBeanList = tracesBeanList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // No parent is passed to the inflater, so layout parameters on the row's root are not
        // resolved against a parent here.
        View view = LayoutInflater.from(context).inflate(R.layout.item_rl_logistics_detail, null);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        // The cast holds because onCreateViewHolder only ever builds a MyViewHolder.
        MyViewHolder holder = (MyViewHolder) viewHolder;
        // Position i indexes straight into the current list, and getItemCount keeps it in range.
        LogisticsInfo.DataBean.TracesBean tracesBean = tracesBeanList.get(i);
        String acceptTime = tracesBean.getAcceptTime();
        holder.timeTv.setText(acceptTime);
        holder.addressTv.setText(tracesBean.getAcceptStation());
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the view shows no rows instead of failing.
        if (tracesBeanList != null) {
            return tracesBeanList.size();
        }
        return 0;
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    private class MyViewHolder extends RecyclerView.ViewHolder {
        TextView timeTv;
        TextView dataTv;
        TextView addressTv;

        public MyViewHolder(View itemView) {
            super(itemView);
            timeTv = (TextView) itemView.findViewById(R.id.time_tv);
            dataTv = (TextView) itemView.findViewById(R.id.date_tv);
            addressTv = (TextView) itemView.findViewById(R.id.address_tv);
        }
    }

    public void replaceAll(List<LogisticsInfo.DataBean.TracesBean> tracesBeanList) {
        // A null or empty replacement is ignored and the old rows stay on screen. Only a non-empty
        // list is adopted, and it triggers a full redraw.
        if (tracesBeanList != null && tracesBeanList.size() > 0) {
            this.tracesBeanList = tracesBeanList;
            notifyDataSetChanged();
        }
    }
}
