/*
 * Fills the account centre's message list from a successful response. The first result creates an
 * adapter and attaches it to the list view. Later results hand the new items to the existing
 * adapter. Success ends loading, and failure reports a failed load.
 */
package com.zalrezo.sguo.sdk.account2;

import com.zalrezo.sguo.sdk.adapter.UserMsgAdapter;
import com.zalrezo.sguo.sdk.model.response.UserMsgResultWrapper;

/**
 * 用户消息列表回调
 */
final class MessageCenterCallback implements AccountCenterView.UserMsgListener {

    private AccountCenterView page;

    MessageCenterCallback(AccountCenterView page) {
        this.page = page;
    }

    @Override
    public void onGetSuccess(UserMsgResultWrapper response) {
        page.msgItems = response.getRdata();
        // A null adapter marks the first load. This keeps the page to a single adapter instance.
        if (page.msgAdapter == null) {
            // 创建Adapter
            page.msgAdapter = new UserMsgAdapter(page.mContext, page.msgItems);
            page.msgListView.setAdapter(page.msgAdapter);
        } else {
            page.msgAdapter.notifyDataSetChanged(page.msgItems);
        }
        page.onLoadSuccess();
    }

    @Override
    public void onGetFailed() {
        page.onLoadFailed();
    }
}
