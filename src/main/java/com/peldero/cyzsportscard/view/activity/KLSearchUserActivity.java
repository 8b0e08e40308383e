/*
 * Keeps a history of up to 100 search keywords and starts a user search from it. Keywords are
 * stored newest first as a JSON array under the "kl_search_cache" preference. onResume reloads
 * them into allDataList and shows them as labels. A new keyword from the keyboard's search action
 * goes to the front of the list, is saved, redraws the labels and opens the result screen with the
 * keyword in the "word" extra. Tapping a label opens the same screen without changing the history.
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

public class KLSearchUserActivity extends BaseActivity {

    private EditText search_et;
    private ImageButton delete_history_ibtn, clear_input_text_itn;
    private LabelsView labelsView;
    private TextView cancel_tv;
    /**
     * In-memory copy of the saved history, newest keyword first, which is also the list handed to
     * the labels view.
     */
    private LinkedList<String> allDataList = new LinkedList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_klsearch);
        initView();
        setViewListener();
    }


    @Override
    protected void onResume() {
        super.onResume();
        initLabes();
    }

    /*搜索标签*/
    private void initLabes() {
        String json = (String) SPUtils.get(context, "kl_search_cache", "");
        if (!TextUtils.isEmpty(json)) {
            try {
                JSONArray array = new JSONArray(json);
                // Cleared before refilling, so a reload replaces the list instead of appending the
                // saved keywords a second time.
                if (allDataList.size() > 0) {
                    allDataList.clear();
                }
                for (int i = 0; i < array.length(); i++) {
                    String keyword = array.getString(i);
                    allDataList.add(keyword);
                }
                // Labels are set only when at least one keyword was parsed; with no saved data the
                // method leaves the labels as they are.
                if (allDataList.size() > 0) {
                    labelsView.setLabels(allDataList);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    private void initView() {
        search_et = findViewById(R.id.search_et);
        delete_history_ibtn = findViewById(R.id.delete_history_ibtn);
        labelsView = findViewById(R.id.labels);
        cancel_tv = findViewById(R.id.cancel_tv);
        clear_input_text_itn = findViewById(R.id.clear_input_text_itn);
    }

    private void setViewListener() {
        cancel_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        /*清除历史记录*/
        delete_history_ibtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Removes the preference key, so the next load gets the empty default and skips
                // parsing.
                SPUtils.remove(context, "kl_search_cache");
                allDataList.clear();
                labelsView.setLabels(allDataList);
            }
        });

        /*清除输入内容*/
        clear_input_text_itn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                search_et.setText("");
            }
        });

        /*搜索框回车键监听*/
        search_et.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    KeyboardUtils.hideSoftInput(KLSearchUserActivity.this);//隐藏键盘
                    String word = search_et.getText().toString();
                    if (TextUtils.isEmpty(word)) {
                        ToastUtils.show(context, getString(R.string.please_key_word));
                    } else {
                        // A keyword already in the history is left where it is and not saved
                        // again, but the search still opens.
                        if (!allDataList.contains(word)) {
                            // Caps the history at 100: with 100 saved keywords the oldest at the
                            // tail is dropped before the new one goes to the front, so the size
                            // stays 100.
                            if (allDataList.size() >= 100) {
                                //移除最后一条并且添加一条新的搜索记录到最前面
                                allDataList.removeLast();//移除尾部
                                allDataList.addFirst(word);//添加到头部
                            } else {
                                allDataList.addFirst(word);//添加到头部
                            }
                            //保存所有的搜索词到本地
                            saveWordsToLocal();
                            //刷新搜索历史标签
                            initLabes();
                        }
                        //实现跳转逻辑
                        jump(word);
                    }
                    // Returning true consumes the search action even when the input is empty;
                    // other editor actions return false and keep their default handling.
                    return true;
                }
                return false;
            }
        });


        labelsView.setOnLabelClickListener(new LabelsView.OnLabelClickListener() {
            @Override
            public void onLabelClick(TextView label, Object data, int position) {
                String word = label.getText().toString();
                jump(word);//实现跳转逻辑
            }
        });
    }

    /*集合转json字符串，把搜索关键字记录放到本地SP里*/
    private void saveWordsToLocal() {
        // Gson writes the list as a JSON array of strings in list order, the format initLabes
        // reads back with JSONArray.
        String json = GsonUtils.getInstance().toJson(allDataList);
        SPUtils.put(context, "kl_search_cache", json);
    }

    private void jump(String word) {
        //需要传递关键字过去，在下一个界面显示搜索结果
        Intent intent = new Intent(context, KLSearchUserResultListAct.class);
        intent.putExtra("word", word);
        startActivity(intent);
    }


    /**
     * 初始化状态栏
     */
    @Override
    public void initImmersionBar() {
        ImmersionBar.with(this).flymeOSStatusBarFontColor(android.R.color.white).fitsSystemWindows(true)
                .statusBarColor(R.color.n_search_top_bg)// 状态栏颜色
                .statusBarDarkFont(true)
                .navigationBarColor(android.R.color.white)
                .init();
    }
}
