/*
 * Shows the logged-in user's account center as a dialog with three tabs: account details with an
 * advert, help, and messages. onCreate inflates the layout by resource name, binds its widgets,
 * fills in avatar and name from UserUtil's login result, routes every click through onClick, and
 * starts the advert request. Each show*Tab method highlights its own tab and hides the other two
 * panels. Message results come back through MessageCenterCallback and adverts through loadAdvert.
 * While attached to a window, the dialog keeps a message-count broadcast receiver registered and
 * the floating overlay removed; on detach it undoes both.
 */
package com.zalrezo.sguo.sdk.account2;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.zalrezo.sguo.sdk.adapter.UserMsgAdapter;
import com.zalrezo.sguo.sdk.base.BaseLoadDialog;
import com.zalrezo.sguo.sdk.constants.PayConstants;
import com.zalrezo.sguo.sdk.dialog2.ActivityStack;
import com.zalrezo.sguo.sdk.dialog2.CallbackRegistry;
import com.zalrezo.sguo.sdk.dialog2.DialogManager2;
import com.zalrezo.sguo.sdk.dialog2.ImageLoader;
import com.zalrezo.sguo.sdk.dialog2.ModuleManager;
import com.zalrezo.sguo.sdk.dialog2.OverlayManager;
import com.zalrezo.sguo.sdk.main.SGuoMainPay;
import com.zalrezo.sguo.sdk.model.response.AdvertResult;
import com.zalrezo.sguo.sdk.model.response.UserHelpResult;
import com.zalrezo.sguo.sdk.model.response.UserMsgResult;
import com.zalrezo.sguo.sdk.model.response.UserMsgResultWrapper;
import com.zalrezo.sguo.sdk.plugin.ResourceHelper;
import com.zalrezo.sguo.sdk.util.LogUtil;
import com.zalrezo.sguo.sdk.util.UserUtil;
import com.zalrezo.sguo.sdk.util.Utils;
import com.zalrezo.sguo.sdk.widget.HelpCenterView;
import com.readystatesoftware.viewbadger.BadgeView;

import java.util.ArrayList;
import java.util.List;

/**
 * 账号中心 2
 */
public final class AccountCenterView extends BaseLoadDialog implements View.OnClickListener {

	private View contentView;
	private BroadcastReceiver msgReceiver;
	/**
	 * Starts as an empty instance. The constructor either replaces it with the application's
	 * display metrics or fills this same object from the activity's default display.
	 */
	private DisplayMetrics metrics = new DisplayMetrics();
	private RelativeLayout rootLayout;
	private TextView returnButton;
	private LinearLayout accountTab;
	private LinearLayout helpTab;
	private LinearLayout msgTab;
	private ImageView msgIcon;
	/**
	 * Set up in onCreate as a small red dot on msgIcon; onCreate only ever shows it, never hides
	 * it.
	 */
	BadgeView msgBadge;
	private LinearLayout helpContent;
	private ScrollView accountScroll;
	private ImageView userIcon;
	private TextView show_account_tv;
	private TextView tvAccountTitle;
	private RelativeLayout safeButton;
	private RelativeLayout modifyPwdButton;
	private RelativeLayout vouchersButton;
	private RelativeLayout topupButton;
	private TextView logoutButton;
	/**
	 * Latest list handed to loadAdvert, which may be null or empty; only element 0 is ever
	 * displayed or clicked.
	 */
	private ArrayList<AdvertResult> adverts;
	private ImageView advertImage;
	private LinearLayout qqLayout;
	private HelpCenterView helpCenterView;
	/**
	 * Package-private like msgBadge. Of these three, only msgListView is assigned in this class;
	 * msgItems and msgAdapter are never set here.
	 */
	ListView msgListView;
	List<UserMsgResult> msgItems;
	UserMsgAdapter msgAdapter;
	/**
	 * Created in onCreate as a MessageCenterCallback bound to this dialog.
	 */
	private UserMsgListener msgListener;
	public interface HelpResultListener {
		void onGetSuccess(UserHelpResult[] result);
		
		void onGetFailed();
	}

	/**
	 * Receives the outcome of the message request started by loadMessages.
	 */
	public interface UserMsgListener {
		void onGetSuccess(UserMsgResultWrapper result);

		void onGetFailed();
	}

	/**
	 * Unwraps ContextWrapper layers until an Activity is found. For example, a ContextThemeWrapper
	 * around an Activity yields that Activity after one getBaseContext step. It returns null when
	 * the chain ends at a context that is neither an Activity nor a wrapper.
	 */
	private Activity findActivity(Context context) {
		while (context != null) {
			if (context instanceof Activity) {
				return (Activity) context;
			} else if (context instanceof ContextWrapper) {
				context = ((ContextWrapper) context).getBaseContext();
			} else {
				return null;
			}
		}
		return null;
	}

	/**
	 * Precondition: a context that is not an Application must wrap an Activity, because the result
	 * of findActivity is dereferenced without a check.
	 */
	public AccountCenterView(Context context) {
		super(context);
		// Only created here; it is registered in onAttachedToWindow and unregistered in
		// onDetachedFromWindow.
		msgReceiver = new MsgCountReceiver(this);
		
		SGuoMainPay.closeSdkFloatWindowDontJuage(mContext);
		if(mContext instanceof Application) {
			this.metrics = mContext.getApplicationContext().getResources().getDisplayMetrics();
		}else {
			findActivity(mContext).getWindowManager().getDefaultDisplay().getMetrics(metrics);	
		}
		
	}

	/**
	 * Results come back through msgListener, which is assigned only in onCreate, so this must not
	 * run before onCreate.
	 */
	private void loadMessages() {
		this.onLoadStart();
		ModuleManager.getInstance().startLoadMessages(mContext,1, 10000, msgListener);
	}

	/**
	 * The background swap is gated on Utils.hasJellyBean because View.setBackground(Drawable)
	 * needs API 16. onLoadNoEmpty is called here and in showHelpTab but not in showMsgTab, which
	 * relies on loadMessages starting a load instead.
	 */
	private void showAccountTab() {
		if (Utils.hasJellyBean()) {
			this.accountTab.setBackground(ResourceHelper.getInstance(mContext)
					.getDrawable("cyjh_pay_bg_mycount_nav_hover"));
		}
		this.accountScroll.setVisibility(View.VISIBLE);
		this.advertImage.setVisibility(View.VISIBLE);
		hideHelpTab();
		hideMsgTab();
		this.onLoadNoEmpty();
	}

	/**
	 * The advert image is hidden together with the scroll view, so it appears only on the account
	 * tab.
	 */
	private void hideAccountTab() {
		if (Utils.hasJellyBean()) {
			this.accountTab.setBackground(ResourceHelper.getInstance(mContext).getDrawable(
					"cyjh_pay_bg_mycount_nav"));
		}
		this.accountScroll.setVisibility(View.GONE);
		this.advertImage.setVisibility(View.GONE);
	}

	@SuppressLint("SetJavaScriptEnabled")
	private void showHelpTab() {
		if (Utils.hasJellyBean()) {
			this.helpTab.setBackground(ResourceHelper.getInstance(mContext)
					.getDrawable("cyjh_pay_bg_mycount_nav_hover"));
		}
		
		
		this.qqLayout.setVisibility(View.VISIBLE);
		this.helpContent.setVisibility(View.VISIBLE);
		// The lookup in onCreate may leave helpCenterView null; the help panel is still shown,
		// just without a refresh.
		if(helpCenterView != null) {
			helpCenterView.refershView();
		}
		
		hideMsgTab();
		hideAccountTab();
		this.onLoadNoEmpty();
	}

	private void hideHelpTab() {
		if (Utils.hasJellyBean()) {
			this.helpTab.setBackground(ResourceHelper.getInstance(mContext).getDrawable(
					"cyjh_pay_bg_mycount_nav"));
		}
		
		this.qqLayout.setVisibility(View.GONE);
		this.helpContent.setVisibility(View.GONE);
	}

	/**
	 * Only toggles visibility. Both callers, switchTab and onClick, follow it with loadMessages.
	 */
	private void showMsgTab() {
		if (Utils.hasJellyBean()) {
			this.msgTab.setBackground(ResourceHelper.getInstance(mContext).getDrawable(
					"cyjh_pay_bg_mycount_nav_hover"));
		}

		this.msgListView.setVisibility(View.VISIBLE);
		hideHelpTab();
		hideAccountTab();
	}

	private void hideMsgTab() {
		if (Utils.hasJellyBean()) {
			this.msgTab.setBackground(ResourceHelper.getInstance(mContext).getDrawable(
					"cyjh_pay_bg_mycount_nav"));
		}
		
		this.msgListView.setVisibility(View.GONE);
	}

	/**
	 * 加载广告
	 */
	public final void loadAdvert(ArrayList<AdvertResult> result) {
		// Stored before the empty check, so an empty or null result also clears earlier adverts,
		// and a later advert click then returns early.
		this.adverts = result;
		if (result == null || 0 == result.size()) {
			return;
		}
		
		
		ImageLoader imageloader =new ImageLoader();
		// Only the first advert's image is shown, with the default user icon as its drawable
		// argument.
		imageloader.displayAnimated(advertImage, this.adverts.get(0).getAdimg(), ResourceHelper.getInstance(mContext).getDrawable("cyjh_pay_user_default_icon"),false);
	}

	/**
	 * 1 opens the account tab and 2 opens help. Any other value opens messages and starts a load;
	 * for example, 0 or 3 both do.
	 */
	public final void switchTab(int tag) {
		if (1 == tag) {
			showAccountTab();
		} else if (2 == tag) {
			showHelpTab();
		} else {
			showMsgTab();
			loadMessages();
		}
	}

	
	@Override
	public final View getContentView() {
		// Returns the floatbox root found in onCreate, not the inflated contentView; it is null
		// until onCreate has run.
		return rootLayout;
	}

	@Override
	public final void onAttachedToWindow() {
		super.onAttachedToWindow();
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("com.zalrezo.sguo.sdk.service.msg");
		// Registered on the application context, the same context onDetachedFromWindow unregisters
		// from, so the pair matches.
		mContext.getApplicationContext().registerReceiver(msgReceiver, intentFilter);
		//游戏中点击帐号中心一样去掉浮窗
		OverlayManager.getInstance().removeViews();
	}

	@Override
	public final void onClick(View view) {
		// Dispatches by comparing the clicked id with each bound view's id in turn; the first
		// match wins.
		int id = view.getId();
		if (id == returnButton.getId()) {// 返回
			DialogManager2.getInstance().dismissAccountCenter();
		} else if (id == accountTab.getId()) {
			showAccountTab();
		} else if (id == helpTab.getId()) {
			showHelpTab();
		} else if (id == msgTab.getId()) {
			showMsgTab();
			loadMessages();
		} else if (id == modifyPwdButton.getId()) { // 修改密码
			// The binding-info callback is registered before the request starts, so the reply
			// finds it in CallbackRegistry.
			CallbackRegistry.getInstance().setRequestBindingInfoCallBack(new BindStatusCallback(this));
			this.onLoadStart();
			ModuleManager.getInstance().startBindStatus(mContext, 2, null,1);
		} else if (id == vouchersButton.getId()) { // 优惠券
			DialogManager2.getInstance().showVouchersDialog(mContext);
		} else if (id == topupButton.getId()) { // 充值记录
			DialogManager2.getInstance().showPayRecordDialog(mContext, false);
		} else if (id == logoutButton.getId()) { // 退出登陆
			//退出登陆去掉悬浮窗
			OverlayManager.getInstance().removeViews();
			UserUtil.setLoginResult(null);
			if (CallbackRegistry.getInstance().getLogoutCallBack() != null) {
				CallbackRegistry.getInstance().getLogoutCallBack()
						.onSwitch();
			}
			ActivityStack.getInstance();
			ActivityStack.finishAll();
			UserUtil.userlogin(mContext);
		} else if (id == safeButton.getId()) {
			DialogManager2.getInstance().showSafetyDialog(mContext);
		} else if (id == advertImage.getId()) { // 广告点击
			// Guards clicks that arrive before any adverts, or after an empty list was loaded.
			if (adverts == null || adverts.isEmpty()) {
				return;
			}
			// The click is reported for the same first advert before its URL opens in the web
			// dialog.
			ModuleManager.getInstance().startReportAdvertClick(mContext, "0", adverts.get(0).getAdid(), adverts.get(0).getPid(),"1");
			DialogManager2.getInstance().showAdvertWebDialog(mContext, adverts.get(0).getAdurl());
		}
	}

	@Override
	protected final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		contentView = ResourceHelper.getInstance(mContext).getLayoutView("cyjh_pay_account_center_layout");
		// Every widget below is looked up by resource name inside this inflated layout, so it must
		// contain all of these names.
		setContentView(contentView);
		
		this.rootLayout = (RelativeLayout) ResourceHelper.getInstance(mContext).getWidgetView(contentView, "cyjh_common_floatbox");
		this.helpContent = (LinearLayout) ResourceHelper.getInstance(mContext).getWidgetView(contentView, "sg_help_content_ly");
		this.helpCenterView = (HelpCenterView) ResourceHelper.getInstance(mContext).getWidgetView(contentView, "sg_help_center_view");
		this.qqLayout = (LinearLayout) ResourceHelper.getInstance(mContext).getWidgetView(contentView, "cyjh_help_qq");
		this.returnButton = (TextView) ResourceHelper.getInstance(mContext).getWidgetView(contentView, "cyjh_pay_return");
		this.accountTab = (LinearLayout) ResourceHelper.getInstance(mContext).getWidgetView(contentView, "cyjh_account_bt");
		this.helpTab = (LinearLayout) ResourceHelper.getInstance(mContext).getWidgetView(contentView, "cyjh_help_bt");
		this.msgTab = (LinearLayout) ResourceHelper.getInstance(mContext).getWidgetView(contentView, "cyjh_msg_bt");
		ResourceHelper.getInstance(mContext).getWidgetView(contentView, "cyjh_account_iv");
		ResourceHelper.getInstance(mContext).getWidgetView(contentView, "cyjh_help_iv");
		this.msgIcon = (ImageView) ResourceHelper.getInstance(mContext).getWidgetView(contentView, "cyjh_msg_iv");
		// The badge is attached to msgIcon as a 10 by 10 red marker at top-left with no margin; it
		// stays hidden until show() is called.
		msgBadge = new BadgeView(mContext, msgIcon);
		msgBadge.setBadgeBackgroundColor(Color.RED);
		msgBadge.setWidth(10);
		msgBadge.setHeight(10);
		msgBadge.setBadgePosition(BadgeView.POSITION_TOP_LEFT);
		msgBadge.setBadgeMargin(0);
		ResourceHelper.getInstance(mContext).getWidgetView(contentView, "cyjh_account_tv");
		ResourceHelper.getInstance(mContext).getWidgetView(contentView, "cyjh_help_tv");
		ResourceHelper.getInstance(mContext).getWidgetView(contentView, "cyjh_msg_tv");
		this.accountScroll = (ScrollView) ResourceHelper.getInstance(mContext).getWidgetView(contentView, "cyjh_account_parent");
		this.userIcon = (ImageView) ResourceHelper.getInstance(mContext).getWidgetView(contentView, "cyjh_pay_usericon_iv");
		this.show_account_tv = (TextView) ResourceHelper.getInstance(mContext).getWidgetView(contentView, "cyjh_pay_showaccount_tv");
		this.tvAccountTitle = (TextView) ResourceHelper.getInstance(mContext).getWidgetView(contentView, "cyjh_pay_username_description_tv");
		this.safeButton = (RelativeLayout) ResourceHelper.getInstance(mContext).getWidgetView(contentView, "cyjh_account_safe_bt");
		this.modifyPwdButton = (RelativeLayout) ResourceHelper.getInstance(mContext).getWidgetView(contentView, "cyjh_modify_pwd_bt");
		this.vouchersButton = (RelativeLayout) ResourceHelper.getInstance(mContext).getWidgetView(contentView, "cyjh_account_vouchers_bt");
		this.topupButton = (RelativeLayout) ResourceHelper.getInstance(mContext).getWidgetView(contentView, "cyjh_topup_recard_bt");
		this.msgListView = (ListView) ResourceHelper.getInstance(mContext).getWidgetView(contentView, "cyjh_user_msg_lv");
		this.logoutButton = (TextView) ResourceHelper.getInstance(mContext).getWidgetView(contentView, "cyjh_logout_bt");
		this.advertImage = (ImageView) ResourceHelper.getInstance(mContext).getWidgetView(contentView, "cyjh_advert_image");

		ImageLoader imageLoader = new ImageLoader();
		// Precondition: UserUtil.getLoginResult() must be non-null when onCreate runs, since it is
		// dereferenced directly. Phone logins show the phone number under the tel label; other
		// logins show the username.
		imageLoader.displayAnimated(userIcon, UserUtil.getLoginResult().getImg(), ResourceHelper.getInstance(mContext).getDrawable("cyjh_pay_user_default_icon"),false);
		if (UserUtil.getLoginResult().isTelLogin()) {
			tvAccountTitle.setText(ResourceHelper.getInstance(mContext).getString("cyjh_login_loading_tel"));
			show_account_tv.setText(UserUtil.getLoginResult().getTele());
		} else {
			tvAccountTitle.setText(ResourceHelper.getInstance(mContext).getString("cyjh_login_loading_count"));
			show_account_tv.setText(UserUtil.getLoginResult().getUcusername());
		}

		// A count of 0 or below leaves the badge hidden.
		if (UserUtil.getLoginResult().getMsgCount() > 0) {
			msgBadge.show();
		}

		ResourceHelper.getInstance(mContext).getWidgetView(contentView, "cyjh_mycount_pay_nav");
		// The logout button is visible only when PayConstants.SWITCH_ACCOUNT is set.
		if(PayConstants.SWITCH_ACCOUNT) {
			logoutButton.setVisibility(View.VISIBLE);
		}else {
			logoutButton.setVisibility(View.GONE);
		}
		
		
		this.returnButton.setOnClickListener(this);
		this.accountTab.setOnClickListener(this);
		this.helpTab.setOnClickListener(this);
		this.msgTab.setOnClickListener(this);
		this.modifyPwdButton.setOnClickListener(this);
		this.vouchersButton.setOnClickListener(this);
		this.topupButton.setOnClickListener(this);
		this.logoutButton.setOnClickListener(this);
		this.safeButton.setOnClickListener(this);
		this.advertImage.setOnClickListener(this);
		
		msgListener = new MessageCenterCallback(this);
		// Starts fetching adverts; displaying a result list is loadAdvert's job.
		ModuleManager.getInstance().startLoadAdverts(mContext,1);
		
		

	}

	@Override
	public final void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		try {
			// unregisterReceiver throws IllegalArgumentException for a receiver that is not
			// registered. In that case the exception is logged and the overlay step that follows
			// is skipped, because both share one try block.
			mContext.getApplicationContext().unregisterReceiver(msgReceiver);
			if(UserUtil.getLoginResult() != null) {
				//离开账户中心显示悬浮窗
				OverlayManager.getInstance().show(mContext);
			}
			
		} catch (Exception e) {
			LogUtil.e(e.getMessage());
		}catch (Throwable e) {
			LogUtil.e(e.getMessage());
		}
	}

	/**
	 * Repeats the avatar and name binding from onCreate, for use after the login result changes.
	 * It needs onCreate's views and a non-null login result.
	 */
	public final void refreshUserInfo() {
		ImageLoader imageLoader = new ImageLoader();
		imageLoader.displayAnimated(userIcon, UserUtil.getLoginResult().getImg(), ResourceHelper.getInstance(mContext).getDrawable("cyjh_pay_user_default_icon"),false);
		if (UserUtil.getLoginResult().isTelLogin()) {
			tvAccountTitle.setText(ResourceHelper.getInstance(mContext).getString("cyjh_login_loading_tel"));
			show_account_tv.setText(UserUtil.getLoginResult().getTele());
		} else {
			tvAccountTitle.setText(ResourceHelper.getInstance(mContext).getString("cyjh_login_loading_count"));
			show_account_tv.setText(UserUtil.getLoginResult().getUcusername());
		}
	}

}
