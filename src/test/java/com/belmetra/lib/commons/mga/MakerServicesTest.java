/*
 * Runs the licence check and the web-add flow of the mga module against a local MakerCloud started
 * from files under stubs/cloud/data. setUp points the mga.api and mga.host properties at that
 * server and builds settings, a repository and an IMga. One test shows that a refused licence
 * removes the provisioned account and resets the remote-account settings. The other shows that
 * web-add shows a six-character code, stores the pushed accounts and then navigates. tearDown
 * stops the server and clears both properties so later tests don't inherit them.
 */
package com.belmetra.lib.commons.mga;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import com.belmetra.apps.cherry.iptv.account.AccountSource;
import com.belmetra.apps.cherry.module.account.viewmodel.WebAddViewModel;
import com.belmetra.apps.cherry.iptv.account.AuthModuleFactoryImpl;
import com.belmetra.apps.cherry.settings.CherrySettings;
import com.belmetra.apps.cherry.settings.SettingKeys;
import com.belmetra.lib.commons.cherry.api.AppContext;
import com.belmetra.lib.commons.cherry.api.IRepository;
import com.belmetra.lib.commons.cherry.api.RepositoryBuilder;
import com.belmetra.lib.commons.cherry.api.constants.Protocol;
import com.belmetra.lib.commons.cherry.api.entiy.Account;
import com.belmetra.lib.commons.future.AppExecutors;
import com.belmetra.lib.commons.mga.webadd.CommandCode;
import com.belmetra.lib.commons.settings.ISettings;
import com.belmetra.lib.commons.webapi.httpclient.okhttp.DefaultOkHttpClientCreator;
import com.belmetra.lib.commons.webapi.httpclient.okhttp.OkHttpHttpClient;
import com.belmetra.testing.RecordingNavigator;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import cloud.MakerCloud;

/** The licence check and web-add against the stand-in of the maker's cloud, built as AppModule builds them. */
@RunWith(RobolectricTestRunner.class)
public class MakerServicesTest {
    private MakerCloud cloud;
    private Application app;
    private ISettings settings;
    private IRepository repository;
    private EventBus eventBus;
    private IMga mga;

    @Before
    public void setUp() throws Exception {
        // Started first because its URLs are only known once it runs.
        cloud = MakerCloud.start(new File("stubs/cloud/data"), 0, 0);
        // Set before the repository and mga are built; tearDown clears them again.
        System.setProperty("mga.api", cloud.getApiUrl());
        System.setProperty("mga.host", cloud.getWebAddHost());
        app = RuntimeEnvironment.getApplication();
        settings = new CherrySettings(app);
        RepositoryBuilder repositoryBuilder = new RepositoryBuilder();
        repositoryBuilder.setAppContext(new AppContext("YOUR_APP_IDENTITY"));
        repositoryBuilder.setHttpClient(new OkHttpHttpClient(app, DefaultOkHttpClientCreator.create().build()));
        repository = repositoryBuilder.build(app);
        eventBus = new EventBus();
        MgaBuilder builder = new MgaBuilder();
        builder.setAuthModuleFactory(new AuthModuleFactoryImpl(settings, repository));
        builder.setEnableMultipleAccountForWebAdd(true);
        // The app mode comes from whatever the settings hold for AppStartMode.
        builder.setAppMode(AppMode.fromCode(settings.getInt(SettingKeys.AppStartMode)));
        builder.setEventBus(eventBus);
        builder.setEnableSetMacPrefixInWebAdd(true);
        // Market and resource modules are off; the licence test checks that the market module
        // reports disabled.
        builder.setMarketModule(false);
        builder.setResourceModule(false);
        mga = builder.build(app, "YOUR_APP_IDENTITY");
    }

    @After
    public void tearDown() {
        cloud.stop();
        System.clearProperty("mga.api");
        System.clearProperty("mga.host");
    }

    @Test
    public void refusedLicenceFailsTheCheckAndTheDefaultStrategyRemovesTheOperatorsAccount() throws Exception {
        Account provisioned = new Account();
        // Id 0 lets the test look the account up with getAccount(0L) after the check.
        provisioned.id = 0L;
        provisioned.protocol = Protocol.Xtream;
        provisioned.serverUrl = "http://127.0.0.1:8080";
        repository.create(provisioned);
        // Marks the account as coming from a remote source at this URL; after the refusal both
        // settings are expected back at Default and an empty string.
        settings.putInt(SettingKeys.RemoteAccountSource, AccountSource.RemoteAccount.getValue());
        settings.putString(SettingKeys.RemoteAccountUrl, "http://127.0.0.1:8080");

        // The check runs before the next assertion, which already expects the account gone.
        assertFalse(mga.getAuthModule().isAuthSuccess());
        assertNull(repository.getAccount(0L));
        assertEquals(AccountSource.Default.getValue(), settings.getInt(SettingKeys.RemoteAccountSource));
        assertEquals("", settings.getString(SettingKeys.RemoteAccountUrl));
        // A second check still fails once the account and settings have been cleared.
        assertFalse(mga.getAuthModule().isAuthSuccess());
        assertFalse(mga.getMarketModule().isEnable());
    }

    /**
     * Minimal LifecycleOwner whose state the test drives by hand; createUnsafe skips
     * LifecycleRegistry's main-thread check.
     */
    static class Owner implements LifecycleOwner {
        final LifecycleRegistry registry = LifecycleRegistry.createUnsafe(this);

        @NonNull
        @Override
        public Lifecycle getLifecycle() {
            return registry;
        }
    }

    @Test
    public void webAddShowsTheCodeThenStoresThePushedAccounts() throws Exception {
        List<String> calls = new ArrayList<>();
        // Default pools for the view model, shut down at the end of the test.
        AppExecutors executors = new AppExecutors();
        WebAddViewModel viewModel = new WebAddViewModel(app, new AppContext("YOUR_APP_IDENTITY"), mga, repository,
                executors, RecordingNavigator.create(calls));
        Owner owner = new Owner();
        viewModel.setLifecycleOwner(owner);
        // ON_CREATE is the only step after construction, so this is what starts the web-add flow
        // here.
        owner.registry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE);

        // Polls up to 100 times, 50 ms apart (about 5 s), draining the main looper, until the
        // command code reads RESPONSE_FINISH_ACTIVITY.
        for (int i = 0; i < 100 && viewModel.getCommandCode().getValue() != CommandCode.RESPONSE_FINISH_ACTIVITY; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull(viewModel.getData().getValue());
        assertEquals(6, viewModel.getData().getValue().accessCode.length());
        // The QR code text ends with the access code shown next to it.
        assertTrue(viewModel.getData().getValue().qrCode.endsWith(viewModel.getData().getValue().accessCode));
        assertEquals(CommandCode.RESPONSE_FINISH_ACTIVITY, viewModel.getCommandCode().getValue());

        // The accounts of known protocols (not the satellite one) are stored, and the account
        // manager opens on them.
        for (int i = 0; i < 100 && calls.isEmpty(); i++) {
            // Navigation arrives after the finish command, so the loop waits until the recorder
            // holds a call.
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // goBack comes first, then the account manager opens with true.
        assertEquals(List.of("goBack[]", "openAccountManager[true]"), calls);
        List<Account> stored = repository.getAccountList();
        // The stored order puts the Stalker account at index 1 and the playlist account at index
        // 2, as read below.
        assertEquals(List.of(Protocol.Xtream, Protocol.Stalker, Protocol.PlayList),
                stored.stream().map(a -> a.protocol).collect(Collectors.toList()));
        // The Stalker account keeps the pushed MAC.
        assertEquals("00:1A:79:00:00:01", stored.get(1).getMac());
        assertEquals("http://127.0.0.1:8080/epg.xml.gz", stored.get(2).epgUrl);
        // Ending the lifecycle before shutting the pools down ends the observers tied to the owner
        // first.
        owner.registry.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY);
        executors.shutdownNow();
    }
}
