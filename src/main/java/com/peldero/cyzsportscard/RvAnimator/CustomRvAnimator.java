/*
 * An item animator for RecyclerView that animates only content changes, as a cross-fade; removals,
 * additions and moves are reported finished at once with no animation. animateChange fades the old
 * view out straight away and queues the new view at zero alpha, then runPendingAnimations fades
 * every queued view in. Each holder is tracked from queueing until its change-finished is
 * dispatched. Once nothing is queued or running, the animator reports that all animations are
 * done.
 */
package com.peldero.cyzsportscard.RvAnimator;

import android.util.Log;
import android.view.View;

import androidx.core.view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorListenerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import java.util.ArrayList;
import java.util.List;

public class CustomRvAnimator extends SimpleItemAnimator {
    /**
     * Holds new holders set to alpha 0 that are waiting for runPendingAnimations to fade them in;
     * the list is emptied there.
     */
    private List<RecyclerView.ViewHolder> mChangeAnimatorViewList = new ArrayList<>();
    // Holders whose fade has started and whose change-finished has not been dispatched yet.
    private List<RecyclerView.ViewHolder> mRunningViewList = new ArrayList<>();

    @Override
    public boolean animateRemove(RecyclerView.ViewHolder viewHolder) {
        Log.d("tag","this action is animateRemove");
        // Reported finished at once, and false is returned, so RecyclerView expects no pending
        // work for this holder.
        dispatchRemoveFinished(viewHolder);
        return false;
    }

    @Override
    public boolean animateAdd(RecyclerView.ViewHolder viewHolder) {
        Log.d("tag","this action is animateAdd");
        // Same immediate finish as removal: added items appear with no animation.
        dispatchAddFinished(viewHolder);
        return false;
    }

    @Override
    public boolean animateMove(RecyclerView.ViewHolder oldHolder, int fromX, int fromY, int toX, int toY) {
        // Moves jump straight to their new place.
        dispatchMoveFinished(oldHolder);
        return false;
    }

    @Override
    public boolean animateChange(final RecyclerView.ViewHolder oldHolder, final RecyclerView.ViewHolder newHolder, int fromLeft, int fromTop, int toLeft, int toTop) {
        Log.d("tag","this action is animateChange");
        if (oldHolder != newHolder) {
            // Tracked from now on, so isRunning stays true until this fade-out ends, even after
            // the pending list is cleared.
            mRunningViewList.add(oldHolder);
        }
        // The fade-out starts immediately rather than waiting for runPendingAnimations.
        ViewCompat.animate(oldHolder.itemView)
                .alpha(0f)
                .setDuration(getChangeDuration())
                .setListener(new ViewPropertyAnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(View view) {
                        // A holder that is also the new one is finished by its fade-in alone.
                        if (oldHolder != newHolder) {
                            // Opaque again before the view goes back to the pool for reuse.
                            ViewCompat.setAlpha(view, 1f);
                            finishChange(oldHolder, true);
                        }
                    }
                })
                .start();
        // Hidden now so the view does not show at full opacity before its fade-in begins.
        ViewCompat.setAlpha(newHolder.itemView, 0f);
        mChangeAnimatorViewList.add(newHolder);

        // Returning true tells RecyclerView to call runPendingAnimations, which starts the queued
        // fade-in.
        return true;
    }

    @Override
    public void runPendingAnimations() {
        Log.d("tag","this action is runPendingAnimations");
        for (final RecyclerView.ViewHolder viewHolder : mChangeAnimatorViewList) {
            // Moved to the running list before the queue is cleared, so isRunning never sees a gap
            // between the two lists.
            mRunningViewList.add(viewHolder);
            ViewCompat.animate(viewHolder.itemView)
                    .alpha(1f)
                    .setDuration(getChangeDuration())
                    .setListener(new ViewPropertyAnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(View view) {
                            finishChange(viewHolder, false);
                        }
                    })
                    .start();
        }
        // Every queued holder now has its fade-in started, so the queue begins empty for the next
        // batch.
        mChangeAnimatorViewList.clear();
    }

    private void finishChange(RecyclerView.ViewHolder viewHolder, boolean oldItem) {
        // Removing first lets the last holder to finish see both lists empty and trigger the
        // all-finished callback.
        mRunningViewList.remove(viewHolder);
        // oldItem is true for the view that faded out and false for the one that faded in.
        dispatchChangeFinished(viewHolder, oldItem);
        if (!isRunning()) {
            dispatchAnimationsFinished();
        }
    }

    @Override
    public void endAnimation(RecyclerView.ViewHolder viewHolder) {
        Log.d("tag","this action is endAnimation");
    }

    @Override
    public void endAnimations() {
        Log.d("tag","this action is endAnimations");
    }

    @Override
    public boolean isRunning() {
        // True while any holder is queued for fade-in or has a fade not yet finished.
        return !mChangeAnimatorViewList.isEmpty() || !mRunningViewList.isEmpty();
    }
}
