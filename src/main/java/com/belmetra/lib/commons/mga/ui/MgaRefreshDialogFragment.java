/*
 * Shows the same refresh dialog as a DialogFragment: the view is inflated in onCreateView, while
 * the view model is fetched and handed to the subclass in onViewCreated. Resume restarts the
 * refresh and pause cancels it, so configureViewModel has to set the auth helper and mga first.
 */
package com.belmetra.lib.commons.mga.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;

import com.belmetra.lib.commons.mga.ui.databinding.MgaRefreshDialogLayoutBinding;

public abstract class MgaRefreshDialogFragment extends DialogFragment {

    protected MgaRefreshDialogLayoutBinding binding;
    protected MgaRefreshViewModel viewModel;

    // == OVERRIDE METHOD == //
    @Nullable
    @Override
    public View onCreateView(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable final Bundle savedInstanceState) {
        binding = MgaRefreshDialogLayoutBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onPause() {
        super.onPause();
        viewModel.cancel();
    }

    @Override
    public void onResume() {
        super.onResume();
        viewModel.refresh();
    }

    @Override
    public void onViewCreated(@NonNull final View view, @Nullable final Bundle savedInstanceState) {
        // Scoped to this fragment, so it survives configuration changes but is not shared with the
        // host activity; viewModel is null until this runs.
        viewModel = new ViewModelProvider(this).get(MgaRefreshViewModel.class);
        // The view's lifecycle stops the binding's observers when the view is destroyed, even if
        // the fragment lives on.
        binding.setLifecycleOwner(getViewLifecycleOwner());
        binding.setVariable(BR.viewModel, viewModel);
        configureViewModel(viewModel);
    }

    // == ABSTRACT METHOD == //
    public abstract void configureViewModel(final MgaRefreshViewModel viewModel);
}
