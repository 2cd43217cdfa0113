/*
 * Drives the add/edit form for playlist accounts. The view binds the nickname, URL and EPG URL
 * through the MutableLiveData getters, setAccount fills them from a stored account, and
 * saveAccount checks them, builds a PlayList account and stores it on the disk I/O executor. The
 * stored account, carrying the id from repository.create, comes back on the main thread, where
 * onAccountSaved opens the connect screen and leaves the page. chooseFile fills the URL field from
 * the file browser.
 */
package com.belmetra.apps.cherry.module.account.viewmodel;

import android.text.TextUtils;
import android.util.Log;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.belmetra.apps.cherry.R;
import com.belmetra.apps.cherry.common.ui.base.BaseViewModel;
import com.belmetra.apps.cherry.dvr.ErrorAwareNavigator;
import com.belmetra.lib.commons.cherry.api.IRepository;
import com.belmetra.lib.commons.cherry.api.constants.Protocol;
import com.belmetra.lib.commons.cherry.api.entiy.Account;
import com.belmetra.lib.commons.deviceutil.ValueUtil;
import com.belmetra.lib.commons.future.IAppExecutors;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.concurrent.CompletableFuture;

public class AddAndEditPlaylistAccountViewModel extends BaseViewModel {

    private final ErrorAwareNavigator router;
    private final IAppExecutors executors;
    private final IRepository repository;

    private final MutableLiveData<String> urlLiveData;
    private final MutableLiveData<String> nicknameLiveData;
    private final MutableLiveData<String> epgUrlLiveData;
    private final MutableLiveData<Boolean> switchLiveData;

    private Account editingAccount;
    /**
     * Passed to the connect screen after a save, and set by setAccount from its copy argument.
     */
    private boolean isNew = false;

    public AddAndEditPlaylistAccountViewModel(
            IAppExecutors executors, IRepository repository, ErrorAwareNavigator router) {
        this.nicknameLiveData = new MutableLiveData<>();
        this.urlLiveData = new MutableLiveData<>();
        this.switchLiveData = new MutableLiveData<>(false);
        this.epgUrlLiveData = new MutableLiveData<>();

        this.executors = executors;
        this.repository = repository;
        this.router = router;
    }
    // setup page
    public void setAccount(Account account, boolean copy) {
        editingAccount = account;
        isNew = copy;
        // An account without an id leaves the fields empty but is still kept as the base for
        // saveAccount.
        if (account.id == null) return;
        nicknameLiveData.setValue(account.nickname);
        urlLiveData.setValue(account.serverUrl);
        epgUrlLiveData.setValue(account.epgUrl);
    }

    public void saveAccount() {

        // Starts from editingAccount.copy(), or from a fresh Account when setAccount was never
        // called.
        final Account newAccount = editingAccount == null ? new Account() : editingAccount.copy();

        String nickname = nicknameLiveData.getValue();
        if (TextUtils.isEmpty(nickname)) {
            router.showErrorCode(R.string.portal_nickname_is_empty);
            return;
        }
        String url = urlLiveData.getValue();
        if (TextUtils.isEmpty(url)) {
            router.showErrorCode(R.string.portal_url_is_empty);
            return;
        }
        String epgUrl;

        try {
            // A path-like value must name an existing file and is not parsed as a URL.
            if (url != null && url.startsWith("/")){//本地连接
                File file = new File(url);
                if (!file.exists()) {
                    router.showErrorCode(R.string.file_is_not_exist);
                    return;
                }
            }else {//网络链接
                if (url != null && !url.startsWith("http")) {
                    url = "http://" + url;
                }
                new URL(url);
            }
        } catch (MalformedURLException e) {
            router.showErrorCode(R.string.bad_url_format);
            return;
        }

        try {
            epgUrl = epgUrlLiveData.getValue();
            if (!TextUtils.isEmpty(epgUrl) && epgUrl != null && !epgUrl.startsWith("http")) {
                epgUrl = "http://" + epgUrl;
                new URL(epgUrl);
            }
        } catch (MalformedURLException e) {
            router.showErrorCode(R.string.bad_url_format);
            return;
        }

        newAccount.protocol = Protocol.PlayList;
        newAccount.nickname = nickname;
        newAccount.serverUrl = url;
        newAccount.epgUrl = epgUrl;
        // The supplier runs on the disk I/O executor. On failure the error is only logged and the
        // page stays open, and on success onAccountSaved runs on the main thread.
        CompletableFuture
                .supplyAsync(new AddAndEditPlaylistAccountSupplier(this, newAccount), executors.getDiskIOExecutor())
                .whenCompleteAsync((account, error) -> {
                    if (error != null) {
                        Log.e("AddAndEditPlaylistAccountViewModel", "Failed to save account", error);
                        return;
                    }
                    onAccountSaved(account);
                }, executors.getMainThreadExecutor());
    }

    public MutableLiveData<String> getEpgUrlLiveData() {
        return epgUrlLiveData;
    }

    public MutableLiveData<String> getNicknameLiveData() {
        return nicknameLiveData;
    }

    public LiveData<Boolean> getSwitchLiveData() {
        return switchLiveData;
    }

    public MutableLiveData<String> getUrlLiveData() {
        return urlLiveData;
    }

    protected void onAccountSaved(Account account) {
        router.openConnectAccount(account, isNew);
        router.goBack();
    }

    public void chooseFile() {
        // The browser filter matches only absolute paths ending in .m3u or .m3u8.
        router.openFileBrowser("^/.*\\.(m3u8|m3u)$", path -> {
            onFileSelected(path);
        });
    }

    private void onFileSelected(File file) {
        // postValue lets the browser callback set the URL from any thread.
        urlLiveData.postValue(file.getPath());
    }

    public void toggleSwitch(){
        ValueUtil.switchBoolean(switchLiveData);
    }

    public Account saveAccountAndReturn(Account account) {
        return createAccount(account);
    }

    private Account createAccount(Account account) {
        // The value returned by repository.create becomes the account id, and the same instance is
        // returned.
        account.id = repository.create(account);
        return account;
    }
}
