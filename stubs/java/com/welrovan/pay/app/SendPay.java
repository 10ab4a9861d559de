// Stand-in for the welrovan pay SDK's com.welrovan.pay.app.SendPay (outside SDK): places the
// merchant's order with the pay SDK (kept in memory by OrderService, standing in for the SDK's
// server too). Needs mercid, orderno and an amount above 0; GetMap then holds returncode "1", token
// and myorderno, or returncode "0", returnmsg and errorcodes (the fields at fault). No money moves here.
package com.welrovan.pay.app;

import android.text.TextUtils;

import com.welrovan.pay.service.OrderService;

import java.util.HashMap;
import java.util.Map;

public class SendPay {
	private Map<String, String> map = new HashMap<String, String>();

	/** Blocking; call it off the UI thread. */
	public void Background(Params params) {
		map = new HashMap<String, String>();
		StringBuilder bad = new StringBuilder();
		if (TextUtils.isEmpty(params.getmercid())) {
			bad.append("mercid,");
		}
		if (TextUtils.isEmpty(params.getorderno())) {
			bad.append("orderno,");
		}
		try {
			if (!(Double.parseDouble(params.getpamount()) > 0)) {
				bad.append("pamount,");
			}
		} catch (Exception e) {
			bad.append("pamount,");
		}
		if (bad.length() > 0) {
			map.put("returncode", "0");
			map.put("returnmsg", "参数错误");
			map.put("errorcodes", bad.substring(0, bad.length() - 1));
			return;
		}
		String[] order = OrderService.getInstance().addOrder(params.getorderno());
		map.put("returncode", "1");
		map.put("token", order[0]);
		map.put("myorderno", order[1]);
	}

	public Map GetMap() {
		return map;
	}
}
