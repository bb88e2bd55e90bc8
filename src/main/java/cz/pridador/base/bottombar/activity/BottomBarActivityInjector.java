/*
 * Sets dependencies on a BottomBarActivity by writing its fields directly, with one static method
 * per field. Those fields therefore have to stay reachable from this package.
 */
package cz.pridador.base.bottombar.activity;

import app.analytics2.AnalyticsTracker;

import cz.pridador.base.api.bottom.api.BottomBarItem;
import cz.pridador.base.api.bottom.api.BottomBarItemCountProvider;
import cz.pridador.base.delegate.activity.DelegateFactory;
import cz.pridador.base.styleconfig.di.AppStyleConfig;

import java.util.Set;

import javax.inject.Provider;

public final class BottomBarActivityInjector {
  public static void injectTracker(BottomBarActivity instance, AnalyticsTracker tracker) {
    // The AnalyticsTracker is stored in the field named analyticsNavigationRouter.
    instance.analyticsNavigationRouter = tracker;
  }

  public static void injectStyleConfig(BottomBarActivity instance, AppStyleConfig styleConfig) {
    instance.appStyleConfig = styleConfig;
  }

  public static void injectItems(BottomBarActivity instance, Set<BottomBarItem> items) {
    instance.bottomBarItems = items;
  }

  public static void injectProviders(BottomBarActivity instance,
      Provider<Set<BottomBarItemCountProvider>> providers) {
    // Stores the Provider rather than a resolved set, so the set of count providers is only
    // obtained when the activity calls get() on it.
    instance.itemCountProviders = providers;
  }

  public static void injectDelegates(BottomBarActivity instance,
      DelegateFactory[] delegateFactories) {
    instance.rootActivityDelegateFactories = delegateFactories;
  }
}
