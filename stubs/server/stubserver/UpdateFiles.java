package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the file server that holds the games' new versions, part of the stand-in server
 * (see StubServer). It serves each published file at its path under /files/, from a given byte
 * (Range: bytes=N-) on, in 16 KB pieces, each file on its own thread. A test may hold the sending,
 * as a slow network would, to watch or pause a download midway.
 */
public final class UpdateFiles {

    private final StubServer server;

    private final Map<String, byte[]> files = new ConcurrentHashMap<String, byte[]>();

    private boolean held;

    UpdateFiles(StubServer server, HttpServer http) {
        this.server = server;
        http.createContext("/files/", exchange -> {
            Thread send = new Thread(() -> send(exchange));
            send.setDaemon(true);
            send.start();
        });
    }

    /** Publishes a game's new version: the server holds its file at the path, under the file's MD5. */
    public void publish(String appKey, String version, String path, byte[] apk) throws Exception {
        files.put(path, apk);
        String md5 = String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(apk)));
        server.publishVersion(appKey, version, path, md5);
    }

    /** While held, no file gets more than the pieces already sent. */
    public synchronized void hold(boolean held) {
        this.held = held;
        notifyAll();
    }

    private synchronized void waitWhileHeld() throws InterruptedException {
        while (held) {
            wait();
        }
    }

    private void send(HttpExchange exchange) {
        String path = exchange.getRequestURI().getPath();
        String range = exchange.getRequestHeaders().getFirst("Range");
        server.log.add(path + " Range " + range);
        byte[] file = files.get(path);
        try {
            if (file == null) {
                exchange.sendResponseHeaders(404, -1);
                return;
            }
            int start = range == null ? 0 : Integer.parseInt(range.substring("bytes=".length(), range.indexOf('-')));
            exchange.getResponseHeaders().set("Content-Type", "application/vnd.android.package-archive");
            exchange.getResponseHeaders().set("Accept-Ranges", "bytes");
            if (range != null) {
                exchange.getResponseHeaders().set("Content-Range",
                        "bytes " + start + "-" + (file.length - 1) + "/" + file.length);
            }
            exchange.sendResponseHeaders(range == null ? 200 : 206, file.length - start);
            OutputStream out = exchange.getResponseBody();
            for (int at = start; at < file.length; at += 16384) {
                out.write(file, at, Math.min(16384, file.length - at));
                out.flush();
                waitWhileHeld();
            }
        } catch (IOException | InterruptedException e) {
            // the client stopped reading (a pause, or only the length was wanted)
        } finally {
            exchange.close();
        }
    }
}
