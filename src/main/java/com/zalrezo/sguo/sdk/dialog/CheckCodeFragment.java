/*
 * Second step of registration by phone. It shows an image code drawn by CheckView, and on confirm
 * it sends the phone, password and typed code to registration. setPhone and setPassword must be
 * called before confirm is clicked, because onClick reads both fields. showValidation may arrive
 * before or after the view exists: the code string is always stored, and onCreateView replays it
 * once CheckView is found. Refresh asks ModuleManager for a new code, and recycle frees
 * CheckView's resources if the view was created.
 */
package com.zalrezo.sguo.sdk.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalrezo.sguo.sdk.base.BaseDialogFragment;
import com.zalrezo.sguo.sdk.dialog2.DialogManager2;
import com.zalrezo.sguo.sdk.dialog2.ModuleManager;
import com.zalrezo.sguo.sdk.plugin.ResourceHelper;
import com.zalrezo.sguo.sdk.util.LogUtil;
import com.zalrezo.sguo.sdk.util.RegexUtil;
import com.zalrezo.sguo.sdk.util.ToastUtil;
import com.zalrezo.sguo.sdk.widget.CheckView;
import com.zalrezo.sguo.sdk.widget.CustomText;

@SuppressLint("ValidFragment")
public final class CheckCodeFragment extends BaseDialogFragment implements View.OnClickListener {
    /**
     * Supplied by the setters; each stays null until its setter runs.
     */
    private String phone, password;

    private View contentView;

    private TextView confirmButton;

    private ImageView refreshButton;

    private CheckView checkView;

    private CustomText codeInput;

    /**
     * Holds the last value given to showValidation, including null or empty, so that onCreateView
     * can draw it again.
     */
    private String validation;

    public CheckCodeFragment(Context hostActivity) {
        super(hostActivity);
    }

    /**
     * Before onCreateView, checkView is null and this does nothing.
     */
    public final void recycle() {
        if (checkView != null) {
            checkView.recycleResource();
        }
    }

    public final void setPassword(String password) {
        this.password = password;
    }

    public final void setPhone(String phone) {
        this.phone = phone;
    }

    /**
     * Null or empty data leaves the image unchanged. Otherwise each character becomes one string,
     * so "a1b2" gives a, 1, b, 2. The code is kept, and onCreateView draws it when the panel was
     * shown before its view was made.
     */
    public final void showValidation(String data) {
        validation = data;
        if (checkView != null && !TextUtils.isEmpty(data) && data.length() != 0) {
            {
                String[] array2 = new String[data.length()];
                for (int i = 0; i < data.length(); i++) {
                    array2[i] = data.substring(i, i + 1);
                }
                // Logs the raw code string before it is split and drawn.
                LogUtil.out(data);
                checkView.getValidataAndSetImage(array2);
            }
        }
    }

    @Override
    public final void initListener() {
        confirmButton.setOnClickListener(this);
        refreshButton.setOnClickListener(this);
    }

    @Override
    public final void onClick(View v) {
        int id = v.getId();
        if (id == confirmButton.getId()) {
            String code = codeInput.getText().toString();

            // The password is checked first. When RegexUtil rejects it, this method shows no
            // message and never looks at the code field.
            if (RegexUtil.matchesPwd(hostActivity, password)) {
                // Blank or whitespace-only input such as "  " shows the code-check toast instead
                // of registering.
                if (TextUtils.isEmpty(code.trim())) {
                    ToastUtil.showToast(ResourceHelper.getInstance(hostActivity).getString("cyjh_code_rex_check"), hostActivity);
                } else {
                    // The second argument is null, and the code is sent untrimmed, exactly as
                    // typed.
                    ModuleManager.getInstance().startRegister(hostActivity, phone, null, password, code);
                }
            }
        } else if (id == refreshButton.getId()) {
            // Only requests a fresh code; this method does not redraw CheckView.
            ModuleManager.getInstance().startFetchCode(hostActivity);
        }else {
            // Any view other than confirm or refresh returns to the fast registration panel.
            DialogManager2.getInstance().showPwdRegisterPanel();
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        contentView =
                ResourceHelper.getInstance(hostActivity).getLayoutView("cyjh_pay_reg_check_layout");

        codeInput =
                (CustomText) ResourceHelper.getInstance(hostActivity).getWidgetView(contentView,
                        "cyjh_check_code_et");

        confirmButton =
                (TextView) ResourceHelper.getInstance(hostActivity).getWidgetView(contentView,
                        "cyjh_complete_check_bt");

        checkView =
                (CheckView) ResourceHelper.getInstance(hostActivity).getWidgetView(contentView,
                        "cyjh_checkview");

        refreshButton =
                (ImageView) ResourceHelper.getInstance(hostActivity).getWidgetView(contentView,
                        "cyjh_refresh_checkview");
        // Clears any earlier input each time the view is rebuilt.
        codeInput.setText("");
        // Replays a code that arrived before the view existed. With nothing stored, the null check
        // leaves the image unchanged.
        showValidation(validation);

        initListener();

        return contentView;
    }
}
