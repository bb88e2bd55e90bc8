/*
 * Creates ReaderLibraryIntentResolver for dependency injection from an AppManager provider.
 */
package cz.pridador.reader.navigation;

import cz.pridador.base.app.navigation.manager.AppManager;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ReaderLibraryIntentResolverFactory implements Factory<ReaderLibraryIntentResolver> {
  private final Provider<AppManager> appManagerProvider;

  public ReaderLibraryIntentResolverFactory(Provider<AppManager> appManagerProvider) {
    this.appManagerProvider = appManagerProvider;
  }

  @Override
  public ReaderLibraryIntentResolver get() {
    // Fetches the AppManager each time and builds a new resolver, so no instance is cached here.
    return provideReaderLibraryIntentResolver(appManagerProvider.get());
  }

  public static ReaderLibraryIntentResolverFactory create(Provider<AppManager> appManagerProvider) {
    return new ReaderLibraryIntentResolverFactory(appManagerProvider);
  }

  /**
   * The AppManager becomes the resolver's appProvider, which builds the package-qualified actions
   * that incoming intents are matched against.
   */
  public static ReaderLibraryIntentResolver provideReaderLibraryIntentResolver(AppManager appManager) {
    return new ReaderLibraryIntentResolver(appManager);
  }
}
