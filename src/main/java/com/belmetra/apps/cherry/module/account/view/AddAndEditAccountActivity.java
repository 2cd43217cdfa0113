/*
 * Hosts the add or edit form for the single account passed in the intent. setUp picks the header
 * title by whether the account already has an id, makes the header act as back, and adds the
 * fragment matching the account's protocol into the container. With no account in the intent the
 * screen finishes at once.
 */
package com.belmetra.apps.cherry.module.account.view;

import com.belmetra.apps.cherry.R;
import com.belmetra.apps.cherry.binding.FrameTextBinding;
import com.belmetra.apps.cherry.common.ui.base.BindingUtil;
import com.belmetra.lib.commons.cherry.api.entiy.Account;

public class AddAndEditAccountActivity extends AddAndEditAccountActivityBase<FrameTextBinding> {
    /**
     * Protocols not listed here add nothing, leaving the container empty. The WebAdd fragment
     * receives neither the account nor the flag.
     */
    protected void showFragmentForProtocol(Account account, boolean showConnect) {
        switch (account.protocol) {
            case PlayList:
                BindingUtil.addFragment(this,
                        R.id.container,
                        new PlaylistAccountFragment(account, showConnect));
                break;

            case Xtream:
                BindingUtil.addFragment(this,
                        R.id.container,
                        new AddAndEditXtreamAccountFragment(account, showConnect));
                break;

            case Stalker:
                BindingUtil.addFragment(this,
                        R.id.container,
                        new StalkerAccountFragment(account, showConnect));
                break;

            case WebAdd:
                BindingUtil.addFragment(this,
                        R.id.container,
                        new AccountWebAddFragment());
                break;

            default:
                break;
        }
    }

    @Override
    protected void setUp() {
        super.setUp();
        Account account = (Account) readSerializableExtra();
        if (account == null) {
            finish();
            return;
        }
        // A null id means the account has not been saved yet, so the add title is used; any id
        // gives the edit title.
        boolean isAdd = account.id == null;
        int headerResId = isAdd ? account.protocol.getAddTitleResId(this)
                : account.protocol.getEditTitleResId(this);
        String headerTitle = getString(headerResId);
        binding.titleView.setText(headerTitle);
        binding.headerLayout.setOnClickListener(o -> onBackPressed());
        // Read with false passed, and forwarded to the fragments as their second constructor
        // argument.
        boolean showConnect = readBooleanExtra(false);
        // After a restore the fragment manager has put the form back already.
        if (getSupportFragmentManager().findFragmentById(R.id.container) == null) {
            showFragmentForProtocol(account, showConnect);
        }
    }
}
