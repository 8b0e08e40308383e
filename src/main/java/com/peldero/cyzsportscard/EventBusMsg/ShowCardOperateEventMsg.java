/*
 * Carries one operation code for card actions, taken from the seven constants below, plus an
 * optional count of selected items, with a getter and setter for each.
 */
package com.peldero.cyzsportscard.EventBusMsg;

/**
 * 卡片展柜中gv操作
 */

public class ShowCardOperateEventMsg {


    //1.删除  2.设置热卡 3.设置非热卡 4. 取消选中状态  5.重制操作按钮状态 6.底部0滑动距离  7.去除底部0滑动距离

    public static final int SC_DELETE = 1;

    public static final int SC_TOP_OK = 2;

    public static final int SC_TOP_CANCEL = 3;

    public static final int SC_PUSH_HOT_CLEAR_CHECKS = 4;

    public static final int SC_OPERATE_RESET = 5;

    public static final int SCROLL_FLAG_NO_SCROLL = 6;

    public static final int SCROLL_FLAG_SCROLL = 7;

    private int operateType;

    private int selectedItemCount;

    /**
     * The no-argument form leaves operateType and selectedItemCount at 0, which matches none of
     * the codes 1 to 7 until setOperateType is called.
     */
    public ShowCardOperateEventMsg(){

    }

    /**
     * selectedItemCount stays 0 here; the two-argument constructor or the setter supplies it.
     */
    public ShowCardOperateEventMsg(int operateType){
        this.operateType = operateType;
    }

    public ShowCardOperateEventMsg(int operateType,int selectedItemCount){
        this.operateType = operateType;
        this.selectedItemCount = selectedItemCount;
    }

    public int getOperateType() {
        return operateType;
    }

    public void setOperateType(int operateType) {
        this.operateType = operateType;
    }

    public int getSelectedItemCount() {
        return selectedItemCount;
    }

    public void setSelectedItemCount(int selectedItemCount) {
        this.selectedItemCount = selectedItemCount;
    }
}
