/*
 * Starts InvalidActivity through Robolectric's full setup (create, start, resume) and checks that
 * its mac TextView holds the app name and the device MAC in one fixed format.
 */
package com.belmetra.lib.commons.mga.ui;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.belmetra.lib.commons.deviceutil.DeviceInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class InvalidActivityTest {

    @Test
    public void showsTheAppNameAndTheMac() {
        InvalidActivity activity = Robolectric.buildActivity(InvalidActivity.class).setup().get();
        TextView mac = activity.findViewById(R.id.mac);
        // The expected MAC is read from DeviceInfo when the test runs, so it matches whatever the
        // environment reports.
        assertEquals("App Name: Cherry , MAC: " + DeviceInfo.getMacAddr(), mac.getText().toString());
    }
}
