/*
 * Gives typed access to the views of activity_n3_trade_publish_apply_card, a LinearLayout-rooted
 * form with title, description and money fields, their count labels, a MyGridView, a year selector
 * row, and back and publish buttons. inflate inflates the layout and passes the root to bind. bind
 * looks up eleven ids in order and either builds the binding or throws a NullPointerException
 * naming the first missing one. parentLl is not looked up; it is the root itself, so parentLl and
 * getRoot return the same object.
 */
package com.peldero.cyzsportscard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peldero.cyzsportscard.R;
import com.peldero.cyzsportscard.widget.MyGridView;
import com.noober.background.view.BLButton;

public final class ActivityN3TradePublishApplyCardBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final ImageButton backIbtn;

    public final BLButton confirmPublishBtn;

    public final TextView descCountTv;

    public final EditText descEt;

    public final EditText moneyEt;

    public final TextView otherPublishTv;

    /**
     * Set from the cast root in bind, never from an id lookup, so it cannot be reported as
     * missing.
     */
    public final LinearLayout parentLl;

    public final MyGridView picGv;

    public final LinearLayout publishYearSelectLl;

    public final TextView titleCountTv;

    public final EditText titleEt;

    public final TextView titleTv;

    private ActivityN3TradePublishApplyCardBinding(LinearLayout rootView, ImageButton backIbtn,
            BLButton confirmPublishBtn, TextView descCountTv, EditText descEt, EditText moneyEt,
            TextView otherPublishTv, LinearLayout parentLl, MyGridView picGv,
            LinearLayout publishYearSelectLl, TextView titleCountTv, EditText titleEt,
            TextView titleTv) {
        this.rootView = rootView;
        this.backIbtn = backIbtn;
        this.confirmPublishBtn = confirmPublishBtn;
        this.descCountTv = descCountTv;
        this.descEt = descEt;
        this.moneyEt = moneyEt;
        this.otherPublishTv = otherPublishTv;
        this.parentLl = parentLl;
        this.picGv = picGv;
        this.publishYearSelectLl = publishYearSelectLl;
        this.titleCountTv = titleCountTv;
        this.titleEt = titleEt;
        this.titleTv = titleTv;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityN3TradePublishApplyCardBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityN3TradePublishApplyCardBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // parent only supplies layout params during inflation; the root is attached afterwards
        // when attachToParent is true, and a null parent in that case fails at addView.
        View root = inflater.inflate(R.layout.activity_n3_trade_publish_apply_card, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityN3TradePublishApplyCardBinding bind(View rootView) {
        // A missing view breaks out with its id so the error can name it.
        int id;
        // If desc_et is missing, back_ibtn, confirm_publish_btn and desc_count_tv have been found,
        // id holds R.id.desc_et at the break, and the message names desc_et; money_et and the
        // later ids are never searched.
        missingId: {
            id = R.id.back_ibtn;
            ImageButton backIbtn = ViewBindings.findChildViewById(rootView, id);
            if (backIbtn == null) {
                break missingId;
            }

            id = R.id.confirm_publish_btn;
            BLButton confirmPublishBtn = ViewBindings.findChildViewById(rootView, id);
            if (confirmPublishBtn == null) {
                break missingId;
            }

            id = R.id.desc_count_tv;
            TextView descCountTv = ViewBindings.findChildViewById(rootView, id);
            if (descCountTv == null) {
                break missingId;
            }

            id = R.id.desc_et;
            EditText descEt = ViewBindings.findChildViewById(rootView, id);
            if (descEt == null) {
                break missingId;
            }

            id = R.id.money_et;
            // Assigned as EditText, so a view with this id of another class throws
            // ClassCastException here instead of being reported as missing.
            EditText moneyEt = ViewBindings.findChildViewById(rootView, id);
            if (moneyEt == null) {
                break missingId;
            }

            id = R.id.other_publish_tv;
            TextView otherPublishTv = ViewBindings.findChildViewById(rootView, id);
            if (otherPublishTv == null) {
                break missingId;
            }

            // Leaves id at R.id.other_publish_tv. A root that is not a LinearLayout throws
            // ClassCastException at this cast, before pic_gv and the ids after it are searched.
            LinearLayout parentLl = (LinearLayout) rootView;

            id = R.id.pic_gv;
            MyGridView picGv = ViewBindings.findChildViewById(rootView, id);
            if (picGv == null) {
                break missingId;
            }

            id = R.id.publish_year_select_ll;
            LinearLayout publishYearSelectLl = ViewBindings.findChildViewById(rootView, id);
            if (publishYearSelectLl == null) {
                break missingId;
            }

            id = R.id.title_count_tv;
            TextView titleCountTv = ViewBindings.findChildViewById(rootView, id);
            if (titleCountTv == null) {
                break missingId;
            }

            id = R.id.title_et;
            EditText titleEt = ViewBindings.findChildViewById(rootView, id);
            if (titleEt == null) {
                break missingId;
            }

            id = R.id.title_tv;
            TextView titleTv = ViewBindings.findChildViewById(rootView, id);
            if (titleTv == null) {
                break missingId;
            }

            // rootView is cast again here, so the root reaches the constructor twice, as rootView
            // and as parentLl.
            return new ActivityN3TradePublishApplyCardBinding((LinearLayout) rootView, backIbtn,
                    confirmPublishBtn, descCountTv, descEt, moneyEt, otherPublishTv, parentLl,
                    picGv, publishYearSelectLl, titleCountTv, titleEt, titleTv);
        }
        // getResourceName throws Resources.NotFoundException rather than returning a name if the
        // id is unknown to rootView's resources.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
