/*
 * Read-only holder for a header entry's news type, picture, title and total count; with no
 * setters, every field stays 0 or null unless set by other means.
 */
package com.peldero.cyzsportscard.module.model;

public class CCDiscoverHeaderInfo {

    private int newsType;
    private String pic;
    private String title;
    private int totalCount;

    public int getNewsType() {
        return newsType;
    }

    public String getPic() {
        return pic;
    }

    public String getTitle() {
        return title;
    }

    public int getTotalCount() {
        return totalCount;
    }
}
