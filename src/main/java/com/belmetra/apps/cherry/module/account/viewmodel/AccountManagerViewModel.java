/*
 * Backs the account manager screen: it splits the repository's accounts into per-protocol holders
 * whose LiveData feed the lists, keeps one selected account and position, and routes edit, view,
 * delete and disconnect actions through the navigator. refresh runs loadAccounts on the disk I/O
 * executor, which resets every holder, refills it and then notifies observers. selectAccount sets
 * the selection and the *SelectedAccount methods use it, doing nothing while nothing is selected.
 * The device MAC, serial number and version text are read once at construction and never change.
 */
package com.belmetra.apps.cherry.module.account.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.belmetra.apps.cherry.common.ui.base.BaseViewModel;
import com.belmetra.apps.cherry.dvr.ErrorAwareNavigator;
import com.belmetra.apps.cherry.settings.SettingKeys;
import com.belmetra.apps.cherry.model.ConnectStep;
import com.belmetra.apps.cherry.model.EventFactory;
import com.belmetra.lib.commons.cherry.api.AppContext;
import com.belmetra.lib.commons.cherry.api.IRepository;
import com.belmetra.lib.commons.cherry.api.constants.Protocol;
import com.belmetra.lib.commons.cherry.api.entiy.Account;
import com.belmetra.lib.commons.future.FutureUtil;
import com.belmetra.lib.commons.future.IAppExecutors;
import com.belmetra.lib.commons.settings.ISettings;
import com.belmetra.lib.ui.recyclerview.paging.ListUpdate;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class AccountManagerViewModel extends BaseViewModel  {

	private final IAppExecutors executors;
    private final IRepository repository;

	private final ErrorAwareNavigator router;
	private final EventBus eventBus;

	/**
	 * Starts from the IsAllowEditAccountList setting, and selectAccount overwrites it for each
	 * account that has an id.
	 */
	private final MutableLiveData<Boolean> allowEditLiveData;
	private final LiveData<String> versionName;
	private final LiveData<String> macAddress;
	private final LiveData<String> serialNumber;

	private Account selectedAccount;
	/**
	 * -1 means nothing is selected. Delete and disconnect need both a selected account and a
	 * position other than -1.
	 */
	private int selectedPosition = -1;
	
	private final AccountListHolder xtreamList;
	private final AccountListHolder stalkerList;
	private final AccountListHolder playlistList;
	private final AccountListHolder webAddList;

	private boolean allowEditAccountList;

	public AccountManagerViewModel(
		AppContext appContext, IAppExecutors executors, ISettings settings, IRepository repository,
			ErrorAwareNavigator router, EventBus eventBus) {
		this.executors = executors;
        this.repository = repository;
		
    	this.router = router;
		this.eventBus = eventBus;

		// setup system information
		this.allowEditAccountList = settings.getBoolean(SettingKeys.IsAllowEditAccountList);
		this.allowEditLiveData = new MutableLiveData<>(allowEditAccountList);
    	this.macAddress = new MutableLiveData<>(appContext.getMacWithPoint());
    	this.serialNumber = new MutableLiveData<>(appContext.getSn());
    	// Built as the version name followed by the version code in parentheses, e.g. name "x" and
    	// code 7 give "x(7)".
    	this.versionName = new MutableLiveData<>(appContext.getVersionName()
				+ "(" + appContext.getVersionCode() + ")");

		// init credential lists
		this.webAddList = new AccountListHolder(Protocol.WebAdd, settings.getBoolean(SettingKeys.SupportWebAdd));
		this.stalkerList = new AccountListHolder(Protocol.Stalker, settings.getBoolean(SettingKeys.SupportStalker));
		this.xtreamList = new AccountListHolder(Protocol.Xtream, settings.getBoolean(SettingKeys.SupportXtream));
		this.playlistList = new AccountListHolder(Protocol.PlayList, settings.getBoolean(SettingKeys.SupportPlayList));
	}

    public void clearSelection() {
		this.selectedAccount = null;
		this.selectedPosition = -1;
    }

    public LiveData<Boolean> getAllowEdit() {
        return allowEditLiveData;
    }


    public LiveData<Boolean> getPlaylistVisible() { return playlistList.getEnabled(); }

	public LiveData<Boolean> getStalkerVisible() {
		return stalkerList.getEnabled();
	}

	public LiveData<String> getMac() {
		return macAddress;
	}

	public LiveData<String> getSn() {
		return serialNumber;
	}

    public LiveData<String> getVersion() {
        return versionName;
    }

	public LiveData<Boolean> getWebAddVisible() { return webAddList.getEnabled(); }

	public LiveData<Boolean> getXtreamVisible() {
		return xtreamList.getEnabled();
	}


	public LiveData<ListUpdate<Account>> getPlaylistAccounts() {
		return playlistList.getAccountListLiveData();
	}

	public LiveData<ListUpdate<Account>> getStalkerAccounts() {
		return stalkerList.getAccountListLiveData();
	}

	public LiveData<ListUpdate<Account>> getWebAddAccounts() {
		return webAddList.getAccountListLiveData();
	}

	public LiveData<ListUpdate<Account>> getXtreamAccounts() {
		return xtreamList.getAccountListLiveData();
	}

	public void editSelectedAccount() {
    	if (selectedAccount == null) return;
		router.openFallbackPage();
		router.openConnectAccount(selectedAccount, false);
	}

	public void deleteSelectedAccount() {
		// Edit and view need only the account, but removal also needs the list position.
		if (selectedAccount == null || selectedPosition == -1) return;

		Account account = selectedAccount;
		int position = selectedPosition;
		// The selection is copied to locals and cleared before the background work, so a later
		// selection cannot change which account and position get deleted.
		clearSelection();
		FutureUtil.create(() -> {
			deleteAccountInBackground(account, position);
		}, executors.getDiskIOExecutor()).action(executors.getMainThreadExecutor());
	}

	public void disconnectSelectedAccount() {
		// Unlike delete, this leaves the selection set here, and disconnectAccount clears it only
		// after the repository call.
		if (selectedAccount == null || selectedPosition == -1) return;

		Account account = selectedAccount;
		int position = selectedPosition;
		FutureUtil.create(() -> {
			disconnectAccount(account, position);
		}, executors.getDiskIOExecutor()).action(executors.getMainThreadExecutor());
	}

	public void viewSelectedAccount() {
    	if (selectedAccount == null) return;
    	router.openAddEditAccount(selectedAccount, false);
	}

	public void refresh() {
		// Loading runs on the disk I/O executor, and the returned future is handed to track from
		// BaseViewModel.
		track(executors.getDiskIOExecutor().submit(this::loadAccounts));
	}

	protected void loadAccounts() {
		List<Account> accounts = repository.getAccountList();

		// All four holders are reset before grouping, so accounts from an earlier load do not
		// remain.
		webAddList.reset();
		stalkerList.reset();
		xtreamList.reset();
		playlistList.reset();

		for (Account account : accounts) {
			// WebAdd accounts, and any protocol without a case, are skipped, so the WebAdd holder
			// is reset and notified but gets no accounts here.
			switch (account.protocol) {
				case Xtream:
					xtreamList.addAccount(account);
					break;
				case WebAdd:
					break;
				case Stalker:
					stalkerList.addAccount(account);
					break;
				case PlayList:
					playlistList.addAccount(account);
					break;
			}
		}

		// Notifying after the loop gives each list's observers the fully grouped list in one
		// update.
		webAddList.notifyAccountList();
		stalkerList.notifyAccountList();
		xtreamList.notifyAccountList();
		playlistList.notifyAccountList();
	}

	/**
	 * Maps a protocol to its holder. WebAdd and any unlisted protocol give null, which callers
	 * treat as nothing to do.
	 */
	private AccountListHolder getProtocolList(Protocol protocol) {
		AccountListHolder list = null;
		switch (protocol) {
			case Xtream:
				list = xtreamList;
				break;
			case WebAdd:
				break;
			case PlayList:
				list = playlistList;
				break;
			case Stalker:
				list = stalkerList;
				break;
		}
		return list;
	}

	private void deleteAccount(Account account, int position) {
		AccountListHolder list = getProtocolList(account.protocol);
		// When no holder matches, the account is neither deleted from the repository nor removed
		// from a list.
		if (list == null) return;

		repository.delete(account);
		list.removeAccount(position);
	}

	private void deleteAccountInBackground(Account account, int position) {
		deleteAccount(account, position);
	}

	private void disconnectAccount(Account account, int position) {
		// The steps run in this order: the DisconnectAccount event is posted, the repository
		// disconnects the account, the holder updates the entry at position, and then the
		// selection is cleared.
		eventBus.post(EventFactory.of(ConnectStep.DisconnectAccount));
		repository.disconnect(account);
		removeFromProtocolList(account, position);
		clearSelection();
	}

	private void removeFromProtocolList(Account account, int position) {
		AccountListHolder list = getProtocolList(account.protocol);
		if (list == null) return;

		list.updateAccount(account, position);
	}

	public void selectAccount(Account account, int position) {
    	selectedAccount = account;
		selectedPosition = position;
    	// A null id marks an account that is not yet stored, which goes straight to the add/edit
    	// page. Stored accounts open the detail page.
    	if (account.id == null) {
    		// it is new account
			router.openAddEditAccount(account, false);
		} else {
    		// Id 0 always turns editing off, and any other stored id falls back to the
    		// IsAllowEditAccountList setting.
    		if (account.id == 0L) {
    			allowEditLiveData.setValue(false);
			} else {
    			allowEditLiveData.setValue(allowEditAccountList);
			}
			router.openAccountDetail(account);
		}
	}
}
