/*
 * Pairs a photo name with vote content, both set by the constructor as plain strings; nothing
 * checks them, so either may be null or empty.
 */
package com.peldero.cyzsportscard.module.model;

public class NVoteMsgBean {

    private String photoName;
    private String voteContent;

    public NVoteMsgBean(String photoName, String voteContent) {
        this.photoName = photoName;
        this.voteContent = voteContent;
    }

    public String getPhotoName() {
        return photoName;
    }

    public void setPhotoName(String photoName) {
        this.photoName = photoName;
    }

    public String getVoteContent() {
        return voteContent;
    }

    public void setVoteContent(String voteContent) {
        this.voteContent = voteContent;
    }
}
