package stubserver;


import org.json.JSONArray;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the user centre's account services and the SDK server's account-centre lists, part of
 * the stand-in server (see StubServer), over UserCentre's accounts: bind status, SMS codes and their
 * checks, phone binding, password check and change, the e-mail check, and the help, messages,
 * recharge records and vouchers lists, and the customer-service page. It holds only what tests put
 * in it; user-centre calls ({ErrorCode, ErrorMessage, Success, Data}) are signed as NetRequest signs.
 */
public final class AccountCentre {

    private final UserCentre users;

    private final JSONArray help = new JSONArray();
    private final Map<UserCentre.Account, List<JSONObject>> messages = new ConcurrentHashMap<>();
    private final Map<UserCentre.Account, List<JSONObject>> records = new ConcurrentHashMap<>();

    /** Issues and checks the SMS codes. */
    private final Registration codes;

    /** Accounts whose e-mail check mail is sent, and those whose mail link was followed. */
    private final Set<UserCentre.Account> mailsSent = ConcurrentHashMap.newKeySet();
    private final Set<UserCentre.Account> mailsFollowed = ConcurrentHashMap.newKeySet();

    public AccountCentre(StubServer server) {
        users = server.userCentre;
        codes = server.registration;
        // The registration and recovery panels call 36, 37, 41, 42 and 53 too.
        server.on(StubServer.address(39), uc(p -> sms(byUcid(p.get("UCID")), null)));
        server.on(StubServer.address(40), uc(this::checkBoundPhoneCode));
        server.on(StubServer.address(55), uc(this::checkPassword));
        server.on(StubServer.address(56), uc(this::changePassword));
        server.on(StubServer.address(45), uc(this::sendCheckMail));
        server.on(StubServer.address(46), uc(this::mailChecked));
        server.on(StubServer.address(54), p -> StubServer.signed(p) ? help.toString() : "[]");
        server.on(StubServer.address(8), users.loggedIn((a, p) -> page(p, list(messages, a))));
        server.on(StubServer.address(21), users.loggedIn(this::markRead));
        server.on(StubServer.address(7), users.loggedIn(this::records));
        server.on(StubServer.address(99997), p -> "<html><body>客服中心</body></html>");
    }

    public void addHelp(String title, String content) throws Exception {
        help.put(new JSONObject().put("title", title).put("content", content));
    }

    /** An unread message to the account; the newest comes first. */
    public void addMessage(UserCentre.Account account, String title, String content) throws Exception {
        List<JSONObject> list = list(messages, account);
        list.add(0, new JSONObject().put("mid", String.valueOf(list.size() + 1)).put("mtitle", title)
                .put("mcontent", content).put("mtime", time(0)).put("mstatus", 0));
    }

    /** How many of the account's messages are unread at the server. */
    public int unread(UserCentre.Account account) {
        int count = 0;
        for (JSONObject m : list(messages, account)) {
            count += m.optInt("mstatus") == 0 ? 1 : 0;
        }
        return count;
    }

    /** A recharge of the account, paid the given days ago by pay type rtype. */
    public void addRecord(UserCentre.Account account, double amount, int rtype, int daysAgo) throws Exception {
        list(records, account).add(new JSONObject().put("amount", amount).put("rtype", rtype)
                .put("rtime", time(daysAgo)).put("at", System.currentTimeMillis() - daysAgo * 86400000L)
                .put("gameserver", "s1").put("rolename", "role").put("pay", new JSONArray()));
    }

    /** The user follows the link of the e-mail check mail sent to the account. */
    public void followMailLink(UserCentre.Account account) {
        if (mailsSent.contains(account)) {
            mailsFollowed.add(account);
        }
    }

    private static List<JSONObject> list(Map<UserCentre.Account, List<JSONObject>> lists, UserCentre.Account a) {
        return lists.computeIfAbsent(a, k -> new CopyOnWriteArrayList<JSONObject>());
    }

    private static String time(int daysAgo) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(System.currentTimeMillis() - daysAgo * 86400000L));
    }

    /** A user-centre call: its Data, null for none, or a String: the error message. */
    private interface UcCall {
        Object call(Map<String, String> p) throws Exception;
    }

    /** Checks the sign and answers {ErrorCode, ErrorMessage, Success, Data}. */
    private static StubServer.Handler uc(UcCall call) {
        return p -> {
            Object result = StubServer.ucSigned(p) ? call.call(p) : "签名错误";
            boolean ok = !(result instanceof String);
            return new JSONObject().put("ErrorCode", ok ? 0 : 1).put("ErrorMessage", ok ? "" : result)
                    .put("Success", ok).put("Data", ok && result != null ? result : JSONObject.NULL).toString();
        };
    }

    /** SMS codes are the ones Registration issues and takes. */
    private boolean codeIs(String phone, String code) {
        return phone != null && code != null && code.equals(codes.smsCode(phone));
    }

    private UserCentre.Account byUcid(String ucid) {
        return users.find(a -> a.ucuid.equals(ucid));
    }

    private UserCentre.Account byPhone(String phone) {
        return users.find(a -> phone != null && phone.equals(a.phone));
    }

    /** Keys 36 (a registered phone) and 39 (the account's bound phone): a code to the phone. */
    private Object sms(UserCentre.Account a, String phone) {
        if (a == null || a.phone == null) {
            return phone == null ? "该账号未绑定手机" : "该手机号未注册";
        }
        codes.issueCode(a.phone);
        return null;
    }

    private Object checkBoundPhoneCode(Map<String, String> p) {
        UserCentre.Account a = byUcid(p.get("UCID"));
        return a != null && codeIs(a.phone, p.get("SMSVerifyCode")) ? null : "验证码错误";
    }

    /** Key 55: MobilePhone holds the account's name or phone. */
    private Object checkPassword(Map<String, String> p) {
        String name = p.get("MobilePhone");
        UserCentre.Account a = users.find(x -> x.username.equals(name) || name.equals(x.phone));
        return a != null && a.password.equals(p.get("Password")) ? null : "密码错误";
    }

    private Object changePassword(Map<String, String> p) {
        UserCentre.Account a = byUcid(p.get("UCID"));
        if (a == null || !a.password.equals(p.get("Oldpassword"))) {
            return "原密码错误";
        }
        a.password = p.get("Newpassword");
        return null;
    }

    /** Key 45: the e-mail check mail before changing the phone, to the account's e-mail. */
    private Object sendCheckMail(Map<String, String> p) {
        UserCentre.Account a = byUcid(p.get("Ucid"));
        if (a == null || a.email == null) {
            return "该账号未绑定邮箱";
        }
        mailsFollowed.remove(a);
        mailsSent.add(a);
        return null;
    }

    private Object mailChecked(Map<String, String> p) {
        return mailsFollowed.contains(byUcid(p.get("Ucid"))) ? null : "邮箱尚未验证";
    }

    /** One page of a list: {pages {CurrentPage, DataCount, IsLastPage, ...}, rdata}. */
    /** One page of the list, as currentpage and pagesize ask. */
    static String page(Map<String, String> p, List<JSONObject> all) throws Exception {
        int current = Integer.parseInt(p.get("currentpage"));
        int size = Integer.parseInt(p.get("pagesize"));
        JSONArray rdata = new JSONArray();
        for (int i = (current - 1) * size; i < Math.min(all.size(), current * size); i++) {
            rdata.put(all.get(i));
        }
        int pages = (all.size() + size - 1) / size;
        JSONObject info = new JSONObject().put("CurrentPage", String.valueOf(current))
                .put("DataCount", String.valueOf(all.size())).put("IsLastPage", current >= pages ? "1" : "0")
                .put("PageCount", String.valueOf(pages)).put("PageSize", String.valueOf(size));
        return StubServer.replyEncoded(p, 1, "", new JSONObject().put("pages", info).put("rdata", rdata));
    }

    private String markRead(UserCentre.Account a, Map<String, String> p) throws Exception {
        for (JSONObject m : list(messages, a)) {
            if (m.getString("mid").equals(p.get("msgid"))) {
                m.put("mstatus", 1);
                return StubServer.reply(p, 1, "", null);
            }
        }
        return StubServer.reply(p, 0, "消息不存在", null);
    }

    /** Key 7: the recharges of the last timetype days, newest first. */
    private String records(UserCentre.Account a, Map<String, String> p) throws Exception {
        long since = System.currentTimeMillis() - Long.parseLong(p.get("timetype")) * 86400000L;
        List<JSONObject> recent = new ArrayList<JSONObject>();
        for (JSONObject r : list(records, a)) {
            if (r.getLong("at") >= since) {
                recent.add(new JSONObject(r.toString()));
            }
        }
        recent.sort((x, y) -> Long.compare(y.optLong("at"), x.optLong("at")));
        for (JSONObject r : recent) {
            r.remove("at");
        }
        return page(p, recent);
    }

}
