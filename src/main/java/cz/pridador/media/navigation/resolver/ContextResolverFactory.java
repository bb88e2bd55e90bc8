/*
 * Builds a NotificationNavigationResolver from a LibraryNavigation; the constructor stores the
 * provider, and each get() resolves it and constructs a new resolver.
 */
package cz.pridador.media.navigation.resolver;

import dagger.internal.Factory;
import app.navigation.library.LibraryNavigation;
import javax.inject.Provider;

public final class ContextResolverFactory implements Factory<NotificationNavigationResolver> {
  /**
   * Kept unresolved until get(), so the LibraryNavigation is fetched at each build, not when the
   * factory is created.
   */
  private final Provider<LibraryNavigation> libraryNavigation;

  public ContextResolverFactory(Provider<LibraryNavigation> libraryNavigation) {
    this.libraryNavigation = libraryNavigation;
  }

  public static ContextResolverFactory create(Provider<LibraryNavigation> libraryNavigation) {
    return new ContextResolverFactory(libraryNavigation);
  }

  public static NotificationNavigationResolver newInstance(LibraryNavigation libraryNavigation) {
    return new NotificationNavigationResolver(libraryNavigation);
  }

  @Override
  public NotificationNavigationResolver get() {
    return newInstance(libraryNavigation.get());
  }
}
