/*
 * Drives the welcome view model and the playlist, Xtream and Stalker account forms as their
 * screens get them, with the navigator recorded. Each call appears in calls as its name followed
 * by bracketed arguments, and its argument array appears in arguments. Each form test first saves
 * bad input and checks the error calls in order, then saves valid input. saved() waits for the
 * connect-then-back pair and reads that account back from the form's repository. Editing opens a
 * second form on the stored account, which must keep its id. The portal at standIns.portal runs
 * for each test.
 */
package com.belmetra.apps.cherry.module.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.belmetra.apps.cherry.R;
import com.belmetra.apps.cherry.common.ui.accountoption.SettingItem;
import com.belmetra.apps.cherry.common.ui.option.EpgOffsetResult;
import com.belmetra.apps.cherry.module.account.view.AddAndEditAccountActivity;
import com.belmetra.apps.cherry.module.account.view.WelcomeActivity;
import com.belmetra.apps.cherry.module.account.viewmodel.AddAndEditPlaylistAccountViewModel;
import com.belmetra.apps.cherry.module.account.viewmodel.AddAndEditStalkerAccountViewModel;
import com.belmetra.apps.cherry.module.account.viewmodel.AddAndEditXtreamAccountViewModel;
import com.belmetra.apps.cherry.module.account.viewmodel.WelcomeViewModel;
import com.belmetra.apps.cherry.setting.model.AddAndEditItemType;
import com.belmetra.apps.cherry.setting.option.DialogPageRequest;
import com.belmetra.lib.commons.cherry.api.AppContext;
import com.belmetra.lib.commons.cherry.api.IRepository;
import com.belmetra.lib.commons.cherry.api.constants.IptvChannelOrder;
import com.belmetra.lib.commons.cherry.api.constants.Protocol;
import com.belmetra.lib.commons.cherry.api.entiy.Account;
import com.belmetra.lib.commons.cherry.api.entiy.TvCategory;
import com.belmetra.lib.commons.cherry.api.entiy.TvChannel;
import com.belmetra.apps.cherry.settings.SettingKeys;
import com.belmetra.lib.commons.settings.ISettings;
import com.belmetra.testing.Program;
import com.belmetra.testing.StandIns;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;
import java.util.stream.Collectors;

/** The welcome screen, the M3U, Xtream and Stalker account forms, the EPG offset an account keeps. */
@RunWith(RobolectricTestRunner.class)
public class AccountFormJobTest {
    private StandIns standIns;
    /**
     * Argument arrays of the recorded navigator calls, in call order; tests clear it before a step
     * whose arguments they index from 0.
     */
    private final List<Object[]> arguments = new ArrayList<>();

    @Before public void startStandIns() throws Exception { standIns = new StandIns(Program.app()); }

    @After public void stopStandIns() { standIns.stop(); }

    /**
     * Set by form(), which also rebinds repository, so both follow the form built last.
     */
    private List<String> calls;
    private IRepository repository;

    /** The form's view model as the add/edit screen gets it; from now on its navigator calls are recorded. */
    private <VM extends ViewModel> VM form(Class<VM> type) throws Exception {
        // arguments is cleared before recording starts, so the new form's first call sits at index
        // 0; repository is read from the form's own private field, so the checks see the store the
        // form writes to.
        VM form = Program.viewModel(AddAndEditAccountActivity.class, type);
        arguments.clear();
        calls = Program.recordNavigator(form, arguments);
        repository = Program.field(form, "repository");
        return form;
    }

    private static List<String> names(List<String> calls) {
        // Cuts each entry at its first '['; an entry without one would make indexOf return -1 and
        // substring throw.
        return calls.stream().map(c -> c.substring(0, c.indexOf('['))).collect(Collectors.toList());
    }

    private static String subtitle(List<SettingItem> rows, AddAndEditItemType type) {
        // Finds the first row whose code equals the type's value; get() throws
        // NoSuchElementException if no row has that type.
        return rows.stream().filter(r -> r.getCode() == type.getValue()).findFirst().get().getSubtitle();
    }

    private static Account of(Protocol protocol) {
        Account account = new Account();
        account.protocol = protocol;
        return account;
    }

    /** The account the form saved and handed to the connect screen, as stored. */
    private Account saved() throws InterruptedException {
        // Waits for two calls; the openConnectAccount entry is then second to last in arguments,
        // and its first argument is the saved account, whose id is looked up again.
        Program.await(() -> calls.size() >= 2);
        assertEquals(List.of("openConnectAccount", "goBack"), names(calls));
        return repository.getAccount(((Account) arguments.get(arguments.size() - 2)[0]).id);
    }

    @Test
    public void welcomeShowsTheDeviceAndOpensTheFormOfThePickedAccountType() throws Exception {
        WelcomeViewModel welcome = Program.viewModel(WelcomeActivity.class, WelcomeViewModel.class);
        List<String> calls = Program.recordNavigator(welcome, arguments);
        // onProtocolSelected indexes this list: 1 picks Xtream, while 4 and -1 fall outside the
        // four entries and record no call.
        assertEquals(List.of(Protocol.Stalker, Protocol.Xtream, Protocol.PlayList, Protocol.WebAdd), welcome.getProtocols());
        // Six colon-separated pairs of hex digits, in either case.
        assertTrue(welcome.getMac().getValue().matches("([0-9a-fA-F]{2}:){5}[0-9a-fA-F]{2}"));
        assertTrue(welcome.getVersion().getValue().endsWith(")"));

        welcome.onProtocolSelected(1);
        welcome.onProtocolSelected(4);
        welcome.onProtocolSelected(-1);
        // a new account of that type, whose form connects it once saved
        assertEquals(List.of("openAddEditAccount"), names(calls));
        Account picked = (Account) arguments.get(0)[0];
        assertEquals(Protocol.Xtream, picked.protocol);
        // The picked account is new, with no id, and the flag passed with it is true.
        assertNull(picked.id);
        assertEquals(true, arguments.get(0)[1]);

        // a type the operator turned off is not offered
        ISettings settings = Program.field(welcome, "settings");
        settings.putBoolean(SettingKeys.SupportStalker, false);
        settings.putBoolean(SettingKeys.SupportWebAdd, false);
        // A new view model, built after the two keys are turned off, offers only Xtream and
        // PlayList.
        assertEquals(List.of(Protocol.Xtream, Protocol.PlayList),
                Program.viewModel(WelcomeActivity.class, WelcomeViewModel.class).getProtocols());
    }

    @Test
    public void aPlaylistAccountIsCheckedStoredAndEdited() throws Exception {
        AddAndEditPlaylistAccountViewModel form = form(AddAndEditPlaylistAccountViewModel.class);
        form.setAccount(of(Protocol.PlayList), true);
        // Each failed save is followed by fixing that field, so the four errors come in order:
        // empty nickname, empty URL, the malformed http//no-scheme, and a path to a missing file.
        form.saveAccount();
        form.getNicknameLiveData().setValue("Home");
        form.saveAccount();
        form.getUrlLiveData().setValue("http//no-scheme");
        form.saveAccount();
        form.getUrlLiveData().setValue("/no/such/list.m3u");
        form.saveAccount();
        assertEquals(List.of("showErrorCode[" + R.string.portal_nickname_is_empty + "]", "showErrorCode[" + R.string.portal_url_is_empty + "]",
                "showErrorCode[" + R.string.bad_url_format + "]", "showErrorCode[" + R.string.file_is_not_exist + "]"), calls);
        // None of the rejected saves stored an account.
        assertEquals(0, repository.getAccountCount());

        // a typed address gets its scheme; the account is stored and connected
        calls.clear();
        arguments.clear();
        String host = standIns.portal.getBaseUrl().substring("http://".length());
        form.getUrlLiveData().setValue(host + "/playlist.m3u");
        form.getEpgUrlLiveData().setValue(host + "/epg.xml.gz");
        form.saveAccount();
        Account stored = saved();
        assertEquals(Protocol.PlayList, stored.protocol);
        assertEquals("Home", stored.nickname);
        assertEquals(standIns.portal.getBaseUrl() + "/playlist.m3u", stored.serverUrl);
        assertEquals(standIns.portal.getBaseUrl() + "/epg.xml.gz", stored.epgUrl);
        repository.createLoginHandler(stored, new MutableLiveData<>(0)).login();
        // Logging in with the stored account reads channels from the portal playlist, so the all
        // category holds more than zero.
        assertTrue(repository.getTvChannelTotal(TvCategory.createAllCategory(Program.app()), false) > 0);

        // editing: the form shows the account; a playlist file picked on the box replaces the address
        AddAndEditPlaylistAccountViewModel edit = form(AddAndEditPlaylistAccountViewModel.class);
        edit.setAccount(stored, false);
        assertEquals("Home", edit.getNicknameLiveData().getValue());
        // chooseFile records one call whose second argument is the Consumer the picked file is
        // handed to; it sits at index 0 because form() cleared arguments.
        edit.chooseFile();
        File local = File.createTempFile("home", ".m3u");
        local.deleteOnExit();
        Files.writeString(local.toPath(), "#EXTM3U\n#EXTINF:-1,Local\n" + standIns.portal.getBaseUrl() + "/local.ts\n");
        @SuppressWarnings("unchecked")
        Consumer<File> picked = (Consumer<File>) arguments.get(0)[1];
        picked.accept(local);
        // The URL field may not hold the path at once, so the test waits for it.
        Program.await(() -> local.getPath().equals(edit.getUrlLiveData().getValue()));
        calls.clear();
        arguments.clear();
        edit.saveAccount();
        Account edited = saved();
        assertEquals(stored.id, edited.id);
        assertEquals(local.getPath(), edited.serverUrl);
        // Same id and still one account: saving the edit updates the stored row instead of adding
        // one.
        assertEquals(1, repository.getAccountCount());
        // The next connect shows the edited list's channels, though the old ones are recent
        repository.createLoginHandler(edited, new MutableLiveData<>(0)).login();
        // The local file has a single #EXTINF entry, so exactly one channel remains.
        assertEquals(1, repository.getTvChannelTotal(TvCategory.createAllCategory(Program.app()), false));
    }

    /** Today's programmes of the first channel, by start time. */
    private static Map<Long, String> programmes(IRepository repository) {
        TvChannel channel = repository.getTvChannelList(TvCategory.createAllCategory(Program.app()), IptvChannelOrder.Default,
                false, false, 0, 1).get(0);
        // Collectors.toMap throws IllegalStateException if two of the day's programmes share a
        // start time.
        return repository.getEpgList(channel, LocalDate.now().toString(), 0).stream().collect(Collectors.toMap(e -> e.start, e -> e.title));
    }

    @Test
    public void anXtreamAccountKeepsItsLoginAndItsEpgOffsetShiftsItsProgrammes() throws Exception {
        AddAndEditXtreamAccountViewModel form = form(AddAndEditXtreamAccountViewModel.class);
        form.load(of(Protocol.Xtream), true);
        form.getNickname().setValue("Demo");
        form.getServerUrl().setValue(standIns.portal.getBaseUrl().substring("http://".length()));
        // Turning credentials on makes the next saves require a username and then a password,
        // giving the two errors in that order.
        form.toggleUseCredentials();
        form.save();
        form.getUsername().setValue("demo");
        form.save();
        assertEquals(List.of("showErrorCode[" + R.string.user_id_is_empty + "]", "showErrorCode[" + R.string.password_is_empty + "]"), calls);
        form.getPassword().setValue("demo");

        // The offset list comes from the settings; the chosen one shows on its row
        assertEquals("None", subtitle(form.getItems().getValue(), AddAndEditItemType.EpgOffset));
        calls.clear();
        arguments.clear();
        // The click records openEpgOffset with the offset result as its first argument.
        form.onItemClick(AddAndEditItemType.EpgOffset.getValue());
        assertEquals(List.of("openEpgOffset"), names(calls));
        @SuppressWarnings("unchecked")
        EpgOffsetResult<Long> offsets = (EpgOffsetResult<Long>) arguments.get(0)[0];
        assertEquals(List.of("None", "-03:00", "-02:00", "-01:00", "+01:00", "+02:00", "+03:00"),
                offsets.getItems().stream().map(i -> i.getText()).collect(Collectors.toList()));
        // Position 4 counts None at 0 and the three negative offsets at 1 to 3, so it is +01:00;
        // applying the action with the result itself sets it on the form.
        offsets.setSelectedPosition(4);
        offsets.getAction().apply(offsets);
        assertEquals("+01:00", subtitle(form.getItems().getValue(), AddAndEditItemType.EpgOffset));

        calls.clear();
        arguments.clear();
        form.save();
        Account stored = saved();
        assertEquals(standIns.portal.getBaseUrl(), stored.serverUrl);
        assertEquals("demo", stored.username);
        assertEquals(3_600_000L, stored.epgOffset);

        // the same portal's programmes, an hour later for the account with the offset
        Program.login(repository, standIns.portal, Protocol.Xtream);
        Map<Long, String> plain = programmes(repository);
        repository.createLoginHandler(stored, new MutableLiveData<>(0)).login();
        Map<Long, String> shifted = programmes(repository);
        // A shifted start counts when the plain list has a programme one hour earlier, e.g. plain
        // 20:00 against shifted 21:00; more than half must match with equal titles, and at least
        // one title must differ from the plain one at the same start, so the shift is not a no-op.
        List<Long> compared = shifted.keySet().stream().filter(start -> plain.containsKey(start - 3_600_000L)).collect(Collectors.toList());
        assertTrue(compared.size() > plain.size() / 2);
        for (long start : compared) assertEquals(plain.get(start - 3_600_000L), shifted.get(start));
        assertTrue(compared.stream().anyMatch(start -> !shifted.get(start).equals(plain.get(start))));

        // editing: the form shows the login and the offset; turning the login off drops it
        AddAndEditXtreamAccountViewModel edit = form(AddAndEditXtreamAccountViewModel.class);
        edit.load(stored, false);
        assertEquals("demo", edit.getUsername().getValue());
        assertEquals("+01:00", subtitle(edit.getItems().getValue(), AddAndEditItemType.EpgOffset));
        // Turning credentials off for the stored account clears its username on save, while the
        // offset stays.
        edit.toggleUseCredentials();
        edit.save();
        Account edited = saved();
        assertEquals(stored.id, edited.id);
        assertNull(edited.username);
        assertEquals(3_600_000L, edited.epgOffset);
    }

    @Test
    public void aStalkerAccountTakesTheDeviceMacAnOperatorPrefixOrACustomOne() throws Exception {
        AddAndEditStalkerAccountViewModel form = form(AddAndEditStalkerAccountViewModel.class);
        AppContext device = Program.field(form, "appContext");
        // tail is the MAC from index 8, so for AA:BB:CC:DD:EE:FF it is :DD:EE:FF with its leading
        // colon, and any 8-character prefix such as 00:1A:79 plus tail gives a full address.
        String mac = device.getMacWithPoint().toUpperCase();
        String tail = mac.substring(8);
        form.setAccount(of(Protocol.Stalker), true);
        // A new Stalker account shows the device MAC as its user id.
        assertEquals(mac, subtitle(form.getOptionItems().getValue(), AddAndEditItemType.UserId));

        form.onOptionClicked(AddAndEditItemType.UserId.getValue());
        DialogPageRequest userIds = (DialogPageRequest) arguments.get(0)[0];
        assertEquals(List.of(DialogPageRequest.UserIdSource.MAC, DialogPageRequest.UserIdSource.Normal, DialogPageRequest.UserIdSource.Custom),
                userIds.getItems().stream().map(i -> i.getValue().getSource()).collect(Collectors.toList()));
        // Picking the second source, Normal, puts the fixed prefix before the device tail.
        userIds.setSelectedPosition(1);
        userIds.getAction().apply(userIds);
        assertEquals("00:1A:79" + tail, subtitle(form.getOptionItems().getValue(), AddAndEditItemType.UserId));

        // a custom prefix: six hex digits, else a warning
        userIds.setSelectedPosition(2);
        // Custom opens the prefix dialog; its Consumer is the first argument of the second
        // recorded call, after openDialogPage.
        userIds.getAction().apply(userIds);
        assertEquals(List.of("openDialogPage", "showChangePrefixDialog"), names(calls));
        @SuppressWarnings("unchecked")
        Consumer<String> prefix = (Consumer<String>) arguments.get(1)[0];
        prefix.accept("abc");
        prefix.accept("zz1234");
        assertEquals("showErrorCode[" + R.string.warning_input_prefix_mac + "]", calls.get(2));
        // The accepted prefix is upper-cased and split into pairs, a1b2c3 becoming A1:B2:C3, and
        // records no call.
        prefix.accept("a1b2c3");
        assertEquals(3, calls.size());
        assertEquals("A1:B2:C3" + tail, subtitle(form.getOptionItems().getValue(), AddAndEditItemType.UserId));

        calls.clear();
        arguments.clear();
        form.getNicknameLiveData().setValue("Box");
        form.getUrlLiveData().setValue(standIns.portal.getBaseUrl() + "/c/");
        form.saveAccount();
        Account stored = saved();
        assertEquals(Protocol.Stalker, stored.protocol);
        assertEquals("A1:B2:C3" + tail, stored.getMac());

        // editing: the stored MAC is kept as the custom entry, selected
        AddAndEditStalkerAccountViewModel edit = form(AddAndEditStalkerAccountViewModel.class);
        edit.setAccount(stored, false);
        assertEquals("A1:B2:C3" + tail, subtitle(edit.getOptionItems().getValue(), AddAndEditItemType.UserId));
        edit.onOptionClicked(AddAndEditItemType.UserId.getValue());
        DialogPageRequest.UserIdItem selected = ((DialogPageRequest) arguments.get(0)[0]).getSelectedItem().getValue();
        assertEquals(DialogPageRequest.UserIdSource.Custom, selected.getSource());
        assertEquals("A1:B2:C3" + tail, selected.getId());
    }
}
