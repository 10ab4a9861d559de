/*
 * Handles a click in a VouchersPage by looking up a service link stored under a fixed key in
 * NetAddressUriSetting and opening it in the advert web dialog. When no link is stored, the click
 * does nothing.
 */
package com.zalrezo.sguo.sdk.account2;

import android.text.TextUtils;
import android.view.View;

import com.zalrezo.sguo.sdk.dialog2.DialogManager2;
import com.zalrezo.sguo.sdk.util.NetAddressUriSetting;

final class ServiceLinkClickListener implements View.OnClickListener {
	
	private VouchersPage host;
	
	ServiceLinkClickListener(VouchersPage host) {
		this.host = host;
	}
	
	@Override
	public final void onClick(View v) {
		
		String serviceLink = NetAddressUriSetting.getInstance(host.mContext).loadKey(
				"99997");
		
		if (!TextUtils.isEmpty(serviceLink)) {
			DialogManager2.getInstance().showAdvertWebDialog(host.mContext,
					serviceLink);
		}
	}
	
}
