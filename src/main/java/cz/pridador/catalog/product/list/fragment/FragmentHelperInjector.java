/*
 * Writes the given ConfigurationProvider into a ParamListFragment field, overwriting any provider
 * already assigned.
 */
package cz.pridador.catalog.product.list.fragment;

import app.configuration.ConfigurationProvider;

public final class FragmentHelperInjector {

    public static void injectHelper(ParamListFragment fragment, ConfigurationProvider configurationProvider) {
        fragment.configurationProvider = configurationProvider;
    }
}
