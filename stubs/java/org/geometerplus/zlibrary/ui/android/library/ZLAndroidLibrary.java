/*
 * Stand-in for FBReader's ZLAndroidLibrary (org.geometerplus.zlibrary.ui.android.library): the engine's
 * hold on the application.
 */
package org.geometerplus.zlibrary.ui.android.library;

import android.app.Application;

/**
 * Keeps the application it is built with, and each construction becomes the instance that
 * Instance() returns.
 */
public class ZLAndroidLibrary {

    private static ZLAndroidLibrary instance;
    private final Application application;

    public ZLAndroidLibrary(Application application) {
        this.application = application;
        instance = this;
    }

    public static ZLAndroidLibrary Instance() {
        return instance;
    }

    public Application getApplication() {
        return application;
    }
}
