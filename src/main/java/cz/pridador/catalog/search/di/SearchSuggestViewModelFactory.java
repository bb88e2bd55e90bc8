package cz.pridador.catalog.search.di;

import app.analytics2.AnalyticsTracker;
import cz.pridador.base.mvi.viewmodel.ViewModelCreator;
import cz.pridador.catalog.search.api.SuggestRepository;
import navigation.catalog.CatalogNavigation;
import web.WebNavigationRouter;
import product.navigation.ProductDetailNavigation;

import hu.f_2;
import hu.i_2;
import wu.a_2;

/**
 * Holds five providers and resolves none of them at construction. Each get() looks all five up
 * again, so every creator is wired with freshly obtained dependencies.
 */
public final class SearchSuggestViewModelFactory implements f_2<ViewModelCreator<?>> {
    private final a_2<SuggestRepository> repository;

    private final a_2<ProductDetailNavigation> productDetailNavigation;

    private final a_2<CatalogNavigation> catalogNavigation;

    private final a_2<WebNavigationRouter> webNavigationRouter;

    private final a_2<AnalyticsTracker> analyticsTracker;

    public SearchSuggestViewModelFactory(
            a_2<SuggestRepository> repository,
            a_2<ProductDetailNavigation> productDetailNavigation,
            a_2<CatalogNavigation> catalogNavigation,
            a_2<WebNavigationRouter> webNavigationRouter,
            a_2<AnalyticsTracker> analyticsTracker
    ) {
        this.repository = repository;
        this.productDetailNavigation = productDetailNavigation;
        this.catalogNavigation = catalogNavigation;
        this.webNavigationRouter = webNavigationRouter;
        this.analyticsTracker = analyticsTracker;
    }

    public static SearchSuggestViewModelFactory create(
            a_2<SuggestRepository> repository,
            a_2<ProductDetailNavigation> productDetailNavigation,
            a_2<CatalogNavigation> catalogNavigation,
            a_2<WebNavigationRouter> webNavigationRouter,
            a_2<AnalyticsTracker> analyticsTracker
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
     * Unlike the constructor, this static form takes already resolved objects. All five parameter
     * types differ, so a misordered argument fails to compile instead of miswiring.
     */
    public static ViewModelCreator<?> provideSuggestViewModel(
            SuggestRepository repository,
            ProductDetailNavigation productDetailNavigation,
            CatalogNavigation catalogNavigation,
            WebNavigationRouter webNavigationRouter,
            AnalyticsTracker analyticsTracker
    ) {
        return i_2.d(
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
        // Java evaluates these arguments left to right, so repository is resolved first and
        // analyticsTracker last. If one lookup throws, the later ones are not reached and no
        // creator is built.
        return provideSuggestViewModel(
                repository.get(),
                productDetailNavigation.get(),
                catalogNavigation.get(),
                webNavigationRouter.get(),
                analyticsTracker.get()
        );
    }
}
