package cz.pridador.base.app.di

import android.content.Context
import javax.inject.Provider
import app.storage.AppDirectories
import java.io.File

class AppFileSystemModule(private val contextProvider: Provider<Context>) {

    /**
     * Context is resolved on each call, not when the module is built.
     */
    fun provideAppFileSystemProvider(): AppDirectories {
        return object : AppDirectories {

            /**
             * External directories may be null when shared storage is unavailable.
             */
            override fun getExternalCacheDir(): File? {
                return contextProvider.get().externalCacheDir
            }

            override fun getExternalFilesDir(): File? {
                return contextProvider.get().getExternalFilesDir(null)
            }

            override fun getFilesDir(): File {
                return contextProvider.get().filesDir
            }
        }
    }
}
