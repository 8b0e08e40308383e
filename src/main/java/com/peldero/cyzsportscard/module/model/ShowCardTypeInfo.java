/*
 * A category entry with a name and an int id, both readable and settable, so instances can be
 * built in code as well as filled from data.
 */
package com.peldero.cyzsportscard.module.model;

public class ShowCardTypeInfo {

    /**
     * Reads as null until set, so guard display code against it.
     */
    private String cateName;
    private int id;
    private String createTime;
    private int isDelete;
    private String updateTime;

    public String getCateName() {
        return cateName;
    }

    public void setCateName(String cateName) {
        this.cateName = cateName;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setIsDelete(int isDelete) {
        this.isDelete = isDelete;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }
}
