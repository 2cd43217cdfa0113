/*
 * Sends the four colour keys and a media key to a BaseFocusHelper, first with no mode, then in
 * live TV mode and then in series mode, and checks the return values and the navigator calls
 * recorded as text. The movie, series and radio flags on the AppContext are changed after the mode
 * is set, so the helper must read them when a key is pressed.
 */
package com.belmetra.apps.cherry.common.ui.remote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;

import com.belmetra.lib.commons.cherry.api.AppContext;
import com.belmetra.lib.commons.cherry.api.constants.VodType;
import com.belmetra.testing.RecordingNavigator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The remote's colour keys jump between sections only where the portal's feature flags allow. */
@RunWith(RobolectricTestRunner.class)
public class ColourKeysTest {

    @Test
    public void colourKeysFollowTheModeAndTheFeatureFlags() {
        List<String> calls = new ArrayList<>();
        AppContext appContext = new AppContext("test");
        BaseFocusHelper keys = new BaseFocusHelper(appContext, RecordingNavigator.create(calls));

        // No mode set: nothing is consumed.
        assertFalse(keys.dispatchKeyCode(KeyEvent.KEYCODE_PROG_RED));

        keys.showLiveTv();
        // Red is consumed in live TV mode yet records no call, as the expected list below shows.
        assertTrue(keys.dispatchKeyCode(KeyEvent.KEYCODE_PROG_RED));
        appContext.setMovieEnable(false);
        appContext.setSeriesEnable(true);
        appContext.setRadioEnable(false);
        assertTrue(keys.dispatchKeyCode(KeyEvent.KEYCODE_PROG_GREEN));
        assertTrue(keys.dispatchKeyCode(KeyEvent.KEYCODE_PROG_YELLOW));
        assertTrue(keys.dispatchKeyCode(KeyEvent.KEYCODE_PROG_BLUE));
        // Green, yellow and blue stand for movie, series and radio here: a disabled section gives
        // a message, the enabled one opens its main screen.
        assertEquals(List.of("showMessage[Movie is disable]", "openVodMain[Series]", "showMessage[Radio is disable]"), calls);

        // Cleared so only calls made in series mode are compared.
        calls.clear();
        keys.applyVodType(VodType.Series);
        appContext.setRadioEnable(true);
        keys.dispatchKeyCode(KeyEvent.KEYCODE_PROG_YELLOW);
        keys.dispatchKeyCode(KeyEvent.KEYCODE_PROG_RED);
        keys.dispatchKeyCode(KeyEvent.KEYCODE_PROG_BLUE);
        // Three keys give two calls: one of the three records nothing in series mode.
        assertEquals(List.of("openIptv[]", "openRadioActivity[]"), calls);
        // Keys without a callback fall through to the screen.
        assertFalse(keys.dispatchKeyCode(KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE));
    }
}
