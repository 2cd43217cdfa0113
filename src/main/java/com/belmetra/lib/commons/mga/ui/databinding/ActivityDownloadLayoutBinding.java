/*
 * Typed access to the activity_download_layout view tree: the cancel button, the info text and the
 * numeric progress bar, plus a bindable DownloadViewModel. Each static bind and inflate overload
 * passes DataBindingUtil's default component and the layout id to ViewDataBinding's bind or
 * inflateInternal, then casts the result to this type. The concrete subclass decides how
 * setViewModel stores the model and triggers a rebind.
 */
package com.belmetra.lib.commons.mga.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.daimajia.numberprogressbar.NumberProgressBar;
import com.belmetra.lib.commons.mga.ui.DownloadViewModel;
import com.belmetra.lib.commons.mga.ui.R;

@SuppressWarnings("all")
public abstract class ActivityDownloadLayoutBinding extends ViewDataBinding {
    @NonNull
    public final Button cancelButton;

    @NonNull
    public final TextView info;

    @NonNull
    public final NumberProgressBar progressBar;

    /**
     * Written only through setViewModel; getViewModel returns null until a model has been set.
     */
    @Bindable
    protected DownloadViewModel mViewModel;

    protected ActivityDownloadLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
        Button cancelButton,
        TextView info,
        NumberProgressBar progressBar
    ) {
        super(_bindingComponent, _root, _localFieldCount);

        this.cancelButton = cancelButton;
        this.info = info;
        this.progressBar = progressBar;
    }

    /**
     * Wraps a view that was already inflated from activity_download_layout instead of inflating a
     * new one.
     */
    public static @NonNull ActivityDownloadLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * root and attachToRoot follow LayoutInflater's rules: with attachToRoot false, root only
     * supplies layout parameters.
     */
    public static @NonNull ActivityDownloadLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public @Nullable DownloadViewModel getViewModel() {
        return mViewModel;
    }

    @Deprecated
    public static @NonNull ActivityDownloadLayoutBinding bind(@NonNull View view,
        @Nullable Object bindingComponent) {
          // The cast holds because the layout id selects the matching concrete binding for the
          // view.
          return (ActivityDownloadLayoutBinding)bind(bindingComponent, view, R.layout.activity_download_layout);
    }

    @Deprecated
    public static @NonNull ActivityDownloadLayoutBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
          // inflateInternal inflates the layout and builds the binding in one step.
          return (ActivityDownloadLayoutBinding)inflateInternal(inflater, R.layout.activity_download_layout, root
              , attachToRoot, bindingComponent);
    }

    public static @NonNull ActivityDownloadLayoutBinding inflate(
        @NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static @NonNull ActivityDownloadLayoutBinding inflate(
        @NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
          // A null parent means the layout's root parameters are not resolved against any
          // container.
          return (ActivityDownloadLayoutBinding)inflateInternal(inflater, R.layout.activity_download_layout, null
              , false, bindingComponent);
    }

    /**
     * Implementations store the model, mark it dirty and schedule executeBindings.
     */
    public abstract void setViewModel(@Nullable DownloadViewModel viewModel);
}
