/*
 * Wires the application's object graph: a root component keeps one lazily created instance of each
 * shared service, such as settings, event bus, HTTP stack, repository, navigator and stream
 * recorder, and its nested component classes reach those same instances through the outer getters.
 * The root hands out a service component that fills an AutoLoginService, and an activity-retained
 * component whose children build activity, fragment and view-model components. Activities and
 * fragments get their fields through static setter helpers, while view models are looked up by
 * class name in a map of id-switching providers. The root must be made through builder() with an
 * ApplicationContextModule, which supplies every Context and Application used.
 */
package com.belmetra.apps.cherry;

import android.app.Activity;
import android.app.Service;

import androidx.fragment.app.Fragment;
import androidx.hilt.lifecycle.ViewModelFactoryModules_ActivityModule_ProvideFactoryFactory;
import androidx.hilt.lifecycle.ViewModelFactoryModules_FragmentModule_ProvideFactoryFactory;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableSet;
import com.belmetra.apps.cherry.session.AccessChecker;
import com.belmetra.apps.cherry.common.ui.ActivityFieldInjector;
import com.belmetra.apps.cherry.common.ui.FragmentFieldInjector;
import com.belmetra.apps.cherry.common.ui.dialog.DialogFragmentWrapper;
import com.belmetra.apps.cherry.common.ui.input.InputDialogFragmentWrapper;
import com.belmetra.apps.cherry.common.ui.filepicker.FilePickerRequest;
import com.belmetra.apps.cherry.common.ui.filepicker.FilePickerViewModel;
import com.belmetra.apps.cherry.common.ui.filepicker.FilePickerViewModelKey;
import com.belmetra.apps.cherry.common.ui.remote.BaseFocusHelper;
import com.belmetra.apps.cherry.common.ui.playercontrol.PlayerControllerInjector;
import com.belmetra.apps.cherry.di.AppContextProvider;
import com.belmetra.apps.cherry.di.AppExecutorsProvider;
import com.belmetra.apps.cherry.di.EventBusProvider;
import com.belmetra.apps.cherry.di.FfmpegProvider;
import com.belmetra.apps.cherry.di.HttpClientProvider;
import com.belmetra.apps.cherry.di.LocalStoreProvider;
import com.belmetra.apps.cherry.di.MgaProvider;
import com.belmetra.apps.cherry.di.OkHttpClientProvider;
import com.belmetra.apps.cherry.di.OnlineSubtitleProvider;
import com.belmetra.apps.cherry.di.RepositoryProvider;
import com.belmetra.apps.cherry.di.StreamRecorderConfigProvider;
import com.belmetra.apps.cherry.di.StreamRecorderProvider;
import com.belmetra.apps.cherry.di.WatchdogOwnerProvider;
import com.belmetra.apps.cherry.di.WebApiProvider;
import com.belmetra.apps.cherry.settings.CherrySettings;
import com.belmetra.apps.cherry.dvr.DefaultNavigator;
import com.belmetra.apps.cherry.dvr.ErrorAwareNavigator;
import com.belmetra.apps.cherry.dvr.NavigatorHolder;
import com.belmetra.apps.cherry.dvr.NavigatorAssigner;
import com.belmetra.apps.cherry.dvr.NavigatorProvider;
import com.belmetra.apps.cherry.dvr.NavigatorProviderFactory;
import com.belmetra.apps.cherry.dvr.NavigatorFacade;
import com.belmetra.apps.cherry.iptv.list.ChannelHistoryStore;
import com.belmetra.apps.cherry.iptv.list.EpgDataSource;
import com.belmetra.apps.cherry.iptv.list.EpgWeekSource;
import com.belmetra.apps.cherry.iptv.list.IptvChannelListViewModel;
import com.belmetra.apps.cherry.iptv.list.IptvCategoryListHandler;
import com.belmetra.apps.cherry.common.task.RecordDeviceChecker;
import com.belmetra.apps.cherry.common.task.RecordDeviceCheckerFactory;
import com.belmetra.apps.cherry.common.task.RecordDeviceCheckerInjector;
import com.belmetra.apps.cherry.update.helper.UpdateChecker;
import com.belmetra.apps.cherry.ui.vod.episode.VodSeasonListViewModel;
import com.belmetra.apps.cherry.ui.vod.episode.VodEpisodeListViewModel;
import com.belmetra.apps.cherry.module.account.view.AccountDetailRequest;
import com.belmetra.apps.cherry.module.account.view.AccountOptionsDialogHelper;
import com.belmetra.apps.cherry.module.account.view.PlaylistAccountFragment;
import com.belmetra.apps.cherry.module.account.view.AccountManagerActivity;
import com.belmetra.apps.cherry.module.account.view.AccountManagerActivityHelper;
import com.belmetra.apps.cherry.module.account.view.StalkerAccountFragment;
import com.belmetra.apps.cherry.module.account.view.AccountWebAddFragment;
import com.belmetra.apps.cherry.module.account.view.AddAndEditAccountActivity;
import com.belmetra.apps.cherry.module.account.view.AddAndEditXtreamAccountFragment;
import com.belmetra.apps.cherry.module.account.view.ConnectAccountActivity;
import com.belmetra.apps.cherry.module.account.view.WelcomeActivity;
import com.belmetra.apps.cherry.module.account.view.WelcomeActivityHelper;
import com.belmetra.apps.cherry.module.account.viewmodel.AccountManagerViewModel;
import com.belmetra.apps.cherry.module.account.viewmodel.AccountManagerViewModelKeyProvider;
import com.belmetra.apps.cherry.module.account.viewmodel.AddAndEditPlaylistAccountViewModel;
import com.belmetra.apps.cherry.module.account.viewmodel.AddAndEditPlaylistAccountViewModelKeyProvider;
import com.belmetra.apps.cherry.module.account.viewmodel.AddAndEditStalkerAccountViewModel;
import com.belmetra.apps.cherry.module.account.viewmodel.AddAndEditXtreamAccountViewModel;
import com.belmetra.apps.cherry.module.account.viewmodel.ConnectAccountViewModel;
import com.belmetra.apps.cherry.module.account.viewmodel.ConnectAccountViewModelKeyProvider;
import com.belmetra.apps.cherry.module.account.viewmodel.StalkerAccountViewModelKeyProvider;
import com.belmetra.apps.cherry.module.account.viewmodel.WebAddViewModel;
import com.belmetra.apps.cherry.module.account.viewmodel.WebAddViewModelKeyProvider;
import com.belmetra.apps.cherry.module.account.viewmodel.WelcomeViewModel;
import com.belmetra.apps.cherry.module.account.viewmodel.WelcomeViewModelKeyProvider;
import com.belmetra.apps.cherry.module.account.viewmodel.XtreamAccountViewModelKeyProvider;
import com.belmetra.apps.cherry.module.iptv.view.HistoryDialogFieldInjector;
import com.belmetra.apps.cherry.module.iptv.view.EpgDialog;
import com.belmetra.apps.cherry.module.iptv.view.EpgDialogFieldSetters;
import com.belmetra.apps.cherry.module.iptv.view.EpgListFragment;
import com.belmetra.apps.cherry.module.iptv.view.EpgPlayerActivity;
import com.belmetra.apps.cherry.module.iptv.view.EpgPlayerFieldInjector;
import com.belmetra.apps.cherry.module.iptv.view.IptvActivity;
import com.belmetra.apps.cherry.module.iptv.view.IptvActivityFieldInjector;
import com.belmetra.apps.cherry.module.iptv.view.IptvChannelPickerRequest;
import com.belmetra.apps.cherry.module.iptv.view.IptvChannelSelectorRequest;
import com.belmetra.apps.cherry.module.iptv.view.IptvEditorRequest;
import com.belmetra.apps.cherry.module.iptv.view.IptvEpgRequest;
import com.belmetra.apps.cherry.module.iptv.view.IptvFieldBinder;
import com.belmetra.apps.cherry.module.iptv.view.IptvFragment;
import com.belmetra.apps.cherry.module.iptv.view.IptvFragmentFieldInjector;
import com.belmetra.apps.cherry.module.iptv.view.IptvGroupAddChannelsActivity;
import com.belmetra.apps.cherry.module.iptv.view.IptvGroupAddChannelsActivityFieldInjector;
import com.belmetra.apps.cherry.module.iptv.view.IptvGroupManagerActivity;
import com.belmetra.apps.cherry.module.iptv.view.IptvGroupManagerActivityFieldInjector;
import com.belmetra.apps.cherry.module.iptv.view.IptvGroupSelectorRequest;
import com.belmetra.apps.cherry.module.iptv.view.IptvGroupSettingsRequest;
import com.belmetra.apps.cherry.module.iptv.view.IptvCategoryFragmentBase;
import com.belmetra.apps.cherry.module.iptv.view.IptvPlaylistRequestSetters;
import com.belmetra.apps.cherry.module.iptv.view.IptvPlaylistRequest;
import com.belmetra.apps.cherry.module.iptv.view.PlayerFragmentFieldInjector;
import com.belmetra.apps.cherry.module.iptv.viewmodel.NavigationHistory;
import com.belmetra.apps.cherry.module.iptv.viewmodel.EpgListViewModel;
import com.belmetra.apps.cherry.module.iptv.viewmodel.EpgListViewModelTag;
import com.belmetra.apps.cherry.module.iptv.viewmodel.EpgPlayerViewModel;
import com.belmetra.apps.cherry.module.iptv.viewmodel.IptvNameProvider;
import com.belmetra.apps.cherry.module.iptv.viewmodel.GroupSearchViewModelTag;
import com.belmetra.apps.cherry.module.iptv.viewmodel.HistoryChannelListViewModelTag;
import com.belmetra.apps.cherry.module.iptv.viewmodel.IptvEditCategoryViewModel;
import com.belmetra.apps.cherry.module.iptv.viewmodel.IptvEditCategoryNameProvider;
import com.belmetra.apps.cherry.module.iptv.viewmodel.IptvGroupAddChannelsViewModel;
import com.belmetra.apps.cherry.module.iptv.viewmodel.IptvGroupAddChannelsNameProvider;
import com.belmetra.apps.cherry.module.iptv.viewmodel.IptvGroupManagerViewModel;
import com.belmetra.apps.cherry.module.iptv.viewmodel.IptvGroupManagerNameProvider;
import com.belmetra.apps.cherry.module.iptv.viewmodel.IptvGroupSearchViewModel;
import com.belmetra.apps.cherry.module.iptv.viewmodel.IptvHistoryChannelListViewModel;
import com.belmetra.apps.cherry.module.iptv.viewmodel.IptvViewModel;
import com.belmetra.apps.cherry.module.iptv.viewmodel.IptvViewModelTag;
import com.belmetra.apps.cherry.module.iptv.viewmodel.SingleEpgViewModel;
import com.belmetra.apps.cherry.module.iptv.viewmodel.SingleEpgViewModelTag;
import com.belmetra.apps.cherry.module.main.view.AuthFragmentRequest;
import com.belmetra.apps.cherry.module.main.view.MainFragmentRequest;
import com.belmetra.apps.cherry.module.main.view.SidebarFieldSetters;
import com.belmetra.apps.cherry.module.main.view.MainScreenRequest;
import com.belmetra.apps.cherry.module.main.view.SettingsActivity;
import com.belmetra.apps.cherry.module.main.view.SettingsActivityFieldSetters;
import com.belmetra.apps.cherry.module.main.view.SettingsFragmentFieldInjector;
import com.belmetra.apps.cherry.module.main.view.SettingsFragmentRequest;
import com.belmetra.apps.cherry.module.main.viewmodel.InputPinCodeViewModel;
import com.belmetra.apps.cherry.module.main.viewmodel.InputPinCodeViewModelLookup;
import com.belmetra.apps.cherry.module.main.viewmodel.SettingsViewModel;
import com.belmetra.apps.cherry.module.main.viewmodel.SettingsViewModelLookup;
import com.belmetra.apps.cherry.module.main.viewmodel.SidebarViewModel;
import com.belmetra.apps.cherry.module.main.viewmodel.SidebarViewModelLookup;
import com.belmetra.apps.cherry.module.radio.view.RadioActivity;
import com.belmetra.apps.cherry.module.radio.view.RadioChannelPickerRequest;
import com.belmetra.apps.cherry.module.radio.view.RadioCategoryFragment;
import com.belmetra.apps.cherry.module.radio.view.RadioChannelFragment;
import com.belmetra.apps.cherry.module.radio.view.RadioRequest;
import com.belmetra.apps.cherry.module.radio.viewmodel.RadioHistoryChannelListViewModel;
import com.belmetra.apps.cherry.module.radio.viewmodel.RadioHistoryChannelListViewModelKey;
import com.belmetra.apps.cherry.module.radio.viewmodel.RadioViewModel;
import com.belmetra.apps.cherry.module.radio.viewmodel.RadioViewModelKey;
import com.belmetra.apps.cherry.module.rec.view.AddScheduleTaskDialog;
import com.belmetra.apps.cherry.module.rec.view.AutoCloseDialog;
import com.belmetra.apps.cherry.module.rec.view.AutoCloseDialogFieldInjector;
import com.belmetra.apps.cherry.module.rec.view.ConflictingEventDialog;
import com.belmetra.apps.cherry.module.rec.view.RecMainActivity;
import com.belmetra.apps.cherry.module.rec.view.RecMainActivityFieldInjector;
import com.belmetra.apps.cherry.module.rec.view.RecMainContentFragment;
import com.belmetra.apps.cherry.module.rec.view.RecMainContentFragmentFieldInjector;
import com.belmetra.apps.cherry.module.rec.view.RecPlayerActivity;
import com.belmetra.apps.cherry.module.rec.view.RecPlayerActivityFieldInjector;
import com.belmetra.apps.cherry.module.rec.view.RecScheduleManagerActivity;
import com.belmetra.apps.cherry.module.rec.view.RecView;
import com.belmetra.apps.cherry.module.rec.view.ScheduleTaskTipDialog;
import com.belmetra.apps.cherry.module.rec.viewmodel.RecAddScheduleTaskViewModel;
import com.belmetra.apps.cherry.module.rec.viewmodel.RecAddScheduleTaskViewModelKey;
import com.belmetra.apps.cherry.module.rec.viewmodel.RecConflictingEventViewModel;
import com.belmetra.apps.cherry.module.rec.viewmodel.RecConflictingEventViewModelKey;
import com.belmetra.apps.cherry.module.rec.viewmodel.RecPlayerViewModel;
import com.belmetra.apps.cherry.module.rec.viewmodel.RecPlayerViewModelKey;
import com.belmetra.apps.cherry.module.rec.viewmodel.RecScheduleManagerViewModel;
import com.belmetra.apps.cherry.module.rec.viewmodel.RecScheduleManagerViewModelKey;
import com.belmetra.apps.cherry.module.rec.viewmodel.RecScheduleTaskTipViewModel;
import com.belmetra.apps.cherry.module.rec.viewmodel.RecScheduleTaskTipViewModelKey;
import com.belmetra.apps.cherry.module.rec.viewmodel.RecViewModel;
import com.belmetra.apps.cherry.module.rec.viewmodel.RecViewModelKey;
import com.belmetra.apps.cherry.module.startup.update.ui.DownloadActivity;
import com.belmetra.apps.cherry.module.startup.update.ui.DownloadActivityNavigatorInjector;
import com.belmetra.apps.cherry.module.startup.view.ErrorDialogActivity;
import com.belmetra.apps.cherry.module.startup.view.StartAppActivity;
import com.belmetra.apps.cherry.module.startup.view.StartAppActivityFieldInjector;
import com.belmetra.apps.cherry.module.startup.viewmodel.StartUpViewModel;
import com.belmetra.apps.cherry.module.startup.viewmodel.StartUpViewModelNameProvider;
import com.belmetra.apps.cherry.module.vod.view.VodDetailActivity;
import com.belmetra.apps.cherry.module.vod.view.VodDetailInjectFields;
import com.belmetra.apps.cherry.module.vod.view.VodEditCategoryDialog;
import com.belmetra.apps.cherry.module.vod.view.VodInfoDialog;
import com.belmetra.apps.cherry.module.vod.view.VodMainActivity;
import com.belmetra.apps.cherry.module.vod.view.VodMainInjectFields;
import com.belmetra.apps.cherry.module.vod.view.VodSubtitleDialog;
import com.belmetra.apps.cherry.module.vod.view.VodPlayerActivity;
import com.belmetra.apps.cherry.module.vod.view.VodPlayerInjectFields;
import com.belmetra.apps.cherry.module.vod.view.VodPlayerMenuDialog;
import com.belmetra.apps.cherry.module.vod.view.VodPlayerMenuInjectFields;
import com.belmetra.apps.cherry.module.vod.view.VodPlayerExitDialog;
import com.belmetra.apps.cherry.module.vod.view.VodSearchActivity;
import com.belmetra.apps.cherry.module.vod.view.VodSearchActivityMembers;
import com.belmetra.apps.cherry.module.vod.view.VodSeriesActivity;
import com.belmetra.apps.cherry.module.vod.view.VodSeriesActivityInjector;
import com.belmetra.apps.cherry.module.vod.viewmodel.EncodedVodDetailViewModelName;
import com.belmetra.apps.cherry.module.vod.viewmodel.EncodedVodEditCategoryViewModelName;
import com.belmetra.apps.cherry.module.vod.viewmodel.EncodedVodInfoViewModelName;
import com.belmetra.apps.cherry.module.vod.viewmodel.EncodedVodMainViewModelName;
import com.belmetra.apps.cherry.module.vod.viewmodel.EncodedVodPlayerViewModelName;
import com.belmetra.apps.cherry.module.vod.viewmodel.EncodedVodSearchViewModelName;
import com.belmetra.apps.cherry.module.vod.viewmodel.EncodedVodSeriesViewModelName;
import com.belmetra.apps.cherry.module.vod.viewmodel.EncodedVodSubtitleViewModelName;
import com.belmetra.apps.cherry.module.vod.viewmodel.VodDetailViewModel;
import com.belmetra.apps.cherry.module.vod.viewmodel.VodEditCategoryViewModel;
import com.belmetra.apps.cherry.module.vod.viewmodel.VodInfoViewModel;
import com.belmetra.apps.cherry.module.vod.viewmodel.VodMainViewModel;
import com.belmetra.apps.cherry.module.vod.viewmodel.VodPlayerViewModel;
import com.belmetra.apps.cherry.module.vod.viewmodel.VodSearchVieModel;
import com.belmetra.apps.cherry.module.vod.viewmodel.VodSeriesViewModel;
import com.belmetra.apps.cherry.module.vod.viewmodel.VodSubtitleViewModel;
import com.belmetra.lib.commons.cherry.api.AppContext;
import com.belmetra.lib.commons.cherry.api.IRepository;
import com.belmetra.lib.commons.cherry.api.watchdog.WatchdogOwner;
import com.belmetra.lib.commons.future.IAppExecutors;
import com.belmetra.lib.commons.mga.IMga;
import com.belmetra.lib.commons.onlineSubtitle.IOnlineSubtitle;
import com.belmetra.lib.commons.tmdb.api.MediaInfoWebApi;
import com.belmetra.lib.commons.settings.ISettings;
import com.belmetra.lib.commons.streamRecorder.StreamRecorder;
import com.belmetra.lib.commons.streamRecorder.StreamRecorderConfig;
import com.belmetra.lib.commons.webapi.httpclient.IHttpClient;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_Lifecycle_Factory;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.MemoizedSentinel;
import dagger.internal.Preconditions;

import java.util.Map;
import java.util.Set;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import org.greenrobot.eventbus.EventBus;

import iptv.player.PlayerFactory;

/**
 * Root component that holds the application-wide instances and creates the service and
 * activity-retained components. Each inner class is non-static, so it calls these getters on the
 * single enclosing root and shares its instances.
 */
public final class AppComponentImpl extends DialogComponent {
  /**
   * Lazily holds the NavigatorHolder returned by getNavigatorProvider. Like every volatile field
   * below, it starts as its own new MemoizedSentinel, which both marks "not yet built" and serves
   * as the lock object for that field only, so building one service never blocks readers of
   * another.
   */
  private volatile Object navigatorProvider = new MemoizedSentinel();

  /**
   * Lazily holds the single EventBus; every activity, dialog and view model built here that takes
   * a bus receives this same one, so a post from any of them reaches subscribers registered
   * anywhere in the graph.
   */
  private volatile Object eventBus = new MemoizedSentinel();

  /**
   * Lazily holds the NavigatorFacade, typed as ErrorAwareNavigator by getNavigator; it goes to
   * most view models, activities and fragments, and also to the watchdog owner and the stream
   * recorder config.
   */
  private volatile Object navigator = new MemoizedSentinel();

  /**
   * Lazily holds the settings built by createSettingsImpl; getSettings is the only writer.
   */
  private volatile Object settings = new MemoizedSentinel();

  /**
   * Lazily holds the AppContext from AppContextProvider, which takes no arguments, so this is a
   * leaf of the dependency graph.
   */
  private volatile Object appContext = new MemoizedSentinel();

  /**
   * Lazily holds the executors from AppExecutorsProvider; a leaf needed by the watchdog owner and
   * so, indirectly, by the repository.
   */
  private volatile Object appExecutors = new MemoizedSentinel();

  /**
   * Lazily holds the WatchdogOwner, which needs the executors and the navigator before it can be
   * built.
   */
  private volatile Object watchdog = new MemoizedSentinel();

  /**
   * Lazily holds the OkHttpClient at the base of the HTTP stack; only getHttpClient reads it.
   */
  private volatile Object okHttpClient = new MemoizedSentinel();

  /**
   * Lazily holds the IHttpClient built over the single OkHttpClient; both the repository and the
   * stream recorder use it.
   */
  private volatile Object httpClient = new MemoizedSentinel();

  /**
   * Lazily holds the IRepository, which has the longest build chain of the shared values: app
   * context, HTTP client, settings and watchdog owner.
   */
  private volatile Object repository = new MemoizedSentinel();

  /**
   * Lazily holds the StreamRecorder, built with the HTTP client and a config made at that moment.
   */
  private volatile Object streamRecorder = new MemoizedSentinel();

  /**
   * Lazily holds the PlayerFactory from FfmpegProvider; player activities all receive this one
   * instance.
   */
  private volatile Object ffmpeg = new MemoizedSentinel();

  /**
   * Lazily holds the IOnlineSubtitle service, shared by the VOD player and subtitle view models
   * and the settings activity.
   */
  private volatile Object onlineSubtitle = new MemoizedSentinel();

  /**
   * Lazily holds a NavigationHistory; IptvViewModel and RadioViewModel both receive this one
   * instance rather than separate copies.
   */
  private volatile Object channelRepository = new MemoizedSentinel();

  /**
   * Lazily holds the IMga instance, which together with settings is one of the two shared values
   * exposed through a public getter.
   */
  private volatile Object mga = new MemoizedSentinel();

  /**
   * Lazily holds the MediaInfoWebApi, built from the application Context alone.
   */
  private volatile Object webApi = new MemoizedSentinel();

  /**
   * Module that supplies the application Context and Application; every ApplicationContextModule_
   * factory call below reads from it, so it must be set before any getter runs, which the private
   * constructor guarantees.
   */
  private final ApplicationContextModule appModule;

  /**
   * Private so the only way in is AppComponentBuilder.build, which has already rejected a missing
   * module.
   */
  private AppComponentImpl(ApplicationContextModule appModuleParam) {
    this.appModule = appModuleParam;
  }

  // Double-checked lazy initialization: the sentinel marks a value that is not created yet.
  public IMga getMga() {
    // Unlocked read of the volatile field; once the value exists this is the only work done, so
    // later calls cost one read and an instanceof test.
    Object local = mga;
    // A sentinel means no thread has finished building yet, so the slow path is taken.
    if (local instanceof MemoizedSentinel) {
      // Locks the sentinel object itself. Each field has its own sentinel, so threads racing for
      // mga wait here while calls for other services pass untouched; Java monitors are reentrant,
      // so a recursive call from the same thread would not block.
      synchronized (local) {
        // Re-read under the lock: another thread may have finished the build while this one
        // waited, in which case its instance is returned and no second IMga is made.
        local = mga;
        if (local instanceof MemoizedSentinel) {
          // Builds through the graph while this lock is held; each getter called here may take its
          // own lock, for example getRepository, which in turn reaches the HTTP client, watchdog
          // owner and navigator.
          local = MgaProvider.provideMga(ApplicationContextModule_ProvideContextFactory.provideContext(appModule), getAppContext(), getSettings(), getRepository(), getEventBus());
          // reentrantCheck returns the new instance unless the field was already replaced by a
          // different object during the build above, which happens only if building mga led back
          // into getMga; that case throws IllegalStateException rather than keeping two instances.
          mga = DoubleCheck.reentrantCheck(mga, local);
        }
      }
    }
    // The field only ever holds the sentinel or the provider's result, so once past the checks the
    // cast succeeds.
    return (IMga) local;
  }

  /**
   * Needs the application Context, AppContext and settings; any of the last two not yet built are
   * created under their own locks while this one is held.
   */
  private IOnlineSubtitle getOnlineSubtitle() {
    Object local = onlineSubtitle;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = onlineSubtitle;
        if (local instanceof MemoizedSentinel) {
          local = OnlineSubtitleProvider.provideOnlineSubtitle(ApplicationContextModule_ProvideContextFactory.provideContext(appModule), getAppContext(), getSettings());
          onlineSubtitle = DoubleCheck.reentrantCheck(onlineSubtitle, local);
        }
      }
    }
    return (IOnlineSubtitle) local;
  }

  /**
   * Depends only on the application Context, so building it takes no other lock.
   */
  private PlayerFactory getFfmpeg() {
    Object local = ffmpeg;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = ffmpeg;
        if (local instanceof MemoizedSentinel) {
          local = FfmpegProvider.provideFfmpeg(ApplicationContextModule_ProvideContextFactory.provideContext(appModule));
          ffmpeg = DoubleCheck.reentrantCheck(ffmpeg, local);
        }
      }
    }
    return (PlayerFactory) local;
  }

  /**
   * The repository is shared by every view model, activity, the auto-login service and each
   * record-device checker built here.
   */
  private IRepository getRepository() {
    Object local = repository;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = repository;
        if (local instanceof MemoizedSentinel) {
          // Builds in argument order: AppContext, then getHttpClient (which first builds the
          // OkHttpClient), settings, and getWatchdogOwner, which builds executors and navigator;
          // the navigator in turn builds the navigator provider and event bus.
          local = RepositoryProvider.provideRepository(ApplicationContextModule_ProvideContextFactory.provideContext(appModule), getAppContext(), getHttpClient(), getSettings(), getWatchdogOwner());
          repository = DoubleCheck.reentrantCheck(repository, local);
        }
      }
    }
    return (IRepository) local;
  }

  /**
   * Returns the NavigatorHolder typed as NavigatorProvider; only createSessionFactory consumes it.
   */
  private NavigatorProvider getNavigatorProvider() {
    Object local = navigatorProvider;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = navigatorProvider;
        if (local instanceof MemoizedSentinel) {
          // createNavigatorHolder both makes the holder and assigns a new DefaultNavigator into
          // it, so the value stored here is already filled in when other threads can first read
          // it.
          local = createNavigatorHolder();
          navigatorProvider = DoubleCheck.reentrantCheck(navigatorProvider, local);
        }
      }
    }
    return (NavigatorProvider) local;
  }

  /**
   * The same object is also passed to setters named for player controllers, messengers, pin guards
   * and services throughout the activity and fragment components.
   */
  private ErrorAwareNavigator getNavigator() {
    Object local = navigator;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = navigator;
        if (local instanceof MemoizedSentinel) {
          // createSessionFactory asks for getNavigatorProvider while this lock is held, so the
          // navigator provider is complete before the facade exists.
          local = createSessionFactory();
          navigator = DoubleCheck.reentrantCheck(navigator, local);
        }
      }
    }
    return (ErrorAwareNavigator) local;
  }

  /**
   * Shared by RecViewModel, IptvViewModel, RadioViewModel and every RecordDeviceChecker filled by
   * the activity component.
   */
  private StreamRecorder getStreamRecorder() {
    Object local = streamRecorder;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = streamRecorder;
        if (local instanceof MemoizedSentinel) {
          // The config is built here once and handed to the recorder; later calls return the
          // stored recorder and never build another config.
          local = StreamRecorderProvider.provideStreamRecorder(ApplicationContextModule_ProvideContextFactory.provideContext(appModule), getHttpClient(), createStreamRecorderConfig());
          streamRecorder = DoubleCheck.reentrantCheck(streamRecorder, local);
        }
      }
    }
    return (StreamRecorder) local;
  }

  /**
   * Built from the application Context only; used by start-up, VOD detail, episode-list and
   * subtitle code.
   */
  private MediaInfoWebApi getWebApi() {
    Object local = webApi;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = webApi;
        if (local instanceof MemoizedSentinel) {
          local = WebApiProvider.provideWebApi(ApplicationContextModule_ProvideContextFactory.provideContext(appModule));
          webApi = DoubleCheck.reentrantCheck(webApi, local);
        }
      }
    }
    return (MediaInfoWebApi) local;
  }

  /**
   * Field injection for the App: its state is set to the shared navigator, so the navigator and
   * everything it needs is created at this point if not already.
   */
  private App injectApp(App instance) {
    // getNavigator builds settings, event bus and navigator provider in turn on first use.
    AppStateSetter.setState(instance, getNavigator());
    return instance;
  }

  /**
   * Fills a holder made by NavigatorProviderFactory with a fresh DefaultNavigator and returns that
   * same holder.
   */
  private NavigatorHolder injectNavigatorHolder(NavigatorHolder instance) {
    // createDefaultNavigator is not memoized; it runs only once in practice because
    // getNavigatorProvider stores the holder it belongs to.
    NavigatorAssigner.assign(instance, createDefaultNavigator());
    return instance;
  }

  /**
   * Builds a new DefaultNavigator from the application Context and shared settings on every call.
   */
  private DefaultNavigator createDefaultNavigator() {
    return new DefaultNavigator(ApplicationContextModule_ProvideContextFactory.provideContext(appModule), getSettings());
  }

  /**
   * Creation and filling happen in one expression, so getNavigatorProvider stores only a filled
   * holder.
   */
  private NavigatorHolder createNavigatorHolder() {
    return injectNavigatorHolder(NavigatorProviderFactory.createProvider());
  }

  /**
   * Builds the NavigatorFacade from Context, settings, navigator provider and event bus; only
   * getNavigator calls it, and that getter memoizes the result.
   */
  private NavigatorFacade createSessionFactory() {
    return new NavigatorFacade(ApplicationContextModule_ProvideContextFactory.provideContext(appModule), getSettings(), getNavigatorProvider(), getEventBus());
  }

  /**
   * Called only inside getSettings, so one settings object exists per root component.
   */
  private CherrySettings createSettingsImpl() {
    return new CherrySettings(ApplicationContextModule_ProvideContextFactory.provideContext(appModule));
  }

  /**
   * Not memoized: each StartUpViewModel built gets its own UpdateChecker from LocalStoreProvider.
   */
  private UpdateChecker createUpdateChecker() {
    return LocalStoreProvider.provideLocalStore(ApplicationContextModule_ProvideContextFactory.provideContext(appModule));
  }

  /**
   * Needs executors and navigator; because the repository needs this owner, the first repository
   * request also builds the navigator chain.
   */
  private WatchdogOwner getWatchdogOwner() {
    Object local = watchdog;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = watchdog;
        if (local instanceof MemoizedSentinel) {
          // getAppExecutors is resolved before getNavigator, each under its own lock while the
          // watchdog lock is held.
          local = WatchdogOwnerProvider.provideWatchdogOwner(getAppExecutors(), getNavigator());
          watchdog = DoubleCheck.reentrantCheck(watchdog, local);
        }
      }
    }
    return (WatchdogOwner) local;
  }

  /**
   * A leaf: OkHttpClientProvider takes no arguments.
   */
  private OkHttpClient getOkHttpClient() {
    Object local = okHttpClient;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = okHttpClient;
        if (local instanceof MemoizedSentinel) {
          local = OkHttpClientProvider.provideOkHttpClient();
          okHttpClient = DoubleCheck.reentrantCheck(okHttpClient, local);
        }
      }
    }
    return (OkHttpClient) local;
  }

  /**
   * A leaf with no arguments, called by most view-model factories and every activity injector
   * below.
   */
  private AppContext getAppContext() {
    Object local = appContext;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = appContext;
        if (local instanceof MemoizedSentinel) {
          local = AppContextProvider.provideAppContext();
          appContext = DoubleCheck.reentrantCheck(appContext, local);
        }
      }
    }
    return (AppContext) local;
  }

  /**
   * Entry point for creating the root; the builder's constructor is private, so this is the only
   * way to get one.
   */
  public static AppComponentBuilder builder() {
    return new AppComponentBuilder();
  }

  /**
   * Leaf from EventBusProvider; the navigator facade, mga, NavigationHistory and the fragments
   * that take an event bus share it.
   */
  private EventBus getEventBus() {
    Object local = eventBus;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = eventBus;
        if (local instanceof MemoizedSentinel) {
          local = EventBusProvider.provideEventBus();
          eventBus = DoubleCheck.reentrantCheck(eventBus, local);
        }
      }
    }
    return (EventBus) local;
  }

  /**
   * Returns one NavigationHistory per root component, built from the application Context and the
   * event bus.
   */
  private NavigationHistory getChannelRepository() {
    Object local = channelRepository;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = channelRepository;
        if (local instanceof MemoizedSentinel) {
          // Constructed directly with new; getEventBus may build the bus under this lock.
          local = new NavigationHistory(ApplicationContextModule_ProvideContextFactory.provideContext(appModule), getEventBus());
          channelRepository = DoubleCheck.reentrantCheck(channelRepository, local);
        }
      }
    }
    return (NavigationHistory) local;
  }

  /**
   * Leaf shared by nearly every view-model factory, the auto-login service and the record-device
   * checker.
   */
  private IAppExecutors getAppExecutors() {
    Object local = appExecutors;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = appExecutors;
        if (local instanceof MemoizedSentinel) {
          local = AppExecutorsProvider.provideAppExecutors();
          appExecutors = DoubleCheck.reentrantCheck(appExecutors, local);
        }
      }
    }
    return (IAppExecutors) local;
  }

  /**
   * Builds a new config from the application Context and navigator; only getStreamRecorder calls
   * it, while building the recorder.
   */
  private StreamRecorderConfig createStreamRecorderConfig() {
    return StreamRecorderConfigProvider.provideStreamRecorderConfig(ApplicationContextModule_ProvideContextFactory.provideContext(appModule), getNavigator());
  }

  /**
   * Wraps the shared OkHttpClient; the first call builds both, the OkHttpClient first.
   */
  private IHttpClient getHttpClient() {
    Object local = httpClient;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = httpClient;
        if (local instanceof MemoizedSentinel) {
          // getOkHttpClient is taken under the httpClient lock, so the OkHttpClient always exists
          // before this wrapper.
          local = HttpClientProvider.provideHttpClient(ApplicationContextModule_ProvideContextFactory.provideContext(appModule), getOkHttpClient());
          httpClient = DoubleCheck.reentrantCheck(httpClient, local);
        }
      }
    }
    return (IHttpClient) local;
  }

  /**
   * Hands out a new builder on each call; the caller must set a Service before build.
   */
  @Override
  public ServiceComponentBuilder serviceComponentBuilder() {
    return new ServiceComponentBuilderImpl();
  }

  /**
   * Public and overridden from DialogComponent, so code holding only that base type can read the
   * shared settings.
   */
  @Override
  public ISettings getSettings() {
    Object local = settings;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = settings;
        if (local instanceof MemoizedSentinel) {
          // createSettingsImpl needs only the application Context, so no other lock is taken here.
          local = createSettingsImpl();
          settings = DoubleCheck.reentrantCheck(settings, local);
        }
      }
    }
    return (ISettings) local;
  }

  /**
   * Fills the given App by delegating to injectApp, which sets its state to the shared navigator.
   */
  @Override
  public void inject(App app) {
    injectApp(app);
  }

  /**
   * Each call returns a new builder and each build a new retained component with its own lifecycle
   * holder, while all of them share this root's singletons.
   */
  @Override
  public ActivityRetainedComponentBuilder retainedComponentBuilder() {
    return new ActivityRetainedComponentBuilderImpl();
  }

  /**
   * Service-level component; it keeps no state of its own and only copies root singletons into the
   * service.
   */
  private final class ServiceComponentImpl extends ServiceComponent {
    /**
     * Sets six fields from root singletons in this order, so the repository, with its HTTP client,
     * watchdog owner and navigator, is built before mga, whose own build also needs the
     * repository.
     */
    private AutoLoginService injectAutoLoginService(AutoLoginService instance) {
      AutoLoginServiceSetters.setAppContext(instance, getAppContext());
      AutoLoginServiceSetters.setRepository(instance, getRepository());
      AutoLoginServiceSetters.setAppExecutors(instance, getAppExecutors());
      AutoLoginServiceSetters.setMga(instance, getMga());
      AutoLoginServiceSetters.setEventBus(instance, getEventBus());
      AutoLoginServiceSetters.setSettings(instance, getSettings());
      return instance;
    }

    @Override
    public void injectService(AutoLoginService service) {
      injectAutoLoginService(service);
    }

    /**
     * The Service is required by the builder but not kept; nothing here reads it.
     */
    private ServiceComponentImpl(Service serviceParam) {
    }
  }

  /**
   * Collects the Service and builds a ServiceComponentImpl around it.
   */
  private final class ServiceComponentBuilderImpl implements ServiceComponentBuilder {
    private Service service;

    @Override
    public ServiceComponent build() {
      // Throws IllegalStateException when service(...) was never called, so no component is built
      // without its Service.
      Preconditions.checkBuilderRequirement(service, Service.class);
      return new ServiceComponentImpl(service);
    }

    @Override
    public ServiceComponentBuilderImpl service(Service service) {
      // Rejects null at once with NullPointerException rather than at build time.
      this.service = Preconditions.checkNotNull(service);
      return this;
    }
  }

  /**
   * Activity-retained component: it owns only a lazily made lifecycle object and hands out
   * activity components, which in turn make fragment and view-model components; one exists per
   * build of ActivityRetainedComponentBuilderImpl.
   */
  private final class ActivityRetainedComponentImpl extends FragmentComponent {
    /**
     * Same sentinel pattern as the root fields but scoped to this retained component, so each
     * retained component gets its own lifecycle object.
     */
    private volatile Object lifecycleHolder = new MemoizedSentinel();

    /**
     * Returns Object, cast by getActivityRetainedLifecycle; built once per retained component with
     * the same double-checked locking as the root getters.
     */
    private Object getLifecycleHolder() {
      Object local = lifecycleHolder;
      if (local instanceof MemoizedSentinel) {
        synchronized (local) {
          local = lifecycleHolder;
          if (local instanceof MemoizedSentinel) {
            // Creates the lifecycle through the manager's factory, which takes no arguments.
            local = ActivityRetainedComponentManager_Lifecycle_Factory.newInstance();
            lifecycleHolder = DoubleCheck.reentrantCheck(lifecycleHolder, local);
          }
        }
      }
      return local;
    }

    /**
     * All callers of one retained component get the same lifecycle object.
     */
    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
      return (ActivityRetainedLifecycle) getLifecycleHolder();
    }

    /**
     * A new builder per call; each activity must pass its Activity before build.
     */
    @Override
    public ActivityComponentBuilder activityComponentBuilder() {
      return new ActivityComponentBuilderImpl();
    }

    /**
     * View-model component: maps view-model class names to providers and builds view models from
     * root singletons plus helpers made fresh per view model. The SavedStateHandle it is built
     * with is not stored, and no factory method here takes one.
     */
    private final class ViewModelComponentImpl extends ProviderComponent {
      /**
       * Each provider field below is filled on first request by its getter and then reused; it
       * caches a ViewModelSwitchingProvider holding a fixed id, never a view model.
       */
      private volatile Provider<StartUpViewModel> startUpProvider;

      private volatile Provider<VodDetailViewModel> vodDetailProvider;

      private volatile Provider<VodEditCategoryViewModel> vodEditCategoryProvider;

      private volatile Provider<VodInfoViewModel> vodInfoProvider;

      private volatile Provider<VodMainViewModel> vodMainProvider;

      private volatile Provider<VodPlayerViewModel> vodPlayerProvider;

      private volatile Provider<VodSearchVieModel> vodSearchProvider;

      private volatile Provider<VodSeriesViewModel> vodSeriesProvider;

      private volatile Provider<VodSubtitleViewModel> vodSubtitleProvider;

      private volatile Provider<WebAddViewModel> webAddProvider;

      private volatile Provider<WelcomeViewModel> welcomeProvider;

      private volatile Provider<AccountManagerViewModel> accountManagerProvider;

      private volatile Provider<AddAndEditPlaylistAccountViewModel> addAndEditPlaylistProvider;

      private volatile Provider<AddAndEditStalkerAccountViewModel> addAndEditStalkerProvider;

      private volatile Provider<AddAndEditXtreamAccountViewModel> addAndEditXtreamProvider;

      private volatile Provider<ConnectAccountViewModel> connectAccountProvider;

      private volatile Provider<EpgListViewModel> epgListProvider;

      private volatile Provider<EpgPlayerViewModel> epgPlayerProvider;

      private volatile Provider<FilePickerViewModel> filePickerProvider;

      private volatile Provider<InputPinCodeViewModel> inputPinCodeProvider;

      private volatile Provider<IptvEditCategoryViewModel> iptvEditCategoryProvider;

      private volatile Provider<IptvGroupAddChannelsViewModel> iptvGroupAddChannelsProvider;

      private volatile Provider<IptvGroupManagerViewModel> iptvGroupManagerProvider;

      private volatile Provider<IptvGroupSearchViewModel> iptvGroupSearchProvider;

      private volatile Provider<IptvHistoryChannelListViewModel> iptvHistoryProvider;

      private volatile Provider<IptvViewModel> iptvProvider;

      private volatile Provider<RadioHistoryChannelListViewModel> radioHistoryProvider;

      private volatile Provider<RadioViewModel> radioProvider;

      private volatile Provider<RecAddScheduleTaskViewModel> recAddScheduleTaskProvider;

      private volatile Provider<RecConflictingEventViewModel> recConflictingEventProvider;

      private volatile Provider<RecPlayerViewModel> recPlayerProvider;

      private volatile Provider<RecScheduleManagerViewModel> recScheduleManagerProvider;

      private volatile Provider<RecScheduleTaskTipViewModel> recScheduleTaskTipProvider;

      private volatile Provider<RecViewModel> recViewModelProvider;

      private volatile Provider<SettingsViewModel> settingsProvider;

      private volatile Provider<SidebarViewModel> sidebarProvider;

      private volatile Provider<SingleEpgViewModel> singleEpgProvider;

      /**
       * Each create method builds a brand-new view model on every call, taking shared services
       * from the root getters; this one takes Context, repository, executors and navigator.
       */
      private RecAddScheduleTaskViewModel createRecAddScheduleTaskViewModel() {
        return new RecAddScheduleTaskViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(appModule), getRepository(), getAppExecutors(), getNavigator());
      }

      /**
       * Lazily caches the provider for id 17. The check and assignment are not synchronized, so
       * two threads may each create a provider, and either serves because a provider holds nothing
       * but its id.
       */
      private Provider<RecAddScheduleTaskViewModel> getRecAddScheduleTaskProvider() {
        Provider<RecAddScheduleTaskViewModel> local = recAddScheduleTaskProvider;
        if (local == null) {
          // Id 17 selects createRecAddScheduleTaskViewModel in ViewModelSwitchingProvider.get; the
          // id must match that switch, or get would build a different view model and the unchecked
          // cast would fail where the result is used.
          local = new ViewModelSwitchingProvider<>(17);
          recAddScheduleTaskProvider = local;
        }
        return local;
      }

      /**
       * Takes only executors and repository; the repository build still pulls in the navigator
       * chain if it does not exist yet.
       */
      private RecConflictingEventViewModel createRecConflictingEventViewModel() {
        return new RecConflictingEventViewModel(getAppExecutors(), getRepository());
      }

      private Provider<RecConflictingEventViewModel> getRecConflictingEventProvider() {
        Provider<RecConflictingEventViewModel> local = recConflictingEventProvider;
        if (local == null) {
          local = new ViewModelSwitchingProvider<>(18);
          recConflictingEventProvider = local;
        }
        return local;
      }

      /**
       * Takes Context, AppContext, executors, settings, repository and navigator, with nothing
       * made just for it.
       */
      private RecPlayerViewModel createRecPlayerViewModel() {
        return new RecPlayerViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(appModule), getAppContext(), getAppExecutors(), getSettings(), getRepository(), getNavigator());
      }

      private Provider<RecPlayerViewModel> getRecPlayerProvider() {
        Provider<RecPlayerViewModel> local = recPlayerProvider;
        if (local == null) {
          local = new ViewModelSwitchingProvider<>(19);
          recPlayerProvider = local;
        }
        return local;
      }

      private RecScheduleManagerViewModel createRecScheduleManagerViewModel() {
        return new RecScheduleManagerViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(appModule), getAppContext(), getAppExecutors(), getRepository());
      }

      private Provider<RecScheduleManagerViewModel> getRecScheduleManagerProvider() {
        Provider<RecScheduleManagerViewModel> local = recScheduleManagerProvider;
        if (local == null) {
          local = new ViewModelSwitchingProvider<>(20);
          recScheduleManagerProvider = local;
        }
        return local;
      }

      private RecScheduleTaskTipViewModel createRecScheduleTaskTipViewModel() {
        return new RecScheduleTaskTipViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(appModule), getRepository(), getNavigator());
      }

      private Provider<RecScheduleTaskTipViewModel> getRecScheduleTaskTipProvider() {
        Provider<RecScheduleTaskTipViewModel> local = recScheduleTaskTipProvider;
        if (local == null) {
          local = new ViewModelSwitchingProvider<>(21);
          recScheduleTaskTipProvider = local;
        }
        return local;
      }

      /**
       * The only Rec view model here that receives the shared StreamRecorder, so the first
       * RecViewModel created also builds the recorder and its config.
       */
      private RecViewModel createRecViewModel() {
        return new RecViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(appModule), getNavigator(), getAppExecutors(), getStreamRecorder());
      }

      private Provider<RecViewModel> getRecViewModelProvider() {
        Provider<RecViewModel> local = recViewModelProvider;
        if (local == null) {
          local = new ViewModelSwitchingProvider<>(22);
          recViewModelProvider = local;
        }
        return local;
      }

      /**
       * Also takes the event bus, unlike the three add-and-edit account view models below.
       */
      private AccountManagerViewModel createAccountManagerViewModel() {
        return new AccountManagerViewModel(getAppContext(), getAppExecutors(), getSettings(), getRepository(), getNavigator(), getEventBus());
      }

      /**
       * Builds a new VodSeasonListViewModel from executors and repository; only
       * createVodSeriesViewModel calls it, so each series view model gets its own.
       */
      private VodSeasonListViewModel createVodSeriesHelper() {
        return new VodSeasonListViewModel(getAppExecutors(), getRepository());
      }

      /**
       * Id 0, the first entry in both the map and the switch.
       */
      private Provider<AccountManagerViewModel> getAccountManagerProvider() {
        Provider<AccountManagerViewModel> local = accountManagerProvider;
        if (local == null) {
          local = new ViewModelSwitchingProvider<>(0);
          accountManagerProvider = local;
        }
        return local;
      }

      private SettingsViewModel createSettingsViewModel() {
        return new SettingsViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(appModule), getAppExecutors(), getRepository(), getSettings());
      }

      private AddAndEditPlaylistAccountViewModel createAddAndEditPlaylistAccountViewModel() {
        return new AddAndEditPlaylistAccountViewModel(getAppExecutors(), getRepository(), getNavigator());
      }

      /**
       * Id 23. The ids follow the order of the map keys, which run alphabetically by simple class
       * name; any unused id would work as long as this getter and the switch agree.
       */
      private Provider<SettingsViewModel> getSettingsProvider() {
        Provider<SettingsViewModel> local = settingsProvider;
        if (local == null) {
          local = new ViewModelSwitchingProvider<>(23);
          settingsProvider = local;
        }
        return local;
      }

      private Provider<AddAndEditPlaylistAccountViewModel> getAddAndEditPlaylistProvider() {
        Provider<AddAndEditPlaylistAccountViewModel> local = addAndEditPlaylistProvider;
        if (local == null) {
          local = new ViewModelSwitchingProvider<>(1);
          addAndEditPlaylistProvider = local;
        }
        return local;
      }

      /**
       * Takes six shared services and nothing built just for it.
       */
      private SidebarViewModel createSidebarViewModel() {
        return new SidebarViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(appModule), getAppContext(), getAppExecutors(), getRepository(), getNavigator(), getSettings());
      }

      private AddAndEditStalkerAccountViewModel createAddAndEditStalkerAccountViewModel() {
        return new AddAndEditStalkerAccountViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(appModule), getAppContext(), getAppExecutors(), getSettings(), getRepository(), getNavigator());
      }

      private Provider<SidebarViewModel> getSidebarProvider() {
        Provider<SidebarViewModel> local = sidebarProvider;
        if (local == null) {
          local = new ViewModelSwitchingProvider<>(24);
          sidebarProvider = local;
        }
        return local;
      }

      private Provider<AddAndEditStalkerAccountViewModel> getAddAndEditStalkerProvider() {
        Provider<AddAndEditStalkerAccountViewModel> local = addAndEditStalkerProvider;
        if (local == null) {
          local = new ViewModelSwitchingProvider<>(2);
          addAndEditStalkerProvider = local;
        }
        return local;
      }

      /**
       * Fresh EpgDataSource per call; only createSingleEpgViewModel uses it.
       */
      private EpgDataSource createEpgDataSource() {
        return new EpgDataSource(getAppContext(), getAppExecutors(), getRepository());
      }

      private AddAndEditXtreamAccountViewModel createAddAndEditXtreamAccountViewModel() {
        return new AddAndEditXtreamAccountViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(appModule), getAppExecutors(), getSettings(), getRepository(), getNavigator());
      }

      /**
       * Gets two helpers made just for it, an EpgWeekSource and an EpgDataSource, next to the
       * shared executors, repository and navigator.
       */
      private SingleEpgViewModel createSingleEpgViewModel() {
        return new SingleEpgViewModel(getAppExecutors(), getRepository(), getNavigator(), createSingleEpgHelper(), createEpgDataSource());
      }

      private Provider<AddAndEditXtreamAccountViewModel> getAddAndEditXtreamProvider() {
        Provider<AddAndEditXtreamAccountViewModel> local = addAndEditXtreamProvider;
        if (local == null) {
          local = new ViewModelSwitchingProvider<>(3);
          addAndEditXtreamProvider = local;
        }
        return local;
      }

      private Provider<SingleEpgViewModel> getSingleEpgProvider() {
        Provider<SingleEpgViewModel> local = singleEpgProvider;
        if (local == null) {
          local = new ViewModelSwitchingProvider<>(25);
          singleEpgProvider = local;
        }
        return local;
      }

      /**
       * Fresh AccessChecker from AppContext and settings; only VodMainViewModel receives one.
       */
      private AccessChecker createAccessChecker() {
        return new AccessChecker(getAppContext(), getSettings());
      }

      /**
       * Takes ten arguments, including mga, web API and a new UpdateChecker, so creating the first
       * one builds most of the root's shared services: mga alone drags in the repository, HTTP
       * stack, watchdog owner and navigator.
       */
      private StartUpViewModel createStartUpViewModel() {
        return new StartUpViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(appModule), getAppContext(), getSettings(), getMga(), getAppExecutors(), getRepository(), getNavigator(), createUpdateChecker(), getEventBus(), getWebApi());
      }

      private ConnectAccountViewModel createConnectAccountViewModel() {
        return new ConnectAccountViewModel(getAppExecutors(), getRepository(), getNavigator(), getEventBus());
      }

      private Provider<StartUpViewModel> getStartUpProvider() {
        Provider<StartUpViewModel> local = startUpProvider;
        if (local == null) {
          local = new ViewModelSwitchingProvider<>(26);
          startUpProvider = local;
        }
        return local;
      }

      private Provider<ConnectAccountViewModel> getConnectAccountProvider() {
        Provider<ConnectAccountViewModel> local = connectAccountProvider;
        if (local == null) {
          local = new ViewModelSwitchingProvider<>(4);
          connectAccountProvider = local;
        }
        return local;
      }

      /**
       * Also takes the web API, so the first detail view model builds that client if nothing else
       * has.
       */
      private VodDetailViewModel createVodDetailViewModel() {
        return new VodDetailViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(appModule), getAppExecutors(), getRepository(), getNavigator(), getWebApi());
      }

      private EpgListViewModel createEpgListViewModel() {
        return new EpgListViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(appModule), getAppContext(), getRepository(), getNavigator());
      }

      private Provider<VodDetailViewModel> getVodDetailProvider() {
        Provider<VodDetailViewModel> local = vodDetailProvider;
        if (local == null) {
          local = new ViewModelSwitchingProvider<>(27);
          vodDetailProvider = local;
        }
        return local;
      }

      private Provider<EpgListViewModel> getEpgListProvider() {
        Provider<EpgListViewModel> local = epgListProvider;
        if (local == null) {
          local = new ViewModelSwitchingProvider<>(5);
          epgListProvider = local;
        }
        return local;
      }

      private VodEditCategoryViewModel createVodEditCategoryViewModel() {
        return new VodEditCategoryViewModel(getRepository(), getAppExecutors(), getNavigator(), getSettings(), getEventBus());
      }

      private EpgPlayerViewModel createEpgPlayerViewModel() {
        return new EpgPlayerViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(appModule), getAppContext(), getAppExecutors(), getSettings(), getRepository(), getNavigator());
      }

      private Provider<VodEditCategoryViewModel> getVodEditCategoryProvider() {
        Provider<VodEditCategoryViewModel> local = vodEditCategoryProvider;
        if (local == null) {
          local = new ViewModelSwitchingProvider<>(28);
          vodEditCategoryProvider = local;
        }
        return local;
      }

      private Provider<EpgPlayerViewModel> getEpgPlayerProvider() {
        Provider<EpgPlayerViewModel> local = epgPlayerProvider;
        if (local == null) {
          local = new ViewModelSwitchingProvider<>(6);
          epgPlayerProvider = local;
        }
        return local;
      }

      /**
       * Needs settings alone.
       */
      private VodInfoViewModel createVodInfoViewModel() {
        return new VodInfoViewModel(getSettings());
      }

      /**
       * Fresh EpgWeekSource per call, paired with createEpgDataSource inside
       * createSingleEpgViewModel.
       */
      private EpgWeekSource createSingleEpgHelper() {
        return new EpgWeekSource(getAppExecutors(), getRepository());
      }

      private Provider<VodInfoViewModel> getVodInfoProvider() {
        Provider<VodInfoViewModel> local = vodInfoProvider;
        if (local == null) {
          local = new ViewModelSwitchingProvider<>(29);
          vodInfoProvider = local;
        }
        return local;
      }

      /**
       * Fresh VodEpisodeListViewModel per call; both the VOD player and VOD series view models
       * call this, each getting a separate instance.
       */
      private VodEpisodeListViewModel createVodStreamHelper() {
        return new VodEpisodeListViewModel(getAppExecutors(), getRepository(), getWebApi());
      }

      /**
       * Gets a new AccessChecker along with the shared services.
       */
      private VodMainViewModel createVodMainViewModel() {
        return new VodMainViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(appModule), getAppContext(), getAppExecutors(), getRepository(), getSettings(), getNavigator(), createAccessChecker());
      }

      private FilePickerViewModel createFilePickerViewModel() {
        return new FilePickerViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(appModule), getAppExecutors(), getNavigator());
      }

      private Provider<VodMainViewModel> getVodMainProvider() {
        Provider<VodMainViewModel> local = vodMainProvider;
        if (local == null) {
          local = new ViewModelSwitchingProvider<>(30);
          vodMainProvider = local;
        }
        return local;
      }

      private Provider<FilePickerViewModel> getFilePickerProvider() {
        Provider<FilePickerViewModel> local = filePickerProvider;
        if (local == null) {
          local = new ViewModelSwitchingProvider<>(7);
          filePickerProvider = local;
        }
        return local;
      }

      /**
       * Also takes the online subtitle service and its own episode-list helper, so the first
       * player view model built creates the subtitle service if the settings activity has not.
       */
      private VodPlayerViewModel createVodPlayerViewModel() {
        return new VodPlayerViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(appModule), getAppContext(), getAppExecutors(), getSettings(), getRepository(), getNavigator(), getOnlineSubtitle(), createVodStreamHelper());
      }

      private InputPinCodeViewModel createInputPinCodeViewModel() {
        return new InputPinCodeViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(appModule), getSettings(), getNavigator());
      }

      private Provider<VodPlayerViewModel> getVodPlayerProvider() {
        Provider<VodPlayerViewModel> local = vodPlayerProvider;
        if (local == null) {
          local = new ViewModelSwitchingProvider<>(31);
          vodPlayerProvider = local;
        }
        return local;
      }

      private Provider<InputPinCodeViewModel> getInputPinCodeProvider() {
        Provider<InputPinCodeViewModel> local = inputPinCodeProvider;
        if (local == null) {
          local = new ViewModelSwitchingProvider<>(8);
          inputPinCodeProvider = local;
        }
        return local;
      }

      private VodSearchVieModel createVodSearchViewModel() {
        return new VodSearchVieModel(ApplicationContextModule_ProvideContextFactory.provideContext(appModule), getAppExecutors(), getRepository(), getNavigator());
      }

      /**
       * Fresh IptvCategoryListHandler per call; IptvViewModel and RadioViewModel each get their
       * own.
       */
      private IptvCategoryListHandler createVodSearchHelper() {
        return new IptvCategoryListHandler(ApplicationContextModule_ProvideContextFactory.provideContext(appModule), getAppExecutors(), getRepository(), getSettings());
      }

      private Provider<VodSearchVieModel> getVodSearchProvider() {
        Provider<VodSearchVieModel> local = vodSearchProvider;
        if (local == null) {
          local = new ViewModelSwitchingProvider<>(32);
          vodSearchProvider = local;
        }
        return local;
      }

      /**
       * Fresh IptvChannelListViewModel per call, also used by both IptvViewModel and
       * RadioViewModel.
       */
      private IptvChannelListViewModel createVodListHelper() {
        return new IptvChannelListViewModel(getAppContext(), getAppExecutors(), getRepository(), getSettings());
      }

      /**
       * Receives two helpers built just for it, a season list and an episode list, next to the
       * shared services.
       */
      private VodSeriesViewModel createVodSeriesViewModel() {
        return new VodSeriesViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(appModule), getAppExecutors(), getRepository(), getNavigator(), createVodSeriesHelper(), createVodStreamHelper());
      }

      private IptvEditCategoryViewModel createIptvEditCategoryViewModel() {
        return new IptvEditCategoryViewModel(getRepository(), getAppExecutors(), getNavigator(), getSettings(), getEventBus());
      }

      private Provider<VodSeriesViewModel> getVodSeriesProvider() {
        Provider<VodSeriesViewModel> local = vodSeriesProvider;
        if (local == null) {
          local = new ViewModelSwitchingProvider<>(33);
          vodSeriesProvider = local;
        }
        return local;
      }

      private Provider<IptvEditCategoryViewModel> getIptvEditCategoryProvider() {
        Provider<IptvEditCategoryViewModel> local = iptvEditCategoryProvider;
        if (local == null) {
          local = new ViewModelSwitchingProvider<>(9);
          iptvEditCategoryProvider = local;
        }
        return local;
      }

      /**
       * Takes seven inputs, including the online subtitle service and the web API.
       */
      private VodSubtitleViewModel createVodSubtitleViewModel() {
        return new VodSubtitleViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(appModule), getRepository(), getNavigator(), getAppExecutors(), getSettings(), getOnlineSubtitle(), getWebApi());
      }

      private IptvGroupAddChannelsViewModel createIptvGroupAddChannelsViewModel() {
        return new IptvGroupAddChannelsViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(appModule), getAppExecutors(), getRepository(), getNavigator());
      }

      private Provider<VodSubtitleViewModel> getVodSubtitleProvider() {
        Provider<VodSubtitleViewModel> local = vodSubtitleProvider;
        if (local == null) {
          local = new ViewModelSwitchingProvider<>(34);
          vodSubtitleProvider = local;
        }
        return local;
      }

      private Provider<IptvGroupAddChannelsViewModel> getIptvGroupAddChannelsProvider() {
        Provider<IptvGroupAddChannelsViewModel> local = iptvGroupAddChannelsProvider;
        if (local == null) {
          local = new ViewModelSwitchingProvider<>(10);
          iptvGroupAddChannelsProvider = local;
        }
        return local;
      }

      /**
       * With the start-up view model, one of only two view models here that receive mga.
       */
      private WebAddViewModel createWebAddViewModel() {
        return new WebAddViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(appModule), getAppContext(), getMga(), getRepository(), getAppExecutors(), getNavigator());
      }

      private IptvGroupManagerViewModel createIptvGroupManagerViewModel() {
        return new IptvGroupManagerViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(appModule), getAppExecutors(), getRepository(), getNavigator());
      }

      private Provider<WebAddViewModel> getWebAddProvider() {
        Provider<WebAddViewModel> local = webAddProvider;
        if (local == null) {
          local = new ViewModelSwitchingProvider<>(35);
          webAddProvider = local;
        }
        return local;
      }

      private Provider<IptvGroupManagerViewModel> getIptvGroupManagerProvider() {
        Provider<IptvGroupManagerViewModel> local = iptvGroupManagerProvider;
        if (local == null) {
          local = new ViewModelSwitchingProvider<>(11);
          iptvGroupManagerProvider = local;
        }
        return local;
      }

      private WelcomeViewModel createWelcomeViewModel() {
        return new WelcomeViewModel(getAppContext(), getSettings(), getNavigator());
      }

      /**
       * Needs executors alone.
       */
      private IptvGroupSearchViewModel createIptvGroupSearchViewModel() {
        return new IptvGroupSearchViewModel(getAppExecutors());
      }

      private Provider<WelcomeViewModel> getWelcomeProvider() {
        Provider<WelcomeViewModel> local = welcomeProvider;
        if (local == null) {
          local = new ViewModelSwitchingProvider<>(36);
          welcomeProvider = local;
        }
        return local;
      }

      private Provider<IptvGroupSearchViewModel> getIptvGroupSearchProvider() {
        Provider<IptvGroupSearchViewModel> local = iptvGroupSearchProvider;
        if (local == null) {
          local = new ViewModelSwitchingProvider<>(12);
          iptvGroupSearchProvider = local;
        }
        return local;
      }

      /**
       * Fresh ChannelHistoryStore per call; the IPTV and radio history view models each get their
       * own.
       */
      private ChannelHistoryStore createChannelListHelper() {
        return new ChannelHistoryStore(getAppExecutors(), getRepository());
      }

      private IptvHistoryChannelListViewModel createIptvHistoryChannelListViewModel() {
        return new IptvHistoryChannelListViewModel(createChannelListHelper());
      }

      private Provider<IptvHistoryChannelListViewModel> getIptvHistoryProvider() {
        Provider<IptvHistoryChannelListViewModel> local = iptvHistoryProvider;
        if (local == null) {
          local = new ViewModelSwitchingProvider<>(13);
          iptvHistoryProvider = local;
        }
        return local;
      }

      /**
       * Combines eleven inputs: shared services including the stream recorder and the shared
       * NavigationHistory, plus a new category handler and channel-list helper;
       * createRadioViewModel passes the same argument list.
       */
      private IptvViewModel createIptvViewModel() {
        return new IptvViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(appModule), getAppContext(), getAppExecutors(), getSettings(), getRepository(), getNavigator(), getEventBus(), getStreamRecorder(), createVodSearchHelper(), createVodListHelper(), getChannelRepository());
      }

      private Provider<IptvViewModel> getIptvProvider() {
        Provider<IptvViewModel> local = iptvProvider;
        if (local == null) {
          local = new ViewModelSwitchingProvider<>(14);
          iptvProvider = local;
        }
        return local;
      }

      private RadioHistoryChannelListViewModel createRadioHistoryChannelListViewModel() {
        return new RadioHistoryChannelListViewModel(createChannelListHelper());
      }

      private Provider<RadioHistoryChannelListViewModel> getRadioHistoryProvider() {
        Provider<RadioHistoryChannelListViewModel> local = radioHistoryProvider;
        if (local == null) {
          local = new ViewModelSwitchingProvider<>(15);
          radioHistoryProvider = local;
        }
        return local;
      }

      /**
       * Same inputs in the same order as createIptvViewModel; the NavigationHistory and stream
       * recorder are the same objects both receive, while the two helpers are fresh.
       */
      private RadioViewModel createRadioViewModel() {
        return new RadioViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(appModule), getAppContext(), getAppExecutors(), getSettings(), getRepository(), getNavigator(), getEventBus(), getStreamRecorder(), createVodSearchHelper(), createVodListHelper(), getChannelRepository());
      }

      private Provider<RadioViewModel> getRadioProvider() {
        Provider<RadioViewModel> local = radioProvider;
        if (local == null) {
          local = new ViewModelSwitchingProvider<>(16);
          radioProvider = local;
        }
        return local;
      }

      /**
       * Hilt looks up a provider here by the requested view model's class name. The map is rebuilt
       * on each call; Guava's build throws IllegalArgumentException on a repeated key, so two
       * entries with the same name would fail here.
       */
      @Override
      public Map<String, Provider<ViewModel>> getHiltViewModelMap() {
        // The expected size 37 matches the number of put calls; the raw Provider casts let typed
        // providers go into a Provider<ViewModel> map. Example: the key naming RadioViewModel
        // yields getRadioProvider, whose id 16 makes get() call createRadioViewModel.
        return ImmutableMap.<String, Provider<ViewModel>>builderWithExpectedSize(37)
            .put("com.belmetra.apps.cherry.module.account.viewmodel.AccountManagerViewModel", (Provider) getAccountManagerProvider())
            .put("com.belmetra.apps.cherry.module.account.viewmodel.AddAndEditPlaylistAccountViewModel", (Provider) getAddAndEditPlaylistProvider())
            .put("com.belmetra.apps.cherry.module.account.viewmodel.AddAndEditStalkerAccountViewModel", (Provider) getAddAndEditStalkerProvider())
            .put("com.belmetra.apps.cherry.module.account.viewmodel.AddAndEditXtreamAccountViewModel", (Provider) getAddAndEditXtreamProvider())
            .put("com.belmetra.apps.cherry.module.account.viewmodel.ConnectAccountViewModel", (Provider) getConnectAccountProvider())
            .put("com.belmetra.apps.cherry.module.iptv.viewmodel.EpgListViewModel", (Provider) getEpgListProvider())
            .put("com.belmetra.apps.cherry.module.iptv.viewmodel.EpgPlayerViewModel", (Provider) getEpgPlayerProvider())
            .put("com.belmetra.apps.cherry.common.ui.filepicker.FilePickerViewModel", (Provider) getFilePickerProvider())
            .put("com.belmetra.apps.cherry.module.main.viewmodel.InputPinCodeViewModel", (Provider) getInputPinCodeProvider())
            .put("com.belmetra.apps.cherry.module.iptv.viewmodel.IptvEditCategoryViewModel", (Provider) getIptvEditCategoryProvider())
            .put("com.belmetra.apps.cherry.module.iptv.viewmodel.IptvGroupAddChannelsViewModel", (Provider) getIptvGroupAddChannelsProvider())
            .put("com.belmetra.apps.cherry.module.iptv.viewmodel.IptvGroupManagerViewModel", (Provider) getIptvGroupManagerProvider())
            .put("com.belmetra.apps.cherry.module.iptv.viewmodel.IptvGroupSearchViewModel", (Provider) getIptvGroupSearchProvider())
            .put("com.belmetra.apps.cherry.module.iptv.viewmodel.IptvHistoryChannelListViewModel", (Provider) getIptvHistoryProvider())
            .put("com.belmetra.apps.cherry.module.iptv.viewmodel.IptvViewModel", (Provider) getIptvProvider())
            .put("com.belmetra.apps.cherry.module.radio.viewmodel.RadioHistoryChannelListViewModel", (Provider) getRadioHistoryProvider())
            .put("com.belmetra.apps.cherry.module.radio.viewmodel.RadioViewModel", (Provider) getRadioProvider())
            .put("com.belmetra.apps.cherry.module.rec.viewmodel.RecAddScheduleTaskViewModel", (Provider) getRecAddScheduleTaskProvider())
            .put("com.belmetra.apps.cherry.module.rec.viewmodel.RecConflictingEventViewModel", (Provider) getRecConflictingEventProvider())
            .put("com.belmetra.apps.cherry.module.rec.viewmodel.RecPlayerViewModel", (Provider) getRecPlayerProvider())
            .put("com.belmetra.apps.cherry.module.rec.viewmodel.RecScheduleManagerViewModel", (Provider) getRecScheduleManagerProvider())
            .put("com.belmetra.apps.cherry.module.rec.viewmodel.RecScheduleTaskTipViewModel", (Provider) getRecScheduleTaskTipProvider())
            .put("com.belmetra.apps.cherry.module.rec.viewmodel.RecViewModel", (Provider) getRecViewModelProvider())
            .put("com.belmetra.apps.cherry.module.main.viewmodel.SettingsViewModel", (Provider) getSettingsProvider())
            .put("com.belmetra.apps.cherry.module.main.viewmodel.SidebarViewModel", (Provider) getSidebarProvider())
            .put("com.belmetra.apps.cherry.module.iptv.viewmodel.SingleEpgViewModel", (Provider) getSingleEpgProvider())
            .put("com.belmetra.apps.cherry.module.startup.viewmodel.StartUpViewModel", (Provider) getStartUpProvider())
            .put("com.belmetra.apps.cherry.module.vod.viewmodel.VodDetailViewModel", (Provider) getVodDetailProvider())
            .put("com.belmetra.apps.cherry.module.vod.viewmodel.VodEditCategoryViewModel", (Provider) getVodEditCategoryProvider())
            .put("com.belmetra.apps.cherry.module.vod.viewmodel.VodInfoViewModel", (Provider) getVodInfoProvider())
            .put("com.belmetra.apps.cherry.module.vod.viewmodel.VodMainViewModel", (Provider) getVodMainProvider())
            .put("com.belmetra.apps.cherry.module.vod.viewmodel.VodPlayerViewModel", (Provider) getVodPlayerProvider())
            .put("com.belmetra.apps.cherry.module.vod.viewmodel.VodSearchVieModel", (Provider) getVodSearchProvider())
            .put("com.belmetra.apps.cherry.module.vod.viewmodel.VodSeriesViewModel", (Provider) getVodSeriesProvider())
            .put("com.belmetra.apps.cherry.module.vod.viewmodel.VodSubtitleViewModel", (Provider) getVodSubtitleProvider())
            .put("com.belmetra.apps.cherry.module.account.viewmodel.WebAddViewModel", (Provider) getWebAddProvider())
            .put("com.belmetra.apps.cherry.module.account.viewmodel.WelcomeViewModel", (Provider) getWelcomeProvider())
            .build();
      }

      /**
       * The SavedStateHandle is checked non-null by the builder but dropped here.
       */
      private ViewModelComponentImpl(SavedStateHandle savedStateHandleParam) {
      }

      /**
       * One provider class serves all 37 view-model types; the int id fixed at construction
       * chooses which create method get() runs.
       */
      private final class ViewModelSwitchingProvider<T> implements Provider<T> {
        /**
         * Valid values are 0 to 36, one per switch case.
         */
        private final int id;

        ViewModelSwitchingProvider(int idParam) {
          this.id = idParam;
        }

        @Override
        @SuppressWarnings("unchecked")
        public T get() {
          // Each case builds a new view model and nothing is cached, so repeated get() calls on
          // one provider yield distinct objects; the unchecked cast to T holds only because each
          // getter pairs its id with the matching type.
          switch (id) {
            case 0: // com.belmetra.apps.cherry.module.account.viewmodel.AccountManagerViewModel
            return (T) createAccountManagerViewModel();

            case 1: // com.belmetra.apps.cherry.module.account.viewmodel.AddAndEditPlaylistAccountViewModel
            return (T) createAddAndEditPlaylistAccountViewModel();

            case 2: // com.belmetra.apps.cherry.module.account.viewmodel.AddAndEditStalkerAccountViewModel
            return (T) createAddAndEditStalkerAccountViewModel();

            case 3: // com.belmetra.apps.cherry.module.account.viewmodel.AddAndEditXtreamAccountViewModel
            return (T) createAddAndEditXtreamAccountViewModel();

            case 4: // com.belmetra.apps.cherry.module.account.viewmodel.ConnectAccountViewModel
            return (T) createConnectAccountViewModel();

            case 5: // com.belmetra.apps.cherry.module.iptv.viewmodel.EpgListViewModel
            return (T) createEpgListViewModel();

            case 6: // com.belmetra.apps.cherry.module.iptv.viewmodel.EpgPlayerViewModel
            return (T) createEpgPlayerViewModel();

            case 7: // com.belmetra.apps.cherry.common.ui.filepicker.FilePickerViewModel
            return (T) createFilePickerViewModel();

            case 8: // com.belmetra.apps.cherry.module.main.viewmodel.InputPinCodeViewModel
            return (T) createInputPinCodeViewModel();

            case 9: // com.belmetra.apps.cherry.module.iptv.viewmodel.IptvEditCategoryViewModel
            return (T) createIptvEditCategoryViewModel();

            case 10: // com.belmetra.apps.cherry.module.iptv.viewmodel.IptvGroupAddChannelsViewModel
            return (T) createIptvGroupAddChannelsViewModel();

            case 11: // com.belmetra.apps.cherry.module.iptv.viewmodel.IptvGroupManagerViewModel
            return (T) createIptvGroupManagerViewModel();

            case 12: // com.belmetra.apps.cherry.module.iptv.viewmodel.IptvGroupSearchViewModel
            return (T) createIptvGroupSearchViewModel();

            case 13: // com.belmetra.apps.cherry.module.iptv.viewmodel.IptvHistoryChannelListViewModel
            return (T) createIptvHistoryChannelListViewModel();

            case 14: // com.belmetra.apps.cherry.module.iptv.viewmodel.IptvViewModel
            return (T) createIptvViewModel();

            case 15: // com.belmetra.apps.cherry.module.radio.viewmodel.RadioHistoryChannelListViewModel
            return (T) createRadioHistoryChannelListViewModel();

            case 16: // com.belmetra.apps.cherry.module.radio.viewmodel.RadioViewModel
            return (T) createRadioViewModel();

            case 17: // com.belmetra.apps.cherry.module.rec.viewmodel.RecAddScheduleTaskViewModel
            return (T) createRecAddScheduleTaskViewModel();

            case 18: // com.belmetra.apps.cherry.module.rec.viewmodel.RecConflictingEventViewModel
            return (T) createRecConflictingEventViewModel();

            case 19: // com.belmetra.apps.cherry.module.rec.viewmodel.RecPlayerViewModel
            return (T) createRecPlayerViewModel();

            case 20: // com.belmetra.apps.cherry.module.rec.viewmodel.RecScheduleManagerViewModel
            return (T) createRecScheduleManagerViewModel();

            case 21: // com.belmetra.apps.cherry.module.rec.viewmodel.RecScheduleTaskTipViewModel
            return (T) createRecScheduleTaskTipViewModel();

            case 22: // com.belmetra.apps.cherry.module.rec.viewmodel.RecViewModel
            return (T) createRecViewModel();

            case 23: // com.belmetra.apps.cherry.module.main.viewmodel.SettingsViewModel
            return (T) createSettingsViewModel();

            case 24: // com.belmetra.apps.cherry.module.main.viewmodel.SidebarViewModel
            return (T) createSidebarViewModel();

            case 25: // com.belmetra.apps.cherry.module.iptv.viewmodel.SingleEpgViewModel
            return (T) createSingleEpgViewModel();

            case 26: // com.belmetra.apps.cherry.module.startup.viewmodel.StartUpViewModel
            return (T) createStartUpViewModel();

            case 27: // com.belmetra.apps.cherry.module.vod.viewmodel.VodDetailViewModel
            return (T) createVodDetailViewModel();

            case 28: // com.belmetra.apps.cherry.module.vod.viewmodel.VodEditCategoryViewModel
            return (T) createVodEditCategoryViewModel();

            case 29: // com.belmetra.apps.cherry.module.vod.viewmodel.VodInfoViewModel
            return (T) createVodInfoViewModel();

            case 30: // com.belmetra.apps.cherry.module.vod.viewmodel.VodMainViewModel
            return (T) createVodMainViewModel();

            case 31: // com.belmetra.apps.cherry.module.vod.viewmodel.VodPlayerViewModel
            return (T) createVodPlayerViewModel();

            case 32: // com.belmetra.apps.cherry.module.vod.viewmodel.VodSearchVieModel
            return (T) createVodSearchViewModel();

            case 33: // com.belmetra.apps.cherry.module.vod.viewmodel.VodSeriesViewModel
            return (T) createVodSeriesViewModel();

            case 34: // com.belmetra.apps.cherry.module.vod.viewmodel.VodSubtitleViewModel
            return (T) createVodSubtitleViewModel();

            case 35: // com.belmetra.apps.cherry.module.account.viewmodel.WebAddViewModel
            return (T) createWebAddViewModel();

            case 36: // com.belmetra.apps.cherry.module.account.viewmodel.WelcomeViewModel
            return (T) createWelcomeViewModel();

            // An id outside 0 to 36 cannot come from the getters above; it ends in AssertionError
            // carrying the id.
            default: throw new AssertionError(id);
          }
        }
      }
    }

    /**
     * Builder passed into Hilt's internal factory for view models; it must receive a
     * SavedStateHandle before build.
     */
    private final class ViewModelComponentBuilderImpl implements ViewModelComponentBuilder {
      private SavedStateHandle savedStateHandle;

      @Override
      public ProviderComponent build() {
        // Throws IllegalStateException if savedStateHandle(...) was skipped.
        Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
        return new ViewModelComponentImpl(savedStateHandle);
      }

      @Override
      public ViewModelComponentBuilderImpl savedStateHandle(SavedStateHandle savedStateHandle) {
        // A null handle is rejected here with NullPointerException.
        this.savedStateHandle = Preconditions.checkNotNull(savedStateHandle);
        return this;
      }
    }

    /**
     * Per-activity component: keeps its Activity for the default view-model factory and fills each
     * activity type through static setter helpers, taking shared instances from the root and
     * making a new focus helper and record-device checker on each request.
     */
    private final class ActivityComponentImpl extends ViewComponent {
      /**
       * Read only by createViewModelFactory, for the activity-level default factory.
       */
      private final Activity activity;

      /**
       * Single-element set rebuilt on every call; fragment components also pass it on in their
       * getHiltInternalFactoryFactory.
       */
      private Set<ViewModelProvider.Factory> getDefaultActivityViewModelFactories() {
        return ImmutableSet.of(createViewModelFactory());
      }

      /**
       * New BaseFocusHelper per call from AppContext and navigator; not cached, so every injection
       * gets its own helper.
       */
      private BaseFocusHelper createFocusHelper() {
        return new BaseFocusHelper(getAppContext(), getNavigator());
      }

      /**
       * Like most activity injectors here, starts with the same seven ActivityFieldInjector calls,
       * which give the activity the shared event bus, AppContext, watchdog owner, executors,
       * navigator, repository and a new record-device checker, then adds setters for this type.
       */
      private AccountManagerActivity injectAccountManagerActivity(AccountManagerActivity instance) {
        // When an activity is the first consumer, these calls fix the order of first-time
        // creation: event bus, AppContext, then the watchdog owner, which builds executors and
        // navigator, and so on down the list.
        ActivityFieldInjector.injectEventBus(instance, getEventBus());
        ActivityFieldInjector.injectAppContext(instance, getAppContext());
        ActivityFieldInjector.injectWatchdogOwner(instance, getWatchdogOwner());
        ActivityFieldInjector.injectAppExecutors(instance, getAppExecutors());
        ActivityFieldInjector.injectNavigator(instance, getNavigator());
        ActivityFieldInjector.injectRepository(instance, getRepository());
        // getRecordingHelper builds and fills a new RecordDeviceChecker each call, so activities
        // never share one.
        ActivityFieldInjector.injectRecordDeviceChecker(instance, getRecordingHelper());
        // The navigator is set again through this type's own helper, in addition to
        // ActivityFieldInjector above.
        AccountManagerActivityHelper.setNavigator(instance, getNavigator());
        return instance;
      }

      /**
       * The seven common fields only; no type-specific setters.
       */
      private AddAndEditAccountActivity injectAddAndEditAccountActivity(AddAndEditAccountActivity instance) {
        ActivityFieldInjector.injectEventBus(instance, getEventBus());
        ActivityFieldInjector.injectAppContext(instance, getAppContext());
        ActivityFieldInjector.injectWatchdogOwner(instance, getWatchdogOwner());
        ActivityFieldInjector.injectAppExecutors(instance, getAppExecutors());
        ActivityFieldInjector.injectNavigator(instance, getNavigator());
        ActivityFieldInjector.injectRepository(instance, getRepository());
        ActivityFieldInjector.injectRecordDeviceChecker(instance, getRecordingHelper());
        return instance;
      }

      private ConnectAccountActivity injectConnectAccountActivity(ConnectAccountActivity instance) {
        ActivityFieldInjector.injectEventBus(instance, getEventBus());
        ActivityFieldInjector.injectAppContext(instance, getAppContext());
        ActivityFieldInjector.injectWatchdogOwner(instance, getWatchdogOwner());
        ActivityFieldInjector.injectAppExecutors(instance, getAppExecutors());
        ActivityFieldInjector.injectNavigator(instance, getNavigator());
        ActivityFieldInjector.injectRepository(instance, getRepository());
        ActivityFieldInjector.injectRecordDeviceChecker(instance, getRecordingHelper());
        return instance;
      }

      /**
       * Unlike the other activities, gets only the navigator; none of the seven common fields are
       * set.
       */
      private DownloadActivity injectDownloadActivity(DownloadActivity instance) {
        DownloadActivityNavigatorInjector.setNavigator(instance, getNavigator());
        return instance;
      }

      /**
       * After the common fields, gets a new focus helper as key handler, the shared PlayerFactory
       * and the navigator again.
       */
      private EpgPlayerActivity injectEpgPlayerActivity(EpgPlayerActivity instance) {
        ActivityFieldInjector.injectEventBus(instance, getEventBus());
        ActivityFieldInjector.injectAppContext(instance, getAppContext());
        ActivityFieldInjector.injectWatchdogOwner(instance, getWatchdogOwner());
        ActivityFieldInjector.injectAppExecutors(instance, getAppExecutors());
        ActivityFieldInjector.injectNavigator(instance, getNavigator());
        ActivityFieldInjector.injectRepository(instance, getRepository());
        ActivityFieldInjector.injectRecordDeviceChecker(instance, getRecordingHelper());
        PlayerControllerInjector.setKeyHandler(instance, createFocusHelper());
        // getFfmpeg builds the PlayerFactory from the application Context on first use; every
        // player activity receives that same object.
        EpgPlayerFieldInjector.injectPlayerState(instance, getFfmpeg());
        EpgPlayerFieldInjector.injectNavigator(instance, getNavigator());
        return instance;
      }

      private ErrorDialogActivity injectErrorDialogActivity(ErrorDialogActivity instance) {
        ActivityFieldInjector.injectEventBus(instance, getEventBus());
        ActivityFieldInjector.injectAppContext(instance, getAppContext());
        ActivityFieldInjector.injectWatchdogOwner(instance, getWatchdogOwner());
        ActivityFieldInjector.injectAppExecutors(instance, getAppExecutors());
        ActivityFieldInjector.injectNavigator(instance, getNavigator());
        ActivityFieldInjector.injectRepository(instance, getRepository());
        ActivityFieldInjector.injectRecordDeviceChecker(instance, getRecordingHelper());
        return instance;
      }

      /**
       * Gets the navigator, a focus helper, the PlayerFactory and settings on top of the common
       * fields.
       */
      private IptvActivity injectIptvActivity(IptvActivity instance) {
        ActivityFieldInjector.injectEventBus(instance, getEventBus());
        ActivityFieldInjector.injectAppContext(instance, getAppContext());
        ActivityFieldInjector.injectWatchdogOwner(instance, getWatchdogOwner());
        ActivityFieldInjector.injectAppExecutors(instance, getAppExecutors());
        ActivityFieldInjector.injectNavigator(instance, getNavigator());
        ActivityFieldInjector.injectRepository(instance, getRepository());
        ActivityFieldInjector.injectRecordDeviceChecker(instance, getRecordingHelper());
        IptvActivityFieldInjector.injectNavigator(instance, getNavigator());
        IptvActivityFieldInjector.injectFocusHelper(instance, createFocusHelper());
        IptvActivityFieldInjector.injectFfmpeg(instance, getFfmpeg());
        IptvActivityFieldInjector.injectSettings(instance, getSettings());
        return instance;
      }

      private IptvGroupAddChannelsActivity injectIptvGroupAddChannelsActivity(
          IptvGroupAddChannelsActivity instance) {
        ActivityFieldInjector.injectEventBus(instance, getEventBus());
        ActivityFieldInjector.injectAppContext(instance, getAppContext());
        ActivityFieldInjector.injectWatchdogOwner(instance, getWatchdogOwner());
        ActivityFieldInjector.injectAppExecutors(instance, getAppExecutors());
        ActivityFieldInjector.injectNavigator(instance, getNavigator());
        ActivityFieldInjector.injectRepository(instance, getRepository());
        ActivityFieldInjector.injectRecordDeviceChecker(instance, getRecordingHelper());
        IptvGroupAddChannelsActivityFieldInjector.injectNavigator(instance, getNavigator());
        return instance;
      }

      private IptvGroupManagerActivity injectIptvGroupManagerActivity(
          IptvGroupManagerActivity instance) {
        ActivityFieldInjector.injectEventBus(instance, getEventBus());
        ActivityFieldInjector.injectAppContext(instance, getAppContext());
        ActivityFieldInjector.injectWatchdogOwner(instance, getWatchdogOwner());
        ActivityFieldInjector.injectAppExecutors(instance, getAppExecutors());
        ActivityFieldInjector.injectNavigator(instance, getNavigator());
        ActivityFieldInjector.injectRepository(instance, getRepository());
        ActivityFieldInjector.injectRecordDeviceChecker(instance, getRecordingHelper());
        IptvGroupManagerActivityFieldInjector.injectNavigator(instance, getNavigator());
        return instance;
      }

      /**
       * Filled through IptvActivityFieldInjector with the same four extra values as IptvActivity,
       * so RadioActivity must fit those setters' parameter types.
       */
      private RadioActivity injectRadioActivity(RadioActivity instance) {
        ActivityFieldInjector.injectEventBus(instance, getEventBus());
        ActivityFieldInjector.injectAppContext(instance, getAppContext());
        ActivityFieldInjector.injectWatchdogOwner(instance, getWatchdogOwner());
        ActivityFieldInjector.injectAppExecutors(instance, getAppExecutors());
        ActivityFieldInjector.injectNavigator(instance, getNavigator());
        ActivityFieldInjector.injectRepository(instance, getRepository());
        ActivityFieldInjector.injectRecordDeviceChecker(instance, getRecordingHelper());
        IptvActivityFieldInjector.injectNavigator(instance, getNavigator());
        IptvActivityFieldInjector.injectFocusHelper(instance, createFocusHelper());
        IptvActivityFieldInjector.injectFfmpeg(instance, getFfmpeg());
        IptvActivityFieldInjector.injectSettings(instance, getSettings());
        return instance;
      }

      /**
       * Fills a new RecordDeviceChecker with Context, the shared stream recorder, the navigator as
       * messenger, executors and repository; the first call therefore builds the stream recorder
       * and its config.
       */
      private RecordDeviceChecker injectRecordingParams(RecordDeviceChecker instance) {
        RecordDeviceCheckerInjector.setContext(instance, ApplicationContextModule_ProvideContextFactory.provideContext(appModule));
        RecordDeviceCheckerInjector.setStreamRecorder(instance, getStreamRecorder());
        RecordDeviceCheckerInjector.setMessenger(instance, getNavigator());
        RecordDeviceCheckerInjector.setExecutors(instance, getAppExecutors());
        RecordDeviceCheckerInjector.setRepository(instance, getRepository());
        return instance;
      }

      /**
       * Receives a new focus helper as its listener.
       */
      private RecMainActivity injectRecMainActivity(RecMainActivity instance) {
        ActivityFieldInjector.injectEventBus(instance, getEventBus());
        ActivityFieldInjector.injectAppContext(instance, getAppContext());
        ActivityFieldInjector.injectWatchdogOwner(instance, getWatchdogOwner());
        ActivityFieldInjector.injectAppExecutors(instance, getAppExecutors());
        ActivityFieldInjector.injectNavigator(instance, getNavigator());
        ActivityFieldInjector.injectRepository(instance, getRepository());
        ActivityFieldInjector.injectRecordDeviceChecker(instance, getRecordingHelper());
        RecMainActivityFieldInjector.injectListener(instance, createFocusHelper());
        return instance;
      }

      /**
       * Gets a focus helper as key handler, the PlayerFactory as player controller and the
       * navigator as player service.
       */
      private RecPlayerActivity injectRecPlayerActivity(RecPlayerActivity instance) {
        ActivityFieldInjector.injectEventBus(instance, getEventBus());
        ActivityFieldInjector.injectAppContext(instance, getAppContext());
        ActivityFieldInjector.injectWatchdogOwner(instance, getWatchdogOwner());
        ActivityFieldInjector.injectAppExecutors(instance, getAppExecutors());
        ActivityFieldInjector.injectNavigator(instance, getNavigator());
        ActivityFieldInjector.injectRepository(instance, getRepository());
        ActivityFieldInjector.injectRecordDeviceChecker(instance, getRecordingHelper());
        PlayerControllerInjector.setKeyHandler(instance, createFocusHelper());
        RecPlayerActivityFieldInjector.injectPlayerController(instance, getFfmpeg());
        RecPlayerActivityFieldInjector.injectPlayerService(instance, getNavigator());
        return instance;
      }

      private RecScheduleManagerActivity injectRecScheduleManagerActivity(
          RecScheduleManagerActivity instance) {
        ActivityFieldInjector.injectEventBus(instance, getEventBus());
        ActivityFieldInjector.injectAppContext(instance, getAppContext());
        ActivityFieldInjector.injectWatchdogOwner(instance, getWatchdogOwner());
        ActivityFieldInjector.injectAppExecutors(instance, getAppExecutors());
        ActivityFieldInjector.injectNavigator(instance, getNavigator());
        ActivityFieldInjector.injectRepository(instance, getRepository());
        ActivityFieldInjector.injectRecordDeviceChecker(instance, getRecordingHelper());
        return instance;
      }

      /**
       * Also gets the online subtitle service, so opening this activity builds that service if no
       * VOD view model did first.
       */
      private SettingsActivity injectSettingsActivity(SettingsActivity instance) {
        ActivityFieldInjector.injectEventBus(instance, getEventBus());
        ActivityFieldInjector.injectAppContext(instance, getAppContext());
        ActivityFieldInjector.injectWatchdogOwner(instance, getWatchdogOwner());
        ActivityFieldInjector.injectAppExecutors(instance, getAppExecutors());
        ActivityFieldInjector.injectNavigator(instance, getNavigator());
        ActivityFieldInjector.injectRepository(instance, getRepository());
        ActivityFieldInjector.injectRecordDeviceChecker(instance, getRecordingHelper());
        SettingsActivityFieldSetters.setNavigator(instance, getNavigator());
        SettingsActivityFieldSetters.setOnlineSubtitle(instance, getOnlineSubtitle());
        return instance;
      }

      /**
       * Gets settings through its own injector in addition to the common fields.
       */
      private StartAppActivity injectStartAppActivity(StartAppActivity instance) {
        ActivityFieldInjector.injectEventBus(instance, getEventBus());
        ActivityFieldInjector.injectAppContext(instance, getAppContext());
        ActivityFieldInjector.injectWatchdogOwner(instance, getWatchdogOwner());
        ActivityFieldInjector.injectAppExecutors(instance, getAppExecutors());
        ActivityFieldInjector.injectNavigator(instance, getNavigator());
        ActivityFieldInjector.injectRepository(instance, getRepository());
        ActivityFieldInjector.injectRecordDeviceChecker(instance, getRecordingHelper());
        StartAppActivityFieldInjector.injectSettings(instance, getSettings());
        return instance;
      }

      /**
       * The navigator goes to the player-controller setter and a new focus helper to the
       * navigation-handler setter.
       */
      private VodDetailActivity injectVodDetailActivity(VodDetailActivity instance) {
        ActivityFieldInjector.injectEventBus(instance, getEventBus());
        ActivityFieldInjector.injectAppContext(instance, getAppContext());
        ActivityFieldInjector.injectWatchdogOwner(instance, getWatchdogOwner());
        ActivityFieldInjector.injectAppExecutors(instance, getAppExecutors());
        ActivityFieldInjector.injectNavigator(instance, getNavigator());
        ActivityFieldInjector.injectRepository(instance, getRepository());
        ActivityFieldInjector.injectRecordDeviceChecker(instance, getRecordingHelper());
        VodDetailInjectFields.setPlayerController(instance, getNavigator());
        VodDetailInjectFields.setNavigationHandler(instance, createFocusHelper());
        return instance;
      }

      /**
       * Settings, navigator and a focus helper on top of the common fields.
       */
      private VodMainActivity injectVodMainActivity(VodMainActivity instance) {
        ActivityFieldInjector.injectEventBus(instance, getEventBus());
        ActivityFieldInjector.injectAppContext(instance, getAppContext());
        ActivityFieldInjector.injectWatchdogOwner(instance, getWatchdogOwner());
        ActivityFieldInjector.injectAppExecutors(instance, getAppExecutors());
        ActivityFieldInjector.injectNavigator(instance, getNavigator());
        ActivityFieldInjector.injectRepository(instance, getRepository());
        ActivityFieldInjector.injectRecordDeviceChecker(instance, getRecordingHelper());
        VodMainInjectFields.setSettings(instance, getSettings());
        VodMainInjectFields.setPlayerController(instance, getNavigator());
        VodMainInjectFields.setNavigationHandler(instance, createFocusHelper());
        return instance;
      }

      /**
       * Focus helper as key handler, PlayerFactory as player engine, navigator as player
       * controller.
       */
      private VodPlayerActivity injectVodPlayerActivity(VodPlayerActivity instance) {
        ActivityFieldInjector.injectEventBus(instance, getEventBus());
        ActivityFieldInjector.injectAppContext(instance, getAppContext());
        ActivityFieldInjector.injectWatchdogOwner(instance, getWatchdogOwner());
        ActivityFieldInjector.injectAppExecutors(instance, getAppExecutors());
        ActivityFieldInjector.injectNavigator(instance, getNavigator());
        ActivityFieldInjector.injectRepository(instance, getRepository());
        ActivityFieldInjector.injectRecordDeviceChecker(instance, getRecordingHelper());
        PlayerControllerInjector.setKeyHandler(instance, createFocusHelper());
        VodPlayerInjectFields.setPlayerEngine(instance, getFfmpeg());
        VodPlayerInjectFields.setPlayerController(instance, getNavigator());
        return instance;
      }

      /**
       * Navigator, focus helper and settings through its members helper.
       */
      private VodSearchActivity injectVodSearchActivity(VodSearchActivity instance) {
        ActivityFieldInjector.injectEventBus(instance, getEventBus());
        ActivityFieldInjector.injectAppContext(instance, getAppContext());
        ActivityFieldInjector.injectWatchdogOwner(instance, getWatchdogOwner());
        ActivityFieldInjector.injectAppExecutors(instance, getAppExecutors());
        ActivityFieldInjector.injectNavigator(instance, getNavigator());
        ActivityFieldInjector.injectRepository(instance, getRepository());
        ActivityFieldInjector.injectRecordDeviceChecker(instance, getRecordingHelper());
        VodSearchActivityMembers.injectNavigator(instance, getNavigator());
        VodSearchActivityMembers.injectUiHelper(instance, createFocusHelper());
        VodSearchActivityMembers.injectSettings(instance, getSettings());
        return instance;
      }

      /**
       * The navigator goes to setRemoteKeyHelper and a new focus helper to setNavigator.
       */
      private VodSeriesActivity injectVodSeriesActivity(VodSeriesActivity instance) {
        ActivityFieldInjector.injectEventBus(instance, getEventBus());
        ActivityFieldInjector.injectAppContext(instance, getAppContext());
        ActivityFieldInjector.injectWatchdogOwner(instance, getWatchdogOwner());
        ActivityFieldInjector.injectAppExecutors(instance, getAppExecutors());
        ActivityFieldInjector.injectNavigator(instance, getNavigator());
        ActivityFieldInjector.injectRepository(instance, getRepository());
        ActivityFieldInjector.injectRecordDeviceChecker(instance, getRecordingHelper());
        VodSeriesActivityInjector.setRemoteKeyHelper(instance, getNavigator());
        VodSeriesActivityInjector.setNavigator(instance, createFocusHelper());
        return instance;
      }

      /**
       * Navigator set again through its own helper.
       */
      private WelcomeActivity injectWelcomeActivity(WelcomeActivity instance) {
        ActivityFieldInjector.injectEventBus(instance, getEventBus());
        ActivityFieldInjector.injectAppContext(instance, getAppContext());
        ActivityFieldInjector.injectWatchdogOwner(instance, getWatchdogOwner());
        ActivityFieldInjector.injectAppExecutors(instance, getAppExecutors());
        ActivityFieldInjector.injectNavigator(instance, getNavigator());
        ActivityFieldInjector.injectRepository(instance, getRepository());
        ActivityFieldInjector.injectRecordDeviceChecker(instance, getRecordingHelper());
        WelcomeActivityHelper.setNavigator(instance, getNavigator());
        return instance;
      }

      /**
       * Activity-level default view-model factory from the Activity, the Application and an empty
       * map, so it carries no extra view-model factories of its own.
       */
      private ViewModelProvider.Factory createViewModelFactory() {
        return ViewModelFactoryModules_ActivityModule_ProvideFactoryFactory.provideFactory(activity, ApplicationContextModule_ProvideApplicationFactory.provideApplication(appModule), ImmutableMap.of());
      }

      /**
       * Not memoized: creates a checker through RecordDeviceCheckerFactory and fills it at once,
       * so the caller never sees an unfilled one.
       */
      private RecordDeviceChecker getRecordingHelper() {
        return injectRecordingParams(RecordDeviceCheckerFactory.create());
      }

      /**
       * Names Hilt's factory treats as injectable view models, each taken from a per-type helper.
       * ImmutableSet.of drops duplicates, so two helpers returning the same name leave fewer
       * entries; a class whose name is absent is not built through the view-model component.
       */
      public Set<String> getViewModelClassNames() {
        return ImmutableSet.of(AccountManagerViewModelKeyProvider.getClassName(), AddAndEditPlaylistAccountViewModelKeyProvider.getClassName(), StalkerAccountViewModelKeyProvider.getClassName(), XtreamAccountViewModelKeyProvider.getClassName(), ConnectAccountViewModelKeyProvider.getClassName(), EpgListViewModelTag.getClassName(), IptvNameProvider.provideClassName(), FilePickerViewModelKey.getViewModelKey(), InputPinCodeViewModelLookup.getName(), IptvEditCategoryNameProvider.provideClassName(), IptvGroupAddChannelsNameProvider.provideClassName(), IptvGroupManagerNameProvider.provideClassName(), GroupSearchViewModelTag.getClassName(), HistoryChannelListViewModelTag.getClassName(), IptvViewModelTag.getClassName(), RadioHistoryChannelListViewModelKey.key(), RadioViewModelKey.key(), RecAddScheduleTaskViewModelKey.get(), RecConflictingEventViewModelKey.get(), RecPlayerViewModelKey.get(), RecScheduleManagerViewModelKey.get(), RecScheduleTaskTipViewModelKey.get(), RecViewModelKey.get(), SettingsViewModelLookup.getName(), SidebarViewModelLookup.getName(), SingleEpgViewModelTag.getClassName(), StartUpViewModelNameProvider.provideViewModelClassName(), EncodedVodDetailViewModelName.get(), EncodedVodEditCategoryViewModelName.get(), EncodedVodInfoViewModelName.get(), EncodedVodMainViewModelName.get(), EncodedVodPlayerViewModelName.get(), EncodedVodSearchViewModelName.get(), EncodedVodSeriesViewModelName.get(), EncodedVodSubtitleViewModelName.get(), WebAddViewModelKeyProvider.getClassName(), WelcomeViewModelKeyProvider.getClassName());
      }

      /**
       * Combines the Application, the injectable names, a fresh view-model component builder and
       * the activity's default factory; the fragment-factory set is empty at activity level.
       */
      @Override
      public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
        return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(ApplicationContextModule_ProvideApplicationFactory.provideApplication(appModule), getViewModelClassNames(), new ViewModelComponentBuilderImpl(), getDefaultActivityViewModelFactories(), ImmutableSet.of());
      }

      /**
       * Each public inject method only delegates to its private fill method; the override names
       * differ by type, but all behave the same way.
       */
      @Override
      public void injectErrorDialog(ErrorDialogActivity activity) {
        injectErrorDialogActivity(activity);
      }

      @Override
      public void injectActivity(RadioActivity activity) {
        injectRadioActivity(activity);
      }

      @Override
      public void inject(IptvActivity activity) {
        injectIptvActivity(activity);
      }

      @Override
      public void inject(DownloadActivity activity) {
        injectDownloadActivity(activity);
      }

      @Override
      public void injectVodSeries(VodSeriesActivity activity) {
        injectVodSeriesActivity(activity);
      }

      @Override
      public void inject(RecPlayerActivity activity) {
        injectRecPlayerActivity(activity);
      }

      @Override
      public void injectVodDetail(VodDetailActivity activity) {
        injectVodDetailActivity(activity);
      }

      @Override
      public void inject(AddAndEditAccountActivity activity) {
        injectAddAndEditAccountActivity(activity);
      }

      @Override
      public void injectStartApp(StartAppActivity activity) {
        injectStartAppActivity(activity);
      }

      @Override
      public void inject(RecScheduleManagerActivity activity) {
        injectRecScheduleManagerActivity(activity);
      }

      @Override
      public void inject(EpgPlayerActivity activity) {
        injectEpgPlayerActivity(activity);
      }

      @Override
      public void inject(AccountManagerActivity activity) {
        injectAccountManagerActivity(activity);
      }

      @Override
      public void injectSettings(SettingsActivity activity) {
        injectSettingsActivity(activity);
      }

      @Override
      public void injectVodSearch(VodSearchActivity activity) {
        injectVodSearchActivity(activity);
      }

      @Override
      public void inject(ConnectAccountActivity activity) {
        injectConnectAccountActivity(activity);
      }

      @Override
      public void injectIptvGroupAddChannels(IptvGroupAddChannelsActivity activity) {
        injectIptvGroupAddChannelsActivity(activity);
      }

      @Override
      public void injectVodPlayer(VodPlayerActivity activity) {
        injectVodPlayerActivity(activity);
      }

      @Override
      public void injectIptvGroupManager(IptvGroupManagerActivity activity) {
        injectIptvGroupManagerActivity(activity);
      }

      @Override
      public void injectVodMain(VodMainActivity activity) {
        injectVodMainActivity(activity);
      }

      /**
       * A new fragment builder per call; fragment components made from it reuse this activity
       * component's Activity-based factory.
       */
      @Override
      public FragmentComponentBuilder fragmentComponentBuilder() {
        return new FragmentComponentBuilderImpl();
      }

      @Override
      public void inject(RecMainActivity activity) {
        injectRecMainActivity(activity);
      }

      @Override
      public void inject(WelcomeActivity activity) {
        injectWelcomeActivity(activity);
      }

      /**
       * Stores the Activity, already checked non-null by the builder.
       */
      private ActivityComponentImpl(Activity activityParam) {
        this.activity = activityParam;
      }

      /**
       * Per-fragment component; holds its Fragment for the fragment-level view-model factory and
       * fills fragment and dialog types, many of them only with the shared event bus.
       */
      private final class FragmentComponentImpl extends ScreenComponent {
        private final Fragment fragment;

        /**
         * Single-element set with the fragment-level default factory; it is passed alongside the
         * activity set in getHiltInternalFactoryFactory below.
         */
        private Set<ViewModelProvider.Factory> getDefaultFragmentViewModelFactories() {
          return ImmutableSet.of(createFragmentViewModelFactory());
        }

        /**
         * Sets the event bus, then settings and AppContext through the settings-fragment injector.
         */
        private SettingsFragmentRequest injectSettingsFragmentRequest(
            SettingsFragmentRequest instance) {
          FragmentFieldInjector.injectEventBus(instance, getEventBus());
          SettingsFragmentFieldInjector.injectSettings(instance, getSettings());
          SettingsFragmentFieldInjector.injectAppContext(instance, getAppContext());
          return instance;
        }

        /**
         * Event bus plus the navigator through the account options helper.
         */
        private AccountDetailRequest injectAccountDetailRequest(AccountDetailRequest instance) {
          FragmentFieldInjector.injectEventBus(instance, getEventBus());
          AccountOptionsDialogHelper.setNavigator(instance, getNavigator());
          return instance;
        }

        /**
         * Event bus only; many dialog and request types below follow the same one-line pattern.
         */
        private DialogFragmentWrapper injectDialogFragmentWrapper(DialogFragmentWrapper instance) {
          FragmentFieldInjector.injectEventBus(instance, getEventBus());
          return instance;
        }

        private InputDialogFragmentWrapper injectInputDialogFragmentWrapper(
            InputDialogFragmentWrapper instance) {
          FragmentFieldInjector.injectEventBus(instance, getEventBus());
          return instance;
        }

        /**
         * No event bus here: the EPG list fragment gets a new focus helper, the navigator, and a
         * new record-device checker as its down-key handler.
         */
        private EpgListFragment injectEpgListFragment(EpgListFragment instance) {
          IptvFieldBinder.bindRemoteKeyHandler(instance, createFocusHelper());
          IptvFieldBinder.bindNavigator(instance, getNavigator());
          // getRecordingHelper resolves on the enclosing activity component and builds a new
          // checker on each call, not one per activity.
          IptvFieldBinder.bindDownKeyHandler(instance, getRecordingHelper());
          return instance;
        }

        private IptvPlaylistRequest injectIptvPlaylistRequest(IptvPlaylistRequest instance) {
          FragmentFieldInjector.injectEventBus(instance, getEventBus());
          IptvPlaylistRequestSetters.setSettings(instance, getSettings());
          IptvPlaylistRequestSetters.setNavigator(instance, getNavigator());
          return instance;
        }

        private IptvGroupSettingsRequest injectIptvGroupSettingsRequest(
            IptvGroupSettingsRequest instance) {
          FragmentFieldInjector.injectEventBus(instance, getEventBus());
          return instance;
        }

        private FilePickerRequest injectFilePickerRequest(FilePickerRequest instance) {
          FragmentFieldInjector.injectEventBus(instance, getEventBus());
          return instance;
        }

        private AuthFragmentRequest injectAuthFragmentRequest(AuthFragmentRequest instance) {
          FragmentFieldInjector.injectEventBus(instance, getEventBus());
          return instance;
        }

        /**
         * Navigator, AppContext, a new focus helper, a new record-device checker and settings;
         * RadioChannelFragment receives the same five through the same injector.
         */
        private IptvFragment injectIptvFragment(IptvFragment instance) {
          IptvFragmentFieldInjector.injectNavigator(instance, getNavigator());
          IptvFragmentFieldInjector.injectAppContext(instance, getAppContext());
          IptvFragmentFieldInjector.injectFocusHelper(instance, createFocusHelper());
          IptvFragmentFieldInjector.injectRecordDeviceChecker(instance, getRecordingHelper());
          IptvFragmentFieldInjector.injectSettings(instance, getSettings());
          return instance;
        }

        /**
         * Navigator, a new focus helper and settings; RadioCategoryFragment uses the same
         * PlayerFragmentFieldInjector calls.
         */
        private IptvCategoryFragmentBase injectIptvHistoryFragment(IptvCategoryFragmentBase instance) {
          PlayerFragmentFieldInjector.injectNavigator(instance, getNavigator());
          PlayerFragmentFieldInjector.injectFocusHelper(instance, createFocusHelper());
          PlayerFragmentFieldInjector.injectSettings(instance, getSettings());
          return instance;
        }

        private IptvChannelSelectorRequest injectIptvChannelSelectorRequest(
            IptvChannelSelectorRequest instance) {
          FragmentFieldInjector.injectEventBus(instance, getEventBus());
          return instance;
        }

        private IptvEditorRequest injectIptvEditorRequest(IptvEditorRequest instance) {
          FragmentFieldInjector.injectEventBus(instance, getEventBus());
          return instance;
        }

        private IptvGroupSelectorRequest injectIptvGroupSelectorRequest(
            IptvGroupSelectorRequest instance) {
          FragmentFieldInjector.injectEventBus(instance, getEventBus());
          return instance;
        }

        /**
         * Also gets the navigator through the pin-guard setter; RadioChannelPickerRequest does the
         * same.
         */
        private IptvChannelPickerRequest injectIptvChannelPickerRequest(
            IptvChannelPickerRequest instance) {
          FragmentFieldInjector.injectEventBus(instance, getEventBus());
          HistoryDialogFieldInjector.injectPinGuard(instance, getNavigator());
          return instance;
        }

        private IptvEpgRequest injectIptvEpgRequest(IptvEpgRequest instance) {
          FragmentFieldInjector.injectEventBus(instance, getEventBus());
          return instance;
        }

        private RadioChannelFragment injectRadioLiveFragment(RadioChannelFragment instance) {
          IptvFragmentFieldInjector.injectNavigator(instance, getNavigator());
          IptvFragmentFieldInjector.injectAppContext(instance, getAppContext());
          IptvFragmentFieldInjector.injectFocusHelper(instance, createFocusHelper());
          IptvFragmentFieldInjector.injectRecordDeviceChecker(instance, getRecordingHelper());
          IptvFragmentFieldInjector.injectSettings(instance, getSettings());
          return instance;
        }

        private RadioCategoryFragment injectRadioHistoryFragment(RadioCategoryFragment instance) {
          PlayerFragmentFieldInjector.injectNavigator(instance, getNavigator());
          PlayerFragmentFieldInjector.injectFocusHelper(instance, createFocusHelper());
          PlayerFragmentFieldInjector.injectSettings(instance, getSettings());
          return instance;
        }

        private RadioChannelPickerRequest injectRadioChannelPickerRequest(
            RadioChannelPickerRequest instance) {
          FragmentFieldInjector.injectEventBus(instance, getEventBus());
          HistoryDialogFieldInjector.injectPinGuard(instance, getNavigator());
          return instance;
        }

        private RadioRequest injectRadioRequest(RadioRequest instance) {
          FragmentFieldInjector.injectEventBus(instance, getEventBus());
          return instance;
        }

        private AddScheduleTaskDialog injectAddScheduleTaskDialog(AddScheduleTaskDialog instance) {
          FragmentFieldInjector.injectEventBus(instance, getEventBus());
          return instance;
        }

        private ConflictingEventDialog injectConflictingEventDialog(
            ConflictingEventDialog instance) {
          FragmentFieldInjector.injectEventBus(instance, getEventBus());
          return instance;
        }

        private RecMainContentFragment injectRecMainContentFragment(
            RecMainContentFragment instance) {
          // Receives only the navigator, through the service setter, and no event bus.
          RecMainContentFragmentFieldInjector.injectService(instance, getNavigator());
          return instance;
        }

        /**
         * Event bus plus settings through its own injector.
         */
        private AutoCloseDialog injectAutoCloseDialog(AutoCloseDialog instance) {
          FragmentFieldInjector.injectEventBus(instance, getEventBus());
          AutoCloseDialogFieldInjector.injectSettings(instance, getSettings());
          return instance;
        }

        private ScheduleTaskTipDialog injectScheduleTaskTipDialog(ScheduleTaskTipDialog instance) {
          FragmentFieldInjector.injectEventBus(instance, getEventBus());
          return instance;
        }

        private RecView injectRecViewFragment(RecView instance) {
          FragmentFieldInjector.injectEventBus(instance, getEventBus());
          return instance;
        }

        /**
         * Sets the event bus twice, through FragmentFieldInjector and through the sidebar setters,
         * both with the same shared bus, then settings, navigator and a new record-device checker.
         */
        private MainScreenRequest injectMainScreenRequest(MainScreenRequest instance) {
          FragmentFieldInjector.injectEventBus(instance, getEventBus());
          SidebarFieldSetters.setSettings(instance, getSettings());
          SidebarFieldSetters.setEventBus(instance, getEventBus());
          SidebarFieldSetters.setNavigator(instance, getNavigator());
          SidebarFieldSetters.setHelper(instance, getRecordingHelper());
          return instance;
        }

        /**
         * Gets the navigator as player controller, a new focus helper as key handler, and
         * AppContext.
         */
        private EpgDialog injectEpgDialog(EpgDialog instance) {
          FragmentFieldInjector.injectEventBus(instance, getEventBus());
          EpgDialogFieldSetters.setPlayerController(instance, getNavigator());
          EpgDialogFieldSetters.setKeyHandler(instance, createFocusHelper());
          EpgDialogFieldSetters.setAppContext(instance, getAppContext());
          return instance;
        }

        private VodEditCategoryDialog injectVodEditCategoryDialog(VodEditCategoryDialog instance) {
          FragmentFieldInjector.injectEventBus(instance, getEventBus());
          return instance;
        }

        private VodInfoDialog injectVodInfoDialog(VodInfoDialog instance) {
          FragmentFieldInjector.injectEventBus(instance, getEventBus());
          return instance;
        }

        /**
         * Gets settings and the navigator as controller.
         */
        private VodPlayerMenuDialog injectVodPlayerMenuDialog(VodPlayerMenuDialog instance) {
          FragmentFieldInjector.injectEventBus(instance, getEventBus());
          VodPlayerMenuInjectFields.setSettings(instance, getSettings());
          VodPlayerMenuInjectFields.setController(instance, getNavigator());
          return instance;
        }

        private VodPlayerExitDialog injectVodPopupFragment(VodPlayerExitDialog instance) {
          FragmentFieldInjector.injectEventBus(instance, getEventBus());
          return instance;
        }

        private VodSubtitleDialog injectVodOverlayFragment(VodSubtitleDialog instance) {
          FragmentFieldInjector.injectEventBus(instance, getEventBus());
          return instance;
        }

        private MainFragmentRequest injectMainFragmentRequest(MainFragmentRequest instance) {
          FragmentFieldInjector.injectEventBus(instance, getEventBus());
          return instance;
        }

        /**
         * Fragment-level default factory from the Fragment, the Application and an empty map.
         */
        private ViewModelProvider.Factory createFragmentViewModelFactory() {
          return ViewModelFactoryModules_FragmentModule_ProvideFactoryFactory.provideFactory(fragment, ApplicationContextModule_ProvideApplicationFactory.provideApplication(appModule), ImmutableMap.of());
        }

        /**
         * As in the activity component, each override below only delegates to its matching private
         * fill method.
         */
        @Override
        public void inject(InputDialogFragmentWrapper fragment) {
          injectInputDialogFragmentWrapper(fragment);
        }

        @Override
        public void injectChannelFragment(RadioChannelFragment fragment) {
          injectRadioLiveFragment(fragment);
        }

        @Override
        public void injectSubtitleDialog(VodSubtitleDialog fragment) {
          injectVodOverlayFragment(fragment);
        }

        @Override
        public void injectCategoryFragment(RadioCategoryFragment fragment) {
          injectRadioHistoryFragment(fragment);
        }

        @Override
        public void injectEditCategory(VodEditCategoryDialog fragment) {
          injectVodEditCategoryDialog(fragment);
        }

        @Override
        public void onAction(RecView fragment) {
          injectRecViewFragment(fragment);
        }

        @Override
        public void inject(IptvChannelSelectorRequest fragment) {
          injectIptvChannelSelectorRequest(fragment);
        }

        @Override
        public void inject(IptvGroupSettingsRequest fragment) {
          injectIptvGroupSettingsRequest(fragment);
        }

        @Override
        public void injectAboutDialog(SettingsFragmentRequest fragment) {
          injectSettingsFragmentRequest(fragment);
        }

        @Override
        public void inject(DialogFragmentWrapper fragment) {
          injectDialogFragmentWrapper(fragment);
        }

        @Override
        public void inject(IptvCategoryFragmentBase fragment) {
          injectIptvHistoryFragment(fragment);
        }

        /**
         * Unlike the activity version, passes both default-factory sets, the enclosing activity's
         * factory and this fragment's own, together with a fresh view-model component builder.
         */
        @Override
        public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
          return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(ApplicationContextModule_ProvideApplicationFactory.provideApplication(appModule), getViewModelClassNames(), new ViewModelComponentBuilderImpl(), getDefaultActivityViewModelFactories(), getDefaultFragmentViewModelFactories());
        }

        @Override
        public void injectIptvEditor(IptvEditorRequest fragment) {
          injectIptvEditorRequest(fragment);
        }

        @Override
        public void injectHistoryDialog(IptvChannelPickerRequest fragment) {
          injectIptvChannelPickerRequest(fragment);
        }

        @Override
        public void inject(FilePickerRequest fragment) {
          injectFilePickerRequest(fragment);
        }

        @Override
        public void onFragmentReady(EpgListFragment fragment) {
          injectEpgListFragment(fragment);
        }

        @Override
        public void injectVodDetail(VodPlayerExitDialog fragment) {
          injectVodPopupFragment(fragment);
        }

        @Override
        public void injectPanelFragment(RadioRequest fragment) {
          injectRadioRequest(fragment);
        }

        @Override
        public void inject(EpgDialog fragment) {
          injectEpgDialog(fragment);
        }

        @Override
        public void injectChannelListDialog(IptvEpgRequest fragment) {
          injectIptvEpgRequest(fragment);
        }

        @Override
        public void injectMembers(MainScreenRequest fragment) {
          injectMainScreenRequest(fragment);
        }

        @Override
        public void inject(AutoCloseDialog fragment) {
          injectAutoCloseDialog(fragment);
        }

        @Override
        public void inject(ConflictingEventDialog fragment) {
          injectConflictingEventDialog(fragment);
        }

        @Override
        public void inject(IptvFragment fragment) {
          injectIptvFragment(fragment);
        }

        @Override
        public void inject(AccountDetailRequest fragment) {
          injectAccountDetailRequest(fragment);
        }

        @Override
        public void injectMessageDialog(MainFragmentRequest fragment) {
          injectMainFragmentRequest(fragment);
        }

        @Override
        public void inject(RecMainContentFragment fragment) {
          injectRecMainContentFragment(fragment);
        }

        @Override
        public void injectHistoryListFragment(RadioChannelPickerRequest fragment) {
          injectRadioChannelPickerRequest(fragment);
        }

        @Override
        public void inject(ScheduleTaskTipDialog fragment) {
          injectScheduleTaskTipDialog(fragment);
        }

        @Override
        public void injectVodInfo(VodInfoDialog fragment) {
          injectVodInfoDialog(fragment);
        }

        @Override
        public void injectPinCodeDialog(AuthFragmentRequest fragment) {
          injectAuthFragmentRequest(fragment);
        }

        @Override
        public void inject(AddScheduleTaskDialog fragment) {
          injectAddScheduleTaskDialog(fragment);
        }

        @Override
        public void injectPlayerMenu(VodPlayerMenuDialog fragment) {
          injectVodPlayerMenuDialog(fragment);
        }

        @Override
        public void inject(IptvPlaylistRequest fragment) {
          injectIptvPlaylistRequest(fragment);
        }

        @Override
        public void inject(IptvGroupSelectorRequest fragment) {
          injectIptvGroupSelectorRequest(fragment);
        }

        /**
         * Stores the Fragment, already checked non-null by the builder.
         */
        private FragmentComponentImpl(Fragment fragmentParam) {
          this.fragment = fragmentParam;
        }

        /**
         * These four overrides leave the fragment untouched; no fields are set for these account
         * fragment types.
         */
        @Override
        public void inject(AddAndEditXtreamAccountFragment fragment) {
        }

        @Override
        public void inject(PlaylistAccountFragment fragment) {
        }

        @Override
        public void inject(StalkerAccountFragment fragment) {
        }

        @Override
        public void inject(AccountWebAddFragment fragment) {
        }
      }

      /**
       * Collects the Fragment and builds a FragmentComponentImpl inside the current activity
       * component.
       */
      private final class FragmentComponentBuilderImpl implements FragmentComponentBuilder {
        private Fragment fragment;

        @Override
        public ScreenComponent build() {
          // Throws IllegalStateException if fragment(...) was never called.
          Preconditions.checkBuilderRequirement(fragment, Fragment.class);
          return new FragmentComponentImpl(fragment);
        }

        @Override
        public FragmentComponentBuilderImpl fragment(Fragment fragment) {
          this.fragment = Preconditions.checkNotNull(fragment);
          return this;
        }
      }
    }

    /**
     * Builds an ActivityComponentImpl inside this retained component once an Activity is given.
     */
    private final class ActivityComponentBuilderImpl implements ActivityComponentBuilder {
      private Activity activity;

      @Override
      public ActivityComponentBuilderImpl activity(Activity activity) {
        // Null is rejected at once with NullPointerException.
        this.activity = Preconditions.checkNotNull(activity);
        return this;
      }

      @Override
      public ViewComponent build() {
        // Throws IllegalStateException when activity(...) was not called before build.
        Preconditions.checkBuilderRequirement(activity, Activity.class);
        return new ActivityComponentImpl(activity);
      }
    }
  }

  /**
   * Needs no inputs, so build can be called directly.
   */
  private final class ActivityRetainedComponentBuilderImpl implements ActivityRetainedComponentBuilder {
    @Override
    public FragmentComponent build() {
      // Every build makes a new retained component, with its own lifecycle holder, under the same
      // root.
      return new ActivityRetainedComponentImpl();
    }
  }

  /**
   * Sole way to construct the root; it needs exactly one input, the ApplicationContextModule.
   */
  public static final class AppComponentBuilder {
    private ApplicationContextModule applicationContextModule;

    public AppComponentBuilder applicationContextModule(
        ApplicationContextModule applicationContextModule) {
      // Null is rejected immediately; calling this again replaces the stored module.
      this.applicationContextModule = Preconditions.checkNotNull(applicationContextModule);
      return this;
    }

    /**
     * Returns the root typed as DialogComponent; no service is built until the first getter or
     * inject call, since every shared value is lazy.
     */
    public DialogComponent build() {
      // Throws IllegalStateException when applicationContextModule(...) was skipped, which keeps
      // appModule non-null for every getter.
      Preconditions.checkBuilderRequirement(applicationContextModule, ApplicationContextModule.class);
      return new AppComponentImpl(applicationContextModule);
    }

    /**
     * Private, so builder() on the root is the only entry point.
     */
    private AppComponentBuilder() {
    }
  }
}
