/*
 * A Serializable set of six image references with no wrapper and no setters, so the values come
 * only from reflective population and otherwise stay null.
 */
package com.peldero.cyzsportscard.module.model;

import java.io.Serializable;

public class SportsPicsData implements Serializable {

    /**
     * Each image field is independent; any of them may be null while others are set.
     */
    private String fourImage;
    private String frameImage;
    private String image;
    private String oneImage;
    private String threeImage;
    private String twoImage;

    public String getFourImage() {
        return fourImage;
    }

    public String getFrameImage() {
        return frameImage;
    }

    public String getImage() {
        return image;
    }

    public String getOneImage() {
        return oneImage;
    }

    public String getThreeImage() {
        return threeImage;
    }

    public String getTwoImage() {
        return twoImage;
    }
}
