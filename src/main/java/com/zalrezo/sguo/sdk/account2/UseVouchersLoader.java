/*
 * Requests one page of use vouchers and merges the reply into VouchersPage. doInBackground sends
 * currentPage and pageSize. onSuccess decodes the string result, advances currentPage, updates the
 * use tab label and appends the rows as two-per-row grid maps in landscape or as a flat list
 * otherwise. Failure, cancellation and a missing data object show error text when nothing is
 * loaded and call loadErr on the list when rows already exist.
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

final class UseVouchersLoader implements TaskCallback {
	private VouchersPage page;

	UseVouchersLoader(VouchersPage page) {
		this.page = page;
	}

	@Override
	public Object doInBackground() throws SdkException {
		// currentPage is read here at request time, so the reset done by UseRefreshListener before
		// starting the task makes this ask for page 1; "vstauts" is "1" for this tab.
		ConfigRequest request = new ConfigRequest(page.mContext);
		request.setKey("70");
		List<NameValuePair> pairs = new ArrayList<NameValuePair>();
		pairs.add(new BasicNameValuePair("currentpage", page.currentPage + ""));
		pairs.add(new BasicNameValuePair("pagesize", page.pageSize + ""));

		pairs.add(new BasicNameValuePair("vstauts", "1"));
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
					// Either new rows or rows already on screen keep the list showing; only an
					// empty reply on an empty tab falls to the final else, which shows the empty
					// view.
					if ((resultWrapper.getData().getRdata() != null
							&& resultWrapper.getData().getRdata().size() != 0)
							|| page.useVouchers.size() != 0
							|| page.useGridData.size() != 0) {
						page.showEmpty(false, page.useLayout);
						// Incremented for every accepted reply: after page 1 arrives, currentPage
						// is 2 and the next load requests currentpage=2 with pagesize=20.
						page.currentPage++;

						page.useTab
								.setText(String
										.format(ResourceHelper
												.getInstance(page.mContext)
												.getString(
														"cyjh_voucher_lable_use"),
												resultWrapper.getData()
														.getPages()
														.getDataCount()));

						if (resultWrapper.getData().getPages()
								.getIsLastPage().equals("1")) {
							// When the last page has arrived, both refreshComplete and
							// loadComplete are called, because the request may have come from
							// either gesture.
							if (page.useVouchers.size() == 0
									&& page.useGridData.size() == 0
									&& resultWrapper.getData().getRdata()
											.size() == 0) {
								page.showEmpty(true, page.useLayout);
								page.useEmptyView.setEmpty();
							} else {
								page.useList.refreshComplete();
								page.useList.loadComplete();
							}

						} else {
							// Checked before this page's rows are added: after a refresh the lists
							// are empty, so the first reply calls refreshComplete, and a later
							// page calls loadComplete.
							if (page.useVouchers.size() == 0
									&& page.useGridData.size() == 0) {
								page.useList.refreshComplete();
							} else {
								page.useList.loadComplete();
							}
						}
						if (resultWrapper.getData().getRdata() != null) {
							page.useList.setResultSize(resultWrapper.getData()
									.getRdata().size());
							// Example: four rows give grid rows {0,1} and {2,3}; three rows give
							// {0,1} and {2}, the last map having no "right" entry.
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
											page.useGridData.add(map);
											break;
										}
										continue;
									} else {
										map.put(
												"right",
												resultWrapper.getData()
														.getRdata().get(i));
										page.useGridData.add(map);
									}

								}
								page.useGridAdapter.notifyDataSetChanged();
							} else {
								page.useVouchers.addAll(resultWrapper.getData()
										.getRdata());
								page.useListAdapter.notifyDataSetChanged();
							}
						} else {
							// A null row list appends nothing and reports a result size of 0.
							page.useList.setResultSize(0);
						}
					} else {
						page.showEmpty(true, page.useLayout);
						page.useEmptyView.setEmpty();
					}

				} else {
					// A missing data object is treated like a failed request.
					if (page.useVouchers.size() == 0
							&& page.useGridData.size() == 0) {
						page.showEmpty(true, page.useLayout);
						page.useEmptyView.setErrText();
					} else {
						page.showEmpty(false, page.useLayout);
						page.useList.loadErr();
					}
				}
			}
		} catch (Exception e) {
			// A parse or update exception is logged and shown as a failed load.
			LogUtil.e(e.getMessage());
			onfailure(null);
		}
	}

	@Override
	public void onCancle(Object data) {
		if (page.useVouchers.size() == 0 && page.useGridData.size() == 0) {
			page.showEmpty(true, page.useLayout);
			page.useEmptyView.setErrText();
		} else {
			page.showEmpty(false, page.useLayout);
			page.useList.loadErr();
		}
	}

	@Override
	public void onPreExecute() {

	}

	@Override
	public void onfailure(Object data) {
		// Already loaded rows stay visible with loadErr on the list; only a tab with no rows swaps
		// in the empty view with error text.
		if (page.useVouchers.size() == 0 && page.useGridData.size() == 0) {
			page.showEmpty(true, page.useLayout);
			page.useEmptyView.setErrText();
		} else {
			page.showEmpty(false, page.useLayout);
			page.useList.loadErr();
		}
	}

}
