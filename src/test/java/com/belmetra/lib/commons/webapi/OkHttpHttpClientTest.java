/*
 * Runs OkHttpHttpClient against a JDK HttpServer on a free local port, with one handler per case.
 * The handlers are an echoing profile endpoint, an endpoint answering in the state/msg/data
 * envelope, an HTTP 500, and a malformed JSON body. The tests check JSON mapping into Profile,
 * envelope success and failure, the error type for each kind of failure, and the two abstract web
 * API classes built on the same client. startServer makes a fresh server and client for each test,
 * and stopServer stops the server.
 */
package com.belmetra.lib.commons.webapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.robolectric.RuntimeEnvironment;

import com.belmetra.lib.commons.webapi.api.IWebApiResponse;
import com.belmetra.lib.commons.webapi.api.MethodType;
import com.belmetra.lib.commons.webapi.api.normal.AbstractDownloadWebApi;
import com.belmetra.lib.commons.webapi.api.normal.AbstractNormalWebApi;
import com.belmetra.lib.commons.webapi.api.qstar.QstarApiResponse;
import com.belmetra.lib.commons.webapi.api.qstar.QstarApiResponseError;
import com.belmetra.lib.commons.webapi.httpclient.ApiError;
import com.belmetra.lib.commons.webapi.httpclient.HttpCodeError;
import com.belmetra.lib.commons.webapi.httpclient.HttpIOError;
import com.belmetra.lib.commons.webapi.httpclient.JsonError;
import com.belmetra.lib.commons.webapi.httpclient.okhttp.DefaultDnsOverHttpsDns;
import com.belmetra.lib.commons.webapi.httpclient.okhttp.DefaultOkHttpClientCreator;
import com.belmetra.lib.commons.webapi.httpclient.okhttp.OkHttpHttpClient;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class OkHttpHttpClientTest {
    private HttpServer server;
    private String base;
    private OkHttpHttpClient client;

    /**
     * Public fields named like the JSON keys name and channels, which the client's conversion
     * fills.
     */
    public static class Profile implements IWebApiResponse {
        public String name;
        public int channels;
    }

    @Before
    public void startServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/profile", exchange -> {
            String query = exchange.getRequestURI().getQuery();
            // Returns the text after the first '=' of the query as name, so user=ann gives "ann";
            // channels is always 3.
            reply(exchange, 200, "{\"name\":\"" + query.substring(query.indexOf('=') + 1) + "\",\"channels\":3}");
        });
        // Only POST gets state 10000 with a data object; any other method gets state 20001 and msg
        // "refused".
        server.createContext("/qstar", exchange -> reply(exchange, 200,
                "POST".equals(exchange.getRequestMethod())
                        ? "{\"state\":\"10000\",\"data\":{\"name\":\"ok\",\"channels\":1}}"
                        : "{\"state\":\"20001\",\"msg\":\"refused\"}"));
        server.createContext("/broken", exchange -> reply(exchange, 500, "oops"));
        server.createContext("/garbage", exchange -> reply(exchange, 200, "{not json"));
        server.start();
        // Port 0 picks a free port, and the real port is read back after start.
        base = "http://127.0.0.1:" + server.getAddress().getPort();
        client = new OkHttpHttpClient(RuntimeEnvironment.getApplication(), DefaultOkHttpClientCreator.create().build());
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    private static void reply(com.sun.net.httpserver.HttpExchange exchange, int code, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        // Sends the exact byte length as the response length; closing the body stream ends the
        // exchange.
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static Map<String, String> params(String key, String value) {
        Map<String, String> map = new HashMap<>();
        map.put(key, value);
        return map;
    }

    @Test
    public void jsonIsConvertedAndMakersEnvelopeChecked() throws ApiError {
        // The params become the query string, so the echoed name shows they were sent.
        Profile profile = client.get(base + "/profile", params("user", "ann"), Profile.class);
        assertEquals("ann", profile.name);
        assertEquals(3, profile.channels);

        // POST returns the success envelope, and its data is converted to Profile.
        QstarApiResponse<Profile> ok = client.postQstarApiResponse(base + "/qstar", params("a", "b"), Profile.class);
        assertEquals("ok", ok.data.name);
        try {
            // The same URL by GET returns state 20001, which must raise QstarApiResponseError
            // carrying the response's msg.
            client.getQstarApiResponse(base + "/qstar", new HashMap<>(), Profile.class);
            fail();
        } catch (QstarApiResponseError e) {
            assertEquals("refused", e.getResponse().msg);
        }
        // an address such as this machine's is used as it is, without asking a resolver
        assertTrue(new DefaultDnsOverHttpsDns().isIp4("127.0.0.1"));
    }

    @Test
    public void failuresMapToTheirErrorTypes() throws IOException {
        try {
            // A 500 must raise HttpCodeError with that code; any other ApiError fails the test.
            client.rawGet(base + "/broken", new HashMap<>());
            fail();
        } catch (HttpCodeError e) {
            assertEquals(500, e.getHttpCode());
        } catch (ApiError e) {
            fail(e.toString());
        }
        try {
            // A 200 whose body is not JSON must raise JsonError.
            client.get(base + "/garbage", new HashMap<>(), Profile.class);
            fail();
        } catch (ApiError e) {
            assertTrue(e instanceof JsonError);
        }
        int closedPort;
        // Binds and closes a free port, so nothing listens there and the connection is refused.
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        try {
            // A refused connection must raise HttpIOError.
            client.rawPost("http://127.0.0.1:" + closedPort + "/profile", new HashMap<>());
            fail();
        } catch (ApiError e) {
            assertTrue(e instanceof HttpIOError);
        }
    }

    /**
     * The 20 s timeout turns a hang into a test failure.
     */
    @Test(timeout = 20000)
    public void downloadApiReportsAnHttpErrorInsteadOfWaitingForever() {
        // prepare adds nothing, and handle fails the test if the 500 body is passed to it. query
        // must instead raise an ApiError whose message contains 500.
        AbstractDownloadWebApi<Profile> api = new AbstractDownloadWebApi<Profile>(client, null) {
            @Override
            protected void prepare(Map<String, String> headers, Map<String, String> parameters) {
            }

            @Override
            protected void handle(InputStream is) {
                fail("no body is handed on for an HTTP error");
            }

            @Override
            protected String getApiUrl() {
                return base + "/broken";
            }
        };
        try {
            api.query();
            fail();
        } catch (ApiError e) {
            assertTrue(e.getMessage().contains("500"));
        }
    }

    @Test
    public void normalApiSendsItsParameters() throws ApiError {
        AbstractNormalWebApi<Profile> api = new AbstractNormalWebApi<Profile>(client, null, MethodType.GET) {
            @Override
            protected void prepare(Map<String, String> headers, Map<String, String> parameters) {
                // Parameters added in prepare go out with the GET, and /profile echoes user back
                // as name.
                parameters.put("user", "bob");
            }

            @Override
            protected String getApiUrl() {
                return base + "/profile";
            }
        };
        assertEquals("bob", api.query().name);
    }
}
