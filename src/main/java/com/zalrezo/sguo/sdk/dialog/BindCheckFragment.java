/*
 * Builds a bind-check dialog panel with two buttons. The check button moves on to a phone
 * verification panel. The close button dismisses this panel and starts phone login. The caller
 * must set type and bind status through the setters before the view is built, because onCreateView
 * reads both to pick the message text and to decide whether the check button is shown. Panel
 * switching goes through the DialogManager2 singleton. The layout and widgets are looked up by
 * resource name through ResourceHelper for hostActivity.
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
import com.zalrezo.sguo.sdk.model.response.UCInfoBindStatusResult;
import com.zalrezo.sguo.sdk.plugin.ResourceHelper;
import com.zalrezo.sguo.sdk.util.UserUtil;

@SuppressLint("ValidFragment")
public final class BindCheckFragment extends BaseDialogFragment implements
        View.OnClickListener {

    private View contentView;

    private TextView closeButton;

    private TextView checkTelButton;

    private TextView messageView;

    /**
     * 类型，默认为-1
     */
    private int type = -1;

    /**
     * Bind status supplied by the caller. When type is not 11, its mobile phone decides whether
     * the message and check button stay visible. It is also forwarded unchanged to the phone-code
     * panel.
     */
    private UCInfoBindStatusResult bindStatus;

    public BindCheckFragment(Context context) {
        super(context);
    }

    public final void setBindStatus(UCInfoBindStatusResult bindStatus) {
        this.bindStatus = bindStatus;
    }

    /**
     * 设置类型
     */
    public final void setType(int type) {
        this.type = type;
    }

    @Override
    public final void initListener() {
        checkTelButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);
    }

    @Override
    public final void onClick(View v) {
        int viewId = v.getId();
        if (viewId == checkTelButton.getId()) {
            // Type 11 opens the phone-check panel. Every other type, including the default -1,
            // hands type and bind status on to the phone-code panel.
            if (type == 11) {
                DialogManager2.getInstance().showPhoneCheckPanel();
            } else {
                DialogManager2.getInstance().showPhoneCodePanel(type, bindStatus);
            }
        } else if (viewId == closeButton.getId()) {
            // Close dismisses the bind-status panel first, then starts phone login with the host
            // activity.
            DialogManager2.getInstance().dismissBindStatusPanel();
            UserUtil.userloginByTel(hostActivity);
        }

    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
                                   Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        contentView = ResourceHelper.getInstance(hostActivity)
                .getLayoutView("cyjh_pay_check_layout");
        checkTelButton = (TextView) ResourceHelper.getInstance(hostActivity)
                .getWidgetView(contentView, "cyjh_check_tel_bt");
        closeButton = (TextView) ResourceHelper.getInstance(hostActivity)
                .getWidgetView(contentView, "cyjh_float_close");
        messageView = (TextView) ResourceHelper.getInstance(hostActivity)
                .getWidgetView(contentView, "cyjh_pay_check_message");
        // Type 11 shows the plain check message and keeps the check button visible. Every other
        // type shows the find-password message and reads bindStatus. If the bound phone is empty,
        // both the message and the check button are hidden. For example, type -1 with an empty
        // phone leaves only the close button on screen.
        if (type == 11) {
            messageView.setText(ResourceHelper.getInstance(hostActivity)
                    .getString("cyjh_check_message"));
        } else {
            messageView.setText(ResourceHelper.getInstance(hostActivity)
                    .getString("cyjh_check_message_find_passwd"));
            if (TextUtils.isEmpty(bindStatus.getMobilePhone())) {
                messageView.setVisibility(View.GONE);
                checkTelButton.setVisibility(View.GONE);
            }
        }
        // Listeners are attached only after all widget lookups, since initListener dereferences
        // checkTelButton and closeButton.
        initListener();
        return contentView;
    }

}
