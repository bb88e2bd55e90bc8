package cz.pridador.catalog.shoppinglist.di;

import app.cart.CartPurchaseService;
import cz.pridador.base.cart.content.repository.repository.CartItemsRepository;
import cz.pridador.base.mvi.viewmodel.ViewModelCreator;
import navigation.dialog.DialogNavigation;
import navigation.dynamicform.DynamicFormNavigation;
import product.navigation.ProductDetailNavigation;
import shoppinglist.ShoppingListRepository;
import homepage.CatalogHomepageNavigationRouter;
import delivery.GalsaLixNavigator;

import hu.f_2;
import hu.i_2;
import wu.a_2;

/**
 * Wires eight dependencies into the shopping-list view model creator. None of them is resolved
 * until get() runs.
 */
public final class ShoppingListViewModelFactory implements f_2<ViewModelCreator<?>> {
    private final a_2<CartPurchaseService> cartPurchaseService;

    private final a_2<CartItemsRepository> cartItemsRepository;

    private final a_2<ShoppingListRepository> shoppingListRepository;

    private final a_2<ProductDetailNavigation> productDetailNavigation;

    private final a_2<DynamicFormNavigation> dynamicFormNavigation;

    private final a_2<CatalogHomepageNavigationRouter> catalogHomepageNavigationRouter;

    private final a_2<DialogNavigation> dialogNavigation;

    private final a_2<GalsaLixNavigator> galsaLixNavigator;

    /**
     * Only stores the providers. The parameter order matches create(),
     * providesShoppingListViewModel() and get(), and all eight types differ, so a misordered
     * argument fails to compile rather than silently swapping dependencies.
     */
    public ShoppingListViewModelFactory(
            a_2<CartPurchaseService> cartPurchaseService,
            a_2<CartItemsRepository> cartItemsRepository,
            a_2<ShoppingListRepository> shoppingListRepository,
            a_2<ProductDetailNavigation> productDetailNavigation,
            a_2<DynamicFormNavigation> dynamicFormNavigation,
            a_2<CatalogHomepageNavigationRouter> catalogHomepageNavigationRouter,
            a_2<DialogNavigation> dialogNavigation,
            a_2<GalsaLixNavigator> galsaLixNavigator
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

    public static ShoppingListViewModelFactory create(
            a_2<CartPurchaseService> cartPurchaseService,
            a_2<CartItemsRepository> cartItemsRepository,
            a_2<ShoppingListRepository> shoppingListRepository,
            a_2<ProductDetailNavigation> productDetailNavigation,
            a_2<DynamicFormNavigation> dynamicFormNavigation,
            a_2<CatalogHomepageNavigationRouter> catalogHomepageNavigationRouter,
            a_2<DialogNavigation> dialogNavigation,
            a_2<GalsaLixNavigator> galsaLixNavigator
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
     * This static variant takes resolved instances. Each call produces a new creator, and no
     * instance is cached here.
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
        return i_2.d(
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
        // All eight providers are looked up on every call, left to right. If one lookup throws,
        // the later ones are not reached and no creator is built.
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
