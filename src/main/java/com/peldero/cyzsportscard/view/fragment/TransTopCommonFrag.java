/*
 * Inflates the top section of a card detail screen and looks up its views: a banner, a grid view,
 * a linear layout and a set of text views for title, prices, time, freight and view count. The
 * views are kept in fields for the life of the view. onCreate reads the "data" argument, and the
 * remaining lifecycle overrides only call through to the superclass.
 */
package com.peldero.cyzsportscard.view.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.peldero.cyzsportscard.R;
import com.youth.banner.Banner;

public class TransTopCommonFrag extends Fragment {
    /**
     * Captured in onCreate. Because onCreate runs before onCreateView, it is already set when it
     * is used as the inflation context.
     */
    private Activity act;

    private Banner banner;
    private GridView small_pic_gv;
    private TextView card_title_tv,changshang_tv,xilieming_tv,publish_year_tv,price_rmb_tv,price_usd_tv,remain_time_tv,freight_money_tv,see_num_tv;
    private LinearLayout card_jianjie_ll;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        act = getActivity();
        if (getArguments() != null) {
            getArguments().getSerializable("data");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflating with a null root applies no parent layout params from the root element. The
        // fragment manager attaches the returned view itself.
        View view = View.inflate(act, R.layout.fragment_trans_card_detail_top_layout, null);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);


        // Lookups happen in onViewCreated, after inflation, so these fields are only valid while
        // this view exists.
        banner = view.findViewById(R.id.banner);
        small_pic_gv = (GridView) view.findViewById(R.id.small_pic_gv);
        card_title_tv = (TextView) view.findViewById(R.id.card_title_tv);
        card_jianjie_ll = (LinearLayout) view.findViewById(R.id.card_jianjie_ll);
        changshang_tv = (TextView) view.findViewById(R.id.changshang_tv);
        xilieming_tv = (TextView) view.findViewById(R.id.xilieming_tv);
        publish_year_tv = (TextView) view.findViewById(R.id.publish_year_tv);
        price_rmb_tv = (TextView) view.findViewById(R.id.price_rmb_tv);
        price_usd_tv  = (TextView) view.findViewById(R.id.price_usd_tv);
        remain_time_tv = (TextView) view.findViewById(R.id.remain_time_tv);
        freight_money_tv  = (TextView) view.findViewById(R.id.freight_money_tv);
        see_num_tv = (TextView) view.findViewById(R.id.see_num_tv);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);



    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
