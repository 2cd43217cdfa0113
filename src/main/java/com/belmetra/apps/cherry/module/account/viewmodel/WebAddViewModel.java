/*
 * Turns a web-add event into stored accounts. The inherited base class calls handleWebAddEvent,
 * which converts each AccountData entry with parseAccounts and drops entries of unknown protocol.
 * It then stores the batch on the disk IO executor through WebAddAccountsCallable and saveAll, and
 * finally navigates on the main thread in onAccountsSaved.
 */
package com.belmetra.apps.cherry.module.account.viewmodel;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.belmetra.apps.cherry.dvr.ErrorAwareNavigator;
import com.belmetra.lib.commons.cherry.api.AppContext;
import com.belmetra.lib.commons.cherry.api.IRepository;
import com.belmetra.lib.commons.cherry.api.constants.Protocol;
import com.belmetra.lib.commons.cherry.api.entiy.Account;
import com.belmetra.lib.commons.deviceutil.ValueUtil;
import com.belmetra.lib.commons.future.FutureUtil;
import com.belmetra.lib.commons.future.IAppExecutors;
import com.belmetra.lib.commons.mga.IMga;
import com.belmetra.lib.commons.mga.webadd.AccountData;
import com.belmetra.lib.commons.mga.webadd.WebAddEvent;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class WebAddViewModel extends com.belmetra.lib.commons.mga.webadd
        .WebAddViewModel {

    private final IRepository repository;
    private final IAppExecutors executors;
    private final ErrorAwareNavigator navigator;
    private final AppContext appContext;

    public WebAddViewModel(
            Context context,
            AppContext appContext,
            IMga mga,
            IRepository repository,
            IAppExecutors executors,
            ErrorAwareNavigator navigator
    ) {
        // context must be the Application object; any other Context fails this cast with
        // ClassCastException.
        super((Application) context);
        this.appContext = appContext;
        this.repository = repository;
        this.executors = executors;
        this.navigator = navigator;
        setMga(mga);
    }

    private List saveAccounts(List list) throws Exception {
        Iterator iterator = list.iterator();
        while (iterator.hasNext()) {
            Account account = (Account) iterator.next();
            // Accounts are created one by one in list order; if create throws, the ones before
            // stay stored and the rest are skipped.
            account.id = this.repository.create(account);
        }
        return list;
    }

    private void onAccountsSaved(List list) {
        // A single account goes straight to the connect screen with editMode true, while two or
        // more return to the account manager. An empty list never arrives here, since
        // handleWebAddEvent stops first.
        if (list.size() == 1) {
            navigator.openConnectAccount((Account) list.get(0), true);
        } else {
            navigator.goBack();
            navigator.openAccountManager(true);
        }
    }

    protected List<Account> parseAccounts(WebAddEvent event) {
        if (event == null) {
            return null;
        }

        List<Account> list = new ArrayList<>();
        for (AccountData data : event.data) {
            Account account = new Account();
            // String.valueOf turns a null protocol into the text "null", which reaches the default
            // branch and is skipped instead of throwing.
            String protocol = data.protocol;
            account.nickname = data.serverName;
            account.serverUrl = data.serverUrl;
            account.username = data.username;
            account.password = data.password;
            account.setMac(appContext.getMacWithPoint());
            // A MAC sent with the entry wins; an empty or missing one falls back to the device
            // MAC.
            if (TextUtils.isEmpty(data.mac)) {
                account.setMac(appContext.getMacWithPoint());
            } else {
                account.setMac(data.mac);
            }

            //setProtocol
            switch (String.valueOf(protocol)) {
                // Matching is exact and case-sensitive, e.g. "xtream" is dropped; only playlist
                // accounts take the EPG URL, and both "XTREAM" and "XTREAM M3U8" become Xtream.
                case "PLAYLIST":
                    account.protocol = Protocol.PlayList;
                    account.epgUrl = data.epg;
                    break;
                case "STALKER":
                    account.protocol = Protocol.Stalker;
                    break;
                case "XTREAM":
                case "XTREAM M3U8":
                    account.protocol = Protocol.Xtream;
                    break;
                default:
                    // An account of a protocol this app does not know is left out.
                    continue;
            }
            list.add(account);
        }
        return list;
    }

    @Override
    protected void handleWebAddEvent(WebAddEvent event) {
        List<Account> list = parseAccounts(event);
        if (ValueUtil.isListEmpty(list)) {
            return;
        }

        // Only entries that survived parsing are stored, and onAccountsSaved gets the same list
        // back.
        FutureUtil.create(new WebAddAccountsCallable(this, list), executors.getDiskIOExecutor())
                .onSuccess(saved -> onAccountsSaved(saved))
                .action(executors.getMainThreadExecutor());
    }

    public List saveAll(List list) {
        try {
            saveAccounts(list);
            return list;
        } catch (Throwable throwable) {
            // The same throwable is rethrown unchecked, so a checked exception from saveAccounts
            // reaches the future unchanged instead of wrapped.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows a checked exception without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
