/*
 * Binds the item_kabo_reply_layout views to final fields with a RelativeLayout root. These are six
 * children, covering images from two widget libraries, text views and a LinearLayout container.
 * Either inflate overload inflates the layout and passes its root to bind. bind checks the six ids
 * in alphabetical order and constructs the binding only when all are present, throwing with the
 * first missing id otherwise. Nothing here sets content on the views; the caller fills them after
 * binding.
 */
package com.peldero.cyzsportscard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peldero.cyzsportscard.R;
import com.google.android.material.imageview.ShapeableImageView;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ItemKaboReplyLayoutBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * This field is typed as the Material Components ShapeableImageView, so comm_pic_iv in the
     * layout must be that widget or a subclass of it.
     */
    @NonNull
    public final ShapeableImageView commPicIv;

    @NonNull
    public final TextView nickNameTv;

    /**
     * This field is held as a LinearLayout container, so callers can toggle or fill the group as a
     * whole rather than one child at a time.
     */
    @NonNull
    public final LinearLayout oneLl;

    /**
     * This field is typed as CircleImageView; a plain ImageView under reply_avatar_civ would make
     * bind fail with ClassCastException.
     */
    @NonNull
    public final CircleImageView replyAvatarCiv;

    @NonNull
    public final TextView replyContentTv;

    @NonNull
    public final TextView timeTv;

    /**
     * The constructor is private and does no checks, relying on bind to pass only views it has
     * found.
     */
    private ItemKaboReplyLayoutBinding(@NonNull RelativeLayout rootView, @NonNull ShapeableImageView commPicIv,
            @NonNull TextView nickNameTv, @NonNull LinearLayout oneLl, @NonNull CircleImageView replyAvatarCiv,
            @NonNull TextView replyContentTv, @NonNull TextView timeTv) {
        this.rootView = rootView;
        this.commPicIv = commPicIv;
        this.nickNameTv = nickNameTv;
        this.oneLl = oneLl;
        this.replyAvatarCiv = replyAvatarCiv;
        this.replyContentTv = replyContentTv;
        this.timeTv = timeTv;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemKaboReplyLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemKaboReplyLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Attach is always false at inflation, and the root is added manually when attachToParent
        // is true; that path needs a non-null parent.
        View root = inflater.inflate(R.layout.item_kabo_reply_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemKaboReplyLayoutBinding bind(@NonNull View rootView) {
        // Stops at the first missing view and reports its id.
        int id;
        // A break from any null check below skips the return and falls through to the error,
        // carrying the current id.
        missingId: {
            // This lookup runs first, so a missing comm_pic_iv is reported ahead of any other
            // missing id.
            id = R.id.comm_pic_iv;
            ShapeableImageView commPicIv = ViewBindings.findChildViewById(rootView, id);
            if (commPicIv == null) {
                break missingId;
            }

            id = R.id.nick_name_tv;
            TextView nickNameTv = ViewBindings.findChildViewById(rootView, id);
            if (nickNameTv == null) {
                break missingId;
            }

            id = R.id.one_ll;
            LinearLayout oneLl = ViewBindings.findChildViewById(rootView, id);
            if (oneLl == null) {
                break missingId;
            }

            id = R.id.reply_avatar_civ;
            CircleImageView replyAvatarCiv = ViewBindings.findChildViewById(rootView, id);
            if (replyAvatarCiv == null) {
                break missingId;
            }

            id = R.id.reply_content_tv;
            TextView replyContentTv = ViewBindings.findChildViewById(rootView, id);
            if (replyContentTv == null) {
                break missingId;
            }

            id = R.id.time_tv;
            TextView timeTv = ViewBindings.findChildViewById(rootView, id);
            if (timeTv == null) {
                break missingId;
            }

            // The root must be a RelativeLayout; any other root type throws ClassCastException
            // after all six lookups succeed.
            return new ItemKaboReplyLayoutBinding((RelativeLayout) rootView, commPicIv, nickNameTv, oneLl,
                    replyAvatarCiv, replyContentTv, timeTv);
        }
        // The numeric id is converted back to its resource name so that the exception says which
        // view the layout lacks.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
