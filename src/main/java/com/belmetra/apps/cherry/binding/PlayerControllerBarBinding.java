/*
 * Abstract base for the player controller bar: a title, a progress bar and six button frames
 * (previous, backward, play, forward, next and playback speed) as final fields, plus a
 * BasePlayerViewModel that subclasses set through setViewModel. A concrete subclass casts the
 * views from its mapped array and passes them to the protected constructor in a fixed order. The
 * static inflate and bind helpers use the default binding component for player_controller_bar, so
 * the concrete type comes from whatever that layout is mapped to.
 */
package com.belmetra.apps.cherry.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belmetra.apps.cherry.R;
import com.belmetra.apps.cherry.common.ui.player.seek.BasePlayerViewModel;
import com.belmetra.lib.ui.progressbar.ProgressBar;

/** Binding of player_controller_bar: title, progress and the playback buttons. */
public abstract class PlayerControllerBarBinding extends ViewDataBinding {
    public final TextView title;
    public final ProgressBar progressBar;
    public final FrameLayout previousBtn;
    public final FrameLayout backwardBtn;
    public final FrameLayout playBtn;
    public final FrameLayout forwardBtn;
    public final FrameLayout nextBtn;
    public final FrameLayout playbackSpeedBtn;

    /**
     * Null until a subclass's setViewModel stores a model.
     */
    protected BasePlayerViewModel viewModel;

    /**
     * Six of the parameters share the FrameLayout type, so the compiler cannot catch a swapped
     * button; subclasses must keep this argument order.
     */
    protected PlayerControllerBarBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView title, ProgressBar progressBar, FrameLayout previousBtn,
            FrameLayout backwardBtn, FrameLayout playBtn, FrameLayout forwardBtn,
            FrameLayout nextBtn, FrameLayout playbackSpeedBtn) {
        super(_bindingComponent, _root, _localFieldCount);
        this.title = title;
        this.progressBar = progressBar;
        this.previousBtn = previousBtn;
        this.backwardBtn = backwardBtn;
        this.playBtn = playBtn;
        this.forwardBtn = forwardBtn;
        this.nextBtn = nextBtn;
        this.playbackSpeedBtn = playbackSpeedBtn;
    }

    /**
     * Implementations store the model in viewModel and schedule a rebind.
     */
    public abstract void setViewModel(BasePlayerViewModel viewModel);

    public static PlayerControllerBarBinding inflate(LayoutInflater inflater, ViewGroup root,
            boolean attachToRoot) {
        // Null root with attachToRoot false returns a detached bar.
        return ViewDataBinding.inflateInternal(inflater, R.layout.player_controller_bar, root,
                attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static PlayerControllerBarBinding inflate(LayoutInflater inflater) {
        // Equivalent to inflating with no parent and no attaching.
        return inflate(inflater, null, false);
    }

    public static PlayerControllerBarBinding bind(View view) {
        // The cast throws ClassCastException if the view was not bound from player_controller_bar
        // with a matching binding type.
        return (PlayerControllerBarBinding) ViewDataBinding.bind(
                DataBindingUtil.getDefaultComponent(), view, R.layout.player_controller_bar);
    }
}
