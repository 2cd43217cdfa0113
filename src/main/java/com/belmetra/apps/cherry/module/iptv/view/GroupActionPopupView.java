/*
 * Shows a popup with move, rename and delete buttons and gives the move button initial focus.
 * Every button click goes through dispatchClick to a single OnActionListener, together with the
 * popup and the clicked view. The listener therefore tells the actions apart by the view's id.
 */
package com.belmetra.apps.cherry.module.iptv.view;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

import com.belmetra.apps.cherry.R;

import razerdp.basepopup.BasePopupWindow;

public class GroupActionPopupView extends BasePopupWindow {
    private OnActionListener listener;
    public GroupActionPopupView(Context context) {
        super(context);
        setContentView(R.layout.iptv_group_action_layout);

        View view = getContentView();
        view.findViewById(R.id.move).setOnClickListener(this::dispatchClick);
        view.findViewById(R.id.rename).setOnClickListener(this::dispatchClick);
        view.findViewById(R.id.delete).setOnClickListener(this::dispatchClick);
        view.findViewById(R.id.move).requestFocus();
    }

    /**
     * Clicks that arrive before a listener is set are silently dropped.
     */
    protected void dispatchClick(View view)
    {
        if (listener == null)
        {
            return ;
        }
        listener.onAction(this, view);
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        // Shrinks the X scale from 1 to 0 over 250 ms while Y stays at 1; the four-argument
        // constructor pivots on the view's left edge.
        ScaleAnimation scaleAnimation = new ScaleAnimation(1.0f,0.0f,1.0f,1.0f);
        scaleAnimation.setDuration(250L);
        return scaleAnimation;
    }

    @Override
    protected Animation onCreateShowAnimation() {
        // Mirror of the other animation: X grows from 0 to 1 over 250 ms from the left edge.
        ScaleAnimation scaleAnimation = new ScaleAnimation(0.0f,1.0f,1.0f,1.0f);
        scaleAnimation.setDuration(250L);
        return scaleAnimation;
    }

    /**
     * Replaces any earlier listener and returns the popup for chaining; passing null turns
     * dispatch off.
     */
    public BasePopupWindow setOnActionListener(OnActionListener l)
    {
        listener = l;
        return this;
    }

    public interface OnActionListener {
        void onAction(BasePopupWindow popup, View view);
    }
}
