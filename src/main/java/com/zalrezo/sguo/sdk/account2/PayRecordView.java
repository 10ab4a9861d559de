/*
 * Shows the user's payment records for a chosen window of 1, 7 or 31 days. onCreate binds widgets,
 * selects the one-day tag, shows account and game name, creates a PayRecordCallbackImpl and loads
 * once. Each tag click sets days and reloads through ModuleManager, whose reply reaches the
 * callback, and the callback fills recordList.
 */
package com.zalrezo.sguo.sdk.account2;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.zalrezo.sguo.sdk.adapter.PayRecardAdapter;
import com.zalrezo.sguo.sdk.base.BaseLoadDialog;
import com.zalrezo.sguo.sdk.constants.PayConstants;
import com.zalrezo.sguo.sdk.dialog2.DialogManager2;
import com.zalrezo.sguo.sdk.dialog2.ModuleManager;
import com.zalrezo.sguo.sdk.model.response.PayRecardResult;
import com.zalrezo.sguo.sdk.model.response.PayRecardResultWrapper;
import com.zalrezo.sguo.sdk.plugin.ResourceHelper;
import com.zalrezo.sguo.sdk.util.UserUtil;

import java.util.List;

public final class PayRecordView extends BaseLoadDialog implements View.OnClickListener {

	private View contentView;
	private TextView pay_return_bt;
	/**
	 * recordList, records and recordAdapter are package-private so PayRecordCallbackImpl can fill
	 * them.
	 */
	ListView recordList;
	List<PayRecardResult> records;
	PayRecardAdapter recordAdapter;
	/**
	 * Must be set before loadRecords runs, since it is passed along as the reply target.
	 */
	private PayRecordCallback loader;
	private RadioGroup tagGroup;
	private RadioButton oneDayTag;
	private RadioButton oneWeekTag;
	private RadioButton oneMonthTag;
	private TextView usernameText;
	private TextView gameNameText;
	private TextView accountDisplayText;
	/**
	 * Window sent with each request: 1, 7 or 31. onCreate starts it at 1.
	 */
	private int days;

	public interface PayRecordCallback {

		void onGetSuccess(PayRecardResultWrapper result);

		void onGetFailed();
	}

	public PayRecordView(Context context) {
		super(context);
	}

	/**
	 * Phone logins show the phone number under the tel label; others show the username. It
	 * requires a non-null login result.
	 */
	private void refreshAccountInfo() {
		if (UserUtil.getLoginResult().isTelLogin()) {
			accountDisplayText.setText(ResourceHelper.getInstance(mContext).getString("cyjh_login_loading_tel"));
			usernameText.setText(UserUtil.getLoginResult().getTele());
		} else {
			accountDisplayText.setText(ResourceHelper.getInstance(mContext).getString("cyjh_login_loading_count"));
			usernameText.setText(UserUtil.getLoginResult().getUcusername());
		}
	}

	private void loadRecords() {
		this.onLoadStart();
		// Uses whatever days holds now, so callers set days first.
		ModuleManager.getInstance().startLoadPayRecords(mContext, loader, 1, 10000, days);
	}

	@Override
	public final View getContentView() {
		// The records list itself is this dialog's content view.
		return recordList;
	}

	@Override
	public final void onClick(View view) {
		int id = view.getId();
		if (id == pay_return_bt.getId()) {
			DialogManager2.getInstance().dismissPayRecord();
		} else if (id == oneDayTag.getId()) {
			days = 1;
			this.loadRecords();
		} else if (id == oneWeekTag.getId()) {
			days = 7;
			this.loadRecords();
		} else if (id == oneMonthTag.getId()) {
			days = 31;
			this.loadRecords();
		}
	}

	@Override
	protected final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		contentView = ResourceHelper.getInstance(mContext).getLayoutView("cyjh_pay_record_layout");
		setContentView(contentView);

		this.pay_return_bt = (TextView) ResourceHelper.getInstance(mContext).getWidgetView(contentView, "cyjh_pay_return");
		this.recordList = (ListView) ResourceHelper.getInstance(mContext).getWidgetView(contentView, "cyjh_recard_list_lv");
		this.tagGroup = (RadioGroup) ResourceHelper.getInstance(mContext).getWidgetView(contentView, "cyjh_tag_group");
		this.oneDayTag = (RadioButton) ResourceHelper.getInstance(mContext).getWidgetView(contentView, "cyjh_one_day_tag");
		this.oneWeekTag = (RadioButton) ResourceHelper.getInstance(mContext).getWidgetView(contentView, "cyjh_one_week_tag");
		this.oneMonthTag = (RadioButton) ResourceHelper.getInstance(mContext).getWidgetView(contentView, "cyjh_one_month_tag");
		this.usernameText = (TextView) ResourceHelper.getInstance(mContext).getWidgetView(contentView, "cyjh_username_tv");
		this.gameNameText = (TextView) ResourceHelper.getInstance(mContext).getWidgetView(contentView, "cyjh_gamename_tv");
		this.accountDisplayText = (TextView) ResourceHelper.getInstance(mContext).getWidgetView(contentView,
				"cyjh_account_display_tv");

		// The one-day tag is checked here so that the radio state agrees with days = 1 and the
		// first load below.
		tagGroup.check(oneDayTag.getId());

		this.refreshAccountInfo();
		gameNameText.setText(PayConstants.GAME_NAME);
		days = 1;

		this.pay_return_bt.setOnClickListener(this);
		this.oneDayTag.setOnClickListener(this);
		this.oneWeekTag.setOnClickListener(this);
		this.oneMonthTag.setOnClickListener(this);

		// 网络加载
		loader = new PayRecordCallbackImpl(this);

		// Runs only after loader is assigned above; moving it earlier would pass a null callback.
		loadRecords();
	}

	/**
	 * Updates only the account and game texts; the records are not reloaded.
	 */
	public final void refreshView() {
		this.refreshAccountInfo();
		gameNameText.setText(PayConstants.GAME_NAME);
	}

}
