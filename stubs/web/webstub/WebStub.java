// Stand-in for the web sites that the app scrapes, which can't be reached here: a loopback HTTP server
// that serves the files of a folder by host and path (<folder>/<host>/<path>, index.html for a path
// that ends in /), used as the JVM's HTTP proxy, with https addresses opened as http through it, so
// that the app's own Jsoup.connect calls reach it unchanged.
package webstub;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;
import java.nio.file.Files;
import java.nio.file.Path;

public final class WebStub {
    private final HttpServer server;

    private WebStub(HttpServer server) {
        this.server = server;
    }

    /** Serves the files under root until stop, as this JVM's HTTP proxy. */
    public static WebStub start(Path root) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            URI uri = exchange.getRequestURI();
            String host = uri.getHost() != null ? uri.getHost()
                    : exchange.getRequestHeaders().getFirst("Host").replaceFirst(":\\d+$", "");
            String path = uri.getPath().endsWith("/") ? uri.getPath() + "index.html" : uri.getPath();
            Path file = root.resolve(host + path).normalize();
            if (file.startsWith(root) && Files.isRegularFile(file)) {
                byte[] body = Files.readAllBytes(file);
                exchange.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
                exchange.sendResponseHeaders(200, body.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(body);
                }
            } else {
                exchange.sendResponseHeaders(404, -1);
            }
            exchange.close();
        });
        server.start();
        System.setProperty("http.proxyHost", server.getAddress().getHostString());
        System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
        try {
            URL.setURLStreamHandlerFactory(protocol -> "https".equals(protocol) ? new URLStreamHandler() {
                @Override
                protected URLConnection openConnection(URL url) throws IOException {
                    // The request goes out as plain http through the proxy with no TLS, unlike a
                    // real https connection.
                    return new URL("http", url.getHost(), url.getPort(), url.getFile()).openConnection();
                }
            } : null);
        } catch (Error alreadySet) {
            // Once a JVM: the factory of an earlier start stays, and goes through the proxy set above.
        }
        return new WebStub(server);
    }

    public void stop() {
        server.stop(0);
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
    }
}
