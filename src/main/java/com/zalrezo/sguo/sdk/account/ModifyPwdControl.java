/*
 * Changes the logged-in user's password. changePassword validates the new password, then sends
 * uppercased MD5 digests of the new and old passwords with the user's id through a RequestTask.
 * Success closes the modify and check dialogs. Every failure, whether from the server, parsing or
 * the request, shows the same resource message.
 */
package com.zalrezo.sguo.sdk.account;

import android.content.Context;

import com.zalrezo.sguo.sdk.base.RequestTask;
import com.zalrezo.sguo.sdk.base.ResultHandler;
import com.zalrezo.sguo.sdk.callback.RequestCallBack;
import com.zalrezo.sguo.sdk.dialog2.DialogManager2;
import com.zalrezo.sguo.sdk.http.HttpToolkit;
import com.zalrezo.sguo.sdk.model.response.ModifyPwdResult;
import com.zalrezo.sguo.sdk.model.response.UCResultWrapper;
import com.zalrezo.sguo.sdk.plugin.ResourceHelper;
import com.zalrezo.sguo.sdk.util.CheckUtil;
import com.zalrezo.sguo.sdk.util.LogUtil;
import com.zalrezo.sguo.sdk.util.MD5Util;
import com.zalrezo.sguo.sdk.util.NetAddressUriSetting;
import com.zalrezo.sguo.sdk.util.ToastUtil;
import com.zalrezo.sguo.sdk.util.UserUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 修改密码控制器
 * 
 */
public final class ModifyPwdControl extends ResultHandler implements
        RequestCallBack {
    public ModifyPwdControl(Context context) {
        super(context);
    }

    public final void changePassword(String newPwd, String oldPwd) {
        // The length rule of CheckUtil runs first; the empty-string check below is reached only
        // when the length check passes.
        boolean check = CheckUtil.checkPwdLength(newPwd);
        if (!check) {
            ToastUtil.showToast("密码长度错误，请重新输入", mContext);

        } else {
            if (newPwd.equals("")) {
                ToastUtil.showToast(
                        ResourceHelper.getInstance(mContext).getString(
                                "cyjh_msg_new_password_is_null"),
                                mContext);

            } else {

                try {

                    List<NameValuePair> params = new ArrayList<NameValuePair>();
                    // The old password is not validated locally; it is hashed and sent as given.
                    params.add(new BasicNameValuePair("Newpassword",
                            MD5Util.MD5(newPwd).toUpperCase()));
                    params.add(new BasicNameValuePair("Oldpassword",
                            MD5Util.MD5(oldPwd).toUpperCase()));
                    // With no login result this line throws, and the catch only logs the error: no
                    // request is sent and no toast is shown.
                    params.add(new BasicNameValuePair("UCID", UserUtil
                            .getLoginResult().getUcuid()));
                    RequestTask requestTask = new RequestTask(params, null, this,
                            mContext, NetAddressUriSetting.EDIT_CYJH_PWD_KEY_URL, true, true);
                    requestTask.execute();

                } catch (Exception e) {
                    LogUtil.e(e.getMessage());
                }
            }
        }
    }

    @Override
    public Object doInBackground() {
        return null;
    }

    @Override
    public void onCancle(Object params) {
    }

    @Override
    public void onPreExecute() {
    }

    @Override
    public void onSuccess(Object response) {
        try {
            // Only the success flag is read; the ModifyPwdResult data is not used.
            UCResultWrapper result = HttpToolkit.ucDataSwitch(( String ) response,
                    ModifyPwdResult.class);
            if (result.getSuccess()) {
                DialogManager2.getInstance().dismissModifyPassword();
                DialogManager2.getInstance().dismissPasswordCheck();
                ToastUtil.showToast("密码修改成功", mContext);
            } else {

                ToastUtil.showToast(
                        ResourceHelper.getInstance(mContext).getString(
                                "cyjh_pwd_modify_failed"), mContext);
            }
        } catch (Exception  e) {
            // A parse failure or a non-String response shows the same message as a server-side
            // failure.
            ToastUtil.showToast(
                    ResourceHelper.getInstance(mContext).getString(
                            "cyjh_pwd_modify_failed"), mContext);
            LogUtil.e(e.getMessage());
        }
    }

    @Override
    public void onfailure(Object o) {

        ToastUtil.showToast(
                ResourceHelper.getInstance(mContext).getString("cyjh_pwd_modify_failed"),
                mContext);
    }
}
