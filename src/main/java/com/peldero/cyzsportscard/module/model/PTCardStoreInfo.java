/*
 * Holds two lists: image quantities by category, and per-user image entries with an image URL,
 * card number and group id. Every class here, including the nested ones, implements Serializable
 * so the whole tree can go through Java serialization. A nested type without it would make
 * serializing the outer object throw NotSerializableException.
 */
package com.peldero.cyzsportscard.module.model;

import java.io.Serializable;
import java.util.List;

public class PTCardStoreInfo implements Serializable {

    private DataDTO data;

    public DataDTO getData() {
        return data;
    }

    /**
     * Both lists may be null, since nothing in the class assigns them.
     */
    public static class DataDTO implements Serializable {

        private List<DataDTO.GroupImageCountsDTO> groupImageCounts;
        private List<DataDTO.GroupUserImageDtosDTO> groupUserImageDtos;

        public List<DataDTO.GroupImageCountsDTO> getGroupImageCounts() {
            return groupImageCounts;
        }

        public List<DataDTO.GroupUserImageDtosDTO> getGroupUserImageDtos() {
            return groupUserImageDtos;
        }

        public static class GroupImageCountsDTO implements Serializable {

            private int category;
            /**
             * quantity is tied to category by sitting in the same object, not by list position.
             */
            private int quantity;

            public int getCategory() {
                return category;
            }

            public int getQuantity() {
                return quantity;
            }
        }

        public static class GroupUserImageDtosDTO implements Serializable {

            private String imageUrl;
            private String cardNo;
            private int groupId;

            public String getImageUrl() {
                return imageUrl;
            }

            public String getCardNo() {
                return cardNo;
            }

            public int getGroupId() {
                return groupId;
            }
        }
    }
}
