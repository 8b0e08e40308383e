/*
 * Runs a search screen whose tabs, search icon and result screen all depend on the integer "type"
 * extra. It keeps a history of search words in allDataList, newest first, and stores it as a JSON
 * array in shared preferences under a key chosen by type: one key for 1, one for 5 and 6, one for
 * 7 and 8. Other types persist nothing. Submitting from the keyboard adds the word to the history,
 * saves it, reloads the labels and then calls jump. Tapping a history label calls jump without
 * changing the history. onCreate reads the extras before initView, because initView and jump
 * branch on searchType.
 */
package com.peldero.cyzsportscard.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.peldero.cyzsportscard.R;
import com.peldero.cyzsportscard.enums.SearchLableOperateEnum;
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
 * 搜索
 */
public class SearchActivity extends BaseActivity {
    /**
     * 0 帖子
     * 1 转转
     * 2 商城
     * 3 拍卖
     * 4 帖子话题
     * 5 酷联搜索用户
     * 6 酷联搜索圈子
     * 7 券商城
     * 8 券商城
     */
    private int searchType;
    /**
     * Shows allDataList as tappable labels; it is refilled by initLabes and emptied by the DELETE
     * operation.
     */
    private LabelsView labelsView;
    /**
     * In-memory history: newest word first, no duplicates and at most 100 entries, all enforced in
     * the editor-action listener.
     */
    private LinkedList<String> allDataList = new LinkedList<>();
    private CheckBox is_one_rmb_cb;
    private EditText search_et;
    private RadioGroup sm_rg, kl_rg;
    private RadioButton sm_rbt, pt_rbtn;
    private RadioButton kl_users_rbt, kl_group_rbtn;
    private RadioButton content_rbtn, tiezi_rbtn, user_rbtn;
    private RadioGroup radio_group;
    private ImageButton clear_input_text_itn, delete_history_ibtn;
    private RelativeLayout tab_rl;
    /**
     * When true, type 1 relabels its two tabs, and jump forwards the flag to the result screen.
     */
    private boolean isTradeMainPageSearch;
    private ImageView search_icon_iv;
    private TextView cancel_tv;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        Intent intent = getIntent();
        // When the extra is absent the value is -1, so initView takes its final else branch and
        // jump opens nothing.
        searchType = intent.getIntExtra("type", -1);
        isTradeMainPageSearch = intent.getBooleanExtra("is_trade_main_page", false);
        initView();
        setViewListener();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads the history from preferences on every resume, not only on first creation.
        initLabes();
    }


    /**
     * Handles the three history operations; a null argument does nothing.
     */
    private void searchLableOperate(SearchLableOperateEnum operateEnum) {
        if (operateEnum == null) {
            return;
        }
        if (operateEnum == SearchLableOperateEnum.QUERY) {
            initLabes();
        } else if (operateEnum == SearchLableOperateEnum.SAVE) {
            saveWordsToLocal();
        } else if (operateEnum == SearchLableOperateEnum.DELETE) {
            // DELETE removes only the preference key for the current type; for types without a
            // key, only the in-memory list and labels are cleared.
            if (searchType == 1) {
                SPUtils.remove(context, "search_cache");//清除缓存
            } else if (searchType == 5 || searchType == 6) {
                SPUtils.remove(context, "kl_search_cache");//清除缓存
            } else if (searchType == 7 || searchType == 8) {
                //券商城清除缓存
                SPUtils.remove(context, "coupon_search_keys_cache");
            }
            allDataList.clear();
            labelsView.setLabels(allDataList);
        }
    }

    /**
     * Replaces allDataList with the stored JSON array for the current type; an empty or missing
     * value leaves the list and labels as they were.
     */
    private void initLabes() {
        String json = "";
        if (searchType == 1) {
            //转转
            json = (String) SPUtils.get(context, "search_cache", "");
        } else if (searchType == 5 || searchType == 6) {
            //酷联
            json = (String) SPUtils.get(context, "kl_search_cache", "");
        } else if (searchType == 7 || searchType == 8) {
            //券商城
            json = (String) SPUtils.get(context, "coupon_search_keys_cache", "");
        }
        if (!TextUtils.isEmpty(json)) {
            try {
                // The list is cleared only after the JSON parses, so malformed data logs a stack
                // trace and keeps the previous list.
                JSONArray jsonArr = new JSONArray(json);
                if (allDataList.size() > 0) {
                    allDataList.clear();
                }
                for (int i = 0; i < jsonArr.length(); i++) {
                    String object = jsonArr.getString(i);
                    allDataList.add(object);
                }
                // An empty stored array clears the list but does not call setLabels, so the labels
                // already shown stay visible.
                if (allDataList.size() > 0) {
                    labelsView.setLabels(allDataList);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    private void saveWordsToLocal() {
        // Gson writes the list as a JSON array of strings, which is the format initLabes reads
        // back with JSONArray.
        String json = GsonUtils.getInstance().toJson(allDataList);
        if (searchType == 1) {
            //转转
            SPUtils.put(context, "search_cache", json);
        } else if (searchType == 5 || searchType == 6) {
            //酷联
            SPUtils.put(context, "kl_search_cache", json);
        } else if (searchType == 7 || searchType == 8) {
            //券商城
            SPUtils.put(context, "coupon_search_keys_cache", json);
        }
    }

    /**
     * Binds the views, sets the default tab visibility, then overrides it per searchType; it must
     * run after searchType is read.
     */
    private void initView() {
        search_icon_iv = (ImageView) findViewById(R.id.search_icon_iv);
        search_et = (EditText) findViewById(R.id.search_et);
        delete_history_ibtn = (ImageButton) findViewById(R.id.delete_history_ibtn);
        labelsView = (LabelsView) findViewById(R.id.labels);
        cancel_tv = (TextView) findViewById(R.id.cancel_tv);
        is_one_rmb_cb = (CheckBox) findViewById(R.id.is_one_rmb_cb);
        tab_rl = (RelativeLayout) findViewById(R.id.tab_rl);
        radio_group = (RadioGroup) findViewById(R.id.radio_group);
        tiezi_rbtn = (RadioButton) findViewById(R.id.tiezi_rbtn);
        content_rbtn = (RadioButton) findViewById(R.id.content_rbtn);
        user_rbtn = (RadioButton) findViewById(R.id.user_rbtn);
        clear_input_text_itn = (ImageButton) findViewById(R.id.clear_input_text_itn);
        sm_rg = (RadioGroup) findViewById(R.id.sm_rg);
        sm_rbt = (RadioButton) findViewById(R.id.sm_rbt);
        pt_rbtn = (RadioButton) findViewById(R.id.pt_rbtn);

        kl_rg = (RadioGroup) findViewById(R.id.kl_rg);
        kl_users_rbt = (RadioButton) findViewById(R.id.kl_users_rbt);
        kl_group_rbtn = (RadioButton) findViewById(R.id.kl_group_rbtn);

        // Defaults: the general group with content and user tabs is shown and the post tab is
        // hidden; the branches below override these.
        radio_group.setVisibility(View.VISIBLE);
        tiezi_rbtn.setVisibility(View.GONE);
        content_rbtn.setVisibility(View.VISIBLE);
        user_rbtn.setVisibility(View.VISIBLE);
        // 0 帖子 1 转转 2 商城 3 拍卖 4 帖子话题
        if (searchType == 2) {
            radio_group.setVisibility(View.GONE);
            sm_rg.setVisibility(View.VISIBLE);
            kl_rg.setVisibility(View.GONE);

            // Type 2 preselects the mall-product tab and type 3 the auction tab; jump picks its
            // target from whichever is checked.
            sm_rbt.setChecked(true);
            pt_rbtn.setChecked(false);
        } else if (searchType == 3) {
            radio_group.setVisibility(View.GONE);
            sm_rg.setVisibility(View.VISIBLE);
            kl_rg.setVisibility(View.GONE);

            sm_rbt.setChecked(false);
            pt_rbtn.setChecked(true);
        } else if (searchType == 5) {
            //用户搜索
            radio_group.setVisibility(View.GONE);
            sm_rg.setVisibility(View.GONE);
            kl_rg.setVisibility(View.VISIBLE);
            // Types 5 and 6 share kl_rg and differ only in which tab starts checked, which decides
            // the result screen in jump.
            kl_users_rbt.setChecked(true);
        } else if (searchType == 6) {
            //圈子搜索
            radio_group.setVisibility(View.GONE);
            sm_rg.setVisibility(View.GONE);
            kl_rg.setVisibility(View.VISIBLE);

            kl_group_rbtn.setChecked(true);
        } else if (searchType == 1) {
            //转转搜索
            radio_group.setVisibility(View.VISIBLE);
            sm_rg.setVisibility(View.GONE);
            // Only the tab texts change here; jump still checks content_rbtn and user_rbtn.
            if (isTradeMainPageSearch) {
                content_rbtn.setText(getString(R.string.tab_product));
                user_rbtn.setText(getString(R.string.tab_saler));
            }
        } else if (searchType == 7) {
            //券商城搜索
            tab_rl.setVisibility(View.GONE);
            radio_group.setVisibility(View.GONE);
            sm_rg.setVisibility(View.GONE);

        } else if (searchType == 8) {
            //券商城搜索2
            tab_rl.setVisibility(View.GONE);
            radio_group.setVisibility(View.GONE);
            sm_rg.setVisibility(View.GONE);

        } else {
            // Reached for types 0 and 4 and for the -1 default.
            radio_group.setVisibility(View.VISIBLE);
            sm_rg.setVisibility(View.GONE);
        }
        //设置搜索框图标
        search_icon_iv.setBackgroundResource(searchType == 7 || searchType == 8 ? R.mipmap.v3_sm_search : R.mipmap.search);//搜索图标
    }

    /**
     * Returns the stored flag, true when the key is absent, and false if the stored value is not a
     * Boolean.
     */
    private boolean getIsInternalFromSp() {
        Object isInternalObj = SPUtils.get(context, "is_internal", true);
        if (isInternalObj instanceof Boolean) {
            return (boolean) isInternalObj;
        } else {
            return false;
        }
    }

    private void setViewListener() {
        cancel_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        delete_history_ibtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                searchLableOperate(SearchLableOperateEnum.DELETE);
            }
        });
        clear_input_text_itn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                search_et.setText("");
            }
        });

        // Listens for the search action from the keyboard's editor action callback.
        search_et.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            /**
             * @param v 当前的EditText
             * @param actionId  唯一标识当前的ActionId
             * @param event 触发事件，主要是回车键
             */
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                //点击搜索按钮
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    KeyboardUtils.hideSoftInput(SearchActivity.this);//隐藏键盘
                    String searchWord = search_et.getText().toString();//搜索词
                    // An empty word shows a toast and neither updates the history nor navigates.
                    if (TextUtils.isEmpty(searchWord)) {
                        ToastUtils.show(context, getString(R.string.please_key_word));
                    } else {
                        // A word already in the list is not moved to the front. Example: with 100
                        // entries, a new word removes the oldest, is added first, and the size
                        // stays 100.
                        if (!allDataList.contains(searchWord)) {
                            if (allDataList.size() >= 100) {
                                allDataList.removeLast();
                                allDataList.addFirst(searchWord);
                            } else {
                                allDataList.addFirst(searchWord);
                            }
                            //保存
                            searchLableOperate(SearchLableOperateEnum.SAVE);
                            //展示
                            searchLableOperate(SearchLableOperateEnum.QUERY);
                        }
                        // Runs for both new and repeated words.
                        jump(searchWord);
                    }
                    return true;
                }
                return false;
            }
        });

        labelsView.setOnLabelClickListener(new LabelsView.OnLabelClickListener() {
            @Override
            public void onLabelClick(TextView label, Object data, final int position) {
                // Uses the label's displayed text and leaves the history order unchanged.
                String word = label.getText().toString();
                jump(word);
            }
        });
    }

    /**
     * Chooses the result screen from searchType and the checked tab; if no matching tab is
     * checked, or the type is 4 or unknown, nothing starts.
     */
    private void jump(String word) {
        if (searchType == 1) {
            //转转
            if (content_rbtn.isChecked()) {
                //商品
                Intent intent = new Intent(context, TransMoreSaleCardListAct3.class);
                intent.putExtra("word", word);
                intent.putExtra("is_one_rmb", is_one_rmb_cb.isChecked());
                intent.putExtra("is_trade_main_page", isTradeMainPageSearch);
                // CLEAR_TOP reuses an existing instance of the result screen in the back stack and
                // finishes any activities above it.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            } else if (user_rbtn.isChecked()) {
                //用户
                Intent intent = new Intent(context, TransMoreSaleCardListAct3.class);
                intent.putExtra("word", word);
                intent.putExtra("is_user_search", true);
                intent.putExtra("is_one_rmb", is_one_rmb_cb.isChecked());
                intent.putExtra("is_trade_main_page", isTradeMainPageSearch);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        } else if (searchType == 2 || searchType == 3) {
            //商城或拍卖
            if (sm_rbt.isChecked()) {
                //商品搜索
                Intent intent = new Intent(context, ShoppingMallMoreActivity.class);
                intent.putExtra("word", word);
                startActivity(intent);
            } else if (pt_rbtn.isChecked()) {
                //拍卖品搜索
                Intent intent = new Intent(context, NPTAllProductListActivity2.class);
                intent.putExtra("word", word);
                intent.putExtra("is_search", true);
                startActivity(intent);

            }
        } else if (searchType == 4) {
            //帖子话题
        } else if (searchType == 5 || searchType == 6) {
            //酷联搜索
            if (kl_users_rbt.isChecked()) {
                //搜索人
                Intent intent = new Intent(context, KLSearchUserResultListAct.class);
                intent.putExtra("word", word);
                startActivity(intent);
            } else if (kl_group_rbtn.isChecked()) {
                //搜索圈子
                Intent intent = new Intent(context, KLAllRecommendGroupListAct.class);
                intent.putExtra("is_search", true);
                intent.putExtra("word", word);
                intent.putExtra("is_search", true);
                startActivity(intent);
            }
        } else if (searchType == 7) {
            //券商城搜索
            Intent intent = new Intent(context, PTCouponSearchContainerAct.class);
            // Types 7 and 8 open the same screen and pass the type on so that screen can tell them
            // apart.
            intent.putExtra("type", 7);
            intent.putExtra("word", word);
            startActivity(intent);

        } else if (searchType == 8) {
            //券商城搜索
            Intent intent = new Intent(context, PTCouponSearchContainerAct.class);
            intent.putExtra("word", word);
            intent.putExtra("type", 8);
            startActivity(intent);

        }
    }

    @Override
    public void initImmersionBar() {
        // Sets a light status bar with dark icons and a white navigation bar, and fits content to
        // the system windows.
        ImmersionBar.with(this).flymeOSStatusBarFontColor(android.R.color.white).fitsSystemWindows(true).statusBarColor(R.color.backgroud_e7e7e7).statusBarDarkFont(true).navigationBarColor(android.R.color.white).init();
    }
}
