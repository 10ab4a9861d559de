/*
 * Pull-to-refresh listener tied to one VouchersPage. Each refresh calls firstRefresh on that
 * page's noUseList, which must already be set.
 */
package com.zalrezo.sguo.sdk.account2;

import com.zalrezo.sguo.sdk.widget.pullrefresh.RefreshListView;

/**
 * Same as UseEmptyRefreshListener, but restarts the host's noUseList.
 */
final class NoUseEmptyRefreshListener implements RefreshListView.OnRefreshListener {
	
	private VouchersPage host;
	
	NoUseEmptyRefreshListener(VouchersPage host) {
		this.host = host;
	}
	
	@Override
	public final void onRefresh() {
		host.noUseList.firstRefresh();
	}
}
