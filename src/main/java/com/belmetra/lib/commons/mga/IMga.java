package com.belmetra.lib.commons.mga;

import com.belmetra.lib.commons.mga.auth.IAuthModule;
import com.belmetra.lib.commons.mga.market.IMarketModule;
import com.belmetra.lib.commons.mga.market.impl.mga.entry.MarketApp;
import com.belmetra.lib.commons.mga.resource.IResourceModule;

/** The maker's device services: the device licence check, the app market and resource downloads. */
public interface IMga {
    MgaContext getMgaContext();

    IAuthModule getAuthModule();

    IMarketModule<MarketApp> getMarketModule();

    IResourceModule getResourceModule();
}
