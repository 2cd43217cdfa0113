/*
 * Marker type for the optional context object every web API stores.
 */
package com.belmetra.lib.commons.webapi.api.normal;

public interface IWebApiContext {
}
