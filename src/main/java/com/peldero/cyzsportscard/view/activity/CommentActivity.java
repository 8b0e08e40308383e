/*
 * Shows the comment layout and adds no behaviour of its own beyond the base activity.
 */
package com.peldero.cyzsportscard.view.activity;

import android.os.Bundle;

import com.peldero.cyzsportscard.R;

public class CommentActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comment);
    }
}
