// Stand-in for the welrovan aggregated pay SDK's com.welrovan.pay.MainApplication (outside SDK, not
// in this tree): its trade-type constants (compared ignoring case) and PAYAPP, the address of the
// SDK's WAP pay page that OrderService hands out. The host is a reserved example name, never called.
package com.welrovan.pay;

public class MainApplication {
	public static final String PAY_WX_APP = "wx_wap";
	public static final String PAY_ZFB_APP = "zfb_wap";
	public static final String PAY_QQ_APP = "qq_wap";
	/** WeChat by bank code: the trade type the SDK's own order task uses; PayPlugin pays it as PAY_WX_APP. */
	public static final String PAY_WX_BACODE_APP = "wx_bacode";
	public static final String PAYAPP = "https://pay.welrovan.example/wap";
}
