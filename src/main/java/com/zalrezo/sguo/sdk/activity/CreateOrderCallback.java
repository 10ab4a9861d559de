/*
 * Builds and submits a pay order for PayCenterActivity, then starts the payment route the user
 * picked. doInBackground collects the order fields from mPayOrder and a "pay" JSON array that
 * splits the amount between an optional voucher and the checked pay option. onSuccess checks the
 * reply's code and sign, reads the server's orderid and passes it to recharge or gotoPayWeb,
 * chosen by the total and the checked button. Failure and cancel both close the wait dialog and
 * show the same create-order error toast.
 */
package com.zalrezo.sguo.sdk.activity;

import android.text.TextUtils;

import com.telrotix.supersdk.dialog.SdkException;
import com.zalrezo.sguo.sdk.base.TaskCallback;
import com.zalrezo.sguo.sdk.dialog2.DialogManager2;
import com.zalrezo.sguo.sdk.request.PayOrderRequest;
import com.zalrezo.sguo.sdk.http.HttpToolkit;
import com.zalrezo.sguo.sdk.model.PayType;
import com.telrotix.supersdk.model.response.ResultWrapper;
import com.zalrezo.sguo.sdk.plugin.ResourceHelper;
import com.zalrezo.sguo.sdk.util.CheckUtil;
import com.zalrezo.sguo.sdk.util.LogUtil;
import com.zalrezo.sguo.sdk.util.ToastUtil;

import java.math.BigDecimal;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

class CreateOrderCallback implements TaskCallback {
   final PayCenterActivity activity;

   CreateOrderCallback(final PayCenterActivity activity) {
      this.activity = activity;
   }

   public Object doInBackground() throws SdkException {
      final PayOrderRequest request = new PayOrderRequest(this.activity);
      final HashMap params = new HashMap();
      // The top-level amount goes out unscaled in its string form, while the pay array below
      // carries prices multiplied by 100.
      params.put("amount", this.activity.mPayOrder.getAmount() + "");
      params.put("orderid", this.activity.cpOrderId);
      params.put("gamename", this.activity.mPayOrder.getGamename());
      params.put("rolename", this.activity.mPayOrder.getRolename());
      params.put("gameserver", this.activity.mPayOrder.getGameserver());

      try {
         final JSONArray payArray = new JSONArray();
         final JSONObject payItem = new JSONObject();
         // prices are sent multiplied by 100; a voucher covers as much of the amount as it can
         if(this.activity.vouchersResult != null) {
            final JSONObject voucherItem = new JSONObject();
            voucherItem.put("paytype", Integer.parseInt(PayType.TYPE_VOUCHERS));
            double voucherAmount = 0.0D;
            // With amount 30, a residual of "50" gives voucherAmount 30 and a residual of "12.5"
            // gives 12.5. A non-numeric residual throws NumberFormatException, which the catch
            // below only logs, and the order then goes out without a "pay" entry.
            if(Double.parseDouble(this.activity.vouchersResult.getResidual()) >= this.activity.mPayOrder.getAmount()) {
               voucherAmount = this.activity.mPayOrder.getAmount();
            } else if(Double.parseDouble(this.activity.vouchersResult.getResidual()) < this.activity.mPayOrder.getAmount()) {
               voucherAmount = Double.parseDouble(this.activity.vouchersResult.getResidual());
            }

            final BigDecimal voucherDecimal = BigDecimal.valueOf(voucherAmount);
            voucherItem.put("payprice", (new BigDecimal("100")).multiply(voucherDecimal).doubleValue());
            voucherItem.put("code", this.activity.vouchersResult.getVcode());
            final BigDecimal totalDecimal = BigDecimal.valueOf(this.activity.mPayOrder.getAmount());
            final BigDecimal coveredDecimal = BigDecimal.valueOf(voucherAmount);
            payArray.put(voucherItem);
            // The rest passes through float and its string form before scaling, so amount 30 minus
            // voucher 12.5 gives 17.5 and a restPrice of 1750.0.
            final BigDecimal restDecimal = new BigDecimal((totalDecimal.subtract(coveredDecimal)).floatValue() + "");
            final float restPrice = (new BigDecimal("100")).multiply(restDecimal).floatValue();
            // When the voucher covers the whole amount restPrice is 0, payItem gets no payprice
            // and is left out of the array, which makes a voucher-only order.
            if(restPrice > 0.0F) {
               payItem.put("payprice", restPrice);
            }
         } else {
            final BigDecimal amountDecimal = new BigDecimal(this.activity.mPayOrder.getAmount() + "");
            // Without a voucher the whole amount is scaled, so 30 becomes 3000.0.
            payItem.put("payprice", (new BigDecimal("100")).multiply(amountDecimal).floatValue());
         }

         if(payItem.has("payprice")) {
            // The first checked button in this order sets paytype, and each PayType constant is
            // parsed as an integer.
            if(this.activity.btAlipay.isChecked()) {
               payItem.put("paytype", Integer.parseInt(PayType.TYPE_ALIPAY));
            } else if(this.activity.btBank.isChecked()) {
               payItem.put("paytype", Integer.parseInt(PayType.TYPE_BANK_CARD));
            } else if(this.activity.btWeiXin.isChecked()) {
               payItem.put("paytype", Integer.parseInt(PayType.TYPE_WEIXIN));
            } else if(this.activity.btnWeiXinCode.isChecked()) {
               payItem.put("paytype", Integer.parseInt(PayType.TYPE_WXSCAN_PAY));
            }

            payArray.put(payItem);
         }

         LogUtil.i("支付参数：" + payArray.toString());
         // For amount 30, residual 12.5 and Alipay checked, the array holds a voucher entry with
         // payprice 1250.0 and the voucher code, then an entry with payprice 1750.0 and the Alipay
         // type.
         params.put("pay", payArray.toString());
      } catch (Exception e) {
         LogUtil.e(e.getMessage());
      }

      // submit runs even when building the pay array failed, because the catch above only logs.
      return request.submit(params);
   }

   public void onCancle(final Object result) {
      DialogManager2.getInstance();
      DialogManager2.dismissWaitDialog();
      ToastUtil.showToast("创建订单异常", this.activity);
   }

   public void onPreExecute() {
   }

   public void onSuccess(final Object result) {
      // A null reply closes the wait dialog and logs, with no toast for the user.
      if(result == null) {
         DialogManager2.dismissWaitDialog();
         LogUtil.e(" 返回结果为空");
      } else {
         final String response = (String)result;
         ResultWrapper wrapper = null;

         try {
            wrapper = HttpToolkit.dataSwitch(response, ResultWrapper.class);
            // When checkCode rejects the reply, this callback only closes the wait dialog.
            if(!CheckUtil.checkCode(wrapper, this.activity)) {
               DialogManager2.dismissWaitDialog();
               return;
            }

            if(!HttpToolkit.checkSign(wrapper, this.activity)) {
               DialogManager2.dismissWaitDialog();
               ToastUtil.showToast(ResourceHelper.getInstance(this.activity).getString("beltato_msg_data_check_err"), this.activity);
               return;
            }

            // orderid is read from the raw response's data object, not through the wrapper. A
            // missing data object makes optJSONObject return null, and the resulting
            // NullPointerException lands in the catch.
            final String orderId = (new JSONObject(response)).optJSONObject("data").getString("orderid");
            // The zero total is tested before any button, so an order paid fully by voucher goes
            // straight to recharge with mode 2 whatever option is checked. PAY_TYPE_VALUE is set
            // only after that call.
            if(this.activity.toatalPrice == 0.0D) {
               this.activity.recharge(orderId, 2);
               this.activity.PAY_TYPE_VALUE = 5;
            } else if(this.activity.btAlipay.isChecked()) {
               this.activity.PAY_TYPE_VALUE = 1;
               DialogManager2.getInstance();
               DialogManager2.dismissWaitDialog();
               this.activity.recharge(orderId, 5);
            } else if(this.activity.btWeiXin.isChecked()) {
               this.activity.PAY_TYPE_VALUE = 106;
               DialogManager2.getInstance();
               DialogManager2.dismissWaitDialog();
               this.activity.recharge(orderId, 3);
            } else if(this.activity.btBank.isChecked()) {
               this.activity.PAY_TYPE_VALUE = 2;
               this.activity.gotoPayWeb(orderId);
            } else if(this.activity.btnWeiXinCode.isChecked()) {
               this.activity.PAY_TYPE_VALUE = 7;
               this.activity.gotoPayWeb(orderId);
               return;
            } else {
               DialogManager2.getInstance();
               DialogManager2.dismissWaitDialog();
            }
         } catch (Exception e) {
            DialogManager2.getInstance();
            DialogManager2.dismissWaitDialog();
            // The toast shows the server message when the wrapper was parsed before the failure,
            // and otherwise the generic create-order error.
            if(wrapper == null || TextUtils.isEmpty(wrapper.getMsg())) {
               ToastUtil.showToast("创建订单异常", this.activity);
            } else {
               ToastUtil.showToast(wrapper.getMsg(), this.activity);
            }

            LogUtil.e(e.getMessage());
         }
      }

   }

   public void onfailure(final Object result) {
      DialogManager2.getInstance();
      DialogManager2.dismissWaitDialog();
      ToastUtil.showToast("创建订单异常", this.activity);
   }
}
