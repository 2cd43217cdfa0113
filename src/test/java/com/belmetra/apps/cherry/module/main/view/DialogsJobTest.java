/*
 * Drives the start screen's error dialogs and the about box through the app's navigator under
 * Robolectric, and reads each dialog's builder and fields by reflection. startScreen builds the
 * start activity and attaches the navigator to it, which must come before any dialog call because
 * the navigator places its dialogs over the attached activity. awaitDialog waits until the
 * fragment manager holds the given tag. pressBack calls the wrapper's private key handler with a
 * Back key-down, the path a real Back press takes.
 */
package com.belmetra.apps.cherry.module.main.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import com.belmetra.apps.cherry.R;
import com.belmetra.apps.cherry.common.ui.BaseFragment;
import com.belmetra.apps.cherry.common.ui.dialog.DialogBuilder;
import com.belmetra.apps.cherry.common.ui.dialog.DialogFragmentWrapper;
import com.belmetra.apps.cherry.dvr.ErrorAwareNavigator;
import com.belmetra.apps.cherry.module.account.view.AccountManagerActivity;
import com.belmetra.apps.cherry.module.startup.view.StartAppActivity;
import com.belmetra.apps.cherry.module.startup.viewmodel.StartUpViewModel;
import com.belmetra.lib.commons.cherry.api.AppContext;
import com.belmetra.testing.EarlierApplication;
import com.belmetra.testing.Program;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Method;
import java.util.function.Consumer;

/** The start's error dialogs and the about box: the dialogs the program's navigator opens over the start screen. */
@RunWith(RobolectricTestRunner.class)
public class DialogsJobTest {
    /**
     * Set by startScreen from the application's private navigator field; the tests call it
     * directly after that.
     */
    private ErrorAwareNavigator navigator;

    /** The start screen, with the program's navigator showing its dialogs over it. */
    private StartAppActivity startScreen() throws Exception {
        EarlierApplication.forget();
        StartAppActivity splash = Program.screen(StartAppActivity.class);
        navigator = Program.field(Program.app(), "navigator");
        // Attaching lets later navigator calls add their dialogs to this activity's fragment
        // manager.
        navigator.attachActivity(splash);
        return splash;
    }

    private static Fragment awaitDialog(FragmentActivity screen, String tag) throws InterruptedException {
        // The dialog may be added only after the showing call returns, so the lookup waits for the
        // tag before the fragment is read.
        Program.await(() -> screen.getSupportFragmentManager().findFragmentByTag(tag) != null);
        return screen.getSupportFragmentManager().findFragmentByTag(tag);
    }

    private static void pressBack(DialogFragmentWrapper dialog) throws Exception {
        // handleKeyPress is private, so it is made accessible and invoked with a null view and a
        // Back key-down event.
        Method keys = DialogFragmentWrapper.class.getDeclaredMethod("handleKeyPress", android.view.View.class, int.class, KeyEvent.class);
        keys.setAccessible(true);
        keys.invoke(dialog, null, KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    }

    @Test
    public void aLoginErrorLeadsToTheAccountsAndAFatalStatusClosesTheStart() throws Exception {
        StartAppActivity splash = startScreen();
        // A provider on the activity gives the start screen's own view model, so its appContext is
        // the one the dialog footer is built from.
        StartUpViewModel start = new ViewModelProvider(splash).get(StartUpViewModel.class);
        AppContext device = Program.field(start, "appContext");

        // the portal refused the account at the start: the error, the box's MAC, a way to fix the account
        start.showLoginError("Wrong password", true);
        // Dialogs shown through the wrapper are tagged with its simple class name.
        DialogFragmentWrapper error = (DialogFragmentWrapper) awaitDialog(splash, "DialogFragmentWrapper");
        DialogBuilder shown = Program.field(error, "builder");
        assertEquals("Wrong password", Program.field(shown, "message"));
        assertEquals("MAC: " + device.getMacWithPoint(), Program.field(shown, "footerText"));
        pressBack(error);
        // Back on this login error starts no activity.
        assertNull(shadowOf(Program.app()).peekNextStartedActivity());
        // The secondary action is the account-fixing button; calling it with the dialog acts as a
        // press.
        Consumer<BaseFragment> button = Program.field(shown, "secondaryAction");
        button.accept(error);
        Intent accounts = shadowOf(Program.app()).getNextStartedActivity();
        assertEquals(AccountManagerActivity.class.getName(), accounts.getComponent().getClassName());
        // The account manager is opened with its boolean extra set true.
        assertTrue(accounts.getBooleanExtra("EXTRA_BOOLEAN", false));
        assertFalse(splash.isFinishing());

        // a fatal status, as the refused licence gives (AppStartTest): its button and Back close the start
        error.dismiss();
        // Waiting for the old dialog to leave keeps the next awaitDialog from finding it again
        // under the same tag.
        Program.await(() -> splash.getSupportFragmentManager().findFragmentByTag("DialogFragmentWrapper") == null);
        Thread.sleep(600); // the navigator drops a second dialog of one kind within 500 ms
        // Shown directly on the navigator, with the same MAC footer the login error had.
        navigator.showErrorMessage(R.string.msg_auth_error, false, true, "MAC: " + device.getMacWithPoint());
        DialogFragmentWrapper fatal = (DialogFragmentWrapper) awaitDialog(splash, "DialogFragmentWrapper");
        DialogBuilder status = Program.field(fatal, "builder");
        assertEquals(Program.app().getString(R.string.msg_auth_error), Program.field(status, "message"));
        pressBack(fatal);
        // Back on the fatal dialog finishes the start activity.
        assertTrue(splash.isFinishing());
        assertNull(shadowOf(Program.app()).peekNextStartedActivity());
    }

    @Test
    public void theAboutBoxGetsTheReleaseAndTheDevice() throws Exception {
        StartAppActivity splash = startScreen();
        navigator.showAbout();
        // The about dialog is found under the tag SettingsFragmentRequest, not its own class name.
        Fragment about = awaitDialog(splash, "SettingsFragmentRequest");
        AppContext device = Program.field(about, "appContext");
        int installed = Program.app().getPackageManager().getPackageInfo(Program.app().getPackageName(), 0).versionCode;
        // Both sides are cast to long so the long overload of assertEquals compares them.
        assertEquals((long) installed, (long) device.getVersionCode());
        // The MAC must be six colon-separated pairs of hex digits, in either case.
        assertTrue(device.getMacWithPoint().matches("([0-9a-fA-F]{2}:){5}[0-9a-fA-F]{2}"));
        // the same device the start knows
        assertSame(device, Program.field(new ViewModelProvider(splash).get(StartUpViewModel.class), "appContext"));
    }
}
