/*
 * Listens on the loopback address only and remembers the port it got, so getBaseUrl can build a
 * loopback HTTP address for that port; port 0 asks for a free one.
 */
package com.belmetra.lib.commons.streamRecorder.proxy;

import com.koushikdutta.async.AsyncServer;
import com.koushikdutta.async.AsyncServerSocket;
import com.koushikdutta.async.http.server.AsyncHttpServer;

import java.net.InetAddress;

public class ProxyServer extends AsyncHttpServer {
	protected int port = 0;
	
	@Override
	public AsyncServerSocket listen(int port) {
		this.port = port;
		
		return super.listen(port);
	}
	
	@Override
	public AsyncServerSocket listen(AsyncServer config, int port) {
		AsyncServerSocket socket = config.listen(InetAddress.getLoopbackAddress(), port, getListenCallback());
		this.port = socket == null ? port : socket.getLocalPort();
		return socket;
	}
	
	public String getBaseUrl() {
		return "http://127.0.0.1:" + port;
	}
}
