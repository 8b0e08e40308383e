/*
 * Shows a single TextView holding the sys_msg string as its entire view, with no list or data
 * loading.
 */
package com.peldero.cyzsportscard.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.peldero.cyzsportscard.R;

public class SystemMsgListFragment extends BaseFragment {

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // Built in code from the base class's context, with no layout inflation.
    TextView textView = new TextView(context);
    textView.setText(getString(R.string.sys_msg));
    return textView;
  }
}
