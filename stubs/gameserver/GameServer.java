package gameserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the game's web service, on 127.0.0.1. It serves the two calls the app makes:
 * facebooklogin keeps a wallet of points per email and answers its balance; adsettings answers the
 * per-page ad configs from a JSON data file. Start: java -cp target/classes gameserver.GameServer [port]
 */
public class GameServer {

    private static final String ADS_FILE = "stubs/gameserver/adsettings.json";
    private static final int NEW_WALLET_POINTS = 10;

    private final HttpServer server;
    public final Map<String, Integer> wallets = new ConcurrentHashMap<>();

    public GameServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/index.php/webservice/facebooklogin", exchange -> answer(exchange, facebookLogin(form(exchange))));
        server.createContext("/index.php/webservice/adsettings", exchange -> answer(exchange, adSettings()));
        server.start();
    }

    /** The base URL the app's AppUtils.serverUrl takes to reach this server. */
    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/index.php/webservice/";
    }

    public void stop() {
        server.stop(0);
    }

    private String facebookLogin(Map<String, String> form) {
        String email = form.get("user_email");
        if (email == null || email.isEmpty()) {
            return "{\"statusCode\":1,\"server_message\":\"An email is required to sign in.\"}";
        }
        int points = wallets.computeIfAbsent(email, e -> NEW_WALLET_POINTS);
        return "{\"statusCode\":0,\"user_data\":{\"user_wallet_points\":\"" + points + "\"}}";
    }

    // The data file holds the "ads" array: one config per page.
    private String adSettings() throws IOException {
        return "{\"statusCode\":0,\"ads\":" + new String(Files.readAllBytes(Paths.get(ADS_FILE)), StandardCharsets.UTF_8) + "}";
    }

    private static Map<String, String> form(HttpExchange exchange) throws IOException {
        Map<String, String> fields = new HashMap<>();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                fields.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return fields;
    }

    private static void answer(HttpExchange exchange, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    public static void main(String[] args) throws IOException {
        GameServer server = new GameServer(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("game server stand-in at " + server.baseUrl());
    }
}
