/*
 * Static setters that fill each of ReadingActivity's four protected dependency fields from outside
 * the class, one method per field.
 */
package cz.pridador.reader.activity.reader;

import app.configuration.ConfigurationProvider;
import app.debug2.DebugSettingsStore;
import app.navigation2.AppNavigation;
import cz.pridador.media.common.util.SettingsProvider;

public final class ReadingActivityInjector {

    public static void injectMediaHelper(ReadingActivity target, SettingsProvider value) {
        target.mediaHelper = value;
    }

    /**
     * Assigns the settingsStore field; no field is named settings.
     */
    public static void injectSettings(ReadingActivity target, ConfigurationProvider value) {
        target.settingsStore = value;
    }

    public static void injectReadingInteractor(ReadingActivity target, DebugSettingsStore value) {
        target.readingInteractor = value;
    }

    public static void injectHomeNavigator(ReadingActivity target, AppNavigation value) {
        target.homeNavigator = value;
    }

}
