/*
 * Runs CommonNao against a local HttpServer that replies to every path with the status, encoding
 * and body that reply() sets, and records each request's headers. startReplyServer points api.host
 * at it. JUnit runs the base class's @Before first, so this setting replaces the one that
 * AppTestBase made.
 */
package com.solladex.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.fail;

import com.dorvira.name.AppTestBase;
import com.solladex.base.util.BUtil;
import com.solladex.base.util.Des3;
import com.solladex.bus.base.CommonNao;
import com.solladex.bus.cache.InfoCache;
import com.solladex.bus.entity.User;
import com.solladex.bus.util.Configuration;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.List;
import java.util.zip.GZIPOutputStream;

/** CommonNao's requests against a server whose replies each case sets. */
public class HiNaoTest extends AppTestBase {

    /**
     * Owned by each test instance; created in startReplyServer and stopped in stopReplyServer.
     */
    private HttpServer http;
    private int code;
    private String encoding;
    private byte[] body;
    /**
     * The server's handler thread adds to this list while the test thread reads it, hence the
     * concurrent list.
     */
    private final List<Headers> requests = new CopyOnWriteArrayList<>();

    @Before
    public void startReplyServer() throws Exception {
        // Port 0 lets the system pick a free port, which is read back for api.host.
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/", ex -> {
            requests.add(ex.getRequestHeaders());
            if (encoding != null) {
                ex.getResponseHeaders().set("Content-Encoding", encoding);
            }
            // The length sent is that of the bytes actually written, so gzip replies declare their
            // packed size.
            ex.sendResponseHeaders(code, body.length);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
        });
        http.start();
        System.setProperty("api.host", "http://127.0.0.1:" + http.getAddress().getPort());
    }

    @After
    public void stopReplyServer() {
        // Delay 0 stops at once; api.host is cleared afterwards by AppTestBase.stopServer.
        http.stop(0);
    }

    /**
     * Must be called before each request. With an encoding, the body is gzipped and the header is
     * set to match, so the client has to unpack it.
     */
    private void reply(int code, String encoding, String text) throws Exception {
        this.code = code;
        this.encoding = encoding;
        body = text.getBytes(StandardCharsets.UTF_8);
        if (encoding != null) {
            ByteArrayOutputStream zipped = new ByteArrayOutputStream();
            try (GZIPOutputStream gzip = new GZIPOutputStream(zipped)) {
                gzip.write(body);
            }
            body = zipped.toByteArray();
        }
    }

    /**
     * A reply with state 0 whose data is the welcome image name.
     */
    private static final String WELCOME = "{\"status\":{\"state\":0},\"data\":\"w.jpg\"}";

    @Test
    public void nonOkRepliesFailAndGzipRepliesAreUnpacked() throws Exception {
        // 201 fails just as 500 does, so any status other than 200 is refused with the message
        // "<status>处理异常", for example "500处理异常".
        for (int status : new int[]{500, 201}) {
            reply(status, null, WELCOME);
            try {
                new CommonNao().obtainWelcomeImageName();
                fail("status " + status + " was read");
            } catch (Exception e) {
                assertEquals(status + "处理异常", e.getMessage());
            }
        }
        reply(200, "gzip", WELCOME);
        // The same JSON sent gzipped comes back as "w.jpg", so the client unpacks it before
        // parsing.
        assertEquals("w.jpg", new CommonNao().obtainWelcomeImageName());
    }

    @Test
    public void requestsCarryTheAppKeyAFreshAuthAndTheAccount() throws Exception {
        User user = new User();
        user.setUuid("u-7");
        // The user stored in InfoCache gives the account sent with each request.
        HiManager.getBean(InfoCache.class).setUserInfo(user);
        reply(200, null, WELCOME);
        new CommonNao().obtainWelcomeImageName();
        // Two identical calls give two recorded requests to compare.
        new CommonNao().obtainWelcomeImageName();

        String appKey = BUtil.converIntsToString(Configuration.APP_KEY);
        String secret = BUtil.converIntsToString(Configuration.APP_SECRET);
        Headers first = requests.get(0);
        // The ud header carries the current user's uuid, and ak carries the app key as decoded
        // from Configuration.
        assertEquals("u-7", first.getFirst("ud"));
        assertEquals(appKey, first.getFirst("ak"));
        // auth is Des3-encrypted with the app secret; decoding it gives JSON that names the app
        // key.
        JSONObject auth = new JSONObject(Des3.decode(secret, first.getFirst("auth")));
        assertEquals(appKey, auth.getString("appKey"));
        // The two auth values differ, so each request builds its auth anew rather than reusing
        // one.
        assertNotEquals(first.getFirst("auth"), requests.get(1).getFirst("auth"));
    }
}
