/*
 * Lazily loaded fragment that inflates a layout holding an ExpandableListView and a no-data panel,
 * and looks up the list in onViewCreated. It takes part in the LazyLoadFragment lifecycle through
 * loadData and tryLoadMemoryData, and takes the group and child detail callbacks of
 * ISeeCardDetailListener.
 */
package com.peldero.cyzsportscard.view.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.peldero.cyzsportscard.R;
import com.peldero.cyzsportscard.adapter.TransIApplyCardELvAdapter;
import com.peldero.cyzsportscard.listener.ISeeCardDetailListener;
import com.peldero.cyzsportscard.module.model.TransIApplyCardInfo;

import java.util.ArrayList;
import java.util.List;

public class TransIApplyCardFrag extends LazyLoadFragment implements ISeeCardDetailListener {
    private Context context;
    private ExpandableListView expandable_listview;
    private TransIApplyCardELvAdapter transIApplyCardELvAdapter;
    private List<TransIApplyCardInfo> transIApplyCardInfoList=new ArrayList<>();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with a null root, so the layout params declared on the XML root element are not
        // applied.
        View rootView = inflater.inflate(R.layout.expandablelistview_iapplycard_layout,null);
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        expandable_listview = (ExpandableListView) view.findViewById(R.id.expandable_listview);
        LinearLayout nodata_ll = (LinearLayout) view.findViewById(R.id.nodata_ll);

    }

    private void expandAllChildView(){
        // The list field is null until onViewCreated has run.
        if(expandable_listview!=null){
            // The count is read once before the loop, and each index from 0 up to that count is
            // expanded as a group.
            int count = expandable_listview.getCount();
            for(int i=0;i<count;i++){
                expandable_listview.expandGroup(i);
            }
        }
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void tryLoadMemoryData() {

    }

    @Override
    public void onSeeParentDetail(int position) {

    }

    @Override
    public void onSeeChildDetail(int groupPosition, int childPosition) {

    }


}
