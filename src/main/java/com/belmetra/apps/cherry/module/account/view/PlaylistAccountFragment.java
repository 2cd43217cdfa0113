/*
 * Hands the account and the editing flag to the view model, then sets the URL field's password
 * visibility each time the view model's switch value changes.
 */
package com.belmetra.apps.cherry.module.account.view;

import android.os.Bundle;
import com.belmetra.apps.cherry.common.ui.KeyboardUtil;
import com.belmetra.lib.commons.cherry.api.entiy.Account;
import com.belmetra.apps.cherry.binding.AddAndEditPlaylistAccountBinding;
import com.belmetra.apps.cherry.module.account.viewmodel.AddAndEditPlaylistAccountViewModel;

public class PlaylistAccountFragment extends BindingFragmentHiltBase<AddAndEditPlaylistAccountViewModel, AddAndEditPlaylistAccountBinding> {
    /**
     * editing receives the value AddAndEditAccountActivity passes as showConnect.
     */
    public PlaylistAccountFragment(Account account, boolean editing) {
        super();
        Bundle args = new Bundle();
        args.putSerializable("account", account);
        args.putBoolean("editing", editing);
        setArguments(args);
    }

    public PlaylistAccountFragment() {
    }

    @Override
    protected void setUp() {
        super.setUp();
        viewModel.setAccount((Account) requireArguments().getSerializable("account"), requireArguments().getBoolean("editing"));
        viewModel.getSwitchLiveData().observe(this, b -> {
            KeyboardUtil.setPasswordVisible(binding.urlEdit, b);
        });
    }
}
