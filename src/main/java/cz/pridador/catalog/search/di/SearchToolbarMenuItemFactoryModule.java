/*
 * Exposes SearchModule's toolbar search menu item through a static method, with Dagger's non-null
 * check applied to the module's result.
 */
package cz.pridador.catalog.search.di;

import app.search.SearchNavigator;
import cz.pridador.base.delegate.toolbar.BaseToolbarDelegate;

import dagger.internal.Preconditions;

public final class SearchToolbarMenuItemFactoryModule {

    public static BaseToolbarDelegate.ToolbarMenuItem provide(SearchNavigator searchNavigator) {
        return Preconditions.checkNotNullFromProvides(SearchModule.provideSearchToolbarMenuItem(searchNavigator));
    }
}
