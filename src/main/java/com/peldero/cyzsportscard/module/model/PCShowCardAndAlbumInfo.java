/*
 * Wraps a payload whose data holds a list of CCShowCardInfo.DataBean entries and a
 * KYAlbumAndDynamicUserInfo user. Only getters exist, so every value is null until it is filled
 * from outside the class.
 */
package com.peldero.cyzsportscard.module.model;

import com.peldero.cyzsportscard.module.KYAlbumAndDynamicUserInfo;
import java.util.List;

public class PCShowCardAndAlbumInfo {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<CCShowCardInfo.DataBean> circles;
        private KYAlbumAndDynamicUserInfo user;

        public List<CCShowCardInfo.DataBean> getCircles() {
            return circles;
        }

        public KYAlbumAndDynamicUserInfo getUser() {
            return user;
        }
    }
}
