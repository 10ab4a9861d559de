/*
 * Fetches how many vouchers are available and shows the count on the pay center screen, writing
 * straight into PayCenterActivity's fields. Cancel, failure, a failed signature check and any
 * thrown exception all hide both the count text and the loading image.
 */
package com.zalrezo.sguo.sdk.activity;

import android.view.View;

import com.telrotix.supersdk.dialog.SdkException;
import com.zalrezo.sguo.sdk.base.TaskCallback;
import com.zalrezo.sguo.sdk.request.ConfigRequest;
import com.zalrezo.sguo.sdk.http.HttpToolkit;
import com.telrotix.supersdk.model.response.ResultWrapper;
import com.zalrezo.sguo.sdk.plugin.ResourceHelper;
import com.zalrezo.sguo.sdk.util.CheckUtil;
import com.zalrezo.sguo.sdk.util.LogUtil;
import com.zalrezo.sguo.sdk.util.NetAddressUriSetting;
import com.zalrezo.sguo.sdk.util.ToastUtil;
import com.telrotix.supersdk.utils.DesUtil;

import java.util.ArrayList;

import org.json.JSONObject;

class VoucherCountCallback implements TaskCallback {
   final PayCenterActivity activity;

   VoucherCountCallback(final PayCenterActivity activity) {
      this.activity = activity;
   }

   public Object doInBackground() throws SdkException {
      final ConfigRequest request = new ConfigRequest(this.activity);
      request.setKey(NetAddressUriSetting.GET_VOUCHERS_COUNT_KEY);
      // The count request carries no parameters.
      return request.submit(new ArrayList());
   }

   public void onCancle(final Object result) {
      this.activity.tvVoucherNum.setVisibility(View.GONE);
      this.activity.imgVoucherLoading.setVisibility(View.GONE);
   }

   public void onPreExecute() {
   }

   public void onSuccess(final Object result) {
      try {
         final ResultWrapper wrapper = HttpToolkit.dataSwitch((String)result, null);
         // When checkCode rejects the reply, this method leaves both views as they are.
         if(CheckUtil.checkCode(wrapper, this.activity)) {
            if(!HttpToolkit.checkSign(wrapper, this.activity)) {
               ToastUtil.showToast(ResourceHelper.getInstance(this.activity).getString("beltato_msg_data_check_err"), this.activity);
               this.activity.tvVoucherNum.setVisibility(View.GONE);
               this.activity.imgVoucherLoading.setVisibility(View.GONE);
            } else {
               // The data string is decoded with DesUtil and parsed as JSON; a missing "available"
               // key throws JSONException, which lands in the catch and hides the views.
               final JSONObject data = new JSONObject(DesUtil.decode((String)wrapper.getData()));
               this.activity.availableNum = data.getString("available");
               // For example {"available":"3"} stores "3" and shows "3张可用".
               this.activity.setVoucherCode(this.activity.availableNum + "张可用");
            }
         }
      } catch (Exception e) {
         this.activity.tvVoucherNum.setVisibility(View.GONE);
         this.activity.imgVoucherLoading.setVisibility(View.GONE);
         LogUtil.e(e.getMessage());
      }
   }

   public void onfailure(final Object result) {
      this.activity.tvVoucherNum.setVisibility(View.GONE);
      this.activity.imgVoucherLoading.setVisibility(View.GONE);
   }
}
