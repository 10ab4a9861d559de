/*
 * Turns the Alipay result map posted by AlipayPayRunnable into the outcome of the pay screen. A
 * paid status starts the recharge-success flow. Any other status notifies the registered pay
 * callback of failure, then closes the activity with a toast.
 */
package com.zalrezo.sguo.sdk.activity;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.zalrezo.sguo.sdk.base.SdkRequest;
import com.zalrezo.sguo.sdk.dialog2.CallbackRegistry;
import com.zalrezo.sguo.sdk.model.PayResult;
import com.zalrezo.sguo.sdk.util.LogUtil;

import java.util.Map;

class AlipayResultHandler extends Handler {
   final PayCenterActivity activity;

   AlipayResultHandler(final PayCenterActivity activity) {
      this.activity = activity;
   }

   public void handleMessage(final Message message) {
      switch(message.what) {
      case 1:
         final PayResult payResult = new PayResult((Map)message.obj);
         payResult.getResult();
         final String resultStatus = payResult.getResultStatus();
         // Alipay status "9000" means paid, "8000" means the result is still being confirmed
         if(TextUtils.equals(resultStatus, "9000")) {
            SdkRequest.startRechargeSuccess(this.activity);
            this.activity.finish();
            return;
         } else if(CallbackRegistry.getInstance().getPayCallBack() != null) {
            CallbackRegistry.getInstance().getPayCallBack().onPayFailed();
         }

         if(TextUtils.equals(resultStatus, "8000")) {
            Toast.makeText(this.activity, "支付结果确认中", 0).show();
            this.activity.finish();
            return;
         }

         // Every status other than "9000" and "8000" ends here: the activity is finished, the
         // failure is logged and the failure toast is shown.
         this.activity.finish();
         LogUtil.out("支付宝交易状态:失败");
         Toast.makeText(this.activity, "支付失败", 0).show();
      default:
      }
   }
}
