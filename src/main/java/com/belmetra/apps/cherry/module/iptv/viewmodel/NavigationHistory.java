/*
 * Keeps a synchronized stack of page id and scroll offset pairs that callers push onto, and from
 * which they read the entry just below the top. The stack is emptied when an EventFactory event
 * with the ConnectNewAccount action arrives on the main thread. The constructor passes this object
 * to eventBus.p.
 */
package com.belmetra.apps.cherry.module.iptv.viewmodel;

import android.content.Context;

import com.belmetra.apps.cherry.model.ConnectStep;
import com.belmetra.apps.cherry.model.EventFactory;

import java.util.Stack;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NavigationHistory {

    /**
     * A pair of values stored in the history stack.
     */
    public static class HistoryEntry {
        private final long pageId;
        private final long scrollOffset;

        public HistoryEntry(long pageId, long scrollOffset) {
            this.pageId = pageId;
            this.scrollOffset = scrollOffset;
        }

        public long getScrollOffset() {
            return scrollOffset;
        }

        public long getPageId() {
            return pageId;
        }
    }

    private final Context context;
    private final EventBus eventBus;
    /**
     * Guarded by this object's monitor: push, clear and peekPrevious are synchronized, and onEvent
     * reaches the stack only through clear.
     */
    private final Stack<HistoryEntry> history = new Stack<>();

    public NavigationHistory(Context context, EventBus eventBus) {
        this.context = context;
        this.eventBus = eventBus;

        eventBus.register(this);
    }

    public synchronized void push(HistoryEntry entry) {
        // A null entry is dropped silently, so the stack never holds null.
        if (entry == null) {
            return;
        }
        history.add(entry);
    }

    public synchronized void clear() {
        history.clear();
    }

    /**
     * Returns the second-to-last entry without removing it, or null when
     * there is none.
     */
    public synchronized HistoryEntry peekPrevious() {
        try {
            // With one entry the index is -1 and with none it is -2, so get throws and the catch
            // turns that into null; with three entries it returns index 1.
            return history.get(history.size() - 2);
        } catch (Exception ignored) {
            return null;
        }
    }

    /**
     * Clears the history when a new account is connected.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventFactory event) {
        if (event.getAction() != ConnectStep.ConnectNewAccount) {
            return;
        }

        clear();
    }
}
