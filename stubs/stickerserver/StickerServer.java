/*
 * Stand-in for the sticker server (http://www.sticker-cdn.example/myphotoeditor/...), which can't
 * be had here: a small HTTP server that serves the files of a folder, path for path, with
 * Content-Length, and 404 for a file it lacks. The app's URLs stay as written; point the JVM's
 * http.proxyHost/http.proxyPort at it. See README.
 *
 * Start: java stubs/stickerserver/StickerServer.java FOLDER [PORT]
 */
package stickerserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;

public class StickerServer {

    private final HttpServer server;

    /** Serves folder on 127.0.0.1 at port (0 takes a free one). */
    public StickerServer(File folder, int port) throws IOException {
        File root = folder.getCanonicalFile();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", exchange -> serve(root, exchange));
        server.start();
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private static void serve(File root, HttpExchange exchange) throws IOException {
        // A request through a proxy names the whole URL; only its path picks the file.
        File file = new File(root, exchange.getRequestURI().getPath()).getCanonicalFile();
        boolean inside = file.toPath().startsWith(root.toPath());
        if (!inside || !file.isFile()) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        byte[] body = Files.readAllBytes(file.toPath());
        // A known length is sent as Content-Length.
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    public static void main(String[] args) throws IOException {
        StickerServer server = new StickerServer(new File(args[0]), args.length > 1 ? Integer.parseInt(args[1]) : 8080);
        System.out.println("Serving " + args[0] + " on 127.0.0.1:" + server.getPort());
    }
}
