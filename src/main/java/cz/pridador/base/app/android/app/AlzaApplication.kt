/*
 * Base application that passes application callbacks, and process-wide foreground and background
 * changes, on to every delegate in a list. A subclass supplies the component, which injects the
 * delegate provider during onCreate. The list is built lazily from that provider, so no callback
 * may reach the delegates before injection.
 */
package cz.pridador.base.app.android.app

import android.app.Application
import android.content.res.Configuration
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import app.di.ApplicationDelegateProvider
import app.di4.AppComponent
import app.lifecycle.AppLifecycleCallbacks

/**
 * application class, override additional methods when necessary
 */
abstract class AlzaApplication : Application(), DefaultLifecycleObserver {

    /**
     * Set only by the injection in onCreate; reading it before then throws because it is lateinit.
     */
    internal lateinit var applicationDelegateModule: ApplicationDelegateProvider

    /**
     * delegates for application
     */
    private val delegates: List<AppLifecycleCallbacks> by lazy {
        // Built once on first access, which in onCreate happens right after injection.
        applicationDelegateModule
            .provideApplicationDelegates(baseContext, this)
    }

    /**
     * Builds the component that injects this application.
     */
    abstract fun buildApplicationDelegateComponent(): AppComponent

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        delegates.forEach { it.onConfigurationChanged(newConfig) }
    }

    override fun onCreate() {
        super<Application>.onCreate()
        // Process-level start and stop events arrive as onStart and onStop below, marking app
        // foreground and background.
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
        // Must run before the delegates loop, because that loop triggers the lazy list that reads
        // the injected provider.
        buildApplicationDelegateComponent().inject(this)
        delegates.forEach { it.onCreate(this)}
    }

    override fun onLowMemory() {
        super.onLowMemory()
        delegates.forEach { it.onLowMemory() }
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
        delegates.forEach { it.onAppInForeground() }
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
        delegates.forEach { it.onAppInBackground() }
    }
}
