/*
 * Wraps three lists of shop entries in DataBean: list1 holds List1Bean items, while list2 and
 * list3 both hold List2Bean items. List1Bean and List2Bean declare the same ten fields: title,
 * shopName, storeDesc, shopUrl, backImage, backUrl, rotationImages, id and two int flags. They are
 * still distinct types, so code that renders all three lists handles List1Bean separately or
 * copies values across. Every field is read-only, and any list may be null or empty independently
 * of the others.
 */
package com.peldero.cyzsportscard.module.model;

import java.util.List;

public class JingXiaoShangInfo {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<DataBean.List1Bean> list1;
        private List<DataBean.List2Bean> list2;
        /**
         * list3 reuses List2Bean rather than a third type, so list2 and list3 items share one type
         * and can be combined into one list.
         */
        private List<DataBean.List2Bean> list3;

        public List<DataBean.List1Bean> getList1() {
            return list1;
        }

        public List<DataBean.List2Bean> getList2() {
            return list2;
        }

        public List<DataBean.List2Bean> getList3() {
            return list3;
        }

        public static class List1Bean {

            private String backImage;
            private String backUrl;
            private int id;
            /**
             * isChncard and isGroup are ints, so nothing here restricts them to two values.
             */
            private int isChncard;
            private int isGroup;
            /**
             * rotationImages is a single String, not a list; splitting it into separate images, if
             * it holds several, is left to callers.
             */
            private String rotationImages;
            private String shopName;
            private String shopUrl;
            private String storeDesc;
            private String title;

            public String getBackImage() {
                return backImage;
            }

            public String getBackUrl() {
                return backUrl;
            }

            public int getId() {
                return id;
            }

            public int getIsChncard() {
                return isChncard;
            }

            public int getIsGroup() {
                return isGroup;
            }

            public String getRotationImages() {
                return rotationImages;
            }

            public String getShopName() {
                return shopName;
            }

            public String getShopUrl() {
                return shopUrl;
            }

            public String getStoreDesc() {
                return storeDesc;
            }

            public String getTitle() {
                return title;
            }
        }

        public static class List2Bean {

            private String backImage;
            private String backUrl;
            private int id;
            private int isChncard;
            private int isGroup;
            private String rotationImages;
            private String shopName;
            private String shopUrl;
            private String storeDesc;
            private String title;

            public String getBackImage() {
                return backImage;
            }

            public String getBackUrl() {
                return backUrl;
            }

            public int getId() {
                return id;
            }

            public int getIsChncard() {
                return isChncard;
            }

            public int getIsGroup() {
                return isGroup;
            }

            public String getRotationImages() {
                return rotationImages;
            }

            public String getShopName() {
                return shopName;
            }

            public String getShopUrl() {
                return shopUrl;
            }

            public String getStoreDesc() {
                return storeDesc;
            }

            public String getTitle() {
                return title;
            }
        }
    }
}
