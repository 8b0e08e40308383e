/*
 * Shows one of two follower lists in a shared container, under a two-tab bar with a search box.
 * The "type" extra (1 by default, 2 for the second tab) picks the starting tab. Fragments are
 * built once into allFragments and swapped by list index, so tab 0 shows NMyFansListFrag and tab 1
 * shows NMyAttentionListFrag. Changing tabs clears the box and word and calls
 * goSearchByKeyWord("", false) on the list being left. The keyboard search action sends the typed
 * word to the fragment under the selected tab.
 */
package com.peldero.cyzsportscard.view.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.peldero.cyzsportscard.R;
import com.peldero.cyzsportscard.utils.KeyboardUtils;
import com.peldero.cyzsportscard.view.fragment.NMyAttentionListFrag;
import com.peldero.cyzsportscard.view.fragment.NMyFansListFrag;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * <ul>
 * <li> type=1：展示"我的粉丝"tab，</li><p>
 * <li> type=2：展示"我的关注"tab，</li><p>
 * <li>默认展示"我的粉丝"tab，</li><p>
 * </ul>
 *
 */
public class NMyFansAndAttentionTabAct extends BaseFragmentAct {
    private Context context;
    private ImageButton back_ibtn;

    private TabLayout tablayout;
    private int type;
    private EditText search_et;

    /**
     * Indexed by tab position; both instances live as long as the activity and are reused on every
     * tab switch.
     */
    private List<Fragment> allFragments = new ArrayList<>();

    //当前的搜索关键词
    private String word = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_n_my_fans_and_attention_tab);
        this.context = this;
        // Any value other than 1 or 2 makes initView select no tab explicitly and show no
        // fragment.
        this.type = getIntent().getIntExtra("type", 1);
        // Must run before initView, which reads allFragments by index.
        initFragment();
        initView();
    }

    private void initView() {
        back_ibtn = (ImageButton) findViewById(R.id.back_ibtn);
        tablayout = (TabLayout) findViewById(R.id.tablayout);
        search_et = (EditText) findViewById(R.id.search_et);

        // Listeners go on before the initial select(), so selecting tab 1 also fires
        // onTabSelected. If tab 0 is already selected, select() only reaches the empty
        // onTabReselected, so the explicit switchContent is what shows the first list.
        setViewListener();

        if (type == 1) {
            tablayout.getTabAt(0).select();
            switchContent(allFragments.get(0));
        } else if (type == 2) {
            tablayout.getTabAt(1).select();
            switchContent(allFragments.get(1));
        }
    }

    private void initFragment() {
        allFragments.add(new NMyFansListFrag());
        allFragments.add(new NMyAttentionListFrag());
    }

    private void setViewListener() {
        back_ibtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        /**
         * tab点击切换触发，切换时，搜索框清空，然后切换到相应的fragment
         */
        tablayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Clearing the box here keeps a keyword typed on one tab from carrying over to the
                // next.
                search_et.setText("");
                word = "";//重置搜索值

                tab.getPosition();
                int selectedTabPosition = tablayout.getSelectedTabPosition();
                // If the layout has more tabs than fragments, an extra tab leaves the current
                // content in place.
                if (selectedTabPosition < allFragments.size()) {
                    Fragment fragment = allFragments.get(selectedTabPosition);
                    switchContent(fragment);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                // TabLayout dispatches unselect before it updates its selection, so this position
                // is still the tab being left, and that fragment is reset with an empty keyword.
                int selectedTabPosition = tablayout.getSelectedTabPosition();
                Fragment fragment = allFragments.get(selectedTabPosition);
                if (fragment instanceof NMyFansListFrag) {
                    ((NMyFansListFrag) fragment).goSearchByKeyWord("", false);
                } else if (fragment instanceof NMyAttentionListFrag) {
                    ((NMyAttentionListFrag) fragment).goSearchByKeyWord("", false);
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        search_et.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is handled and consumed; other actions return
                // false so the framework applies its default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    KeyboardUtils.hideSoftInput(NMyFansAndAttentionTabAct.this);
                    word = search_et.getText().toString();
                    int selectedTabPosition = tablayout.getSelectedTabPosition();
                    if (selectedTabPosition < allFragments.size()) {
                        Fragment fragment = allFragments.get(selectedTabPosition);
                        if (fragment instanceof NMyFansListFrag) {
                            ((NMyFansListFrag) fragment).goSearchByKeyWord(word, true);
                        } else if (fragment instanceof NMyAttentionListFrag) {
                            ((NMyAttentionListFrag) fragment).goSearchByKeyWord(word, true);
                        }
                    }
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * replace removes whatever sits in content_fl, and the same Fragment objects from allFragments
     * are re-added on each switch.
     */
    private void switchContent(Fragment fragment) {
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.content_fl, fragment)
                .commit();
    }
}
