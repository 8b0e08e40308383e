/*
 * Mutable record of one message: content with a content type code, an id, a title and a time.
 */
package com.peldero.cyzsportscard.module.model;

public class NSysChildMessage {

    private String content;
    private int contentType;
    private int id;
    /**
     * time is a long, unlike the String times in the order models, so it can be compared or sorted
     * numerically without parsing.
     */
    private long time;
    private String title;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getContentType() {
        return contentType;
    }

    public void setContentType(int contentType) {
        this.contentType = contentType;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
