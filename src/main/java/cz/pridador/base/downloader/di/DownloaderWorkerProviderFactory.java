/*
 * Provides a download work controller by calling a method on a module instance held by this
 * factory, instead of a static module method. get() asks that same module object each time and
 * null-checks the result with Dagger's precondition.
 */
package cz.pridador.base.downloader.di;

import cz.pridador.base.downloader.downloader.DownloadWorkController;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DownloaderWorkerProviderFactory implements Factory<DownloadWorkController> {
    /**
     * The module object is stored as given and shared by every get() call.
     */
    private final DownloaderWorkerProviderModule workerProviderModule;

    public DownloaderWorkerProviderFactory(DownloaderWorkerProviderModule workerProviderModule) {
        this.workerProviderModule = workerProviderModule;
    }

    public static DownloaderWorkerProviderFactory create(DownloaderWorkerProviderModule workerProviderModule) {
        return new DownloaderWorkerProviderFactory(workerProviderModule);
    }

    public static DownloadWorkController provideDownloaderWorkerProvider(DownloaderWorkerProviderModule downloaderWorkerProviderModule) {
        return Preconditions.checkNotNullFromProvides(downloaderWorkerProviderModule.provideDownloaderWorkerProvider());
    }

    @Override
    public DownloadWorkController get() {
        return provideDownloaderWorkerProvider(workerProviderModule);
    }
}
