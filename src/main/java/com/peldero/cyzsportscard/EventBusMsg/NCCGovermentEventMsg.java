/*
 * Carries an operation code and, for filtering, the option positions of the interdependent tabs.
 * Its three codes select re-filtering, a list reload after publishing, or a plain refresh.
 */
package com.peldero.cyzsportscard.EventBusMsg;

public class NCCGovermentEventMsg {
    public static final int FILTER_REFRESH_DATA = 1;//重新过滤数据
    public static final int REFRESH_LIST_AFTER_PUBLISH = 2;//发布成功后，需要刷新列表，
    public static final int ONLY_REFRESH_DATA = 3;//仅仅刷新数据

    private int operateType;//操作类型
    private int[] selectedPositions;//当前相互依赖的tab的选项组合

    public NCCGovermentEventMsg(int operateType, int[] selectedPositions) {
        this.operateType = operateType;
        this.selectedPositions = selectedPositions;
    }

    /**
     * Leaves selectedPositions null, so receivers should read the array only for messages built
     * with the two-argument constructor.
     */
    public NCCGovermentEventMsg(int operateType) {
        this.operateType = operateType;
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
