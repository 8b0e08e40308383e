/*
 * Shows a single-choice vertical list of teams for trade filtering and posts the confirmed team on
 * the EventBus. Raw category beans come in through setAllSeriesListData and a previous selection
 * through updateViewData, and both are only stored until onViewCreated. That method pairs each
 * bean's property with its id in a TradeTeamModel, fills the adapter and restores the checked row.
 * Tapping a row checks it, and the OK button turns the checked position into a
 * TradeTeamFilterEventMsg carrying the position, team name and team id, posts it and keeps it for
 * the next view creation.
 */
package com.peldero.cyzsportscard.view.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.peldero.cyzsportscard.EventBusMsg.TradeTeamFilterEventMsg;
import com.peldero.cyzsportscard.R;
import com.peldero.cyzsportscard.adapter.TradeMoreTeamRvAdapter;
import com.peldero.cyzsportscard.module.model.TradeTeamModel;
import com.peldero.cyzsportscard.module.model.TransCateTypeInfo;
import com.peldero.cyzsportscard.widget.CommonItemDecoration;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class TradeFilterTeamFrag extends BaseFragment {
    private final String TAG = TradeFilterTeamFrag.class.getSimpleName();
    private Context context;

    private RecyclerView recyclerView;
    private TradeMoreTeamRvAdapter adatper;

    /**
     * Raw beans from the host; refilled in place by setAllSeriesListData, never swapped for
     * another list.
     */
    private List<TransCateTypeInfo.DataBean> allSeriesCardTyeList = new ArrayList<>();
    /**
     * Team entries built from the beans in the same order; adapter positions index into this list.
     */
    private List<TradeTeamModel> allSeriesWordDataList = new ArrayList<>();

    /**
     * The selection applied when the view is next created, either set by the host or left by the
     * last OK click.
     */
    private TradeTeamFilterEventMsg tradeFilterTeamEventMsg;
    private TextView ok_tv;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = (Context) getActivity();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_trade_more_series_layout, container, false);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ok_tv = (TextView) view.findViewById(R.id.ok_tv);
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        recyclerView.addItemDecoration(new CommonItemDecoration(0,(int) this.getResources().getDimension(R.dimen.qb_px_10)));

        // A recreated view reuses the adapter kept in this field and only reattaches it.
        if(adatper==null){
            adatper = new TradeMoreTeamRvAdapter(R.layout.item_trans_more_series_filter_layout,allSeriesWordDataList);
            recyclerView.setAdapter(adatper);
        }else{
            recyclerView.setAdapter(adatper);
            adatper.replaceData(allSeriesWordDataList);
        }

        // The position is checked against the team list before the rebuild below; out of range,
        // including -1, clears the selection.
        if(tradeFilterTeamEventMsg!=null && adatper!=null){
            int currPositon = tradeFilterTeamEventMsg.getCurrPosition();
            if(currPositon>-1 && currPositon < allSeriesWordDataList.size()){
                adatper.setCurrPosition(currPositon);
                adatper.replaceData(allSeriesWordDataList);
            }else{
                adatper.setCurrPosition(-1);
                adatper.replaceData(allSeriesWordDataList);
            }
        }

        // The local list shadows the field, so the this. prefix is needed to reach the field.
        // Example: two beans give two TradeTeamModel entries at positions 0 and 1.
        if(this.allSeriesCardTyeList!=null){
            List<TradeTeamModel> allSeriesWordDataList= covert2String(allSeriesCardTyeList);
            this.allSeriesWordDataList.clear();
            this.allSeriesWordDataList.addAll(allSeriesWordDataList);

            // An empty conversion skips replaceData.
            if(adatper!=null && allSeriesWordDataList.size()>0){
                adatper.replaceData(this.allSeriesWordDataList);
            }
        }

        setViewlistener();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * Copies the beans rather than keeping the caller's list; a null argument makes addAll throw.
     * The team list is rebuilt from them only in onViewCreated.
     */
    public void setAllSeriesListData(List<TransCateTypeInfo.DataBean> allSeriesCardTyeList){
        if(this.allSeriesCardTyeList!=null) {
            this.allSeriesCardTyeList.clear();
            this.allSeriesCardTyeList.addAll(allSeriesCardTyeList);
        }
    }

    /**
     * Stores the selection without touching the current view.
     */
    public void updateViewData(TradeTeamFilterEventMsg tradeFilterTeamEventMsg){
        this.tradeFilterTeamEventMsg = tradeFilterTeamEventMsg;
    }

    private void setViewlistener(){
        ok_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(adatper!=null){
                    int currPositon = adatper.getCurrPosition();
                    if(currPositon>-1 && currPositon < allSeriesWordDataList.size()){
                        // Name and id both come from the entry at the checked position, so the
                        // posted message describes exactly one team.
                        tradeFilterTeamEventMsg = new TradeTeamFilterEventMsg(currPositon,allSeriesWordDataList.get(currPositon).getTeamName(),allSeriesWordDataList.get(currPositon).getTeamId());
                        EventBus.getDefault().post(tradeFilterTeamEventMsg);
                    }
                }
            }
        });

        if(adatper!=null){
            adatper.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                    // Only an unchecked row is passed to check; tapping the checked row keeps the
                    // selection unchanged.
                    if(!adatper.isChecked(position)){
                        adatper.check(position);
                    }
                }
            });
        }
    }

    /**
     * Builds a new list with one TradeTeamModel per bean, made from its property and id, in input
     * order; null or empty input gives an empty list.
     */
    private List<TradeTeamModel> covert2String(List<TransCateTypeInfo.DataBean> cardTypeList){
        List<TradeTeamModel> interMediaateList =new ArrayList<>();
        if(cardTypeList!=null && !cardTypeList.isEmpty()){
            for(TransCateTypeInfo.DataBean item:cardTypeList){
                interMediaateList.add(new TradeTeamModel(item.getProperty(),item.getId()));
            }
        }
        return interMediaateList;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
