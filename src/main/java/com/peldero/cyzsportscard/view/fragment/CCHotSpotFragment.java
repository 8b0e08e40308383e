/*
 * Minimal fragment whose whole view is one TextView built in code with a fixed label. It inflates
 * no layout and relies on the context field inherited from BaseFragment.
 */
package com.peldero.cyzsportscard.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class CCHotSpotFragment extends BaseFragment {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TextView textView = new TextView(context);
        textView.setText("热点");
        return textView;
    }
}
