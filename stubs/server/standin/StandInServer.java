/*
 * Stand-in for the app's tutorials and chat server, which can't be had here. It listens on
 * loopback and serves:
 *   GET  /tutorials/N  the tutorials of its data file whose id is N or more, as a JSON array
 *                      (the data file is a JSON array with one tutorial object a line);
 *   GET  /chat         every chat message posted so far, in order, as a JSON array;
 *   POST /chat         adds the JSON message object in the body; messages live in memory.
 * Start: java stubs/server/standin/StandInServer.java [port] [data file]
 */
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StandInServer {
    private static final Pattern ID = Pattern.compile("\"id\"\\s*:\\s*(\\d+)");

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        Path data = Paths.get(args.length > 1 ? args[1] : "stubs/server/tutorials.json");
        HttpServer server = start(port, data);
        System.out.println("Stand-in server on http://localhost:" + server.getAddress().getPort());
    }

    /** Starts the server on loopback; port 0 takes a free port. */
    public static HttpServer start(int port, final Path data) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        final List<String> messages = new ArrayList<>();
        server.createContext("/tutorials/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            int from = Integer.parseInt(path.substring(path.lastIndexOf('/') + 1));
            List<String> found = new ArrayList<>();
            for (String line : Files.readAllLines(data, StandardCharsets.UTF_8)) {
                String item = line.trim().replaceAll(",$", "");
                Matcher m = ID.matcher(item);
                if (item.startsWith("{") && m.find() && Integer.parseInt(m.group(1)) >= from) {
                    found.add(item);
                }
            }
            answer(exchange, found);
        });
        server.createContext("/chat", exchange -> {
            synchronized (messages) {
                if ("POST".equals(exchange.getRequestMethod())) {
                    messages.add(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).trim());
                }
                answer(exchange, messages);
            }
        });
        server.start();
        return server;
    }

    private static void answer(HttpExchange exchange, List<String> items) throws IOException {
        byte[] body = ("[" + String.join(",", items) + "]").getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
