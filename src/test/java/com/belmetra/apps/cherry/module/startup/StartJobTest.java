/*
 * Robolectric tests that drive the app's start-up paths end to end: the start view model against a
 * local update server, the boot broadcast that launches AutoLoginService, that service's waits for
 * a network and its licence check, the watchdog notice dialog on the live TV screen, and the
 * routing a start performs once past the licence gate. Each test gets a fresh StandIns built
 * around the application and stopped afterwards, so its portal is shared by every step of one test
 * but never across tests. Navigation is checked through Program.recordNavigator, whose list holds
 * calls written as "method[arguments]". Private steps and fields are reached by reflection through
 * Program.field and getDeclaredMethod.
 */
package com.belmetra.apps.cherry.module.startup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.MutableLiveData;

import com.belmetra.apps.cherry.AutoLoginService;
import com.belmetra.apps.cherry.R;
import com.belmetra.apps.cherry.dvr.ErrorAwareNavigator;
import com.belmetra.apps.cherry.model.ConnectStep;
import com.belmetra.apps.cherry.model.EventFactory;
import com.belmetra.apps.cherry.module.iptv.view.IptvActivity;
import com.belmetra.apps.cherry.module.main.view.MainFragmentRequest;
import com.belmetra.apps.cherry.module.main.view.MainSection;
import com.belmetra.apps.cherry.module.startup.update.ui.DownloadActivity;
import com.belmetra.apps.cherry.module.startup.view.StartAppActivity;
import com.belmetra.apps.cherry.module.startup.viewmodel.StartUpViewModel;
import com.belmetra.lib.commons.appupdater.UpdateInfo;
import com.belmetra.lib.commons.cherry.api.AccountLoginState;
import com.belmetra.lib.commons.cherry.api.IRepository;
import com.belmetra.lib.commons.cherry.api.constants.Protocol;
import com.belmetra.lib.commons.cherry.api.entiy.Account;
import com.belmetra.lib.commons.cherry.api.repository.Repository;
import com.belmetra.lib.commons.cherry.api.watchdog.WatchdogEvent;
import com.belmetra.lib.commons.webapi.httpclient.ApiError;
import com.belmetra.apps.cherry.settings.SettingKeys;
import com.belmetra.lib.commons.settings.ISettings;
import com.belmetra.testing.Program;
import com.belmetra.testing.StandIns;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;

import java.io.File;
import java.lang.reflect.Method;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.Future;

import cloud.UpdateServer;

/** The forced update through the start, auto-login at boot behind the licence gate, the portal's watchdog messages. */
@RunWith(RobolectricTestRunner.class)
public class StartJobTest {
    /**
     * Rebuilt before every test and read for its portal whenever a test creates or logs in an
     * account.
     */
    private StandIns standIns;

    /**
     * Runs before every test method, so an exception here fails the test before its body starts.
     */
    @Before public void startStandIns() throws Exception { standIns = new StandIns(Program.app()); }

    @After public void stopStandIns() { standIns.stop(); }

    @Test
    public void aNewerReleaseStopsTheStartAndOpensTheUpdateScreen() throws Exception {
        // The view model as StartAppActivity obtains it, with the navigator swapped for a recorder
        // on the next line.
        StartUpViewModel start = Program.viewModel(StartAppActivity.class, StartUpViewModel.class);
        List<String> calls = Program.recordNavigator(start);
        // The update server serves the release data under stubs/cloud/data, and its base URL
        // reaches the app only through the update.api system property, which is set before start()
        // runs.
        UpdateServer newer = UpdateServer.start(new File("stubs/cloud/data"), 0);
        System.setProperty("update.api", newer.getBaseUrl());
        try {
            start.start();
            // The start keeps its background work in pendingFutures, and the first entry is
            // awaited as the update check.
            List<Future<?>> flow = Program.field(start, "pendingFutures");
            Program.await(() -> flow.get(0).isDone());
        } finally {
            // Stopped in finally so a timed-out await cannot leave the server running into later
            // tests.
            newer.stop();
        }
        // the start goes no further: no licence check, no route, no message
        assertEquals(List.of(), calls);
        // Robolectric records every activity started from the application context, and this takes
        // the oldest one not yet read.
        Intent update = shadowOf(Program.app()).getNextStartedActivity();
        assertEquals(DownloadActivity.class.getName(), update.getComponent().getClassName());
        // The release found on the server travels to DownloadActivity as a serialized UpdateInfo
        // under this key, and versionCode 2 is the newer release the server offers.
        UpdateInfo info = (UpdateInfo) update.getSerializableExtra("FILE_DOWNLOADER_DOWNLOAD_TARGET");
        assertEquals(2, info.versionCode);

        // the app's update screen shows (the library's layout is not hidden); leaving it exits the app
        DownloadActivity screen = Robolectric.buildActivity(DownloadActivity.class, update).create().get();
        List<String> screenCalls = Program.recordNavigator(screen);
        screen.onBackPressed();
        // Back triggers a single refreshScreen call with no arguments, after which the screen
        // finishes.
        assertEquals(List.of("refreshScreen[]"), screenCalls);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void bootStartsTheAutoLoginWhichTheRefusedLicenceStops() throws Exception {
        // The broadcast is delivered on the main looper, so idling it runs the boot receiver
        // before the started service is read.
        Program.app().sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(Program.app()).getNextStartedService();
        assertEquals(AutoLoginService.class.getName(), started.getComponent().getClassName());

        // The service is only created here, and its command is sent later, so the connected
        // account can be stored through its own repository first.
        ServiceController<AutoLoginService> controller = Robolectric.buildService(AutoLoginService.class, started).create();
        AutoLoginService service = controller.get();
        IRepository repository = Program.field(service, "repository");
        Account last = Program.account(repository, standIns.portal, Protocol.Xtream);
        // Marking the account as connected makes it the last portal that the auto-login should
        // reconnect.
        last.isConnected = true;
        repository.update(last);
        try {
            // A start with flags 0 and startId 1, which is what the boot's startService would
            // deliver.
            controller.startCommand(0, 1);
            // The service goes to the foreground before any work is done, so a notification exists
            // at once.
            assertNotNull(shadowOf(service).getLastForegroundNotification());
            Program.await(() -> shadowOf(service).isStoppedBySelf());
            // the maker's cloud refused the device: no portal login
            assertEquals(AccountLoginState.Idle, repository.getConnectedAccountLoginState());
            // A lastLoginTime of 0 shows that no portal login ever ran for this account.
            assertEquals(0, repository.getAccount(last.id).lastLoginTime);
        } finally {
            // Destroyed in finally so a failed await still tears the service down.
            controller.destroy();
        }
    }

    @Test
    public void theOpenedAppOrAnAccountAlreadyLoggedInStopsTheAutoLogin() throws Exception {
        // No account is stored, so the service has nothing to log in and keeps waiting.
        ServiceController<AutoLoginService> waiting = Robolectric.buildService(AutoLoginService.class).create();
        IRepository repository = Program.field(waiting.get(), "repository");
        waiting.startCommand(0, 1);
        assertFalse(shadowOf(waiting.get()).isStoppedBySelf());
        // the start screen posts OpenApp as it opens
        EventBus.getDefault().post(EventFactory.of(ConnectStep.OpenApp));
        // Checked right after the post, so the service has reacted to OpenApp before post returns.
        assertTrue(shadowOf(waiting.get()).isStoppedBySelf());
        waiting.destroy();

        // With an account already logged in, a freshly started service has nothing left to do.
        Program.login(repository, standIns.portal, Protocol.Xtream);
        ServiceController<AutoLoginService> late = Robolectric.buildService(AutoLoginService.class).create();
        late.startCommand(0, 1);
        // It stops within startCommand itself, without any looper idling.
        assertTrue(shadowOf(late.get()).isStoppedBySelf());
        late.destroy();
    }

    @Test
    public void withoutANetworkTheAutoLoginWaitsForOne() throws Exception {
        ConnectivityManager network = (ConnectivityManager) Program.app().getSystemService(Context.CONNECTIVITY_SERVICE);
        // The current network is kept so that it can be restored later in the same test.
        NetworkInfo connected = network.getActiveNetworkInfo();
        shadowOf(network).setActiveNetworkInfo(null);
        ServiceController<AutoLoginService> controller = Robolectric.buildService(AutoLoginService.class).create();
        controller.startCommand(0, 1);
        // Twelve seconds of main-looper time cover at least two of the 5 s re-checks, and the
        // network is absent for each of them.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(12));
        // it checks again every 5 s and starts no login meanwhile
        assertNull(Program.field(controller.get(), "loginFuture"));
        assertFalse(shadowOf(controller.get()).isStoppedBySelf());
        // the network comes up: the next check goes on to the licence, which refuses, and the service ends
        shadowOf(network).setActiveNetworkInfo(connected);
        // Five more seconds reach the next scheduled check, which now finds the restored network.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        // The licence step runs off the main looper, so its end is polled rather than idled for.
        Program.await(() -> shadowOf(controller.get()).isStoppedBySelf());
        controller.destroy();
    }

    /**
     * Reads the pending watchdog event straight from the concrete Repository. An ApiError becomes
     * null, so a polling caller treats a failed request the same as having no event yet.
     */
    private static WatchdogEvent pendingEvent(IRepository repository) {
        try {
            return ((Repository) repository).getWatchdogEvent();
        } catch (ApiError e) {
            return null;
        }
    }

    /** Logs the account in, waits for the notice dialog the watchdog opens, presses its button. */
    private static void answerTheNotice(FragmentActivity screen, IRepository repository, Account account, String button)
            throws Exception {
        // The login goes through the repository's login handler, with a LiveData starting at 0
        // passed in.
        repository.createLoginHandler(account, new MutableLiveData<>(0)).login();
        Program.await(() -> screen.getSupportFragmentManager().findFragmentByTag("MainFragmentRequest") != null);
        Fragment dialog = screen.getSupportFragmentManager().findFragmentByTag("MainFragmentRequest");
        // The dialog's args field holds the MainSection it shows, and its title and style identify
        // the portal's notice.
        MainSection notice = Program.field(dialog, "args");
        assertEquals("Welcome to the demo portal", Program.field(notice, "title"));
        assertEquals(R.string.notice, (int) Program.field(notice, "style"));
        Method press = MainFragmentRequest.class.getDeclaredMethod(button, View.class);
        press.setAccessible(true);
        // The private click handler is called with a null View, just as the button's click would
        // call it.
        press.invoke(dialog, (View) null);
        // answered: the portal moves on to its next message, the reboot request
        WatchdogEvent[] next = {null};
        Program.await(() -> {
            // The event is fetched again only until a reboot request appears, and once seen it is
            // kept, so a later null answer cannot erase it.
            if (next[0] == null || !next[0].reboot) next[0] = pendingEvent(repository);
            return next[0] != null && next[0].reboot;
        });
        // Waiting for the dialog to close keeps the next answerTheNotice call from finding this
        // same fragment.
        Program.await(() -> screen.getSupportFragmentManager().findFragmentByTag("MainFragmentRequest") == null);
    }

    @Test
    public void aStalkerPortalsNoticeOpensTheAppsDialogWhoseOkOrCancelConfirmsIt() throws Exception {
        FragmentActivity liveTv = Program.screen(IptvActivity.class);
        ((ErrorAwareNavigator) Program.field(Program.app(), "navigator")).attachActivity(liveTv);
        IRepository repository = Program.field(liveTv, "repository");
        answerTheNotice(liveTv, repository, Program.account(repository, standIns.portal, Protocol.Stalker), "onConfirmClicked");

        Account ann = Program.account(repository, standIns.portal, Protocol.Stalker);
        // The second Stalker account differs in MAC, username and password from the first.
        ann.setMac("00:1A:79:00:00:02");
        ann.username = "ann";
        ann.password = "secret";
        Thread.sleep(500); // the navigator drops a second dialog of one kind within 500 ms
        answerTheNotice(liveTv, repository, ann, "onCancelClicked");
        // Disconnected so the second login does not stay connected.
        repository.disconnect(ann);
    }

    /** What the start does once past the licence gate (which always refuses here, so it is called as the start would). */
    private static void pastTheGate(StartUpViewModel start, String step) throws Exception {
        // The step is private, so it is fetched by name and made accessible before being invoked.
        Method route = StartUpViewModel.class.getDeclaredMethod(step);
        route.setAccessible(true);
        route.invoke(start);
        // Idling lets any work the step posted to the main looper reach the recorder before the
        // assertions run.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void pastTheGateTheStartRoutesByTheStoredAccounts() throws Exception {
        StartUpViewModel start = Program.viewModel(StartAppActivity.class, StartUpViewModel.class);
        IRepository repository = Program.field(start, "repository");
        List<String> calls = Program.recordNavigator(start);
        pastTheGate(start, "connectOrSelectAccount");
        Account xtream = Program.account(repository, standIns.portal, Protocol.Xtream);
        // Run a second time, now with one stored Xtream account that is not connected.
        pastTheGate(start, "connectOrSelectAccount");
        // no account: welcome; none connected: the account manager, whose Back exits
        assertEquals(List.of("openWelcome[]", "openAccountManager[true]"), calls);

        calls.clear();
        xtream.isConnected = true;
        repository.update(xtream);
        // The stored account is now connected, so this pass logs it in and goes home.
        pastTheGate(start, "connectOrSelectAccount");
        assertEquals(List.of("openIptvHome[]"), calls);
        long loggedIn = repository.getAccount(xtream.id).lastLoginTime;
        assertTrue(loggedIn > 0);
        assertEquals(AccountLoginState.Done, repository.getConnectedAccountLoginState());
        // logged in already (as by the boot's auto-login): home at once, no second login
        pastTheGate(start, "connectOrSelectAccount");
        assertEquals(List.of("openIptvHome[]", "openIptvHome[]"), calls);
        // An unchanged lastLoginTime shows that the second pass did not log in again.
        assertEquals(loggedIn, repository.getAccount(xtream.id).lastLoginTime);

        // auto-connect off (read as the start is made): the account is let go and the manager opens
        ISettings settings = Program.field(start, "settings");
        // The setting changes after start was made, and only the view model built below picks it
        // up.
        settings.putBoolean(SettingKeys.AutoConnectToLastPortal, false);
        assertTrue(repository.getAccount(xtream.id).isConnected);
        // A new view model from the same activity is needed for the changed setting to take
        // effect.
        StartUpViewModel later = Program.viewModel(StartAppActivity.class, StartUpViewModel.class);
        List<String> laterCalls = Program.recordNavigator(later);
        pastTheGate(later, "connectOrSelectAccount");
        assertEquals(List.of("openAccountManager[true]"), laterCalls);
        // The account manager path also drops the connected flag on the stored account.
        assertFalse(repository.getAccount(xtream.id).isConnected);

        // the operator's mode logs account 0 in; without it, the error offers no re-entry
        laterCalls.clear();
        pastTheGate(later, "loginFirstAccount");
        assertEquals(1, laterCalls.size());
        // The message must begin with the bad-account text, followed by two false flags and then
        // the MAC, while the rest of the line may vary.
        assertTrue(laterCalls.get(0), laterCalls.get(0).startsWith("showErrorDialog["
                + Program.app().getString(R.string.login_error_bad_account) + ", false, false, MAC: "));
    }
}
