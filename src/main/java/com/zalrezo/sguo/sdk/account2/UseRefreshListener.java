/*
 * Restarts the use tab from page 1 on pull-to-refresh: it resets currentPage, clears the adapter
 * rows for the current screen type, hides the empty view, cancels an unfinished useTask and starts
 * a new one.
 */
package com.zalrezo.sguo.sdk.account2;

import android.os.AsyncTask;

import com.zalrezo.sguo.sdk.base.CallbackAsyncTask;
import com.zalrezo.sguo.sdk.constants.PayConstants;
import com.zalrezo.sguo.sdk.model.ScreenType;
import com.zalrezo.sguo.sdk.util.Utils;
import com.zalrezo.sguo.sdk.widget.pullrefresh.RefreshListView;

final class UseRefreshListener implements RefreshListView.OnRefreshListener {
	private VouchersPage page;

	UseRefreshListener(VouchersPage page) {
		this.page = page;
	}

	@Override
	public void onRefresh() {
		page.currentPage = 1;

		if (PayConstants.CURRENT_SCREEN_TYPE == ScreenType.SCREEN_LAND) {
			page.useGridData.clear();
			page.useGridAdapter.notifyDataSetChanged();
		} else {
			page.useVouchers.clear();
			page.useListAdapter.notifyDataSetChanged();
		}

		page.showEmpty(false, page.useLayout);

		if (page.useTask == null
				|| page.useTask.getStatus() == AsyncTask.Status.FINISHED) {
		} else {
			page.useTask.onCancel();
		}

		page.useTask = new CallbackAsyncTask(page.useCallback, page.mContext);
		// When Utils.hasHoneycomb() is true, executeOnExecutor with THREAD_POOL_EXECUTOR lets this
		// task run alongside the noUse tab's task instead of waiting on AsyncTask's default serial
		// executor.
		if (Utils.hasHoneycomb()) {
			page.useTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
		} else {
			page.useTask.execute();
		}
	}
}
