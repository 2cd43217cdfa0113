/*
 * Starts ResetDataActivity under Robolectric and checks that the first guided step shown is its
 * ResetFragment, with both the guidance title and the action with id -4 reading "Reset data".
 */
package com.belmetra.lib.commons.mga.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.leanback.app.GuidedStepSupportFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ResetDataActivityTest {

    @Test
    public void showsTheResetStepFirst() {
        ResetDataActivity activity = Robolectric.buildActivity(ResetDataActivity.class).setup().get();
        // Setup can leave fragment transactions pending on the paused main looper, and idling runs
        // them so the current step exists before it is looked up.
        shadowOf(Looper.getMainLooper()).idle();

        GuidedStepSupportFragment step = GuidedStepSupportFragment.getCurrentGuidedStepSupportFragment(
                activity.getSupportFragmentManager());
        assertTrue(step instanceof ResetDataActivity.ResetFragment);
        assertEquals("Reset data", step.getGuidanceStylist().getTitleView().getText().toString());
        assertEquals("Reset data", step.findActionById(-4L).getTitle().toString());
    }
}
