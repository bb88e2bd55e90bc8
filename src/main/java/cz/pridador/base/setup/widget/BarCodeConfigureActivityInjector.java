/*
 * Assigns a DeviceProvider to the deviceProvider field of an existing BarCodeConfigureActivity;
 * injectAnalytics does only this assignment.
 */
package cz.pridador.base.setup.widget;

import app.google.DeviceProvider;

public final class BarCodeConfigureActivityInjector {
    public static void injectAnalytics(BarCodeConfigureActivity instance, DeviceProvider provider) {
        instance.deviceProvider = provider;
    }
}
