/*
 * Lets the player pick a voucher for the caller. onCreate binds the list adapter to the vouchers
 * field and starts loadTask with this activity as its callback. doInBackground submits the query
 * for this game, and onSuccess decodes the reply, appends the entries and preselects the one
 * matching the vcode extra. Any tap finishes the activity, and onDestroy cancels a load that has
 * not finished.
 */
package com.zalrezo.sguo.sdk.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.telrotix.supersdk.dialog.SdkException;
import com.zalrezo.sguo.sdk.adapter.SelectVouchersListAdapter;
import com.zalrezo.sguo.sdk.base.BaseActivity;
import com.zalrezo.sguo.sdk.base.CallbackAsyncTask;
import com.zalrezo.sguo.sdk.base.TaskCallback;
import com.zalrezo.sguo.sdk.constants.PayConstants;
import com.zalrezo.sguo.sdk.http.HttpToolkit;
import com.telrotix.supersdk.model.response.ResultWrapper;
import com.zalrezo.sguo.sdk.model.response.VouchersResult;
import com.zalrezo.sguo.sdk.model.response.VouchersResultWrapper;
import com.zalrezo.sguo.sdk.plugin.ResourceHelper;
import com.zalrezo.sguo.sdk.request.ConfigRequest;
import com.zalrezo.sguo.sdk.util.CheckUtil;
import com.zalrezo.sguo.sdk.util.LogUtil;
import com.zalrezo.sguo.sdk.util.Utils;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 选择代金券：列出可用的代金券，选中一张返回 9 和 voucher_data，不使用代金券返回 -1
 */
public class SelectVouchersActivity extends BaseActivity implements TaskCallback,
		View.OnClickListener, AdapterView.OnItemClickListener {

	private View contentView;
	private TextView tvReturn, tvNoUse;
	/**
	 * The adapter is built on this same list instance, so onSuccess fills it in place and
	 * notifyDataSetChanged shows the entries; assigning a new list here would leave the adapter on
	 * the old one.
	 */
	private ArrayList<VouchersResult> vouchers = new ArrayList<VouchersResult>();
	private SelectVouchersListAdapter adapter;
	private CallbackAsyncTask loadTask;
	// 已选择的代金券
	private String vcode;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		contentView = ResourceHelper.getInstance(this).getLayoutView("cyjh_pay_select_vouchers_layout");
		setContentView(contentView);
		// Code of the voucher the caller already chose; when it is null or empty, no row is
		// preselected.
		vcode = getIntent().getStringExtra("vcode");
		tvReturn = (TextView) ResourceHelper.getInstance(this).getWidgetView(contentView, "cyjh_pay_return");
		tvNoUse = (TextView) ResourceHelper.getInstance(this).getWidgetView(contentView, "cyjh_vouchers_nouse_tv");
		ListView lvVouchers = (ListView) ResourceHelper.getInstance(this).getWidgetView(contentView, "cyjh_vouchers_lv");
		adapter = new SelectVouchersListAdapter(this, vouchers);
		lvVouchers.setAdapter(adapter);
		lvVouchers.setOnItemClickListener(this);
		tvReturn.setOnClickListener(this);
		tvNoUse.setOnClickListener(this);
		loadTask = new CallbackAsyncTask(this, this);
		// executeOnExecutor only exists from API 11; the thread-pool executor lets the load run
		// beside other tasks instead of waiting on the default serial queue.
		if (Utils.hasHoneycomb()) {
			loadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
		} else {
			loadTask.execute();
		}
	}

	@Override
	public void onClick(View v) {
		// The return button sets no result, so the caller gets RESULT_CANCELED (0).
		if (v.getId() == tvNoUse.getId()) {
			setResult(-1);
		}
		finish();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent data = new Intent();
		// The position indexes vouchers directly, which holds because no header rows are added to
		// the list.
		data.putExtra("voucher_data", vouchers.get(position));
		setResult(9, data);
		finish();
	}

	@Override
	public void onPreExecute() {
	}

	@Override
	public Object doInBackground() throws SdkException {
		ConfigRequest request = new ConfigRequest(this);
		request.setKey("70");
		List<NameValuePair> pairs = new ArrayList<NameValuePair>();
		// Only page 1 with at most 50 entries is requested, so vouchers beyond the first 50 are
		// never listed.
		pairs.add(new BasicNameValuePair("currentpage", "1"));
		pairs.add(new BasicNameValuePair("pagesize", "50"));
		pairs.add(new BasicNameValuePair("vstauts", "1"));
		pairs.add(new BasicNameValuePair("vgameid", PayConstants.GAME_ID));
		return request.submit(pairs);
	}

	@Override
	public void onSuccess(Object obj) {
		try {
			ResultWrapper<VouchersResultWrapper> wrapper = HttpToolkit.dataSwitchAndDecodeData((String) obj,
					VouchersResultWrapper.class);
			if (CheckUtil.checkCode(wrapper, this) && wrapper.getData() != null
					&& wrapper.getData().getRdata() != null) {
				// Appended, not replaced; the list starts empty and is filled only here.
				vouchers.addAll(wrapper.getData().getRdata());
				// The loop does not stop at a match, so if two entries share the code the later
				// index wins; for example vcode "B" over codes [A, B, C] selects position 1.
				for (int i = 0; i < vouchers.size(); i++) {
					if (!TextUtils.isEmpty(vcode) && vcode.equals(vouchers.get(i).getVcode())) {
						adapter.setSelectPosition(i);
					}
				}
				adapter.notifyDataSetChanged();
			}
		} catch (Exception e) {
			// A reply that fails to decode or cast is only logged, and the list stays empty.
			LogUtil.e(e.getMessage());
		}
	}

	/**
	 * A failed or cancelled load shows nothing and leaves the list empty.
	 */
	@Override
	public void onfailure(Object obj) {
	}

	@Override
	public void onCancle(Object obj) {
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Any status other than FINISHED is PENDING or RUNNING, and only then is the task told to
		// cancel.
		if (loadTask != null && loadTask.getStatus() != AsyncTask.Status.FINISHED) {
			loadTask.onCancel();
		}
	}
}
