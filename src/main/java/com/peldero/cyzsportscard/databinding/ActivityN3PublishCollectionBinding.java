/*
 * Gives typed access to the views of activity_n3_publish_collection, a LinearLayout-rooted layout
 * with an album title field, back and publish buttons, a MyGridView and a RecyclerView. inflate
 * inflates the layout and hands the root to bind. bind looks up seven ids in order and either
 * builds the binding or throws a NullPointerException naming the first missing one. parentLl is
 * not looked up but taken from the root itself.
 */
package com.peldero.cyzsportscard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peldero.cyzsportscard.R;
import com.peldero.cyzsportscard.widget.MyGridView;
import com.noober.background.view.BLButton;

public final class ActivityN3PublishCollectionBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final EditText albumTitleEt;

    public final ImageButton backIbtn;

    public final BLButton confirmPublishBtn;

    public final TextView otherPublishTv;

    /**
     * The same LinearLayout object that getRoot returns, so both references act on one view.
     */
    public final LinearLayout parentLl;

    public final MyGridView picGv;

    public final RecyclerView recyclerview;

    public final TextView titleTv;

    private ActivityN3PublishCollectionBinding(LinearLayout rootView, EditText albumTitleEt,
            ImageButton backIbtn, BLButton confirmPublishBtn, TextView otherPublishTv,
            LinearLayout parentLl, MyGridView picGv, RecyclerView recyclerview, TextView titleTv) {
        this.rootView = rootView;
        this.albumTitleEt = albumTitleEt;
        this.backIbtn = backIbtn;
        this.confirmPublishBtn = confirmPublishBtn;
        this.otherPublishTv = otherPublishTv;
        this.parentLl = parentLl;
        this.picGv = picGv;
        this.recyclerview = recyclerview;
        this.titleTv = titleTv;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityN3PublishCollectionBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityN3PublishCollectionBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Inflating with attach set to false lets parent supply layout params; with attachToParent
        // true the root is added afterwards, which fails at addView if parent is null.
        View root = inflater.inflate(R.layout.activity_n3_publish_collection, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityN3PublishCollectionBinding bind(View rootView) {
        // A missing view breaks out with its id so the error can name it.
        int id;
        // If back_ibtn is missing, album_title_et has been found, id holds R.id.back_ibtn at the
        // break, and the message names back_ibtn; confirm_publish_btn and the later ids are not
        // searched.
        missingId: {
            id = R.id.album_title_et;
            EditText albumTitleEt = ViewBindings.findChildViewById(rootView, id);
            if (albumTitleEt == null) {
                break missingId;
            }

            id = R.id.back_ibtn;
            ImageButton backIbtn = ViewBindings.findChildViewById(rootView, id);
            if (backIbtn == null) {
                break missingId;
            }

            id = R.id.confirm_publish_btn;
            // The found view is cast to BLButton on assignment, so a view with this id of another
            // class throws ClassCastException instead of the missing-view error.
            BLButton confirmPublishBtn = ViewBindings.findChildViewById(rootView, id);
            if (confirmPublishBtn == null) {
                break missingId;
            }

            id = R.id.other_publish_tv;
            TextView otherPublishTv = ViewBindings.findChildViewById(rootView, id);
            if (otherPublishTv == null) {
                break missingId;
            }

            // Not a lookup and not null-checked, so id still holds R.id.other_publish_tv here. A
            // root that is not a LinearLayout throws ClassCastException at this cast, before
            // pic_gv, recyclerview and title_tv are searched.
            LinearLayout parentLl = (LinearLayout) rootView;

            id = R.id.pic_gv;
            MyGridView picGv = ViewBindings.findChildViewById(rootView, id);
            if (picGv == null) {
                break missingId;
            }

            id = R.id.recyclerview;
            RecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
            if (recyclerview == null) {
                break missingId;
            }

            id = R.id.title_tv;
            TextView titleTv = ViewBindings.findChildViewById(rootView, id);
            if (titleTv == null) {
                break missingId;
            }

            return new ActivityN3PublishCollectionBinding((LinearLayout) rootView, albumTitleEt,
                    backIbtn, confirmPublishBtn, otherPublishTv, parentLl, picGv, recyclerview,
                    titleTv);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
