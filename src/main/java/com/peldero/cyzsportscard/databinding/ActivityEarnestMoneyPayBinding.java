/*
 * Gives typed access to the views of the activity_earnest_money_pay layout, with the included
 * navigation layout wrapped in its own TopNavigationLayoutBinding. inflate inflates the layout and
 * delegates to bind. bind searches rootView for each id in a fixed order and either builds the
 * instance or throws a NullPointerException naming the first id it could not find.
 */
package com.peldero.cyzsportscard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peldero.cyzsportscard.R;

public final class ActivityEarnestMoneyPayBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final TextView earnestMoneyPaidTv;

    public final TextView moneyTv;

    /**
     * Holds a binding rather than the included view, so the navigation's children are reached as
     * fields of navLayout.
     */
    public final TopNavigationLayoutBinding navLayout;

    public final TextView payTv;

    private ActivityEarnestMoneyPayBinding(LinearLayout rootView, TextView earnestMoneyPaidTv,
            TextView moneyTv, TopNavigationLayoutBinding navLayout, TextView payTv) {
        this.rootView = rootView;
        this.earnestMoneyPaidTv = earnestMoneyPaidTv;
        this.moneyTv = moneyTv;
        this.navLayout = navLayout;
        this.payTv = payTv;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityEarnestMoneyPayBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityEarnestMoneyPayBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_earnest_money_pay, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityEarnestMoneyPayBinding bind(View rootView) {
        // A missing view breaks out with its id so the error can name it.
        int id;
        // The lookups run in field order, so the message names the first missing view: if money_tv
        // is absent, earnest_money_paid_tv has passed, id was last set to R.id.money_tv, and
        // nav_layout and pay_tv are never searched.
        missingId: {
            id = R.id.earnest_money_paid_tv;
            TextView earnestMoneyPaidTv = ViewBindings.findChildViewById(rootView, id);
            if (earnestMoneyPaidTv == null) {
                break missingId;
            }

            id = R.id.money_tv;
            TextView moneyTv = ViewBindings.findChildViewById(rootView, id);
            if (moneyTv == null) {
                break missingId;
            }

            id = R.id.nav_layout;
            View navLayout = ViewBindings.findChildViewById(rootView, id);
            if (navLayout == null) {
                break missingId;
            }
            // Runs only after the null check above, so TopNavigationLayoutBinding.bind is never
            // handed null, and it runs before pay_tv is searched.
            TopNavigationLayoutBinding binding_navLayout = TopNavigationLayoutBinding.bind(navLayout);

            id = R.id.pay_tv;
            TextView payTv = ViewBindings.findChildViewById(rootView, id);
            if (payTv == null) {
                break missingId;
            }

            return new ActivityEarnestMoneyPayBinding((LinearLayout) rootView, earnestMoneyPaidTv,
                    moneyTv, binding_navLayout, payTv);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
