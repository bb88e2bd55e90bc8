package shared;

import app.navigation2.AppNavigation;
import dagger.internal.Factory;
import navigation.HomeNavigator;

/**
 * Provides the app navigation shared by the view models: a new {@link HomeNavigator} on each get.
 */
public final class SharedDependencyFactory implements Factory<AppNavigation> {

  public static SharedDependencyFactory create() {
    return InstanceHolder.INSTANCE;
  }

  @Override
  public AppNavigation get() {
    return newInstance();
  }

  public static AppNavigation newInstance() {
    return new HomeNavigator();
  }

  private static final class InstanceHolder {
    private static final SharedDependencyFactory INSTANCE = new SharedDependencyFactory();
  }
}
