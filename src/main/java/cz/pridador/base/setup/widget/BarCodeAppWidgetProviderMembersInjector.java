package cz.pridador.base.setup.widget;

import app.google.DeviceProvider;
import app.search.SearchNavigator;
import app.vision2.VisionNavigator;
import navigation.cart.CartNavigation;

public final class BarCodeAppWidgetProviderMembersInjector {
    public static void injectNavigation(BarCodeAppWidgetProvider instance, VisionNavigator navigator) {
        instance.visionRouter = navigator;
    }

    public static void injectEmptyCartContentRouter(BarCodeAppWidgetProvider instance, CartNavigation navigation) {
        instance.cartRouter = navigation;
    }

    public static void injectDeviceManager(BarCodeAppWidgetProvider instance, DeviceProvider provider) {
        instance.deviceProvider = provider;
    }

    public static void injectSearchRouter(BarCodeAppWidgetProvider instance, SearchNavigator navigator) {
        instance.catalogSearchRouter = navigator;
    }
}
