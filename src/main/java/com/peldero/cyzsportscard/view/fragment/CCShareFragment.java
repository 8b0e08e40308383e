/*
 * Shows a single text view with a fixed share caption built in code; both lazy-load hooks are
 * empty, so nothing is ever fetched.
 */
package com.peldero.cyzsportscard.view.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * @ 类的描述：分享
 */
public class CCShareFragment extends LazyLoadFragment {
    private Context context;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Taken from the host activity here because onCreateView uses it to build the text view.
        context = getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TextView mainView = new TextView(context);
        mainView.setText("分享");
        return mainView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void tryLoadMemoryData() {

    }
}
