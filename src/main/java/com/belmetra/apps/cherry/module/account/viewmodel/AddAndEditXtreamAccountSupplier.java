/*
 * Supplier that runs the Xtream insert on whichever executor supplyAsync is given; save passes the
 * disk IO executor.
 */
package com.belmetra.apps.cherry.module.account.viewmodel;

import com.belmetra.lib.commons.cherry.api.entiy.Account;

import java.util.function.Supplier;

public final class AddAndEditXtreamAccountSupplier implements Supplier<Account> {

    public final AddAndEditXtreamAccountViewModel viewModel;
    public final Account account;

    public AddAndEditXtreamAccountSupplier(
            AddAndEditXtreamAccountViewModel viewModel,
            Account account) {
        this.viewModel = viewModel;
        this.account = account;
    }

    @Override
    public final Account get() {
        // persistAccount writes the id from repository.create onto this same object, so the
        // returned account carries its new id.
        this.viewModel.persistAccount(this.account);
        return this.account;
    }
}
