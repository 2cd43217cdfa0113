/*
 * Drives a Stalker account form from view-model streams. The submit button saves, and a recycler
 * list of setting options forwards the code of a clicked option. Separate streams set password
 * visibility on two inputs, slide the account panel in or out, and replace the option list. The
 * account is handed to the view model only after every observer is registered.
 */
package com.belmetra.apps.cherry.module.account.view;

import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;

import com.belmetra.apps.cherry.common.ui.FocusScaleUtil;
import com.belmetra.apps.cherry.common.ui.KeyboardUtil;
import com.belmetra.apps.cherry.common.ui.accountoption.AccountOptionAdapter;
import com.belmetra.apps.cherry.common.ui.accountoption.SettingItem;
import com.belmetra.lib.commons.cherry.api.entiy.Account;
import com.belmetra.lib.ui.recyclerview.SelectableViewHolder;
import com.belmetra.lib.ui.recyclerview.UIRecyclerView;
import com.belmetra.apps.cherry.binding.AddAndEditStalkerAccountBinding;
import com.belmetra.apps.cherry.module.account.viewmodel.AddAndEditStalkerAccountViewModel;

public class StalkerAccountFragment extends BindingFragmentHiltBaseB<AddAndEditStalkerAccountViewModel, AddAndEditStalkerAccountBinding> {
    /**
     * The panel is set to GONE only when the slide-up ends, so the animation plays before the
     * container disappears.
     */
    private final FocusScaleUtil.NoOpAnimationListener hideAnimationListener = new FocusScaleUtil.NoOpAnimationListener() {
        @Override
        public void onAnimationEnd(Animation animation) {
            binding.accountContainer.setVisibility(View.GONE);
        }
    };

    /**
     * editing receives the value AddAndEditAccountActivity passes as showConnect.
     */
    public StalkerAccountFragment(Account account, boolean editing) {
        Bundle args = new Bundle();
        args.putSerializable("account", account);
        args.putBoolean("editing", editing);
        setArguments(args);
    }

    public StalkerAccountFragment() {
    }

    private void onLoginClicked(View v) {
        viewModel.saveAccount();
    }

    private void updateLoadingVisibility(Boolean loading) {
        KeyboardUtil.setPasswordVisible(binding.urlInput, loading);
    }

    private void updateSearchVisibility(Boolean searching) {
        KeyboardUtil.setPasswordVisible(binding.nameInput, searching);
    }

    /**
     * A row without data is ignored; otherwise only the option's code is sent to the view model.
     */
    protected void onItemClick(SelectableViewHolder<SettingItem> holder) {
        SettingItem data = holder.getData();
        if (data == null)
            return;
        viewModel.onOptionClicked(data.getCode());
    }

    protected void setPanelVisible(boolean visible) {
        View container = binding.accountContainer;

        // Showing sets the container VISIBLE before sliding it down so the animation is drawn;
        // hiding leaves it visible until hideAnimationListener sets GONE.
        if (visible) {
            container.setVisibility(View.VISIBLE);
            FocusScaleUtil.slideDown(container, null);
        } else {
            FocusScaleUtil.slideUp(container, hideAnimationListener);
        }
    }

    @Override
    protected void setUp() {
        super.setUp();
        binding.submitButton.setOnClickListener(this::onLoginClicked);
        UIRecyclerView recyclerView = binding.recyclerView;
        AccountOptionAdapter adapter = new AccountOptionAdapter();
        adapter.setOnItemClickListener(this::onItemClick);
        recyclerView.setAdapter(adapter);

        viewModel.getSwitchOneLiveData().observe(this, this::updateLoadingVisibility);
        viewModel.getSwitchTwoLiveData().observe(this, this::updateSearchVisibility);
        viewModel.getUsernamePasswordLiveData().observe(this, this::setPanelVisible);
        // Each options emission is passed to the adapter's update method.
        viewModel.getOptionItems().observe(this, adapter::update);

        // Called last, after all observers above are in place.
        viewModel.setAccount((Account) requireArguments().getSerializable("account"), requireArguments().getBoolean("editing"));
    }
}
