/*
 * Shows a single-choice vertical list of series labels for trade filtering and posts the confirmed
 * choice on the EventBus. The host passes raw category beans through setAllSeriesListData and an
 * earlier selection through updateViewData; both calls only store data. onViewCreated later turns
 * the beans into labels, fills the adapter and restores the checked row. Tapping a row checks it
 * in the adapter, and the OK button reads that position back, wraps it with its label in a
 * TradeSeriesFilterEventMsg and posts it. The posted message is also kept, so a recreated view
 * starts with the same row checked.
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
import com.peldero.cyzsportscard.EventBusMsg.TradeSeriesFilterEventMsg;
import com.peldero.cyzsportscard.R;
import com.peldero.cyzsportscard.adapter.TradeMoreSeriesFilterRvAdapter;
import com.peldero.cyzsportscard.module.model.TransCateTypeInfo;
import com.peldero.cyzsportscard.widget.CommonItemDecoration;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class TradeFilterSeriesFrag extends BaseFragment {
    private final String TAG = TradeFilterSeriesFrag.class.getSimpleName();
    private Context context;

    private RecyclerView recyclerView;
    private TradeMoreSeriesFilterRvAdapter adatper;

    /**
     * Raw beans from the host; the shown code only clears and refills this list object and never
     * replaces it.
     */
    private List<TransCateTypeInfo.DataBean> allSeriesCardTyeList = new ArrayList<>();
    /**
     * Labels built from the beans, one per bean in the same order; adapter positions index into
     * this list.
     */
    private List<String> allSeriesWordDataList = new ArrayList<>();

    /**
     * The last confirmed or host-supplied selection, read when the view is created to restore the
     * checked row.
     */
    private TradeSeriesFilterEventMsg tradeSeriesFilterEventMsg;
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

        // The adapter outlives the view in this field, so a recreated view reattaches the same
        // adapter instead of building a new one.
        if(adatper==null){
            adatper = new TradeMoreSeriesFilterRvAdapter(R.layout.item_trans_more_series_filter_layout,allSeriesWordDataList);
            recyclerView.setAdapter(adatper);
        }else{
            recyclerView.setAdapter(adatper);
            adatper.replaceData(allSeriesWordDataList);
        }

        // The bound check uses the label list as it stands at this point, before the rebuild
        // below; any position outside 0..size-1 clears the selection with -1.
        if(tradeSeriesFilterEventMsg!=null && adatper!=null){
            int currPositon = tradeSeriesFilterEventMsg.getCurrPosition();
            if(currPositon>-1 && currPositon < allSeriesWordDataList.size()){
                adatper.setCurrPosition(currPositon);
                adatper.replaceData(allSeriesWordDataList);
            }else{
                adatper.setCurrPosition(-1);
                adatper.replaceData(allSeriesWordDataList);
            }
        }

        // The local list declared next shadows the field, so only the this. prefix reaches the
        // field. Example: beans with properties A and B become labels [A, B], and position 1 then
        // means B.
        if(this.allSeriesCardTyeList!=null){
            List<String> allSeriesWordDataList= covert2String(allSeriesCardTyeList);
            this.allSeriesWordDataList.clear();
            this.allSeriesWordDataList.addAll(allSeriesWordDataList);

            // When the conversion yields no labels, replaceData is skipped here.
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
     * Copies the given beans into the existing list instead of keeping the caller's list; a null
     * argument makes addAll throw. Nothing changes on screen until the next onViewCreated, since
     * only that method turns beans into labels.
     */
    public void setAllSeriesListData(List<TransCateTypeInfo.DataBean> allSeriesCardTyeList){
        if(this.allSeriesCardTyeList!=null) {
            this.allSeriesCardTyeList.clear();
            this.allSeriesCardTyeList.addAll(allSeriesCardTyeList);
        }
    }

    /**
     * Only stores the message; the checked row changes at the next view creation.
     */
    public void updateViewData(TradeSeriesFilterEventMsg tradeSeriesFilterEventMsg){
        this.tradeSeriesFilterEventMsg = tradeSeriesFilterEventMsg;
    }

    private void setViewlistener(){
        ok_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(adatper!=null){
                    int currPositon = adatper.getCurrPosition();
                    if(currPositon>-1 && currPositon < allSeriesWordDataList.size()){
                        tradeSeriesFilterEventMsg = new TradeSeriesFilterEventMsg(currPositon,allSeriesWordDataList.get(currPositon));
                        EventBus.getDefault().post(tradeSeriesFilterEventMsg);
                    }
                }
            }
        });

        if(adatper!=null){
            adatper.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                    if(!adatper.isChecked(position)){
                        adatper.check(position);
                    }
                }
            });
        }
    }

    /**
     * Returns a new list holding getProperty of each bean, in order; a null or empty input gives
     * an empty list.
     */
    private List<String> covert2String(List<TransCateTypeInfo.DataBean> cardTypeList){
        List<String> interMediaateList =new ArrayList<>();
        if(cardTypeList!=null && cardTypeList.size()>0){
            for(int i=0;i<cardTypeList.size();i++){
                interMediaateList.add(cardTypeList.get(i).getProperty());
            }
        }
        return interMediaateList;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
