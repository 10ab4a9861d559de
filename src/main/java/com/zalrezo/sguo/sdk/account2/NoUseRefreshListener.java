/*
 * Restarts the noUse tab from page 1 on pull-to-refresh: it resets noUseCurrentPage, clears the
 * rows of the adapter the screen type uses, hides the empty view, cancels an unfinished noUse task
 * and starts a new one.
 */
package com.zalrezo.sguo.sdk.account2;

import android.os.AsyncTask;

import com.zalrezo.sguo.sdk.base.CallbackAsyncTask;
import com.zalrezo.sguo.sdk.constants.PayConstants;
import com.zalrezo.sguo.sdk.model.ScreenType;
import com.zalrezo.sguo.sdk.util.Utils;
import com.zalrezo.sguo.sdk.widget.pullrefresh.RefreshListView;

final class NoUseRefreshListener implements RefreshListView.OnRefreshListener {
	private VouchersPage page;

	NoUseRefreshListener(VouchersPage page) {
		this.page = page;
	}

	@Override
	public void onRefresh() {
		page.noUseCurrentPage = 1;
		
		// Rows are cleared before the task starts, because NoUseVouchersLoader treats empty row
		// lists as a first page when it chooses refreshComplete over loadComplete.
		if (PayConstants.CURRENT_SCREEN_TYPE == ScreenType.SCREEN_LAND) {
			page.noUseGridData.clear();
			page.noUseGridAdapter.notifyDataSetChanged();
		} else {
			page.noUseVouchers.clear();
			page.noUseListAdapter.notifyDataSetChanged();
		}
		
		page.showEmpty(false, page.noUseLayout);

		if (page.noUseTask == null
				|| page.noUseTask.getStatus() == AsyncTask.Status.FINISHED) {
		} else {
			page.noUseTask.onCancel();
		}

		page.noUseTask = new CallbackAsyncTask(page.noUseCallback, page.mContext);
		if (Utils.hasHoneycomb()) {
			page.noUseTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
		} else {
			page.noUseTask.execute();
		}
	}
}
