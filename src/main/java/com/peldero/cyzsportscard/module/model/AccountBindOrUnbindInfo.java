/*
 * Seven strings, qqOpenid, token, userId, weiboFlag, wxUnionid, code and msg, each set through its
 * own setter.
 */
package com.peldero.cyzsportscard.module.model;

public class AccountBindOrUnbindInfo {

    private String qqOpenid;
    private String token;
    /**
     * userId is a String here, unlike the int userId in the other models, so comparing the two
     * needs a conversion.
     */
    private String userId;
    private String weiboFlag;
    private String wxUnionid;
    /**
     * code and msg can be set but have no getters in this class.
     */
    private String code;
    private String msg;

    public String getQqOpenid() {
        return qqOpenid;
    }

    public void setQqOpenid(String qqOpenid) {
        this.qqOpenid = qqOpenid;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getWeiboFlag() {
        return weiboFlag;
    }

    public void setWeiboFlag(String weiboFlag) {
        this.weiboFlag = weiboFlag;
    }

    public String getWxUnionid() {
        return wxUnionid;
    }

    public void setWxUnionid(String wxUnionid) {
        this.wxUnionid = wxUnionid;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
