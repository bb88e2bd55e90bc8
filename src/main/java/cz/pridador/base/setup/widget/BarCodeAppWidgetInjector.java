/*
 * Writes navigation and device collaborators into fields of an already-created
 * BarCodeAppWidgetProvider. Each method sets one field named differently from the method:
 * injectRepository sets visionRouter, injectSettings sets cartRouter, injectTracker sets
 * deviceProvider and injectAnalytics sets catalogSearchRouter.
 */
package cz.pridador.base.setup.widget;

import app.google.DeviceProvider;
import app.search.SearchNavigator;
import app.vision2.VisionNavigator;
import navigation.cart.CartNavigation;

public final class BarCodeAppWidgetInjector {
    public static void injectRepository(BarCodeAppWidgetProvider instance, VisionNavigator navigator) {
        instance.visionRouter = navigator;
    }

    public static void injectSettings(BarCodeAppWidgetProvider instance, CartNavigation navigation) {
        instance.cartRouter = navigation;
    }

    public static void injectTracker(BarCodeAppWidgetProvider instance, DeviceProvider provider) {
        instance.deviceProvider = provider;
    }

    public static void injectAnalytics(BarCodeAppWidgetProvider instance, SearchNavigator navigator) {
        instance.catalogSearchRouter = navigator;
    }
}
