package sdk.pendo.io.errors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import com.sun.net.httpserver.HttpServer;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** KeyFetcher fetches a key's bytes over the served OkHttp through the y2 short names, from a loopback server. */
public class KeyFetcherTest {

    private HttpServer server;
    private final OkHttpClient client = new OkHttpClient();

    @Before
    public void start() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/key", exchange -> {
            byte[] body = "-----KEY-----".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.createContext("/missing", exchange -> {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
        });
        server.start();
    }

    @After
    public void stop() {
        server.stop(0);
    }

    private byte[] fetch(String path) throws InterruptedException {
        String url = "http://127.0.0.1:" + server.getAddress().getPort() + path;
        sdk.pendo.io.y2.e call = new sdk.pendo.io.y2.e(client.newCall(new Request.Builder().url(url).build()));
        return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) -> KeyFetcher.fetch(call, continuation));
    }

    @Test
    public void fetchesTheBodyBytes() throws InterruptedException {
        byte[] bytes = fetch("/key");
        System.out.println("key fetched: " + new String(bytes, StandardCharsets.UTF_8));
        assertEquals("-----KEY-----", new String(bytes, StandardCharsets.UTF_8));
    }

    @Test
    public void anUnsuccessfulResponseFailsWithItsCode() throws InterruptedException {
        try {
            fetch("/missing");
            fail();
        } catch (Exception e) {
            System.out.println("key fetch failed: " + e);
            assertEquals(IOException.class, e.getClass());
            assertEquals("404", e.getMessage());
        }
    }
}
