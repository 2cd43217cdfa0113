/*
 * Marker type bounding every response class; declares no methods.
 */
package com.belmetra.lib.commons.webapi.api;

public interface IWebApiResponse {
}
