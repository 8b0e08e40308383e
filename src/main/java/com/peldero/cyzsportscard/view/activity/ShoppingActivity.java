/*
 * Hosts a single shopping mall fragment in content_frame and picks which of its tabs is shown. On
 * creation it reuses the fragment the fragment manager restored, or creates a new one. It then
 * shows it through switchContent, which hides the previous fragment rather than replacing it.
 */
package com.peldero.cyzsportscard.view.activity;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.peldero.cyzsportscard.R;
import com.peldero.cyzsportscard.view.fragment.NShoppingMallTabFragment;
import com.gyf.immersionbar.ImmersionBar;

public class ShoppingActivity extends BaseActivity {
    private int whichTab = -1;
    private Fragment currentFragment;
    private NShoppingMallTabFragment shoppingMallFragment;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shopping_layout);
        loadShoppingFragment();
    }

    @Override
    public void initImmersionBar() {
        ImmersionBar.with(this).fitsSystemWindows(false)
                .statusBarColor(R.color.transparent)
                .statusBarDarkFont(true).init();
    }

    /**
     * 显示商城fragment
     */
    private void loadShoppingFragment() {
        // Read from the extra "isDirectPurchasing"; when true, tab 1 is set after the fragment is
        // shown, overriding the default tab 2.
        boolean isFromStroke = getIntent().getBooleanExtra("isDirectPurchasing", false);
        //切换shopping Fragment
        if(shoppingMallFragment == null){
            // After recreation the manager may already hold the fragment in content_frame, and
            // reusing it avoids adding a second copy.
            Fragment restored = getSupportFragmentManager().findFragmentById(R.id.content_frame);
            shoppingMallFragment = restored instanceof NShoppingMallTabFragment
                    ? (NShoppingMallTabFragment) restored : new NShoppingMallTabFragment();
            shoppingMallFragment.setWhichTab(2);
            shoppingMallFragment.setmIsFirstEnterSM(true);
        }else{
            shoppingMallFragment.setmIsFirstEnterSM(false);
        }
        if (whichTab == 3) {
            shoppingMallFragment.setWhichTab(2);
            whichTab = -1;
        }
        switchContent(shoppingMallFragment);
        if(isFromStroke){
            shoppingMallFragment.setWhichTab(1);
        }
    }


    /**
     * 修改显示的内容 不会重新加载
     */
    private void switchContent(Fragment to) {
        // Switching to the fragment that is already current changes nothing.
        if (currentFragment == to)
            return;
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (currentFragment != null) {
            transaction.hide(currentFragment);
        }
        if (!to.isAdded()) {
            transaction.add(R.id.content_frame, to);
        } else {
            transaction.show(to);
        }
        currentFragment = to;
        // Allows the commit even after the activity state is saved, where commit() would throw.
        transaction.commitAllowingStateLoss();
    }
}
