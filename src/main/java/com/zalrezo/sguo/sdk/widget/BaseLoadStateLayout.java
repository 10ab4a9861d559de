/*
 * Supplies the loading, load-failed and empty views for a load-state layout by asking SdkRequest
 * to build each one from the current context and the inherited mContentView. Subclasses add their
 * content and call the inherited load-state methods, and may override any of these three getters
 * to supply their own view.
 */
package com.zalrezo.sguo.sdk.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.zalrezo.sguo.sdk.base.SdkRequest;

public abstract class BaseLoadStateLayout extends LoadstateRelativeLayout {

    public BaseLoadStateLayout(Context context) {
        super(context);
    }

    public BaseLoadStateLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 如果需要正在加载中的布局自定义时，重写此方法
     */
    @Override
    public View getLoadingView() {
        // Stays null while mContentView is unset, so callers must accept a missing loading view.
        View loadingView = null;
        if (mContentView != null) {
            loadingView = SdkRequest.createLoadingView(getContext(), mContentView);
        }
        return loadingView;
    }

    /**
     * 如果需要加载失败的布局自定义时，重写此方法
     */
    @Override
    public View getLoadFailedView() {
        View loadFailedView = null;
        // The same null rule applies here and in getEmptyView.
        if (mContentView != null) {
            loadFailedView = SdkRequest.createErrorView(getContext(), mContentView, new OnClickListener() {

                @Override
                public void onClick(View v) {
                }
            });
        }
        return loadFailedView;
    }

    /**
     * 如果需要空布局自定义时，重写此方法
     */
    @Override
    public View getEmptyView() {
        View emptyView = null;
        if (mContentView != null) {
            emptyView = SdkRequest.createEmptyView(getContext(), mContentView, new OnClickListener() {

                @Override
                public void onClick(View v) {
                }
            });
        }
        return emptyView;
    }

}
