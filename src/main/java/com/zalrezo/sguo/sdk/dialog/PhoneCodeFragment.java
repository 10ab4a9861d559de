/*
 * Verification panel for a phone number taken from a bind-status result. It shows the number after
 * CharUtil.getVisibilyPhone, requests a code for it, and submits the entered code through
 * startCheckCode with the value 12. setBindStatus must be called before onCreateView, because it
 * sets the phone field that the view and both requests read. The caller's type plays no part in
 * behaviour here. It is only handed back, with the same bind status, when the return button
 * reopens the bind-status panel.
 */
package com.zalrezo.sguo.sdk.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalrezo.sguo.sdk.base.BaseDialogFragment;
import com.zalrezo.sguo.sdk.dialog2.DialogManager2;
import com.zalrezo.sguo.sdk.dialog2.ModuleManager;
import com.zalrezo.sguo.sdk.model.response.UCInfoBindStatusResult;
import com.zalrezo.sguo.sdk.plugin.ResourceHelper;
import com.zalrezo.sguo.sdk.util.CharUtil;
import com.zalrezo.sguo.sdk.util.CheckUtil;
import com.zalrezo.sguo.sdk.util.ToastUtil;
import com.zalrezo.sguo.sdk.widget.CustomText;
import com.zalrezo.sguo.sdk.widget.TimeTextView;

@SuppressLint("ValidFragment")
public final class PhoneCodeFragment extends BaseDialogFragment implements
        View.OnClickListener {

    private View contentView;

    private TextView phoneView;

    private CustomText codeInput;

    private TimeTextView getCodeButton;

    private TextView commitButton;

    private TextView tvReturn;

    private int type;

    /**
     * Copied from bindStatus in setBindStatus, not from any input field.
     */
    private String phone;

    private UCInfoBindStatusResult bindStatus;

    public PhoneCodeFragment(Context context) {
        super(context);
    }

    public final void setBindStatus(UCInfoBindStatusResult bindStatus) {
        this.bindStatus = bindStatus;
        // The argument is dereferenced here, so it must be non-null. The phone is captured once at
        // this point.
        phone = bindStatus.getMobilePhone();
    }

    /**
     * 设置类型
     */
    public final void setType(int type) {
        this.type = type;
    }

    @Override
    public final void initListener() {
        getCodeButton.setOnClickListener(this);
        commitButton.setOnClickListener(this);
        tvReturn.setOnClickListener(this);
    }

    @Override
    public final void onClick(View v) {
        int id = v.getId();
        if (id == getCodeButton.getId()) {
            // No local phone check is done here, since the number comes from the bind status. The
            // countdown starts on every click that reaches this branch.
            getCodeButton.beginRun();
            ModuleManager.getInstance().startRequestCheckCode(hostActivity, phone, 2);
        } else if (id == commitButton.getId()) {
            String code = codeInput.getText().toString();

            // A code shorter than four characters, for example "12", only shows a toast. A code
            // such as "1234" or longer is submitted.
            if (TextUtils.isEmpty(code) || code.length() < 4) {
                ToastUtil.showToast("请输入正确的验证码", hostActivity);
            } else {
                ModuleManager.getInstance().startCheckCode(hostActivity, phone, code,
                        12);
            }
        } else if (id == tvReturn.getId()) {
            // Passing back the same type and bind status lets the bind-status panel rebuild its
            // view. For any type other than 11, that view reads the bound phone.
            DialogManager2.getInstance().showBindStatusPanel(type, bindStatus);
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
                                   Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        contentView = ResourceHelper.getInstance(hostActivity)
                .getLayoutView("cyjh_pay_check_tel_layout");
        phoneView = (TextView) ResourceHelper.getInstance(hostActivity)
                .getWidgetView(contentView, "cyjh_check_tel_value");
        codeInput = (CustomText) ResourceHelper.getInstance(hostActivity)
                .getWidgetView(contentView, "cyjh_check_checkcode_ed");
        getCodeButton = (TimeTextView) ResourceHelper.getInstance(hostActivity)
                .getWidgetView(contentView, "cyjh_check_get_checkcode");
        commitButton = (TextView) ResourceHelper.getInstance(hostActivity)
                .getWidgetView(contentView, "cyjh_check_tel_commit");
        tvReturn = (TextView) ResourceHelper.getInstance(hostActivity)
                .getWidgetView(contentView, "cyjh_check_return");
        // The displayed number comes from the phone set in setBindStatus, so that setter must have
        // run before the view is created.
        phoneView.setText(CharUtil.getVisibilyPhone(phone));
        CheckUtil.inputFilterSpace(codeInput);
        initListener();
        return contentView;
    }

}
