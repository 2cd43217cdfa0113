/*
 * Starts connecting the account from the intent as soon as the screen is set up and mirrors the
 * view model's status stream into the progress bar. Back asks the view model to disconnect, and
 * leaves the screen only when the account was not connected at entry.
 */
package com.belmetra.apps.cherry.module.account.view;

import com.belmetra.lib.commons.cherry.api.entiy.Account;
import com.belmetra.apps.cherry.module.account.viewmodel.ConnectAccountViewModel;
import com.belmetra.apps.cherry.binding.ConnectAccountBinding;

public class ConnectAccountActivity extends ConnectAccountActivityBase<ConnectAccountViewModel, ConnectAccountBinding> {
    protected Account account;
    protected boolean connected;

    /**
     * A null status is drawn as 0 progress.
     */
    private void updateProgress(Integer progress) {
        if (progress == null)
            progress = 0;
        binding.progressBar.setProgress(progress);
    }

    @Override
    public void onBackPressed() {
        viewModel.disconnect(account, connected);
        if (!connected)
            super.onBackPressed();
    }

    @Override
    protected void setUp() {
        super.setUp();
        binding.topContainer.setOnClickListener(view -> onBackPressed());
        viewModel.getStatus().observe(this, (progress) ->
                updateProgress(progress));
        account = (Account) readSerializableExtra();
        boolean showConnect = readBooleanExtra(false);
        // Captured once from the account; nothing in this class changes it afterwards.
        connected = account.isConnected;
        viewModel.connect(account, showConnect);
    }
}
