/*
 * Starts each account, message, payment-record, advert and update request by creating a fresh task
 * object from the account package with the given Context, configuring it and calling its start
 * method. Callers reach one shared instance through getInstance, and each field keeps only the
 * most recently created task of its type. Methods return void, so results reach callers only
 * through the listener passed in or through the task objects themselves. initAuth is static: it
 * marks the SDK as authorized, fires the registered AuthCallBack and registers the home-key
 * receiver.
 */
package com.zalrezo.sguo.sdk.dialog2;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.zalrezo.sguo.sdk.account.AccountCheckCallback;
import com.zalrezo.sguo.sdk.account.AdvertTask;
import com.zalrezo.sguo.sdk.account.AdvertClickReporter;
import com.zalrezo.sguo.sdk.account.BindPhoneTask;
import com.zalrezo.sguo.sdk.account.BindStatusControl;
import com.zalrezo.sguo.sdk.account.ChangePasswordTask;
import com.zalrezo.sguo.sdk.account.CheckCodeTask;
import com.zalrezo.sguo.sdk.account.CheckTelTask;
import com.zalrezo.sguo.sdk.account.CodeFetchCallback;
import com.zalrezo.sguo.sdk.account.EmailSender;
import com.zalrezo.sguo.sdk.account.GetCheckCodeControl;
import com.zalrezo.sguo.sdk.account.HelpLoader;
import com.zalrezo.sguo.sdk.account.LoginControl;
import com.zalrezo.sguo.sdk.account.MessageReadCallback;
import com.zalrezo.sguo.sdk.account.ModifyPwdControl;
import com.zalrezo.sguo.sdk.account.PasswordResetCallback;
import com.zalrezo.sguo.sdk.account.QueryControl;
import com.zalrezo.sguo.sdk.account.RechargeRecordCallback;
import com.zalrezo.sguo.sdk.account.RegisterCallback;
import com.zalrezo.sguo.sdk.account.RoleReporter;
import com.zalrezo.sguo.sdk.account.SendEmailCallback;
import com.zalrezo.sguo.sdk.account.UpdateChecker;
import com.zalrezo.sguo.sdk.account.UserMsgLoader;
import com.zalrezo.sguo.sdk.account2.AccountCenterView;
import com.zalrezo.sguo.sdk.account2.PayRecordView;
import com.zalrezo.sguo.sdk.adapter.UserMsgAdapter;
import com.zalrezo.sguo.sdk.callback.AuthCallBack;
import com.zalrezo.sguo.sdk.main.SGuoMainPay;
import com.zalrezo.sguo.sdk.receiver.HomeKeyReceiver;

import java.lang.ref.WeakReference;

/**
 * The private constructor and lazy getInstance give one shared instance whose fields outlive each
 * call.
 */
public final class ModuleManager {
	private static ModuleManager instance;

	private ModuleManager() {
	}
	public static ModuleManager getInstance() {
		if (instance == null) {
			instance = new ModuleManager();
		}
		return instance;
	}

	/**
	 * Each field keeps a reference to the latest task of its kind after its start method returns;
	 * the next call that creates that type overwrites it.
	 */
	private LoginControl loginControl;
 	private ModifyPwdControl modifyPwdControl; 
 	private UserMsgLoader userMsgLoader; 
 	private MessageReadCallback messageReadCallback; 
 	private AccountCheckCallback accountCheckCallback;
 	private RegisterCallback registerCallback;
 	private GetCheckCodeControl getCheckCodeControl;
 	private CheckCodeTask checkCodeTask;
 	private BindPhoneTask bindPhoneTask;
 	private ChangePasswordTask changePasswordTask;
 	private RoleReporter roleReporter;
	private QueryControl queryControl;
	private RechargeRecordCallback rechargeRecordCallback;
	private CodeFetchCallback codeFetchCallback;
	private UpdateChecker updateChecker;
	private BindStatusControl bindStatusControl;
	private HelpLoader helpLoader;
	private CheckTelTask checkTelTask;
	private SendEmailCallback sendEmailCallback;
	private EmailSender emailSender;
	private PasswordResetCallback passwordResetCallback;
	private AdvertTask advertTask;
	private AdvertClickReporter advertClickReporter;
	/**
	 * Needs setAuthCallBack to have been called on CallbackRegistry beforehand, because the auth
	 * listener is fetched and invoked with no null check; onAuthSuccess runs on the caller's
	 * thread before the receiver step.
	 */
	public static void initAuth(Context context){

		SGuoMainPay.setAuth(true, "YOUR_AUTH_KEY");
		AuthCallBack authCallBack = CallbackRegistry.getInstance().getAuthCallBack();
		authCallBack.onAuthSuccess();


		// Registers only when getRegisteredInstance returns null, and on the application Context
		// so the registration is not tied to the Context passed in; the receiver gets
		// ACTION_CLOSE_SYSTEM_DIALOGS, which the system broadcasts when it asks windows to close
		// system dialogs, such as on a Home key press.
		if (HomeKeyReceiver.getRegisteredInstance() == null) {
			HomeKeyReceiver mHomeKeyReceiver = HomeKeyReceiver.getInstance();
			context.getApplicationContext().registerReceiver(
					mHomeKeyReceiver, new IntentFilter(
							Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
		}
	}
	/**
	 * Uses the fixed value 4 for setFrom, where startSendEmail takes that value from its caller.
	 */
	public final void startCheckEmailChangeTel(Context context, int resultCount) {

		emailSender = new EmailSender(context);
		emailSender.setFrom(4);
		emailSender.checkEmailChangeTel();
	}

	public final void startLoadMessages(Context context, int rowIndex, int resultCount, AccountCenterView.UserMsgListener listener) {

		userMsgLoader = new UserMsgLoader(context);
		userMsgLoader.loadMessages(listener);
 	}

	/**
	 * Both this method and startCheckEmailChangeTel store their sender in the same emailSender
	 * field, so only the one created last stays referenced.
	 */
	public final void startSendEmail(Context context, int from, String email) {

		emailSender = new EmailSender(context);
		emailSender.setFrom(from);
		emailSender.sendEmail(email);
	}
	/**
	 * setBindType is applied to a new control before requestBindStatus, so each call carries its
	 * own bind type and none is left over from an earlier call.
	 */
	public final void startBindStatus(Context context, int bindType, String account, int accountType) {

		bindStatusControl = new BindStatusControl(context);
		bindStatusControl.setBindType(bindType);
		bindStatusControl.requestBindStatus(account, accountType);
	}

	public final void startLoadHelp(Context context, AccountCenterView.HelpResultListener listener) {

		helpLoader = new HelpLoader(context);
		helpLoader.loadHelp(listener);
	}

	public final void startLoadPayRecords(Context context, PayRecordView.PayRecordCallback listener, int actId, int resultCount, int days) {

		rechargeRecordCallback = new RechargeRecordCallback(context);
		rechargeRecordCallback.loadRecords(listener, 10000, days);
	}

	public final void startQuery(Context context, String account) {

		@SuppressWarnings("unused")
		WeakReference<Context > contextRef = new WeakReference<Context>(context); 
 		queryControl = new QueryControl(context );
 		queryControl.startQuery();

 	}

	public final void startRequestCheckCode(Context context, String content, int type) {

		getCheckCodeControl = new GetCheckCodeControl(context);
		getCheckCodeControl.requestCheckCode(content, type);
	}

	public final void startMarkRead(Context context, String msgId,
			UserMsgAdapter adapter, int position) {

		messageReadCallback = new MessageReadCallback(context);
		messageReadCallback.markRead(msgId, adapter, position);
	}

	public final void startVerifyAccount(Context context, String userName,
			String password) {

		accountCheckCallback = new AccountCheckCallback(context);
		accountCheckCallback.verifyAccount(userName, password);
	}

	public final void startUserLogin(Context context, String userName,
			String passWord, int accountType) {

		loginControl = new LoginControl(context);
		loginControl.login(userName, passWord, accountType);
	}

	/**
	 * The action is set on the fresh task before bindPhone runs, and oldCode travels with the new
	 * phone and code in that single call.
	 */
	public final void startBindPhone(Context context, String phone,
			String code, int action, String oldCode) {

		bindPhoneTask = new BindPhoneTask(context);
		bindPhoneTask.setAction(action);
 		bindPhoneTask.bindPhone(phone, code, oldCode);
	}

	/**
	 * The three password paths use different tasks and argument orders: here phone, code,
	 * password; startResetPassword passes new password, code, phone; startModifyPassword passes
	 * new password, then old.
	 */
	public final void startChangePassword(Context context, String phone,
			String code, String password) {

		changePasswordTask = new ChangePasswordTask(context);
		changePasswordTask.changePassword(phone, code, password);
	}

	public final void startReportRole(Context context, String serverId,
			String roleName, String openId, int roleLevel) {

		roleReporter = new RoleReporter(context);
		roleReporter.reportRole(serverId, roleName, openId, roleLevel);
	}

	public final void startRegister(Context context, String user,
			String phone, String pwd, String code) {

		registerCallback = new RegisterCallback(context);
		registerCallback.register(user, phone, pwd, code);
	}

	public final void startLoadAdverts(Context context, int mode) {

		advertTask = new AdvertTask(context);
		advertTask.loadAdverts(mode);
	}

	/**
	 * Uses SendEmailCallback rather than the EmailSender used by startSendEmail, and keeps it in
	 * its own field.
	 */
	public final void startFindAccountByEmail(Context context, String email) {

		sendEmailCallback = new SendEmailCallback(context);
		sendEmailCallback.sendEmail(email);
	}

	public final void startModifyPassword(Context context, String newPwd, String oldPwd) {

		modifyPwdControl = new ModifyPwdControl(context);
		modifyPwdControl.changePassword(newPwd, oldPwd);
	}

	public final void startUpdate(Context context) {

		updateChecker = new UpdateChecker(context);
		updateChecker.update();
	}

	/**
	 * As in startBindPhone, the action is set on the new task before checkCode runs.
	 */
	public final void startCheckCode(Context context, String mobile, String code,
			int action) {

		checkCodeTask = new CheckCodeTask(context);
		checkCodeTask.setAction(action);
		checkCodeTask.checkCode(mobile, code);
	}

	public final void startResetPassword(Context context, String newPassword,
			String verifyCode,String phone) {

		passwordResetCallback = new PasswordResetCallback(context);
		passwordResetCallback.resetPassword(newPassword, verifyCode, phone);
	}

	/**
	 * The four advert identifiers reach reportClick as strings in the same order they arrive here.
	 */
	public final void startReportAdvertClick(Context context, String cpType, String adid,
			String pid,String adType) {

		advertClickReporter = new AdvertClickReporter(context);
		advertClickReporter.reportClick(cpType, adid, pid, adType);
	}

	public final void startCheckTel(Context context, String tel, String code) {

		checkTelTask = new CheckTelTask(context);
		checkTelTask.checkTel(tel, code);
	}

	public final void startFetchCode(Context context) {

		codeFetchCallback = new CodeFetchCallback(context);
		codeFetchCallback.fetchCode();
	}

}
