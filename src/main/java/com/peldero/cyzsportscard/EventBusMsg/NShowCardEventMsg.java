/*
 * Carries an operation code with optional tab option positions and a followed-only flag. Its three
 * codes have the same values and meanings as those of NCCGovermentEventMsg; the extra flag limits
 * results to followed entries.
 */
package com.peldero.cyzsportscard.EventBusMsg;

public class NShowCardEventMsg {

    public static final int FILTER_REFRESH_DATA = 1;//重新过滤数据
    public static final int REFRESH_LIST_AFTER_PUBLISH = 2;//发布成功后，需要刷新列表，
    public static final int ONLY_REFRESH_DATA = 3;//仅仅刷新数据

    private int operateType;//操作类型
    private int[] selectedPositions;//当前相互依赖的tab的选项组合
    private boolean isOnlySeeFocus;//是否只看已关注的

    /**
     * isOnlySeeFocus stays false here, the same as an explicit request not to limit results to
     * followed entries.
     */
    public NShowCardEventMsg(int operateType, int[] selectedPositions) {
        this.operateType = operateType;
        this.selectedPositions = selectedPositions;
    }

    public NShowCardEventMsg(int operateType, int[] selectedPositions, boolean isOnlySeeFocus) {
        this.operateType = operateType;
        this.selectedPositions = selectedPositions;
        this.isOnlySeeFocus = isOnlySeeFocus;
    }

    /**
     * selectedPositions stays null and isOnlySeeFocus stays false, so only the code carries
     * information.
     */
    public NShowCardEventMsg(int operateType) {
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

    public boolean isOnlySeeFocus() {
        return isOnlySeeFocus;
    }

    public void setOnlySeeFocus(boolean onlySeeFocus) {
        isOnlySeeFocus = onlySeeFocus;
    }
}
