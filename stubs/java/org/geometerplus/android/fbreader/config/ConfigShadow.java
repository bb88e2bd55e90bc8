/*
 * Stand-in for FBReader's ConfigShadow (org.geometerplus.android.fbreader.config): the engine's
 * settings for an Android context. The stand-in's Config keeps them in memory.
 */
package org.geometerplus.android.fbreader.config;

import android.content.Context;

import org.geometerplus.zlibrary.core.options.Config;

public class ConfigShadow extends Config {

    private final Context context;

    public ConfigShadow(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }
}
