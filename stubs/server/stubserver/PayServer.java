package stubserver;

import com.telrotix.supersdk.utils.DesUtil;

import org.json.JSONArray;
import org.json.JSONObject;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the pay server, part of the stand-in server (see StubServer): the super SDK's order
 * (key 32), the pay centre's pay config (74), vouchers (68 count, 70 list), the channel order (69),
 * the recharge (72, and on a GET the web pay page). Orders stay unpaid unless a voucher covers them
 * or a test's own call (markPaid) marks them paid; no pay app is asked from here.
 */
public final class PayServer {

    /** One game order: the super SDK's order, then the channel's order and its charge. */
    public static final class Order {
        public final String sdkOrderId, cpOrderId, roleName;
        public final UserCentre.Account account;
        final BigDecimal amount;
        /** The channel order (key 69) and the pay items it was sent with, as the SDK sent them. */
        public volatile String channelOrderId, pay;
        /** The voucher the pay items name, if any. */
        public volatile String voucher;
        public volatile boolean paid;

        Order(String sdkOrderId, String cpOrderId, String roleName, UserCentre.Account account, BigDecimal amount) {
            this.sdkOrderId = sdkOrderId;
            this.cpOrderId = cpOrderId;
            this.roleName = roleName;
            this.account = account;
            this.amount = amount;
        }
    }

    private final UserCentre users;

    /** The orders, oldest first. */
    public final List<Order> orders = new CopyOnWriteArrayList<Order>();

    private final Map<UserCentre.Account, List<JSONObject>> vouchers = new ConcurrentHashMap<>();

    /** The pay types the pay config (key 74) allows, as the SDK's console sets them (PayType ids). */
    public volatile String payTypes = "1,6,9,10,13";

    public PayServer(StubServer server) {
        users = server.userCentre;
        server.on(StubServer.address(32), this::createOrder);
        server.on(StubServer.address(74), users.loggedIn((a, p) -> StubServer.replyEncoded(p, 1, "",
                new JSONObject().put("buy", payTypes).put("vmstatus", new JSONObject())
                        .put("phonestatus", new JSONObject()))));
        server.on(StubServer.address(68), users.loggedIn((a, p) -> StubServer.replyEncoded(p, 1, "",
                new JSONObject().put("available", String.valueOf(usable(a).size())))));
        server.on(StubServer.address(70), users.loggedIn(this::voucherList));
        server.on(StubServer.address(69), users.loggedIn(this::channelOrder));
        server.on(StubServer.address(72), p -> p.containsKey("SourceIdentity") ? payPage(p) : recharge(p));
    }

    /** A voucher of the account: usable (vstauts 1) or used up / expired (2). */
    public void addVoucher(UserCentre.Account account, String vcode, String price, boolean usable) throws Exception {
        vouchers.computeIfAbsent(account, k -> new CopyOnWriteArrayList<JSONObject>()).add(new JSONObject()
                .put("vcode", vcode).put("price", price).put("residual", price).put("gameid", "")
                .put("gettime", time(0)).put("timeout", time(30)).put("usetime", "").put("vstauts", usable ? "1" : "2"));
    }

    /** The test's own call: the user paid the order on the web pay page. */
    public void markPaid(Order order) {
        order.paid = true;
    }

    public Order lastOrder() {
        return orders.isEmpty() ? null : orders.get(orders.size() - 1);
    }

    private static String time(int days) {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() + days * 86400000L));
    }

    private List<JSONObject> usable(UserCentre.Account a) throws Exception {
        List<JSONObject> list = new ArrayList<JSONObject>();
        for (JSONObject v : vouchers.getOrDefault(a, Collections.<JSONObject>emptyList())) {
            if ("1".equals(v.getString("vstauts")) && new BigDecimal(v.getString("residual")).signum() > 0) {
                list.add(v);
            }
        }
        return list;
    }

    /** Key 32: the super SDK's order for a logged-in user; data {orderid, ordertime}, not encoded. */
    private String createOrder(Map<String, String> p) throws Exception {
        if (!StubServer.signed(p)) {
            return StubServer.reply(p, 0, "签名错误", null);
        }
        UserCentre.Account account = users.sdkUser(p.get("openid"), p.get("token"));
        if (account == null) {
            return StubServer.reply(p, 0, "用户未登录", null);
        }
        BigDecimal amount = new BigDecimal(p.get("amount"));
        if (amount.signum() <= 0 || p.get("orderid") == null || p.get("orderid").isEmpty()) {
            return StubServer.reply(p, 0, "订单参数错误", null);
        }
        Order order = new Order("SG" + System.nanoTime(), p.get("orderid"), p.get("rolename"), account, amount);
        orders.add(order);
        return StubServer.reply(p, 1, "", new JSONObject().put("orderid", order.sdkOrderId)
                .put("ordertime", new SimpleDateFormat("yyyyMMddHHmmss").format(new Date())));
    }

    /** Key 70: the usable (vstauts 1) or used up / expired (2) vouchers, a page at a time. */
    private String voucherList(UserCentre.Account a, Map<String, String> p) throws Exception {
        List<JSONObject> chosen = new ArrayList<JSONObject>();
        for (JSONObject v : vouchers.getOrDefault(a, Collections.<JSONObject>emptyList())) {
            if (v.getString("vstauts").equals(p.get("vstauts"))
                    && ("2".equals(p.get("vstauts")) || new BigDecimal(v.getString("residual")).signum() > 0)) {
                chosen.add(v);
            }
        }
        return AccountCentre.page(p, chosen);
    }

    /** The user's unpaid order of this super-SDK or channel order id, or null. */
    private Order unpaid(String ucuid, String id) {
        for (Order o : orders) {
            if (!o.paid && o.account.ucuid.equals(ucuid) && (id.equals(o.sdkOrderId) || id.equals(o.channelOrderId))) {
                return o;
            }
        }
        return null;
    }

    /**
     * Key 69: the pay items ({paytype, payprice in fen, code}) must add up to the order's amount, and a
     * voucher item must name a usable voucher of the user that covers its part.
     */
    private String channelOrder(UserCentre.Account a, Map<String, String> p) throws Exception {
        Order order = unpaid(a.ucuid, String.valueOf(p.get("orderid")));
        if (order == null || order.amount.compareTo(new BigDecimal(p.get("amount"))) != 0) {
            return StubServer.reply(p, 0, "订单不存在", null);
        }
        JSONArray items = new JSONArray(p.get("pay"));
        BigDecimal fen = BigDecimal.ZERO;
        String voucher = null;
        for (int i = 0; i < items.length(); i++) {
            JSONObject item = items.getJSONObject(i);
            BigDecimal price = new BigDecimal(item.getString("payprice"));
            fen = fen.add(price);
            if (item.has("code")) {
                voucher = item.getString("code");
                JSONObject v = voucher(a, voucher);
                if (v == null || new BigDecimal(v.getString("residual")).movePointRight(2).compareTo(price) < 0) {
                    return StubServer.reply(p, 0, "代金券不可用", null);
                }
            }
        }
        if (fen.compareTo(order.amount.movePointRight(2)) != 0) {
            return StubServer.reply(p, 0, "支付金额错误", null);
        }
        order.channelOrderId = "CH" + System.nanoTime();
        order.pay = items.toString();
        order.voucher = voucher;
        return StubServer.reply(p, 1, "", new JSONObject().put("orderid", order.channelOrderId));
    }

    private JSONObject voucher(UserCentre.Account a, String vcode) throws Exception {
        for (JSONObject v : usable(a)) {
            if (v.getString("vcode").equals(vcode)) {
                return v;
            }
        }
        return null;
    }

    /** The user-centre reply {ErrorCode, ErrorMessage, Success, Data}. */
    private static String uc(String error, JSONObject data) throws Exception {
        return new JSONObject().put("ErrorCode", error == null ? 0 : 1).put("ErrorMessage", error == null ? "" : error)
                .put("Success", error == null).put("Data", data == null ? JSONObject.NULL : data).toString();
    }

    /**
     * Key 72, posted: the charge of a channel order. What a voucher covers in full is paid at once (the
     * voucher spent); otherwise the reply holds the pay app's order: PayData (Alipay, type 5) or
     * WechatData (the WeChat pay SDK's order, type 3), both DES-encoded.
     */
    private String recharge(Map<String, String> p) throws Exception {
        if (!DesUtil.getUcSign(p.get("LoginType") + p.get("Data"), false).equals(p.get("sign"))) {
            return uc("签名错误", null);
        }
        JSONObject data = new JSONObject(DesUtil.decode(p.get("Data")));
        Order order = unpaid(data.optString("UserID"), data.optString("OrderID"));
        if (order == null || order.amount.movePointRight(2).compareTo(new BigDecimal(data.getString("Amount"))) != 0) {
            return uc("订单不存在", null);
        }
        JSONObject charge = new JSONObject(data.getString("ChargeData"));
        String vcode = charge.optString("Vouchers", null);
        if (vcode != null && !vcode.equals(order.voucher)) {
            return uc("代金券与订单不符", null);
        }
        BigDecimal direct = new BigDecimal(charge.getString("DirectAmount")).movePointLeft(2);
        JSONObject reply = new JSONObject().put("OrderChargeID", order.channelOrderId);
        if (direct.signum() == 0) {
            JSONObject v = voucher(order.account, vcode);
            if (v == null) {
                return uc("代金券不可用", null);
            }
            v.put("residual", new BigDecimal(v.getString("residual")).subtract(order.amount).max(BigDecimal.ZERO).toPlainString());
            order.paid = true;
        } else if (charge.getInt("OnlinePayType") == 5) {
            reply.put("PayData", DesUtil.encode("out_trade_no=" + order.channelOrderId + "&total_fee="
                    + direct.toPlainString() + "&subject=" + data.optString("GameName")));
        } else if (charge.getInt("OnlinePayType") == 3) {
            reply.put("WechatData", DesUtil.encode(new JSONObject().put("mercid", "m-10001")
                    .put("orderno", order.channelOrderId).put("pamount", direct.toPlainString())
                    .put("proname", data.optString("GameName")).toString()));
        }
        return uc(null, reply);
    }

    /** Key 72 as a page (PayWebActivity): the order to pay; once paid, it tells the SDK through its bridge. */
    private String payPage(Map<String, String> p) throws Exception {
        String data = p.get("Data");
        if (!DesUtil.getUcSign(p.get("SourceIdentity") + p.get("LoginType") + data, false).equals(p.get("sign"))) {
            return "<html><body>签名错误</body></html>";
        }
        Order order = null;
        JSONObject json = new JSONObject(DesUtil.decode(data));
        for (Order o : orders) {
            if (json.optString("OrderID").equals(o.channelOrderId) && o.account.ucuid.equals(json.optString("UserID"))) {
                order = o;
            }
        }
        if (order == null) {
            return "<html><body>订单不存在</body></html>";
        }
        JSONObject charge = new JSONObject(json.getString("ChargeData"));
        return "<html><body>订单 " + order.channelOrderId + " 支付方式 " + charge.getInt("OnlinePayType") + " 金额 ¥"
                + new BigDecimal(charge.getString("DirectAmount")).movePointLeft(2).toPlainString()
                + (order.paid ? "<script>cyjh.onPaySuccess()</script>" : "") + "</body></html>";
    }
}
