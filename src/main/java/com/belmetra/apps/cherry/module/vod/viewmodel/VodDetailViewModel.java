/*
 * Holds a VOD detail screen's state as LiveData and runs its loads on executors. refreshVod loads
 * the full Vod and a recommendation list in the background. On the main thread, onVodLoaded then
 * publishes the Vod and calls resolveTmdbBinding. resolveTmdbBinding takes a TMDB id from the Vod
 * or searches the repository for one, then calls loadBinding. loadBinding runs fetchBindingData,
 * which shows cached TMDB info first and then fresh info; applyBinding turns that info into title,
 * actors and the description flag. play opens the series screen or fetches a movie URL and opens
 * the player, and cancelPendingLoads cancels outstanding futures.
 */
package com.belmetra.apps.cherry.module.vod.viewmodel;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.belmetra.lib.commons.tmdb.TmdbInfo;
import com.belmetra.lib.commons.tmdb.TmdbMediaType;
import com.belmetra.lib.commons.tmdb.TmdbRepository;
import com.belmetra.lib.commons.tmdb.db.ActorEntity;

import com.google.common.util.concurrent.ListenableFuture;
import com.belmetra.apps.cherry.R;
import com.belmetra.apps.cherry.common.ui.base.BaseViewModel;
import com.belmetra.apps.cherry.dvr.ErrorAwareNavigator;
import com.belmetra.apps.cherry.module.vod.view.VodPlaybackState;
import com.belmetra.lib.commons.cherry.api.IRepository;
import com.belmetra.lib.commons.cherry.api.constants.SpecialVodCategoryId;
import com.belmetra.lib.commons.cherry.api.entiy.MediaURL;
import com.belmetra.lib.commons.cherry.api.entiy.Vod;
import com.belmetra.lib.commons.cherry.api.entiy.VodTmdbBindingInfo;
import com.belmetra.lib.commons.deviceutil.ValueUtil;
import com.belmetra.lib.commons.future.FutureUtil;
import com.belmetra.lib.commons.future.IAppExecutors;

import java.util.List;
import java.util.Objects;
import java.util.concurrent.CancellationException;

public class VodDetailViewModel extends BaseViewModel {

    /**
     * True while fetchBindingData runs; written with postValue because it runs on a background
     * thread.
     */
    private final MutableLiveData<Boolean> bindingLoading;

    private final MutableLiveData<Boolean> loading;

    /**
     * Starts as an empty Vod, so refreshVod and fetchMovieUrl have a non-null value to send before
     * any load finishes.
     */
    private final MutableLiveData<Vod> vodData = new MutableLiveData<>(new Vod());

    /**
     * The negation of vod.isAdult, set in onVodLoaded.
     */
    private final MutableLiveData<Boolean> safeForAll;

    private final MutableLiveData<List<Vod>> recommendations;

    /**
     * Actor list from the TMDB info; updated only with a non-empty list, so an empty result keeps
     * the previous one.
     */
    private final MutableLiveData<List<ActorEntity>> sourceList;
    /**
     * Receives image strings through updateTitle: vod.image, or the TMDB detail image or
     * fallbackImage.
     */
    private final MutableLiveData<String> title;
    private final MutableLiveData<Boolean> hasDescription;
    /**
     * Defaults to the ALL category until setCategoryId; it only affects the recommendation query
     * in loadVodDetail.
     */
    private long categoryId;

    @SuppressLint({"StaticFieldLeak"})
    private final Context context;
    private final IAppExecutors executors;
    private final IRepository repository;
    private final ErrorAwareNavigator navigator;
    private final TmdbRepository tmdbRepository;
    /**
     * The three futures are kept so cancelPendingLoads, and for bindingFuture also loadBinding,
     * can cancel them.
     */
    private ListenableFuture<Vod> vodFuture;
    private ListenableFuture<MediaURL> urlFuture;
    private ListenableFuture<?> bindingFuture;
    /**
     * Last TMDB info loaded, or null before any binding. resolveTmdbBinding uses it to choose
     * between a first bind and a check for a changed id.
     */
    private TmdbInfo tmdbInfo;

    public VodDetailViewModel(Context context, IAppExecutors iAppExecutors, IRepository iRepository, ErrorAwareNavigator vodActions, TmdbRepository tmdbRepo) {
        Boolean bool = Boolean.FALSE;
        this.bindingLoading = new MutableLiveData<>(bool);
        this.loading = new MutableLiveData<>(bool);
        this.safeForAll = new MutableLiveData<>(bool);
        this.recommendations = new MutableLiveData<>();
        this.sourceList = new MutableLiveData<>();
        this.title = new MutableLiveData<>();
        this.hasDescription = new MutableLiveData<>(bool);
        this.categoryId = SpecialVodCategoryId.ALL.getId();
        this.context = context;
        this.executors = iAppExecutors;
        this.repository = iRepository;
        this.navigator = vodActions;
        this.tmdbRepository = tmdbRepo;
    }

    private VodTmdbBindingInfo searchTmdbBinding(Vod vod) throws Exception {
        return this.repository.searchTmdbBindingInfo(vod);
    }

    private MediaURL fetchMovieUrl() throws Exception {
        return this.repository.getVodMovieUrl(this.vodData.getValue());
    }

    public void applyBinding() {
        if (this.tmdbInfo == null) {
            return;
        }
        // Prefers the detail image and falls back to fallbackImage when it is null or empty. If
        // both are empty, updateTitle leaves the title as it is.
        String title = this.tmdbInfo.getDetail().image;
        if (TextUtils.isEmpty(title)) {
            title = this.tmdbInfo.getDetail().fallbackImage;
        }
        updateTitle(title);
        if (!ValueUtil.isListEmpty(this.tmdbInfo.getActors())) {
            this.sourceList.postValue(this.tmdbInfo.getActors());
        }
        // True only for a non-empty youtubeKey, the same condition openHomepage needs before it
        // can open anything.
        this.hasDescription.postValue(Boolean.valueOf(!TextUtils.isEmpty(this.tmdbInfo.getDetail().youtubeKey)));
    }

    private void bindTmdbInfo(final Vod vod, VodTmdbBindingInfo result) {
        // A null search result means no binding was found; the title stays at the vod.image set in
        // resolveTmdbBinding.
        if (result == null) {
            return;
        }
        loadBinding(vod, result.tmdbId);
    }

    private void bindTmdbIfChanged(final Vod vod, VodTmdbBindingInfo wrapper) {
        if (wrapper == null) {
            return;
        }
        TmdbInfo info = this.tmdbInfo;
        // Compares the string id with the numeric detail id as text. For example, "550" against id
        // 550 matches, so nothing reloads; "551" starts a new binding load.
        if (info != null && Objects.equals(wrapper.tmdbId, String.valueOf(info.getDetail().id))) {
            return;
        }
        loadBinding(vod, wrapper.tmdbId);
    }

    public boolean cancelPendingLoads() {
        // The binding load is always cancelled, but the Vod and URL loads only while the loading
        // flag is true.
        FutureUtil.cancel(this.bindingFuture);
        boolean loading = ValueUtil.isTrue(this.loading);
        if (loading) {
            FutureUtil.cancel(this.vodFuture);
            FutureUtil.cancel(this.urlFuture);
            // Uses setValue, so this must be called on the main thread. The return value tells the
            // caller whether a detail or URL load was in progress.
            this.loading.setValue(Boolean.FALSE);
        }
        return loading;
    }

    private void fetchBindingData(String tmdbId, Vod vod) {
        try {
            this.bindingLoading.postValue(Boolean.TRUE);
            // A non-numeric id throws NumberFormatException into the binding future; the finally
            // block still clears bindingLoading.
            long id = Long.parseLong(tmdbId);

            // The first lookup may already have data to show; the second one replaces it.
            switch (vod.vodType) {
                // Only Series and Movie load anything; any other vodType leaves tmdbInfo
                // unchanged.
                case Series:
                    this.tmdbInfo = this.tmdbRepository.getCachedInfo(TmdbMediaType.Series, id);
                    if (this.tmdbInfo == null) {
                        // With nothing cached, the Vod's own image stands in as the title until
                        // the fresh info arrives.
                        updateTitle(vod.image);
                    } else {
                        updateTitle(this.tmdbInfo.getDetail().image);
                        applyBinding();
                    }
                    // Overwrites tmdbInfo with the fetched result. If that result is null,
                    // applyBinding returns early and the cached values already posted stay on
                    // screen.
                    this.tmdbInfo = this.tmdbRepository.fetchInfo(TmdbMediaType.Series, id);
                    applyBinding();
                    break;
                case Movie:
                    this.tmdbInfo = this.tmdbRepository.getCachedInfo(TmdbMediaType.Movie, id);
                    if (this.tmdbInfo == null) {
                        updateTitle(vod.image);
                    } else {
                        updateTitle(this.tmdbInfo.getDetail().image);
                        applyBinding();
                    }
                    this.tmdbInfo = this.tmdbRepository.fetchInfo(TmdbMediaType.Movie, id);
                    applyBinding();
                    break;
            }

        } finally {
            // Runs even when parsing or fetching throws, so the binding spinner always ends.
            this.bindingLoading.postValue(Boolean.FALSE);
        }
    }

    public LiveData<Boolean> getLoading() {
        return this.loading;
    }

    public LiveData<Vod> getVod() {
        return this.vodData;
    }

    public LiveData<Boolean> getBindingLoading() {
        return this.bindingLoading;
    }

    public LiveData<List<Vod>> getRecommendations() {
        return this.recommendations;
    }

    public LiveData<Boolean> getSafeForAll() {
        return this.safeForAll;
    }

    public LiveData<Boolean> getHasDescription() {
        return this.hasDescription;
    }

    public LiveData<String> getTitle() {
        return this.title;
    }

    public LiveData<List<ActorEntity>> getSourceList() {
        return this.sourceList;
    }

    private void hideLoading() {
        this.loading.setValue(Boolean.FALSE);
    }

    protected void loadBinding(Vod vod, String tmdbId) {
        // Cancels the previous binding task first, so an older id cannot overwrite tmdbInfo after
        // a newer request starts.
        FutureUtil.cancel(this.bindingFuture);
        this.bindingFuture = FutureUtil.asyncTask(() -> {
            fetchBindingData(tmdbId, vod);
        }, this.executors.getNormalExecutor());
    }

    private Vod loadVodDetail(Vod current) throws Exception {
        // If the detail request throws, the recommendation request is skipped and the error
        // reaches onVodError.
        Vod fullVod = this.repository.getVodDetail(current);
        List<Vod> upcomingVodList = this.repository.getVodListForRecommend(current, this.categoryId, 14);
        // Recommendations are posted before the full Vod is returned, so they can appear before
        // vodData updates.
        this.recommendations.postValue(upcomingVodList);
        return fullVod;
    }

    private void onVodError(Throwable e) {
        // A cancellation from cancelPendingLoads is silent. The loading flag is cleared by
        // hideLoading in onFinish, not here.
        if (e instanceof CancellationException) {
            return;
        }
        this.navigator.showMessage("Failed to load vod info");
    }

    private void onMovieUrlError(Throwable e2) {
        // Clears loading before the cancellation check, so a cancelled URL request also ends the
        // spinner.
        this.loading.setValue(Boolean.FALSE);
        if (e2 instanceof CancellationException) {
            return;
        }
        this.navigator.showErrorCode(R.string.msg_can_not_get_the_url_of_the_video);
    }

    private void onMovieUrlLoaded(MediaURL mediaURL) {
        // A null URL is treated like a failed request, with the same error code.
        if (mediaURL == null) {
            this.loading.setValue(Boolean.FALSE);
            this.navigator.showErrorCode(R.string.msg_can_not_get_the_url_of_the_video);
            return;
        }
        Vod vod = this.vodData.getValue();
        if (vod == null) {
            return;
        }
        VodPlaybackState state = new VodPlaybackState();
        state.vod = vod;
        state.mediaUrl = mediaURL;
        this.navigator.openVodPlayer(state);
        // postValue, unlike the setValue calls in the other branches, so loading clears on a later
        // main-thread pass.
        this.loading.postValue(Boolean.FALSE);
    }

    public void onVodLoaded(Vod vod) {
        // Called on the main thread; vod must be non-null because isAdult is read straight after.
        this.vodData.setValue(vod);
        this.safeForAll.setValue(!vod.isAdult);
        resolveTmdbBinding(vod);
    }

    public void openHomepage() {
        if (this.tmdbInfo == null || TextUtils.isEmpty(this.tmdbInfo.getDetail().youtubeKey)) {
            return;
        }
        String id = this.tmdbInfo.getDetail().youtubeKey;
        this.navigator.openYoutube(id);
    }

    private void openSeries() {
        this.navigator.openVodSeries(this.vodData.getValue());
    }

    public void play() {
        // Dispatches on vodType: Series opens the series screen, Movie fetches a playback URL, and
        // other types do nothing.
        Vod vod = this.vodData.getValue();
        if (vod == null) {
            this.navigator.showMessage("Vod info is miss");
            return;
        }
        switch (vod.vodType) {
            case Series:
                openSeries();
                break;
            case Movie:
                requestMovieUrl();
                break;
        }
    }

    public void refreshVod() {
        this.loading.setValue(Boolean.TRUE);
        // The current value is captured before submitting, so the background task works on this
        // snapshot even if vodData changes.
        Vod vod = this.vodData.getValue();
        this.vodFuture = FutureUtil.asyncTask(() -> loadVodDetail(vod), this.executors.getNormalExecutor());
        // Handlers run on the main thread; onFinish clears loading after both success and error.
        FutureUtil.create(this.vodFuture)
                .onSuccess(this::onVodLoaded)
                .onError(this::onVodError)
                .onFinish(this::hideLoading)
                .action(this.executors.getMainThreadExecutor());
    }

    private void requestMovieUrl() {
        this.loading.setValue(Boolean.TRUE);
        // There is no onFinish here; loading is cleared by onMovieUrlLoaded or onMovieUrlError.
        this.urlFuture = this.executors.getNormalExecutor().submit(this::fetchMovieUrl);
        FutureUtil.create(this.urlFuture)
                .onSuccess(this::onMovieUrlLoaded)
                .onError(this::onMovieUrlError)
                .action(this.executors.getMainThreadExecutor());
    }

    protected void resolveTmdbBinding(final Vod vod) {
        // First bind: a Vod with its own tmdbId loads directly. Otherwise the Vod image is shown
        // and a binding search runs on the disk IO executor.
        if (this.tmdbInfo == null) {
            if (TextUtils.isEmpty(vod.tmdbId)) {
                updateTitle(vod.image);
                FutureUtil.create(() -> searchTmdbBindingAsync(vod), this.executors.getDiskIOExecutor())
                        .onSuccess(info -> bindTmdbInfo(vod, info))
                        .action(this.executors.getMainThreadExecutor());
            } else {
                loadBinding(vod, vod.tmdbId);
            }
            return;
        }
        // Info is already loaded, for example after a refresh, so search again and reload only if
        // the id changed.
        FutureUtil.create(() -> searchTmdbBinding(vod), this.executors.getDiskIOExecutor())
                .onSuccess(info -> bindTmdbIfChanged(vod, info))
                .action(this.executors.getMainThreadExecutor());
    }

    public void setCategoryId(long categoryId) {
        // Only recommendation loads started after this call use the new id.
        this.categoryId = categoryId;
    }

    private VodTmdbBindingInfo searchTmdbBindingAsync(final Vod vod) throws Exception {
        return this.repository.searchTmdbBindingInfo(vod);
    }

    private void switchFavorite() {
        // Runs on the normal executor; a null result leaves vodData unchanged.
        Vod result = this.repository.switchVodFav(this.vodData.getValue());
        if (result == null) {
            return;
        }
        // postValue because this runs off the main thread.
        this.vodData.postValue(result);
    }

    public void toggleFavorite() {
        FutureUtil.create(() -> switchFavorite(), this.executors.getNormalExecutor()).action(this.executors.getMainThreadExecutor());
    }

    protected void updateTitle(String title) {
        // Empty values are ignored so a missing image never blanks a title already shown.
        if (TextUtils.isEmpty(title)) {
            return;
        }
        String oldTitle = this.title.getValue();
        // Posts only when the value differs. For example, old "a.jpg" and new "a.jpg" posts
        // nothing; old null and new "b.jpg" posts "b.jpg".
        if (TextUtils.isEmpty(oldTitle)) {
            this.title.postValue(title);
        } else if (!Objects.equals(oldTitle, title)) {
            this.title.postValue(title);
        }
    }
}
