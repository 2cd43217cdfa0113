package com.belmetra.lib.commons.webapi.api.qstar;

/** The envelope of the maker's API answers: state "10000" means success, data holds the result. */
public class QstarApiResponse<T> {
    public String state;
    public String msg;
    public T data;
}
