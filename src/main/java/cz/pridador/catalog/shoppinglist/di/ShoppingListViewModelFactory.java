/*
 * Produces the main shopping list view model creator from eight dependencies: cart purchasing,
 * cart items, the shopping list repository, and several navigation and router objects. The
 * constructor and create() only store providers. get() resolves all eight in order, passes them to
 * ShoppingListModule.providesShoppingListViewModel, and returns its result after a non-null check.
 * This factory keeps no instance between calls.
 */
package cz.pridador.catalog.shoppinglist.di;

import app.cart.CartPurchaseService;
import cz.pridador.base.cart.content.repository.repository.CartItemsRepository;
import cz.pridador.base.mvi.viewmodel.ViewModelCreator;
import navigation.dialog.DialogNavigation;
import navigation.dynamicform.DynamicFormNavigation;
import product.navigation.ProductDetailNavigation;
import cz.pridador.catalog.shoppinglist.repository.ShoppingListRepository;
import router.CatalogHomepageNavigationRouter;
import delivery.GalsaLixNavigator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ShoppingListViewModelFactory implements Factory<ViewModelCreator<?>> {
    /**
     * Every field is a Provider, so resolution happens only in get() and is repeated on each call.
     * Whether the instances are shared depends on each binding's scope.
     */
    private final Provider<CartPurchaseService> cartPurchaseService;

    private final Provider<CartItemsRepository> cartItemsRepository;

    private final Provider<ShoppingListRepository> shoppingListRepository;

    private final Provider<ProductDetailNavigation> productDetailNavigation;

    private final Provider<DynamicFormNavigation> dynamicFormNavigation;

    /**
     * Router fields have distinct types, so a mix-up in argument order here would fail to compile
     * instead of miswiring silently.
     */
    private final Provider<CatalogHomepageNavigationRouter> catalogHomepageNavigationRouter;

    private final Provider<DialogNavigation> dialogNavigation;

    private final Provider<GalsaLixNavigator> galsaLixNavigator;

    public ShoppingListViewModelFactory(
            Provider<CartPurchaseService> cartPurchaseService,
            Provider<CartItemsRepository> cartItemsRepository,
            Provider<ShoppingListRepository> shoppingListRepository,
            Provider<ProductDetailNavigation> productDetailNavigation,
            Provider<DynamicFormNavigation> dynamicFormNavigation,
            Provider<CatalogHomepageNavigationRouter> catalogHomepageNavigationRouter,
            Provider<DialogNavigation> dialogNavigation,
            Provider<GalsaLixNavigator> galsaLixNavigator
    ) {
        this.cartPurchaseService = cartPurchaseService;
        this.cartItemsRepository = cartItemsRepository;
        this.shoppingListRepository = shoppingListRepository;
        this.productDetailNavigation = productDetailNavigation;
        this.dynamicFormNavigation = dynamicFormNavigation;
        this.catalogHomepageNavigationRouter = catalogHomepageNavigationRouter;
        this.dialogNavigation = dialogNavigation;
        this.galsaLixNavigator = galsaLixNavigator;
    }

    /**
     * Static counterpart of the constructor, taking the same eight providers in the same order.
     */
    public static ShoppingListViewModelFactory create(
            Provider<CartPurchaseService> cartPurchaseService,
            Provider<CartItemsRepository> cartItemsRepository,
            Provider<ShoppingListRepository> shoppingListRepository,
            Provider<ProductDetailNavigation> productDetailNavigation,
            Provider<DynamicFormNavigation> dynamicFormNavigation,
            Provider<CatalogHomepageNavigationRouter> catalogHomepageNavigationRouter,
            Provider<DialogNavigation> dialogNavigation,
            Provider<GalsaLixNavigator> galsaLixNavigator
    ) {
        return new ShoppingListViewModelFactory(
                cartPurchaseService,
                cartItemsRepository,
                shoppingListRepository,
                productDetailNavigation,
                dynamicFormNavigation,
                catalogHomepageNavigationRouter,
                dialogNavigation,
                galsaLixNavigator
        );
    }

    /**
     * Entry point for callers holding resolved instances. The stored providers are bypassed, and
     * the arguments go to the module in the order declared here.
     */
    public static ViewModelCreator<?> providesShoppingListViewModel(
            CartPurchaseService cartPurchaseService,
            CartItemsRepository cartItemsRepository,
            ShoppingListRepository shoppingListRepository,
            ProductDetailNavigation productDetailNavigation,
            DynamicFormNavigation dynamicFormNavigation,
            CatalogHomepageNavigationRouter catalogHomepageNavigationRouter,
            DialogNavigation dialogNavigation,
            GalsaLixNavigator galsaLixNavigator
    ) {
        // checkNotNullFromProvides throws a NullPointerException if the module returns null, so
        // callers can rely on a non-null creator.
        return Preconditions.checkNotNullFromProvides(
                ShoppingListModule.providesShoppingListViewModel(
                        cartPurchaseService,
                        cartItemsRepository,
                        shoppingListRepository,
                        productDetailNavigation,
                        dynamicFormNavigation,
                        catalogHomepageNavigationRouter,
                        dialogNavigation,
                        galsaLixNavigator
                )
        );
    }

    @Override
    public ViewModelCreator<?> get() {
        // Providers are resolved left to right, from cartPurchaseService to galsaLixNavigator. An
        // exception from one binding prevents the later ones from being resolved.
        return providesShoppingListViewModel(
                cartPurchaseService.get(),
                cartItemsRepository.get(),
                shoppingListRepository.get(),
                productDetailNavigation.get(),
                dynamicFormNavigation.get(),
                catalogHomepageNavigationRouter.get(),
                dialogNavigation.get(),
                galsaLixNavigator.get()
        );
    }
}
