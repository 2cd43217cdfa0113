/*
 * Opens the main menu dialog through the app's navigator and checks which sections it lists and
 * what each entry does. openMenu attaches the navigator, asks for the menu over a given section,
 * waits for its tag and then puts a SidebarViewModel into the dialog by reflection. That must
 * happen before items or click are used. items calls the private buildMenuItems, and click binds
 * an item to a plain view holder and passes it to onMenuItemClicked, so entries are exercised
 * without a rendered list. Navigator calls are captured as name[args] strings and compared with
 * expected sequences.
 */
package com.belmetra.apps.cherry.module.main.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import com.belmetra.apps.cherry.R;
import com.belmetra.apps.cherry.common.ui.base.BaseBindingFragment;
import com.belmetra.apps.cherry.dvr.ErrorAwareNavigator;
import com.belmetra.apps.cherry.module.iptv.view.IptvActivity;
import com.belmetra.apps.cherry.module.main.viewmodel.SidebarMenuItem;
import com.belmetra.apps.cherry.module.main.viewmodel.SidebarViewModel;
import com.belmetra.apps.cherry.settings.SettingKeys;
import com.belmetra.lib.commons.cherry.api.constants.Protocol;
import com.belmetra.lib.commons.mga.AppMode;
import com.belmetra.lib.commons.cherry.api.entiy.Account;
import com.belmetra.lib.ui.recyclerview.SelectableViewHolder;
import com.belmetra.testing.LoggedIn;
import com.belmetra.testing.Program;
import com.belmetra.testing.StandIns;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/** The main menu: the menu dialog the navigator opens, with the view model its Hilt factory makes. */
@RunWith(RobolectricTestRunner.class)
public class MainMenuJobTest {
    /**
     * Created before and stopped after each test; the tests log in against its portal.
     */
    private StandIns standIns;

    @Before public void startStandIns() throws Exception { standIns = new StandIns(Program.app()); }

    @After public void stopStandIns() { standIns.stop(); }

    /** The menu the navigator opens over live TV, with the view model its Hilt factory makes. */
    private static MainScreenRequest openMenu(FragmentActivity liveTv) throws Exception {
        // Live TV as the screen below is the default case.
        return openMenu(liveTv, SidebarMenuItem.LiveTv);
    }

    /** The menu the navigator opens over a screen of the given kind. */
    private static MainScreenRequest openMenu(FragmentActivity liveTv, SidebarMenuItem over) throws Exception {
        ErrorAwareNavigator navigator = Program.field(Program.app(), "navigator");
        navigator.attachActivity(liveTv);
        // The section passed tells the menu which screen lies below it, and that changes what some
        // entries do.
        navigator.openMainScreen(over);
        Program.await(() -> liveTv.getSupportFragmentManager().findFragmentByTag("MainScreenRequest") != null);
        MainScreenRequest menu = (MainScreenRequest) liveTv.getSupportFragmentManager().findFragmentByTag("MainScreenRequest");
        Field viewModel = BaseBindingFragment.class.getDeclaredField("viewModel");
        viewModel.setAccessible(true);
        // The field is declared on BaseBindingFragment, so it is looked up there; the view model
        // comes from a provider scoped to the menu fragment.
        viewModel.set(menu, new ViewModelProvider(menu).get(SidebarViewModel.class));
        return menu;
    }

    @SuppressWarnings("unchecked")
    private static List<SidebarMenuItem> items(MainScreenRequest menu) throws Exception {
        // Invoking the private builder gives the entry list the menu would show, without reading
        // its views.
        Method build = MainScreenRequest.class.getDeclaredMethod("buildMenuItems");
        build.setAccessible(true);
        return (List<SidebarMenuItem>) build.invoke(menu);
    }

    private static void click(MainScreenRequest menu, SidebarMenuItem item) {
        // The holder only carries the item to the click handler; its view is a plain one that is
        // never shown.
        SelectableViewHolder<SidebarMenuItem> row = new SelectableViewHolder<>(new View(Program.app()));
        row.bindData(item);
        menu.onMenuItemClicked(row);
    }

    @Test
    public void theMenuListsTheSectionsAndOpensEachOnePinFirstWhenLocked() throws Exception {
        FragmentActivity liveTv = Program.screen(IptvActivity.class);
        // The screen's repository is logged in over Xtream before the menu opens.
        Program.login(Program.field(liveTv, "repository"), standIns.portal, Protocol.Xtream);
        MainScreenRequest menu = openMenu(liveTv);
        List<SidebarMenuItem> items = items(menu);
        // Thirteen entries in this order, Divider included, for a logged-in Xtream account over
        // live TV in the default mode.
        assertEquals(List.of(SidebarMenuItem.LiveTv, SidebarMenuItem.VOD, SidebarMenuItem.TvSeries, SidebarMenuItem.Radio,
                SidebarMenuItem.Refresh, SidebarMenuItem.Recordings, SidebarMenuItem.Schedule, SidebarMenuItem.Divider,
                SidebarMenuItem.Connections, SidebarMenuItem.Settings, SidebarMenuItem.EditCategory, SidebarMenuItem.About,
                SidebarMenuItem.Exit), items);

        // From here on, navigator calls made through the menu are recorded as name[args] strings.
        List<String> calls = Program.recordNavigator(menu);
        for (SidebarMenuItem item : items) {
            // Eleven entries are clicked; LiveTv and Divider add no call, so the eleven clicks
            // give the nine calls below.
            if (item != SidebarMenuItem.Refresh && item != SidebarMenuItem.Recordings) click(menu, item);
        }
        // live TV is the screen below: its entry only closes the menu
        assertEquals(List.of("openVodMain[Movie]", "openVodMain[Series]", "openRadioActivity[]", "openRecScheduleManager[]",
                "openAccountManager[false]", "openSettings[]", "openIptvEditor[]", "showAbout[]", "confirmExit[]"), calls);

        calls.clear();
        // With the menu lock on, Connections and Settings each ask for the PIN instead of opening
        // their screen.
        menu.settings.putBoolean(SettingKeys.MenuLock, true);
        click(menu, SidebarMenuItem.Connections);
        click(menu, SidebarMenuItem.Settings);
        assertEquals(2, calls.size());
        assertTrue(calls.toString(), calls.stream().allMatch(c -> c.startsWith("verifyPin[")));
    }

    @Test
    public void refreshReconnectsTheConnectedAccountFromAFreshStateOrSaysThereIsNone() throws Exception {
        // Builds the live-TV screen already logged in against the portal over Xtream.
        LoggedIn<IptvActivity> liveTv = new LoggedIn<>(IptvActivity.class, standIns.portal, Protocol.Xtream);
        SidebarViewModel sidebar = liveTv.viewModel(SidebarViewModel.class);
        List<Object[]> arguments = new ArrayList<>();
        List<String> calls = Program.recordNavigator(sidebar, arguments);
        // The account has logged in at least once, so lastLoginTime starts above zero.
        assertTrue(liveTv.repository.getAccount(liveTv.account.id).lastLoginTime > 0);
        boolean[] dismissed = {false};
        // The callback is the dismiss action; it sets a flag the test waits on, since
        // connectLastAccount may finish after it returns.
        sidebar.connectLastAccount(() -> dismissed[0] = true);
        Program.await(() -> dismissed[0]);
        // the connect screen logs the account in again: its data counts as not loaded
        assertEquals(1, calls.size());
        assertTrue(calls.get(0), calls.get(0).startsWith("openConnectAccount["));
        assertEquals(liveTv.account.id, ((Account) arguments.get(0)[0]).id);
        Account stored = liveTv.repository.getAccount(liveTv.account.id);
        // The stored login time is reset to zero when the connect screen is opened.
        assertEquals(0, stored.lastLoginTime);

        // With the account disconnected, there is no last account to reconnect.
        liveTv.repository.disconnect(liveTv.account);
        calls.clear();
        dismissed[0] = false;
        sidebar.connectLastAccount(() -> dismissed[0] = true);
        // Waits for both the dismissal and the navigator call, since either may come first.
        Program.await(() -> dismissed[0] && !calls.isEmpty());
        assertEquals(List.of("showErrorCode[" + R.string.msg_account_is_disconnected_please_choose_a_account_and_connect_at_first + "]"), calls);
    }

    @Test
    public void theMenuFitsTheScreenBelowAndTheOperatorsMode() throws Exception {
        FragmentActivity liveTv = Program.screen(IptvActivity.class);
        Program.login(Program.field(liveTv, "repository"), standIns.portal, Protocol.Xtream);
        // The same live-TV activity now gets a menu that believes movies are below it.
        MainScreenRequest overMovies = openMenu(liveTv, SidebarMenuItem.VOD);
        List<String> calls = Program.recordNavigator(overMovies);
        click(overMovies, SidebarMenuItem.VOD);
        click(overMovies, SidebarMenuItem.EditCategory);
        click(overMovies, SidebarMenuItem.LiveTv);
        // its own entry only closes the menu; the category editor is the movies' one
        assertEquals(List.of("openVodList[Movie]", "openIptv[]"), calls);
        // The menu closes after these clicks, which frees its tag for the next openMenu.
        Program.await(() -> liveTv.getSupportFragmentManager().findFragmentByTag("MainScreenRequest") == null);

        // the operator's mode has no account list; over radio no category editor
        overMovies.settings.putInt(SettingKeys.AppStartMode, AppMode.MODE_SECRET_SERVER_PRE.getCode());
        Thread.sleep(600); // the navigator drops a second dialog of one kind within 500 ms
        // A new menu over radio, read only through its entry list, after the app start mode was
        // changed through the menu's settings.
        List<SidebarMenuItem> overRadio = items(openMenu(liveTv, SidebarMenuItem.Radio));
        assertFalse(overRadio.toString(), overRadio.contains(SidebarMenuItem.Connections) || overRadio.contains(SidebarMenuItem.EditCategory));
        assertTrue(overRadio.contains(SidebarMenuItem.Settings));
    }
}
