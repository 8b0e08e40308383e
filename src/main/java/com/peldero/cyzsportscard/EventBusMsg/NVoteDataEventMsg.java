/*
 * Carries one vote-data update as four ints, an operation code, a list position, a vote count and
 * a user vote state, each readable and replaceable through getters and setters.
 */
package com.peldero.cyzsportscard.EventBusMsg;

/**
 * 投票运营数据更新
 */

public class NVoteDataEventMsg {

    /**
     * This is the only operation code declared here, but operateType stores whatever int the
     * constructor receives.
     */
    public static final int UPDATE_VOTE_DATA = 1;

    private int operateType;
    private int voteCount;
    private int userVoteState;
    private int votePosition;

    /**
     * The arguments come as type, position, count, state, not in field order, so new
     * NVoteDataEventMsg(1, 3, 40, 1) sets votePosition to 3 and voteCount to 40.
     */
    public NVoteDataEventMsg(int operateType,int votePosition,int voteCount,int userVoteState){
        this.operateType = operateType;
        this.votePosition = votePosition;
        this.voteCount = voteCount;
        this.userVoteState = userVoteState;
    }

    public int getOperateType() {
        return operateType;
    }

    public void setOperateType(int operateType) {
        this.operateType = operateType;
    }

    public int getVoteCount() {
        return voteCount;
    }

    public void setVoteCount(int voteCount) {
        this.voteCount = voteCount;
    }

    public int getUserVoteState() {
        return userVoteState;
    }

    public void setUserVoteState(int userVoteState) {
        this.userVoteState = userVoteState;
    }

    public int getVotePosition() {
        return votePosition;
    }

    public void setVotePosition(int votePosition) {
        this.votePosition = votePosition;
    }
}
