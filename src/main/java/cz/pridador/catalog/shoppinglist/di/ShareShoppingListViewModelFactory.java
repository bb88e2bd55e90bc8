/*
 * Supplies the share-shopping-list view model creator, which the module builds without any
 * dependencies. Because the factory holds no state, create() returns one shared instance from a
 * holder class that the JVM initialises on first access. get() still calls the module every time.
 */
package cz.pridador.catalog.shoppinglist.di;

import cz.pridador.base.mvi.viewmodel.ViewModelCreator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ShareShoppingListViewModelFactory implements Factory<ViewModelCreator<?>> {

    public static ShareShoppingListViewModelFactory create() {
        return InstanceHolder.INSTANCE;
    }

    public static ViewModelCreator<?> providesShareShoppingListViewModel() {
        return Preconditions.checkNotNullFromProvides(ShoppingListModule.providesShareShoppingListViewModel());
    }

    @Override
    public ViewModelCreator<?> get() {
        return providesShareShoppingListViewModel();
    }

    private static final class InstanceHolder {
        private static final ShareShoppingListViewModelFactory INSTANCE =
                new ShareShoppingListViewModelFactory();
    }
}
