/*
 * Shows an account's add-or-edit form as a list of setting rows driven by
 * AddAndEditXtreamAccountViewModel. The account and an edit flag travel in the fragment arguments.
 * setUp wires the adapter and the live-data observers, then passes those arguments to the view
 * model's load. Row clicks go back to the view model by item code. The view model's saving,
 * expanded and credentials values show or hide a saving bar, a progress bar and a fading overlay.
 */
package com.belmetra.apps.cherry.module.account.view;

import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;

import com.belmetra.apps.cherry.R;
import com.belmetra.apps.cherry.binding.AddAndEditXtreamAccountBaseBinding;
import com.belmetra.apps.cherry.common.ui.FocusScaleUtil;
import com.belmetra.apps.cherry.common.ui.accountoption.SettingItem;
import com.belmetra.apps.cherry.common.ui.accountoption.AccountOptionAdapter;
import com.belmetra.apps.cherry.module.account.viewmodel.AddAndEditXtreamAccountViewModel;
import com.belmetra.lib.commons.cherry.api.entiy.Account;
import com.belmetra.lib.commons.deviceutil.ValueUtil;
import com.belmetra.lib.ui.recyclerview.SelectableViewHolder;
import com.belmetra.lib.ui.recyclerview.UIRecyclerView;

public class AddAndEditXtreamAccountFragment
        extends AddAndEditXtreamAccountFragmentBase<AddAndEditXtreamAccountViewModel, AddAndEditXtreamAccountBaseBinding> {
    /**
     * Hides the overlay only once the fade-out has finished, so the animation stays visible while
     * it runs.
     */
    private final FocusScaleUtil.NoOpAnimationListener animationEndListener = new FocusScaleUtil.NoOpAnimationListener() {
        @Override
        public void onAnimationEnd(Animation animation) {
            binding.overlay.setVisibility(View.GONE);
        }
    };

    public AddAndEditXtreamAccountFragment() {
    }

    /**
     * Arguments, rather than fields, carry the account and flag, so they survive when the system
     * recreates the fragment through the empty constructor.
     */
    public AddAndEditXtreamAccountFragment(Account account, boolean editMode) {
        Bundle args = new Bundle();
        args.putSerializable("account", account);
        args.putBoolean("editMode", editMode);
        setArguments(args);
    }

    private void setProgressVisible(Boolean expanded) {
        binding.progressBar.setVisibility(ValueUtil.isTrue(expanded) ? View.VISIBLE : View.GONE);
    }

    protected void onSubmitResult(SelectableViewHolder<SettingItem> result) {
        SettingItem data = result.getData();
        if (data == null) return;
        viewModel.onItemClick(data.getCode());
    }

    /**
     * Showing makes the overlay visible before it fades in, while hiding leaves it visible until
     * animationEndListener runs.
     */
    protected void onOverlayChanged(boolean visible) {
        View overlay = binding.overlay;
        if (visible) {
            overlay.setVisibility(View.VISIBLE);
            FocusScaleUtil.runAnimation(overlay, R.anim.anim_fade_in, null);
        } else {
            FocusScaleUtil.runAnimation(overlay, R.anim.anim_fade_out, animationEndListener);
        }
    }

    @Override
    protected void setUp() {
        super.setUp();
        UIRecyclerView recyclerView = binding.recyclerView;
        AccountOptionAdapter adapter = new AccountOptionAdapter();
        adapter.setOnItemClickListener(this::onSubmitResult);
        recyclerView.setAdapter(adapter);
        viewModel.getSaving().observe(this, saving -> binding.savingBar.setVisibility(ValueUtil.isTrue(saving) ? View.VISIBLE : View.GONE));
        viewModel.getExpanded().observe(this, this::setProgressVisible);
        viewModel.getUseCredentials().observe(this, this::onOverlayChanged);
        viewModel.getItems().observe(this, adapter::update);
        // requireArguments throws if the fragment was built with the empty constructor and no
        // arguments were ever set.
        viewModel.load((Account) requireArguments().getSerializable("account"), requireArguments().getBoolean("editMode"));
    }
}
