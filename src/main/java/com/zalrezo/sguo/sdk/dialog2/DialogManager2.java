/*
 * Keeps one reference per SDK dialog and opens and closes them so that related login, register,
 * bind, update and account-center screens replace each other. Panels from the dialog package sit
 * in static fields and are mostly built once and reused. Many of their show methods close the
 * panels they replace, and each dismiss method closes one panel and nulls its field. Account2
 * pages sit in instance fields: each show method rebuilds its page and attaches a listener that
 * calls back into the manager to clear the field on close. releaseAll closes what is tracked and
 * drops the singleton and the shared context.
 */
package com.zalrezo.sguo.sdk.dialog2;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;

import com.zalrezo.sguo.sdk.account.LoginControl;
import com.zalrezo.sguo.sdk.account2.AccountCenterView;
import com.zalrezo.sguo.sdk.account2.AccountSwitchFragment;
import com.zalrezo.sguo.sdk.account2.AdvertWebView;
import com.zalrezo.sguo.sdk.account2.BindPhonePage;
import com.zalrezo.sguo.sdk.account2.CheckWayView;
import com.zalrezo.sguo.sdk.account2.EditPasswordView;
import com.zalrezo.sguo.sdk.account2.EmailCheckView;
import com.zalrezo.sguo.sdk.account2.EmailCompleteTipsView;
import com.zalrezo.sguo.sdk.account2.ModifyPasswordView;
import com.zalrezo.sguo.sdk.account2.PasswordCheckView;
import com.zalrezo.sguo.sdk.account2.PayRecordView;
import com.zalrezo.sguo.sdk.account2.SafetyPage;
import com.zalrezo.sguo.sdk.account2.VerifyEmailPage;
import com.zalrezo.sguo.sdk.account2.VerifyPhonePage;
import com.zalrezo.sguo.sdk.account2.VouchersPage;
import com.zalrezo.sguo.sdk.base.LoadingDialog;
import com.zalrezo.sguo.sdk.dialog.AccountLoadingView;
import com.zalrezo.sguo.sdk.dialog.AccountLoginView;
import com.zalrezo.sguo.sdk.dialog.AdvertDialog;
import com.zalrezo.sguo.sdk.dialog.BindCheckFragment;
import com.zalrezo.sguo.sdk.dialog.BindTelFragment;
import com.zalrezo.sguo.sdk.dialog.CheckCodeFragment;
import com.zalrezo.sguo.sdk.dialog.DownloadProgressFragment;
import com.zalrezo.sguo.sdk.dialog.DownloadPromptView;
import com.zalrezo.sguo.sdk.dialog.EmailCheckFragment;
import com.zalrezo.sguo.sdk.dialog.FindAccountSuccessFragment;
import com.zalrezo.sguo.sdk.dialog.FindPasswordFragment;
import com.zalrezo.sguo.sdk.dialog.ForgetAccountFragment;
import com.zalrezo.sguo.sdk.dialog.InstallUpdateDialog;
import com.zalrezo.sguo.sdk.dialog.PhoneBindFragment;
import com.zalrezo.sguo.sdk.dialog.PhoneCheckFragment;
import com.zalrezo.sguo.sdk.dialog.PhoneCodeFragment;
import com.zalrezo.sguo.sdk.dialog.PhoneLoginView;
import com.zalrezo.sguo.sdk.dialog.PwdRegisterDialog;
import com.zalrezo.sguo.sdk.dialog.RegisterSuccessDialog;
import com.zalrezo.sguo.sdk.dialog.RegisterView;
import com.zalrezo.sguo.sdk.dialog.ResetPasswordFragment;
import com.zalrezo.sguo.sdk.dialog.ScreenshotDialog;
import com.zalrezo.sguo.sdk.dialog.TelRegisterDialog;
import com.zalrezo.sguo.sdk.dialog.UpdateDialog;
import com.zalrezo.sguo.sdk.download.model.DownloadInfo;
import com.zalrezo.sguo.sdk.task.ParamPostTask;
import com.zalrezo.sguo.sdk.model.response.AdvertResult;
import com.zalrezo.sguo.sdk.model.response.UCInfoBindStatusResult;
import com.zalrezo.sguo.sdk.util.GuideUtil;
import com.zalrezo.sguo.sdk.util.UserUtil;

import java.util.ArrayList;

/**
 * [SDK内部]对话框管理者<br>
 */
public final class DialogManager2 {
	/**
	 * Static panel fields belong to the class, not the instance, so a fresh manager from
	 * getInstance still sees them; only their dismiss methods, directly or through releaseAll, set
	 * them back to null.
	 */
	private static ForgetAccountFragment forgetAccountPanel;
	private static PhoneCodeFragment phoneCodePanel;
	private static TelRegisterDialog telRegisterPanel;
	private static EmailCheckFragment emailCheckPanel;
	private static BindTelFragment bindTelPanel;
	private static PhoneBindFragment phoneBindPanel;
	private static RegisterSuccessDialog registerSuccessPanel;
	private static RegisterView accountRegisterPanel;
	private static CheckCodeFragment checkCodePanel;
	private static FindAccountSuccessFragment findAccountSuccessPanel;
	private static PwdRegisterDialog pwdRegisterPanel;
	private static AccountLoadingView loadingPanel;
	/**
	 * The wait dialog is the one static panel closed with plain dismiss rather than
	 * dismissWithAnimation.
	 */
	private static LoadingDialog waitDialog;
	private static FindPasswordFragment findPasswordPanel;
	private static BindCheckFragment bindStatusPanel;
	private static PhoneLoginView loginPanel;
	private static AccountLoginView accountLoginPanel;
	private static AdvertDialog adPanel;
	/**
	 * Shared context for show methods that take no context argument, such as
	 * showAccountRegisterPanel and showCheckCodePanel; they pass whatever this holds to the panel
	 * constructors, so it needs setting before they run, and releaseAll sets it back to null.
	 */
	public static Context context;
	/**
	 * Lazily created singleton; releaseAll nulls it so the next getInstance builds a manager whose
	 * instance fields start empty.
	 */
	private static DialogManager2 instance;
	/**
	 * Only stored and returned here; nothing in this class reads it.
	 */
	private DownloadInfo downloadInfo;
	/**
	 * Set to 1 by showDownloadPromptPanel, 2 by showDownloadProgressPanel and 3 by
	 * showInstallUpdatePanel. It stays -1 until one of these runs, and a new instance starts at -1
	 * again.
	 */
	private int updatePanelType = -1;
	/**
	 * Update-flow panels are reused: their show methods close an existing one with animation and
	 * show the same object again instead of building a new one.
	 */
	private DownloadProgressFragment downloadProgressPanel;
	private DownloadPromptView downloadPromptPanel;
	private UpdateDialog updateDialog;

	/**
	 * Account-center pages; each show method dismisses any current page of its kind, builds a new
	 * one and attaches a listener that calls the matching dismiss method, so the field is nulled
	 * once the page closes.
	 */
	private VerifyEmailPage verifyEmailDialog;
	private EmailCheckView emailCheckDialog;
	private BindPhonePage bindPhoneDialog;
	private AdvertWebView advertWebDialog;
	private PayRecordView payRecordDialog;
	private PasswordCheckView passwordCheckDialog;
	private SafetyPage safetyDialog;
	private CheckWayView checkWayDialog;
	private EditPasswordView editPasswordDialog;
	private ModifyPasswordView modifyPasswordDialog;
	private VouchersPage vouchersDialog;
	private VerifyPhonePage verifyDialog;
	private EmailCompleteTipsView emailCompleteTipsDialog;
	private InstallUpdateDialog installUpdatePanel;
	private ScreenshotDialog screenshotPanel;
	private AccountCenterView accountCenterDialog;
	private AccountSwitchFragment switchPanel;

	/**
	 * Private so getInstance is the only way to get a manager.
	 */
	private DialogManager2() {

	}

	/**
	 * Creates the manager on first use and returns the same one until releaseAll clears it.
	 */
	public static DialogManager2 getInstance() {
		if (null == instance) {
			instance = new DialogManager2();
		}
		return instance;
	}

	/**
	 * Adverts reach the account center only while it exists and is showing; otherwise the list is
	 * dropped and nothing is kept for later.
	 */
	public final void updateAdvert(ArrayList<AdvertResult> vector) {
		if (null != accountCenterDialog && accountCenterDialog.isShowing()) {
			accountCenterDialog.loadAdvert(vector);
		}
	}

	public final LoadingDialog showWaitDialog(Context context) {

		// dismissWaitDialog nulls the field first, so the null check below always passes and every
		// call builds a new LoadingDialog with the given context.
		dismissWaitDialog();
		if (null == waitDialog) {
			waitDialog = new LoadingDialog(context);
		}
		if (!waitDialog.isShowing()) {
			waitDialog.show();
		}
		return waitDialog;
	}

	/**
	 * [SDK内部]显示绑定手机对话框, 并关闭广告对话框<br>
	 */
	@TargetApi(11)
	public final BindTelFragment showBindTelPanel(Context context) {
		if (null == bindTelPanel) {
			bindTelPanel = new BindTelFragment(context);
		}
		// The ad panel is closed even when the bind-tel panel is already visible.
		dismissAdPanel();
		// The panel is shown only if it is not already visible, so repeated calls don't show it
		// twice.
		if (!bindTelPanel.isVisible()) {
			bindTelPanel.showDialog();
		}
		return bindTelPanel;
	}

	/**
	 * [SDK内部]显示手机号绑定对话框
	 */
	public final PhoneBindFragment showPhoneBindPanel(Context context) {
		if (null == phoneBindPanel) {
			phoneBindPanel = new PhoneBindFragment(context);
		}
		// Showing the phone-bind panel always closes the bind-tel panel.
		dismissBindTelPanel();
		// Unlike showBindTelPanel, showDialog is called every time without checking visibility.
		phoneBindPanel.showDialog();
		return phoneBindPanel;
	}

	/**
	 * Reuses the existing dialog, closing it with animation before showing it again; the context
	 * is used only when the dialog is first built. updatePanelType is left unchanged.
	 */
	public final UpdateDialog showUpdateDialog(Context context) {
		if (null == updateDialog) {
			updateDialog = new UpdateDialog(context);
		} else {
			updateDialog.dismissWithAnimation();
		}
		updateDialog.showDialog();
		return updateDialog;
	}

	public final DownloadProgressFragment showDownloadProgressPanel(Context context) {
		if (null == downloadProgressPanel) {
			downloadProgressPanel = new DownloadProgressFragment(context);
		} else {
			downloadProgressPanel.dismissWithAnimation();
		}
		downloadProgressPanel.showDialog();
		updatePanelType = 2;
		return downloadProgressPanel;
	}

	public final DownloadPromptView showDownloadPromptPanel(Context context,
			String url, String md5) {
		// url and md5 only take effect when the panel is first built. Later calls
		// reuse the old values until dismissDownloadPromptPanel clears the field.
		if (null == downloadPromptPanel) {
			downloadPromptPanel = new DownloadPromptView(context, url,
					md5);
		} else {
			downloadPromptPanel.dismissWithAnimation();
		}
		downloadPromptPanel.showDialog();
		updatePanelType = 1;
		return downloadPromptPanel;
	}

	public final InstallUpdateDialog showInstallUpdatePanel(Context context,
			String path) {
		// path only takes effect when the panel is first built. Later calls reuse it until the
		// field is cleared.
		if (null == installUpdatePanel) {
			installUpdatePanel = new InstallUpdateDialog(context, path);
		} else {
			installUpdatePanel.dismissWithAnimation();
		}
		installUpdatePanel.showDialog();
		updatePanelType = 3;
		return installUpdatePanel;
	}

	/**
	 * Only drops the reference; the panel, if any, is not dismissed here.
	 */
	public final void clearScreenshotPanel() {
		screenshotPanel = null;
	}

	/**
	 * Shows the account register panel before closing the password and telephone register panels,
	 * so it is the one of the three left open.
	 */
	public final RegisterView showAccountRegisterPanel() {
		if (null == accountRegisterPanel) {
			accountRegisterPanel = new RegisterView(context);
		}
		accountRegisterPanel.showDialog();
		dismissPwdRegisterPanel();
		dismissTelRegisterPanel();
		return accountRegisterPanel;
	}

	public final TelRegisterDialog showTelRegisterPanel(boolean telLogin) {
		if (null == telRegisterPanel) {
			telRegisterPanel = new TelRegisterDialog(context);
			// telLogin only applies when the panel is created. While one exists, later values
			// are ignored.
			telRegisterPanel.setTelLogin(telLogin);
		}
		telRegisterPanel.showDialog();
		// After the telephone register panel shows, both login panels and the other two register
		// panels are closed.
		dismissLoginPanel();
		dismissAccountLoginPanel();
		dismissPwdRegisterPanel();
		dismissAccountRegisterPanel();
		return telRegisterPanel;
	}

	/**
	 * 获取登录对话框, 可预填账号和密码
	 */
	@TargetApi(11)
	public final PhoneLoginView showLoginPanel(Context context, String... param) {
		// Closing first nulls loginPanel, so every call builds a new PhoneLoginView with the given
		// context and no earlier presets carry over.
		dismissLoginPanel();
		if (null == loginPanel) {
			loginPanel = new PhoneLoginView(context);
		}
		// Presets apply only when exactly two values are passed and both are non-null; for
		// example, a call with just one account value, or with an account and a null password,
		// sets no preset.
		if (param.length == 2) {
			String account = param[0];
			String pwd = param[1];
			if (account != null && pwd != null) {
				loginPanel.setPresetAccount(account);
				loginPanel.setPwd(pwd);
			}
		}
		loginPanel.showDialog();
		// The new panel is shown first, then the account login, register, check-code,
		// register-success, find-password, loading and forget-account panels are closed;
		// dismissLoginPanel is not called again, so this one stays.
		dismissAccountLoginPanel();
		dismissAccountRegisterPanel();
		dismissTelRegisterPanel();
		dismissPwdRegisterPanel();
		dismissCheckCodePanel();
		dismissRegisterSuccessPanel();
		dismissFindPasswordPanel();
		dismissLoadingPanel();
		dismissForgetAccountPanel();
		return loginPanel;
	}

	public final AccountLoadingView showLoadingPanel(Context context,
			ParamPostTask task, String token, LoginControl.DelayThread delay) {
		// An existing loading panel is reused with the task, token and delay it was built with;
		// the values passed now are then ignored for it.
		if (null == loadingPanel) {
			loadingPanel = new AccountLoadingView(context, task, token, delay);
		}
		loadingPanel.showDialog();
		// The switch-account panel beside it cancels this login; it goes with the loading panel.
		dismissSwitchPanel();
		// The switch panel, by contrast, is rebuilt on every call with the current task and delay
		// after the old one is closed.
		switchPanel = new AccountSwitchFragment(context, task, delay);
		switchPanel.showDialog();
		// The phone login panel closes last, after both new panels are up.
		dismissLoginPanel();
		return loadingPanel;
	}

	public final PwdRegisterDialog showPwdRegisterPanel() {
		if (null == pwdRegisterPanel) {
			pwdRegisterPanel = new PwdRegisterDialog(context);
		}
		pwdRegisterPanel.showDialog();
		dismissLoginPanel();
		dismissTelRegisterPanel();
		dismissAccountRegisterPanel();
		return pwdRegisterPanel;
	}

	/**
	 * tel and pwd take effect only when the panel is first built; later calls show the existing
	 * panel with its original values until dismissRegisterSuccessPanel clears it.
	 */
	public final RegisterSuccessDialog showRegisterSuccessPanel(String tel, String pwd) {
		if (null == registerSuccessPanel) {
			registerSuccessPanel = new RegisterSuccessDialog(context, tel, pwd);
		}
		registerSuccessPanel.showDialog();
		dismissPwdRegisterPanel();
		// setFirst(true) runs before initGuide, on every call, so the guide is set up with the
		// shared context each time the register-success panel is shown.
		GuideUtil.getInstance().setFirst(true);
		GuideUtil.getInstance().initGuide(context);
		return registerSuccessPanel;
	}

	public final CheckCodeFragment showCheckCodePanel(String phone, String pwd,
			String validation) {
		if (null == checkCodePanel) {
			checkCodePanel = new CheckCodeFragment(context);
		}
		// The panel is reused, but password, phone and validation are set on every call, after
		// showDialog, so repeated calls refresh them.
		checkCodePanel.showDialog();
		checkCodePanel.setPassword(pwd);
		checkCodePanel.setPhone(phone);
		checkCodePanel.showValidation(validation);
		dismissPwdRegisterPanel();
		return checkCodePanel;
	}

	/**
	 * Static, so callers need no manager. The call is ignored unless the check-code panel exists
	 * and is visible.
	 */
	@TargetApi(11)
	public static void updateValidation(String validation) {
		if (checkCodePanel != null && checkCodePanel.isVisible()) {
			checkCodePanel.showValidation(validation);
		}
	}

	public final FindAccountSuccessFragment showFindAccountSuccessPanel(String loginName) {
		if (null == findAccountSuccessPanel) {
			findAccountSuccessPanel = new FindAccountSuccessFragment(context);
		}
		// The account name is set on every call, before showDialog, so a reused panel shows the
		// latest name.
		findAccountSuccessPanel.setAccountName(loginName);
		// Drops the e-mail check panel reference without dismissing it.
		emailCheckPanel = null;
		dismissPhoneCheckPanel();
		findAccountSuccessPanel.showDialog();
		return findAccountSuccessPanel;
	}

	/**
	 * [SDK内部]显示账号登录对话框, 可预填账号和密码<br>
	 */
	public final AccountLoginView showAccountLoginPanel(Context context,
			String... param) {
		// Closing first nulls the field, so a new account login panel is always built.
		dismissAccountLoginPanel();
		if (null == accountLoginPanel) {
			accountLoginPanel = new AccountLoginView(context);
		}
		// Presets apply only when exactly two values are given and neither is null, as in
		// showLoginPanel.
		if (param.length == 2) {
			String name = param[0];
			String pwd = param[1];
			if (name != null && pwd != null) {
				accountLoginPanel.setPresetAccount(name);
				accountLoginPanel.setPwd(pwd);
			}
		}
		accountLoginPanel.showDialog();
		// The account login panel is shown before the others close. dismissAccountLoginPanel is
		// left out so it stays open.
		dismissLoginPanel();
		dismissAccountRegisterPanel();
		dismissTelRegisterPanel();
		dismissPwdRegisterPanel();
		dismissCheckCodePanel();
		dismissRegisterSuccessPanel();
		dismissFindPasswordPanel();
		dismissLoadingPanel();
		dismissForgetAccountPanel();
		return accountLoginPanel;
	}

	/**
	 * [SDK内部]显示绑定状态对话框<br>
	 */
	public final BindCheckFragment showBindStatusPanel(int actionid,
			 UCInfoBindStatusResult bean) {
		if (null == bindStatusPanel) {
			bindStatusPanel = new BindCheckFragment(context);
		}
		// Type and bind status are set on every call before showing, so a reused panel reflects
		// the latest actionid and bean.
		bindStatusPanel.setType(actionid);
		bindStatusPanel.setBindStatus(bean);
		bindStatusPanel.showDialog();

		// After the bind status panel shows, the login, find-password, phone-code and phone-check
		// panels are closed.
		dismissAccountLoginPanel();
		dismissLoginPanel();
		dismissFindPasswordPanel();
		dismissPhoneCodePanel();
		// Drops the e-mail check panel reference without dismissing it, as
		// showFindAccountSuccessPanel does.
		emailCheckPanel = null;
		dismissPhoneCheckPanel();
		return bindStatusPanel;
	}

	public final PhoneCodeFragment showPhoneCodePanel(int actionid,
			UCInfoBindStatusResult bean) {
		if (null == phoneCodePanel) {
			phoneCodePanel = new PhoneCodeFragment(context);
		}
		// The bind status panel is closed before the phone-code panel shows.
		dismissBindStatusPanel();
		// Bind status and type are applied on every call, so a reused panel does not keep the
		// previous values.
		phoneCodePanel.setBindStatus(bean);
		phoneCodePanel.setType(actionid);
		phoneCodePanel.showDialog();
		return phoneCodePanel;
	}

	public final FindPasswordFragment showFindPasswordPanel() {
		if (null == findPasswordPanel) {
			findPasswordPanel = new FindPasswordFragment(context);
		}
		findPasswordPanel.showDialog();
		// The find-password panel is shown first, then both login panels close.
		dismissLoginPanel();
		dismissAccountLoginPanel();
		return findPasswordPanel;
	}

	public final ForgetAccountFragment showForgetAccountPanel() {
		if (null == forgetAccountPanel) {
			forgetAccountPanel = new ForgetAccountFragment(context);
		}
		// The find-password panel is closed before the forget-account panel shows.
		dismissFindPasswordPanel();
		forgetAccountPanel.showDialog();
		return forgetAccountPanel;
	}

	public final ResetPasswordFragment showResetPasswordPanel(String phone, String code) {
		if (null == resetPasswordPanel) {
			resetPasswordPanel = new ResetPasswordFragment(context);
		}
		// The phone-code panel closes before this one shows; phone and code are applied on every
		// call, so a reused panel gets the latest values.
		dismissPhoneCodePanel();
		resetPasswordPanel.setAccount(phone);
		resetPasswordPanel.setCode(code);
		resetPasswordPanel.showDialog();
		return resetPasswordPanel;
	}

	/**
	 * [SDK内部]显示广告对话框<br>
	 */
	public static AdvertDialog showAdvertPanel(Context context,
			ArrayList<AdvertResult> beans) {
		// Static, like updateValidation; the context only matters when the panel is first built,
		// while the advert list is replaced on every call.
		if (null == adPanel) {
			adPanel = new AdvertDialog(context);
		}
		adPanel.setAdverts(beans);
		adPanel.showDialog();
		return adPanel;
	}

	public final DownloadInfo getDownloadInfo() {
		return downloadInfo;
	}

	public final void setDownloadInfo(DownloadInfo info) {
		// Stores the reference as given; a new manager from getInstance after releaseAll starts
		// with null.
		downloadInfo = info;
	}

	public final int getUpdatePanelType() {
		return updatePanelType;
	}

	public static void dismissTelRegisterPanel() {
		// The dismiss methods share one shape: close the panel if present, then null the field
		// even when it was already null, so calling one twice or with nothing open does nothing
		// more and the next show builds a fresh panel.
		if (null != telRegisterPanel) {
			telRegisterPanel.dismissWithAnimation();
		}
		telRegisterPanel = null;
	}

	public final boolean isPasswordCheckShowing() {
		// Reports false when the page was never shown or has been cleared; otherwise asks the page
		// itself.
		return passwordCheckDialog == null ? false : passwordCheckDialog.isShowing();
	}

	public final void dismissPasswordCheck() {
		// Account-center pages close with plain dismiss; the listener set on show also calls this
		// method when the page closes, and by then the field may already be null.
		if (passwordCheckDialog != null)
			passwordCheckDialog.dismiss();
		passwordCheckDialog = null;
	}

	public final boolean isEmailCompleteTipsShowing() {
		return emailCompleteTipsDialog == null ? false : emailCompleteTipsDialog.isShowing();
	}

	public final void dismissEmailCompleteTips() {
		if (emailCompleteTipsDialog != null)
			emailCompleteTipsDialog.dismiss();
		emailCompleteTipsDialog = null;
	}

	public final boolean isAdvertWebShowing() {
		return advertWebDialog == null ? false : advertWebDialog.isShowing();
	}

	public final void dismissAdvertWeb() {
		if (advertWebDialog != null)
			advertWebDialog.dismiss();
		advertWebDialog = null;
	}

	/**
	 * 判断账号安全对话框是否显示
	 */
	public final boolean isSafetyShowing() {
		return safetyDialog == null ? false : safetyDialog.isShowing();
	}

	public final void dismissSafety() {
		if (safetyDialog != null)
			safetyDialog.dismiss();
		safetyDialog = null;
	}

	public final void dismissAccountCenter() {
		// Called directly and from DismissAccountCenterListener, which shows the SDK float window
		// before calling it.
		if (accountCenterDialog != null)
			accountCenterDialog.dismiss();
		accountCenterDialog = null;
	}

	public final boolean isAccountCenterShowing() {
		return accountCenterDialog == null ? false : accountCenterDialog.isShowing();
	}

	/**
	 * [SDK内部]丢弃"账号注册"对话框<br>
	 */
	public static void dismissAccountRegisterPanel() {
		if (accountRegisterPanel != null) {
			accountRegisterPanel.dismissWithAnimation();
		}
		accountRegisterPanel = null;
	}

	/**
	 * [SDK内部]丢弃"广告"对话框<br>
	 */
	public static void dismissAdPanel() {
		if (adPanel != null) {
			adPanel.dismissWithAnimation();
		}
		adPanel = null;
	}

	/**
	 * [SDK内部]丢弃"账号登录"对话框<br>
	 */
	public static void dismissAccountLoginPanel() {
		if (accountLoginPanel != null) {
			accountLoginPanel.dismissWithAnimation();
		}
		accountLoginPanel = null;
	}

	/**
	 * [SDK内部]丢弃"登录"对话框<br>
	 */
	public static void dismissLoginPanel() {
		if (loginPanel != null) {
			loginPanel.dismissWithAnimation();
		}
		loginPanel = null;
	}

	public static void dismissPwdRegisterPanel() {
		if (pwdRegisterPanel != null) {
			pwdRegisterPanel.dismissWithAnimation();
		}
		pwdRegisterPanel = null;
	}

	/**
	 * 关闭验证码对话框并回收
	 */
	public static void dismissCheckCodePanel() {
		// recycle runs only after dismissWithAnimation and only on an existing panel; the field is
		// nulled either way.
		if (checkCodePanel != null) {
			checkCodePanel.dismissWithAnimation();
			checkCodePanel.recycle();
		}
		checkCodePanel = null;
	}

	public static void dismissRegisterSuccessPanel() {
		if (registerSuccessPanel != null) {
			registerSuccessPanel.dismissWithAnimation();
		}
		registerSuccessPanel = null;
	}

	/**
	 * Private, so only showLoginPanel, showAccountLoginPanel and releaseAll close the
	 * forget-account panel.
	 */
	private static void dismissForgetAccountPanel() {
		if (forgetAccountPanel != null)
			forgetAccountPanel.dismissWithAnimation();
		forgetAccountPanel = null;
	}

	public static void dismissResetPasswordPanel() {
		if (resetPasswordPanel != null) {
			resetPasswordPanel.dismissWithAnimation();
		}
		resetPasswordPanel = null;
	}

	/**
	 * Declared down here but static like the other panels, so shared across manager instances.
	 */
	private static ResetPasswordFragment resetPasswordPanel;

	private static PhoneCheckFragment phoneCheckPanel;

	public static void dismissPhoneCheckPanel() {
		if (phoneCheckPanel != null) {
			phoneCheckPanel.dismissWithAnimation();
		}
		phoneCheckPanel = null;
	}

	public final PhoneCheckFragment showPhoneCheckPanel() {
		if (null == phoneCheckPanel) {
			phoneCheckPanel = new PhoneCheckFragment(context);
		}
		// The bind status panel is closed before the phone-check panel shows.
		dismissBindStatusPanel();
		phoneCheckPanel.showDialog();
		return phoneCheckPanel;
	}

	public static void dismissFindAccountSuccessPanel() {
		if (findAccountSuccessPanel != null) {
			findAccountSuccessPanel.dismissWithAnimation();
		}
		findAccountSuccessPanel = null;
	}

	/**
	 * [SDK内部]丢弃"等待"对话框<br>
	 */
	public static void dismissWaitDialog() {
		// showWaitDialog relies on this nulling the field to force a new dialog on each show.
		if (waitDialog != null) {
			waitDialog.dismiss();
		}
		waitDialog = null;
	}

	/**
	 * [SDK内部]丢弃"载入"对话框<br>
	 */
	public static void dismissLoadingPanel() {
		if (loadingPanel != null) {
			loadingPanel.dismissWithAnimation();
		}
		loadingPanel = null;
		// This method is static but the switch panel is an instance field, so it is reached
		// through the singleton; with no manager, only the loading panel closes.
		if (instance != null) {
			instance.dismissSwitchPanel();
		}
	}

	/**
	 * 登录等待中切换账号：关闭"载入"对话框，重新打开登录
	 */
	public final void switchAccount(Activity activity) {
		// Closing the loading panel also closes the switch panel; the login flow is then started
		// again for the activity.
		dismissLoadingPanel();
		UserUtil.userlogin(activity);
	}

	/**
	 * Called only from showLoadingPanel and dismissLoadingPanel, so the switch panel is closed
	 * together with the loading panel.
	 */
	private void dismissSwitchPanel() {
		if (switchPanel != null) {
			switchPanel.dismissWithAnimation();
		}
		switchPanel = null;
	}

	private static void dismissFindPasswordPanel() {
		if (findPasswordPanel != null) {
			findPasswordPanel.dismissWithAnimation();
		}
		findPasswordPanel = null;
	}

	/**
	 * [SDK内部]丢弃"绑定状况"对话框<br>
	 */
	public static void dismissBindStatusPanel() {
		if (null != bindStatusPanel) {
			bindStatusPanel.dismissWithAnimation();
		}
		bindStatusPanel = null;
	}

	private static void dismissPhoneCodePanel() {
		if (null != phoneCodePanel) {
			phoneCodePanel.dismissWithAnimation();
		}
		phoneCodePanel = null;
	}

	public static void dismissBindTelPanel() {
		if (null != bindTelPanel) {
			bindTelPanel.dismissWithAnimation();
		}
		bindTelPanel = null;
	}

	/**
	 * 丢弃手机号绑定对话框
	 */
	public static void dismissPhoneBindPanel() {
		if (phoneBindPanel != null) {
			phoneBindPanel.dismissWithAnimation();
		}
		phoneBindPanel = null;
	}

	/**
	 * Closes the panels and pages this manager tracks, then drops the singleton and the shared
	 * context; the next getInstance returns a new manager, and show methods without a context
	 * argument pass null until context is set again.
	 */
	public final void releaseAll() {
		dismissFindPasswordPanel();
		dismissLoginPanel();
		// Runs while instance is still set, so the switch panel is closed too.
		dismissLoadingPanel();
		dismissPwdRegisterPanel();
		dismissRegisterSuccessPanel();
		dismissCheckCodePanel();
		dismissBindStatusPanel();
		dismissForgetAccountPanel();
		dismissBindTelPanel();
		// This field is dropped without dismissing anything.
		screenshotPanel = null;
		dismissAccountLoginPanel();
		dismissTelRegisterPanel();
		dismissAccountRegisterPanel();
		dismissResetPasswordPanel();
		dismissPhoneCheckPanel();
		dismissFindAccountSuccessPanel();
		dismissPhoneCodePanel();
		dismissDownloadPromptPanel();
		dismissDownloadProgressPanel();
		dismissUpdateDialog();
		// The install panel is closed here without a dismiss method; its field goes with this
		// instance once the singleton is dropped.
		if (null != installUpdatePanel) installUpdatePanel.dismissWithAnimation();
		dismissAccountCenter();
		clearEditPasswordDialog();
		dismissPayRecord();
		dismissSafety();
		dismissPasswordCheck();
		dismissVerify();
		dismissEmailCheck();
		dismissCheckWayDialog();
		dismissEmailCompleteTips();
		dismissBindPhone();
		clearVerifyEmailDialog();
		dismissModifyPassword();
		dismissVouchers();
		dismissBindTelPanel();
		dismissPhoneBindPanel();
		dismissAdvertWeb();
		dismissAdPanel();
		// Nulled last, since dismissLoadingPanel above needs instance to reach the switch panel.
		instance = null;
		context = null;
	}

	/**
	 * 判断验证对话框是否显示
	 */
	public final boolean isVerifyShowing() {
		return verifyDialog == null ? false : verifyDialog.isShowing();
	}

	public final void dismissVerify() {
		if (verifyDialog != null)
			verifyDialog.dismiss();
		verifyDialog = null;
	}

	/**
	 * 关闭验证邮箱对话框
	 */
	public final void clearVerifyEmailDialog() {
		if (verifyEmailDialog != null)
			verifyEmailDialog.dismiss();
		verifyEmailDialog = null;
	}

	/**
	 * 判断对话框是否显示
	 */
	public final boolean isBindPhoneShowing() {
		return bindPhoneDialog == null ? false : bindPhoneDialog.isShowing();
	}

	public final void dismissBindPhone() {
		if (bindPhoneDialog != null)
			bindPhoneDialog.dismiss();
		bindPhoneDialog = null;
	}

	public final boolean isPayRecordShowing() {
		return payRecordDialog == null ? false : payRecordDialog.isShowing();
	}

	public final void dismissPayRecord() {
		if (payRecordDialog != null)
			payRecordDialog.dismiss();
		payRecordDialog = null;
	}

	/**
	 * 判断是否显示代金券窗口
	 */
	public final boolean isVouchersShowing() {
		return vouchersDialog == null ? false : vouchersDialog.isShowing();
	}

	public final void dismissVouchers() {
		if (vouchersDialog != null) {
			vouchersDialog.dismiss();
		}
		vouchersDialog = null;
	}

	public final boolean isModifyPasswordShowing() {
		return modifyPasswordDialog == null ? false : modifyPasswordDialog.isShowing();
	}

	public final void dismissModifyPassword() {
		if (modifyPasswordDialog != null)
			modifyPasswordDialog.dismiss();
		modifyPasswordDialog = null;
	}

	public final void clearEditPasswordDialog() {
		if (editPasswordDialog != null)
			editPasswordDialog.dismiss();
		editPasswordDialog = null;
	}

	/**
	 * 是否显示
	 */
	public final boolean isEmailCheckShowing() {
		return emailCheckDialog == null ? false : emailCheckDialog.isShowing();
	}

	public final void dismissEmailCheck() {
		if (emailCheckDialog != null)
			emailCheckDialog.dismiss();
		emailCheckDialog = null;
	}

	public final boolean isCheckWayShowing() {
		return checkWayDialog == null ? false : checkWayDialog.isShowing();
	}

	/**
	 * 关闭
	 */
	public final void dismissCheckWayDialog() {
		if (checkWayDialog != null)
			checkWayDialog.dismiss();
		checkWayDialog = null;
	}

    public final PayRecordView showPayRecordDialog(Context context,
                                                boolean isHorizontal) {
        // Like the other page show methods, builds a new page on every call, shows it, then fills
        // it; any old page is closed first with plain dismiss.
        if (payRecordDialog != null) payRecordDialog.dismiss();
        payRecordDialog = new PayRecordView(context);
        payRecordDialog.show();
        payRecordDialog.refreshView();
        // The listener clears payRecordDialog when the page closes, so the field does not keep a
        // closed page.
        payRecordDialog
                .setOnDismissListener(new DismissPayRecordListener(this));
        return payRecordDialog;
    }

    public final AdvertWebView showAdvertWebDialog(Context context,
                                               String url) {
        if (advertWebDialog != null) advertWebDialog.dismiss();
        advertWebDialog = new AdvertWebView(context);
        advertWebDialog.show();
        // The URL loads after show, on the newly built page.
        advertWebDialog.loadUrl(url);
        advertWebDialog
                .setOnDismissListener(new DismissAdvertWebListener(this));
        return advertWebDialog;
    }

    public final ModifyPasswordView showModifyPasswordDialog(Context context,
                                                String telCode,
                                                String emailCode) {
        if (modifyPasswordDialog != null) modifyPasswordDialog.dismiss();
        // telCode and emailCode go to the constructor, so each call's codes take effect because
        // the page is rebuilt.
        modifyPasswordDialog = new ModifyPasswordView(context, telCode,
                emailCode);
        modifyPasswordDialog.show();
        modifyPasswordDialog.setOnDismissListener(new DismissModifyPasswordListener(
                this));
        return modifyPasswordDialog;
    }

    public final EmailCheckView showEmailCheckDialog(Context context) {
        if (emailCheckDialog != null) emailCheckDialog.dismiss();
        emailCheckDialog = new EmailCheckView(context);
        emailCheckDialog.show();
        emailCheckDialog.setOnDismissListener(new DismissEmailCheckListener(this));
        return emailCheckDialog;
    }

    /**
     * 显示验证方式对话框
     */
    public final CheckWayView showCheckWayDialog(Context context,
                                                  int tag) {
        if (checkWayDialog != null) checkWayDialog.dismiss();
        // tag goes to the constructor; the visibility of the check ways is updated only after the
        // page shows.
        checkWayDialog = new CheckWayView(context, tag);
        checkWayDialog.show();
        checkWayDialog.updateCheckWayVisibility();
        checkWayDialog
                .setOnDismissListener(new DismissCheckWayListener(this));
        return checkWayDialog;
    }

    public final SafetyPage showSafetyDialog(Context context) {
        if (safetyDialog != null) safetyDialog.dismiss();
        safetyDialog = new SafetyPage(context);
        safetyDialog.show();
        safetyDialog
                .setOnDismissListener(new DismissSafetyListener(this));
        return safetyDialog;
    }

    public final PasswordCheckView showPasswordCheckDialog(Context context) {
        if (passwordCheckDialog != null) passwordCheckDialog.dismiss();
        passwordCheckDialog = new PasswordCheckView(context);
        passwordCheckDialog.show();
        passwordCheckDialog.setOnDismissListener(new DismissPasswordCheckListener(this));
        return passwordCheckDialog;
    }

    public final EmailCompleteTipsView showEmailCompleteTipsDialog(Context context,
                                                boolean isHorizontal) {
        if (emailCompleteTipsDialog != null) emailCompleteTipsDialog.dismiss();
        // isHorizontal reaches this page through its constructor.
        emailCompleteTipsDialog = new EmailCompleteTipsView(context,
                isHorizontal);
        emailCompleteTipsDialog.show();
        emailCompleteTipsDialog
                .setOnDismissListener(new DismissEmailCompleteTipsListener(this));
        return emailCompleteTipsDialog;
    }

    public final VouchersPage showVouchersDialog(Context context) {
        if (vouchersDialog != null) vouchersDialog.dismiss();
        vouchersDialog = new VouchersPage(context);
        vouchersDialog.show();
        vouchersDialog
                .setOnDismissListener(new DismissVouchersListener(this));
        return vouchersDialog;
    }

    public final VerifyPhonePage showVerifyDialog(Context context) {
        if (verifyDialog != null) verifyDialog.dismiss();
        verifyDialog = new VerifyPhonePage(context);
        verifyDialog.show();
        verifyDialog
                .setOnDismissListener(new DismissVerifyListener(this));
        return verifyDialog;
    }

    public final BindPhonePage showBindPhoneDialog(Context context,
                                           String oldCode) {
        if (bindPhoneDialog != null) {
            bindPhoneDialog.dismiss();
        }
        bindPhoneDialog = new BindPhonePage(context,
                oldCode);
        bindPhoneDialog.show();
        bindPhoneDialog
                .setOnDismissListener(new DismissBindPhoneListener(this));
        return bindPhoneDialog;
    }

    /**
     * [SDK内部]显示账号中心对话框<br>
     */
    public final AccountCenterView showAccountCenterDialog(Context context, int selectId) {
        if (accountCenterDialog != null) accountCenterDialog.dismiss();
        accountCenterDialog = new AccountCenterView(context);
        accountCenterDialog.show();
        // The tab chosen by selectId and the user info refresh are applied after show, on the
        // freshly built page.
        accountCenterDialog.switchTab(selectId);
        accountCenterDialog.refreshUserInfo();
        // This listener, unlike the others, also gets the context so it can show the SDK float
        // window when the account center closes.
        accountCenterDialog
                .setOnDismissListener(new DismissAccountCenterListener(this, context));
        return accountCenterDialog;
    }

    @TargetApi(11)
    public final void dismissDownloadPromptPanel() {
        // The two download panels close with plain dismiss, while the update dialog and the
        // install panel use dismissWithAnimation.
        if (null != downloadPromptPanel) downloadPromptPanel.dismiss();
        downloadPromptPanel = null;
    }

    @TargetApi(11)
    public final void dismissDownloadProgressPanel() {
        if (null != downloadProgressPanel) downloadProgressPanel.dismiss();
        downloadProgressPanel = null;
    }

    public final void dismissUpdateDialog() {
        if (null != updateDialog) updateDialog.dismissWithAnimation();
        updateDialog = null;
    }
}
