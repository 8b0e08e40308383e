/*
 * A mutable pair of an option text and a picture path; both stay null until their setters are
 * called.
 */
package com.peldero.cyzsportscard.module.model;

public class NPublishMultiPicTextInfo {

    private String optionText;
    private String picPath;

    public String getOptionText() {
        return optionText;
    }

    public void setOptionText(String optionText) {
        this.optionText = optionText;
    }

    public String getPicPath() {
        return picPath;
    }

    public void setPicPath(String picPath) {
        this.picPath = picPath;
    }
}
