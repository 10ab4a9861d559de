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

	private LoginControl jModule;
 	private ModifyPwdControl kModule; 
 	private UserMsgLoader yModule; 
 	private MessageReadCallback mModule; 
 	private AccountCheckCallback rModule;
 	private RegisterCallback oModule;
 	private GetCheckCodeControl iModule;
 	private CheckCodeTask cModule;
 	private BindPhoneTask aModule;
 	private ChangePasswordTask bModule;
 	private RoleReporter wModule;
	private QueryControl lModule;
	private RechargeRecordCallback pModule;
	private CodeFetchCallback nModule;
	private UpdateChecker uModule;
	private BindStatusControl hModule;
	private HelpLoader xModule;
	private CheckTelTask dModule;
	private SendEmailCallback qModule;
	private EmailSender tModule;
	private PasswordResetCallback sModule;
	private AdvertTask eModule;
	private AdvertClickReporter vModule;
	public static void initAuth(Context context){

		SGuoMainPay.setAuth(true, "YOUR_AUTH_KEY");
		AuthCallBack authCallBack = CallbackRegistry.getInstance().getAuthCallBack();
		authCallBack.onAuthSuccess();


		if (HomeKeyReceiver.getRegisteredInstance() == null) {
			HomeKeyReceiver mHomeKeyReceiver = HomeKeyReceiver.getInstance();
			context.getApplicationContext().registerReceiver(
					mHomeKeyReceiver, new IntentFilter(
							Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
		}
	}
	public final void startTimer(Context context, int resultCount) {

		tModule = new EmailSender(context);
		tModule.setFrom(4);
		tModule.checkEmailChangeTel();
	}

	public final void startService(Context context, int rowIndex, int resultCount, AccountCenterView.UserMsgListener listener) {

		yModule = new UserMsgLoader(context);
		yModule.loadMessages(listener);
 	}

	public final void startTimerWithTag(Context context, int filter, String keyword) {

		tModule = new EmailSender(context);
		tModule.setFrom(filter);
		tModule.sendEmail(keyword);
	}
	public final void startHint(Context context, int bindVerify, String userName, int password) {

		hModule = new BindStatusControl(context);
		hModule.setBindType(bindVerify);
		hModule.requestBindStatus(userName, password);
	}

	public final void startState(Context context, AccountCenterView.HelpResultListener listener) {

		xModule = new HelpLoader(context);
		xModule.loadHelp(listener);
	}

	public final void startPopup(Context context, PayRecordView.PayRecordCallback listener, int actId, int resultCount, int amount) {

		pModule = new RechargeRecordCallback(context);
		pModule.loadRecords(listener, 10000, amount);
	}

	public final void startLogin(Context context, String account) {

		@SuppressWarnings("unused")
		WeakReference<Context > contextRef = new WeakReference<Context>(context); 
 		lModule = new QueryControl(context );
 		lModule.startQuery();

 	}

	public final void startIcon(Context context, String phoneNums, int timeOut) {

		iModule = new GetCheckCodeControl(context);
		iModule.requestCheckCode(phoneNums, timeOut);
	}

	public final void startMessage(Context context, String id,
			UserMsgAdapter adapter, int reId) {

		mModule = new MessageReadCallback(context);
		mModule.markRead(id, adapter, reId);
	}

	public final void startRecharge(Context context, String userName,
			String password) {

		rModule = new AccountCheckCallback(context);
		rModule.verifyAccount(userName, password);
	}

	public final void startJump(Context context, String userName,
			String passWord, int accountType) {

		jModule = new LoginControl(context);
		jModule.login(userName, passWord, accountType);
	}

	public final void startAction(Context context, String phoneNums,
			String pass, int amount, String checkCode) {

		aModule = new BindPhoneTask(context);
		aModule.setAction(amount);
 		aModule.bindPhone(phoneNums, pass, checkCode);
	}

	public final void startBanner(Context context, String usenName,
			String oldPass, String newPass) {

		bModule = new ChangePasswordTask(context);
		bModule.changePassword(usenName, oldPass, newPass);
	}

	public final void startWindow(Context context, String serverName,
			String roleName, String serverId, int x) {

		wModule = new RoleReporter(context);
		wModule.reportRole(serverName, roleName, serverId, x);
	}

	public final void startOrder(Context context, String usePhone,
			String payer, String userSchAddr, String phoneCode) {

		oModule = new RegisterCallback(context);
		oModule.register(usePhone, payer, userSchAddr, phoneCode);
	}

	public final void startEvent(Context context, int actId) {

		eModule = new AdvertTask(context);
		eModule.loadAdverts(actId);
	}

	public final void startQuit(Context context, String email) {

		qModule = new SendEmailCallback(context);
		qModule.sendEmail(email);
	}

	public final void startKey(Context context, String userName, String userPhone) {

		kModule = new ModifyPwdControl(context);
		kModule.changePassword(userName, userPhone);
	}

	public final void startUpdate(Context context) {

		uModule = new UpdateChecker(context);
		uModule.update();
	}

	public final void startChat(Context context, String editable2, String editable,
			int reId) {

		cModule = new CheckCodeTask(context);
		cModule.setAction(reId);
		cModule.checkCode(editable2, editable);
	}

	public final void startSetting(Context context, String userName,
			String oldPwd,String newPass) {

		sModule = new PasswordResetCallback(context);
		sModule.resetPassword(userName, oldPwd, newPass);
	}

	public final void startVerify(Context context, String sku, String cuid,
			String userLoginToken,String amount) {

		vModule = new AdvertClickReporter(context);
		vModule.reportClick(sku, cuid, userLoginToken, amount);
	}

	public final void startDialog(Context context, String newPasswords, String equipment) {

		dModule = new CheckTelTask(context);
		dModule.checkTel(newPasswords, equipment);
	}

	public final void startNotice(Context context) {

		nModule = new CodeFetchCallback(context);
		nModule.fetchCode();
	}

}
