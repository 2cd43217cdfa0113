/*
 * Login for PlayList accounts: builds a PlaylistClient from the repository's HTTP client, the
 * account and the app context, and turns off the VOD download.
 */
package com.belmetra.lib.commons.cherry.api.login.handler;

import androidx.lifecycle.MutableLiveData;

import com.belmetra.lib.commons.cherry.api.client.PortalClient;
import com.belmetra.lib.commons.cherry.api.client.PlaylistClient;
import com.belmetra.lib.commons.cherry.api.entiy.Account;
import com.belmetra.lib.commons.cherry.api.repository.Repository;

/** The login to a PlayList account. */
public class PlayListLoginHandler extends AbstractLoginDataHandler {

    public PlayListLoginHandler(Account account, Repository repository, MutableLiveData<Integer> progress) {
        super(account, repository, progress);
    }

    @Override
    protected PortalClient createClient() {
        return new PlaylistClient(repository.getRepositoryContext().getHttpClient(), account, appContext);
    }

    @Override
    protected boolean hasVod() {
        // With false the base login skips both VOD category downloads, still posting step 70.
        return false;
    }
}
