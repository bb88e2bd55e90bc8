/*
 * Builds download storage from a device provider, a media download repository and app directories.
 * get() resolves the three providers in that order and constructs a new storage object on every
 * call. The static method does the same for callers that already hold the instances.
 */
package cz.pridador.base.downloader.downloader;

import app.google.DeviceProvider;

import dagger.internal.Factory;

import media.MediaDownloadRepository;

import app.storage.AppDirectories;

import javax.inject.Provider;

public final class DownloadControllerFactory implements Factory<DownloadStorage> {
    private final Provider<DeviceProvider> deviceProviderProvider;
    private final Provider<MediaDownloadRepository> mediaDownloadRepositoryProvider;
    private final Provider<AppDirectories> appDirectoriesProvider;

    /**
     * Only stores the providers, and nothing is resolved until get() runs.
     */
    public DownloadControllerFactory(Provider<DeviceProvider> deviceProviderProvider, Provider<MediaDownloadRepository> mediaDownloadRepositoryProvider, Provider<AppDirectories> appDirectoriesProvider) {
        this.deviceProviderProvider = deviceProviderProvider;
        this.mediaDownloadRepositoryProvider = mediaDownloadRepositoryProvider;
        this.appDirectoriesProvider = appDirectoriesProvider;
    }

    public static DownloadControllerFactory create(Provider<DeviceProvider> deviceProviderProvider, Provider<MediaDownloadRepository> mediaDownloadRepositoryProvider, Provider<AppDirectories> appDirectoriesProvider) {
        return new DownloadControllerFactory(deviceProviderProvider, mediaDownloadRepositoryProvider, appDirectoriesProvider);
    }

    public static DownloadStorage newDownloadController(DeviceProvider deviceProvider, MediaDownloadRepository mediaDownloadRepository, AppDirectories appDirectories) {
        // The constructor takes device provider, media repository and app directories in that
        // order, and since all three have distinct types, a mismatch is a compile error.
        return new DownloadStorage(deviceProvider, mediaDownloadRepository, appDirectories);
    }

    @Override
    public DownloadStorage get() {
        return newDownloadController(deviceProviderProvider.get(), mediaDownloadRepositoryProvider.get(), appDirectoriesProvider.get());
    }
}
