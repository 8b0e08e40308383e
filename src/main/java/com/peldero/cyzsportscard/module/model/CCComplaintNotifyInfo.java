/*
 * Mutable holder for one notice entry with its content, creation time and user name, all kept as
 * Strings. createTime is stored as text, so this class does no date parsing or formatting.
 */
package com.peldero.cyzsportscard.module.model;

public class CCComplaintNotifyInfo {

    private String content;
    private String createTime;
    private String username;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
