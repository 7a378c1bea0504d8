// Stand-in for the app's theme/caption/music content server (not to be had): a small HTTP server on loopback
// (free port) answering com.renrilin.network.RenriLinApiClient.ApiInterface (list, homepage, more) from the
// categories and items a test puts into it, and serving the files put into it (bundles, sounds, ...) by URL path.
// fill(file) puts in a sample from a JSON file (sample-content.json beside this file, for the start command).
package contentserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Content: categories (id, name, image, items) filed under a section. The homepage answers the home sections
 * ("theme", "audio", "highlight", "sticker_text", "profile_dp_maker_frames", "animated_stickers") with the
 * first page of each category; "list" answers the categories filed under its category_id (e.g. "33" for
 * particles), each paged from its offset; "more" answers page N (1 = the homepage's page) of the category
 * named by theme_ids. Files are served by path (GET, with Range); the answers name the file folders below.
 */
public final class ContentServer implements AutoCloseable {
    public static final String[] HOME_SECTIONS =
            {"theme", "audio", "highlight", "sticker_text", "profile_dp_maker_frames", "animated_stickers"};

    /** One category: its items are the JSON objects the app reads (e.g. "Id", "tn", "b", "s", "ti", "g"). */
    public static final class Category {
        public final String section, id, name;
        public String image = "";
        public final List<JsonObject> items = new CopyOnWriteArrayList<>();

        Category(String section, String id, String name) {
            this.section = section;
            this.id = id;
            this.name = name;
        }

        /** Adds an item given as JSON text; returns this category. */
        public Category add(String itemJson) {
            items.add(JsonParser.parseString(itemJson).getAsJsonObject());
            return this;
        }

        List<JsonObject> page(int from, int size) {
            int start = Math.max(0, Math.min(from, items.size()));
            return items.subList(start, Math.min(items.size(), start + size));
        }
    }

    private final HttpServer http;
    private final ExecutorService executor = Executors.newCachedThreadPool();
    private final Map<String, Category> categories = Collections.synchronizedMap(new LinkedHashMap<>());
    private final Map<String, byte[]> files = new ConcurrentHashMap<>();
    /** Every request, as "METHOD /path" followed by its form fields for the API ("POST /list category_id=33&..."). */
    public final List<String> requests = new CopyOnWriteArrayList<>();
    /** Items per page on every endpoint. */
    public volatile int pageSize = 10;
    /** Set to answer every API call with this HTTP status (e.g. 500) instead of content. */
    public volatile int failStatus = 0;

    private ContentServer() throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/", this::handle);
        http.setExecutor(executor);
        http.start();
    }

    /** Starts a server on a free loopback port. */
    public static ContentServer start() {
        try {
            return new ContentServer();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** "http://127.0.0.1:PORT/": the value for the system property renrilin.content.server. */
    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    /** Adds (or replaces) a category under a section; fill it with add(...). */
    public Category addCategory(String section, String id, String name) {
        Category category = new Category(section, id, name);
        categories.put(section + "/" + id, category);
        return category;
    }

    /** Serves bytes at a path, e.g. putFile("bundles/love.unity3d", data) -> baseUrl() + "bundles/love.unity3d". */
    public void putFile(String path, byte[] content) {
        files.put(path.startsWith("/") ? path.substring(1) : path, content);
    }

    /** Puts in the content of a JSON file: {"categories": [{"section", "id", "name", "items": [...]}], "files": {path: text}}. */
    public ContentServer fill(String file) throws IOException {
        JsonObject sample = JsonParser.parseString(Files.readString(Paths.get(file))).getAsJsonObject();
        for (JsonElement element : sample.getAsJsonArray("categories")) {
            JsonObject category = element.getAsJsonObject();
            Category added = addCategory(category.get("section").getAsString(), category.get("id").getAsString(),
                    category.get("name").getAsString());
            for (JsonElement item : category.getAsJsonArray("items")) added.items.add(item.getAsJsonObject());
        }
        for (Map.Entry<String, JsonElement> entry : sample.getAsJsonObject("files").entrySet()) {
            putFile(entry.getKey(), entry.getValue().getAsString().getBytes(StandardCharsets.UTF_8));
        }
        return this;
    }

    /** The folder URLs the answers name: bundle_path, sound_path, thumb_big_path, thumb_small_path, category_path. */
    public String bundlePath() { return baseUrl() + "bundles/"; }
    public String soundPath() { return baseUrl() + "sounds/"; }
    public String thumbBigPath() { return baseUrl() + "thumbs/big/"; }
    public String thumbSmallPath() { return baseUrl() + "thumbs/small/"; }
    public String categoryPath() { return baseUrl() + "categories/"; }

    @Override
    public void close() {
        http.stop(0);
        executor.shutdownNow();
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            // Dropping the leading slash lets the path match the keys putFile stores.
            String path = exchange.getRequestURI().getPath().substring(1);
            String method = exchange.getRequestMethod();
            if (method.equals("POST")) {
                String body = new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8);
                // The request is logged before failStatus is checked, so failed calls still show
                // in requests.
                requests.add("POST /" + path + " " + body);
                if (failStatus != 0) {
                    send(exchange, failStatus, "application/json", "{\"message\":\"error\"}".getBytes(StandardCharsets.UTF_8));
                    return;
                }
                Map<String, String> form = parseForm(body);
                JsonObject answer = path.equals("list") ? list(form) : path.equals("homepage") ? homepage()
                        : path.equals("more") ? more(form) : null;
                if (answer == null) {
                    send(exchange, 404, "text/plain", new byte[0]);
                } else {
                    send(exchange, 200, "application/json", answer.toString().getBytes(StandardCharsets.UTF_8));
                }
                return;
            }
            requests.add(method + " /" + path);
            byte[] content = files.get(path);
            if (content == null) {
                send(exchange, 404, "text/plain", new byte[0]);
                return;
            }
            String range = exchange.getRequestHeaders().getFirst("Range");
            // Only an open-ended "bytes=N-" range is honoured; any other Range value gets the
            // whole file with 200. A start past the end is clamped, so it gives an empty 206.
            if (range != null && range.startsWith("bytes=") && range.endsWith("-")) {
                int from = Math.min(content.length, Integer.parseInt(range.substring(6, range.length() - 1)));
                exchange.getResponseHeaders().set("Content-Range",
                        "bytes " + from + "-" + (content.length - 1) + "/" + content.length);
                byte[] rest = new byte[content.length - from];
                System.arraycopy(content, from, rest, 0, rest.length);
                send(exchange, 206, "application/octet-stream", method.equals("HEAD") ? null : rest);
            } else {
                send(exchange, 200, "application/octet-stream", method.equals("HEAD") ? null : content);
            }
        } finally {
            exchange.close();
        }
    }

    /** The categories filed under category_id, each with the page of items from offset. */
    private JsonObject list(Map<String, String> form) {
        int offset = parseInt(form.get("offset"));
        JsonArray data = new JsonArray();
        for (Category category : snapshot()) {
            if (!category.section.equals(form.get("category_id"))) continue;
            JsonObject entry = new JsonObject();
            entry.addProperty("Id", category.id);
            entry.addProperty("Cat_Name", category.name);
            entry.addProperty("Category_image", category.image);
            entry.addProperty("themes_total_count", String.valueOf(category.items.size()));
            entry.add("themes", toArray(category.page(offset, pageSize)));
            data.add(entry);
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("message", "success");
        answer.addProperty("bundle_path", bundlePath());
        answer.addProperty("thumb_small_path", thumbSmallPath());
        answer.addProperty("category_path", categoryPath());
        answer.add("data", data);
        return answer;
    }

    /** The home sections, each a list of categories with their first page. */
    private JsonObject homepage() {
        JsonObject themes = new JsonObject();
        for (String section : HOME_SECTIONS) {
            JsonArray list = new JsonArray();
            for (Category category : snapshot()) {
                if (category.section.equals(section)) list.add(categoryJson(category, 0));
            }
            themes.add(section, list);
        }
        JsonObject paths = new JsonObject();
        paths.addProperty("bundle_path", bundlePath());
        paths.addProperty("sound_path", soundPath());
        paths.addProperty("thumb_big_path", thumbBigPath());
        paths.addProperty("thumb_small_path", thumbSmallPath());
        JsonObject data = new JsonObject();
        data.add("themes", themes);
        data.add("themes_path", paths);
        JsonObject answer = new JsonObject();
        answer.addProperty("message", "success");
        answer.add("data", data);
        return answer;
    }

    /** Page N of the category whose id is theme_ids (else category_id); no category: an empty page. */
    private JsonObject more(Map<String, String> form) {
        int page = Math.max(1, parseInt(form.get("page")));
        Category found = null;
        for (String key : new String[]{"theme_ids", "category_id"}) {
            for (Category category : snapshot()) {
                // The first match wins, and theme_ids is tried before category_id. Ids are matched
                // across all sections.
                if (found == null && category.id.equals(form.get(key))) found = category;
            }
        }
        JsonArray data = new JsonArray();
        // Page 1 starts at item 0. With pageSize 10, page 3 starts at item 20, and a page below 1
        // is raised to 1.
        JsonObject entry = found == null ? new JsonObject() : categoryJson(found, (page - 1) * pageSize);
        if (found == null) entry.add("themes", new JsonArray());
        data.add(entry);
        JsonObject answer = new JsonObject();
        answer.addProperty("message", "success");
        answer.add("data", data);
        return answer;
    }

    private JsonObject categoryJson(Category category, int from) {
        JsonObject entry = new JsonObject();
        entry.addProperty("id", category.id);
        entry.addProperty("cat_name", category.name);
        entry.add("themes", toArray(category.page(from, pageSize)));
        return entry;
    }

    private List<Category> snapshot() {
        // Iterating a synchronized map's view needs its lock. The copy also lets a handler loop
        // while categories are added.
        synchronized (categories) {
            return new ArrayList<>(categories.values());
        }
    }

    private static JsonArray toArray(List<JsonObject> items) {
        JsonArray array = new JsonArray();
        for (JsonObject item : items) array.add(item.deepCopy());
        return array;
    }

    private static Map<String, String> parseForm(String body) {
        Map<String, String> form = new HashMap<>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return form;
    }

    private static int parseInt(String value) {
        try {
            return value == null ? 0 : Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        return in.readAllBytes();
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        if (body == null) {
            exchange.sendResponseHeaders(status, -1);
            return;
        }
        // HttpServer takes a length of 0 as a chunked body, so an empty body is sent as -1,
        // meaning no body.
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
