/*
 * SocketException subtype that Downloader reports when the server answers HTTP 404.
 */
package com.belmetra.lib.commons.filedownloader;

import java.net.SocketException;

public class NotFoundError extends SocketException {

    public NotFoundError(String message) {
        super(message);
    }
}
