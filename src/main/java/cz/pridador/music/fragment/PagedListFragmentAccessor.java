/*
 * Static setters that fill the injected facade and dataSource fields of a PagedListFragment. They
 * can reach the protected fields because they share its package.
 */
package cz.pridador.music.fragment;

import app.configuration.ConfigurationProvider;
import cz.pridador.base.ws.ServerMsgSender;

/**
 * Setters for members injected into PagedListFragment.
 */
public final class PagedListFragmentAccessor {

    public static void setDataSource(PagedListFragment fragment, ConfigurationProvider dataSource) {
        fragment.dataSource = dataSource;
    }
    
    public static void setFacade(PagedListFragment fragment, ServerMsgSender facade) {
        fragment.facade = facade;
    }
}
