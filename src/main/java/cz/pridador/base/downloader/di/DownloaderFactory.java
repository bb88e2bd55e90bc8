/*
 * Provides the Downloader by gathering six dependencies and handing them to the downloader module.
 * Five are resolved through their providers on each get() call. The OkHttp client provider is
 * passed on unresolved, leaving the module to obtain a client when it needs one. The module's
 * result passes Dagger's null check before being returned.
 */
package cz.pridador.base.downloader.di;

import cz.pridador.base.downloader.downloader.Downloader;
import cz.pridador.base.downloader.downloader.FreeSpaceProvider;
import cz.pridador.base.downloader.repository.DownloaderRepository;

import app.google.DeviceProvider;

import app.download.DownloadFileStorage;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import media.MediaDownloadRepository;

import okhttp3.OkHttpClient;

import javax.inject.Provider;

public final class DownloaderFactory implements Factory<Downloader> {
    /**
     * Kept as a provider and never resolved in this class, unlike the other five fields.
     */
    private final Provider<OkHttpClient> okHttpClientProvider;
    private final Provider<DownloadFileStorage> fileProvider;
    private final Provider<FreeSpaceProvider> fileSizeProvider;
    private final Provider<DownloaderRepository> repositoryProvider;
    private final Provider<MediaDownloadRepository> mediaDownloadRepositoryProvider;
    private final Provider<DeviceProvider> deviceProvider;

    /**
     * Stores the providers without calling them, so building the factory creates no dependency.
     */
    public DownloaderFactory(Provider<OkHttpClient> okHttpClientProvider, Provider<DownloadFileStorage> fileProvider,
                               Provider<FreeSpaceProvider> fileSizeProvider, Provider<DownloaderRepository> repositoryProvider,
                               Provider<MediaDownloadRepository> mediaDownloadRepositoryProvider, Provider<DeviceProvider> deviceProvider) {
        this.okHttpClientProvider = okHttpClientProvider;
        this.fileProvider = fileProvider;
        this.fileSizeProvider = fileSizeProvider;
        this.repositoryProvider = repositoryProvider;
        this.mediaDownloadRepositoryProvider = mediaDownloadRepositoryProvider;
        this.deviceProvider = deviceProvider;
    }

    public static DownloaderFactory create(Provider<OkHttpClient> okHttpClientProvider, Provider<DownloadFileStorage> fileProvider,
                                              Provider<FreeSpaceProvider> fileSizeProvider, Provider<DownloaderRepository> repositoryProvider,
                                              Provider<MediaDownloadRepository> mediaDownloadRepositoryProvider, Provider<DeviceProvider> deviceProvider) {
        return new DownloaderFactory(okHttpClientProvider, fileProvider, fileSizeProvider, repositoryProvider, mediaDownloadRepositoryProvider, deviceProvider);
    }

    /**
     * The first parameter is a Provider rather than a client, while the other five are
     * already-resolved instances, and callers must keep that shape when passing arguments.
     */
    public static Downloader provideDownloader(Provider<OkHttpClient> okHttpClientProvider, DownloadFileStorage fileProvider,
                                                                FreeSpaceProvider fileSizeProvider, DownloaderRepository repository,
                                                                MediaDownloadRepository mediaDownloadRepository, DeviceProvider deviceProvider) {
        return Preconditions.checkNotNullFromProvides(DownloaderModule.provideDownloader(okHttpClientProvider, fileProvider, fileSizeProvider, repository, mediaDownloadRepository, deviceProvider));
    }

    @Override
    public Downloader get() {
        // Resolution runs left to right: file storage, free space provider, repository, media
        // repository, device provider, each once per call. If any of them throws, the downloader
        // is not built.
        return provideDownloader(okHttpClientProvider, fileProvider.get(), fileSizeProvider.get(), repositoryProvider.get(), mediaDownloadRepositoryProvider.get(), deviceProvider.get());
    }
}
