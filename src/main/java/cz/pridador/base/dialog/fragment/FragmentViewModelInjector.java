/*
 * Sets two dependencies on a fullscreen dialog fragment, one method per field: a configuration
 * provider and a GDPR navigation. Each call writes only its own field, so the two can run in
 * either order.
 */
package cz.pridador.base.dialog.fragment;

import app.configuration.ConfigurationProvider;

import navigation.gdpr.GdprNavigation;

public final class FragmentViewModelInjector {
    public static void injectFirstArgument(FullscreenDialogFragment receiver,
            ConfigurationProvider configurationProvider) {
        receiver.configurationProvider=configurationProvider;
    }

    public static void injectSecondArgument(FullscreenDialogFragment receiver,
            GdprNavigation gdprCallbackNavigation) {
        receiver.gdprCallbackNavigation=gdprCallbackNavigation;
    }
}
