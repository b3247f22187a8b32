// Stands in for the selmetia ad server, a plain stand-in for both of its hosts: https://sdk-api.example
// (custom ads, popup, smart banner) and https://sdk.example (offer wall), path /phone/index.php. It reads
// the request packet's header (command, flags, client id), keeps the body as sent (encrypted under the
// client's own key, so unread), and answers by command with flags 0x00: 101 a client id with the switches
// below, 102 the ads of stubs/data/selmetia_ads.json, 105 the same ads as offers (or offersCode when a
// test sets it), any other command an empty OK; a command without a client id gets 2 (the SDK fetches one and resends).
// It also serves the ads' icons and pictures (/icon/<name>.png, /pic/<name>.png), a placeholder APK
// (/apk/<name>.apk, with Content-Length and Range/206) and the smart banner's page (/banner).
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.List;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SelmetiaAdServer implements HttpHandler {
    /** One request as received: its host, command, flags, client id and body (as sent). */
    public static class Received { public String host, clientId; public int command, flags; public byte[] body; }

    static final String NO_ID = "00000000000000000000000000000000";
    static final Pattern RANGE = Pattern.compile("bytes=(\\d+)-(\\d*)");

    /** The switches the 101 reply hands out (1 on); tests set them. */
    public static int adSwitch, autoActivation, reportApps;
    /** The result code 105 answers with instead of the offers when not 0; tests set it. */
    public static int offersCode;
    /** Tests set them: every client id is answered as invalid (2); the APKs are sent whole, whatever the Range. */
    public static boolean refuseIds, ignoreRange;
    /** The ads that 102 and 105 answer with; tests may empty it. */
    public static final List<JsonObject> ads = Collections.synchronizedList(new ArrayList<>());
    public static final List<Received> received = Collections.synchronizedList(new ArrayList<>());

    public static synchronized void reset() {
        adSwitch = 1; autoActivation = 1; reportApps = 0; offersCode = 0;
        refuseIds = false; ignoreRange = false;
        ads.clear();
        for (JsonElement e : AppServer.data("selmetia_ads.json").getAsJsonArray()) ads.add(e.getAsJsonObject());
        received.clear();
    }

    static { reset(); }

    /** The commands received so far, in order. */
    public static List<Integer> commands() {
        List<Integer> r = new ArrayList<>();
        synchronized (received) { for (Received q : received) r.add(q.command); }
        return r;
    }

    @Override
    public void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        if ((path.startsWith("/icon/") || path.startsWith("/pic/")) && path.endsWith(".png")) {
            AppServer.send(ex, 200, "image/png", AppServer.picture(path));
        } else if (path.startsWith("/apk/")) {
            apk(ex, path.substring(5));
        } else if (path.equals("/banner")) {
            AppServer.send(ex, 200, "text/html; charset=utf-8",
                    "<html><body><a href=\"http://sdk-api.example/apk/banner.apk\">Banner</a></body></html>".getBytes(StandardCharsets.UTF_8));
        } else if (path.equals("/phone/index.php") && ex.getRequestMethod().equals("POST")) {
            DataInputStream in = new DataInputStream(ex.getRequestBody());
            Received q = new Received();
            q.host = ex.getRequestHeaders().getFirst("Host").replaceFirst(":\\d+$", "");
            in.readFully(new byte[8]);
            in.readShort(); // version
            q.command = in.readShort();
            q.flags = in.readByte() & 0xff;
            in.readInt(); // body length
            byte[] id = new byte[32];
            in.readFully(id);
            q.clientId = new String(id, StandardCharsets.US_ASCII);
            in.readFully(new byte[15]);
            q.body = AppServer.readAll(in);
            received.add(q);
            AppServer.send(ex, 200, null, answer(q));
        } else {
            AppServer.send(ex, 404, null, new byte[0]);
        }
    }

    static synchronized byte[] answer(Received q) throws IOException {
        int code = 0;
        JsonObject data = null;
        if (q.command == 101) {
            JsonObject config = new JsonObject();
            config.addProperty("auto_activation", autoActivation);
            config.addProperty("ad_switch", adSwitch);
            config.addProperty("banner_url", "http://sdk-api.example/banner");
            data = new JsonObject();
            data.addProperty("client_id", NO_ID.equals(q.clientId) ? UUID.randomUUID().toString().replace("-", "") : q.clientId);
            data.addProperty("server_time", System.currentTimeMillis() / 1000);
            data.addProperty("report_apps", reportApps);
            data.add("config", config);
        } else if (NO_ID.equals(q.clientId) || refuseIds) {
            code = 2;
        } else if (q.command == 105 && offersCode != 0) {
            code = offersCode;
        } else if (q.command == 102 || q.command == 105) {
            JsonArray list = new JsonArray();
            synchronized (ads) { for (JsonObject a : ads) list.add(a.deepCopy()); }
            data = new JsonObject();
            data.addProperty("ad_type", 0);
            data.addProperty("offset", 0);
            data.addProperty("count", list.size());
            data.add("list", list);
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        out.write(new byte[4]);
        out.writeShort(q.command);
        out.writeByte(0);
        out.writeInt(code);
        out.writeInt((int) (System.currentTimeMillis() / 1000));
        out.write(new byte[17]);
        if (data != null) out.write(Base64.getEncoder().encode(data.toString().getBytes(StandardCharsets.UTF_8)));
        return bytes.toByteArray();
    }

    /** A placeholder package (a zip holding one text entry), whole or from the Range asked for. */
    static void apk(HttpExchange ex, String name) throws IOException {
        byte[] b = AppServer.apk(name);
        String range = ex.getRequestHeaders().getFirst("Range");
        Matcher m = range == null || ignoreRange ? null : RANGE.matcher(range);
        ex.getResponseHeaders().set("Content-Type", "application/vnd.android.package-archive");
        if (m == null || !m.matches()) {
            ex.sendResponseHeaders(200, b.length);
            ex.getResponseBody().write(b);
            return;
        }
        int from = Integer.parseInt(m.group(1));
        int to = m.group(2).isEmpty() ? b.length - 1 : Math.min(Integer.parseInt(m.group(2)), b.length - 1);
        if (from >= b.length) {
            // with an error page, as web servers send
            byte[] page = "<html><body>416 Requested Range Not Satisfiable</body></html>".getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Range", "bytes */" + b.length);
            ex.sendResponseHeaders(416, page.length);
            ex.getResponseBody().write(page);
            return;
        }
        ex.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + to + "/" + b.length);
        ex.sendResponseHeaders(206, to - from + 1);
        ex.getResponseBody().write(b, from, to - from + 1);
    }
}
