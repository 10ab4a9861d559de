package stubserver;

import com.telrotix.supersdk.utils.DesUtil;
import com.telrotix.supersdk.utils.MD5Util;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Predicate;

/**
 * Stand-in for the user centre's logins and the super-SDK server's token exchange and adverts,
 * part of the stand-in server (see StubServer). Accounts exist only once a test adds them (or a
 * registration makes them); each login issues a fresh openid and token, which the exchange accepts.
 */
public final class UserCentre {

    /** A user-centre account; username is the phone for an account made by phone. */
    public static final class Account {
        public final String username;
        public volatile String phone;
        /** The password as the user centre keeps it: its MD5, upper case. */
        volatile String password;
        /** Marked for anti-addiction (and no id card given): logins answer antiaddiction 1. */
        volatile boolean antiAddiction;
        public final String userid;
        public final String ucuid;
        /** The latest pairs issued: by the user centre's login and by the super SDK's exchange. */
        public volatile String openid, accesstoken, sdkOpenid, sdkToken;
        /** The e-mail bound to the account, or null. */
        public volatile String email;

        Account(String username, String phone, String password, int number) {
            this.username = username == null ? phone : username;
            this.phone = phone;
            this.password = md5(password);
            this.userid = String.valueOf(10000 + number);
            this.ucuid = String.valueOf(500000 + number);
        }
    }

    private final List<Account> accounts = new CopyOnWriteArrayList<Account>();

    /** Issued tokens by openid: the user centre's and the super SDK's. */
    private final Map<String, String> ucTokens = new ConcurrentHashMap<String, String>();
    private final Map<String, String> sdkTokens = new ConcurrentHashMap<String, String>();
    private final Map<String, Account> owners = new ConcurrentHashMap<String, Account>();

    /** Adverts by adtype. */
    private final Map<String, JSONArray> adverts = new ConcurrentHashMap<String, JSONArray>();

    public UserCentre(StubServer server) {
        server.on(StubServer.address(1), p -> login(p, false));
        server.on(StubServer.address(30), p -> login(p, true));
        server.on(StubServer.address(31), this::exchange);
        server.on(StubServer.address(62), this::advertList);
    }

    /** An account that logs in by username (key 1) and, if it has a phone, by phone (key 30). */
    public synchronized Account addAccount(String username, String phone, String password) {
        Account account = new Account(username, phone, password, accounts.size() + 1);
        accounts.add(account);
        return account;
    }

    /** An advert of the list that key 62 answers for the given adtype (1 or 2). */
    public void addAdvert(int adtype, String adid, String adname, String adimg, String adurl, String position,
            String pid) throws Exception {
        adverts.computeIfAbsent(String.valueOf(adtype), k -> new JSONArray()).put(new JSONObject()
                .put("adid", adid).put("adname", adname).put("adimg", adimg).put("adurl", adurl)
                .put("position", position).put("pid", pid));
    }

    /** The first account that matches, or null. */
    Account find(Predicate<Account> which) {
        for (Account a : accounts) {
            if (which.test(a)) {
                return a;
            }
        }
        return null;
    }

    void clearAdverts() {
        adverts.clear();
    }

    /** A password in the user centre's form: the upper-case MD5 of the plain text. */
    static String md5(String plain) {
        return MD5Util.MD5(plain).toUpperCase();
    }

    /** The account whose user-centre login issued this pair, or null. */
    public Account ucUser(String openid, String token) {
        return openid != null && token != null && token.equals(ucTokens.get(openid)) ? owners.get(openid) : null;
    }

    /** The account whose super-SDK login issued this pair, or null. */
    public Account sdkUser(String openid, String token) {
        return openid != null && token != null && token.equals(sdkTokens.get(openid)) ? owners.get(openid) : null;
    }

    /** Ends the account's sessions, as when they expire: its openid and token pairs are refused. */
    public void endSessions(Account account) {
        ucTokens.keySet().removeIf(openid -> owners.get(openid) == account);
        sdkTokens.keySet().removeIf(openid -> owners.get(openid) == account);
    }

    private static String fresh() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    /** Issues and records a fresh openid and token: the start of both logins' data. */
    private JSONObject issue(Map<String, String> tokens, Account account) throws Exception {
        String openid = fresh();
        String token = fresh();
        tokens.put(openid, token);
        owners.put(openid, account);
        return new JSONObject().put("openid", openid).put("accesstoken", token).put("userid", account.userid)
                .put("img", "").put("description", "");
    }

    /**
     * Keys 1 and 30.
     */
    private String login(Map<String, String> p, boolean byPhone) throws Exception {
        String pwd = p.get("pwd") == null ? "" : p.get("pwd");
        if (!StubServer.signed(p)) {
            return StubServer.reply(p, 0, "签名错误", null);
        }
        String name = byPhone ? p.get("phone") : p.get("username");
        Account account = null;
        for (Account a : accounts) {
            if (account == null && name != null && name.equals(byPhone ? a.phone : a.username)) {
                account = a;
            }
        }
        if (account == null) {
            return StubServer.reply(p, 0, "账号不存在", null);
        }
        String password;
        try {
            password = DesUtil.decode(pwd);
        } catch (IllegalStateException e) {
            password = null;
        }
        if (password == null || !account.password.equals(md5(password))) {
            return StubServer.reply(p, 0, "密码错误", null);
        }
        JSONObject data = issue(ucTokens, account);
        account.openid = data.getString("openid");
        account.accesstoken = data.getString("accesstoken");
        return StubServer.replyEncoded(p, 1, "登录成功", data.put("ucuid", account.ucuid)
                .put("username", account.username).put("ucusername", account.username)
                .put("tele", account.phone == null ? "" : account.phone)
                .put("email", account.email == null ? "" : account.email)
                .put("msgCount", 0).put("antiaddiction", account.antiAddiction ? 1 : 0).put("idcard", ""));
    }

    /** Key 31: the super SDK exchanges the user centre's pair for its own. */
    private String exchange(Map<String, String> p) throws Exception {
        if (!StubServer.signed(p)) {
            return StubServer.reply(p, 0, "签名错误", null);
        }
        Account account = ucUser(p.get("useropenid"), p.get("usertoken"));
        if (account == null) {
            return StubServer.reply(p, 0, "用户未登录或令牌无效", null);
        }
        JSONObject data = issue(sdkTokens, account);
        account.sdkOpenid = data.getString("openid");
        account.sdkToken = data.getString("accesstoken");
        return StubServer.replyEncoded(p, 1, "", data.put("vurl", StubServer.HOST + "/verify"));
    }

    /** Key 62: data is the DES of a bare array of {adid, adimg, adname, adurl, position, pid}. */
    private String advertList(Map<String, String> p) throws Exception {
        if (!StubServer.signed(p)) {
            return StubServer.reply(p, 0, "签名错误", null);
        }
        JSONArray list = adverts.get(String.valueOf(p.get("adtype")));
        return StubServer.reply(p, 1, "", DesUtil.encode((list == null ? new JSONArray() : list).toString()));
    }

    /** An SDK call of a user logged in at the user centre. */
    interface SdkCall {
        String call(Account account, Map<String, String> p) throws Exception;
    }

    /** Checks the sign and the session; a session that ended answers 201, as the SDK's code reads it. */
    StubServer.Handler loggedIn(SdkCall call) {
        return p -> {
            if (!StubServer.signed(p)) {
                return StubServer.reply(p, 0, "签名错误", null);
            }
            Account account = ucUser(p.get("openid"), p.get("token"));
            return account == null ? StubServer.reply(p, 201, "登录已失效，请重新登录", null) : call.call(account, p);
        };
    }
}
