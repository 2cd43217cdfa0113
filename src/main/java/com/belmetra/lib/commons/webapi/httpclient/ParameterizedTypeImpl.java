/*
 * Describes a generic type at run time as a raw class plus its type arguments. For example, raw
 * QstarApiResponse with args {String} stands for QstarApiResponse<String>.
 */
package com.belmetra.lib.commons.webapi.httpclient;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Arrays;

/** A generic type such as QstarApiResponse&lt;T&gt;, built at run time for Gson. */
public class ParameterizedTypeImpl implements ParameterizedType {
    private final Class<?> raw;
    private final Type[] args;

    public ParameterizedTypeImpl(Class<?> raw, Type[] args) {
        this.raw = raw;
        // A null args becomes an empty array, so getActualTypeArguments and toString never see
        // null.
        this.args = args != null ? args : new Type[0];
    }

    @Override
    public Type[] getActualTypeArguments() {
        // Returns a clone, so callers cannot change the stored arguments.
        return args.clone();
    }

    @Override
    public Type getRawType() {
        return raw;
    }

    @Override
    public Type getOwnerType() {
        // null marks the type as top-level, with no enclosing type.
        return null;
    }

    @Override
    public String toString() {
        return raw.getName() + Arrays.toString(args);
    }
}
