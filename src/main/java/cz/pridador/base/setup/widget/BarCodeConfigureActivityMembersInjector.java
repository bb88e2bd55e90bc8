package cz.pridador.base.setup.widget;

import app.google.DeviceProvider;

public final class BarCodeConfigureActivityMembersInjector {
    /**
     * Sets deviceProvider on the activity.
     */
    public static void injectDeviceManager(BarCodeConfigureActivity instance, DeviceProvider provider) {
        instance.deviceProvider = provider;
    }
}
