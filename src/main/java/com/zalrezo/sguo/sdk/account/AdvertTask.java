/*
 * Fetches an advert list and, depending on the mode passed to loadAdverts, either hands the parsed
 * adverts to DialogManager2 or shows them in a panel, falling back to a phone-binding prompt.
 * loadAdverts stores the mode and starts an AdvertListTask with this object as its callback, so
 * the result arrives in onSuccess, onfailure or onCancle. Each outcome that neither updates nor
 * shows adverts ends in scheduleTelPrompt. That prompt acts only in mode 2 and only when the
 * logged-in user has no phone number, and both it and the advert panel are posted to the main
 * looper 2000 ms later.
 */
package com.zalrezo.sguo.sdk.account;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.zalrezo.sguo.sdk.base.ResultHandler;
import com.zalrezo.sguo.sdk.callback.RequestCallBack;
import com.zalrezo.sguo.sdk.dialog2.CallbackRegistry;
import com.zalrezo.sguo.sdk.dialog2.DialogManager2;
import com.zalrezo.sguo.sdk.task.AdvertListTask;
import com.zalrezo.sguo.sdk.http.HttpToolkit;
import com.zalrezo.sguo.sdk.model.response.AdvertResult;
import com.telrotix.supersdk.model.response.ResultWrapper;
import com.zalrezo.sguo.sdk.plugin.ResourceHelper;
import com.zalrezo.sguo.sdk.util.LogUtil;
import com.zalrezo.sguo.sdk.util.ToastUtil;
import com.zalrezo.sguo.sdk.util.UserUtil;
import com.telrotix.supersdk.utils.DesUtil;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public final class AdvertTask extends ResultHandler implements RequestCallBack {
    /**
     * Mode of the latest loadAdverts call, read by the callbacks when the result arrives; only 1
     * and 2 change behaviour.
     */
    private int mode;

    public AdvertTask(Context context) {
        super(context);
    }

    // in mode 2, a user without a phone number gets a prompt after a short delay
    private void scheduleTelPrompt() {
        if (this.mode == 2 && TextUtils.isEmpty(UserUtil.getLoginResult().getTele())) {
            // Posting to the main looper runs the panel on the UI thread whatever thread delivered
            // the callback.
            new Handler(Looper.getMainLooper()).postDelayed(new ShowTelPromptRunnable(this), 2000);
        }
    }

    /**
     * The mode is stored before the request starts so the callbacks see it; a second call before
     * the first finishes overwrites it for both.
     */
    public final void loadAdverts(int mode) {
        this.mode = mode;
        new AdvertListTask(this, this.mContext, mode).execute(new Void[0]);
    }

    @Override
    public final Object doInBackground() {
        return null;
    }

    @Override
    public final void onPreExecute() {
    }

    @Override
    public final void onfailure(Object result) {
        scheduleTelPrompt();
    }

    @Override
    public final void onCancle(Object result) {
        scheduleTelPrompt();
    }

    @Override
    public final void onSuccess(Object result) {
        try {
            ResultWrapper resultWrapper = (ResultWrapper) result;
            // A failed signature check shows an error toast and reports onAuthFailed through the
            // registered auth callback, then still schedules the prompt.
            if (HttpToolkit.checkSign(resultWrapper, this.mContext)) {
                if (resultWrapper.getData() == null) {
                    scheduleTelPrompt();
                } else if (resultWrapper.getCode().intValue() == 1) {
                    ArrayList<AdvertResult> adverts = new ArrayList<AdvertResult>();
                    // The data arrives encoded and is decoded with DesUtil into JSON array text; a
                    // decode or parse error goes to the catch below.
                    String des = DesUtil.decode(resultWrapper.getData().toString());
                    LogUtil.out("广告列表解密: " + des);
                    if (resultWrapper.getData() != null) {
                        JSONArray array = new JSONArray(des);
                        for (int i = 0; i < array.length(); i++) {
                            AdvertResult advertResult = new AdvertResult();
                            JSONObject advertJson = array.getJSONObject(i);
                            // getString throws if any of the six keys is missing, which drops the
                            // whole list through the catch rather than skipping one entry.
                            advertResult.setAdid(advertJson.getString("adid"));
                            advertResult.setAdimg(advertJson.getString("adimg"));
                            advertResult.setAdname(advertJson.getString("adname"));
                            advertResult.setAdurl(advertJson.getString("adurl"));
                            advertResult.setPosition(advertJson.getString("position"));
                            advertResult.setPid(advertJson.getString("pid"));
                            adverts.add(advertResult);
                        }
                        // Mode 1 only refreshes the adverts DialogManager2 holds, with no prompt;
                        // in other modes an empty array or a single entry falls back to the
                        // prompt, while two or more are shown after 2000 ms.
                        if (this.mode == 1) {
                            DialogManager2.getInstance().updateAdvert(adverts);
                        } else if (adverts.size() < 2) {
                            scheduleTelPrompt();
                        } else {
                            new Handler(Looper.getMainLooper()).postDelayed(new ShowAdvertsRunnable(this, adverts), 2000);
                        }
                    } else {
                        scheduleTelPrompt();
                        ToastUtil.showToast(resultWrapper.getMsg(), this.mContext);
                    }
                } else {
                    scheduleTelPrompt();
                    ToastUtil.showToast(resultWrapper.getMsg(), this.mContext);
                }
            } else {
                ToastUtil.showToast(ResourceHelper.getInstance(this.mContext).getString("cyjh_msg_data_check_err"), this.mContext);
                CallbackRegistry.getInstance().getAuthCallBack().onAuthFailed();
                scheduleTelPrompt();
            }
        } catch (Exception e) {
            // Any exception, including a result that is not a ResultWrapper, is logged and still
            // gets the prompt.
            scheduleTelPrompt();
            LogUtil.e(e.getMessage());
        }
    }
}
