/*
 * Shows the refresh dialog layout as a full activity. onCreate inflates the binding, gets the
 * activity-scoped view model, hands it to the subclass and then tints the root. Every resume
 * restarts the refresh and every pause cancels it. Because refresh and cancel use both the auth
 * helper and the mga, configureViewModel must give the view model both before the first onResume.
 */
package com.belmetra.lib.commons.mga.ui;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import com.belmetra.lib.commons.mga.ui.databinding.MgaRefreshDialogLayoutBinding;

public abstract class MgaRefreshActivity extends AppCompatActivity {

    protected MgaRefreshDialogLayoutBinding binding;
    protected MgaRefreshViewModel viewModel;

    // == OVERRIDE METHOD == //
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setUp assigns viewModel, so it must run before configureViewModel.
        setUp();
        configureViewModel(viewModel);
        setUpBackgroundColor();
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

    // == ABSTRACT METHOD == //
    public abstract void configureViewModel(final MgaRefreshViewModel viewModel);

    // == PROTECTED METHOD == //
    protected void setUp() {
        binding = MgaRefreshDialogLayoutBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        viewModel = new ViewModelProvider(this).get(MgaRefreshViewModel.class);

        binding.setLifecycleOwner(this);
        binding.setVariable(BR.viewModel, viewModel);
    }

    protected void setUpBackgroundColor() {
        binding.root.setBackgroundResource(R.color.black_a30);
    }

}
