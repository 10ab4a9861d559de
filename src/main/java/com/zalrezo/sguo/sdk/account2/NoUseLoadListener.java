/*
 * Fetches the next noUse page when its RefreshListView asks for more, keeping noUseCurrentPage and
 * the loaded rows so the reply is appended after them.
 */
package com.zalrezo.sguo.sdk.account2;

import android.os.AsyncTask;

import com.zalrezo.sguo.sdk.base.CallbackAsyncTask;
import com.zalrezo.sguo.sdk.util.Utils;
import com.zalrezo.sguo.sdk.widget.pullrefresh.RefreshListView;

final class NoUseLoadListener implements RefreshListView.OnLoadListener {
	private VouchersPage page;

	NoUseLoadListener(VouchersPage page) {
		this.page = page;
	}

	@Override
	public void onLoad() {
		page.showEmpty(false, page.noUseLayout);

		// An unfinished earlier noUse task is asked to cancel before the field is pointed at the
		// new one.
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
