/*
 * Linear layout manager that keeps a fixed amount of extra layout space and logs an
 * IndexOutOfBoundsException thrown during child layout instead of letting it propagate.
 */
package com.belmetra.lib.ui.recyclerview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belmetra.lib.commons.deviceutil.QLog;

public class UILinearLayoutManager extends LinearLayoutManager {
    /**
     * Pixels returned by getExtraLayoutSpace. Subclasses may change the 300 default.
     */
    protected int extraLayoutSpace = 300;

    public UILinearLayoutManager(Context context) {
        super(context);
    }

    public UILinearLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected int getExtraLayoutSpace(RecyclerView.State state) {
        return extraLayoutSpace;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // When the exception is caught, the layout pass ends wherever super stopped.
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {// logged instead of crashing
            QLog.e("Bug", "Crash in RecyclerView");
        }
    }
}
