package sdk.pendo.io.call;

import static org.junit.Assert.assertEquals;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import com.sun.net.httpserver.HttpServer;
import okhttp3.ResponseBody;
import org.junit.Test;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.http.GET;
import sdk.pendo.io.l5.l;

/** A service declared with the SDK's Observable (l5.l) gets one from the call adapter, as NetworkClient builds it. */
public class CallAdapterFactoryTest {

    interface Service {
        @GET("init")
        l<Response<ResponseBody>> init();
    }

    @Test
    public void aServiceCallGivesTheResponseThroughTheSdkObservable() throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/init", exchange -> {
            byte[] body = "{}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        try {
            Service service = new Retrofit.Builder().baseUrl("http://127.0.0.1:" + server.getAddress().getPort() + "/")
                    .addCallAdapterFactory(CallAdapterFactory.create()).build().create(Service.class);
            Response<ResponseBody> response = service.init().c();
            String body = response.body().string();
            System.out.println("service answered " + response.code() + " " + body);
            assertEquals(200, response.code());
            assertEquals("{}", body);
        } finally {
            server.stop(0);
        }
    }
}
