package stubserver;

import com.telrotix.supersdk.utils.DesUtil;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the user centre's registration, SMS codes, captcha, bind status, password reset,
 * account finding and phone binding, and for the super-SDK server's advert click report and
 * anti-addiction page; part of the stand-in server (see StubServer), over UserCentre's accounts.
 * The SMS codes and captchas it issues are kept for tests to read, as a user reads them off a
 * phone or a picture.
 */
public final class Registration {

    private final StubServer server;

    private final UserCentre users;

    /** The SMS code last issued to each phone. */
    private final Map<String, String> smsCodes = new ConcurrentHashMap<String, String>();

    /** The captcha last issued to each device (imei). */
    private final Map<String, String> captchas = new ConcurrentHashMap<String, String>();

    /** Advert clicks reported (key 63), each as "adid pid cptype adtype". */
    public final List<String> clicks = Collections.synchronizedList(new ArrayList<String>());

    /** While set, registrations by account name and fast registrations need the picture captcha. */
    public volatile boolean askCaptcha;

    private final Random random = new Random();

    Registration(StubServer server) {
        this.server = server;
        users = server.userCentre;
        server.on(StubServer.address(26), p -> register(p, null, null));
        server.on(StubServer.address(28), p -> register(p, p.get("username"), null));
        server.on(StubServer.address(29), p -> register(p, null, p.get("phone")));
        server.on(StubServer.address(27), this::captcha);
        server.on(StubServer.address(35), p -> sendCode(p, false));
        server.on(StubServer.address(36), p -> sendCode(p, true));
        server.on(StubServer.address(41), this::sendBindCode);
        server.on(StubServer.address(53), this::bindStatus);
        server.on(StubServer.address(37), this::resetPassword);
        server.on(StubServer.address(38), this::findAccount);
        server.on(StubServer.address(42), this::bindPhone);
        server.on(StubServer.address(63), this::advertClick);
        server.on(StubServer.address(73), this::antiAddictionPage);
    }

    /** The SMS code last sent to the phone and not yet used, or null. */
    public String smsCode(String phone) {
        return smsCodes.get(phone);
    }

    /** The captcha last shown to the device, or null. */
    public String captcha(String imei) {
        return captchas.get(imei);
    }

    /** Marks the account for anti-addiction: it has given no id card. */
    public void markAntiAddiction(UserCentre.Account account) {
        account.antiAddiction = true;
    }

    /** Takes down every advert (UserCentre.addAdvert). */
    public void clearAdverts() {
        users.clearAdverts();
    }

    /**
     * Puts an advert's picture on the server and gives its address: a 1x1 BMP, whose bytes are all
     * below 0x80 and so pass the server's text replies unchanged.
     */
    public String putImage(String name) {
        byte[] bmp = {'B', 'M', 58, 0, 0, 0, 0, 0, 0, 0, 54, 0, 0, 0, 40, 0, 0, 0, 1, 0, 0, 0, 1, 0, 0, 0, 1, 0,
                24, 0, 0, 0, 0, 0, 4, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 64, 96, 32, 0};
        String body = new String(bmp, java.nio.charset.StandardCharsets.US_ASCII);
        server.on("/img/" + name, p -> body);
        return StubServer.HOST + "/img/" + name;
    }

    /** Issues a fresh six-digit code to the phone. */
    String issueCode(String phone) {
        String code = String.valueOf(100000 + random.nextInt(900000));
        smsCodes.put(phone, code);
        return code;
    }

    /** Uses up the phone's code if it is the one issued. */
    private boolean take(String phone, String code) {
        return phone != null && code != null && smsCodes.remove(phone, code);
    }

    private UserCentre.Account byPhone(String phone) {
        return phone == null ? null : users.find(a -> phone.equals(a.phone));
    }

    private UserCentre.Account byUcid(String ucid) {
        return ucid == null ? null : users.find(a -> a.ucuid.equals(ucid));
    }

    /** The user centre's reply {ErrorCode, ErrorMessage, Success, Data}. */
    private static String uc(boolean ok, String message, JSONObject data) throws Exception {
        return new JSONObject().put("ErrorCode", ok ? 0 : 1).put("ErrorMessage", message).put("Success", ok)
                .put("Data", data == null ? JSONObject.NULL : data).toString();
    }

    private static String newCaptcha() {
        String letters = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789";
        StringBuilder code = new StringBuilder();
        Random random = new Random();
        for (int i = 0; i < 4; i++) {
            code.append(letters.charAt(random.nextInt(letters.length())));
        }
        return code.toString();
    }

    /**
     * Keys 26 (fast: the server names the account), 28 (by account name) and 29 (by phone, with
     * its SMS code). data: {resultcode, description, username, userid, code}; resultcode 6 asks for
     * the captcha in code, 7 refuses a wrong one.
     */
    private String register(Map<String, String> p, String username, String phone) throws Exception {
        if (!StubServer.signed(p)) {
            return StubServer.reply(p, 0, "签名错误", null);
        }
        String password;
        try {
            password = DesUtil.decode(p.get("pwd"));
        } catch (RuntimeException e) {
            return StubServer.reply(p, 0, "密码格式有误", null);
        }
        String code = p.get("code");
        JSONObject data = new JSONObject().put("description", "").put("code", "");
        if (phone != null) {
            if (byPhone(phone) != null) {
                return StubServer.reply(p, 0, "该手机号已注册", null);
            }
            if (!take(phone, code)) {
                return StubServer.reply(p, 0, "短信验证码错误", null);
            }
        } else {
            if (username != null && users.find(a -> username.equals(a.username)) != null) {
                return StubServer.reply(p, 0, "该账号已存在", null);
            }
            String asked = captchas.get(p.get("imei"));
            if (askCaptcha && (asked == null || code == null || code.isEmpty())) {
                String captcha = newCaptcha();
                captchas.put(p.get("imei"), captcha);
                return StubServer.replyEncoded(p, 1, "", data.put("resultcode", 6).put("code", captcha));
            }
            if (askCaptcha && !asked.equalsIgnoreCase(code)) {
                return StubServer.replyEncoded(p, 1, "", data.put("resultcode", 7));
            }
            captchas.remove(p.get("imei"));
        }
        String name = username;
        while (name == null && phone == null) {
            String made = "sg" + (100000 + random.nextInt(900000));
            name = users.find(a -> made.equals(a.username)) == null ? made : null;
        }
        UserCentre.Account account = users.addAccount(name, phone, password);
        return StubServer.replyEncoded(p, 1, "注册成功", data.put("resultcode", 1).put("description", "注册成功")
                .put("username", account.username).put("userid", account.userid));
    }

    /** Key 27: a new captcha for the device. */
    private String captcha(Map<String, String> p) throws Exception {
        if (!StubServer.signed(p)) {
            return StubServer.reply(p, 0, "签名错误", null);
        }
        String captcha = newCaptcha();
        captchas.put(p.get("imei"), captcha);
        return StubServer.replyEncoded(p, 1, "", new JSONObject().put("code", captcha));
    }

    /** Keys 35 (to register the phone: it must be free) and 36 (to recover: it must be an account's). */
    private String sendCode(Map<String, String> p, boolean registered) throws Exception {
        String phone = p.get("MobilePhone");
        if (!StubServer.ucSigned(p)) {
            return uc(false, "签名错误", null);
        }
        if (!registered && byPhone(phone) != null) {
            return uc(false, "该手机号已注册", null);
        }
        if (registered && byPhone(phone) == null) {
            return uc(false, "该手机号未绑定账号", null);
        }
        issueCode(phone);
        return uc(true, "", null);
    }

    /** Key 41: a code to the new phone of the logged-in account (UCID). */
    private String sendBindCode(Map<String, String> p) throws Exception {
        if (!StubServer.ucSigned(p) || byUcid(p.get("UCID")) == null) {
            return uc(false, "账号信息有误", null);
        }
        if (byPhone(p.get("MobilePhone")) != null) {
            return uc(false, "该手机号已绑定其他账号", null);
        }
        issueCode(p.get("MobilePhone"));
        return uc(true, "", null);
    }

    /** Key 53: by MobilePhone, UCID or UserName; Data {MobilePhone, UCID}. */
    private String bindStatus(Map<String, String> p) throws Exception {
        String name = p.get("UserName");
        UserCentre.Account account = name != null ? users.find(a -> name.equals(a.username))
                : p.containsKey("UCID") ? byUcid(p.get("UCID")) : byPhone(p.get("MobilePhone"));
        if (!StubServer.ucSigned(p) || account == null) {
            return uc(false, "账号不存在", null);
        }
        return uc(true, "", new JSONObject().put("MobilePhone", account.phone == null ? "" : account.phone)
                .put("UCID", account.ucuid));
    }

    /** Key 37: checks the phone's code; with NewPassword (MD5, upper case) it also sets it. */
    private String resetPassword(Map<String, String> p) throws Exception {
        String phone = p.get("MobilePhone");
        String code = p.get("MobilePhoneSMSVerifyCode");
        UserCentre.Account account = byPhone(phone);
        if (!StubServer.ucSigned(p) || account == null) {
            return uc(false, "该手机号未绑定账号", null);
        }
        if (p.get("NewPassword") == null) {
            return code != null && code.equals(smsCode(phone)) ? uc(true, "", null) : uc(false, "验证码错误", null);
        }
        if (!take(phone, code)) {
            return uc(false, "验证码错误", null);
        }
        account.password = p.get("NewPassword");
        return uc(true, "", null);
    }

    /** Key 38: the account of the phone, by Tel and its Code; Data {UserName}. */
    private String findAccount(Map<String, String> p) throws Exception {
        UserCentre.Account account = byPhone(p.get("Tel"));
        if (!StubServer.ucSigned(p) || account == null) {
            return uc(false, "该手机号未绑定账号", null);
        }
        if (!take(p.get("Tel"), p.get("Code"))) {
            return uc(false, "验证码错误", null);
        }
        return uc(true, "", new JSONObject().put("UserName", account.username));
    }

    /** Key 42: binds MobilePhone to the account (UCID); a bound phone's own code must come too. */
    private String bindPhone(Map<String, String> p) throws Exception {
        UserCentre.Account account = byUcid(p.get("UCID"));
        String phone = p.get("MobilePhone");
        if (!StubServer.ucSigned(p) || account == null) {
            return uc(false, "账号信息有误", null);
        }
        if (account.phone != null && !take(account.phone, p.get("OldMobilePhoneSMSVerifyCode"))) {
            return uc(false, "原手机验证码错误", null);
        }
        if (byPhone(phone) != null || !take(phone, p.get("SMSVerifyCode"))) {
            return uc(false, "验证码错误", null);
        }
        account.phone = phone;
        return uc(true, "", null);
    }

    /** Key 63: records the click {cptype, adid, adtype, pid}. */
    private String advertClick(Map<String, String> p) throws Exception {
        if (!StubServer.signed(p)) {
            return StubServer.reply(p, 0, "签名错误", null);
        }
        clicks.add(p.get("adid") + " " + p.get("pid") + " " + p.get("cptype") + " " + p.get("adtype"));
        return StubServer.reply(p, 1, "", null);
    }

    /**
     * Key 73: the anti-addiction page of the account (ucid, encoded), signed over ucid and Data;
     * its back button calls the SDK's JS bridge.
     */
    private String antiAddictionPage(Map<String, String> p) throws Exception {
        UserCentre.Account account = null;
        if (DesUtil.getUcSign(p.get("ucid") + p.get("Data"), false).equals(p.get("sign"))) {
            account = byUcid(DesUtil.decode(p.get("ucid")));
        }
        if (account == null) {
            return "<html><body>账号信息有误</body></html>";
        }
        return "<html><body><p>" + account.username + "：根据防沉迷规定，请完成实名认证。</p>"
                + "<button onclick=\"sguo.jsBack()\">返回</button></body></html>";
    }
}
