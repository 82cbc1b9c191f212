/*
 * Stand-in for the shop's API (https://shop.example/api/), which cannot be had here: a small HTTP
 * server on 127.0.0.1 that answers every call of com.lanretia.kmdshopping.api.IApi from the data in
 * stubs/shop.json. Lists are filtered and grouped from that data; login issues tokens and checkout
 * accepts only those. It is not the real server, and keeps nothing after it stops.
 */
package shop;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.FileReader;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class ShopStub {
    private static final String[] IT = {"laptops", "desktops", "computer_accessories", "computer_components"};
    private static final String[] GAMING = {"gaming_laptops", "gaming_mouses", "gaming_keyboards", "gaming_headphones"};
    private static final String[] MOBILE = {"smartphones", "tablets", "mobile_accessories", "iPhones", "iPads"};
    private final JsonObject data;
    private final HttpServer server;
    private final Set<String> tokens = ConcurrentHashMap.newKeySet();
    private final List<String> orders = new ArrayList<>();

    /** Starts on the given port of 127.0.0.1; 0 takes a free one. */
    public ShopStub(int port) throws IOException {
        try (FileReader reader = new FileReader("stubs/shop.json", StandardCharsets.UTF_8)) {
            data = JsonParser.parseReader(reader).getAsJsonObject();
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/api/", this::handle);
        server.start();
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/api/";
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        Map<String, String> form = new HashMap<>();
        for (String pair : new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).split("&")) {
            String[] kv = pair.split("=", 2);
            if (kv.length == 2) {
                form.put(kv[0], URLDecoder.decode(kv[1], StandardCharsets.UTF_8));
            }
        }
        JsonObject body;
        synchronized (this) {
            body = answer(exchange.getRequestURI().getPath().substring("/api/".length()).split("/"), form,
                    exchange.getRequestHeaders().getFirst("Authorization"));
        }
        byte[] bytes = body.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private JsonObject answer(String[] path, Map<String, String> form, String authorization) {
        switch (path[0]) {
            case "categories":
            case "brands":
                return path.length == 1 ? ok(path[0], data.get(path[0]))
                        : ok("items", items(path[0].equals("brands") ? "brand_id" : "category_id", path[1], null));
            case "banners":
                return ok("banners", data.get("banners"));
            case "items":
                JsonObject item = find("items", path[1]);
                return item == null ? fail(404, "No such item")
                        : ok("related_items", items("category_id", item.get("category_id").getAsString(), path[1]));
            case "bestseller":
                JsonObject lists = ok("message", new JsonPrimitive("Best sellers"));
                for (String list : path[1].equals("it") ? IT : path[1].equals("mobile") ? MOBILE : GAMING) {
                    lists.add(list, items("category_id", categoryOf(list), null));
                }
                return lists;
            case "states":
                if (path.length == 1) {
                    JsonArray states = data.getAsJsonArray("states").deepCopy();
                    states.forEach(state -> state.getAsJsonObject().remove("townships"));
                    return ok("states", states);
                }
                JsonObject state = find("states", path[1]);
                return state == null ? fail(404, "No such state") : ok("townships", state.get("townships"));
            case "login":
                return login(form.get("email"), form.get("password"));
            case "checkout":
                return checkout(form, authorization);
            default:
                return fail(404, "No such call");
        }
    }

    private JsonObject login(String email, String password) {
        for (JsonElement user : data.getAsJsonArray("users")) {
            JsonObject u = user.getAsJsonObject();
            if (u.get("email").getAsString().equals(email) && u.get("password").getAsString().equals(password)) {
                String token = UUID.randomUUID().toString();
                tokens.add(token);
                JsonObject answer = ok("message", new JsonPrimitive("Logged in"));
                answer.addProperty("token", token);
                answer.addProperty("token_type", "Bearer");
                return answer;
            }
        }
        return fail(401, "Wrong email or password");
    }

    /** item_id and qty are comma-separated, one entry per cart row in the same order. */
    private JsonObject checkout(Map<String, String> form, String authorization) {
        if (authorization == null || !authorization.startsWith("Bearer ") || !tokens.contains(authorization.substring(7))) {
            return fail(401, "Log in first");
        }
        String[] ids = form.getOrDefault("item_id", "").split(",");
        String[] quantities = form.getOrDefault("qty", "").split(",");
        JsonObject township = null;
        for (JsonElement state : data.getAsJsonArray("states")) {
            for (JsonElement t : state.getAsJsonObject().getAsJsonArray("townships")) {
                if (t.getAsJsonObject().get("id").getAsString().equals(form.get("township_id"))) {
                    township = t.getAsJsonObject();
                }
            }
        }
        if (township == null) {
            return fail(422, "Choose a township");
        }
        if (ids[0].isEmpty() || ids.length != quantities.length) {
            return fail(422, "Each item needs a quantity");
        }
        List<String> lines = new ArrayList<>();
        long total = 0;
        for (int i = 0; i < ids.length; i++) {
            JsonObject item = find("items", ids[i]);
            int quantity = quantities[i].matches("[1-9][0-9]{0,3}") ? Integer.parseInt(quantities[i]) : 0;
            if (item == null || quantity == 0) {
                return fail(422, "No item " + ids[i] + " in quantity " + quantities[i]);
            }
            lines.add(quantity + " x " + item.get("name").getAsString());
            total += quantity * item.get("price").getAsLong();
        }
        orders.add(String.format(Locale.US, "Order %d: %s, %,d MMK to %s", orders.size() + 1,
                String.join(", ", lines), total, township.get("name").getAsString()));
        return ok("message", new JsonPrimitive(orders.get(orders.size() - 1)));
    }

    /** The items whose field equals value, but for the item with id except, each with its category. */
    private JsonArray items(String field, String value, String except) {
        JsonArray found = new JsonArray();
        for (JsonElement element : data.getAsJsonArray("items")) {
            JsonObject item = element.getAsJsonObject().deepCopy();
            if (item.get(field).getAsString().equals(value) && !item.get("id").getAsString().equals(except)) {
                item.add("category", find("categories", item.get("category_id").getAsString()));
                found.add(item);
            }
        }
        return found;
    }

    /** The category whose English name, in lower case with _ for spaces, names the list. */
    private String categoryOf(String list) {
        for (JsonElement category : data.getAsJsonArray("categories")) {
            String name = category.getAsJsonObject().get("name").getAsString().split("/")[0];
            if (name.toLowerCase(Locale.ROOT).replace(' ', '_').equals(list)) {
                return category.getAsJsonObject().get("id").getAsString();
            }
        }
        return "";
    }

    private JsonObject find(String list, String id) {
        for (JsonElement element : data.getAsJsonArray(list)) {
            if (element.getAsJsonObject().get("id").getAsString().equals(id)) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonObject ok(String key, JsonElement value) {
        return body(200, key, value);
    }

    private static JsonObject fail(int code, String message) {
        return body(code, "message", new JsonPrimitive(message));
    }

    private static JsonObject body(int code, String key, JsonElement value) {
        JsonObject body = new JsonObject();
        body.addProperty("code", code);
        body.add(key, value);
        return body;
    }
}
