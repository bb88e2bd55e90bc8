/*
 * Constructs a DebugMenuLocalRepository from a set of debug features and a set of menu items, each
 * supplied through a Provider. Each get() resolves both sets and passes them to newInstance, which
 * calls the repository constructor.
 */
package cz.pridador.base.debug.repository;

import cz.pridador.base.api.debug.api.model.DebugFeature;
import cz.pridador.base.menu.model.data.MenuItem;

import java.util.Set;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class DebugFeaturesProvider implements Factory<DebugMenuLocalRepository> {
  private final Provider<Set<DebugFeature>> featuresProvider;

  private final Provider<Set<MenuItem>> menuItemsProvider;

  public DebugFeaturesProvider(Provider<Set<DebugFeature>> featuresProvider,
      Provider<Set<MenuItem>> menuItemsProvider) {
    this.featuresProvider = featuresProvider;
    this.menuItemsProvider = menuItemsProvider;
  }

  @Override
  public DebugMenuLocalRepository get() {
    // Features are fetched before menu items; this method passes both sets on exactly as returned,
    // neither copying nor filtering them.
    return newInstance(featuresProvider.get(), menuItemsProvider.get());
  }

  public static DebugFeaturesProvider create(Provider<Set<DebugFeature>> featuresProvider,
      Provider<Set<MenuItem>> menuItemsProvider) {
    return new DebugFeaturesProvider(featuresProvider, menuItemsProvider);
  }

  public static DebugMenuLocalRepository newInstance(Set<DebugFeature> features,
      Set<MenuItem> menuItems) {
    return new DebugMenuLocalRepository(features, menuItems);
  }
}
