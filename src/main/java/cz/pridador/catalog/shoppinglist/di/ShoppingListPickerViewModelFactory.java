package cz.pridador.catalog.shoppinglist.di;

import cz.pridador.base.cart.content.repository.repository.CartItemsRepository;
import cz.pridador.base.mvi.viewmodel.ViewModelCreator;
import shoppinglist.ShoppingListRepository;

import hu.f_2;
import hu.i_2;
import wu.a_2;

/**
 * Stores only the providers. Both repositories are obtained again on every get(), so the factory
 * keeps no repository instance of its own.
 */
public final class ShoppingListPickerViewModelFactory implements f_2<ViewModelCreator<?>> {
    private final a_2<ShoppingListRepository> shoppingListRepository;

    private final a_2<CartItemsRepository> cartItemsRepository;

    public ShoppingListPickerViewModelFactory(
            a_2<ShoppingListRepository> shoppingListRepository,
            a_2<CartItemsRepository> cartItemsRepository
    ) {
        this.shoppingListRepository = shoppingListRepository;
        this.cartItemsRepository = cartItemsRepository;
    }

    public static ShoppingListPickerViewModelFactory create(
            a_2<ShoppingListRepository> shoppingListRepository,
            a_2<CartItemsRepository> cartItemsRepository
    ) {
        return new ShoppingListPickerViewModelFactory(
                shoppingListRepository,
                cartItemsRepository
        );
    }

    /**
     * Accepts resolved repositories. Since their types differ, a reversed argument order is
     * rejected by the compiler.
     */
    public static ViewModelCreator<?> providesShoppingListPickerViewModel(
            ShoppingListRepository shoppingListRepository,
            CartItemsRepository cartItemsRepository
    ) {
        return i_2.d(
                ShoppingListModule.providesShoppingListPickerViewModel(
                        shoppingListRepository,
                        cartItemsRepository
                )
        );
    }

    @Override
    public ViewModelCreator<?> get() {
        // The shopping list repository is resolved before the cart items repository, because Java
        // evaluates arguments left to right.
        return providesShoppingListPickerViewModel(
                shoppingListRepository.get(),
                cartItemsRepository.get()
        );
    }
}
