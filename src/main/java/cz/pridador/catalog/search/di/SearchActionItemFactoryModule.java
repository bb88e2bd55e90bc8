/*
 * Exposes SearchModule's search action item factory through a static method, with Dagger's
 * non-null check applied to the module's result.
 */
package cz.pridador.catalog.search.di;

import app.search.SearchNavigator;
import cz.pridador.base.widget.state.compose.model.data.ActionItem;

import dagger.internal.Preconditions;

public final class SearchActionItemFactoryModule {

    public static ActionItem.Factory provide(SearchNavigator searchNavigator) {
        return Preconditions.checkNotNullFromProvides(SearchModule.provideSearchActionItem(searchNavigator));
    }
}
