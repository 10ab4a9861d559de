package com.zalrezo.sguo.sdk.account2;

import com.zalrezo.sguo.sdk.widget.pullrefresh.RefreshListView;

/**
 * Pull-to-refresh handler that restarts the host's useList with firstRefresh.
 */
final class AccountRefreshListener implements RefreshListView.OnRefreshListener {
	
	private VouchersPage host;
	
	AccountRefreshListener(VouchersPage host) {
		this.host = host;
	}
	
	@Override
	public final void onRefresh() {
		host.useList.firstRefresh();
	}
}
