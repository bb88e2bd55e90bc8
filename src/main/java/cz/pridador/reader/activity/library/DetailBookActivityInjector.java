package cz.pridador.reader.activity.library;

import app.configuration.ConfigurationProvider;

public final class DetailBookActivityInjector {
    /**
     * Static setter that assigns the configuration provider to DetailBookActivity's protected
     * component field, which onCreate reads to choose the display mode.
     */
    public static void injectComponent(DetailBookActivity instance, ConfigurationProvider component) {
        instance.component = component;
    }
}
