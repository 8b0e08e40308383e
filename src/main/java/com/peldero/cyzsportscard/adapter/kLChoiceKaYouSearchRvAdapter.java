/*
 * Shows avatars for search results in a recycler list and marks at most one row with a mask
 * overlay. The caller sets the marked index through setWillDeletePosition, and convert compares
 * each row's adapter position with it on bind.
 */
package com.peldero.cyzsportscard.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.peldero.cyzsportscard.R;
import com.peldero.cyzsportscard.module.model.KLKayouInfo;
import com.peldero.cyzsportscard.utils.GlideLoadUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class kLChoiceKaYouSearchRvAdapter extends BaseQuickAdapter<KLKayouInfo, BaseViewHolder> {
    /**
     * Index of the masked row. It starts at -1, below every list index, so no row is masked until
     * a position is set.
     */
    private int willDeletePosition = -1;
    private final GlideLoadUtils glideLoadUtils;

    public kLChoiceKaYouSearchRvAdapter(int layoutResId, List<KLKayouInfo> data) {
        super(layoutResId, data);
        glideLoadUtils = GlideLoadUtils.getInstance();
    }

    @Override
    protected void convert(final BaseViewHolder helper, final KLKayouInfo item) {
        Context context = getContext();
        int adapterPos = helper.getAdapterPosition();
        View contentView = helper.itemView;

        CircleImageView avatarCiv = (CircleImageView) contentView.findViewById(R.id.avatar_civ);
        ImageView avatarMaskIv = (ImageView) contentView.findViewById(R.id.avatar_mask_iv);

        if (glideLoadUtils!=null)
        glideLoadUtils.glideLoad(context, item.getPic(), avatarCiv,R.mipmap.avatar);

        // Both branches set visibility because rows are reused; otherwise a recycled row could
        // keep the mask.
        if (adapterPos == willDeletePosition){
            avatarMaskIv.setVisibility(View.VISIBLE);
        }else {
            avatarMaskIv.setVisibility(View.GONE);
        }

    }

    /**
     * Only stores the index. Rows already on screen change only after the caller refreshes them,
     * since convert reads it at bind time.
     */
    public void setWillDeletePosition(int willDeletePosition) {
        this.willDeletePosition = willDeletePosition;
    }
}
