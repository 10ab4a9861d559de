/*
 * Fetches the next page of the use tab when its RefreshListView asks for more; currentPage and the
 * loaded rows are kept, so the reply is appended.
 */
package com.zalrezo.sguo.sdk.account2;

import android.os.AsyncTask;

import com.zalrezo.sguo.sdk.base.CallbackAsyncTask;
import com.zalrezo.sguo.sdk.util.Utils;
import com.zalrezo.sguo.sdk.widget.pullrefresh.RefreshListView;

final class UseLoadListener implements RefreshListView.OnLoadListener {
	private VouchersPage page;

	UseLoadListener(VouchersPage page) {
		this.page = page;
	}

	@Override
	public void onLoad() {
		page.showEmpty(false, page.useLayout);

		// A still unfinished earlier useTask is asked to cancel before useTask refers to the new
		// task.
		if (page.useTask == null
				|| page.useTask.getStatus() == AsyncTask.Status.FINISHED) {
		} else {
			page.useTask.onCancel();
		}

		page.useTask = new CallbackAsyncTask(page.useCallback, page.mContext);
		if (Utils.hasHoneycomb()) {
			page.useTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
		} else {
			page.useTask.execute();
		}
	}
}
