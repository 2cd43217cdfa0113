/*
 * Supplies the sidebar with feature flags and a reconnect action. The section flags come straight
 * from AppContext, while the secret server flag is fixed at construction from the stored app start
 * mode. connectLastAccount loads the connected account on the disk IO executor, clears its
 * data-ready flags and saves it. Then, through the main thread executor, it opens the account with
 * the navigator, marks the connection failed on error and runs the caller's callback.
 */
package com.belmetra.apps.cherry.module.main.viewmodel;

import android.annotation.SuppressLint;
import android.content.Context;

import com.belmetra.apps.cherry.R;
import com.belmetra.apps.cherry.common.ui.base.BaseViewModel;
import com.belmetra.apps.cherry.settings.SettingKeys;
import com.belmetra.apps.cherry.dvr.ErrorAwareNavigator;
import com.belmetra.lib.commons.mga.AppMode;
import com.belmetra.lib.commons.cherry.api.AppContext;
import com.belmetra.lib.commons.cherry.api.IRepository;
import com.belmetra.lib.commons.cherry.api.entiy.Account;
import com.belmetra.lib.commons.future.Callback;
import com.belmetra.lib.commons.future.FutureUtil;
import com.belmetra.lib.commons.future.IAppExecutors;
import com.belmetra.lib.commons.settings.ISettings;

public class SidebarViewModel extends BaseViewModel {
    private final AppContext appContext;
    private final IAppExecutors executors;
    private final IRepository repository;
    @SuppressLint("StaticFieldLeak")
    private final Context context;
    private final ErrorAwareNavigator navigator;
    private final boolean secretServerEnabled;

    public SidebarViewModel(Context context,
                            AppContext appContext,
                            IAppExecutors executors,
                            IRepository repository,
                            ErrorAwareNavigator navigator,
                            ISettings settings) {
        this.context = context;
        this.appContext = appContext;
        this.executors = executors;
        this.repository = repository;
        this.navigator = navigator;

        // True for every start mode except MODE_SECRET_SERVER_PRE. The setting is read only once,
        // so later changes to it are not seen by this instance.
        AppMode startMode = AppMode.fromCode(settings.getInt(SettingKeys.AppStartMode));
        this.secretServerEnabled = startMode != AppMode.MODE_SECRET_SERVER_PRE;
    }

    /**
     * Runs on the disk IO executor. With no connected account it posts a message to the main
     * thread and returns null, which connectAccount then skips, so nothing is opened.
     */
    private Account loadConnectedAccount() throws Exception {
        Account account = repository.getConnectedAccount();
        if (account == null) {
            showMessageOnMainThread(R.string.msg_account_is_disconnected_please_choose_a_account_and_connect_at_first);
            return null;
        }

        // Data-ready flags are cleared and saved before the account is opened, so it is opened
        // from a not-ready state.
        account.setAllDataReadyToFalse();
        repository.update(account);
        return account;
    }

    private void connectAccount(Account account) {
        if (account == null) {
            return;
        }

        navigator.openConnectAccount(account, false);
    }

    /**
     * The error itself is dropped; only the failed-connect mark is set.
     */
    private void onConnectError(Throwable error) {
        navigator.markConnectFailed(true);
    }

    private void showMessage(int resId) {
        navigator.showErrorCode(resId);
    }

    public boolean isLiveTvEnabled() {
        return appContext.isLiveTvEnable();
    }

    public boolean isMovieEnabled() {
        return appContext.isMovieEnable();
    }

    public boolean isRadioEnabled() {
        return appContext.isRadioEnable();
    }

    public boolean isSeriesEnabled() {
        return appContext.isSeriesEnable();
    }

    public boolean isSecretServerEnabled() {
        return secretServerEnabled;
    }

    public void connectLastAccount(Callback callback) {
        FutureUtil.create(this::loadConnectedAccount, executors.getDiskIOExecutor())
                .onSuccess(this::connectAccount)
                .onError(this::onConnectError)
                .onFinish(callback)
                .action(executors.getMainThreadExecutor());
    }

    /**
     * showMessage goes through the navigator, so it is posted to the main thread executor when
     * called from the background load.
     */
    protected void showMessageOnMainThread(int resId) {
        executors.getMainThreadExecutor().execute(() -> showMessage(resId));
    }
}
