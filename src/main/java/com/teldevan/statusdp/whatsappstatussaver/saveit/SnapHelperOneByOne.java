/*
 * Limits each fling to a move of one item from the view that is currently snapped, forward or back
 * by the sign of the velocity. The result is clamped to the list's bounds.
 */
package com.teldevan.statusdp.whatsappstatussaver.saveit;

import android.support.v7.widget.LinearSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class SnapHelperOneByOne extends LinearSnapHelper {
    @Override
    public int findTargetSnapPosition(RecyclerView.LayoutManager lm, int velocityX, int velocityY) {
        View currentView = findSnapView(lm);
        if( currentView == null ) {
            return RecyclerView.NO_POSITION;
        }
        int currentPosition = lm.getPosition(currentView);
        int targetPos = RecyclerView.NO_POSITION;
        // A zero velocity counts as forward. The vertical check runs second, so it wins when both
        // axes scroll.
        if (lm.canScrollHorizontally()) {
            if (velocityX < 0) {
                targetPos = currentPosition - 1;
            }
            else {
                targetPos = currentPosition + 1;
            }
        }
        if (lm.canScrollVertically()) {
            if (velocityY < 0) {
                targetPos = currentPosition - 1;
            }
            else {
                targetPos = currentPosition + 1;
            }
        }
        final int firstItem = 0;
        final int lastItem = lm.getItemCount() - 1;
        // Example: at item 0 a backward fling gives -1, clamped to 0; with 5 items, item 4 flung
        // forward gives 5, clamped to 4.
        targetPos = Math.min(lastItem, Math.max(targetPos, firstItem));
        return targetPos;
    }
}
