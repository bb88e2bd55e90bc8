/*
 * Supplies the delete-shopping-list view model creator from ShoppingListModule, which needs only a
 * ShoppingListRepository. The provider is stored at construction and resolved on each get(), and
 * the module's result is then checked for null.
 */
package cz.pridador.catalog.shoppinglist.di;

import cz.pridador.base.mvi.viewmodel.ViewModelCreator;
import cz.pridador.catalog.shoppinglist.repository.ShoppingListRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class DeleteShoppingListViewModelFactory implements Factory<ViewModelCreator<?>> {
    private final Provider<ShoppingListRepository> provider;

    public DeleteShoppingListViewModelFactory(Provider<ShoppingListRepository> provider) {
        this.provider = provider;
    }

    public static DeleteShoppingListViewModelFactory create(Provider<ShoppingListRepository> provider) {
        return new DeleteShoppingListViewModelFactory(provider);
    }

    public static ViewModelCreator<?> providesDeleteShoppingListViewModel(ShoppingListRepository shoppingListRepository) {
        return Preconditions.checkNotNullFromProvides(ShoppingListModule.providesDeleteShoppingListViewModel(shoppingListRepository));
    }

    @Override
    public ViewModelCreator<?> get() {
        // A repository lookup and a module call happen on every invocation, so this factory never
        // caches the creator.
        return providesDeleteShoppingListViewModel(provider.get());
    }
}
