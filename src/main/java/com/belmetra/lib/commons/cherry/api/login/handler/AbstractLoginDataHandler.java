/*
 * Runs the sign-in and data load shared by every portal type; subclasses supply only the client
 * and whether VOD exists. login() marks the account Logging, signs in, connects the account in the
 * repository, downloads into the store when needsDownload() asks for it, saves the account, sets
 * the app's protocol and feature flags from what is stored, then starts the session and marks
 * Done. Any ApiError or runtime failure marks the account Failed and is rethrown. stop() only sets
 * a flag that the next progress step checks, so a cancel takes effect between steps.
 */
package com.belmetra.lib.commons.cherry.api.login.handler;

import androidx.lifecycle.MutableLiveData;

import com.belmetra.lib.commons.cherry.api.AccountLoginState;
import com.belmetra.lib.commons.cherry.api.AppContext;
import com.belmetra.lib.commons.cherry.api.client.PortalClient;
import com.belmetra.lib.commons.cherry.api.constants.LoginMode;
import com.belmetra.lib.commons.cherry.api.constants.VodType;
import com.belmetra.lib.commons.cherry.api.entiy.Account;
import com.belmetra.lib.commons.cherry.api.entiy.TvCategory;
import com.belmetra.lib.commons.cherry.api.entiy.TvChannel;
import com.belmetra.lib.commons.cherry.api.login.ILogin;
import com.belmetra.lib.commons.cherry.api.repository.Repository;
import com.belmetra.lib.commons.webapi.httpclient.ApiError;

import java.util.List;

/**
 * A login: signs in to the portal, then downloads its categories, channels, VOD categories and
 * EPG into the store, unless the login mode lets the stored copy serve: PeriodUpdate downloads
 * once the update period has passed since the last download, FastLogin only when nothing was
 * downloaded yet, AlwaysUpdate every time. Progress goes from 0 to 100.
 */
public abstract class AbstractLoginDataHandler implements ILogin {
    protected final Account account;
    protected final Repository repository;
    protected final AppContext appContext;
    private final MutableLiveData<Integer> progress;
    /**
     * The mode used unless setLoginMode is called; it must be set before login() to take effect.
     */
    private LoginMode loginMode = LoginMode.PeriodUpdate;
    /**
     * One day in milliseconds: 24 * 3600 * 1000 = 86,400,000.
     */
    private long loginUpdatePeriod = 24 * 3600 * 1000L;
    /**
     * Volatile so that stop() called from another thread is seen by the thread running login().
     */
    private volatile boolean stopped;

    protected AbstractLoginDataHandler(Account account, Repository repository, MutableLiveData<Integer> progress) {
        this.account = account;
        this.repository = repository;
        this.appContext = repository.getRepositoryContext().getAppContext();
        this.progress = progress;
    }

    public void setLoginMode(LoginMode loginMode) {
        this.loginMode = loginMode;
    }

    public void setLoginUpdatePeriod(long loginUpdatePeriod) {
        this.loginUpdatePeriod = loginUpdatePeriod;
    }

    /** The client of the account's portal. */
    protected abstract PortalClient createClient();

    /** Whether the portal has movies and series. */
    protected boolean hasVod() {
        return true;
    }

    @Override
    public void stop() {
        stopped = true;
    }

    @Override
    public void login() throws ApiError {
        // Reset on each run so a stop from an earlier login does not cancel this one.
        stopped = false;
        repository.setLoginState(account, AccountLoginState.Logging);
        try {
            post(0);
            PortalClient client = createClient();
            client.signIn();
            step(20);
            // Comes before needsDownload and download, whose store reads and writes are scoped by
            // the repository to the connected account.
            repository.connect(account);
            if (needsDownload()) {
                download(client);
                // Only a completed download moves the time PeriodUpdate measures from; the movie
                // and series ready flags are cleared after each download.
                account.lastLoginTime = appContext.now();
                account.isMovieReady = false;
                account.isSeriesReady = false;
            }
            // Runs on both paths, so the new login time and cleared ready flags are written when a
            // download happened.
            repository.update(account);
            appContext.setProtocol(account.protocol);
            // The flags come from the store, not from this run's download, so they are also set
            // when FastLogin or PeriodUpdate skips the download.
            appContext.setMovieEnable(repository.getMovieCategoryCount(VodType.Movie) != 0);
            appContext.setSeriesEnable(repository.getMovieCategoryCount(VodType.Series) != 0);
            appContext.setRadioEnable(repository.getTvChannelTotal(TvCategory.createRadioAllCategory(
                    repository.getRepositoryContext().getContext()), false) != 0);
            // The session starts only after the data is stored and every flag is set.
            repository.startSession(account, client);
            repository.setLoginState(account, AccountLoginState.Done);
            post(100);
        } catch (ApiError | RuntimeException e) {
            repository.setLoginState(account, AccountLoginState.Failed);
            throw e;
        }
    }

    /** True when the stored data may not serve: see the class comment. */
    protected boolean needsDownload() {
        TvCategory all = TvCategory.createAllCategory(repository.getRepositoryContext().getContext());
        TvCategory radio = TvCategory.createRadioAllCategory(repository.getRepositoryContext().getContext());
        // No earlier download, or no TV and no radio channels stored, forces a download whatever
        // the mode.
        if (account.lastLoginTime == 0 || repository.getTvChannelTotal(all, false) + repository.getTvChannelTotal(radio, false) == 0) {
            return true;
        }
        switch (loginMode) {
            case PeriodUpdate:
                // Strictly greater: with the default period, a download 25 hours ago gives 25 h >
                // 24 h and downloads again, while exactly 24 hours does not.
                return appContext.now() - account.lastLoginTime > loginUpdatePeriod;
            case FastLogin:
                return false;
            // AlwaysUpdate, and any other mode, downloads every time.
            default:
                return true;
        }
    }

    /**
     * Fetches live categories, then live channels, stores both, then VOD categories, then the
     * login EPG for the fetched channels, posting 35, 55, 70 and 90 between them.
     */
    private void download(PortalClient client) throws ApiError {
        List<TvCategory> categories = client.getLiveCategories();
        step(35);
        List<TvChannel> channels = client.getLiveChannels();
        step(55);
        // Both lists are written only after both fetches succeeded, so a failed or stopped fetch
        // leaves the stored live data as it was.
        repository.replaceLiveData(categories, channels);
        if (hasVod()) {
            repository.replaceVodCategories(VodType.Movie, client.getVodCategories(VodType.Movie));
            repository.replaceVodCategories(VodType.Series, client.getVodCategories(VodType.Series));
        }
        step(70);
        // The stored EPG is cleared first, so the programmes saved next are the only ones kept for
        // the account.
        repository.removeAllEpg();
        repository.saveTvEpg(client.getLoginEpg(channels));
        step(90);
    }

    /**
     * Checks the stop flag before posting, so stop() surfaces as an ApiError at the next step
     * rather than interrupting a running portal call.
     */
    private void step(int value) throws ApiError {
        if (stopped) {
            throw new ApiError("The login was stopped");
        }
        post(value);
    }

    private void post(int value) {
        // postValue hands the value to observers on the main thread and works from a worker
        // thread; values posted in quick succession may reach observers only as the last one. A
        // null progress skips reporting.
        if (progress != null) progress.postValue(value);
    }
}
