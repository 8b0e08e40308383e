/*
 * Serves a welcome pager of three pages whose views are inflated once, in the constructor, and
 * reused for as long as the adapter lives. instantiateItem attaches the stored view for a position
 * and wires its buttons, while destroyItem only detaches it, so a page scrolled back into range is
 * the same view object again. The skip button shows on every page but the last, where the enter
 * button shows instead. Both report to the same IWelcomListener, which is read at click time, so
 * it can be set after construction.
 */
package com.peldero.cyzsportscard.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.peldero.cyzsportscard.R;
import com.peldero.cyzsportscard.listener.IWelcomListener;
import com.luck.lib.camerax.utils.DoubleUtils;

import java.util.ArrayList;
import java.util.List;

public class WelcomeVpAdapter extends PagerAdapter {
    private Context context;
    /**
     * Pages 0, 1 and 2 map to welcome1, welcome2 and welcome3 in initView; raising this without
     * adding a branch there leaves getCount unchanged, because no view is added for the extra
     * index.
     */
    private final int PAGE_SIZE = 3;
    private List<View> allViewList = new ArrayList<>();
    public IWelcomListener iWelcomListener;
    public WelcomeVpAdapter(Context context) {
        this.context = context;
        initView();
    }

    private void initView() {
        // Clearing first keeps the list at three views if initView ever runs again.
        if (allViewList.size() > 0) {
            allViewList.clear();
        }
        for (int i = 0; i < PAGE_SIZE; i++) {
            if (i == 0) {
                View view = View.inflate(context, R.layout.welcome1, null);
                allViewList.add(view);
            }else if (i == 1) {
                View view = View.inflate(context, R.layout.welcome2, null);
                allViewList.add(view);
            } else if (i == 2) {
                View view = View.inflate(context, R.layout.welcome3, null);
                allViewList.add(view);
            }
        }
    }

    @Override
    public int getCount() {
        if (allViewList.size() > 0) {
            return allViewList.size();
        }
        return 0;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // instantiateItem returns the page view itself as the key, so an identity comparison is
        // enough.
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // The stored view is reused, not inflated again, so the click listeners set below replace
        // any set by an earlier instantiation of this position.
        View inflate = allViewList.get(position);
        ImageButton passBtn = inflate.findViewById(R.id.pass_ibtn);
        // With three pages, only position 2 hides the skip button; INVISIBLE keeps its space in
        // the layout.
        passBtn.setVisibility(position == getCount() - 1 ? View.INVISIBLE : View.VISIBLE);
        passBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps that DoubleUtils reports as a fast repeat are dropped before the listener
                // is reached.
                if (DoubleUtils.isFastDoubleClick()) {
                    return;
                }

                if (iWelcomListener != null) {
                    iWelcomListener.onJump2Main();
                }
            }
        });

        if (position == getCount() - 1){
            ImageButton enterAppBtn = inflate.findViewById(R.id.enter_app_ibtn);
            // Only the skip button is required on every page; the null check lets the last layout
            // work without enter_app_ibtn.
            if (enterAppBtn != null) {
                enterAppBtn.setVisibility(View.VISIBLE);
                enterAppBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (DoubleUtils.isFastDoubleClick()) {
                            return;
                        }

                        if (iWelcomListener != null) {
                            iWelcomListener.onJump2Main();
                        }
                    }
                });
            }
        }

        container.addView(inflate);//将page加入viewGroup
        return inflate;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // The view stays in allViewList, so the next instantiateItem for this position adds it
        // back. It must leave the container first, because addView rejects a view that already has
        // a parent.
        container.removeView((View) object);
    }

    public void setiWelcomListener(IWelcomListener iWelcomListener) {
        this.iWelcomListener = iWelcomListener;
    }
}
