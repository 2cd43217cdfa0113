/*
 * Exercises the settings screen through its SettingsViewModel and the parental PIN dialog through
 * InputPinCodeViewModel, calling their handlers directly instead of through rendered views.
 * settingsScreen and pinDialog each put a provider-made view model into the private viewModel
 * field before anything else uses it. rows reads the current list out of a LiveData of ListUpdate,
 * so it is read again after each change. Navigator calls are recorded as name[args] strings
 * together with their arguments, which lets a test pull out a confirmation callback or options
 * page and run it itself.
 */
package com.belmetra.apps.cherry.module.main.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;

import com.belmetra.apps.cherry.R;
import com.belmetra.apps.cherry.common.ui.base.ActivityBase;
import com.belmetra.apps.cherry.common.ui.base.BaseBindingFragment;
import com.belmetra.apps.cherry.common.ui.option.LabelValuePair;
import com.belmetra.apps.cherry.dvr.ErrorAwareNavigator;
import com.belmetra.apps.cherry.module.iptv.view.IptvActivity;
import com.belmetra.apps.cherry.module.main.viewmodel.InputPinCodeViewModel;
import com.belmetra.apps.cherry.module.main.viewmodel.SettingsViewModel;
import com.belmetra.apps.cherry.settings.SettingKeys;
import com.belmetra.apps.cherry.ui.adapter.SettingsItem;
import com.belmetra.apps.cherry.ui.options.DefaultPlayerOptions;
import com.belmetra.apps.cherry.ui.options.SheetPageRequest;
import iptv.player.model.PlayerType;
import com.belmetra.lib.commons.cherry.api.IRepository;
import com.belmetra.lib.commons.cherry.api.constants.Protocol;
import com.belmetra.lib.commons.cherry.api.constants.IptvChannelOrder;
import com.belmetra.lib.commons.cherry.api.entiy.TvCategory;
import com.belmetra.lib.commons.cherry.api.entiy.TvChannel;
import com.belmetra.lib.commons.future.Callback;
import com.belmetra.lib.commons.onlineSubtitle.IOnlineSubtitle;
import com.belmetra.lib.commons.onlineSubtitle.entity.LanguageInfo;
import com.belmetra.lib.commons.settings.ISettings;
import com.belmetra.lib.ui.recyclerview.SelectableViewHolder;
import com.belmetra.lib.ui.recyclerview.paging.ListUpdate;
import com.belmetra.testing.Program;
import com.belmetra.testing.StandIns;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

/** Settings and the parental PIN: the settings screen with its view model, and the PIN dialog the navigator opens. */
@RunWith(RobolectricTestRunner.class)
public class SettingsJobTest {
    /**
     * Created before and stopped after each test; one test logs in against its portal.
     */
    private StandIns standIns;

    @Before public void startStandIns() throws Exception { standIns = new StandIns(Program.app()); }

    @After public void stopStandIns() { standIns.stop(); }

    /** The settings screen, given the view model its Hilt factory makes (its hidden binding stops setUp first). */
    private static SettingsActivity settingsScreen() throws Exception {
        SettingsActivity screen = Program.screen(SettingsActivity.class);
        // viewModel is declared on ActivityBase, so the field is looked up there and opened for
        // writing.
        Field viewModel = ActivityBase.class.getDeclaredField("viewModel");
        viewModel.setAccessible(true);
        viewModel.set(screen, new ViewModelProvider(screen).get(SettingsViewModel.class));
        return screen;
    }

    private static List<SettingsItem> rows(LiveData<ListUpdate<SettingsItem>> list) {
        // Assumes the LiveData already holds an update; with none, getValue returns null and this
        // line throws.
        return list.getValue().getItems();
    }

    private static List<String> names(List<SettingsItem> rows) {
        // Each row is named by its definition's name(), which gives stable strings to compare in
        // order.
        return rows.stream().map(r -> r.getDefinition().name()).collect(Collectors.toList());
    }

    private static SelectableViewHolder<SettingsItem> row(SettingsItem item) {
        // Gives the screen's click handlers a holder bound to the row, with a view that is never
        // shown.
        SelectableViewHolder<SettingsItem> holder = new SelectableViewHolder<>(new View(Program.app()));
        holder.bindData(item);
        return holder;
    }

    @Test
    public void optionListsAndSwitchesStoreTheChosenValueAndRelabelTheRow() throws Exception {
        SettingsActivity screen = settingsScreen();
        SettingsViewModel settings = Program.field(screen, "viewModel");
        ISettings stored = Program.field(settings, "settings");
        List<Object[]> arguments = new ArrayList<>();
        List<String> calls = Program.recordNavigator(screen, arguments);
        List<SettingsItem> main = rows(settings.getMainItems());
        // Eleven main rows in this order; the tests address them by index: 1 clears the EPG, 2 is
        // auto-connect, 4 the live-TV player, 6 subtitles, 10 the reset.
        assertEquals(List.of("ChannelListStyle", "ClearEpgData", "AutoConnectToLastPortal", "LoginModeWhenAutoConnect",
                "IptvPlayerOptions", "VodPlayerOptions", "OnlineSubtitlesOptions", "ParentalOptions", "HotKeyStyleOptions",
                "TimeFormatSetting", "ResetUserPreferences"), names(main));

        // a switch flips its row and its setting
        boolean autoConnect = stored.getBoolean(SettingKeys.AutoConnectToLastPortal);
        // The index passed is the row's position, used to relabel that row in the list.
        settings.toggleAutoConnect(main.get(2), 2);
        assertEquals(!autoConnect, stored.getBoolean(SettingKeys.AutoConnectToLastPortal));
        // The row at index 2 now shows the flipped value as well.
        assertEquals(!autoConnect, rows(settings.getMainItems()).get(2).getValue());

        // the live-TV player's sub menu; its player row offers every player, the current one selected
        screen.onOptionClicked(row(main.get(4)));
        // Opening the player row sets the screen title to that row's title and fills the sub-menu
        // list.
        assertEquals(Program.app().getString(main.get(4).getDefinition().getTitleRes()), settings.getScreenTitle().getValue());
        List<SettingsItem> player = rows(settings.getSubMenuItems());
        assertEquals(List.of("IptvDefaultPlayer", "IptvDefaultPlayerAspectRatio", "IptvBufferingDuration", "IptvOsdTimeout"), names(player));
        // The player row's detail opens an options fragment through the navigator; its first
        // argument is the DefaultPlayerOptions page.
        screen.onDetailClicked(row(player.get(0)));
        assertTrue(calls.toString(), calls.get(0).startsWith("openFragment["));
        DefaultPlayerOptions offered = (DefaultPlayerOptions) arguments.get(0)[0];
        PlayerType current = settings.getIptvDefaultPlayer();
        assertEquals(current, offered.getSelectedItem().getValue());
        // Picks any player other than the current one so the change can be seen; this needs at
        // least two player types on offer.
        PlayerType other = offered.getItems().stream().map(LabelValuePair::getValue).filter(p -> p != current).findFirst().get();
        settings.changeIptvDefaultPlayer(other, 0);
        // The player is stored by its id, while the row shows its label.
        assertEquals(other.getId(), stored.getInt(SettingKeys.IptvDefaultPlayer));
        assertEquals(other.getLabel(), rows(settings.getSubMenuItems()).get(0).getTextValue());

        // durations show in whole seconds, or "immediately"; the milliseconds are stored
        settings.changeIptvBufferingDuration(2500, 2);
        // 2500 ms is shown as "2 s", so the half second does not appear on the row.
        assertEquals("2 s", rows(settings.getSubMenuItems()).get(2).getTextValue());
        assertEquals(2500, stored.getLong(SettingKeys.IptvShowBufferingDuration));
        settings.changeIptvBufferingDuration(0, 2);
        // Zero has no number: the row carries the immediately string resource as its int value
        // instead of text.
        assertEquals(R.string.immediately, rows(settings.getSubMenuItems()).get(2).getIntValue());

        // Back closes the sub menu first, then leaves the screen
        assertFalse(settings.navigateBack());
        assertEquals(Program.app().getString(R.string.settings), settings.getScreenTitle().getValue());
        // The first Back returned false because it only left the sub menu; this one returns true
        // because the screen itself should close.
        assertTrue(settings.navigateBack());
    }

    @Test
    public void clearingTheEpgResettingAndSubtitleLanguagesRunOnlyOnceConfirmed() throws Exception {
        SettingsActivity screen = settingsScreen();
        SettingsViewModel settings = Program.field(screen, "viewModel");
        ISettings stored = Program.field(settings, "settings");
        IRepository repository = Program.field(screen, "repository");
        // The repository is logged in so the portal's channels and programme guide are loaded
        // before anything is cleared.
        Program.login(repository, standIns.portal, Protocol.Xtream);
        // The first channel of the all-channels category, in default order.
        TvChannel channel = repository.getTvChannelList(TvCategory.createAllCategory(Program.app()), IptvChannelOrder.Default,
                false, false, 0, 1).get(0);
        // the day's programmes the portal sends are kept
        assertFalse(repository.getEpgList(channel, LocalDate.now().toString(), 0).isEmpty());
        // The range from 0 to Long.MAX_VALUE covers every stored programme.
        assertFalse(repository.getEpgList(channel, 0L, Long.MAX_VALUE).isEmpty());
        List<Object[]> arguments = new ArrayList<>();
        List<String> calls = Program.recordNavigator(screen, arguments);
        List<SettingsItem> main = rows(settings.getMainItems());

        // Clicking the clear row only records the confirmation; the guide stays until its callback
        // runs.
        screen.onOptionClicked(row(main.get(1)));
        assertTrue(calls.get(0).startsWith("confirmClearEpg["));
        assertFalse(repository.getEpgList(channel, 0L, Long.MAX_VALUE).isEmpty());
        ((Callback) arguments.get(0)[0]).call();
        // The clearing starts from the confirm callback and may finish later, hence the wait.
        Program.await(() -> repository.getEpgList(channel, 0L, Long.MAX_VALUE).isEmpty());

        // reset: a confirmation, then the PIN, then every preference is back to its default
        boolean autoConnect = stored.getBoolean(SettingKeys.AutoConnectToLastPortal);
        // Flipping auto-connect first gives the reset something to undo.
        settings.toggleAutoConnect(main.get(2), 2);
        screen.onOptionClicked(row(main.get(10)));
        // Each navigator call is appended to both lists, so confirmation, PIN, sheet and language
        // reset sit at indexes 1, 2, 3 and 4.
        assertTrue(calls.get(1).startsWith("confirmResetPreferences["));
        ((Callback) arguments.get(1)[0]).call();
        assertTrue(calls.get(2).startsWith("verifyPin["));
        // Confirming alone resets nothing; the flipped value stays until the PIN callback runs.
        assertEquals(!autoConnect, stored.getBoolean(SettingKeys.AutoConnectToLastPortal));
        try {
            ((Callback) arguments.get(2)[0]).call();
        } catch (NullPointerException hiddenList) {
            // after the reset the screen focuses its list, which the hidden binding never made
        }
        // The value is back to what it was before the toggle, both in storage and on the row.
        assertEquals(autoConnect, stored.getBoolean(SettingKeys.AutoConnectToLastPortal));
        assertEquals(autoConnect, rows(settings.getMainItems()).get(2).getValue());

        // preferred subtitle languages: the sheet offers the languages; the chosen ones are saved
        IOnlineSubtitle subtitles = Program.field(screen, "onlineSubtitle");
        // Read before any change, to compare with after the languages are reset.
        List<LanguageInfo> defaults = subtitles.getSelectedLanguageList();
        screen.onOptionClicked(row(main.get(6)));
        List<SettingsItem> subtitleRows = rows(settings.getSubMenuItems());
        // Subtitle sub-menu rows 3 and 4 are the language picker and its reset.
        screen.onDetailClicked(row(subtitleRows.get(3)));
        SheetPageRequest sheet = (SheetPageRequest) arguments.get(3)[0];
        // Picks a language that is not yet selected, so selecting it changes the saved list; this
        // needs at least one unselected language.
        LabelValuePair<LanguageInfo> added = sheet.getItems().stream().filter(l -> !l.isSelected()).findFirst().get();
        added.setSelected(true);
        // The sheet's action is handed the sheet and saves the selection marked on it.
        sheet.getAction().apply(sheet);
        assertTrue(subtitles.getSelectedLanguageList().contains(added.getValue()));
        screen.onDetailClicked(row(subtitleRows.get(4)));
        assertTrue(calls.get(4).startsWith("confirmResetLanguages["));
        ((Callback) arguments.get(4)[0]).call();
        // A confirmed reset brings back the list read before any change.
        assertEquals(defaults, subtitles.getSelectedLanguageList());
    }

    /** The PIN dialog the navigator has opened over the screen, given the view model its Hilt factory makes. */
    private static AuthFragmentRequest pinDialog(FragmentActivity screen) throws Exception {
        // The dialog is found by its tag once the navigator has added it.
        Program.await(() -> screen.getSupportFragmentManager().findFragmentByTag("AuthFragmentRequest") != null);
        AuthFragmentRequest dialog = (AuthFragmentRequest) screen.getSupportFragmentManager().findFragmentByTag("AuthFragmentRequest");
        InputPinCodeViewModel pin = new ViewModelProvider(dialog).get(InputPinCodeViewModel.class);
        // The view model is told from the dialog's autoFocus field whether this is a PIN change,
        // before it is put into the dialog.
        pin.setChangingPin(Program.field(dialog, "autoFocus"));
        Field viewModel = BaseBindingFragment.class.getDeclaredField("viewModel");
        viewModel.setAccessible(true);
        viewModel.set(dialog, pin);
        return dialog;
    }

    private static void type(AuthFragmentRequest dialog, String digits) {
        for (char digit : digits.toCharArray()) {
            // Turns each digit character into its key code, so '7' gives KEYCODE_0 + 7; this
            // relies on KEYCODE_0 to KEYCODE_9 being consecutive.
            dialog.handlePinKey(null, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_0 + digit - '0'));
        }
    }

    private static boolean shown(FragmentActivity screen) {
        // True while the PIN dialog is still in the fragment manager.
        return screen.getSupportFragmentManager().findFragmentByTag("AuthFragmentRequest") != null;
    }

    @Test
    public void theParentalPinLetsTheLockedActionThroughAndCanBeChanged() throws Exception {
        FragmentActivity liveTv = Program.screen(IptvActivity.class);
        ErrorAwareNavigator navigator = Program.field(Program.app(), "navigator");
        navigator.attachActivity(liveTv);
        boolean[] verified = {false};
        // The callback runs only once the right PIN is entered.
        navigator.verifyPin(() -> verified[0] = true);
        AuthFragmentRequest dialog = pinDialog(liveTv);
        // Records navigator calls made by the dialog's view model, where the mismatch error is
        // raised.
        List<String> calls = Program.recordNavigator(Program.field(dialog, "viewModel"));
        type(dialog, "1111");
        // After four digits the PIN is checked, and 1111 is rejected with a mismatch error.
        assertEquals(List.of("showErrorCode[" + R.string.msg_pin_code_mismatch + "]"), calls);
        assertFalse(verified[0]);
        // 0000 is the stored PIN here, so the locked action runs and the dialog closes.
        type(dialog, "0000");
        assertTrue(verified[0]);
        Program.await(() -> !shown(liveTv));

        Thread.sleep(600); // the navigator drops a second dialog of one kind within 500 ms
        // The change flow asks for the old PIN, then the new one, then its confirmation, with the
        // prompt changing at each step.
        navigator.showChangeParentalPin();
        dialog = pinDialog(liveTv);
        InputPinCodeViewModel pin = Program.field(dialog, "viewModel");
        calls = Program.recordNavigator(pin);
        ISettings stored = Program.field(pin, "settings");
        type(dialog, "0000");
        assertEquals(Program.app().getString(R.string.input_new_pin_code), pin.getPrompt().getValue());
        // Left clears the digit before the cursor; Back steps back to the old PIN, and on from there
        type(dialog, "12");
        // Left takes a holder; after "12" it clears the second digit and leaves 1 followed by
        // three empty digits.
        dialog.handlePinKey(new SelectableViewHolder<>(new View(Program.app())), new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_LEFT));
        assertEquals(List.of("1", "", "", ""), pin.getDigits().getValue());
        // goBack returns false while it steps back inside the dialog, here from the new PIN to the
        // old one, with all digits cleared.
        assertFalse(pin.goBack());
        assertEquals(List.of("", "", "", ""), pin.getDigits().getValue());
        assertEquals(Program.app().getString(R.string.enter_pin), pin.getPrompt().getValue());
        type(dialog, "0000");
        type(dialog, "1234");
        // 1243 differs from the new PIN 1234, so the confirmation fails.
        type(dialog, "1243");
        // a wrong confirmation keeps the old PIN and asks for the confirmation again
        assertEquals(List.of("showErrorCode[" + R.string.msg_pin_code_mismatch + "]"), calls);
        assertEquals("0000", stored.getString(SettingKeys.ParentalOptionsPin));
        assertEquals(Program.app().getString(R.string.confirm_new_pin_code), pin.getPrompt().getValue());
        type(dialog, "1234");
        // A matching confirmation stores the new PIN, and the dialog then closes.
        assertEquals("1234", stored.getString(SettingKeys.ParentalOptionsPin));
        Program.await(() -> !shown(liveTv));
    }
}
