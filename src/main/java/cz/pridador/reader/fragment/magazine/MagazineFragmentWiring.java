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
     * from the field they set, for example setPreferences sets navigationRouter, so match a setter by
     * its body, not its name.
     */
    public static void setMediaUtil(MagazineDetailFragment instance, SettingsProvider value) {
        instance.settingsProvider = value;
    }

    public static void setLogger(MagazineDetailFragment instance, AnalyticsTracker value) {
        instance.analyticsTracker = value;
    }

    /**
     * Assigns navigationRouter even though the method is named setPreferences.
     */
    public static void setPreferences(MagazineDetailFragment instance, CatalogHomepageNavigationRouter value) {
        instance.navigationRouter = value;
    }

    public static void setAnalytics(MagazineDetailFragment instance, ConfigurationProvider value) {
        instance.configurationProvider = value;
    }

    public static void setEventLogger(MagazineDetailFragment instance, EventLogger value) {
        instance.eventLogger = value;
    }

    public static void setCryptoProvider(MagazineDetailFragment instance, FileProvidersUtils value) {
        instance.fileProvidersUtils = value;
    }

    public static void setDocumentStore(MagazineDetailFragment instance, UserContentDeleter value) {
        instance.userContentDeleter = value;
    }

    /**
     * Assigns intentProvider even though the method is named setContractRepository.
     */
    public static void setContractRepository(MagazineDetailFragment instance, IntentProvider value) {
        instance.intentProvider = value;
    }

    public static void setServerConfigRepository(MagazineDetailFragment instance, ServerRepository value) {
        instance.serverRepository = value;
    }

    public static void setKeyStore(MagazineDetailFragment instance, Settings.Factory value) {
        instance.settingsFactory = value;
    }

}
