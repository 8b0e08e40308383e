/*
 * Holds a list of entries, each pairing a bubble string with a goodsImages string. Both are
 * read-only, and nothing here assigns them.
 */
package com.peldero.cyzsportscard.module.model;

import java.util.List;

public class PTSpecailInfo {

    private List<DataDTO> data;

    public List<DataDTO> getData() {
        return data;
    }

    public static class DataDTO {

        private String bubble;
        private String goodsImages;

        public String getBubble() {
            return bubble;
        }

        public String getGoodsImages() {
            return goodsImages;
        }
    }
}
