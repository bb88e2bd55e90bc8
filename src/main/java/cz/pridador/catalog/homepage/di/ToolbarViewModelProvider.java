/*
 * Dagger Factory that builds a ViewModelCreator through HomepageModule.provideToolbarViewModel
 * from a SearchNavigator, a VisionNavigator, an AnalyticsTracker and a UserRepository. The four
 * Providers are stored untouched at construction and resolved together on each get. The instances
 * then pass through the static provide, which turns a null module result into a
 * NullPointerException.
 */
package cz.pridador.catalog.homepage.di;

import app.analytics2.AnalyticsTracker;
import app.search.SearchNavigator;
import app.vision2.VisionNavigator;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import user.UserRepository;
import cz.pridador.base.mvi.viewmodel.ViewModelCreator;
import javax.inject.Provider;

public final class ToolbarViewModelProvider implements Factory<ViewModelCreator<?>> {
  /**
   * Supplies the SearchNavigator, which reaches the module as its first argument under the name
   * toolbar.
   */
  private final Provider<SearchNavigator> toolbarProvider;

  private final Provider<VisionNavigator> visionNavigatorProvider;

  private final Provider<AnalyticsTracker> analyticsTrackerProvider;

  /**
   * Held with wildcard type arguments, so this factory passes the repository on without knowing
   * its concrete type parameters.
   */
  private final Provider<UserRepository<?, ?>> userRepositoryProvider;

  public ToolbarViewModelProvider(Provider<SearchNavigator> toolbarProvider,
      Provider<VisionNavigator> visionNavigatorProvider,
      Provider<AnalyticsTracker> analyticsTrackerProvider,
      Provider<UserRepository<?, ?>> userRepositoryProvider) {
    this.toolbarProvider = toolbarProvider;
    this.visionNavigatorProvider = visionNavigatorProvider;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  public static ToolbarViewModelProvider create(Provider<SearchNavigator> toolbarProvider,
      Provider<VisionNavigator> visionNavigatorProvider,
      Provider<AnalyticsTracker> analyticsTrackerProvider,
      Provider<UserRepository<?, ?>> userRepositoryProvider) {
    return new ToolbarViewModelProvider(toolbarProvider, visionNavigatorProvider, analyticsTrackerProvider, userRepositoryProvider);
  }

  public static ViewModelCreator<?> provide(SearchNavigator toolbar,
      VisionNavigator visionNavigator, AnalyticsTracker analyticsTracker,
      UserRepository<?, ?> userRepository) {
    return Preconditions.checkNotNullFromProvides(HomepageModule.provideToolbarViewModel(toolbar, visionNavigator, analyticsTracker, userRepository));
  }

  @Override
  public ViewModelCreator<?> get() {
    // Resolves the providers in parameter order, and an exception from one stops the remaining
    // ones.
    return provide(toolbarProvider.get(), visionNavigatorProvider.get(), analyticsTrackerProvider.get(), userRepositoryProvider.get());
  }
}
