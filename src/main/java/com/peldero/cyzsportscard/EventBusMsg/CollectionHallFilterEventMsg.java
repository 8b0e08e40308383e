/*
 * Carries a filter request as an operation code plus an array of selected option positions for the
 * interdependent tabs.
 */
package com.peldero.cyzsportscard.EventBusMsg;

public class CollectionHallFilterEventMsg {
    public static final int FILTER_REFRESH_DATA = 1;//重新过滤数据
    public static final int ONLY_REFRESH_DATA = 2;//仅仅刷新数据

    private int operateType;//操作类型
    /**
     * Stored by reference, not copied, so a sender that later changes the array also changes what
     * receivers see. It is null if the caller passed null.
     */
    private int[] selectedPositions;//当前相互依赖的tab的选项组合

    public CollectionHallFilterEventMsg(int operateType, int[] selectedPositions) {
        this.operateType = operateType;
        this.selectedPositions = selectedPositions;
    }

    public int getOperateType() {
        return operateType;
    }

    public void setOperateType(int operateType) {
        this.operateType = operateType;
    }

    public int[] getSelectedPositions() {
        return selectedPositions;
    }

    public void setSelectedPositions(int[] selectedPositions) {
        this.selectedPositions = selectedPositions;
    }
}
