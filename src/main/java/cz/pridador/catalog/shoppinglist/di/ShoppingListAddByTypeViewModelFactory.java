/*
 * Supplies the add-by-type shopping list view model creator from a shopping list repository and a
 * cart items repository. Both providers are stored at construction and resolved only inside get().
 * The resolved instances go to ShoppingListModule, and its result is null-checked before it is
 * returned.
 */
package cz.pridador.catalog.shoppinglist.di;

import cz.pridador.base.cart.content.repository.repository.CartItemsRepository;
import cz.pridador.base.mvi.viewmodel.ViewModelCreator;
import cz.pridador.catalog.shoppinglist.repository.ShoppingListRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ShoppingListAddByTypeViewModelFactory implements Factory<ViewModelCreator<?>> {
    /**
     * Both fields are Providers, so each get() call obtains whatever instances the graph's scoping
     * gives at that moment.
     */
    private final Provider<ShoppingListRepository> shoppingListRepository;

    private final Provider<CartItemsRepository> cartItemsRepository;

    public ShoppingListAddByTypeViewModelFactory(
            Provider<ShoppingListRepository> shoppingListRepository,
            Provider<CartItemsRepository> cartItemsRepository
    ) {
        this.shoppingListRepository = shoppingListRepository;
        this.cartItemsRepository = cartItemsRepository;
    }

    public static ShoppingListAddByTypeViewModelFactory create(
            Provider<ShoppingListRepository> shoppingListRepository,
            Provider<CartItemsRepository> cartItemsRepository
    ) {
        return new ShoppingListAddByTypeViewModelFactory(
                shoppingListRepository,
                cartItemsRepository
        );
    }

    /**
     * Static route for callers that already have both repositories. It bypasses the stored
     * providers and throws a NullPointerException if the module produces null.
     */
    public static ViewModelCreator<?> providesShoppingListAddByTypeViewModel(
            ShoppingListRepository shoppingListRepository,
            CartItemsRepository cartItemsRepository
    ) {
        return Preconditions.checkNotNullFromProvides(
                ShoppingListModule.providesShoppingListAddByTypeViewModel(
                        shoppingListRepository,
                        cartItemsRepository
                )
        );
    }

    @Override
    public ViewModelCreator<?> get() {
        // Shopping list repository is resolved before the cart items repository, so a failure in
        // the first means the second is never requested.
        return providesShoppingListAddByTypeViewModel(
                shoppingListRepository.get(),
                cartItemsRepository.get()
        );
    }
}
