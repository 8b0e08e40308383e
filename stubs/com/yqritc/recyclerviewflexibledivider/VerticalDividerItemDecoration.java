// Stand-in for RecyclerView-FlexibleDivider (com.yqritc.recyclerviewflexibledivider), not served
// by this registry: a vertical divider right of each item of a horizontal list.
package com.yqritc.recyclerviewflexibledivider;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class VerticalDividerItemDecoration extends FlexibleDividerDecoration {

    private VerticalDividerItemDecoration(int color, int size) {
        super(color, size);
    }

    @Override
    protected void setOffset(Rect outRect) {
        outRect.set(0, 0, size, 0);
    }

    @Override
    protected Rect dividerBounds(View child, RecyclerView.LayoutParams params) {
        int left = child.getRight() + params.rightMargin + Math.round(child.getTranslationX());
        return new Rect(left, child.getTop(), left + size, child.getBottom());
    }

    public static class Builder {

        /**
         * With no colour set, the library draws the theme's list divider drawable; this stub
         * paints this fixed grey instead.
         */
        private int color = Color.parseColor("#e0e0e0");
        private int size = 2;

        public Builder(Context context) {
        }

        public Builder color(int color) {
            this.color = color;
            return this;
        }

        public Builder size(int size) {
            this.size = size;
            return this;
        }

        public VerticalDividerItemDecoration build() {
            return new VerticalDividerItemDecoration(color, size);
        }
    }
}
