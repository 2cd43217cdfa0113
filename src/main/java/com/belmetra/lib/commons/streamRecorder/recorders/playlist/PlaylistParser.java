/*
 * Each parse call returns segment URLs, in playlist order, from a freshly fetched playlist.
 */
package com.belmetra.lib.commons.streamRecorder.recorders.playlist;

import com.belmetra.lib.commons.webapi.httpclient.ApiError;

import java.io.IOException;
import java.util.List;

public interface PlaylistParser {
	List<String> parse() throws ApiError, IOException;
}
