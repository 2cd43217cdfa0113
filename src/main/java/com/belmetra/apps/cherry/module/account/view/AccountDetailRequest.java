/*
 * Shows the options for one account in a dismissable fragment: view, edit, remove, disconnect, or
 * cancel by tapping the background. Which options appear and take focus depends on whether the
 * account is connected. Each action calls the view model on its selected account and dismisses,
 * and every dismiss clears that selection. Removal first asks the navigator for confirmation and
 * deletes only in its callback.
 */
package com.belmetra.apps.cherry.module.account.view;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

import com.belmetra.apps.cherry.R;
import com.belmetra.apps.cherry.common.ui.KeyboardUtil;
import com.belmetra.apps.cherry.dvr.ErrorAwareNavigator;
import com.belmetra.lib.commons.cherry.api.entiy.Account;
import com.belmetra.apps.cherry.binding.AccountConnectionBaseBinding;
import com.belmetra.apps.cherry.module.account.viewmodel.AccountManagerViewModel;

public class AccountDetailRequest extends ViewModelFragmentHiltBase<AccountManagerViewModel, AccountConnectionBaseBinding> {

    /**
     * Assigned from outside by AccountOptionsDialogHelper.setNavigator; disconnect and remove use
     * it.
     */
    ErrorAwareNavigator navigator;

    /**
     * Used for the shown texts, the connected state and the delete confirmation; the view model
     * actions work on its own selected account.
     */
    private Account account;

    public AccountDetailRequest() {
    }

    public AccountDetailRequest(Account account) {
        Bundle args = new Bundle();
        args.putSerializable("account", account);
        setArguments(args);
    }

    private void onViewClicked(View v) {
        viewModel.viewSelectedAccount();
        dismiss();
    }

    /**
     * The fallback page is opened before the disconnect call, then the dialog closes.
     */
    private void onDisconnectClicked(View v) {
        navigator.openFallbackPage();
        viewModel.disconnectSelectedAccount();
        dismiss();
    }

    private void onDeleteConfirmed() {
        viewModel.deleteSelectedAccount();
        dismiss();
    }

    /**
     * Nothing is deleted or dismissed here; both wait for onDeleteConfirmed to be called back.
     */
    private void onRemoveClicked(View v) {
        navigator.confirmDeleteAccount(account, this::onDeleteConfirmed);
    }

    private void onCancelClicked(View v) {
        dismiss();
    }

    private void onEditClicked(View v) {
        viewModel.editSelectedAccount();
        dismiss();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Runs on every dismiss, including after view, edit, delete and cancel, so no selection
        // outlives the dialog.
        viewModel.clearSelection();
        super.onDismiss(dialog);
    }

    @Override
    protected void setUp() {
        super.setUp();
        account = (Account) requireArguments().getSerializable("account");
        // Without an account a toast is shown and the whole host activity finishes, not only this
        // dialog.
        if (account == null) {
            KeyboardUtil.showShortToastFromFragment(this, R.string.account_is_lost);
            requireActivity().finish();
            return;
        }
        binding.footerText.setText(account.nickname);
        // Connected: edit is hidden, disconnect is shown and focused, and remove is made
        // unfocusable and greyed with no click listener. Otherwise edit is shown and focused,
        // disconnect is hidden, and remove opens the confirmation.
        if (account.isConnected) {
            binding.nameText.setVisibility(View.GONE);
            binding.statusText.setVisibility(View.VISIBLE);
            binding.statusText.requestFocus();
            binding.phoneText.setFocusable(false);
            binding.phoneText.setFocusableInTouchMode(false);
            binding.phoneText.setTextColor(getResources().getColor(R.color.gray_400));
        } else {
            binding.nameText.setVisibility(View.VISIBLE);
            binding.nameText.requestFocus();
            binding.statusText.setVisibility(View.GONE);
            binding.phoneText.setFocusable(true);
            binding.phoneText.setFocusableInTouchMode(true);
            binding.phoneText.setOnClickListener(this::onRemoveClicked);
        }
        // These listeners are attached in both states; a view set to GONE cannot receive the
        // click.
        binding.rootFrame.setOnClickListener(this::onCancelClicked);
        binding.nameText.setOnClickListener(this::onEditClicked);
        binding.actionText.setOnClickListener(this::onViewClicked);
        binding.statusText.setOnClickListener(this::onDisconnectClicked);
    }
}
