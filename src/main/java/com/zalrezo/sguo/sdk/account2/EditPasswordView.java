/*
 * Lets a logged-in user change the password by typing the old one and the new one twice. onCreate
 * fills the avatar and account name from UserUtil's login result, so a login result must already
 * exist when the dialog is created. On commit, onClick compares the two new entries and, only if
 * they match, hands the change to ModuleManager.startModifyPassword and clears all three fields.
 * The return button and the back key both close through clearEditPasswordDialog.
 */
package com.zalrezo.sguo.sdk.account2;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalrezo.sguo.sdk.base.BaseLoadDialog;
import com.zalrezo.sguo.sdk.dialog2.DialogManager2;
import com.zalrezo.sguo.sdk.dialog2.ImageLoader;
import com.zalrezo.sguo.sdk.dialog2.ModuleManager;
import com.zalrezo.sguo.sdk.plugin.ResourceHelper;
import com.zalrezo.sguo.sdk.util.CheckUtil;
import com.zalrezo.sguo.sdk.util.ToastUtil;
import com.zalrezo.sguo.sdk.util.UserUtil;
import com.zalrezo.sguo.sdk.widget.CustomText;

/**
 * 编辑密码
 *
 */
public final class EditPasswordView extends BaseLoadDialog implements View.OnClickListener {

    private View contentView;
    private ImageView userIcon;// 用户头像
    private TextView accountText;// 账号名
    private CustomText oldPasswordInput;// 原密码
    private CustomText newPasswordInput;// 新密码
    private CustomText againPasswordInput;// 重复新密码
    private TextView commitButton;// 提交
    private TextView returnButton;// 返回

    public EditPasswordView(Context context) {
        super(context);
    }

    @Override
    public final View getContentView() {
        return null;
    }

    @Override
    public final View getEmptyView() {
        return null;
    }

    @Override
    public final View getLoadingView() {
        return null;
    }

    @Override
    public final View getLoadFailedView() {
        return null;
    }

    @Override
    public final void onClick(View view) {

        int id = view.getId();

        // 提交修改
        if (id == commitButton.getId()) {

            // Unlike the other password dialogs, no trim is applied to these values.
            String oldPassword = oldPasswordInput.getText().toString();
            String newPassword = newPasswordInput.getText().toString();
            String againPwd = againPasswordInput.getText().toString();

            // 如果两次密码不一致
            if (!newPassword.equals(againPwd)) {
                ToastUtil.showToast("两次输入的密码不一致", mContext);
            }
            // 否则通知SDK主体业务
            else {

                // The arguments go new password first, then old password. No result callback is
                // registered in this method.
                ModuleManager.getInstance().startModifyPassword(mContext,  newPassword,oldPassword);

                // 清空密码框
                oldPasswordInput.setText("");
                newPasswordInput.setText("");
                againPasswordInput.setText("");
            }

        }
        // 关闭
        else {
            // Any click other than commit lands here; besides commit only the return button has
            // this listener, so in practice this closes the dialog.
            DialogManager2.getInstance().clearEditPasswordDialog();
        }

    }

    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        contentView = ResourceHelper.getInstance(mContext).getLayoutView("cyjh_pay_edit_password_layout");
        setContentView(contentView);

        // 根据布局xml，获取对应的对象引用，添加监听

        userIcon = (ImageView) ResourceHelper.getInstance(mContext).getWidgetView(contentView, "cyjh_modify_userico_iv");
        accountText = (TextView) ResourceHelper.getInstance(mContext).getWidgetView(contentView, "cyjh_modify_account_tv");
        oldPasswordInput = (CustomText) ResourceHelper.getInstance(mContext).getWidgetView(contentView, "cyjh_modify_oldpwd_ed");
        newPasswordInput = (CustomText) ResourceHelper.getInstance(mContext).getWidgetView(contentView, "cyjh_modify_newpwd_ed");
        againPasswordInput = (CustomText) ResourceHelper.getInstance(mContext).getWidgetView(contentView, "cyjh_modify_againpwd_ed");
        commitButton = (TextView) ResourceHelper.getInstance(mContext).getWidgetView(contentView, "cyjh_modify_commit_bt");
        returnButton = (TextView) ResourceHelper.getInstance(mContext).getWidgetView(contentView, "cyjh_pay_return");

        CheckUtil.inputFilterSpace(oldPasswordInput);
        CheckUtil.inputFilterSpace(newPasswordInput);
        CheckUtil.inputFilterSpace(againPasswordInput);

        // The avatar is loaded from the login result's image, with the packaged person drawable as
        // the third argument to display.
        ImageLoader imageLoader = new ImageLoader();

        // 图片加载逻辑
        imageLoader.display(userIcon, UserUtil.getLoginResult().getImg(), ResourceHelper.getInstance(mContext).getDrawable("cyjh_pay_person_img"));

        accountText.setText(UserUtil.getLoginResult().getUsername());

        commitButton.setOnClickListener(this);
        returnButton.setOnClickListener(this);

    }

    @Override
    public final boolean dispatchKeyEvent(KeyEvent event) {
        // Back clears the edit-password dialog, as the return button does. dispatchKeyEvent sees
        // both down and up events, so this can run twice per press. The event still reaches super.
        switch (event.getKeyCode()) {
            case KeyEvent.KEYCODE_BACK:
                DialogManager2.getInstance().clearEditPasswordDialog();
                break;
            default:
                break;
        }
        return super.dispatchKeyEvent(event);
    }
}
