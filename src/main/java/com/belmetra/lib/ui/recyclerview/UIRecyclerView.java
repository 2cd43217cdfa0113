/*
 * RecyclerView for key-driven focus movement. It records the adapter position of the child that
 * last took focus, sends focus back to that child when the list itself is asked to focus, and
 * drops key-down events that arrive within 80 ms of the last one delivered. Helper methods focus a
 * position at once, after a post, or after a delay, by looking the view up with the layout
 * manager's D. lastFocusPosition is the shared state that FocusNavigator reads to plan each move.
 */
package com.belmetra.lib.ui.recyclerview;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class UIRecyclerView extends RecyclerView {

    /**
     * Time in ms of the last key-down event let through. It starts at 0, so the first event always
     * passes.
     */
    private long lastKeyEventTime = 0;
    /**
     * Adapter position of the last child to take focus, set in requestChildFocus. It is 0 until
     * then or after resetLastFocusPosition.
     */
    private int lastFocusPosition = 0;

    public UIRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private void runDelayedFocus(int position) {
        focusChildAt(position);
    }

    private void runPostedFocus(int position) {
        focusChildAt(position);
    }

    /**
     * add margin to right.
     *
     * @param right right margin
     */
    public void addRightItemSpacing(int right) {
        addItemDecoration(new MarginItemDecoration(MarginItemDecoration.Side.Right, right));
    }

    /**
     * Sets a duration of the item animator to zero.
     */
    public void disableItemAnimations() {
        RecyclerView.ItemAnimator itemAnimator = getItemAnimator();
        if (itemAnimator == null) {
            return;
        }
        itemAnimator.setChangeDuration(0L);
    }

    public void removeItemAnimator() {
        setItemAnimator(null);
    }

    public void requestFocusChildDelayed(final int position) {
        requestFocusChildAfter(position, 10L);
    }

    /**
     * The position is captured now. focusChildAt runs delay ms later on the view's message queue
     * and does nothing if no view is found then.
     */
    public void requestFocusChildAfter(final int position, long delay) {
        postDelayed(() -> runDelayedFocus(position), delay);
    }

    /**
     * focus a child view at position.
     *
     * @param position 请求子view位置
     */
    protected void focusChildAt(int position) {
        // Returns quietly when there is no layout manager or when D yields null for the position.
        RecyclerView.LayoutManager layoutManager = getLayoutManager();
        if (layoutManager == null) {
            return;
        }
        View child = layoutManager.findViewByPosition(position);
        if (child != null) {
            child.requestFocus();
        }
    }

    public void postFocusChildAt(final int position) {
        post(() -> runPostedFocus(position));
    }

    public void resetLastFocusPosition() {
        lastFocusPosition = 0;
    }

    public void scrollAndFocusChild(int position) {
        scrollToPosition(position);
        requestFocusChildDelayed(position);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_UP) { //key up always passes through
            return super.dispatchKeyEvent(event);
        }

        // Key-down events closer than 80 ms to the last delivered one are consumed by returning
        // true. For example, events at 0, 50 and 100 ms deliver the first and the third only,
        // because 50 is not above 80 but 100 is.
        long now = System.currentTimeMillis();
        if (now - lastKeyEventTime > 80L) { //deliver only after interval
            lastKeyEventTime = now;
            return super.dispatchKeyEvent(event);
        }

        return true;
    }

    public int getLastFocusPosition() {
        return lastFocusPosition;
    }

    @Override
    public void requestChildFocus(View child, View focused) {
        // super runs first. The recorded position comes from getBindingAdapterPosition on what h0
        // returns for the direct child now holding focus.
        super.requestChildFocus(child, focused);
        if (child != null) {
            lastFocusPosition = getChildViewHolder(child).getBindingAdapterPosition();
        }
    }

    @Override
    public boolean requestFocus(int direction, Rect previouslyFocusedRect) {
        if (getLayoutManager() == null) {
            return super.requestFocus(direction, previouslyFocusedRect);
        }

        // Focus is redirected to the view findViewByPosition returns for lastFocusPosition, and the method then
        // reports whether that view took focus. The normal RecyclerView focus search runs only when there is no such
        // view.
        View lastFocusView = getLayoutManager().findViewByPosition(lastFocusPosition);
        if (lastFocusView != null) {
            return lastFocusView.requestFocus();
        }
        return super.requestFocus(direction, previouslyFocusedRect);
    }

    /**
     * A null adapter is ignored, so any adapter already set stays in place.
     */
    public <T> void setAdapter(BaseListAdapter<T> adapter) {
        if (adapter == null) {
            return;
        }
        super.setAdapter(adapter);
    }

    public void setLastFocusPosition(int lastFocusPosition) {
        this.lastFocusPosition = lastFocusPosition;
    }
}
