/*
 * Wraps a host Context so that class loading, assets, resources, package name, themes and layout
 * inflation come from a plugin archive in the app's files directory. The constructor builds a
 * DexClassLoader and an AssetManager over the same file, then a Resources object on top of the
 * AssetManager. Each override returns these plugin objects, falling back to the wrapped context
 * when useBaseContext is true or the object is null. Reporting the plugin package name lets
 * Resources.getIdentifier resolve names inside the plugin's resources.
 */
package com.zalrezo.sguo.sdk.plugin;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.PackageManager.NameNotFoundException;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.content.res.Resources.Theme;
import android.os.Build;
import android.view.LayoutInflater;

import com.zalrezo.sguo.sdk.constants.PayConstants;

import java.io.File;
import java.lang.reflect.Method;

import dalvik.system.DexClassLoader;

public final class PluginContext extends ContextWrapper
{
    private DexClassLoader classLoader    = null;
    private AssetManager   assetManager   = null;
    private Resources      resources      = null;
    private Theme          pluginTheme    = null;
    /**
     * Defaults to true, but the constructor sets it to false, so every override below takes the
     * plugin branch.
     */
    private boolean        useBaseContext = true;

    @SuppressWarnings("deprecation")
    public PluginContext(Context context, boolean useBase)
    {
        super(context);

        // the plugin resources are always used, whatever useBase says
        useBaseContext = false;

        File fileDir = context.getApplicationContext().getFilesDir();
        // The archive is expected at the files directory plus "/" plus PayConstants.SG_RES_URI,
        // and it must be in place before this constructor runs.
        String dexPath = fileDir.getAbsolutePath() + "/" + PayConstants.SG_RES_URI;

        String dexOutPath = fileDir.getAbsolutePath();
        // Optimized dex output goes into the same files directory. The host loader is the parent,
        // so under normal parent-first delegation any class the host already has is loaded from
        // the host.
        classLoader = new DexClassLoader(dexPath, dexOutPath, null, context.getClassLoader());

        try
        {
            // AssetManager is built reflectively, and the hidden addAssetPath method registers the
            // archive so its resources and assets can be found.
            assetManager = AssetManager.class.newInstance();
            Method addAssetPath = assetManager.getClass().getMethod("addAssetPath", String.class);
            addAssetPath.invoke(assetManager, dexPath);
        } catch (Exception e)
        { }

        Resources superRes = context.getResources();
        // Display metrics and configuration are copied from the host, so density and locale
        // qualifiers resolve the same way as in the host app.
        resources = new Resources(assetManager, superRes.getDisplayMetrics(), superRes.getConfiguration());
    }

    @Override
    public Context createPackageContext(String packageName, int flags) throws NameNotFoundException
    {
        return super.createPackageContext(packageName, flags);
    }

    @Override
    public AssetManager getAssets()
    {
        if (useBaseContext)
            return super.getAssets();

        if (null == this.assetManager)
            return super.getAssets();
        return this.assetManager;
    }

    @Override
    public ClassLoader getClassLoader()
    {
        if (useBaseContext)
            return super.getClassLoader();

        if (null == this.classLoader)
            return super.getClassLoader();
        return this.classLoader;
    }

    @Override
    public String getPackageName()
    {
        if (useBaseContext)
            return super.getPackageName();

        // Resource-name lookups pass this value to getIdentifier, so it has to match the package
        // recorded in the plugin archive.
        return PayConstants.SG_RES_PACKAGE_NAME;
    }

    @Override
    public Resources getResources()
    {
        if (useBaseContext)
            return super.getResources();

        if (null == this.resources)
            return super.getResources();
        return this.resources;
    }

    @Override
    public Object getSystemService(String name)
    {
        if (!useBaseContext)
        {
            try
            {
                // Only the layout inflater is replaced. It is built bound to this context, so the
                // views it inflates read plugin resources and themes. SDK 23 and later use the
                // PhoneLayoutInflater constructor; older versions use
                // PolicyManager.makeNewLayoutInflater. Any reflective failure falls through to the
                // wrapped context's service.
                if (name.equals(Context.LAYOUT_INFLATER_SERVICE))
                {
                    if (Build.VERSION.SDK_INT >= 23)
                        return (LayoutInflater) Class.forName("com.android.internal.policy.PhoneLayoutInflater").getConstructor(Context.class).newInstance(this);
                    else
                        return (LayoutInflater) Class.forName("com.android.internal.policy.PolicyManager").getMethod("makeNewLayoutInflater", Context.class).invoke(null, this);
                }
            } catch (Exception e)
            { }
        }

        return super.getSystemService(name);
    }

    @Override
    public Theme getTheme()
    {
        Theme theme = null;
        if (useBaseContext)
            theme = super.getTheme();
        else
        {
            // A new theme is built from the plugin resources on every call, not cached. It copies
            // the wrapped context's theme attributes, so host styles still apply while references
            // resolve against plugin resources.
            pluginTheme = getResources().newTheme();
            Theme themeBase = getBaseContext().getTheme();
            if (themeBase != null)
                pluginTheme.setTo(themeBase);

            if (null == pluginTheme)
                theme = super.getTheme();
            else
                theme = pluginTheme;
        }

        return theme;
    }
}
