/*
 * Keeps a list of accounts and publishes changes to it as ListUpdate values through LiveData.
 * Removal, update and full refresh use postValue, so they may be called off the main thread, and
 * all three do nothing when enabled reads false. addAccount and reset change the list without
 * posting, so a caller must follow them with notifyAccountList before observers see the result.
 */
package com.belmetra.apps.cherry.module.account.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.belmetra.lib.commons.cherry.api.constants.Protocol;
import com.belmetra.lib.commons.cherry.api.entiy.Account;
import com.belmetra.lib.commons.deviceutil.ValueUtil;
import com.belmetra.lib.ui.recyclerview.paging.ListUpdate;

import java.util.ArrayList;
import java.util.List;

class AccountListHolder {
    /**
     * Set once from the constructor argument; nothing in this class changes it afterwards.
     */
    private final LiveData<Boolean> enabled;
    private final MutableLiveData<ListUpdate<Account>> accountListLiveData;
    private final Protocol protocol;
    private List<Account> accounts;

    public AccountListHolder(Protocol protocol, boolean enabled) {
        this.enabled = new MutableLiveData<>(enabled);
        this.protocol = protocol;
        this.accounts = new ArrayList<>();
        this.accountListLiveData = new MutableLiveData<>();
    }

    public void addAccount(Account account) {
        this.accounts.add(account);
    }

    public void removeAccount(int position) {
        if (ValueUtil.isFalse(this.enabled.getValue())) {
            return;
        }

        // position must be a valid index, otherwise ArrayList.remove throws
        // IndexOutOfBoundsException before anything is posted.
        this.accounts.remove(position);
        this.accountListLiveData.postValue(ListUpdate.ofDeletedAt(this.accounts, position));
    }

    public LiveData<Boolean> getEnabled() {
        return enabled;
    }

    public LiveData<ListUpdate<Account>> getAccountListLiveData() {
        return accountListLiveData;
    }

    public void notifyAccountList() {
        if (ValueUtil.isFalse(this.enabled.getValue())) {
            return;
        }
        this.accountListLiveData.postValue(ListUpdate.ofInit(this.accounts));
    }

    public void updateAccount(Account account, int position) {
        if (ValueUtil.isFalse(this.enabled.getValue())) {
            return;
        }
        this.accounts.set(position, account);
        this.accountListLiveData.postValue(ListUpdate.ofUpdatedAt(this.accounts, position));
    }

    public void reset() {
        // Swaps in a fresh list holding a single blank account of this holder's protocol; nothing
        // is posted.
        this.accounts = new ArrayList<>();
        Account account = new Account();
        account.protocol = protocol;
        addAccount(account);
    }
}
