package cookapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/** The stub backend answers each endpoint from its data, computed from the request. */
public class StubServerTest {
    private static StubServer server;

    @BeforeClass
    public static void start() throws IOException {
        server = new StubServer();
        server.start(0);
    }

    @AfterClass
    public static void stop() {
        server.stop();
    }

    private static JsonObject post(String endpoint, String body) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(server.baseUrl() + endpoint).openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        try (OutputStream out = connection.getOutputStream()) {
            out.write(body.getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = connection.getInputStream()) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            in.transferTo(bytes);
            return new JsonParser().parse(bytes.toString("UTF-8")).getAsJsonObject();
        }
    }

    private static List<String> names(JsonElement list) {
        List<String> names = new ArrayList<>();
        for (JsonElement e : list.getAsJsonArray()) names.add(e.getAsJsonObject().get("name").getAsString());
        return names;
    }

    @Test
    public void recipeListsPageAndFilterByTheRequest() throws IOException {
        JsonObject first = post("api/cook/recommend", "{\"page\":1,\"size\":10}");
        assertEquals(0, first.get("code").getAsInt());
        assertEquals(10, first.getAsJsonArray("data").size());
        assertEquals(5, post("api/cook/recommend", "{\"page\":3,\"size\":10}").getAsJsonArray("data").size());
        // The older screens send no size and no body: ten from page 1.
        assertEquals(10, post("api/cook/recommend", "").getAsJsonArray("data").size());

        assertEquals(List.of("番茄炒蛋", "红烧肉", "麻婆豆腐", "宫保鸡丁", "白切鸡", "可乐鸡翅"),
                names(post("api/cook/query", "{\"page\":1,\"size\":10,\"id\":\"302\"}").get("data")));
        assertEquals(List.of("麻婆豆腐"), names(post("api/cook/query", "{\"page\":1,\"classId\":\"302\",\"keywords\":\"豆腐\"}").get("data")));
        // A keyword also matches the names of a recipe's classes.
        assertEquals(6, post("api/cook/query", "{\"page\":1,\"size\":10,\"keyword\":\"家常菜\"}").getAsJsonArray("data").size());
        assertEquals(List.of("红烧肉", "水煮鱼", "番茄炒蛋"),
                names(post("api/cook/top", "{\"page\":1,\"size\":3}").get("data")));
        assertEquals(List.of("番茄炒蛋", "红烧肉", "麻婆豆腐", "宫保鸡丁", "水煮鱼"),
                names(post("api/cook/multipleClass", "{\"page\":1,\"classId\":\"224,310\",\"classMultiple\":true}").get("data")));
        assertEquals(List.of("宫保鸡丁"),
                names(post("api/cook/multipleClass", "{\"page\":1,\"classId\":\"224\",\"classMultiple\":false,\"keywords\":\"丁\"}").get("data")));
    }

    @Test
    public void monthsMenusMealsAndDetailComeFromTheData() throws IOException {
        JsonArray months = post("api/cook/monthhonor", "").getAsJsonArray("data");
        assertEquals("2026年03月", months.get(0).getAsString());
        assertEquals(5, post("api/cook/monthhonorRecipes", "{\"page\":1,\"size\":10,\"keyword\":\"2026年02月\"}").getAsJsonArray("data").size());
        assertEquals(2, post("api/cook/monthhonorRecipes", "{\"page\":2,\"size\":10,\"keyword\":\"2026年03月\"}").getAsJsonArray("data").size());

        assertEquals(10, post("api/cook/menu/pop", "{\"page\":1}").getAsJsonArray("data").size());
        assertEquals(List.of("街头小吃"), names(post("api/cook/menu/pop", "{\"page\":1,\"keyword\":\"小吃\"}").get("data")));
        assertEquals(List.of("番茄炒蛋", "红烧肉", "可乐鸡翅"), names(post("api/cook/menu/pop/recipes", "{\"page\":1,\"id\":\"1\"}").get("data")));

        JsonObject meals = post("api/cook/recommend/haveMeals", "{\"classId\":\"37\",\"userId\":\"u\",\"page\":1,\"size\":10}").getAsJsonObject("data");
        assertEquals("深夜食堂，温暖你的胃", meals.get("desc").getAsString());
        assertEquals(List.of("小馄饨", "红油抄手", "章鱼烧", "蚵仔煎"), names(meals.get("recipess")));

        // Listed without its detail while detailGetState is 0; the detail call gives it whole.
        JsonObject listed = post("api/cook/query", "{\"page\":1,\"size\":10,\"keyword\":\"宫保\"}").getAsJsonArray("data").get(0).getAsJsonObject();
        assertTrue(!listed.has("instruction"));
        JsonObject detail = post("api/cook/recipesDetail", "{\"page\":1,\"size\":1,\"id\":\"4\"}").getAsJsonObject("data");
        assertEquals(1, detail.get("detailGetState").getAsInt());
        assertTrue(detail.get("instruction").getAsString().contains("鸡丁上浆滑熟"));
        assertTrue(detail.get("cover").getAsString().startsWith(server.baseUrl() + "img/"));
        assertEquals(404, post("api/cook/recipesDetail", "{\"id\":\"999\"}").get("code").getAsInt());
    }

    @Test
    public void adSwitchImagesAndUnknownPaths() throws IOException {
        JsonObject known = post("api/version/state", "{\"version\":\"huawei\",\"channelId\":1,\"project\":\"cook\"}");
        assertEquals(1, known.getAsJsonObject("data").get("examineStatus").getAsInt());
        assertTrue(post("api/version/state", "{\"version\":\"other\",\"project\":\"cook\"}").get("data").isJsonNull());

        HttpURLConnection image = (HttpURLConnection) new URL(server.baseUrl() + "img/r1.png").openConnection();
        assertEquals("image/png", image.getContentType());
        HttpURLConnection missing = (HttpURLConnection) new URL(server.baseUrl() + "api/cook/none").openConnection();
        assertEquals(404, missing.getResponseCode());
    }
}
