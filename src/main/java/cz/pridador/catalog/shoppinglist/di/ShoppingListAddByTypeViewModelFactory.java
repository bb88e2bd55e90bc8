package cz.pridador.catalog.shoppinglist.di;

import cz.pridador.base.cart.content.repository.repository.CartItemsRepository;
import cz.pridador.base.mvi.viewmodel.ViewModelCreator;
import shoppinglist.ShoppingListRepository;

import hu.f_2;
import hu.i_2;
import wu.a_2;

/**
 * Both repositories are resolved on each get() in declaration order, shopping list first and cart
 * items second. Nothing is resolved at construction.
 */
public final class ShoppingListAddByTypeViewModelFactory implements f_2<ViewModelCreator<?>> {
    private final a_2<ShoppingListRepository> shoppingListRepository;

    private final a_2<CartItemsRepository> cartItemsRepository;

    public ShoppingListAddByTypeViewModelFactory(
            a_2<ShoppingListRepository> shoppingListRepository,
            a_2<CartItemsRepository> cartItemsRepository
    ) {
        this.shoppingListRepository = shoppingListRepository;
        this.cartItemsRepository = cartItemsRepository;
    }

    public static ShoppingListAddByTypeViewModelFactory create(
            a_2<ShoppingListRepository> shoppingListRepository,
            a_2<CartItemsRepository> cartItemsRepository
    ) {
        return new ShoppingListAddByTypeViewModelFactory(
                shoppingListRepository,
                cartItemsRepository
        );
    }

    /**
     * This static path takes already resolved repositories. The two parameters have different
     * types, so swapping them fails to compile.
     */
    public static ViewModelCreator<?> providesShoppingListAddByTypeViewModel(
            ShoppingListRepository shoppingListRepository,
            CartItemsRepository cartItemsRepository
    ) {
        return i_2.d(
                ShoppingListModule.providesShoppingListAddByTypeViewModel(
                        shoppingListRepository,
                        cartItemsRepository
                )
        );
    }

    @Override
    public ViewModelCreator<?> get() {
        // Any exception from either lookup propagates before ShoppingListModule is called.
        return providesShoppingListAddByTypeViewModel(
                shoppingListRepository.get(),
                cartItemsRepository.get()
        );
    }
}
