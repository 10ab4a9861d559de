// Stand-in for the welrovan pay SDK's com.welrovan.pay.service.OrderService (outside SDK) and its
// server: keeps the orders SendPay placed (token -> the SDK's and the merchant's order numbers) and
// answers a WAP pay request for a known token with the pay page (OrderBena, kind "wap"); an unknown
// token gets onError. The listener is called on the caller's thread.
package com.welrovan.pay.service;

import com.welrovan.pay.bean.OrderBena;
import com.welrovan.pay.bean.RequestMsg;
import com.welrovan.pay.thread.UINotifyListener;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

public class OrderService {
	private static final OrderService INSTANCE = new OrderService();

	private final Map<String, String[]> orders = new ConcurrentHashMap<String, String[]>();
	private final AtomicLong seq = new AtomicLong();

	public static OrderService getInstance() {
		return INSTANCE;
	}

	/** Returns {token, myOrderNo} for a new order of the merchant's orderNo. */
	public String[] addOrder(String orderNo) {
		String token = UUID.randomUUID().toString().replace("-", "");
		String myOrderNo = "WR" + System.currentTimeMillis() + seq.incrementAndGet();
		orders.put(token, new String[] { myOrderNo, orderNo });
		return new String[] { token, myOrderNo };
	}

	public void zfbWapPay(RequestMsg msg, String payApp, UINotifyListener listener) {
		wapPay(msg, payApp, listener);
	}

	public void qqWapPay(RequestMsg msg, String payApp, UINotifyListener listener) {
		wapPay(msg, payApp, listener);
	}

	private void wapPay(RequestMsg msg, String payApp, UINotifyListener listener) {
		listener.onPreExecute();
		String[] order = msg.getTokenId() == null ? null : orders.get(msg.getTokenId());
		listener.onPostExecute();
		if (order == null) {
			listener.onError("订单不存在");
			return;
		}
		listener.onSucceed(new OrderBena(order[1], "wap", payApp + "?token=" + msg.getTokenId() + "&tradetype="
				+ msg.getTradeType()));
	}
}
