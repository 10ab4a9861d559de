/*
 * Puts a floating logo view over other windows through the application's WindowManager, and takes
 * it down again. show first clears any views it added before, creates the logo once, and adds it
 * with mainParams. removeViews detaches each tracked view and also calls GuideUtil's removeGuide.
 * The static state records that the logo was shown; removeViews leaves state unchanged, so
 * showIfActive can put the logo back after a removal. One instance from getInstance holds the
 * window manager, the view list and the layout parameters.
 */
package com.zalrezo.sguo.sdk.dialog2;

import android.content.Context;
import android.graphics.PixelFormat;
import android.view.Gravity;
import android.view.WindowManager;

import com.zalrezo.sguo.sdk.base.FloatingView;
import com.zalrezo.sguo.sdk.logo.LogoFloatView;
import com.zalrezo.sguo.sdk.util.GuideUtil;
import com.zalrezo.sguo.sdk.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

public final class OverlayManager {
    public static int          fromStatus      = -1;
    
    private WindowManager      mWindowManager;
    /**
     * Holds only the views this class has added to the window manager; removeViews empties it.
     */
    private List<FloatingView> views           = new ArrayList<FloatingView>();
    
    private WindowManager.LayoutParams mainParams; 
    private WindowManager.LayoutParams fullParams;
    private WindowManager.LayoutParams cornerParams;
    
    private LogoFloatView overlayView;
    
    private static OverlayManager instance  = null;//本类单例
    /**
     * Starts at -1 and is set to 1 only by show; nothing in this class resets it.
     */
    private static int            state     = -1;

    private OverlayManager() {
        // The window is not focusable, so it takes no key focus and input keeps going to the
        // window below. Wrap content keeps it the size of the logo.
        this.mainParams = new WindowManager.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT, 
                WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.TYPE_PHONE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.RGBA_8888);
        this.mainParams.gravity = Gravity.CENTER_VERTICAL | Gravity.LEFT;
        
        this.fullParams = new WindowManager.LayoutParams();
        this.fullParams.type   = WindowManager.LayoutParams.TYPE_PHONE;
        this.fullParams.format = PixelFormat.RGBA_8888; 
        this.fullParams.width  = WindowManager.LayoutParams.MATCH_PARENT;
        this.fullParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        this.fullParams.windowAnimations = android.R.style.Animation_Dialog;
        
        this.cornerParams = new WindowManager.LayoutParams();
        this.cornerParams.type = WindowManager.LayoutParams.TYPE_PHONE;
        this.cornerParams.format = PixelFormat.RGBA_8888; 
        this.cornerParams.width  = WindowManager.LayoutParams.WRAP_CONTENT;
        this.cornerParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        this.cornerParams.gravity =  Gravity.RIGHT | Gravity.TOP;
        // With TOP and RIGHT gravity, x and y are offsets of 60 pixels in from the right and top
        // edges.
        this.cornerParams.x      = 60; 
        this.cornerParams.y      = 60;
    }

    /**
     * 单例，返回一个实例
     */
    public static OverlayManager getInstance() {
        if (instance == null) {
            instance = new OverlayManager();
        }
        return instance;
    }

    public final void removeViews() {
        for (FloatingView view : this.views) {
            // The parent check skips views that are already detached, since
            // WindowManager.removeView throws for a view it does not hold. mWindowManager is set
            // whenever the list has views, because show assigns it before the first add.
            if (view != null && view.getParent() != null) {
                this.mWindowManager.removeView(view);
            }
        }
        GuideUtil.getInstance().removeGuide();
        this.views.clear();
    }
    
    public final void show(Context context) {
        this.removeViews();
        if (this.overlayView == null) {
            this.overlayView = new LogoFloatView(context);
            this.mWindowManager = (WindowManager) context.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        }
        
        // removeViews has just detached the logo, so it is re-added on each call.
        if (this.overlayView.getParent() == null) {
            this.overlayView.setWindowLayoutParams(this.mainParams);
            this.mWindowManager.addView(this.overlayView, this.mainParams);
            this.views.add(this.overlayView); 
            this.overlayView.startPushDelay();
        }
        
        // 1: the logo view was shown last
        state = 1;
    }
    
    /**
     * Only state 1 leads to show; the starting value -1 does nothing beyond the log line.
     */
    public final void showIfActive(Context context) {
        LogUtil.out(state);
        switch (state) {
            case 1:
                this.show(context);
                break;
        }
    }
}
