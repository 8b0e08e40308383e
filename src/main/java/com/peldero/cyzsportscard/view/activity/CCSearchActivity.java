/*
 * A search screen that takes a keyword from the keyboard's search action or from a tapped history
 * label, then opens a results screen chosen by the integer "type" extra and by which radio button
 * is checked. Search history is a most-recent-first list of distinct words, stored in
 * SharedPreferences under "cc_search_cache" as a JSON array. initLabes reloads that list into
 * allDataList and the label view on every onStart. A new word goes to the front of the list, which
 * is capped at 100, saved, and reloaded before the jump.
 */
package com.peldero.cyzsportscard.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.peldero.cyzsportscard.R;
import com.peldero.cyzsportscard.utils.GsonUtils;
import com.peldero.cyzsportscard.utils.KeyboardUtils;
import com.peldero.cyzsportscard.utils.SPUtils;
import com.peldero.cyzsportscard.utils.ToastUtils;
import com.donkingliang.labels.LabelsView;
import com.gyf.immersionbar.ImmersionBar;

import java.util.LinkedList;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * 跳转各个页面搜索
 */
public class CCSearchActivity extends BaseActivity {

    private EditText search_et;
    private ImageButton delete_history_ibtn;
    private TextView cancel_tv;
    private ImageButton clear_input_text_itn;
    private RadioGroup radio_group;
    private RadioButton tiezi_rbtn;
    private RadioButton content_rbtn;
    private RadioButton user_rbtn;
    /**
     * Holds the "type" extra, or -1 when it is absent; jump starts nothing for -1 or for any value
     * it does not list, such as 9, 10 or 18.
     */
    private int searchType;

    /**
     * 搜索关键词列表
     */
    private LinkedList<String> allDataList = new LinkedList<>();
    /**
     * Shows allDataList as tappable labels; initLabes fills it and the delete button empties it.
     */
    private LabelsView labelsView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        // Read once here, before initView, because initView relabels the radio buttons from this
        // value.
        searchType = getIntent().getIntExtra("type", -1);
        initView();
        setViewListener();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Loading history in onStart rather than onCreate means returning from a results screen
        // re-reads whatever history is stored.
        initLabes();
    }

    /**
     * 初始化搜索历史
     */
    private void initLabes() {
        // The list is cleared before reading, so a parse failure or missing key leaves it empty
        // instead of holding stale words.
        if (allDataList.size() > 0) {
            allDataList.clear();
        }
        String json = (String) SPUtils.get(context, "cc_search_cache", "");
        if (!TextUtils.isEmpty(json)) {
            JSONArray jsonArray;
            String value;
            try {
                // A malformed stored string throws JSONException, which is caught and printed, so
                // the history simply stays empty.
                jsonArray = new JSONArray(json);
                if (allDataList.size() > 0) {
                    allDataList.clear();
                }
                for (int i = 0; i < jsonArray.length(); i++) {
                    value = jsonArray.getString(i);
                    allDataList.add(value);
                }
                // With an empty array the label view is not updated and keeps what it last showed.
                if (allDataList.size() > 0) {
                    labelsView.setLabels(allDataList);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 初始化
     */
    private void initView() {
        search_et = (EditText) findViewById(R.id.search_et);
        delete_history_ibtn = (ImageButton) findViewById(R.id.delete_history_ibtn);
        labelsView = (LabelsView) findViewById(R.id.labels);
        cancel_tv = (TextView) findViewById(R.id.cancel_tv);
        clear_input_text_itn = (ImageButton) findViewById(R.id.clear_input_text_itn);
        radio_group = (RadioGroup) findViewById(R.id.radio_group);
        tiezi_rbtn = (RadioButton) findViewById(R.id.tiezi_rbtn);
        content_rbtn = (RadioButton) findViewById(R.id.content_rbtn);
        user_rbtn = (RadioButton) findViewById(R.id.user_rbtn);

        search_et.setHint(getString(R.string.please_key_word));
        // Type 12 relabels both buttons, and jump then maps the content button to searchType 2 and
        // the user button to 1.
        if (searchType == 12) {
            content_rbtn.setText(getString(R.string.album_name_tab));
            user_rbtn.setText(getString(R.string.user_name));
        } else {
            content_rbtn.setText(getString(R.string.content));
        }

    }

    /**
     * 设置点击监听
     */
    private void setViewListener() {

        cancel_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        clear_input_text_itn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                search_et.setText("");
            }
        });

        delete_history_ibtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removes the stored key and empties the in-memory list; passing the empty list to
                // setLabels clears the shown labels too.
                SPUtils.remove(context, "cc_search_cache");
                allDataList.clear();
                labelsView.setLabels(allDataList);
            }
        });

        search_et.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is handled; returning true consumes it, and
                // any other action returns false so default handling goes on.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    KeyboardUtils.hideSoftInput(CCSearchActivity.this);
                    // The text is not trimmed, so a word of only spaces passes the isEmpty check
                    // and is searched and saved.
                    String word = search_et.getText().toString();
                    if (TextUtils.isEmpty(word)) {
                        ToastUtils.show(context, getString(R.string.please_key_word));
                    } else {
                        // A word already in history keeps its place: it is not moved to the front
                        // and nothing is saved.
                        if (!allDataList.contains(word)) {
                            // At the cap the oldest word (the last one) is dropped before adding;
                            // with 100 words stored, the list stays at 100.
                            if (allDataList.size() >= 100) {
                                allDataList.removeLast();
                                allDataList.addFirst(word);
                            } else {
                                allDataList.addFirst(word);
                            }
                            //持久化搜索历史
                            saveWordsToLocal();
                            //刷新搜索历史展示
                            initLabes();
                        }

                        // The jump happens whether or not the word was new to the history.
                        jump(word);

                    }
                    return true;
                }
                return false;
            }
        });

        labelsView.setOnLabelClickListener(new LabelsView.OnLabelClickListener() {
            @Override
            public void onLabelClick(TextView label, Object data, int position) {
                // The label text is used directly; tapping a history label does not reorder or
                // save the history.
                String word = label.getText().toString();
                jump(word);
            }
        });
    }

    /**
     * 存储到sp
     */
    private void saveWordsToLocal() {
        // Gson writes the LinkedList as a JSON array of strings, the format initLabes reads back
        // with JSONArray, preserving newest-first order.
        String json = GsonUtils.getInstance().toJson(allDataList);
        SPUtils.put(context, "cc_search_cache", json);
    }


    /**
     * 搜索跳转
     *
     * @param word
     */
    private void jump(String word) {
        // Types 1, 4, 5, 6 and 8 ignore the radio buttons. Types 2, 3, 7, 11 and 13 start nothing
        // when neither matching button is checked, while 14 to 17 fall back to user search
        // whenever content is unchecked.
        if (searchType == 1) {
            Intent intent1 = new Intent(context, CardCircleSearchCommmonAct.class);
            intent1.putExtra("word", word);
            intent1.putExtra("type", 1);
            startActivity(intent1);
        } else if (searchType == 2) {
            // Type 2 uses the post button; only this branch and type 3's content branch add
            // "searchType" 1.
            if (tiezi_rbtn.isChecked()) {
                Intent intent1 = new Intent(context, CardCircleSearchCommmonAct.class);
                intent1.putExtra("word", word);
                intent1.putExtra("searchType", 1);
                intent1.putExtra("type", 2);
                startActivity(intent1);
            } else {
                if (user_rbtn.isChecked()) {
                    Intent intent2 = new Intent(context, CardCircleUserSearchAct.class);
                    intent2.putExtra("word", word);
                    intent2.putExtra("type", 2);
                    startActivity(intent2);
                }
            }
        } else if (searchType == 3) {
            if (content_rbtn.isChecked()) {
                Intent intent2 = new Intent(context, CardCircleSearchCommmonAct.class);
                intent2.putExtra("word", word);
                intent2.putExtra("searchType", 1);
                intent2.putExtra("type", 3);
                startActivity(intent2);
            } else {
                if (user_rbtn.isChecked()) {
                    jumpSearchUserAct(word);
                }
            }
        } else if (searchType == 4) {
            Intent intent3 = new Intent(context, CardCircleSearchCommmonAct.class);
            intent3.putExtra("word", word);
            intent3.putExtra("type", 4);
            startActivity(intent3);
        } else if (searchType == 5) {
            Intent intent4 = new Intent(context, CardCircleSearchCommmonAct.class);
            intent4.putExtra("word", word);
            intent4.putExtra("type", 5);
            startActivity(intent4);
        } else if (searchType == 6) {
            Intent intent5 = new Intent(context, CardCircleSearchCommmonAct.class);
            intent5.putExtra("word", word);
            intent5.putExtra("type", 6);
            startActivity(intent5);
        } else if (searchType == 7) {
            if (content_rbtn.isChecked()) {
                Intent intent7 = new Intent(context, CardCircleSearchCommmonAct.class);
                intent7.putExtra("word", word);
                intent7.putExtra("type", 7);
                startActivity(intent7);
            } else if (user_rbtn.isChecked()) {
                jumpSearchUserAct(word);
            }
        } else if (searchType == 8) {
            Intent intent8 = new Intent(context, CardCircleSearchCommmonAct.class);
            intent8.putExtra("word", word);
            intent8.putExtra("type", 8);
            startActivity(intent8);
        } else if (searchType == 11) {
            if (content_rbtn.isChecked()) {
                Intent intent8 = new Intent(context, CardCircleSearchCommmonAct.class);
                intent8.putExtra("word", word);
                intent8.putExtra("type", 11);
                startActivity(intent8);
            } else if (user_rbtn.isChecked()) {
                jumpSearchUserAct(word);
            }
        } else if (searchType == 12) {
            // This local shadows the field and defaults to 1, so with neither button checked it
            // sends 1, the same as the user button. Example: content checked gives searchType 2
            // with type 12.
            int searchType = 1;
            if (content_rbtn.isChecked()) {
                searchType = 2;
            } else if (user_rbtn.isChecked()) {
                searchType = 1;
            }
            Intent intent2 = new Intent(context, CardCircleSearchCommmonAct.class);
            intent2.putExtra("word", word);
            intent2.putExtra("searchType", searchType);
            intent2.putExtra("type", 12);
            startActivity(intent2);
        } else if (searchType == 13) {
            if (content_rbtn.isChecked()) {
                Intent intent = new Intent(context, CardCircleSearchCommmonAct.class);
                intent.putExtra("word", word);
                intent.putExtra("type", 13);
                startActivity(intent);
            } else if (user_rbtn.isChecked()) {
                jumpSearchUserAct(word);
            }
        } else if (searchType == 14) {
            if (content_rbtn.isChecked()) {
                Intent intent2 = new Intent(context, CardCircleSearchCommmonAct.class);
                intent2.putExtra("word", word);
                intent2.putExtra("type", 14);
                startActivity(intent2);
            } else {
                jumpSearchUserAct(word);
            }
        } else if (searchType == 15) {
            if (content_rbtn.isChecked()) {
                Intent intent = new Intent(context, CardCircleSearchCommmonAct.class);
                intent.putExtra("word", word);
                intent.putExtra("type", 15);
                startActivity(intent);
            } else {
                jumpSearchUserAct(word);
            }
        } else if (searchType == 16) {
            if (content_rbtn.isChecked()) {
                Intent intent = new Intent(context, CardCircleSearchCommmonAct.class);
                intent.putExtra("word", word);
                intent.putExtra("type", 16);
                startActivity(intent);
            } else {
                jumpSearchUserAct(word);
            }
        } else if (searchType == 17) {
            if (content_rbtn.isChecked()) {
                Intent intent = new Intent(context, CardCircleSearchCommmonAct.class);
                intent.putExtra("word", word);
                intent.putExtra("type", 17);
                startActivity(intent);
            } else {
                jumpSearchUserAct(word);
            }
        }

    }

    /**
     * Every user search opens CardCircleUserSearchAct with type 2, whatever the current searchType
     * is.
     */
    private void jumpSearchUserAct(String word) {
        Intent intent2 = new Intent(context, CardCircleUserSearchAct.class);
        intent2.putExtra("word", word);
        intent2.putExtra("type", 2);
        startActivity(intent2);
    }

    /**
     * 跳转用户搜索页（type 3）
     *
     * @param word
     */
    private void jumpUserAct(String word) {
        // Same screen as jumpSearchUserAct, but it passes type 3 instead of 2.
        Intent intent2 = new Intent(context, CardCircleUserSearchAct.class);
        intent2.putExtra("word", word);
        intent2.putExtra("type", 3);
        startActivity(intent2);
    }

    @Override
    public void initImmersionBar() {
        // Pairs a light grey status bar with dark status-bar text, and makes the layout fit the
        // system windows so content sits below the bar.
        ImmersionBar.with(this)
                .navigationBarColor(android.R.color.white)
                .flymeOSStatusBarFontColor(android.R.color.white)
                .fitsSystemWindows(true).statusBarColor(R.color.backgroud_e7e7e7).statusBarDarkFont(true)
                .init();
    }
}
