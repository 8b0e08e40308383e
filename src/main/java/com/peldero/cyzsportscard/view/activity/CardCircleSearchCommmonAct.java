/*
 * Hosts a search screen that shows one result fragment, chosen by an integer type code from the
 * launching intent, and routes each typed query to that fragment. onCreate reads the intent's
 * word, type and searchType extras, loads the saved query history from SPUtils storage, binds the
 * search bar, then builds and attaches the fragment. When the keyboard's search action fires, a
 * non-empty new query is pushed to the front of the history, the history is saved back as a JSON
 * array under the same key, and goSearch passes the query to the fragment's search method. The
 * album fragment also gets a filter button and forwarded refresh messages.
 */
package com.peldero.cyzsportscard.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.peldero.cyzsportscard.EventBusMsg.AlbumSearchEventMsg;
import com.peldero.cyzsportscard.R;
import com.peldero.cyzsportscard.listener.ISearchListener;
import com.peldero.cyzsportscard.utils.GsonUtils;
import com.peldero.cyzsportscard.utils.KeyboardUtils;
import com.peldero.cyzsportscard.utils.SPUtils;
import com.peldero.cyzsportscard.utils.ToastUtils;
import com.peldero.cyzsportscard.view.fragment.CCCardFansVisitFrag;
import com.peldero.cyzsportscard.view.fragment.CCCircleFragment5;
import com.peldero.cyzsportscard.view.fragment.CCFocusFragment;
import com.peldero.cyzsportscard.view.fragment.CCHuoDongFragment;
import com.peldero.cyzsportscard.view.fragment.CCKaBoListFragment;
import com.peldero.cyzsportscard.view.fragment.CCMostNewFragment;
import com.peldero.cyzsportscard.view.fragment.CardHangQingFragment;
import com.peldero.cyzsportscard.view.fragment.CollectionHallFragment;
import com.peldero.cyzsportscard.view.fragment.NCCAlbumFragment;
import com.peldero.cyzsportscard.view.fragment.NCCShowCardFragment;
import com.peldero.cyzsportscard.view.fragment.NCCTopicListFragment;
import com.peldero.cyzsportscard.view.fragment.ZXGovernmentFrag;
import com.peldero.cyzsportscard.view.fragment.ZXHotFragment;
import com.peldero.cyzsportscard.view.fragment.ZXThinkTankFrag;

import java.util.LinkedList;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * 搜索通用activity
 *
 */
public class CardCircleSearchCommmonAct extends BaseFragmentAct implements ISearchListener {
    private EditText search_et;
    private TextView cancel_tv;
    /**
     * Query text; it starts as the intent's word extra, which may be null, and is replaced by the
     * search box contents on each search action.
     */
    private String word;
    /**
     * Selects which fragment is built and how goSearch dispatches; 0, the default when the extra
     * is absent, matches no branch, so no fragment is attached and searches do nothing.
     */
    private int type;
    private View back_ibtn;
    private Intent dataIntent;
    /**
     * The single result fragment placed in content_fl; it stays null when type matches no branch,
     * which is why the filter and refresh handlers null-check it.
     */
    private Fragment fragment;
    //历史搜索词
    private LinkedList<String> allSearchDataList = new LinkedList<>();
    /**
     * Shown only for the album type code 12.
     */
    private View filter_ibtn;
    /**
     * Search mode forwarded to the fragment through setSearchType, or through setSearchFlag for
     * the album fragment; defaults to 1.
     */
    private int searchType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_card_circle_search_commmon);
        dataIntent = getIntent();
        word = dataIntent.getStringExtra("word");
        type = dataIntent.getIntExtra("type", 0);
        searchType = dataIntent.getIntExtra("searchType", 1);
        // History must be loaded before the search listener can save, otherwise the first new
        // query would overwrite the stored history with a one-entry list.
        initLabes();
        // The filter listener bound here reads fragment only at click time, so initFragment can
        // run afterwards.
        initView();
        initFragment();
    }

    /**
     * 初始化历史标签
     */
    private void initLabes() {
        // Reads the stored history, a JSON array string written by the search action; an empty
        // value means no history and leaves the list empty.
        String searchDataStr = (String) SPUtils.get(context, "cc_search_cache", "");
        if (!TextUtils.isEmpty(searchDataStr)) {
            try {
                JSONArray jsonArray = new JSONArray(searchDataStr);
                // Clearing first keeps a repeated call from appending the stored entries twice.
                if (allSearchDataList.size() > 0) {
                    allSearchDataList.clear();
                }
                for (int i = 0; i < jsonArray.length(); i++) {
                    String searchData = jsonArray.getString(i);
                    allSearchDataList.add(searchData);
                }

            } catch (JSONException e) {
                // On malformed JSON, entries parsed before the failure stay in the list and the
                // rest are dropped.
                e.printStackTrace();
            }
        }
    }

    private void initFragment() {
        // Each branch builds one fragment class and hands it the initial word, plus the search
        // mode for some classes, before it is attached; only some fragments receive this activity
        // as their search listener.
        if (type == 3) {
            fragment = new NCCShowCardFragment();//卡秀
            ((NCCShowCardFragment) fragment).setWord(word);
            ((NCCShowCardFragment) fragment).setSearchType(searchType);
            ((NCCShowCardFragment) fragment).setSearchListener(this);
        } else if (type == 14) {
            fragment = new ZXGovernmentFrag();//政策文件
            ((ZXGovernmentFrag) fragment).setWord(word);
            ((ZXGovernmentFrag) fragment).setSearchType(searchType);
        } else if (type == 17) {
            fragment = new CollectionHallFragment();//收藏大观
            ((CollectionHallFragment) fragment).setWord(word);
            ((CollectionHallFragment) fragment).setSearchType(searchType);
        } else if (type == 16) {
            fragment = new ZXThinkTankFrag();//专家智库
            ((ZXThinkTankFrag) fragment).setWord(word);
            ((ZXThinkTankFrag) fragment).setSearchType(searchType);
        } else if (type == 15) {
            fragment = new ZXHotFragment();//今日热点
            ((ZXHotFragment) fragment).setWord(word);
            ((ZXHotFragment) fragment).setSearchType(searchType);
        } else if (type == 1) {
            fragment = new CCCircleFragment5();//卡圈
            ((CCCircleFragment5) fragment).setWord(word);
            ((CCCircleFragment5) fragment).setSearchType(searchType);
            ((CCCircleFragment5) fragment).setSearchListener(this);
        } else if (type == 2) {
            fragment = new CCFocusFragment();//卡圈
            ((CCFocusFragment) fragment).setWord(word);
            ((CCFocusFragment) fragment).setSearchType(searchType);
            ((CCFocusFragment) fragment).setSearchListener(this);
        } else if (type == 4) {
            fragment = new CCMostNewFragment();//卡圈
            ((CCMostNewFragment) fragment).setWord(word);
            ((CCMostNewFragment) fragment).setSearchListener(this);
        } else if (type == 5) {
            fragment = new CCHuoDongFragment();//卡圈
            ((CCHuoDongFragment) fragment).setWord(word);
            ((CCHuoDongFragment) fragment).setSearchListener(this);
        } else if (type == 6) {
            fragment = new CCKaBoListFragment();//卡吧
            if (fragment instanceof CCKaBoListFragment) {
                ((CCKaBoListFragment) fragment).setWord(word);
            }
        } else if (type == 7) {
            fragment = new CCCardFansVisitFrag();//卡粉来信
            ((CCCardFansVisitFrag) fragment).setWord(word);
            ((CCCardFansVisitFrag) fragment).setSearchListener(this);
        } else if (type == 8) {
            fragment = new CardHangQingFragment();//行情
            ((CardHangQingFragment) fragment).setWord(word);
            ((CardHangQingFragment) fragment).setSearchListener(this);
        } else if (type == 12) {//卡屋相册
            fragment = new NCCAlbumFragment();
            ((NCCAlbumFragment) fragment).setWord(word);
            ((NCCAlbumFragment) fragment).setSearchFlag(searchType);
            ((NCCAlbumFragment) fragment).setSearchListener(this);
        } else if (type == 13) {//卡屋话题
            fragment = new NCCTopicListFragment();
            ((NCCTopicListFragment) fragment).setWord(word);
            ((NCCTopicListFragment) fragment).setSearchListener(this);
        }

        // replace clears whatever was in content_fl, so only this fragment is shown.
        if (fragment != null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.content_fl, fragment).commit();
        }

    }

    private void initView() {
        back_ibtn = findViewById(R.id.back_ibtn);
        search_et = (EditText) findViewById(R.id.search_et);
        cancel_tv = (TextView) findViewById(R.id.cancel_tv);
        filter_ibtn = findViewById(R.id.filter_ibtn);
        // Pre-fills the box only when the intent supplied a non-empty word.
        if (!TextUtils.isEmpty(word)) {
            search_et.setText(word);
        }
        // INVISIBLE rather than GONE keeps the button's space in the bar for the other types.
        if (type == 12) {
            filter_ibtn.setVisibility(View.VISIBLE);
        } else {
            filter_ibtn.setVisibility(View.INVISIBLE);
        }
        search_et.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // Only the keyboard's search action is handled; returning false for other actions
                // leaves them to the default handling.
                if (i == EditorInfo.IME_ACTION_SEARCH) {
                    KeyboardUtils.hideSoftInput(CardCircleSearchCommmonAct.this);
                    word = search_et.getText().toString();
                    // An empty query shows a prompt and does not search, but the action is still
                    // consumed.
                    if (TextUtils.isEmpty(word)) {
                        ToastUtils.show(context, getString(R.string.please_sm_search_word));
                    } else {
                        //1.存储到本地
                        if (!allSearchDataList.contains(word)) {
                            // A word already in history is neither moved nor re-saved, though the
                            // search still runs. New words go to the front, and trimming starts
                            // only once size exceeds 100: at 100 entries the add makes 101, and at
                            // 101 one is removed and one added, holding the list at 101.
                            if (allSearchDataList.size() > 100) {
                                allSearchDataList.removeLast();
                                allSearchDataList.addFirst(word);
                            } else {
                                allSearchDataList.addFirst(word);
                            }
                            // The whole list is re-serialized and overwrites the stored value, in
                            // the same JSON array format that initLabes parses.
                            String jsonSearchWord = GsonUtils.getInstance().toJson(allSearchDataList);
                            SPUtils.put(context, "cc_search_cache", jsonSearchWord);
                        }
                        //2.去搜索
                        goSearch(word);
                    }

                    // Returning true stops further handling of the search key, whether or not a
                    // search ran.
                    return true;
                }
                return false;
            }
        });
        // Back and cancel both just close the screen without setting a result.
        back_ibtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CardCircleSearchCommmonAct.this.finish();
            }
        });
        cancel_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CardCircleSearchCommmonAct.this.finish();
            }
        });
        // Opens the album fragment's filter dialog; nothing happens for any other fragment or when
        // none was built.
        filter_ibtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (fragment != null) {
                    if (fragment instanceof NCCAlbumFragment) {
                        ((NCCAlbumFragment) fragment).showFilterDilaogFragment(true);
                    }
                }
            }
        });
    }


    /**
     * Sends the query to the fragment's search method using the same type codes as initFragment,
     * so the class checked or cast for each code here must match the one built there. For the
     * album code the search mode is applied again before each search; a code with no branch does
     * nothing.
     */
    private void goSearch(String word) {
        if (type == 3) {//卡秀
            if (fragment instanceof NCCShowCardFragment) {
                ((NCCShowCardFragment) fragment).search(word);
            }
        } else if (type == 14) {//政策文件
            if (fragment instanceof ZXGovernmentFrag) {
                ((ZXGovernmentFrag) fragment).search(word);
            }
        } else if (type == 17) {//收藏大观
            if (fragment instanceof CollectionHallFragment) {
                ((CollectionHallFragment) fragment).search(word);
            }
        } else if (type == 16) {//专家智库
            if (fragment instanceof ZXThinkTankFrag) {
                ((ZXThinkTankFrag) fragment).search(word);
            }
        } else if (type == 15) {//今日热点
            if (fragment instanceof ZXHotFragment) {
                ((ZXHotFragment) fragment).search(word);
            }
        } else if (type == 1) {//卡圈
            if (fragment instanceof CCCircleFragment5) {
                ((CCCircleFragment5) fragment).search(word);
            }
        } else if (type == 2) {//卡圈
            if (fragment instanceof CCFocusFragment) {
                ((CCFocusFragment) fragment).search(word);
            }
        } else if (type == 4) {//卡圈
            ((CCMostNewFragment) fragment).search(word);
        } else if (type == 5) {//卡圈
            ((CCHuoDongFragment) fragment).search(word);
        } else if (type == 6) {//卡吧
            ((CCKaBoListFragment) fragment).search(word);
        } else if (type == 7) {//卡粉来信
            ((CCCardFansVisitFrag) fragment).search(word);
        } else if (type == 8) {//行情
            ((CardHangQingFragment) fragment).search(word);
        } else if (type == 13) {//卡屋话题
            ((NCCTopicListFragment) fragment).search(word);
        } else if (type == 12) {//卡屋相册
            ((NCCAlbumFragment) fragment).setSearchFlag(searchType);
            ((NCCAlbumFragment) fragment).search(word);
        }
    }


    /**
     * Required by ISearchListener; several fragments get this activity as their listener, but the
     * callback here takes no action.
     */
    @Override
    public void onSearch() {

    }

    /**
     * 转发卡屋相册的搜索刷新消息
     *
     * @param msg
     */
    public void onSearchRefreshDataEventBus(AlbumSearchEventMsg msg) {
        // Passes the message on only when the attached fragment is the album fragment; with any
        // other type, or no fragment, it is ignored.
        if (fragment != null) {
            if (fragment instanceof NCCAlbumFragment) {
                ((NCCAlbumFragment) fragment).onSearchRefreshDataEventBus(msg);
            }
        }
    }
}
