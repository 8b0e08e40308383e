/*
 * Hosts a coupon search screen: the intent's "word" sets the starting keyword, and its "type"
 * picks either the daily-coupon list fragment (7) or the my-coupon list fragment (8), along with
 * the matching tab labels and values shown in a four-column grid. Tab clicks, clearing the box and
 * the keyboard's search action forward the current tab value or keyword to that one fragment,
 * which does the actual listing. Submitted keywords are also kept as a newest-first history in
 * shared preferences, which onStart reloads before any new entry is added.
 */
package com.peldero.cyzsportscard.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.peldero.cyzsportscard.R;
import com.peldero.cyzsportscard.adapter.PTBallTypesRvAdapter;
import com.peldero.cyzsportscard.utils.GsonUtils;
import com.peldero.cyzsportscard.utils.KeyboardUtils;
import com.peldero.cyzsportscard.utils.SPUtils;
import com.peldero.cyzsportscard.utils.ToastUtils;
import com.peldero.cyzsportscard.view.fragment.BaseFragment;
import com.peldero.cyzsportscard.view.fragment.PTDayGetCouponListFrag;
import com.peldero.cyzsportscard.view.fragment.PTMyCouponListFrag;
import com.gyf.immersionbar.ImmersionBar;

import java.util.Arrays;
import java.util.LinkedList;

import org.json.JSONArray;

public class PTCouponSearchContainerAct extends BaseActivity {

    private final String TAG = PTCouponSearchContainerAct.class.getSimpleName();
    private EditText search_et;
    private RecyclerView ball_type_rv;
    /**
     * In-memory copy of the saved keyword history, newest first; onStart refills it from
     * preferences, so a save builds on the stored list rather than on an empty one.
     */
    private LinkedList<String> allSearchDataList = new LinkedList<>();
    private PTDayGetCouponListFrag dayGetCouponListFrag;
    private PTMyCouponListFrag ptMyCouponListFrag;
    private PTBallTypesRvAdapter ptBallTypesRvAdapter;
    private ImageButton clear_input_text_ibtn;
    private TextView cancel_tv;
    private String[] tabTexts;
    private int[] tabValues;
    /**
     * Holds a value from tabValues, not an index; it starts as tabValues[0] and changes only when
     * an unchecked tab is clicked.
     */
    private int currTabValue;
    /**
     * Mirrors the search box text through the TextWatcher, so the goSearch calls read this field
     * rather than the EditText.
     */
    private String keyWord;
    /**
     * Is -1 when the intent has no "type"; only 7 and 8 set up tabs and a fragment.
     */
    private int type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nptproduct_main_list);
        Intent intent = getIntent();
        keyWord = intent.getStringExtra("word");
        type = intent.getIntExtra("type",-1);
        // initView must run before initFragment, because it sets currTabValue to the first tab
        // value that initFragment hands to the fragment.
        initView();
        initFragment();
    }


    /**
     * The fragment gets its starting tab and keyword before it is added, or reused when the
     * system has already restored it. These calls pass false,
     * while later user actions pass true.
     */
    private void initFragment() {
        BaseFragment fragment = null;
        Fragment existing = getSupportFragmentManager().findFragmentById(R.id.content_fl);
        if (type==7){
            dayGetCouponListFrag = existing instanceof PTDayGetCouponListFrag
                    ? (PTDayGetCouponListFrag) existing : new PTDayGetCouponListFrag();
            fragment = dayGetCouponListFrag;
            dayGetCouponListFrag.changeListDataByClickTab(currTabValue,false);
            dayGetCouponListFrag.goSearch(keyWord,false);
        }else if(type==8){
            ptMyCouponListFrag = existing instanceof PTMyCouponListFrag
                    ? (PTMyCouponListFrag) existing : new PTMyCouponListFrag();
            fragment = ptMyCouponListFrag;
            ptMyCouponListFrag.changeListDataByClickTab(currTabValue,false);
            ptMyCouponListFrag.goSearch(keyWord,false);
        }
        // A newly created fragment differs from whatever the container held, so it is added; a
        // restored instance of the right class is kept as is, which avoids stacking a duplicate on
        // top of it.
        if (existing == null || fragment != existing) {
            getSupportFragmentManager().beginTransaction().add(R.id.content_fl, fragment).commit();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs each time the screen becomes visible, replacing the in-memory history with what
        // preferences hold.
        initSearchKeywordList();
    }


    private void initView() {
        search_et = (EditText) this.findViewById(R.id.search_et);
        ball_type_rv = (RecyclerView) this.findViewById(R.id.ball_type_rv);
        clear_input_text_ibtn = (ImageButton) this.findViewById(R.id.clear_input_text_ibtn);
        cancel_tv = (TextView) this.findViewById(R.id.cancel_tv);

        // The text is set before setViewListener attaches the TextWatcher, so the prefilled
        // keyword does not trigger a search; the cursor is placed at the end.
        if (!TextUtils.isEmpty(keyWord)){
            search_et.setText(keyWord);
            search_et.setSelection(keyWord.length());
        }
        // type chooses which pair of resource arrays is used; tabTexts and tabValues are read by
        // the same position, so the two arrays need the same order and length.
        if (type==7){
            tabTexts = getResources().getStringArray(R.array.pt_get_coupon_tabs);
            tabValues = getResources().getIntArray(R.array.pt_get_coupon_values_tabs);
            currTabValue = tabValues[0];
        }else if(type==8){
            tabTexts = getResources().getStringArray(R.array.pt_my_coupon_tabs);
            tabValues = getResources().getIntArray(R.array.pt_my_coupon_values_tabs);
            currTabValue = tabValues[0];
        }
        ball_type_rv.setLayoutManager(new GridLayoutManager(context, 4, GridLayoutManager.VERTICAL, false));
        // The adapter lists tabTexts, and a click position indexes tabValues, so the third cell in
        // the grid maps to tabValues[2].
        if (ptBallTypesRvAdapter == null) {
            ptBallTypesRvAdapter = new PTBallTypesRvAdapter(context, R.layout.v3_item_rv_pt_ball_type_layout,Arrays.asList(tabTexts));
        }
        ball_type_rv.setAdapter(ptBallTypesRvAdapter);
        setViewListener();
    }


    private void setViewListener() {
        cancel_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PTCouponSearchContainerAct.this.finish();
            }
        });

        clear_input_text_ibtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Emptying the box fires afterTextChanged, which runs an empty-keyword search on
                // the active fragment.
                search_et.setText("");
            }
        });

        if (ptBallTypesRvAdapter!=null){
            ptBallTypesRvAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    if (type==7){
                        // A click on the tab that is already checked does nothing, so the same
                        // list is not reloaded.
                        if (!ptBallTypesRvAdapter.isChecked(position)) {
                            currTabValue=tabValues[position];
                            ptBallTypesRvAdapter.check(position);
                            if (dayGetCouponListFrag!=null){
                                // Only the fragment that matches type is told; the field for the
                                // other type stays null.
                                dayGetCouponListFrag.changeListDataByClickTab(currTabValue);
                            }
                        }
                    }else if(type==8){
                        if (!ptBallTypesRvAdapter.isChecked(position)) {
                            currTabValue=tabValues[position];
                            ptBallTypesRvAdapter.check(position);
                            if (ptMyCouponListFrag!=null){
                                ptMyCouponListFrag.changeListDataByClickTab(currTabValue);
                            }
                        }
                    }
                }
            });
        }

        search_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Non-empty edits only update keyWord, and searching waits for the keyboard search
                // action. Only when the text becomes empty, for example after the clear button, is
                // the fragment asked to search at once with the empty keyword.
                keyWord = s.toString();
                if (TextUtils.isEmpty(keyWord)){
                    if (type==7&&dayGetCouponListFrag!=null){
                        dayGetCouponListFrag.goSearch(keyWord,true);
                    }else if(type==8&&ptMyCouponListFrag!=null){
                        ptMyCouponListFrag.goSearch(keyWord,true);
                    }
                }
            }
        });
        search_et.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Returning true consumes the search action; any other action returns false so the
                // default handling runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    KeyboardUtils.hideSoftInput(PTCouponSearchContainerAct.this);
                    String key = search_et.getText().toString();
                    if (TextUtils.isEmpty(key)){
                        ToastUtils.show(context,getString(R.string.please_key_word));
                    }else{
                        // key and keyWord hold the same text here, since the TextWatcher updated
                        // keyWord on the last edit.
                        saveSearchKeyWord2Local(key);
                        if (type==7&&dayGetCouponListFrag!=null){
                            dayGetCouponListFrag.goSearch(keyWord,true);
                        }else if(type==8&&ptMyCouponListFrag!=null){
                            ptMyCouponListFrag.goSearch(keyWord,true);
                        }
                    }
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Keeps the history unique and newest first, capped at 100 entries. A key already present is
     * left where it is, and nothing is written. Example: with 100 saved keys, a new key drops the
     * oldest (last) entry and is put first, leaving 100; the whole list is then written back as a
     * JSON array string.
     */
    private void saveSearchKeyWord2Local(String key) {
        if (TextUtils.isEmpty(key)) return;
        try {
            if (!allSearchDataList.contains(key)) {
                if (allSearchDataList.size() >= 100) {
                    allSearchDataList.removeLast();
                    allSearchDataList.addFirst(key);
                } else {
                    allSearchDataList.addFirst(key);
                }
                String testAllSearchList = GsonUtils.getInstance().toJson(allSearchDataList);
                SPUtils.put(context, "coupon_search_keys_cache", testAllSearchList);
            }
        } catch (Exception ex) {
            // Failures are only logged, and the screen carries on.
            Log.e(TAG, ex.getMessage());
        }
    }

    /**
     * Rebuilds allSearchDataList in stored order from the JSON array written by
     * saveSearchKeyWord2Local. A missing or empty entry leaves the list empty; if the stored text
     * does not parse as a JSON array, the error is printed and the list stays empty.
     */
    private void initSearchKeywordList() {
        if (allSearchDataList.size() > 0) {
            allSearchDataList.clear();
        }
        String cacheStr = (String) SPUtils.get(context, "coupon_search_keys_cache", "");
        if (!TextUtils.isEmpty(cacheStr)) {
            try {
                JSONArray ja = new JSONArray(cacheStr);
                if (allSearchDataList.size() > 0) {
                    allSearchDataList.clear();
                }
                for (int i = 0; i < ja.length(); i++) {
                    String row = ja.getString(i);
                    allSearchDataList.add(row);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void initImmersionBar() {
        ImmersionBar.with(this)
                .flymeOSStatusBarFontColor(R.color.backgroud_e7e7e7)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.backgroud_e7e7e7)
                .statusBarDarkFont(true, 0.1f)
                .navigationBarColor(android.R.color.white)
                .init();
    }
}
