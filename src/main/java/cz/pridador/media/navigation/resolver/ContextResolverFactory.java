package cz.pridador.media.navigation.resolver;

import hu.f_2;
import app.navigation.library.LibraryNavigation;
import wu.a_2;

public final class ContextResolverFactory implements f_2<NotificationNavigationResolver> {
  private final a_2<LibraryNavigation> libraryNavigation;

  public ContextResolverFactory(a_2<LibraryNavigation> libraryNavigation) {
    this.libraryNavigation = libraryNavigation;
  }

  /**
   * Returns a fresh factory on every call, unlike the holder-backed factories that take no
   * dependencies.
   */
  public static ContextResolverFactory create(a_2<LibraryNavigation> libraryNavigation) {
    return new ContextResolverFactory(libraryNavigation);
  }

  public static NotificationNavigationResolver newInstance(LibraryNavigation libraryNavigation) {
    return new NotificationNavigationResolver(libraryNavigation);
  }

  /**
   * libraryNavigation is fetched again for each resolver built.
   */
  @Override
  public NotificationNavigationResolver get() {
    return newInstance(libraryNavigation.get());
  }
}
