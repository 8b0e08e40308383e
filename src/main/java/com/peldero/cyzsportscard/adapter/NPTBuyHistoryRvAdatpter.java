/*
 * Binds each purchase record of a group buy into one list row showing the avatar, a masked or
 * anonymous buyer name, the product name, the quantity and a formatted purchase time. The product
 * name does not come from the record. It is one value shared by all rows, set through
 * setProductName, so set it before the rows are bound.
 */
package com.peldero.cyzsportscard.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.peldero.cyzsportscard.R;
import com.peldero.cyzsportscard.module.model.PTDetailInfo;
import com.peldero.cyzsportscard.utils.DateUtils;
import com.peldero.cyzsportscard.utils.GlideLoadUtils;

import java.util.List;

public class NPTBuyHistoryRvAdatpter extends BaseQuickAdapter<PTDetailInfo.PTUserBean, BaseViewHolder> {
    private final GlideLoadUtils glideLoadUtils;
    private String productName;
    private String bubble;

    public void setBubble(String bubble) {
        this.bubble = bubble;
    }

    /**
     * Every row shows this same text in desc_tv. Rows already on screen keep the old text until
     * they are bound again.
     */
    public void setProductName(String productName) {
        this.productName = productName;
    }

    public NPTBuyHistoryRvAdatpter(int layoutResId, @Nullable List<PTDetailInfo.PTUserBean> data) {
        super(layoutResId, data);

        glideLoadUtils = GlideLoadUtils.getInstance();
    }

    @Override
    protected void convert(BaseViewHolder helper, PTDetailInfo.PTUserBean item) {
        Context mContext = getContext();

        View itemView = helper.itemView;
        ImageView avatar_civ = (ImageView) itemView.findViewById(R.id.avatar_civ);

        String purchaseUserName = item.getPurchaseUserName();
        // A null or empty name skips both the anonymous check and the avatar load and shows "***".
        // The avatar view is left untouched in that case.
        if(!TextUtils.isEmpty(purchaseUserName)){
            int isAnonymous = item.getIsAnonymous();
            // An anonymous flag of 1 swaps in the app icon and a fixed anonymous label. Any other
            // value loads the real avatar and masks the name.
            if(isAnonymous == 1){
                avatar_civ.setImageResource(R.mipmap.app_icon2);
                helper.setText(R.id.name_tv,mContext.getString(R.string.v3_anonymous_buyer));
            }else{
                if(glideLoadUtils != null){
                    glideLoadUtils.glideLoad(mContext,item.getPurchaseUserPic(),avatar_civ,R.mipmap.avatar);
                }
                // Keeps the first character, plus the last one when the name has three or more:
                // "A" becomes "A*", "Bo" becomes "B*" and "Alice" becomes "A*e".
                if (purchaseUserName.length() == 1) {
                    helper.setText(R.id.name_tv, purchaseUserName + "*");
                } else if (purchaseUserName.length() == 2) {
                    helper.setText(R.id.name_tv, purchaseUserName.substring(0, 1) + "*");
                } else if (purchaseUserName.length() > 2) {
                    helper.setText(R.id.name_tv, purchaseUserName.substring(0, 1) + "*" + purchaseUserName.substring(purchaseUserName.length() - 1, purchaseUserName.length()));
                }
            }
        }else{
            helper.setText(R.id.name_tv,"***");
        }
        helper.setText(R.id.desc_tv, productName);
        helper.setText(R.id.buy_num_tv,"x"+item.getPurchaseQuantity());
        String timeStr = item.getPurchaseTime();
        // The raw time string goes to DateUtils unchanged, so the input format it accepts is
        // decided there.
        helper.setText(R.id.time_tv, DateUtils.formatPTBuyTime(timeStr));
    }
}
