package cz.pridador.base.repository.file.di

import android.content.Context
import android.net.Uri
import java.io.File
import fileutils.FileExtensionUtils
import files.FileProvidersUtils
import dependency.Provider

class FileProvidersModule(
    private val applicationContext: Provider<Context>
) {

    /**
     * The returned utils hold the Provider, not a Context, and call get() on each use, so every
     * call takes the current context from it.
     */
    fun provideFileProvidersUtilsProvider(): FileProvidersUtils {
        return object : FileProvidersUtils {
            override fun getFileUri(file: File, authority: String): Uri {
                return FileExtensionUtils.getFileUri(applicationContext.get(), file, authority)
            }

            override fun getDefaultProviderAuthority(): String {
                return FileExtensionUtils.getDefaultProviderAuthority(applicationContext.get())
            }

            override fun getFileSize(newFileUri: Uri) = FileExtensionUtils.getFileSize(applicationContext.get(), newFileUri)

            override fun getFileName(uri: Uri) = FileExtensionUtils.getFileName(applicationContext.get(), uri)
        }
    }
}
