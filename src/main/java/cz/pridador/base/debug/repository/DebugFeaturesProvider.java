package cz.pridador.base.debug.repository;

import cz.pridador.base.api.debug.api.model.DebugFeature;
import cz.pridador.base.menu.model.data.MenuItem;

import java.util.Set;

import hu.f_2;
import wu.a_2;

public final class DebugFeaturesProvider implements f_2<DebugMenuLocalRepository> {
  private final a_2<Set<DebugFeature>> featuresProvider;

  private final a_2<Set<MenuItem>> menuItemsProvider;

  public DebugFeaturesProvider(a_2<Set<DebugFeature>> featuresProvider,
      a_2<Set<MenuItem>> menuItemsProvider) {
    this.featuresProvider = featuresProvider;
    this.menuItemsProvider = menuItemsProvider;
  }

  /**
   * Each get() fetches both sets, features first and then menu items, and passes them in that
   * order to a new repository.
   */
  @Override
  public DebugMenuLocalRepository get() {
    return newInstance(featuresProvider.get(), menuItemsProvider.get());
  }

  public static DebugFeaturesProvider create(a_2<Set<DebugFeature>> featuresProvider,
      a_2<Set<MenuItem>> menuItemsProvider) {
    return new DebugFeaturesProvider(featuresProvider, menuItemsProvider);
  }

  /**
   * Argument order follows the constructor: features before menu items.
   */
  public static DebugMenuLocalRepository newInstance(Set<DebugFeature> features,
      Set<MenuItem> menuItems) {
    return new DebugMenuLocalRepository(features, menuItems);
  }
}
