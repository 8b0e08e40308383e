/*
 * A row for a list whose adapter picks a layout per row through MultiItemEntity.getItemType().
 */
package com.peldero.cyzsportscard.module.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class SCAppreciateInfo implements MultiItemEntity {

    /**
     * Defaults to 0 until setItemType is called. Rows built without that call all share the type-0
     * layout.
     */
    private int itemType;
    private String name;

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public int getItemType() {
        return itemType;
    }
}
