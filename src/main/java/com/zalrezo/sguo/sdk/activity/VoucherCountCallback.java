package com.zalrezo.sguo.sdk.activity;

import com.telrotix.supersdk.dialog.SdkException;
import com.zalrezo.sguo.sdk.base.TaskCallback;
import com.zalrezo.sguo.sdk.request.ConfigRequest;
import com.zalrezo.sguo.sdk.http.HttpToolkit;
import com.telrotix.supersdk.model.response.ResultWrapper;
import com.zalrezo.sguo.sdk.plugin.ResourceHelper;
import com.zalrezo.sguo.sdk.util.CheckUtil;
import com.zalrezo.sguo.sdk.util.LogUtil;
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
      request.setKey("68");
      return request.submit(new ArrayList());
   }

   public void onCancle(final Object result) {
      this.activity.tvVoucherNum.setVisibility(8);
      this.activity.imgVoucherLoading.setVisibility(8);
   }

   public void onPreExecute() {
   }

   public void onSuccess(final Object result) {
      try {
         final ResultWrapper wrapper = HttpToolkit.dataSwitch((String)result, null);
         if(CheckUtil.checkCode(wrapper, this.activity)) {
            if(!HttpToolkit.checkSign(wrapper, this.activity)) {
               ToastUtil.showToast(ResourceHelper.getInstance(this.activity).getString("beltato_msg_data_check_err"), this.activity);
               this.activity.tvVoucherNum.setVisibility(8);
               this.activity.imgVoucherLoading.setVisibility(8);
            } else {
               final JSONObject data = new JSONObject(DesUtil.decode((String)wrapper.getData()));
               this.activity.availableNum = data.getString("available");
               this.activity.setVoucherCode(this.activity.availableNum + "张可用");
            }
         }
      } catch (Exception e) {
         this.activity.tvVoucherNum.setVisibility(8);
         this.activity.imgVoucherLoading.setVisibility(8);
         LogUtil.e(e.getMessage());
      }
   }

   public void onfailure(final Object result) {
      this.activity.tvVoucherNum.setVisibility(8);
      this.activity.imgVoucherLoading.setVisibility(8);
   }
}
