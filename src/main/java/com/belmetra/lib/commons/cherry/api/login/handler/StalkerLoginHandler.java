/*
 * Login for Stalker accounts; it only supplies a StalkerClient built on the repository's HTTP
 * client, and the base class runs every step, VOD categories included.
 */
package com.belmetra.lib.commons.cherry.api.login.handler;

import androidx.lifecycle.MutableLiveData;

import com.belmetra.lib.commons.cherry.api.client.PortalClient;
import com.belmetra.lib.commons.cherry.api.client.StalkerClient;
import com.belmetra.lib.commons.cherry.api.entiy.Account;
import com.belmetra.lib.commons.cherry.api.repository.Repository;

/** The login to a Stalker account. */
public class StalkerLoginHandler extends AbstractLoginDataHandler {

    public StalkerLoginHandler(Account account, Repository repository, MutableLiveData<Integer> progress) {
        super(account, repository, progress);
    }

    @Override
    protected PortalClient createClient() {
        // Called once per login, so each sign-in works with its own client.
        return new StalkerClient(repository.getRepositoryContext().getHttpClient(), account, appContext);
    }
}
