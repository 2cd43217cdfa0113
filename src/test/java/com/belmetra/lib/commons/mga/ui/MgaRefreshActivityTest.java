/*
 * Drives MgaRefreshActivity with an auth module that never succeeds and checks that the screen
 * shows the refusal and the MAC. The subclass's configureViewModel gives the view model an IMga
 * and a RetryAuthHelper that share the refusing module. The test advances the main looper in 20 ms
 * steps until findText finds the failure message in the view tree. It then closes the activity
 * through pause, stop and destroy.
 */
package com.belmetra.lib.commons.mga.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belmetra.lib.commons.mga.IMga;
import com.belmetra.lib.commons.mga.MgaBuilder;
import com.belmetra.lib.commons.mga.auth.IAuthModule;
import com.belmetra.lib.commons.mga.helper.RetryAuthHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MgaRefreshActivityTest {

    /** A licence module whose server always says no. */
    static class RefusingAuthModule implements IAuthModule {
        @Override
        public boolean isAuthSuccess() {
            return false;
        }

        /**
         * Nothing is held, so reset has no work.
         */
        @Override
        public void reset() {
        }
    }

    /** MgaRefreshActivity is abstract: the app subclasses it to hand over its mga. */
    public static class TestMgaRefreshActivity extends MgaRefreshActivity {
        /**
         * Kept so the test reads the MAC from the same mga the view model was given.
         */
        IMga mga;

        @Override
        public void configureViewModel(MgaRefreshViewModel viewModel) {
            IAuthModule auth = new RefusingAuthModule();
            // The factory ignores its arguments and returns the one refusing instance that
            // RetryAuthHelper also gets, so both see the same answer.
            mga = new MgaBuilder().setAuthModuleFactory((http, context) -> auth).build(this, "test");
            viewModel.setMga(mga);
            viewModel.setRetryAuthHelper(new RetryAuthHelper(this, auth));
        }
    }

    /**
     * Depth-first walk of the view tree that returns the first TextView whose text contains part,
     * or null.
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

    @Test
    public void showsTheRefusedAuthStateAndTheMac() throws Exception {
        ActivityController<TestMgaRefreshActivity> controller = Robolectric.buildActivity(TestMgaRefreshActivity.class).setup();
        TestMgaRefreshActivity activity = controller.get();
        TextView message = null;
        for (int i = 0; i < 100 && message == null; i++) {
            Thread.sleep(20);
            // idleFor moves the looper clock ahead 20 ms so that delayed messages due by then run;
            // the real sleep lets background work progress.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            message = findText(activity.binding.root, "Authorization failed, retrying : 403");
        }
        assertNotNull(message);
        assertEquals(View.VISIBLE, message.getVisibility());
        // The MAC from the mga context appears somewhere in the view tree.
        assertNotNull(findText(activity.binding.root, activity.mga.getMgaContext().getMac()));
        controller.pause().stop().destroy(); // onPause stops the retries
    }
}
