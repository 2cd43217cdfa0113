/*
 * Builds the app's shared services from static factory methods that take every dependency as an
 * argument. The Provider classes in this package call these methods and reject null results. Some
 * factories depend on the output of others. createRepository needs the WatchdogOwner from
 * createWatchdogOwner and the IHttpClient from createHttpClient. createMga then needs that
 * repository, so the objects must be built in that order. createFfmpeg and createWebApi each build
 * their own OkHttp client from DefaultOkHttpClientCreator instead of taking the shared one.
 */
package com.belmetra.apps.cherry.di;

import android.content.Context;

import com.belmetra.apps.cherry.dvr.ErrorAwareNavigator;
import com.belmetra.apps.cherry.iptv.account.AuthModuleFactoryImpl;
import com.belmetra.apps.cherry.settings.SettingKeys;
import com.belmetra.apps.cherry.common.task.RecordFileSource;
import com.belmetra.apps.cherry.update.helper.UpdateChecker;
import com.belmetra.apps.cherry.session.LoginSettingsFactory;
import com.belmetra.apps.cherry.session.StalkerWatchdogFactory;
import com.belmetra.lib.commons.cherry.api.AppContext;
import com.belmetra.lib.commons.cherry.api.IRepository;
import com.belmetra.lib.commons.cherry.api.RepositoryBuilder;
import com.belmetra.lib.commons.cherry.api.watchdog.WatchdogOwner;
import com.belmetra.lib.commons.deviceutil.QLog;
import com.belmetra.lib.commons.future.AppExecutors;
import com.belmetra.lib.commons.future.IAppExecutors;
import com.belmetra.lib.commons.mga.AppMode;
import com.belmetra.lib.commons.mga.IMga;
import com.belmetra.lib.commons.mga.MgaBuilder;
import com.belmetra.lib.commons.onlineSubtitle.IOnlineSubtitle;
import com.belmetra.lib.commons.onlineSubtitle.OnlineSubtitleBuilder;
import com.belmetra.lib.commons.onlineSubtitle.OnlineSubtitleType;
import com.belmetra.lib.commons.settings.ISettings;
import com.belmetra.lib.commons.streamRecorder.StreamRecorder;
import com.belmetra.lib.commons.streamRecorder.StreamRecorderBuilder;
import com.belmetra.lib.commons.streamRecorder.StreamRecorderConfig;
import com.belmetra.lib.commons.tmdb.api.MediaInfoWebApi;
import com.belmetra.lib.commons.tmdb.api.MediaInfoWebApiBuilder;
import com.belmetra.lib.commons.webapi.httpclient.IHttpClient;
import com.belmetra.lib.commons.webapi.httpclient.okhttp.DefaultOkHttpClientCreator;
import com.belmetra.lib.commons.webapi.httpclient.okhttp.OkHttpHttpClient;

import dagger.hilt.android.EntryPointAccessors;

import iptv.player.PlayerBuilder;
import iptv.player.PlayerFactory;

import okhttp3.OkHttpClient;

import org.greenrobot.eventbus.EventBus;

public abstract class AppModule {
    private static final QLog logger = QLog.build(AppModule.class);

    /**
     * Hilt entry point through which the ISettings bound in the application component can be
     * fetched outside injection.
     */
    public interface SettingsProvider {
        ISettings getSettings ();
    }

    /**
     * The application context is passed, so the entry point resolves against the application's
     * component even when an Activity or Service context is given.
     */
    public static SettingsProvider provideSettingsProvider(Context context) {
        return EntryPointAccessors.fromApplication(context.getApplicationContext(), SettingsProvider.class);
    }

    /**
     * Adapts the given OkHttpClient to the IHttpClient interface that the repository and stream
     * recorder take.
     */
    public static IHttpClient createHttpClient(Context context, OkHttpClient okHttpClient) {
        IHttpClient httpClient;
        httpClient = new OkHttpHttpClient(context, okHttpClient);
        return httpClient;
    }


    public static OkHttpClient createOkHttpClient() {
        OkHttpClient.Builder builder = DefaultOkHttpClientCreator.create();
        // Returns null when DefaultOkHttpClientCreator yields no builder. OkHttpClientProvider
        // then throws, so injection fails here instead of passing on a null client.
        if (builder == null) {
            return null;
        }
        return builder.build();
    }

    public static AppContext createAppContext() {
        // createLocalStore uses the same literal as the app name, so changing one does not change
        // the other.
        String appIdentity = "YOUR_APP_IDENTITY";
        AppContext appContext = new AppContext(appIdentity);
        return appContext;
    }

    public static IAppExecutors createAppExecutors() {
        // The three sizes are passed by position, so swapping arguments would silently resize the
        // wrong pool: 6 framework, 1 recording, 2 download threads.
        final int frameworkThreadPoolSize = 6;
        final int recordingThreadPoolSize = 1;
        final int downloadThreadPoolSize = 2;
        IAppExecutors appExecutors = new AppExecutors(frameworkThreadPoolSize, recordingThreadPoolSize, downloadThreadPoolSize);
        return appExecutors;
    }

    public static IRepository createRepository(Context context, AppContext appContext, IHttpClient httpClient, ISettings settings, WatchdogOwner watchdogOwner) {
        IRepository repository;

        {
            // All options are set before build(context). A new LoginSettingsFactory is made from
            // the given settings on each call, and the given WatchdogOwner is attached.
            RepositoryBuilder builder = new RepositoryBuilder();
            builder.setAppContext(appContext);
            builder.setHttpClient(httpClient);
            builder.setWatchdogOwner(watchdogOwner);
            builder.setLoginFactory(new LoginSettingsFactory(settings));
            builder.setEnableRec(true);
            repository = builder.build(context);
        }

        return repository;
    }

    public static EventBus createEventBus() {
        // Returns the process-wide default EventBus, so injected holders share subscribers with
        // any code calling EventBus.getDefault() directly.
        return EventBus.getDefault();
    }

    public static StreamRecorderConfig createStreamRecorderConfig(Context context, ErrorAwareNavigator navigator) {
        // A RecordFileSource built around the navigator serves as the recorder configuration.
        return new RecordFileSource(navigator);
    }



    public static IMga createMga(Context context, AppContext appContext, ISettings settings, IRepository repository, EventBus eventBus) {
        IMga mga;
        {
            MgaBuilder builder = new MgaBuilder();
            // Both settings values are read once, here, so the IMga receives the values current at
            // build time.
            builder.setAuthModuleFactory(new AuthModuleFactoryImpl(settings, repository));
            builder.setEnableMultipleAccountForWebAdd(settings.getBoolean(SettingKeys.EnableMultipleAccountForWebAdd));
            // The stored int is turned into an AppMode through AppMode.fromCode.
            builder.setAppMode(AppMode.fromCode(settings.getInt(SettingKeys.AppStartMode)));
            builder.setEventBus(eventBus);
            builder.setEnableSetMacPrefixInWebAdd(true);
            builder.setMarketModule(false);
            builder.setResourceModule(false);

            // The identity comes from the given AppContext, the same source createOnlineSubtitle
            // uses.
            mga = builder.build(context, appContext.getAppIdentity());
        }
        return mga;
    }

    public static IOnlineSubtitle createOnlineSubtitle(Context context, AppContext appContext, ISettings settings) {
        IOnlineSubtitle onlineSubtitle;

        {
            OnlineSubtitleBuilder builder = new OnlineSubtitleBuilder();
            builder.setGetOptionalLanguageListFromRemote(false);
            {
                // The saved language list is read as a single string and given as the default
                // selection when the service is built.
                String value = settings.getString(SettingKeys.VodOnlineSubtitleSelectedLanguageList);
                builder.setDefaultSelectedLanguageListString(value);
            }
            onlineSubtitle = builder.build(context, OnlineSubtitleType.ByRemoteSystem, appContext.getAppIdentity());
        }

        return onlineSubtitle;
    }

    public static PlayerFactory createFfmpeg(Context context) {
        PlayerFactory streamRecorder = null;
        {
            // The PlayerBuilder itself is returned as the PlayerFactory. It is set up with a fixed
            // user-agent string and its own OkHttp client, separate from the injected one.
            PlayerBuilder builder = new PlayerBuilder(context);
            builder.setUserAgent("Lavf/58.29.100");
            builder.setHttpClient(DefaultOkHttpClientCreator.create().build());
            streamRecorder = builder;
        }
        return streamRecorder;
    }

    public static StreamRecorder createStreamRecorder(Context context, IHttpClient httpClient, StreamRecorderConfig streamRecorderConfig) {
        StreamRecorder streamRecorder;
        // The recorder uses the injected IHttpClient and the config made by
        // createStreamRecorderConfig.
        streamRecorder = StreamRecorderBuilder.newBuilder(context).setConfig(streamRecorderConfig).setHttpClient(httpClient).build();
        return streamRecorder;
    }

    public static MediaInfoWebApi createWebApi(Context context) {
        // The media info API gets a private HTTP client with logging turned off, separate from the
        // shared client.
        OkHttpHttpClient httpClient = new OkHttpHttpClient(context, DefaultOkHttpClientCreator.create().build());
        httpClient.setLoggable(false);
        MediaInfoWebApi webApi;

        {
            webApi = MediaInfoWebApiBuilder.newBuilder().setHttpClient(httpClient).build(context);
        }
        return webApi;
    }

    public static UpdateChecker createLocalStore(Context context) {
        UpdateChecker localStore;
        {
            String appName = "YOUR_APP_IDENTITY";
            localStore = new UpdateChecker(context, appName);
        }
        return localStore;
    }


    public static WatchdogOwner createWatchdogOwner(IAppExecutors executors, ErrorAwareNavigator navigator) {
        final WatchdogOwner watchdogOwner;
        // The watchdog factory wraps the navigator and the owner runs on the shared executors.
        // createRepository takes this owner, so it must exist before the repository.
        StalkerWatchdogFactory events = new StalkerWatchdogFactory(navigator);
        watchdogOwner = new WatchdogOwner(executors, events);
        return watchdogOwner;
    }
}
