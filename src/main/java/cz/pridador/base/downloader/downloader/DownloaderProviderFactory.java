package cz.pridador.base.downloader.downloader;

import cz.pridador.base.downloader.repository.DownloaderRepository;

import app.download.DownloadFileStorage;

import hu.f_2;

import wu.a_2;

/**
 * This assembles a DownloaderManager from four dependencies, each fetched when get() runs.
 */
public final class DownloaderProviderFactory implements f_2<DownloaderManager> {
    private final a_2<Downloader> queueProvider;
    private final a_2<DownloaderRepository> repositoryProvider;
    private final a_2<DownloadWorkController> downloaderWorkerProvider;
    private final a_2<DownloadFileStorage> fileProvider;

    public DownloaderProviderFactory(a_2<Downloader> queueProvider,
                                     a_2<DownloaderRepository> repositoryProvider,
                                     a_2<DownloadWorkController> downloaderWorkerProvider,
                                     a_2<DownloadFileStorage> fileProvider) {
        this.queueProvider = queueProvider;
        this.repositoryProvider = repositoryProvider;
        this.downloaderWorkerProvider = downloaderWorkerProvider;
        this.fileProvider = fileProvider;
    }

    public static DownloaderProviderFactory create(
        a_2<Downloader> queueProvider,
        a_2<DownloaderRepository> repositoryProvider,
        a_2<DownloadWorkController> downloaderWorkerProvider,
        a_2<DownloadFileStorage> fileProvider) {
        return new DownloaderProviderFactory(queueProvider,repositoryProvider,downloaderWorkerProvider,fileProvider);
    }

    /**
     * A new manager is constructed on every call. The arguments go through positionally in this
     * order: downloader, repository, work controller, file storage.
     */
    public static DownloaderManager newDownloaderProvider(Downloader queueProvider, DownloaderRepository repositoryProvider, DownloadWorkController downloaderWorkerProvider,
                                                                       DownloadFileStorage fileProvider) {
        return new DownloaderManager(queueProvider, repositoryProvider, downloaderWorkerProvider, fileProvider);
    }

    @Override
    public DownloaderManager get() {
        return newDownloaderProvider(queueProvider.get(), repositoryProvider.get(), downloaderWorkerProvider.get(), fileProvider.get());
    }
}
