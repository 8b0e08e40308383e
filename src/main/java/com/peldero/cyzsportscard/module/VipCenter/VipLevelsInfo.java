/*
 * Nested holders for permission entries: NextPermissionListBean and PermissionListBean each pair
 * an image address with a permission text. VipLevelsInfo, DataBean and VipListBean only group
 * these types and hold no fields of their own, so the two beans are reached by their full nested
 * names.
 */
package com.peldero.cyzsportscard.module.VipCenter;

public class VipLevelsInfo {


    public static class DataBean {


        public static class VipListBean {


            public static class NextPermissionListBean {

                private String image;
                private String permission;

                public String getImage() {
                    return image;
                }

                public String getPermission() {
                    return permission;
                }
            }

            public static class PermissionListBean {

                private String image;
                private String permission;

                public String getImage() {
                    return image;
                }

                public String getPermission() {
                    return permission;
                }
            }
        }
    }
}
