/*
 * Supplies a ViewModelCreator<?> built by SearchElectronicContentModule from a SearchRepository,
 * an AnalyticsTracker and a ProductDetailNavigation. The three providers are stored at
 * construction; get() resolves each one, in that order, and passes the values to newInstance,
 * which delegates to the module. The wildcard type means callers receive the creator without its
 * view model type.
 */
package cz.pridador.media.searchelectroniccontent.di;

import app.analytics2.AnalyticsTracker;
import cz.pridador.base.mvi.viewmodel.ViewModelCreator;
import cz.pridador.media.searchelectroniccontent.api.SearchRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import product.navigation.ProductDetailNavigation;
import javax.inject.Provider;

public final class SearchElectronicContentViewModelProvider implements Factory<ViewModelCreator<?>> {
  private final Provider<SearchRepository> searchRepository;

  private final Provider<AnalyticsTracker> analyticsTracker;

  private final Provider<ProductDetailNavigation> productDetailNavigation;

  public SearchElectronicContentViewModelProvider(Provider<SearchRepository> searchRepository,
      Provider<AnalyticsTracker> analyticsTracker,
      Provider<ProductDetailNavigation> productDetailNavigation) {
    this.searchRepository = searchRepository;
    this.analyticsTracker = analyticsTracker;
    this.productDetailNavigation = productDetailNavigation;
  }

  public static SearchElectronicContentViewModelProvider create(
      Provider<SearchRepository> searchRepository, Provider<AnalyticsTracker> analyticsTracker,
      Provider<ProductDetailNavigation> productDetailNavigation) {
    return new SearchElectronicContentViewModelProvider(searchRepository, analyticsTracker, productDetailNavigation);
  }

  /**
   * Takes resolved dependencies, delegates to the module, and passes the result through Preconditions.checkNotNullFromProvides.
   */
  public static ViewModelCreator<?> newInstance(SearchRepository searchRepository,
      AnalyticsTracker analyticsTracker, ProductDetailNavigation productDetailNavigation) {
    // A null from the module triggers a NullPointerException in checkNotNullFromProvides, so get()
    // never returns null.
    return Preconditions.checkNotNullFromProvides(SearchElectronicContentModule.provideSearchElectronicContentViewModel(searchRepository, analyticsTracker, productDetailNavigation));
  }

  @Override
  public ViewModelCreator<?> get() {
    // Every call resolves all three providers and asks the module again; nothing is cached in this
    // factory.
    return newInstance(searchRepository.get(), analyticsTracker.get(), productDetailNavigation.get());
  }
}
