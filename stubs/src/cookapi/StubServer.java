/*
 * Stand-in for the recipe backend (the /toolapi/api/... endpoints), which cannot be reached from
 * here. It answers every endpoint the app calls from stubs/resources/cookapi/recipes.json,
 * computing each answer from the request, in the {code, msg, data} envelope the app parses, and
 * serves a placeholder image for every picture it names. It never calls out.
 *
 * Run alone: mvn -B compile exec:java -Dexec.mainClass=cookapi.StubServer [-Dexec.args=PORT]
 */
package cookapi;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.function.Predicate;

/**
 * Loads the recipe data and the placeholder picture once, in the constructor, and `start` must run
 * before `baseUrl` or `stop`, which read the server it creates. Each request goes through
 * `handle`: any path under `img/` gets the same placeholder bytes, and any path under `api/` has
 * its JSON body parsed and passed to `answer`, which picks an endpoint by path. Endpoints that
 * list recipes filter them with `select` and `matches`, cut a page with `page`, and rewrite
 * picture paths into URLs on the request's Host through `withImages`. Each answer is wrapped by
 * `envelope`. An unknown path gets a 404, while any `RuntimeException`, a malformed body among
 * them, still gets HTTP 200 with code 500 in the envelope.
 */
public class StubServer {
    public static final String ROOT = "/toolapi/";
    private static final String[] DETAIL_FIELDS = {"ingredientDetail", "instruction", "tip", "coverDetail"};

    private final JsonObject data;
    private final byte[] image;
    private HttpServer server;

    public StubServer() throws IOException {
        data = new JsonParser().parse(new InputStreamReader(resource("recipes.json"), StandardCharsets.UTF_8)).getAsJsonObject();
        image = readAll(resource("placeholder.png"));
    }

    public static void main(String[] args) throws IOException {
        StubServer stub = new StubServer();
        stub.start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Recipe stub server at " + stub.baseUrl());
    }

    /** Listens on loopback; port 0 takes a free one. */
    public void start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    /** The address the app's base URLs are set to, ending in /toolapi/. */
    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + ROOT;
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        try {
            if (path.startsWith(ROOT + "img/")) {
                send(exchange, 200, "image/png", image);
                return;
            }
            JsonElement answer = path.startsWith(ROOT + "api/") ? answer(path.substring(ROOT.length()), body(exchange), exchange) : null;
            if (answer == null) {
                send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            } else {
                send(exchange, 200, "application/json; charset=utf-8", answer.toString().getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            send(exchange, 200, "application/json; charset=utf-8",
                    envelope(500, "bad request: " + e.getMessage(), JsonNull.INSTANCE).toString().getBytes(StandardCharsets.UTF_8));
        }
    }

    private JsonElement answer(String endpoint, JsonObject req, HttpExchange exchange) {
        String host = "http://" + exchange.getRequestHeaders().getFirst("Host") + ROOT;
        switch (endpoint) {
            case "api/version/state":
                return versionState(req);
            case "api/cook/recommend":
                return recipes(req, host, r -> true, null);
            case "api/cook/query":
                return recipes(req, host, matches(first(req, "classId", "id"), false, first(req, "keywords", "keyword")), null);
            case "api/cook/multipleClass":
                return recipes(req, host, matches(text(req, "classId"), bool(req, "classMultiple"), text(req, "keywords")), null);
            case "api/cook/top":
                return recipes(req, host, r -> true, Comparator.comparingDouble((JsonObject r) -> r.get("score").getAsDouble()).reversed());
            case "api/cook/monthhonor":
                JsonArray months = new JsonArray();
                for (JsonElement month : data.getAsJsonArray("months")) {
                    months.add(month.getAsJsonObject().get("name"));
                }
                return envelope(0, "success", months);
            case "api/cook/monthhonorRecipes":
                return envelope(0, "success", page(req, inMonth(text(req, "keyword")), host));
            case "api/cook/recipesDetail":
                return detail(text(req, "id"), host);
            case "api/cook/recommend/haveMeals":
                return haveMeals(req, host);
            case "api/cook/menu/pop":
                return menus(req, host);
            case "api/cook/menu/pop/recipes":
                String menuId = text(req, "id");
                return recipes(req, host, r -> r.has("popMenuId") && r.get("popMenuId").getAsString().equals(menuId), null);
            default:
                return null;
        }
    }

    private JsonObject versionState(JsonObject req) {
        for (JsonElement e : data.getAsJsonArray("versions")) {
            JsonObject version = e.getAsJsonObject();
            if (version.get("project").getAsString().equals(text(req, "project"))
                    && version.get("version").getAsString().equals(text(req, "version"))) {
                return envelope(0, "success", version);
            }
        }
        return envelope(404, "no such version", JsonNull.INSTANCE);
    }

    /** A page of the recipes that pass the filter, in data order or the given order. */
    private JsonObject recipes(JsonObject req, String host, Predicate<JsonObject> filter, Comparator<JsonObject> order) {
        return envelope(0, "success", page(req, select(filter, order), host));
    }

    private List<JsonObject> select(Predicate<JsonObject> filter, Comparator<JsonObject> order) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray("recipes")) {
            if (filter.test(e.getAsJsonObject())) found.add(e.getAsJsonObject());
        }
        if (order != null) found.sort(order);
        return found;
    }

    private JsonArray page(JsonObject req, List<JsonObject> all, String host) {
        int page = Math.max(1, number(req, "page", 1));
        int size = Math.max(1, number(req, "size", 10));
        JsonArray out = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(all.size(), page * size); i++) {
            JsonObject item = withImages(all.get(i), host);
            // A recipe whose detail is not fetched yet is listed without it.
            if (item.has("detailGetState") && item.get("detailGetState").getAsInt() == 0) {
                for (String field : DETAIL_FIELDS) item.remove(field);
            }
            out.add(item);
        }
        return out;
    }

    private JsonObject detail(String id, String host) {
        for (JsonObject recipe : select(r -> r.get("id").getAsString().equals(id), null)) {
            JsonObject full = withImages(recipe, host);
            full.addProperty("detailGetState", 1);
            return envelope(0, "success", full);
        }
        return envelope(404, "no recipe " + id, JsonNull.INSTANCE);
    }

    private JsonObject haveMeals(JsonObject req, String host) {
        String classId = text(req, "classId");
        JsonObject meals = new JsonObject();
        JsonElement desc = data.getAsJsonObject("mealDescs").get(classId);
        meals.addProperty("desc", desc == null ? "今日推荐" : desc.getAsString());
        meals.add("recipess", page(req, select(matches(classId, false, null), null), host));
        return envelope(0, "success", meals);
    }

    private JsonObject menus(JsonObject req, String host) {
        String keyword = text(req, "keyword");
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray("menus")) {
            JsonObject menu = e.getAsJsonObject();
            if (keyword.isEmpty() || menu.get("name").getAsString().contains(keyword)) found.add(menu);
        }
        return envelope(0, "success", page(req, found, host));
    }

    /** In one class (or, when multiple, any of a comma-separated list) and naming the keyword. */
    private Predicate<JsonObject> matches(String classId, boolean multiple, String keyword) {
        List<String> wanted = classId == null || classId.isEmpty() ? null
                : multiple ? Arrays.asList(classId.split(",")) : List.of(classId);
        return r -> {
            List<String> classes = Arrays.asList(r.get("classId").getAsString().split(","));
            if (wanted != null && wanted.stream().noneMatch(classes::contains)) return false;
            if (keyword == null || keyword.isEmpty()) return true;
            StringBuilder text = new StringBuilder(r.get("name").getAsString());
            if (r.has("ingredient")) text.append(r.get("ingredient").getAsString());
            for (String c : classes) {
                JsonElement name = data.getAsJsonObject("classes").get(c);
                if (name != null) text.append(' ').append(name.getAsString());
            }
            return text.toString().contains(keyword);
        };
    }

    /** The month's recipes in their order of merit. */
    private List<JsonObject> inMonth(String month) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray("months")) {
            if (e.getAsJsonObject().get("name").getAsString().equals(month)) {
                for (JsonElement id : e.getAsJsonObject().getAsJsonArray("recipes")) {
                    found.addAll(select(r -> r.get("id").equals(id), null));
                }
            }
        }
        return found;
    }

    /** A copy whose image paths, the steps' pictures among them, are full URLs on this server. */
    private static JsonObject withImages(JsonObject item, String host) {
        JsonObject copy = item.deepCopy();
        for (String field : new String[]{"cover", "coverDetail"}) {
            if (copy.has(field)) copy.addProperty(field, host + copy.get(field).getAsString());
        }
        if (copy.has("instruction")) {
            JsonArray steps = new JsonParser().parse(copy.get("instruction").getAsString()).getAsJsonArray();
            for (JsonElement step : steps) {
                String url = step.getAsJsonObject().get("url").getAsString();
                if (!url.isEmpty()) step.getAsJsonObject().addProperty("url", host + url);
            }
            copy.addProperty("instruction", steps.toString());
        }
        return copy;
    }

    private static JsonObject envelope(int code, String msg, JsonElement payload) {
        JsonObject out = new JsonObject();
        out.addProperty("code", code);
        out.addProperty("msg", msg);
        out.add("data", payload);
        return out;
    }

    private static String first(JsonObject req, String name, String other) {
        String value = text(req, name);
        return value.isEmpty() ? text(req, other) : value;
    }

    private static String text(JsonObject req, String name) {
        JsonElement value = req.get(name);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    private static boolean bool(JsonObject req, String name) {
        JsonElement value = req.get(name);
        return value != null && !value.isJsonNull() && value.getAsBoolean();
    }

    private static int number(JsonObject req, String name, int fallback) {
        JsonElement value = req.get(name);
        return value == null || value.isJsonNull() ? fallback : value.getAsInt();
    }

    private static JsonObject body(HttpExchange exchange) throws IOException {
        String text = new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8).trim();
        return text.isEmpty() ? new JsonObject() : new Gson().fromJson(text, JsonObject.class);
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static InputStream resource(String name) {
        return StubServer.class.getResourceAsStream("/cookapi/" + name);
    }

    private static byte[] readAll(InputStream in) throws IOException {
        try (InputStream stream = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = stream.read(buffer)) != -1; ) out.write(buffer, 0, n);
            return out.toByteArray();
        }
    }
}
