/*
 * Builds its whole view in code as a single TextView that shows the transaction string resource,
 * with no layout inflated.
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
 * Description:交易
 */

public class TransactionFragment extends BaseFragment {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // context is a field inherited from BaseFragment.
        TextView tv = new TextView(context);
        tv.setText(getString(R.string.transaction));
        return tv;
    }
}
