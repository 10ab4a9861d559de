package com.zalrezo.sguo.sdk.account2;

import com.zalrezo.sguo.sdk.widget.pullrefresh.RefreshListView;

/**
 * Same as AccountRefreshListener, but restarts the host's noUseList.
 */
final class RecordRefreshListener implements RefreshListView.OnRefreshListener {
	
	private VouchersPage host;
	
	RecordRefreshListener(VouchersPage host) {
		this.host = host;
	}
	
	@Override
	public final void onRefresh() {
		host.noUseList.firstRefresh();
	}
}
