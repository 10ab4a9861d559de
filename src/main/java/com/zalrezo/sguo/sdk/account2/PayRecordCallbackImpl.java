/*
 * Delivers pay-record results into a PayRecordView by writing its package-private fields. On
 * success it stores the list, creates the adapter on first use or hands the new list to the
 * existing one, then marks the view empty or loaded by list size. On failure it forwards straight
 * to onLoadFailed.
 */
package com.zalrezo.sguo.sdk.account2;

import com.zalrezo.sguo.sdk.adapter.PayRecardAdapter;
import com.zalrezo.sguo.sdk.model.response.PayRecardResultWrapper;

final class PayRecordCallbackImpl implements PayRecordView.PayRecordCallback {

	private PayRecordView recordView;
	
	PayRecordCallbackImpl(PayRecordView recordView) {
		this.recordView = recordView;
	}
	
	@Override
	public final void onGetFailed() {
		recordView.onLoadFailed();
	}

	@Override
	public final void onGetSuccess(PayRecardResultWrapper result) {
		// getRdata must not return null, because isEmpty is called on it below.
		recordView.records = result.getRdata();
		
		// One adapter per view. Later results reuse it through its notifyDataSetChanged(List)
		// overload instead of creating a new one.
		if (recordView.recordAdapter == null) {
			
			recordView.recordAdapter = new PayRecardAdapter(recordView.mContext, recordView.records);
			recordView.recordList.setAdapter(recordView.recordAdapter);
			
		} else {
			recordView.recordAdapter.notifyDataSetChanged(recordView.records);
		}
		if (recordView.records.isEmpty()) {
			
			recordView.onLoadEmpty();
		} else {
			recordView.onLoadSuccess();
		}
	}
	
}
