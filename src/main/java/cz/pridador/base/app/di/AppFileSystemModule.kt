/*
 * Supplies an AppDirectories whose properties resolve a Context on every read, so no Context or
 * File is held here.
 */
package cz.pridador.base.app.di

import android.content.Context
import javax.inject.Provider
import app.storage.AppDirectories
import java.io.File

class AppFileSystemModule(private val contextProvider: Provider<Context>) {

    fun provideAppFileSystemProvider(): AppDirectories {
        return object : AppDirectories {

            /**
             * External storage can be unavailable, making externalCacheDir null, so internal
             * cacheDir is returned instead.
             */
            override val externalCacheDir: File
                get() = contextProvider.get().let { it.externalCacheDir ?: it.cacheDir }

            override val externalFilesDir: File
                get() = contextProvider.get().let { it.getExternalFilesDir(null) ?: it.filesDir }

            override val filesDir: File
                get() = contextProvider.get().filesDir
        }
    }
}
