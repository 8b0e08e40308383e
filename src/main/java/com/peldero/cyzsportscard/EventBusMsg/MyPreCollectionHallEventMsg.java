/*
 * Carries an operation code and, optionally, a list position together with an audit status.
 * REFRESH_DATA is the only code defined.
 */
package com.peldero.cyzsportscard.EventBusMsg;

public class MyPreCollectionHallEventMsg {
    public static final int REFRESH_DATA = 1;//刷新数据

    private int operateType;//操作类型

    /**
     * 参数说明：
     * position 项的位置
     * auditStatus 审核位于的状态
     */
    private int position;//当前项的位置
    private int auditStatus;//审核状态

    /**
     * position and auditStatus stay 0 here, which reads the same as an explicit first position
     * with status 0.
     */
    public MyPreCollectionHallEventMsg(int operateType) {
        this.operateType = operateType;
    }

    public MyPreCollectionHallEventMsg(int operateType, int position, int auditStatus) {
        this.operateType = operateType;
        this.position = position;
        this.auditStatus = auditStatus;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getOperateType() {
        return operateType;
    }

    public void setOperateType(int operateType) {
        this.operateType = operateType;
    }

    public int getAuditStatus() {
        return auditStatus;
    }

    public void setAuditStatus(int auditStatus) {
        this.auditStatus = auditStatus;
    }
}
