// Stands in for the renlara offer wall's server (http://dev.sdk-host.example/phone/index.php), a plain
// stand-in: it reads the request packet's header (command, flags, client id), keeps the body unread, and
// answers by command with flags 0x00: 101 a client id and the switches below, 103/104 an empty OK, 105 the
// offers of stubs/data/renlara_offers.json; a command without a client id, or any but 101 while idRejected
// is set, gets 2 (the SDK fetches one).
// It also serves the offers' icons (/icon/<name>.png) and a placeholder APK (/apk/<name>.apk).
package standin;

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

public class RenlaraAdServer implements HttpHandler {
    /** One request as received: its command, client id and body (as sent, unread). */
    public static class Received { public int command; public String clientId, body; }

    static final String NO_ID = "00000000000000000000000000000000";

    /** The switches the 101 reply hands out (1 on); tests set them. */
    public static int offerWallEnabled, reportEnabled, forceUpdate;
    /** Set: the client id the SDK holds is answered as invalid (2); tests set it. */
    public static boolean idRejected;
    public static final List<Received> received = Collections.synchronizedList(new ArrayList<>());

    public static synchronized void reset() {
        offerWallEnabled = 1; reportEnabled = 1; forceUpdate = 1; idRejected = false;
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
        if (path.startsWith("/icon/") && path.endsWith(".png")) {
            AppServer.send(ex, 200, "image/png", AppServer.picture(path));
        } else if (path.startsWith("/apk/")) {
            AppServer.send(ex, 200, "application/vnd.android.package-archive", AppServer.apk(path.substring(5)));
        } else if (path.equals("/phone/index.php") && ex.getRequestMethod().equals("POST")) {
            DataInputStream in = new DataInputStream(ex.getRequestBody());
            Received q = new Received();
            in.readFully(new byte[8]);
            in.readShort(); // version
            q.command = in.readShort();
            in.readByte(); // flags
            in.readInt(); // body length
            byte[] id = new byte[32];
            in.readFully(id);
            q.clientId = new String(id, StandardCharsets.US_ASCII);
            in.readFully(new byte[15]);
            q.body = new String(AppServer.readAll(in), StandardCharsets.US_ASCII);
            received.add(q);
            AppServer.send(ex, 200, null, answer(q));
        } else {
            AppServer.send(ex, 404, null, new byte[0]);
        }
    }

    static synchronized byte[] answer(Received q) throws IOException {
        int code = 0;
        String data = null;
        if (q.command == 101) {
            JsonObject settings = new JsonObject();
            settings.addProperty("offer_wall_enabled", offerWallEnabled);
            settings.addProperty("report_enabled", reportEnabled);
            JsonObject o = new JsonObject();
            o.addProperty("client_id", NO_ID.equals(q.clientId) ? UUID.randomUUID().toString().replace("-", "") : q.clientId);
            o.add("settings", settings);
            o.addProperty("server_time", System.currentTimeMillis() / 1000);
            o.addProperty("force_update", forceUpdate);
            data = o.toString();
        } else if (NO_ID.equals(q.clientId) || idRejected) {
            code = 2;
        } else if (q.command == 105) {
            JsonObject o = new JsonObject();
            o.add("list", AppServer.data("renlara_offers.json"));
            data = o.toString();
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        out.write(new byte[4]);
        out.writeShort(q.command);
        out.writeByte(0);
        out.writeInt(code);
        out.writeInt((int) (System.currentTimeMillis() / 1000));
        out.write(new byte[17]);
        if (data != null) out.write(Base64.getEncoder().encode(data.getBytes(StandardCharsets.UTF_8)));
        return bytes.toByteArray();
    }
}
