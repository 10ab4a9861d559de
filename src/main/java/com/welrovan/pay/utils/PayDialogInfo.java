/*
 * Checks a `RequestMsg` for a trade type and a token, then picks one of three order-service
 * requests, each with its own listener, based on the trade type. The dialog holds the host
 * activity and the loading dialog, and listeners in this package reach them through static
 * accessors. After an order comes back, a listener calls `checkAppSignature`. That method loads
 * the signing certificates of a named package and compares each one's character string with a
 * stored constant chosen by pay type. `showLoading` and `dismissMyLoading` share the single
 * `loadingDialog` field.
 */
package com.welrovan.pay.utils;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.widget.Toast;

import com.welrovan.pay.MainApplication;
import com.welrovan.pay.ProgressInfoDialog;
import com.welrovan.pay.bean.RequestMsg;
import com.welrovan.pay.service.OrderService;

import java.util.List;

public class PayDialogInfo extends Dialog {

	/**
	 * Host activity, set once in the constructor; toasts here and listener screens use it as their
	 * context.
	 */
	private Activity activity;

	/**
	 * Only `getMsg` and `setMsg` touch this field; `unifiedH5Pay` and the per-type methods work on
	 * the message passed to them instead.
	 */
	private RequestMsg requestMsg;

	private ProgressInfoDialog progressInfoDialog;

	public RequestMsg getMsg() {
		return requestMsg;
	}

	public void setMsg(RequestMsg msg) {
		this.requestMsg = msg;
	}

	/**
	 * Created lazily and reused by later `showLoading` calls, so the `cancelable` flag only takes
	 * effect when the dialog is built. `dismissMyLoading` clears it, so the next show builds a
	 * fresh one with the flag given then.
	 */
	protected ProgressDialog loadingDialog = null;

	/**
	 * Does nothing unless `isResumed` is true, so neither the dialog nor the message is touched
	 * while that flag is false.
	 */
	public void showLoading(Context context, boolean cancelable, String text) {
		if (isResumed) {
			if (loadingDialog == null) {
				loadingDialog = new ProgressDialog(context);
				loadingDialog.setCancelable(cancelable);
			}
			loadingDialog.show();
			// Each call replaces the text, including on a dialog that was already showing from an
			// earlier call.
			loadingDialog.setMessage(text);
		}
	}

	/**
	 * Nulling the field after dismiss means a second call finds null and does nothing.
	 */
	public void dismissMyLoading() {
		if (loadingDialog != null) {
			loadingDialog.dismiss();
			loadingDialog = null;
		}
	}

	/**
	 * Gate for `showLoading`; it starts false and, being protected, can be set by subclasses or by
	 * code in this package.
	 */
	protected boolean isResumed = false;

	public PayDialogInfo(Activity activity) {
		super(activity);
		this.activity = activity;
	}

	/**
	 * Validation runs in order: trade type first, then token. A message missing both shows only
	 * the trade-type toast and returns before any request is sent.
	 */
	public void unifiedH5Pay(RequestMsg msg) {
		if (msg.getTradeType() == null
				|| "".equals(msg.getTradeType())) {
			Toast.makeText(activity, "参数支付类型tradeType不能为空",
					Toast.LENGTH_SHORT).show();
			return;
		}

		if (msg.getTokenId() == null
				|| "".equals(msg.getTokenId())) {
			Toast.makeText(activity, "参数tokenId不能为空", Toast.LENGTH_SHORT)
					.show();
			return;
		}

		// Matching ignores case against the three app constants. Any other non-empty type only
		// shows an error toast, and no request is made.
		if (msg.getTradeType().equalsIgnoreCase(
				MainApplication.PAY_WX_APP)) {
			wxWapPays(msg);
		} else if (msg.getTradeType().equalsIgnoreCase(
				MainApplication.PAY_ZFB_APP)) {

			zfbWapPays(msg);
		} else if (msg.getTradeType().equalsIgnoreCase(
				MainApplication.PAY_QQ_APP)) {

			qqWapPays(msg);
		} else {
			Toast.makeText(activity, "支付类型错误,或者不支持此支付类型",
					Toast.LENGTH_SHORT).show();
		}

	}

	/**
	 * Sets the trade name on the caller's message before sending it. The `ZfbPayListener` then
	 * receives that same message and this dialog for its callbacks.
	 */
	public void zfbWapPays(final RequestMsg msg) {
		msg.setTradeName("支付宝WAP支付");
		ZfbPayListener zfb = new ZfbPayListener(this, msg);
		OrderService.getInstance().zfbWapPay(msg, MainApplication.PAYAPP, zfb);
	}

	/**
	 * Sends through `OrderService.qqWapPay`, the same call `qqWapPays` uses. Only the trade name
	 * and the listener type differ between the two.
	 */
	public void wxWapPays(final RequestMsg msg) {
		msg.setTradeName("微信WAP支付");
		WxPayListener wx = new WxPayListener(this, msg);
		OrderService.getInstance().qqWapPay(msg, MainApplication.PAYAPP, wx);
	}

	public void qqWapPays(final RequestMsg msg) {
		msg.setTradeName("qqWAP支付");
		QqPayListener qq = new QqPayListener(this, msg);
		OrderService.getInstance().qqWapPay(msg, MainApplication.PAYAPP, qq);
	}

	/**
	 * Static accessors let same-package listeners and tasks read the private fields of a given
	 * dialog.
	 */
	static Activity getActivity(PayDialogInfo payDialog) {
		return payDialog.activity;
	}

	static ProgressInfoDialog getProgressInfoDialog(PayDialogInfo payDialog) {
		return payDialog.progressInfoDialog;
	}

	/**
	 * Scans every installed package for the one package name tied to `payType`. A null list, no
	 * match, or a pay type matching none of the three constants all end in false.
	 */
	static boolean isPayAppInstalled(Context context, String payType) {
		PackageManager pm = context.getPackageManager();
		// 获取已安装的包
		List<PackageInfo> installedPackages = pm
				.getInstalledPackages(0);
		if (installedPackages != null) {
			for (int i = 0; i < installedPackages.size(); i++) {
				// The pay-type branch is re-tested for each package, but its outcome is the same
				// on every pass; only the package name compared changes.
				if (payType.equalsIgnoreCase(MainApplication.PAY_WX_APP)) {
					if (installedPackages.get(i).packageName
							.equals("com.tencent.mm"))
						return true;
				} else if (payType
						.equalsIgnoreCase(MainApplication.PAY_ZFB_APP)) {
					if (installedPackages.get(i).packageName
							.equals("com.eg.android.AlipayGphone"))
						return true;
				} else if (payType
						.equalsIgnoreCase(MainApplication.PAY_QQ_APP)) {
					if (installedPackages.get(i).packageName
							.equals("com.tencent.mobileqq"))
						return true;
				}
			}
		}
		return false;
	}

	/**
	 * Looks up the given package with `GET_SIGNATURES` and checks its certificates against the
	 * constant picked by `payType`. If the package is not installed, `NameNotFoundException` is
	 * caught and false is returned.
	 */
	static boolean checkAppSignature(Context context, String payType,
			String packageName) {
		try {
			PackageInfo packageInfo = context.getPackageManager()
					.getPackageInfo(packageName, PackageManager.GET_SIGNATURES);

			return checkSignatureByType(packageInfo.signatures, payType);

		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}

	}

	/**
	 * Dispatches by pay type, ignoring case; a type matching none of the three constants yields
	 * false without inspecting the signatures.
	 */
	static boolean checkSignatureByType(Signature[] sigs, String payType) {
		if (payType.equalsIgnoreCase(MainApplication.PAY_WX_APP)) {
			return checkWxSignature(sigs, payType);
		} else if (payType.equalsIgnoreCase(MainApplication.PAY_ZFB_APP)) {
			return checkAlipaySignature(sigs, payType);
		} else if (payType.equalsIgnoreCase(MainApplication.PAY_QQ_APP)) {
			return checkQqSignature(sigs, payType);
		} else {
			return false;
		}
	}

	/**
	 * Returns true at the first signature whose `toCharsString()` hex text equals the stored
	 * constant exactly. An empty array yields false, and `payType` is not read.
	 */
	static boolean checkQqSignature(Signature[] sigs, String payType) {
		String haveString = "30820253308201bca00302010202044bbb0361300d06092a864886f70d0101050500306d310e300c060355040613054368696e61310f300d06035504080c06e58c97e4baac310f300d06035504070c06e58c97e4baac310f300d060355040a0c06e885bee8aeaf311b3019060355040b0c12e697a0e7babfe4b89ae58aa1e7b3bbe7bb9f310b30090603550403130251513020170d3130303430363039343831375a180f32323834303132303039343831375a306d310e300c060355040613054368696e61310f300d06035504080c06e58c97e4baac310f300d06035504070c06e58c97e4baac310f300d060355040a0c06e885bee8aeaf311b3019060355040b0c12e697a0e7babfe4b89ae58aa1e7b3bbe7bb9f310b300906035504031302515130819f300d06092a864886f70d010101050003818d0030818902818100a15e9756216f694c5915e0b529095254367c4e64faeff07ae13488d946615a58ddc31a415f717d019edc6d30b9603d3e2a7b3de0ab7e0cf52dfee39373bc472fa997027d798d59f81d525a69ecf156e885fd1e2790924386b2230cc90e3b7adc95603ddcf4c40bdc72f22db0f216a99c371d3bf89cba6578c60699e8a0d536950203010001300d06092a864886f70d01010505000381810094a9b80e80691645dd42d6611775a855f71bcd4d77cb60a8e29404035a5e00b21bcc5d4a562482126bd91b6b0e50709377ceb9ef8c2efd12cc8b16afd9a159f350bb270b14204ff065d843832720702e28b41491fbc3a205f5f2f42526d67f17614d8a974de6487b2c866efede3b4e49a0f916baa3c1336fd2ee1b1629652049";// 验证qq支付的签名
		boolean flag = false;
		// A null `sigs` array would throw `NullPointerException` here, since the loop dereferences
		// it.
		for (Signature sig : sigs) {
			String sigStr = sig.toCharsString();
			if (sigStr.equals(haveString)) {
				flag = true;
				break;
			}
		}
		return flag;
	}

	/**
	 * Same first-exact-match loop as `checkQqSignature`, compared against this method's own
	 * constant.
	 */
	static boolean checkWxSignature(Signature[] sigs, String payType) {
		String haveString = "308202eb30820254a00302010202044d36f7a4300d06092a864886f70d01010505003081b9310b300906035504061302383631123010060355040813094775616e67646f6e673111300f060355040713085368656e7a68656e31353033060355040a132c54656e63656e7420546563686e6f6c6f6779285368656e7a68656e2920436f6d70616e79204c696d69746564313a3038060355040b133154656e63656e74204775616e677a686f7520526573656172636820616e6420446576656c6f706d656e742043656e7465723110300e0603550403130754656e63656e74301e170d3131303131393134333933325a170d3431303131313134333933325a3081b9310b300906035504061302383631123010060355040813094775616e67646f6e673111300f060355040713085368656e7a68656e31353033060355040a132c54656e63656e7420546563686e6f6c6f6779285368656e7a68656e2920436f6d70616e79204c696d69746564313a3038060355040b133154656e63656e74204775616e677a686f7520526573656172636820616e6420446576656c6f706d656e742043656e7465723110300e0603550403130754656e63656e7430819f300d06092a864886f70d010101050003818d0030818902818100c05f34b231b083fb1323670bfbe7bdab40c0c0a6efc87ef2072a1ff0d60cc67c8edb0d0847f210bea6cbfaa241be70c86daf56be08b723c859e52428a064555d80db448cdcacc1aea2501eba06f8bad12a4fa49d85cacd7abeb68945a5cb5e061629b52e3254c373550ee4e40cb7c8ae6f7a8151ccd8df582d446f39ae0c5e930203010001300d06092a864886f70d0101050500038181009c8d9d7f2f908c42081b4c764c377109a8b2c70582422125ce545842d5f520aea69550b6bd8bfd94e987b75a3077eb04ad341f481aac266e89d3864456e69fba13df018acdc168b9a19dfd7ad9d9cc6f6ace57c746515f71234df3a053e33ba93ece5cd0fc15f3e389a3f365588a9fcb439e069d3629cd7732a13fff7b891499";// 验证微信支付的签名
		boolean flag = false;
		for (Signature sig : sigs) {
			String sigStr = sig.toCharsString();
			if (sigStr.equals(haveString)) {
				flag = true;
				break;
			}
		}
		return flag;
	}

	/**
	 * Same first-exact-match loop as `checkQqSignature`, compared against this method's own
	 * constant.
	 */
	static boolean checkAlipaySignature(Signature[] sigs, String payType) {
		String haveString = "30820244308201ad02044b28a3c9300d06092a864886f70d01010405003068310b300906035504061302636e3110300e060355040813076265696a696e673110300e060355040713076265696a696e67310f300d060355040a1306616c69706179310f300d060355040b1306616c69706179311330110603550403130a73686971756e2e7368693020170d3039313231363039303932395a180f32303531303131303039303932395a3068310b300906035504061302636e3110300e060355040813076265696a696e673110300e060355040713076265696a696e67310f300d060355040a1306616c69706179310f300d060355040b1306616c69706179311330110603550403130a73686971756e2e73686930819f300d06092a864886f70d010101050003818d0030818902818100b6cbad6cbd5ed0d209afc69ad3b7a617efaae9b3c47eabe0be42d924936fa78c8001b1fd74b079e5ff9690061dacfa4768e981a526b9ca77156ca36251cf2f906d105481374998a7e6e6e18f75ca98b8ed2eaf86ff402c874cca0a263053f22237858206867d210020daa38c48b20cc9dfd82b44a51aeb5db459b22794e2d6490203010001300d06092a864886f70d010104050003818100b6b5e3854b2d5daaa02d127195d13a1927991176047982feaa3d1625740788296443e9000fe14dfe6701d7e86be06b9282e68d4eff32b19d48555b8a0838a6e146238f048aca986715d7eab0fb445796bbd19360a7721b8d99ba04581af957a290c47302055f813862f3c40b840e95898e72a1de03b6257a1acad4b482cd815c";// 验证阿里支付的签名
		boolean flag = false;
		for (Signature sig : sigs) {
			String sigStr = sig.toCharsString();
			if (sigStr.equals(haveString)) {
				flag = true;
				break;
			}
		}
		return flag;

	}

}
