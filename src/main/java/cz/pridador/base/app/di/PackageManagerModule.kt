/*
 * Fetches the PackageManager from the Context provider each time it is requested.
 */
package cz.pridador.base.app.di

import android.content.Context
import android.content.pm.PackageManager
import javax.inject.Provider

class PackageManagerModule(private val contextProvider: Provider<Context>) {

    fun providePackageManager(): PackageManager {
        return contextProvider.get().packageManager
    }
}
