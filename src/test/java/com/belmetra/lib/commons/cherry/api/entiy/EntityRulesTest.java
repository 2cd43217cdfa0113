/*
 * Checks two TvEpg timing rules, and that built-in categories, protocol titles and login modes
 * resolve through the app's string resources.
 */
package com.belmetra.lib.commons.cherry.api.entiy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.belmetra.lib.commons.cherry.api.constants.IptvChannelType;
import com.belmetra.lib.commons.cherry.api.constants.LoginMode;
import com.belmetra.lib.commons.cherry.api.constants.Protocol;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class EntityRulesTest {

    @Test
    public void programmeProgressAndNow() {
        TvEpg epg = new TvEpg();
        epg.start = 1000;
        epg.stop = 3000;
        // calProcess gives the elapsed share of start to stop as a clamped percentage. 500 lies
        // before the start, so 0; 2000 gives (2000 - 1000) * 100 / (3000 - 1000) = 50; and 5000,
        // past the stop, gives 100.
        assertEquals(0, epg.calProcess(500));
        assertEquals(50, epg.calProcess(2000));
        assertEquals(100, epg.calProcess(5000));
        // The start time counts as now; the stop time does not.
        assertTrue(epg.checkIsNow(1000));
        assertFalse(epg.checkIsNow(3000));
    }

    @Test
    public void builtInCategoriesAndLabelsComeFromTheAppsStrings() {
        Context context = RuntimeEnvironment.getApplication();
        TvCategory radio = TvCategory.createRadioAllCategory(context);
        assertEquals("All", radio.name);
        assertEquals(IptvChannelType.Radio, IptvChannelType.of(radio));
        assertEquals(IptvChannelType.Iptv, IptvChannelType.of(TvCategory.createFavCategory(context)));
        assertEquals("Add Stalker portal", context.getString(Protocol.Stalker.getAddTitleResId(context)));
        assertNotEquals(0, LoginMode.FastLogin.getTitleResId(context));
        // of maps a stored value back to the same constant.
        assertEquals(LoginMode.FastLogin, LoginMode.of(LoginMode.FastLogin.getValue()));
    }
}
