// Stand-in for the app's own server (the *.example hosts), which can't be had: a plain HTTP server
// on this machine (the JDK's com.sun.net.httpserver). It answers each path with the data a run or a
// test gave for it, in the envelope the app parses: {"code":"1","msg":"success","data":...}. A path
// with nothing given gets {"code":"0","msg":"nothing given for <path>","data":null}. Every request
// it gets is kept (method, path, query, body, and the scheme the app asked for) so that a test can
// read what the app sent.
// The app reaches it when the system property "server.standin" holds its url() (MyApplication.initOkGo).
package standin.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;

public class StandInServer {

    /** One request as the stand-in got it. */
    public static class Received {
        public final String method;
        public final String path;
        public final String query;
        public final String body;
        /** The scheme the app asked for (http or https), as MyApplication's X-Forwarded-Proto tells it. */
        public final String scheme;

        Received(String method, String path, String query, String body, String scheme) {
            this.method = method;
            this.path = path;
            this.query = query;
            this.body = body;
            this.scheme = scheme;
        }

        /** The value of a field of the query or of a form body, or null when it was not sent. */
        public String param(String name) {
            for (String part : ((query == null ? "" : query) + "&" + body).split("&")) {
                int eq = part.indexOf('=');
                if (eq > 0 && decode(part.substring(0, eq)).equals(name)) {
                    return decode(part.substring(eq + 1));
                }
            }
            return null;
        }

        @Override
        public String toString() {
            return method + " " + path + (query == null ? "" : "?" + query)
                    + (body.isEmpty() ? "" : " " + body);
        }
    }

    private final HttpServer server;
    private final Map<String, String> answers = new ConcurrentHashMap<>();
    private final List<Received> received = new CopyOnWriteArrayList<>();

    public StandInServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
        server.setExecutor(Executors.newCachedThreadPool(runnable -> {
            Thread thread = new Thread(runnable, "server-standin");
            thread.setDaemon(true);
            return thread;
        }));
    }

    public StandInServer start() {
        server.start();
        return this;
    }

    public void stop() {
        server.stop(0);
    }

    /** Where the stand-in listens, e.g. http://127.0.0.1:41234 */
    public String url() {
        return "http://" + server.getAddress().getAddress().getHostAddress() + ":"
                + server.getAddress().getPort();
    }

    /** From now on the path (e.g. /api/sell/home-tradings) is answered with this JSON as data. */
    public void give(String path, String dataJson) {
        answers.put(path, "{\"code\":\"1\",\"msg\":\"success\",\"data\":" + dataJson + "}");
    }

    /** From now on the path is answered with this whole JSON, e.g. a failing code with its message. */
    public void answer(String path, String json) {
        answers.put(path, json);
    }

    /** Gives every file of a data set: dir/api/sell/home-tradings.json answers /api/sell/home-tradings. */
    public void giveAll(File dir) throws IOException {
        List<File> files = new ArrayList<>();
        collect(dir, files);
        for (File file : files) {
            String relative = dir.toPath().relativize(file.toPath()).toString().replace(File.separatorChar, '/');
            give("/" + relative.substring(0, relative.length() - ".json".length()),
                    new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8).trim());
        }
    }

    private static void collect(File dir, List<File> files) {
        File[] children = dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            if (child.isDirectory()) {
                collect(child, files);
            } else if (child.getName().endsWith(".json")) {
                files.add(child);
            }
        }
    }

    /** Every request got so far, oldest first. */
    public List<Received> received() {
        return new ArrayList<>(received);
    }

    /** The requests got so far for one path, oldest first. */
    public List<Received> received(String path) {
        List<Received> list = new ArrayList<>();
        for (Received request : received) {
            if (request.path.equals(path)) {
                list.add(request);
            }
        }
        return list;
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        received.add(new Received(exchange.getRequestMethod(), path,
                exchange.getRequestURI().getRawQuery(), read(exchange.getRequestBody()),
                exchange.getRequestHeaders().getFirst("X-Forwarded-Proto")));
        String answer = answers.get(path);
        if (answer == null) {
            answer = "{\"code\":\"0\",\"msg\":\"nothing given for " + path + "\",\"data\":null}";
        }
        byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json;charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    private static String decode(String text) {
        try {
            return URLDecoder.decode(text, "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            return text;
        }
    }
}
