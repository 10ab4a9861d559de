/*
 * Runs the Alipay payment for an order string on the calling thread and posts the result map to
 * the activity's mHandler as a message with what = 1, the only case AlipayResultHandler acts on.
 */
package com.zalrezo.sguo.sdk.activity;

import android.os.Message;
import android.util.Log;

import com.alipay.sdk.app.PayTask;
import com.zalrezo.sguo.sdk.util.LogUtil;

import java.util.Map;

class AlipayPayRunnable implements Runnable {
    final PayCenterActivity activity;
   final String orderInfo;

   AlipayPayRunnable(final PayCenterActivity activity, final String orderInfo) {
      this.activity = activity;
      this.orderInfo = orderInfo;
   }

   public void run() {
      final PayTask payTask = new PayTask(this.activity);
      // payV2 blocks until the Alipay flow returns, so this runnable has to run on a worker
      // thread.
      final Map payResult = payTask.payV2(this.orderInfo, true);
      LogUtil.i("msp:" + payResult.toString());
      Log.i("msp:", payResult.toString());
      final Message message = new Message();
      message.what = 1;
      message.obj = payResult;
      this.activity.mHandler.sendMessage(message);
   }
}
