/*
 * Carries a filter request: an operation code that chooses between re-filtering and a plain
 * refresh, the chosen item's position, a followed-only flag and a fuzzy-search flag. Every field
 * except isSearch has a setter, so isSearch is fixed once the message is built.
 */
package com.peldero.cyzsportscard.EventBusMsg;

public class AlbumHallFilterEventMsg {
    public static final int FILTER_REFRESH_DATA = 1;//重新过滤数据
    public static final int ONLY_REFRESH_DATA = 2;//仅仅刷新数据

    private int operateType;//操作类型
    private int selectedPosition;//选择项的位置
    private boolean isOnlySeeFocus;//是否只看已关注的
    private boolean isSearch;//是否模糊搜索

    public AlbumHallFilterEventMsg(int operateType, int selectedPosition, boolean isOnlySeeFocus, boolean isSearch) {
        this.operateType = operateType;
        this.selectedPosition = selectedPosition;
        this.isOnlySeeFocus = isOnlySeeFocus;
        this.isSearch = isSearch;
    }

    /**
     * Leaves isSearch at its default false, so every message built here reads as a non-search
     * request; receivers cannot tell it apart from one built with an explicit false.
     */
    public AlbumHallFilterEventMsg(int operateType, int selectedPosition, boolean isOnlySeeFocus) {
        this.operateType = operateType;
        this.selectedPosition = selectedPosition;
        this.isOnlySeeFocus = isOnlySeeFocus;
    }

    public int getOperateType() {
        return operateType;
    }

    public void setOperateType(int operateType) {
        this.operateType = operateType;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    public boolean isOnlySeeFocus() {
        return isOnlySeeFocus;
    }

    public void setOnlySeeFocus(boolean onlySeeFocus) {
        isOnlySeeFocus = onlySeeFocus;
    }

    public boolean isSearch() {
        return isSearch;
    }
}
