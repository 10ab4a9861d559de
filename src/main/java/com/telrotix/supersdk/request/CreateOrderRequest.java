/*
 * Creates a payment order: createOrder shows a progress dialog and runs CreateOrderTask, and the
 * task's outcome arrives through this object's SGRequestCallBack methods. A successful reply is
 * parsed with Jackson only for the signature check, then parsed again with org.json to read
 * orderid and ordertime. The success and failure paths close the dialog and report to the stored
 * callback when it is set.
 */
package com.telrotix.supersdk.request;

import android.app.Activity;
import android.widget.Toast;

import com.telrotix.supersdk.callback.SGCreateOrderCallBack;
import com.telrotix.supersdk.callback.SGRequestCallBack;
import com.telrotix.supersdk.proxy.AuthProxy;
import com.telrotix.supersdk.manager.DialogManager;
import com.beltato.supersdk.model.params.PayParams;
import com.telrotix.supersdk.model.response.ResultWrapper;
import com.telrotix.supersdk.net.HttpApi;
import com.telrotix.supersdk.task.CreateOrderTask;

import org.codehaus.jackson.map.ObjectMapper;
import org.json.JSONObject;

public final class CreateOrderRequest extends BaseRequest implements SGRequestCallBack {

	/**
	 * Replaced on each createOrder call, so a reply goes to the callback set last; it may be null.
	 */
	private SGCreateOrderCallBack callback = null;

	private CreateOrderTask payTask;

	public CreateOrderRequest(Activity mContext) {
		super(mContext);
	}

	public final void createOrder(PayParams params, SGCreateOrderCallBack callback) {
		this.callback = callback;
		DialogManager.getInstance().showProgressDialog("正在跳转支付页面...");
		try {
			payTask = new CreateOrderTask(this, mContext, params);
			payTask.execute();
		} catch (Exception e) {
		}
	}

	@Override
	public final void onCancle(Object obj) {

	}

	@Override
	public final void onSuccess(Object obj) {
		DialogManager.getInstance().dismissProgressDialog();
		String response = (String) obj;
		ObjectMapper mapper = new ObjectMapper();
		ResultWrapper resultWrapper = null;
		try {
			resultWrapper = mapper.readValue(response.getBytes(), ResultWrapper.class);
			if (!HttpApi.checkSign(resultWrapper, mContext)) {
				Toast.makeText(mContext, "非法签名！", Toast.LENGTH_SHORT).show();
				if (callback != null) {
					callback.onCreateFailed();
				}
			} else {
				// A missing "data", "orderid" or "ordertime" key throws, reaching the catch, which
				// reports onCreateFailed and shows a toast.
				JSONObject object = new JSONObject(response);
				JSONObject data = object.getJSONObject("data");

				String orderId = data.getString("orderid");
				String orderTime = data.getString("ordertime");

				if (callback != null) {
					callback.onCreateSuccess(orderId, orderTime);
				}
			}

		} catch (Exception e) {
			if (callback != null) {
				callback.onCreateFailed();
			}
			Toast.makeText(mContext, "创建订单异常", Toast.LENGTH_SHORT).show();
		}
		DialogManager.getInstance().dismissProgressDialog();
	}

	@Override
	public final void onfailure(Object obj) {
		DialogManager.getInstance().dismissProgressDialog();
		if (obj!=null) {
			// The payload is logged only when it is non-null; the user still gets a toast and the
			// callback still gets onCreateFailed.
			AuthProxy.logError(obj.toString());
		}
		Toast.makeText(mContext, "创建订单失败", Toast.LENGTH_SHORT).show();
		if (this.callback != null) {
			callback.onCreateFailed();
		}
		DialogManager.getInstance().dismissProgressDialog();
	}

}
