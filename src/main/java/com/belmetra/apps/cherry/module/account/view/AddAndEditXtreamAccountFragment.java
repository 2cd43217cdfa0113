package com.belmetra.apps.cherry.module.account.view;

import android.view.View;
import android.view.animation.Animation;

import com.belmetra.apps.cherry.binding.AddAndEditXtreamAccountBaseBinding;
import com.belmetra.apps.cherry.common.ui.FocusScaleUtil;
import com.belmetra.apps.cherry.common.ui.KeyboardUtil;
import com.belmetra.apps.cherry.common.ui.accountoption.SettingItem;
import com.belmetra.apps.cherry.common.ui.accountoption.AccountOptionAdapter;
import com.belmetra.apps.cherry.module.account.viewmodel.AddAndEditXtreamAccountViewModel;
import com.belmetra.lib.commons.cherry.api.entiy.Account;
import com.belmetra.lib.ui.recyclerview.SelectableViewHolder;
import com.belmetra.lib.ui.recyclerview.UIRecyclerView;

public class AddAndEditXtreamAccountFragment
        extends AddAndEditXtreamAccountFragmentBase<AddAndEditXtreamAccountViewModel, AddAndEditXtreamAccountBaseBinding> {
    private final boolean editMode;

    private final FocusScaleUtil.AnimationListener animationEndListener = new FocusScaleUtil.AnimationListener() {
        @Override
        public void onAnimationEnd(Animation animation) {
            binding.overlay.setVisibility(View.GONE);
        }
    };
    private final Account account;

    public AddAndEditXtreamAccountFragment(Account account, boolean editMode) {
        this.account = account;
        this.editMode = editMode;
    }

    private void setProgressVisible(Boolean expanded) {
        KeyboardUtil.setVisible(binding.progressBar, expanded);
    }

    protected void onSubmitResult(SelectableViewHolder<SettingItem> result) {
        SettingItem data = result.getData();
        if (data == null) return;
        viewModel.onItemClick(data.getId());
    }

    protected void onOverlayChanged(boolean visible) {
        View overlay = binding.overlay;
        if (visible) {
            overlay.setVisibility(View.VISIBLE);
            FocusScaleUtil.fadeIn(overlay, null);
        } else {
            FocusScaleUtil.fadeOut(overlay, animationEndListener);
        }
    }

    @Override
    protected void setUp() {
        super.setUp();
        UIRecyclerView recyclerView = binding.recyclerView;
        AccountOptionAdapter adapter = new AccountOptionAdapter();
        adapter.setOnItemClickListener(this::onSubmitResult);
        recyclerView.setAdapter(adapter);
        viewModel.getSaving().observe(this, saving -> KeyboardUtil.setVisible(binding.savingBar, saving));
        viewModel.getExpanded().observe(this, this::setProgressVisible);
        viewModel.getUseCredentials().observe(this, this::onOverlayChanged);
        viewModel.getItems().observe(this, adapter::update);
        viewModel.load(account, editMode);
    }
}
