/*
 * A single shared, stateless Function that casts its argument to Throwable, hands it to
 * IptvViewModel.access$3600 and always returns null.
 */
package com.belmetra.apps.cherry.module.iptv.viewmodel;

import java.util.function.Function;

public final class IptvErrorConsumer implements Function {
    public static final IptvErrorConsumer instance = new IptvErrorConsumer();

    private IptvErrorConsumer() {
    }

    @Override
    public final Object apply(Object error) {
        IptvViewModel.access$3600((Throwable) error);
        return null;
    }
}
