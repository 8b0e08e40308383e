/*
 * Shows the message list as a single text: instead of inflating a layout, onCreateView builds one
 * TextView from the context field inherited from BaseFragment and puts the kayou_msg string in it,
 * while onCreate adds nothing to the parent's behaviour.
 */
package com.peldero.cyzsportscard.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.peldero.cyzsportscard.R;

/**
 * 水友 Fragment 之 消息列表
 */

public class KaYouMsgListFragment extends BaseFragment {
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        TextView textView = new TextView(context);
        textView.setText(getString(R.string.kayou_msg));
        return textView;
    }

}
