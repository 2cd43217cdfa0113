package com.belmetra.lib.commons.mga.resource;

/** A file or image the maker's server hands out, under its name. */
public class Resource<T> {
    public String name;
    public T data;
}
