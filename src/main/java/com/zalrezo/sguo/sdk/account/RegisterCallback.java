/*
 * Registers a new account by username or by phone number and drives the registration dialogs from
 * the server's answer. register keeps the username, phone and plain password in fields, picks an
 * endpoint from which identifier is present and posts the form through DialogPostTask. onSuccess
 * verifies the signature, decodes the data into a RegisterResult and branches on its resultcode.
 * Code 1 notifies the registry's register listener and moves on to login or a success panel, 6
 * opens the check-code panel, and 7 reports a failed check code. The wait dialog is dismissed at
 * the end of both onSuccess and onfailure.
 */
package com.zalrezo.sguo.sdk.account;

import android.content.Context;
import android.text.TextUtils;

import com.zalrezo.sguo.sdk.callback.RequestCallBack;
import com.zalrezo.sguo.sdk.dialog2.CallbackRegistry;
import com.zalrezo.sguo.sdk.dialog2.DialogManager2;
import com.zalrezo.sguo.sdk.dialog2.ModuleManager;
import com.zalrezo.sguo.sdk.task.DialogPostTask;
import com.zalrezo.sguo.sdk.http.HttpToolkit;
import com.zalrezo.sguo.sdk.model.response.RegisterResult;
import com.telrotix.supersdk.model.response.ResultWrapper;
import com.zalrezo.sguo.sdk.plugin.ResourceHelper;
import com.zalrezo.sguo.sdk.util.LogUtil;
import com.zalrezo.sguo.sdk.util.NetAddressUriSetting;
import com.zalrezo.sguo.sdk.util.ToastUtil;
import com.telrotix.supersdk.utils.DesUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.codehaus.jackson.JsonParseException;
import org.codehaus.jackson.map.JsonMappingException;
import org.codehaus.jackson.map.ObjectMapper;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 注册结果的回调处理
 */
public final class RegisterCallback implements RequestCallBack {

    private Context mContext;
    /**
     * These three fields hold the values from the latest register call and are read back in
     * onSuccess to choose the login path and credentials.
     */
    private String pwd;
    private String username;
    private String phone;
    public RegisterCallback(Context context) {
        mContext = context;
    }

    public final void register(final String user, final String phone, final String pwd, final String code) {
        this.pwd=pwd;
        this.username=user;
        this.phone=phone;
        try {
            List<NameValuePair> data = new ArrayList<NameValuePair>();
            data.add(new BasicNameValuePair("code", code));
            // The password goes through DesUtil.encode for the request, while the pwd field keeps
            // the plain value for the later login call.
            data.add(new BasicNameValuePair("pwd", DesUtil.encode(pwd)));
            String mode = NetAddressUriSetting.REGISTER_URL_KEY;
            // A non-empty username wins even when a phone is also given; with both empty, the
            // default REGISTER_URL_KEY endpoint is used and neither identifier is sent.
            if (!TextUtils.isEmpty(user)) {
                data.add(new BasicNameValuePair("username", user));
                mode = NetAddressUriSetting.REGISTER_USER_NAME_URL_KEY;
            } else if (!TextUtils.isEmpty(phone)) {
                data.add(new BasicNameValuePair("phone", phone));
                mode = NetAddressUriSetting.REGISTER_TEL_URL_KEY;
            }

            DialogPostTask registerTask = new DialogPostTask(data, this, mContext);
            registerTask.setMode(mode);
            registerTask.execute();
        } catch(Exception e){
            LogUtil.e(e.getMessage());
        }
    }

    @Override
    public Object doInBackground() {
        return null;
    }

    @Override
    public void onPreExecute() {

    }

    @Override
    public void onSuccess(Object o) {
        String json = (String) o;
        ObjectMapper mapper = new ObjectMapper();
        try {
            ResultWrapper resultWrapper = mapper.readValue(json.getBytes(), ResultWrapper.class);
            boolean check = HttpToolkit.checkSign(resultWrapper, mContext);
            // All three must hold before the data is decoded; otherwise the server message is
            // shown, or a fixed resource text when that message is empty.
            if (check && resultWrapper.getCode() == 1 && resultWrapper.getData() != null) {
                RegisterResult result = new RegisterResult();
                LogUtil.out("注册返回： "+DesUtil.decode(resultWrapper.getData().toString()));
                JSONObject jo=new JSONObject(DesUtil.decode(resultWrapper.getData().toString()));
                // optInt yields 0 for a missing resultcode, which matches no case below and so
                // only reaches default.
                result.setResultcode(jo.optInt("resultcode"));
                result.setDescription(jo.optString("description"));
                result.setUsername(jo.optString("username"));
                result.setUserid(jo.optString("userid"));
                result.setCode(jo.optString("code"));
                int retCode=result.getResultcode();
                // Any non-1 code with a description toasts it, so code 7 shows both this text and
                // the fixed check-code message below.
                if(retCode!=1&&!TextUtils.isEmpty(result.getDescription())){
                    ToastUtil.showToast(result.getDescription(),mContext);
                }
                switch (retCode){
                    case 1:
                        if (CallbackRegistry.getInstance().getRegisterCallBack() != null) {
                            CallbackRegistry.getInstance().getRegisterCallBack().onRegisterSuccess(result);
                        }
                        result.getUsername();
                        // The path depends on what register received, not on the response: user
                        // "abc" with an empty phone logs in with type 2, phone only logs in with
                        // type 1, and both or neither show the success panel with the returned
                        // username.
                        if(!TextUtils.isEmpty(username)&&TextUtils.isEmpty(phone)) {
                            DialogManager2.getInstance().dismissAccountRegisterPanel();
                            ModuleManager.getInstance().startUserLogin(mContext,username,pwd,2);
                        } else if(TextUtils.isEmpty(username)&&!TextUtils.isEmpty(phone)) {
                            DialogManager2.getInstance().dismissTelRegisterPanel();
                            ModuleManager.getInstance().startUserLogin(mContext,phone,pwd,1);
                        } else {
                            DialogManager2.getInstance().showRegisterSuccessPanel(result.getUsername(),pwd);
                        }
                        DialogManager2.getInstance().dismissCheckCodePanel();
                        break;
                    case 6:
                        // Without a break this case falls into default, which only breaks, so the
                        // only effect is the panel being shown with the returned code.
                        DialogManager2.getInstance().showCheckCodePanel(username, pwd, result.getCode());
                    default:
                        break;
                    case 7:
                        ToastUtil.showToast(ResourceHelper.getInstance(mContext).getString(
                                "cyjh_check_code_failed"), mContext);
                        break;
                }
            } else {
                if (TextUtils.isEmpty(resultWrapper.getMsg())) {
                    ToastUtil.showToast(ResourceHelper.getInstance(mContext).getString(
                            "cyjh_register_failed"), mContext);
                } else {
                    ToastUtil.showToast(resultWrapper.getMsg(), mContext);
                }
            }

        } catch(JsonParseException e) {
            LogUtil.e(e.getMessage());
        } catch(JsonMappingException e) {
            LogUtil.e(e.getMessage());
        } catch(IOException e) {
            LogUtil.e(e.getMessage());
            LogUtil.e(e.getMessage());
        } catch(JSONException e) {
            LogUtil.e(e.getMessage());
        } catch(Exception e) {
            LogUtil.e(e.getMessage());
        }
        // This call sits after the try so the wait dialog closes even when parsing or decoding
        // throws.
        DialogManager2.getInstance().dismissWaitDialog();
    }

    @Override
    public void onCancle(Object o) {

    }

    @Override
    public void onfailure(Object o) {
        if (CallbackRegistry.getInstance().getRegisterCallBack() != null) {
            CallbackRegistry.getInstance().getRegisterCallBack().onRegisterFailed();
        }
        ToastUtil.showToast(ResourceHelper.getInstance(mContext).getString(
                "cyjh_register_failed"), mContext);
        DialogManager2.getInstance().dismissWaitDialog();
    }
}
