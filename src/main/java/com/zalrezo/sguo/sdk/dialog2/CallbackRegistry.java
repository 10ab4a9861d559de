/*
 * Holds one listener for each SDK flow (login, auth, register, pay, logout, binding info, password
 * check, phone check, email send, phone binding, email-change check, password change, message
 * query) in a single shared instance reached through getInstance. Callers register a listener with
 * a setter before a flow starts, and the code that finishes the flow reads it back with the
 * matching getter; ModuleManager.initAuth, for example, fetches the auth listener and calls it.
 * Each slot holds at most one listener, so a second set call replaces the first, and reset empties
 * every slot at once.
 */
package com.zalrezo.sguo.sdk.dialog2;

import com.zalrezo.sguo.sdk.callback.AuthCallBack;
import com.zalrezo.sguo.sdk.callback.BindTelCallBack;
import com.zalrezo.sguo.sdk.callback.CheckEmailChangeTelValidCallBack;
import com.zalrezo.sguo.sdk.callback.CheckPhoneNumCallBack;
import com.zalrezo.sguo.sdk.callback.LoginCallBack;
import com.zalrezo.sguo.sdk.callback.LogoutCallBack;
import com.zalrezo.sguo.sdk.callback.ModifyPwdCallBack;
import com.zalrezo.sguo.sdk.callback.PayCallBack;
import com.zalrezo.sguo.sdk.callback.QueryMsgCallBack;
import com.zalrezo.sguo.sdk.callback.RegisterCallBack;
import com.zalrezo.sguo.sdk.callback.RequestBindingInfoCallBack;
import com.zalrezo.sguo.sdk.callback.UCPasswordCheckCallBack;
import com.zalrezo.sguo.sdk.callback.UCSendEmaillCallBack;

/**
 * The private constructor plus getInstance keep a single instance, so a listener set by one caller
 * is the one every other caller sees.
 */
public final class CallbackRegistry {
	private static CallbackRegistry instance; 
	private CallbackRegistry(){}; 
	/**
	 * Creates the instance on the first call and returns that same object on every later call.
	 */
	public static CallbackRegistry getInstance(){
		if (instance == null) {
			instance = new CallbackRegistry(); 
		} 
		return instance; 
	} 
 	/**
 	 * Each field below stores the single listener for one flow; all start as null until their
 	 * setter runs.
 	 */
 	private LoginCallBack loginCallBack;
 	private AuthCallBack authCallBack; 
 	private RegisterCallBack registerCallBack;
 	private PayCallBack payCallBack;
 	private LogoutCallBack logoutCallBack;
 	private RequestBindingInfoCallBack requestBindingInfoCallBack;
 	private UCPasswordCheckCallBack ucPasswordCheckCallBack;
 	private CheckPhoneNumCallBack checkPhoneNumCallBack;
 	private UCSendEmaillCallBack ucSendEmailCallBack;
 	private BindTelCallBack bindTelCallBack;
 	private CheckEmailChangeTelValidCallBack checkEmailChangeTelValidCallBack;
 	private ModifyPwdCallBack modifyPwdCallBack;
 	private QueryMsgCallBack mQueryMsgCallBack;

	/**
	 * Getters return whatever was last set, or null if nothing was set or reset ran since, so code
	 * that invokes the result needs the listener registered first.
	 */
	public final LoginCallBack getLoginCallBack() {
		return loginCallBack; 
	} 
 	public final AuthCallBack getAuthCallBack() {
		return authCallBack; 
	}
 	public final RegisterCallBack getRegisterCallBack() {
		return registerCallBack; 
	}
 	public final PayCallBack getPayCallBack() {
		return payCallBack; 
	}
 	public final LogoutCallBack getLogoutCallBack() {
		return logoutCallBack; 
	}
	public final QueryMsgCallBack getQueryMsgCallBack() {
		return mQueryMsgCallBack; 
	}
 	public final RequestBindingInfoCallBack getRequestBindingInfoCallBack() {
 		return requestBindingInfoCallBack; 
	}
 	public final UCPasswordCheckCallBack getUCPasswordCheckCallBack() {
 		return ucPasswordCheckCallBack; 
	}
 	public final CheckPhoneNumCallBack getCheckPhoneNumCallBack() {
 		return checkPhoneNumCallBack; 
	}
 	public final UCSendEmaillCallBack getUCSendEmaillCallBack() {
 		return ucSendEmailCallBack; 
	}
 	public final BindTelCallBack getBindTelCallBack() {
 		return bindTelCallBack;
	}
 	public final CheckEmailChangeTelValidCallBack getCheckEmailChangeTelValidCallBack() {
 		return checkEmailChangeTelValidCallBack;
	}
 	public final ModifyPwdCallBack getModifyPwdCallBack() {
 		return modifyPwdCallBack;
	} 
 	/**
 	 * Setters overwrite the slot without checks; passing null empties that one slot, as reset does
 	 * for all of them.
 	 */
 	public final void setAuthCallBack(AuthCallBack authCallBack) {
		this.authCallBack = authCallBack; 
	} 
 	public final void setBindTelCallBack(BindTelCallBack bindTelCallBack) {
 		this.bindTelCallBack = bindTelCallBack;
	}
 	public final void setCheckEmailChangeTelValidCallBack(CheckEmailChangeTelValidCallBack checkEmailChangeTelValidCallBack) {
 		this.checkEmailChangeTelValidCallBack = checkEmailChangeTelValidCallBack;
	}
 	public final void setCheckPhoneNumCallBack(CheckPhoneNumCallBack checkPhoneNumCallBack) {
 		this.checkPhoneNumCallBack = checkPhoneNumCallBack;
	}
 	public final void setLoginCallBack(LoginCallBack callBack) {
		this.loginCallBack = callBack; 
	}
 	public final void setLogoutCallBack(LogoutCallBack callBack) {
		this.logoutCallBack = callBack; 
	}
 	public final void setModifyPwdCallBack(ModifyPwdCallBack modifyPwdCallBack) {
 		this.modifyPwdCallBack = modifyPwdCallBack;
	}
 	public final void setPayCallBack(PayCallBack callBack) {
 		this.payCallBack = callBack;
	}
	public final void setQueryMsgCallBack(QueryMsgCallBack callBack) {
		this.mQueryMsgCallBack = callBack; 
	}
	public final void setRegisterCallBack(RegisterCallBack callBack) {
		this.registerCallBack = callBack; 
	}
 	public final void setRequestBindingInfoCallBack(RequestBindingInfoCallBack requestBindingInfoCallBack) {
 		this.requestBindingInfoCallBack = requestBindingInfoCallBack; 
	}
 	public final void setUCPasswordCheckCallBack(UCPasswordCheckCallBack ucPasswordCheckCallBack) {
 		this.ucPasswordCheckCallBack = ucPasswordCheckCallBack; 
	}
 	public final void setUCSendEmaillCallBack(UCSendEmaillCallBack ucSendEmailCallBack) {
 		this.ucSendEmailCallBack = ucSendEmailCallBack; 
	}
	/**
	 * Nulls all thirteen slots, so every getter returns null afterwards until a setter runs again;
	 * the registry then holds no reference to any listener or to the objects those listeners keep.
	 */
	public final void reset() {
 		loginCallBack = null; 
		payCallBack = null; 
		registerCallBack = null; 
		authCallBack = null; 
 		logoutCallBack = null; 
		requestBindingInfoCallBack = null; 
		ucPasswordCheckCallBack = null; 
		checkPhoneNumCallBack = null; 
		ucSendEmailCallBack = null; 
		bindTelCallBack = null; 
		checkEmailChangeTelValidCallBack = null; 
		modifyPwdCallBack = null;
		mQueryMsgCallBack = null;
	}
}
