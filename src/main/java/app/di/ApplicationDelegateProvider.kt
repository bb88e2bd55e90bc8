package app.di

import android.content.Context
import app.lifecycle.AppLifecycleCallbacks

/**
 * The default returns an empty list, because listOfNotNull drops every null entry; implementations
 * override this to supply callbacks.
 */
interface ApplicationDelegateProvider {
    /**
     * Provides delegates associated with the given [Context]
     */
    fun provideApplicationDelegates(
        baseContext: Context,
        context: Context,
    ): List<AppLifecycleCallbacks> {
        // No delegate is registered, so every entry is null
        return listOfNotNull(
            null,
            null,
            null,
        )
    }
}
