package cz.pridador.base.downloader.downloader;

import app.google.DeviceProvider;

import hu.f_2;

import media.MediaDownloadRepository;

import app.storage.AppDirectories;

import wu.a_2;

/**
 * The result is a DownloadStorage built from three dependencies, fetched when get() runs.
 */
public final class DownloadControllerFactory implements f_2<DownloadStorage> {
    private final a_2<DeviceProvider> dispatcherProvider;
    private final a_2<MediaDownloadRepository> mediaDownloadRepositoryProvider;
    private final a_2<AppDirectories> appDirectoriesProvider;

    public DownloadControllerFactory(a_2<DeviceProvider> dispatcherProvider, a_2<MediaDownloadRepository> mediaDownloadRepositoryProvider, a_2<AppDirectories> appDirectoriesProvider) {
        this.dispatcherProvider = dispatcherProvider;
        this.mediaDownloadRepositoryProvider = mediaDownloadRepositoryProvider;
        this.appDirectoriesProvider = appDirectoriesProvider;
    }

    public static DownloadControllerFactory create(a_2<DeviceProvider> dispatcherProvider, a_2<MediaDownloadRepository> mediaDownloadRepositoryProvider, a_2<AppDirectories> appDirectoriesProvider) {
        return new DownloadControllerFactory(dispatcherProvider, mediaDownloadRepositoryProvider, appDirectoriesProvider);
    }

    /**
     * Arguments go through positionally as DeviceProvider, MediaDownloadRepository and
     * AppDirectories, matching the DownloadStorage constructor. Each call builds a new instance.
     */
    public static DownloadStorage newDownloadController(DeviceProvider deviceProviderProvider, MediaDownloadRepository mediaDownloadRepositoryProvider, AppDirectories appDirectoriesProvider) {
        return new DownloadStorage(deviceProviderProvider, mediaDownloadRepositoryProvider, appDirectoriesProvider);
    }

    @Override
    public DownloadStorage get() {
        return newDownloadController(dispatcherProvider.get(), mediaDownloadRepositoryProvider.get(), appDirectoriesProvider.get());
    }
}
