/*
 * Floating logo built on FloatingView with the application context, while the caller's context is
 * kept for the account-center dialog. createContentView must run first: it fills screenMetrics,
 * finds the buttons by resource name and creates the badges that later steps use. Drag and touch
 * callbacks pick the left or right button by comparing rawX with half the screen width and pin the
 * logo to an edge. onTouchUp starts a Timer whose HideTimerTask collapses the panel through
 * LogoHandler, and DelayedPushThread also posts to that handler. The attach and detach callbacks
 * register and unregister LogoMsgReceiver, which updates the badges the view shares with it.
 */
package com.zalrezo.sguo.sdk.logo;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.TextView;

import com.zalrezo.sguo.sdk.base.FloatingView;
import com.zalrezo.sguo.sdk.dialog2.DialogManager2;
import com.zalrezo.sguo.sdk.plugin.ResourceHelper;
import com.zalrezo.sguo.sdk.util.UserUtil;
import com.zalrezo.sguo.sdk.util.Utils;
import com.readystatesoftware.viewbadger.BadgeView;

import java.util.Timer;

/**
 * 浮标View，附属于指定Context。
 */
public final class LogoFloatView extends FloatingView implements View.OnClickListener {

    /**
     * True while the handle panel is shown. Only expand and collapse change it; LogoClickListener
     * and onDragEnd read it to choose the selected background.
     */
    boolean expanded = false;
    /**
     * The constructor argument, kept unchanged; its only use is opening the account-center dialog
     * in onClick.
     */
    private Context hostContext; // 浮标宿主Context
    private View contentView;
    private TextView rightButton;
    private TextView leftButton;
    private View handleView;
    /**
     * Delay before HideTimerTask first runs, counted from the finger lifting in onTouchUp.
     */
    private long hideDelayMillis = 5000;
    private TextView userButton;
    private TextView helpButton;
    private TextView msgButton;
    /**
     * HideTimerTask cancels and nulls this timer. onDragStart and onTouchUp also cancel any
     * existing timer before replacing it, so these paths leave at most one live timer.
     */
    public Timer timer; // 浮标渐隐计时器
    /**
     * Filled in createContentView. expand, collapse, onDragEnd, onTouchUp and LogoMsgReceiver all
     * compare rawX with widthPixels / 2, so each of them needs createContentView to have run.
     */
    DisplayMetrics screenMetrics;
    /**
     * The three badges stay null until createContentView runs; LogoMsgReceiver checks leftBadge
     * for that reason.
     */
    BadgeView leftBadge;
    BadgeView msgBadge;
    BadgeView rightBadge;

    /**
     * A single receiver per view. receiverRegistered keeps onDetachedFromWindow from unregistering
     * a receiver that was never registered, which Android rejects with IllegalArgumentException.
     */
    private BroadcastReceiver msgReceiver = new LogoMsgReceiver(this);
    private boolean receiverRegistered = false;

    /**
     * 格式化title，标题，用户字样
     */
    private void styleUserButton() {
        // Restores the normal user icon and colour. setBounds is required because
        // setCompoundDrawables draws nothing for a drawable that has no bounds.
        Drawable defultUserIcon = ResourceHelper.getInstance(mContext).getDrawable(
                "cyjh_pay_logo_user");
        defultUserIcon.setBounds(0, 0, defultUserIcon.getMinimumWidth(),
                defultUserIcon.getMinimumHeight());
        userButton.setCompoundDrawables(null, defultUserIcon, null, null);
        userButton.setTextColor(ResourceHelper.getInstance(mContext)
                .getColor("cyjh_pay_logo"));
    }

    /**
     * Walks the ContextWrapper chain through getBaseContext until it reaches an Activity. It
     * returns null if the chain ends at a context that is not a wrapper.
     */
    private Activity findActivity(Context context) {
        Activity activity = null;

        while (context != null) {
            if (context instanceof Activity) {
                activity = (Activity) context;
                break;
            }
            if (context instanceof ContextWrapper) {
                context = ((ContextWrapper) context).getBaseContext();
            } else {
                return activity;
            }
        }

        return activity;
    }

    /**
     * 格式化title，标题，帮助字样
     */
    private void styleHelpButton() {
        // Restores the normal help icon and colour, using the same bounds pattern as
        // styleUserButton.
        Drawable defultHelpIcon = ResourceHelper.getInstance(mContext).getDrawable(
                "cyjh_pay_logo_help");
        defultHelpIcon.setBounds(0, 0, defultHelpIcon.getMinimumWidth(),
                defultHelpIcon.getMinimumHeight());
        helpButton.setCompoundDrawables(null, defultHelpIcon, null, null);
        helpButton.setTextColor(ResourceHelper.getInstance(mContext).getColor(
                "cyjh_pay_logo"));

    }

    /**
     * 格式化title，标题，消息字样
     */
    private void styleMsgButton() {
        // Restores the normal message icon and colour, using the same bounds pattern.
        Drawable defultMsgIcon = ResourceHelper.getInstance(mContext).getDrawable(
                "cyjh_pay_logo_mes");
        defultMsgIcon.setBounds(0, 0, defultMsgIcon.getMinimumWidth(),
                defultMsgIcon.getMinimumHeight());
        msgButton.setCompoundDrawables(null, defultMsgIcon, null, null);
        msgButton.setTextColor(ResourceHelper.getInstance(mContext).getColor(
                "cyjh_pay_logo"));
    }

    /**
     * 构造方法
     *
     * @param context 浮标宿主Context
     */
    public LogoFloatView(Context context) {
        // 注意目前无法实现在ApplicationContext中显示浮标
        super(context.getApplicationContext());
        // Rejects a context equal to its own application context; the view itself already runs on
        // the application context, so the host has to be a separate context.
        if (context.getClass().equals("Application")
                || context.equals(context.getApplicationContext())) {
            throw new IllegalArgumentException(
                    "LogoFloat iew of Context can't be ApplicationContext!!!");
        }
        this.hostContext = context;
    }

    /**
     * 展开操作
     */
    public final void expand() {
        // Chooses the side by rawX. For example, with a width of 1080, a rawX of 300 is below 540,
        // so the left button gets the selected background. setBackground exists only from API 16,
        // hence the hasJellyBean guard.
        handleView.setVisibility(View.VISIBLE);

        if (rawX < screenMetrics.widthPixels / 2) {
            if (Utils.hasJellyBean()) {
                leftButton.setBackground(ResourceHelper.getInstance(mContext)
                        .getDrawable("cyjh_pay_left_logo_select"));
            }
        } else {
            if (Utils.hasJellyBean()) {
                rightButton.setBackground(ResourceHelper.getInstance(mContext)
                        .getDrawable("cyjh_pay_left_logo_select"));
            }
        }
        expanded = true;
    }

    /**
     * 折叠操作
     */
    public final void collapse() {
        // Mirrors expand, hiding the handle and restoring the normal background. LogoHandler calls
        // it for message 1.
        handleView.setVisibility(View.GONE);
        if (rawX < screenMetrics.widthPixels / 2) {
            if (Utils.hasJellyBean()) {
                leftButton.setBackground(ResourceHelper.getInstance(mContext)
                        .getDrawable("cyjh_pay_left_logo"));
            }
        } else {
            if (Utils.hasJellyBean()) {
                rightButton.setBackground(ResourceHelper.getInstance(mContext)
                        .getDrawable("cyjh_pay_left_logo"));
            }
        }
        expanded = false;
    }

    /**
     * The no-argument Handler constructor binds to the Looper of the thread that constructs this
     * view, so messages from DelayedPushThread and HideTimerTask run there.
     */
    @SuppressLint("HandlerLeak")
    Handler handler = new LogoHandler(this);

    /**
     * 推送检查
     */
    public final void startPushDelay() {
        // Each call starts a new thread; nothing stops several from running at once.
        new DelayedPushThread(this).start();
    }

    /**
     * 创建浮标视图，初始化按钮与角标
     */
    @Override
    public final View createContentView() {
        // The fresh DisplayMetrics is filled by getMetrics, or replaced by the resources' metrics
        // when mContext is an Application.
        screenMetrics = new DisplayMetrics();
        if (mContext instanceof Application) {
            screenMetrics = mContext.getApplicationContext().getResources()
                    .getDisplayMetrics();
        } else {
            // This relies on findActivity reaching an Activity from mContext.
            findActivity(mContext).getWindowManager().getDefaultDisplay()
                    .getMetrics(screenMetrics);
        }

        // Every view is looked up by its resource name through ResourceHelper, so these names must
        // match the layout.
        contentView = ResourceHelper.getInstance(mContext).getLayoutView(
                "cyjh_pay_logo_view_layout");
        leftButton = (TextView) ResourceHelper.getInstance(mContext).getWidgetView(
                contentView, "cyjh_pay_logo_bt");
        handleView = ResourceHelper.getInstance(mContext).getWidgetView(contentView,
                "cyjh_pay_logo_handle_view");
        userButton = (TextView) ResourceHelper.getInstance(mContext).getWidgetView(
                contentView, "cyjh_pay_logo_user_bt");
        helpButton = (TextView) ResourceHelper.getInstance(mContext).getWidgetView(
                contentView, "cyjh_pay_logo_help_bt");
        msgButton = (TextView) ResourceHelper.getInstance(mContext).getWidgetView(
                contentView, "cyjh_pay_logo_msg_bt");
        rightButton = (TextView) ResourceHelper.getInstance(mContext).getWidgetView(
                contentView, "cyjh_pay_logo_right_bt");

        // Red 10x10 dots. leftBadge keeps the BadgeView default position, while msgBadge and
        // rightBadge sit at the top left.
        leftBadge = new BadgeView(mContext, leftButton);
        leftBadge.setBadgeBackgroundColor(Color.RED);
        leftBadge.setWidth(10);
        leftBadge.setHeight(10);

        msgBadge = new BadgeView(mContext, msgButton);
        msgBadge.setBadgeBackgroundColor(Color.RED);
        msgBadge.setWidth(10);
        msgBadge.setHeight(10);
        msgBadge.setBadgePosition(BadgeView.POSITION_TOP_LEFT);
        msgBadge.setBadgeMargin(0);

        rightBadge = new BadgeView(mContext, rightButton);
        rightBadge.setBadgeBackgroundColor(Color.RED);
        rightBadge.setWidth(10);
        rightBadge.setHeight(10);
        rightBadge.setBadgePosition(BadgeView.POSITION_TOP_LEFT);

        // The view starts collapsed, showing only the left button.
        handleView.setVisibility(View.GONE);
        rightButton.setVisibility(View.GONE);
        leftButton.setVisibility(View.VISIBLE);

        userButton.setOnClickListener(this);
        helpButton.setOnClickListener(this);
        msgButton.setOnClickListener(this);

        clickListener = new LogoClickListener(this);
        return contentView;
    }

    /**
     * 拖拽结束动效：将浮标定位至手机两侧
     */
    @Override
    public final void onDragEnd() {
        // Without a login result the side and badge layout are skipped entirely. With a width of
        // 1080, a rawX of 700 is above 540, so the right button and right-side handle art are
        // used.
        super.onDragEnd();
        if (UserUtil.getLoginResult() == null) {
            return;
        }
        if (rawX > screenMetrics.widthPixels / 2) {
            leftButton.setVisibility(View.GONE);
            rightButton.setVisibility(View.VISIBLE);
            leftBadge.hide();
            if (Utils.hasJellyBean()) {
                rightButton.setBackground(ResourceHelper.getInstance(mContext)
                        .getDrawable("cyjh_pay_left_logo"));
                handleView.setBackground(ResourceHelper.getInstance(mContext)
                        .getDrawable("cyjh_pay_bg_logo_right"));
            }
            // A badge shows only for a positive count, so 0 and -1 both hide it.
            if (UserUtil.getLoginResult().getMsgCount() > 0) {
                rightBadge.show();
            } else {
                rightBadge.hide();
            }
            // Re-applies the selected look so that a drag while expanded does not reset the button
            // to normal.
            if (expanded) {
                if (Utils.hasJellyBean()) {
                    rightButton.setBackground(ResourceHelper.getInstance(mContext)
                            .getDrawable("cyjh_pay_left_logo_select"));
                }
            }
        } else {
            leftButton.setVisibility(View.VISIBLE);
            rightButton.setVisibility(View.GONE);
            rightBadge.hide();

            if (UserUtil.getLoginResult().getMsgCount() > 0) {
                leftBadge.show();
            } else {
                leftBadge.hide();
            }

            if (Utils.hasJellyBean()) {
                leftButton.setBackground(ResourceHelper.getInstance(mContext)
                        .getDrawable("cyjh_pay_left_logo"));
                handleView.setBackground(ResourceHelper.getInstance(mContext)
                        .getDrawable("cyjh_pay_bg_logo_open"));
                if (expanded) {
                    leftButton.setBackground(ResourceHelper.getInstance(mContext)
                            .getDrawable("cyjh_pay_left_logo_select"));
                }
            }
        }

        // Within 10 px of the left screen edge, the left button switches to its hidden-state art.
        final int XY[] = new int[2];
        this.getLocationOnScreen(XY);
        if (XY[0] <= 10) {
            if (Utils.hasJellyBean()) {
                leftButton.setBackground(ResourceHelper.getInstance(mContext)
                        .getDrawable("cyjh_pay_left_logo_hide"));
            }
        }
        // With a width of 1080, any rawX above 1024 pins the logo to x = 1080. The 56 is in raw
        // pixels, not dp.
        if (rawX > (screenMetrics.widthPixels - 56)) {
            if (Utils.hasJellyBean()) {
                rightButton.setBackground(ResourceHelper.getInstance(mContext)
                        .getDrawable("cyjh_pay_right_logo_hide"));
            }
            setPositionX(screenMetrics.widthPixels);
        }
    }

    @Override
    protected final void onDragStart() {
        // Cancels a pending auto-collapse so the panel cannot close in the middle of a drag.
        super.onDragStart();
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    /**
     * These four overrides supply no views; the layout comes only from createContentView.
     */
    @Override
    public final View getLoadingView() {
        return null;
    }

    @Override
    public final View getLoadFailedView() {
        return null;
    }

    @Override
    public final View getEmptyView() {
        return null;
    }

    @Override
    public final View getContentView() {
        return null;
    }

    /**
     * 此处实现浮标手指松开时的延迟隐藏功能
     */
    @Override
    public final void onTouchUp() {
        // The left-edge threshold here is 15 px, compared with 10 px in onDragEnd, and the logo is
        // also moved to x = 0.
        super.onTouchUp();


        final int XY[] = new int[2];
        this.getLocationOnScreen(XY);
        if (XY[0] <= 15) {
            if (Utils.hasJellyBean()) {
                leftButton.setBackground(ResourceHelper.getInstance(mContext)
                        .getDrawable("cyjh_pay_left_logo_hide"));
            }
            setPositionX(0);
        }
        if (rawX > (screenMetrics.widthPixels - 56)) {
            if (Utils.hasJellyBean()) {
                rightButton.setBackground(ResourceHelper.getInstance(mContext)
                        .getDrawable("cyjh_pay_right_logo_hide"));
            }
            setPositionX(screenMetrics.widthPixels);
        }
        // 展开状态下延迟自动折叠
        if (handleView.getVisibility() == View.VISIBLE) {
            // Each touch-up while expanded restarts the countdown. The first run comes after
            // hideDelayMillis, and HideTimerTask then cancels the timer.
            if (timer != null) {
                timer.cancel();
                timer = null;
            }
            timer = new Timer();
            timer.schedule(new HideTimerTask(this), hideDelayMillis, 60000);
        }
    }

    /**
     * 根据未读消息数显示角标，并注册消息广播
     */
    @Override
    protected final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Returns before registering, so receiverRegistered stays false and detach skips the
        // unregister.
        if (UserUtil.getLoginResult() == null) {
            return;
        }
        // Initial badges come from the stored count; rightBadge is left unchanged here.
        if (UserUtil.getLoginResult().getMsgCount() > 0) {
            leftBadge.show();
            msgBadge.show();
        } else {
            leftBadge.hide();
            msgBadge.hide();
        }
        IntentFilter filter = new IntentFilter();
        // Only broadcasts with exactly this action string reach LogoMsgReceiver.
        filter.addAction("com.zalrezo.sguo.sdk.service.msg");
        mContext.registerReceiver(msgReceiver, filter);
        receiverRegistered = true;
    }

    /**
     * 点击效果
     */
    @Override
    public final void onClick(View v) {
        // radioIndex is 1 for the user button, 2 for help and 3 for any other view. The clicked
        // button gets the hover icon and colour, and the other two are reset.
        int radioIndex = 0;
        if (v.getId() == userButton.getId()) {
            Drawable defultUserIcon = ResourceHelper.getInstance(mContext).getDrawable(
                    "cyjh_pay_logo_user_hover");
            defultUserIcon.setBounds(0, 0, defultUserIcon.getMinimumWidth(),
                    defultUserIcon.getMinimumHeight());
            userButton.setCompoundDrawables(null, defultUserIcon, null, null);
            userButton.setTextColor(ResourceHelper.getInstance(mContext).getColor(
                    "cyjh_pay_logo_hover"));

            styleHelpButton();
            styleMsgButton();
            radioIndex = 1;
        } else if (v.getId() == helpButton.getId()) {
            Drawable defultHelpIcon = ResourceHelper.getInstance(mContext).getDrawable(
                    "cyjh_pay_logo_help_hover");
            defultHelpIcon.setBounds(0, 0, defultHelpIcon.getMinimumWidth(),
                    defultHelpIcon.getMinimumHeight());
            helpButton.setCompoundDrawables(null, defultHelpIcon, null, null);
            helpButton.setTextColor(ResourceHelper.getInstance(mContext).getColor(
                    "cyjh_pay_logo_hover"));

            styleMsgButton();
            styleUserButton();
            radioIndex = 2;
        } else {
            Drawable defultMsgIcon = ResourceHelper.getInstance(mContext).getDrawable(
                    "cyjh_pay_logo_mes_hover");
            defultMsgIcon.setBounds(0, 0, defultMsgIcon.getMinimumWidth(),
                    defultMsgIcon.getMinimumHeight());
            msgButton.setCompoundDrawables(null, defultMsgIcon, null, null);
            msgButton.setTextColor(ResourceHelper.getInstance(mContext).getColor(
                    "cyjh_pay_logo_hover"));

            styleHelpButton();
            styleUserButton();
            radioIndex = 3;
        }

        // The dialog is opened with the host context rather than the application context.
        DialogManager2.getInstance().showAccountCenterDialog(hostContext, radioIndex);
    }

    @Override
    protected final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // This pairs with onAttachedToWindow and clears the flag so a second detach does nothing.
        if (receiverRegistered) {
            mContext.unregisterReceiver(msgReceiver);
            receiverRegistered = false;
        }
    }

}
