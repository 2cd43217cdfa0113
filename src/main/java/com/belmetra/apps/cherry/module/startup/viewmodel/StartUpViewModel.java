/*
 * Runs the startup checks off the main thread and routes to the first real screen. start() records
 * startTime and submits startupFlow to the disk IO executor. startupFlow checks network, updates
 * and authorization, then logs into account 0 or picks an account path, depending on the app start
 * mode. Progress rises by 5 per step through progress, which the login handler also receives.
 * Navigation and error screens wait until the startup animation, if enabled, has run for
 * animationDuration ms since startTime, using a main-looper handler.
 */
package com.belmetra.apps.cherry.module.startup.viewmodel;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.belmetra.apps.cherry.R;
import com.belmetra.apps.cherry.common.ui.base.BaseViewModel;
import com.belmetra.apps.cherry.settings.SettingKeys;
import com.belmetra.apps.cherry.dvr.ErrorAwareNavigator;
import com.belmetra.apps.cherry.model.ConnectStep;
import com.belmetra.apps.cherry.model.EventFactory;
import com.belmetra.apps.cherry.update.helper.UpdateChecker;
import com.belmetra.lib.commons.cherry.api.AccountLoginState;
import com.belmetra.lib.commons.cherry.api.AppContext;
import com.belmetra.lib.commons.cherry.api.IRepository;
import com.belmetra.lib.commons.cherry.api.constants.VodType;
import com.belmetra.lib.commons.cherry.api.entiy.Account;
import com.belmetra.lib.commons.cherry.api.entiy.TvCategory;
import com.belmetra.lib.commons.future.Callback;
import com.belmetra.lib.commons.deviceutil.Network;
import com.belmetra.lib.commons.deviceutil.QLog;
import com.belmetra.lib.commons.deviceutil.ValueUtil;
import com.belmetra.lib.commons.future.FutureUtil;
import com.belmetra.lib.commons.future.IAppExecutors;
import com.belmetra.lib.commons.mga.AppMode;
import com.belmetra.lib.commons.mga.IMga;
import com.belmetra.lib.commons.settings.ISettings;
import com.belmetra.lib.commons.tmdb.api.MediaInfoWebApi;
import com.belmetra.lib.commons.webapi.httpclient.ApiError;
import com.belmetra.lib.commons.webapi.httpclient.HttpCodeError;
import com.belmetra.lib.commons.webapi.httpclient.HttpIOError;

import org.greenrobot.eventbus.EventBus;

public class StartUpViewModel extends BaseViewModel {
    private final QLog logger = QLog.build(StartUpViewModel.class);

    @SuppressLint("StaticFieldLeak")
    private final Context context;
    private final AppContext appContext;
    private final IMga mga;
    private final ISettings settings;
    private final IRepository repository;
    private final IAppExecutors appExecutors;
    private final ErrorAwareNavigator router;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private long startTime;
    /**
     * Starts as true; start() resets it to animationEnabled, and hideLoading clears it after
     * animationDuration.
     */
    private final MutableLiveData<Boolean> loading = new MutableLiveData<>(true);
    private final MutableLiveData<Integer> progress;
    /**
     * Highest value posted so far, kept because postValue applies later and getValue can lag. For
     * example, a value of 10 with 15 still pending gives max(15,10)+5 = 20, not 15.
     */
    private int postedProgress;
    private final boolean autoConnect;
    private final boolean animationEnabled;
    private final long animationDuration;

    private final MediaInfoWebApi startupTracker;

    private final UpdateChecker authChecker;
    private final EventBus eventBus;

    public StartUpViewModel(
            Context context,
            AppContext appContext,
            ISettings settings,
            IMga mga,
            IAppExecutors appExecutors,
            IRepository repository,
            ErrorAwareNavigator router,
            UpdateChecker authChecker,
            EventBus eventBus,
            MediaInfoWebApi startupTracker
    ) {
        this.context = context;
        this.appContext = appContext;
        this.settings = settings;
        this.mga = mga;
        this.appExecutors = appExecutors;
        this.repository = repository;
        this.router = router;
        this.authChecker = authChecker;
        this.eventBus = eventBus;
        this.startupTracker = startupTracker;
        this.progress = new MutableLiveData<>(0);
        // Read once here, so later settings changes are not seen by this view model.
        this.autoConnect = settings.getBoolean(SettingKeys.AutoConnectToLastPortal);
        this.animationEnabled = settings.getBoolean(SettingKeys.EnableStartUpAnim);
        this.animationDuration = settings.getLong(SettingKeys.StartUpAnimDuration);
    }


    private void showStatusMessage(int msgId) {
        postStatusMessage(msgId, false);
    }

    /**
     * Within the first 1000 ms after startTime, the message is posted 500 ms later on the main
     * looper; after that it is shown at once on the calling thread. For example, at 300 ms elapsed
     * it appears at about 800 ms.
     */
    private void postStatusMessage(int msgId, boolean fatel) {
        if (appContext.now() - startTime > 1000)
            router.showErrorMessage(msgId, false, fatel, getMacLabel());
        else
            handler.postDelayed(() -> showDelayedStatus(msgId, fatel), 500);
    }

    private synchronized void addProgress() {
        Integer value = progress.getValue();
        // Nothing is posted while progress holds null.
        if (value == null) return;
        postedProgress = Math.max(postedProgress, value) + 5;
        progress.postValue(postedProgress);
    }

    /**
     * Steps run in this order: network, update check, already-passed auth, then the auth module;
     * each passed step adds 5. A pending update returns false without a message here. HttpIOError
     * and HttpCodeError leave isAuthSuccess true, so only an ApiError or a false result from the
     * auth module blocks startup with a fatal auth error.
     */
    private boolean checkAuth() {
        addProgress();
        boolean isAuthSuccess = true;
        if (!Network.isNetworkAvailable(context)) {
            showStatusMessage(R.string.msg_no_connection);
            return false;
        }
        addProgress();
        if (authChecker.checkForUpdate(context)) {
            return false;
        }

        // Already pass auth here, no need auth again.
        if (ValueUtil.isTrue(appContext.isPassAuth())) return true;
        addProgress();
        try {
            isAuthSuccess = mga.getAuthModule().isAuthSuccess();
        } catch (HttpIOError | HttpCodeError e) {
            //  ignore these errors.
        } catch (ApiError e) {
            logger.e("Auth, Api Error: " + e);
            e.printStackTrace();
            isAuthSuccess = false;
        }
        logger.i("isAuthSuccess: " + isAuthSuccess);
        if (!isAuthSuccess) {
            postStatusMessage(R.string.msg_auth_error, true);
            return false;
        }
        addProgress();
        return true;
    }

    /**
     * Delays the callback by whatever remains of the animation, otherwise runs it now on the
     * current thread. For example, with a 3000 ms duration and 1200 ms elapsed, it runs after 1800
     * ms on the main looper.
     */
    private void runAfterAnimation(final Callback callback) {
        long elapseTime = appContext.now() - startTime;
        if (this.animationEnabled && elapseTime < animationDuration) {
            handler.postDelayed(callback::call, animationDuration - elapseTime);
        } else {
            callback.call();
        }
    }

    private String getMacLabel() {
        return "MAC: " + appContext.getMacWithPoint();
    }

    private void connectAccount(Account account, boolean autoCreate) {
        addProgress();
        boolean isLoaded = (repository.getConnectedAccountLoginState() == AccountLoginState.Done);
        if (isLoaded) {
            this.eventBus.post(EventFactory.of(ConnectStep.ConnectNewAccount));
            // Drops every pending post on this handler, including hideLoading and delayed status
            // messages, before leaving for home.
            handler.removeCallbacksAndMessages(null);

            // Each feature is enabled only when it has at least one category, or at least one
            // radio channel.
            this.appContext.setMovieEnable(repository.getMovieCategoryCount(VodType.Movie) != 0);
            this.appContext.setSeriesEnable(repository.getMovieCategoryCount(VodType.Series) != 0);

            final TvCategory rAllCatgory = TvCategory.createRadioAllCategory(context);
            this.appContext.setRadioEnable(repository.getTvChannelTotal(rAllCatgory, false) != 0);

            runAfterAnimation(router::openIptvHome);
            return;
        }
        try {
            // The login handler receives the progress LiveData, so it can push its own progress
            // values.
            repository.createLoginHandler(account, progress)
                    .login();
            this.eventBus.post(EventFactory.of(ConnectStep.ConnectNewAccount));
            handler.removeCallbacksAndMessages(null);
            runAfterAnimation(router::openIptvHome);
        } catch (ApiError e) {
            // Re-input is offered only for accounts that were not auto-created.
            showLoginError(e.getMessage(), !autoCreate);
        }
    }

    /**
     * Configuration loading and the login check run even when auth failed; only the account step
     * is skipped.
     */
    private void startupFlow() {
        boolean auth = checkAuth();

        startupTracker.loadConfiguration();
        repository.checkLogin();

        if (!auth) {
            return;
        }

        switch (AppMode.fromCode(settings.getInt(SettingKeys.AppStartMode))) {
            // This mode always logs into the account with id 0.
            case MODE_SECRET_SERVER_PRE:
                loginFirstAccount();
                break;
            default:
                connectOrSelectAccount();
                break;
        }
    }

    private void navigateToLogin() {
        router.openAccountManager(true);
    }

    private void navigateToHome() {
        router.openAccountManager(true);
    }

    private void showDelayedError(String error, boolean isReinput) {
        router.showErrorDialog(error, isReinput, false, getMacLabel());
    }

    private void showDelayedStatus(int msgId, boolean fatal) {
        router.showErrorMessage(msgId, false, fatal, getMacLabel());
    }

    private void hideLoading() {
        loading.setValue(false);
    }

    /**
     * Any throwable from startupFlow ends in the generic unknown-error message.
     */
    private void onUnknownError(Throwable throwable) {
        showStatusMessage(R.string.msg_unknown_error);
    }

    /**
     * Must run on the main thread, since loading uses setValue. Executors are reset before
     * appContext.init receives them, and startTime is taken after init, so every animation delay
     * is measured from this call.
     */
    public void start() {
        appExecutors.reset();
        appContext.init(context, appExecutors);
        startTime = appContext.now();
        loading.setValue(animationEnabled);
        if (animationEnabled) {
            handler.postDelayed(this::hideLoading, animationDuration);
        }
        // Errors thrown by startupFlow are routed to onUnknownError.
        FutureUtil.create(track(appExecutors.getDiskIOExecutor().submit(this::startupFlow)))
                .onError(this::onUnknownError)
                .action(appExecutors.getNormalExecutor());
    }

    public LiveData<Boolean> getLoadingState() {
        return loading;
    }

    public LiveData<Integer> getProgress() {
        return progress;
    }


    public ISettings getSettings() {
        return settings;
    }

    /**
     * With no accounts, opens the welcome screen; with accounts but none connected, opens the
     * account manager. A connected account is logged into only when autoConnect is on; otherwise
     * it is marked disconnected, its data flags are cleared, and it is saved.
     */
    protected void connectOrSelectAccount() {
        int count = repository.getAccountCount();
        if (count == 0) {
            runAfterAnimation(router::openWelcome);
            return;
        } else {
            addProgress();
            Account account = repository.getConnectedAccount();
            if (account == null) {
                runAfterAnimation(this::navigateToLogin);
            } else {
                if (!autoConnect) { // 如果已有帐号选择了不自动登录
                    account.isConnected = false;
                    account.setAllDataReadyToFalse();
                    repository.update(account);
                    runAfterAnimation(this::navigateToHome);
                    return;
                }
                connectAccount(account, false);
            }
        }
    }

    /**
     * A missing account 0 shows a login error without re-input. Otherwise it connects with
     * autoCreate true, so a later login failure also offers no re-input.
     */
    protected void loginFirstAccount() {
        final long id = 0L;
        Account account = repository.getAccount(id);
        if (account == null) {
            // login error, account not exists.
            String errorMessage = context.getString(R.string.login_error_bad_account);
            showLoginError(errorMessage, false);
        } else {
            connectAccount(account, true);
        }
    }

    /**
     * duration is negative while the animation is still running, and the dialog then waits for the
     * remainder plus 500 ms. For example, with a 3000 ms animation and 1000 ms elapsed, duration
     * is -2000 and the dialog shows after 2500 ms.
     */
    public void showLoginError(String error, boolean isReInput) {
        long now = appContext.now();
        long duration = now - startTime - animationDuration;
        if (animationEnabled && duration < 0) {
            handler.postDelayed(() -> showDelayedError(error, isReInput), -duration + 500);
        } else {
            router.showErrorDialog(error, isReInput, false, getMacLabel());
        }
    }

}
