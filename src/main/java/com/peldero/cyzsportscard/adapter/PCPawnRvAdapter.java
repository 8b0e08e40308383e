/*
 * Binds one PawnInfo row. It loads each picture URL into the image view named pawn_pic_<i>_iv and
 * shows the three_level_ll block only when there are more than ten pictures. It then blanks the
 * image views past the last picture, so a recycled row drops its old pictures. Finally it fills
 * the title and month text and shows exactly one of three state labels for states 0, 1 and 2.
 */
package com.peldero.cyzsportscard.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.peldero.cyzsportscard.R;
import com.peldero.cyzsportscard.module.model.PawnInfo;
import com.peldero.cyzsportscard.utils.GlideLoadUtils;

import java.util.List;

public class PCPawnRvAdapter extends BaseQuickAdapter<PawnInfo, BaseViewHolder> {

    /**
     * One loader instance, taken in the constructor and reused for every bound row.
     */
    private final GlideLoadUtils glideLoadUtils;

    public PCPawnRvAdapter(int layoutId, List<PawnInfo> data) {
        super(layoutId, data);
        glideLoadUtils = GlideLoadUtils.getInstance();
    }

    @Override
    protected void convert(BaseViewHolder holder, PawnInfo pawnInfo) {
        Context context = getContext();
        View itemView = holder.itemView;
        LinearLayout threeLevelLl = itemView.findViewById(R.id.three_level_ll);
        List<String> pawnImgs = pawnInfo.getPics();
        if (pawnImgs != null && pawnImgs.size() > 0) {
            // Example: 11 pictures shows the block, while 10 or fewer hides it, as does a null or
            // empty list.
            if (pawnImgs.size() > 10) {
                threeLevelLl.setVisibility(View.VISIBLE);
            } else {
                threeLevelLl.setVisibility(View.GONE);
            }
            for (int i = 0; i < pawnImgs.size(); i++) {
                String imgViewId = "pawn_pic_" + i + "_iv";
                // getIdentifier finds the view id by name and returns 0 when no such id exists, so
                // pictures beyond the layout's named views are skipped by the check below.
                int resourceId = context.getResources().getIdentifier(imgViewId, "id", context.getPackageName());
                ImageView imgView = itemView.findViewById(resourceId);
                if (resourceId > 0) {
                    glideLoadUtils.glideLoad(context, pawnImgs.get(i), imgView, R.mipmap.default_pic_tcup);
                }
            }
        } else {
            threeLevelLl.setVisibility(View.GONE);
        }
        // Image views past the last picture are emptied, up to the first name the layout lacks.
        int picCount = pawnImgs != null ? pawnImgs.size() : 0;
        for (int i = picCount; ; i++) {
            int emptyId = context.getResources().getIdentifier("pawn_pic_" + i + "_iv", "id", context.getPackageName());
            // Example: with 3 pictures and views named up to pawn_pic_5_iv, indices 3 to 5 are
            // cleared and index 6, which returns 0, ends the loop.
            if (emptyId == 0) {
                break;
            }
            ImageView emptyView = itemView.findViewById(emptyId);
            if (emptyView != null) {
                emptyView.setImageDrawable(null);
            }
        }
        holder.setText(R.id.title_tv, pawnInfo.getTitle());

        String monthTxt = context.getString(R.string.pawn_time_text);
        // Every "0" character in the template is replaced, not only the first one.
        monthTxt = monthTxt.replace("0", String.valueOf(pawnInfo.getMonth()));
        holder.setText(R.id.pawn_month_tv, monthTxt);
        // A state outside 0 to 2 leaves the three labels as the recycled view last had them.
        int state = pawnInfo.getState();// 0审核未通过  1审核中  2押当中
        if (state == 0) {
            holder.setVisible(R.id.pawn_verifing_tv, false);
            holder.setVisible(R.id.pawn_passed_tv, false);
            holder.setVisible(R.id.pawn_failed_tv, true);
        } else if (state == 1) {
            holder.setVisible(R.id.pawn_verifing_tv, true);
            holder.setVisible(R.id.pawn_passed_tv, false);
            holder.setVisible(R.id.pawn_failed_tv, false);
        } else if (state == 2) {
            holder.setVisible(R.id.pawn_verifing_tv, false);
            holder.setVisible(R.id.pawn_passed_tv, true);
            holder.setVisible(R.id.pawn_failed_tv, false);
        }
    }
}
