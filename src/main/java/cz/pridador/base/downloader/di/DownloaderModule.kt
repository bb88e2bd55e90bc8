/*
 * Maps the downloader feature's classes to the interfaces the rest of the app asks for, and builds
 * the two objects that need setup code: the Downloader, whose HTTP client is made on demand, and
 * the DownloaderDatabase with its column adapters. The abstract methods name the class that stands
 * behind each interface. The companion functions construct objects from dependencies that are
 * already supplied, and do no I/O themselves.
 */
package cz.pridador.base.downloader.di

import android.annotation.SuppressLint
import cz.pridador.base.downloader.downloader.DownloadQueueWorker
import cz.pridador.base.downloader.downloader.DownloadStorage
import cz.pridador.base.downloader.downloader.Downloader
import cz.pridador.base.downloader.downloader.DownloaderManager
import cz.pridador.base.downloader.downloader.FreeSpaceCalculator
import cz.pridador.base.downloader.downloader.FreeSpaceProvider
import cz.pridador.base.downloader.model.db.Download
import cz.pridador.base.downloader.repository.DownloaderRepository
import app.data.inject.CategoryColumnAdapter
import app.data.inject.DownloadStatusColumnAdapter
import app.data.inject.DownloaderDatabase
import app.data.inject.DownloaderSqlDriver
import app.data.inject.DrmTypeColumnAdapter
import app.google.DeviceProvider
import app.download.DownloadFileStorage
import app.download.DownloadRepository
import javax.inject.Provider
import io.ktor.client.HttpClient
import io.ktor.client.engine.okhttp.OkHttp
import media.MediaDownloadRepository
import okhttp3.OkHttpClient
import app.worker.WorkerCreator

abstract class DownloaderModule {

    /**
     * Each abstract method takes an implementation and declares the interface it is supplied as:
     * DownloaderManager as DownloadRepository, DownloadStorage as DownloadFileStorage, the worker
     * factory as WorkerCreator and FreeSpaceCalculator as FreeSpaceProvider.
     */
    abstract fun bindDownloaderProvider(
        manager: DownloaderManager,
    ): DownloadRepository

    abstract fun bindFileProvider(
        manager: DownloadStorage,
    ): DownloadFileStorage

    abstract fun bindDownloadQueueWorker(
        queueWorker: DownloadQueueWorker.WorkerFactory,
    ): WorkerCreator

    abstract fun bindFileSizeProvider(
        manager: FreeSpaceCalculator,
    ): FreeSpaceProvider

    companion object {
        /**
         * The OkHttpClient provider is not read while this method runs; only the lambda passed as
         * httpClient reads it, so building the Downloader never forces the shared client to be
         * created.
         */
        @SuppressLint("JvmStaticProvidesInObjectDetector")
        @JvmStatic
        fun provideDownloader(
            okHttpClient: Provider<OkHttpClient>,
            fileProvider: DownloadFileStorage,
            fileSizeProvider: FreeSpaceProvider,
            repository: DownloaderRepository,
            mediaDownloadRepository: MediaDownloadRepository,
            deviceProvider: DeviceProvider,
        ): Downloader = Downloader(
            httpClient = Provider {
                // Downloads use a copy of the shared OkHttp client without the HTTP cache
                HttpClient(
                    OkHttp.create {
                        // The client is resolved on every call of httpClient.get(). newBuilder
                        // keeps the shared client's connection pool and settings, and dropping the
                        // cache affects only this copy.
                        preconfigured = okHttpClient.get().newBuilder()
                            .cache(null)
                            .build()
                    },
                )
            },
            fileProvider = fileProvider,
            fileSizeProvider = fileSizeProvider,
            repository = repository,
            mediaDownloadRepository = mediaDownloadRepository,
            deviceProvider = deviceProvider,
        )

        @SuppressLint("JvmStaticProvidesInObjectDetector")
        @JvmStatic
        fun provideDownloaderDatabase(
            sqliteDriver: DownloaderSqlDriver,
        ): DownloaderDatabase {
            // Download.Adapter holds one column adapter each for the status, category and DRM type
            // columns, which the database uses to convert those columns when it reads and writes
            // Download rows.
            val adapter = Download.Adapter(
                statusAdapter = DownloadStatusColumnAdapter(),
                categoryAdapter = CategoryColumnAdapter(),
                drmTypeAdapter = DrmTypeColumnAdapter(),
            )
            return DownloaderDatabase.invoke(sqliteDriver, adapter)
        }
    }
}
