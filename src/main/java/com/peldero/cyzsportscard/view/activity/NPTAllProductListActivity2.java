/*
 * Hosts one NPTAllProductListFragment under a search box. An optional "word" extra fills the box
 * and is handed to the fragment with goSearch(keyWord, false) before the fragment is added. Later
 * searches from the keyboard call goSearch(word, true), and emptying the box calls resetData on
 * the fragment.
 */
package com.peldero.cyzsportscard.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.peldero.cyzsportscard.R;
import com.peldero.cyzsportscard.utils.KeyboardUtils;
import com.peldero.cyzsportscard.utils.ToastUtils;
import com.peldero.cyzsportscard.view.fragment.NPTAllProductListFragment;

import java.util.LinkedList;

public class NPTAllProductListActivity2 extends BaseActivity {
    private ImageButton back_ibtn;
    private final String TAG = "NPTProductMainListActivity2";
    private EditText search_et;
    private String keyWord;
    private LinkedList<String> allSearchDataList = new LinkedList<>();//全部搜索数据
    private NPTAllProductListFragment productListFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pt_all_product_list_layout);

        Intent intent = getIntent();
        // May be null or empty; either one skips both the prefill and the initial search.
        keyWord = intent.getStringExtra("word");//搜索关键词

        initView();
        switchContent();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    private void initView() {
        back_ibtn = (ImageButton) findViewById(R.id.back_ibtn);
        search_et = (EditText) findViewById(R.id.search_et);

        if(!TextUtils.isEmpty(keyWord)){
            search_et.setText(keyWord);
        }
        // The text watcher is added after the prefill setText, so prefilling does not fire
        // afterTextChanged.
        setViewListener();
    }

    private void setViewListener() {
        back_ibtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        search_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only a fully emptied box resets the list; deleting some characters neither
                // resets nor searches.
                if (TextUtils.isEmpty(s.toString())) {
                    if (productListFragment != null) {
                        productListFragment.resetData();
                    }
                }
            }
        });

        search_et.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {//点击软键盘搜索按钮
                    KeyboardUtils.hideSoftInput(NPTAllProductListActivity2.this);
                    String word = search_et.getText().toString();
                    // An empty query shows a toast instead of searching. Whitespace-only text is
                    // not empty to TextUtils.isEmpty, so it is searched.
                    if (TextUtils.isEmpty(word)) {
                        ToastUtils.show(context, getString(R.string.please_key_word));
                    } else {
                        // productListFragment is set in switchContent, which runs right after
                        // initView in onCreate, so it is non-null by the time the user can submit.
                        if(productListFragment!=null) {
                            productListFragment.goSearch(word,true);
                        }
                    }

                    // The search action is consumed even when the query was empty.
                    return true;
                }
                return false;
            }
        });
    }

    //fragment内容切换
    private void switchContent() {
        productListFragment= new NPTAllProductListFragment();
        if(!TextUtils.isEmpty(keyWord)){
            // The initial keyword goes to the fragment before the transaction, with false where
            // keyboard searches pass true.
            productListFragment.goSearch(keyWord, false);
        }
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = supportFragmentManager.beginTransaction();
        // Called once, from onCreate; replace drops a fragment restored from saved state.
        transaction.replace(R.id.content_fl, productListFragment);
        transaction.commit();
    }
}
