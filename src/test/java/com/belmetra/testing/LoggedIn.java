package com.belmetra.testing;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.belmetra.lib.commons.cherry.api.IRepository;
import com.belmetra.lib.commons.cherry.api.constants.Protocol;
import com.belmetra.lib.commons.cherry.api.entiy.Account;

import portal.PortalServer;

/**
 * A screen of the program opened after the start has logged a demo account of the portal in: the
 * screen's repository is the component's, so its view models see the portal's channels at once.
 */
public final class LoggedIn<A extends FragmentActivity> {
    public final A screen;
    public final IRepository repository;
    public final Account account;

    public LoggedIn(Class<A> type, PortalServer portal, Protocol protocol) throws Exception {
        EarlierApplication.forget();
        screen = Program.screen(type);
        repository = Program.field(screen, "repository");
        account = Program.login(repository, portal, protocol);
    }

    /** The view model the screen's Hilt factory makes (shared by the screen's dialogs). */
    public <VM extends ViewModel> VM viewModel(Class<VM> type) {
        return new ViewModelProvider(screen).get(type);
    }
}
