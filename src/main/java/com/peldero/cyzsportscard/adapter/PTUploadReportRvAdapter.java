/*
 * Binds report rows showing a report image, the buyer's avatar and name, and the card number. The
 * image comes from the uploaded report URL when set, otherwise from a local picture file,
 * otherwise an add-picture icon. Buyers with isAnonymous equal to 1 get the app icon and a fixed
 * anonymous label instead of their own picture and name.
 */
package com.peldero.cyzsportscard.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.peldero.cyzsportscard.R;
import com.peldero.cyzsportscard.module.model.PTUploadReportInfo;
import com.peldero.cyzsportscard.utils.GlideLoadUtils;

import java.util.List;

public class PTUploadReportRvAdapter extends BaseQuickAdapter<PTUploadReportInfo.DataBean, BaseViewHolder> {


    private final String TAG = "PTUploadReportRvAdapter";
    private Context context;
    private final GlideLoadUtils glideLoadUtils;

    private int loginUserId;

    public PTUploadReportRvAdapter(Context context, int layoutResId, List<PTUploadReportInfo.DataBean> data) {
        super(layoutResId, data);
        this.context = context;
        glideLoadUtils = GlideLoadUtils.getInstance();
    }

    public void setLoginUserId(int loginUserId){
        this.loginUserId = loginUserId;
    }

    @Override
    protected void convert(BaseViewHolder helper, PTUploadReportInfo.DataBean dataBean) {
        View view = helper.itemView;
        ImageView headIv = view.findViewById(R.id.user_avatar_civ);
        ImageView reportIv = view.findViewById(R.id.card_pic_iv);

        if(glideLoadUtils != null) {
            // The remote report is checked first, so once a report URL is set the local picture
            // path is no longer shown.
            if (!TextUtils.isEmpty(dataBean.getReportUrl())) {
                glideLoadUtils.glideLoad(context, dataBean.getReportUrl(), reportIv, R.mipmap.default_pic_tcup);
            }else if(!TextUtils.isEmpty(dataBean.getLocalCardPicUrl())){
                glideLoadUtils.glideLoadFromFile(context, dataBean.getLocalCardPicUrl(), reportIv);
            }else {
                reportIv.setImageResource(R.mipmap.v3_add_pic_icon);
            }
        }

        if(dataBean.getIsAnonymous() == 1){
            headIv.setImageResource(R.mipmap.app_icon2);
            helper.setText(R.id.name_tv, context.getString(R.string.v3_anonymous_buyer));
        }else {
            if(glideLoadUtils != null) {
                // Falls back to the default avatar image when the buyer's picture cannot be shown.
                glideLoadUtils.glideLoad(context, dataBean.getPurchaseUserPic(), headIv, R.mipmap.avatar);
            }
            helper.setText(R.id.name_tv, dataBean.getPurchaseUserName());
        }

        String cardNo = dataBean.getCardNo();
        // An empty value or the literal "null" sets the field to "". Setting it explicitly matters
        // because a recycled row would otherwise keep the previous row's card number.
        if(!TextUtils.isEmpty(cardNo) && !"null".equalsIgnoreCase(cardNo)) {
            helper.setText(R.id.card_secret_tv, context.getString(R.string.v3_card_no) + dataBean.getCardNo());
        }else {
            helper.setText(R.id.card_secret_tv, "");
        }
    }
}
