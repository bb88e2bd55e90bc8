package cz.pridador.media.searchelectroniccontent.di;

import app.analytics2.AnalyticsTracker;
import cz.pridador.base.mvi.viewmodel.ViewModelCreator;
import cz.pridador.media.searchelectroniccontent.api.SearchRepository;
import hu.f_2;
import hu.i_2;
import product.navigation.ProductDetailNavigation;
import wu.a_2;

/**
 * Supplies a wildcard-typed ViewModelCreator, so callers get no compile-time view model type from
 * it.
 */
public final class SearchElectronicContentViewModelProvider implements f_2<ViewModelCreator<?>> {
  private final a_2<SearchRepository> searchRepository;

  private final a_2<AnalyticsTracker> analyticsTracker;

  private final a_2<ProductDetailNavigation> productDetailNavigation;

  public SearchElectronicContentViewModelProvider(a_2<SearchRepository> searchRepository,
      a_2<AnalyticsTracker> analyticsTracker,
      a_2<ProductDetailNavigation> productDetailNavigation) {
    this.searchRepository = searchRepository;
    this.analyticsTracker = analyticsTracker;
    this.productDetailNavigation = productDetailNavigation;
  }

  public static SearchElectronicContentViewModelProvider create(
      a_2<SearchRepository> searchRepository, a_2<AnalyticsTracker> analyticsTracker,
      a_2<ProductDetailNavigation> productDetailNavigation) {
    return new SearchElectronicContentViewModelProvider(searchRepository, analyticsTracker, productDetailNavigation);
  }

  /**
   * Takes resolved dependencies, delegates to the module, and passes the result through i_2.d.
   */
  public static ViewModelCreator<?> newInstance(SearchRepository searchRepository,
      AnalyticsTracker analyticsTracker, ProductDetailNavigation productDetailNavigation) {
    return i_2.d(SearchElectronicContentModule.provideSearchElectronicContentViewModel(searchRepository, analyticsTracker, productDetailNavigation));
  }

  /**
   * All three providers are resolved on every call, in constructor order, so each creator is built
   * from the instances current at that time.
   */
  @Override
  public ViewModelCreator<?> get() {
    return newInstance(searchRepository.get(), analyticsTracker.get(), productDetailNavigation.get());
  }
}
