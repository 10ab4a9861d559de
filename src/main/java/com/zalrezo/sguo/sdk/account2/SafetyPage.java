/*
 * A dialog for account safety that shows whether a phone is bound. onCreate registers
 * SafetyBindStatusCallback, starts loading and requests bind status. The callback then writes the
 * package-visible phoneText, bindStatusText and modifyPhoneButton and sets phoneBound. Tapping the
 * modify button sets the shared OverlayManager.fromStatus to 1 before any dialog opens. It then
 * opens the check-way dialog when a phone is bound, or the password-check dialog when none is.
 */
package com.zalrezo.sguo.sdk.account2;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalrezo.sguo.sdk.base.BaseLoadDialog;
import com.zalrezo.sguo.sdk.dialog2.CallbackRegistry;
import com.zalrezo.sguo.sdk.dialog2.DialogManager2;
import com.zalrezo.sguo.sdk.dialog2.ModuleManager;
import com.zalrezo.sguo.sdk.dialog2.OverlayManager;
import com.zalrezo.sguo.sdk.plugin.ResourceHelper;
import com.zalrezo.sguo.sdk.util.LogUtil;

/**
 * 账号安全页面
 */
public final class SafetyPage extends BaseLoadDialog implements View.OnClickListener {

    TextView phoneText, bindStatusText;
    Button modifyPhoneButton;
    /**
     * Stays false until the bind-status callback reports a number. A tap on the modify button
     * before the response arrives therefore opens the password-check dialog.
     */
    boolean phoneBound = false;
    private LinearLayout contentLayout;
    private View contentView;
    private TextView returnButton;

    public SafetyPage(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        contentView = ResourceHelper.getInstance(mContext).getLayoutView("cyjh_pay_account_safe_layout");
        setContentView(contentView);

        contentLayout = (LinearLayout) ResourceHelper.getInstance(mContext).getWidgetView(contentView, "cyjh_person_input_bg");
        phoneText = (TextView) ResourceHelper.getInstance(mContext).getWidgetView(contentView, "sg_pay_phone_num");
        modifyPhoneButton = (Button) ResourceHelper.getInstance(mContext).getWidgetView(contentView, "cyjh_modify_phonenum");
        bindStatusText = (TextView) ResourceHelper.getInstance(mContext).getWidgetView(contentView, "cyjh_phone_binding_status_tv");
        returnButton = (TextView) ResourceHelper.getInstance(mContext).getWidgetView(contentView, "cyjh_pay_return");

        modifyPhoneButton.setOnClickListener(this);
        returnButton.setOnClickListener(this);

        // The callback must be registered before startBindStatus is called so the response reaches
        // this page.
        CallbackRegistry.getInstance().setRequestBindingInfoCallBack(new SafetyBindStatusCallback(this));
        onLoadStart();
        ModuleManager.getInstance().startBindStatus(mContext, 2, null, 1);
    }

    @Override
    public View getContentView() {
        return contentLayout;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == returnButton.getId()) {
            // Return closes the safety dialog.
            DialogManager2.getInstance().dismissSafety();
        } else if (v.getId() == modifyPhoneButton.getId()) {
            // Set to 1 on every tap before a dialog opens. With this value VerifyPhoneCallback
            // later opens the bind-phone dialog.
            OverlayManager.fromStatus = 1;
            if (phoneBound) {
                if (phoneBound) {  //绑定过
                    // A bound phone opens the check-way dialog with 1, the same argument
                    // BindStatusCallback uses for a bound phone.
                    DialogManager2.getInstance().showCheckWayDialog(mContext, 1);
                } else {
                    LogUtil.e("phoneBindingStatus:" + phoneBound);
                }
            } else { //未绑定
                // With no bound phone, the password check comes first. Because fromStatus is now
                // 1, a later successful phone verification opens the bind-phone dialog.
                DialogManager2.getInstance().showPasswordCheckDialog(mContext);
            }
        }
    }

}
