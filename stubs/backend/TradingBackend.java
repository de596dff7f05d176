/*
 * Stand-in for the app's trading backend (the server behind TradingService), which trades on the
 * exchange and cannot be had here. It serves TradingService's endpoints on this machine. What the
 * exchange would hold (markets, price ticks, orders, open positions) comes from exchange.json beside
 * it; each user's keys and configs are kept in memory, apart by the caller's ID token.
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.melralix.trader.trading.entity.TradingConfig;
import com.melralix.trader.trading.entity.UpdateApiKeysRequest;
import com.melralix.trader.trading.entity.UserDetailsResponse;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;

public final class TradingBackend {
    private final Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ss").serializeNulls().create();
    private final JsonObject exchange;
    private final Set<String> cancelled = ConcurrentHashMap.newKeySet();
    private final Map<String, UpdateApiKeysRequest> keys = new ConcurrentHashMap<>();
    private final Map<String, Map<String, TradingConfig>> configs = new ConcurrentHashMap<>();
    private final HttpServer server;

    /** Starts serving at the base URL that the app reads, e.g. "http://127.0.0.1:8765/". */
    public static TradingBackend start(String baseUrl) throws IOException {
        URI uri = URI.create(baseUrl);
        return new TradingBackend(new InetSocketAddress(uri.getHost(), uri.getPort()));
    }

    private TradingBackend(InetSocketAddress address) throws IOException {
        exchange = JsonParser.parseReader(new InputStreamReader(
                TradingBackend.class.getResourceAsStream("exchange.json"), StandardCharsets.UTF_8)).getAsJsonObject();
        server = HttpServer.create(address, 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange call) throws IOException {
        String token = call.getRequestHeaders().getFirst("Authorization");
        String route = call.getRequestMethod() + " " + call.getRequestURI().getPath();
        String[] path = call.getRequestURI().getPath().split("/");
        String body = new String(call.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        try {
            if (token == null || !token.contains(":")) {
                reply(call, 401, error("Not signed in"));
                return;
            }
            Map<String, TradingConfig> userConfigs = configs.computeIfAbsent(token, t -> new TreeMap<>());
            if (route.equals("GET /me")) {
                reply(call, 200, gson.toJsonTree(user(token)));
            } else if (route.equals("POST /me/keys") || route.equals("PATCH /me/keys")) {
                keys.put(token, gson.fromJson(body, UpdateApiKeysRequest.class));
                reply(call, 200, gson.toJsonTree(user(token)));
            } else if (route.equals("GET /configs")) {
                reply(call, 200, gson.toJsonTree(new ArrayList<>(userConfigs.values())));
            } else if (route.equals("POST /configs")) {
                TradingConfig config = gson.fromJson(body, TradingConfig.class);
                userConfigs.put(config.getMarketName(), config);
                reply(call, 200, gson.toJsonTree(config));
            } else if (route.startsWith("POST /configs/create/")) {
                reply(call, 200, gson.toJsonTree(userConfigs.computeIfAbsent(path[3], TradingConfig::new)));
            } else if (route.startsWith("DELETE /configs/")) {
                reply(call, 200, gson.toJsonTree(userConfigs.remove(path[2]) != null));
            } else if (route.equals("GET /markets")) {
                reply(call, 200, exchange.get("markets"));
            } else if (route.equals("GET /marketSummaries")) {
                reply(call, 200, summaries(userConfigs));
            } else if (route.equals("GET /orders")) {
                reply(call, 200, orders());
            } else if (route.startsWith("DELETE /orders/")) {
                if (!orderIds().contains(path[2])) {
                    reply(call, 404, error("No order " + path[2]));
                    return;
                }
                cancelled.add(path[2]);
                JsonObject response = new JsonObject();
                response.addProperty("uuid", path[2]);
                reply(call, 200, response);
            } else if (route.equals("GET /openPositions")) {
                reply(call, 200, exchange.get("openPositions"));
            } else {
                reply(call, 404, error("No such endpoint: " + route));
            }
        } catch (RuntimeException e) {
            reply(call, 400, error(String.valueOf(e.getMessage())));
        }
    }

    private UserDetailsResponse user(String token) {
        UpdateApiKeysRequest stored = keys.get(token);
        boolean keySet = stored != null && stored.getApiKey() != null;
        boolean secretSet = stored != null && stored.getApiSecret() != null;
        String username = token.substring(token.indexOf(':') + 1);
        return new UserDetailsResponse(username, true, keySet && secretSet, keySet, secretSet, keySet && secretSet);
    }

    /** One summary per stored config: the config, its market's ticks for its period and the open positions' result. */
    private JsonArray summaries(Map<String, TradingConfig> userConfigs) {
        JsonArray summaries = new JsonArray();
        for (TradingConfig config : userConfigs.values()) {
            JsonObject chart = new JsonObject();
            chart.addProperty("tickInterval", config.getPeriod().name());
            JsonObject marketTicks = exchange.getAsJsonObject("ticks").getAsJsonObject(config.getMarketName());
            chart.add("ticks", marketTicks == null ? new JsonArray() : marketTicks.get(config.getPeriod().name()));
            BigDecimal base = BigDecimal.ZERO;
            BigDecimal usd = BigDecimal.ZERO;
            for (JsonElement element : exchange.getAsJsonArray("openPositions")) {
                JsonObject position = element.getAsJsonObject();
                if (position.getAsJsonObject("openPosition").get("marketName").getAsString().equals(config.getMarketName())) {
                    base = base.add(position.get("currentResultValue").getAsBigDecimal());
                    JsonElement positionUsd = position.get("currentResultValueUsd");
                    usd = positionUsd == null || positionUsd.isJsonNull() ? usd : usd.add(positionUsd.getAsBigDecimal());
                }
            }
            JsonObject results = new JsonObject();
            results.addProperty("marketName", config.getMarketName());
            results.addProperty("resultBaseCurrency", base);
            results.addProperty("resultUsd", usd);
            JsonObject summary = new JsonObject();
            summary.add("tradingConfig", gson.toJsonTree(config));
            summary.add("chartTicks", chart);
            summary.add("results", results);
            summaries.add(summary);
        }
        return summaries;
    }

    private JsonArray orders() {
        JsonArray orders = exchange.getAsJsonArray("orders").deepCopy();
        for (JsonElement order : orders) {
            JsonObject object = order.getAsJsonObject();
            object.addProperty("cancelInitiated", cancelled.contains(object.get("uuid").getAsString()));
        }
        return orders;
    }

    private Set<String> orderIds() {
        Set<String> ids = ConcurrentHashMap.newKeySet();
        exchange.getAsJsonArray("orders").forEach(order -> ids.add(order.getAsJsonObject().get("uuid").getAsString()));
        return ids;
    }

    private static JsonObject error(String message) {
        JsonObject error = new JsonObject();
        error.addProperty("message", message);
        return error;
    }

    private void reply(HttpExchange call, int status, JsonElement json) throws IOException {
        byte[] bytes = gson.toJson(json).getBytes(StandardCharsets.UTF_8);
        call.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        call.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = call.getResponseBody()) {
            out.write(bytes);
        }
    }
}
