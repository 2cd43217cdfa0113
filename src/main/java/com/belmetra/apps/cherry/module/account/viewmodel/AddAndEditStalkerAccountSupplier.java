/*
 * Turns a save call into a Supplier so it can run inside CompletableFuture.supplyAsync on an
 * executor.
 */
package com.belmetra.apps.cherry.module.account.viewmodel;

import com.belmetra.lib.commons.cherry.api.entiy.Account;

import java.util.function.Supplier;

public final class AddAndEditStalkerAccountSupplier implements Supplier<Account> {

    public final AddAndEditStalkerAccountViewModel viewModel;
    public final Account account;

    public AddAndEditStalkerAccountSupplier(
            AddAndEditStalkerAccountViewModel viewModel,
            Account account) {
        this.viewModel = viewModel;
        this.account = account;
    }

    @Override
    public final Account get() {
        // The value returned by saveAccountAndReturn is ignored; get always hands back the account
        // it was built with.
        this.viewModel.saveAccountAndReturn(this.account);
        return this.account;
    }
}
