// Stand-in for RubberStamp (com.vinaygaba.rubberstamp), not served by this registry: what to
// stamp on which image, where, how opaque, and shifted by how many pixels.
package com.vinaygaba.rubberstamp;

import android.graphics.Bitmap;

public class RubberStampConfig {

    final Bitmap base;
    final Bitmap rubberStamp;
    final RubberStampPosition position;
    final int alpha;
    final int marginX;
    final int marginY;

    private RubberStampConfig(RubberStampConfigBuilder builder) {
        base = builder.base;
        rubberStamp = builder.rubberStamp;
        position = builder.position;
        alpha = builder.alpha;
        marginX = builder.marginX;
        marginY = builder.marginY;
    }

    public static class RubberStampConfigBuilder {

        private Bitmap base;
        private Bitmap rubberStamp;
        private RubberStampPosition position = RubberStampPosition.BOTTOM_RIGHT;
        private int alpha = 255;
        private int marginX;
        private int marginY;

        public RubberStampConfigBuilder base(Bitmap base) {
            this.base = base;
            return this;
        }

        public RubberStampConfigBuilder rubberStamp(Bitmap rubberStamp) {
            this.rubberStamp = rubberStamp;
            return this;
        }

        public RubberStampConfigBuilder rubberStampPosition(RubberStampPosition position) {
            this.position = position;
            return this;
        }

        /** 0 (invisible) to 255 (opaque). */
        public RubberStampConfigBuilder alpha(int alpha) {
            this.alpha = alpha;
            return this;
        }

        /** Pixels added to the stamp's x and y from its position. */
        public RubberStampConfigBuilder margin(int marginX, int marginY) {
            this.marginX = marginX;
            this.marginY = marginY;
            return this;
        }

        public RubberStampConfig build() {
            return new RubberStampConfig(this);
        }
    }
}
