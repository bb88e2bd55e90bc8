package cz.pridador.catalog.search.di;

import app.search.SearchNavigator;
import cz.pridador.base.delegate.toolbar.BaseToolbarDelegate;

import hu.f_2;
import hu.i_2;

public final class SearchToolbarMenuItemFactoryModule implements f_2<BaseToolbarDelegate.ToolbarMenuItem> {

    /**
     * Builds a fresh toolbar menu item on each call, and the navigator must already be resolved.
     */
    public static BaseToolbarDelegate.ToolbarMenuItem create(SearchNavigator searchNavigator) {
        return i_2.d(SearchModule.provideSearchToolbarMenuItem(searchNavigator));
    }
}
