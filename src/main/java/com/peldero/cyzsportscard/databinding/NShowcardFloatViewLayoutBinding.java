/*
 * Binds the views of the n_showcard_float_view_layout resource to typed fields so callers need no
 * lookups of their own. Both inflate overloads build the view tree and pass it to bind. bind looks
 * up seven descendants by id in a fixed order and creates the object only once every lookup has
 * succeeded. The fields are final and point into one view tree, so each binding belongs to the
 * tree it was built from.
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
 * A view binding class for the layout [n_showcard_float_view_layout.xml].
 */
public final class NShowcardFloatViewLayoutBinding implements ViewBinding {

    /**
     * The LinearLayout that was passed to bind. getRoot returns it, and every public field below
     * is a descendant of it.
     */
    private final LinearLayout rootView;

    public final ImageView floatAddIconIv;

    public final LinearLayout floatAddLl;

    public final LinearLayout floatDeleteLl;

    public final LinearLayout floatPushLl;

    public final LinearLayout floatTopOperateLl;

    //悬浮按钮 置顶
    public final LinearLayout floatToppingLl;

    //悬浮按钮 名称
    public final TextView floatToppingTv;

    private NShowcardFloatViewLayoutBinding(@NonNull LinearLayout rootView, @NonNull ImageView floatAddIconIv, @NonNull LinearLayout floatAddLl, @NonNull LinearLayout floatDeleteLl, @NonNull LinearLayout floatPushLl, @NonNull LinearLayout floatTopOperateLl, @NonNull LinearLayout floatToppingLl, @NonNull TextView floatToppingTv) {
        this.rootView = rootView;
        this.floatAddIconIv = floatAddIconIv;
        this.floatAddLl = floatAddLl;
        this.floatDeleteLl = floatDeleteLl;
        this.floatPushLl = floatPushLl;
        this.floatTopOperateLl = floatTopOperateLl;
        this.floatToppingLl = floatToppingLl;
        this.floatToppingTv = floatToppingTv;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static NShowcardFloatViewLayoutBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Passes a null parent, so the inflated root is not attached anywhere and has no parent to
        // resolve its XML layout params against.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static NShowcardFloatViewLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here. With true, LayoutInflater would return the parent
        // instead of the new view, and bind would then search the wrong tree. Attaching is
        // therefore done by hand on the next lines.
        View view = inflater.inflate(R.layout.n_showcard_float_view_layout, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static NShowcardFloatViewLayoutBinding bind(@NonNull View rootView) {
        // id is overwritten before each lookup, so a failed lookup drops out of the nested ifs
        // with id still holding the missing view's id. For example, if float_add_icon_iv and
        // float_add_ll are found but float_delete_ll is not, id ends as R.id.float_delete_ll.
        int id = R.id.float_add_icon_iv;
        ImageView floatAddIconIv = ViewBindings.findChildViewById(rootView, id);
        if (floatAddIconIv != null) {
            id = R.id.float_add_ll;
            LinearLayout floatAddLl = ViewBindings.findChildViewById(rootView, id);
            if (floatAddLl != null) {
                id = R.id.float_delete_ll;
                LinearLayout floatDeleteLl = ViewBindings.findChildViewById(rootView, id);
                if (floatDeleteLl != null) {
                    id = R.id.float_push_ll;
                    LinearLayout floatPushLl = ViewBindings.findChildViewById(rootView, id);
                    if (floatPushLl != null) {
                        id = R.id.float_top_operate_ll;
                        LinearLayout floatTopOperateLl = ViewBindings.findChildViewById(rootView, id);
                        if (floatTopOperateLl != null) {
                            id = R.id.float_topping_ll;
                            LinearLayout floatToppingLl = ViewBindings.findChildViewById(rootView, id);
                            if (floatToppingLl != null) {
                                id = R.id.float_topping_tv;
                                TextView floatToppingTv = ViewBindings.findChildViewById(rootView, id);
                                if (floatToppingTv != null) {
                                    // The cast throws ClassCastException if the layout's root
                                    // element is not a LinearLayout.
                                    return new NShowcardFloatViewLayoutBinding((LinearLayout) rootView, floatAddIconIv, floatAddLl, floatDeleteLl, floatPushLl, floatTopOperateLl, floatToppingLl, floatToppingTv);
                                }
                            }

                        }

                    }

                }

            }

        }

        String missingId;
        // getResourceName turns the int id into its full package:type/entry name, so the exception
        // message names the view that was absent.
        missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
