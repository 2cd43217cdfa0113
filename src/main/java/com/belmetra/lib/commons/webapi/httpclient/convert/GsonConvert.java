/*
 * Converts JSON to the requested class with a new Gson per call and turns syntax errors into
 * JsonError.
 */
package com.belmetra.lib.commons.webapi.httpclient.convert;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.belmetra.lib.commons.webapi.httpclient.IJsonConvert;
import com.belmetra.lib.commons.webapi.httpclient.JsonError;

public class GsonConvert<T> implements IJsonConvert<T> {
    @Override
    public T convert(String resultJson, Class<T> clazz) throws JsonError {
        try {
            return new Gson().fromJson(resultJson, clazz);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
            // Only JsonSyntaxException is wrapped; other runtime exceptions from Gson pass through
            // unchanged.
            throw new JsonError("Bad Json", e);
        }
    }
}
