/*
 * Loads the pay configuration for PayCenterActivity and shows the pay options it lists.
 * doInBackground submits an empty parameter list under GET_PAY_CONFIG_KEY. onSuccess closes the
 * wait dialog, checks code and sign, decodes the DES-encoded data and passes its "buy" list and a
 * device-specific status object to showPayViewByConfig. Failure, cancel, a bad sign, a code other
 * than 1 and any exception while handling the reply all finish the activity and call onPayCancel
 * on the registered pay callback.
 */
package com.zalrezo.sguo.sdk.activity;

import android.text.TextUtils;
import android.view.View;

import com.telrotix.supersdk.dialog.SdkException;
import com.zalrezo.sguo.sdk.base.TaskCallback;
import com.zalrezo.sguo.sdk.dialog2.CallbackRegistry;
import com.zalrezo.sguo.sdk.dialog2.DialogManager2;
import com.zalrezo.sguo.sdk.request.ConfigRequest;
import com.zalrezo.sguo.sdk.http.HttpToolkit;
import com.telrotix.supersdk.model.response.ResultWrapper;
import com.zalrezo.sguo.sdk.plugin.ResourceHelper;
import com.zalrezo.sguo.sdk.util.CheckUtil;
import com.zalrezo.sguo.sdk.util.NetAddressUriSetting;
import com.zalrezo.sguo.sdk.util.PackageUtil;
import com.zalrezo.sguo.sdk.util.ToastUtil;
import com.telrotix.supersdk.utils.DesUtil;

import java.util.ArrayList;

import org.json.JSONObject;

class PayConfigCallback implements TaskCallback {
   final PayCenterActivity activity;

   PayConfigCallback(final PayCenterActivity activity) {
      this.activity = activity;
   }

   public Object doInBackground() throws SdkException {
      final ConfigRequest request = new ConfigRequest(this.activity);
      request.setKey(NetAddressUriSetting.GET_PAY_CONFIG_KEY);
      return request.submit(new ArrayList());
   }

   public void onCancle(final Object result) {
      DialogManager2.getInstance();
      DialogManager2.dismissWaitDialog();
      ToastUtil.showToast("支付失败，请返回重新尝试！", this.activity);
      this.activity.finish();
      if(CallbackRegistry.getInstance().getPayCallBack() != null) {
         CallbackRegistry.getInstance().getPayCallBack().onPayCancel();
      }

   }

   public void onPreExecute() {
   }

   public void onSuccess(final Object result) {
      DialogManager2.getInstance();
      DialogManager2.dismissWaitDialog();

      try {
         final String response = (String)result;
         final ResultWrapper wrapper = HttpToolkit.dataSwitchAndDecodeData(response, ResultWrapper.class);
         // When checkCode rejects the reply nothing else happens here: the activity stays open and
         // no pay callback is called.
         if(CheckUtil.checkCode(wrapper, this.activity)) {
            if(!HttpToolkit.checkSign(wrapper, this.activity)) {
               ToastUtil.showToast(ResourceHelper.getInstance(this.activity).getString("cyjh_msg_data_check_err"), this.activity);
               this.activity.finish();
               if(CallbackRegistry.getInstance().getPayCallBack() != null) {
                  CallbackRegistry.getInstance().getPayCallBack().onPayCancel();
               }
            } else if(wrapper.getCode().intValue() != 1) {
               if(TextUtils.isEmpty(wrapper.getMsg())) {
                  ToastUtil.showToast("支付失败，请返回重新尝试！", this.activity);
               } else {
                  ToastUtil.showToast(wrapper.getMsg(), this.activity);
               }

               this.activity.finish();
               if(CallbackRegistry.getInstance().getPayCallBack() != null) {
                  CallbackRegistry.getInstance().getPayCallBack().onPayCancel();
               }
            } else {
               // The data field is read again from the raw response and decoded with
               // DesUtil.decode, so it must be text encoded with the data key. A decode or JSON
               // error falls into the catch and cancels the payment.
               final JSONObject config = new JSONObject(DesUtil.decode(new JSONObject(response).getString("data")));
               // emulators and real phones get separate pay view settings
               JSONObject deviceStatus;
               // optJSONObject gives null when the chosen key is missing, and that null is still
               // passed on to showPayViewByConfig.
               if(PackageUtil.isEmulator(this.activity)) {
                  deviceStatus = config.optJSONObject("vmstatus");
               } else {
                  deviceStatus = config.optJSONObject("phonestatus");
               }

               // Spaces are removed before splitting, so "1, 2 ,5" becomes ["1", "2", "5"]. A
               // missing "buy" key throws and cancels the payment.
               String[] payTypes = config.getString("buy").replaceAll(" ", "").split(",");
               this.activity.showPayViewByConfig(payTypes, deviceStatus);
               // The voucher count is fetched only when the voucher row is visible after
               // showPayViewByConfig has run.
               if(this.activity.lyVoucher.getVisibility() == View.VISIBLE) {
                  this.activity.getUseVoucherNum();
               }
            }
         }
      } catch (Exception e) {
         ToastUtil.showToast("支付失败，请返回重新尝试！", this.activity);
         this.activity.finish();
         if(CallbackRegistry.getInstance().getPayCallBack() != null) {
            CallbackRegistry.getInstance().getPayCallBack().onPayCancel();
         }
      }

   }

   public void onfailure(final Object result) {
      DialogManager2.getInstance();
      DialogManager2.dismissWaitDialog();
      ToastUtil.showToast("支付失败，请返回重新尝试！", this.activity);
      this.activity.finish();
      if(CallbackRegistry.getInstance().getPayCallBack() != null) {
         CallbackRegistry.getInstance().getPayCallBack().onPayCancel();
      }

   }
}
