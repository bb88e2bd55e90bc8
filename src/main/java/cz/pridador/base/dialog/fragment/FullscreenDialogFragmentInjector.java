package cz.pridador.base.dialog.fragment;

import app.configuration.ConfigurationProvider;
import navigation.gdpr.GdprNavigation;

/**
 * Sets the two injected members of a fullscreen dialog; each call overwrites the earlier value.
 */
public final class FullscreenDialogFragmentInjector {
    public static void injectFirstArgument(FullscreenDialogFragment instance,
            ConfigurationProvider configurationProvider) {
        instance.configurationProvider = configurationProvider;
    }

    public static void injectSecondArgument(FullscreenDialogFragment instance,
            GdprNavigation dummyInject) {
        instance.dummyInject = dummyInject;
    }
}
