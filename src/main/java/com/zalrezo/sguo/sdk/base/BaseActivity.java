/*
 * Registers each created activity with ActivityStack, sets its orientation and window flags from
 * PayConstants, and ties the overlay to whether the app is in the foreground.
 * PayConstants.ISACTIVE is shared state across all activities. onResume shows the overlay once per
 * foreground period, and only after a login result exists. onStop removes the overlay and clears
 * the flag only when another package's task is on top, so moving between this app's own activities
 * leaves the overlay in place.
 */
package com.zalrezo.sguo.sdk.base;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.ActivityManager.RunningTaskInfo;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import com.zalrezo.sguo.sdk.constants.PayConstants;
import com.zalrezo.sguo.sdk.dialog2.ActivityStack;
import com.zalrezo.sguo.sdk.dialog2.OverlayManager;
import com.zalrezo.sguo.sdk.model.ScreenType;
import com.zalrezo.sguo.sdk.util.UserUtil;

import java.util.List;

/**
 * 全局Activity的基类,负责屏幕方向和FLAG的设置
 */
public class BaseActivity extends Activity {

    /**
     * 判断app是否处于前台(判断当前runningTask的第一个activity是不是本应用activity)
     */
    public static boolean isAppOnForeground(Context context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        String packageName = context.getPackageName();
        // Only the single topmost task is requested; an empty list counts as foreground, so onStop
        // then keeps the overlay.
        List<RunningTaskInfo> runningTasks = activityManager.getRunningTasks(1);
        if (runningTasks.isEmpty()) {
            return true;
        }
        RunningTaskInfo lastTopTask = runningTasks.get(0);
        // The app is in front only when the top activity of that task belongs to this app's own
        // package.
        return lastTopTask.topActivity.getPackageName().equals(packageName);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityStack.getInstance();
        ActivityStack.addActivity(this);
        if (PayConstants.CURRENT_SCREEN_TYPE == ScreenType.SCREEN_LAND) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        // Window features must be requested before any content is set, so subclasses must call
        // setContentView only after super.onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (PayConstants.FULL_SCREEN) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // ISACTIVE keeps later resumes from showing the overlay again until onStop resets it after
        // the app leaves the foreground.
        if (UserUtil.getLoginResult() != null && !PayConstants.ISACTIVE) {
            OverlayManager.getInstance().showIfActive(this);
            PayConstants.ISACTIVE = true;
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // 程序切后台了的操作
        if (!isAppOnForeground(this)) {
            OverlayManager.getInstance().removeViews();
            PayConstants.ISACTIVE = false;
        }
    }
}
