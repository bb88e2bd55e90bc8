/*
 * Assigns an EventLogger and a RemoteConfig2 straight into fields of an already-created
 * SetupReceiver; the two calls are independent and may run in either order.
 */
package cz.pridador.base.setup.util;

import app.logging.api.EventLogger;
import cz.pridador.base.config.RemoteConfig2;

public final class SetupUtilInjector {
    public static void injectService(SetupReceiver instance, EventLogger service) {
        instance.eventLogHelper = service;
    }

    public static void injectConfig(SetupReceiver instance, RemoteConfig2 config) {
        instance.remoteConfig = config;
    }
}
