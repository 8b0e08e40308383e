// Stand-in for PileLayout (com.beiing.pilelayout), not served by this registry: a row of round
// avatars loaded with Glide from urls, each piled over the previous one (flag true) or spaced
// from it (flag false) by spWidth; a tap reports the avatar's position.
package com.beiing.pilelayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.util.List;

public class FlowLayout extends ViewGroup {

    public interface IFlowLayoutListener {
        void onFlowLayoutChildClickListener(int position);
    }

    private final int defaultSize;
    private boolean flag;
    private int spWidth;
    private IFlowLayoutListener listener;

    public FlowLayout(Context context) {
        this(context, null);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        defaultSize = (int) (30 * context.getResources().getDisplayMetrics().density);
    }

    public void setUrls(List<String> urls) {
        removeAllViews();
        for (int i = 0; i < urls.size(); i++) {
            final int position = i;
            ImageView avatar = new ImageView(getContext());
            avatar.setScaleType(ImageView.ScaleType.CENTER_CROP);
            avatar.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onFlowLayoutChildClickListener(position);
                    }
                }
            });
            addView(avatar);
            Glide.with(getContext()).load(urls.get(i)).circleCrop().into(avatar);
        }
    }

    /** true: each avatar overlaps the previous one by spWidth; false: a gap of spWidth. */
    public void setFlag(boolean flag) {
        this.flag = flag;
        requestLayout();
    }

    public void setSpWidth(int spWidth) {
        this.spWidth = spWidth;
        requestLayout();
    }

    public void setFlowLayoutListener(IFlowLayoutListener listener) {
        this.listener = listener;
    }

    private int step(int size) {
        return flag ? size - spWidth : size + spWidth;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY
                ? MeasureSpec.getSize(heightMeasureSpec) - getPaddingTop() - getPaddingBottom()
                : defaultSize;
        int childSpec = MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(childSpec, childSpec);
        }
        int count = getChildCount();
        int width = count == 0 ? 0 : step(size) * (count - 1) + size;
        setMeasuredDimension(resolveSize(width + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(size + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int x = getPaddingLeft();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int size = child.getMeasuredWidth();
            child.layout(x, getPaddingTop(), x + size, getPaddingTop() + size);
            x += step(size);
        }
    }
}
