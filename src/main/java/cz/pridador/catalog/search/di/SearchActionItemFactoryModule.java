package cz.pridador.catalog.search.di;

import app.search.SearchNavigator;
import cz.pridador.base.widget.state.compose.model.data.ActionItem;

import hu.f_2;
import hu.i_2;

public final class SearchActionItemFactoryModule implements f_2<ActionItem.Factory> {

    /**
     * This is a static entry point, and a new action item is built from the given navigator on
     * every call.
     */
    public static ActionItem.Factory create(SearchNavigator searchNavigator) {
        return i_2.d(SearchModule.provideSearchActionItem(searchNavigator));
    }
}
