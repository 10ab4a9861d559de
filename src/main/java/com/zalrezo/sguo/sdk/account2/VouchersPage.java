/*
 * Dialog with two voucher tabs, use and noUse, each a RefreshListView with its own page counter,
 * row lists, adapter and CallbackAsyncTask. onCreate finds the views, builds adapters for the
 * current screen type and wires refresh, load and empty-view listeners that start tasks whose
 * loaders fill the lists. show asks both lists for a first refresh, so both tabs load while only
 * one is visible. The tab fields are package-private, so the listener and loader classes of this
 * package read and change them directly.
 */
package com.zalrezo.sguo.sdk.account2;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalrezo.sguo.sdk.adapter.VouchersGridAdapter;
import com.zalrezo.sguo.sdk.adapter.VouchersListAdapter;
import com.zalrezo.sguo.sdk.base.BaseLoadDialog;
import com.zalrezo.sguo.sdk.base.CallbackAsyncTask;
import com.zalrezo.sguo.sdk.base.TaskCallback;
import com.zalrezo.sguo.sdk.constants.PayConstants;
import com.zalrezo.sguo.sdk.dialog2.DialogManager2;
import com.zalrezo.sguo.sdk.model.ScreenType;
import com.zalrezo.sguo.sdk.model.response.VouchersResult;
import com.zalrezo.sguo.sdk.plugin.ResourceHelper;
import com.zalrezo.sguo.sdk.widget.pullrefresh.RefreshListView;
import com.zalrezo.sguo.sdk.widget.pullrefresh.RefreshTextView;

import java.util.ArrayList;
import java.util.HashMap;

public final class VouchersPage extends BaseLoadDialog implements View.OnClickListener {
	private View contentView;

	private TextView returnButton;

	TextView useTab, noUseTab;
	RelativeLayout useLayout, noUseLayout;
	RefreshListView useList, noUseList;
	RefreshTextView useEmptyView, noUseEmptyView;

	private AnimationSet useShowAnimation, noUseShowAnimation;

	/**
	 * Page number the next use-tab request asks for, starting at 1; UseRefreshListener resets it
	 * and UseVouchersLoader advances it after each accepted reply.
	 */
	int currentPage;

	int pageSize;

	/**
	 * The noUse tab's counterparts of currentPage and pageSize, driven by NoUseRefreshListener and
	 * NoUseVouchersLoader.
	 */
	int noUseCurrentPage;

	int noUsePageSize;

	/**
	 * Latest task per tab; the listeners cancel an unfinished one before replacing it.
	 */
	CallbackAsyncTask useTask,

	noUseTask;

	/**
	 * Flat rows used by the portrait list adapters; the loaders check their emptiness in either
	 * orientation.
	 */
	ArrayList<VouchersResult> useVouchers,

	noUseVouchers;

	/**
	 * Landscape rows, each map holding a "left" voucher and, except for a lone last item, a
	 * "right" voucher.
	 */
	ArrayList<HashMap<String, VouchersResult>> useGridData,

	noUseGridData;

	/**
	 * Only one adapter pair is created, chosen by the screen type in onCreate, and the other pair
	 * stays null; the listeners and loaders branch on the same screen type to reach the created
	 * pair.
	 */
	VouchersListAdapter useListAdapter,

	noUseListAdapter;

	VouchersGridAdapter useGridAdapter,

	noUseGridAdapter;

	TaskCallback useCallback,

	noUseCallback;

	public VouchersPage(Context context) {
		super(context);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		contentView = ResourceHelper.getInstance(mContext).getLayoutView(
				"sguo_pay_my_voucher_list");
		this.setContentView(contentView);

		// The use animation fades alpha from 1 to 0 over 150 ms; the noUse one fades from 0 to 1
		// over 150 ms after a 100 ms start offset, and neither keeps its end state.
		useShowAnimation = new AnimationSet(true);
		AlphaAnimation useAlphaAnimations = new AlphaAnimation(1f, 0);
		useAlphaAnimations.setDuration(150);
		useShowAnimation.addAnimation(useAlphaAnimations);
		useShowAnimation.setFillAfter(false);

		noUseShowAnimation = new AnimationSet(true);
		AlphaAnimation noUseAlphaAnimations = new AlphaAnimation(0, 1f);
		noUseAlphaAnimations.setDuration(150);
		noUseAlphaAnimations.setStartOffset(100);
		noUseShowAnimation.addAnimation(noUseAlphaAnimations);
		noUseShowAnimation.setFillAfter(false);

		returnButton = (TextView) ResourceHelper.getInstance(mContext).getWidgetView(
				contentView, "cyjh_pay_return");

		useTab = (TextView) ResourceHelper.getInstance(mContext).getWidgetView(
				contentView, "cyjh_my_voucher_use");
		noUseTab = (TextView) ResourceHelper.getInstance(mContext).getWidgetView(
				contentView, "cyjh_my_voucher_nouse");

		useLayout = (RelativeLayout) ResourceHelper.getInstance(mContext).getWidgetView(
				contentView, "cyjh_my_voucher_layout_use");
		noUseLayout = (RelativeLayout) ResourceHelper.getInstance(mContext)
				.getWidgetView(contentView, "cyjh_my_voucher_layout_nouse");

		useList = (RefreshListView) ResourceHelper.getInstance(mContext).getWidgetView(
				contentView, "cyjh_my_voucher_gridView_use");
		noUseList = (RefreshListView) ResourceHelper.getInstance(mContext)
				.getWidgetView(contentView, "cyjh_my_voucher_gridView_nouse");

		useEmptyView = (RefreshTextView) ResourceHelper.getInstance(mContext)
				.getWidgetView(contentView, "cyjh_my_voucher_gridView_empty_use");
		noUseEmptyView = (RefreshTextView) ResourceHelper.getInstance(mContext)
				.getWidgetView(contentView,
						"cyjh_my_voucher_gridView_empty_nouse");
		
		useLayout.setVisibility(View.VISIBLE);
		noUseLayout.setVisibility(View.GONE);

		// Both tabs start at page 1 with 20 rows per request; the row lists must exist before the
		// adapters below are built over them.
		pageSize = 20;
		currentPage = 1;
		noUsePageSize = 20;
		noUseCurrentPage = 1;
		useGridData = new ArrayList<HashMap<String, VouchersResult>>();
		noUseGridData = new ArrayList<HashMap<String, VouchersResult>>();

		useVouchers = new ArrayList<VouchersResult>();
		noUseVouchers = new ArrayList<VouchersResult>();

		if (PayConstants.CURRENT_SCREEN_TYPE == ScreenType.SCREEN_LAND) {
			useGridAdapter = new VouchersGridAdapter(mContext, useGridData);
			useList.setAdapter(useGridAdapter);

			noUseGridAdapter = new VouchersGridAdapter(mContext, noUseGridData);
			// Only the noUse adapters get setDisEnable(true).
			noUseGridAdapter.setDisEnable(true);
			noUseList.setAdapter(noUseGridAdapter);
		} else {
			useListAdapter = new VouchersListAdapter(mContext, useVouchers);
			useList.setAdapter(useListAdapter);

			noUseListAdapter = new VouchersListAdapter(mContext, noUseVouchers);
			noUseListAdapter.setDisEnable(true);
			noUseList.setAdapter(noUseListAdapter);
		}

		useCallback = new UseVouchersLoader(this);
		noUseCallback = new NoUseVouchersLoader(this);

		returnButton.setOnClickListener(this);
		useTab.setOnClickListener(this);
		noUseTab.setOnClickListener(this);

		// Each list's pull and load gestures start that tab's own task, so the two tabs page
		// independently.
		useList.setOnRefreshListener(new UseRefreshListener(this));
		useList.setOnLoadListener(new UseLoadListener(this));
		noUseList.setOnRefreshListener(new NoUseRefreshListener(this));
		noUseList.setOnLoadListener(new NoUseLoadListener(this));

		useEmptyView.setRefreshListener(new UseEmptyRefreshListener(this));
		noUseEmptyView.setRefreshListener(new NoUseEmptyRefreshListener(this));
		ServiceLinkClickListener serviceLinkClickListener = new ServiceLinkClickListener(
				this);
		useEmptyView.setClickListener(serviceLinkClickListener);
		noUseEmptyView.setClickListener(serviceLinkClickListener);
	}

	@Override
	public View getLoadFailedView() {
		return contentView;
	}

	@Override
	public View getEmptyView() {
		return null;
	}

	@Override
	public View getContentView() {
		return contentView;
	}

	@Override
	public void show() {
		super.show();
		// firstRefresh is called on both lists after the dialog is shown, so the hidden noUse tab
		// is loaded too.
		useList.firstRefresh();
		noUseList.firstRefresh();
	}

	@Override
	public void onClick(View v) {
		// Ids are compared against this dialog's own views; the return button dismisses through
		// DialogManager2.
		int id = v.getId();
		if (id == returnButton.getId()) {
			DialogManager2.getInstance().dismissVouchers();
		} else if (id == useTab.getId()) {
			selectTab(true);
		} else if (id == noUseTab.getId()) {
			selectTab(false);
		}
	}

	/**
	 * Shows the chosen tab's layout and marks its tab with the cyjh_tab_press drawable and text
	 * color 0xfffe9b00; the other layout is hidden and its tab loses its background and gets
	 * 0xdd000000.
	 */
	private void selectTab(boolean useSide) {
		if (useSide) {
			useLayout.setVisibility(View.VISIBLE);
			useTab.setBackgroundDrawable(ResourceHelper.getInstance(mContext)
					.getDrawable("cyjh_tab_press"));
			useTab.setTextColor(0xfffe9b00);
			noUseLayout.setVisibility(View.GONE);
			noUseTab.setBackgroundDrawable(null);
			noUseTab.setTextColor(0xdd000000);
		} else {
			noUseLayout.setVisibility(View.VISIBLE);
			noUseTab.setBackgroundDrawable(ResourceHelper.getInstance(mContext)
					.getDrawable("cyjh_tab_press"));
			noUseTab.setTextColor(0xfffe9b00);
			useLayout.setVisibility(View.GONE);
			useTab.setBackgroundDrawable(null);
			useTab.setTextColor(0xdd000000);
		}
	}

	/**
	 * A true empty shows the empty view instead of the list and resets the tab label count to 0.
	 * A false one shows the list again. Only the use layout is matched by id; any other layout
	 * counts as the noUse side.
	 */
	final void showEmpty(boolean empty, RelativeLayout layout) {
		if (layout.getId() == useLayout.getId()) {
			if (empty) {
				useEmptyView.setVisibility(View.VISIBLE);
				useList.setVisibility(View.GONE);
				useTab.setText(String.format(ResourceHelper.getInstance(mContext)
						.getString("cyjh_voucher_lable_use"), 0 + ""));
			} else {
				useEmptyView.setVisibility(View.GONE);
				useList.setVisibility(View.VISIBLE);
			}
		} else {
			if (empty) {
				noUseEmptyView.setVisibility(View.VISIBLE);
				noUseList.setVisibility(View.GONE);
				noUseTab.setText(String.format(ResourceHelper.getInstance(mContext)
						.getString("cyjh_voucher_lable_nouse"), 0 + ""));
			} else {
				noUseEmptyView.setVisibility(View.GONE);
				noUseList.setVisibility(View.VISIBLE);
			}
		}
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		DialogManager2.getInstance().dismissVouchers();
	}

}
