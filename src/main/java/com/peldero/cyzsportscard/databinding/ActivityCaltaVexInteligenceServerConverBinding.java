/*
 * Wraps the inflated activity_holly_crm_inteligence_server_conver layout so callers reach its
 * XMWebView through the xmWebView field and the LinearLayout root through getRoot. Both inflate
 * overloads inflate the layout and pass the root to bind. bind looks up the web view and builds
 * the instance, or throws a NullPointerException naming the id when that view is absent.
 */
package com.peldero.cyzsportscard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peldero.cyzsportscard.R;
import com.sdk.xmwebviewsdk.view.XMWebView;

public final class ActivityCaltaVexInteligenceServerConverBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final XMWebView xmWebView;

    private ActivityCaltaVexInteligenceServerConverBinding(LinearLayout rootView,
            XMWebView xmWebView) {
        this.rootView = rootView;
        this.xmWebView = xmWebView;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityCaltaVexInteligenceServerConverBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityCaltaVexInteligenceServerConverBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Inflating with attach set to false still lets parent supply layout params, and the root
        // is added by hand afterwards, so attachToParent true with a null parent fails at addView.
        View root = inflater.inflate(R.layout.activity_holly_crm_inteligence_server_conver, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityCaltaVexInteligenceServerConverBinding bind(View rootView) {
        // A missing view breaks out with its id so the error can name it.
        int id;
        missingId: {
            id = R.id.xmWebView;
            XMWebView xmWebView = ViewBindings.findChildViewById(rootView, id);
            if (xmWebView == null) {
                break missingId;
            }

            return new ActivityCaltaVexInteligenceServerConverBinding((LinearLayout) rootView,
                    xmWebView);
        }
        // Reached only through the break; getResourceName turns the int id into the resource's
        // full name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
