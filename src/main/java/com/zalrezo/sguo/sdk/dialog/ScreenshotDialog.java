/*
 * Shows a screenshot panel whose only handled control is a return button. onCreateView inflates
 * the layout by name, looks up the return button and the image view, and attaches the listener.
 * Pressing return animates this dialog away and has DialogManager2 clear its screenshot panel.
 */
package com.zalrezo.sguo.sdk.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalrezo.sguo.sdk.base.BaseDialogFragment;
import com.zalrezo.sguo.sdk.dialog2.DialogManager2;
import com.zalrezo.sguo.sdk.plugin.ResourceHelper;

/**
 * 截图界面
 */
@SuppressLint("ValidFragment")
public final class ScreenshotDialog extends BaseDialogFragment implements View.OnClickListener {

    private View contentView;
    private TextView returnButton;

    public ScreenshotDialog(Context context) {
        super(context);
    }

    @Override
    public void initListener() {
        returnButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only the return button is registered, so this is the only branch needed.
        if (v.getId() == returnButton.getId()) {
            // The return button closes this dialog and clears the manager's screenshot panel.
            dismissWithAnimation();
            DialogManager2.getInstance().clearScreenshotPanel();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView = ResourceHelper.getInstance(hostActivity).getLayoutView("cyjh_pay_screenshot_layout");
        returnButton = (TextView) ResourceHelper.getInstance(hostActivity).getWidgetView(contentView, "cyjh_pay_return");
        ResourceHelper.getInstance(hostActivity).getWidgetView(contentView, "cyjh_screenshot_img");
        // Attached after returnButton is assigned, since initListener dereferences it.
        initListener();
        return contentView;
    }
}
