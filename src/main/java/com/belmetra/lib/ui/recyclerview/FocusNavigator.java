/*
 * Moves focus through a UIRecyclerView one step at a time, taking the target adapter position from
 * the list's last focus position and the grid span count. Left and right moves, and up or down
 * moves in lists of at most two rows, just post a focus request. Longer vertical moves first
 * smooth-scroll by a computed dy meant to bring the focused row toward a target top, then focus
 * the target once the scroll time has passed. Each public call fires the start listener at once
 * and the end listener exactly once, either immediately when it fails or after a delay on the main
 * thread.
 */
package com.belmetra.lib.ui.recyclerview;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.function.Consumer;

public class FocusNavigator {
    /**
     * Main-thread handler used only to post the delayed end-listener calls.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Smooth-scroll duration in ms. It is also the base for the delays before focusing and before
     * the end listener.
     */
    private final int scrollDuration;
    /**
     * Multiplies half the free height around one item to get the target top for the focused row. A
     * value of 1 uses the full half, and smaller values keep the row nearer the top.
     */
    private final float scrollRatio;
    /**
     * Delay unit in ms. The end listener runs 2 × focusDelay after a plain focus request, or
     * scrollDuration + 2 × focusDelay after a scroll.
     */
    private final long focusDelay;

    private Consumer<UIRecyclerView> startListener;
    private Consumer<UIRecyclerView> endListener;

    public enum Direction {
        Up, Down, Left, Right
    }

    /**
     * Defaults are a 150 ms scroll, ratio 1 and a 30 ms focus delay.
     */
    public FocusNavigator() {
        this(150);
    }

    public FocusNavigator(int scrollDuration) {
        this(scrollDuration, 1f);
    }

    public FocusNavigator(float scrollRatio) {
        this(150, scrollRatio);
    }

    public FocusNavigator(int scrollDuration, float scrollRatio) {
        this(scrollDuration, scrollRatio, 30L);
    }

    public FocusNavigator(int scrollDuration, float scrollRatio, long focusDelay) {
        this.scrollDuration = scrollDuration;
        this.scrollRatio = scrollRatio;
        this.focusDelay = focusDelay;
    }

    public boolean moveFocus(final UIRecyclerView recyclerView, final Direction direction) {
        notifyStartListener(recyclerView);
        // The cast accepts LinearLayoutManager and its subclasses, such as GridLayoutManager; any
        // other manager throws ClassCastException. When Z returns 0, the move ends at once.
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        if (layoutManager == null || layoutManager.getItemCount() == 0) {
            notifyEndListener(recyclerView);
            return false;
        }

        final int itemCount = layoutManager.getItemCount();
        int spanCount = 1;
        if (layoutManager instanceof GridLayoutManager) {
            spanCount = ((GridLayoutManager) layoutManager).getSpanCount();
        }
        final int spanCount_ = spanCount;
        int lastFocusPosition = recyclerView.getLastFocusPosition();
        int position = -1;
        int lastPosition = itemCount - 1;
        // Rows are 1-based. With itemCount 10 and 3 spans, lastPosition 9 gives 9 / 3 + 1 = 4.
        int lastRow = lastPosition / spanCount_ + 1;
        switch (direction) {
            case Up:
                // Up steps back one row and clamps into 0..lastPosition, so in a 3-span grid
                // moving up from 1 gives 0 rather than -2.
                position = lastFocusPosition - spanCount_;
                position = Math.max(0, Math.min(position, lastPosition));
                break;
            case Down:
                // If Down lands past the end but still inside the last row's span range, it snaps
                // to the last item. With 10 items and 3 spans, 8 + 3 = 11 < 12, so the target
                // becomes 9. From 9, 12 is not below 12, so the move fails.
                position = lastFocusPosition + spanCount_;
                if (position >= itemCount) {
                    if (position < lastRow * spanCount_) {
                        position = lastPosition;
                    } else {
                        notifyEndListener(recyclerView);
                        return false;
                    }
                }
                break;
            case Left:
                // Left has no column check. In a 3-span grid, moving left from 3 targets 2, the
                // end of the row above.
                return tryFocusChild(recyclerView, lastFocusPosition - 1);
            case Right:
                position = lastFocusPosition + 1;
                // Right refuses to cross into the next row. In a 3-span grid, moving from 2 gives
                // 3, and 3 % 3 == 0, so the move fails. With spanCount 1, every target above 0
                // fails the same way.
                if (position > 0 && position % spanCount_ == 0) {
                    notifyEndListener(recyclerView);
                    return false;
                }
                return tryFocusChild(recyclerView, position);
        }

        if (position < 0) {
            notifyEndListener(recyclerView);
            return false;
        }
        if (position >= itemCount) {
            position = lastPosition;
        }
        // With at most two rows, the target is focused without a computed scroll.
        if (lastRow <= 2) {
            return tryFocusChild(recyclerView, position);
        }

        final int currentRow = position / spanCount_ + 1;
        final int lastFocusRow = lastFocusPosition / spanCount_ + 1;

        // The size and top of the view for the previous focus position drive the scroll distance.
        // If D gives no view, the move ends.
        View focusView = layoutManager.findViewByPosition(lastFocusPosition);
        if (focusView == null) {
            notifyEndListener(recyclerView);
            return false;
        }

        final int viewHeight = focusView.getMeasuredHeight();
        // For example, a 1000 px list with 200 px items and ratio 1 gives (1000 - 200) / 2 × 1 =
        // 400.
        final int middleTop = (int) ((recyclerView.getMeasuredHeight() - viewHeight) / 2 * scrollRatio);
        int focusViewTop = focusView.getTop();

        int dy = 0;
        switch (direction) {
            case Down:
                // Down scrolls one item height plus how far the focused view's top sits below
                // middleTop; from row 1, the top is taken as 0. For example, height 200, middleTop
                // 400 and top 500 give 200 - (400 - 500) = 300.
                dy = (lastFocusRow == 1 ? middleTop : middleTop - focusViewTop);
                dy = viewHeight - dy;
                break;
            case Up:
                // Up uses the opposite sign: height 200, middleTop 400 and top 300 give -200 - 100
                // = -300. A move into row 1 uses -top instead.
                dy = -viewHeight - (middleTop - focusViewTop);
                if (currentRow == 1) {
                    dy = -focusViewTop;
                }
                break;
            // Left and Right returned earlier, so this branch only closes the switch.
            default:
                notifyEndListener(recyclerView);
                return false;
        }

        scrollThenFocus(recyclerView, position, dy);
        return true;
    }


    public boolean scrollFocusedHalfPage(UIRecyclerView recyclerView) {
        return scrollFocusedPage(recyclerView, 0.5f);
    }

    public boolean scrollFocusedPage(UIRecyclerView recyclerView, float ratio) {
        notifyStartListener(recyclerView);
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        if (layoutManager == null) {
            notifyEndListener(recyclerView);
            return false;
        }

        int spanCount = 1;
        if (layoutManager instanceof GridLayoutManager) {
            spanCount = ((GridLayoutManager) layoutManager).getSpanCount();
        }
        final int spanCount_ = spanCount;

        View focusView = recyclerView.findFocus();
        if (focusView == null) {
            notifyEndListener(recyclerView);
            return false;
        }
        int viewHeight = focusView.getMeasuredHeight();

        int lastFocusPosition = recyclerView.getLastFocusPosition();
        int lastRow = (layoutManager.getItemCount() - 1) / spanCount_ + 1;
        final int lastFocusRow = lastFocusPosition / spanCount_ + 1;
        // Ends without calling p1, still returning true, when the last focus is in the first two
        // rows or more than one row above the last. With 10 items and 3 spans (lastRow 4), only
        // positions 6 to 9 go on.
        if (lastFocusPosition < spanCount_ * 2 || lastRow - 1 > lastFocusRow) {
            notifyEndListener(recyclerView);
            return true;
        }

        // smoothScrollBy receives (0, height × ratio), for example 100 for a 200 px view at 0.5. It runs after
        // scrollDuration + 2 × focusDelay, while the end listener is notified at once.
        recyclerView.postDelayed(() -> recyclerView.smoothScrollBy(0, (int) (viewHeight * ratio)), scrollDuration + focusDelay * 2);
        notifyEndListener(recyclerView);
        return true;
    }

    private boolean tryFocusChild(UIRecyclerView recyclerView, int position) {
        final RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager == null) {
            notifyEndListener(recyclerView);
            return false;
        }

        View child = layoutManager.findViewByPosition(position);
        if (child == null) {
            notifyEndListener(recyclerView);
            return false;
        }

        // Focus is posted to the child, and the end listener follows 2 × focusDelay later, which
        // is 60 ms with the defaults.
        child.post(child::requestFocus);
        // noticing: end listener's call time depends on the delay time
        handler.postDelayed(() -> finishAfterFocus(recyclerView), 2 * focusDelay);
        return true;
    }

    private void finishAfterFocus(UIRecyclerView recyclerView) {
        notifyEndListener(recyclerView);
    }

    private void scrollThenFocus(UIRecyclerView recyclerView, int position, int dy) {
        // Scroll, focus and end listener are queued independently. Focus comes scrollDuration +
        // focusDelay after the scroll starts (180 ms with the defaults), and the end listener 30
        // ms after that.
        recyclerView.smoothScrollBy(0, dy, new LinearInterpolator(), scrollDuration);
        recyclerView.postDelayed(() -> {
            final RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
            // The layout manager and the view are looked up again when the delay ends, not reused
            // from before the scroll.
            if (layoutManager == null) {
                return;
            }

            View child = layoutManager.findViewByPosition(position);
            if (child != null) {
                child.requestFocus();
            }
        }, scrollDuration + focusDelay);
        // noticing: end listener's call time depends on the delay time
        handler.postDelayed(() -> finishAfterScroll(recyclerView), scrollDuration + focusDelay * 2);
    }


    private void finishAfterScroll(UIRecyclerView recyclerView) {
        notifyEndListener(recyclerView);
    }

    private void notifyStartListener(UIRecyclerView recyclerView) {
        if (startListener != null) {
            startListener.accept(recyclerView);
        }
    }

    private void notifyEndListener(UIRecyclerView recyclerView) {
        if (endListener != null) {
            endListener.accept(recyclerView);
        }
    }

    /**
     * Replaces any previous listener. Passing null turns it off, because notifyEndListener checks
     * for null.
     */
    public void setEndListener(Consumer<UIRecyclerView> endListener) {
        this.endListener = endListener;
    }

    public void setStartListener(Consumer<UIRecyclerView> startListener) {
        this.startListener = startListener;
    }

}
