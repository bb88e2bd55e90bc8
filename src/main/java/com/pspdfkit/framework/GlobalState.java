package com.pspdfkit.framework;

import android.annotation.SuppressLint;
import android.content.Context;

import com.pspdfkit.analytics.AnalyticsClient;
import com.pspdfkit.configuration.policy.ApplicationPolicy;
import com.pspdfkit.listeners.DefaultLocalizationListener;
import com.pspdfkit.listeners.LocalizationListener;

/**
 * Static registry for easier access to activity/application global objects.
 */
public final class GlobalState {

    // The page cache is initialized lazily.
    static PageCache pageCache;
    /**
     * setContext stores only the application context, so this static field does not keep an
     * Activity alive.
     */
    @SuppressLint("StaticFieldLeak")
    static Context context;
    static ThreadChecker moduleRegistry = new ThreadChecker();
    static CacheRegistry cacheRegistry = new CacheRegistry();
    static BitmapPool bitmapPool = new BitmapPool();
    static AnalyticsDispatcher analyticsRegistry = new AnalyticsDispatcher();
    static LocalizationListener localizationListener = new DefaultLocalizationListener();
    /**
     * Stays null until setApplicationPolicy is called, and returns to null after reset.
     */
    static ApplicationPolicy applicationPolicy = null;

    /** Returns the global PageCache instance, creating it on first access. */
    private static final GlobalState INSTANCE = new GlobalState();

    public static GlobalState getInstance() {
        return INSTANCE;
    }

    /** The licence decides; without one the document editor feature stays off. */
    public boolean isDocumentEditorEnabled() {
        return com.pspdfkit.framework.jni.NativeLicense.isDocumentEditorEnabled();
    }

    /** Throws when setContext has not been called yet. */
    public static void ensureInitialized() {
        if (context == null) {
            throw new IllegalStateException("You must initialize PSPDFKit before using it.");
        }
    }

    public static synchronized PageCache getPageCache() {
        // Synchronized so that concurrent first calls create a single PageCache. reset holds the
        // same lock while it drops the instance.
        if (pageCache == null) {
            pageCache = new PageCache();
        }
        return pageCache;
    }

    /** Returns the global application policy. */
    public static ApplicationPolicy getApplicationPolicy() {
        return applicationPolicy;
    }

    /** Returns the global ThreadChecker instance. */
    public static ThreadChecker getModuleRegistry() {
        return moduleRegistry;
    }

    /** Returns the global CacheRegistry instance. */
    public static CacheRegistry getCacheRegistry() {
        return cacheRegistry;
    }

    /** Returns the global BitmapPool instance. */
    public static BitmapPool getBitmapPool() {
        return bitmapPool;
    }

    /** Returns the global analytics registry instance. */
    public static AnalyticsDispatcher getAnalyticsRegistry() {
        return analyticsRegistry;
    }

    /** Returns the global localization listener instance. */
    public static LocalizationListener getLocalizationListener() {
        return localizationListener;
    }

    /** The context set by the library. */
    public static Context getContext() {
        return context;
    }

    /** Drops all registered references. */
    public static synchronized void reset() {
        AnalyticsDispatcher analytics = analyticsRegistry;
        for (AnalyticsClient client : analytics.subscriptions.keySet()) {
            analytics.removeClient(client);
        }
        cacheRegistry.clear();
        // Clears the native entries and drops the instance, so the next getPageCache creates a
        // fresh cache.
        PageCache cache = pageCache;
        if (cache != null) {
            cache.nativeCache.clear();
            pageCache = null;
        }
        // A new, empty pool replaces the current one.
        bitmapPool = new BitmapPool();

        // After reset, getContext returns null until setContext is called again. The localization
        // listener and module registry are kept.
        context = null;
        applicationPolicy = null;
    }

    /** Sets the global context to {@code context.getApplicationContext()}. */
    public static void setContext(Context context) {
        // A null context throws NullPointerException here.
        GlobalState.context = context.getApplicationContext();
    }

    /** Sets the global application policy. */
    public static void setApplicationPolicy(ApplicationPolicy policy) {
        applicationPolicy = policy;
    }

    /** Sets the global localization listener. */
    public static void setLocalizationListener(LocalizationListener listener) {
        localizationListener = listener;
    }
}
