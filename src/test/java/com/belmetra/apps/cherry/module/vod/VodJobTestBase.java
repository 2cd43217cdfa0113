package com.belmetra.apps.cherry.module.vod;

import com.belmetra.testing.Program;
import com.belmetra.testing.StandIns;

import org.junit.AfterClass;
import org.junit.Before;

/** The VOD job tests' stand-ins: started by the class's first test, stopped after its last. */
abstract class VodJobTestBase {
    protected static StandIns standIns;

    @Before
    public void startStandIns() throws Exception {
        if (standIns == null) standIns = new StandIns(Program.app());
    }

    @AfterClass
    public static void stopStandIns() {
        standIns.stop();
        standIns = null;
    }
}
