package cz.pridador.base.downloader.downloader;

import cz.pridador.base.downloader.repository.DownloaderRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * This builds the worker's WorkerFactory, not a worker, from a downloader and a repository.
 */
public final class DownloadQueueWorkerFactory implements Factory<DownloadQueueWorker.WorkerFactory> {
    private final Provider<Downloader> queueProvider;
    private final Provider<DownloaderRepository> repositoryProvider;

    public DownloadQueueWorkerFactory(Provider<Downloader> queueProvider, Provider<DownloaderRepository> repositoryProvider) {
        this.queueProvider = queueProvider;
        this.repositoryProvider = repositoryProvider;
    }

    public static DownloadQueueWorkerFactory create(Provider<Downloader> queueProvider, Provider<DownloaderRepository> repositoryProvider) {
        return new DownloadQueueWorkerFactory(queueProvider, repositoryProvider);
    }

    /**
     * Each call creates a new WorkerFactory; nothing is cached.
     */
    public static DownloadQueueWorker.WorkerFactory newDownloadQueueWorker(Downloader queueProvider, DownloaderRepository repositoryProvider) {
        return new DownloadQueueWorker.WorkerFactory(queueProvider, repositoryProvider);
    }

    @Override
    public DownloadQueueWorker.WorkerFactory get() {
        return newDownloadQueueWorker(queueProvider.get(), repositoryProvider.get());
    }
}
