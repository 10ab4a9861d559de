/*
 * Looks up the phone number bound to an account and routes the answer by the bindType set
 * beforehand. requestBindStatus puts one account field into the form and starts a RequestTask that
 * calls back into this object through onSuccess, onfailure or onCancle. A successful answer stores
 * the returned phone on the logged-in user. After that, bindType 12 or 13 opens a panel and
 * bindType 2 reports to the binding-info callback held by CallbackRegistry. Call setBindType
 * before the response arrives, because the handlers read it only then.
 */
package com.zalrezo.sguo.sdk.account;

import android.content.Context;
import android.text.TextUtils;

import com.zalrezo.sguo.sdk.base.RequestTask;
import com.zalrezo.sguo.sdk.base.ResultHandler;
import com.zalrezo.sguo.sdk.callback.RequestCallBack;
import com.zalrezo.sguo.sdk.dialog2.CallbackRegistry;
import com.zalrezo.sguo.sdk.dialog2.DialogManager2;
import com.zalrezo.sguo.sdk.http.HttpToolkit;
import com.zalrezo.sguo.sdk.model.response.UCInfoBindStatusResult;
import com.zalrezo.sguo.sdk.model.response.UCResultWrapper;
import com.zalrezo.sguo.sdk.util.LogUtil;
import com.zalrezo.sguo.sdk.util.NetAddressUriSetting;
import com.zalrezo.sguo.sdk.util.ToastUtil;
import com.zalrezo.sguo.sdk.util.UserUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 绑定手机控制器
 * 
 */
public final class BindStatusControl extends ResultHandler implements
        RequestCallBack {

    /**
     * Stays -1 until setBindType runs; no branch matches -1, so a response then only shows toasts
     * and updates the stored phone.
     */
    private int bindType = -1;

    public BindStatusControl(Context context) {
        super(context);
    }

    // 0:手机号  1：uid  2：账号
    public final void requestBindStatus(String account, int accountType) {
        // For an accountType other than 0, 1 or 2 the list stays empty and the request is still
        // sent without any account field.
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        switch (accountType) {
            case 0:
                params.add(new BasicNameValuePair("MobilePhone",
                        account));
                break;
            case 1:
                // Type 1 ignores the account argument and uses the logged-in user's id, so a login
                // result must exist; if getLoginResult() returns null, this line throws before any
                // request is sent.
                params.add(new BasicNameValuePair("UCID",
                        UserUtil.getLoginResult().getUcuid()));
                break;
            case 2:
                params.add(new BasicNameValuePair("UserName",
                        account));
                break;
            default:
                break;
        }
        // This object is the callback, so the reply comes back into onSuccess, onfailure or
        // onCancle below.
        RequestTask requestTask = new RequestTask(params, null, this,
                mContext, NetAddressUriSetting.GET_CYJH_BINDING_INFO_URL_KEY, true, true);
        requestTask.execute();
    }

    /**
     * Only the response handlers read the value: 2 selects the callback path, and 12 or 13 select
     * the panel path in onSuccess.
     */
    public final void setBindType(int bindType) {
        // 当bindType＝2的时候，进行状态回调
        this.bindType = bindType;
    }

    @Override
    public Object doInBackground() {
        // Nothing is computed here; all the work of this class happens in the result callbacks.
        return null;
    }

    @Override
    public void onCancle(Object params) {
        DialogManager2.getInstance().dismissWaitDialog();

        // Only bindType 2 reports the fault; for other types, cancelling just removes the wait
        // dialog.
        if (bindType == 2
                && CallbackRegistry.getInstance()
                        .getRequestBindingInfoCallBack() != null) {
            CallbackRegistry.getInstance().getRequestBindingInfoCallBack()
                    .onRequetFault();
        }
    }

    @Override
    public void onPreExecute() {
    }

    @Override
    public void onSuccess(Object response) {
        try {
            DialogManager2.getInstance().dismissWaitDialog();
            // The response must be a String, and the parsed data is typed as
            // UCInfoBindStatusResult; a cast or parse error goes to the catch below.
            UCResultWrapper result = HttpToolkit.ucDataSwitch(( String ) response,
                    UCInfoBindStatusResult.class);

            if (!result.getSuccess()) {

                // An empty server message falls back to a fixed text, so the user always sees a
                // toast on failure.
                if (TextUtils.isEmpty(result.getErrorMessage())) {
                    ToastUtil.showToast("服务端账号绑定获取失败", mContext);
                } else {
                    ToastUtil.showToast(result.getErrorMessage(), mContext);
                }

                if (bindType == 2
                        && CallbackRegistry.getInstance()
                                .getRequestBindingInfoCallBack() != null) {
                    CallbackRegistry.getInstance()
                            .getRequestBindingInfoCallBack().onRequetFault();
                }
            } else {
                // The phone is copied even when it is empty; it is skipped only when no user is
                // logged in or the data is null.
                if (UserUtil.getLoginResult() != null) {
                    if (result.getData() != null) {
                        UserUtil.getLoginResult().setTele(
                                (( UCInfoBindStatusResult ) result.getData()).getMobilePhone());
                    }
                }
                // 12 and 13 share one flow and are told apart only by passing bindType to the
                // status panel.
                if (bindType == 12 || bindType == 13) {

                    // Null data on a successful answer is treated as an account that does not
                    // exist, and no panel opens.
                    if (result.getData() == null) {
                        ToastUtil.showToast("账号不存在", mContext);
                        return;
                    }

                    // No bound phone leads to the forget-account panel; a bound phone shows the
                    // status panel with the returned data.
                    if (TextUtils.isEmpty((( UCInfoBindStatusResult ) result.getData()).getMobilePhone())) {
                        DialogManager2.getInstance().showForgetAccountPanel();
                    } else {
                        DialogManager2.getInstance().showBindStatusPanel(
                                bindType, ( UCInfoBindStatusResult ) result.getData());
                    }
                } else if (bindType == 2) {

                    // The data passed here may be null, because this branch does not check it.
                    if (CallbackRegistry.getInstance()
                            .getRequestBindingInfoCallBack() != null) {
                        CallbackRegistry.getInstance()
                                .getRequestBindingInfoCallBack()
                                .onRequestSuccess(( UCInfoBindStatusResult ) result.getData());
                    }
                }
            }
        } catch (Exception e) {
            // Any exception in parsing, casting or the UI calls reaches the callback as a fault
            // only for bindType 2; other types just log it.
            if (bindType == 2
                    && CallbackRegistry.getInstance()
                            .getRequestBindingInfoCallBack() != null) {
                CallbackRegistry.getInstance().getRequestBindingInfoCallBack()
                        .onRequetFault();
            }
            LogUtil.e(e.getMessage());
        }
    }

    @Override
    public void onfailure(Object o) {
        ToastUtil.showToast("请求用户绑定数据失败!", mContext);
        // A failure ends the request as a cancel does.
        onCancle(o);
        // A null failure object is logged as an empty string.
        LogUtil.e(o == null ? "" : o.toString());
    }

}
