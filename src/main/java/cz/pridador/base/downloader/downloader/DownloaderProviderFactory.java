/*
 * Assembles a downloader manager from four parts: the downloader, its repository, a download work
 * controller and download file storage. The constructor and create() only store providers. get()
 * resolves all four in that order and constructs a new manager on each call.
 */
package cz.pridador.base.downloader.downloader;

import cz.pridador.base.downloader.repository.DownloaderRepository;

import app.download.DownloadFileStorage;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DownloaderProviderFactory implements Factory<DownloaderManager> {
    private final Provider<Downloader> downloaderProvider;
    private final Provider<DownloaderRepository> repositoryProvider;
    private final Provider<DownloadWorkController> downloaderWorkerProvider;
    private final Provider<DownloadFileStorage> fileProvider;

    public DownloaderProviderFactory(Provider<Downloader> downloaderProvider,
                                     Provider<DownloaderRepository> repositoryProvider,
                                     Provider<DownloadWorkController> downloaderWorkerProvider,
                                     Provider<DownloadFileStorage> fileProvider) {
        this.downloaderProvider = downloaderProvider;
        this.repositoryProvider = repositoryProvider;
        this.downloaderWorkerProvider = downloaderWorkerProvider;
        this.fileProvider = fileProvider;
    }

    public static DownloaderProviderFactory create(
        Provider<Downloader> downloaderProvider,
        Provider<DownloaderRepository> repositoryProvider,
        Provider<DownloadWorkController> downloaderWorkerProvider,
        Provider<DownloadFileStorage> fileProvider) {
        return new DownloaderProviderFactory(downloaderProvider,repositoryProvider,downloaderWorkerProvider,fileProvider);
    }

    /**
     * The argument order here matches the manager's constructor exactly: downloader, repository,
     * work controller, file storage.
     */
    public static DownloaderManager newDownloaderProvider(Downloader downloader, DownloaderRepository repository, DownloadWorkController downloaderWorkerProvider,
                                                                       DownloadFileStorage fileProvider) {
        return new DownloaderManager(downloader, repository, downloaderWorkerProvider, fileProvider);
    }

    @Override
    public DownloaderManager get() {
        // If a provider throws, construction stops and the providers after it in the list are not
        // called.
        return newDownloaderProvider(downloaderProvider.get(), repositoryProvider.get(), downloaderWorkerProvider.get(), fileProvider.get());
    }
}
