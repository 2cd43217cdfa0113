/*
 * Login for Xtream accounts; it only supplies an XtreamClient built on the repository's HTTP
 * client, and the base class runs every step, VOD categories included.
 */
package com.belmetra.lib.commons.cherry.api.login.handler;

import androidx.lifecycle.MutableLiveData;

import com.belmetra.lib.commons.cherry.api.client.PortalClient;
import com.belmetra.lib.commons.cherry.api.client.XtreamClient;
import com.belmetra.lib.commons.cherry.api.entiy.Account;
import com.belmetra.lib.commons.cherry.api.repository.Repository;

/** The login to a Xtream account. */
public class XtreamLoginHandler extends AbstractLoginDataHandler {

    public XtreamLoginHandler(Account account, Repository repository, MutableLiveData<Integer> progress) {
        super(account, repository, progress);
    }

    @Override
    protected PortalClient createClient() {
        // Called once per login, so each sign-in works with its own client.
        return new XtreamClient(repository.getRepositoryContext().getHttpClient(), account, appContext);
    }
}
