/*
 * Non-cancelable loading dialog that inherits BaseDialog's transparent, dimmed window. On create
 * it inflates the "pay_bg_dialog" layout through ResourceHelper and looks up the
 * "sguo_loading_dialog_img" widget inside it.
 */
package com.zalrezo.sguo.sdk.base;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.zalrezo.sguo.sdk.plugin.ResourceHelper;

public final class LoadingDialog extends BaseDialog {
	private View contentView;

	public LoadingDialog(Context context) {
		super(context);
		setCanceledOnTouchOutside(false);
		setCancelable(false);
	}

	@Override
	protected final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout is found by its name at runtime rather than by a generated id, so that name
		// must match the packaged resource.
		contentView = ResourceHelper.getInstance(mContext).getLayoutView("pay_bg_dialog");
		setContentView(contentView);
		ResourceHelper.getInstance(mContext).getWidgetView(contentView, "sguo_loading_dialog_img");

	}
}
