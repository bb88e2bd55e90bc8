/*
 * Writes a configuration provider into a slide dialog activity's field, and repeated calls simply
 * replace the stored reference.
 */
package cz.pridador.base.dialog.slide.activity;

import app.configuration.ConfigurationProvider;

public final class SlideDialogActivityInjector {
    public static void injectActivityArgument(SlideDialogActivity receiver,
            ConfigurationProvider configurationProvider) {
        receiver.configurationProvider=configurationProvider;
    }
}
