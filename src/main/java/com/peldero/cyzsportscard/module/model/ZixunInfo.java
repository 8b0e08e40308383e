/*
 * Serializable read-only item: title, author, pictures (backPic, pic), url, createTime kept as
 * unparsed text, and counts of comments, shares and views. Being Serializable lets a whole item
 * travel in an Intent extra to another screen.
 */
package com.peldero.cyzsportscard.module.model;

import java.io.Serializable;

public class ZixunInfo implements Serializable {

    private String title;
    private String backPic;
    private int commCount;
    private String createTime;
    private int shareCount;
    private int viewCount;
    private String url;
    private String author;
    private int id;
    private String pic;

    public String getTitle() {
        return title;
    }

    public String getBackPic() {
        return backPic;
    }

    public int getCommCount() {
        return commCount;
    }

    public String getCreateTime() {
        return createTime;
    }

    public int getShareCount() {
        return shareCount;
    }

    public int getViewCount() {
        return viewCount;
    }

    public String getUrl() {
        return url;
    }

    public String getAuthor() {
        return author;
    }

    public int getId() {
        return id;
    }

    public String getPic() {
        return pic;
    }
}
