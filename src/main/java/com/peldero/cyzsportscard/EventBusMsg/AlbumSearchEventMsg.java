/*
 * Carries a search-side filter request: an operation code, the selected option's position and a
 * followed-only flag, all set by the one constructor and replaceable through setters.
 * FILTER_REFRESH_DATA is the only code defined, and it has the same value, 1, that
 * AlbumHallFilterEventMsg uses for re-filtering.
 */
package com.peldero.cyzsportscard.EventBusMsg;

/**
 * Description：相册--搜索功能模块EventBus实体类
 */

public class AlbumSearchEventMsg {
    public static final int FILTER_REFRESH_DATA = 1;//重新过滤数据

    private int operateType;//操作类型
    private int selectedPosition;//选择项的位置
    private boolean isOnlySeeFocus;//是否只看已关注的

    public AlbumSearchEventMsg(int operateType, int selectedPosition, boolean isOnlySeeFocus) {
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
}
