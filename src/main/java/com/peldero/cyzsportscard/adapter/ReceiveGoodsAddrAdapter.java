/*
 * Fills each shipping-address row of a list with the name, the phone number, a space-joined
 * province, city, area and street line, and a default-address flag. The edit icon reports the
 * row's position to receiveGoodsAddrEditListener when tapped. getFontHeight is a standalone helper
 * that measures text height for a font size with a fresh Paint.
 */
package com.peldero.cyzsportscard.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.peldero.cyzsportscard.R;
import com.peldero.cyzsportscard.listener.IReceiveGoodsAddrEditListener;
import com.peldero.cyzsportscard.module.model.ReceiveAddressInfo;
import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.EnhancedQuickAdapter;

import java.util.List;

/**
 * @Description: 收货地址
 */

public class ReceiveGoodsAddrAdapter extends EnhancedQuickAdapter<ReceiveAddressInfo.DataBean> {

    /**
     * Set through setReceiveGoodsAddrEditListener; while it is null, taps on the edit icon do
     * nothing.
     */
    private IReceiveGoodsAddrEditListener receiveGoodsAddrEditListener;

    public ReceiveGoodsAddrAdapter(Context context, int layoutResId, List<ReceiveAddressInfo.DataBean> data) {
        super(context, layoutResId, data);
    }

    @Override
    protected void convert(final BaseAdapterHelper helper, ReceiveAddressInfo.DataBean item, boolean isSetPosition) {

        View contentView = helper.getView();

        TextView defAddressFlagTv = contentView.findViewById(R.id.default_addr_tv);
        ImageView editorCricleImg = contentView.findViewById(R.id.editor_iv);

        helper.setText(R.id.name_tv, item.getUserName());
        helper.setText(R.id.phone_number_tv, item.getPhone());
        // Joins the four parts with single spaces; Java string concatenation writes a null part as
        // "null".
        String addressInfo = item.getProvince() + " " + item.getCity() + " " + item.getArea() + " " + item.getStreetAddress();
        int defAddress = item.getDefAddress();

        // Only the value 1 marks the default address; INVISIBLE keeps the flag's space so the row
        // layout stays the same either way.
        if (defAddress==1){
            //默认
            defAddressFlagTv.setVisibility(View.VISIBLE);
        }else {
            defAddressFlagTv.setVisibility(View.INVISIBLE);
        }

        helper.setText(R.id.address_tv, addressInfo);



        // A new listener is set on each bind, and the position is read from the helper when the
        // tap happens rather than captured at bind time.
        editorCricleImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != receiveGoodsAddrEditListener) {
                    receiveGoodsAddrEditListener.onEditAdress(helper.getPosition());
                }
            }
        });

    }

    public void setReceiveGoodsAddrEditListener(IReceiveGoodsAddrEditListener receiveGoodsAddrEditListener) {
        this.receiveGoodsAddrEditListener = receiveGoodsAddrEditListener;
    }

    /**
     * 获得文本的高
     *
     * @param fontSize
     * @return
     */
    public int getFontHeight(float fontSize) {
        // The height is descent minus top, rounded up, plus 2; for example, top -20.5 and descent
        // 5.2 give 25.7, which rounds up to 26 and returns 28.
        Paint paint = new Paint();
        paint.setTextSize(fontSize);
        Paint.FontMetrics fm = paint.getFontMetrics();
        return (int) Math.ceil(fm.descent - fm.top) + 2;
    }


}
