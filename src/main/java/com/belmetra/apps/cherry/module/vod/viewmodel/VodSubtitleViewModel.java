/*
 * Runs a subtitle picker for the playing VOD as a chain of steps. The steps cover choosing a
 * player subtitle track, choosing a language for online subtitles, finding the TMDB binding of the
 * VOD, picking a TMDB title when no binding exists, listing online subtitle results, and
 * confirming overwrite of a previously saved file. Each step implements Step, and switchStep makes
 * it current, publishes its SubtitleViewState and calls onEnter, which fills the shared LiveData
 * fields the view observes. UI events arrive through confirm, goBack, onItemSelected and
 * setStepPosition, which forward to the current step. Background work runs on executors from
 * IAppExecutors, and its callbacks run on the main-thread executor. bindPlayer must be called
 * first, because it sets the player references and the initial step.
 */
package com.belmetra.apps.cherry.module.vod.viewmodel;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.Uri;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import iptv.player.model.IPlayer;
import iptv.player.model.MediaSource;
import iptv.player.model.TrackInfo;
import com.belmetra.lib.commons.tmdb.TmdbMediaType;
import com.belmetra.lib.commons.tmdb.TmdbRepository;
import com.belmetra.lib.commons.tmdb.model.TmdbMedia;
import com.belmetra.lib.commons.tmdb.model.TmdbSearchResult;

import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.ListeningExecutorService;
import com.belmetra.apps.cherry.R;
import com.belmetra.apps.cherry.common.ui.base.BaseViewModel;
import com.belmetra.apps.cherry.common.ui.option.LabelValuePair;
import com.belmetra.apps.cherry.settings.SettingKeys;
import com.belmetra.apps.cherry.dvr.ErrorAwareNavigator;
import com.belmetra.apps.cherry.ui.vod.subtitle.SubtitleViewState;
import com.belmetra.lib.commons.cherry.api.IRepository;
import com.belmetra.lib.commons.cherry.api.entiy.Vod;
import com.belmetra.lib.commons.cherry.api.entiy.VodOnlineSubtitleFile;
import com.belmetra.lib.commons.cherry.api.entiy.VodTmdbBindingInfo;
import com.belmetra.lib.commons.deviceutil.ValueUtil;
import com.belmetra.lib.commons.future.FutureUtil;
import com.belmetra.lib.commons.future.IAppExecutors;
import com.belmetra.lib.commons.onlineSubtitle.IOnlineSubtitle;
import com.belmetra.lib.commons.onlineSubtitle.entity.DownloadFile;
import com.belmetra.lib.commons.onlineSubtitle.entity.LanguageInfo;
import com.belmetra.lib.commons.onlineSubtitle.entity.SubtitleInfo;
import com.belmetra.lib.commons.settings.ISettings;
import com.belmetra.lib.commons.webapi.httpclient.ApiError;
import com.belmetra.lib.ui.recyclerview.paging.ListUpdate;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.stream.Collectors;

public class VodSubtitleViewModel extends BaseViewModel {
    /**
     * Breadcrumb title rebuilt by each step's onEnter from string resources and, after a language
     * is chosen, its display name.
     */
    protected final MutableLiveData<String> title = new MutableLiveData<>();
    protected final MutableLiveData<String> searchText = new MutableLiveData<>();
    protected final MutableLiveData<Boolean> loading = new MutableLiveData<>(false);
    protected final MutableLiveData<Boolean> searching = new MutableLiveData<>(false);
    protected final MutableLiveData<Boolean> tmdbBound = new MutableLiveData<>(false);
    protected final MutableLiveData<Boolean> listEmpty = new MutableLiveData<>(false);
    protected final MutableLiveData<Boolean> seriesMode = new MutableLiveData<>(false);
    protected final MutableLiveData<String> seasonEpisodeText = new MutableLiveData<>();
    /**
     * Typed as Object because it carries a ListUpdate for list steps but the VodTmdbBindingInfo
     * itself, possibly null, when SearchTextStep finishes its lookup.
     */
    protected final MutableLiveData<Object> listData = new MutableLiveData<>();
    protected final MutableLiveData<SubtitleViewState> stepType = new MutableLiveData<>(SubtitleViewState.Subtitle);
    /**
     * Season and episode come from the episode id in bindPlayer; 0 means unknown, and a series
     * search then throws ApiError.
     */
    protected int season = 0;
    protected int episode = 0;
    /**
     * Shared by all steps: holds the latest future from submitTask or submitListTask, so leaving a
     * step or starting a new load can cancel work whose result would otherwise be applied to a
     * step no longer shown.
     */
    protected ListenableFuture pendingTask;

    @SuppressLint("StaticFieldLeak")
    protected final Context context;
    protected final IRepository repository;
    protected final ErrorAwareNavigator navigator;
    protected final IAppExecutors executors;
    protected final IOnlineSubtitle onlineSubtitle;
    protected final TmdbRepository subtitleApi;

    protected final boolean tmdbEnabled;

    /**
     * Captured once at construction, so a later login or logout is not seen by this instance; it
     * decides whether the online search entry is offered.
     */
    protected final boolean loggedIn;

    protected VodPlayerViewModel playerViewModel;
    protected IPlayer playerControl;

    /**
     * Null until bindPlayer runs; confirm, goBack and goBackFromTop dereference it without a
     * check.
     */
    protected Step currentStep;
    /**
     * Reset to null whenever SubtitleTrackStep is entered and set by ChooseLanguageStep;
     * SearchTextStep, ChooseMediaStep and ShowResultStep read it without a null check, so they are
     * only reached after a language is chosen.
     */
    protected LanguageInfo selectedLanguage;

    /**
     * Set when SearchTextStep finds an existing binding or after ChooseMediaStep saves a new one;
     * ShowResultStep parses its tmdbId as an int.
     */
    protected VodTmdbBindingInfo tmdbBinding;

    public VodSubtitleViewModel(final Context context,
                                final IRepository repository,
                                final ErrorAwareNavigator navigator,
                                final IAppExecutors executors,
                                final ISettings settings,
                                final IOnlineSubtitle onlineSubtitle,
                                final TmdbRepository subtitleApi) {
        super();
        this.context = context;
        this.repository = repository;
        this.navigator = navigator;
        this.executors = executors;
        this.onlineSubtitle = onlineSubtitle;
        this.subtitleApi = subtitleApi;
        this.tmdbEnabled = settings.getBoolean(SettingKeys.VodOnlineSubtitleWithTMDB);

        this.loggedIn = onlineSubtitle.isLogined();
    }

    @Override
    protected void onCleared() {
        super.onCleared();

        // Drops the references to the player and its view model so this ViewModel no longer points
        // at the playback screen once cleared.
        this.playerControl = null;
        this.playerViewModel = null;
    }

    /**
     * Must be called before any UI event is forwarded, since it supplies the player that every
     * step reads and sets currentStep.
     */
    public void bindPlayer(final VodPlayerViewModel playerViewModel) {
        this.playerViewModel = playerViewModel;
        this.playerControl = playerViewModel.getPlayer();

        // init step to subtitle list
        switchStep(new SubtitleTrackStep());

        switch (this.playerViewModel.getPlayState().vod.vodType) {
            case Series -> {
                // The last two colon-separated parts are read as season and episode: for an id
                // ending in ":2:5", season is 2 and episode is 5. A non-numeric part or a missing
                // part throws, and the catch leaves that value at 0.
                final var ids = this.playerViewModel.getPlayState().episode.id.split(":");
                season = 0;
                try {
                    season = Integer.parseInt(ids[ids.length - 2]);
                } catch (final Exception ignored) {
                }
                episode = 0;
                try {
                    episode = Integer.parseInt(ids[ids.length - 1]);
                } catch (final Exception ignored) {
                }

                this.seriesMode.setValue(true);
                this.seasonEpisodeText.setValue("Season: " + season + "            Episode: " + episode);
            }
        }
    }

    /**
     * Both submit helpers record the future in pendingTask so that later FutureUtil.cancel calls
     * reach it.
     */
    protected <T> ListenableFuture<T> submitTask(Callable<T> task, ListeningExecutorService executor) {
        pendingTask = executor.submit(task);
        return pendingTask;
    }

    protected <T> ListenableFuture<List<T>> submitListTask(Callable<List<T>> task, ListeningExecutorService executor) {
        pendingTask = executor.submit(task);
        return pendingTask;
    }

    /**
     * A step handles selection and back navigation for one screen state; onEnter runs from
     * switchStep each time the step becomes current.
     */
    interface Step<T> {
        default void onEnter() {
        }

        void onSelect(T obj);

        void onBack();

        SubtitleViewState getStepType();
    }

    /**
     * Steps that show a list with a cursor. The default setPosition ignores the value, so a step
     * that does not override it keeps the position it computed itself.
     */
    interface PositionedStep<T> extends Step<T> {
        default void setPosition(int position) {
        }

        int getPosition();
    }

    /**
     * The step type is published before onEnter, so observers switch layout before the step fills
     * title and list data.
     */
    protected void switchStep(Step step) {
        currentStep = step;
        this.stepType.setValue(step.getStepType());
        currentStep.onEnter();
    }

    class ChooseLanguageStep implements PositionedStep<LabelValuePair<LanguageInfo>> {
        protected int position;
        protected List<LabelValuePair<LanguageInfo>> languages = new ArrayList<>();

        @Override
        public void onEnter() {
            String titleText, selectedLangCode;

            if (selectedLanguage == null) {
                titleText = context.getString(R.string.online_subtitles) + " > " + context.getString(R.string.online_subtitles_choose_language);
                // With nothing chosen yet, the device language code, such as "en", selects the
                // initial cursor entry.
                selectedLangCode = Locale.getDefault().getLanguage();
            } else {
                titleText = context.getString(R.string.online_subtitles) + " > " + selectedLanguage.getDisplayName();
                selectedLangCode = selectedLanguage.getCode();
            }
            title.setValue(titleText);

            languages = onlineSubtitle.getSelectedLanguageList().stream().map(info -> new LabelValuePair<>(info.getDisplayName(), info)).collect(Collectors.toList());

            // Cursor goes to the entry whose code equals the chosen or default language, with 0
            // given as the default when none matches.
            position = ValueUtil.index(languages, (index, item) -> Objects.equals(item.getValue().getCode(), selectedLangCode), 0);

            listEmpty.setValue(ValueUtil.isListEmpty(languages));
            listData.setValue(ListUpdate.ofInit(languages));
        }

        @Override
        public void onBack() {
            // Returns with selectLast set, so the cursor lands on the last track entry, which is
            // the online search entry whenever it was appended.
            switchStep(new SubtitleTrackStep(true));
        }

        @Override
        public SubtitleViewState getStepType() {
            return SubtitleViewState.ChooseLanguage;
        }

        @Override
        public int getPosition() {
            return position;
        }

        @Override
        public void onSelect(LabelValuePair<LanguageInfo> obj) {
            if (obj == null || obj.getValue() == null) return;
            selectedLanguage = obj.getValue();
            switchStep(new SearchTextStep());
        }
    }

    class SubtitleTrackStep implements PositionedStep<LabelValuePair<Integer>> {
        protected int position;
        protected List<LabelValuePair<Integer>> tracks = new ArrayList<>();
        protected final boolean selectLast;

        public SubtitleTrackStep() {
            this(false);
        }

        public SubtitleTrackStep(final boolean selectLast) {
            this.selectLast = selectLast;
        }

        @Override
        public void setPosition(int position) {
            this.position = position;
        }

        @Override
        public void onEnter() {
            // Clearing the language makes the next visit to ChooseLanguageStep start again from
            // the device language.
            selectedLanguage = null;

            title.setValue(context.getString(R.string.subtitle));

            final var list = playerControl.getSubtitleTrackList();

            if (loggedIn && !playerViewModel.getPlayState().vod.isAdult) {
                // A synthetic entry with id Integer.MAX_VALUE stands for searching online; it is
                // added only for logged-in users and non-adult VODs, and onSelect recognises it by
                // that id.
                list.add(new TrackInfo(Integer.MAX_VALUE, context.getString(R.string.vod_find_online_subtitle)));
            }

            final int selectedTrackId = playerControl.getCurrentSubtitleTrackId();

            String url = null;
            // The id of the player source's default subtitle is compared, as a string, with each
            // track id to mark the track that came from an online subtitle.
            final var source = playerControl.getPlayerSource().getDefaultSubtitle();
            if (source != null) {
                url = source.id;
            }

            final String currentUrl = url;

            tracks = list.stream().map(track -> toTrackItem(currentUrl, track)).collect(Collectors.toList());

            // When selectLast is set but the user is not logged in, the cursor falls through to
            // the active track instead.
            if (loggedIn && selectLast) {
                position = list.size() - 1;
            } else {
                // The cursor starts on the currently active subtitle track, or at index 0 if none
                // matches.
                position = ValueUtil.index(tracks, (index, item) -> Objects.equals(item.getValue(), selectedTrackId), 0);
            }

            listData.setValue(ListUpdate.ofInit(tracks));
        }

        private LabelValuePair<Integer> toTrackItem(final String url, final TrackInfo track) {
            String name = track.getName();
            // For example, a default subtitle id of "3" and a track with id 3 gives that track the
            // online subtitles prefix in its label.
            if (Objects.equals(String.valueOf(track.getId()), url)) {
                name = context.getString(R.string.online_subtitles) + " - " + name;
            }

            return new LabelValuePair<>(name, track.getId());
        }

        @Override
        public void onBack() {
            // Calls navigator.showLoading, the same call made after a track is applied in
            // onSelect.
            navigator.showLoading();
        }

        @Override
        public SubtitleViewState getStepType() {
            return SubtitleViewState.Subtitle;
        }

        @Override
        public int getPosition() {
            return position;
        }

        @Override
        public void onSelect(LabelValuePair<Integer> obj) {
            if (obj == null || obj.getValue() == null) return;

            int trackId = obj.getValue();

            // Choosing the already active track does nothing and keeps the picker open.
            if (trackId == playerControl.getCurrentSubtitleTrackId()) return;

            if (Integer.MAX_VALUE == trackId) {
                switchStep(new ChooseLanguageStep());
            } else {
                // A real track is applied through the player view model rather than directly on
                // the player.
                playerViewModel.onSubtitleTrackChanged(trackId);
                navigator.showLoading();
            }
        }


    }

    /**
     * Looks up the TMDB binding stored for the VOD and pre-fills the search text with the cleaned
     * VOD name; submitting the query then moves to the results or to title selection.
     */
    class SearchTextStep implements Step<String> {
        /**
         * Blocks query submission until the lookup callback has run, so routing never reads the
         * searching flag before the lookup result has set it.
         */
        protected boolean tmdbSearched = false;

        /**
         * Two-letter ISO country codes from Locale, used by cleanSearchName to drop country
         * segments of the name.
         */
        private final HashSet<String> countryCodes = new HashSet<String>(Arrays.asList(Locale.getISOCountries()));

        public SearchTextStep() {
        }

        @Override
        public void onEnter() {
            final var text = context.getString(R.string.online_subtitles) + " > " + selectedLanguage.getDisplayName() + " > " + context.getString(R.string.online_subtitles_search_text);
            title.setValue(text);

            // searching starts true, meaning no binding is known; onTmdbSearched clears it only
            // when a binding is found.
            loading.setValue(true);
            listEmpty.setValue(false);
            tmdbBound.setValue(false);
            searching.setValue(true);

            final var vod = playerViewModel.getPlayState().vod;

            // The lookup runs on the normal executor, and any error is handled as if no binding
            // existed. This future is not stored in pendingTask.
            FutureUtil.create(() -> this.searchTmdbBinding(vod), executors.getNormalExecutor())
                    .onSuccess(this::onTmdbSearched)
                    .onError(e -> onTmdbSearched(null))
                    .onFinish(this::onTmdbSearchFinished)
                    .action(executors.getMainThreadExecutor());
        }

        private void onTmdbSearched(VodTmdbBindingInfo binding) {
            tmdbSearched = true;
            if (binding != null) {
                tmdbBinding = binding;
                tmdbBound.setValue(true);
                searching.setValue(false);
            }

            String name = playerViewModel.getPlayState().vod.name;
            name = cleanSearchName(name);

            searchText.setValue(name);
            // The binding, or null, goes to listData so the view can show what the VOD is bound
            // to.
            listData.setValue(binding);
        }

        private VodTmdbBindingInfo searchTmdbBinding(Vod vod) throws Exception {
            return repository.searchTmdbBindingInfo(vod);
        }

        private void onTmdbSearchFinished() {
            loading.setValue(false);
        }

        @Override
        public void onSelect(String obj) {
            onQuerySubmitted(obj);
        }

        /**
         * Routing example: if the lookup found a binding, searching is false and the results step
         * opens; if not, the query goes to ChooseMediaStep to pick a TMDB title.
         */
        public void onQuerySubmitted(final String query) {
            if (!tmdbSearched) return;

            // searching is exposed as MutableLiveData through getSearchingState, so any holder of
            // it can change the value read here.
            if (ValueUtil.isTrue(searching)) {
                switchStep(new ChooseMediaStep(query));
            } else if (tmdbBinding != null) {
                switchStep(new ShowResultStep());
            }
        }

        @Override
        public void onBack() {
            // Cancels the future last recorded in pendingTask; the binding lookup above was not
            // recorded there.
            FutureUtil.cancel(pendingTask);
            switchStep(new ChooseLanguageStep());
        }

        @Override
        public SubtitleViewState getStepType() {
            return SubtitleViewState.SearchText;
        }

        /**
         * Trace for "US - Movie Title (2020)": the first pass drops "US " because its trimmed,
         * upper-cased form is a country code, leaving " Movie Title (2020)". The second pass drops
         * "(2020)" because its content parses as an int. The final trim gives "Movie Title".
         */
        protected String cleanSearchName(String name) {
            try {
                StringBuilder sb = new StringBuilder();

                int last = 0;

                // drop "-" separated parts that are ISO country codes
                while (true) {
                    if (last > name.length()) break;

                    int searchIndex = name.indexOf("-", last);
                    if (searchIndex < 0) {
                        // The text after the last dash is kept without the country-code check.
                        sb.append(name.substring(last));
                        break;
                    } else {
                        String part = name.substring(last, searchIndex);

                        if (!countryCodes.contains(part.trim().toUpperCase())) {
                            // Kept parts get their dash back, while a dropped part disappears
                            // together with the dash that followed it.
                            sb.append(part + "-");
                        }
                    }

                    last = searchIndex + 1;
                }

                name = sb.toString();

                sb = new StringBuilder();

                last = 0;

                // check if "(" or ")" containing number
                while (true) {
                    if (last > name.length()) break;

                    int searchIndex = name.indexOf("(", last);
                    if (searchIndex < 0) {
                        sb.append(name.substring(last));
                        break;
                    } else {
                        sb.append(name.substring(last, searchIndex));

                        // With no closing parenthesis endIndex is -1 and substring throws; the
                        // outer catch then returns the name as the first pass left it.
                        int endIndex = name.indexOf(")", searchIndex + 1);
                        String part = name.substring(searchIndex + 1, endIndex);
                        try {
                            Integer.parseInt(part.trim());
                        } catch (final Exception e) {
                            // Non-numeric contents, such as "(Director's Cut)", are kept with
                            // their parentheses.
                            sb.append("(" + part + ")");
                        }

                        last = endIndex + 1;
                    }
                }


                name = sb.toString().trim();
            } catch (final Exception e) {
            }
            return name;
        }
    }

    /**
     * Pages through TMDB search results for the query, as movies or series depending on the VOD
     * type, and loads the next page as the cursor nears the end of the list.
     */
    class ChooseMediaStep implements PositionedStep<TmdbMedia> {
        protected int position = 0;
        protected List<TmdbMedia> mediaItems = new ArrayList<>();

        /**
         * Next page number to request; it only advances while more pages remain.
         */
        protected int page = 1;
        protected boolean reachedEnd = false;
        protected final String query;

        public ChooseMediaStep(String query) {
            this.query = query;
        }

        /**
         * Runs on the normal executor and updates page and reachedEnd from the response. VOD types
         * other than Movie and Series leave mediaPage null and yield an empty list.
         */
        private List<TmdbMedia> fetchMediaPage() throws Exception {
            final var vod = playerViewModel.getPlayState().vod;

            TmdbSearchResult mediaPage = null;
            switch (vod.vodType) {
                case Movie -> {
                    mediaPage = subtitleApi.search(TmdbMediaType.Movie, query, page);
                }
                case Series -> {
                    mediaPage = subtitleApi.search(TmdbMediaType.Series, query, page);
                }
            }

            if (mediaPage == null) {
                return new ArrayList<>();
            }

            // Example: a response with page 1 and totalPages 3 leaves reachedEnd false and sets
            // page to 2; page 3 of 3 sets reachedEnd, so no further load starts.
            if (!reachedEnd) {
                reachedEnd = mediaPage.page >= mediaPage.totalPages;
            }

            if (!reachedEnd) {
                page = mediaPage.page + 1;
            }

            return mediaPage.results;
        }

        /**
         * The first batch replaces the list with an init update. Later batches publish only the
         * added range, and an empty later batch publishes nothing.
         */
        private void appendMediaPage(List<TmdbMedia> mediaItems) {
            final var oldSize = this.mediaItems.size();
            this.mediaItems.addAll(mediaItems);
            listEmpty.setValue(ValueUtil.isListEmpty(this.mediaItems));
            if (oldSize == 0) {
                listData.setValue(ListUpdate.ofInit(this.mediaItems));
            } else if (this.mediaItems.size() > oldSize) {
                // Example: 20 items already shown and 20 fetched gives an added range starting at
                // 20 with a count of 20.
                listData.setValue(ListUpdate.ofAddedRange(this.mediaItems, oldSize, this.mediaItems.size() - oldSize));
            }
        }

        private void onMediaPageError(Throwable e) {
            // Cancellation is ignored, and so is a failure after items are already shown, which
            // keeps the list usable. Only a failed first load shows an error and returns to the
            // search text step.
            if (e instanceof CancellationException || !this.mediaItems.isEmpty()) {
                return;
            }
            navigator.showErrorCode(R.string.error_failure_to_load_data);
            onBack();
        }

        private void onMediaPageFinished() {
            loading.setValue(false);
        }

        @Override
        public void setPosition(int position) {
            this.position = position;

            // Prefetch rule: with 20 items and the cursor at 12, only 8 remain, which is not more
            // than 10, so the next page is requested.
            if (mediaItems.size() - position > 10) {
                return;
            }

            loadMoreMedia();
        }

        protected void loadMoreMedia() {

            // No request starts after the last page, while the first page is still loading, or
            // while another recorded task is running.
            if (reachedEnd || ValueUtil.isTrue(loading)) return;
            if (pendingTask != null && !pendingTask.isDone()) return;

            // Only the first page sets loading. Later pages load without it, since setStepPosition
            // ignores cursor moves while loading is true.
            if (page == 1) {
                loading.setValue(true);
                listEmpty.setValue(false);
            }

            // The check above means pendingTask is null or already done here, so this cancel does
            // not interrupt running work.
            FutureUtil.cancel(pendingTask);

            FutureUtil.create(submitListTask(() -> fetchMediaPage(), executors.getNormalExecutor()))
                    .onSuccess(this::appendMediaPage)
                    .onError(this::onMediaPageError)
                    .onFinish(this::onMediaPageFinished)
                    .action(executors.getMainThreadExecutor());
        }

        @Override
        public void onEnter() {
            title.setValue(context.getString(R.string.online_subtitles) + " > " + selectedLanguage.getDisplayName() + " > " + context.getString(R.string.online_subtitles_choose_media));
            loadMoreMedia();
        }

        /**
         * Builds a binding from the chosen title and saves it on the disk IO executor; on success
         * it becomes the current binding and the results step opens. A failed save shows an error
         * and stays on this step.
         */
        @Override
        public void onSelect(TmdbMedia obj) {
            FutureUtil.create(
                            () -> {
                                VodTmdbBindingInfo info = new VodTmdbBindingInfo();
                                info.vodId = playerViewModel.getPlayState().vod.id;
                                info.tmdbId = String.valueOf(obj.id);
                                info.poster = obj.poster;
                                info.title = obj.title;
                                info.date = obj.date;
                                info.description = obj.description;

                                repository.saveTmdbBindingInfo(info);

                                return info;
                            },
                            executors.getDiskIOExecutor())
                    .onSuccess(binding -> {
                        tmdbBinding = binding;
                        switchStep(new ShowResultStep());
                    })
                    .onError(e -> navigator.showErrorCode(R.string.error_failure_to_load_data))
                    .action(executors.getMainThreadExecutor());
        }

        @Override
        public void onBack() {
            FutureUtil.cancel(pendingTask);
            switchStep(new SearchTextStep());
        }

        @Override
        public SubtitleViewState getStepType() {
            return SubtitleViewState.ChooseMedia;
        }

        @Override
        public int getPosition() {
            return 0;
        }
    }

    /**
     * Searches online subtitles for the bound TMDB id in the chosen language and lets the user
     * pick one to download, asking first when the VOD already has a saved subtitle file.
     */
    class ShowResultStep implements PositionedStep<LabelValuePair<SubtitleInfo>> {
        private List<LabelValuePair<SubtitleInfo>> results;
        private int position = 0;
        private boolean searchFinished = false;

        public ShowResultStep() {
            this(new ArrayList<>(), 0);
        }

        /**
         * OverwriteStep passes its stored results and cursor here on back, so the list is shown
         * again without a new search.
         */
        public ShowResultStep(final List<LabelValuePair<SubtitleInfo>> results, final int position) {
            this.results = results;
            this.position = position;
        }

        @Override
        public void setPosition(int position) {
            // Cursor reports are ignored until the search has finished or the results were
            // restored, so positions sent while the list is loading are not kept.
            if (!searchFinished) return;

            this.position = position;
        }

        /**
         * First checks, on the disk IO executor, whether the current VOD already has a saved
         * online subtitle file; the future is recorded so back navigation can cancel it.
         */
        @Override
        public void onSelect(LabelValuePair<SubtitleInfo> item) {
            final var id = playerViewModel.currentVodId();

            FutureUtil.create(submitTask(() -> fetchTmdbBinding(id), executors.getDiskIOExecutor()))
                    .onSuccess(model -> onBindingLoaded(id, item, model))
                    .onError(this::onBindingError)
                    .action(executors.getMainThreadExecutor());
        }

        private VodOnlineSubtitleFile fetchTmdbBinding(String id) throws Exception {
            return repository.getVodOnlineSubtitleFile(id);
        }

        private void onBindingLoaded(String vodId, LabelValuePair<SubtitleInfo> item, VodOnlineSubtitleFile model) {
            // With no saved file, download starts at once; otherwise the overwrite prompt opens,
            // carrying the current results and cursor for its back action.
            if (model == null) {
                startDownload(vodId, item.getValue());
            } else {
                switchStep(new OverwriteStep(vodId, item.getValue(), results, position));
            }
        }

        private void onBindingError(Throwable e) {
            navigator.showErrorCode(R.string.error_failure_to_load_data);
        }

        @Override
        public void onEnter() {
            final String text = context.getString(R.string.online_subtitles) + " > " + selectedLanguage.getDisplayName() + " > " + context.getString(R.string.online_subtitles_show_result);
            title.setValue(text);

            // Restored results are published directly and the search is skipped.
            if (!ValueUtil.isListEmpty(results)) {
                searchFinished = true;
                listEmpty.setValue(false);
                listData.setValue(ListUpdate.ofInit(results));
                return;
            }

            loading.setValue(true);
            listEmpty.setValue(false);

            FutureUtil.cancel(pendingTask);

            FutureUtil.create(submitListTask(() -> searchRemoteSubtitles(), executors.getNormalExecutor()))
                    .onSuccess(this::onSearchResults)
                    .onError(this::onSearchError)
                    .onFinish(this::onSearchFinished)
                    .action(executors.getMainThreadExecutor());
        }

        private List<LabelValuePair<SubtitleInfo>> searchRemoteSubtitles() throws Exception {
            // A tmdbId that is not an integer throws here, which sends the step to onSearchError.
            final int tmdbId = Integer.parseInt(tmdbBinding.tmdbId);
            final var vod = playerViewModel.getPlayState().vod;
            List<SubtitleInfo> results = null;
            switch (vod.vodType) {
                case Movie -> {
                    results = onlineSubtitle.searchMovie(tmdbId, selectedLanguage);
                }
                case Series -> {
                    // Series searches need both a season and an episode above 0, as parsed in
                    // bindPlayer.
                    if (season > 0 && episode > 0) {
                        results = onlineSubtitle.searchSeries(tmdbId, selectedLanguage, season, episode);
                    } else {
                        throw new ApiError(context.getString(R.string.error_failure_to_load_data));
                    }
                }
            }
            if (results == null) {
                return new ArrayList<>();
            }

            return results.stream().map(result -> new LabelValuePair<>(result.getName(), result)).collect(Collectors.toList());
        }

        private void onSearchResults(final List<LabelValuePair<SubtitleInfo>> results) {
            this.results = results;

            listEmpty.setValue(ValueUtil.isListEmpty(this.results));
            listData.setValue(ListUpdate.ofInit(this.results));
        }

        /**
         * A failed search shows an error and returns to the search text step.
         */
        private void onSearchError(final Throwable e) {
            navigator.showErrorCode(R.string.error_failure_to_load_data);
            onBack();
        }

        private void onSearchFinished() {
            searchFinished = true;
            loading.setValue(false);
        }

        @Override
        public int getPosition() {
            return position;
        }

        @Override
        public void onBack() {
            FutureUtil.cancel(pendingTask);
            switchStep(new SearchTextStep());
        }

        @Override
        public SubtitleViewState getStepType() {
            return SubtitleViewState.ShowResult;
        }
    }

    /**
     * Asks before replacing the subtitle file already saved for the VOD; confirming starts the
     * download, and back returns to the same result list and cursor.
     */
    class OverwriteStep implements Step<String> {
        private final String id;
        private final SubtitleInfo info;
        private final List<LabelValuePair<SubtitleInfo>> results;
        private final int position;

        public OverwriteStep(final String id, final SubtitleInfo info, final List<LabelValuePair<SubtitleInfo>> results, final int position) {
            this.id = id;
            this.info = info;
            this.results = results;
            this.position = position;
        }

        @Override
        public void onSelect(String obj) {
            onOverwriteConfirmed(obj);
        }

        /**
         * The value passed in, the current search text from confirm, plays no part.
         */
        public void onOverwriteConfirmed(final String ignored) {
            startDownload(this.id, this.info);
        }

        @Override
        public void onBack() {
            switchStep(new ShowResultStep(results, position));
        }

        @Override
        public SubtitleViewState getStepType() {
            return SubtitleViewState.OverWriteSubtitleFile;
        }
    }

    /**
     * Runs on the normal executor. It downloads the file by its file id and saves a record linking
     * the VOD id to the downloaded file id and name, which a later ShowResultStep.onSelect finds
     * and answers with the overwrite prompt.
     */
    private DownloadFile downloadSubtitle(final SubtitleInfo info, final String vodId) throws Exception {
        final DownloadFile downloadFile = onlineSubtitle.download(info.getFileId());
        final var downloaded = new VodOnlineSubtitleFile();
        downloaded.id = vodId;
        downloaded.fileId = downloadFile.id;
        downloaded.name = downloadFile.fileName;
        repository.saveVodOnlineSubtitleFile(downloaded);

        return downloadFile;
    }

    /**
     * Shared by ShowResultStep and OverwriteStep; any earlier recorded task is cancelled first,
     * and loading is cleared when the download finishes either way.
     */
    private void startDownload(final String vodId, final SubtitleInfo info) {
        loading.setValue(true);

        FutureUtil.cancel(pendingTask);

        FutureUtil.create(
                        submitTask(() -> downloadSubtitle(info, vodId), executors.getNormalExecutor()))
                .onSuccess(downloadFile -> onSubtitleDownloaded(info, downloadFile))
                .onError(this::onDownloadError)
                .onFinish(this::hideLoading)
                .action(executors.getMainThreadExecutor());
    }

    private void onSubtitleDownloaded(final SubtitleInfo info, final DownloadFile downloadFile) {
        // The downloaded file is resolved to a local file Uri and handed to the player view model
        // as a new track with a null id and the subtitle name as label.
        final Uri uri = Uri.fromFile(onlineSubtitle.getDownloadFile(downloadFile.id));
        MediaSource.MediaSourceTrack mediaSourceTrack = new MediaSource.MediaSourceTrack(null, uri, info.getName());
        playerViewModel.selectSubtitle(mediaSourceTrack);
        navigator.showLoading();
    }

    private void onDownloadError(final Throwable e) {
        navigator.showErrorCode(R.string.error_failure_to_load_data);
    }

    private void hideLoading() {
        loading.setValue(false);
    }

    /**
     * Passes the current search text to the current step: SearchTextStep uses it as the query,
     * while OverwriteStep ignores it.
     */
    public void confirm() {
        currentStep.onSelect(searchText.getValue());
    }

    public void goBack() {
        currentStep.onBack();
    }

    /**
     * Delegates to the current step's onBack, as goBack does.
     */
    public void goBackFromTop() {
        currentStep.onBack();
    }

    /**
     * Cursor moves are dropped while loading is true or before any step exists, and only
     * positioned steps receive them.
     */
    public void setStepPosition(final int position) {
        if (currentStep == null || ValueUtil.isTrue(loading)) return;

        if (currentStep instanceof PositionedStep) {
            ((PositionedStep) currentStep).setPosition(position);
        }
    }

    /**
     * Step is used as a raw type, so an object of the wrong type fails with ClassCastException
     * when the step receives it; that and any other exception from the step is logged, not thrown.
     */
    public void onItemSelected(final Object obj) {
        try {
            currentStep.onSelect(obj);
        } catch (final Exception e) {
            log.e(e);
        }
    }

    /**
     * Steps without a cursor report 0.
     */
    public int getStepPosition() {
        if (currentStep == null) return 0;
        if (currentStep instanceof PositionedStep) {
            return ((PositionedStep) currentStep).getPosition();
        }

        return 0;
    }

    public LiveData<Boolean> getTmdbBoundState() {
        return tmdbBound;
    }

    public LiveData<Boolean> getListEmptyState() {
        return listEmpty;
    }

    /**
     * Returned as MutableLiveData, so holders can change the flag SearchTextStep uses to route a
     * submitted query.
     */
    public MutableLiveData<Boolean> getSearchingState() {
        return searching;
    }

    public LiveData<Boolean> getSeriesModeState() {
        return seriesMode;
    }

    public LiveData<Boolean> getLoadingState() {
        return loading;
    }

    public LiveData<Object> getListData() {
        return listData;
    }

    /**
     * Returned as MutableLiveData; confirm reads its current value as the query.
     */
    public MutableLiveData<String> getSearchText() {
        return searchText;
    }

    public LiveData<String> getSeasonEpisodeText() {
        return seasonEpisodeText;
    }

    public LiveData<SubtitleViewState> getStepType() {
        return stepType;
    }

    public LiveData<String> getTitle() {
        return title;
    }
}
