// Stand-in for the welrovan pay SDK's com.welrovan.pay.app.Params (outside SDK): the merchant's
// order fields that SendPay sends, kept by field name.
package com.welrovan.pay.app;

import java.util.HashMap;
import java.util.Map;

public class Params {
	private final Map<String, String> fields = new HashMap<String, String>();

	public void setbusinesstype(String v) { fields.put("businesstype", v); }
	public void setsigntype(String v) { fields.put("signtype", v); }
	public void setversion(String v) { fields.put("version", v); }
	public void setmercid(String v) { fields.put("mercid", v); }
	public void setmerckey(String v) { fields.put("merckey", v); }
	public void setorderno(String v) { fields.put("orderno", v); }
	public void setpamount(String v) { fields.put("pamount", v); }
	public void setmeurl(String v) { fields.put("meurl", v); }
	public void setpageurl(String v) { fields.put("pageurl", v); }
	public void setbacode(String v) { fields.put("bacode", v); }
	public void setcdit(String v) { fields.put("cdit", v); }
	public void setexinf(String v) { fields.put("exinf", v); }
	public void setdeion(String v) { fields.put("deion", v); }
	public void setmercip(String v) { fields.put("mercip", v); }
	public void setordertime(String v) { fields.put("ordertime", v); }
	public void setsign(String v) { fields.put("sign", v); }
	public void setproductnum(String v) { fields.put("productnum", v); }
	public void setproname(String v) { fields.put("proname", v); }
	public void settracur(String v) { fields.put("tracur", v); }
	public void setSendUrl(String v) { fields.put("sendurl", v); }

	public String getmercid() {
		return fields.get("mercid");
	}

	public String getorderno() {
		return fields.get("orderno");
	}

	public String getpamount() {
		return fields.get("pamount");
	}
}
