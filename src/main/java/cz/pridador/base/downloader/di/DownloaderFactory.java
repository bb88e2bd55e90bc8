package cz.pridador.base.downloader.di;

import cz.pridador.base.downloader.downloader.Downloader;
import cz.pridador.base.downloader.downloader.FreeSpaceProvider;
import cz.pridador.base.downloader.repository.DownloaderRepository;

import app.google.DeviceProvider;

import app.download.DownloadFileStorage;

import hu.f_2;
import hu.i_2;

import media.MediaDownloadRepository;

import okhttp3.z_2;

import wu.a_2;

/**
 * Six dependencies are kept, and all but the HTTP client are fetched when get() runs.
 */
public final class DownloaderFactory implements f_2<Downloader> {
    private final a_2<z_2> okHttpClientProvider;
    private final a_2<DownloadFileStorage> fileProvider;
    private final a_2<FreeSpaceProvider> fileSizeProvider;
    private final a_2<DownloaderRepository> repositoryProvider;
    private final a_2<MediaDownloadRepository> mediaDownloadRepositoryProvider;
    private final a_2<DeviceProvider> deviceProvider;

    public DownloaderFactory(a_2<z_2> okHttpClientProvider, a_2<DownloadFileStorage> fileProvider,
                               a_2<FreeSpaceProvider> fileSizeProvider, a_2<DownloaderRepository> repositoryProvider,
                               a_2<MediaDownloadRepository> mediaDownloadRepositoryProvider, a_2<DeviceProvider> deviceProvider) {
        this.okHttpClientProvider = okHttpClientProvider;
        this.fileProvider = fileProvider;
        this.fileSizeProvider = fileSizeProvider;
        this.repositoryProvider = repositoryProvider;
        this.mediaDownloadRepositoryProvider = mediaDownloadRepositoryProvider;
        this.deviceProvider = deviceProvider;
    }

    public static DownloaderFactory create(a_2<z_2> okHttpClientProvider, a_2<DownloadFileStorage> fileProvider,
                                              a_2<FreeSpaceProvider> fileSizeProvider, a_2<DownloaderRepository> repositoryProvider,
                                              a_2<MediaDownloadRepository> mediaDownloadRepositoryProvider, a_2<DeviceProvider> deviceProvider) {
        return new DownloaderFactory(okHttpClientProvider, fileProvider, fileSizeProvider, repositoryProvider, mediaDownloadRepositoryProvider, deviceProvider);
    }

    /**
     * The HTTP client arrives as its provider, not as a client, and is handed on unresolved to
     * DownloaderModule. No client is obtained while the downloader is being built here. The other
     * five arguments are ready instances, passed in constructor order.
     */
    public static Downloader provideDownloader(a_2<z_2> okHttpClientProvider, DownloadFileStorage fileProvider,
                                                                FreeSpaceProvider fileSizeProvider, DownloaderRepository repositoryProvider,
                                                                MediaDownloadRepository mediaDownloadRepositoryProvider, DeviceProvider deviceProvider) {
        return i_2.d(DownloaderModule.provideDownloader(okHttpClientProvider, fileProvider, fileSizeProvider, repositoryProvider, mediaDownloadRepositoryProvider, deviceProvider));
    }

    @Override
    public Downloader get() {
        return provideDownloader(okHttpClientProvider, fileProvider.get(), fileSizeProvider.get(), repositoryProvider.get(), mediaDownloadRepositoryProvider.get(), deviceProvider.get());
    }
}
