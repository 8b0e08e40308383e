/*
 * Hosts two message lists as fragments in one container, switched by two radio buttons. Fragments
 * are added once and afterwards only hidden or shown, and mContent tracks the one currently
 * visible. changeNavigationState restyles the tab text to match the visible fragment. When the
 * activity is recreated, startup picks up the fragments the fragment manager restored instead of
 * adding a second copy.
 */
package com.peldero.cyzsportscard.view.activity;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.peldero.cyzsportscard.R;
import com.peldero.cyzsportscard.view.fragment.KaYouMsgListFragment;
import com.peldero.cyzsportscard.view.fragment.SystemMsgListFragment;

public class MessageTabActivity extends BaseFragmentAct implements View.OnClickListener {

    private ImageButton back_ibt;
    private RadioGroup radio_group;
    private RadioButton kayou_msg_rbt;
    private RadioButton sys_msg_rbt;

    private SystemMsgListFragment systemMsgListFragment;
    private KaYouMsgListFragment kaYouMsgListFragment;
    /**
     * The currently visible fragment. switchContent hides it, so it must be non-null before any
     * tab click; initFirstFragment makes sure of that.
     */
    private Fragment mContent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_tab);
        initView();
        initFirstFragment();
    }

    /**
     * Scans the restored fragments and keeps a reference to each known type. Unknown fragments
     * skip the hidden check through continue. If a known fragment is visible, it becomes mContent
     * and only the tabs are restyled. Otherwise a new KaYouMsgListFragment is added as the first
     * page, and the system list is created only later, when its tab is clicked.
     */
    private void initFirstFragment() {
        for (Fragment f : getSupportFragmentManager().getFragments()) {
            if (f instanceof KaYouMsgListFragment) {
                kaYouMsgListFragment = (KaYouMsgListFragment) f;
            } else if (f instanceof SystemMsgListFragment) {
                systemMsgListFragment = (SystemMsgListFragment) f;
            } else {
                continue;
            }
            if (!f.isHidden()) {
                mContent = f;
            }
        }
        if (mContent != null) {
            changeNavigationState(mContent);
            return;
        }
        kaYouMsgListFragment = new KaYouMsgListFragment();
        FragmentTransaction fragmentTransaction = getSupportFragmentManager()
                .beginTransaction();
        fragmentTransaction.add(R.id.concent_fl, kaYouMsgListFragment);
        fragmentTransaction.commit();
        mContent = kaYouMsgListFragment;
    }

    private void initView() {
        back_ibt = findViewById(R.id.back_ibtn);
        radio_group = findViewById(R.id.radio_group);
        kayou_msg_rbt = findViewById(R.id.kayou_msg_rbt);
        sys_msg_rbt = findViewById(R.id.sys_msg_rbt);
        back_ibt.setOnClickListener(this);
        kayou_msg_rbt.setOnClickListener(this);
        sys_msg_rbt.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        int resId = view.getId();
        switch (resId) {
            case R.id.back_ibtn:
                finish();
                break;
            // The fragment is created on the first click if neither startup nor a restore produced
            // one.
            case R.id.kayou_msg_rbt:
                if (kaYouMsgListFragment == null) {
                    kaYouMsgListFragment = new KaYouMsgListFragment();
                }
                switchContent(kaYouMsgListFragment);
                changeNavigationState(kaYouMsgListFragment);
                break;
            case R.id.sys_msg_rbt:
                if (systemMsgListFragment == null) {
                    systemMsgListFragment = new SystemMsgListFragment();
                }
                switchContent(systemMsgListFragment);
                changeNavigationState(systemMsgListFragment);
                break;
        }
    }

    /**
     * The selected tab gets deep gray 19sp text and the other gets black 14sp text. Any other
     * fragment type leaves both tabs unchanged.
     */
    public void changeNavigationState(Fragment fragment) {
        if (fragment instanceof KaYouMsgListFragment) {
            kayou_msg_rbt.setTextColor(getResources().getColor(R.color.deep_gray));
            sys_msg_rbt.setTextColor(getResources().getColor(R.color.black));
            kayou_msg_rbt.setTextSize(TypedValue.COMPLEX_UNIT_SP, 19f);
            sys_msg_rbt.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f);
        }else if (fragment instanceof SystemMsgListFragment) {
            kayou_msg_rbt.setTextColor(getResources().getColor(R.color.black));
            sys_msg_rbt.setTextColor(getResources().getColor(R.color.deep_gray));
            kayou_msg_rbt.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f);
            sys_msg_rbt.setTextSize(TypedValue.COMPLEX_UNIT_SP, 19f);

        }
    }

    /**
     * 切换Fragment
     *
     * @param to
     */
    public void switchContent(Fragment to) {
        // Clicking the tab that is already showing does nothing. Otherwise the current fragment is
        // hidden with a fade, and the target is added on its first use or simply shown afterwards,
        // which keeps each fragment and its state alive.
        if (mContent != to) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction()
                    .setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out);
            if (!to.isAdded()) { // 先判断是否被add过
                transaction.hide(mContent).add(R.id.concent_fl, to)
                        .commit(); // 隐藏当前的fragment，add下一个到Activity中
            } else {
                transaction.hide(mContent).show(to).commit(); // 隐藏当前的fragment，显示下一个
            }
            // mContent is updated only after the transaction is committed, so the next switch
            // hides the right fragment.
            mContent = to;
        }
    }
}
