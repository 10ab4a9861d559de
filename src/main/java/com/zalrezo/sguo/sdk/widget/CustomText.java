/*
 * Builds EditText instances whose constructors first unwrap a PluginContext to its base context,
 * so the widget is created from that context rather than the plugin wrapper. Any other context is
 * passed through unchanged.
 */
package com.zalrezo.sguo.sdk.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.EditText;

import com.zalrezo.sguo.sdk.plugin.PluginContext;

/**
 * 输入框，若传入插件上下文则使用其基础上下文创建
 */
public class CustomText extends android.widget.EditText {

    public CustomText(Context context) {
        super(context instanceof PluginContext ? ((PluginContext) context).getBaseContext() : context);
    }

    public CustomText(Context context, AttributeSet attrs) {
        super(context instanceof PluginContext ? ((PluginContext) context).getBaseContext() : context, attrs);
    }

    public CustomText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context instanceof PluginContext ? ((PluginContext) context).getBaseContext() : context, attrs, defStyleAttr);
    }

    /**
     * The four-argument EditText constructor exists only from Lollipop onward, so this overload
     * must not be called on older devices.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public CustomText(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context instanceof PluginContext ? ((PluginContext) context).getBaseContext() : context, attrs, defStyleAttr, defStyleRes);
    }

}
