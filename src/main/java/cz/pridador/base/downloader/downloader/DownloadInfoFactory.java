/*
 * Creates free space calculators, which need no dependencies. The factory itself is a lazily built
 * singleton, while get() returns a new calculator on each call.
 */
package cz.pridador.base.downloader.downloader;

import dagger.internal.Factory;

public final class DownloadInfoFactory implements Factory<FreeSpaceCalculator> {
    public static DownloadInfoFactory create() {
        return SingletonHolder.getInstance();
    }

    public static FreeSpaceCalculator newDownloadInfo() {
        return new FreeSpaceCalculator();
    }

    @Override
    public FreeSpaceCalculator get() {
        return newDownloadInfo();
    }

    /**
     * Loaded on the first getInstance call, which gives one factory without synchronization.
     */
    private static final class SingletonHolder {
        private static final DownloadInfoFactory INSTANCE = new DownloadInfoFactory();

        static DownloadInfoFactory getInstance() {
            return INSTANCE;
        }
    }
}
