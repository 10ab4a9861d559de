/*
 * Looks up plugin resources by name through one shared PluginContext built on the application
 * context, so callers can fetch colors, drawables, strings, layouts and view ids without compiled
 * resource constants. Each getter turns the name into an id with getIdentifier, using the plugin
 * package name, and then reads the resource from the plugin Resources.
 */
package com.zalrezo.sguo.sdk.plugin;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;

public class ResourceHelper
{
    private static ResourceHelper instance      = null;
    private static PluginContext  pluginContext = null;

    private ResourceHelper(PluginContext context)
    {
        pluginContext = context;
    }

    /**
     * Any Context may be passed, because only its application context is used, and only on the
     * first call that builds the instance.
     */
    public static ResourceHelper getInstance(Context context)
    {
        if (null == instance || null == pluginContext)
        {
            synchronized (ResourceHelper.class)
            {
                if (null == instance)
                    instance = new ResourceHelper(new PluginContext(context.getApplicationContext(), false));
            }
        }
        return instance;
    }

    public final int getColor(String resourceName)
    {
        // getIdentifier returns 0 for an unknown name, and getColor(0) then throws
        // Resources.NotFoundException; the other getters fail the same way.
        int resId = pluginContext.getResources().getIdentifier(resourceName, "color", pluginContext.getPackageName());
        return pluginContext.getResources().getColor(resId);
    }

    public final Drawable getDrawable(String resourceName)
    {
        int resId = pluginContext.getResources().getIdentifier(resourceName, "drawable", pluginContext.getPackageName());
        return pluginContext.getResources().getDrawable(resId);
    }

    public final View getLayoutView(String resourceName)
    {
        int layoutId = pluginContext.getResources().getIdentifier(resourceName, "layout", pluginContext.getPackageName());
        // The inflater comes from PluginContext, so the inflated layout reads plugin resources and
        // themes.
        LayoutInflater inflat = (LayoutInflater) pluginContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // With a null root, the inflated view has no parent and is returned as is, so it still has
        // to be attached by the caller.
        return inflat.inflate(pluginContext.getResources().getLayout(layoutId), null);
    }

    public final String getString(String resourceName)
    {
        int resId = pluginContext.getResources().getIdentifier(resourceName, "string", pluginContext.getPackageName());
        return pluginContext.getResources().getString(resId);
    }

    public final View getWidgetView(View layout, String resourceName)
    {
        // The id is resolved in the plugin package, so the layout passed in should itself have
        // been inflated from plugin resources.
        int viewId = pluginContext.getResources().getIdentifier(resourceName, "id", pluginContext.getPackageName());
        return layout.findViewById(viewId);
    }
}
