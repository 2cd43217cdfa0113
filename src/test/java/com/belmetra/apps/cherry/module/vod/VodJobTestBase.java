package com.belmetra.apps.cherry.module.vod;

import com.belmetra.lib.commons.cherry.api.IRepository;
import com.belmetra.lib.commons.cherry.api.constants.VodSortedType;
import com.belmetra.lib.commons.cherry.api.constants.VodType;
import com.belmetra.lib.commons.cherry.api.entiy.Vod;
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

    /** The stored catalogue's item with the id, as the grid hands it on. */
    protected static Vod item(IRepository repository, VodType type, long id) throws Exception {
        return repository.getVodList(type, "*", "", "", "", "", VodSortedType.AddTime, false, 0).stream()
                .filter(v -> v.id == id).findFirst().orElseThrow();
    }
}
