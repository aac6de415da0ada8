/*
 * Backend replacement for the car-wash app: a stand-in for the app's server, which can't be had.
 * This file is its HTTP side (JDK com.sun.net.httpserver): it listens on 127.0.0.1, reads POST bodies
 * (form-url-encoded or multipart), hands them to Backend, and answers HTTP 200 with the JSON wrapper;
 * it also serves the placeholder images and uploaded photos. The console takes "complete BOOKING_ID"
 * (a washer finishing a booking) and "quit"; without a console it serves until stopped.
 *
 * Start:  java ... backend.BackendServer [port]   (port also from -Dcarclean.backend.port, default 8080)
 */
package backend;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;

public class BackendServer {

    private final HttpServer server;
    private final Backend backend;

    /** Starts on 127.0.0.1:port (0 takes a free port) with the catalogue of the seed file. */
    public BackendServer(int port, Path seedFile) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        backend = new Backend(seedFile, "http://127.0.0.1:" + server.getAddress().getPort() + "/");
        Path images = seedFile.toAbsolutePath().getParent().resolve("images");
        server.createContext("/", exchange -> {
            try {
                handle(exchange, images);
            } catch (RuntimeException e) {
                e.printStackTrace();
                send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
            }
        });
        server.setExecutor(Executors.newFixedThreadPool(4));
        server.start();
    }

    public static Path defaultSeed() {
        return Paths.get(System.getProperty("carclean.backend.seed", "stubs/backend/seed.json"));
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public Backend backend() {
        return backend;
    }

    public void stop() {
        server.stop(0);
        ((java.util.concurrent.ExecutorService) server.getExecutor()).shutdownNow();
    }

    private void handle(HttpExchange exchange, Path images) throws IOException {
        String path = exchange.getRequestURI().getPath().substring(1);
        if (path.startsWith("images/") || path.startsWith("uploads/")) {
            byte[] image = path.startsWith("images/")
                    ? readImage(images, path.substring("images/".length()))
                    : backend.upload(path.substring("uploads/".length()));
            if (image == null) {
                send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            } else {
                send(exchange, 200, path.endsWith(".png") ? "image/png" : "image/jpeg", image);
            }
            return;
        }
        Map<String, String> fields = new HashMap<>();
        Map<String, byte[]> files = new HashMap<>();
        byte[] body = readAll(exchange.getRequestBody());
        String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
        if (type.startsWith("multipart/form-data")) {
            parseMultipart(body, type.substring(type.indexOf("boundary=") + "boundary=".length()), fields, files);
        } else {
            parseForm(new String(body, StandardCharsets.UTF_8), fields);
        }
        Object answer = backend.call(path, fields, files);
        send(exchange, 200, "application/json; charset=utf-8", new Gson().toJson(answer).getBytes(StandardCharsets.UTF_8));
    }

    private static byte[] readImage(Path images, String name) throws IOException {
        Path file = images.resolve(name).normalize();
        return file.startsWith(images) && Files.isRegularFile(file) ? Files.readAllBytes(file) : null;
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toByteArray();
    }

    static void parseForm(String body, Map<String, String> fields) {
        for (String pair : body.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            fields.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
    }

    /** Text parts go to fields, parts with a filename to files (by their form name). */
    static void parseMultipart(byte[] body, String boundary, Map<String, String> fields, Map<String, byte[]> files) {
        String text = new String(body, StandardCharsets.ISO_8859_1);
        String delimiter = "--" + boundary.replace("\"", "");
        for (String part : text.split(java.util.regex.Pattern.quote(delimiter))) {
            int headerEnd = part.indexOf("\r\n\r\n");
            if (headerEnd < 0) {
                continue;
            }
            String headers = part.substring(0, headerEnd);
            String content = part.substring(headerEnd + 4);
            if (content.endsWith("\r\n")) {
                content = content.substring(0, content.length() - 2);
            }
            String name = attribute(headers, "name");
            if (name == null) {
                continue;
            }
            if (attribute(headers, "filename") != null) {
                files.put(name, content.getBytes(StandardCharsets.ISO_8859_1));
            } else {
                fields.put(name, new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        }
    }

    private static String attribute(String headers, String attribute) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("[; ]" + attribute + "=\"([^\"]*)\"").matcher(headers);
        return m.find() ? m.group(1) : null;
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : Integer.getInteger("carclean.backend.port", 8080);
        BackendServer server = new BackendServer(port, defaultSeed());
        System.out.println("Backend replacement listening on " + server.baseUrl()
                + " (type \"complete BOOKING_ID\" to finish a booking, \"quit\" to stop)");
        BufferedReader console = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = console.readLine()) != null; ) {
            String[] words = line.trim().split("\\s+");
            if (words[0].equals("quit")) {
                server.stop();
                return;
            } else if (words[0].equals("complete") && words.length == 2) {
                System.out.println(server.backend().completeBooking(words[1]) ? "Booking " + words[1] + " completed" : "No such booking");
            }
        }
        // No console (standard input closed): serve until the process is stopped.
    }
}
