/*
 * Lays out a RecyclerView as a stack of cards centred in the parent, with the first item on top
 * and the next few shrunk and pushed down beneath it. On each layout pass all children are
 * scrapped, and at most DEFAULT_SHOW_ITEM + 1 items are re-added from the bottom of the stack up.
 * Because the first item is added last, it is drawn over the rest. Only the top card gets a touch
 * listener, which hands a press to the ItemTouchHelper given in the constructor so that it starts
 * a swipe. With the no-argument constructor that listener does nothing.
 */
package com.peldero.cyzsportscard.LayoutManger;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.view.MotionEventCompat;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

public class CardLayoutManager extends RecyclerView.LayoutManager {

    /**
     * Set only by the two-argument constructor; both fields stay null otherwise.
     */
    private RecyclerView mRecyclerView;
    private ItemTouchHelper mItemTouchHelper;

    /*按下最上面的卡片时，让ItemTouchHelper开始滑动它*/
    private View.OnTouchListener mOnTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View view, MotionEvent motionEvent) {
            // Both are null when the manager is built with the no-argument constructor, so touches
            // then pass through without starting a swipe.
            if (mRecyclerView != null && mItemTouchHelper != null) {
                RecyclerView.ViewHolder viewHolder = mRecyclerView.getChildViewHolder(view);

                if (MotionEventCompat.getActionMasked(motionEvent) == MotionEvent.ACTION_DOWN) {
                    // Starting on the press lets the swipe begin as soon as the finger lands on
                    // the top card.
                    mItemTouchHelper.startSwipe(viewHolder);
                }
            }
            // Returning false leaves the event unconsumed, so the view and the RecyclerView still
            // receive it.
            return false;
        }
    };

    public CardLayoutManager(RecyclerView recyclerView, ItemTouchHelper itemTouchHelper) {
        // Fails at once with a NullPointerException rather than keeping a null that would quietly
        // disable swiping.
        this.mRecyclerView = checkIsNull(recyclerView);
        this.mItemTouchHelper = checkIsNull(itemTouchHelper);
    }

    public CardLayoutManager() {
    }

    private <T> T checkIsNull(T t) {
        if (t == null) {
            throw new NullPointerException();
        }
        return t;
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        // Children are measured at their own size; onLayoutChildren then centres them in the
        // parent.
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /*把界面布局分为两种*/
    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        /*1.先将视图全部移除并缓存起来*/
        detachAndScrapAttachedViews(recycler);
        /*2.获取Item的数量*/
        int itemCount = getItemCount();

        /*判断数量是否大于默认显示的数量*/
        if (itemCount > CardConfig.DEFAULT_SHOW_ITEM) {
            /*循环重叠布局*/
            for (int i = CardConfig.DEFAULT_SHOW_ITEM; i >= 0; i--) {
                /*从回收器中取出子视图*/
                View view = recycler.getViewForPosition(i);
                /*添加视图到容器里面*/
                addView(view);
                /*测量布局*/
                measureChildWithMargins(view, 0, 0);
                /*确定布局宽高*/
                int widthSpace = getWidth() - getDecoratedMeasuredWidth(view);
                // This is the leftover space on each axis, and half of it becomes the left and top
                // offset so the card is centred. For example, a parent 1080 wide with a 900 px
                // card leaves 180, so the card spans 90 to 990.
                int heightSpace = getHeight() - getDecoratedMeasuredHeight(view);

                /*布局*/
                layoutDecoratedWithMargins(view, widthSpace / 2, heightSpace / 2,
                        widthSpace / 2 + getDecoratedMeasuredWidth(view), heightSpace / 2 + getDecoratedMeasuredHeight(view));

                /*将x,y轴的缩放比例调小*/
                if (i == CardConfig.DEFAULT_SHOW_ITEM) {
                    // The extra, fourth card copies the third card's look. With i = 3 it uses (i -
                    // 1) = 2, giving scale 0.8 and a drop of 2/14 of its height, so it sits hidden
                    // directly behind the third card. The offset uses int arithmetic, e.g. 2 * 700
                    // / 14 = 100 px.
                    view.setScaleX(1 - (i - 1) * CardConfig.DEFAULT_SCALE);
                    view.setScaleY(1 - (i - 1) * CardConfig.DEFAULT_SCALE);

                    /*向下平移，每层为视图高度的1/14*/
                    view.setTranslationY((i - 1) * view.getMeasuredHeight() / CardConfig.DEFAULT_TRANSLATE_Y);
                } else if (i > 0) {
                    // Each layer shrinks by 0.1 per step: i = 1 gives 0.9 and i = 2 gives 0.8.
                    view.setScaleX(1 - i * CardConfig.DEFAULT_SCALE);
                    view.setScaleY(1 - i * CardConfig.DEFAULT_SCALE);

                    /*向下平移，每层为视图高度的1/14*/
                    view.setTranslationY(i * view.getMeasuredHeight() / CardConfig.DEFAULT_TRANSLATE_Y);
                } else {
                    // Only position 0, the card drawn on top, accepts touches that start a swipe.
                    view.setOnTouchListener(mOnTouchListener);
                }
            }
        } else {
            /*循环重叠布局*/
            for (int i = itemCount - 1; i >= 0; i--) {
                /*从回收器中取出子视图*/
                View view = recycler.getViewForPosition(i);
                /*添加视图到容器里面*/
                addView(view);
                /*测量布局*/
                measureChildWithMargins(view, 0, 0);
                /*确定布局宽高*/
                int widthSpace = getWidth() - getDecoratedMeasuredWidth(view);
                int heightSpace = getHeight() - getDecoratedMeasuredHeight(view);

                /*布局*/
                layoutDecoratedWithMargins(view, widthSpace / 2, heightSpace / 2,
                        widthSpace / 2 + getDecoratedMeasuredWidth(view), heightSpace / 2 + getDecoratedMeasuredHeight(view));

                // With DEFAULT_SHOW_ITEM items or fewer, every item is shown, each one layer lower
                // than the one before, and there is no hidden extra card. When itemCount is 0 the
                // loop never runs and the list is left empty after the scrap.
                if (i > 0) {
                    /*将x,y轴的缩放比例调小*/
                    view.setScaleX(1 - i * CardConfig.DEFAULT_SCALE);
                    view.setScaleY(1 - i * CardConfig.DEFAULT_SCALE);

                    /*向下平移，每层为视图高度的1/14*/
                    view.setTranslationY(i * view.getMeasuredHeight() / CardConfig.DEFAULT_TRANSLATE_Y);
                } else {
                    // As in the other branch, the top card is the only one wired for swiping.
                    view.setOnTouchListener(mOnTouchListener);
                }
            }
        }
    }
}
