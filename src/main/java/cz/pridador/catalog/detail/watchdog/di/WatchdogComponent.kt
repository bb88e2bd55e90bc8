/*
 * Declares an injector contract for WatchdogFragment, obtained through its nested Factory
 * interface.
 */
package cz.pridador.catalog.detail.watchdog.di

import cz.pridador.catalog.detail.watchdog.fragment.WatchdogFragment

interface WatchdogComponent {
    fun inject(component: WatchdogFragment)

    interface Factory {
        fun getComponent(factory: Factory): WatchdogComponent
    }
}
