/*
 * Remembers the port given to either the j or k overload, so getBaseUrl can build a loopback HTTP
 * address for that port.
 */
package com.belmetra.lib.commons.streamRecorder.proxy;

import com.koushikdutta.async.AsyncServer;
import com.koushikdutta.async.AsyncServerSocket;
import com.koushikdutta.async.http.server.AsyncHttpServer;

public class ProxyServer extends AsyncHttpServer {
	protected int port = 0;
	
	@Override
	public AsyncServerSocket listen(int port) {
		this.port = port;
		
		return super.listen(port);
	}
	
	@Override
	public AsyncServerSocket listen(AsyncServer config, int port) {
		this.port = port;
		return super.listen(config, port);
	}
	
	public String getBaseUrl() {
		return "http://127.0.0.1:" + port;
	}
}
