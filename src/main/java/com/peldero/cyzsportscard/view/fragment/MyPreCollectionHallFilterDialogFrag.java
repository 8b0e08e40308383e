/*
 * Shows a bottom dialog with a four-column grid of filter labels for the collection hall; the
 * label texts and their integer values come from two resource arrays read in onCreate and matched
 * by index. The caller sets the starting selection with setMyArguments before the view is built,
 * and a tap on a label moves the adapter's single selection. The confirm button posts the chosen
 * index and its value on the default EventBus, then closes the dialog. Cancel just closes without
 * posting anything.
 */
package com.peldero.cyzsportscard.view.fragment;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.peldero.cyzsportscard.EventBusMsg.MyPreCollectionHallEventMsg;
import com.peldero.cyzsportscard.R;
import com.peldero.cyzsportscard.adapter.NTradeSelecLableTypeRvAdapter;
import com.peldero.cyzsportscard.widget.CommonItemDecoration;
import com.luck.picture.lib.utils.DoubleUtils;

import java.util.Arrays;

import org.greenrobot.eventbus.EventBus;

/**
 * 我的藏品馆筛选对话框
 */
public class MyPreCollectionHallFilterDialogFrag extends BaseDialogFragment{
    /**
     * Starting selection given through setMyArguments; it only reaches the adapter when the
     * adapter is first created in onViewCreated, so it must be set before the dialog is shown.
     */
    private int currPosition = 0;
    private ImageButton cancel_ibtn;
    private RecyclerView type_rv;
    private TextView ok_tv;
    /**
     * Labels shown in the grid; entry i pairs with filterValues entry i.
     */
    private String[] fillterTexts;
    private int[] filterValues;
    private NTradeSelecLableTypeRvAdapter adatper;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both arrays are loaded here, before onViewCreated needs them for the adapter and the
        // confirm handler.
        fillterTexts = getResources().getStringArray(R.array.pre_collection_hall_filters);
        filterValues = getResources().getIntArray(R.array.pre_collection_hall_values);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.v3_item_rv_precious_collection_filter_layout, container ,false);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        findViews(view);

        type_rv.setLayoutManager(new GridLayoutManager(context, 4, RecyclerView.VERTICAL, false));
        CommonItemDecoration decoration =
                new CommonItemDecoration((int)getResources().getDimension(R.dimen.qb_px_6), 0);
        type_rv.addItemDecoration(decoration);
        // The adapter is kept when the view is re-created, so a rebuilt view keeps the last
        // selection instead of going back to currPosition.
        if(adatper == null){
            adatper = new NTradeSelecLableTypeRvAdapter(this.context, R.layout.v3_item_rv_pch_filter_lable_layout,
                    Arrays.asList(fillterTexts));
            adatper.setCurrSelectedPositionn(currPosition);
        }
        type_rv.setAdapter(adatper);

        setViewListener();
    }

    private void findViews(View view) {
        cancel_ibtn = (ImageButton) view.findViewById(R.id.cancel_ibtn);
        type_rv = (RecyclerView)view.findViewById(R.id.type_rv);
        ok_tv = view.findViewById(R.id.ok_tv);

    }

    private void setViewListener(){
        cancel_ibtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        if(adatper != null){
            adatper.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                    if(adapter != null){
                        adatper.check(position);
                    }
                }
            });
        }
        ok_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignores a second quick tap so the same filter message is not posted twice.
                if (DoubleUtils.isFastDoubleClick()) {
                    return;
                }
                if(adatper != null){
                    int currPosition = adatper.getCurrSelectedPositionn();
                    // Posts only for an index that has a matching value; with four values, index 3
                    // sends filterValues[3], while -1 or 4 sends nothing and the dialog stays
                    // open.
                    if(currPosition > -1 && currPosition < filterValues.length){
                        // The first constructor argument is always 1 here; the second and third
                        // carry the selected index and its mapped value.
                        MyPreCollectionHallEventMsg msg = new MyPreCollectionHallEventMsg(1,currPosition, filterValues[currPosition]);
                        EventBus.getDefault().post(msg);
                        dismiss();
                    }
                }
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        // A transparent background and zero decor padding let the layout's own shape fill the
        // window edge to edge.
        window.setBackgroundDrawable(new ColorDrawable(0));
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        // Pins the dialog to the bottom at full screen width, with its height following the
        // content.
        lp.gravity = Gravity.BOTTOM;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
    }

    public void setMyArguments(int currPosition) {
        this.currPosition = currPosition;
    }
}
