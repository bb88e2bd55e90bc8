/*
 * Looks up the app name through AppNames on the first getValue call and keeps it for later calls.
 */
package app.settings;

import android.content.Context;

import appinfo.AppNames;

public class CachedAppName implements AppNameProvider {
    private final Context context;
    private String value;
    /**
     * Kept apart from value so that a null name is cached too and the lookup runs only once.
     */
    private boolean loaded = false;

    public CachedAppName(Context context) {
        this.context = context;
    }

    @Override
    public String getValue() {
        if (!loaded) {
            value = AppNames.getAppName(context);
            loaded = true;
        }

        return value != null ? value : null;
    }
}
