package com.belmetra.testing;

import androidx.lifecycle.ViewModelProvider;

import java.lang.reflect.Field;

/**
 * Robolectric gives each test a new Application, but AndroidViewModelFactory keeps the first one
 * in a static field; screens whose view model is an AndroidViewModel would get an earlier test's
 * Application. Tests that build such screens call forget() first.
 */
public final class EarlierApplication {
    private EarlierApplication() {
    }

    public static void forget() throws ReflectiveOperationException {
        Field instance = ViewModelProvider.AndroidViewModelFactory.class.getDeclaredField("sInstance");
        instance.setAccessible(true);
        instance.set(null, null);
    }
}
