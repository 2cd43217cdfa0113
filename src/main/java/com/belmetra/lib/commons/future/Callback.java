package com.belmetra.lib.commons.future;

/** A callback without arguments. */
@FunctionalInterface
public interface Callback {
    void call();
}
