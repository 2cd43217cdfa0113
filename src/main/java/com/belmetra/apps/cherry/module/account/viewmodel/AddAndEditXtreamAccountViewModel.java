/*
 * Backs the form for adding or editing an Xtream account. Each input is a LiveData the view writes
 * into, load fills the inputs from an existing account, and save validates them and builds the
 * account to store. Storing runs off the main thread through AddAndEditXtreamAccountSupplier,
 * which calls back into persistAccount, and the result returns on the main thread to onSaved for
 * navigation. Beside the inputs sits a list of setting rows with at most one EPG offset row,
 * present when settings enable it; that row's value is rewritten by the EPG handler's dismiss
 * callback.
 */
package com.belmetra.apps.cherry.module.account.viewmodel;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.belmetra.apps.cherry.R;
import com.belmetra.apps.cherry.common.ui.base.BaseViewModel;
import com.belmetra.apps.cherry.common.ui.option.EpgOffsetResult;
import com.belmetra.apps.cherry.common.ui.accountoption.SettingItem;
import com.belmetra.apps.cherry.settings.SettingKeys;
import com.belmetra.apps.cherry.dvr.ErrorAwareNavigator;
import com.belmetra.apps.cherry.setting.model.AddAndEditItemType;
import com.belmetra.apps.cherry.setting.option.EpgOffsetHandler;
import com.belmetra.lib.commons.cherry.api.IRepository;
import com.belmetra.lib.commons.cherry.api.constants.Protocol;
import com.belmetra.lib.commons.cherry.api.entiy.Account;
import com.belmetra.lib.commons.deviceutil.ValueUtil;
import com.belmetra.lib.commons.future.IAppExecutors;
import com.belmetra.lib.commons.settings.ISettings;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;

public class AddAndEditXtreamAccountViewModel extends BaseViewModel {

    @SuppressLint("StaticFieldLeak")
    private final Context context;
    private final IAppExecutors executors;
    private final ISettings settings;
    private final IRepository repository;
    private final ErrorAwareNavigator navigator;

    private final MutableLiveData<List<SettingItem>> items;
    private final MutableLiveData<String> nickname = new MutableLiveData<>();
    private final MutableLiveData<String> serverUrl = new MutableLiveData<>();
    private final MutableLiveData<String> username;
    private final MutableLiveData<String> password;
    private final MutableLiveData<Boolean> useCredentials;
    private final MutableLiveData<Boolean> expanded;
    private final MutableLiveData<Boolean> saving;
    private boolean editMode = false;
    private Account account;
    /**
     * Null until the EPG offset row is first clicked; save only takes an offset from it once it
     * exists.
     */
    private EpgOffsetHandler epgHandler;

    public AddAndEditXtreamAccountViewModel(
            Context context,
            IAppExecutors executors,
            ISettings settings,
            IRepository repository,
            ErrorAwareNavigator navigator
    ) {
        this.saving = new MutableLiveData<>(false);

        this.username = new MutableLiveData<>();
        this.expanded = new MutableLiveData<>(false);
        this.password = new MutableLiveData<>();
        this.useCredentials = new MutableLiveData<>(false);

        this.context = context;
        this.executors = executors;
        this.settings = settings;
        this.repository = repository;

        this.navigator = navigator;
        // Must come after context and settings are assigned, since buildItems reads both; account
        // is still null here, so the EPG row shows "None".
        this.items = new MutableLiveData<>(buildItems());
    }

    public MutableLiveData<String> getNickname() {
        return nickname;
    }

    protected List<SettingItem> buildItems() {
        List<SettingItem> list = new ArrayList<>();
        if (settings.getBoolean(SettingKeys.SupportEpgOffset)) {
            // Without a loaded account the row reads "None"; otherwise the stored epgOffset is
            // formatted by ValueUtil.longToTimeStr with "None" as its fallback text.
            String value = account != null ?
                    ValueUtil.longToTimeStr(account.epgOffset, "None")
                    : "None";
            list.add(new SettingItem(
                    AddAndEditItemType.EpgOffset.getValue(),
                    Integer.valueOf(R.drawable.ic_epggrid),
                    context.getString(R.string.epg_offset),
                    value));
        }
        return list;
    }

    public LiveData<List<SettingItem>> getItems() {
        return items;
    }

    public MutableLiveData<String> getPassword() {
        return password;
    }

    public MutableLiveData<String> getServerUrl() {
        return serverUrl;
    }

    public MutableLiveData<String> getUsername() {
        return username;
    }

    public LiveData<Boolean> getExpanded() {
        return expanded;
    }

    public LiveData<Boolean> getSaving() {
        return saving;
    }

    private Account insertAccount(Account account) {
        account.id = repository.create(account);
        return account;
    }

    public void save() {
        // A new account starts blank; in edit mode the form values are written onto account.copy()
        // rather than onto the loaded account itself.
        Account savingAccount = (account == null) ? new Account() : account.copy();

        // Checks run in the order nickname, server URL, credentials, and the first failure shows
        // its error and returns before anything is stored.
        final String nickname = this.nickname.getValue();
        if (TextUtils.isEmpty(nickname)) {
            navigator.showErrorCode(R.string.portal_nickname_is_empty);
            return;
        }

        String serverUrl = this.serverUrl.getValue();
        if (TextUtils.isEmpty(serverUrl)) {
            navigator.showErrorCode(R.string.portal_url_is_empty);
            return;
        } else {
            try {
                if (serverUrl != null && !serverUrl.startsWith("http")) {
                    serverUrl = "http://" + serverUrl;
                }
                new URL(serverUrl);
            } catch (MalformedURLException e) {
                navigator.showErrorCode(R.string.bad_url_format);
                return;
            }
        }

        if (ValueUtil.isTrue(useCredentials.getValue())) {
            if (TextUtils.isEmpty(username.getValue())) {
                navigator.showErrorCode(R.string.user_id_is_empty);
                return;
            } else if (TextUtils.isEmpty(password.getValue())) {
                navigator.showErrorCode(R.string.password_is_empty);
                return;
            } else {
                savingAccount.username = username.getValue();
                savingAccount.password = password.getValue();
            }
        } else {
            // With credentials switched off, any username or password typed into the fields is
            // dropped and both are stored as null.
            savingAccount.username = null;
            savingAccount.password = null;
        }

        savingAccount.protocol = Protocol.Xtream;
        savingAccount.nickname = nickname;
        savingAccount.serverUrl = serverUrl;
        // If the EPG offset screen was never opened, epgOffset keeps whatever value savingAccount
        // already had.
        if (epgHandler != null) {
            savingAccount.epgOffset = epgHandler.getSelectedItem().getValue();
        }

        // The insert runs on the disk IO executor, and onSaved runs on the main thread executor
        // only if the insert completes normally.
        CompletableFuture.supplyAsync(new AddAndEditXtreamAccountSupplier(this, savingAccount),
                        executors.getDiskIOExecutor())
                .thenAcceptAsync(this::onSaved, executors.getMainThreadExecutor());
    }

    public LiveData<Boolean> getUseCredentials() {
        return useCredentials;
    }

    public void load(Account account, boolean editMode) {
        this.account = account;
        this.editMode = editMode;
        // account and editMode are stored first; an account without an id has never been saved, so
        // the fields keep their current values.
        if (account.id == null) {
            return;
        }

        nickname.setValue(account.nickname);
        serverUrl.setValue(account.serverUrl);

        boolean useCredentials = account.isNeedUsernameAndPassword();
        this.useCredentials.setValue(useCredentials);
        if (useCredentials) {
            username.setValue(account.username);
            password.setValue(account.password);
        }
        // Rebuilt now that account is set, so the EPG row shows the stored offset.
        items.setValue(buildItems());
    }

    public void onItemClick(int id) {
        switch (AddAndEditItemType.fromValue(id)) {
            case EpgOffset: {
                // Created once and reused, so later clicks reopen the same handler with the
                // earlier selection; it starts from the account's offset, or 0 without an account.
                if (epgHandler == null) {
                    long offset = (account == null) ? 0L : account.epgOffset;
                    epgHandler = new EpgOffsetHandler(settings, offset);
                    epgHandler.setDismissCallback(this::onEpgOffsetChanged);
                }
                navigator.openEpgOffset(epgHandler);
                break;
            }
            default:
                break;
        }
    }

    /**
     * Receives the account the supplier returned, already carrying the id from repository.create,
     * and passes it on with the editMode given to load.
     */
    protected void onSaved(Account account) {
        navigator.openConnectAccount(account, editMode);
        navigator.goBack();
    }

    public void onEpgOffsetChanged(EpgOffsetResult<Long> result) {
        updateItemValue(result.getTotalCount(), result.getSelectedItem().getText());
    }

    /**
     * 切换是否使用用户名和密码
     */
    public void toggleUseCredentials() {
        ValueUtil.switchBoolean(useCredentials);
    }

    public void toggleExpanded() {
        ValueUtil.switchBoolean(expanded);
    }

    /**
     * 切换保存状态
     */
    public void toggleSaving() {
        ValueUtil.switchBoolean(saving);
    }

    /**
     * Builds a new list instead of changing rows in place, replacing each row whose code matches
     * id with a copy carrying the new value; does nothing while items holds null.
     */
    public void updateItemValue(int id, String value) {
        if (this.items.getValue() == null) {
            return;
        }

        List<SettingItem> list = new ArrayList<>();
        for (SettingItem item : this.items.getValue()) {
            if (item.getCode() == id) {
                list.add(new SettingItem(item.getCode(), item.getMainIcon(),
                        item.getTitle(), value));
            } else {
                list.add(item);
            }
        }
        this.items.setValue(list);
    }

    /**
     * Called from the supplier on the disk IO executor; the id from repository.create is written
     * onto the given account, which is then returned.
     */
    public Account persistAccount(Account account) {
        insertAccount(account);
        return account;
    }
}
