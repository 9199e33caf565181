// Local replacement for the servers the app calls (store API, sign-in, upgrade check, earnings
// center, images, file downloads, the ad mediation server and the mumudroid union API), which
// cannot be had. One JDK HttpServer on 127.0.0.1 answers them all by path; the app is pointed at it
// by the system property appstore.server = base(). Data comes from store-data.json on the class path.
package stubs.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

public class StoreServer {
    static final int PAGE_SIZE = 10;
    static final Pattern IMAGE_SIZE = Pattern.compile("/(\\d{1,4})x(\\d{1,4})/");

    final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    final HttpServer http;
    final ExecutorService pool;
    final JsonObject data;
    final List<JsonObject> apps = new ArrayList<>();
    /** Articles of the earnings center per token, newest last. */
    final Map<String, List<JsonObject>> articles = new LinkedHashMap<>();
    int nextArticleId = 1;
    /** Tokens handed out by login and not yet logged out. */
    final Set<String> tokens = Collections.synchronizedSet(new HashSet<>());
    final List<Map<String, String>> adReports = Collections.synchronizedList(new ArrayList<>());
    final List<Map<String, String>> unionReports = Collections.synchronizedList(new ArrayList<>());
    final List<String> fileGets = Collections.synchronizedList(new ArrayList<>());

    StoreServer(int port) throws IOException {
        try (Reader in = new InputStreamReader(StoreServer.class.getResourceAsStream("/store-data.json"), StandardCharsets.UTF_8)) {
            data = JsonParser.parseReader(in).getAsJsonObject();
        }
        for (JsonElement e : data.getAsJsonArray("apps")) {
            JsonObject app = e.getAsJsonObject();
            app.addProperty("logo", "/img/96x96/logo-" + str(app, "id") + ".png");
            app.addProperty("pic", "/img/720x360/pic-" + str(app, "id") + ".png");
            apps.add(app);
        }
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "store-server");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        http.createContext("/", this::handle);
    }

    public static StoreServer start(int port) throws IOException {
        StoreServer server = new StoreServer(port);
        server.http.start();
        return server;
    }

    public String base() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    /** The live data; a test may change it (e.g. a unit's source order or a union's AppId). */
    public JsonObject data() {
        return data;
    }

    /** Query parameters of every /sdk/report call (appid, channel, srcid, customid, type ...). */
    public List<Map<String, String>> adReports() {
        return new ArrayList<>(adReports);
    }

    /** Query parameters of every mumudroid /ad/report call (appid, unitid, adid, type). */
    public List<Map<String, String>> unionReports() {
        return new ArrayList<>(unionReports);
    }

    /** The articles the token owns, newest first, as the list answers them. */
    public synchronized List<JsonObject> articles(String token) {
        List<JsonObject> own = new ArrayList<>();
        articles.getOrDefault(token, Collections.emptyList()).forEach(a -> own.add(0, a.deepCopy()));
        return own;
    }

    /** The Range header ("" when none) of every file GET, in arrival order. */
    public List<String> fileGets() {
        return new ArrayList<>(fileGets);
    }

    /** Tokens signed in and not logged out. */
    public Set<String> tokens() {
        return new HashSet<>(tokens);
    }

    /** The byte at offset of every file under /files/. */
    public static byte fileByte(long offset) {
        return (byte) (offset % 251);
    }

    void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            Map<String, String> p = params(ex);
            if (path.startsWith("/img/")) {
                send(ex, 200, "image/png", png(path));
            } else if (path.matches("(/norange|/broken)?/files/.+")) {
                file(ex, path.startsWith("/files/") ? "" : path.substring(1, path.indexOf('/', 1)), p);
            } else if (path.matches("/topic_detail/[^/]+\\.html")) {
                String page = articlePage(path.substring(14, path.length() - 5));
                send(ex, page == null ? 404 : 200, "text/html; charset=utf-8", (page == null ? "not found" : page).getBytes(StandardCharsets.UTF_8));
            } else {
                JsonElement answer = api(path, p);
                if (answer == null) {
                    send(ex, 404, "text/plain", ("no route " + path).getBytes(StandardCharsets.UTF_8));
                } else {
                    send(ex, 200, "application/json; charset=utf-8", gson.toJson(absolute(answer, base())).getBytes(StandardCharsets.UTF_8));
                }
            }
        } catch (Exception e) {
            try {
                send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
            } catch (Exception ignored) {
                // the answer was already under way
            }
        } finally {
            ex.close();
        }
    }

    JsonElement api(String path, Map<String, String> p) {
        switch (path) {
            case "/api/home": {
                JsonObject resp = resp(200, "ok");
                resp.add("bannerList", models(a -> !str(a, "banner_title").isEmpty(), null, 8));
                resp.add("appList", models(a -> str(a, "type").equals("app"), null, 8));
                resp.add("hotList", models(a -> true, Comparator.comparingInt(a -> -a.get("num_download").getAsInt()), 8));
                resp.add("newList", models(a -> true, Comparator.comparing((JsonObject a) -> str(a, "updatetime")).reversed(), 8));
                resp.add("gameList", models(a -> str(a, "type").equals("game"), null, 8));
                resp.add("toolList", models(a -> str(a, "cid").equals(str(data, "toolClassify")), null, 8));
                return resp;
            }
            case "/api/classify": {
                JsonObject resp = resp(200, "ok");
                resp.add("rows", filter(data.getAsJsonArray("classify"), c -> str(c, "type").equals(p.getOrDefault("type", ""))));
                return resp;
            }
            case "/api/apps": {
                String type = p.getOrDefault("type", "");
                String cid = p.getOrDefault("cid", "");
                String key = p.getOrDefault("key", "").toLowerCase();
                JsonObject resp = resp(200, "ok");
                resp.add("rows", page(models(a -> (type.isEmpty() || type.equals(str(a, "type")))
                        && (cid.isEmpty() || cid.equals(str(a, "cid")))
                        && (key.isEmpty() || (str(a, "name") + "\n" + str(a, "name_zh") + "\n" + str(a, "name_en") + "\n"
                        + str(a, "name_tw") + "\n" + str(a, "package_name")).toLowerCase().contains(key)), null, 0), p.get("page")));
                return resp;
            }
            case "/api/detail":
                return detail(p.getOrDefault("appid", ""), p.getOrDefault("package_name", ""));
            case "/api/reviews": {
                String star = p.getOrDefault("reviewType", "");
                JsonArray rows = filter(reviews(), r -> str(r, "appid").equals(p.get("appid"))
                        && (star.isEmpty() || str(r, "num_star").equals(star)));
                JsonObject resp = resp(200, "ok");
                resp.add("rows", page(rows, p.get("page")));
                return resp;
            }
            case "/api/updateScan": {
                List<String> names = List.of(p.getOrDefault("package_names", "").split(","));
                JsonObject resp = resp(200, "ok");
                resp.add("rows", models(a -> names.contains(str(a, "package_name")), null, 0));
                return resp;
            }
            case "/api/login": {
                String account = p.getOrDefault("account", "");
                if (!account.matches("[0-9,a-z,A-Z]{3,20}") || p.getOrDefault("pwd", "").isEmpty()) {
                    return resp(400, "账号或密码错误");
                }
                String token = UUID.nameUUIDFromBytes(("token:" + account).getBytes(StandardCharsets.UTF_8)).toString().replace("-", "");
                tokens.add(token);
                JsonObject user = new JsonObject();
                user.addProperty("id", String.valueOf(10000 + (account.hashCode() & 0x7fff)));
                user.addProperty("account", account);
                user.addProperty("token", token);
                JsonObject resp = resp(200, "登录成功");
                resp.add("user", user);
                return resp;
            }
            case "/api/logout":
                tokens.remove(p.getOrDefault("token", ""));
                return resp(200, "已退出登录");
            case "/api/upgrade":
                return data.get("upgrade").deepCopy();
            case "/mobile/earnings_center/api/articles":
            case "/mobile/earnings_center/api/addArticle":
            case "/mobile/earnings_center/api/updateArticle":
            case "/mobile/earnings_center/api/deleteArticle":
                return article(path.substring(path.lastIndexOf('/') + 1), p);
            case "/sdk/init": {
                JsonObject resp = adResp(200, "ok");
                resp.add("rows", configsAsText(data.getAsJsonArray("adUnions")));
                resp.addProperty("total", resp.getAsJsonArray("rows").size());
                return resp;
            }
            case "/sdk/adsrc": {
                JsonElement rows = data.getAsJsonObject("adSources").get(p.getOrDefault("unitid", ""));
                if (rows == null) {
                    return adResp(404, "unknown unitid");
                }
                JsonObject resp = adResp(200, "ok");
                resp.add("rows", configsAsText(rows.getAsJsonArray()));
                resp.addProperty("total", rows.getAsJsonArray().size());
                return resp;
            }
            case "/sdk/report":
                adReports.add(p);
                return adResp(200, "ok");
            case "/ad/get": {
                JsonElement rows = data.getAsJsonObject("unionAds").get(p.getOrDefault("unitid", ""));
                JsonObject resp = adResp(200, "ok");
                resp.add("rows", rows == null ? new JsonArray() : rows.deepCopy());
                return resp;
            }
            case "/ad/report":
                unionReports.add(p);
                return adResp(200, "ok");
            default:
                return null;
        }
    }

    JsonObject detail(String appId, String packageName) {
        JsonObject app = apps.stream().filter(a -> appId.isEmpty() ? str(a, "package_name").equals(packageName)
                : str(a, "id").equals(appId)).findFirst().orElse(null);
        if (app == null) {
            return resp(404, "应用不存在");
        }
        String id = str(app, "id");
        JsonObject more = app.getAsJsonObject("detail");
        JsonObject info = new JsonObject();
        info.addProperty("id", id);
        info.addProperty("name", str(app, "name"));
        info.addProperty("lang", "zh");
        info.addProperty("intro_short", str(app, "intro_short_zh"));
        info.addProperty("intro", str(more, "intro"));
        String shot = base() + "/img/360x640/shot-" + id + "-";
        info.addProperty("pics", shot + "1.png," + shot + "2.png," + shot + "3.png");
        JsonObject pkg = new JsonObject();
        pkg.addProperty("id", id);
        pkg.add("version_name", app.get("current_version_name"));
        pkg.add("version_code", app.get("current_version_code"));
        pkg.add("file_size", more.get("file_size"));
        pkg.addProperty("install_package", "/files/" + str(app, "package_name") + "-" + str(app, "current_version_name")
                + ".apk?size=" + str(more, "file_size"));
        for (String key : new String[] { "update_log", "security_scan", "min_sdk_version", "permission_list" }) {
            pkg.add(key, more.get(key));
        }
        pkg.add("addtime", app.get("updatetime"));
        JsonObject review = new JsonObject();
        review.addProperty("id", id);
        for (int star = 1; star <= 5; star++) {
            String s = String.valueOf(star);
            review.addProperty("num_star" + star, filter(reviews(), r -> str(r, "appid").equals(id) && str(r, "num_star").equals(s)).size());
        }
        JsonObject resp = resp(200, "ok");
        resp.add("app", app.deepCopy());
        resp.add("appInfo", info);
        resp.add("appPackage", pkg);
        resp.add("appReview", review);
        resp.add("menuList", more.has("menus") ? more.get("menus").deepCopy() : new JsonArray());
        return resp;
    }

    synchronized JsonObject article(String action, Map<String, String> p) {
        String token = p.getOrDefault("token", "");
        if (token.isEmpty()) {
            return resp(401, "请先登录");
        }
        List<JsonObject> own = articles.computeIfAbsent(token, t -> new ArrayList<>());
        if (action.equals("articles")) {
            JsonArray rows = new JsonArray();
            articles(token).forEach(rows::add);
            JsonObject resp = resp(200, "ok");
            resp.add("rows", page(rows, p.get("pageNum")));
            return resp;
        }
        JsonObject article = null;
        if (action.equals("addArticle")) {
            article = new JsonObject();
            article.addProperty("id", String.valueOf(nextArticleId++));
            article.addProperty("state", 0);
            article.addProperty("addtime", now());
            own.add(article);
        } else {
            for (JsonObject a : own) {
                if (str(a, "id").equals(p.get("id"))) {
                    article = a;
                }
            }
            if (article == null) {
                return resp(404, "文章不存在");
            }
            if (action.equals("deleteArticle")) {
                own.remove(article);
                return resp(200, "删除成功");
            }
        }
        for (String key : new String[] { "appid", "title", "content", "classify_name" }) {
            article.addProperty(key, p.getOrDefault(key, ""));
        }
        String appId = p.getOrDefault("appid", "");
        article.addProperty("app_name", apps.stream().filter(a -> str(a, "id").equals(appId)).map(a -> str(a, "name")).findFirst().orElse(""));
        article.addProperty("state", 0);
        article.addProperty("updatetime", now());
        return resp(200, action.equals("addArticle") ? "提交成功，等待审核" : "修改成功，等待审核");
    }

    void file(HttpExchange ex, String mode, Map<String, String> p) throws IOException {
        if (mode.equals("broken")) {
            send(ex, 500, "text/plain", "no file".getBytes(StandardCharsets.UTF_8));
            return;
        }
        long size = Long.parseLong(p.get("size"));
        Headers h = ex.getResponseHeaders();
        h.set("Content-Type", "application/vnd.android.package-archive");
        long from = 0;
        long to = size - 1;
        int status = 200;
        String range = ex.getRequestHeaders().getFirst("Range");
        if (ex.getRequestMethod().equals("GET")) {
            fileGets.add(range == null ? "" : range);
        }
        if (mode.isEmpty()) {
            h.set("Accept-Ranges", "bytes");
            if (range != null) {
                // Only one range of the form bytes=first- or bytes=first-last is read. Under HTTP
                // range rules a suffix range such as bytes=-500 asks for the last 500 bytes, but
                // here ends[0] is empty, so Long.parseLong throws and handle answers 500. A first
                // byte beyond the end is also not refused with 416 the way HTTP servers do.
                String[] ends = range.substring(6).split("-", 2);
                from = Long.parseLong(ends[0]);
                if (!ends[1].isEmpty()) {
                    to = Math.min(to, Long.parseLong(ends[1]));
                }
                status = 206;
                h.set("Content-Range", "bytes " + from + "-" + to + "/" + size);
            }
        }
        long length = to - from + 1;
        if (ex.getRequestMethod().equals("HEAD")) {
            h.set("Content-Length", String.valueOf(length));
            ex.sendResponseHeaders(status, -1);
            return;
        }
        ex.sendResponseHeaders(status, length == 0 ? -1 : length);
        OutputStream out = ex.getResponseBody();
        byte[] buffer = new byte[8192];
        for (long pos = from; pos <= to; ) {
            int n = (int) Math.min(buffer.length, to - pos + 1);
            for (int i = 0; i < n; i++) {
                buffer[i] = fileByte(pos + i);
            }
            out.write(buffer, 0, n);
            pos += n;
        }
        out.close();
    }

    /** AppModel rows of the apps that pass, in data order or sorted, at most limit (0 = all). */
    JsonArray models(Predicate<JsonObject> test, Comparator<JsonObject> order, int limit) {
        List<JsonObject> found = apps.stream().filter(test).collect(Collectors.toList());
        if (order != null) {
            found.sort(order);
        }
        JsonArray rows = new JsonArray();
        found.stream().limit(limit == 0 ? Long.MAX_VALUE : limit).forEach(a -> rows.add(a.deepCopy()));
        return rows;
    }

    JsonArray reviews() {
        JsonArray rows = new JsonArray();
        JsonArray all = data.getAsJsonArray("reviews");
        for (int i = 0; i < all.size(); i++) {
            JsonObject r = all.get(i).getAsJsonObject().deepCopy();
            r.addProperty("id", String.valueOf(i + 1));
            rows.add(r);
        }
        return rows;
    }

    static JsonArray filter(JsonArray rows, Predicate<JsonObject> test) {
        JsonArray found = new JsonArray();
        for (JsonElement e : rows) {
            if (test.test(e.getAsJsonObject())) {
                found.add(e.deepCopy());
            }
        }
        return found;
    }

    /** Page page (from 1; missing or bad = 1) of PAGE_SIZE rows. */
    static JsonArray page(JsonArray rows, String page) {
        int n;
        try {
            n = Math.max(1, Integer.parseInt(page));
        } catch (Exception e) {
            n = 1;
        }
        JsonArray slice = new JsonArray();
        for (int i = (n - 1) * PAGE_SIZE; i < Math.min(rows.size(), n * PAGE_SIZE); i++) {
            slice.add(rows.get(i));
        }
        return slice;
    }

    /** Rows whose config is a JSON object get it as text, as the ad SDK reads it with getString. */
    static JsonArray configsAsText(JsonArray rows) {
        JsonArray out = new JsonArray();
        for (JsonElement e : rows) {
            JsonObject row = e.getAsJsonObject().deepCopy();
            if (row.get("config").isJsonObject()) {
                row.addProperty("config", row.get("config").toString());
            }
            out.add(row);
        }
        return out;
    }

    /** Makes every "/img/..." and "/files/..." string absolute on base. */
    static JsonElement absolute(JsonElement e, String base) {
        if (e.isJsonObject()) {
            for (Map.Entry<String, JsonElement> entry : e.getAsJsonObject().entrySet()) {
                entry.setValue(absolute(entry.getValue(), base));
            }
        } else if (e.isJsonArray()) {
            JsonArray array = e.getAsJsonArray();
            for (int i = 0; i < array.size(); i++) {
                array.set(i, absolute(array.get(i), base));
            }
        } else if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString()
                && (e.getAsString().startsWith("/img/") || e.getAsString().startsWith("/files/"))) {
            return new JsonPrimitive(base + e.getAsString());
        }
        return e;
    }

    static JsonObject resp(int code, String msg) {
        JsonObject resp = adResp(code, msg);
        resp.addProperty("code", code);
        return resp;
    }

    static JsonObject adResp(int ret, String msg) {
        JsonObject resp = new JsonObject();
        resp.addProperty("ret", ret);
        resp.addProperty("msg", msg);
        return resp;
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    /** The article page that the editor's preview opens. */
    synchronized String articlePage(String id) {
        for (List<JsonObject> own : articles.values()) {
            for (JsonObject a : own) {
                if (str(a, "id").equals(id)) {
                    String title = str(a, "title").replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
                    return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title
                            + "</title></head><body><h1>" + title + "</h1></body></html>";
                }
            }
        }
        return null;
    }

    /** Query and form parameters together. */
    static Map<String, String> params(HttpExchange ex) throws IOException {
        Map<String, String> p = new HashMap<>();
        for (String text : new String[] { ex.getRequestURI().getRawQuery(),
                new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8) }) {
            if (text == null || text.isEmpty()) {
                continue;
            }
            for (String pair : text.split("&")) {
                int eq = pair.indexOf('=');
                p.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8),
                        eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return p;
    }

    static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        if (ex.getRequestMethod().equals("HEAD")) {
            ex.getResponseHeaders().set("Content-Length", String.valueOf(body.length));
            ex.sendResponseHeaders(status, -1);
            return;
        }
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        ex.getResponseBody().write(body);
    }

    /** A solid PNG of the size named in the path (/img/WxH/...; else 96x96), its colour from the path. */
    static byte[] png(String path) {
        Matcher m = IMAGE_SIZE.matcher(path);
        boolean sized = m.find();
        int w = sized ? Math.min(2048, Math.max(1, Integer.parseInt(m.group(1)))) : 96;
        int h = sized ? Math.min(2048, Math.max(1, Integer.parseInt(m.group(2)))) : 96;
        // Every image is one flat colour taken from the path's hash. Each channel is masked to
        // 0x00–0x7f and raised by 0x40, which gives 0x40–0xbf with no carry, and the same path
        // always gets the same colour. So, unlike a real image host, the bytes show nothing of the
        // picture the path names.
        int rgb = (path.hashCode() & 0x7f7f7f) + 0x404040;
        try {
            byte[] row = new byte[1 + w * 3];
            for (int x = 0; x < w; x++) {
                row[1 + x * 3] = (byte) (rgb >> 16);
                row[2 + x * 3] = (byte) (rgb >> 8);
                row[3 + x * 3] = (byte) rgb;
            }
            ByteArrayOutputStream pixels = new ByteArrayOutputStream();
            try (DeflaterOutputStream z = new DeflaterOutputStream(pixels)) {
                for (int y = 0; y < h; y++) {
                    z.write(row);
                }
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            out.write(new byte[] { (byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n' });
            chunk(out, "IHDR", ByteBuffer.allocate(13).putInt(w).putInt(h).put((byte) 8).put((byte) 2).array());
            chunk(out, "IDAT", pixels.toByteArray());
            chunk(out, "IEND", new byte[0]);
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    static void chunk(ByteArrayOutputStream out, String type, byte[] body) throws IOException {
        byte[] name = type.getBytes(StandardCharsets.US_ASCII);
        CRC32 crc = new CRC32();
        crc.update(name);
        crc.update(body);
        out.write(ByteBuffer.allocate(4).putInt(body.length).array());
        out.write(name);
        out.write(body);
        out.write(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
    }
}
