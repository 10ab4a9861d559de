/*
 * Pull-to-refresh listener for a VouchersPage that calls firstRefresh on the page's useList each
 * time a refresh fires.
 */
package com.zalrezo.sguo.sdk.account2;

import com.zalrezo.sguo.sdk.widget.pullrefresh.RefreshListView;

final class UseEmptyRefreshListener implements RefreshListView.OnRefreshListener {
	
	private VouchersPage host;
	
	UseEmptyRefreshListener(VouchersPage host) {
		this.host = host;
	}
	
	@Override
	public final void onRefresh() {
		host.useList.firstRefresh();
	}
}
