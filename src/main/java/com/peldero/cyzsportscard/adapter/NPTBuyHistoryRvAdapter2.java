/*
 * Shows the purchase history of one product. Each row shows the buyer in masked form, the product
 * name, the quantity and the purchase time. productName and bubble are shared by every row and set
 * through setters; convert reads productName but never bubble. The buyer's avatar is loaded
 * through the shared GlideLoadUtils instance.
 */
package com.peldero.cyzsportscard.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.peldero.cyzsportscard.R;
import com.peldero.cyzsportscard.module.model.PTDetailInfo;
import com.peldero.cyzsportscard.utils.DateUtils;
import com.peldero.cyzsportscard.utils.GlideLoadUtils;

import java.util.List;

public class NPTBuyHistoryRvAdapter2 extends BaseQuickAdapter<PTDetailInfo.PTUserBean, BaseViewHolder> {

    private final GlideLoadUtils glideLoadUtils=GlideLoadUtils.getInstance();
    private String bubble;
    private String productName;

    public void setBubble(String bubble) {
        this.bubble = bubble;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public NPTBuyHistoryRvAdapter2(int layoutResId, List<PTDetailInfo.PTUserBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PTDetailInfo.PTUserBean item) {
        Context context = getContext();
        View itemView = helper.itemView;
        ImageView avatar_civ = itemView.findViewById(R.id.avatar_civ);

        String purchaseUserName = item.getPurchaseUserName();
        // There are three cases. An empty or null name shows "***" and leaves the avatar
        // untouched. An anonymous buyer (isAnonymous 1) gets the app icon and the anonymous label.
        // Otherwise the avatar is loaded and the name is cut to its first character plus "**", so
        // "Zed" becomes "Z**".
        if(!TextUtils.isEmpty(purchaseUserName)){
            if(item.getIsAnonymous()==1){
                avatar_civ.setImageResource(R.mipmap.app_icon2);
                helper.setText(R.id.name_tv,context.getString(R.string.v3_anonymous_buyer));
            }else{
                if(glideLoadUtils!=null){
                    glideLoadUtils.glideLoad(context,item.getPurchaseUserPic(),avatar_civ,R.mipmap.avatar);
                }
                helper.setText(R.id.name_tv, purchaseUserName.charAt(0) + "**");
            }
        }else{
            helper.setText(R.id.name_tv, "***");
        }

        // The same text goes into every row; it is null until setProductName is called, and rows
        // bound earlier update only when rebound.
        helper.setText(R.id.desc_tv, productName);
        // The quantity is prefixed with "x", so 3 shows as "x3".
        helper.setText(R.id.buy_num_tv,"x"+item.getPurchaseQuantity());
        // DateUtils.formatPTBuyTime turns the raw purchase time into the displayed string.
        String mmddhhmm = DateUtils.formatPTBuyTime(item.getPurchaseTime());
        helper.setText(R.id.time_tv, mmddhhmm);
    }
}
