/*
 * Static setters that write the configuration component and the message sender into a
 * PagedListFragment's protected fields.
 */
package cz.pridador.reader.fragment;

import app.configuration.ConfigurationProvider;

import cz.pridador.base.ws.ServerMsgSender;

public final class PagedListFragmentBinder {

    public static void setComponent(PagedListFragment instance, ConfigurationProvider component) {
        instance.component = component;
    }

    public static void setFacade(PagedListFragment instance, ServerMsgSender facade) {
        instance.facade = facade;
    }
}
