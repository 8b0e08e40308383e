/*
 * Has no fields of its own; its nested DataBean holds one merchant picture link.
 */
package com.peldero.cyzsportscard.module.model;

public class NTradePTAvatarsInfo {


    public static class DataBean {

        private String merchantPic;

        public String getMerchantPic() {
            return merchantPic;
        }
    }
}
