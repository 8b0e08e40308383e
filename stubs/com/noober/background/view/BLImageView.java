// Stand-in for BackgroundLibrary (com.noober.background), not served by this registry: the view
// type the layouts name, a plain ImageView (its bl_* drawing attributes are not read).
package com.noober.background.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class BLImageView extends ImageView {

    public BLImageView(Context context) {
        super(context);
    }

    public BLImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BLImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
