/*
 * Builds the download queue worker's nested worker factory from a downloader and a downloader
 * repository. get() takes each from its provider, downloader first, and constructs a new worker
 * factory per call. The static method builds one from instances already at hand.
 */
package cz.pridador.base.downloader.downloader;

import cz.pridador.base.downloader.repository.DownloaderRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DownloadQueueWorkerFactory implements Factory<DownloadQueueWorker.WorkerFactory> {
    private final Provider<Downloader> downloaderProvider;
    private final Provider<DownloaderRepository> repositoryProvider;

    public DownloadQueueWorkerFactory(Provider<Downloader> downloaderProvider, Provider<DownloaderRepository> repositoryProvider) {
        this.downloaderProvider = downloaderProvider;
        this.repositoryProvider = repositoryProvider;
    }

    public static DownloadQueueWorkerFactory create(Provider<Downloader> downloaderProvider, Provider<DownloaderRepository> repositoryProvider) {
        return new DownloadQueueWorkerFactory(downloaderProvider, repositoryProvider);
    }

    public static DownloadQueueWorker.WorkerFactory newDownloadQueueWorker(Downloader downloader, DownloaderRepository repository) {
        // The nested WorkerFactory is constructed directly, with no module or null check, since a
        // constructor cannot return null.
        return new DownloadQueueWorker.WorkerFactory(downloader, repository);
    }

    @Override
    public DownloadQueueWorker.WorkerFactory get() {
        return newDownloadQueueWorker(downloaderProvider.get(), repositoryProvider.get());
    }
}
