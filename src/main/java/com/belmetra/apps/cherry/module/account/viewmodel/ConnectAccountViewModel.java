/*
 * Logs in to an account and disconnects from it. connect runs doLogin on the disk IO executor,
 * keeps the future and the login handler in fields, and delivers the outcome to the main thread.
 * disconnect stops that handler, cancels that future, then marks the account disconnected in the
 * repository off the main thread before optional navigation. Only the most recent connect is held,
 * so disconnect acts on that one.
 */
package com.belmetra.apps.cherry.module.account.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.common.util.concurrent.ListenableFuture;
import com.belmetra.apps.cherry.common.ui.base.BaseViewModel;
import com.belmetra.apps.cherry.dvr.ErrorAwareNavigator;
import com.belmetra.apps.cherry.model.ConnectStep;
import com.belmetra.apps.cherry.model.EventFactory;
import com.belmetra.lib.commons.cherry.api.IRepository;
import com.belmetra.lib.commons.cherry.api.entiy.Account;
import com.belmetra.lib.commons.cherry.api.login.ILogin;
import com.belmetra.lib.commons.future.FutureUtil;
import com.belmetra.lib.commons.future.IAppExecutors;

import java.util.concurrent.CancellationException;

import org.greenrobot.eventbus.EventBus;

public class ConnectAccountViewModel extends BaseViewModel {

    private final MutableLiveData<Account> selectedAccount = new MutableLiveData<>();
    private final IAppExecutors executors;
    private final IRepository repository;
    private final ErrorAwareNavigator navigator;
    private final EventBus eventBus;
    /**
     * Starts at 0 and is handed to createLoginHandler, so the handler can report its progress
     * through it.
     */
    private final MutableLiveData<Integer> status;
    private ListenableFuture<Boolean> connectFuture;
    private ILogin loginHandler;

    public ConnectAccountViewModel(IAppExecutors executors,
                                   IRepository repository,
                                   ErrorAwareNavigator navigator,
                                   EventBus eventBus) {
        this.executors = executors;
        this.repository = repository;
        this.navigator = navigator;
        this.eventBus = eventBus;
        this.status = new MutableLiveData<>(0);
    }

    private void markDisconnected(Account account) {
        account.isConnected = false;
        account.setAllDataReadyToFalse();
        repository.update(account);
    }

    private void onConnected(boolean goBack, Object o) {
        // The result argument is ignored; navigation happens only when goBack is true.
        if (!goBack) return;
        navigator.openAccountManager(true);
        navigator.goBack();
    }

    private Boolean doLogin(Account account) throws Exception {
        eventBus.post(EventFactory.of(ConnectStep.DisconnectAccount));

        ILogin handler = repository.createLoginHandler(account, status);
        // Stored before login() so that disconnect, running on another thread, can stop a login
        // still in progress.
        loginHandler = handler;
        handler.login();

        // Posted only after login returns normally; if it throws, the exception goes to
        // onLoginError instead.
        eventBus.post(EventFactory.of(ConnectStep.ConnectNewAccount));
        return true;
    }

    private void onLoginSuccess(Boolean result) {
        navigator.closeCurrentScreen();
        navigator.openIptvHome();
    }

    private void onLoginError(boolean finishActivity, Throwable error) {
        // A cancelled future reports CancellationException; it is ignored so that disconnect
        // cancelling a login shows no dialog.
        if (error instanceof CancellationException) {
            return;
        }
        navigator.showErrorDialog(error.getMessage(), finishActivity, false, null);
    }

    public void disconnect(Account account, boolean goBack) {
        if (loginHandler != null) {
            loginHandler.stop();
        }

        FutureUtil.cancel(this.connectFuture);

        // The account is updated on the disk IO executor, and onConnected runs on the main thread
        // only after that succeeds.
        FutureUtil.create(() -> markDisconnected(account), executors.getDiskIOExecutor())
                .onSuccess(o -> onConnected(goBack, o))
                .action(executors.getMainThreadExecutor());
    }

    public void connect(Account account, boolean finishActivity) {
        // setValue needs the main thread, so connect must be called from it.
        selectedAccount.setValue(account);

        connectFuture = executors.getDiskIOExecutor().submit(() -> doLogin(account));
        FutureUtil.create(connectFuture)
                .onSuccess(b -> onLoginSuccess(b))
                .onError(e -> onLoginError(finishActivity, e))
                .action(executors.getMainThreadExecutor());
    }

    public LiveData<Account> getAccount() {
        return selectedAccount;
    }

    public LiveData<Integer> getStatus() {
        return status;
    }
}
