/*
 * Binds the parent_item_elv_shopping_cart resource to typed references for a check-state image and
 * a shop-name text inside a LinearLayout root. inflate builds the tree and bind performs the two
 * lookups in order. The binding is created only when both views exist; otherwise bind throws with
 * the missing id's name.
 */
package com.peldero.cyzsportscard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peldero.cyzsportscard.R;

/**
 * A view binding class for the layout [parent_item_elv_shopping_cart.xml].
 */
public final class ParentItemElvShoppingCartBinding implements ViewBinding {

    /**
     * The LinearLayout that was passed to bind and is returned by getRoot. checkStateIv and
     * shopNameTv are its descendants.
     */
    private final LinearLayout rootView;

    public final ImageView checkStateIv;

    public final TextView shopNameTv;

    /**
     * Private, reached only after both lookups succeed, so both fields are non-null.
     */
    private ParentItemElvShoppingCartBinding(@NonNull LinearLayout rootView, @NonNull ImageView checkStateIv, @NonNull TextView shopNameTv) {
        this.rootView = rootView;
        this.checkStateIv = checkStateIv;
        this.shopNameTv = shopNameTv;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ParentItemElvShoppingCartBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // No parent is passed, so the returned root is detached.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ParentItemElvShoppingCartBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so that inflate returns the new view itself. The parent only
        // provides layout params here, and attaching is done with addView.
        View view = inflater.inflate(R.layout.parent_item_elv_shopping_cart, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static ParentItemElvShoppingCartBinding bind(@NonNull View rootView) {
        // id is updated before each lookup. If check_state_iv is present and shop_name_tv is not,
        // id ends as R.id.shop_name_tv for the error message.
        int id = R.id.check_state_iv;
        ImageView checkStateIv = ViewBindings.findChildViewById(rootView, id);
        if (checkStateIv != null) {
            id = R.id.shop_name_tv;
            TextView shopNameTv = ViewBindings.findChildViewById(rootView, id);
            if (shopNameTv != null) {
                // Throws ClassCastException if the root element is not a LinearLayout.
                return new ParentItemElvShoppingCartBinding((LinearLayout) rootView, checkStateIv, shopNameTv);
            }
        }

        String missingId;
        // Turns the missing view's int id into its resource name for the exception.
        missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
