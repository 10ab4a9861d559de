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
	 * Static panels outlive a manager instance. Clearing the instance in releaseAll resets only
	 * the panels its dismiss calls reach.
	 */
	private static ForgetAccountFragment realNamePanel;
	private static PhoneCodeFragment unbindPanel;
	private static TelRegisterDialog bindPanel;
	private static EmailCheckFragment tipPanel;
	private static BindTelFragment agreementPanel;
	private static PhoneBindFragment contactPanel;
	private static RegisterSuccessDialog guidePanel;
	private static RegisterView promptPanel;
	private static CheckCodeFragment payPanel;
	private static FindAccountSuccessFragment rechargePanel;
	private static PwdRegisterDialog updatePanel;
	private static AccountLoadingView loadingPanel;
	private static LoadingDialog waitDialog;
	private static FindPasswordFragment hintPanel;
	private static BindCheckFragment bindStatusPanel;
	private static PhoneLoginView loginPanel;
	private static AccountLoginView registerPanel;
	private static AdvertDialog adPanel;
	/**
	 * Used by every show method that takes no Context. It must be set before they run and is null
	 * again after releaseAll.
	 */
	public static Context context;
	private static DialogManager2 instance;
	private DownloadInfo downloadInfo;
	/**
	 * Set to 1 by showOrderPanel, 2 by showTrailPanel and 3 by showFlowPanel. It stays -1 until
	 * one of these runs, and a new instance starts at -1 again.
	 */
	private int loginType = -1;
	private DownloadProgressFragment trailPanel;
	private DownloadPromptView orderPanel;
	private UpdateDialog profilePanel;

	/**
	 * These instance-held dialogs are built fresh on every show call, and their dismiss listeners
	 * clear the fields.
	 */
	private VerifyEmailPage confirmDialog;
	private EmailCheckView exitDialog;
	private BindPhonePage sessionDialog;
	private AdvertWebView inputDialog;
	private PayRecordView actionDialog;
	private PasswordCheckView tipDialog;
	private SafetyPage noticeDialog;
	private CheckWayView countdownDialog;
	private EditPasswordView payDialog;
	private ModifyPasswordView resultDialog;
	private VouchersPage settingDialog;
	private VerifyPhonePage verifyDialog;
	private EmailCompleteTipsView permissionDialog;
	private InstallUpdateDialog flowPanel;
	private ScreenshotDialog sessionPanel;
	private AccountCenterView advertDialog;
	private AccountSwitchFragment listDialog;

	private DialogManager2() {

	}

	/**
	 * Created lazily. releaseAll clears it, so the next call returns a new manager with all
	 * instance fields reset.
	 */
	public static DialogManager2 getInstance() {
		if (null == instance) {
			instance = new DialogManager2();
		}
		return instance;
	}

	/**
	 * The list only reaches the account center while it is showing; otherwise it is dropped.
	 */
	public final void updateAdvert(ArrayList<AdvertResult> vector) {
		if (null != advertDialog && advertDialog.isShowing()) {
			advertDialog.loadAdvert(vector);
		}
	}

	public final LoadingDialog showWaitDialog(Context context) {

		// dismissWaitDialog nulls the field, so each call replaces any previous wait dialog with a
		// new one bound to this context.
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
	 * [SDK内部]显示协议对话框, 并关闭广告对话框<br>
	 */
	@TargetApi(11)
	public final BindTelFragment showAgreementPanel(Context context) {
		if (null == agreementPanel) {
			agreementPanel = new BindTelFragment(context);
		}
		// The ad panel is closed even when the agreement panel is already visible.
		dismissAdPanel();
		// Skips showing again while visible, so repeated calls do not show it twice.
		if (!agreementPanel.isVisible()) {
			agreementPanel.showDialog();
		}
		return agreementPanel;
	}

	/**
	 * [SDK内部]显示联系对话框
	 */
	public final PhoneBindFragment showContactPanel(Context context) {
		if (null == contactPanel) {
			contactPanel = new PhoneBindFragment(context);
		}
		// Showing the contact panel always closes the agreement panel.
		dismissAgreementPanel();
		contactPanel.showDialog();
		return contactPanel;
	}

	public final UpdateDialog showProfilePanel(Context context) {
		if (null == profilePanel) {
			profilePanel = new UpdateDialog(context);
		} else {
			profilePanel.dismissWithAnimation();
		}
		profilePanel.showDialog();
		return profilePanel;
	}

	public final DownloadProgressFragment showTrailPanel(Context context) {
		if (null == trailPanel) {
			trailPanel = new DownloadProgressFragment(context);
		} else {
			trailPanel.dismissWithAnimation();
		}
		trailPanel.showDialog();
		loginType = 2;
		return trailPanel;
	}

	public final DownloadPromptView showOrderPanel(Context context,
			String clientName, String clientVersion) {
		// clientName and clientVersion only take effect when the panel is first built. Later calls
		// reuse the old values until dismissOrderPanel clears the field.
		if (null == orderPanel) {
			orderPanel = new DownloadPromptView(context, clientName,
					clientVersion);
		} else {
			orderPanel.dismissWithAnimation();
		}
		orderPanel.showDialog();
		loginType = 1;
		return orderPanel;
	}

	public final InstallUpdateDialog showFlowPanel(Context context,
			String downPage) {
		// downPage only takes effect when the panel is first built. Later calls reuse it until the
		// field is cleared.
		if (null == flowPanel) {
			flowPanel = new InstallUpdateDialog(context, downPage);
		} else {
			flowPanel.dismissWithAnimation();
		}
		flowPanel.showDialog();
		loginType = 3;
		return flowPanel;
	}

	/**
	 * Drops the reference without closing anything.
	 */
	public final void clearSessionPanel() {
		sessionPanel = null;
	}

	public final RegisterView showPromptPanel() {
		if (null == promptPanel) {
			// Built with the static context, so that must be set before this call.
			promptPanel = new RegisterView(context);
		}
		promptPanel.showDialog();
		dismissUpdatePanel();
		dismissBindPanel();
		return promptPanel;
	}

	public final TelRegisterDialog showBindPanel(boolean isFromResult) {
		if (null == bindPanel) {
			bindPanel = new TelRegisterDialog(context);
			// isFromResult only applies when the panel is created. While one exists, later values
			// are ignored.
			bindPanel.setTelLogin(isFromResult);
		}
		bindPanel.showDialog();
		dismissLoginPanel();
		dismissRegisterPanel();
		dismissUpdatePanel();
		dismissPromptPanel();
		return bindPanel;
	}

	/**
	 * 获取登录对话框, 可预填账号和密码
	 */
	@TargetApi(11)
	public final PhoneLoginView showLoginPanel(Context context, String... param) {
		// Closing first nulls the field, so a new login panel is always built with this context.
		dismissLoginPanel();
		if (null == loginPanel) {
			loginPanel = new PhoneLoginView(context);
		}
		// Presets apply only when exactly two values are given and neither is null; otherwise no
		// preset is set.
		if (param.length == 2) {
			String account = param[0];
			String pwd = param[1];
			if (account != null && pwd != null) {
				loginPanel.setPresetAccount(account);
				loginPanel.setPwd(pwd);
			}
		}
		loginPanel.showDialog();
		// The panel is shown before the dismiss calls. dismissLoginPanel is not among them, since
		// it would close the panel just shown.
		dismissRegisterPanel();
		dismissPromptPanel();
		dismissBindPanel();
		dismissUpdatePanel();
		dismissPayPanel();
		dismissGuidePanel();
		dismissHintPanel();
		dismissLoadingPanel();
		dismissRealNamePanel();
		return loginPanel;
	}

	public final AccountLoadingView showLoadingPanel(Context context,
			ParamPostTask task, String token, LoginControl.DelayThread delay) {
		// task, token and delay are only used when the panel is built. An existing panel keeps the
		// ones it was created with.
		if (null == loadingPanel) {
			loadingPanel = new AccountLoadingView(context, task, token, delay);
		}
		loadingPanel.showDialog();
		// The switch-account panel beside it cancels this login; it goes with the loading panel.
		dismissSwitchPanel();
		listDialog = new AccountSwitchFragment(context, task, delay);
		listDialog.showDialog();
		dismissLoginPanel();
		return loadingPanel;
	}

	public final PwdRegisterDialog showUpdatePanel() {
		if (null == updatePanel) {
			updatePanel = new PwdRegisterDialog(context);
		}
		updatePanel.showDialog();
		dismissLoginPanel();
		dismissBindPanel();
		dismissPromptPanel();
		return updatePanel;
	}

	public final RegisterSuccessDialog showGuidePanel(String tel, String pwd) {
		if (null == guidePanel) {
			// tel and pwd only reach a newly built panel.
			guidePanel = new RegisterSuccessDialog(context, tel, pwd);
		}
		guidePanel.showDialog();
		dismissUpdatePanel();
		// Marks the guide as first-time before initializing it with the static context.
		GuideUtil.getInstance().setFirst(true);
		GuideUtil.getInstance().initGuide(context);
		return guidePanel;
	}

	public final CheckCodeFragment showPayPanel(String phone, String pwd,
			String validation) {
		if (null == payPanel) {
			payPanel = new CheckCodeFragment(context);
		}
		// Shown first, then filled in. A reused panel has these values overwritten on each call.
		payPanel.showDialog();
		payPanel.setPassword(pwd);
		payPanel.setPhone(phone);
		payPanel.showValidation(validation);
		dismissUpdatePanel();
		return payPanel;
	}

	/**
	 * Static, so callers need no manager. The call is ignored unless the pay panel exists and is
	 * visible.
	 */
	@TargetApi(11)
	public static void updateValidation(String validation) {
		if (payPanel != null && payPanel.isVisible()) {
			payPanel.showValidation(validation);
		}
	}

	public final FindAccountSuccessFragment showRechargePanel(String loginName) {
		if (null == rechargePanel) {
			rechargePanel = new FindAccountSuccessFragment(context);
		}
		rechargePanel.setAccountName(loginName);
		// Drops the tip panel reference without dismissing it.
		tipPanel = null;
		dismissResetPanel();
		rechargePanel.showDialog();
		return rechargePanel;
	}

	/**
	 * [SDK内部]显示注册对话框, 可预填账号和密码<br>
	 */
	public final AccountLoginView showRegisterPanel(Context context,
			String... param) {
		// Closing first nulls the field, so a new register panel is always built.
		dismissRegisterPanel();
		if (null == registerPanel) {
			registerPanel = new AccountLoginView(context);
		}
		// Presets apply only when exactly two values are given and neither is null, as in
		// showLoginPanel.
		if (param.length == 2) {
			String name = param[0];
			String pwd = param[1];
			if (name != null && pwd != null) {
				registerPanel.setPresetAccount(name);
				registerPanel.setPwd(pwd);
			}
		}
		registerPanel.showDialog();
		// The register panel is shown before the others close. dismissRegisterPanel is left out so
		// it stays open.
		dismissLoginPanel();
		dismissPromptPanel();
		dismissBindPanel();
		dismissUpdatePanel();
		dismissPayPanel();
		dismissGuidePanel();
		dismissHintPanel();
		dismissLoadingPanel();
		dismissRealNamePanel();
		return registerPanel;
	}

	/**
	 * [SDK内部]显示绑定状态对话框<br>
	 */
	public final BindCheckFragment showBindStatusPanel(int actionid,
			 UCInfoBindStatusResult bean) {
		if (null == bindStatusPanel) {
			bindStatusPanel = new BindCheckFragment(context);
		}
		// Type and bind status are set on every call, so a reused panel shows the latest values.
		bindStatusPanel.setType(actionid);
		bindStatusPanel.setBindStatus(bean);
		bindStatusPanel.showDialog();

		dismissRegisterPanel();
		dismissLoginPanel();
		dismissHintPanel();
		dismissUnbindPanel();
		// Drops the tip panel reference without dismissing it, as showRechargePanel does.
		tipPanel = null;
		dismissResetPanel();
		return bindStatusPanel;
	}

	public final PhoneCodeFragment showUnbindPanel(int actionid,
			UCInfoBindStatusResult bean) {
		if (null == unbindPanel) {
			unbindPanel = new PhoneCodeFragment(context);
		}
		// The bind status panel is closed before the unbind panel shows.
		dismissBindStatusPanel();
		unbindPanel.setBindStatus(bean);
		unbindPanel.setType(actionid);
		unbindPanel.showDialog();
		return unbindPanel;
	}

	public final FindPasswordFragment showHintPanel() {
		if (null == hintPanel) {
			hintPanel = new FindPasswordFragment(context);
		}
		hintPanel.showDialog();
		dismissLoginPanel();
		dismissRegisterPanel();
		return hintPanel;
	}

	public final ForgetAccountFragment showRealNamePanel() {
		if (null == realNamePanel) {
			realNamePanel = new ForgetAccountFragment(context);
		}
		// The hint panel is closed before the real-name panel shows.
		dismissHintPanel();
		realNamePanel.showDialog();
		return realNamePanel;
	}

	public final ResetPasswordFragment showCodePanel(String phone, String code) {
		if (null == codePanel) {
			codePanel = new ResetPasswordFragment(context);
		}
		// Phone and code are set on every call, so a reused panel shows the latest values.
		dismissUnbindPanel();
		codePanel.setAccount(phone);
		codePanel.setCode(code);
		codePanel.showDialog();
		return codePanel;
	}

	/**
	 * [SDK内部]显示广告对话框<br>
	 */
	public static AdvertDialog showAdvertPanel(Context context,
			ArrayList<AdvertResult> beans) {
		// Static. The context is only used on first build; later calls only replace the advert
		// list.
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
		downloadInfo = info;
	}

	public final int getLoginType() {
		return loginType;
	}

	/**
	 * Each dismiss method nulls its field even when it was already null, so the next show builds a
	 * new panel.
	 */
	public static void dismissBindPanel() {
		if (null != bindPanel) {
			bindPanel.dismissWithAnimation();
		}
		bindPanel = null;
	}

	public final boolean isTipShowing() {
		// Reports false when the dialog was never shown or has been cleared.
		return tipDialog == null ? false : tipDialog.isShowing();
	}

	public final void dismissTip() {
		if (tipDialog != null)
			tipDialog.dismiss();
		tipDialog = null;
	}

	public final boolean isPermissionShowing() {
		return permissionDialog == null ? false : permissionDialog.isShowing();
	}

	public final void dismissPermission() {
		if (permissionDialog != null)
			permissionDialog.dismiss();
		permissionDialog = null;
	}

	public final boolean isInputShowing() {
		return inputDialog == null ? false : inputDialog.isShowing();
	}

	public final void dismissInput() {
		if (inputDialog != null)
			inputDialog.dismiss();
		inputDialog = null;
	}

	/**
	 * 判断通告是否显示
	 */
	public final boolean isNoticeShowing() {
		return noticeDialog == null ? false : noticeDialog.isShowing();
	}

	public final void dismissNotice() {
		if (noticeDialog != null)
			noticeDialog.dismiss();
		noticeDialog = null;
	}

	public final void dismissAdvert() {
		if (advertDialog != null)
			advertDialog.dismiss();
		advertDialog = null;
	}

	public final boolean isAdvertShowing() {
		return advertDialog == null ? false : advertDialog.isShowing();
	}

	/**
	 * [SDK内部]丢弃"提示"对话框<br>
	 */
	public static void dismissPromptPanel() {
		if (promptPanel != null) {
			promptPanel.dismissWithAnimation();
		}
		promptPanel = null;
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
	 * [SDK内部]丢弃"注册"对话框<br>
	 */
	public static void dismissRegisterPanel() {
		if (registerPanel != null) {
			registerPanel.dismissWithAnimation();
		}
		registerPanel = null;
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

	public static void dismissUpdatePanel() {
		if (updatePanel != null) {
			updatePanel.dismissWithAnimation();
		}
		updatePanel = null;
	}

	/**
	 * 关闭支付对话框并回收
	 */
	public static void dismissPayPanel() {
		// Recycles after starting the dismiss. The field is then cleared, so the recycled panel is
		// never shown again.
		if (payPanel != null) {
			payPanel.dismissWithAnimation();
			payPanel.recycle();
		}
		payPanel = null;
	}

	public static void dismissGuidePanel() {
		if (guidePanel != null) {
			guidePanel.dismissWithAnimation();
		}
		guidePanel = null;
	}

	private static void dismissRealNamePanel() {
		if (realNamePanel != null)
			realNamePanel.dismissWithAnimation();
		realNamePanel = null;
	}

	public static void dismissCodePanel() {
		if (codePanel != null) {
			codePanel.dismissWithAnimation();
		}
		codePanel = null;
	}

	/**
	 * Static like the panels above, though declared here.
	 */
	private static ResetPasswordFragment codePanel;

	private static PhoneCheckFragment resetPanel;

	public static void dismissResetPanel() {
		if (resetPanel != null) {
			resetPanel.dismissWithAnimation();
		}
		resetPanel = null;
	}

	public final PhoneCheckFragment showResetPanel() {
		if (null == resetPanel) {
			resetPanel = new PhoneCheckFragment(context);
		}
		// The bind status panel is closed before the reset panel shows.
		dismissBindStatusPanel();
		resetPanel.showDialog();
		return resetPanel;
	}

	public static void dismissRechargePanel() {
		if (rechargePanel != null) {
			rechargePanel.dismissWithAnimation();
		}
		rechargePanel = null;
	}

	/**
	 * [SDK内部]丢弃"等待"对话框<br>
	 */
	public static void dismissWaitDialog() {
		// Plain dismiss, with no animation, unlike the panels.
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
		if (instance != null) {
			instance.dismissSwitchPanel();
		}
	}

	/**
	 * 登录等待中切换账号：关闭"载入"对话框，重新打开登录
	 */
	public final void switchAccount(Activity activity) {
		dismissLoadingPanel();
		UserUtil.userlogin(activity);
	}

	private void dismissSwitchPanel() {
		if (listDialog != null) {
			listDialog.dismissWithAnimation();
		}
		listDialog = null;
	}

	private static void dismissHintPanel() {
		if (hintPanel != null) {
			hintPanel.dismissWithAnimation();
		}
		hintPanel = null;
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

	private static void dismissUnbindPanel() {
		if (null != unbindPanel) {
			unbindPanel.dismissWithAnimation();
		}
		unbindPanel = null;
	}

	public static void dismissAgreementPanel() {
		if (null != agreementPanel) {
			agreementPanel.dismissWithAnimation();
		}
		agreementPanel = null;
	}

	/**
	 * 丢弃联系对话框
	 */
	public static void dismissContactPanel() {
		if (contactPanel != null) {
			contactPanel.dismissWithAnimation();
		}
		contactPanel = null;
	}

	/**
	 * Clears instance and context last. Afterwards getInstance returns a new manager, and context
	 * must be set again before any show method that takes no Context.
	 */
	public final void releaseAll() {
		dismissHintPanel();
		dismissLoginPanel();
		dismissLoadingPanel();
		dismissUpdatePanel();
		dismissGuidePanel();
		dismissPayPanel();
		dismissBindStatusPanel();
		dismissRealNamePanel();
		dismissAgreementPanel();
		// This field is dropped without dismissing anything.
		sessionPanel = null;
		dismissRegisterPanel();
		dismissBindPanel();
		dismissPromptPanel();
		dismissCodePanel();
		dismissResetPanel();
		dismissRechargePanel();
		dismissUnbindPanel();
		dismissOrderPanel();
		dismissTrailPanel();
		dismissProfilePanel();
		if (null != flowPanel) flowPanel.dismissWithAnimation();
		dismissAdvert();
		clearPayDialog();
		dismissAction();
		dismissNotice();
		dismissTip();
		dismissVerify();
		dismissExit();
		dismissCountdownDialog();
		dismissPermission();
		dismissSession();
		clearConfirmDialog();
		dismissResult();
		dismissSetting();
		// A second call is harmless because the first already nulled the field.
		dismissAgreementPanel();
		dismissContactPanel();
		dismissInput();
		dismissAdPanel();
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
	 * 关闭确认对话框
	 */
	public final void clearConfirmDialog() {
		if (confirmDialog != null)
			confirmDialog.dismiss();
		confirmDialog = null;
	}

	/**
	 * 判断对话框是否显示
	 */
	public final boolean isSessionShowing() {
		return sessionDialog == null ? false : sessionDialog.isShowing();
	}

	public final void dismissSession() {
		if (sessionDialog != null)
			sessionDialog.dismiss();
		sessionDialog = null;
	}

	public final boolean isActionShowing() {
		return actionDialog == null ? false : actionDialog.isShowing();
	}

	public final void dismissAction() {
		if (actionDialog != null)
			actionDialog.dismiss();
		actionDialog = null;
	}

	/**
	 * 判断是否显示设置窗口
	 */
	public final boolean isSettingShowing() {
		return settingDialog == null ? false : settingDialog.isShowing();
	}

	public final void dismissSetting() {
		if (settingDialog != null) {
			settingDialog.dismiss();
		}
		settingDialog = null;
	}

	public final boolean isResultShowing() {
		return resultDialog == null ? false : resultDialog.isShowing();
	}

	public final void dismissResult() {
		if (resultDialog != null)
			resultDialog.dismiss();
		resultDialog = null;
	}

	public final void clearPayDialog() {
		if (payDialog != null)
			payDialog.dismiss();
		payDialog = null;
	}

	/**
	 * 是否显示
	 */
	public final boolean isExitShowing() {
		return exitDialog == null ? false : exitDialog.isShowing();
	}

	public final void dismissExit() {
		if (exitDialog != null)
			exitDialog.dismiss();
		exitDialog = null;
	}

	public final boolean isCountdownShowing() {
		return countdownDialog == null ? false : countdownDialog.isShowing();
	}

	/**
	 * 关闭
	 */
	public final void dismissCountdownDialog() {
		if (countdownDialog != null)
			countdownDialog.dismiss();
		countdownDialog = null;
	}

    public final PayRecordView showActionDialog(Context context,
                                                boolean isHorizontal) {
        // All dialog show methods below follow one pattern: close any previous dialog, build a new
        // one, show it, then attach a listener that clears the field on close.
        if (actionDialog != null) actionDialog.dismiss();
        actionDialog = new PayRecordView(context);
        actionDialog.show();
        actionDialog.refreshView();
        actionDialog
                .setOnDismissListener(new DismissActionListener(this));
        return actionDialog;
    }

    public final AdvertWebView showInputDialog(Context context,
                                               String url) {
        if (inputDialog != null) inputDialog.dismiss();
        inputDialog = new AdvertWebView(context);
        inputDialog.show();
        inputDialog.loadUrl(url);
        inputDialog
                .setOnDismissListener(new DismissInputListener(this));
        return inputDialog;
    }

    public final ModifyPasswordView showResultDialog(Context context,
                                                String username,
                                                String pwd) {
        if (resultDialog != null) resultDialog.dismiss();
        resultDialog = new ModifyPasswordView(context, username,
                pwd);
        resultDialog.show();
        resultDialog.setOnDismissListener(new DismissResultListener(
                this));
        return resultDialog;
    }

    public final EmailCheckView showExitDialog(Context context) {
        if (exitDialog != null) exitDialog.dismiss();
        exitDialog = new EmailCheckView(context);
        exitDialog.show();
        exitDialog.setOnDismissListener(new DismissExitListener(this));
        return exitDialog;
    }

    /**
     * 显示确认对话框
     */
    public final CheckWayView showCountdownDialog(Context context,
                                                  int tag) {
        if (countdownDialog != null) countdownDialog.dismiss();
        countdownDialog = new CheckWayView(context, tag);
        countdownDialog.show();
        countdownDialog.updateCheckWayVisibility();
        countdownDialog
                .setOnDismissListener(new DismissCountdownListener(this));
        return countdownDialog;
    }

    public final SafetyPage showNoticeDialog(Context context) {
        if (noticeDialog != null) noticeDialog.dismiss();
        noticeDialog = new SafetyPage(context);
        noticeDialog.show();
        noticeDialog
                .setOnDismissListener(new DismissNoticeListener(this));
        return noticeDialog;
    }

    public final PasswordCheckView showTipDialog(Context context) {
        if (tipDialog != null) tipDialog.dismiss();
        tipDialog = new PasswordCheckView(context);
        tipDialog.show();
        tipDialog.setOnDismissListener(new DismissTipListener(this));
        return tipDialog;
    }

    public final EmailCompleteTipsView showPermissionDialog(Context context,
                                                boolean isHorizontal) {
        if (permissionDialog != null) permissionDialog.dismiss();
        permissionDialog = new EmailCompleteTipsView(context,
                isHorizontal);
        permissionDialog.show();
        permissionDialog
                .setOnDismissListener(new DismissPermissionListener(this));
        return permissionDialog;
    }

    public final VouchersPage showSettingDialog(Context context) {
        if (settingDialog != null) settingDialog.dismiss();
        settingDialog = new VouchersPage(context);
        settingDialog.show();
        settingDialog
                .setOnDismissListener(new DismissSettingListener(this));
        return settingDialog;
    }

    public final VerifyPhonePage showVerifyDialog(Context context) {
        if (verifyDialog != null) verifyDialog.dismiss();
        verifyDialog = new VerifyPhonePage(context);
        verifyDialog.show();
        verifyDialog
                .setOnDismissListener(new DismissVerifyListener(this));
        return verifyDialog;
    }

    public final BindPhonePage showSessionDialog(Context context,
                                           String username) {
        if (sessionDialog != null) {
            sessionDialog.dismiss();
        }
        sessionDialog = new BindPhonePage(context,
                username);
        sessionDialog.show();
        sessionDialog
                .setOnDismissListener(new DismissSessionListener(this));
        return sessionDialog;
    }

    /**
     * [SDK内部]显示广告对话框<br>
     */
    public final AccountCenterView showAdvertDialog(Context context, int selectId) {
        if (advertDialog != null) advertDialog.dismiss();
        advertDialog = new AccountCenterView(context);
        advertDialog.show();
        advertDialog.switchTab(selectId);
        advertDialog.refreshUserInfo();
        advertDialog
                .setOnDismissListener(new DismissAdvertListener(this, context));
        return advertDialog;
    }

    @TargetApi(11)
    public final void dismissOrderPanel() {
        // Uses dismiss rather than dismissWithAnimation.
        if (null != orderPanel) orderPanel.dismiss();
        orderPanel = null;
    }

    @TargetApi(11)
    public final void dismissTrailPanel() {
        if (null != trailPanel) trailPanel.dismiss();
        trailPanel = null;
    }

    public final void dismissProfilePanel() {
        if (null != profilePanel) profilePanel.dismissWithAnimation();
        profilePanel = null;
    }
}
