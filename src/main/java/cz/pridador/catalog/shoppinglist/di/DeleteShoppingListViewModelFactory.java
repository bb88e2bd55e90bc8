package cz.pridador.catalog.shoppinglist.di;

import cz.pridador.base.mvi.viewmodel.ViewModelCreator;
import shoppinglist.ShoppingListRepository;

import hu.f_2;
import hu.i_2;
import wu.a_2;

/**
 * The repository is resolved at each get() rather than when the factory is built, so constructing
 * the factory never touches it.
 */
public final class DeleteShoppingListViewModelFactory implements f_2<ViewModelCreator<?>> {
    private final a_2<ShoppingListRepository> provider;

    public DeleteShoppingListViewModelFactory(a_2<ShoppingListRepository> provider) {
        this.provider = provider;
    }

    public static DeleteShoppingListViewModelFactory create(a_2<ShoppingListRepository> provider) {
        return new DeleteShoppingListViewModelFactory(provider);
    }

    /**
     * This static form is for callers already holding a repository, and it returns a new creator
     * on each call.
     */
    public static ViewModelCreator<?> providesDeleteShoppingListViewModel(ShoppingListRepository shoppingListRepository) {
        return i_2.d(ShoppingListModule.providesDeleteShoppingListViewModel(shoppingListRepository));
    }

    @Override
    public ViewModelCreator<?> get() {
        return providesDeleteShoppingListViewModel(provider.get());
    }
}
