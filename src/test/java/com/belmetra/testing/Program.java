package com.belmetra.testing;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.belmetra.apps.cherry.App;
import com.belmetra.apps.cherry.dvr.ErrorAwareNavigator;
import com.belmetra.lib.commons.cherry.api.IRepository;
import com.belmetra.lib.commons.cherry.api.constants.Protocol;
import com.belmetra.lib.commons.cherry.api.entiy.Account;
import com.belmetra.lib.commons.webapi.httpclient.ApiError;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import portal.PortalServer;

/**
 * The program as the jobs' tests reach it: the manifest's App with its generated component, a
 * screen built from it (its Hilt injection runs; its hidden binding stops its setUp) and the view
 * model that screen's Hilt factory makes, with the component's singletons (repository, settings,
 * executors) inside.
 */
public final class Program {
    private Program() {
    }

    public static App app() {
        return (App) RuntimeEnvironment.getApplication();
    }

    /** The screen, created as far as its hidden binding lets it. */
    public static <A extends FragmentActivity> A screen(Class<A> screen) {
        ActivityController<A> controller = Robolectric.buildActivity(screen);
        try {
            controller.create();
        } catch (RuntimeException hidden) {
            // the binding asks androidx.databinding.D for its hidden values
        }
        A activity = controller.get();
        if (EventBus.getDefault().isRegistered(activity)) EventBus.getDefault().unregister(activity);
        return activity;
    }

    /** The view model the program gives the screen. */
    public static <VM extends ViewModel> VM viewModel(Class<? extends FragmentActivity> screen, Class<VM> type)
            throws ReflectiveOperationException {
        EarlierApplication.forget();
        return new ViewModelProvider(screen(screen)).get(type);
    }

    /** Puts a recording navigator in each navigator field of the object; returns its calls. */
    public static List<String> recordNavigator(Object owner) throws IllegalAccessException {
        return recordNavigator(owner, new CopyOnWriteArrayList<>());
    }

    /** As above; the arguments of each call go to the given list. */
    public static List<String> recordNavigator(Object owner, List<Object[]> arguments) throws IllegalAccessException {
        List<String> calls = new CopyOnWriteArrayList<>();
        ErrorAwareNavigator recording = RecordingNavigator.create(calls, arguments);
        for (Class<?> c = owner.getClass(); c != null; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (field.getType().isAssignableFrom(ErrorAwareNavigator.class)
                        && ErrorAwareNavigator.class.isAssignableFrom(field.getType())) {
                    field.setAccessible(true);
                    field.set(owner, recording);
                }
            }
        }
        return calls;
    }

    /** A field of the object, as the program filled it. */
    @SuppressWarnings("unchecked")
    public static <T> T field(Object owner, String name) throws ReflectiveOperationException {
        for (Class<?> c = owner.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field field = c.getDeclaredField(name);
                field.setAccessible(true);
                return (T) field.get(owner);
            } catch (NoSuchFieldException next) {
                // look in the superclass
            }
        }
        throw new NoSuchFieldException(name);
    }

    /** An account of the portal stand-in's demo user for the protocol, stored in the repository. */
    public static Account account(IRepository repository, PortalServer portal, Protocol protocol) {
        Account account = new Account();
        account.protocol = protocol;
        account.nickname = protocol.name();
        switch (protocol) {
            case Xtream:
                account.serverUrl = portal.getBaseUrl();
                account.username = "demo";
                account.password = "demo";
                break;
            case Stalker:
                account.serverUrl = portal.getBaseUrl() + "/c/";
                account.setMac("00:1A:79:00:00:01");
                break;
            default:
                account.serverUrl = portal.getBaseUrl() + "/playlist.m3u";
                account.epgUrl = portal.getBaseUrl() + "/epg.xml.gz";
        }
        repository.create(account);
        return account;
    }

    /** Logs the account in as the start does, and connects it. */
    public static Account login(IRepository repository, PortalServer portal, Protocol protocol) throws ApiError {
        Account account = account(repository, portal, protocol);
        repository.createLoginHandler(account, new MutableLiveData<>(0)).login();
        shadowOf(Looper.getMainLooper()).idle();
        return account;
    }

    /** Runs the main looper until the condition holds (background work posts to it). */
    public static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
            Thread.sleep(10);
        }
        assertTrue("waited in vain", done.getAsBoolean());
    }
}
