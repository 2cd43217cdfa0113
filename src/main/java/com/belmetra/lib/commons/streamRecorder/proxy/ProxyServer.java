/*
 * Remembers the port given to either the j or k overload, so getBaseUrl can build a loopback HTTP
 * address for that port.
 */
package com.belmetra.lib.commons.streamRecorder.proxy;

import c.c.a.c0.j.f_2;
import c.c.a.h_2;
import c.c.a.i_2;

public class ProxyServer extends f_2 {
	protected int port = 0;
	
	@Override
	public i_2 j(int port) {
		this.port = port;
		
		return super.j(port);
	}
	
	@Override
	public i_2 k(h_2 config, int port) {
		this.port = port;
		return super.k(config, port);
	}
	
	public String getBaseUrl() {
		return "http://127.0.0.1:" + port;
	}
}
