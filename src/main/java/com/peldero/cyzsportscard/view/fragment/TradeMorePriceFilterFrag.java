/*
 * Lets the user set a trading price range, either by tapping one of the preset range chips loaded
 * from a string array or by typing a lowest and a highest price. When confirm is tapped, the range
 * is posted as a TradePriceFilterEventMsg on the default EventBus. The chip row and the two fields
 * are kept in step both ways: tapping a chip fills the fields through setPriceScppeViewData, and
 * every text change runs addInputPriceScopeListener, which checks the chip whose range matches or
 * clears the check. The code ties adapter positions 0, 1 and 2 to the ranges 0–100, 100–500 and
 * 500 with no upper limit. A caller can cache the last applied filter with updateViewData, and
 * onViewStateRestored rebuilds the fields and the chip from it.
 */
package com.peldero.cyzsportscard.view.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.peldero.cyzsportscard.EventBusMsg.TradePriceFilterEventMsg;
import com.peldero.cyzsportscard.R;
import com.peldero.cyzsportscard.adapter.TradeMorePriceFilterRvAdatper;
import com.peldero.cyzsportscard.utils.ToastUtils;
import com.peldero.cyzsportscard.widget.CommonItemDecoration;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class TradeMorePriceFilterFrag extends BaseFragment {
    private Context context;
    /**
     * Preset range labels, filled once in onCreate; the same list instance is handed to the
     * adapter in onViewCreated.
     */
    private List<String> allDataList = new ArrayList<>();
    private RecyclerView recyclerView;
    private TradeMorePriceFilterRvAdatper adatper;
    private TextView reset_tv,ok_tv;
    private EditText lowest_price_et,hightest_price_et;
    private final String TAG="TradeMorePriceFilterFrag";

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context=getActivity();
        // The order of this resource array must match the positions 0, 1 and 2 that
        // setPriceScppeViewData and addInputPriceScopeListener tie to fixed ranges.
        String[] strArr=getResources().getStringArray(R.array.trade_price_filter_scopes);
        allDataList.addAll(Arrays.asList(strArr));
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_trade_more_price_filter, container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerview);
        reset_tv = (TextView) view.findViewById(R.id.reset_tv);
        lowest_price_et = (EditText) view.findViewById(R.id.lowest_price_et);
        hightest_price_et = (EditText) view.findViewById(R.id.hightest_price_et);
        ok_tv = (TextView) view.findViewById(R.id.ok_tv);

        // Caps each field at 8 characters, so a value made only of digits is at most 99,999,999.
        // That keeps Integer.parseInt in addInputPriceScopeListener inside int range, and it is
        // also the ceiling that check() tests.
        lowest_price_et.setFilters(new InputFilter[]{new InputFilter.LengthFilter(8)});
        hightest_price_et.setFilters(new InputFilter[]{new InputFilter.LengthFilter(8)});

        // Chips are laid out in one horizontal row; the decoration adds the dimension-based
        // spacing between items.
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        CommonItemDecoration commonItemDecoration=new CommonItemDecoration(((int) getResources().getDimension(R.dimen.qb_px_10)),0);
        recyclerView.addItemDecoration(commonItemDecoration);
        // The adapter field outlives the view. When the view is built again, the existing adapter,
        // with its checked position, is reattached and given the list again instead of a new
        // adapter being created.
        if(adatper==null){
            adatper=new TradeMorePriceFilterRvAdatper(R.layout.item_trans_more_price_filter_layout,allDataList);
            recyclerView.setAdapter(adatper);
        }else {
            recyclerView.setAdapter(adatper);
            adatper.replaceData(allDataList);
        }
        // Listeners are attached after the adapter exists, because setViewlistener only sets the
        // chip click listener when adatper is non-null.
        setViewlistener();
    }
    /**
     * Last filter handed in through updateViewData; it is read only in onViewStateRestored.
     */
    private TradePriceFilterEventMsg tempPriceFilterEventMsg;
    //缓存筛选条件
    public void updateViewData(TradePriceFilterEventMsg tradePriceFilterEventMsg){
        // Only stores the message. Nothing on screen changes until onViewStateRestored next runs.
        this.tempPriceFilterEventMsg=tradePriceFilterEventMsg;
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        Log.e(TAG,"onViewStateRestored");
        if(tempPriceFilterEventMsg!=null){
            tempPriceFilterEventMsg.getCurrPotion();
            // Prices are cut to int, so a cached 99.5 is treated as 99, and only whole values can
            // match a preset.
            int lowestPrice = (int) tempPriceFilterEventMsg.getLowestPrice();
            int highestPrice = (int) tempPriceFilterEventMsg.getHighestPrice();
            // Clears any chip first; a chip is checked again below only when the cached range
            // equals a preset exactly. Each setText below also fires the text watchers, which run
            // addInputPriceScopeListener on the new field values.
            if(adatper!=null){
                adatper.setCurrPosition(-1);
                adatper.notifyDataSetChanged();
            }
            // Values of zero or below count as unset; for example, lowest 0 and highest 0 leave
            // both fields empty.
            if(lowestPrice<=0){
                lowest_price_et.setText("");
            }
            if(highestPrice<=0){
                hightest_price_et.setText("");
            }
            // Lowest 0 with a positive highest counts as a real range. Example: 0 and 100 checks
            // position 0; 100 and 500 checks position 1; 50 and 300 only fills both fields.
            if(lowestPrice>=0&&highestPrice>0){ //有上下区间
                if(lowestPrice==0&&highestPrice==100){
                    if(adatper!=null){
                        adatper.setCurrPosition(0);
                        adatper.notifyDataSetChanged();
                    }
                }
                if(lowestPrice==100&&highestPrice==500){
                    if(adatper!=null){
                        adatper.setCurrPosition(1);
                        adatper.notifyDataSetChanged();
                    }
                }
                lowest_price_et.setText((lowestPrice+""));
                hightest_price_et.setText((highestPrice+""));
            }else if(lowestPrice>0){ //只有下限
                if(lowestPrice==500){
                    if(adatper!=null){
                        adatper.setCurrPosition(2);
                        adatper.notifyDataSetChanged();
                    }
                }
                lowest_price_et.setText((lowestPrice+""));
                hightest_price_et.setText("");
            }
        }
    }

    //重置界面状态
    public void resetViewState(){
        // Every step is null-checked because this can be called before onViewCreated has created
        // the adapter and looked up the fields.
        if(adatper!=null){
            adatper.cancelCheck();
        }
        if(lowest_price_et!=null)lowest_price_et.setText("");
        if(hightest_price_et!=null) hightest_price_et.setText("");
    }

    //监听并根据直接设置筛选价格
    private void addInputPriceScopeListener(String lowestPrice,String highestPrice){
        // Called by both text watchers with the current text of both fields. If only low is set
        // and it equals 500, position 2 is checked; any other low-only value leaves the chip as it
        // was. If both are set, 0/100 checks position 0, 100/500 checks position 1, and anything
        // else clears the check. If low is empty, the check is cleared. Text that is not a whole
        // number makes parseInt throw; the exception is logged and the chip is left unchanged.
        try{
            if(!TextUtils.isEmpty(lowestPrice)&&TextUtils.isEmpty(highestPrice)){
                int lowest_price = Integer.parseInt(lowestPrice);
                if(lowest_price==500){
                    if(adatper!=null){
                        adatper.setCurrPosition(2);
                        adatper.notifyDataSetChanged();
                    }
                }
            }else if(!TextUtils.isEmpty(lowestPrice)&&!TextUtils.isEmpty(highestPrice)){
                int lowest_price = Integer.parseInt(lowestPrice);
                int height_price = Integer.parseInt(highestPrice);
                if(lowest_price==0&&height_price==100){
                    if(adatper!=null){
                        adatper.setCurrPosition(0);
                        adatper.notifyDataSetChanged();
                    }
                }else if(lowest_price==100&&height_price==500){
                    if(adatper!=null){
                        adatper.setCurrPosition(1);
                        adatper.notifyDataSetChanged();
                    }
                }else {
                    if(adatper!=null){
                        adatper.cancelCheck();
                        adatper.notifyDataSetChanged();
                    }
                }
            }else {
                if(adatper!=null){
                    adatper.cancelCheck();
                    adatper.notifyDataSetChanged();
                }
            }
        }catch (Exception e){
            Log.e(TAG,e.getMessage());
        }
    }

    private void setViewlistener(){
        lowest_price_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}
            @Override
            public void afterTextChanged(Editable s) {
                // Both fields are read, whichever one changed, so the chip is matched against the
                // full pair.
                String lowestPrice = lowest_price_et.getText().toString();
                String highestPrice = hightest_price_et.getText().toString();
                addInputPriceScopeListener(lowestPrice,highestPrice);

                try{
                    // Moves the cursor to the end after the text changes, for example after a chip
                    // tap fills the field, so further typing appends.
                    boolean focusable = lowest_price_et.isFocusable();
                    if(focusable){
                        if (!TextUtils.isEmpty(lowestPrice)){
                            lowest_price_et.setSelection(lowestPrice.length());
                        }
                    }
                }catch (Exception e){
                    Log.e(TAG,e.getMessage());
                }
            }
        });
        hightest_price_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}
            @Override
            public void afterTextChanged(Editable s) {
                String lowestPrice = lowest_price_et.getText().toString();
                String highestPrice = hightest_price_et.getText().toString();
                addInputPriceScopeListener(lowestPrice,highestPrice);
                try{
                    boolean focusable = hightest_price_et.isFocusable();
                    if(focusable){
                        if (!TextUtils.isEmpty(highestPrice)){
                            hightest_price_et.setSelection(highestPrice.length());
                        }
                    }
                }catch (Exception e){
                    Log.e(TAG,e.getMessage());
                }
            }
        });

        // Tapping an unchecked chip checks it and copies its range into the fields; tapping the
        // checked chip does nothing. The fields' watchers then run and match the same position
        // again.
        if(adatper!=null)
            adatper.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    boolean checked = adatper.isChecked(position);
                    if(!checked){
                        adatper.check(position);
                        setPriceScppeViewData();
                    }
                }
            });

        //重置价格区间
        reset_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears only the fields. The watchers then see both empty and clear the chip
                // through addInputPriceScopeListener.
                lowest_price_et.setText("");
                hightest_price_et.setText("");
            }
        });

        //确认录入价格
        ok_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try{
                    // check() shows a toast and returns false when the low price is not below the
                    // high price or a value is above 99,999,999. When it passes, each non-empty
                    // field is parsed as a double and sets its bound on the message along with
                    // operate type 2.
                    boolean check = check();
                    if(check) {
                        TradePriceFilterEventMsg tradePriceFilterEventMsg = new TradePriceFilterEventMsg();
                        String lowestPrice = lowest_price_et.getText().toString();
                        String highestPrice = hightest_price_et.getText().toString();
                        // An empty field leaves that bound unset on the message. If both fields
                        // are empty, the message is still posted, and this code sets no operate
                        // type on it.
                        if (!TextUtils.isEmpty(lowestPrice)) {
                            double inputLowestPrice = Double.parseDouble(lowestPrice);
                            tradePriceFilterEventMsg.setLowestPrice(inputLowestPrice);
                            tradePriceFilterEventMsg.setOperateType(2);
                        }
                        if (!TextUtils.isEmpty(highestPrice)) {
                            double inputHighestPrice = Double.parseDouble(highestPrice);
                            tradePriceFilterEventMsg.setHighestPrice(inputHighestPrice);
                            tradePriceFilterEventMsg.setOperateType(2);
                        }
                        EventBus.getDefault().post(tradePriceFilterEventMsg);
                    }
                }catch (NumberFormatException e){
                    Log.e(TAG,e.getMessage());
                    ToastUtils.show(context,getString(R.string.input_price_scope_error));
                }catch (Exception e){
                    Log.e(TAG,e.getMessage());
                }
            }
        });
    }
    //选择价格后，设置价格显示
    private void setPriceScppeViewData(){
        if(adatper!=null){
            // Writes the preset bounds into the fields; position 2 leaves the high field empty,
            // meaning no upper limit.
            int currPosition = adatper.getCurrPosition();
            if(currPosition==0){
                lowest_price_et.setText("0");
                hightest_price_et.setText("100");
            }else if(currPosition==1){
                lowest_price_et.setText("100");
                hightest_price_et.setText("500");
            }else if(currPosition==2){
                lowest_price_et.setText("500");
                hightest_price_et.setText("");
            }
        }
    }
    //取消选择价格区间
    private void cancelPriceScopeCheck(){
        if(adatper!=null){
            adatper.cancelCheck();
        }
    }

    /**
     * Validates only when both fields are filled. Example: 500 and 100 fails, and 100 and 100 also
     * fails because equal bounds are rejected. A single bound always passes. A parse error is not
     * caught here and reaches the confirm click handler.
     */
    private boolean check(){
        String lowestPrice = lowest_price_et.getText().toString();
        String highestPrice = hightest_price_et.getText().toString();
        if(!TextUtils.isEmpty(lowestPrice)&&!TextUtils.isEmpty(highestPrice)){
            double inputLowestPrice = Double.parseDouble(lowestPrice);
            double inputHighestPrice = Double.parseDouble(highestPrice);
            if(inputLowestPrice>=inputHighestPrice){
                ToastUtils.show(context,getString(R.string.price_scope_error));
                return false;
            }else{
                if(inputLowestPrice>99_999_999||inputHighestPrice>99_999_999){
                    ToastUtils.show(context,getString(R.string.max_price_error));
                    return false;
                }

            }
        }
        return true;
    }



}
