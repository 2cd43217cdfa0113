/*
 * Picks the login handler for an account by its protocol and hands it the account, the repository
 * and the live data that receives progress.
 */
package com.belmetra.lib.commons.cherry.api.login;

import androidx.lifecycle.MutableLiveData;

import com.belmetra.lib.commons.cherry.api.IRepository;
import com.belmetra.lib.commons.cherry.api.entiy.Account;
import com.belmetra.lib.commons.cherry.api.login.handler.PlayListLoginHandler;
import com.belmetra.lib.commons.cherry.api.login.handler.StalkerLoginHandler;
import com.belmetra.lib.commons.cherry.api.login.handler.XtreamLoginHandler;
import com.belmetra.lib.commons.cherry.api.repository.Repository;

/** Makes the login for an account's protocol. */
public class LoginFactory {

    public ILogin create(Account account, IRepository repository, MutableLiveData<Integer> progress) {
        // The handlers take the concrete Repository, so any other IRepository implementation fails
        // here with a ClassCastException.
        Repository repo = (Repository) repository;
        switch (account.protocol) {
            case Stalker:
                return new StalkerLoginHandler(account, repo, progress);
            case Xtream:
                return new XtreamLoginHandler(account, repo, progress);
            case PlayList:
                return new PlayListLoginHandler(account, repo, progress);
            default:
                // A null protocol throws NullPointerException at the switch itself; only a
                // protocol without a handler reaches this line.
                throw new IllegalArgumentException("No login for " + account.protocol);
        }
    }
}
