/*
 * Turns a JSON string into an instance of clazz, failing with JsonError.
 */
package com.belmetra.lib.commons.webapi.httpclient;

public interface IJsonConvert<T> {
    T convert(String resultJson, Class<T> clazz) throws JsonError;
}
