// Stand-in for the app-data server behind https://appdata.example, which can't be reached here:
// a plain HTTP server on 127.0.0.1 that serves the files of a folder. It also holds the setting
// that points the app at it: a https stream handler, installed once per JVM, that sends requests
// for the host appdata.example (that host only) to the server's port as plain HTTP.
package appdata;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;
import java.nio.file.Files;
import java.nio.file.Path;

public class AppDataServer {
    /** Serves the files of folder on a free port and sends appdata.example there. */
    public static HttpServer serve(final Path folder) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            Path file = folder.resolve(exchange.getRequestURI().getPath().substring(1));
            byte[] body = Files.isRegularFile(file) ? Files.readAllBytes(file) : null;
            exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
            if (body != null)
                exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        boolean first = System.getProperty("appdata.port") == null;
        System.setProperty("appdata.port", String.valueOf(server.getAddress().getPort()));
        if (first)
            sendAppDataHere();
        return server;
    }

    private static void sendAppDataHere() throws IOException {
        // Made before the factory is set, so it keeps the JDK's own https handler for other hosts.
        final URL direct = new URL("https://localhost/");
        URL.setURLStreamHandlerFactory(protocol -> !"https".equals(protocol) ? null : new URLStreamHandler() {
            @Override
            protected URLConnection openConnection(URL url) throws IOException {
                if (!"appdata.example".equals(url.getHost()))
                    return new URL(direct, url.toString()).openConnection();
                return new URL("http", "127.0.0.1", Integer.getInteger("appdata.port"), url.getFile()).openConnection();
            }
        });
    }
}
