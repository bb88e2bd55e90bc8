/*
 * Dagger Factory that produces a ViewModelCreator from a HomepageRepository and a
 * NavigationActionResolver through HomepageModule.provideSectionListViewModel. get resolves both
 * Providers on each call, and provide turns a null module result into a NullPointerException.
 */
package cz.pridador.catalog.homepage.di;

import app.navigation.resolve.NavigationActionResolver;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import cz.pridador.base.mvi.viewmodel.ViewModelCreator;
import cz.pridador.catalog.homepage.repository.HomepageRepository;

public final class SectionListViewModelProvider implements Factory<ViewModelCreator<?>> {
  private final Provider<HomepageRepository> repositoryProvider;
  private final Provider<NavigationActionResolver> navigationActionResolverProvider;

  public SectionListViewModelProvider(Provider<HomepageRepository> repositoryProvider,
      Provider<NavigationActionResolver> navigationActionResolverProvider) {
    this.repositoryProvider = repositoryProvider;
    this.navigationActionResolverProvider = navigationActionResolverProvider;
  }

  public static SectionListViewModelProvider create(
      Provider<HomepageRepository> repositoryProvider,
      Provider<NavigationActionResolver> navigationActionResolverProvider) {
    return new SectionListViewModelProvider(repositoryProvider, navigationActionResolverProvider);
  }

  public static ViewModelCreator<?> provide(HomepageRepository repository,
      NavigationActionResolver navigationActionResolver) {
    return Preconditions.checkNotNullFromProvides(HomepageModule.provideSectionListViewModel(repository, navigationActionResolver));
  }

  @Override
  public ViewModelCreator<?> get() {
    // Resolves the repository first and then the resolver, matching provide's parameter order.
    // Both are fetched again on every call.
    return provide(repositoryProvider.get(), navigationActionResolverProvider.get());
  }
}
