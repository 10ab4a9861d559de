/*
 * Shows a help list loaded through ModuleManager. The constructor inflates and adds the content
 * layout, creates the result callback and starts the first load. On success the callback fills or
 * refreshes the ListView's adapter; on failure it reports the failure. refershView repeats the
 * same load and reuses the adapter created by the first success.
 */
package com.zalrezo.sguo.sdk.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

import com.zalrezo.sguo.sdk.account2.AccountCenterView;
import com.zalrezo.sguo.sdk.adapter.UserHelpAdapter;
import com.zalrezo.sguo.sdk.dialog2.ModuleManager;
import com.zalrezo.sguo.sdk.model.response.UserHelpResult;
import com.zalrezo.sguo.sdk.plugin.ResourceHelper;
import com.zalrezo.sguo.sdk.util.LogUtil;

import java.util.Arrays;
import java.util.List;

public class HelpCenterView extends BaseLoadStateLayout {
    /**
     * 上下文
     */
    Context mContext;

    /**
     * 问题列表加载view
     */
    View contentView;

    ListView help_lv;

    UserHelpAdapter mUserHelpAdapter;


    public HelpCenterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        iniView();
        // The callback has to be assigned before loadData passes it to startLoadHelp.
        initHttpParams();
        loadData();
    }

    private void iniView() {
        contentView = ResourceHelper.getInstance(mContext).getLayoutView("cyjh_pay_help_content_layout");
        help_lv = (ListView) ResourceHelper.getInstance(mContext).getWidgetView(contentView, "cyjh_user_help_lv");
        addView(contentView);

    }

    private AccountCenterView.HelpResultListener mGetHelpCallBack;

    /**
     * 初始化http
     */
    private void initHttpParams() {
        mGetHelpCallBack = new AccountCenterView.HelpResultListener() {

            @Override
            public void onGetFailed() {
                onLoadFailed();
            }

            @Override
            public void onGetSuccess(UserHelpResult[] result) {
                List<UserHelpResult> userHelpResults = Arrays.asList(result);
                // Adapter errors are only logged. onLoadSuccess below still runs, so success is
                // reported even when the list was not updated.
                try {
                    // The adapter is created once and bound to help_lv. Later successes, such as
                    // after refershView, hand the new list to the existing adapter instead.
                    if (mUserHelpAdapter == null) {
                        mUserHelpAdapter = new UserHelpAdapter(mContext, userHelpResults);
                        help_lv.setAdapter(mUserHelpAdapter);
                    } else {
                        mUserHelpAdapter.notifyDataSetChanged(userHelpResults);
                    }
                } catch (Exception E) {
                    LogUtil.e("err:" + E.getLocalizedMessage());
                    LogUtil.e(E.getMessage());
                }
                onLoadSuccess();
            }

        };
    }

    /**
     * 加载数据
     */
    private void loadData() {
        // 设置目前以加载中
        onLoadStart();
        ModuleManager.getInstance().startLoadHelp(mContext, mGetHelpCallBack);
    }

    @Override
    public View getContentView() {
        // Returns the ListView rather than the inflated wrapper layout held in contentView.
        return help_lv;
    }

    /**
     * 刷新界面
     */
    public void refershView() {
        // Calls onLoadStart again before issuing the new request.
        loadData();
    }
}
