/*
 * Supplies the shopping list picker view model creator, built by ShoppingListModule from a
 * shopping list repository and a cart items repository. Construction only stores the two
 * providers. Each get() resolves both, calls the module, and rejects a null result with a
 * NullPointerException.
 */
package cz.pridador.catalog.shoppinglist.di;

import cz.pridador.base.cart.content.repository.repository.CartItemsRepository;
import cz.pridador.base.mvi.viewmodel.ViewModelCreator;
import cz.pridador.catalog.shoppinglist.repository.ShoppingListRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ShoppingListPickerViewModelFactory implements Factory<ViewModelCreator<?>> {
    /**
     * Providers are kept rather than instances, so resolution is deferred until get() and repeated
     * on every call.
     */
    private final Provider<ShoppingListRepository> shoppingListRepository;

    private final Provider<CartItemsRepository> cartItemsRepository;

    public ShoppingListPickerViewModelFactory(
            Provider<ShoppingListRepository> shoppingListRepository,
            Provider<CartItemsRepository> cartItemsRepository
    ) {
        this.shoppingListRepository = shoppingListRepository;
        this.cartItemsRepository = cartItemsRepository;
    }

    public static ShoppingListPickerViewModelFactory create(
            Provider<ShoppingListRepository> shoppingListRepository,
            Provider<CartItemsRepository> cartItemsRepository
    ) {
        return new ShoppingListPickerViewModelFactory(
                shoppingListRepository,
                cartItemsRepository
        );
    }

    /**
     * Takes already resolved repositories and forwards them in the same order to the module. The
     * stored providers are not consulted on this path.
     */
    public static ViewModelCreator<?> providesShoppingListPickerViewModel(
            ShoppingListRepository shoppingListRepository,
            CartItemsRepository cartItemsRepository
    ) {
        return Preconditions.checkNotNullFromProvides(
                ShoppingListModule.providesShoppingListPickerViewModel(
                        shoppingListRepository,
                        cartItemsRepository
                )
        );
    }

    @Override
    public ViewModelCreator<?> get() {
        // Each call produces a separate module invocation. The shopping list repository is
        // resolved first, then the cart items repository.
        return providesShoppingListPickerViewModel(
                shoppingListRepository.get(),
                cartItemsRepository.get()
        );
    }
}
