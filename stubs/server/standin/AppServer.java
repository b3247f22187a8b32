// Stands in for the app's own server: the travel endpoint (https://api.example/index.php?s=/Api/Entry/Index),
// the app-centre endpoint (https://appcenter.example/?s=/Home/Index/Api/), uploads (POST https://api.example/upload),
// stored files (/files/<name>), placeholder pictures (/img/[<w>x<h>/]<name>.png) and pages (/page/<id>).
// Accounts, sign-in tokens, votes, collections, posts and comments live in memory; the catalogue comes
// from stubs/data (or -Dstandin.data).
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.imageio.ImageIO;

public class AppServer implements HttpHandler {
    /**
     * The reply's "ad" object on the travel endpoint; tests set its fields. The popup, banner and
     * wall switches go on the banners' reply (2002), the one the start asks for once; custom and
     * feeds on the list replies, which read them; 0 and "" elsewhere.
     */
    public static class AdSlots { public int banner, fullscreen, custom, wall; public String feeds = ""; }
    public static class User {
        public int uid; public String account, passwd, nickName = "", headUrl = "", backgroundUrl = "";
        public final List<Integer> collections = new ArrayList<>();
    }
    public static class Post { public int id, uid; public String description; public String[] picUrls; public int width, height; public long time; }
    /** type 2: on a post, type 1: on a catalogue item, 0: feedback (id 0, with contact). */
    public static class Comment { public int type, id, uid; public String content, contact; public long postTime; }

    public static final int OK = 0, BAD_REQUEST = 800, ACCOUNT_TAKEN = 101, LOGIN_FAILED = 102,
            NOT_SIGNED_IN = 103, NOT_FOUND = 104, NOT_OWNER = 105;
    static final String BASE = "http://api.example";
    static final Pattern SIZE = Pattern.compile("/img/(\\d+)x(\\d+)/");

    public static AdSlots ad;
    public static int updateVersionCode;
    public static Map<String, String> config;
    public static final Map<Integer, User> users = new LinkedHashMap<>();
    public static final Map<String, Integer> signs = new HashMap<>();
    public static final List<JsonObject> goods = new ArrayList<>(), strategies = new ArrayList<>(), banners = new ArrayList<>();
    public static final List<String> hotWords = new ArrayList<>();
    public static JsonObject featured, update;
    public static final List<Post> posts = new ArrayList<>();
    public static final List<Comment> comments = new ArrayList<>(), feedback = new ArrayList<>();
    public static final Map<String, byte[]> files = new HashMap<>();
    static final Map<String, byte[]> pictures = new HashMap<>();
    static int nextUid, nextPost, nextFile;

    static { reset(); }

    static class Fail extends RuntimeException { final int code; Fail(int code) { super("code " + code); this.code = code; } }

    public static synchronized void reset() {
        ad = new AdSlots();
        users.clear(); signs.clear(); goods.clear(); strategies.clear(); banners.clear(); hotWords.clear();
        posts.clear(); comments.clear(); feedback.clear(); files.clear();
        for (JsonElement e : data("goods.json").getAsJsonArray()) goods.add(e.getAsJsonObject());
        for (JsonElement e : data("strategies.json").getAsJsonArray()) strategies.add(e.getAsJsonObject());
        for (JsonElement e : data("banners.json").getAsJsonArray()) banners.add(e.getAsJsonObject());
        for (JsonElement e : data("hotwords.json").getAsJsonArray()) hotWords.add(e.getAsString());
        featured = data("featured.json").getAsJsonObject();
        update = data("update.json").getAsJsonObject();
        updateVersionCode = update.get("versionCode").getAsInt();
        config = new HashMap<>();
        for (Map.Entry<String, JsonElement> e : data("config.json").getAsJsonObject().entrySet()) config.put(e.getKey(), e.getValue().getAsString());
        for (JsonElement e : data("users.json").getAsJsonArray()) {
            JsonObject o = e.getAsJsonObject();
            User u = new User();
            u.uid = o.get("uid").getAsInt(); u.account = s(o, "account"); u.passwd = s(o, "passwd");
            u.nickName = s(o, "nickName"); u.headUrl = s(o, "headUrl"); u.backgroundUrl = s(o, "backgroundUrl");
            users.put(u.uid, u);
        }
        nextUid = users.isEmpty() ? 1 : Collections.max(users.keySet()) + 1;
        nextPost = 1;
        for (JsonElement e : data("posts.json").getAsJsonArray()) {
            JsonObject o = e.getAsJsonObject();
            addPost(o.get("id").getAsInt(), o.get("uid").getAsInt(), s(o, "description"), strings(o.getAsJsonArray("picUrls")), o.get("time").getAsLong());
        }
        for (JsonElement e : data("comments.json").getAsJsonArray()) {
            JsonObject o = e.getAsJsonObject();
            addComment(comments, o.get("type").getAsInt(), o.get("id").getAsInt(), o.get("uid").getAsInt(), s(o, "content"), null, o.get("postTime").getAsLong());
        }
        nextFile = 1;
    }

    static JsonElement data(String name) {
        File f = new File(System.getProperty("standin.data", "stubs/data"), name);
        try (InputStreamReader r = new InputStreamReader(new FileInputStream(f), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(r);
        } catch (IOException e) {
            throw new IllegalStateException("cannot read " + f, e);
        }
    }

    static String s(JsonObject o, String k) { JsonElement e = o.get(k); return e == null || e.isJsonNull() ? null : e.getAsString(); }
    static int i(JsonObject o, String k, int def) { JsonElement e = o.get(k); return e == null || e.isJsonNull() ? def : e.getAsInt(); }
    static boolean empty(String v) { return v == null || v.isEmpty(); }
    static String[] strings(JsonArray a) {
        String[] r = new String[a == null ? 0 : a.size()];
        for (int n = 0; n < r.length; n++) r[n] = a.get(n).getAsString();
        return r;
    }

    static Post addPost(int id, int uid, String description, String[] picUrls, long time) {
        Post p = new Post();
        p.id = id; p.uid = uid; p.description = description == null ? "" : description; p.picUrls = picUrls; p.time = time;
        int[] size = imageSize(picUrls.length > 0 ? picUrls[0] : "");
        p.width = size[0]; p.height = size[1];
        posts.add(p);
        nextPost = Math.max(nextPost, id + 1);
        return p;
    }

    static Comment addComment(List<Comment> to, int type, int id, int uid, String content, String contact, long time) {
        Comment c = new Comment();
        c.type = type; c.id = id; c.uid = uid; c.content = content; c.contact = contact; c.postTime = time;
        to.add(c);
        return c;
    }

    /** Width and height of an uploaded picture, of a placeholder from its URL, else 400x300. */
    static int[] imageSize(String url) {
        Matcher m = SIZE.matcher(url);
        if (m.find()) return new int[]{Integer.parseInt(m.group(1)), Integer.parseInt(m.group(2))};
        byte[] bytes = url.startsWith(BASE + "/files/") ? files.get(url.substring(BASE.length() + 7)) : null;
        try {
            BufferedImage img = bytes == null ? null : ImageIO.read(new ByteArrayInputStream(bytes));
            if (img != null) return new int[]{img.getWidth(), img.getHeight()};
        } catch (IOException ignored) {
        }
        return new int[]{400, 300};
    }

    public static JsonObject findItem(int id) {
        for (List<JsonObject> list : java.util.Arrays.asList(goods, strategies))
            for (JsonObject o : list) if (i(o, "id", -1) == id) return o;
        return null;
    }

    public static Post findPost(int id) {
        for (Post p : posts) if (p.id == id) return p;
        return null;
    }

    public static User findAccount(String account) {
        for (User u : users.values()) if (u.account.equals(account)) return u;
        return null;
    }

    /** Comments of one type on one id, newest first. */
    public static List<Comment> commentsOn(int type, int id) {
        List<Comment> r = new ArrayList<>();
        for (Comment c : comments) if (c.type == type && c.id == id) r.add(0, c);
        return r;
    }

    // ---- HTTP ----

    @Override
    public void handle(HttpExchange ex) throws IOException {
        String host = ex.getRequestHeaders().getFirst("Host").replaceFirst(":\\d+$", "").toLowerCase();
        String path = ex.getRequestURI().getPath(), query = ex.getRequestURI().getRawQuery();
        if (host.equals("appcenter.example") && path.equals("/") && "s=/Home/Index/Api/".equals(query)) {
            api(ex, false);
        } else if (!host.equals("api.example")) {
            send(ex, 404, null, new byte[0]);
        } else if (path.equals("/index.php") && "s=/Api/Entry/Index".equals(query)) {
            api(ex, true);
        } else if (path.equals("/upload") && ex.getRequestMethod().equals("POST")) {
            upload(ex);
        } else if (path.startsWith("/files/")) {
            byte[] b;
            synchronized (AppServer.class) { b = files.get(path.substring(7)); }
            send(ex, b == null ? 404 : 200, type(b), b == null ? new byte[0] : b);
        } else if (path.startsWith("/img/") && path.endsWith(".png")) {
            send(ex, 200, "image/png", picture(path));
        } else if (path.startsWith("/page/")) {
            byte[] b = page(path.substring(6));
            send(ex, b == null ? 404 : 200, "text/html; charset=utf-8", b == null ? new byte[0] : b);
        } else {
            send(ex, 404, null, new byte[0]);
        }
    }

    static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        if (type != null) ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) ex.getResponseBody().write(body);
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    void api(HttpExchange ex, boolean travel) throws IOException {
        JsonObject reply = new JsonObject();
        String body = new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8);
        int action = 0;
        synchronized (AppServer.class) {
            try {
                JsonObject p = JsonParser.parseString(body).getAsJsonObject();
                action = i(p, "action", 0);
                JsonElement data = travel ? travel(p) : appCentre(p);
                reply.addProperty("code", OK);
                reply.add("data", data);
            } catch (Fail f) {
                reply.addProperty("code", f.code);
                reply.addProperty("data", "");
            } catch (RuntimeException e) {
                reply.addProperty("code", BAD_REQUEST);
                reply.addProperty("data", "");
            }
            if (travel) {
                boolean start = action == 2002, list = reply.get("data").isJsonArray();
                JsonObject a = new JsonObject();
                a.addProperty("banner", start ? ad.banner : 0); a.addProperty("fullscreen", start ? ad.fullscreen : 0);
                a.addProperty("custom", list ? ad.custom : 0); a.addProperty("wall", start ? ad.wall : 0);
                a.addProperty("feeds", list && ad.feeds != null ? ad.feeds : "");
                reply.add("ad", a);
            }
        }
        send(ex, 200, "application/json; charset=utf-8", reply.toString().getBytes(StandardCharsets.UTF_8));
    }

    static JsonElement none() { return new com.google.gson.JsonPrimitive(""); }

    static JsonElement appCentre(JsonObject p) {
        switch (i(p, "action", 0)) {
            case 1002: {
                JsonObject u = update.deepCopy();
                u.addProperty("versionCode", updateVersionCode);
                return u;
            }
            case 1004: {
                String v = config.get(s(p, "key"));
                return new com.google.gson.JsonPrimitive(v == null ? "" : v);
            }
            default: throw new Fail(BAD_REQUEST);
        }
    }

    static JsonElement travel(JsonObject p) {
        int action = i(p, "action", 0), offset = Math.max(0, i(p, "offset", 0)), size = i(p, "size", 12), id = i(p, "id", 0);
        Integer signed = empty(s(p, "sign")) ? null : signs.get(s(p, "sign"));
        User me = signed == null ? null : users.get(signed);
        String account = s(p, "account"), passwd = s(p, "passwd"), content = s(p, "content");
        switch (action) {
            case 1001: {
                User u = findAccount(account);
                if (u == null || !u.passwd.equals(passwd)) throw new Fail(LOGIN_FAILED);
                return user(u, signIn(u));
            }
            case 1002: {
                if (empty(account) || empty(passwd)) throw new Fail(BAD_REQUEST);
                if (findAccount(account) != null) throw new Fail(ACCOUNT_TAKEN);
                User u = new User();
                u.uid = nextUid++; u.account = account; u.passwd = passwd;
                users.put(u.uid, u);
                return user(u, signIn(u));
            }
            case 1003: {
                if (empty(content)) throw new Fail(BAD_REQUEST);
                return comment(addComment(feedback, 0, 0, me == null ? 0 : me.uid, content, s(p, "contact"), now()));
            }
            case 1006:
                if (findAccount(account) == null) throw new Fail(NOT_FOUND);
                return none();
            case 1007: {
                User u = need(me);
                if (!empty(s(p, "headUrl"))) u.headUrl = s(p, "headUrl");
                if (!empty(s(p, "backgroundUrl"))) u.backgroundUrl = s(p, "backgroundUrl");
                if (!empty(s(p, "nickName"))) u.nickName = s(p, "nickName");
                return none();
            }
            case 1008: {
                int uid = i(p, "uid", 0);
                if (uid <= 0) return user(need(me), s(p, "sign"));
                User u = users.get(uid);
                if (u == null) throw new Fail(NOT_FOUND);
                return user(u, u == me ? s(p, "sign") : null);
            }
            case 2002: return items(banners, 0, banners.size(), me);
            case 2003: return items(goods, offset, size, me);
            case 2004: return items(strategies, offset, size, me);
            case 2005: {
                JsonObject o = item(id);
                String k = i(p, "type", 0) == 0 ? "good_amount" : "negative_amount";
                o.addProperty(k, i(o, k, 0) + 1);
                return none();
            }
            case 3002: {
                String q = s(p, "name") == null ? "" : s(p, "name").toLowerCase();
                List<JsonObject> found = new ArrayList<>();
                for (JsonObject o : concat(goods, strategies)) {
                    String name = s(o, "name"), title = s(o, "strategy_title");
                    if (!q.isEmpty() && (name != null && name.toLowerCase().contains(q) || title != null && title.toLowerCase().contains(q))) found.add(o);
                }
                return items(found, offset, size, me);
            }
            case 3003: {
                User u = need(me);
                item(id);
                u.collections.remove((Integer) id);
                if (i(p, "type", 0) != 1) u.collections.add(0, id);
                return none();
            }
            case 3004: {
                List<JsonObject> mine = new ArrayList<>();
                for (int c : need(me).collections) mine.add(findItem(c));
                return items(mine, offset, size, me);
            }
            case 3005: case 3008: {
                int uid = action == 3008 ? need(me).uid : i(p, "uid", 0);
                JsonArray a = new JsonArray();
                List<Post> list = new ArrayList<>();
                for (Post x : posts) if (uid <= 0 || x.uid == uid) list.add(0, x);
                for (Post x : page(list, offset, size)) a.add(post(x));
                return a;
            }
            case 3006: case 3013: {
                if (action == 3006 && findPost(id) == null) throw new Fail(NOT_FOUND);
                if (action == 3013) item(id);
                JsonArray a = new JsonArray();
                for (Comment c : page(commentsOn(action == 3006 ? 2 : 1, id), offset, size)) a.add(comment(c));
                return a;
            }
            case 3007: {
                Post x = findPost(id);
                if (x == null) throw new Fail(NOT_FOUND);
                if (x.uid != need(me).uid) throw new Fail(NOT_OWNER);
                posts.remove(x);
                comments.removeAll(commentsOn(2, id));
                return none();
            }
            case 3009: {
                int type = i(p, "type", 2);
                User u = need(me);
                if (empty(content)) throw new Fail(BAD_REQUEST);
                if (type == 2 ? findPost(id) == null : findItem(id) == null) throw new Fail(NOT_FOUND);
                addComment(comments, type == 2 ? 2 : 1, id, u.uid, content, null, now());
                return none();
            }
            case 3010: {
                User u = need(me);
                String[] pics = strings(p.getAsJsonArray("picUrls"));
                if (pics.length == 0) throw new Fail(BAD_REQUEST);
                addPost(nextPost, u.uid, s(p, "description"), pics, now());
                return none();
            }
            case 3011: return featured == null ? none() : featured.deepCopy();
            case 3012: {
                JsonArray a = new JsonArray();
                for (String w : hotWords) a.add(w);
                return a;
            }
            case 3015: {
                JsonObject o = item(id), r = new JsonObject();
                o.addProperty("read_amount", i(o, "read_amount", 0) + 1);
                for (String k : new String[]{"strategy_uicon", "strategy_author", "strategy_title", "strategy_icon", "strategy_url", "strategy_date"})
                    r.addProperty(k, s(o, k) == null ? "" : s(o, k));
                r.addProperty("read_amount", String.valueOf(i(o, "read_amount", 0)));
                r.addProperty("comment_amount", String.valueOf(commentsOn(1, id).size()));
                r.add("details_list", o.has("details") ? o.get("details").deepCopy() : new JsonArray());
                return r;
            }
            default: throw new Fail(BAD_REQUEST);
        }
    }

    static long now() { return System.currentTimeMillis() / 1000; }
    static User need(User me) { if (me == null) throw new Fail(NOT_SIGNED_IN); return me; }
    static JsonObject item(int id) { JsonObject o = findItem(id); if (o == null) throw new Fail(NOT_FOUND); return o; }
    static List<JsonObject> concat(List<JsonObject> a, List<JsonObject> b) { List<JsonObject> r = new ArrayList<>(a); r.addAll(b); return r; }
    static <T> List<T> page(List<T> list, int offset, int size) {
        return offset >= list.size() || size <= 0 ? Collections.<T>emptyList() : list.subList(offset, Math.min(list.size(), offset + size));
    }

    static String signIn(User u) {
        String sign = UUID.randomUUID().toString().replace("-", "");
        signs.put(sign, u.uid);
        return sign;
    }

    static JsonObject user(User u, String sign) {
        JsonObject o = new JsonObject();
        o.addProperty("uid", u.uid); o.addProperty("account", u.account); o.addProperty("nickName", u.nickName);
        o.addProperty("headUrl", u.headUrl); o.addProperty("backgroundUrl", u.backgroundUrl);
        if (sign != null) o.addProperty("sign", sign);
        return o;
    }

    static JsonArray items(List<JsonObject> list, int offset, int size, User me) {
        JsonArray a = new JsonArray();
        for (JsonObject o : page(list, offset, size)) {
            JsonObject c = o.deepCopy();
            c.remove("details");
            if (c.has("id")) {
                c.addProperty("isCollected", me != null && me.collections.contains(c.get("id").getAsInt()));
                if (c.has("read_amount")) c.addProperty("comment_amount", commentsOn(1, c.get("id").getAsInt()).size());
            }
            a.add(c);
        }
        return a;
    }

    static JsonObject post(Post x) {
        User u = users.get(x.uid);
        JsonObject o = new JsonObject();
        o.addProperty("id", x.id); o.addProperty("uid", x.uid); o.addProperty("description", x.description);
        o.addProperty("nickName", u == null ? "" : u.nickName); o.addProperty("headUrl", u == null ? "" : u.headUrl);
        o.addProperty("backgroundUrl", u == null ? "" : u.backgroundUrl);
        JsonArray pics = new JsonArray();
        for (String s : x.picUrls) pics.add(s);
        o.add("picUrls", pics);
        o.addProperty("width", x.width); o.addProperty("height", x.height);
        return o;
    }

    static JsonObject comment(Comment c) {
        User u = users.get(c.uid);
        JsonObject o = new JsonObject();
        o.addProperty("content", c.content); o.addProperty("nickName", u == null ? "" : u.nickName);
        o.addProperty("headUrl", u == null ? "" : u.headUrl); o.addProperty("postTime", c.postTime);
        return o;
    }

    // ---- uploads, files, pictures, pages ----

    static void upload(HttpExchange ex) throws IOException {
        byte[] b = readAll(ex.getRequestBody());
        String t = type(b), name;
        synchronized (AppServer.class) {
            name = "upload-" + nextFile++ + (t.endsWith("png") ? ".png" : t.endsWith("jpeg") ? ".jpg" : t.endsWith("gif") ? ".gif" : ".bin");
            files.put(name, b);
        }
        JsonObject o = new JsonObject();
        o.addProperty("code", OK);
        o.addProperty("data", BASE + "/files/" + name);
        send(ex, 200, "application/json; charset=utf-8", o.toString().getBytes(StandardCharsets.UTF_8));
    }

    static String type(byte[] b) {
        if (b == null || b.length < 4) return "application/octet-stream";
        if ((b[0] & 0xff) == 0x89 && b[1] == 'P' && b[2] == 'N' && b[3] == 'G') return "image/png";
        if ((b[0] & 0xff) == 0xff && (b[1] & 0xff) == 0xd8) return "image/jpeg";
        if (b[0] == 'G' && b[1] == 'I' && b[2] == 'F') return "image/gif";
        return "application/octet-stream";
    }

    /** A plain placeholder PNG, its size from the path (/img/<w>x<h>/...) or 200x150, its colour from the name. */
    static synchronized byte[] picture(String path) throws IOException {
        byte[] b = pictures.get(path);
        if (b != null) return b;
        Matcher m = SIZE.matcher(path);
        boolean sized = m.find();
        int w = sized ? Math.min(Integer.parseInt(m.group(1)), 1280) : 200, h = sized ? Math.min(Integer.parseInt(m.group(2)), 1280) : 150;
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(Color.getHSBColor((path.hashCode() & 0xffff) / 65535f, 0.35f, 0.9f));
        g.fillRect(0, 0, w, h);
        g.setColor(Color.WHITE);
        g.drawRect(w / 4, h / 4, w / 2, h / 2);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        pictures.put(path, b = out.toByteArray());
        return b;
    }

    /** A placeholder package (the ad stand-ins' downloads): a zip holding one text entry. */
    static byte[] apk(String name) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            // a fixed time, so the file is the same at each request (ranges of it fit together)
            ZipEntry entry = new ZipEntry("placeholder.txt");
            entry.setTime(0);
            zip.putNextEntry(entry);
            zip.write(("placeholder for " + name).getBytes(StandardCharsets.UTF_8));
        }
        return bytes.toByteArray();
    }

    /** A catalogue item's web page (title, summary and detail text), or the update notes. */
    static synchronized byte[] page(String name) {
        StringBuilder sb = new StringBuilder("<html><head><meta charset=\"utf-8\"></head><body>");
        if (name.equals("update")) {
            sb.append("<h1>").append(s(update, "versionName")).append("</h1><p>").append(esc(s(update, "appdesc"))).append("</p>");
        } else {
            JsonObject o = name.matches("\\d+") ? findItem(Integer.parseInt(name)) : null;
            if (o == null) return null;
            sb.append("<h1>").append(esc(s(o, "strategy_title"))).append("</h1><p>").append(esc(s(o, "strategy_summary"))).append("</p>");
            if (o.has("details")) for (JsonElement e : o.getAsJsonArray("details")) {
                JsonObject d = e.getAsJsonObject();
                sb.append(d.has("text") ? "<p>" + esc(s(d, "text")) + "</p>" : "<img src=\"" + s(d, "imageUrl") + "\">");
            }
        }
        return sb.append("</body></html>").toString().getBytes(StandardCharsets.UTF_8);
    }

    static String esc(String v) { return v == null ? "" : v.replace("&", "&amp;").replace("<", "&lt;"); }
}
