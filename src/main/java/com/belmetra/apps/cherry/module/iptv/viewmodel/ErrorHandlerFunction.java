package com.belmetra.apps.cherry.module.iptv.viewmodel;

import java.util.function.Function;

public final class ErrorHandlerFunction implements Function {

    public static final ErrorHandlerFunction INSTANCE = new ErrorHandlerFunction();

    private ErrorHandlerFunction() {
    }

    @Override
    public final Object apply(Object obj) {
        IptvViewModel.handleError((Throwable) obj);
        return null;
    }
}
