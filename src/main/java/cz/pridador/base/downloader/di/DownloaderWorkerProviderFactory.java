package cz.pridador.base.downloader.di;

import cz.pridador.base.downloader.downloader.DownloadWorkController;

import hu.f_2;
import hu.i_2;

public final class DownloaderWorkerProviderFactory implements f_2<DownloadWorkController> {
    /**
     * This holds the module itself rather than a provider, so every get() asks the same module
     * instance again.
     */
    private final DownloaderWorkerProviderModule workerProviderModule;

    public DownloaderWorkerProviderFactory(DownloaderWorkerProviderModule workerProviderModule) {
        this.workerProviderModule = workerProviderModule;
    }

    public static DownloaderWorkerProviderFactory create(DownloaderWorkerProviderModule workerProviderModule) {
        return new DownloaderWorkerProviderFactory(workerProviderModule);
    }

    /**
     * The module is passed in explicitly, so callers without a factory instance get the same
     * result.
     */
    public static DownloadWorkController provideDownloaderWorkerProvider(DownloaderWorkerProviderModule downloaderWorkerProviderModule) {
        return i_2.d(downloaderWorkerProviderModule.provideDownloaderWorkerProvider());
    }

    @Override
    public DownloadWorkController get() {
        return provideDownloaderWorkerProvider(workerProviderModule);
    }
}
