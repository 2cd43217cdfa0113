/*
 * Wraps WebAddViewModel.saveAll as a Callable so the whole batch of accounts is stored on an
 * executor.
 */
package com.belmetra.apps.cherry.module.account.viewmodel;

import java.util.List;
import java.util.concurrent.Callable;

public final class WebAddAccountsCallable implements Callable<List> {

    public final WebAddViewModel viewModel;
    public final List accounts;

    public WebAddAccountsCallable(WebAddViewModel viewModel,
                                  List accounts) {
        this.viewModel = viewModel;
        this.accounts = accounts;
    }

    @Override
    public final List call() {
        // Returns the same list it saved, whose accounts now carry the ids repository.create gave
        // them.
        this.viewModel.saveAll(this.accounts);
        return this.accounts;
    }
}
