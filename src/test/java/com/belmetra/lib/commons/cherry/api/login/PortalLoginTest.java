/*
 * Logs in to a local PortalServer through a repository assembled the way the app assembles it,
 * then checks the store, the session, the EPG and a live stream. setUp starts a new server and
 * builds fresh settings, an AppContext and a repository for every test, and tearDown stops the
 * server. The login helper drives createLoginHandler and idles the main looper before requiring
 * progress 100. The tests that reach the repository all log in through that helper first. The
 * remaining tests cover XMLTV stop times, reuse of stored data within the update period, Stalker
 * watchdog messages and login errors.
 */
package com.belmetra.lib.commons.cherry.api.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import androidx.lifecycle.MutableLiveData;

import com.belmetra.apps.cherry.session.LoginSettingsFactory;
import com.belmetra.apps.cherry.settings.CherrySettings;
import com.belmetra.apps.cherry.settings.SettingKeys;
import com.belmetra.lib.commons.cherry.api.AccountLoginState;
import com.belmetra.lib.commons.cherry.api.AppContext;
import com.belmetra.lib.commons.cherry.api.IRepository;
import com.belmetra.lib.commons.cherry.api.RepositoryBuilder;
import com.belmetra.lib.commons.cherry.api.client.XmltvParser;
import com.belmetra.lib.commons.cherry.api.constants.IptvChannelOrder;
import com.belmetra.lib.commons.cherry.api.constants.IptvChannelType;
import com.belmetra.lib.commons.cherry.api.constants.LoginMode;
import com.belmetra.lib.commons.cherry.api.constants.Protocol;
import com.belmetra.lib.commons.cherry.api.constants.VodType;
import com.belmetra.lib.commons.cherry.api.entiy.Account;
import com.belmetra.lib.commons.cherry.api.entiy.TvCategory;
import com.belmetra.lib.commons.cherry.api.entiy.TvChannel;
import com.belmetra.lib.commons.cherry.api.entiy.TvEpg;
import com.belmetra.lib.commons.cherry.api.repository.Repository;
import com.belmetra.lib.commons.cherry.api.watchdog.IdleWatchdog;
import com.belmetra.lib.commons.cherry.api.watchdog.StalkerWatchdog;
import com.belmetra.lib.commons.cherry.api.watchdog.WatchdogEvent;
import com.belmetra.lib.commons.cherry.api.watchdog.WatchdogOwner;
import com.belmetra.lib.commons.future.AppExecutors;
import com.belmetra.lib.commons.settings.ISettings;
import com.belmetra.lib.commons.webapi.httpclient.ApiError;
import com.belmetra.lib.commons.webapi.httpclient.HttpIOError;
import com.belmetra.lib.commons.webapi.httpclient.okhttp.DefaultOkHttpClientCreator;
import com.belmetra.lib.commons.webapi.httpclient.okhttp.OkHttpHttpClient;
import com.belmetra.testing.Program;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.InputStream;
import java.net.ServerSocket;
import java.net.URL;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import portal.PortalServer;

/** Logs in to each protocol of the stand-in portal through the repository the app builds. */
@RunWith(RobolectricTestRunner.class)
public class PortalLoginTest {
    private PortalServer server;
    private IRepository repository;
    private AppContext appContext;
    private ISettings settings;
    private Application app;

    @Before
    public void setUp() throws Exception {
        // The address actually served is read back through getBaseUrl when stream links are
        // checked.
        server = PortalServer.start(new File("stubs/portal/data"), 0);
        app = RuntimeEnvironment.getApplication();
        appContext = new AppContext("test");
        settings = new CherrySettings(app);
        RepositoryBuilder builder = new RepositoryBuilder();
        builder.setAppContext(appContext);
        builder.setHttpClient(new OkHttpHttpClient(app, DefaultOkHttpClientCreator.create().build()));
        // The factory ignores the protocol, repository and executors and returns an IdleWatchdog
        // each time; the watchdog test builds its own StalkerWatchdog.
        builder.setWatchdogOwner(new WatchdogOwner(new AppExecutors(), (protocol, repo, executors) -> new IdleWatchdog()));
        // The login factory gets the same settings object, so a test can change settings such as
        // LoginUpdateMode before logging in.
        builder.setLoginFactory(new LoginSettingsFactory(settings));
        builder.setEnableRec(false);
        repository = builder.build(app);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private Account account(Protocol protocol) {
        return Program.account(repository, server, protocol);
    }

    private void login(Account account) throws ApiError {
        // Progress starts at 0. When login() throws ApiError, the 100 check is skipped and the
        // error reaches the caller.
        MutableLiveData<Integer> progress = new MutableLiveData<>(0);
        repository.createLoginHandler(account, progress).login();
        // Idling the main looper delivers anything the login posted there before progress is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Integer.valueOf(100), progress.getValue());
    }

    /** Logs in, then checks the store, the session and a live stream of the protocol. */
    private void logsInAndFillsTheStore(Protocol protocol, boolean vod) throws Exception {
        Account account = account(protocol);
        login(account);
        assertEquals(AccountLoginState.Done, repository.getConnectedAccountLoginState());
        assertEquals(account.id, repository.getConnectedAccount().id);
        assertEquals(protocol, appContext.getProtocol());
        assertEquals(vod, appContext.isMovieEnable());
        assertTrue(appContext.isRadioEnable());

        List<TvCategory> categories = repository.getAllTvCategoryList(IptvChannelType.Iptv, false, true);
        assertTrue(categories.size() > 1);
        TvCategory all = TvCategory.createAllCategory(app);
        // First page, of up to 100 channels, of the All category in default order.
        List<TvChannel> channels = repository.getTvChannelList(all, IptvChannelOrder.Default, false, false, 0, 100);
        assertFalse(channels.isEmpty());
        TvChannel first = channels.get(0);
        assertNotNull(repository.getEpg(first, appContext.now()));
        assertFalse(repository.getShortEpg(first).isEmpty());

        String link = repository.decodeChannelUrl(first).cmd;
        // The link must point at the local server, and it is also the assertion message, so a
        // failure shows it.
        assertTrue(link, link.startsWith(server.getBaseUrl()));
        try (InputStream in = new URL(link).openStream()) {
            // Reading the first byte shows the stream is served; the byte must be 0x47.
            assertEquals(0x47, in.read());
        }
        // Only protocols called with vod true check movie categories; the playlist test passes
        // false and so also expects isMovieEnable to be false.
        if (vod) {
            assertTrue(repository.getMovieCategoryCount(VodType.Movie) > 0);
        }
    }

    @Test
    public void xtreamLogsInAndFillsTheStore() throws Exception {
        logsInAndFillsTheStore(Protocol.Xtream, true);
    }

    @Test
    public void stalkerLogsInAndFillsTheStore() throws Exception {
        logsInAndFillsTheStore(Protocol.Stalker, true);
    }

    @Test
    public void playlistLogsInAndFillsTheStore() throws Exception {
        logsInAndFillsTheStore(Protocol.PlayList, false);
    }

    @Test
    public void xmltvProgrammesWithoutAStopEndWhereTheChannelsNextOneStarts() throws Exception {
        TvChannel news = new TvChannel();
        news.id = 1;
        news.epgChannelId = "news";
        TvChannel film = new TvChannel();
        film.id = 2;
        film.epgChannelId = "film";
        String xml = "<tv>"
                + "<programme channel=\"news\" start=\"20240101100000 +0000\"><title>A</title></programme>"
                + "<programme channel=\"film\" start=\"20240101103000 +0000\"><title>X</title></programme>"
                + "<programme channel=\"news\" start=\"20240101110000 +0000\"><title>B</title></programme>"
                + "<programme channel=\"film\" start=\"20240101120000 +0000\"><title>Y</title></programme>"
                + "</tv>";
        List<TvEpg> epgs = XmltvParser.parse(xml, Arrays.asList(news, film), 0);
        assertEquals(4, epgs.size());
        // News A stops where news B starts and film X stops where film Y starts, so each stop
        // comes from the same channel's next programme, not from the next one in the document.
        assertEquals(epgs.get(2).start, epgs.get(0).stop);
        assertEquals(epgs.get(3).start, epgs.get(1).stop);
    }

    @Test
    public void storedDataServeWithinThePeriodAndAreDownloadedAgainAfter() throws Exception {
        // The test shows that in PeriodUpdate mode a login within LoginUpdatePeriod reuses the
        // stored data, and a later one downloads it again.
        settings.putInt(SettingKeys.LoginUpdateMode, LoginMode.PeriodUpdate.getValue());
        Account account = account(Protocol.Xtream);
        login(account);
        TvCategory all = TvCategory.createAllCategory(app);
        long firstId = repository.getChannelByPosition(all, IptvChannelOrder.Default, false, false, 0).id;
        // A channel the portal does not have: a download drops it, a reuse keeps it.
        TvChannel extra = new TvChannel();
        extra.id = 999_999;
        extra.name = "Kept only by a reuse";
        ((Repository) repository).saveTvChannelList(Collections.singletonList(extra));

        login(repository.getConnectedAccount());
        // The second login falls within the period, so the extra channel is still there.
        assertNotNull(repository.getChannelById(999_999));

        Account stored = repository.getConnectedAccount();
        // Moving the last login back by the whole period plus a minute puts it out of date; with
        // the default period of 86400000 ms that is 86460000 ms before now. update stores the
        // change before the third login.
        stored.lastLoginTime = appContext.now() - settings.getLong(SettingKeys.LoginUpdatePeriod) - 60_000;
        repository.update(stored);
        login(stored);
        // The third login downloaded the data again: the extra channel is gone and the portal's
        // first channel is back at position 0.
        assertEquals(null, repository.getChannelById(999_999));
        assertEquals(firstId, repository.getChannelByPosition(all, IptvChannelOrder.Default, false, false, 0).id);
    }

    @Test
    public void stalkerWatchdogShowsTheOperatorsMessageAndConfirmsIt() throws Exception {
        login(account(Protocol.Stalker));
        List<WatchdogEvent> shown = new CopyOnWriteArrayList<>();
        // The subclass records events instead of showing dialogs, and confirms each notice at once
        // through onOk so the portal can move on to its next message.
        StalkerWatchdog watchdog = new StalkerWatchdog(repository, new AppExecutors()) {
            @Override
            public void showRebootDialog(WatchdogEvent event) {
                shown.add(event);
            }

            @Override
            public void showNoticeDialog(WatchdogEvent event) {
                shown.add(event);
                onOk(event);
            }
        };
        watchdog.start();
        // Polls up to 100 times at 50 ms, about 5 s in all, idling the main looper each round so
        // work posted there runs.
        for (int i = 0; i < 100 && shown.isEmpty(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        watchdog.stop();
        assertEquals("Welcome to the demo portal", shown.get(0).msg);
        // Once confirmed, the portal moves on to its next message.
        WatchdogEvent next = null;
        // Reads events straight from the repository until one has an id other than the confirmed
        // message's, again for up to about 5 s.
        for (int i = 0; i < 100 && (next == null || next.id.equals(shown.get(0).id)); i++) {
            Thread.sleep(50);
            next = ((Repository) repository).getWatchdogEvent();
        }
        assertTrue(next.reboot);
    }

    @Test
    public void portalRefusalsAndUnreachablePortalsAreErrors() throws Exception {
        Account xtream = account(Protocol.Xtream);
        xtream.password = "wrong";
        // fail() throws AssertionError, which neither catch clause takes, so a login that succeeds
        // fails the test.
        try {
            login(xtream);
            fail();
        } catch (HttpIOError e) {
            fail(e.toString());
        } catch (ApiError e) {
            assertTrue(e.getMessage(), e.getMessage().contains("password"));
        }

        Account blocked = account(Protocol.Stalker);
        // The test expects the portal to refuse this MAC address as blocked; the message is
        // compared in lower case.
        blocked.setMac("00:1A:79:00:00:99");
        try {
            login(blocked);
            fail();
        } catch (ApiError e) {
            assertTrue(e.getMessage(), e.getMessage().toLowerCase().contains("blocked"));
        }

        int closedPort;
        // Binding port 0 gets a free local port, and closing the socket frees it again, so nothing
        // listens there and the login must throw HttpIOError.
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        Account gone = account(Protocol.Xtream);
        gone.serverUrl = "http://127.0.0.1:" + closedPort;
        try {
            login(gone);
            fail();
        } catch (HttpIOError e) {
            // the portal cannot be reached
        }
    }
}
