package cz.pridador.reader.fragment.magazine;

import app.analytics2.AnalyticsTracker;
import callbacks.IntentProvider;
import callbacks.UserContentDeleter;
import router.CatalogHomepageNavigationRouter;
import app.configuration.ConfigurationProvider;
import cz.pridador.base.serverconfig.repository.ServerRepository;
import cz.pridador.media.common.util.SettingsProvider;
import files.FileProvidersUtils;
import app.logging.api.EventLogger;
import com.russhwolf.settings.Settings;

/** Field injection for {@link MagazineDetailFragment}. */
public final class MagazineFragmentWiring {

    /**
     * Each setter writes exactly one field and does no null check. Several method names differ
     * from the field they set, for example setPreferences sets catalogRouter, so match a setter by
     * its body, not its name.
     */
    public static void setMediaUtil(MagazineDetailFragment instance, SettingsProvider value) {
        instance.mediaUtil = value;
    }

    public static void setLogger(MagazineDetailFragment instance, AnalyticsTracker value) {
        instance.analyticsTracker = value;
    }

    /**
     * Assigns catalogRouter even though the method is named setPreferences.
     */
    public static void setPreferences(MagazineDetailFragment instance, CatalogHomepageNavigationRouter value) {
        instance.catalogRouter = value;
    }

    public static void setAnalytics(MagazineDetailFragment instance, ConfigurationProvider value) {
        instance.configurationProvider = value;
    }

    public static void setEventLogger(MagazineDetailFragment instance, EventLogger value) {
        instance.logger = value;
    }

    public static void setCryptoProvider(MagazineDetailFragment instance, FileProvidersUtils value) {
        instance.cryptoProvider = value;
    }

    public static void setDocumentStore(MagazineDetailFragment instance, UserContentDeleter value) {
        instance.contentDeleter = value;
    }

    /**
     * Assigns downloader even though the method is named setContractRepository.
     */
    public static void setContractRepository(MagazineDetailFragment instance, IntentProvider value) {
        instance.downloader = value;
    }

    public static void setServerConfigRepository(MagazineDetailFragment instance, ServerRepository value) {
        instance.serverRepository = value;
    }

    public static void setKeyStore(MagazineDetailFragment instance, Settings.Factory value) {
        instance.keyStore = value;
    }

}
