/*
 * Static setters that write each dependency straight into the matching field of a
 * MagazineListFragment, one setter per field, so an injection component can fill a fragment it did
 * not construct. The fields are protected or package-private, which is why this class has to live
 * in the same package as the fragment.
 */
package cz.pridador.reader.fragment.magazine;

import app.analytics2.AnalyticsTracker;
import router.CatalogHomepageNavigationRouter;
import cz.pridador.base.delegate.activity.ScreenFactory;
import cz.pridador.base.navigation.router.StackRouter;
import cz.pridador.base.ws.ServerMsgSender;
import cz.pridador.media.common.util.SettingsProvider;
import app.logging.api.EventLogger;

/**
 * Holds no state of its own; the setters can run in any order, and a later call simply overwrites
 * the field.
 */
public final class MagazineFragmentInjector {

    public static void setFacade(MagazineListFragment fragment, ServerMsgSender arg) {
        fragment.facade = arg;
    }

    public static void setToolbarDelegateFactory(MagazineListFragment fragment, ScreenFactory arg) {
        fragment.toolbarDelegateFactory = arg;
    }

    public static void setRouter(MagazineListFragment fragment, StackRouter arg) {
        fragment.router = arg;
    }

    public static void setEventLogger(MagazineListFragment fragment, EventLogger arg) {
        fragment.eventLogger = arg;
    }

    public static void setHomepageRequest(MagazineListFragment fragment, CatalogHomepageNavigationRouter arg) {
        fragment.homepageRequest = arg;
    }

    public static void setAnalytics(MagazineListFragment fragment, AnalyticsTracker arg) {
        fragment.analytics = arg;
    }

    public static void setSettings(MagazineListFragment fragment, SettingsProvider arg) {
        fragment.settings = arg;
    }
}
