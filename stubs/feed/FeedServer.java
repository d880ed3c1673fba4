// Stand-in for the wallpaper feed host https://wallpapers.example/, which can't be reached here:
// a small HTTP server on this machine that serves the feed files and the images they name from
// stubs/feed/files. "{base}" in a feed file becomes the server's own address.
package feed;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public final class FeedServer {

    public static final String HOST = "wallpapers.example";

    /**
     * Starts the server once per JVM and points https://wallpapers.example/ at it; returns its
     * address.
     */
    public static synchronized String start() throws IOException {
        String base = System.getProperty("feed.base");
        if (base != null) {
            return base;
        }
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        String self = "http://localhost:" + server.getAddress().getPort();
        server.createContext("/", exchange -> {
            File file = new File("stubs/feed/files", exchange.getRequestURI().getPath());
            byte[] body = file.isFile() ? Files.readAllBytes(file.toPath()) : null;
            if (body != null && file.getName().endsWith(".json")) {
                body = new String(body, StandardCharsets.UTF_8).replace("{base}", self).getBytes(StandardCharsets.UTF_8);
            }
            exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
            if (body != null) {
                exchange.getResponseBody().write(body);
            }
            exchange.close();
        });
        server.start();
        // Unlike the real network, every https URL is sent to this local server, and any host
        // other than wallpapers.example fails with an IOException.
        URL.setURLStreamHandlerFactory(protocol -> !"https".equals(protocol) ? null : new URLStreamHandler() {
            @Override
            protected URLConnection openConnection(URL url) throws IOException {
                if (!HOST.equals(url.getHost())) {
                    throw new IOException("only " + HOST + " is served here");
                }
                return new URL(self + url.getFile()).openConnection();
            }
        });
        System.setProperty("feed.base", self);
        return self;
    }
}
