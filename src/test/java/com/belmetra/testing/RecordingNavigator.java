package com.belmetra.testing;

import com.belmetra.apps.cherry.dvr.ErrorAwareNavigator;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** A navigator for view-model tests: it opens nothing and writes each call as "name[args]" to a list. */
public final class RecordingNavigator {
    private RecordingNavigator() {
    }

    public static ErrorAwareNavigator create(List<String> calls) {
        return create(calls, new ArrayList<>());
    }

    /** Also keeps each call's arguments, so a test can answer a callback as the user would (a PIN entered). */
    public static ErrorAwareNavigator create(List<String> calls, List<Object[]> arguments) {
        return (ErrorAwareNavigator) Proxy.newProxyInstance(ErrorAwareNavigator.class.getClassLoader(),
                new Class<?>[]{ErrorAwareNavigator.class}, (proxy, method, args) -> {
                    if (method.getDeclaringClass() == Object.class) {
                        switch (method.getName()) {
                            case "equals":
                                return proxy == args[0];
                            case "hashCode":
                                return System.identityHashCode(proxy);
                            default:
                                return "RecordingNavigator";
                        }
                    }
                    arguments.add(args == null ? new Object[0] : args);
                    calls.add(method.getName() + (args == null ? "[]" : Arrays.toString(args)));
                    return null;
                });
    }
}
