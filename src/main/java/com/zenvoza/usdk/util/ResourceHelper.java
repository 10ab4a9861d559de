/*
 * Resolves resource ids by name at run time with Resources.getIdentifier, looking in the package
 * of the context stored by setAppContext. Each nested holder resolves all its fields in its static
 * initialiser the first time any of its fields is used. setAppContext must therefore be called
 * before that first use. After that the ids stay fixed for the life of the class, even if the
 * context changes. A name with no matching resource yields 0, the value getIdentifier returns when
 * nothing is found. If the context is still null when a holder loads, its initialiser throws and
 * that holder stays unusable for the rest of the process.
 */
package com.zenvoza.usdk.util;

import android.content.Context;

public final class ResourceHelper {
	/**
	 * Read only while holders initialise. Setting it after a holder has loaded does not change
	 * that holder's ids.
	 */
	private static Context appContext;

	public static void setAppContext(Context context){
		appContext = context;
	}

	/**
	 * Looks in the context's own package for a resource of the given type. For example, type
	 * "drawable" with name "cgx_img_close" returns that drawable's id, or 0 if the app has none.
	 */
	private static int getResourceId(String resName, String type, Context context) {
		return context.getResources().getIdentifier(resName, type, context.getPackageName());
	}

	/**
	 * R.drawable的快捷访问类
	 *
	 */
	public static final class Drawable2 {
		/**
		 * The fields are not final, so the ids are computed once at class initialisation but any
		 * caller can reassign them afterwards.
		 */
		public static int btnBlueNormal = getResourceId("cgx_btn_blue_normal", "drawable", appContext);
		public static int btnBluePressed = getResourceId("cgx_btn_blue_pressed", "drawable", appContext);

		public static int closeDefault = getResourceId("cgx_close_default", "drawable", appContext);
		public static int closePressed = getResourceId("cgx_close_pressed", "drawable", appContext);
		public static int commonDialogTitleBackground = getResourceId("cgx_common_dialog_title_background", "drawable", appContext);

		public static int dialogBg = getResourceId("cgx_dialog_bg", "drawable", appContext);
		public static int dialogTitleButton = getResourceId("cgx_dialog_tiltle_button", "drawable", appContext);
		public static int dialogTitleDefaultBg = getResourceId("cgx_dialog_title_default_bg", "drawable", appContext);

		public static int etInput = getResourceId("cgx_et_input", "drawable", appContext);

		public static int floatDialogScButtonBorderNormal = getResourceId("cgx_float_dialog_sc_button_border_normal", "drawable", appContext);
		public static int floatDialogScButtonBorderPressed = getResourceId("cgx_float_dialog_sc_button_border_pressed", "drawable", appContext);
		public static int floatDialogScButtonNormal = getResourceId("cgx_float_dialog_sc_button_normal", "drawable", appContext);
		public static int floatDialogScButtonPressed = getResourceId("cgx_float_dialog_sc_button_pressed", "drawable", appContext);
		public static int floatView = getResourceId("cgx_float_view", "drawable", appContext);
		public static int floatView50 = getResourceId("cgx_float_view_50", "drawable", appContext);

		public static int imgClose = getResourceId("cgx_img_close", "drawable", appContext);

		public static int selectorBottomRightFilletedCornerRetangle = getResourceId(
				"cgx_selector_bottom_right_filleted_corner_retangle",
				"drawable",
				appContext);
		public static int selectorBtnBlue = getResourceId("cgx_selector_btn_blue", "drawable", appContext);
		public static int selectorCloseBg = getResourceId("cgx_selector_close_bg", "drawable", appContext);
		public static int selectorDialogBottomButton = getResourceId("cgx_selector_dialog_bottom_button", "drawable", appContext);
		public static int selectorFloatviewButton = getResourceId("cgx_selector_floatview_button", "drawable", appContext);
		public static int selectorFloatviewButtonBorder = getResourceId("cgx_selector_floatview_button_border", "drawable", appContext);
		public static int selectorTitlebarBtn = getResourceId("cgx_selector_titlebar_btn", "drawable", appContext);

		public static int titlebarBack = getResourceId("cgx_titlebar_back", "drawable", appContext);
		public static int titlebarHelpIcon = getResourceId("cgx_titlebar_helpicon", "drawable", appContext);
	}

	/**
	 * R.layout的快捷访问类
	 */
	public static final class Layout {
		/**
		 * Like the other holders, all layout ids here resolve together on first access, so one
		 * missing layout gives 0 for that field only.
		 */
		public static int activityDebugPay = getResourceId("cgx_activity_debug_pay", "layout", appContext);

		public static int commonDialog = getResourceId("cgx_common_dialog", "layout", appContext);
		public static int commonDialogBottomBar = getResourceId("cgx_common_dialog_bottom_bar", "layout", appContext);
		public static int commonDialogText = getResourceId("cgx_common_dialog_text", "layout", appContext);
		public static int commonListView = getResourceId("cgx_common_listview", "layout", appContext);
		public static int commonTitleBar = getResourceId("cgx_common_title_bar", "layout", appContext);

		public static int dialogDebugLogin = getResourceId("cgx_dialog_debug_login", "layout", appContext);
		public static int dialogDebugPay = getResourceId("cgx_dialog_debug_pay", "layout", appContext);
		public static int dialogDebugRegister = getResourceId("cgx_dialog_debug_register", "layout", appContext);

		public static int layoutFloatView = getResourceId("cgx_layout_float_view", "layout", appContext);

		public static int viewScControl = getResourceId("cgx_view_sc_controle", "layout", appContext);

	}

	/**
	 * R.style的快捷访问类
	 */
	public static final class Style {
		/**
		 * Style names are looked up exactly as given, without the cgx_ prefix the other holders
		 * use.
		 */
		public static int cgxSdkStyle = getResourceId("CgxSDK", "style", appContext);
		public static int cgxSdkDividerStyle = getResourceId("CgxSDK_Divider", "style", appContext);
		public static int cgxSdkDividerHorizontalStyle = getResourceId("CgxSDK_Divider_Horizontal", "style", appContext);
		public static int cgxSdkDividerVerticalStyle = getResourceId("CgxSDK_Divider_Vertical", "style", appContext);
		public static int cgxSdkDialogStyle = getResourceId("CgxSdkDialog", "style", appContext);
	}

	/**
	 * R.id的快捷访问类
	 */
	public static final class Id {
		/**
		 * View ids resolve with type "id". A name that no resource in the package declares gives 0
		 * for that field while the rest still resolve.
		 */
		public static int btnPay = getResourceId("cgx_btn_pay", "id", appContext);
		public static int commonDialogBottomBar = getResourceId("cgx_common_dialog_bottom_bar", "id", appContext);
		public static int commonDialogBtnCancel = getResourceId("cgx_common_dialog_btn_cancel", "id", appContext);
		public static int commonDialogBtnDivider = getResourceId("cgx_common_dialog_btn_divider", "id", appContext);
		public static int commonDialogBtnOk = getResourceId("cgx_common_dialog_btn_ok", "id", appContext);
		public static int commonDialogCloseImg = getResourceId("cgx_common_dialog_close_img", "id", appContext);
		public static int commonDialogContent = getResourceId("cgx_common_dialog_content", "id", appContext);
		public static int commonDialogTitleText = getResourceId("cgx_common_dialog_title_text", "id", appContext);
		public static int commonDialogTitleBar = getResourceId("cgx_common_diaog_title_bar", "id", appContext);
		public static int commonLayout = getResourceId("cgx_common_layout", "id", appContext);
		public static int commonList = getResourceId("cgx_common_list", "id", appContext);
		public static int commonTitleBar = getResourceId("cgx_common_title_bar", "id", appContext);
		public static int customTipsLayout = getResourceId("cgx_custom_tipslayout", "id", appContext);

		public static int dialogBtnDivider = getResourceId("cgx_dialog_btn_diver", "id", appContext);

		public static int etPassword = getResourceId("cgx_et_password", "id", appContext);
		public static int etUsername = getResourceId("cgx_et_username", "id", appContext);

		public static int floatViewButton3 = getResourceId("cgx_float_view_button3", "id", appContext);
		public static int floatViewMenu = getResourceId("cgx_float_view_menu", "id", appContext);
		public static int floatViewText = getResourceId("cgx_float_view_text", "id", appContext);
		public static int floatViewTitle = getResourceId("cgx_float_view_title", "id", appContext);

		public static int layerBackImage = getResourceId("cgx_layer_back_image", "id", appContext);
		public static int layerRightImage = getResourceId("cgx_layer_right_image", "id", appContext);
		public static int layerTitleText = getResourceId("cgx_layer_title_text", "id", appContext);
		public static int layoutCommon = getResourceId("cgx_layout_common", "id", appContext);
		public static int layoutScDown = getResourceId("cgx_layout_sc_down", "id", appContext);
		public static int layoutScUp = getResourceId("cgx_layout_sc_up", "id", appContext);

		public static int tvDialogMessage = getResourceId("cgx_tv_dialog_message", "id", appContext);
		public static int tvGotoLogin = getResourceId("cgx_tv_goto_login", "id", appContext);
		public static int tvGotoRegister = getResourceId("cgx_tv_goto_register", "id", appContext);
		public static int tvMoney = getResourceId("cgx_tv_money", "id", appContext);
		public static int tvPayIntro = getResourceId("cgx_tv_pay_intro", "id", appContext);
		public static int tvPayMoney = getResourceId("cgx_tv_pay_money", "id", appContext);
		public static int tvUseTestAccount = getResourceId("cgx_tv_use_test_account", "id", appContext);
	}
}
