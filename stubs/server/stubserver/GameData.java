package stubserver;

import com.telrotix.supersdk.api.SGSuperConstants;
import com.telrotix.supersdk.utils.MD5Util;

import org.json.JSONObject;

import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Part of the stand-in server: the game's role reports (address key 22), the OAuth page
 * address (the fixed gateway.example/api/UserAuthUrl) and the outer host's token check (the
 * verify address that the super SDK's login hands out).
 */
public final class GameData {

    /** The role reports received, each as its parameters, for tests to read. */
    public final List<Map<String, String>> roles = new CopyOnWriteArrayList<Map<String, String>>();

    private final StubServer server;

    GameData(StubServer server) {
        this.server = server;
        server.on(StubServer.address(22), this::roleReport);
        server.on("/api/UserAuthUrl", this::authUrl);
        server.on("/verify", this::verify);
    }

    /**
     * The host asks with its user id (ending in "_" and the SDK's openid) and the SDK's token;
     * only a token the server issued to that user passes, and gets the host's token.
     */
    private String verify(Map<String, String> p) throws Exception {
        String userid = String.valueOf(p.get("userid"));
        UserCentre.Account account = server.userCentre.sdkUser(userid.substring(userid.lastIndexOf('_') + 1), p.get("token"));
        if (account == null) {
            return new JSONObject().put("code", 0).put("msg", "令牌无效").toString();
        }
        return new JSONObject().put("code", 1).put("msg", "").put("data",
                new JSONObject().put("usdktoken", MD5Util.MD5(userid + p.get("token")))).toString();
    }

    private String roleReport(Map<String, String> p) throws Exception {
        if (!StubServer.signed(p)) {
            return StubServer.reply(p, 0, "签名错误", null);
        }
        roles.add(p);
        return StubServer.reply(p, 1, "上报成功", null);
    }

    /** Signed with the OAuth key of index r: the values sorted by name, then the key. */
    private String authUrl(Map<String, String> p) throws Exception {
        String sign = MD5Util.MD5(StubServer.values(p) + SGSuperConstants.oauthkeys[Integer.parseInt(p.get("r"))]);
        if (!sign.equals(p.get("sign")) || !server.knows(p.get("tag"), p.get("tagid"), p.get("appid"))) {
            return StubServer.reply(p, 0, "游戏未授权", null);
        }
        return StubServer.reply(p, 1, "", new JSONObject().put("url", StubServer.HOST + "/oauth"));
    }
}
