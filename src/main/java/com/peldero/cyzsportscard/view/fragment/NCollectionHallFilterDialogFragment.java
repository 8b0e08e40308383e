/*
 * A bottom-sheet filter for the collection hall with two tag grids: ball type and sort order. The
 * caller first passes the previous selection and the ball type names through setMyArguments, and
 * onViewCreated restores the checked items from them. Ball type tags can be toggled off, while a
 * sort tag, once chosen, can only be replaced by another. Confirming posts the two selected
 * positions on the default EventBus as a CollectionHallFilterEventMsg and dismisses the dialog.
 */
package com.peldero.cyzsportscard.view.fragment;

import android.content.Context;
import android.graphics.Color;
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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.peldero.cyzsportscard.EventBusMsg.CollectionHallFilterEventMsg;
import com.peldero.cyzsportscard.R;
import com.peldero.cyzsportscard.adapter.NTradeSelecLableTypeRvAdapter;
import com.peldero.cyzsportscard.widget.CommonItemDecoration;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 类描述: 收藏馆筛选
 */
public class NCollectionHallFilterDialogFragment extends BaseDialogFragment {
    private static final String TAG = "NCollHallFilterDialogFragment";

    private Context context;

    private ImageButton cancel_ibtn;
    private RecyclerView ball_type_rv;//筛选球种类型标签
    private RecyclerView sort_rv;//筛选排序类型标签
    private TextView ok_tv;

    private NTradeSelecLableTypeRvAdapter ballTypeAdapter;
    private NTradeSelecLableTypeRvAdapter sortTypeAdapter;
    /**
     * Fragment-owned copy of the ball type names, filled by setMyArguments and handed to
     * ballTypeAdapter in onViewCreated.
     */
    private List<String> allBallTypeNameList = new ArrayList<>();
    private String[] sortTypeTexts;

    /**
     * -1 in either slot means that group has no selection; onViewCreated reads this to restore
     * checks.
     */
    private int[] filterSelctedPositions;//0-球种类型标签index 1-排序类型index

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getContext();

        // The sort labels come from a string-array resource, loaded before the view is built.
        sortTypeTexts = getResources().getStringArray(R.array.collection_hall_sorts);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        return View.inflate(context, R.layout.n_fr_collection_hall_sort_layout, null);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        cancel_ibtn = view.findViewById(R.id.cancel_ibtn);
        ball_type_rv = view.findViewById(R.id.ball_type_rv);
        sort_rv = view.findViewById(R.id.sort_rv);
        ok_tv = view.findViewById(R.id.ok_tv);

        ballTypeAdapter = new NTradeSelecLableTypeRvAdapter(context, R.layout.n_item_rv_type_filter_layout, allBallTypeNameList);
        // Both grids lay tags out four per row.
        ball_type_rv.setLayoutManager(new GridLayoutManager(context, 4, LinearLayoutManager.VERTICAL, false));
        ball_type_rv.addItemDecoration(new CommonItemDecoration((int) getResources().getDimension(R.dimen.qb_px_7),
                (int) getResources().getDimension(R.dimen.qb_px_8)));
        ball_type_rv.setAdapter(ballTypeAdapter);

        // Arrays.asList gives a fixed-size list view of the resource array.
        sortTypeAdapter = new NTradeSelecLableTypeRvAdapter(context, R.layout.n_item_rv_type_filter_layout, Arrays.asList(sortTypeTexts));
        sort_rv.setLayoutManager(new GridLayoutManager(context, 4, LinearLayoutManager.VERTICAL, false));
        sort_rv.addItemDecoration(new CommonItemDecoration((int) getResources().getDimension(R.dimen.qb_px_7),
                (int) getResources().getDimension(R.dimen.qb_px_8)));
        sort_rv.setAdapter(sortTypeAdapter);

        // Restores the previous selection. For example, {2, -1} checks the third ball type tag and
        // clears every sort tag. Index 0 drives the ball grid and any later index drives the sort
        // grid, so a one-element array leaves the sort grid untouched.
        if (filterSelctedPositions != null) {
            for (int i = 0; i < filterSelctedPositions.length; i++) {
                if (i == 0) {
                    if(filterSelctedPositions[0]!=-1){
                        ballTypeAdapter.check(filterSelctedPositions[0]);
                    }else {
                        ballTypeAdapter.clearAllCheck();
                    }
                } else {
                    if (filterSelctedPositions[1] != -1) {
                        sortTypeAdapter.check(filterSelctedPositions[1]);
                    } else {
                        sortTypeAdapter.clearAllCheck();
                    }
                }
            }
        }

        setViewlistener();
    }

    @Override
    public void onStart() {
        super.onStart();
        //指定dailog弹出的大小
        Window window = getDialog().getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.gravity = Gravity.BOTTOM;
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);

    }

    private void setViewlistener() {
        if (ballTypeAdapter != null) {
            ballTypeAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Tapping the checked ball type clears it, and tapping another one checks it
                    // instead.
                    if (ballTypeAdapter.isChecked(position)) {
                        ballTypeAdapter.unCheck();
                    } else {
                        ballTypeAdapter.check(position);
                    }
                }
            });
        }

        if (sortTypeAdapter != null) {
            sortTypeAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Tapping the checked sort tag does nothing, so the sort selection cannot be
                    // cleared here.
                    if (!sortTypeAdapter.isChecked(position)) {
                        sortTypeAdapter.check(position);
                    }
                }
            });
        }

        ok_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the current positions of both grids into an array in the same order as
                // filterSelctedPositions.
                int currSelectedPositionn = ballTypeAdapter.getCurrSelectedPositionn();

                int currSelectedPositionn1 = sortTypeAdapter.getCurrSelectedPositionn();
                // The message carries type 1 plus the ball type and sort positions.
                EventBus.getDefault().post(new CollectionHallFilterEventMsg(1,
                        new int[]{currSelectedPositionn, currSelectedPositionn1}));
                dismiss();
            }
        });
        cancel_ibtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * Must be called before the view is created, since onViewCreated reads both values. A null
     * name list keeps the names already held.
     */
    public void setMyArguments(int[] filterSelctedPositions,
                               List<String> allBallTypeNameList) {
        this.filterSelctedPositions = filterSelctedPositions;
        if (allBallTypeNameList != null) {
            this.allBallTypeNameList.clear();
            this.allBallTypeNameList.addAll(allBallTypeNameList);
        }
    }
}
