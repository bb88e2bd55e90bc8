/*
 * Writes three fields of an existing LogoutWarningDialogFragment, one static setter per field, so
 * each dependency can be assigned to an already created fragment. The setters are independent of
 * each other and can run in any order.
 */
package cz.pridador.base.net.fragment;

import app.analytics2.AnalyticsTracker;
import app.login.LoginNavigation;
import app.navigation2.AppNavigation;

public final class FragmentFieldsInjector {
    public static void setAnalyticsApiProvider(LogoutWarningDialogFragment logoutWarningDialogFragment, AnalyticsTracker analyticsTracker) {
        logoutWarningDialogFragment.analyticsApiProvider = analyticsTracker;
    }

    public static void setLoginNavigationRouter(LogoutWarningDialogFragment logoutWarningDialogFragment, LoginNavigation loginNavigation) {
        logoutWarningDialogFragment.loginNavigationRouter = loginNavigation;
    }

    /**
     * The AppNavigation value goes into the field named setupApiProvider, and the AnalyticsTracker
     * goes into analyticsApiProvider.
     */
    public static void setSetupApiProvider(LogoutWarningDialogFragment logoutWarningDialogFragment, AppNavigation appNavigation) {
        logoutWarningDialogFragment.setupApiProvider = appNavigation;
    }
}
