/*
 * Starts WebAddActivity in an application whose web-add host is a local port with no listener,
 * then checks that the fragment's view model reports an error and that a "Connection error" text
 * is visible. MgaApp builds the services once, in onCreate. forgetEarlierApplication resets the
 * view-model factory's kept Application before each test so the screen reaches this MgaApp.
 * findText searches the bound layout for the message.
 */
package com.belmetra.lib.commons.mga.webadd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.belmetra.lib.commons.mga.IMga;
import com.belmetra.lib.commons.mga.IMgaApplication;
import com.belmetra.lib.commons.mga.MgaBuilder;
import com.belmetra.lib.commons.mga.auth.IAuthModule;
import com.belmetra.lib.commons.mga.ui.R;
import com.belmetra.lib.commons.mga.ui.databinding.WebaddFragmentLayoutBinding;
import com.belmetra.testing.EarlierApplication;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.IOException;
import java.net.ServerSocket;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@Config(application = WebAddActivityTest.MgaApp.class)
public class WebAddActivityTest {

    /** An app with the maker's services; its web-add host is a closed local port. */
    public static class MgaApp extends Application implements IMgaApplication {
        IMga mga;

        @Override
        public void onCreate() {
            super.onCreate();
            // Port 0 lets the system pick a free port, and the socket closes when the block ends,
            // so nothing listens on that port and connections to it are refused.
            try (ServerSocket socket = new ServerSocket(0)) {
                // The property is set only around build() and cleared right after, so it reaches
                // this builder and not later tests in the same JVM.
                System.setProperty("mga.host", "127.0.0.1:" + socket.getLocalPort());
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            // The auth module never reports success and its reset does nothing.
            mga = new MgaBuilder().setAuthModuleFactory((http, context) -> new IAuthModule() {
                @Override public boolean isAuthSuccess() { return false; }
                @Override public void reset() { }
            }).build(this, "test");
            System.clearProperty("mga.host");
        }

        @Override
        public IMga getMga() {
            return mga;
        }
    }

    /**
     * Depth-first search: a view is checked before its children, and children are checked in index
     * order. Returns the first TextView whose text contains part, or null when none does, for
     * example for an empty ViewGroup.
     */
    static TextView findText(View view, String part) {
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(part)) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) view).getChildAt(i), part);
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * AndroidViewModelFactory keeps the first Application it was given in a static; the tests
     * share one JVM, so it may hold an earlier test's app, which is no IMgaApplication.
     */
    @Before
    public void forgetEarlierApplication() throws Exception {
        EarlierApplication.forget();
    }

    @Test
    public void showsTheWebAddFragmentAndTheConnectError() throws Exception {
        WebAddActivity activity = Robolectric.buildActivity(WebAddActivity.class).setup().get();
        Fragment fragment = activity.getSupportFragmentManager().findFragmentById(R.id.webadd_fragment);
        assertTrue(fragment instanceof WebAddFragment);
        WebaddFragmentLayoutBinding binding = DataBindingUtil.getBinding(fragment.requireView());
        assertNotNull(binding);
        WebAddViewModel viewModel = binding.getViewModel();
        assertNotNull(viewModel);

        // Up to 100 rounds. Each round sleeps 20 ms of real time so work on other threads can
        // advance, then runs 20 ms of the paused main looper so what they posted is delivered. The
        // loop stops once the error LiveData holds a value; if none arrives after about 2 s, the
        // checks below fail.
        for (int i = 0; i < 100 && viewModel.getError().getValue() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        // A further 100 ms of looper time lets the binding apply the error to the layout before
        // the text is searched.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        TextView error = findText(binding.getRoot(), "Connection error");
        assertNotNull(error);
        assertEquals(View.VISIBLE, error.getVisibility());
    }
}
