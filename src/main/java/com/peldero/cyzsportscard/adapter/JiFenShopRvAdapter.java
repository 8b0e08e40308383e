/*
 * A multi-type adapter for the points shop. Type 0 rows show a level header (icon, title and
 * description) from LevelBean, and type 1 rows show a product card from ProductInfoBean. The
 * constructor registers a layout for each type, and convert switches on the same getItemType
 * values, so a new type needs both an addItemType call and a case. A null bean leaves the row as
 * the layout or a recycled view left it.
 */
package com.peldero.cyzsportscard.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.peldero.cyzsportscard.R;
import com.peldero.cyzsportscard.module.model.JFShopInfo;
import com.peldero.cyzsportscard.utils.GlideLoadUtils;
import com.peldero.cyzsportscard.utils.StringUtils;

import java.util.List;

public class JiFenShopRvAdapter extends BaseMultiItemQuickAdapter<JFShopInfo,BaseViewHolder> {
    private final GlideLoadUtils glideLoadUtils;

    public JiFenShopRvAdapter(Context context, @Nullable List<JFShopInfo> data) {
        super(data);
        addItemType(0,R.layout.item_rv_shop_level_layout);
        addItemType(1,R.layout.item_rv_shop_info_layout);
        glideLoadUtils=GlideLoadUtils.getInstance();
    }


    @Override
    protected void convert(BaseViewHolder helper, JFShopInfo item) {
        View itemView = helper.itemView;

        Context context = getContext();

        switch (item.getItemType()){
            case 0:
                if (item.getLevelBean()!=null){
                    JFShopInfo.LevelBean levelBean = item.getLevelBean();

                    int levelNo = levelBean.getLevelNo();
                    // Only levels 1 to 4 map to icons. Any other levelNo keeps the icon the view
                    // already had.
                    if (levelNo==1){
                        helper.setImageResource(R.id.level_icon_iv,R.mipmap.jf_shop_level_1_10);
                    }else if (levelNo==2){
                        helper.setImageResource(R.id.level_icon_iv,R.mipmap.jf_shop_level_11_15);
                    }else if (levelNo==3){
                        helper.setImageResource(R.id.level_icon_iv,R.mipmap.jf_shop_level_16_20);
                    }else if (levelNo==4){
                        helper.setImageResource(R.id.level_icon_iv,R.mipmap.jf_shop_level_20_up);
                    }

                    helper.setText(R.id.level_tv,levelBean.getLevelTitle());
                    helper.setText(R.id.level_desc_tv,levelBean.getLevelDesc());
                }
                break;

            case 1:

                JFShopInfo.ProductInfoBean productInfoBean = item.getProductInfoBean();

                if (productInfoBean!=null){
                    ImageView pic_iv = itemView.findViewById(R.id.pic_iv);

                    glideLoadUtils.glideLoad(context,productInfoBean.getImage(),pic_iv);

                    helper.setText(R.id.title_tv,productInfoBean.getName());
                    // jifenNum is divided by 100.0, so 12345 becomes 123.45 before formatting, and
                    // every '0' character in the template is replaced with the result.
                    helper.setText(R.id.consume_jf_num_tv,context.getString(R.string.consume_jifen_num).replace("0",
                            StringUtils.formatPriceTo2Decimal(productInfoBean.getJifenNum()/100.0)));
                    // The exchange count is turned into text by concatenation and substituted the
                    // same way.
                    helper.setText(R.id.excharge_num_tv,context.getString(R.string.jifen_excharge_num).replace("0",productInfoBean.getExchargeNum()+""));

                }

                break;
        }

    }
}
