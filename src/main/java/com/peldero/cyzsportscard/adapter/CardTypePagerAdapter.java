/*
 * Pages a list of card types: each page is a list of DataBean items laid out as a five-column grid
 * inside its own RecyclerView, using NKCCardTypeRvAdapter. Tapping a card type opens
 * TransMoreSaleCardListAct3 and passes the type id, session name and two flags as extras. The page
 * lists are used as given and are not copied.
 */
package com.peldero.cyzsportscard.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.peldero.cyzsportscard.R;
import com.peldero.cyzsportscard.module.model.TransCateTypeInfo;
import com.peldero.cyzsportscard.view.activity.TransMoreSaleCardListAct3;

import java.util.List;

public class CardTypePagerAdapter extends RecyclerView.Adapter<CardTypePagerAdapter.PageViewHolder> {

    /**
     * Outer index selects the page and inner index selects the card type within it.
     */
    private final List<List<TransCateTypeInfo.DataBean>> pages;

    private final Context context;

    public CardTypePagerAdapter(Context context, List<List<TransCateTypeInfo.DataBean>> pages) {
        this.context = context;
        this.pages = pages;
    }

    @NonNull
    @Override
    public PageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_page_grid, parent, false);
        return new PageViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull PageViewHolder holder, int position) {
        List<TransCateTypeInfo.DataBean> pageList = pages.get(position);

        // A new grid layout manager and a new item adapter are created on every bind, so a
        // recycled page never keeps an earlier page's items.
        GridLayoutManager layoutManager = new GridLayoutManager(context, 5);
        holder.recyclerView.setLayoutManager(layoutManager);

        NKCCardTypeRvAdapter adapter = new NKCCardTypeRvAdapter(R.layout.v3_item_rv_kc_card_type_layout, pageList);
        // cardTypePos indexes into the pageList captured by this bind, so it always refers to the
        // page being shown.
        adapter.setOnItemClickListener((adapter1, view, cardTypePos) -> {
            if(!pageList.isEmpty()){
                TransCateTypeInfo.DataBean dataBean = pageList.get(cardTypePos);
                jumpFromCardType3TransMorePage(holder.itemView.getContext(), dataBean);
            }
        });

        holder.recyclerView.setAdapter(adapter);
    }

    @Override
    public int getItemCount() {
        return pages.size();
    }

    /**
     * 跳转至交易区More页面
     */
    private void jumpFromCardType3TransMorePage(Context context, TransCateTypeInfo.DataBean dataBean){
        // Without a data bean there is nothing to open.
        if(dataBean == null){
            return;
        }
        String sessionName = dataBean.getSessionName();
        // The intent is built with the adapter's stored context but started with the context
        // passed in, which comes from the page view.
        Intent intent = new Intent(this.context, TransMoreSaleCardListAct3.class);
        intent.putExtra("card_type_id", dataBean.getId());

        intent.putExtra("specail_session_name", sessionName);
        intent.putExtra("home_classify", true);
        // The flag is true only when the session name is non-empty and is not the literal text
        // "null" in any case. For example, "" and "NULL" give false, and "abc" gives true.
        intent.putExtra("is_use_zhongti_ip_card_type", !(TextUtils.isEmpty(sessionName) || "null".equalsIgnoreCase(sessionName)));

        context.startActivity(intent);
    }

    // ---------------------- ViewHolder ----------------------

    class PageViewHolder extends RecyclerView.ViewHolder {
        RecyclerView recyclerView;

        public PageViewHolder(View itemView) {
            super(itemView);
            recyclerView = itemView.findViewById(R.id.page_grid_recycler);
        }
    }
}
