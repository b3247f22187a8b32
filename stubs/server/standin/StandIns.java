// Stands in for the outside hosts the app and its ad SDKs call (mapped to 127.0.0.1 by stubs/hosts):
// one HTTP listener on port 80, and an HTTPS one on 443 when -Dstandin.keystore names a JKS keystore
// (password "changeit"), each handing a request to the stand-in registered for its Host header.
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.security.KeyStore;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class StandIns {
    static final Map<String, HttpHandler> HOSTS = new ConcurrentHashMap<>();
    private static HttpServer http;

    public static void register(String host, HttpHandler handler) {
        HOSTS.put(host.toLowerCase(), handler);
    }

    public static synchronized void start() {
        if (http != null) return;
        AppServer app = new AppServer();
        register("api.example", app);
        register("appcenter.example", app);
        register("dev.sdk-host.example", new RenlaraAdServer());
        SelmetiaAdServer selmetia = new SelmetiaAdServer();
        register("sdk-api.example", selmetia);
        register("sdk.example", selmetia);
        try {
            InetAddress local = InetAddress.getByName("127.0.0.1");
            HttpServer server = HttpServer.create(new InetSocketAddress(local, 80), 0);
            String keystore = System.getProperty("standin.keystore");
            if (keystore != null) {
                char[] pass = "changeit".toCharArray();
                KeyStore ks = KeyStore.getInstance("JKS");
                try (InputStream in = new FileInputStream(keystore)) {
                    ks.load(in, pass);
                }
                KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
                kmf.init(ks, pass);
                SSLContext ssl = SSLContext.getInstance("TLS");
                ssl.init(kmf.getKeyManagers(), null, null);
                HttpsServer https = HttpsServer.create(new InetSocketAddress(local, 443), 0);
                https.setHttpsConfigurator(new HttpsConfigurator(ssl));
                serve(https);
            }
            serve(server);
            http = server;
        } catch (Exception e) {
            throw new IllegalStateException("stand-ins could not start", e);
        }
    }

    /** Started from a daemon thread, so the server's own threads are daemons and never hold the JVM open. */
    private static void serve(HttpServer server) throws InterruptedException {
        server.createContext("/", StandIns::dispatch);
        server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stand-in");
            t.setDaemon(true);
            return t;
        }));
        Thread starter = new Thread(server::start);
        starter.setDaemon(true);
        starter.start();
        starter.join();
    }

    static void dispatch(HttpExchange ex) throws IOException {
        String host = ex.getRequestHeaders().getFirst("Host");
        HttpHandler handler = host == null ? null : HOSTS.get(host.replaceFirst(":\\d+$", "").toLowerCase());
        try {
            if (handler != null) handler.handle(ex);
            else ex.sendResponseHeaders(404, -1);
        } catch (RuntimeException e) {
            e.printStackTrace();
            ex.sendResponseHeaders(500, -1);
        } finally {
            ex.close();
        }
    }
}
