/*
 * Requests one page of noUse vouchers and merges the reply into VouchersPage. doInBackground
 * builds the request from the page's counters. onSuccess decodes the returned string, advances
 * noUseCurrentPage, sets the tab label and appends the rows as landscape grid pairs or as a flat
 * list. Whether any rows are already loaded decides between showing the empty view and reporting
 * an error on the list.
 */
package com.zalrezo.sguo.sdk.account2;

import com.telrotix.supersdk.dialog.SdkException;
import com.zalrezo.sguo.sdk.base.TaskCallback;
import com.zalrezo.sguo.sdk.constants.PayConstants;
import com.zalrezo.sguo.sdk.http.HttpToolkit;
import com.zalrezo.sguo.sdk.model.ScreenType;
import com.telrotix.supersdk.model.response.ResultWrapper;
import com.zalrezo.sguo.sdk.model.response.VouchersResult;
import com.zalrezo.sguo.sdk.model.response.VouchersResultWrapper;
import com.zalrezo.sguo.sdk.plugin.ResourceHelper;
import com.zalrezo.sguo.sdk.request.ConfigRequest;
import com.zalrezo.sguo.sdk.util.CheckUtil;
import com.zalrezo.sguo.sdk.util.LogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

final class NoUseVouchersLoader implements TaskCallback {
	private VouchersPage page;

	NoUseVouchersLoader(VouchersPage page) {
		this.page = page;
	}

	@Override
	public Object doInBackground() throws SdkException {
		// The counters are read when the request is built, so a refresh that reset
		// noUseCurrentPage to 1 beforehand makes this request ask for page 1; "vstauts" is sent as
		// "2" here, where UseVouchersLoader sends "1".
		ConfigRequest request = new ConfigRequest(page.mContext);
		request.setKey("70");
		List<NameValuePair> pairs = new ArrayList<NameValuePair>();
		pairs.add(new BasicNameValuePair("currentpage", page.noUseCurrentPage
				+ ""));
		pairs.add(new BasicNameValuePair("pagesize", page.noUsePageSize + ""));

		pairs.add(new BasicNameValuePair("vstauts", "2"));
		pairs.add(new BasicNameValuePair("vgameid", PayConstants.GAME_ID));
		return request.submit(pairs);
	}

	@Override
	public void onSuccess(Object data) {
		try {
			ResultWrapper<VouchersResultWrapper> resultWrapper = HttpToolkit
					.dataSwitchAndDecodeData((String) data,
							VouchersResultWrapper.class);
			if (CheckUtil.checkCode(resultWrapper, page.mContext)) {
				if (resultWrapper.getData() != null) {
					// The reply counts as content if it brought rows or rows are already shown; a
					// reply with no rows on an empty tab falls to the final else and shows the
					// empty view.
					if ((resultWrapper.getData().getRdata() != null
							&& resultWrapper.getData().getRdata().size() != 0)
							|| page.noUseVouchers.size() != 0
							|| page.noUseGridData.size() != 0) {
						page.showEmpty(false, page.noUseLayout);
						// Advanced on each accepted reply, even one without new rows; with 20 per
						// page, the next onLoad asks for page 2 once page 1 has arrived.
						page.noUseCurrentPage++;

						page.noUseTab.setText(String.format(ResourceHelper
								.getInstance(page.mContext).getString(
										"cyjh_voucher_lable_nouse"),
								resultWrapper.getData().getPages()
										.getDataCount()));

						if (resultWrapper.getData().getPages().getIsLastPage()
								.equals("1")) {
							if (page.noUseVouchers.size() == 0
									&& page.noUseGridData.size() == 0
									&& resultWrapper.getData().getRdata()
											.size() == 0) {
								page.showEmpty(true, page.noUseLayout);
								page.noUseEmptyView.setEmpty();
							} else {
								// On the last page both completion calls are made, since either a
								// refresh or a load may have started this request.
								page.noUseList.refreshComplete();
								page.noUseList.loadComplete();
							}

						} else {
							// The row lists are checked before this page is appended: empty means
							// this reply is the first page after a refresh, so refreshComplete;
							// otherwise it follows a load, so loadComplete.
							if (page.noUseVouchers.size() == 0
									&& page.noUseGridData.size() == 0) {
								page.noUseList.refreshComplete();
							} else {
								page.noUseList.loadComplete();
							}
						}
						if (resultWrapper.getData().getRdata() != null) {
							page.noUseList.setResultSize(resultWrapper.getData()
									.getRdata().size());
							// Example: five rows become grid rows {0,1}, {2,3} and {4} alone; an
							// even index that is also the last adds its half-filled map and stops.
							if (PayConstants.CURRENT_SCREEN_TYPE == ScreenType.SCREEN_LAND) {
								// In landscape each grid row holds two vouchers, "left" and "right"
								HashMap<String, VouchersResult> map = null;
								for (int i = 0; i < resultWrapper.getData()
										.getRdata().size(); i++) {
									if (i % 2 == 0) {
										map = new HashMap<String, VouchersResult>();
										map.put("left", resultWrapper.getData()
												.getRdata().get(i));
										if (i == resultWrapper.getData()
												.getRdata().size() - 1) {
											page.noUseGridData.add(map);
											break;
										}
										continue;
									} else {
										map.put(
												"right",
												resultWrapper.getData()
														.getRdata().get(i));
										page.noUseGridData.add(map);
									}
								}
								page.noUseGridAdapter.notifyDataSetChanged();
							} else {
								page.noUseVouchers.addAll(resultWrapper.getData()
										.getRdata());
								page.noUseListAdapter.notifyDataSetChanged();
							}
						} else {
							page.noUseList.setResultSize(0);
						}
					} else {
						page.showEmpty(true, page.noUseLayout);
						page.noUseEmptyView.setEmpty();
					}

				} else {
					// A reply without a data object is handled the same way as a failure.
					if (page.noUseVouchers.size() == 0
							&& page.noUseGridData.size() == 0) {
						page.showEmpty(true, page.noUseLayout);
						page.noUseEmptyView.setErrText();
					} else {
						page.showEmpty(false, page.noUseLayout);
						page.noUseList.loadErr();
					}
				}
			}
		} catch (Exception e) {
			// Exceptions are logged and shown as a failed load.
			LogUtil.e(e.getMessage());
			onfailure(null);
		}
	}

	@Override
	public void onCancle(Object data) {
		// A cancelled request is shown just like a failure.
		if (page.noUseVouchers.size() == 0 && page.noUseGridData.size() == 0) {
			page.showEmpty(true, page.noUseLayout);
			page.noUseEmptyView.setErrText();
		} else {
			page.showEmpty(false, page.noUseLayout);
			page.noUseList.loadErr();
		}
	}

	@Override
	public void onPreExecute() {

	}

	@Override
	public void onfailure(Object data) {
		// With nothing loaded, the empty view shows error text in place of the list; with rows
		// loaded, the list stays visible and loadErr is called on it.
		if (page.noUseVouchers.size() == 0 && page.noUseGridData.size() == 0) {
			page.showEmpty(true, page.noUseLayout);
			page.noUseEmptyView.setErrText();
		} else {
			page.showEmpty(false, page.noUseLayout);
			page.noUseList.loadErr();
		}
	}

}
