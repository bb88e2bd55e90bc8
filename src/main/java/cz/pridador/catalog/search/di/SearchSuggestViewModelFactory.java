/*
 * Produces the suggest view model creator by resolving five dependencies and passing them to
 * SearchModule.provideSuggestViewModel. The constructor and create() only store providers, and
 * nothing is resolved until get(). Each get() resolves every provider once and returns the creator
 * the module builds, after a non-null check.
 */
package cz.pridador.catalog.search.di;

import app.analytics2.AnalyticsTracker;
import cz.pridador.base.mvi.viewmodel.ViewModelCreator;
import cz.pridador.catalog.search.api.SuggestRepository;
import navigation.catalog.CatalogNavigation;
import web.WebNavigationRouter;
import product.navigation.ProductDetailNavigation;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class SearchSuggestViewModelFactory implements Factory<ViewModelCreator<?>> {
    /**
     * Providers are held instead of instances, so each get() asks the graph again. Whether it
     * receives shared or fresh objects depends on how each binding is scoped.
     */
    private final Provider<SuggestRepository> repository;

    private final Provider<ProductDetailNavigation> productDetailNavigation;

    private final Provider<CatalogNavigation> catalogNavigation;

    private final Provider<WebNavigationRouter> webNavigationRouter;

    private final Provider<AnalyticsTracker> analyticsTracker;

    public SearchSuggestViewModelFactory(
            Provider<SuggestRepository> repository,
            Provider<ProductDetailNavigation> productDetailNavigation,
            Provider<CatalogNavigation> catalogNavigation,
            Provider<WebNavigationRouter> webNavigationRouter,
            Provider<AnalyticsTracker> analyticsTracker
    ) {
        this.repository = repository;
        this.productDetailNavigation = productDetailNavigation;
        this.catalogNavigation = catalogNavigation;
        this.webNavigationRouter = webNavigationRouter;
        this.analyticsTracker = analyticsTracker;
    }

    /**
     * Static equivalent of the constructor. All five arguments are positional, so their order must
     * match the constructor's parameter list exactly.
     */
    public static SearchSuggestViewModelFactory create(
            Provider<SuggestRepository> repository,
            Provider<ProductDetailNavigation> productDetailNavigation,
            Provider<CatalogNavigation> catalogNavigation,
            Provider<WebNavigationRouter> webNavigationRouter,
            Provider<AnalyticsTracker> analyticsTracker
    ) {
        return new SearchSuggestViewModelFactory(
                repository,
                productDetailNavigation,
                catalogNavigation,
                webNavigationRouter,
                analyticsTracker
        );
    }

    /**
     * Static path for callers that already hold resolved instances. It skips the stored providers
     * entirely and throws a NullPointerException if the module returns null.
     */
    public static ViewModelCreator<?> provideSuggestViewModel(
            SuggestRepository repository,
            ProductDetailNavigation productDetailNavigation,
            CatalogNavigation catalogNavigation,
            WebNavigationRouter webNavigationRouter,
            AnalyticsTracker analyticsTracker
    ) {
        return Preconditions.checkNotNullFromProvides(
                SearchModule.provideSuggestViewModel(
                        repository,
                        productDetailNavigation,
                        catalogNavigation,
                        webNavigationRouter,
                        analyticsTracker
                )
        );
    }

    @Override
    public ViewModelCreator<?> get() {
        // Providers are resolved left to right, so an exception from an earlier binding stops the
        // later ones from being resolved at all.
        return provideSuggestViewModel(
                repository.get(),
                productDetailNavigation.get(),
                catalogNavigation.get(),
                webNavigationRouter.get(),
                analyticsTracker.get()
        );
    }
}
