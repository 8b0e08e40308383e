package com.peldero.cyzsportscard.RvAnimator;

import android.util.Log;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import java.util.ArrayList;
import java.util.List;

/**
 * Only changes are animated: the old view fades out and the new one fades in. Removes, adds and
 * moves return false, so they apply with no animation.
 */
public class CustomRvAnimator extends SimpleItemAnimator {
    private List<RecyclerView.ViewHolder> mChangeAnimatorViewList = new ArrayList<>();

    @Override
    public boolean animateRemove(RecyclerView.ViewHolder viewHolder) {
        Log.d("tag","this action is animateRemove");
        return false;
    }

    @Override
    public boolean animateAdd(RecyclerView.ViewHolder viewHolder) {
        Log.d("tag","this action is animateAdd");
        return false;
    }

    @Override
    public boolean animateMove(RecyclerView.ViewHolder oldHolder, int fromX, int fromY, int toX, int toY) {
        return false;
    }

    @Override
    public boolean animateChange(RecyclerView.ViewHolder oldHolder, RecyclerView.ViewHolder newHolder, int fromLeft, int fromTop, int toLeft, int toTop) {
        Log.d("tag","this action is animateChange");
        ViewCompat.animate(oldHolder.itemView)
                .alpha(0f)
                .setDuration(getChangeDuration())
                .start();
        // The new view starts fully transparent and is queued. Its fade-in starts only in
        // runPendingAnimations.
        ViewCompat.setAlpha(newHolder.itemView, 0f);
        mChangeAnimatorViewList.add(newHolder);

        // Returning true tells RecyclerView that an animation is pending, so runPendingAnimations
        // gets called.
        return true;
    }

    @Override
    public void runPendingAnimations() {
        Log.d("tag","this action is runPendingAnimations");
        for (RecyclerView.ViewHolder viewHolder : mChangeAnimatorViewList) {
            ViewCompat.animate(viewHolder.itemView)
                    .alpha(1f)
                    .setDuration(getChangeDuration())
                    .start();
        }
        // Clearing the list after starting the fade-ins keeps a holder from being faded in again
        // on the next pass.
        mChangeAnimatorViewList.clear();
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
        return false;
    }
}
