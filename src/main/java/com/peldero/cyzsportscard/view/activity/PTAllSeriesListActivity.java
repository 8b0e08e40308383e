/*
 * Search screen that hosts PTAllSeriesListFragment in content_fl and drives it from a search box.
 * An optional starting keyword and a "bubble" value come from the intent extras "word" and
 * "bubble". The keyword prefills the box and is handed to the new fragment before it is attached.
 * Clearing the box resets the fragment's data, and the keyboard's search action runs a new search
 * with the typed word. onCreate reads the extras before initView and switchContent because both
 * use keyWord.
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

import androidx.fragment.app.FragmentTransaction;

import com.peldero.cyzsportscard.R;
import com.peldero.cyzsportscard.utils.KeyboardUtils;
import com.peldero.cyzsportscard.utils.ToastUtils;
import com.peldero.cyzsportscard.view.fragment.PTAllSeriesListFragment;

import java.util.LinkedList;

/**
 * 搜索界面
 */

public class PTAllSeriesListActivity extends BaseActivity {

    private final String TAG = PTAllSeriesListActivity.class.getSimpleName();
    private ImageButton back_ibtn;
    private EditText search_et;
    private PTAllSeriesListFragment ptAllSeriesListFragment;
    private String keyWord;
    private String bubble = "";
    private LinkedList<String> allSearchDataList = new LinkedList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ptall_series_list);
        Intent intent = getIntent();
        keyWord = intent.getStringExtra("word");
        // Replaces the "" default; this is null when the extra is missing, and it is passed to the
        // fragment as is.
        bubble = intent.getStringExtra("bubble");

        initView();
        // Runs after initView, so the listeners set there may fire before the fragment exists;
        // that is why they check it for null.
        switchContent();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    private void initView() {
        back_ibtn = (ImageButton) findViewById(R.id.back_ibtn);
        search_et = (EditText) findViewById(R.id.search_et);
        if (!TextUtils.isEmpty(keyWord)){
            search_et.setText(keyWord);
        }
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
            public void afterTextChanged(Editable editable) {
                String searchWord = editable.toString();
                // Only an emptied box has an effect; typing text starts no search until the search
                // action is pressed.
                if (TextUtils.isEmpty(searchWord)) {
                    if (ptAllSeriesListFragment != null) {
                        ptAllSeriesListFragment.resetData();
                    }
                }
            }
        });

        search_et.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action is consumed (true); other actions return false so the
                // default handling still applies.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    KeyboardUtils.hideSoftInput(PTAllSeriesListActivity.this);
                    String searchWord = search_et.getText().toString();
                    // An empty box shows a prompt instead of searching, so the fragment never
                    // receives an empty word from here.
                    if (TextUtils.isEmpty(searchWord)) {
                        ToastUtils.show(context, getString(R.string.please_key_word));
                    } else {
                        if (ptAllSeriesListFragment != null) {
                            // Passes true here, unlike the false used for the starting keyword in
                            // switchContent.
                            ptAllSeriesListFragment.goSearch(searchWord, true);
                        }
                    }
                    return true;
                }
                return false;
            }
        });
    }

    private void switchContent() {
        ptAllSeriesListFragment = new PTAllSeriesListFragment();
        if (!TextUtils.isEmpty(keyWord)){
            // Called on the fresh instance before the transaction below attaches it, so the
            // keyword and bubble are set ahead of the fragment's lifecycle.
            ptAllSeriesListFragment.goSearch(keyWord, false);
        }
        ptAllSeriesListFragment.setBubble(bubble);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.content_fl, ptAllSeriesListFragment);
        // commit is asynchronous, so the fragment is attached on a later main-thread pass, not by
        // the time onCreate returns.
        transaction.commit();
    }
}
