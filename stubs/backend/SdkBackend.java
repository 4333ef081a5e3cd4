// Stand-in for the SDK's backend: a small working HTTP server on loopback (see the class comment below and README).
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the SDK's backend: a small working HTTP server on loopback (the JDK's com.sun.net.httpserver),
 * written from the requests that the SDK's network code sends (network/interfaces) under the base URLs of the
 * SDK's URL settings (the manifest's meta-data under the pnd_*_url names: http://127.0.0.1:PORT/data/, /device/, /guides/, /app/):
 * GET init (the app's configuration, an InitModel), POST device (registers the device, a RegisterDeviceResponse),
 * POST session and debug (the session's setup and debug data), GET auth/token (a GetAuthTokenResponse),
 * POST errors (error reports), GET guides (the guides it holds: stubs/backend/guides.json, or the file that the
 * system property backend.guides names; GET guides/ID that guide, 404 for an id it doesn't hold), and any other POST (the analytics data that AnalyticsData sends to its URL).
 * It checks the app key: a request passes when one of its header values is the key it issued (the SDK's header names
 * are hidden); others get 401. With the kill switch on, every request gets 451 and the signed kill switch that
 * KillSwitchManager reads (a token whose payload is an AuthTokenErrorResponse). It keeps what it received.
 */
public final class SdkBackend {

    public final String appKey;
    public final List<String> received = Collections.synchronizedList(new ArrayList<>());
    public final List<String> devices = Collections.synchronizedList(new ArrayList<>());
    public final List<String> events = Collections.synchronizedList(new ArrayList<>());
    public final List<String> errors = Collections.synchronizedList(new ArrayList<>());
    public volatile String killedVersion;
    private final HttpServer server;

    /** Starts the server on loopback at the given port (the URL settings' port, 8080). */
    public SdkBackend(int port) throws IOException {
        appKey = token("{\"key\":\"key-" + port + "\",\"dataCenter\":\"local\"}");
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** Runs the server on its own: {@code java -cp target/classes backend.SdkBackend [port]}; prints its app key. */
    public static void main(String[] args) throws IOException {
        SdkBackend backend = new SdkBackend(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("backend on 127.0.0.1, app key " + backend.appKey);
    }

    /** An unsigned token (header.payload.signature, base64url) with the given payload, as app keys are. */
    public static String token(String payloadJson) {
        Base64.Encoder b64 = Base64.getUrlEncoder().withoutPadding();
        return b64.encodeToString("{\"alg\":\"none\"}".getBytes(StandardCharsets.UTF_8)) + "."
                + b64.encodeToString(payloadJson.getBytes(StandardCharsets.UTF_8)) + ".local";
    }

    /** The kill switch's answer: a token whose payload names the SDK versions it stops, no expiry. */
    public String killSwitchToken(String version) {
        return token("{\"errorId\":451,\"errorMessage\":\"stopped\",\"killSwitchModel\":{\"affectedVersions\":[\""
                + version + "\"]}}");
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String method = exchange.getRequestMethod();
        String path = exchange.getRequestURI().getPath();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        received.add(method + " " + path + (body.isEmpty() ? "" : " " + body));
        boolean keyed = exchange.getRequestHeaders().values().stream().anyMatch(v -> v.contains(appKey));
        if (killedVersion != null) {
            reply(exchange, 451, killSwitchToken(killedVersion));
        } else if (!keyed) {
            reply(exchange, 401, "{\"errorId\":401,\"errorMessage\":\"unknown app key\"}");
        } else if (path.endsWith("/init")) {
            reply(exchange, 200, "{\"initConfiguration\":{\"sessionTimeout\":1800}}");
        } else if (path.endsWith("/device")) {
            devices.add(body);
            reply(exchange, 200, "{\"id\":" + devices.size() + ",\"errorId\":0}");
        } else if (path.endsWith("/auth/token")) {
            reply(exchange, 200, "{\"accessToken\":\"" + token("{\"device\":" + devices.size() + "}")
                    + "\",\"promotedMetadataFields\":[]}");
        } else if (path.endsWith("/errors")) {
            errors.add(body);
            reply(exchange, 200, "{}");
        } else if ("GET".equals(method) && path.contains("/guides")) {
            String file = System.getProperty("backend.guides", "stubs/backend/guides.json");
            String guides = new String(Files.readAllBytes(Paths.get(file)), StandardCharsets.UTF_8);
            String id = path.substring(path.indexOf("/guides") + "/guides".length()).replace("/", "");
            boolean held = id.isEmpty() || id.equals(JsonParser.parseString(guides).getAsJsonObject()
                    .getAsJsonObject("content").getAsJsonObject("guide").get("id").getAsString());
            reply(exchange, held ? 200 : 404, held ? guides : "{}");
        } else if ("POST".equals(method)) {
            events.add(body);
            reply(exchange, 200, "{}");
        } else {
            reply(exchange, 404, "{}");
        }
    }

    private static void reply(HttpExchange exchange, int code, String text) throws IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().add("Content-Type", "application/json");
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
