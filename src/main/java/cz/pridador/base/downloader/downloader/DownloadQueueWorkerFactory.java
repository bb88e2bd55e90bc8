package cz.pridador.base.downloader.downloader;

import cz.pridador.base.downloader.repository.DownloaderRepository;

import hu.f_2;

import wu.a_2;

/**
 * This builds the worker's WorkerFactory, not a worker, from a downloader and a repository.
 */
public final class DownloadQueueWorkerFactory implements f_2<DownloadQueueWorker.WorkerFactory> {
    private final a_2<Downloader> queueProvider;
    private final a_2<DownloaderRepository> repositoryProvider;

    public DownloadQueueWorkerFactory(a_2<Downloader> queueProvider, a_2<DownloaderRepository> repositoryProvider) {
        this.queueProvider = queueProvider;
        this.repositoryProvider = repositoryProvider;
    }

    public static DownloadQueueWorkerFactory create(a_2<Downloader> queueProvider, a_2<DownloaderRepository> repositoryProvider) {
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
