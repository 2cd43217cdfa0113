/*
 * Builds the navigator from a NavigatorHolder filled with a DefaultNavigator and wrapped in a
 * NavigatorFacade, then drives it against Robolectric activities: alerts, launches with extras,
 * going back and detaching. HiltHostActivity hands out fragment components made of dynamic proxies
 * and records each DialogFragmentWrapper passed to DialogInjector, so a test can find the dialog
 * and read its builder by reflection although the dialog's view never inflates. setUp makes a new
 * holder, facade and EventBus for every test, and each test attaches its activity before calling
 * the navigator.
 */
package com.belmetra.apps.cherry.dvr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.LayoutInflater;

import androidx.appcompat.app.AppCompatActivity;

import com.belmetra.apps.cherry.R;
import com.belmetra.apps.cherry.binding.ConfirmDialogBinding;
import com.belmetra.apps.cherry.common.ui.BaseFragment;
import com.belmetra.apps.cherry.common.ui.dialog.DialogFragmentWrapper;
import com.belmetra.apps.cherry.common.ui.dialog.DialogInjector;
import com.belmetra.apps.cherry.module.account.view.AccountManagerActivity;
import com.belmetra.apps.cherry.module.account.view.ConnectAccountActivity;
import com.belmetra.apps.cherry.module.vod.view.VodDetailActivity;
import com.belmetra.apps.cherry.settings.CherrySettings;
import com.belmetra.lib.commons.cherry.api.entiy.Account;
import com.belmetra.lib.commons.cherry.api.entiy.Vod;

import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponent;
import dagger.hilt.internal.GeneratedComponentManager;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

/**
 * The navigator as the program builds it: NavigatorFacade over a NavigatorHolder that
 * NavigatorAssigner fills with a DefaultNavigator. Alerts reach the attached activity's fragment
 * manager; the alert dialog's layout binding stops at the hidden-value stand-in, so the tests read
 * what the dialog received from its DialogBuilder.
 */
@RunWith(RobolectricTestRunner.class)
public class NavigatorTest {

    /**
     * The alert dialog is a Hilt fragment: its host must hand out a fragment component, which
     * injects it through DialogInjector as the generated component does.
     */
    public static class HiltHostActivity extends AppCompatActivity implements GeneratedComponentManager<Object> {
        /**
         * Each dialog the fragment component injects, in order; the alert tests expect exactly
         * one.
         */
        final List<DialogFragmentWrapper> injected = new ArrayList<>();

        /**
         * A single proxy serves as the activity's generated component; every non-Object call on
         * it, including the entry point's builder getter, returns a new fragment component
         * builder.
         */
        private final Object component = proxy(new Class<?>[]{GeneratedComponent.class,
                FragmentComponentManager.FragmentComponentBuilderEntryPoint.class}, (p, m, a) -> fragmentBuilder());

        /**
         * The builder proxy returns itself from every call but build, so chained setter calls
         * work; build gives the injector proxy, which adds its first argument to injected and
         * returns null for any injection method.
         */
        private Object fragmentBuilder() {
            Object fragmentComponent = proxy(new Class<?>[]{GeneratedComponent.class, FragmentComponent.class,
                    DialogInjector.class}, (p, m, a) -> {
                injected.add((DialogFragmentWrapper) a[0]);
                return null;
            });
            return proxy(new Class<?>[]{FragmentComponentBuilder.class},
                    (p, m, a) -> m.getName().equals("build") ? fragmentComponent : p);
        }

        /**
         * Hilt asks the host activity for this component when it builds the dialog's fragment
         * component.
         */
        @Override
        public Object generatedComponent() {
            return component;
        }
    }

    /**
     * Gives the Object methods fixed answers, equals and hashCode by identity and toString the
     * text component, and passes every other call to the handler.
     */
    private static Object proxy(Class<?>[] types, InvocationHandler handler) {
        return Proxy.newProxyInstance(NavigatorTest.class.getClassLoader(), types, (p, m, a) -> {
            if (m.getDeclaringClass() == Object.class) {
                return m.getName().equals("equals") ? p == a[0]
                        : m.getName().equals("hashCode") ? System.identityHashCode(p) : "component";
            }
            return handler.invoke(p, m, a);
        });
    }

    private Application app;
    private NavigatorFacade navigator;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        CherrySettings settings = new CherrySettings(app);
        NavigatorHolder holder = NavigatorProviderFactory.createProvider();
        NavigatorAssigner.assign(holder, new DefaultNavigator(app, settings));
        // A new EventBus rather than the default one keeps this test's subscribers apart from
        // other tests.
        navigator = new NavigatorFacade(app, settings, holder, new EventBus());
    }

    /**
     * The theme is set before setup because AppCompat views need an AppCompat theme when create
     * inflates them; setup then runs the activity through to resumed.
     */
    private static <T extends AppCompatActivity> T start(Class<T> type) {
        ActivityController<T> controller = Robolectric.buildActivity(type);
        controller.get().setTheme(R.style.AppTheme);
        return controller.setup().get();
    }

    /**
     * Walks up the superclasses, nearest first, so fields inherited by the builder or the dialog
     * are found too.
     */
    private static Object field(Object owner, String name) throws ReflectiveOperationException {
        for (Class<?> c = owner.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return f.get(owner);
            } catch (NoSuchFieldException ignored) {
                // look in the superclass
            }
        }
        throw new NoSuchFieldException(name);
    }

    /**
     * Runs the main looper until the alert is added and injected; its layout binding then stops at
     * the hidden-value stand-in (BindingUtil reports that as a missing binding). Returns what the
     * dialog received.
     */
    private static Object shownAlertBuilder(HiltHostActivity activity) throws ReflectiveOperationException {
        // Idling runs the pending fragment transaction; the dialog must be injected and then fail
        // with the missing-binding NullPointerException, never inflate.
        try {
            shadowOf(Looper.getMainLooper()).idle();
            fail("the alert's binding inflated");
        } catch (NullPointerException missing) {
            assertEquals("Miss ViewDataBinding: " + DialogFragmentWrapper.class.getName(), missing.getMessage());
        }
        // Inflating the binding directly must fail as well, so the test notices if the binding
        // starts to work.
        try {
            ConfirmDialogBinding.inflate(LayoutInflater.from(activity), null, false);
            fail("the alert's binding inflated");
        } catch (UnsupportedOperationException hidden) {
            assertTrue(hidden.getMessage().startsWith("hidden value of "));
        }
        // One injection, and that same object sits in the fragment manager under its tag.
        assertEquals(1, activity.injected.size());
        DialogFragmentWrapper dialog = activity.injected.get(0);
        assertSame(dialog, activity.getSupportFragmentManager().findFragmentByTag("DialogFragmentWrapper"));
        return field(dialog, "builder");
    }

    /**
     * Runs a button action stored on the builder as a click would, passing the injected dialog as
     * its fragment; the cast is unchecked because the field is read by reflection.
     */
    @SuppressWarnings("unchecked")
    private static void press(Object builder, String action, HiltHostActivity activity) throws ReflectiveOperationException {
        ((Consumer<BaseFragment>) field(builder, action)).accept(activity.injected.get(0));
    }

    @Test
    public void confirmExitShowsTheExitAlertInTheAttachedActivity() throws Exception {
        HiltHostActivity activity = start(HiltHostActivity.class);
        navigator.attachActivity(activity);

        navigator.confirmExit();

        Object builder = shownAlertBuilder(activity);
        // The exit alert is built from resource ids; both buttons show and each carries an action.
        assertEquals(R.drawable.ic_exit, field(builder, "iconRes"));
        assertEquals(R.string.exit, field(builder, "titleRes"));
        assertEquals(R.string.are_you_sure_you_want_to_exit, field(builder, "messageRes"));
        assertEquals(R.string.ok, field(builder, "primaryTextRes"));
        assertEquals(R.string.cancel, field(builder, "secondaryTextRes"));
        assertEquals(true, field(builder, "primaryShown"));
        assertEquals(true, field(builder, "secondaryShown"));
        assertTrue(field(builder, "primaryAction") instanceof Consumer);
        assertTrue(field(builder, "secondaryAction") instanceof Consumer);
    }

    @Test
    public void errorAlertShowsTheMessageAndItsButtonOpensTheAccountManager() throws Exception {
        HiltHostActivity activity = start(HiltHostActivity.class);
        navigator.attachActivity(activity);

        navigator.showErrorDialog("Bad login", true, false, "MAC: 00:1A:79:00:00:01");

        Object builder = shownAlertBuilder(activity);
        assertEquals(R.drawable.ic_error, field(builder, "iconRes"));
        assertEquals(R.string.error, field(builder, "titleRes"));
        assertEquals("Bad login", field(builder, "message"));
        assertEquals("MAC: 00:1A:79:00:00:01", field(builder, "footerText"));
        assertEquals(false, field(builder, "primaryShown"));
        assertEquals(true, field(builder, "secondaryShown"));
        // With false as the third flag, Back has no action of its own.
        assertNull(field(builder, "backAction"));

        // Cleared so the next intent read is the one the button starts.
        shadowOf(app).clearNextStartedActivities();
        press(builder, "secondaryAction", activity);
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(AccountManagerActivity.class.getName(), started.getComponent().getClassName());
        // The launch from the button carries EXTRA_BOOLEAN set to true.
        assertTrue(started.getBooleanExtra("EXTRA_BOOLEAN", false));
    }

    @Test
    public void errorAlertThatClosesFinishesTheCurrentActivity() throws Exception {
        HiltHostActivity activity = start(HiltHostActivity.class);
        navigator.attachActivity(activity);

        navigator.showErrorMessage(R.string.error, false, true, null);

        Object builder = shownAlertBuilder(activity);
        // The string id is resolved to its text before it reaches the builder.
        assertEquals(app.getString(R.string.error), field(builder, "message"));
        // With the third flag, Back runs the same action as the button.
        assertSame(field(builder, "secondaryAction"), field(builder, "backAction"));
        press(builder, "backAction", activity);
        // Back ends the host activity, as the button's action would.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void launchesCarryTheExtrasTheScreensRead() {
        Vod vod = new Vod();
        vod.id = 7;
        Account account = new Account();
        account.nickname = "home";

        // No activity is attached for launches; each intent must carry FLAG_ACTIVITY_NEW_TASK.
        navigator.openVodDetail(vod, 5000L);
        Intent detail = shadowOf(app).getNextStartedActivity();
        assertEquals(VodDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertTrue((detail.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        assertSame(vod, detail.getSerializableExtra("EXTRA_SERIALIZABLE"));
        // The 5000 passed arrives as EXTRA_LONG; -1 as default would show up if the extra were
        // missing.
        assertEquals(5000L, detail.getLongExtra("EXTRA_LONG", -1));

        navigator.openConnectAccount(account, true);
        Intent connect = shadowOf(app).getNextStartedActivity();
        assertEquals(ConnectAccountActivity.class.getName(), connect.getComponent().getClassName());
        assertTrue((connect.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        assertSame(account, connect.getSerializableExtra("EXTRA_SERIALIZABLE"));
        assertTrue(connect.getBooleanExtra("EXTRA_BOOLEAN", false));

        navigator.openAccountManager(false);
        Intent manager = shadowOf(app).getNextStartedActivity();
        assertEquals(AccountManagerActivity.class.getName(), manager.getComponent().getClassName());
        assertTrue((manager.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        // Read with true as default, so only a stored false passes.
        assertFalse(manager.getBooleanExtra("EXTRA_BOOLEAN", true));
    }

    @Test
    public void goBackFinishesTheAttachedActivity() {
        AppCompatActivity activity = start(AppCompatActivity.class);
        navigator.attachActivity(activity);

        navigator.goBack();

        assertTrue(activity.isFinishing());
    }

    @Test
    public void aDetachedActivityGetsNothing() {
        AppCompatActivity activity = start(AppCompatActivity.class);
        // A second activity, so detaching it can be checked not to detach the first.
        AppCompatActivity other = start(AppCompatActivity.class);
        navigator.attachActivity(activity);
        // Detaching another activity leaves the current one attached.
        navigator.detachActivity(other);
        // After this no activity is attached, so the three calls below have nothing to act on.
        navigator.detachActivity(activity);

        navigator.confirmExit();
        navigator.verifyPin(() -> {
        });
        navigator.goBack();
        // The looper runs so a posted dialog transaction would have happened before the checks.
        shadowOf(Looper.getMainLooper()).idle();

        // No fragment was added and the activity was not finished.
        assertTrue(activity.getSupportFragmentManager().getFragments().isEmpty());
        assertFalse(activity.isFinishing());
    }
}
