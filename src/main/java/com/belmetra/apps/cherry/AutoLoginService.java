/*
 * Runs a foreground service that logs the connected account back in without the user opening the
 * app. onStartCommand stops at once if the repository reports a login state other than Idle.
 * Otherwise it posts message 1 to a main-looper handler, which rechecks the network every 5
 * seconds and, once it is up, runs autoLogin on the disk IO executor. autoLogin checks
 * authorization, reloads the connected account and runs its login handler, and the service always
 * stops afterwards. An OpenApp event cancels the work early. loginFuture is the one reference to
 * the background task; it is cancelled before each restart and on destroy.
 */
package com.belmetra.apps.cherry;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.core.app.NotificationManagerCompat;
import androidx.lifecycle.MutableLiveData;

import com.belmetra.apps.cherry.model.ConnectStep;
import com.belmetra.apps.cherry.model.EventFactory;
import com.belmetra.lib.commons.cherry.api.AccountLoginState;
import com.belmetra.lib.commons.cherry.api.AppContext;
import com.belmetra.lib.commons.cherry.api.IRepository;
import com.belmetra.lib.commons.cherry.api.entiy.Account;
import com.belmetra.lib.commons.deviceutil.Network;
import com.belmetra.lib.commons.deviceutil.QLog;
import com.belmetra.lib.commons.deviceutil.ValueUtil;
import com.belmetra.lib.commons.future.FutureUtil;
import com.belmetra.lib.commons.future.IAppExecutors;
import com.belmetra.lib.commons.mga.IMga;
import com.belmetra.lib.commons.mga.auth.IAuthModule;
import com.belmetra.lib.commons.settings.ISettings;
import com.belmetra.lib.commons.webapi.httpclient.ApiError;

import java.util.concurrent.CompletableFuture;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The protected fields below are filled during InjectableService.onCreate, before this class's
 * onCreate body uses them.
 */
public class AutoLoginService extends InjectableService {
    protected final QLog logger = QLog.build(AutoLoginService.class);
    protected final int loginMode = 1;
    protected IAppExecutors appExecutors;
    /**
     * Bound to the main looper, so message 1 and its delayed retries are handled on the main
     * thread.
     */
    protected Handler handler = new Handler(Looper.getMainLooper(), this::handleMessage);
    protected CompletableFuture<?> loginFuture;
    protected AppContext appContext;
    protected IRepository repository;
    protected IMga mga;
    protected ISettings settings;
    protected EventBus eventBus;

    private void autoLogin() {
        try {
            boolean isAuthSuccess = false;
            if (!ValueUtil.isTrue(appContext.isPassAuth())) {
                try {
                    IAuthModule authModule = mga.getAuthModule();
                    isAuthSuccess = authModule.isAuthSuccess();
                    if (!isAuthSuccess) {
                        // A failed check gets one reset and a second check; an ApiError from
                        // either call is logged, and isAuthSuccess stays at whatever it held
                        // before the throw.
                        authModule.reset();
                        isAuthSuccess = authModule.isAuthSuccess();
                    }
                } catch (ApiError e) {
                    logger.d(e);
                }
                logger.e("isAuthSuccess: " + isAuthSuccess);
            }
            if (!isAuthSuccess) return;
            repository.checkLogin();
            Account connectedAccount = repository.getConnectedAccount();
            // With no connected account, or an account flagged isWebStalker, there is nothing to
            // log in, and the finally block still stops the service.
            if (connectedAccount == null) return;
            if (connectedAccount.isWebStalker) return;
            try {
                // A fresh counter starting at 0 is created for each login attempt and passed to
                // the login handler.
                MutableLiveData<Integer> counter = new MutableLiveData<>(0);
                repository.createLoginHandler(connectedAccount, counter).login();
                // Reached only when login() returns normally; any exception from creating or
                // running the handler is logged and swallowed.
                eventBus.post(EventFactory.of(ConnectStep.ConnectNewAccount));
            } catch (Exception e) {
                logger.e(e);
            }
        } finally {
            // The finally block ends the service on every path, including the early returns above
            // and unchecked exceptions.
            stopSelf();
        }
    }

    private void showForegroundNotification() {
        logger.e("startForeground");
        // The app name serves as channel id, channel name and title, and its hashCode as the
        // notification id, so notify and startForeground share one id.
        String channelId = getString(R.string.app_name);
        String channelName = channelId;
        String str = "";
        NotificationChannel notificationChannel = new NotificationChannel(channelId, channelName,
                NotificationManager.IMPORTANCE_HIGH);
        notificationChannel.setName(channelName);
        notificationChannel.setDescription(str);
        // A null sound keeps the channel silent even at IMPORTANCE_HIGH.
        notificationChannel.setSound(null, null);

        NotificationManager notificationManager =
                (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        notificationManager.createNotificationChannel(notificationChannel);

        String contentText = "Running";
        Notification.Builder builder = new Notification.Builder(this)
                .setContentTitle(channelId)
                .setContentText(contentText)
                .setWhen(System.currentTimeMillis())
                .setSmallIcon(R.mipmap.ic_launcher)
                .setChannelId(channelId);
        NotificationManagerCompat.from(this).notify(channelId.hashCode(), builder.build());
        // Uses the same id as the notify call above, so the notification already shown becomes the
        // foreground notification.
        startForeground(channelId.hashCode(), builder.build());
    }

    public void startAutoLogin() {
        // The app context is initialised on every start, before the background task that depends
        // on it.
        appContext.init(getApplicationContext(), appExecutors);

        // Cancels any earlier login future before the reference is replaced, so the service tracks
        // only one task.
        FutureUtil.cancel(loginFuture);
        // The auth, repository and login calls run on the disk IO executor, off the main thread
        // that calls this method.
        loginFuture = CompletableFuture.runAsync(this::autoLogin, appExecutors.getDiskIOExecutor());
    }

    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                // Example: with no network, message 1 is re-sent after 5000 ms. The check
                // therefore repeats every 5 seconds until it passes or onDestroy clears the queue.
                boolean isNetworkAvailable = Network.isNetworkAvailable(getApplicationContext());
                if (isNetworkAvailable) {
                    startAutoLogin();
                } else {
                    //wait for network available
                    handler.sendEmptyMessageDelayed(1, 5000);
                }
                break;
        }
        // Returning true marks every message as handled, including unknown what codes.
        return true;
    }

    @Override
    public void onCreate() {
        // super.onCreate runs the injection in InjectableService, so it must come before eventBus
        // is used on the next line.
        super.onCreate();
        eventBus.register(this);
        showForegroundNotification();
    }

    @Override
    public void onDestroy() {
        logger.e("destroy");
        eventBus.unregister(this);
        // Drops pending network retries so that startAutoLogin cannot run after destroy.
        handler.removeCallbacksAndMessages(null);
        FutureUtil.cancel(loginFuture);
        super.onDestroy();
    }

    /**
     * Delivered on the main thread; OpenApp cancels the pending login and stops the service, and
     * other actions are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventFactory event) {
        switch (event.getAction()) {
            case OpenApp: {
                logger.e("cancel auto login");
                FutureUtil.cancel(loginFuture);
                stopSelf();
                break;
            }
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        logger.e("onStartCommand");

        AccountLoginState accountLoginState = repository.getConnectedAccountLoginState();
        // A null state counts like Idle and lets auto login proceed; any other state stops the
        // service at once.
        if (accountLoginState != null && accountLoginState != AccountLoginState.Idle) {
            logger.e("Account is logged in: + ");
            stopSelf();
        } else {
            logger.e("Ready start auto login");
            // Removing a pending message 1 before sending merges repeated start commands into one
            // network check cycle.
            handler.removeMessages(1);
            handler.sendEmptyMessage(1);
        }

        return super.onStartCommand(intent, flags, startId);
    }
}
