/*
 * Declares the callbacks TradeFillSaleCardPresenter uses to deliver each parsed TransCateTypeInfo
 * option list to the sale form view.
 */
package com.peldero.cyzsportscard.mvp.view;

import com.peldero.cyzsportscard.module.model.TransCateTypeInfo;

public interface ITradeFillSaleCardViewListener extends IViewlistener {

    void setBallTypeData(TransCateTypeInfo ballTypeInfo);

    void setPublishYearsData(TransCateTypeInfo ballTypeInfo);

    void setManufacturerData(TransCateTypeInfo manufacInfo);

    void setSeriesNamesData(TransCateTypeInfo seriesNamesInfo);

}
