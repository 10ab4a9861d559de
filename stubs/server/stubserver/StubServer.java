package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.telrotix.supersdk.utils.DesUtil;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Stand-in for the SDK's servers (super-SDK server, user centre, pay server): a small in-memory
 * HTTP server on 127.0.0.1:80, which the code's fixed host names reach through the hosts file
 * stubs/hosts (-Djdk.net.hosts.file). It speaks the SDK's protocol: the reply envelope
 * {code, msg, data, r, sign}, data and signs through the project's own DesUtil. It holds only
 * what tests and the example put in it, and answers nothing it was not given.
 */
public class StubServer {

    public static final String HOST = "http://sdkurl.example";

    /** A request's parameters, decoded. */
    public interface Handler {
        String handle(Map<String, String> params) throws Exception;
    }

    /** Every address key that the SDK's code reads. */
    private static final int[] ADDRESS_KEYS = {1, 3, 4, 6, 7, 8, 10, 11, 12, 13, 14, 15, 19, 20, 21, 22, 23, 24,
            26, 27, 28, 29, 30, 31, 32, 33, 34, 35, 36, 37, 38, 39, 40, 41, 42, 43, 44, 45, 46, 53, 54, 55, 56, 57, 58,
            59, 60, 61, 62, 63, 64, 66, 67, 68, 69, 70, 71, 72, 73, 74, 75, 79, 99997, 99998};

    private final HttpServer http;

    private final Map<String, Handler> handlers = new HashMap<String, Handler>();

    /** Games by AppKey: {SecretKey, AppId, game id, game name}. */
    private final Map<String, String[]> games = new HashMap<String, String[]>();

    /** Published versions by AppKey: {version, file address, MD5}. */
    private final Map<String, String[]> versions = new HashMap<String, String[]>();

    /** Requests received, by path, for tests to read. */
    public final List<String> log = Collections.synchronizedList(new ArrayList<String>());

    /** The user centre's accounts and sessions, and the adverts. */
    public final UserCentre userCentre;

    /** The role reports and the OAuth page. */
    public final GameData gameData;

    /** Registration, SMS codes, captcha, account recovery, phone binding, advert clicks, anti-addiction. */
    public final Registration registration;

    /** The pay server's orders and vouchers. */
    public final PayServer pay;

    /** The files of the games' new versions. */
    public final UpdateFiles updateFiles;

    /** The account centre's services and lists. */
    public final AccountCentre accountCentre;

    public StubServer() throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
        http.createContext("/", this::serve);
        on("/api/GetInterfaceAddress", this::addresses);
        on(address(19), this::gameAuth);
        on(address(23), this::updateCheck);
        userCentre = new UserCentre(this);
        gameData = new GameData(this);
        registration = new Registration(this);
        pay = new PayServer(this);
        updateFiles = new UpdateFiles(this, http);
        accountCentre = new AccountCentre(this);
    }

    public static String address(int key) {
        return "/k/" + key;
    }

    public final void on(String path, Handler handler) {
        handlers.put(path, handler);
    }

    public final StubServer start() {
        http.start();
        return this;
    }

    public final void stop() {
        http.stop(0);
    }

    /** Registers a game as the SDK's console would. */
    public final void addGame(String appKey, String secretKey, String appId, String gameId, String gameName) {
        games.put(appKey, new String[]{secretKey, appId, gameId, gameName});
    }

    /** Takes a game off the server, as the SDK's console would. */
    public final void removeGame(String appKey) {
        games.remove(appKey);
    }

    /** Publishes a game's new version, whose file the server holds at the given path. */
    public final void publishVersion(String appKey, String version, String path, String md5) {
        versions.put(appKey, new String[]{version, HOST + path, md5});
    }

    private void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Handler handler = handlers.get(path);
        String body;
        int status = 200;
        try {
            Map<String, String> params = new TreeMap<String, String>();
            parse(exchange.getRequestURI().getRawQuery(), params, false);
            if ("POST".equals(exchange.getRequestMethod())) {
                parse(read(exchange.getRequestBody()), params, true);
            }
            log.add(path + " " + params);
            if (handler == null) {
                status = 404;
                body = "no such address";
            } else {
                body = handler.handle(params);
            }
        } catch (Exception e) {
            status = 500;
            body = String.valueOf(e);
        }
        byte[] bytes = body.getBytes("UTF-8");
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        OutputStream out = exchange.getResponseBody();
        out.write(bytes);
        out.close();
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) {
            bytes.write(buffer, 0, n);
        }
        return bytes.toString("UTF-8");
    }

    /**
     * Query values arrive encoded once; form values twice (the SDK encodes each value, then the
     * form encodes it again).
     */
    private static void parse(String raw, Map<String, String> into, boolean form) throws IOException {
        if (raw == null || raw.isEmpty()) {
            return;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            // A raw '+' in a query is the value's own (the SDK writes spaces as %20).
            String encoded = eq < 0 ? "" : pair.substring(eq + 1);
            String value = URLDecoder.decode(form ? encoded : encoded.replace("+", "%2B"), "UTF-8");
            into.put(name, form ? URLDecoder.decode(value, "UTF-8") : value);
        }
    }

    /** A request's values in name order (the parameters are sorted), without its sign: what its sign covers. */
    static String values(Map<String, String> params) {
        StringBuilder concat = new StringBuilder();
        for (Map.Entry<String, String> e : params.entrySet()) {
            if (!"sign".equals(e.getKey())) {
                concat.append(e.getValue());
            }
        }
        return concat.toString();
    }

    /** The sign of an SDK request: its values signed with its r. */
    public static boolean signed(Map<String, String> params) {
        return DesUtil.getSdkSign(values(params), Integer.parseInt(params.get("r"))).equals(params.get("sign"));
    }

    /** The user centre's sign; its ucMode requests carry SourceDevice (and AppKey). */
    static boolean ucSigned(Map<String, String> params) {
        return DesUtil.getUcSign(values(params), params.containsKey("SourceDevice")).equals(params.get("sign"));
    }

    /** The reply envelope, signed as HttpApi.checkSign expects; data is put as given. */
    public static String reply(Map<String, String> params, int code, String msg, Object data) throws Exception {
        int r = (int) (Math.random() * 8);
        JSONObject json = new JSONObject();
        json.put("code", code);
        json.put("msg", msg);
        json.put("data", data == null ? JSONObject.NULL : data);
        json.put("r", r);
        json.put("sign", DesUtil.getSdkSign(code + params.get("tag") + params.get("imei"), r));
        return json.toString();
    }

    /** A reply whose data is DES-encoded JSON. */
    public static String replyEncoded(Map<String, String> params, int code, String msg, JSONObject data)
            throws Exception {
        return reply(params, code, msg, DesUtil.encode(data.toString()));
    }

    private String addresses(Map<String, String> p) throws Exception {
        if (!DesUtil.getSdkSign(p.get("tag") + p.get("imei"), Integer.parseInt(p.get("r"))).equals(p.get("sign"))) {
            return reply(p, 0, "签名错误", null);
        }
        if (!games.containsKey(p.get("tag"))) {
            return reply(p, 0, "游戏未授权", null);
        }
        JSONArray list = new JSONArray();
        for (int key : ADDRESS_KEYS) {
            list.put(new JSONObject().put("interenum", key).put("interaddress", HOST + address(key)));
        }
        list.put(new JSONObject().put("interenum", 99999).put("interaddress", "true"));
        return replyEncoded(p, 1, "", new JSONObject().put("rdata", list));
    }

    /** Whether the server holds a game with this AppKey, SecretKey and AppId. */
    final boolean knows(String appKey, String secretKey, String appId) {
        String[] game = games.get(appKey);
        return game != null && game[0].equals(secretKey) && game[1].equals(appId);
    }

    private String gameAuth(Map<String, String> p) throws Exception {
        String[] game = games.get(p.get("tag"));
        if (!signed(p)) {
            return reply(p, 0, "签名错误", null);
        }
        if (!knows(p.get("tag"), p.get("tagid"), p.get("appid"))) {
            return reply(p, 0, "游戏未授权", null);
        }
        return replyEncoded(p, 1, "", new JSONObject().put("gameid", game[2]).put("gamename", game[3]));
    }

    /** With no version published, the game's own version is the latest. */
    private String updateCheck(Map<String, String> p) throws Exception {
        if (!signed(p)) {
            return reply(p, 0, "签名错误", null);
        }
        String[] latest = versions.get(p.get("tag"));
        JSONObject data = new JSONObject().put("pver", latest == null ? p.get("ver") : latest[0]);
        if (latest != null) {
            data.put("purl", latest[1]).put("pmd5", latest[2]);
        }
        return replyEncoded(p, 1, "", data);
    }
}
