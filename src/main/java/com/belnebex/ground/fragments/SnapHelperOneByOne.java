/*
 * Picks where a fling should snap on a LinearLayoutManager list, using only horizontal velocity
 * and the visible range, so a fling moves at most to the last item on screen.
 */
package com.belnebex.ground.fragments;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Snap helper to snap every single view.
 */
public class SnapHelperOneByOne extends LinearSnapHelper {
    @Override
    public int findTargetSnapPosition(RecyclerView.LayoutManager layoutManager, int velocityX, int velocityY) {
        // Without scroll vectors no target can be computed, so snapping is declined by returning
        // NO_POSITION.
        if (!(layoutManager instanceof RecyclerView.SmoothScroller.ScrollVectorProvider)) {
            return RecyclerView.NO_POSITION;
        }

        final View currentView = findSnapView(layoutManager);

        if (currentView == null) {
            return RecyclerView.NO_POSITION;
        }

        // The cast assumes a LinearLayoutManager, so any other ScrollVectorProvider layout manager
        // would throw here.
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;

        int firstVisiblePosition = linearLayoutManager.findFirstVisibleItemPosition();
        int lastVisiblePosition = linearLayoutManager.findLastVisibleItemPosition();
        int currentPosition = layoutManager.getPosition(currentView);

        int targetPosition = firstVisiblePosition;

        // Example with items 3 to 5 visible: velocityX 900 targets 5, exactly 400 falls to the
        // second branch and targets the snap view's position, and anything below 400, negative
        // flings included, targets 3. velocityY is ignored.
        if (velocityX > 400) { // user is flinging towards left
            targetPosition = lastVisiblePosition;
        } else if(velocityX >= 400) {
            targetPosition = currentPosition;
        }

        if (targetPosition == RecyclerView.NO_POSITION) {
            return RecyclerView.NO_POSITION;
        }

        return targetPosition;
    }
}
