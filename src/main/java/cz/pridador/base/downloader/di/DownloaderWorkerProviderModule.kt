/*
 * Supplies the DownloadWorkController as a DownloadWorkManager built on the application Context,
 * which is read from its Provider only when this method runs.
 */
package cz.pridador.base.downloader.di

import android.content.Context
import cz.pridador.base.downloader.downloader.DownloadWorkController
import cz.pridador.base.downloader.downloader.DownloadWorkManager
import javax.inject.Provider

class DownloaderWorkerProviderModule constructor(
    private val applicationContext: Provider<Context>,
) {

    fun provideDownloaderWorkerProvider(): DownloadWorkController {
        return DownloadWorkManager(applicationContext.get())
    }
}
