/*
 * Find-password panel where the user picks lookup by user name or by phone number from a
 * drop-down, types the account, and submits it for a bind-status query. The phoneMode flag is the
 * state shared between the handlers. onItemClick switches the input type, filters and label
 * through updateMode. onClick reads the flag to choose both the close target and the query. The
 * drop-down is a PopupWindow around a ListView built in code with two fixed entries. It is created
 * lazily on first open and dropped after each selection. Each submission shows a wait dialog and
 * starts ModuleManager.startBindStatus, with 13 for names and 12 for phone numbers.
 */
package com.zalrezo.sguo.sdk.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.PaintDrawable;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zalrezo.sguo.sdk.adapter.AccountListAdapter;
import com.zalrezo.sguo.sdk.base.BaseDialogFragment;
import com.zalrezo.sguo.sdk.dialog2.DialogManager2;
import com.zalrezo.sguo.sdk.dialog2.ModuleManager;
import com.zalrezo.sguo.sdk.plugin.ResourceHelper;
import com.zalrezo.sguo.sdk.util.CheckUtil;
import com.zalrezo.sguo.sdk.util.ToastUtil;
import com.zalrezo.sguo.sdk.util.UserUtil;
import com.zalrezo.sguo.sdk.util.Utils;
import com.zalrezo.sguo.sdk.widget.CustomText;

import java.util.ArrayList;
import java.util.List;

public final class FindPasswordFragment extends BaseDialogFragment implements
        View.OnClickListener, AdapterView.OnItemClickListener {

    private View contentView;

    private LinearLayout accountLayout;

    private ImageView accountIcon;

    private TextView accountLabel;

    private CustomText accountInput;

    private TextView closeButton;

    private TextView nextButton;

    private ImageView styleButton;

    private ListView accountListView;

    private AccountListAdapter accountAdapter;

    /**
     * Fixed two-entry list whose positions match onItemClick: position 0 is user name, position 1
     * is phone number.
     */
    private List<String> accountNames;

    /**
     * Null until first opened and reset to null after each selection, so every opening after a
     * selection builds a new window.
     */
    private PopupWindow accountPopup;

    /**
     * False means user-name mode, which matches the user icon set in onCreateView.
     */
    private boolean phoneMode = false;

    public FindPasswordFragment(Context context) {
        super(context);
    }

    /**
     * Records the mode, then swaps the icon, label and hint. Name mode also applies space
     * filtering. The phone branch leaves input type and length filter to onItemClick, which sets
     * them before calling here.
     */
    private void updateMode(boolean phone) {
        phoneMode = phone;
        if (phone) {
            accountIcon.setImageDrawable(null);
            accountIcon.setImageDrawable(ResourceHelper.getInstance(hostActivity).getDrawable("cyjh_pay_bg_phone_gray"));
            accountLabel.setText("手机号");
            accountInput.setHint(ResourceHelper.getInstance(hostActivity).getString("cyjh_reg_tel_hint"));
        } else {
            CheckUtil.inputFilterSpace(accountInput);
            accountIcon.setImageDrawable(ResourceHelper.getInstance(hostActivity).getDrawable("cyjh_pay_icon_user"));
            accountLabel.setText("用户名");
            accountInput.setHint(ResourceHelper.getInstance(hostActivity).getString("cyjh_reg_account_hint"));
        }
    }

    @Override
    public final void initListener() {
        closeButton.setOnClickListener(this);
        accountLayout.setOnClickListener(this);
        nextButton.setOnClickListener(this);
        accountListView.setOnItemClickListener(this);
        styleButton.setOnClickListener(this);

    }

    @Override
    public final void onClick(View v) {
        int id = v.getId();
        if (id == closeButton.getId()) {
            // Close returns to the login flow that matches the current mode: phone login in phone
            // mode, name login otherwise.
            if (phoneMode) {
                UserUtil.userloginByTel(hostActivity);
            } else {

                UserUtil.userloginByName(hostActivity);
            }

        } else if (id == accountLayout.getId() || id == styleButton.getId()) {
            // The popup width is the account row width minus 10 pixels, and the x offset of 5 in
            // showAsDropDown centres it under the row. For example, a 400 px row gives a 390 px
            // popup spanning x 5 to 395. The width is fixed when the window is created, so it uses
            // the row width measured at that moment.
            if (accountPopup == null) {
                accountPopup = new PopupWindow(accountListView,
                        (accountLayout.getWidth() - 10),
                        ViewGroup.LayoutParams.WRAP_CONTENT, true);
                accountPopup.setOutsideTouchable(true);
                accountPopup.setFocusable(true);

                // Giving the popup a background drawable lets it react to outside touches and the
                // back key on platform versions that require one.
                accountPopup.setBackgroundDrawable(new PaintDrawable());
            }
            accountPopup.showAsDropDown(accountLayout, 5, 0);

        } else if (id == nextButton.getId()) {
            String account = accountInput.getText().toString();
            // 0: 按用户名查找, 1: 按手机号查找
            int type = phoneMode ? 1 : 0;
            // User names are sent without a local format check. Only phone numbers are validated
            // before the wait dialog appears.
            if (type == 0) {
                DialogManager2 dialogManager = DialogManager2.getInstance();
                ResourceHelper.getInstance(hostActivity).getString(
                        "cyjh_get_binging_info_waiting");
                dialogManager.showWaitDialog(hostActivity);
                // The extra arguments differ by mode: names go with 13 and 2, phone numbers with
                // 12 and 0.
                ModuleManager.getInstance().startBindStatus(hostActivity, 13, account, 2);
            } else if (type == 1) {
                // An invalid number shows a toast only; no wait dialog is shown and no request is
                // started.
                if (!CheckUtil.isPhoneNumberValid(account)) {
                    ToastUtil.showToast(ResourceHelper.getInstance(hostActivity)
                            .getString("cyjh_check_tel_valid"), hostActivity);

                } else {
                    DialogManager2 dialogManager = DialogManager2.getInstance();
                    ResourceHelper.getInstance(hostActivity).getString(
                            "cyjh_get_binging_info_waiting");
                    dialogManager.showWaitDialog(hostActivity);
                    ModuleManager.getInstance().startBindStatus(hostActivity, 12, account, 0);
                }
            }
        }

    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
                                   Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        contentView = ResourceHelper.getInstance(hostActivity)
                .getLayoutView("cyjh_pay_find_pwd_layout");
        accountLayout = (LinearLayout) ResourceHelper.getInstance(hostActivity)
                .getWidgetView(contentView, "cyjh_pay_findpwd_accout_layout");
        accountIcon = (ImageView) ResourceHelper.getInstance(hostActivity)
                .getWidgetView(contentView, "cyjh_pay_findpwd_accout_img");
        accountLabel = (TextView) ResourceHelper.getInstance(hostActivity)
                .getWidgetView(contentView, "cyjh_pay_findpwd_accout_tv");
        accountInput = (CustomText) ResourceHelper.getInstance(hostActivity)
                .getWidgetView(contentView, "cyjh_pay_findpwd_account_ed");
        closeButton = (TextView) ResourceHelper.getInstance(hostActivity)
                .getWidgetView(contentView, "cyjh_float_close");
        nextButton = (TextView) ResourceHelper.getInstance(hostActivity)
                .getWidgetView(contentView, "cyjh_pay_findpwd_next_bt");
        styleButton = (ImageView) ResourceHelper.getInstance(hostActivity)
                .getWidgetView(contentView, "cyjh_pay_findpwd_style_bt");
        // The drop-down list is built in code rather than from the layout, with no scroll bar, a
        // transparent cache colour hint and a divider drawable.
        accountListView = new ListView(hostActivity);
        accountListView.setVerticalScrollBarEnabled(false);
        accountListView.setCacheColorHint(Color.TRANSPARENT);
        accountListView.setDivider(ResourceHelper.getInstance(hostActivity).getDrawable("cyjh_pay_login_line"));
        // Guarded because View.setBackground(Drawable) exists only from API level 16, so older
        // devices show the list without the drop background.
        if (Utils.hasJellyBean()) {
            accountListView.setBackground(ResourceHelper.getInstance(hostActivity).getDrawable("cyjh_pay_bg_login_drop"));
        }
        accountListView.setOnItemClickListener(this);

        accountIcon.setImageDrawable(ResourceHelper.getInstance(hostActivity).getDrawable("cyjh_pay_icon_user"));
        accountNames = new ArrayList<String>();
        accountNames.add("用户名");
        accountNames.add("手机号");
        accountAdapter = new AccountListAdapter(hostActivity, accountNames);
        accountListView.setAdapter(accountAdapter);

        initListener();
        return contentView;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The popup is dismissed and dropped before the choice is applied, so the next open
        // creates a fresh one.
        if (accountPopup != null) {
            accountPopup.dismiss();
            accountPopup = null;
        }
        switch (position) {
            case 0:
                accountInput.setInputType(InputType.TYPE_CLASS_TEXT);
                CheckUtil.inputFilterSpace(accountInput);
                // Text is cleared only when the mode actually changes, so choosing the current
                // mode again keeps what was typed.
                if (phoneMode) {
                    accountInput.setText("");
                }
                updateMode(false);
                break;

            case 1:
                accountInput.setInputType(InputType.TYPE_CLASS_NUMBER);
                // Phone mode caps input at 11 characters. setFilters replaces the field's whole
                // filter array, so any filters set earlier on it are replaced too.
                InputFilter[] filters = new InputFilter[] {new InputFilter.LengthFilter(11)};
                accountInput.setFilters(filters);
                if (!phoneMode) {
                    accountInput.setText("");
                }
                updateMode(true);
                break;
            default:
                break;
        }

    }

}
