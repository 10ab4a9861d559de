/*
 * Handles the user-centre recharge reply for PayCenterActivity and starts the matching payment. A
 * zero total goes straight to recharge success. Otherwise the checked WeChat, Alipay or bank
 * option receives its own part of the reply's UCRechargeResult. Every outcome first closes the
 * wait dialog, and doInBackground does no work and returns null.
 */
package com.zalrezo.sguo.sdk.activity;

import android.text.TextUtils;

import com.zalrezo.sguo.sdk.base.SdkRequest;
import com.zalrezo.sguo.sdk.callback.RequestCallBack;
import com.zalrezo.sguo.sdk.dialog2.DialogManager2;
import com.zalrezo.sguo.sdk.http.HttpToolkit;
import com.zalrezo.sguo.sdk.model.response.UCRechargeResult;
import com.zalrezo.sguo.sdk.model.response.UCResultWrapper;
import com.zalrezo.sguo.sdk.util.LogUtil;
import com.zalrezo.sguo.sdk.util.ToastUtil;
import com.welrovan.pay.MainApplication;

class RechargeCallback implements RequestCallBack {
   final PayCenterActivity activity;

   RechargeCallback(final PayCenterActivity activity) {
      this.activity = activity;
   }

   public Object doInBackground() {
      return null;
   }

   public void onCancle(final Object result) {
      DialogManager2.getInstance();
      DialogManager2.dismissWaitDialog();
      ToastUtil.showToast("支付取消", this.activity);
   }

   public void onPreExecute() {
   }

   public void onSuccess(final Object result) {
      UCResultWrapper wrapper;
      DialogManager2.getInstance();
      DialogManager2.dismissWaitDialog();
      final String response = (String)result;

      try {
         wrapper = HttpToolkit.ucDataSwitch(response, UCRechargeResult.class);
         // Success needs both errorCode 0 and success true. Otherwise the server's error message
         // is shown, or a generic failure toast when that message is empty.
         if(wrapper.getErrorCode() == 0 && wrapper.getSuccess()) {
            // The zero total is tested first, so it wins over any checked option. With none of the
            // three options checked, an accepted reply leads to nothing further.
            if(this.activity.toatalPrice == 0.0D) {
               SdkRequest.startRechargeSuccess(this.activity);
               this.activity.finish();
            } else if(this.activity.btWeiXin.isChecked()) {
               // WeChat receives the wechat data with MainApplication's PAY_WX_BACODE_APP, Alipay
               // receives the pay data, and the bank web page receives the order charge id.
               this.activity.payToLcardysdk(((UCRechargeResult)wrapper.getData()).getWechatData(), MainApplication.PAY_WX_BACODE_APP);
            } else if(this.activity.btAlipay.isChecked()) {
               this.activity.payToAlipay(((UCRechargeResult)wrapper.getData()).getPayData());
            } else if(this.activity.btBank.isChecked()) {
               this.activity.PAY_TYPE_VALUE = 2;
               this.activity.gotoPayWeb(((UCRechargeResult)wrapper.getData()).getOrderChargeID());
            }
         } else if(!TextUtils.isEmpty(wrapper.getErrorMessage())) {
            ToastUtil.showToast(wrapper.getErrorMessage(), this.activity);
         } else {
            ToastUtil.showToast("支付失败", this.activity);
         }
      } catch (Exception e) {
         // A parse failure or a missing data object ends here, with the exception toast and the
         // message logged.
         ToastUtil.showToast("支付异常", this.activity);
         LogUtil.e(e.getMessage());
         return;
      }

   }

   public void onfailure(final Object result) {
      DialogManager2.getInstance();
      DialogManager2.dismissWaitDialog();
      ToastUtil.showToast("支付失败", this.activity);
      String tag = "csl_resultPay";
      StringBuilder builder = new StringBuilder();
      builder.append("支付失败:");
      // append takes the result as an Object, so a null result is logged as the text "null".
      builder.append(result);
      LogUtil.d(tag, builder.toString());
   }
}
