/*
 * Binds the n_showcard_item_bottom_layout resource to sixteen typed fields. inflate creates the
 * tree and bind fills the fields. Fifteen fields come from id lookups among the root's
 * descendants; one is the root itself, cast to RelativeLayout. A single failed lookup ends bind
 * with an exception naming that id, so a binding only exists when every view is present.
 */
package com.peldero.cyzsportscard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peldero.cyzsportscard.R;

/**
 * A view binding class for the layout [n_showcard_item_bottom_layout.xml].
 */
public final class NShowcardItemBottomLayoutBinding implements ViewBinding {

    /**
     * Holds the view that was handed to bind, and getRoot returns it. It is the same object as
     * bottomOperateLl.
     */
    private final RelativeLayout rootView;

    //金豆数量
    public final TextView beanNumTv;

    /**
     * Not looked up by id. bind assigns the root view itself here, so this field and getRoot()
     * always return the same RelativeLayout.
     */
    public final RelativeLayout bottomOperateLl;

    //操作：评论
    public final ImageView evaluPicIv;

    public final RelativeLayout evaluRl;

    public final TextView evaluTv;

    public final ImageView seeCountPicIv;

    public final RelativeLayout seeCountRl;

    public final TextView seeCountTv;

    //操作：分享
    public final TextView shareCountTv;

    public final ImageButton shareIbtn;

    public final RelativeLayout shareRl;

    public final LinearLayout toudouLl;

    //操作：点赞  点赞图片 点赞人数
    public final TextView zanOperateTv;

    public final ImageView zanPicIv;

    public final RelativeLayout zanRl;

    /**
     * Reachable only from bind, after all fifteen lookups succeeded, so none of these arguments is
     * null.
     */
    private NShowcardItemBottomLayoutBinding(@NonNull RelativeLayout rootView, @NonNull TextView beanNumTv, @NonNull RelativeLayout bottomOperateLl, @NonNull ImageView evaluPicIv, @NonNull RelativeLayout evaluRl, @NonNull TextView evaluTv, @NonNull ImageView seeCountPicIv, @NonNull RelativeLayout seeCountRl, @NonNull TextView seeCountTv, @NonNull TextView shareCountTv, @NonNull ImageButton shareIbtn, @NonNull RelativeLayout shareRl, @NonNull LinearLayout toudouLl, @NonNull TextView zanOperateTv, @NonNull ImageView zanPicIv, @NonNull RelativeLayout zanRl) {
        this.rootView = rootView;
        this.beanNumTv = beanNumTv;
        this.bottomOperateLl = bottomOperateLl;
        this.evaluPicIv = evaluPicIv;
        this.evaluRl = evaluRl;
        this.evaluTv = evaluTv;
        this.seeCountPicIv = seeCountPicIv;
        this.seeCountRl = seeCountRl;
        this.seeCountTv = seeCountTv;
        this.shareCountTv = shareCountTv;
        this.shareIbtn = shareIbtn;
        this.shareRl = shareRl;
        this.toudouLl = toudouLl;
        this.zanOperateTv = zanOperateTv;
        this.zanPicIv = zanPicIv;
        this.zanRl = zanRl;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static NShowcardItemBottomLayoutBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Inflates without a parent. The root view stays detached and its XML layout params are
        // not resolved against any container.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static NShowcardItemBottomLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passes false even when attaching. LayoutInflater returns the parent rather than the new
        // view when attachToRoot is true, and bind needs the new view. The parent argument is
        // still used here to build matching layout params.
        View view = inflater.inflate(R.layout.n_showcard_item_bottom_layout, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static NShowcardItemBottomLayoutBinding bind(@NonNull View rootView) {
        // Lookups run in a fixed order, and id is reassigned before each one. If the chain stops
        // early, id names the first view that was not found; for instance, a missing share_ibtn
        // leaves id equal to R.id.share_ibtn after share_count_tv matched.
        int id = R.id.bean_num_tv;
        TextView beanNumTv = ViewBindings.findChildViewById(rootView, id);
        if (beanNumTv != null) {
            // The root is taken by cast instead of by search, because findChildViewById only walks
            // the root's children and never returns the root itself. The cast fails with
            // ClassCastException if the root is not a RelativeLayout.
            RelativeLayout bottomOperateLl = (RelativeLayout) rootView;
            id = R.id.evalu_pic_iv;
            ImageView evaluPicIv = ViewBindings.findChildViewById(rootView, id);
            if (evaluPicIv != null) {
                id = R.id.evalu_rl;
                RelativeLayout evaluRl = ViewBindings.findChildViewById(rootView, id);
                if (evaluRl != null) {
                    id = R.id.evalu_tv;
                    TextView evaluTv = ViewBindings.findChildViewById(rootView, id);
                    if (evaluTv != null) {
                        id = R.id.see_count_pic_iv;
                        ImageView seeCountPicIv = ViewBindings.findChildViewById(rootView, id);
                        if (seeCountPicIv != null) {
                            id = R.id.see_count_rl;
                            RelativeLayout seeCountRl = ViewBindings.findChildViewById(rootView, id);
                            if (seeCountRl != null) {
                                id = R.id.see_count_tv;
                                TextView seeCountTv = ViewBindings.findChildViewById(rootView, id);
                                if (seeCountTv != null) {
                                    id = R.id.share_count_tv;
                                    TextView shareCountTv = ViewBindings.findChildViewById(rootView, id);
                                    if (shareCountTv != null) {
                                        id = R.id.share_ibtn;
                                        ImageButton shareIbtn = ViewBindings.findChildViewById(rootView, id);
                                        if (shareIbtn != null) {
                                            id = R.id.share_rl;
                                            RelativeLayout shareRl = ViewBindings.findChildViewById(rootView, id);
                                            if (shareRl != null) {
                                                id = R.id.toudou_ll;
                                                LinearLayout toudouLl = ViewBindings.findChildViewById(rootView, id);
                                                if (toudouLl != null) {
                                                    id = R.id.zan_operate_tv;
                                                    TextView zanOperateTv = ViewBindings.findChildViewById(rootView, id);
                                                    if (zanOperateTv != null) {
                                                        id = R.id.zan_pic_iv;
                                                        ImageView zanPicIv = ViewBindings.findChildViewById(rootView, id);
                                                        if (zanPicIv != null) {
                                                            id = R.id.zan_rl;
                                                            RelativeLayout zanRl = ViewBindings.findChildViewById(rootView, id);
                                                            if (zanRl != null) {
                                                                // Reached only when all fifteen lookups returned
                                                                // non-null. rootView is cast a second time for the
                                                                // private root field.
                                                                return new NShowcardItemBottomLayoutBinding((RelativeLayout) rootView, beanNumTv, bottomOperateLl, evaluPicIv, evaluRl, evaluTv, seeCountPicIv, seeCountRl, seeCountTv, shareCountTv, shareIbtn, shareRl, toudouLl, zanOperateTv, zanPicIv, zanRl);
                                                            }
                                                        }

                                                    }

                                                }

                                            }

                                        }

                                    }

                                }

                            }

                        }

                    }

                }

            }

        }

        String missingId;
        // Converts the failing int id into its resource name so the message says which view the
        // layout lacks.
        missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
