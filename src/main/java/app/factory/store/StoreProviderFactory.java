/*
 * Supplies ShoppingListNotificationResolver objects for injection, whatever the class name
 * suggests. It holds a provider of ShoppingListNavigation, and each get() resolves one navigation
 * from it and hands it to newStore, which constructs a new resolver.
 */
package app.factory.store;

import dagger.internal.Factory;
import javax.inject.Provider;
import navigation.shoppinglist.ShoppingListNavigation;

public final class StoreProviderFactory implements Factory<ShoppingListNotificationResolver> {
    private final Provider<ShoppingListNavigation> shoppingListNavigationProvider;

    public StoreProviderFactory(Provider<ShoppingListNavigation> shoppingListNavigationProvider) {
        this.shoppingListNavigationProvider = shoppingListNavigationProvider;
    }

    public static StoreProviderFactory create(Provider<ShoppingListNavigation> shoppingListNavigationProvider) {
        return new StoreProviderFactory(shoppingListNavigationProvider);
    }

    public static ShoppingListNotificationResolver newStore(ShoppingListNavigation shoppingListNavigation) {
        return new ShoppingListNotificationResolver(shoppingListNavigation);
    }

    @Override
    public ShoppingListNotificationResolver get() {
        // Nothing is cached here: two get() calls give two resolvers, each built from whatever the
        // navigation provider returns at that moment.
        return newStore(this.shoppingListNavigationProvider.get());
    }
}
